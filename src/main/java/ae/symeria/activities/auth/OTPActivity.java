/*
 * Runs the account verification screen. On opening, it reads the user carried in the launching
 * intent, fills in the greeting and description, and immediately asks the server to send a
 * one-time code. The userEntity built here is reused by the resend link and by validation. A
 * complete code, or a tap on validate, sends the code for checking: by email after sign-up, or by
 * phone when the intent marks a phone update. On success the returned user is stored as logged in,
 * and the screen either closes or opens the seller or buyer home in a fresh task.
 */
package ae.symeria.activities.auth;

import ae.symeria.R;
import ae.symeria.base.BaseActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.seller.activities.OpenShopActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.ObjUserEntity;
import ae.cyneNix.entities.SignUpCallObject;
import ae.cyneNix.entities.SignUpResponseObject;
import ae.cyneNix.entities.UpdatePhoneObject;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.utils.CustomToast;
import ae.cyneNix.utils.otp.OTPListener;
import ae.cyneNix.utils.otp.OtpTextView;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;

import java.util.Locale;

public class OTPActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    private static final String EMAIL = "email";

    /**
     * View references are filled in initializeControls and used afterwards by the click and OTP
     * listeners.
     */
    AppCompatTextView txtTitle;
    TextView tvChange, tvDescription, tvNumber, tvResendCode, tvName;
    ImageButton mMenuBtn;
    CardView btnValidate;
    OtpTextView otpTextView;
    /**
     * Holds the sign-up payload when the intent carries a SignUpCallObject rather than a UserData
     * under the same key.
     */
    SignUpCallObject signUpCallObject;
    UserData userData;
    /**
     * Common user shape built from whichever intent payload arrived, so resend and verify read
     * phone, email and first name from one place.
     */
    ObjUserEntity userEntity;
    /**
     * isUpdatePhone picks phone-based verification and the close-on-success path; isAgreement adds
     * the CREATE_SHOP extra when a seller is routed to the shop screen.
     */
    Boolean isUpdatePhone = false, isAgreement = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_otp;
    }

    @Override
    protected void initializeControls() {
        txtTitle = findViewById(R.id.tvToolbarTitle);
        txtTitle.setText(getString(R.string.acnt_valid));
        tvName = findViewById(R.id.tvName);
        tvNumber = findViewById(R.id.tvNumber);
        tvChange = findViewById(R.id.tvChange);
        tvDescription = findViewById(R.id.tvDescription);
        tvResendCode = findViewById(R.id.tvResendCode);
        mMenuBtn = findViewById(R.id.btnToolbarStart);
        btnValidate = findViewById(R.id.btnValidate);
        otpTextView = (OtpTextView) findViewById(R.id.otpTextView);
        try {
            // A missing extra yields the default false, so a plain sign-up launch takes the
            // email-verification path.
            isUpdatePhone = getIntent().getBooleanExtra(AppConstants.INTENT_IS_UPDATE_PHONE, false);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        if (getIntent() != null) {
            if (!isUpdatePhone) {
                // The same SIGN_UP_DATA key may hold either entity type, so instanceof decides
                // which branch parses it; any other type leaves userEntity null.
                if (getIntent().getParcelableExtra(AppConstants.PrefConstants.SIGN_UP_DATA) instanceof SignUpCallObject) {
                    signUpCallObject = getIntent().getParcelableExtra(AppConstants.PrefConstants.SIGN_UP_DATA);
                    if (signUpCallObject != null) {
                        if (signUpCallObject.getObjUserEntity() != null) {
                            // The description joins the phone phrase, a comma, and the email
                            // phrase, with both values wrapped in a coloured font tag and rendered
                            // as HTML.
                            String descriptionText = getString(R.string.sent_otp_mobile) + getPhoneNumber(signUpCallObject.getObjUserEntity().getPhoneNo()) + " , ";
                            String formattedEmailText = "<font color='#2c3036'>" + "(" + signUpCallObject.getObjUserEntity().getEmail() + ")" + "</font>";
                            String emailText = String.format(getString(R.string.sent_otp_email), formattedEmailText);
                            tvDescription.setText(HtmlCompat.fromHtml(descriptionText + emailText, HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                            tvName.setText(getText(R.string.hi_muhammad) + " " + signUpCallObject.getObjUserEntity().getFirstName());
                            tvNumber.setText(signUpCallObject.getObjUserEntity().getPhoneNo().replace("-", ""));
                            userEntity = signUpCallObject.getObjUserEntity();
                            // The OTP is requested as soon as the screen is set up, so opening
                            // this screen always triggers one send.
                            callGetOTPCode(userEntity);
                        }
                    }
                } else if (getIntent().getParcelableExtra(AppConstants.PrefConstants.SIGN_UP_DATA) instanceof UserData) {
                    userData = getIntent().getParcelableExtra(AppConstants.PrefConstants.SIGN_UP_DATA);
                    if (userData != null) {

                        String descriptionText = getString(R.string.sent_otp_mobile) + getPhoneNumber(userData.getPhoneNo()) + " , ";
                        String formattedEmailText = "<font color='#2c3036'>" + "(" + userData.getEmail() + ")" + "</font>";
                        String emailText = String.format(getString(R.string.sent_otp_email), formattedEmailText);
                        tvDescription.setText(HtmlCompat.fromHtml(descriptionText + emailText, HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                        tvName.setText(getText(R.string.hi_muhammad) + " " + userData.getFirstName());
                        // UserData is copied into a fresh ObjUserEntity, so the resend and verify
                        // code need to handle only one type.
                        userEntity = new ObjUserEntity();
                        userEntity.setEmail(userData.getEmail());
                        userEntity.setPhoneNo(userData.getPhoneNo());
                        userEntity.setFirstName(userData.getFirstName());
                        callGetOTPCode(userEntity);
                    }

                }
                // isAgreement is assigned only when the extra is true; otherwise it keeps its
                // initial false.
                if (getIntent().getBooleanExtra(AppConstants.PrefConstants.isAgreement, false)) {
                    isAgreement = getIntent().getBooleanExtra(AppConstants.PrefConstants.isAgreement, false);
                }

            } else {
                // Phone-update path: the extra is read as UserData without a type check, and
                // userData is dereferenced right away.
                userData = getIntent().getParcelableExtra(AppConstants.PrefConstants.SIGN_UP_DATA);
                // The email part is left out here and the sentence ends with a full stop, because
                // only the phone is being verified.
                String descriptionText = getString(R.string.sent_otp_mobile) + getPhoneNumber(userData.getPhoneNo()) + ".";
                tvDescription.setText(HtmlCompat.fromHtml(descriptionText, HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                tvName.setText(getText(R.string.hi_muhammad) + " " + userData.getFirstName());
                userEntity = new ObjUserEntity();
                userEntity.setEmail(userData.getEmail());
                userEntity.setPhoneNo(userData.getPhoneNo());
                userEntity.setFirstName(userData.getFirstName());
                callGetOTPCode(userEntity);

            }
        }

        // A horizontal scale of -1 mirrors the toolbar button for Arabic layouts; 1 restores
        // normal orientation.
        mMenuBtn.setScaleX((isArabic()) ? -1 : 1);

    }

    /**
     * Builds the coloured, bracketed number for the HTML description. For example, "050-123-4567"
     * becomes "<font color='#2c3036'>(0501234567)</font>". Null or empty input returns "", so the
     * description then shows no number.
     */
    private String getPhoneNumber(String mobileNumber) {
        if (!TextUtils.isEmpty(mobileNumber)) {
            String formattedPhoneText = "<font color='#2c3036'>" + "(" + mobileNumber.toLowerCase(new Locale("en")).replace("-", "") + ")" + "</font>";
            // Lowercasing uses an English locale so the result does not depend on the device
            // language's case rules.
            return formattedPhoneText.toLowerCase(new Locale("en"));
        } else {
            return "";
        }
    }

    @Override
    protected void attachListeners() {
        mMenuBtn.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        tvResendCode.setOnClickListener(this);
        btnValidate.setOnClickListener(this);
        // The listener ties code entry to validation without a separate button press.
        otpTextView.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {
                // fired while user interacts with OTPView
            }

            @Override
            public void onOTPComplete(String otp) {
                // fired when user has entered the OTP fully.
                btnValidate.performClick();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Both the toolbar button and the change link just close the screen, returning to whatever
        // launched it.
        if (view == mMenuBtn || view == tvChange) {
            finish();
        } else if (view == tvResendCode) {
            // Resend sends the same phone, email and first name used for the first request.
            callGetOTPCode(userEntity);
        } else if (view == btnValidate) {
            // An empty code shows the "enter code" message, and a code shorter than 6 shows the
            // "invalid" message. For example, "1234" gets the invalid message, while "123456" is
            // sent for checking.
            if (otpTextView.getOTP().length() < 1) {
                CustomToast.makeText(OTPActivity.this, getString(R.string.please_enter_otp_code), CustomToast.LENGTH_LONG, 2).show();
            } else if (otpTextView.getOTP().length() < 6) {
                CustomToast.makeText(OTPActivity.this, getString(R.string.please_enter_valid_otp_code), CustomToast.LENGTH_LONG, 2).show();
            }
            else {
                if (isUpdatePhone){
                    // In phone-update mode the email argument is empty and the phone is used. The
                    // sign-up branch below does the reverse.
                    callVerifyOTPCode("", userEntity.getPhoneNo(), otpTextView.getOTP());
                }else {
                    callVerifyOTPCode(userEntity.getEmail(), "", otpTextView.getOTP());
                }

            }
        }
    }

    /**
     * Requests a new code by phone, email and first name. A 200 status shows a success toast (type
     * 1); any other status shows an error toast (type 3). Both prefer the server's message over
     * the local string. A null response shows nothing.
     */
    private void callGetOTPCode(ObjUserEntity objUserEntity) {

        try {
            apiController.callGetOTPCode(objUserEntity.getPhoneNo(), objUserEntity.getEmail(), objUserEntity.getFirstName(), new ApiController.OnPostExecution() {
                @Override
                public void onPostExecution(BaseResponseObject response) {
                    if (response != null) {
                        if (response.getStatusCode().intValue() == 200) {
                            CustomToast.makeText(OTPActivity.this, (getServerMessage(response) != null) ? getServerMessage(response) : getString(R.string.otp_sent), CustomToast.LENGTH_LONG, 1).show();
                        } else {
                            CustomToast.makeText(OTPActivity.this, (getServerMessage(response) != null) ? getServerMessage(response) : getString(R.string.something_went_wrong), CustomToast.LENGTH_LONG, 3).show();
                        }
                    }
                }
            });

        } catch (Exception ex) {
            // Exceptions thrown while starting the request are printed and swallowed, so the
            // screen stays open with no message.
            ex.printStackTrace();
        }
    }

    /**
     * Sends the entered code to one of two endpoints depending on isUpdatePhone. A successful
     * response is cast to SignUpResponseObject and must have isSuccess true and non-null data
     * before the user is saved.
     */
    private void callVerifyOTPCode(String email, String phone, String otpCode) {

        try {

            if (isUpdatePhone){
                // The phone update posts an UpdatePhoneObject body containing the phone and code.
                // The email parameter is not used on this path.
                apiController.callVerifyOTPCodeOnPhoneUpdate(getRequestBody(phone, otpCode), response -> {
                    if (response != null) {
                        if (response.getStatusCode().intValue() == 200) {
                            SignUpResponseObject signUpObject = ((SignUpResponseObject) response);
                            if (signUpObject.isSuccess()) {
                                if (signUpObject.getData() != null) {
                                    // Saving the returned user and setting IS_LOGIN happen before
                                    // finish, so the previous screen can read the updated data
                                    // once it resumes.
                                    LocalDataStore.saveUserData(signUpObject.getData());
                                    AppUtils.setPrefs(AppConstants.PrefConstants.IS_LOGIN, true);
                                    finish();
                                } else {
                                    showErrorToast(getServerMessage(response));
                                }
                            } else {
                                showErrorToast(getServerMessage(response));
                            }
                        }
                    }
                });
            }else {
                // The sign-up verification sends only the email and code. The phone parameter is
                // not used here.
                apiController.callVerifyOTPCode(email, otpCode, response -> {
                    if (response != null) {
                        if (response.getStatusCode().intValue() == 200) {
                            SignUpResponseObject signUpObject = ((SignUpResponseObject) response);
                            if (signUpObject.isSuccess()) {
                                if (signUpObject.getData() != null) {
                                    UserData userData = signUpObject.getData();
                                    LocalDataStore.saveUserData(signUpObject.getData());
                                    AppUtils.setPrefs(AppConstants.PrefConstants.IS_LOGIN, true);
                                    if (userData != null) {
                                        Intent intent;
                                        // A userType of 1 marks a seller, who goes to the shop
                                        // screen with IS_SELLER set. Any other value, including
                                        // null, goes to the buyer dashboard with the seller side
                                        // turned off.
                                        if (userData.getUserType() != null && userData.getUserType().intValue() == 1) {
                                            AppUtils.setPrefs(AppConstants.PrefConstants.IS_SELLER, true);
                                            intent = new Intent(this, OpenShopActivity.class);
                                            if (isAgreement) {
                                                intent.putExtra(AppConstants.PrefConstants.CREATE_SHOP, true);
                                            }
                                        } else {
                                            intent = new Intent(this, BuyerDashBoardActivity.class);
                                            LocalDataStore.setSellerSide(false);
                                        }
                                        // The saved user is also passed to the next screen under
                                        // the same key this screen read its input from.
                                        intent.putExtra(AppConstants.PrefConstants.SIGN_UP_DATA, signUpObject.getData());
                                        // start a fresh task so the auth screens are not kept on the back stack
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                } else {
                                    showErrorToast(getServerMessage(response));
                                }
                            } else {
                                showErrorToast(getServerMessage(response));
                            }

                        }
                    }
                });
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Wraps the phone and code into the request object expected by the phone-update verification
     * call.
     */
    private UpdatePhoneObject getRequestBody(String phone, String otp){
        UpdatePhoneObject updatePhoneObject = new UpdatePhoneObject();
        updatePhoneObject.setPhone(phone);
        updatePhoneObject.setOtpCode(otp);
        return updatePhoneObject;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
