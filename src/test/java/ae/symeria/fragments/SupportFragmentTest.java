/*
 * Walks the drawer's Support screen. Call support must start a dial intent, and Email support
 * opens a form prefilled with the signed-in buyer's address whose Submit stores a report on the
 * server. Live chat for a guest shows a sign-in prompt. The first test signs in through buyerHome,
 * while the second launches the dashboard without signing in.
 */
package ae.symeria.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import apistub.ApiStubServer;

import static ae.symeria.fragments.NavigationDrawerFragmentTest.tapRow;
import static ae.symeria.seller.SellerSession.current;
import static ae.velvelio.fragments.profile.ProfileV1FragmentTest.buyerHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's Support: call, the e-mail form and live chat. */
@RunWith(RobolectricTestRunner.class)
public class SupportFragmentTest {

    private ApiStubServer server;

    @Before
    public void setUp() {
        server = AppDriver.freshServer();
    }

    @Test
    public void callOpensTheDialerAndTheEmailFormSendsTheMessage() throws Exception {
        BuyerDashBoardActivity home = buyerHome();
        tapRow(home, "Support");
        AppDriver.tap(home, "Call support");
        // ACTION_DIAL only opens the dialer with the number filled in. Nothing is called, so no
        // call permission is involved.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+971500000000", dial.getDataString());

        AppDriver.tap(home, "Email support");
        View form = current(home, R.id.container).getView();
        // The From field is filled from the signed-in account, which is why this test uses
        // buyerHome rather than a guest launch.
        assertEquals("buyer@example.com", ((EditText) form.findViewById(R.id.etFrom)).getText().toString());
        ((EditText) form.findViewById(R.id.etSubject)).setText("Late delivery");
        ((EditText) form.findViewById(R.id.etBody)).setText("Order SY-1002 has not arrived.");
        AppDriver.tap(home, "Submit");

        assertEquals("Thank you", ShadowToast.getTextOfLatestToast());
        // The first entry of the reports array is read, so this expects a fresh server to have no
        // reports before Submit.
        JsonObject mail = server.state.content.getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("Late delivery", mail.get("Subject").getAsString());
        assertEquals("buyer@example.com", mail.get("FromEmail").getAsString());
    }

    @Test
    public void aGuestIsAskedToSignInForLiveChat() {
        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        tapRow(home, "Support");
        AppDriver.tap(home, "Live chat");

        // The prompt is searched in the latest dialog's decor view, so text on the screen behind
        // the dialog does not count.
        assertNotNull(AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Please sign in to continue."));
    }
}
