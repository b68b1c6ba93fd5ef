/*
 * Drives the seller dashboard's discount tab against a fresh API stub server. It checks which
 * discounts are listed, deletes the first row through its confirmation dialog, then reads the
 * server's discount map and the product as a buyer sees it. The navigation, click and dialog
 * helpers come from SellerProductListFragmentTest.
 */
package ae.symeria.fragments.product.discounts;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.seller.activities.SellerDashboardActivity;
import apistub.ApiStubServer;

import static ae.symeria.fragments.product.SellerProductListFragmentTest.buyerView;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.click;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.screen;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.sellerOn;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shop's discounts, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class DiscountListFragmentTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = AppDriver.freshServer();
    }

    @Test
    public void discountTabListsTheShopsDiscountsAndDeletesOne() throws Exception {
        SellerDashboardActivity seller = sellerOn(R.id.navigation_discount);
        assertTrue(AppDriver.texts(seller).contains("Eid sweets"));
        assertTrue(AppDriver.texts(seller).contains("20.00% off"));
        // Abaya week must not be listed here, so the tab shows only some of the seeded discounts.
        assertFalse(AppDriver.texts(seller).contains("Abaya week"));

        RecyclerView discounts = screen(seller).findViewById(R.id.rvDiscount);
        // Row 0 is the first discount laid out, Eid sweets here; its delete button only opens the
        // confirmation, and the removal happens on the dialog's button.
        click(discounts.getChildAt(0).findViewById(R.id.btnDelete));
        tapInDialog("Yes remove discount");
        assertFalse(AppDriver.texts(seller).contains("Eid sweets"));
        assertFalse(server.state.discounts.containsKey("1"));
        // With discount 1 gone, product 2 as a buyer sees it must cost exactly 35.0, with zero
        // tolerance.
        assertEquals(35.0, buyerView("2").get("ActualPrice").getAsDouble(), 0);
    }
}
