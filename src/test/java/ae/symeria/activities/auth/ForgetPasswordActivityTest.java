/*
 * Checks forgot password as reached from the login dialog on the Profile tab, using
 * LoginDialogFromFragmentTest's dialog helpers. Submitting an email must toast the confirmation,
 * store a TempPassword on the matching user in the server state and finish the screen.
 */
package ae.symeria.activities.auth;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import apistub.ApiStubServer;

import static ae.velvelio.dialogs.signfragmentdialogs.LoginDialogFromFragmentTest.openDialog;
import static ae.velvelio.dialogs.signfragmentdialogs.LoginDialogFromFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgot password, from the login dialog. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private ApiStubServer server;

    @Before
    public void setUp() {
        server = AppDriver.freshServer();
    }

    @Test
    public void forgotPasswordSendsAResetForTheEmailAndCloses() {
        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        AppDriver.tap(home, "Profile");
        tap(openDialog(home, "Login").getDialog(), "Forgot password?");
        // The forgot-password screen is the one the login dialog started from the home.
        Activity forgot = AppDriver.next(home);

        ((EditText) forgot.findViewById(R.id.etEmail)).setText("buyer@example.com");
        AppDriver.tap(forgot, "Submit");

        assertEquals("A temporary password was sent to your e-mail", ShadowToast.getTextOfLatestToast());
        // User 1 is expected to hold that email; only the key's presence is checked, not its
        // value.
        assertTrue(server.state.users.get("1").has("TempPassword"));
        assertTrue(forgot.isFinishing());
    }
}
