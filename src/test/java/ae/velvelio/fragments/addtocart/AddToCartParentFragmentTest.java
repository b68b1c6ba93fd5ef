/*
 * Tests the three-step checkout of the seeded buyer's cart, run against a stub server whose
 * orders, carts, addresses and config the tests read and change in place. Each test signs in,
 * opens the cart from the dashboard and walks through address check, payment and confirmation. The
 * steps are child fragments of AddToCartParentFragment, which the helpers locate by class. Payment
 * paths covered are cash on delivery, default card, promo codes with pickup, the Telr activity
 * with a test-set paid flag, and paying a pending order later. PaymentService.paidForTests is a
 * shared static flag, so teardown clears it after every test.
 */
package ae.velvelio.fragments.addtocart;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telr.mobile.sdk.entity.request.payment.MobileRequest;
import com.telr.mobile.sdk.entity.request.payment.Tran;
import com.telr.mobile.sdk.service.PaymentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.fragments.buyerorder.BuyerOrderFragment;
import ae.symeria.seller.SellerSession;
import ae.symeria.util.LocalDataStore;
import ae.velvelio.activities.TelrPaymentProviderActivity;
import apistub.ApiState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout from the cart of the seeded buyer (Date cookies 2 x 28 from Date Palace, a clay incense burner 95 from Clay Corner). */
@RunWith(RobolectricTestRunner.class)
public class AddToCartParentFragmentTest {

    /**
     * Stub server state; the tests edit its JSON objects directly and the server sees the edits.
     */
    private ApiState state;

    @Before
    public void setUp() throws Exception {
        // The fresh server must exist before signing in so the session belongs to its seeded
        // buyer.
        state = AppDriver.freshServer().state;
        // Skips the first-run flow so the dashboard opens directly.
        LocalDataStore.setFirstTimeRunFalse();
        SellerSession.signIn("buyer@example.com", "buyer123");
    }

    @After
    public void tearDown() {
        // Resets the static flag the Telr test sets, so it cannot carry over into later tests in
        // the same run.
        PaymentService.paidForTests = false;
    }

    /** The toolbar cart icon on the buyer home, then Checkout: step one. */
    private static Activity checkout() {
        // Launches the dashboard; the toolbar end button opens the cart.
        Activity a = AppDriver.launch(BuyerDashBoardActivity.class);
        a.findViewById(R.id.btnToolbarEnd).performClick();
        // Each settle lets the cart and checkout requests finish before the next view lookup.
        AppDriver.settle();
        a.findViewById(R.id.btnCheckOut).performClick();
        AppDriver.settle();
        return a;
    }

    private static Activity stepTwo() {
        Activity a = checkout();
        // tap returns false when no view shows the text, so asserting it fails fast if step one
        // did not allow proceeding.
        assertTrue(AppDriver.tap(a, "Proceed to payment"));
        return a;
    }

    private static Fragment step(Activity a, Class<? extends Fragment> step) {
        // Steps are children of AddToCartParentFragment, so this looks one level down; the first
        // instance of the class wins, and an AssertionError names the missing step.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof AddToCartParentFragment)
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (step.isInstance(c)) return c;
        throw new AssertionError("no " + step.getSimpleName());
    }

    private static View stepView(Activity a, Class<? extends Fragment> step) {
        return step(a, step).getView();
    }

    private static String text(Activity a, Class<? extends Fragment> step, int id) {
        return ((TextView) stepView(a, step).findViewById(id)).getText().toString();
    }

    /** Step two's total (its review rows have views of the same id). */
    private static String total(Activity a) {
        return ((AddToCartStepTwoFragment) step(a, AddToCartStepTwoFragment.class)).tvTotal.getText().toString();
    }

    /** Place order, then Yes in the confirmation dialog. */
    private static void placeOrder(Activity a) {
        assertTrue(AppDriver.tap(a, "Place order"));
        Fragment two = step(a, AddToCartStepTwoFragment.class);
        // The confirmation dialog is a child of step two under the tag "MessageDialog".
        DialogFragment confirm = (DialogFragment) two.getChildFragmentManager().findFragmentByTag("MessageDialog");
        confirm.getDialog().findViewById(R.id.btnPositive).performClick();
        AppDriver.settle();
    }

    private JsonObject lastOrder() {
        JsonObject last = null;
        // The result is the last value in the map's iteration order, so it is the newest order
        // only if that map keeps insertion order; it is null when there are no orders.
        for (JsonObject o : state.orders.values()) last = o;
        return last;
    }

