/*
 * Checks the seller's shop page and editing the shop from it. setUp signs the seeded seller in on
 * a fresh server and presses the toolbar end button of the fragment in the container, which opens
 * the shop page. The first test looks for the seeded shop's details among all shown texts. The
 * second edits the name through the open-shop wizard and expects the new name on server shop 1 and
 * on the page.
 */
package ae.symeria.fragments.shop;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.fragments.newshop.OpenShopBaseFragment;
import ae.symeria.seller.SellerSession;
import ae.symeria.seller.activities.SellerDashboardActivity;
import apistub.ApiStubServer;

import static ae.symeria.seller.SellerSession.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The seller's own shop page, opened from the dashboard's shop icon; editing the shop from it. */
@RunWith(RobolectricTestRunner.class)
public class ShopDisplayFragmentTest {

    private ApiStubServer server;
    private SellerDashboardActivity home;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.freshServer();
        home = SellerSession.sellerHome();
        current(home, R.id.container).getView().findViewById(R.id.btnToolbarEnd).performClick();
        AppDriver.settle();
    }

    @Test
    public void theShopIconShowsTheSellersShopPage() {
        assertTrue(current(home, R.id.container) instanceof ShopDisplayFragment);
        List<String> texts = AppDriver.texts(home);
        // containsAll ignores order, so this checks only that each detail is present somewhere on
        // screen.
        assertTrue(texts.containsAll(List.of("Date Palace", "Food", "http://127.0.0.1:18080/date-palace", "Shop open",
                "Dates and sweets", "Everyday", "24 hours", "L-1001", "Medjool dates 1kg")));
    }

    @Test
    public void editingTheShopSavesTheNewNameAndShowsTheShopAgain() {
        AppDriver.tap(home, "Edit");
        OpenShopBaseFragment wizard = (OpenShopBaseFragment) current(home, R.id.container);
        // The name field lives in the wizard's first child fragment and is prefilled with the
        // current name.
        EditText name = wizard.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.etShopName);
        assertEquals("Date Palace", name.getText().toString());
        name.setText("Date Palace Deira");
        AppDriver.tap(home, "Save");

        assertEquals("Date Palace Deira", server.state.shops.get("1").get("NameEn").getAsString());
        // After saving, the container holds the shop page again rather than the wizard.
        assertTrue(current(home, R.id.container) instanceof ShopDisplayFragment);
        assertTrue(AppDriver.texts(home).contains("Date Palace Deira"));
    }
}
