package ae.symeria.fragments;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ae.cyneNix.constants.AppConstants;
import ae.symeria.AppDriver;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.util.AppUtils;

import static ae.symeria.fragments.NavigationDrawerFragmentTest.openDrawer;
import static org.junit.Assert.assertEquals;

/** A8: Settings' language choice, reached from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    @Test
    public void applyingEnglishRestartsAnArabicHomeLeftToRight() {
        AppUtils.setPrefs(AppConstants.LANGUAGE, "ar");
        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.getWindow().getDecorView().getLayoutDirection());
        openDrawer(home);
        AppDriver.tap(home, "Settings");
        AppDriver.tap(home, "Preferred language");
        AppDriver.tap(home, "English");
        AppDriver.tap(home, "Apply");

        Activity next = AppDriver.next(home);
        assertEquals(BuyerDashBoardActivity.class, next.getClass());
        assertEquals("en", AppUtils.getLanguage(next));
        assertEquals(View.LAYOUT_DIRECTION_LTR, next.getWindow().getDecorView().getLayoutDirection());
    }
}
