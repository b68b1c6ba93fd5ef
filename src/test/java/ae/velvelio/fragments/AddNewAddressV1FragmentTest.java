/*
 * Tests the add-address form reached from the profile tab, run against a stub server whose
 * addresses map is read back to see what was saved. Setup opens the form and fills every field
 * through the real views, picking the emirate before the area from their dialogs. The tests then
 * pick a place on the map, enter a new phone that needs a one-time code, recreate the activity
 * while the map is open, or clear a required field. Each ends by checking the stored address or
 * the field error.
 */
package ae.velvelio.fragments;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.dialogues.AutoCompleteMapFragment;
import apistub.ApiStubServer;

import static ae.symeria.seller.SellerSession.current;
import static ae.symeria.seller.SellerSession.tapInDialog;
import static ae.velvelio.fragments.profile.ProfileV1FragmentTest.buyerHome;
import static ae.velvelio.fragments.profile.ProfileV1FragmentTest.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Adding an address, with its place on the map, from the profile tab's Add new address row. */
@RunWith(RobolectricTestRunner.class)
public class AddNewAddressV1FragmentTest {

    /**
     * Stub server holding the saved addresses and the one-time codes it issued.
     */
    private ApiStubServer server;
    private BuyerDashBoardActivity home;
    /**
     * Root view of the form fragment, set in setUp and used by every field lookup.
     */
    private View form;

    /** Opens the form and fills it for an office in Al Reem, Abu Dhabi; the phone is the account's own. */
    @Before
    public void setUp() throws Exception {
        server = AppDriver.freshServer();
        home = buyerHome();
        openRow(home, "Add new address");
        // The fragment now shown in the container is the form; its view is kept for field access.
        form = current(home, R.id.container).getView();
        text(R.id.etAddressName, "Office");
        // The emirate field opens a picker dialog instead of taking typed text, so it is clicked
        // and the choice tapped.
        form.findViewById(R.id.etEmirates).performClick();
        AppDriver.settle();
        tapInDialog("Abu Dhabi");
        // The area is picked after the emirate, in the order a user would.
        form.findViewById(R.id.etArea).performClick();
        AppDriver.settle();
        tapInDialog("Al Reem");
        text(R.id.etStreet, "Corniche Road");
        text(R.id.etVillaName, "Sky Tower");
        text(R.id.etVillaNum, "1204");
    }

    private void text(int field, String value) {
        ((EditText) form.findViewById(field)).setText(value);
    }

    /** The buyer's address saved with this name, or null. */
    private JsonObject saved(String name) {
        // Scans every stored address and returns the first whose AddressType equals the name, so
        // duplicates resolve to whichever the map yields first.
        for (JsonObject address : server.state.addresses.values()) {
            if (name.equals(address.get("AddressType").getAsString())) {
                return address;
            }
        }
        return null;
    }

    @Test
    public void anAddressWithTheAccountsNumberIsSavedAtOnce() {
        form.findViewById(R.id.etLocation).performClick();
        AppDriver.settle();
        // The map is a child fragment of the form, found by AutoCompleteMapFragment.TAG.
        View map = current(home, R.id.container).getChildFragmentManager().findFragmentByTag(AutoCompleteMapFragment.TAG).getView();
        ((EditText) map.findViewById(R.id.etSearch)).setText("Reem Island");
        // Confirms the searched place, which fills the location the save sends.
        map.findViewById(R.id.tvUpdate).performClick();
        AppDriver.settle();
        AppDriver.tap(home, "Save address");

        JsonObject office = saved("Office");
        assertEquals("1", office.get("UserId").getAsString());
        assertEquals("2", office.get("CityId").getAsString());
        assertEquals("2", office.get("Area").getAsString());
        assertEquals("+971-501111111", office.get("ContactNumber").getAsString());
        assertEquals("Sky Tower", office.get("Building").getAsString());
        assertEquals("Reem Island", office.get("LocationName").getAsString());
    }

    @Test
    public void aNewNumberIsVerifiedByCodeBeforeTheAddressIsSaved() {
        // Entering a number that is not the account's own: the digits "2345678" become
        // "+971-502345678" in the stored record and the code map.
        text(R.id.etPhone, "2345678");
        AppDriver.tap(home, "Save address");
        // Nothing is saved until the code is confirmed.
        assertNull(saved("Office"));
        Dialog otp = ((DialogFragment) current(home, R.id.container).getChildFragmentManager()
                .findFragmentByTag("ProductDeliverAddressDialog")).getDialog();
        ((EditText) ((ViewGroup) otp.findViewById(R.id.otpTextView)).getChildAt(0)).setText(server.state.otps.get("+971-502345678"));
        AppDriver.settle();

        // Once the code matches, the address is stored with the new number.
        assertEquals("+971-502345678", saved("Office").get("ContactNumber").getAsString());
    }

    /** The system re-creates the map after a rotation, which takes the buyer home; the form opens the map again. */
    @Test
    public void aRotationWithTheMapOpenLeavesTheAppWorking() {
        // A separate controller so the activity can be recreated with the map open.
        ActivityController<BuyerDashBoardActivity> screen = Robolectric.buildActivity(BuyerDashBoardActivity.class).setup();
        AppDriver.settle();
        openRow(screen.get(), "Add new address");
        current(screen.get(), R.id.container).getView().findViewById(R.id.etLocation).performClick();
        AppDriver.settle();
        // Recreates the activity while the map fragment is showing.
        screen.recreate();
        AppDriver.settle();
        openRow(screen.get(), "Add new address");
        Fragment again = current(screen.get(), R.id.container);
        // The form opened after recreation must still open the map.
        again.getView().findViewById(R.id.etLocation).performClick();
        AppDriver.settle();
        assertNotNull(again.getChildFragmentManager().findFragmentByTag(AutoCompleteMapFragment.TAG).getView());
    }

    @Test
    public void anEmptyRequiredFieldStopsTheSave() {
        // Clearing one required field is enough to block the save.
        text(R.id.etVillaNum, "");
        AppDriver.tap(home, "Save address");

        // The error is set on the empty field itself.
        assertEquals("This field is required", ((EditText) form.findViewById(R.id.etVillaNum)).getError().toString());
        assertNull(saved("Office"));
    }
}
