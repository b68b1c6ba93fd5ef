/*
 * Checks the profile's Change password form against the password the server stores. change fills
 * the old, new and confirm fields, clicks the button and settles, then returns the dashboard for
 * the asserts. One test expects the stored password replaced, a confirmation toast and a return to
 * ProfileV1Fragment. The other expects a refusal toast, the old password kept and the form still
 * in R.id.container.
 */
package ae.symeria.fragments;

import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.velvelio.fragments.profile.ProfileV1Fragment;
import apistub.ApiStubServer;

import static ae.symeria.seller.SellerSession.current;
import static ae.velvelio.fragments.profile.ProfileV1FragmentTest.buyerHome;
import static ae.velvelio.fragments.profile.ProfileV1FragmentTest.openRow;
import static org.junit.Assert.assertEquals;

/** Changing the password from the profile tab's Change password row. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    private ApiStubServer server;

    @Before
    public void setUp() {
        server = AppDriver.freshServer();
    }

    private BuyerDashBoardActivity change(String oldPassword, String newPassword) throws Exception {
        BuyerDashBoardActivity home = buyerHome();
        openRow(home, "Change password");
        View form = current(home, R.id.container).getView();
        ((EditText) form.findViewById(R.id.etOldPassword)).setText(oldPassword);
        ((EditText) form.findViewById(R.id.etNewPassword)).setText(newPassword);
        ((EditText) form.findViewById(R.id.etConfirmPassword)).setText(newPassword);
        form.findViewById(R.id.btnChangePassword).performClick();
        // Settling after the click lets the request and its response handling run before the
        // caller reads toasts or the container.
        AppDriver.settle();
        return home;
    }

    @Test
    public void newPasswordReplacesTheOldOne() throws Exception {
        BuyerDashBoardActivity home = change("buyer123", "honey456");

        // The password is read from the server's user record, so this proves the request reached
        // it, not only the form.
        assertEquals("honey456", server.state.users.get("1").get("Password").getAsString());
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals(ProfileV1Fragment.class, current(home, R.id.container).getClass());
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        // buyer124 differs from the seeded buyer123 by one character, which is enough to fail the
        // old-password check.
        BuyerDashBoardActivity home = change("buyer124", "honey456");

        assertEquals("Incorrect old password", ShadowToast.getTextOfLatestToast());
        assertEquals("buyer123", server.state.users.get("1").get("Password").getAsString());
        // Staying on ChangePasswordFragment leaves the buyer on the form to correct the fields
        // instead of returning to the profile.
        assertEquals(ChangePasswordFragment.class, current(home, R.id.container).getClass());
    }
}
