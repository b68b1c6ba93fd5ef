/*
 * Submit trims and checks the email, then hands it to apiController.callResetPassword. The
 * callback either shows a success toast and closes the screen, or shows an error toast. A failed
 * check stops before any call is made.
 */
package ae.symeria.activities.auth;

import ae.symeria.R;
import ae.symeria.base.BaseActivity;
import ae.symeria.util.AppUtils;
import ae.cyneNix.utils.CustomToast;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * Forgot password: asks the server to send a password reset for the entered email. Success shows
 * the server's message and closes the screen; failure shows it and keeps the form.
 */
public class ForgetPasswordActivity extends BaseActivity {

    private ImageButton btnBack;
    private EditText etEmail;
    private Button btnSubmit;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initializeControls() {
        btnBack = findViewById(R.id.btnBack);
        etEmail = findViewById(R.id.etEmail);
        btnSubmit = findViewById(R.id.btnSubmit);
        if (isArabic())
            btnBack.setScaleX(-1);
    }

    @Override
    protected void attachListeners() {
        btnBack.setOnClickListener(v -> finish());
        btnSubmit.setOnClickListener(v -> {
            // Spaces around the address don't fail the check and are not sent.
            String email = etEmail.getText().toString().trim();
            if (AppUtils.isValidEmail(email)) {
                callResetPassword(email);
            } else {
                etEmail.setError(getString(R.string.err_enter_valid_email));
            }
        });
    }

    private void callResetPassword(String email) {
        try {
            apiController.callResetPassword(email, response -> {
                // A null response gets a generic message from resources instead of the server's.
                if (response != null) {
                    if (response.isSuccess()) {
                        // Type 1 gives the green success toast. finish follows at once, and the
                        // toast stays on screen after the activity closes.
                        CustomToast.makeText(this, getServerMessage(response), Toast.LENGTH_LONG, 1).show();
                        finish();
                    } else {
                        showErrorToast(getServerMessage(response));
                    }
                } else {
                    showErrorToast(getString(R.string.error_something_went_wrong));
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the call is only printed to the stack trace; the
            // user sees no message.
            e.printStackTrace();
        }
    }
}
