/*
 * Shows a change-password form and submits it to the server. initializeControls binds the three
 * password fields and the button. A click runs validateInput, builds a ChangePasswordObject from
 * the form and the cached mUserData, and then calls apiController.callChangePassword. On success
 * the server message is shown and the screen closes through onBackPressed; every unsuccessful
 * response is reported as a wrong old password.
 */
package ae.symeria.fragments;

import ae.symeria.R;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.ChangePasswordObject;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class ChangePasswordFragment extends ToolbarFragment {

    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private Button btnChangePassword;

    public static ChangePasswordFragment getInstance(Bundle bundle, String searchType, int shopId) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        // The bundle becomes the fragment's arguments.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        AppUtils.setStatusBarColor(mActivity, R.color.white, true);
        setBackButton();
        // The toolbar end button has no action on this screen, so it is hidden.
        btnToolbarEnd.setVisibility(View.GONE);
        etOldPassword = view.findViewById(R.id.etOldPassword);
        etNewPassword = view.findViewById(R.id.etNewPassword);
        etConfirmPassword = view.findViewById(R.id.etConfirmPassword);
        btnChangePassword = view.findViewById(R.id.btnChangePassword);
    }

    @Override
    protected void attachListeners() {
        // The fragment is the listener, so button clicks arrive in onClick below.
        btnChangePassword.setOnClickListener(this);
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.change_password;
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_change_password;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Validation has to pass first, because building the request reads mUserData, which
        // validateInput checks for null.
        if (view == btnChangePassword) {
            if (validateInput()) {
                ChangePasswordObject object = getChangePasswordObject();
                callChangePassword(object);
            }
        }
    }

    //region Updating Password
    private ChangePasswordObject getChangePasswordObject() {
        ChangePasswordObject changePasswordObject = new ChangePasswordObject();
        changePasswordObject.setOldPassword(etOldPassword.getText().toString());
        changePasswordObject.setPassword(etNewPassword.getText().toString());
        // mUserData is non-null here because this method runs only after validateInput returned
        // true.
        changePasswordObject.setUserID(mUserData.getUserID());
        getJsonBody(changePasswordObject);
        return changePasswordObject;
    }

    private void callChangePassword(ChangePasswordObject changePasswordObject) {
        try {
            apiController.callChangePassword(changePasswordObject, result -> {
                // A null result is ignored: no toast is shown and the screen stays open.
                if (result != null) {
                    BaseResponseObject baseResponseObject = result;
                    if (baseResponseObject.isSuccess()) {
                        showSuccessToast(getServerMessage(baseResponseObject));
                        // The screen closes only on success, so after a failure the user can retry
                        // with the fields intact.
                        mActivity.onBackPressed();
                    } else {
                        // Every unsuccessful response shows the same message, whatever the server
                        // reported.
                        showErrorToast(mActivity.getString(R.string.incorrect_old_password));
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean validateInput() {
        // Errors from the previous attempt are cleared first, so only the field that fails now is
        // flagged.
        etOldPassword.setError(null);
        etNewPassword.setError(null);
        etConfirmPassword.setError(null);
        // Without cached user data there is no user id to send, so validation fails without any
        // message.
        if (mUserData == null) {
            return false;
        } else if (TextUtils.isEmpty(etOldPassword.getText())) {
            etOldPassword.setError(mActivity.getString(R.string.required));
            etOldPassword.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etNewPassword.getText())) {
            etNewPassword.setError(mActivity.getString(R.string.required));
            etNewPassword.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etConfirmPassword.getText())) {
            etConfirmPassword.setError(mActivity.getString(R.string.required));
            etConfirmPassword.requestFocus();
            return false;
        } else if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            showErrorToast(mActivity.getString(R.string.new_password_not_match));
            return false;
        } else if (etOldPassword.getText().toString().equals(etNewPassword.getText().toString())) {
            showErrorToast(mActivity.getString(R.string.new_password_must_be_different_from_your_old_password));
            return false;
        } else if (etNewPassword.getText().toString().equalsIgnoreCase(etConfirmPassword.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }
    //endregion
}
