/*
 * Runs the third step of a shop-opening or shop-editing wizard hosted inside OpenShopBaseFragment.
 * The step collects bank payout details or an alternative-payment choice, the shop policy HTML and
 * acceptance of the terms. callUploadData validates the form, then uploads the parent's queued
 * images through a dialog or skips straight on; getValues then copies the form into the parent's
 * shared OpenShopRequest, and callCreateShop submits it. On success the cached user data is
 * updated, a Firebase callable function is told the store details, and the user either moves to
 * the seller dashboard or the dashboard is asked to refresh. The validate-IBAN button fetches bank
 * details from the server and fills the bank fields.
 */
package ae.symeria.fragments.newshop;

import ae.symeria.R;
import ae.symeria.base.BaseFragment;
import ae.symeria.dialogues.TermsAndConditionsDialog;
import ae.symeria.dialogues.UploadingDialogFragment;
import ae.symeria.entities.OrderType;
import ae.symeria.fragments.shop.ShopStatus;
import ae.symeria.seller.activities.OpenShopActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.SymeriaHtmlTextView;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.UploadFileObject;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.entities.openshop.ObjMerchantBankDetail;
import ae.cyneNix.entities.openshop.OpenShopResponse;
import ae.cyneNix.entities.openshop.ValidateBankDetail;
import ae.cyneNix.entities.shopstatus.BankAccountResponse;
import ae.cyneNix.entities.shopstatus.VerifyIBANResponse;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnCheckedChangeListener so both checkboxes share one callback, onCheckedChanged.
 * Button and row clicks are routed through onClick below, which first calls the base class
 * handler.
 */
