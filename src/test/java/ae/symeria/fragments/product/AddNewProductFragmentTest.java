/*
 * Walks the seller's two-step product form on a new server, using helpers shared from
 * SellerProductListFragmentTest to sign in, click and tap inside the latest dialog. Step one takes
 * a photo, a category, a name, a rich-text description and a keyword, and Next moves to step two
 * for stock, timing, weight, price and return policy. After saving, the tests check both the
 * product the server stored and the product as the buyer endpoint returns it, so a change has to
 * reach both places.
 */
package ae.symeria.fragments.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.seller.activities.SellerDashboardActivity;
import apistub.ApiStubServer;
import jp.wasabeef.richeditor.RichEditor;

import static ae.symeria.fragments.product.SellerProductListFragmentTest.buyerView;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.click;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.dialog;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.screen;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.sellerOn;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two-step product form, adding a new product and editing one. */
@RunWith(RobolectricTestRunner.class)
public class AddNewProductFragmentTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = AppDriver.freshServer();
    }

    /**
     * Writes straight into an EditText on the current screen without settling, so the next click
     * or tap has to settle.
     */
    private static void type(SellerDashboardActivity seller, int id, String text) {
        ((EditText) screen(seller).findViewById(id)).setText(text);
    }

    private static void choose(SellerDashboardActivity seller, int dropDown, String item) {
        // Each drop-down opens a dialog, and click settles before the item is looked for in that
        // dialog.
        click(screen(seller).findViewById(dropDown));
        tapInDialog(item);
    }

    @Test
    public void newProductIsSavedAndShownToBuyers() throws Exception {
        SellerDashboardActivity seller = sellerOn(R.id.navigation_product);
        AppDriver.tap(seller, "Add new product");
        // Step one: a photo from the gallery (the picker hands back a file), category, name, description, keyword.
        RecyclerView images = screen(seller).findViewById(R.id.rv_images);
        // The first child of the image list holds the add button, so the list has to be laid out
        // before this lookup.
        click(images.getChildAt(0).findViewById(R.id.btnAddImage));
        tapInDialog("Gallery");
        // A temp file holding only the PNG signature bytes serves as the picked photo. It is
        // handed back as a file Uri in the "path" extra of the result.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // This reads the activity the Gallery choice started, so it has to come after that tap.
        // receiveResult then answers that same intent with RESULT_OK.
        ShadowActivity.IntentForResult picker = shadowOf(seller).getNextStartedActivityForResult();
        shadowOf(seller).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(photo)));
        AppDriver.settle();
        choose(seller, R.id.etSubCategory, "Food");
        type(seller, R.id.etPName, "Date syrup");
        // The description is edited in a rich-editor dialog, where the HTML is set and then
        // confirmed with Update.
        click(screen(seller).findViewById(R.id.etPDescription));
        ((RichEditor) dialog().findViewById(R.id.richEditor)).setHtml("<p>Thick date syrup</p>");
        tapInDialog("Update");
        type(seller, R.id.etPKeyword, "syrup");
        // The keyword is typed and then added with its add button before Next is tapped.
        click(screen(seller).findViewById(R.id.btnKeywordEnAdd));
        AppDriver.tap(seller, "Next");
        // Step two: stock, timing, weight, price, returns, terms.
        choose(seller, R.id.etQuantityAvailableDD, "Limited stock");
        type(seller, R.id.etPQuantity, "12");
        choose(seller, R.id.etProductTime, "Ready to ship");
        type(seller, R.id.etWeightNew, "0.5");
        type(seller, R.id.etPPriceItem, "45");
        choose(seller, R.id.etPolicy, "Returns accepted");
        choose(seller, R.id.etReturnTime, "7 days");
        click(screen(seller).findViewById(R.id.cbAgreement));
        AppDriver.tap(seller, "Add product");
        // Saving shows a dialog with "Product added". After Yes the list counts 4 products, one
        // more than the 3 seeded.
        assertTrue(AppDriver.texts(dialog().getWindow().getDecorView()).contains("Product added"));
        tapInDialog("Yes");

        assertTrue(AppDriver.texts(seller).contains("All products (4)"));
        // The new product is found by its English name, because the server assigns its id.
        JsonObject added = server.state.products.values().stream().filter(p -> "Date syrup".equals(p.get("NameEn").getAsString())).findFirst().get();
        assertEquals(12, added.get("Stock").getAsInt());
        assertEquals(1, added.getAsJsonArray("Images").size());
        JsonObject forBuyers = buyerView(added.get("ProductID").getAsString());
        // Buyers see the step-two price of 45 and the seller's store name.
        assertEquals(45.0, forBuyers.get("ActualPrice").getAsDouble(), 0);
        assertEquals("Date Palace", forBuyers.get("StoreNameEn").getAsString());
    }

    @Test
    public void editedPriceIsSaved() throws Exception {
        SellerDashboardActivity seller = sellerOn(R.id.navigation_product);
        RecyclerView list = screen(seller).findViewById(R.id.recyclerView);
        // The first row's edit button is used, and the checks below read product 1, so the list
        // has to start with that product.
        click(list.getChildAt(0).findViewById(R.id.btnEdit));
        AppDriver.tap(seller, "Next");
        type(seller, R.id.etPPriceItem, "70");
        // When editing, step two's save is clicked by its id, btnNext, rather than by a label.
        click(screen(seller).findViewById(R.id.btnNext));
        assertTrue(AppDriver.texts(dialog().getWindow().getDecorView()).contains("Product updated"));
        tapInDialog("Yes");
        // The price of 70 is checked in both the stored Price and the buyer's ActualPrice.
        assertEquals(70.0, server.state.products.get("1").get("Price").getAsDouble(), 0);
        assertEquals(70.0, buyerView("1").get("ActualPrice").getAsDouble(), 0);
    }

    @Test
    public void stepOneAsksForAPhotoFirst() throws Exception {
        SellerDashboardActivity seller = sellerOn(R.id.navigation_product);
        AppDriver.tap(seller, "Add new product");
        // Without a photo, Next shows a toast and opens the image source dialog, and step one
        // stays visible.
        AppDriver.tap(seller, "Next");
        assertEquals("Please select at least one", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.texts(dialog().getWindow().getDecorView()).contains("Gallery"));
        View stepOne = screen(seller).findViewById(R.id.stepOneSV);
        assertEquals(View.VISIBLE, stepOne.getVisibility());
    }
}
