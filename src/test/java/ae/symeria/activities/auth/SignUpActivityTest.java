/*
 * Tests the seller sign-up screen, built directly with an ActivityController so that a test can
 * recreate it. setUp fills every field with valid data; each test then taps Create my account and
 * works the OTP dialog, reading the code the stub server stored for the email. Results are checked
 * in the server state, the next started intent, the latest toast and the dialog's fragment tag.
 */
package ae.symeria.activities.auth;

import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.seller.activities.OpenShopActivity;
import apistub.ApiStubServer;
import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller sign-up form (opened by the marketplace page's register links) and its OTP step. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    private ApiStubServer server;
    /**
     * Kept so a test can recreate the activity; controller.get() then returns the new instance.
     */
    private ActivityController<SignUpActivity> controller;
    private SignUpActivity screen;

    @Before
    public void setUp() {
        server = AppDriver.freshServer();
        controller = Robolectric.buildActivity(SignUpActivity.class).setup();
        // Settles before filling the form so the screen's startup work has finished and cannot
        // overwrite the fields.
        AppDriver.settle();
        screen = controller.get();
        ((EditText) screen.findViewById(R.id.etFirstName)).setText("Nora");
        ((EditText) screen.findViewById(R.id.etLastName)).setText("Nasser");
        ((EditText) screen.findViewById(R.id.etEmail)).setText("nora@example.com");
        ((EditText) screen.findViewById(R.id.etPhone)).setText("501234567");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("nora1234");
        ((EditText) screen.findViewById(R.id.etRetypePassword)).setText("nora1234");
    }

    private void enterCode(String code) {
        // The OTP widget is a FrameLayout whose first child is the EditText; the whole code is set
        // at once and settling lets the verify answer come back.
        FrameLayout otp = ShadowDialog.getLatestDialog().findViewById(R.id.otpTextView);
        ((EditText) otp.getChildAt(0)).setText(code);
        AppDriver.settle();
    }

    @Test
    public void aNewSellerVerifiesTheCodeAndGoesOnToOpenAShop() {
        AppDriver.tap(screen, "Create my account");
        // The server keeps the code it sent for each email, so the right one is entered without
        // reading any message.
        enterCode(server.state.otps.get("nora@example.com"));

        JsonObject user = server.state.user("nora@example.com");
        assertEquals(1, user.get("UserType").getAsInt());
        assertTrue(user.get("IsVerifiedOTP").getAsBoolean());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OpenShopActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        AppDriver.tap(screen, "Create my account");
        String code = server.state.otps.get("nora@example.com");
        // Picks a code sure to differ from the real one: 111111, or 222222 when the real code is
        // 111111.
        enterCode(code.equals("111111") ? "222222" : "111111");

        assertEquals("The code is wrong or has expired", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The code dialog can't be cancelled; after a rotation it is gone and the form is back. */
    @Test
    public void rotatingWithTheCodeDialogOpenLeavesTheForm() {
        AppDriver.tap(screen, "Create my account");
        // recreate() destroys and rebuilds the activity as a rotation does; the dialog must not
        // come back under the tag OTPDialogV1, while the typed email stays in the field.
        controller.recreate();
        AppDriver.settle();

        SignUpActivity again = controller.get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("OTPDialogV1"));
        assertEquals("nora@example.com", ((EditText) again.findViewById(R.id.etEmail)).getText().toString());
        assertTrue(AppDriver.texts(again).contains("Create my account"));
    }

    @Test
    public void untickedTermsStopTheSignUp() {
        // The box starts ticked, so this tap unticks it.
        AppDriver.tap(screen, "I agree to the terms and conditions");
        AppDriver.tap(screen, "Create my account");

        assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast());
        // No stored code and no dialog show that no code request went out.
        assertNull(server.state.otps.get("nora@example.com"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
