/*
 * Checks the buyer's address list against the server's address map: making the second address the
 * default, deleting with confirmation, and editing. setUp adds a Work address as id "2", a copy of
 * address "1" with its own id, type, city, area and IsActive false, then opens the My address row.
 * titles reads the address titles from the laid-out rows in order, and tapInRow clicks a button
 * inside a given row and settles.
 */
package ae.symeria.fragments.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import apistub.ApiStubServer;

import static ae.symeria.seller.SellerSession.current;
import static ae.symeria.seller.SellerSession.tapInDialog;
import static ae.velvelio.fragments.profile.ProfileV1FragmentTest.buyerHome;
import static ae.velvelio.fragments.profile.ProfileV1FragmentTest.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The buyer's addresses, from the profile tab's My address row: default, delete, edit (on a tall screen, so both rows show). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class MyAddressFragmentTest {

    private ApiStubServer server;
    private BuyerDashBoardActivity home;

    /** A fresh stand-in where the buyer also has a Work address in Abu Dhabi, not the default. */
    @Before
    public void setUp() throws Exception {
        server = AppDriver.freshServer();
        // The copy must be deep so the changes below do not alter address 1.
        JsonObject work = server.state.addresses.get("1").deepCopy();
        work.addProperty("CusAddId", "2");
        work.addProperty("AddressType", "Work");
        work.addProperty("CityId", "2");
        work.addProperty("Area", "2");
        // IsActive false keeps Work from being the default, and the default test expects this flag
        // to flip to true while address 1's flag turns false.
        work.addProperty("IsActive", false);
        server.state.addresses.put("2", work);
        home = buyerHome();
        openRow(home, "My address");
    }

    private RecyclerView list() {
        // The list is looked up again on each call, since the fragment in the container can change
        // after an action.
        return current(home, R.id.container).getView().findViewById(R.id.recyclerView);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // getChildCount counts only laid-out rows, so titles sees both addresses only because the
        // tall screen fits them.
        for (int i = 0; i < list().getChildCount(); i++) {
            titles.add(((TextView) list().getChildAt(i).findViewById(R.id.tvAddressTitle)).getText().toString());
        }
        return titles;
    }

    private void tapInRow(int row, int button) {
        // row is a child index, not an adapter position. With two rows, 0 is the top one (Home
        // after setUp) and 1 the bottom one (Work).
        list().getChildAt(row).findViewById(button).performClick();
        AppDriver.settle();
    }

    @Test
    public void makingTheWorkAddressTheDefaultMovesItToTheTop() {
        assertEquals(Arrays.asList("Home", "Work"), titles());
        AppDriver.tap(home, "Make default");

        assertTrue(server.state.addresses.get("2").get("IsActive").getAsBoolean());
        assertFalse(server.state.addresses.get("1").get("IsActive").getAsBoolean());
        // The order flips to Work, Home, so the new default is shown at the top after the change.
        assertEquals(Arrays.asList("Work", "Home"), titles());
    }

    @Test
    public void anAddressIsDeletedOnlyOnceTheBuyerConfirms() {
        tapInRow(1, R.id.btnDelete);
        // Cancel must leave both addresses on the server before the second delete is confirmed
        // with Yes.
        tapInDialog("Cancel");
        assertEquals(2, server.state.addresses.size());
        tapInRow(1, R.id.btnDelete);
        tapInDialog("Yes");

        // Only key 1 remains, so the deleted entry was Work, the row at index 1.
        assertEquals(Arrays.asList("1"), new ArrayList<>(server.state.addresses.keySet()));
        assertEquals(Arrays.asList("Home"), titles());
    }

    @Test
    public void editingAnAddressSavesTheChangeOnTheSameAddress() {
        tapInRow(0, R.id.btnEdit);
        View form = current(home, R.id.container).getView();
        ((EditText) form.findViewById(R.id.etStreet)).setText("Baniyas Road");
        form.findViewById(R.id.btnSaveAddress).performClick();
        AppDriver.settle();

        assertEquals(2, server.state.addresses.size());
        assertEquals("Baniyas Road", server.state.addresses.get("1").get("StreetNumber").getAsString());
        // CityId staying 1 shows the save updated address 1 in place and kept its other fields.
        assertEquals("1", server.state.addresses.get("1").get("CityId").getAsString());
    }
}
