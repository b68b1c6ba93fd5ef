/*
 * Checks what the drawer's Notifications screen lists for a buyer and for a seller after one order
 * changes status. setUp gives the first shop entry of order "1" status 7 through the server
 * state's setStatus, so both sides have fresh news to show. notifications opens the row and
 * collects every text in the screen's RecyclerView. The buyer sees the news phrased for the
 * customer, while the seller sees the order number with the status.
 */
package ae.symeria.fragments;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.base.NavigationDrawerActivity;
import apistub.ApiStubServer;

import static ae.symeria.fragments.NavigationDrawerFragmentTest.tapRow;
import static ae.symeria.fragments.profile.ChangePhoneFragmentTest.sellerHome;
import static ae.symeria.seller.SellerSession.current;
import static ae.velvelio.fragments.profile.ProfileV1FragmentTest.buyerHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The drawer's Notifications for the buyer and for the seller. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    /** A fresh stand-in where the buyer has just asked Date Palace to take back delivered order SY-1001, which tells both. */
    @Before
    public void setUp() {
        ApiStubServer server = AppDriver.freshServer();
        JsonObject order = server.state.orders.get("1");
        // The status change is applied to the order's first shop entry only, and the assertions
        // below read status 7 back as Return requested.
        server.state.setStatus(order, order.getAsJsonArray("Shops").get(0).getAsJsonObject(), 7);
    }

    /** The texts of the notifications the drawer's Notifications row shows. */
    private static List<String> notifications(NavigationDrawerActivity screen) {
        tapRow(screen, "Notifications");
        // The collected texts include section headers as well as item lines, which is why index 0
        // is checked for the Today header.
        return AppDriver.texts(current(screen, R.id.container).getView().findViewById(R.id.recyclerView));
    }

    @Test
    public void theBuyerSeesTodaysOrderNewsUnderToday() throws Exception {
        List<String> shown = notifications(buyerHome());

        assertEquals("Today", shown.get(0));
        assertTrue(shown.contains("Order SY-1001"));
        assertTrue(shown.contains("Your order from Date Palace is now: Return requested"));
    }

    @Test
    public void theSellerSeesOnlyTheShopsNotifications() throws Exception {
        List<String> shown = notifications(sellerHome());

        assertEquals("Today", shown.get(0));
        assertTrue(shown.contains("Order SY-1001: Return requested"));
        // The buyer's wording being absent shows the seller's list holds the shop's notifications
        // only.
        assertFalse(shown.contains("Your order from Date Palace is now: Return requested"));
    }
}