public class ShopThirdChildFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Root view, inflated once and kept for the life of this instance. Later onCreateView calls
     * return the same view, so typed values survive when the view is rebuilt.
     */
    private View view;
    /**
     * Rebuilt on every initializeControls, so spans from an earlier pass are never stacked onto
     * the same string.
     */
    private SpannableString ssAgreement;
    /**
     * Resolved from getParentFragment the first time initializeControls runs and never reassigned.
     * isEdit dereferences it, so isEdit must not be called before then.
     */
    private OpenShopBaseFragment parentFragment;
    private CheckBox cbAgreement, cbAlternatePayment;
    private EditText etBankName, etBranchName, etAccountNumber, etSwiftCode, etIban;
    private TextView tvAgreement, tvSubText, tvSuperText,tvShopPolicy;
    /**
     * Holds the shop policy as HTML. getValues reads it back with getHtmlText.
     */
    SymeriaHtmlTextView etShopPolicy;

    private Button btnNext,btnValidateIBAN;
    private LinearLayout llBankInfo, llAlternatePayment, llSymeriaTerms, llShopPolicy;
    /**
     * Firebase Functions client that addMessage uses to run the updateUserDetails callable.
     */
    private FirebaseFunctions mFunctions;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_shop_third_child;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    /**
     * Factory that attaches the given bundle as the fragment's arguments. initializationBundle
     * ignores it.
     */
    public static ShopThirdChildFragment getInstance(Bundle bundle) {
        ShopThirdChildFragment fragment = new ShopThirdChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Lives on the fragment instance, so it starts as false only for a fresh instance, which also
     * inflates a fresh view.
     */
    private boolean ibanWatcherAttached = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(getLayoutResourceId(), container, false);
        }

        // The cached user must be loaded before controls and listeners are set up, because
        // getValues and callCreateShop read mUserData later.
        fetchCacheData();
        initializeControls(view);
        attachListeners();

        // Must come after initializeControls, because isEdit needs parentFragment to be set.
        if (isEdit()) {
            btnNext.setText(getString(R.string.save));
        }

        return view;
    }

    @Override
    protected void initializeControls(View view) {
        cbAlternatePayment = view.findViewById(R.id.cbAlternatePayment);
        llAlternatePayment = view.findViewById(R.id.llAlternatePayment);
        etAccountNumber = view.findViewById(R.id.etAccountNumber);
        etBranchName = view.findViewById(R.id.etBranchName);
        tvShopPolicy = view.findViewById(R.id.tvShopPolicy);

        etShopPolicy = view.findViewById(R.id.etShopPolicy);
        llShopPolicy = view.findViewById(R.id.llShopPolicy);

        llSymeriaTerms = view.findViewById(R.id.llSymeriaTerms);

        etSwiftCode = view.findViewById(R.id.etSwiftCode);
        tvSuperText = view.findViewById(R.id.tvSuperText);
        cbAgreement = view.findViewById(R.id.cbAgreement);
        tvAgreement = view.findViewById(R.id.tvAgreement);
        llBankInfo = view.findViewById(R.id.llBankInfo);
        etBankName = view.findViewById(R.id.etBankName);
        tvSubText = view.findViewById(R.id.tvSubText);
        btnNext = view.findViewById(R.id.btnNext);
        etIban = view.findViewById(R.id.etIban);
        btnValidateIBAN = view.findViewById(R.id.btnValidateIBAN);
        // A new SpannableString each pass lets setAgreementText add its spans to a clean copy.
        ssAgreement = new SpannableString(mActivity.getString(R.string.i_agree_with_terms_and_conditions_of_symeria));
        mFunctions = FirebaseFunctions.getInstance();
        // Needs tvAgreement and ssAgreement, so it runs only after both are assigned above.
        setAgreementText();



        // populateData runs only the first time the parent is resolved. Rebuilding the view
        // therefore does not overwrite the user's edits with the stored request values.
        if (parentFragment == null) {
            parentFragment = (OpenShopBaseFragment) getParentFragment();

            if (isEdit()) {
                populateData();
            }
        }

        // Runs on every view creation, so the parent's progress indicator shows step three
        // whenever this page is shown again.
        parentFragment.setProgress(OpenShopProgress.STEP_THREE);
    }

    /**
     * Copies the stored bank detail and policy into the form for edit mode. Nothing happens when
     * the request or its bank detail is null. A null alternative-pay flag leaves the bank fields,
     * checkbox and colours untouched.
     */
    private void populateData() {
        if (parentFragment.getOpenShopRequest() != null && parentFragment.getOpenShopRequest().getObjMerchantBankDetail() != null) {
            ObjMerchantBankDetail m=parentFragment.getOpenShopRequest().getObjMerchantBankDetail();

           if(m.getAlternativePay()!=null){
            if (m.getAlternativePay()) {

                // Alternative pay was chosen, so any leftover bank text is cleared before the bank
                // block is hidden.
                etIban.setText("");
                etBankName.setText("");
                etBranchName.setText("");
                etAccountNumber.setText("");
                etSwiftCode.setText("");

                // populateData runs before attachListeners, so this setChecked fires no
                // onCheckedChanged. That is why the colours and the bank block visibility are set
                // by hand just below.
                cbAlternatePayment.setChecked(true);
                tvSuperText.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                tvSubText.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));

                llBankInfo.setVisibility(View.GONE);
            } else {

                // The IBAN watcher is not attached yet on the first pass, so the validate button's
                // visibility is set here instead of by the watcher.
                if (!TextUtils.isEmpty(m.getIbanNo())) {
                    etIban.setText(m.getIbanNo());
                    if(etIban.getText().toString().length()>=1){
                        btnValidateIBAN.setVisibility(View.VISIBLE);
                    }
                }

                if (!TextUtils.isEmpty(m.getBankName())) {
                    etBankName.setText(m.getBankName());
                }

                if (!TextUtils.isEmpty(m.getBranchName())) {
                    etBranchName.setText(m.getBranchName());
                }

                if (!TextUtils.isEmpty(m.getAccountName())) {
                    // The account field is filled from getAccountName, and getValues writes it
                    // back with setAccountName, so both directions use the same property.
                    etAccountNumber.setText(m.getAccountName());
                }

                if (!TextUtils.isEmpty(m.getSWIFTCode())) {
                    etSwiftCode.setText(m.getSWIFTCode());
                }

                cbAlternatePayment.setChecked(false);
                tvSuperText.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));
                tvSubText.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));

                llBankInfo.setVisibility(View.VISIBLE);
            }
           }

            // Policies are loaded only when the store entity exists and has non-empty text.
            // Otherwise the editor keeps its current content.
            if (parentFragment.getOpenShopRequest().getObjStoreEntity() != null) {
                if (!TextUtils.isEmpty(parentFragment.getOpenShopRequest().getObjStoreEntity().getPolicies())) {
                    etShopPolicy.setHtmlText(parentFragment.getOpenShopRequest().getObjStoreEntity().getPolicies());
                }
            }

            // In edit mode the terms were accepted earlier, so the box is shown ticked and
            // disabled. validateInput also skips the agreement check when editing.
            tvAgreement.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
            cbAgreement.setChecked(true);
            cbAgreement.setEnabled(false);

            // Hides the whole terms row while editing. populateData is called only from the edit
            // branch of initializeControls.
            if (isEdit()) {
                llSymeriaTerms.setVisibility(View.GONE);
            }


        }
    }

    @Override
    protected void attachListeners() {
        // Both buttons and the alternative-pay row send clicks to this fragment's onClick, which
        // dispatches by view id.
        btnNext.setOnClickListener(this);
        btnValidateIBAN.setOnClickListener(this);
        cbAgreement.setOnCheckedChangeListener(this);
        cbAlternatePayment.setOnCheckedChangeListener(this);
        llAlternatePayment.setOnClickListener(this);
        // The policy view and the row around it both open the same HTML editor, so a tap anywhere
        // on the row edits the policy.
        etShopPolicy.setOnClickListener(v -> {
            showHTMLEditor(etShopPolicy,tvShopPolicy);
        });
        llShopPolicy.setOnClickListener(v -> {
            showHTMLEditor(etShopPolicy,tvShopPolicy);
        });
        // The view is kept across onCreateView calls, so the watcher is added only once.
        if (!ibanWatcherAttached) {
            ibanWatcherAttached = true;
            etIban.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Keeps the validate button in step with the IBAN text: hidden when empty,
                    // shown once it holds at least one character. For example, typing a single
                    // digit makes it visible.
                    if(s.toString().length()<=0){
                        btnValidateIBAN.setVisibility(View.GONE);
                    }else{
                        btnValidateIBAN.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Dispatches by view id: validate fetches bank details, Next starts the submit path, and
        // the row toggles the checkbox.
        if (id == R.id.btnValidateIBAN) {
            callValidateBank();
        } else if (id == R.id.btnNext) {
            onNextClick();
        } else if (id == R.id.llAlternatePayment) {
            // performClick on a CheckBox toggles it, which fires onCheckedChanged, so tapping the
            // row updates colours and visibility exactly as tapping the box does.
            cbAlternatePayment.performClick();
        }
    }

    /**
     * Only hands control to the parent with verifyCallName(true); this fragment does no submitting
     * here.
     */
    public void onNextClick() {
        parentFragment.verifyCallName(true);
    }

    /**
     * Entry point of the submit path. On failure, validateInput has already marked the first empty
     * field, and the parent's openThirdChildFragment is called.
     */
    public void callUploadData() {
        if (validateInput()) {
            callUploadDataAfterBankValidation();
        } else {
            parentFragment.openThirdChildFragment();
        }

    }

    /**
     * Builds one UploadFileObject per image queued in the parent, from its URI path, key and
     * document flag, then shows an upload dialog. When the dialog reports the uploaded files,
     * their temp paths are stored on the parent and the shop is submitted. An upload error only
     * shows a toast, and the shop is not created. Exceptions are printed and swallowed.
     */
    private void uploadFiles() {
        try {
            ArrayList<UploadFileObject> filesList = new ArrayList<>();
            for (OrderType file : parentFragment.arrImages) {
                filesList.add(new UploadFileObject(file.getUri().getPath(), file.getKey(), file.getIsDocument()));
            }

            UploadingDialogFragment dialogFragment = new UploadingDialogFragment(getActivity());
            dialogFragment.setFilesList(filesList);

            dialogFragment.setListener(new UploadingDialogFragment.OnFileUploadFinished() {
                @Override
                public void OnFileUploadFinished(ArrayList<UploadFileObject> arrFiles) {
                    // Keys 0 to 3 select which parent field receives the temp path; any other key
                    // is ignored. An empty temp path keeps the parent's earlier value.
                    for (UploadFileObject file : arrFiles) {
                        if (file.getKey() == 0) {
                            // profile pic
                            if (!TextUtils.isEmpty(file.getTempPath()))
                                parentFragment.pictureProfile = file.getTempPath();
                        } else if (file.getKey() == 1) {
                            // front emirates
                            if (!TextUtils.isEmpty(file.getTempPath()))
                                parentFragment.pictureFront = file.getTempPath();
                        } else if (file.getKey() == 2) {
                            // back emirates
                            if (!TextUtils.isEmpty(file.getTempPath()))
                                parentFragment.pictureBack = file.getTempPath();
                        } else if (file.getKey() == 3) {
                            // license
                            if (!TextUtils.isEmpty(file.getTempPath()))
                                parentFragment.license = file.getTempPath();
                        }
                    }

                    // Order matters: getValues must run after the temp paths are stored, so the
                    // request carries the uploaded paths and not the old ones.
                    getValues();
                    callCreateShop();
                }

                @Override
                public void OnFileUploadError() {
                    // Only reports the failure; getValues and callCreateShop are not run.
                    showErrorToast(mActivity.getString(R.string.error_uploading_images));
                }
            });

            // Without a fragment manager the dialog is never shown, so no upload happens and the
            // flow stops silently.
            if (getFragmentManager() != null)
                dialogFragment.show(getFragmentManager(), "UploadingDialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the parent's OpenShopRequest to the server and handles the reply in a callback. A null
     * reply does nothing. A reply with IsSuccess false shows the server message. The two success
     * branches differ by host: OpenShopActivity restarts into the dashboard, and any other host is
     * cast to SellerDashboardActivity and asked to redisplay the shop.
     */
    private void callCreateShop() {
        try {
            parentFragment.apiController.callShopOpen(parentFragment.getOpenShopRequest(), object -> {

                if (object != null) {
                    OpenShopResponse response = (OpenShopResponse) object;
                    // Logs the full response as JSON under the tag test.
                    Log.e("test", new Gson().toJson(response));
                    if (getActivity() instanceof OpenShopActivity) {
                        if (response.IsSuccess) {

                            // Store data and user data are saved through LocalDataStore here. The
                            // other branch writes the user JSON straight to preferences instead.
                            LocalDataStore.saveStoreData(response);
                            showSuccessToast(getServerMessage(response));
                            mUserData.setUserType(1);
                            mUserData.setStoreExist(true);
                            mUserData.setStoreID(response.getOpenShopCall().getObjStoreEntity().getStoreID());
                            mUserData.setStoreNameEn(response.getOpenShopCall().getObjStoreEntity().getNameEn());
                            mUserData.setStoreNameAr(response.getOpenShopCall().getObjStoreEntity().getNameAr());
                            mUserData.setCatID(response.getOpenShopCall().getObjStoreEntity().getCatID());
                            mUserData.setStoreProfileImageName(response.getOpenShopCall().getObjStoreEntity().getProfileImage());
                            LocalDataStore.saveUserData(mUserData);
                            if (mUserData != null) {
                                AppUtils.updateTagsToOneSignalWithBothIDs(mActivity, false);
                            }
                            // Must follow the mUserData updates, because addMessage reads the
                            // store name, logo and ID from mUserData.
                            updateToFirebase();
                            AppUtils.setPrefs(AppConstants.PrefConstants.IS_SELLER, true);
                            Intent intent = new Intent(getActivity(), SellerDashboardActivity.class);
                            // NEW_TASK together with CLEAR_TASK clears the current task, so
                            // pressing Back from the dashboard does not return to the shop-opening
                            // screens.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            // Finishes the shop-opening activity right after starting the
                            // dashboard.
                            getActivity().finish();
                        } else {
                            showErrorToast(getServerMessage(object));
                        }
                    } else {
                        if (response.IsSuccess) {

                            showSuccessToast(getServerMessage(response));
                            mUserData.setStoreExist(true);
                            mUserData.setUserType(1);
                            mUserData.setStoreID(response.getOpenShopCall().getObjStoreEntity().getStoreID());
                            mUserData.setStoreNameEn(response.getOpenShopCall().getObjStoreEntity().getNameEn());
                            mUserData.setStoreNameAr(response.getOpenShopCall().getObjStoreEntity().getNameAr());
                            mUserData.setCatID(response.getOpenShopCall().getObjStoreEntity().getCatID());
                            mUserData.setStoreProfileImageName(response.getOpenShopCall().getObjStoreEntity().getProfileImage());
                            AppUtils.setPrefs(AppConstants.PrefConstants.IS_SELLER, true);
                            // Stores the user JSON under the USER_DATE preference key, the same
                            // key that fetchCacheData reads back.
                            String userData = new Gson().toJson(mUserData);
                            AppUtils.setPrefs(mActivity, AppConstants.PrefConstants.USER_DATE, userData);
                            if (mUserData != null) {
                                AppUtils.updateTagsToOneSignalWithBothIDs(mActivity, false);
                            }
                            updateToFirebase();
                            ((SellerDashboardActivity) mActivity).shopDisplay(false);
                        } else {
                            showErrorToast(getServerMessage(object));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget sync of store details to the callable function. The result is not used. On
     * failure the Firebase error code and details are read but dropped, and nothing is shown to
     * the user or retried.
     */
    private void updateToFirebase() {
        addMessage()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Exception e = task.getException();
                            if (e instanceof FirebaseFunctionsException) {
                                FirebaseFunctionsException ffe = (FirebaseFunctionsException) e;
                                ffe.getCode();
                                ffe.getDetails();
                            }

                        }
                    }
                });
    }

    /**
     * Builds the callable's argument map from mUserData: English and Arabic names, logo, the store
     * ID under userId, and a fixed merchant userType. The continuation casts the returned data to
     * String. If the call failed, getResult throws, and the returned task fails.
     */
    private Task<String> addMessage() {
        // Create the arguments to the callable function.
        Map<String, Object> data = new HashMap<>();
        data.put("name", mUserData.getStoreNameEn());
        data.put("nameAr", mUserData.getStoreNameAr());
        data.put("logo", mUserData.getStoreProfileImageName());
        data.put("userId", mUserData.getStoreID());
        data.put("userType", "merchant");

        return mFunctions.getHttpsCallable("updateUserDetails")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, String>() {
                    @Override
                    public String then(Task<HttpsCallableResult> task) throws Exception {
                        return (String) task.getResult().getData();
                    }
                });
    }

    /**
     * Copies form values and the parent's uploaded file paths into the parent's OpenShopRequest.
     * In edit mode it mutates the existing bank detail in place and does nothing at all when that
     * detail is null, including images and policy. In create mode it builds a new bank detail and
     * replaces the request's one.
     */
    private void getValues() {
        if (isEdit()) {
            if (parentFragment.getOpenShopRequest().getObjMerchantBankDetail() != null) {

                // Choosing alternative pay blanks every bank field, so bank data typed earlier is
                // not sent along with the alternative-pay flag.
                if (cbAlternatePayment.isChecked()) {
                    parentFragment.getOpenShopRequest().getObjMerchantBankDetail().setAccountName("");
                    parentFragment.getOpenShopRequest().getObjMerchantBankDetail().setAlternativePay(true);
                    parentFragment.getOpenShopRequest().getObjMerchantBankDetail().setBankName("");
                    parentFragment.getOpenShopRequest().getObjMerchantBankDetail().setBranchName("");
                    parentFragment.getOpenShopRequest().getObjMerchantBankDetail().setIbanNo("");
                    parentFragment.getOpenShopRequest().getObjMerchantBankDetail().setSWIFTCode("");
                } else {
                    parentFragment.getOpenShopRequest().getObjMerchantBankDetail().setAccountName(etAccountNumber.getText().toString());
                    parentFragment.getOpenShopRequest().getObjMerchantBankDetail().setAlternativePay(false);
                    parentFragment.getOpenShopRequest().getObjMerchantBankDetail().setBankName(etBankName.getText().toString());
                    parentFragment.getOpenShopRequest().getObjMerchantBankDetail().setBranchName(etBranchName.getText().toString());
                    if (etIban != null) {
                        parentFragment.getOpenShopRequest().getObjMerchantBankDetail().setIbanNo(etIban.getText().toString());
                    }
                    if (etSwiftCode != null) {
                        parentFragment.getOpenShopRequest().getObjMerchantBankDetail().setSWIFTCode(etSwiftCode.getText().toString());
                    }
                }

                // Empty picture paths are sent as empty strings, not null. The same pattern
                // repeats for each file below.
                if (TextUtils.isEmpty(parentFragment.pictureProfile)) {
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setProfileImage("");
                } else {
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setProfileImage(parentFragment.pictureProfile);
                }

                if (TextUtils.isEmpty(parentFragment.pictureBack)) {
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setEmirateIdBack("");
                } else {
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setEmirateIdBack(parentFragment.pictureBack);
                }

                if (TextUtils.isEmpty(parentFragment.pictureFront)) {
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setEmirateIdfront("");
                } else {
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setEmirateIdfront(parentFragment.pictureFront);
                }

                // While editing, the license type is set only together with a license file. The
                // create branch sets it every time.
                if (TextUtils.isEmpty(parentFragment.license)) {
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setLicenseFile("");
                } else {
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setLicenseFile(parentFragment.license);
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setLicenseFileType("" + parentFragment.licenseType);
                }

                if (parentFragment.getOpenShopRequest().getObjStoreEntity() != null) {
                    // An empty editor sends an empty policy string instead of whatever getHtmlText
                    // returned.
                    if(!TextUtils.isEmpty(etShopPolicy.getHtmlText())) {
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setPolicies(etShopPolicy.getHtmlText());
                    }else {
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setPolicies("");
                    }
                    // In edit mode the merchant ID and creator are overwritten only when the
                    // cached user has them. Otherwise the stored values stay.
                    if (!TextUtils.isEmpty(mUserData.getMerchantID())) {
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setMerID(mUserData.getMerchantID());
                    }
                    if(!TextUtils.isEmpty(mUserData.getUserID())) {
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setCreatedBy(mUserData.getUserID());
                    }
                    // Both modes mark the shop as OPEN before submitting.
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setShopStatus(ShopStatus.OPEN.getStringValue());

                }
            }
        } else {
            // Create mode starts from a new bank detail each time, so nothing from an earlier
            // attempt carries over.
            ObjMerchantBankDetail bankDetail = new ObjMerchantBankDetail();
            if (cbAlternatePayment.isChecked()) {
                bankDetail.setAccountName("");
                bankDetail.setAlternativePay(true);
                bankDetail.setBankName("");
                bankDetail.setBranchName("");
                bankDetail.setIbanNo("");
                bankDetail.setSWIFTCode("");
            } else {
                bankDetail.setAccountName(etAccountNumber.getText().toString());
                bankDetail.setAlternativePay(false);
                bankDetail.setBankName(etBankName.getText().toString());
                bankDetail.setBranchName(etBranchName.getText().toString());
                if (etIban != null) {
                    bankDetail.setIbanNo(etIban.getText().toString());
                }
                if (etSwiftCode != null) {
                    bankDetail.setSWIFTCode(etSwiftCode.getText().toString());
                }
            }

            // The bank detail is attached only when both the parent and its request exist.
            // Otherwise it is built and discarded.
            if (parentFragment != null) {
                if(parentFragment.getOpenShopRequest() != null) {
                    parentFragment.getOpenShopRequest().setObjMerchantBankDetail(bankDetail);
                }
            }

            if(parentFragment != null) {
                if (parentFragment.getOpenShopRequest() != null) {

                    if (TextUtils.isEmpty(parentFragment.pictureProfile)) {
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setProfileImage("");
                    } else {
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setProfileImage(parentFragment.pictureProfile);
                    }

                    if (TextUtils.isEmpty(parentFragment.pictureBack)) {
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setEmirateIdBack("");
                    } else {
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setEmirateIdBack(parentFragment.pictureBack);
                    }

                    if (TextUtils.isEmpty(parentFragment.license)) {
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setLicenseFile("");
                    } else {
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setLicenseFile(parentFragment.license);
                    }
                    // The license type is written even when no license file was uploaded.
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setLicenseFileType("" + parentFragment.licenseType);

                    if (TextUtils.isEmpty(parentFragment.pictureFront)) {
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setEmirateIdfront("");
                    } else {
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setEmirateIdfront(parentFragment.pictureFront);
                    }

                    // Unlike edit mode, the policy is taken as returned, with no empty-string
                    // fallback. The merchant ID and creator are copied unconditionally.
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setPolicies(etShopPolicy.getHtmlText());
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setShopStatus(ShopStatus.OPEN.getStringValue());
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setMerID(mUserData.getMerchantID());
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setCreatedBy(mUserData.getUserID());
                }
            }
        }
    }

    /**
     * Checks, in order, IBAN, bank name, branch and account, but only when alternative pay is off.
     * The first empty field gets a required error and focus, and the method returns false. For
     * example, with the IBAN filled and the bank name empty, only the bank field is flagged. SWIFT
     * is never checked. The agreement is required only when creating.
     */
    private boolean validateInput() {
        if (!cbAlternatePayment.isChecked()) {
            if (TextUtils.isEmpty(etIban.getText())) {
                etIban.setError(getString(R.string.required));
                etIban.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(etBankName.getText())) {
                etBankName.setError(getString(R.string.required));
                etBankName.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(etBranchName.getText())) {
                etBranchName.setError(getString(R.string.required));
                etBranchName.requestFocus();
                return false;
            } else if (TextUtils.isEmpty(etAccountNumber.getText())) {
                etAccountNumber.setError(getString(R.string.required));
                etAccountNumber.requestFocus();
                return false;
            }
        }
        if (!isEdit() && !cbAgreement.isChecked()) {
            showMessage(getString(R.string.accept_terms));
            cbAgreement.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * One handler for both checkboxes. Alternative pay highlights its texts and hides the bank
     * block, or greys them and shows it. The agreement box recolours its text from isChecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == cbAlternatePayment) {
            if (cbAlternatePayment.isChecked()) {
                tvSuperText.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                tvSubText.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));

                llBankInfo.setVisibility(View.GONE);
            } else {
                tvSuperText.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));
                tvSubText.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));

                llBankInfo.setVisibility(View.VISIBLE);
            }

        } else if (buttonView == cbAgreement) {
            tvAgreement.setTextColor(ContextCompat.getColor(mActivity, isChecked ? R.color.colorPrimary : R.color.greyTextColorNormal));
        }
    }

    /**
     * Delegates to the parent, so it throws if called before parentFragment is resolved in
     * initializeControls.
     */
    private boolean isEdit() {
        return parentFragment.isEdit();
    }

    /**
     * Loads the cached user from preferences as JSON. If the preference is missing, mUserData
     * keeps whatever value it already had.
     */
    private void fetchCacheData() {
        String userData = AppUtils.getStringPrefs(AppConstants.PrefConstants.USER_DATE);
        if (userData != null) {
            mUserData = new Gson().fromJson(userData, UserData.class);
        }
    }

    /**
     * Makes part of the agreement sentence a clickable, underlined, primary-coloured link. A tap
     * opens the seller terms dialog, and the dialog's callback ticks the agreement box in create
     * mode.
     */
    private void setAgreementText() {
        ClickableSpan tvClickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                // When the dialog's callback fires in create mode, the agreement box is ticked
                // with setChecked so that onCheckedChanged recolours the text. In edit mode the
                // box is disabled and is left alone.
                new TermsAndConditionsDialog(AppConstants.T_N_C_SELLER_ID, mActivity, "Terms And Conditions", () -> {

                    if (!isEdit()) {
                        cbAgreement.setChecked(true);
                    }
                }).show(getChildFragmentManager(), "termsAndConditionsDialog");

            }
        };


        // Span offsets are fixed character positions in the localised string: 10 to 21 for Arabic
        // and 13 to 33 otherwise, with the end exclusive. If the string text changes, these
        // offsets must change too; an end past the string's length makes setSpan throw
        // IndexOutOfBoundsException.
        if (isArabic()) {
            ssAgreement.setSpan(tvClickable, 10, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssAgreement.setSpan(new UnderlineSpan(), 10, 21, 0);
            ssAgreement.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), 10, 21, 0);

        } else {
            ssAgreement.setSpan(tvClickable, 13, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssAgreement.setSpan(new UnderlineSpan(), 13, 33, 0);
            ssAgreement.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), 13, 33, 0);

        }
        tvAgreement.setText(ssAgreement);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sends only the typed IBAN to the server's IBAN-only validation. On success it shows the
     * server message and fills the bank fields from the reply; on failure it shows the error. A
     * null reply does nothing. A fresh ApiController is created on every call and stored in the
     * inherited apiController field.
     */
    private void callValidateBank(){
        ValidateBankDetail detail = new ValidateBankDetail();
        detail.setMerBanAlternativePay(false);
        detail.setMerBanDetIBANNo(etIban.getText().toString());
        try {
            apiController = new ApiController(mActivity);

            ValidateBankDetail objBankDetail = new ValidateBankDetail();
            objBankDetail.setMerBanDetIBANNo(etIban.getText().toString());

            apiController.callValidateBankWithOnlyIBAN(objBankDetail, object -> {
                if (object != null) {
                    if (object.isSuccess()) {
                        // The cast happens only after isSuccess, so failure replies are never
                        // treated as a VerifyIBANResponse.
                        VerifyIBANResponse response = (VerifyIBANResponse) object;
                        showSuccessToast(getServerMessage(object));
                        populateIBANData(response.getData());
                    } else {
                        showErrorToast(getServerMessage(object));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Overwrites all four bank fields from the lookup, and clears a field when its value is null,
     * so details from an earlier IBAN do not linger. A null data object leaves the form untouched.
     * The bic value goes into the SWIFT field.
     */
    private void populateIBANData(BankAccountResponse data){
        if(data!=null){
            if(data.getBank()!=null){
                etBankName.setText(data.getBank());
            }else{
                etBankName.setText("");
            }
            if(data.getBranch()!=null){
                etBranchName.setText(data.getBranch());
            }else{
                etBranchName.setText("");
            }

            if(data.getAccount()!=null){
                etAccountNumber.setText(data.getAccount());
            }else{
                etAccountNumber.setText("");
            }

            if(data.getBic()!=null){
                etSwiftCode.setText(data.getBic());
            }else{
                etSwiftCode.setText("");
            }

        }
    }
    /**
     * In edit mode the flow proceeds only when the parent's getValidatedData is true. It uploads
     * when images are queued, or else goes straight to getValues and callCreateShop. In create
     * mode it always goes through uploadFiles, even when the image list is empty.
     */
    private void callUploadDataAfterBankValidation(){
        if(isEdit()){
            if(parentFragment.getValidatedData()){
                if (parentFragment.arrImages.size() > 0) {
                    uploadFiles();
                } else {
                    getValues();
                    callCreateShop();
                }
            }
        }else{
            uploadFiles();
        }
    }
}
