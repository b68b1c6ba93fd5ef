package ae.symeria.fragments;

import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import apistub.ApiStubServer;

import static ae.symeria.fragments.NavigationDrawerFragmentTest.openDrawer;
import static ae.symeria.seller.SellerSession.current;
import static ae.symeria.seller.SellerSession.signIn;
import static ae.velvelio.fragments.profile.ProfileV1FragmentTest.buyerHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** F8: the drawer's Notifications for the buyer and for the seller. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    private ApiStubServer server;

    /** A fresh stand-in where the buyer has just cancelled the Date Palace part of order SY-1002, which tells both. */
    @Before
    public void setUp() {
        server = AppDriver.freshServer();
        JsonObject order = server.state.orders.get("2");
        server.state.setStatus(order, order.getAsJsonArray("Shops").get(0).getAsJsonObject(), 11);
    }

    private static List<String> notifications(NavigationDrawerActivity screen) {
        openDrawer(screen);
        AppDriver.tap(screen, "Notifications");
        View shown = current(screen, R.id.container).getView();
        return AppDriver.texts(shown.findViewById(R.id.recyclerView));
    }

    @Test
    public void theBuyerSeesTodaysOrderNewsUnderToday() throws Exception {
        BuyerDashBoardActivity home = buyerHome();

        List<String> shown = notifications(home);
        assertEquals("Today", shown.get(0));
        assertTrue(shown.containsAll(Arrays.asList("Order SY-1002", "Your order from Date Palace is now: Cancelled")));
    }

    @Test
    public void theSellerSeesOnlyTheShopsNotifications() throws Exception {
        signIn("seller@example.com", "seller123");
        SellerDashboardActivity seller = AppDriver.launch(SellerDashboardActivity.class);

        List<String> shown = notifications(seller);
        assertEquals("Today", shown.get(0));
        assertTrue(shown.contains("Order SY-1002: Cancelled"));
        assertFalse(shown.contains("Your order from Date Palace is now: Cancelled"));
    }
}
