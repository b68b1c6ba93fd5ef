/*
 * Collects a sign-up form (name, email, phone with country code, password and a terms agreement)
 * and submits it to create a user together with a merchant record, then passes the result to an
 * OTP dialog. initializeControls binds the views and fills the fields from social-login data in
 * the intent. When a user is already logged in, it switches to a reduced form: the password row is
 * hidden, name and email are locked, and only the phone number is sent. The btnOTP click runs
 * isValid and then one of the two submit paths. Both paths send a non-null response to
 * signUpResponseOperation, which rebuilds the request from the current fields. The phone is stored
 * as "+code-number", the same shape setLoginViewData parses back into the picker and field.
 */
package ae.symeria.activities.auth;

import ae.symeria.R;
import ae.symeria.base.BaseActivity;
import ae.symeria.dialogues.CameraOrGalleryOption;
import ae.symeria.entities.SocialAuthModel;
import ae.symeria.enumerations.SocialAuthType;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.ObjMerchantEntity;
import ae.cyneNix.entities.ObjUserEntity;
import ae.cyneNix.entities.SignUpCallObject;
import ae.cyneNix.entities.SignUpResponseObject;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.utils.CircleImageView;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

public class SignUpActivity extends BaseActivity implements CameraOrGalleryOption.OnDialogFragmentClickListener {

    private static final String TAG = "LoginActivity";

    View view;

    TextView tvSignUp;

    EditText etFirstName;

    EditText etLastName;

    EditText etEmail;

    EditText etPhone;

    LinearLayout llPassword;

    EditText etPassword;

    EditText etRetypePassword;

    CountryCodePicker countryCodePicker;

    AppCompatTextView tvErrorPhone;

    ImageButton btnBack;

    CardView btnOTP;

    AppCompatTextView tvTerm;

    ImageView ivTerm;

    LinearLayout llAgreement;

    LinearLayout llLastName;

    CircleImageView imgAdded;

    ImageView btnAddImage;

    /**
     * Mirrors the ticked state of the agreement row, and isValid rejects the form while it is
     * false. setAgreement flips it according to the label's text color, not according to this
     * field.
     */
    boolean isAgreement = true;

    AppCompatTextView txtTitle;


    /**
     * Set only when the launching intent carries social data; getSignUpObject then adds a Google
     * or Facebook id to the user entity.
     */
    SocialAuthModel socialAuthModel;

    /**
     * Profile of the logged-in user. It stays null on the plain sign-up path, and
     * callSignUPWhenUserLogin sends nothing while it is null.
     */
    UserData userData = null;
    /**
     * Read once from LocalDataStore in initializeControls. It picks the submit path and drops the
     * last-name and password checks in isValid.
     */
    Boolean isUserLogin = false;

    private static final String EMAIL = "email";

    @Override
    protected void initializeControls() {

        view = findViewById(R.id.view);
        tvSignUp = findViewById(R.id.tvSignUp);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        etEmail = findViewById(R.id.etEmail);
        etPhone = findViewById(R.id.etPhone);
        llPassword = findViewById(R.id.llPassword);
        etPassword = findViewById(R.id.etPassword);
        etRetypePassword = findViewById(R.id.etRetypePassword);
        countryCodePicker = findViewById(R.id.ccp);
        tvErrorPhone = findViewById(R.id.tvErrorPhone);
        // The default must be set before the selected-country label is read below, where the "AE"
        // name code and spaces are stripped from it so only the dialing code shows.
        countryCodePicker.setDefaultCountryUsingNameCode("AE");
        btnBack = findViewById(R.id.btnToolbarStart);
        btnOTP = findViewById(R.id.btnOTP);
        tvTerm = findViewById(R.id.ivTerm);
        ivTerm = findViewById(R.id.ivPickup);
        llAgreement = findViewById(R.id.llAgreement);
        llLastName = findViewById(R.id.llLastName);
        imgAdded = findViewById(R.id.imgAdded);
        btnAddImage = findViewById(R.id.btnAddImage);

        txtTitle = findViewById(R.id.tvToolbarTitle);
        txtTitle.setText(getString(R.string.sign_p));


        AppUtils.FontUtils.applyFonts(SignUpActivity.this, isArabic() ? AppConstants.ARABIC_FONT_MEDIUM : AppConstants.FONT_MEDIUM_POP, countryCodePicker);


        AppUtils.setEditTextGravity(etRetypePassword, etPassword, etEmail, etLastName, etFirstName);
        // Runs after the views are bound because it writes into the name and email fields; the
        // logged-in branch further down may then overwrite them from the stored profile.
        setIntentData();

        if (isArabic()) {
            btnBack.setScaleX(-1);
        }

        countryCodePicker.setNumberAutoFormattingEnabled(true);
        // Binding etPhone lets the picker format the typed number and judge isValidFullNumber
        // against the selected country. With the picker not clickable, the country changes only
        // through setCountryForPhoneCode.
        countryCodePicker.registerCarrierNumberEditText(etPhone);
        countryCodePicker.setCcpClickable(false);
        countryCodePicker.getImageViewFlag().setVisibility(View.GONE);
        countryCodePicker.getTextView_selectedCountry().setText(countryCodePicker.getTextView_selectedCountry().getText().toString().replace("AE", "").replace(" ", ""));
        // The listener sets the message every time because isValid may have left the "enter phone"
        // text in the same label.
        countryCodePicker.setPhoneNumberValidityChangeListener(isValidNumber -> {
            tvErrorPhone.setText(getString(R.string.please_enter_valid_phone_number));
            tvErrorPhone.setVisibility(isValidNumber ? View.GONE : View.VISIBLE);
        });
        int firstDigit = etPhone.getText().toString().length();


        // A text length is at least zero, so the phone error label starts hidden.
        tvErrorPhone.setVisibility(firstDigit >= 0 ? View.GONE : View.VISIBLE);

        isUserLogin = LocalDataStore.isLogin();

        if (isUserLogin) {
            setLoginViewData();
        } else {
            view.setVisibility(View.GONE);
            tvSignUp.setText(getString(R.string.create_my_account));
        }


    }

