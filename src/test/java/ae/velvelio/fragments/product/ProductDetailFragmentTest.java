/*
 * Robolectric tests of the product detail screen, opened by tapping a product's name on the buyer
 * home, and of the seller's view of the same screen. Tests first edit state.products or
 * state.carts, then act through taps, dialogs and the quantity field. They check toasts, screen
 * texts, started intents and what the app wrote back into state. Guest carts sit in state.carts
 * under the device's unique id, read through deviceCart(); the signed-in buyer's cart sits under
 * "1". The rotation tests recreate the dashboard with a dialog open, then repeat the path from
 * home to confirm the screen still works.
 */
package ae.velvelio.fragments.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ae.cyneNix.constants.AppConstants;
import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.fragments.chat.ChatDetailFragment;
import ae.symeria.seller.SellerSession;
import ae.symeria.util.LocalDataStore;
import apistub.ApiState;

import static ae.symeria.seller.SellerSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product opened from a card, its delivery area, share, reviews, chat, seller menu and adding it to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailFragmentTest {

    private ApiState state;

    @Before
    public void setUp() {
        // Each test starts from unedited data, since tests change stock, ratings, variants and
        // carts.
        state = AppDriver.freshServer().state;
        LocalDataStore.setFirstTimeRunFalse();
    }

    /** Taps the product's card on the buyer home. */
    private static Activity open(String product) {
        Activity home = AppDriver.launch(BuyerDashBoardActivity.class);
        // The detail opens in the same activity, so the returned home is also the screen the
        // caller works on.
        assertTrue(AppDriver.tap(home, product));
        return home;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppDriver.settle();
    }

    /** Taps the row showing this text in the dialog shown last. */
    private static void tapInDialog(String text) {
        tapIn(ShadowDialog.getLatestDialog(), text);
    }

    private static void tapIn(Dialog dialog, String text) {
        View view = AppDriver.find(dialog.getWindow().getDecorView(), text);
        // The loop climbs from the text to the first clickable ancestor, since labels usually sit
        // inside a clickable row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.settle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private JsonArray deviceCart() {
        // Null until the app creates a guest cart; the stock test relies on that.
        return state.carts.get(AppConstants.getMyUniqueId(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void productCardOnTheHomeOpensItsDetailWithTheShopAndRelatedProducts() {
        List<String> shown = AppDriver.texts(open("Clay incense burner"));
        // Every string must appear somewhere in the activity's texts; the assert message names the
        // one that is missing.
        for (String text : new String[]{"AED 95.00", "Hand painted", "Ready to ship", "Clay Corner", "Dubai", "Add to cart",
                "More from this shop", "Water jar", "You may also like"}) {
            assertTrue(text, shown.contains(text));
        }
    }

    @Test
    public void changedAreaIsWhereTheGuestsCartDelivers() {
        Activity screen = open("Black abaya");
        assertTrue(AppDriver.tap(screen, "Change area"));
        tapInDialog("Abu Dhabi");
        assertEquals("Abu Dhabi", text(screen, R.id.tvArea));
        assertTrue(AppDriver.tap(screen, "Add to cart"));
        // Choosing Abu Dhabi in the dialog stores DelCityId "2" on the guest's new cart line.
        assertEquals("2", deviceCart().get(0).getAsJsonObject().get("DelCityId").getAsString());
    }

    /** The dashboard comes back on its home after a rotation; the area can still be changed. */
    @Test
    public void rotatingWithTheAreaDialogOpenKeepsTheAreaWorking() {
        ActivityController<BuyerDashBoardActivity> controller = Robolectric.buildActivity(BuyerDashBoardActivity.class).setup();
        AppDriver.settle();
        assertTrue(AppDriver.tap(controller.get(), "Black abaya"));
        assertTrue(AppDriver.tap(controller.get(), "Change area"));
        // Recreated with the area dialog open; the dashboard comes back on its home, so the
        // product is opened again.
        controller.recreate();
        AppDriver.settle();

        Activity home = controller.get();
        assertTrue(AppDriver.tap(home, "Black abaya"));
        assertTrue(AppDriver.tap(home, "Change area"));
        tapInDialog("Abu Dhabi");
        assertEquals("Abu Dhabi", text(home, R.id.tvArea));
    }

    @Test
    public void cityTheShopDoesNotDeliverToBlocksAddingToTheCart() {
        // The existing line's DelCityId "2" sets the area the detail screen opens with, as the
        // next assert shows.
        state.carts.put(AppConstants.getMyUniqueId(RuntimeEnvironment.getApplication()),
                JsonParser.parseString("[{\"ProductID\": \"4\", \"Quantity\": 1, \"DelCityId\": \"2\"}]").getAsJsonArray());
        Activity screen = open("Clay incense burner");
        assertEquals("Abu Dhabi", text(screen, R.id.tvArea));
        assertTrue(AppDriver.tap(screen, "Add to cart"));
        assertEquals("The shop does not deliver to this area", ShadowToast.getTextOfLatestToast());
        // The refused add leaves the cart at its one existing line.
        assertEquals(1, deviceCart().size());
    }

    @Test
    public void shareHandsTheProductsLinkToTheShareSheet() {
        Activity screen = open("Clay incense burner");
        click(screen, R.id.btnShare);
        // The started intent is the chooser, and the actual share intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the product's link, ending in its id.
        assertEquals("https://marketplace.example/consumer/product/add/6", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reviewsTabListsTheProductsRatingsAndReviews() {
        JsonObject abaya = state.products.get("4");
        // The added rating and review are in state before the screen opens, so the average, count
        // and percentage asserted below include them.
        abaya.getAsJsonArray("Ratings").add(3);
        abaya.add("Reviews", JsonParser.parseString("[{\"UserId\": \"1\", \"Rating\": 3, \"Remarks\": \"Runs small\", \"Date\": \"2024-06-01T10:00:00\"}]"));
        Activity screen = open("Black abaya");
        assertTrue(AppDriver.tap(screen, "Reviews"));
        List<String> shown = AppDriver.texts(screen);
        // The review's timestamp is expected as day, short month name and year.
        for (String text : new String[]{"4.3", "4 Reviews", "50.0%", "Bea Buyer", "01 Jun 2024", "Runs small", "Verified buyer"}) {
            assertTrue(text, shown.contains(text));
        }
    }

    @Test
    public void contactShopStartsAChatWithTheShop() throws Exception {
        signIn("buyer@example.com", "buyer123");
        Activity screen = open("Black abaya");
        assertTrue(AppDriver.tap(screen, "Contact shop"));
        // Contact shop replaces the detail in R.id.container with ChatDetailFragment, titled with
        // the shop's name.
        assertTrue(((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChatDetailFragment);
        assertTrue(AppDriver.texts(screen).contains("Abaya House"));
    }

    @Test
    public void sellerUpdatesTheQuantityAndHidesTheProductFromItsMenu() throws Exception {
        Activity screen = SellerSession.sellerHome();
        ((NavigationDrawerActivity) screen).listProduct();
        // listProduct opens the seller's own product list, from which a product opens in the
        // seller's view.
        AppDriver.settle();
        assertTrue(AppDriver.tap(screen, "Medjool dates 1kg"));
        // The seller's view has no Add to cart.
        assertFalse(AppDriver.texts(screen).contains("Add to cart"));
        click(screen, R.id.btnToolbarEnd);
        // The first tap picks the menu row. After 45 is typed, the second tap hits the dialog's
        // button with the same label.
        tapInDialog("Update quantity");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etStockInHand)).setText("45");
        tapInDialog("Update quantity");
        assertEquals(45, state.products.get("1").get("Stock").getAsInt());
        click(screen, R.id.btnToolbarEnd);
        tapInDialog("Hide product");
        // Hide product sets IsActive to false on the product in state.
        assertFalse(state.products.get("1").get("IsActive").getAsBoolean());
    }

    @Test
    public void addingToTheCartKeepsTheLineForTheSignedInBuyerAndUpdatesTheCount() throws Exception {
        signIn("buyer@example.com", "buyer123");
        Activity screen = open("Medjool dates 1kg");
        // One tap on tvAdd before adding is why the new line's quantity is 2.
        click(screen, R.id.tvAdd);
        assertTrue(AppDriver.tap(screen, "Add to cart"));
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        // The buyer's cart already holds two lines, so the new line is the third, at index 2.
        JsonObject line = state.carts.get("1").get(2).getAsJsonObject();
        assertEquals("1", line.get("ProductID").getAsString());
        assertEquals(2, line.get("Quantity").getAsInt());
        // Going back to the home refreshes the badge; 5 includes the 2 just added.
        screen.onBackPressed();
        AppDriver.settle();
        assertEquals("5", text(screen, R.id.tvCartCount));
    }

    @Test
    public void variantsStillToChooseAreChosenInTheAddToCartDialog() {
        JsonObject shayla = state.products.get("5");
        // One variant with options S and M. The inventory gives S quantity 0, and M quantity 3 at
        // price 130.
        shayla.add("Variants", JsonParser.parseString("[{\"Id\": 1, \"VariantNameEn\": \"Size\", \"VariantNameAr\": \"المقاس\", "
                + "\"OptionNameEn\": \"S,M\", \"OptionNameAr\": \"ص,م\"}]"));
        shayla.add("Inventory", JsonParser.parseString("[{\"Id\": 2, \"VariantDetailNameEn\": \"S\", \"VariantDetailNameAr\": \"ص\", \"Quantity\": 0, \"Price\": 120},"
                + "{\"Id\": 3, \"VariantDetailNameEn\": \"M\", \"VariantDetailNameAr\": \"م\", \"Quantity\": 3, \"Price\": 130}]"));
        Activity screen = open("Silk shayla");
        assertTrue(AppDriver.tap(screen, "Add to cart"));
        Dialog choose = ShadowDialog.getLatestDialog();
        // Opens the option list; choosing M should show its price of 130.
        choose.findViewById(R.id.tvSelectedVariant).performClick();
        AppDriver.settle();
        tapInDialog("M");
        assertTrue(AppDriver.texts(choose.getWindow().getDecorView()).contains("AED 130.00"));
        // Two taps raise the dialog's quantity to the 3 asserted, which equals M's stock.
        choose.findViewById(R.id.tvAdd).performClick();
        choose.findViewById(R.id.tvAdd).performClick();
        tapIn(choose, "Add to cart");
        JsonObject line = deviceCart().get(0).getAsJsonObject();
        assertEquals("M", line.get("VariantNameEn").getAsString());
        assertEquals(3, line.get("Quantity").getAsInt());
    }

    /** The dashboard comes back on its home after a rotation; the product still opens. */
    @Test
    public void rotatingWithTheAddToCartDialogOpenKeepsTheShopWorking() {
        // Variants without inventory, so Add to cart opens the choose dialog that is showing when
        // the activity is recreated.
        state.products.get("5").add("Variants", JsonParser.parseString("[{\"Id\": 1, \"VariantNameEn\": \"Size\", \"VariantNameAr\": \"المقاس\", "
                + "\"OptionNameEn\": \"S,M\", \"OptionNameAr\": \"ص,م\"}]"));
        ActivityController<BuyerDashBoardActivity> controller = Robolectric.buildActivity(BuyerDashBoardActivity.class).setup();
        AppDriver.settle();
        assertTrue(AppDriver.tap(controller.get(), "Silk shayla"));
        assertTrue(AppDriver.tap(controller.get(), "Add to cart"));
        controller.recreate();
        AppDriver.settle();

        Activity home = controller.get();
        assertTrue(AppDriver.tap(home, "Silk shayla"));
        assertTrue(AppDriver.texts(home).contains("Add to cart"));
    }

    @Test
    public void moreThanTheStockIsRefused() {
        Activity screen = open("Saffron honey");
        // Only 4 are in stock, so the 5 typed next is above it.
        assertTrue(AppDriver.texts(screen).contains("Availability : In stock(4 left)"));
        ((EditText) screen.findViewById(R.id.tvCount)).setText("5");
        assertTrue(AppDriver.tap(screen, "Add to cart"));
        assertEquals("Not enough quantity available", ShadowToast.getTextOfLatestToast());
        // A refused add creates no guest cart at all.
        assertNull(deviceCart());
    }

    @Test
    public void quantityBelowTheMinimumIsRaisedToIt() {
        // MinimumQuantity 3 makes the screen show the minimum and raise lower entries to 3.
        state.products.get("1").addProperty("MinimumQuantity", 3);
        Activity screen = open("Medjool dates 1kg");
        assertTrue(AppDriver.texts(screen).contains("Minimum order quantity for order 3"));
        ((EditText) screen.findViewById(R.id.tvCount)).setText("1");
        // Typing 1 is raised to 3 at once.
        assertEquals("3", text(screen, R.id.tvCount));
        // Minus from 3 would drop below the minimum, so it is refused with a toast and the count
        // stays 3.
        click(screen, R.id.tvMinus);
        assertEquals("The quantity is below the minimum order quantity", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.tap(screen, "Add to cart"));
        // The added line carries the minimum, 3.
        assertEquals(3, deviceCart().get(0).getAsJsonObject().get("Quantity").getAsInt());
    }
}
