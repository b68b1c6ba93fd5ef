/*
 * Signs in the seeded buyer, taps the drawer's Start selling row and accepts the dialog with Yes.
 * It then checks both sides of the switch: the server now records the user with UserType 1, and
 * the activity's next started intent targets OpenShopActivity with the CREATE_SHOP extra set.
 * Sign-in happens before the dashboard launches, so the home starts as a signed-in buyer.
 */
package ae.symeria.dialogues;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ae.cyneNix.constants.AppConstants;
import ae.symeria.AppDriver;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.seller.activities.OpenShopActivity;
import apistub.ApiStubServer;

import static ae.symeria.seller.SellerSession.openDrawer;
import static ae.symeria.seller.SellerSession.signIn;
import static ae.symeria.seller.SellerSession.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A buyer's "Start selling" in the drawer, answered with the becoming-a-seller dialog. */
@RunWith(RobolectricTestRunner.class)
public class UserMigrationDialogTest {

    @Test
    public void aBuyerWhoStartsSellingBecomesASellerAndOpensShopCreation() throws Exception {
        ApiStubServer server = AppDriver.freshServer();
        signIn("buyer@example.com", "buyer123");
        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        openDrawer(home);
        AppDriver.tap(home, "Start selling");
        tapInDialog("Yes");

        // The value is read from the server's user map, so this proves the change reached the
        // server and not only local data.
        assertEquals(1, server.state.users.get("1").get("UserType").getAsInt());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OpenShopActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to false when absent, so the assertion fails if the intent carries no
        // CREATE_SHOP flag at all.
        assertTrue(next.getBooleanExtra(AppConstants.PrefConstants.CREATE_SHOP, false));
    }
}
