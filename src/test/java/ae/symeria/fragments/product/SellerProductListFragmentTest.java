/*
 * Tests the seller's product list and holds the static helpers that the product and discount tests
 * import. sellerOn signs in and switches the bottom navigation, and screen finds the fragment view
 * in the dashboard container. click and tapInDialog tap and then settle, and buyerView asks the
 * local server's buyer endpoint over HTTP. Each test starts on a new server, and the assertions
 * compare the screen, the server's stored products and what buyers get back.
 */
package ae.symeria.fragments.product;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.seller.SellerSession;
import ae.symeria.seller.activities.SellerDashboardActivity;
import apistub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The seller's product list, its quantity and visibility controls, and the product page's menu. */
@RunWith(RobolectricTestRunner.class)
public class SellerProductListFragmentTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = AppDriver.freshServer();
    }

    /** Signs in as the seeded seller the way the login dialog does, opens the seller side and taps a bottom-nav item. */
    public static SellerDashboardActivity sellerOn(int navigationItem) throws Exception {
        SellerDashboardActivity seller = SellerSession.sellerHome();
        // Selecting the navigation item swaps the fragment in the container. Settling lets that
        // swap and its loading finish before callers read the screen.
        seller.mBottomNavigationView.setSelectedItemId(navigationItem);
        AppDriver.settle();
        return seller;
    }

    /** The view of the screen shown in the dashboard's container. */
    public static View screen(SellerDashboardActivity seller) {
        Fragment shown = seller.getSupportFragmentManager().findFragmentById(R.id.container);
        // Returns the view of whichever fragment fills R.id.container at the moment, so it follows
        // navigation between screens.
        return shown.getView();
    }

    public static void click(View view) {
        view.performClick();
        // Every click settles, so the next lookup sees the screens and dialogs the click opened.
        AppDriver.settle();
    }

    public static Dialog dialog() {
        // Returns the most recently shown dialog, so callers must have opened one first.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view showing this text in the dialog on top (or its nearest clickable parent). */
    public static void tapInDialog(String text) {
        View view = AppDriver.find(dialog().getWindow().getDecorView(), text);
        // Walks up the parents until one is clickable, so a label inside a clickable row taps the
        // row. It fails if no ancestor is clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The product as a buyer's product page loads it, or null when buyers can't see it. */
    public static JsonObject buyerView(String productId) throws Exception {
        // Queries the local server directly, the way a buyer's product page does, without going
        // through the seller app.
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:18080/Buyer/listByProId?ProductId=" + productId)).build(), HttpResponse.BodyHandlers.ofString());
        JsonObject body = JsonParser.parseString(r.body()).getAsJsonObject();
        // IsSuccess false means buyers can't see the product and gives null. Otherwise the result
        // is the first entry of Data.ViewProductDetail.
        return body.get("IsSuccess").getAsBoolean()
                ? body.getAsJsonObject("Data").getAsJsonArray("ViewProductDetail").get(0).getAsJsonObject() : null;
    }

    @Test
    public void productsTabListsTheShopsOwnProducts() throws Exception {
        SellerDashboardActivity seller = sellerOn(R.id.navigation_product);
        // The seeded shop has three products, and Black abaya, which belongs to another shop, must
        // not appear.
        assertTrue(AppDriver.texts(seller).contains("All products (3)"));
        assertTrue(AppDriver.texts(seller).contains("Medjool dates 1kg"));
        assertFalse(AppDriver.texts(seller).contains("Black abaya"));
    }

    @Test
    public void updateQuantitySavesTheNewStock() throws Exception {
        SellerDashboardActivity seller = sellerOn(R.id.navigation_product);
        AppDriver.tap(seller, "Update qty");
        ((EditText) dialog().findViewById(R.id.etStockInHand)).setText("7");
        tapInDialog("Update quantity");
        assertEquals("Quantity updated", ShadowToast.getTextOfLatestToast());
        // The value typed into etStockInHand, 7, becomes product 1's Stock on the server.
        assertEquals(7, server.state.products.get("1").get("Stock").getAsInt());
    }

    @Test
    public void switchingAProductOffHidesItFromBuyers() throws Exception {
        SellerDashboardActivity seller = sellerOn(R.id.navigation_product);
        // Turning off the Active switch hides the product from buyers, while the seller's list
        // still shows it.
        AppDriver.tap(seller, "Active");
        assertEquals("The product is hidden from buyers", ShadowToast.getTextOfLatestToast());
        assertNull(buyerView("1"));
        assertTrue(AppDriver.texts(seller).contains("Medjool dates 1kg"));
    }

    @Test
    public void productPageMenuUpdatesTheQuantity() throws Exception {
        SellerDashboardActivity seller = sellerOn(R.id.navigation_product);
        AppDriver.tap(seller, "Medjool dates 1kg");
        // The toolbar's end button opens a menu dialog. Its Update quantity item opens the
        // quantity dialog, whose button has the same label, so tapInDialog is called with that
        // text twice.
        click(screen(seller).findViewById(R.id.btnToolbarEnd));
        tapInDialog("Update quantity");
        ((EditText) dialog().findViewById(R.id.etStockInHand)).setText("9");
        tapInDialog("Update quantity");
        assertEquals(9, server.state.products.get("1").get("Stock").getAsInt());
    }
}
