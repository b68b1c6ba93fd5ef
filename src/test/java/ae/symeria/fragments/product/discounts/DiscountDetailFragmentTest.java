package ae.symeria.fragments.product.discounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        assertEquals(48.0, buyerView("1").get("ActualPrice").getAsDouble(), 0);
    }

    @Test
    public void removedDiscountRestoresThePrice() throws Exception {
        SellerDashboardActivity seller = eidSweets();
        AppDriver.tap(seller, "Remove discount");
        AppDriver.tap(seller, "Date cookies");
        AppDriver.tap(seller, "Remove discount (1)");
        assertEquals("Discount removed from the products", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.texts(seller).contains("Date cookies"));
        assertEquals(35.0, buyerView("2").get("ActualPrice").getAsDouble(), 0);
    }

    @Test
    public void expiredDiscountCannotBeApplied() throws Exception {
        server.state.discounts.get("1").addProperty("stoDisToDate", "2020-12-31");
        SellerDashboardActivity seller = eidSweets();
        AppDriver.tap(seller, "Apply discount");
        assertEquals("Expired discount cannot be applied", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.texts(seller).contains("Applied on 1 products"));
    }
}