    /**
     * Fills the form from the stored profile and hides the password row, since a logged-in user
     * submits only a phone number. Each field is set in its own try block, so a failure on one
     * leaves the others filled; a null or empty last name also hides its row.
     */
    private void setLoginViewData() {
        userData = LocalDataStore.getUserData();

        llPassword.setVisibility(View.GONE);

        if (userData != null) {

            try {
                etFirstName.setText(userData.getFirstName());
            } catch (Exception e) {
            }

            try {
                etLastName.setText(userData.getLastName());
                if (userData.getLastName().isEmpty()) {
                    llLastName.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                llLastName.setVisibility(View.GONE);
            }


            try {
                etEmail.setText(userData.getEmail());
            } catch (Exception e) {
            }

            try {


                // Example: "+971-501234567" splits into "+971" and "501234567", and
                // Integer.parseInt accepts the leading plus, giving 971 for the picker. A number
                // without a dash that starts with 971 takes the next branch; any other format
                // leaves the phone field empty.
                if (mUserData.getPhoneNo().contains("-")) {
                    String[] phoneNumber = mUserData.getPhoneNo().split("-");

                    String code = phoneNumber[0].replace(" ", "");

                    countryCodePicker.setCountryForPhoneCode(Integer.parseInt(phoneNumber[0]));
                    etPhone.setText(phoneNumber[1]);
                } else if (mUserData.getPhoneNo().replace(" ", "").replace("+", "").startsWith("971")) {

                    String phone = mUserData.getPhoneNo().replace(" ", "");
                    // Example: "+971 50 123 4567" loses its spaces and then its plus, and
                    // substring(3) drops the "971" prefix, leaving "501234567" as the local part.
                    String[] phoneNumber = {"+" + "971", phone.replace("+", "").substring(3)};

                    countryCodePicker.setCountryForPhoneCode(Integer.parseInt(phoneNumber[0]));

                    etPhone.setText(phoneNumber[1]);
                }

            } catch (Exception e) {
            }


            // Phone stays editable while name and email are locked, because the phone is the only
            // value this path sends.
            disableEditTexts(etFirstName, etLastName, etEmail);


        }

    }

    /**
     * Turns each given field off and dims it to 60% opacity so it reads as fixed.
     */
    private void disableEditTexts(EditText... editTexts) {

        for (EditText editText : editTexts) {
            editText.setEnabled(false);
            editText.setAlpha(0.6f);

        }

    }

    /**
     * Sends a request holding only the current phone number, built as "+code-number" by
     * getSignUpObject, for the stored user id. A null response shows a generic error toast here,
     * unlike callSignUP, which says nothing.
     */
    private void callSignUPWhenUserLogin() {

        if (userData != null)

            try {
                SignUpCallObject signUpCallObject = new SignUpCallObject();
                ObjUserEntity objUserEntity = new ObjUserEntity();
                objUserEntity.setPhoneNo(getSignUpObject().getObjUserEntity().getPhoneNo());

                signUpCallObject.setObjUserEntity(objUserEntity);

                Gson gson = new Gson();
                String json = gson.toJson(signUpCallObject);

                apiController.callGetUserDetailSellerSignUp(userData.getUserID(), signUpCallObject, true, response -> {

                    if (response != null) {
                        signUpResponseOperation(response);
                    } else {
                        showErrorToast(getString(R.string.error_something_went_wrong));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Copies the social name and email into the form. A missing email becomes an empty string,
     * which isValid then rejects, so the user has to type one.
     */
    private void setIntentData() {
        if (getIntent().getParcelableExtra(AppConstants.INTENT_SOCIAL_DATA) != null) {

            socialAuthModel = getIntent().getParcelableExtra(AppConstants.INTENT_SOCIAL_DATA);

            String firstName = socialAuthModel.getFirstName();
            String lastName = socialAuthModel.getLastName();

            String email;
            if (!TextUtils.isEmpty(socialAuthModel.getEmail()))
                email = socialAuthModel.getEmail();
            else {
                email = "";
            }


            etFirstName.setText(firstName);
            etLastName.setText(lastName);
            etEmail.setText(email);

            AppUtils.socialLogout(SignUpActivity.this);
        }
    }

    @Override
    protected void attachListeners() {
        llAgreement.setOnClickListener(this);
        btnAddImage.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnOTP.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.llAgreement:
                setAgreement();
                break;

            case R.id.btnOTP:

                // Validation runs first, and the logged-in flag then picks between the phone-only
                // request and the full sign-up.
                if (isValid()) {
                    if (isUserLogin)
                        callSignUPWhenUserLogin();
                    else
                        callSignUP();
                }
                break;

            case R.id.btnAddImage:
                // Without permissions no dialog opens; the permissions are requested and the user
                // has to tap again. The picker dialog asks for a 1:1 crop ratio.
                if (allPermissionsGranted()) {
                    CameraOrGalleryOption frgmnt = CameraOrGalleryOption.newInstance(this);
                    frgmnt.setImageRatio(1, 1);
                    frgmnt.show(getSupportFragmentManager(), "UpdateStatusDialog");
                } else {
                    getRuntimePermissions();
                }
                break;

            case R.id.btnToolbarStart:
                finish();
                break;
        }
    }

    /**
     * Uses the label's current text color as the state. colorDot means ticked, so a tap turns the
     * row grey and clears isAgreement; any other color turns it ticked. Both branches keep the
     * same check icon and change only its tint and background.
     */
    private void setAgreement() {

        if (tvTerm.getCurrentTextColor() == llAgreement.getContext().getColor(R.color.colorDot)) {
            isAgreement = false;
            ivTerm.setBackgroundResource(R.drawable.light_bg_circle);
            ivTerm.setImageResource(R.drawable.ic_done_black_24dp);
            ivTerm.setColorFilter(ContextCompat.getColor(this, R.color.colorLightGrey), PorterDuff.Mode.SRC_IN);
            tvTerm.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.greyishBrown));
        } else {
            isAgreement = true;
            tvTerm.setTextColor(ContextCompat.getColor(SignUpActivity.this, R.color.colorDot));
            ivTerm.setBackgroundResource(R.drawable.brown_bg_circle);
            ivTerm.setImageResource(R.drawable.ic_done_black_24dp);
            ivTerm.setColorFilter(ContextCompat.getColor(this, R.color.color_white), PorterDuff.Mode.SRC_IN);

        }
    }

    /**
     * Checks fields from top to bottom and stops at the first failure, marking that field and
     * focusing it. Last name and all password checks apply only when no user is logged in. For
     * example, password "abc12" with a matching retype fails the length check (5 < 6) and never
     * reaches the match check.
     */
    private boolean isValid() {

        boolean flag = false;

        if (etFirstName.getText().toString().length() < 1) {
            etFirstName.setError(getString(R.string.err_enter_first_name));
            etFirstName.requestFocus();

        } else if (etLastName.getText().toString().length() < 1 && !isUserLogin) {
            etLastName.setError(getString(R.string.err_enter_last_name));
            etLastName.requestFocus();

        } else if (etEmail.getText().toString().length() < 1) {
            etEmail.setError(getString(R.string.err_enter_email));
            etEmail.requestFocus();

        } else if (!AppUtils.isValidEmail(etEmail.getText().toString())) {
            etEmail.setError(getString(R.string.err_enter_valid_email));
            etEmail.requestFocus();

        } else if (etPhone.getText().toString().length() < 1) {
            tvErrorPhone.setVisibility(View.VISIBLE);
            tvErrorPhone.setText(getString(R.string.err_enter_phone));
            etPhone.requestFocus();

        } else if (!countryCodePicker.isValidFullNumber()) {
            tvErrorPhone.setVisibility(View.VISIBLE);
            etPhone.requestFocus();
            tvErrorPhone.setText(getString(R.string.please_enter_valid_phone_number));

        } else if (etPassword.getText().toString().length() < 1 && !isUserLogin) {
            showErrorToast(getString(R.string.err_enter_password));
            etPassword.requestFocus();

        } else if (!isUserLogin) {

            if (etPassword.getText().toString().length() < 6) {
                showErrorToast(getString(R.string.err_enter_password_6));
                etPassword.requestFocus();

            } else if (etRetypePassword.getText().toString().length() < 1) {
                showErrorToast(getString(R.string.err_retype_password));
                etRetypePassword.requestFocus();
            } else if (!etRetypePassword.getText().toString().equals(etPassword.getText().toString())) {
                showErrorToast(getString(R.string.err_enter_password_not_match));
                etRetypePassword.requestFocus();
            } else {
                flag = true;
            }
        } else {
            flag = true;
        }
        // The agreement row comes last on the form: an unticked agreement fails an otherwise valid form.
        if (flag && !isAgreement) {
            showErrorToast(getString(R.string.err_agrement));
            flag = false;
        }
        return flag;
    }

    /**
     * Submits the full user and merchant entities. A null response is ignored without a message,
     * and a thrown exception is only printed.
     */
    private void callSignUP() {
        try {
            apiController.callSignUp(getSignUpObject(), true, response -> {
                if (response != null) {
                    signUpResponseOperation(response);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Casts to SignUpResponseObject, so callers must pass that type. On success it rebuilds the
     * request from the fields as they are now and gives it, with a UserData holding first name,
     * phone and email, to the OTP dialog, whose callback finishes this screen. On failure it shows
     * the server message, or a fallback saying the email already exists when there is none.
     */
    private void signUpResponseOperation(BaseResponseObject response) {
        SignUpResponseObject signUpResponse = (SignUpResponseObject) response;

        if (signUpResponse.isSuccess()) {
            SignUpCallObject signUpCallObject = getSignUpObject();

            UserData userData = new UserData();
            userData.setFirstName(signUpCallObject.getObjUserEntity().getFirstName());
            userData.setPhoneNo(signUpCallObject.getObjUserEntity().getPhoneNo());
            userData.setEmail(signUpCallObject.getObjUserEntity().getEmail());

            AppUtils.showOTPDialogForSellerSignUp(getSupportFragmentManager(), signUpCallObject, userData, response1 -> {
                finish();
                return null;
            });
        } else {
            showErrorToast(getServerMessage(response) != null ? getServerMessage(response) : getString(R.string.email_user_already_exist));

        }
    }

    private SignUpCallObject getSignUpObject() {
        // Example: code 971 and typed "50 123 4567" give "+971-50 123 4567", and removing the
        // spaces yields "+971-501234567", the shape setLoginViewData splits on the dash.
        String mobileNumberWithCode = "+" + countryCodePicker.getSelectedCountryCode() + "-" + etPhone.getText().toString();

        mobileNumberWithCode = mobileNumberWithCode.replace(" ", "");

        SignUpCallObject signUpCallObject = new SignUpCallObject();
        ObjUserEntity userEntity = new ObjUserEntity();
        userEntity.setFirstName(etFirstName.getText().toString());
        userEntity.setLastName(etLastName.getText().toString());
        userEntity.setEmail(etEmail.getText().toString());
        userEntity.setPhoneNo(mobileNumberWithCode);
        userEntity.setPassword(etPassword.getText().toString());
        if (socialAuthModel != null) {
            // Google sign-ups are keyed by the social email; every other social type uses the
            // Facebook id.
            if (socialAuthModel.getType() == SocialAuthType.GOOGLE) {
                userEntity.setGoogleUserId(socialAuthModel.getEmail());
            } else {
                userEntity.setFacebookUserId(socialAuthModel.getFbID());
            }

        }

        signUpCallObject.setObjUserEntity(userEntity);

        // The merchant entity repeats the user entity's name, email, phone and password.
        ObjMerchantEntity merchantEntity = new ObjMerchantEntity();
        merchantEntity.setFirstName(etFirstName.getText().toString());
        merchantEntity.setLastName(etLastName.getText().toString());
        merchantEntity.setEmail(etEmail.getText().toString());
        merchantEntity.setPhoneNo(mobileNumberWithCode);
        merchantEntity.setPassword(etPassword.getText().toString());

        signUpCallObject.setObjMerchantEntity(merchantEntity);

        Gson gson = new Gson();
        String json = gson.toJson(signUpCallObject);

        return signUpCallObject;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onGalleryClick(int ratio_x, int ratio_y) {


    }

    @Override
    public void onCameraClick(int ratio_x, int ratio_y) {


    }

    @Override
    public void onCross() {

    }
}
