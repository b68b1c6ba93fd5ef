/*
 * Signs in a buyer and walks the three child steps of the open-shop wizard that OpenShopActivity
 * hosts. The steps cover shop details and pictures, address and delivery options, and bank details
 * with an IBAN check. The full run must start the seller dashboard, and the stub server must hold
 * a new shop owned by that user, who becomes a seller. Two shorter tests stop at a refused field:
 * a shop URL already in use, and an IBAN whose check fails.
 */
package ae.symeria.fragments.newshop;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.seller.activities.OpenShopActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.LocalDataStore;
import ae.symeria.util.SymeriaHtmlTextView;
import apistub.ApiStubServer;
import com.google.gson.JsonObject;

import static ae.symeria.seller.SellerSession.current;
import static ae.symeria.seller.SellerSession.pickImage;
import static ae.symeria.seller.SellerSession.signIn;
import static ae.symeria.seller.SellerSession.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The three-step open-shop wizard in OpenShopActivity; editing a shop is tested in ShopDisplayFragmentTest. */
@RunWith(RobolectricTestRunner.class)
public class OpenShopBaseFragmentTest {

    /**
     * The stub server, kept to read back the shop and user records the wizard creates.
     */
    private ApiStubServer server;
    private OpenShopActivity screen;
    /**
     * The wizard fragment; its child fragments are the steps, and its pager tracks the current
     * step.
     */
    private OpenShopBaseFragment wizard;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.freshServer();
        signIn("buyer@example.com", "buyer123");
        screen = AppDriver.launch(OpenShopActivity.class);
        wizard = (OpenShopBaseFragment) current(screen, R.id.container);
    }

    private View step(int index) {
        // Steps are looked up by position in the child fragment list, so this relies on that list
        // being in step order. A step has a view only once it has been created.
        Fragment step = wizard.getChildFragmentManager().getFragments().get(index);
        return step.getView();
    }

    private void pick(View view, String choice) {
        // Opens a field's choice dialog, waits for it to appear, then taps the option with the
        // given text.
        view.performClick();
        AppDriver.settle();
        tapInDialog(choice);
    }

    private void fillStepOne(String shopUrl) throws Exception {
        // Each of the three pictures is added the same way: tap its label, choose Gallery, then
        // let pickImage deliver an image result.
        for (String picture : new String[]{"Shop logo", "Emirates ID front", "Emirates ID back"}) {
            AppDriver.tap(screen, picture);
            tapInDialog("Gallery");
            pickImage(screen);
        }
        View one = step(0);
        pick(one.findViewById(R.id.etCategory), "Fashion");
        ((EditText) one.findViewById(R.id.etShopName)).setText("Oud Corner");
        ((SymeriaHtmlTextView) one.findViewById(R.id.etShopDescription)).setHtmlText("Oud and perfumes");
        ((EditText) one.findViewById(R.id.etShopUrl)).append(shopUrl);
        one.findViewById(R.id.btnNext).performClick();
        AppDriver.settle();
    }

    @Test
    public void aBuyerOpensAShopAndBecomesItsSeller() throws Exception {
        fillStepOne("oud-corner");
        View two = step(1);
        pick(two.findViewById(R.id.etCountry), "United Arab Emirates");
        pick(two.findViewById(R.id.etRegion), "Dubai");
        pick(two.findViewById(R.id.etArea), "Deira");
        ((EditText) two.findViewById(R.id.etBuilding)).setText("Gold Tower");
        ((EditText) two.findViewById(R.id.etStreet)).setText("12");
        ((EditText) two.findViewById(R.id.etApartment)).setText("Shop 4");
        AppDriver.tap(screen, "Marketplace courier");
        AppDriver.tap(screen, "Customer pickup");
        two.findViewById(R.id.btnNext).performClick();
        AppDriver.settle();
        View three = step(2);
        ((EditText) three.findViewById(R.id.etIban)).setText("AE490351111222233334444");
        // Validate checks the IBAN with the server and fills in the bank name the server returns
        // for it.
        AppDriver.tap(screen, "Validate");
        assertEquals("First Abu Dhabi Bank", ((EditText) three.findViewById(R.id.etBankName)).getText().toString());
        three.findViewById(R.id.cbAgreement).performClick();
        three.findViewById(R.id.btnNext).performClick();
        AppDriver.settle();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SellerDashboardActivity.class.getName(), started.getComponent().getClassName());
        // The new store id is read from the user data saved on the device and used to look up the
        // shop the server created.
        String storeId = LocalDataStore.getUserData().getStoreID();
        JsonObject shop = server.state.shops.get(storeId);
        assertEquals("oud-corner", shop.get("UniqueNameEn").getAsString());
        assertEquals("1", shop.get("OwnerId").getAsString());
        // User 1, the signed-in buyer, now owns the shop, and UserType 1 is what the server holds
        // for that user after the wizard.
        assertEquals(1, server.state.users.get("1").get("UserType").getAsInt());
        assertEquals("AE490351111222233334444", shop.getAsJsonObject("Bank").get("IBANNo").getAsString());
    }

    @Test
    public void aShopUrlAnotherShopHoldsIsRefused() throws Exception {
        // "Date-Palace" is a URL already held by the seeded shop, so step one must refuse it.
        fillStepOne("Date-Palace");
        EditText url = step(0).findViewById(R.id.etShopUrl);
        assertEquals("This shop URL is already taken", url.getError().toString());
        // The pager must stay on the first step (index 0) after the refusal.
        assertEquals(0, wizard.vpChildContainer.getCurrentItem());
    }

    @Test
    public void anIbanFailingItsCheckIsRefused() throws Exception {
        // Jumps straight to the third step, so the IBAN check runs without filling the earlier
        // steps.
        wizard.openThirdChildFragment();
        ((EditText) step(2).findViewById(R.id.etIban)).setText("AE490351111222233334445");
        AppDriver.tap(screen, "Validate");
        assertEquals("This IBAN is not valid", ShadowToast.getTextOfLatestToast());
        // A failed check leaves the bank name empty, so no bank is filled in for an IBAN that was
        // refused.
        assertEquals("", ((EditText) step(2).findViewById(R.id.etBankName)).getText().toString());
    }
}
