/*
 * Exercises three Settings options reached from the drawer and checks each one in stored state and
 * on screen. Push notifications must clear the local flag and OneSignal's user subscription
 * setting. A seller's Hide my store location must reach shop "1" on the server, the saved user
 * data and the switch itself. Apply with English must restart an Arabic dashboard left to right
 * with English labels.
 */
package ae.symeria.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ae.cyneNix.constants.AppConstants;
import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import apistub.ApiStubServer;

import static ae.symeria.fragments.NavigationDrawerFragmentTest.openDrawer;
import static ae.symeria.fragments.NavigationDrawerFragmentTest.tapRow;
import static ae.symeria.fragments.profile.ChangePhoneFragmentTest.sellerHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Settings, reached from the drawer: push notifications, a seller's store location, language. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private ApiStubServer server;

    @Before
    public void setUp() {
        server = AppDriver.freshServer();
    }

    @Test
    public void pushNotificationsSwitchEndsTheSubscription() {
        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        openDrawer(home);
        AppDriver.tap(home, "Settings");
        // A single tap is expected to turn the switch off, so notifications start enabled for a
        // fresh install.
        AppDriver.tap(home, "Push notifications");

        assertFalse(LocalDataStore.isNotificationEnable());
        // OneSignal keeps its own subscription setting, so checking only the local flag would miss
        // a switch that never reached the SDK.
        assertFalse(OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserSubscriptionSetting());
    }

    @Test
    public void aSellerHidesTheStoreLocation() throws Exception {
        SellerDashboardActivity seller = sellerHome();
        tapRow(seller, "Settings");
        AppDriver.tap(seller, "Hide my store location");

        assertTrue(server.state.shops.get("1").get("HideLocation").getAsBoolean());
        assertTrue(LocalDataStore.getUserData().getHideStoreLocation());
        // The switch must still show checked after the round trip, so the screen agrees with what
        // was saved.
        assertTrue(((CompoundButton) seller.findViewById(R.id.switchHideMyLocation)).isChecked());
    }

    @Test
    public void applyingEnglishRestartsAnArabicHomeLeftToRight() {
        // The language preference is set before launch so the dashboard starts in Arabic, and the
        // direction check below confirms this before switching back.
        AppUtils.setPrefs(AppConstants.LANGUAGE, "ar");
        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.getWindow().getDecorView().getLayoutDirection());
        // The app's own labels are Arabic (values-ar): the bottom bar's Home, the drawer's Settings, Apply.
        assertNotNull(AppDriver.find(home.findViewById(R.id.navigation), "الرئيسية"));
        openDrawer(home);
        // Each AppDriver.tap result is asserted, so a missed label fails at that step instead of
        // at a later check.
        assertTrue(AppDriver.tap(home, "الإعدادات"));
        assertTrue(AppDriver.tap(home, "اللغة المفضلة"));
        assertTrue(AppDriver.tap(home, "English"));
        assertTrue(AppDriver.tap(home, "تطبيق"));

        // The restarted dashboard is a new activity, and locale, direction and label are all read
        // from it, not from the old one.
        Activity next = AppDriver.next(home);
        assertEquals(BuyerDashBoardActivity.class, next.getClass());
        assertEquals("en", AppUtils.getLanguage(next));
        assertEquals(View.LAYOUT_DIRECTION_LTR, next.getWindow().getDecorView().getLayoutDirection());
        assertNotNull(AppDriver.find(next.findViewById(R.id.navigation), "Home"));
    }
}
