/*
 * Follows the Sales tab to the payout of SY-1001, checks its breakdown line by line, and then
 * opens the order behind it. The test signs in with the seeded credentials and launches the
 * dashboard itself, and the year has to be switched before the older order is listed.
 */
package ae.symeria.fragments.orders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

import ae.symeria.AppDriver;
import ae.symeria.seller.SellerSession;
import ae.symeria.seller.activities.SellerDashboardActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The payout of SY-1001 (cash on delivery, marketplace delivery, delivered 03-05-2024) from the Sales tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SellerPaymentDetailFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.freshServer();
        SellerSession.signIn("seller@example.com", "seller123");
    }

    @Test
    public void payoutBreakdownAndTheOrderBehindIt() {
        SellerDashboardActivity seller = AppDriver.launch(SellerDashboardActivity.class);
        assertTrue(AppDriver.tap(seller, "Sales"));
        // The year selector is labelled with the current year, so its label is built from today's
        // date before 2024 is chosen in the dialog.
        assertTrue(AppDriver.tap(seller, "year " + LocalDate.now().getYear()));
        SellerSession.tapInDialog("2024");
        assertTrue(AppDriver.tap(seller, "SY-1001"));

        List<String> shown = AppDriver.texts(seller);
        assertTrue(shown.containsAll(List.of("Transferred", "10 May 2024", "Transferred to the shop's bank account")));
        // The slice runs from "Order total" to indexOf("Your share") + 2. subList's end is
        // exclusive, so +2 includes both the label and the value after it, "AED 114.00".
        assertEquals(List.of("Order total", "AED 136.00", "Product value", "AED 120.00", "Marketplace commission", "- AED 12.00",
                        "Card payment charges", "- AED 0.00", "Delivery charges", "- AED 10.00", "Cash on delivery charges", "- AED 0.00",
                        "Your share", "AED 114.00"),
                shown.subList(shown.indexOf("Order total"), shown.indexOf("Your share") + 2));

        // Tapping the order number on the payout page opens the order's own detail.
        assertTrue(AppDriver.tap(seller, "SY-1001"));
        assertTrue(AppDriver.texts(seller).containsAll(List.of("Order No: SY-1001", "Delivered", "Medjool dates 1kg")));
    }
}
