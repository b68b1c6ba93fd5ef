/*
 * Covers an order's details screen: the shop, items, status and total with an invoice request,
 * cancelling an unpaid card order, and reordering a product. The sign-in and open-order helpers
 * come from BuyerOrderFragmentTest. unpaid marks order "2" as a card payment not yet paid, and
 * shop reads an order's shop entry by index. pendingPayment opens My orders on tab index 2 and
 * taps the order. Each test changes the server state from setUp before the screen is opened.
 */
package ae.symeria.fragments.buyerorder;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import apistub.ApiState;

import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.dialogShows;
import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.list;
import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.openOrder;
import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.screen;
import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.signedInHome;
import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An order's details with its invoice, cancelling an unpaid order, and reordering a product. */
@RunWith(RobolectricTestRunner.class)
public class BuyerOrderDetailsFragmentTest {

    private ApiState state;

    @Before
    public void setUp() {
        state = AppDriver.freshServer().state;
    }

    @Test
    public void detailsShowTheShopsItemsAndTotalAndRequestTheInvoice() throws Exception {
        BuyerDashBoardActivity home = openOrder("Previous", "SY-1001");

        // containsAll ignores order and extra texts, so this only checks that each detail appears
        // somewhere in the container.
        assertTrue(screen(home).containsAll(List.of("Order No: SY-1001", "Date Palace", "Delivered", "Medjool dates 1kg", "x2", "AED 136.00")));
        AppDriver.tap(home, "Request invoice");
        assertTrue(dialogShows("The invoice has been sent to buyer@example.com"));
    }

    @Test
    public void anUnpaidOrderIsCancelledForEveryShop() throws Exception {
        JsonObject order = unpaid();
        // Moving the second shop to status 1, the same as the first shop, is what lets this cancel
        // go through. The next test keeps its seeded status and is refused.
        shop(order, 1).addProperty("Status", 1);
        BuyerDashBoardActivity home = pendingPayment("SY-1002");

        AppDriver.tap(home, "Cancel order");
        tapInDialog("Yes");

        assertEquals("Order has been cancelled", ShadowToast.getTextOfLatestToast());
        // Status 6 on both shop entries shows the cancel applied to every shop in the order, not
        // only the first.
        assertEquals(6, shop(order, 0).get("Status").getAsInt());
        assertEquals(6, shop(order, 1).get("Status").getAsInt());
        // The cancelled order leaves the pending-payment list, which then shows only its empty
        // message.
        assertEquals(List.of("You have no pending order"), list(home));
    }

    @Test
    public void anOrderAShopHasAcceptedCannotBeCancelled() throws Exception {
        JsonObject order = unpaid();
        BuyerDashBoardActivity home = pendingPayment("SY-1002");

        AppDriver.tap(home, "Cancel order");
        tapInDialog("Yes");

        assertTrue(dialogShows("This order is already being handled and can't be cancelled"));
        // A refused cancel leaves the first shop's status untouched at 1.
        assertEquals(1, shop(order, 0).get("Status").getAsInt());
    }

    @Test
    public void reorderPutsTheProductBackInTheCart() throws Exception {
        BuyerDashBoardActivity home = openOrder("Previous", "SY-1001");

        AppDriver.tap(home, "Reorder");

        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        // The reordered line is read as entry index 2 of cart "1", so the seeded cart is taken to
        // hold two lines before the reorder.
        JsonObject line = state.carts.get("1").get(2).getAsJsonObject();
        assertEquals("1", line.get("ProductID").getAsString());
        assertEquals(1, line.get("Quantity").getAsInt());
    }

    @Test
    public void aProductNoLongerSoldIsNotReordered() throws Exception {
        // Marking product 1 inactive on the server is what makes the reorder fail.
        state.products.get("1").addProperty("IsActive", false);
        BuyerDashBoardActivity home = openOrder("Previous", "SY-1001");

        AppDriver.tap(home, "Reorder");

        assertTrue(dialogShows("This product is not available for reorder"));
        // The details fragment stays in the container, so a refused reorder does not navigate
        // away.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BuyerOrderDetailsFragment);
    }

    /** SY-1002 as a card order whose payment did not go through. */
    private JsonObject unpaid() {
        JsonObject order = state.orders.get("2");
        order.addProperty("PaymentTypeId", 1);
        order.addProperty("Paid", false);
        return order;
    }

    private static JsonObject shop(JsonObject order, int i) {
        return order.getAsJsonArray("Shops").get(i).getAsJsonObject();
    }

    /** The orders awaiting payment, opened as the order confirmation does after a failed payment, then the order. */
    private static BuyerDashBoardActivity pendingPayment(String orderNumber) throws Exception {
        BuyerDashBoardActivity home = signedInHome();
        // Index 2 selects the awaiting-payment tab of My orders directly, without going through
        // the bottom navigation.
        home.openMyOrdersFragment(2);
        AppDriver.settle();
        // The tap result is asserted so a missing order row fails here instead of at a later tap.
        assertTrue(AppDriver.tap(home, "Order no " + orderNumber));
        return home;
    }
}
