/*
 * Support email form. The sender field is prefilled from the stored user when logged in, and
 * tapping submit validates the three fields in order before sending them through the API
 * controller. A successful reply shows a thank-you toast and leaves the screen via the back
 * action; a failure shows the server's message and keeps the form open.
 */
package ae.symeria.fragments;

import ae.symeria.R;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.entities.EmailBody;
import ae.cyneNix.utils.CustomToast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SendEmailFragment extends ToolbarFragment {

    public static final String TAG = "SendEmailFragment";
    private EditText etFrom, etSubject, etBody;
    private Button btnSubmit;

    /**
     * Unlike a plain constructor call, this attaches the given bundle as the fragment's arguments.
     */
    public static SendEmailFragment getInstance(Bundle bundle) {
        SendEmailFragment fragment = new SendEmailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.email_support;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.send_email_dialog_fragment;
    }

    @Override
    protected void initializeControls(View parent) {
        super.initializeControls(parent);
        setBackButton();
        hideToolbarBtnEnd();
        btnSubmit = parent.findViewById(R.id.btnSubmit);
        etFrom = parent.findViewById(R.id.etFrom);
        etSubject = parent.findViewById(R.id.etSubject);
        etBody = parent.findViewById(R.id.etBody);
        AppUtils.setEditTextGravity(etBody, etFrom, etSubject);

        // Prefills only when both the login flag and stored user data exist; otherwise the sender
        // field starts empty.
        if (LocalDataStore.isLogin() && LocalDataStore.getUserData()!=null) {
            etFrom.setText(LocalDataStore.getUserData().getEmail());
        }
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
    }

    @Override
    protected void attachListeners() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled here, and the send call is made only when every field
        // passes isValid.
        if (v == btnSubmit) {
            if(isValid())
                callSendEmail();
        }
    }

    /**
     * A null response gives no feedback at all. Exceptions raised while starting the request are
     * printed and ignored, so the form stays as it is.
     */
    private void callSendEmail() {
        try {
            apiController.callSendEmail(getEmailBody(), object -> {
                getJsonBody(object);
                if (object != null) {
                    if(object.isSuccess()) {
                        CustomToast.makeText(mActivity, getString(R.string.thank_you_), Toast.LENGTH_LONG, 1).show();
                        backButtonClicked();
                    } else {
                        CustomToast.makeText(mActivity, getServerMessage(object), Toast.LENGTH_LONG, 3).show();
                    }
                }
            });
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private EmailBody getEmailBody() {
        EmailBody emailBody = new EmailBody();
        emailBody.setFromEmail(etFrom.getText().toString());
        emailBody.setSubject(etSubject.getText().toString());
        emailBody.setEmailBody(etBody.getText().toString());
        getJsonBody(emailBody);
        return emailBody;
    }

    /**
     * Checks stop at the first failure, which gets an inline error, in this order: empty sender,
     * malformed sender (both with the same message), empty subject, then empty body. For example,
     * a valid sender with a blank subject and body flags only the subject; the body error appears
     * on the next tap once the subject is filled.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(etFrom.getText().toString())) {
            etFrom.setError(getString(R.string.err_enter_valid_email_address));
            return false;
        } else
            if (!AppUtils.isValidEmail(etFrom.getText().toString())) {
                etFrom.setError(getString(R.string.err_enter_valid_email_address));
                return false;
            } else
                if (TextUtils.isEmpty(etSubject.getText().toString())) {
                    etSubject.setError(getString(R.string.please_enter_subject));
                    return false;
                }  else if (TextUtils.isEmpty(etBody.getText().toString())) {
                    etBody.setError(getString(R.string.description_can_not_be_empty));
                    return false;
                }

        return true;
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }


}