    @Test
    public void stepOneVerifiesTheDefaultAddressAndGoesOnToPayment() {
        Activity a = checkout();
        View one = stepView(a, AddToCartStepOneFragment.class);
        assertNotNull(AppDriver.find(one, "12, Palm Tower, Deira, Dubai"));
        // The server records the address check in checkoutAddress under key "1".
        assertEquals("1", state.checkoutAddress.get("1"));
        assertTrue(AppDriver.tap(a, "Proceed to payment"));
        assertEquals("AED 178.55", text(a, AddToCartStepTwoFragment.class, R.id.tvAmount));
    }

    @Test
    public void addressOutsideAShopsDeliveryAreaLeadsBackToTheCart() {
        // Moving address 1 to another city and area makes the delivery check fail for Clay Corner.
        state.addresses.get("1").addProperty("CityId", "2");
        state.addresses.get("1").addProperty("Area", "2");
        Activity a = checkout();
        assertNotNull(AppDriver.find(stepView(a, AddToCartStepOneFragment.class), "Clay Corner does not deliver to Abu Dhabi"));
        // A failed check leaves no checkoutAddress entry.
        assertFalse(state.checkoutAddress.containsKey("1"));
        assertTrue(AppDriver.tap(a, "Back to cart"));
        assertNotNull(AppDriver.find(a.getWindow().getDecorView(), "Unavailable items"));
    }

    @Test
    public void cashOnDeliveryPlacesAPaidOrderAndEmptiesTheCart() {
        Activity a = stepTwo();
        assertTrue(AppDriver.tap(a, "Cash on delivery"));
        // Cash on delivery adds the 10 charge stored as CODValue: 178.55 + 10 = 188.55.
        assertEquals("AED 188.55", total(a));
        placeOrder(a);
        JsonObject order = lastOrder();
        assertEquals("SY-1003", order.get("OrderNumber").getAsString());
        assertEquals(2, order.get("PaymentTypeId").getAsInt());
        assertTrue(order.get("Paid").getAsBoolean());
        assertEquals(10.0, order.get("CODValue").getAsDouble(), 0);
        // Placing the order empties the buyer's cart on the server.
        assertEquals(0, state.carts.get("1").size());
        assertEquals("Congratulations Bea Buyer, your order SY-1003 has been placed", text(a, AddToCartStepThreeFragment.class, R.id.tvDesc));
    }

    @Test
    public void confirmationSuggestsProductsAndTracksTheOrder() {
        Activity a = stepTwo();
        assertTrue(AppDriver.tap(a, "Cash on delivery"));
        placeOrder(a);
        View three = stepView(a, AddToCartStepThreeFragment.class);
        assertNotNull(AppDriver.find(three, "Medjool dates 1kg"));
        assertTrue(AppDriver.tap(a, "Track order"));
        // Track order replaces the top fragment in the container with the orders screen.
        Fragment top = ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(top instanceof BuyerOrderFragment);
    }

    @Test
    public void refusedPromoCodesShowTheReasonAndLeaveTheTotal() {
        // Drops the second cart item, so each refused code is checked against the smaller total.
        state.carts.get("1").remove(1);
        Activity a = stepTwo();
        View two = stepView(a, AddToCartStepTwoFragment.class);
        String[][] cases = {{"EID2020", "This promo code has expired"}, {"SAVE20", "The minimum order for this promo code is 100 AED"},
                {"NOPE10", "This promo code is not valid"}};
        for (String[] c : cases) {
            ((EditText) two.findViewById(R.id.etPromoCode)).setText(c[0]);
            two.findViewById(R.id.btnApplyPromo).performClick();
            AppDriver.settle();
            assertEquals(c[1], ((TextView) two.findViewById(R.id.tvPromoStatus)).getText().toString());
            // Every refusal must leave that total unchanged at 68.80.
            assertEquals("AED 68.80", total(a));
        }
    }

    @Test
    public void cardPaymentThroughPayTabsStaysUnpaid() {
        Activity a = stepTwo();
        // No payment method is tapped, so the default card payment is used, stored as
        // PaymentTypeId 1.
        placeOrder(a);
        JsonObject order = lastOrder();
        assertEquals(1, order.get("PaymentTypeId").getAsInt());
        assertFalse(order.get("Paid").getAsBoolean());
        // The payment SDK's first log line under the tag "PaymentSdk" is compared word for word.
        assertEquals("Card payment for cart SY-1003: 178.55 AED, not paid (stand-in)", ShadowLog.getLogsForTag("PaymentSdk").get(0).msg);
        assertEquals("Payment failed", text(a, AddToCartStepThreeFragment.class, R.id.tvGreatChoice));
        assertEquals("You have canceled the payment", text(a, AddToCartStepThreeFragment.class, R.id.tvDesc));
    }

