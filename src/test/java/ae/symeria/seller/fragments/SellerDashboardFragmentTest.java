/*
 * Signs the seeded seller in on a fresh server and checks the dashboard summary: the pending
 * orders counter, total sales and the latest orders list.
 */
package ae.symeria.seller.fragments;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.seller.SellerSession;
import ae.symeria.seller.activities.SellerDashboardActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The seller dashboard's summary, from merchant/Dashboard/Summary. */
@RunWith(RobolectricTestRunner.class)
public class SellerDashboardFragmentTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    @Test
    public void theSellerSeesTheShopsOrderCountersSalesAndLatestOrders() throws Exception {
        SellerDashboardActivity home = SellerSession.sellerHome();

        List<String> texts = AppDriver.texts(home);
        // The counter's value is taken as the text collected right after its label, so this relies
        // on that order in the texts list.
        assertEquals("1", texts.get(texts.indexOf("Orders pending") + 1));
        assertEquals("AED 136.00", ((TextView) home.findViewById(R.id.tvTotalSales)).getText().toString());
        assertTrue(texts.containsAll(List.of("Latest orders", "Order No: SY-1002", "Bea Buyer", "Received")));
    }
}
