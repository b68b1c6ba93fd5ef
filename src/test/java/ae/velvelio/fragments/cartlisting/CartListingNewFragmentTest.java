/*
 * Robolectric tests of the cart screen, reached from the buyer home's toolbar cart icon, and of
 * the checkout flows that start from it. Signed-in tests call SellerSession.signIn and use the
 * cart under key "1" in state.carts. Guest tests store the cart under the device id from
 * AppConstants.getMyUniqueId. Assertions read the fragment's total fields and the screen's texts,
 * then read state back to confirm what the app saved: removed lines, item notes and consumed OTPs.
 * Guest checkout goes from the cart to a sign-in screen and its dialog, then either signs in and
 * reaches the delivery address, or continues as a guest to the address form and its OTP dialog.
 */
package ae.velvelio.fragments.cartlisting;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ae.cyneNix.constants.AppConstants;
import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.seller.SellerSession;
import ae.symeria.util.LocalDataStore;
import ae.velvelio.fragments.AddNewAddressV1Fragment;
import apistub.ApiState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cart opened from the toolbar cart icon; a guest's checkout with the phone OTP. */
@RunWith(RobolectricTestRunner.class)
public class CartListingNewFragmentTest {

    /**
     * Replaced for each test in setUp; tests change shops, products and carts here before opening
     * the cart.
     */
    private ApiState state;

    @Before
    public void setUp() {
        state = AppDriver.freshServer().state;
        // Runs after the state is replaced and before any launch, so every test starts with the
        // first-run flag cleared.
        LocalDataStore.setFirstTimeRunFalse();
    }

    /** The buyer home's toolbar cart icon. */
    private static Activity openCart() {
        Activity a = AppDriver.launch(BuyerDashBoardActivity.class);
        // On the buyer home, btnToolbarEnd is the cart icon that opens CartListingNewFragment in
        // R.id.container.
        a.findViewById(R.id.btnToolbarEnd).performClick();
        AppDriver.settle();
        return a;
    }