    /** The first shop's pickup and WELCOME10 take the pickup saving off the total once, in either order. */
    @Test
    public void pickupAndPromoTakeThePickupOffOnce() {
        // Each pair is one order of steps, and totals[i] is the expected result for orders[i].
        String[][] orders = {{"pickup", "promo"}, {"promo", "pickup"}};
        String[] totals = {"AED 151.69", "AED 150.69"};
        for (int i = 0; i < orders.length; i++) {
            // Each pass starts a new checkout on the same server state; the cart is untouched,
            // since no order is placed.
            Activity a = stepTwo();
            View two = stepView(a, AddToCartStepTwoFragment.class);
            for (String step : orders[i]) {
                if (step.equals("pickup")) {
                    ((RecyclerView) two.findViewById(R.id.rvCustomerPickupShops)).getChildAt(0).findViewById(R.id.switchPickup).performClick();
                } else {
                    ((EditText) two.findViewById(R.id.etPromoCode)).setText("WELCOME10");
                    two.findViewById(R.id.btnApplyPromo).performClick();
                }
                AppDriver.settle();
            }
            assertEquals(totals[i], total(a));
        }
    }

    /** The Telr stand-in reports the payment paid only because this test says so. */
    @Test
    public void telrPaymentWithPromoIsPaidWhenTheTestSaysSo() {
        // Sets the config's PaymentMode to "2"; under it, placing the order starts
        // TelrPaymentProviderActivity for a result, as the lines below expect.
        state.config.addProperty("PaymentMode", "2");
        PaymentService.paidForTests = true;
        Activity a = stepTwo();
        View two = stepView(a, AddToCartStepTwoFragment.class);
        ((EditText) two.findViewById(R.id.etPromoCode)).setText("WELCOME10");
        two.findViewById(R.id.btnApplyPromo).performClick();
        AppDriver.settle();
        // The promo takes 17.86 off: 178.55 − 17.86 = 160.69.
        assertEquals("AED 160.69", total(a));
        placeOrder(a);
        ShadowActivity.IntentForResult pay = shadowOf(a).getNextStartedActivityForResult();
        // The request passed to the payment activity must carry the order number and the
        // discounted amount.
        Tran tran = ((MobileRequest) pay.intent.getParcelableExtra(TelrPaymentProviderActivity.EXTRA_MESSAGE)).getTran();
        assertEquals("SY-1003 160.69", tran.getCartid() + " " + tran.getAmount());
        TelrPaymentProviderActivity telr = Robolectric.buildActivity(TelrPaymentProviderActivity.class, pay.intent).setup().get();
        AppDriver.settle();
        WebView page = telr.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // Robolectric's WebView loads nothing and calls no client callbacks, so the page start is
        // fired by hand with the loaded URL.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        AppDriver.settle();
        assertTrue(telr.isFinishing());
        // Hands the payment activity's result back to checkout, as the system would when the Telr
        // activity finishes.
        shadowOf(a).receiveResult(pay.intent, shadowOf(telr).getResultCode(), shadowOf(telr).getResultIntent());
        AppDriver.settle();
        JsonObject order = lastOrder();
        assertTrue(order.get("Paid").getAsBoolean());
        assertEquals("WELCOME10", order.get("PromoCode").getAsString());
        assertEquals(17.86, order.get("PromoValue").getAsDouble(), 0.001);
        assertEquals("Congratulations Bea Buyer, your order SY-1003 has been placed", text(a, AddToCartStepThreeFragment.class, R.id.tvDesc));
    }

    /** SY-1002 as a card order whose payment did not go through, paid later from its details. */
    @Test
    public void payingAPendingOrderLaterStaysUnpaid() {
        // The order is edited in place; the same object is read again at the end, so the check
        // sees the server's current value.
        JsonObject order = state.orders.get("2");
        order.addProperty("PaymentTypeId", 1);
        order.addProperty("Paid", false);
        BuyerDashBoardActivity a = AppDriver.launch(BuyerDashBoardActivity.class);
        a.openMyOrdersFragment(2);
        AppDriver.settle();
        assertTrue(AppDriver.tap(a, "Order no SY-1002"));
        assertTrue(AppDriver.tap(a, "Pay now"));
        // The failure shows in the most recent dialog Robolectric recorded.
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Payment failed"));
        assertFalse(order.get("Paid").getAsBoolean());
        // The Pay now button stays available because the order is still unpaid.
        assertNotNull(AppDriver.find(a.getWindow().getDecorView(), "Pay now"));
    }
}
