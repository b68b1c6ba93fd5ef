/*
 * Tests the discount form reached from the discount tab. newDiscount fills in a name, a type and a
 * value and saves, and the tests check the toast, the list and how many discounts the server
 * holds, which starts at 3. The form itself refuses a percentage over 100, while an amount larger
 * than the price of a covered product is refused with a toast.
 */
package ae.symeria.fragments.product.discounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.SymeriaEditText;
import apistub.ApiStubServer;

import static ae.symeria.fragments.product.SellerProductListFragmentTest.click;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.screen;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.sellerOn;
import static ae.symeria.fragments.product.SellerProductListFragmentTest.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Adding and editing a discount, and the limits the form and the server put on its value. */
@RunWith(RobolectricTestRunner.class)
public class AddDiscountFragmentTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = AppDriver.freshServer();
    }

    /**
     * The form's fields are SymeriaEditText, and their inner EditText, reached through
     * getEditText, carries the error message.
     */
    private static SymeriaEditText field(SellerDashboardActivity seller, int id) {
        return screen(seller).findViewById(id);
    }

    /** Opens the add form from the discount list and fills in a name, a type and a value. */
    private static SellerDashboardActivity newDiscount(String name, String type, String value) throws Exception {
        SellerDashboardActivity seller = sellerOn(R.id.navigation_discount);
        AppDriver.tap(seller, "Add discount");
        field(seller, R.id.etDiscountName).setText(name);
        // The type is picked in a dialog that the Discount type field opens.
        AppDriver.tap(seller, "Discount type");
        tapInDialog(type);
        field(seller, R.id.etDiscountValue).setText(value);
        AppDriver.tap(seller, "Save");
        return seller;
    }

    @Test
    public void newPercentageDiscountIsListed() throws Exception {
        SellerDashboardActivity seller = newDiscount("Summer", "Percentage", "15");
        assertEquals("Discount added", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.texts(seller).contains("Summer"));
        // A value of 15 is listed with two decimals, as "15.00% off", and the server's count rises
        // from 3 to 4.
        assertTrue(AppDriver.texts(seller).contains("15.00% off"));
        assertEquals(4, server.state.discounts.size());
    }

    @Test
    public void percentageAbove100IsRefused() throws Exception {
        SellerDashboardActivity seller = newDiscount("Summer", "Percentage", "150");
        // A value of 150 is caught on the form: the error sits on the value field and the server
        // still holds 3 discounts.
        assertEquals("Can not be more than 100 percent", field(seller, R.id.etDiscountValue).getEditText().getError().toString());
        assertEquals(3, server.state.discounts.size());
    }

    @Test
    public void amountAboveTheLowestPriceOfItsProductsIsRefused() throws Exception {
        SellerDashboardActivity seller = sellerOn(R.id.navigation_discount);
        AppDriver.tap(seller, "Eid sweets");
        AppDriver.tap(seller, "Update discount");
        // The type field of the Eid sweets discount reads Percentage, and tapping it opens the
        // dialog to switch to Amount.
        AppDriver.tap(seller, "Percentage");
        tapInDialog("Amount");
        field(seller, R.id.etDiscountValue).setText("40");
        click(screen(seller).findViewById(R.id.btnSaveDiscount));
        // An amount of 40 is more than the price of a product this discount covers, so the save is
        // refused with a toast.
        assertEquals("The discount is greater than the price of a product it applies to", ShadowToast.getTextOfLatestToast());
        // stoDisType is still "2" afterwards, which shows that the refused save changed nothing.
        assertEquals("2", server.state.discounts.get("1").get("stoDisType").getAsString());
    }
}
