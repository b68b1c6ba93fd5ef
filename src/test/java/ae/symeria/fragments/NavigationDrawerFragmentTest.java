/*
 * Tests the drawer's language switch and its Get started row, and supplies drawer helpers that
 * other tests import. openDrawer toggles the drawer, then steps DrawerLayout's scroller and the
 * main looper for 40 frames of 16 ms so the slide finishes. tapRow builds on openDrawer and
 * scrolls the list to its end when the wanted row is not yet bound. The language test follows the
 * restart to the next activity and checks locale, layout direction and a localized label.
 */
package ae.symeria.fragments;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.base.NavigationDrawerActivity;
import ae.cyneNix.entities.UserData;
import ae.symeria.seller.SellerSession;
import ae.symeria.util.LocalDataStore;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.util.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The drawer's language switch. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerFragmentTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    @Test
    public void languageSwitchRestartsTheHomeInArabicRightToLeft() {
        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        openDrawer(home);
        home.findViewById(R.id.switchLanguage).performClick();

        // Switching language starts a new activity. AppDriver.next returns it, and that is where
        // the locale must show.
        Activity next = AppDriver.next(home);
        assertEquals(BuyerDashBoardActivity.class, next.getClass());
        assertEquals("ar", AppUtils.getLanguage(next));
        assertEquals(View.LAYOUT_DIRECTION_RTL, next.getWindow().getDecorView().getLayoutDirection());
        // The app's own labels follow the switch: the bottom bar's Home comes from values-ar.
        View bottomBar = next.findViewById(R.id.navigation);
        assertNotNull(AppDriver.find(bottomBar, "الرئيسية"));
        assertNull(AppDriver.find(bottomBar, "Home"));
    }

    @Test
    public void storedBuyerWithoutTheStoreFlagGetsTheGetStartedRow() {
        SellerSession.signIn("buyer@example.com", "buyer123");
        UserData buyer = LocalDataStore.getUserData();
        // Clearing the store flag to null and saving it back gives stored user data without that
        // flag before the dashboard reads it at launch.
        buyer.setIsStoreExist(null);
        LocalDataStore.saveUserData(buyer);

        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        openDrawer(home);
        RecyclerView rows = home.findViewById(R.id.drawerList);
        // Rows off screen are not bound as children, so the list is scrolled to its last position
        // and settled before the search.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppDriver.settle();
        assertNotNull(AppDriver.find(rows, home.getString(R.string.menu_get_started)));
    }

    /** Opens the drawer and taps one of its rows; a row off the (small) screen is scrolled into view first. */
    public static void tapRow(NavigationDrawerActivity screen, String row) {
        openDrawer(screen);
        // Only bound rows can be found, so a miss triggers one scroll to the last item. This
        // expects the wanted row to be visible at first or once the list sits at its end.
        if (AppDriver.find(screen.findViewById(R.id.drawerList), row) == null) {
            RecyclerView rows = screen.findViewById(R.id.drawerList);
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            AppDriver.settle();
        }
        AppDriver.tap(screen, row);
    }

    /** Opens the drawer the way the toolbar's menu button does, running the frames its slide needs. */
    public static void openDrawer(NavigationDrawerActivity screen) {
        screen.toggleDrawer();
        DrawerLayout drawer = screen.findViewById(R.id.drawer);
        // 40 frames of 16 ms advance the looper 640 ms in all, and computeScroll drives the
        // drawer's scroller each frame so the open animation reaches its end position.
        for (int frame = 0; frame < 40; frame++) {
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }
}
