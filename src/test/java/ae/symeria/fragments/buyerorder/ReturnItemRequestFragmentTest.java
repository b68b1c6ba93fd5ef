/*
 * Drives the return flow for order SY-1002 after marking every shop entry delivered. A filled
 * return form, with a reason picked from a dialog and one gallery photo, is submitted and
 * confirmed. The test then reads the request the server stored and follows the order into the
 * Returns tab and back. Other tests cover the quantity shown on the form, the refusal of a form
 * with no reason, and an older order that offers Reorder instead of Return.
 */
package ae.symeria.fragments.buyerorder;

import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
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

import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.list;
import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.openOrder;
import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.screen;
import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.tapInDialog;
import static ae.symeria.seller.SellerSession.pickImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Returning an item of a delivered order, with a photo, within the product's return window. */
@RunWith(RobolectricTestRunner.class)
public class ReturnItemRequestFragmentTest {

    private ApiState state;
    /**
     * Order "2", held so tests can change its shop entries before the screen opens and read back
     * what the server wrote into them.
     */
    private JsonObject order;

    @Before
    public void setUp() {
        state = AppDriver.freshServer().state;
        order = state.orders.get("2");
    }

    @Test
    public void aReturnRequestReachesTheShopAndTheReturnsTabOpens() throws Exception {
        BuyerDashBoardActivity home = returnForm();
        // The form is driven with two "Return item" taps. The first comes before the fields are
        // filled, and the second, after them, submits; the refused-reason test repeats the same
        // pair.
        AppDriver.tap(home, "Return item");
        ((EditText) home.findViewById(R.id.etRemarks)).setText("The box was crushed");
        // The reason field opens a choice dialog rather than taking typed text. The dialog needs
        // settle() to appear before tapInDialog can find the option.
        home.findViewById(R.id.etReason).performClick();
        AppDriver.settle();
        tapInDialog("Damaged item");
        // The photo is added in three steps: the add-image button, then the Gallery option, then
        // pickImage feeding a picture back as the activity result.
        home.findViewById(R.id.btnAddImage).performClick();
        AppDriver.settle();
        tapInDialog("Gallery");
        pickImage(home);

        AppDriver.tap(home, "Return item");
        tapInDialog("Yes return item");

        assertEquals("Your return request has been sent to the shop", ShadowToast.getTextOfLatestToast());
        // Results are read from the server's copy of the first shop entry, not from the screen.
        JsonObject shop = shop(0), request = shop.getAsJsonObject("Return");
        assertEquals(7, shop.get("Status").getAsInt());
        assertEquals("2", request.get("ProductID").getAsString());
        // Picking "Damaged item" is stored as ReasonId "1", and the remark typed earlier is kept
        // word for word as ReasonDetail.
        assertEquals("1", request.get("ReasonId").getAsString());
        assertEquals("The box was crushed", request.get("ReasonDetail").getAsString());
        assertEquals(1, request.getAsJsonArray("Images").size());
        // The attached photo was uploaded first; the request keeps the server path of the upload,
        // not the local file.
        assertTrue(request.getAsJsonArray("Images").get(0).getAsString().contains("/img/upload-"));
        // After sending, the order tabs move to the third tab (index 2), where the order is listed
        // as "Return requested".
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertTrue(list(home).containsAll(List.of("Order no SY-1002", "Date Palace", "Return requested")));
        // The status is checked again through another route: the Previous tab, then Returns, then
        // the order's detail, then back to the list.
        AppDriver.tap(home, "Previous");
        AppDriver.tap(home, "Returns");
        AppDriver.tap(home, "Order no SY-1002");
        assertTrue(screen(home).contains("Return requested"));
        home.onBackPressed();
        AppDriver.settle();
        assertTrue(list(home).contains("Return requested"));
    }

    @Test
    public void theReturnFormShowsTheLineTotalOnce() throws Exception {
        // The item's quantity is raised to 2 before the form opens. The form must then show "x2"
        // next to the single line total of AED 56.00.
        shop(0).getAsJsonArray("Items").get(0).getAsJsonObject().addProperty("Quantity", 2);
        BuyerDashBoardActivity home = returnForm();
        assertTrue(screen(home).containsAll(List.of("x2", "AED 56.00")));
    }

    @Test
    public void aReturnWithoutAReasonIsRefused() throws Exception {
        BuyerDashBoardActivity home = returnForm();
        AppDriver.tap(home, "Return item");

        AppDriver.tap(home, "Return item");

        // Submitting with no reason puts "Required" on the reason field, and nothing reaches the
        // server: the shop entry gets no Return object.
        assertEquals("Required", ((EditText) home.findViewById(R.id.etReason)).getError().toString());
        assertFalse(shop(0).has("Return"));
    }

    @Test
    public void noReturnOnceTheReturnWindowHasPassed() throws Exception {
        // SY-1001 is left as seeded, past the return window. Its screen offers Reorder, and no
        // view in the container carries the text "Return".
        BuyerDashBoardActivity home = openOrder("Previous", "SY-1001");

        assertTrue(screen(home).contains("Reorder"));
        assertNull(AppDriver.find(home.findViewById(R.id.container), "Return"));
    }

    /** SY-1002 delivered by both shops today, then Return on its first item and the product's return policy. */
    private BuyerDashBoardActivity returnForm() throws Exception {
        // Every shop entry is moved to status 5 through the state, so that openOrder can find the
        // order under the Previous tab.
        for (JsonElement shop : order.getAsJsonArray("Shops")) state.setStatus(order, shop.getAsJsonObject(), 5);
        BuyerDashBoardActivity home = openOrder("Previous", "SY-1002");
        AppDriver.tap(home, "Return");
        // The policy text arrives as one string with a blank line between the label and the number
        // of days.
        assertTrue(screen(home).containsAll(List.of("Date Palace", "Date cookies", "Returns accepted\n\n14 days")));
        return home;
    }

    private JsonObject shop(int i) {
        // The entry is read from the live server state on each call, so it reflects whatever the
        // app has written to it since.
        return order.getAsJsonArray("Shops").get(i).getAsJsonObject();
    }
}
