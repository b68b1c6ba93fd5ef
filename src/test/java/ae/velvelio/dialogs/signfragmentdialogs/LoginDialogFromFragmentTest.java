/*
 * Exercises the login dialog of SignInFragmentV1 end to end under Robolectric, driving real
 * screens through AppDriver against a stub API server. Each test reaches the dialog from the
 * Profile tab, the language selection flow or the checkout sign-in activity. It then signs in with
 * e-mail and password or feeds a social account straight into the dialog, and checks the local
 * session, the server's token map and the next screen. The static helpers at the bottom locate the
 * sign-in fragment, open its dialogs, tap by visible text and fill the login form, and the
 * register dialog tests reuse them.
 */
package ae.velvelio.dialogs.signfragmentdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ae.cyneNix.constants.AppConstants;
import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.SymeriaApplication;
import ae.symeria.activities.LanguageSelectionActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.entities.SocialAuthModel;
import ae.symeria.enumerations.SocialAuthType;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.velvelio.activities.SignInActivityV1;
import ae.velvelio.fragments.SignInFragmentV1;
import apistub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, and social sign-in after the Facebook/Google SDK answers, in the login dialog of SignInFragmentV1. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogFromFragmentTest {

    /**
     * Stub server for the current test; its state holds the users and issued tokens the assertions
     * read.
     */
    private ApiStubServer server;

    @Before
    public void setUp() {
        // A fresh server per test keeps accounts and tokens from one test out of the next.
        server = AppDriver.freshServer();
    }

    @Test
    public void signInFromTheProfileTabReopensTheHomeSignedIn() {
        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        AppDriver.tap(home, "Profile");
        signIn(openDialog(home, "Login").getDialog(), "buyer@example.com", "buyer123");

        // Signing in must leave the dashboard again as the next activity.
        Activity next = AppDriver.next(home);
        assertEquals(BuyerDashBoardActivity.class, next.getClass());
        assertTrue(LocalDataStore.isLogin());
        assertEquals("1", LocalDataStore.getUserID());
        // The token saved in preferences must be one the server issued for user "1", so the local
        // session and the server agree.
        assertEquals("1", server.state.tokens.get(AppUtils.getStringPrefs(AppConstants.PrefConstants.TOKEN)));
        AppDriver.tap(next, "Profile");
        // Reopening the profile tab on the new dashboard shows the signed-in buyer's name.
        assertNotNull(AppDriver.find(next.getWindow().getDecorView(), "Bea Buyer"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        // Reaches the sign-in screen through the first-run flow instead of the dashboard.
        LanguageSelectionActivity language = AppDriver.launch(LanguageSelectionActivity.class);
        AppDriver.tap(language, "English");
        AppDriver.tap(language, "Continue");
        AppDriver.tap(language, "Login");
        // The cast is needed because openDialog works on a FragmentActivity while next returns a
        // plain Activity.
        DialogFragment login = openDialog((FragmentActivity) AppDriver.next(language), "Login");
        // The password is one character off the valid "buyer123".
        signIn(login.getDialog(), "buyer@example.com", "buyer124");

        // The error dialog is a child of the login dialog fragment, not of the activity, under the
        // tag "MessageDialog".
        DialogFragment message = (DialogFragment) login.getChildFragmentManager().findFragmentByTag("MessageDialog");
        assertNotNull(AppDriver.find(message.getDialog().getWindow().getDecorView(), "Wrong e-mail or password"));
        assertFalse(LocalDataStore.isLogin());
    }

    @Test
    public void knownGoogleAccountAtGuestCheckoutSignsInAndResumesCheckout() {
        // Set before the activity is built so the sign-in path sees it from the start.
        SymeriaApplication.getGotoPaymentOnLogin = true;
        Activity checkout = Robolectric.buildActivity(SignInActivityV1.class,
                new Intent().putExtra("INTENT_IS_FROM_CHECKOUT", true)).setup().get();
        FragmentActivity screen = (FragmentActivity) AppDriver.next(checkout);
        LoginDialogFromFragment login = (LoginDialogFromFragment) openDialog(screen, "Login");
        // Coming from checkout, the dialog also offers the guest button.
        assertNotNull(AppDriver.find(login.getDialog().getWindow().getDecorView(), "Continue as guest"));

        // callSocialAuth (Kotlin internal) is what the Google and Facebook callbacks call with the account.
        login.callSocialAuth$symeria(account(SocialAuthType.GOOGLE, null, "buyer@example.com", "Bea", "Buyer"));
        // Lets the social sign-in request and its response run before anything is checked.
        AppDriver.settle();

        // The dashboard must be started with the flag that sends the buyer back to the cart
        // listing.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(BuyerDashBoardActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra(AppConstants.PrefConstants.GOTO_CART_LISTING_AFTER_LOGIN, false));
        assertEquals("1", LocalDataStore.getUserID());
    }

    @Test
    public void unknownFacebookIdOpensRegisterFilledWithTheNames() {
        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        AppDriver.tap(home, "Profile");
        LoginDialogFromFragment login = (LoginDialogFromFragment) openDialog(home, "Login");

        // With this Facebook id, the dialog must hand over to registration instead of signing in.
        login.callSocialAuth$symeria(account(SocialAuthType.FACEBOOK, "fb-4242", "nora@example.com", "Nora", "Haddad"));
        AppDriver.settle();

        // The register dialog sits in the sign-in fragment's child manager under the same
        // "mDialog" tag the login dialog used.
        Dialog register = ((RegisterDialogFromFragment) signInFragment(home).getChildFragmentManager().findFragmentByTag("mDialog")).getDialog();
        assertEquals("Nora", ((EditText) register.findViewById(R.id.etFirstName)).getText().toString());
        assertEquals("Haddad", ((EditText) register.findViewById(R.id.etLastName)).getText().toString());
        assertEquals("nora@example.com", ((EditText) register.findViewById(R.id.etEmailAddress)).getText().toString());
        // Opening the prefilled form must not create a session by itself.
        assertFalse(LocalDataStore.isLogin());
    }

    /** The dashboard comes back on its home after a rotation; the sign-in screen still signs in. */
    @Test
    public void rotatingWithTheLoginDialogOpenKeepsSignInWorking() {
        // The controller is kept so the activity can be recreated as on a configuration change.
        ActivityController<BuyerDashBoardActivity> controller = Robolectric.buildActivity(BuyerDashBoardActivity.class).setup();
        AppDriver.settle();
        AppDriver.tap(controller.get(), "Profile");
        openDialog(controller.get(), "Login");
        // Recreates the activity while the login dialog is showing.
        controller.recreate();
        AppDriver.settle();

        // After recreate, get() returns the new activity instance; the one used before it is no
        // longer on screen.
        BuyerDashBoardActivity home = controller.get();
        AppDriver.tap(home, "Profile");
        signIn(openDialog(home, "Login").getDialog(), "buyer@example.com", "buyer123");
        assertTrue(LocalDataStore.isLogin());
        assertEquals(BuyerDashBoardActivity.class, AppDriver.next(home).getClass());
    }

    /**
     * Builds a social account as the SDK callbacks would; fbId may be null, as in the Google case.
     */
    public static SocialAuthModel account(SocialAuthType type, String fbId, String email, String firstName, String lastName) {
        SocialAuthModel account = new SocialAuthModel();
        account.setType(type);
        account.setFbID(fbId);
        account.setEmail(email);
        account.setFirstName(firstName);
        account.setLastName(lastName);
        return account;
    }

    /**
     * Returns the first SignInFragmentV1 among the activity's top-level fragments and fails the
     * test with an AssertionError when there is none.
     */
    public static SignInFragmentV1 signInFragment(FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SignInFragmentV1) {
                return (SignInFragmentV1) fragment;
            }
        }
        throw new AssertionError("no sign-in screen");
    }

    /** Taps the sign-in screen's button and returns the dialog it opened. */
    public static DialogFragment openDialog(FragmentActivity screen, String button) {
        AppDriver.tap(screen, button);
        // Login and Sign up both show their dialog under the tag "mDialog", so this returns
        // whichever the tap opened, or null if none is there.
        return (DialogFragment) signInFragment(screen).getChildFragmentManager().findFragmentByTag("mDialog");
    }

    /**
     * Finds the view showing the text, then climbs its parents until one is clickable, because the
     * label itself often is not.
     */
    public static void tap(Dialog dialog, String text) {
        View view = AppDriver.find(dialog.getWindow().getDecorView(), text);
        // If the text is missing or no clickable ancestor exists, this walk ends in a runtime
        // exception rather than a clean assertion.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Settling after the click lets the request and any dialog or screen change finish before
        // the caller checks.
        AppDriver.settle();
    }

    public static void signIn(Dialog login, String email, String password) {
        ((EditText) login.findViewById(R.id.etEmailAddress)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        // The fields must be filled before the tap, since the click handler reads them.
        tap(login, "Sign in");
    }
}
