/*
 * Checks the filters on the seller's order list against the seeded orders: a status chosen in a
 * dialog and then cleared, a From date set in the platform date picker, and a search on the order
 * number. setUp opens the Order tab on a new server, so each test starts with both SY-1002 and
 * SY-1001 listed. shown reads the visible texts again after every step.
 */
package ae.symeria.fragments.orders;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.seller.SellerSession;
import ae.symeria.seller.activities.SellerDashboardActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The seed seller's order list (SY-1002 received on 10-06-2024, SY-1001 delivered) and its filters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SellerOrderFragmentTest {
    private SellerDashboardActivity seller;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshServer();
        seller = SellerSession.sellerHome();
        // Every test begins on the order list, so the tab tap must succeed here.
        assertTrue(AppDriver.tap(seller, "Order"));
    }

    private List<String> shown() {
        return AppDriver.texts(seller);
    }

    @Test
    public void filterByStatusAndClear() {
        assertTrue(shown().containsAll(List.of("Order No: SY-1002", "Order No: SY-1001")));
        assertTrue(AppDriver.tap(seller, "ALL ORDERS"));
        // Choosing Delivered keeps only SY-1001 on the list, and Clear below brings both orders
        // back.
        SellerSession.tapInDialog("Delivered");
        assertTrue(shown().contains("Order No: SY-1001"));
        assertFalse(shown().contains("Order No: SY-1002"));

        assertTrue(AppDriver.tap(seller, "Clear"));
        assertTrue(shown().containsAll(List.of("Order No: SY-1002", "Order No: SY-1001")));
    }

    @Test
    public void fromDateLeavesOutOlderOrders() {
        assertTrue(AppDriver.tap(seller, "From"));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 5 is June. The picked day then appears in
        // day-month-year form, and the list keeps SY-1002 while dropping the older SY-1001.
        picker.updateDate(2024, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertTrue(shown().contains("01-06-2024"));
        assertTrue(shown().contains("Order No: SY-1002"));
        assertFalse(shown().contains("Order No: SY-1001"));
    }

    @Test
    public void searchNarrowsByOrderNumber() {
        ((EditText) seller.findViewById(R.id.etSearch)).setText("1001");
        // Settling lets the search text typed into etSearch take effect before the list is read.
        AppDriver.settle();
        assertTrue(shown().contains("Order No: SY-1001"));
        assertFalse(shown().contains("Order No: SY-1002"));
    }
}
