/*
 * Drives the buyer dashboard through the drawer's Settings to the terms dialog and checks the HTML
 * loaded into its WebView, both on a first open and after the activity is recreated while the
 * dialog is showing. Every test starts from AppDriver.freshServer in setUp. openTerms is the
 * shared path: drawer, Settings, Terms and conditions, then a lookup of the dialog by tag in the
 * child fragment manager of the fragment in R.id.container.
 */
package ae.symeria.dialogues;

import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;

import static ae.symeria.fragments.NavigationDrawerFragmentTest.openDrawer;
import static ae.symeria.seller.SellerSession.current;
import static ae.velvelio.dialogs.signfragmentdialogs.LoginDialogFromFragmentTest.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The terms and conditions, opened from Settings. */
@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsDialogTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one launches against freshly reset server state.
        AppDriver.freshServer();
    }

    @Test
    public void settingsShowsTheBuyerTermsUntilOk() {
        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        DialogFragment terms = openTerms(home);
        WebView page = terms.getDialog().findViewById(R.id.wvTermsAndConditions);
        // The WebView shadow records the last loadDataWithBaseURL call, and the check only needs
        // the buyer text somewhere in that HTML, not an exact match.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Buyer terms"));

        tap(terms.getDialog(), "OK");
        // After OK the fragment must no longer be added to its manager, which is the dismissal
        // check.
        assertFalse(terms.isAdded());
    }

    /** The dashboard comes back on its home after a rotation; Settings shows the terms again. */
    @Test
    public void rotatingWithTheTermsOpenKeepsSettingsWorking() {
        // setup() takes the activity through create, start and resume so it can be recreated
        // later, and settle lets its pending work run before the drawer is touched.
        ActivityController<BuyerDashBoardActivity> controller = Robolectric.buildActivity(BuyerDashBoardActivity.class).setup();
        AppDriver.settle();
        openTerms(controller.get());
        // Recreating with the dialog showing exercises state restore. controller.get() afterwards
        // returns the new activity, so the old reference is not reused.
        controller.recreate();
        AppDriver.settle();

        BuyerDashBoardActivity home = controller.get();
        DialogFragment terms = openTerms(home);
        WebView page = terms.getDialog().findViewById(R.id.wvTermsAndConditions);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Buyer terms"));
    }

    /** Settings' Terms and conditions, from the drawer. */
    private static DialogFragment openTerms(BuyerDashBoardActivity home) {
        openDrawer(home);
        AppDriver.tap(home, "Settings");
        AppDriver.tap(home, "Terms and conditions");
        // If no fragment carries the TermsAndConditionsDialog tag, this returns null and the
        // caller fails on getDialog().
        return (DialogFragment) current(home, R.id.container).getChildFragmentManager()
                .findFragmentByTag("TermsAndConditionsDialog");
    }
}
