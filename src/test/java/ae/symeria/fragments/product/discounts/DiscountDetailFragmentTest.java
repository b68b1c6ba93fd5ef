/*
 * Tests the detail page of the seeded Eid sweets discount, id 1, which covers one product, Date
 * cookies (product 2). Applying and removing go through a selection list where products are ticked
 * and the button shows how many are ticked. Results are checked on the page, in the server's
 * products and in the price the buyer endpoint returns. One test adds many products so that the
 * list scrolls and reuses its rows.
 */
package ae.symeria.fragments.product.discounts;

import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.seller.activities.SellerDashboardActivity;
import apistub.ApiStubServer;

import static ae.symeria.fragments.product.SellerProductListFragmentTest.buyerView;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.sellerOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A discount's page, applying it to products and removing it from them. */
@RunWith(RobolectricTestRunner.class)
public class DiscountDetailFragmentTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = AppDriver.freshServer();
    }

    /**
     * Opens the Eid sweets detail page from the discount tab.
     */
    private static SellerDashboardActivity eidSweets() throws Exception {
        SellerDashboardActivity seller = sellerOn(R.id.navigation_discount);
        AppDriver.tap(seller, "Eid sweets");
        return seller;
    }

    @Test
    public void detailShowsTheDiscountedProducts() throws Exception {
        SellerDashboardActivity seller = eidSweets();
        assertTrue(AppDriver.texts(seller).contains("Applied on 1 products"));
        assertTrue(AppDriver.texts(seller).contains("Date cookies"));
        // AED 28.00 is a price shown for Date cookies while the discount applies. Removing the
        // discount later gives buyers 35.0 for that product.
        assertTrue(AppDriver.texts(seller).contains("AED 28.00"));
    }

    @Test
    public void appliedDiscountLowersThePriceBuyersSee() throws Exception {
        SellerDashboardActivity seller = eidSweets();
        AppDriver.tap(seller, "Apply discount");
        AppDriver.tap(seller, "Medjool dates 1kg");
        AppDriver.tap(seller, "Apply discount (1)");
        assertEquals("Discount applied to the products", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.texts(seller).contains("Applied on 2 products"));
        // After the discount is applied, buyers see product 1 at 48.0, and the page counts 2
        // products.
        assertEquals(48.0, buyerView("1").get("ActualPrice").getAsDouble(), 0);
    }

    @Test
    public void aTickStaysWithItsProductWhenTheListScrolls() throws Exception {
        // Copies product 3 twelve times as ids 10 to 21, each with its own name, so the list is
        // longer than the screen.
        for (int i = 10; i < 22; i++) {
            JsonObject box = server.state.products.get("3").deepCopy();
            box.addProperty("ProductID", String.valueOf(i));
            box.addProperty("NameEn", "Honey box " + i);
            server.state.products.put(String.valueOf(i), box);
        }
        SellerDashboardActivity seller = eidSweets();
        AppDriver.tap(seller, "Apply discount");
        AppDriver.tap(seller, "Medjool dates 1kg");
        RecyclerView list = seller.findViewById(R.id.rvApplyDiscount);
        // Scrolls one position at a time and idles the main looper for 100 ms per step, so rows
        // are bound, reused and bound again.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // After the scroll, no row left on screen may show a tick, even though Medjool dates near
        // the top was ticked. A tick that moved to a reused row fails here.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(((ToggleButton) list.getChildAt(i).findViewById(R.id.tbProduct)).isChecked());
        }
        AppDriver.tap(seller, "Apply discount (1)");
        // Only product 1 gains StoreDiscountId "1", and the last copy, 21, has none.
        assertEquals("1", server.state.products.get("1").get("StoreDiscountId").getAsString());
        assertFalse(server.state.products.get("21").has("StoreDiscountId"));
    }

    @Test
    public void removedDiscountRestoresThePrice() throws Exception {
        SellerDashboardActivity seller = eidSweets();
        AppDriver.tap(seller, "Remove discount");
        AppDriver.tap(seller, "Date cookies");
        AppDriver.tap(seller, "Remove discount (1)");
        assertEquals("Discount removed from the products", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.texts(seller).contains("Date cookies"));
        // After removal the page no longer lists Date cookies, and buyers see product 2 at 35.0.
        assertEquals(35.0, buyerView("2").get("ActualPrice").getAsDouble(), 0);
    }

    @Test
    public void expiredDiscountCannotBeApplied() throws Exception {
        // A past end date makes the discount expired, so Apply is refused with a toast and the
        // page still reads "Applied on 1 products".
        server.state.discounts.get("1").addProperty("stoDisToDate", "2020-12-31");
        SellerDashboardActivity seller = eidSweets();
        AppDriver.tap(seller, "Apply discount");
        assertEquals("Expired discount cannot be applied", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.texts(seller).contains("Applied on 1 products"));
    }
}