    private static CartListingNewFragment cart(Activity a) {
        return (CartListingNewFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the Remove under the product's row. */
    private static void remove(Activity a, String product) {
        // The loop climbs from the product's name to the first ancestor that contains a tvRemove,
        // which is that product's row, so Remove is tapped for that product only.
        View row = AppDriver.find(a.getWindow().getDecorView(), product);
        while (row.findViewById(R.id.tvRemove) == null) row = (View) row.getParent();
        row.findViewById(R.id.tvRemove).performClick();
        AppDriver.settle();
    }

    @Test
    public void cartShowsShopsAndTotalsAndRemovesAnItem() throws Exception {
        SellerSession.signIn("buyer@example.com", "buyer123");
        Activity a = openCart();
        View cart = a.findViewById(R.id.rlMain);
        assertNotNull(AppDriver.find(cart, "Date Palace"));
        assertNotNull(AppDriver.find(cart, "Clay Corner"));
        // The figures add up: 151.00 + 7.55 + 20.00 = 178.55, and 7.55 is 5% of 151.00.
        assertEquals("AED 151.00", cart(a).tvSubTotal.getText().toString());
        assertEquals("AED 7.55", cart(a).tvVat.getText().toString());
        assertEquals("AED 20.00", cart(a).tvDeliveryCharges.getText().toString());
        assertEquals("AED 178.55", cart(a).tvTotal.getText().toString());
        remove(a, "Clay incense burner");
        // Removing one product leaves one of the buyer's two lines in state.
        assertEquals(1, state.carts.get("1").size());
        // With its only line gone, that shop's group no longer appears in the cart.
        assertNull(AppDriver.find(cart, "Clay Corner"));
        assertEquals("AED 68.80", cart(a).tvTotal.getText().toString());
    }

    /** The first shop's (Date Palace's) note goes to its line, product 2. */
    @Test
    public void shopNoteIsSavedWithTheCart() throws Exception {
        SellerSession.signIn("buyer@example.com", "buyer123");
        Activity a = openCart();
        // The note is checked in state right after typing and settling, with no save tap, so the
        // app stores it as the text changes.
        assertTrue(AppDriver.tap(a, "Add note"));
        ((EditText) a.findViewById(R.id.etNotes)).setText("Leave at the door");
        AppDriver.settle();
        // The first shop's line is index 0 of the buyer's cart.
        assertEquals("Leave at the door", state.carts.get("1").get(0).getAsJsonObject().get("ItemNotes").getAsString());
    }

    @Test
    public void itemOverTheStockIsListedUnavailableWithTheReason() throws Exception {
        // With product 6 out of stock, its line moves to the unavailable group.
        state.products.get("6").addProperty("Stock", 0);
        SellerSession.signIn("buyer@example.com", "buyer123");
        Activity a = openCart();
        assertEquals("1 item", cart(a).tvCountUnavail.getText().toString());
        assertEquals("Only 0 left in stock", ((TextView) a.findViewById(R.id.tvReason)).getText().toString());
        // 68.80 is the same total as after removing the clay item in the first test, so the
        // unavailable line is left out of the total.
        assertEquals("AED 68.80", cart(a).tvTotal.getText().toString());
    }

    /** The dashboard comes back on its home after a rotation; the cart still opens. */
    @Test
    public void rotatingWithTheClosedShopMessageOpenKeepsTheCartWorking() throws Exception {
        // With shop 1's StoreStatusId set to 2, checkout shows the not-taking-orders message
        // asserted below.
        state.shops.get("1").addProperty("StoreStatusId", 2);
        SellerSession.signIn("buyer@example.com", "buyer123");
        ActivityController<BuyerDashBoardActivity> controller = Robolectric.buildActivity(BuyerDashBoardActivity.class).setup();
        AppDriver.settle();
        controller.get().findViewById(R.id.btnToolbarEnd).performClick();
        AppDriver.settle();
        controller.get().findViewById(R.id.btnCheckOut).performClick();
        AppDriver.settle();
        assertNotNull(AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Date Palace is not taking orders now"));
        // Recreated while that message is showing; afterwards the cart is reopened from the home.
        controller.recreate();
        AppDriver.settle();

        Activity a = controller.get();
        a.findViewById(R.id.btnToolbarEnd).performClick();
        AppDriver.settle();
        // The total is unchanged from the first test, so the shop's status does not alter the
        // cart's figures.
        assertEquals("AED 178.55", cart(a).tvTotal.getText().toString());
    }

    /** Guest cart, so the device's id keys it. */
    private void guestCart() {
        // A single line of product 2, quantity 1. Keying it by the device id makes it the cart a
        // guest sees.
        JsonArray cart = new JsonArray();
        cart.add(com.google.gson.JsonParser.parseString("{\"ProductID\":\"2\",\"Quantity\":1}"));
        state.carts.put(AppConstants.getMyUniqueId(RuntimeEnvironment.getApplication()), cart);
    }

    /** Checkout as a guest: the sign-in screen, then its login dialog. */
    private static Activity checkoutAsGuest() {
        Activity a = openCart();
        a.findViewById(R.id.btnCheckOut).performClick();
        AppDriver.settle();
        // Checkout from a guest cart passes through two activities before the sign-in screen.
        Activity signIn = AppDriver.next(AppDriver.next(a));
        // tvLogin opens the dialog offering sign-in or continuing as a guest.
        signIn.findViewById(R.id.tvLogin).performClick();
        AppDriver.settle();
        return signIn;
    }

    @Test
    public void signingInAtCheckoutGoesOnToTheDeliveryAddress() {
        guestCart();
        Activity signIn = checkoutAsGuest();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etEmailAddress)).setText("buyer@example.com");
        ((EditText) dialog.findViewById(R.id.etPassword)).setText("buyer123");
        // Signing in with the buyer's details resumes checkout in the next activity.
        dialog.findViewById(R.id.btnSignIn).performClick();
        AppDriver.settle();
        Activity home = AppDriver.next(signIn);
        Fragment top = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(top instanceof ae.velvelio.fragments.addtocart.AddToCartParentFragment);
        // The buyer's saved address is shown, so checkout continued for the signed-in account.
        assertNotNull(AppDriver.find(top.getView(), "12, Palm Tower, Deira, Dubai"));
    }

    /** The flow ends once the phone is verified, as the app is written. */
    @Test
    public void guestCheckoutVerifiesThePhoneByOtp() {
        guestCart();
        Activity signIn = checkoutAsGuest();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The guest path opens AddNewAddressV1Fragment in the next activity.
        dialog.findViewById(R.id.tvContinueAsGuest).performClick();
        AppDriver.settle();
        Activity home = AppDriver.next(signIn);
        Fragment form = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(form instanceof AddNewAddressV1Fragment);
        // Each pair is a view id name and the text to type. The names are resolved with
        // getIdentifier, which gives 0 for a misspelt name, and findViewById then finds nothing.
        String[][] fields = {{"etFirstName", "Gia"}, {"etLastName", "Guest"}, {"etEmailAddress", "gia@example.com"},
                {"etAddressName", "Home"}, {"etPhoneCode", "52"}, {"etPhone", "1234567"}, {"etEmirates", "Dubai"},
                {"etArea", "Deira"}, {"etStreet", "5"}, {"etVillaName", "Palm Tower"}, {"etVillaNum", "7"}};
        for (String[] f : fields)
            ((EditText) form.getView().findViewById(home.getResources().getIdentifier(f[0], "id", home.getPackageName()))).setText(f[1]);
        // Proceeding with a phone number sends an OTP, which the state records.
        assertTrue(AppDriver.tap(home, home.getString(R.string.proceed_to_checkout)));
        // The key is "+971-" followed by the typed code 52 and number 1234567.
        String phone = "+971-521234567";
        String code = state.otps.get(phone);
        assertNotNull(code);
        DialogFragment otp = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("ProductDeliverAddressDialog");
        // The first child of otpTextView is the EditText the code is typed into.
        EditText digits = (EditText) ((android.view.ViewGroup) otp.getDialog().findViewById(R.id.otpTextView)).getChildAt(0);
        digits.setText(code);
        AppDriver.settle();
        // Entering the right code closes the dialog and removes the code from state.otps.
        assertFalse(otp.isAdded());
        assertFalse(state.otps.containsKey(phone));
    }
}
