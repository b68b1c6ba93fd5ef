/*
 * Checks that a shop entry switched to customer pickup shows its items, the pickup contact, the
 * payment mode, the amount and the shop's address. It also checks that "View on map" hands a geo
 * intent to another app. The stub server's state is edited before the order screen opens, so the
 * screen loads the changed entry.
 */
package ae.symeria.fragments.buyerorder;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ae.symeria.AppDriver;
import ae.symeria.buyer.BuyerDashBoardActivity;
import apistub.ApiState;

import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.openOrder;
import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One shop's part of an order, its pickup address and the shop on the map. */
@RunWith(RobolectricTestRunner.class)
public class BuyerOrderShopDetailFragmentTest {

    /**
     * Mutable data behind the stub server; a fresh copy is taken before each test.
     */
    private ApiState state;

    @Before
    public void setUp() {
        state = AppDriver.freshServer().state;
    }

    @Test
    public void aPickupShowsTheShopsAddressAndOpensItOnTheMap() throws Exception {
        // The first shop entry of order "2" (listed as SY-1002) is edited before openOrder runs,
        // so the fetched order already has the pickup type and a zero delivery charge.
        JsonObject pickup = state.orders.get("2").getAsJsonArray("Shops").get(0).getAsJsonObject();
        pickup.addProperty("DeliveryType", 2);
        pickup.addProperty("DelCharges", 0);
        BuyerDashBoardActivity home = openOrder("Active", "SY-1002");

        AppDriver.tap(home, "Date Palace");
        AppDriver.tap(home, "Shipping details");

        List<String> shown = screen(home);
        assertTrue(shown.containsAll(List.of("Date cookies", "Pick up address contact", "Cash on delivery", "AED 29.40")));
        // The address is only checked as a substring, because the line that shows it may carry
        // more text around the centre's name.
        assertTrue(shown.stream().anyMatch(text -> text.contains("Al Ghurair Centre")));
        AppDriver.tap(home, "View on map");
        Intent map = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The same coordinates appear twice, once as the geo point and once as the q query, so a
        // map app centres on the shop and drops a pin there.
        assertEquals("geo:25.2669,55.3171?q=25.2669,55.3171", map.getDataString());
    }
}
