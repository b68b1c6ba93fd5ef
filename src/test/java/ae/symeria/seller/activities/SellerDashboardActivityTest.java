/*
 * Checks switching between the buyer and seller sides from the drawer for the seeded seller with a
 * shop. The activity each drawer button starts is taken with AppDriver.next, and AppUtils.isSeller
 * tells which side the app is on after each switch.
 */
package ae.symeria.seller.activities;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ae.symeria.AppDriver;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.util.AppUtils;

import static ae.symeria.seller.SellerSession.openDrawer;
import static ae.symeria.seller.SellerSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Switching sides from the drawer, "Start selling" on the buyer side and "Start buying" on the seller side. */
@RunWith(RobolectricTestRunner.class)
public class SellerDashboardActivityTest {

    @Test
    public void aSellerWithAShopSwitchesToSellingAndBackToBuying() throws Exception {
        // Only the reset matters here; the returned server is not kept because every check is made
        // on screens and AppUtils.
        AppDriver.freshServer();
        signIn("seller@example.com", "seller123");
        BuyerDashBoardActivity buyerHome = AppDriver.launch(BuyerDashBoardActivity.class);
        openDrawer(buyerHome);
        AppDriver.tap(buyerHome, "Start selling");

        Activity sellerHome = AppDriver.next(buyerHome);
        assertEquals(SellerDashboardActivity.class, sellerHome.getClass());
        assertTrue(AppUtils.isSeller());
        openDrawer((SellerDashboardActivity) sellerHome);
        AppDriver.tap(sellerHome, "Start buying");
        assertEquals(BuyerDashBoardActivity.class, AppDriver.next(sellerHome).getClass());
        assertFalse(AppUtils.isSeller());
    }
}
