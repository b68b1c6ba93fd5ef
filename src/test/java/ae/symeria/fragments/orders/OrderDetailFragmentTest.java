/*
 * Drives the seller's order detail screen in Robolectric and checks both what the screen shows and
 * the order state the local API server keeps. setUp builds a new server and a signed-in seller
 * dashboard for each test. Each test opens an order through open, taps buttons and dialogs, and
 * reads the shop's part of the order back through shopOrder. The status numbers asserted are the
 * ones these tests drive: 1 before accepting, 2 after accepting, 3 in process, 6 rejected, 7 for a
 * pending return and 8 once the return is accepted.
 */
package ae.symeria.fragments.orders;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.seller.SellerSession;
import ae.symeria.seller.activities.SellerDashboardActivity;
import apistub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The seed seller handles shop 1's part of SY-1002 (received) and SY-1001 (delivered) from the order list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class OrderDetailFragmentTest {
    /**
     * setUp replaces this before every test, and tests read and change its state directly.
     */
    private ApiStubServer server;
    private SellerDashboardActivity seller;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.freshServer();
        seller = SellerSession.sellerHome();
    }

    /** Opens an order from the Orders list, or from the Returns tab. */
    private void open(String orderNumber, boolean returns) {
        // Both order lists are reached from the Order tab. When returns is false the middle
        // assertion passes without a tap, because !returns short-circuits the or.
        assertTrue(AppDriver.tap(seller, "Order"));
        assertTrue(!returns || AppDriver.tap(seller, "Returns"));
        assertTrue(AppDriver.tap(seller, "Order No: " + orderNumber));
    }

    /** Shop 1's part of an order, as the stand-in holds it. */
    private JsonObject shopOrder(String ordId) {
        // Takes the first entry of the order's Shops array, which the tests treat as shop 1. An
        // unknown order id gives null from the map, so the chained call throws a
        // NullPointerException.
        return server.state.orders.get(ordId).getAsJsonArray("Shops").get(0).getAsJsonObject();
    }

    @Test
    public void acceptAndMoveTheOrderOnTheBuyerIsTold() {
        open("SY-1002", false);
        assertTrue(AppDriver.texts(seller).contains("Date cookies"));
        assertTrue(AppDriver.tap(seller, "Accept order"));
        // Accepting moves shop 1's part of order 2 from status 1 to 2, and the screen then offers
        // Update status.
        assertEquals(2, shopOrder("2").get("Status").getAsInt());
        assertTrue(AppDriver.texts(seller).contains("Update status"));

        assertTrue(AppDriver.tap(seller, "Update status"));
        SellerSession.tapInDialog("In process");
        assertEquals(3, shopOrder("2").get("Status").getAsInt());
        assertTrue(AppDriver.texts(seller).contains("In process"));
        // The buyer's message is read as the last entry of the server's notification list, so it
        // must be the newest one, added by the move to In process.
        assertEquals("Your order from Date Palace is now: In process",
                server.state.notifications.get(server.state.notifications.size() - 1).get("NotificationEn").getAsString());

        // The invoice confirmation is shown in a dialog, so it is looked for in the latest
        // dialog's decor view rather than in the activity.
        assertTrue(AppDriver.tap(seller, "Request invoice"));
        assertNotNull(AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "The invoice has been sent to seller@example.com"));
    }

    @Test
    public void theStatusDialogOffersOnlyTheNextStep() {
        open("SY-1002", false);
        AppDriver.tap(seller, "Accept order");
        AppDriver.tap(seller, "Update status");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // From status 2 only the next step, In process, is enabled, and the later steps stay
        // disabled.
        assertTrue(AppDriver.find(dialog, "In process").isEnabled());
        assertFalse(AppDriver.find(dialog, "Ready for delivery").isEnabled());
        assertFalse(AppDriver.find(dialog, "Delivered").isEnabled());
    }

    @Test
    public void rejectingNeedsAReasonAndKeepsIt() {
        open("SY-1002", false);
        assertTrue(AppDriver.tap(seller, "Reject order"));
        // The dialog is kept before the first Reject tap because it stays open after the refused
        // attempt, and its spinner and reason field are filled in for the second try.
        Dialog dialog = ShadowDialog.getLatestDialog();
        SellerSession.tapInDialog("Reject");
        assertEquals("Please select rejection reason", ShadowToast.getTextOfLatestToast());
        // With no reason chosen, the refusal leaves the status at 1.
        assertEquals(1, shopOrder("2").get("Status").getAsInt());

        ((Spinner) dialog.findViewById(R.id.spnRejectOrder)).setSelection(1);
        ((EditText) dialog.findViewById(R.id.etReason)).setText("The last box was sold");
        // Spinner position 1 is the option the server then stores as "Out of stock". Settling lets
        // the selection and the typed reason take effect before Reject is tapped again.
        AppDriver.settle();
        SellerSession.tapInDialog("Reject");
        assertEquals(6, shopOrder("2").get("Status").getAsInt());
        assertEquals("Out of stock", shopOrder("2").get("ReasonOptionEn").getAsString());
        assertEquals("The last box was sold", shopOrder("2").get("ReasonDetail").getAsString());
        assertTrue(AppDriver.texts(seller).contains("Rejected"));
    }

    @Test
    public void aReturnIsAcceptedAfterConfirming() {
        // Builds a return request for one unit of product 1 with an empty image list. It attaches
        // it to shop 1's part of SY-1001 and sets status 7 through the server's setStatus, so the
        // order is listed under Returns.
        JsonObject ret = new JsonObject();
        ret.addProperty("ReturnId", "900");
        ret.addProperty("ProductID", "1");
        ret.addProperty("Quantity", 1);
        ret.addProperty("ReasonId", "1");
        ret.addProperty("ReasonDetail", "Crushed box");
        ret.add("Images", new JsonArray());
        shopOrder("1").add("Return", ret);
        server.state.setStatus(server.state.orders.get("1"), shopOrder("1"), 7);

        open("SY-1001", true);
        // Reason id "1" is shown on the page as "Damaged item".
        assertTrue(AppDriver.texts(seller).contains("Damaged item"));
        assertTrue(AppDriver.tap(seller, "Accept return request"));
        // The accept tap only asks for confirmation. The status stays 7 until "Yes return item" is
        // tapped, and only then becomes 8.
        assertEquals(7, shopOrder("1").get("Status").getAsInt());
        SellerSession.tapInDialog("Yes return item");
        assertEquals(8, shopOrder("1").get("Status").getAsInt());
        assertTrue(AppDriver.texts(seller).contains("Update status"));
    }
}
