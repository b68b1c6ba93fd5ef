/*
 * Exercises the seller's variant screen for a product: adding a colour or size variant, pricing
 * the combinations it creates, unselecting them in bulk, deleting a variant and the cap on how
 * many variants may be added. Each test reaches the screen through variantsOfFirstProduct, fills
 * form fields with type and checks the server's product JSON. In that JSON, Variants holds the
 * variant definitions and Inventory holds one row per combination. The server comes fresh from
 * setUp, so a test may change its config before the app is launched.
 */
package ae.symeria.fragments.productmanagement;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.seller.activities.SellerDashboardActivity;
import apistub.ApiStubServer;

import static ae.symeria.fragments.product.SellerProductListFragmentTest.click;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.dialog;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.screen;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.sellerOn;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A product's variants, their price and quantity per combination, select all and delete, and the variant limit. */
@RunWith(RobolectricTestRunner.class)
public class ProductVariantListFragmentTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = AppDriver.freshServer();
    }

    /** The variants of the first product in the seller's list; the list row keeps its variant button hidden, so it is pressed directly. */
    private static SellerDashboardActivity variantsOfFirstProduct() throws Exception {
        SellerDashboardActivity seller = sellerOn(R.id.navigation_product);
        RecyclerView products = screen(seller).findViewById(R.id.recyclerView);
        click(products.getChildAt(0).findViewById(R.id.btnAddVariant));
        return seller;
    }

    /**
     * Sets the text of a field in the fragment that screen returns; the cast fails if the id is
     * not an EditText.
     */
    private static void type(SellerDashboardActivity seller, int id, String text) {
        ((EditText) screen(seller).findViewById(id)).setText(text);
    }

    /**
     * Row i of the product's Inventory array, one entry per priced combination; an index past the
     * end makes Gson's get throw.
     */
    private static JsonObject inventoryRow(JsonObject product, int i) {
        return product.getAsJsonArray("Inventory").get(i).getAsJsonObject();
    }

    @Test
    public void colourVariantGetsAPricedCombination() throws Exception {
        SellerDashboardActivity seller = variantsOfFirstProduct();
        AppDriver.tap(seller, "Add variant");
        // Marks the variant as a colour variant; the assertions below then expect a ColorCode on
        // the saved variant.
        click(screen(seller).findViewById(R.id.cbHasColor));
        type(seller, R.id.etVariantName, "Colour");
        type(seller, R.id.etVariantNameAr, "اللون");
        type(seller, R.id.etColorName, "Red");
        type(seller, R.id.etColorNameAr, "أحمر");
        // Pressing the code field shows a colour picker dialog, and accepting it unchanged leaves
        // #FFFFFF as the saved code checked below.
        click(screen(seller).findViewById(R.id.etColorCode));
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Adds Red as the variant's single option, so one combination results and the screen shows
        // Total options (1).
        click(screen(seller).findViewById(R.id.btnColorAdd));
        AppDriver.tap(seller, "Save");
        assertTrue(AppDriver.texts(seller).contains("Total options (1)"));

        // The new combination starts at AED 60.00 and 0 pieces; tapping its row opens the price
        // and quantity form.
        AppDriver.tap(seller, "AED 60.00 | 0 pieces");
        // A price that is no number is refused on the form, not thrown.
        type(seller, R.id.etVariantPrice, ".");
        type(seller, R.id.etVariantQuantity, "3");
        AppDriver.tap(seller, "Save");
        assertEquals(seller.getString(R.string.please_enter_item_price),
                ((EditText) screen(seller).findViewById(R.id.etVariantPrice)).getError().toString());
        // A valid price replaces the rejected one, and the quantity is set again before saving.
        type(seller, R.id.etVariantPrice, "65");
        type(seller, R.id.etVariantQuantity, "3");
        AppDriver.tap(seller, "Save");
        assertTrue(AppDriver.texts(seller).contains("AED 65.00 | 3 pieces"));
        // Product 1 is the product this variant was saved on, so its JSON now holds the colour
        // variant and its inventory row.
        JsonObject product = server.state.products.get("1");
        assertEquals("#FFFFFF", product.getAsJsonArray("Variants").get(0).getAsJsonObject().get("ColorCode").getAsString());
        assertEquals("Red", inventoryRow(product, 0).get("VariantDetailNameEn").getAsString());
        assertEquals(3, inventoryRow(product, 0).get("Quantity").getAsInt());

        AppDriver.tap(seller, "Unselect all");
        tapInDialog("Continue");
        // Reads the product object fetched before the unselect, so this check relies on the server
        // changing that object in place rather than replacing it in the map.
        assertFalse(inventoryRow(product, 0).get("StatusId").getAsBoolean());
        assertTrue(AppDriver.texts(seller).contains("Select all"));
    }

    @Test
    public void addButtonGoesAtTheVariantLimitAndComesBackOnDelete() throws Exception {
        // Caps the number of variants at one before the app reads its config, so a single saved
        // variant reaches the limit.
        server.state.config.addProperty("NoOfVariant", 1);
        SellerDashboardActivity seller = variantsOfFirstProduct();
        AppDriver.tap(seller, "Add variant");
        type(seller, R.id.etVariantName, "Size");
        type(seller, R.id.etVariantNameAr, "المقاس");
        type(seller, R.id.etOption, "S");
        type(seller, R.id.etOptionAr, "ص");
        // Each Add option turns the typed English and Arabic pair into an option; S and L give two
        // combinations, shown as Total options (2).
        AppDriver.tap(seller, "Add option");
        type(seller, R.id.etOption, "L");
        type(seller, R.id.etOptionAr, "ك");
        AppDriver.tap(seller, "Add option");
        AppDriver.tap(seller, "Save");
        assertTrue(AppDriver.texts(seller).contains("Add variants up to 1"));
        assertTrue(AppDriver.texts(seller).contains("Total options (2)"));
        // At the limit the Add variant button is gone, so no view shows that text.
        assertNull(AppDriver.find(screen(seller), "Add variant"));

        RecyclerView variants = screen(seller).findViewById(R.id.recyclerView1);
        // The first variant row's menu offers Delete, which asks for a confirmation before the
        // server drops the variant.
        click(variants.getChildAt(0).findViewById(R.id.ivMenu));
        tapInDialog("Delete");
        tapInDialog("Yes remove item");
        assertTrue(server.state.products.get("1").getAsJsonArray("Variants").isEmpty());
        // With no variants left the count is below the limit again, and Add variant comes back.
        assertTrue(AppDriver.texts(seller).contains("Add variant"));
    }
}
