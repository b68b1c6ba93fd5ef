/*
 * Tests the sign-up dialog opened from the sign-in screen's Sign up button against a fresh stub
 * server. The create button stays disabled until the agreement box is ticked. The test opens the
 * terms dialog from the agreement text, fills the form and checks the user record the server
 * stores. It then proves the new account can sign in again, using the helpers from the login
 * dialog test.
 */
package ae.velvelio.dialogs.signfragmentdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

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
import ae.symeria.util.LocalDataStore;
import apistub.ApiStubServer;

import static ae.velvelio.dialogs.signfragmentdialogs.LoginDialogFromFragmentTest.openDialog;
import static ae.velvelio.dialogs.signfragmentdialogs.LoginDialogFromFragmentTest.signIn;
import static ae.velvelio.dialogs.signfragmentdialogs.LoginDialogFromFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register a buyer from the sign-in screen's Sign up, after reading and accepting the terms. */
@RunWith(RobolectricTestRunner.class)
public class RegisterDialogFromFragmentTest {

    /**
     * Stub server whose state holds the registered users read by the assertions.
     */
    private ApiStubServer server;

    @Before
    public void setUp() {
        // A fresh server per test keeps the new account from leaking into other tests.
        server = AppDriver.freshServer();
    }

    @Test
    public void signUpCreatesTheAccountSignsInAndTheAccountCanSignInAgain() {
        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        AppDriver.tap(home, "Profile");
        DialogFragment register = openDialog(home, "Sign up");
        Dialog form = register.getDialog();
        // Before the agreement is ticked, the create button is disabled.
        assertFalse(form.findViewById(R.id.btnSignIn).isEnabled());

        // Tapping the agreement text opens the terms dialog as a child of the register dialog.
        tap(form, home.getString(R.string.i_agree_with_terms_and_conditions_of_symeria));
        DialogFragment terms = (DialogFragment) register.getChildFragmentManager().findFragmentByTag("TermsAndConditionsDialog");
        WebView text = terms.getDialog().findViewById(R.id.wvTermsAndConditions);
        // Robolectric's WebView shadow records the HTML passed to loadDataWithBaseURL, so the
        // buyer terms can be checked without rendering.
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("Buyer terms"));
        tap(terms.getDialog(), "OK");

        // Ticking the box is what enables the create button.
        form.findViewById(R.id.cbAgreement).performClick();
        ((EditText) form.findViewById(R.id.etEmailAddress)).setText("nora@example.com");
        ((EditText) form.findViewById(R.id.etFirstName)).setText("Nora");
        ((EditText) form.findViewById(R.id.etLastName)).setText("Haddad");
        ((EditText) form.findViewById(R.id.etPassword)).setText("nora123");
        tap(form, "Create my account");

        Activity next = AppDriver.next(home);
        // The server's record for the new e-mail must hold the entered last name.
        JsonObject user = server.state.user("nora@example.com");
        assertEquals("Haddad", user.get("LastName").getAsString());
        // The session stores the user id the server assigned, not one made up on the device.
        assertEquals(user.get("UserID").getAsString(), LocalDataStore.getUserID());

        // Clears the login flag so the next step has to sign in with the new password.
        LocalDataStore.isLogin(false);
        AppDriver.tap(next, "Profile");
        // next is cast because openDialog needs a FragmentActivity.
        signIn(openDialog((BuyerDashBoardActivity) next, "Login").getDialog(), "nora@example.com", "nora123");
        assertTrue(LocalDataStore.isLogin());
        assertEquals(BuyerDashBoardActivity.class, AppDriver.next(next).getClass());
    }

    /** The dashboard comes back on its home after a rotation; Sign up opens the form again. */
    @Test
    public void rotatingWithTheSignUpDialogOpenKeepsSignUpWorking() {
        ActivityController<BuyerDashBoardActivity> controller = Robolectric.buildActivity(BuyerDashBoardActivity.class).setup();
        AppDriver.settle();
        AppDriver.tap(controller.get(), "Profile");
        openDialog(controller.get(), "Sign up");
        // Recreates the activity while the sign-up form is showing.
        controller.recreate();
        AppDriver.settle();

        // get() now returns the recreated activity; the earlier instance is stale.
        BuyerDashBoardActivity home = controller.get();
        AppDriver.tap(home, "Profile");
        Dialog form = openDialog(home, "Sign up").getDialog();
        assertTrue(form.isShowing());
        // The reopened form starts again with its create button disabled.
        assertFalse(form.findViewById(R.id.btnSignIn).isEnabled());
    }
}
