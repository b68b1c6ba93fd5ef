/*
 * Sets the shop's status on a fresh server and reads the result from shop 1 in the server state.
 * setUp opens the status screen by calling the dashboard's shopStatusFragment directly, not
 * through the drawer. Status 1 is the seeded state, shown with Shop open checked.
 */
package ae.symeria.fragments.shop;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.seller.SellerSession;
import ae.symeria.seller.activities.SellerDashboardActivity;
import apistub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Setting the shop's status from the seller drawer's Shop status. */
@RunWith(RobolectricTestRunner.class)
public class ShopStatusFragmentTest {

    private ApiStubServer server;
    private SellerDashboardActivity home;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.freshServer();
        home = SellerSession.sellerHome();
        home.shopStatusFragment();
        AppDriver.settle();
    }

    @Test
    public void anOverloadedShopStopsTakingOrders() {
        assertTrue(((android.widget.RadioButton) home.findViewById(R.id.rbShopOpen)).isChecked());
        AppDriver.tap(home, "Overloaded");
        AppDriver.tap(home, "Stop taking orders");
        AppDriver.tap(home, "Save");

        // Overloaded is saved as StoreStatusId 2, with checkout disabled and orders refused.
        assertEquals(2, server.state.shops.get("1").get("StoreStatusId").getAsInt());
        assertTrue(server.state.shops.get("1").get("CheckoutDisable").getAsBoolean());
        assertFalse(server.state.shops.get("1").get("IsAcceptOrder").getAsBoolean());
    }

    @Test
    public void aHolidayNeedsItsDates() {
        AppDriver.tap(home, "On holiday");
        AppDriver.tap(home, "Save");

        // The missing from-date shows the required error, and nothing is saved, so the status
        // stays at 1.
        assertEquals(getString(R.string.required), ((EditText) home.findViewById(R.id.etFromDate)).getError().toString());
        assertEquals(1, server.state.shops.get("1").get("StoreStatusId").getAsInt());
    }

    /**
     * Resolves a string resource through the activity, so the expected error text matches the
     * app's resources.
     */
    private String getString(int id) {
        return home.getString(id);
    }
}
