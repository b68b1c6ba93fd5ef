/*
 * Drives the first step of a multi-step shop-opening form. It gathers the shop's names, HTML
 * descriptions, category, partner, license source and number, a unique shop address, social links,
 * a logo, both ID card sides and an optional license file. Field values live in the parent
 * OpenShopBaseFragment's OpenShopRequest: populateStoreData copies them into the views and
 * getValues writes them back, while picked files are appended to the parent's arrImages. Pressing
 * next runs validateInput, then callVerifyName, which checks a changed shop address with the
 * server before performNext either asks the parent to upload or opens the second step. Pickers
 * report back through onActivityResult, which uses pictureType to decide which slot a result
 * fills.
 */
package ae.symeria.fragments.newshop;

import ae.symeria.R;
import ae.symeria.base.BaseFragment;
import ae.symeria.dialogues.CameraOrGalleryOption;
import ae.symeria.dialogues.MenuOptionDialogFragment;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.entities.OrderType;
import ae.symeria.util.SymeriaHtmlTextView;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.LicenseType;
import ae.cyneNix.entities.MenuOption;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.entities.openshop.ObjStoreEntity;
import ae.cyneNix.entities.openshop.OpenShopRequest;
import ae.cyneNix.entities.shopstatus.UniqueNameResponse;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Acts as its own click listener for every control and as the camera/gallery choice listener, so
 * the choice made in CameraOrGalleryOption comes back to onCameraClick or onGalleryClick here.
 */
public class ShopFirstChildFragment extends BaseFragment implements CameraOrGalleryOption.OnDialogFragmentClickListener {

    /**
     * The chosen category, or an empty DropDownObject until one is picked. getValues and
     * validateInput test its id with TextUtils.isEmpty, so a null id counts as no choice.
     */
    private DropDownObject category;
    /**
     * Resolved once from getParentFragment. Being null also marks that first-time setup in
     * initializeControls has not yet run, so the selections and flags below are reset only once
     * per fragment instance.
     */
    private OpenShopBaseFragment parentFragment;
    /**
     * Kept across onCreateView calls, so returning to this step reuses the same inflated layout
     * together with whatever the user typed into it.
     */
    private View view;
    private TextView tvCategory;
    private TextView tvLicenseTitle;
    private ImageView ivShopLogo;
    private RelativeLayout rlShopLogo;
    private EditText etShopName;
    private EditText etShopNameAr;
    private EditText etCategory;
    private EditText etPartner;
    private EditText etTraderNo;
    private LinearLayout llEnglish;
    private LinearLayout llArabic;
    private LinearLayout llLicense;
    private ImageView ivDeleteLiscense;
    private TextView tvEnglish;
    private TextView tvArabic;
    private RelativeLayout rlFront;
    private ImageView ivFront;
    private ImageButton ibFront;
    private Button btnNext;
    private RelativeLayout rlBack;
    private ImageView ivBack;
    private ImageButton ibBack;
    /**
     * Set just before a picker opens and read in onActivityResult. It tells a returned file apart
     * as the logo, the ID front, the ID back or the license; the request code alone cannot do
     * this, because all images share code 100.
     */
    private OpenShopPictureType pictureType;
    private TextView tvOne;
    private TextView tvTwo;
    private LinearLayout llEnglishContainer;
    private LinearLayout llArabicContainer;
    private LinearLayout llShopDescription;
    private LinearLayout llShopDescriptionAr;
    TextView tvShopDescription;
    private SymeriaHtmlTextView etShopDescription;
    TextView tvShopDescriptionAr;
    private SymeriaHtmlTextView etShopDescriptionAr;
    /**
     * The two ID flags and pictureSelected gate validateInput. They are set either by a fresh pick
     * in onActivityResult or by a stored image URL in populateStoreData.
     */
    private boolean emiratesFrontSelected;
    private boolean emiratesBackSelected;
    private boolean pictureSelected;

    private EditText etShopUrl;
    private EditText etFb;
    private EditText etYoutube;
    private EditText etTwitter;
    private EditText etInsta;
    /**
     * True when the address suffix now in etShopUrl has been accepted by the server or was loaded
     * from stored data. validateInput and getValues use it to decide whether the address may be
     * submitted.
     */
    private boolean isUniqueNameValid = false;
    /**
     * The last suffix the server accepted. callVerifyName skips the network call when the current
     * suffix equals it, so pressing next twice does not re-verify an unchanged address.
     */
    private String verfiedUniqueName = "";
    /**
     * Guards against stacking a second set of prefix-enforcing TextWatchers when onCreateView runs
     * again on the cached view, since addTextChangedListener adds a watcher instead of replacing
     * one.
     */
    private boolean socialWatchersAttached = false;

    TextView tvLicenseSource;
    private EditText etLicenseSource;
    /**
     * The chosen license source; it starts empty like category, and getValues sends an empty
     * string when no id is set.
     */
    private DropDownObject licenseSource;
    private DropDownObject partner;

    /**
     * Factory that attaches the given arguments; initializationBundle ignores them, so all state
     * comes from the parent fragment instead.
     */
    public static ShopFirstChildFragment getInstance(Bundle args) {
        ShopFirstChildFragment fragment = new ShopFirstChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only the first time. Later calls bind to the cached view, so text already
        // entered survives navigation between steps.
        if (view == null) {
            view = inflater.inflate(getLayoutResourceId(), container, false);
        }
        // Loads the stored user record before the views are bound, so mUserData is available for
        // the store id used by getValues and callDeleteRequest.
        fetchCacheData();
        initializeControls(view);

        attachListeners();
        // In edit mode the same button saves instead of moving on, matching performNext, which
        // uploads directly when editing.
        if (isEdit())
            btnNext.setText(R.string.save);
        parentFragment.setProgress(OpenShopProgress.STEP_ONE);
        return view;
    }

    @Override
    protected void initializeControls(View view) {
        // Binds every view and, on the first pass only, resolves the parent and resets selections.
        // It then refills the form from the parent's request and picks the initial language tab;
        // this relies on getOpenShopRequest being non-null.
        llShopDescription = view.findViewById(R.id.llShopDescription);
        llShopDescriptionAr = view.findViewById(R.id.llShopDescriptionAr);
        tvShopDescriptionAr = view.findViewById(R.id.tvShopDescriptionAr);
        etShopDescriptionAr = view.findViewById(R.id.etShopDescriptionAr);
        // Marks each HTML description view with its language; the Arabic one is flagged true and
        // the English one false.
        etShopDescriptionAr.setArabic(true);
        llEnglishContainer = view.findViewById(R.id.llEnglishContainer);
        llArabicContainer = view.findViewById(R.id.llArabicContainer);
        tvShopDescription = view.findViewById(R.id.tvShopDescription);
        etShopDescription = view.findViewById(R.id.etShopDescription);
        etShopDescription.setArabic(false);

        etShopNameAr = view.findViewById(R.id.etShopNameAr);
        etCategory = view.findViewById(R.id.etCategory);
        rlShopLogo = view.findViewById(R.id.rlShopLogo);
        ivShopLogo = view.findViewById(R.id.ivShopLogo);
        etShopName = view.findViewById(R.id.etShopName);
        etTraderNo = view.findViewById(R.id.etTraderNo);
        tvCategory = view.findViewById(R.id.tvCategory);
        tvLicenseTitle = view.findViewById(R.id.tvLicenseTitle);
        etPartner = view.findViewById(R.id.etPartner);
        llEnglish = view.findViewById(R.id.llEnglish);
        tvEnglish = view.findViewById(R.id.tvEnglish);
        llArabic = view.findViewById(R.id.llArabic);
        tvArabic = view.findViewById(R.id.tvArabic);
        rlFront = view.findViewById(R.id.rlFront);
        ivFront = view.findViewById(R.id.ivFront);
        ibFront = view.findViewById(R.id.ibFront);
        btnNext = view.findViewById(R.id.btnNext);
        rlBack = view.findViewById(R.id.rlBack);
        ivBack = view.findViewById(R.id.ivBack);
        ibBack = view.findViewById(R.id.ibBack);
        tvOne = view.findViewById(R.id.tvOne);
        tvTwo = view.findViewById(R.id.tvTwo);
        etShopUrl = view.findViewById(R.id.etShopUrl);
        etFb = view.findViewById(R.id.etFB);
        etYoutube = view.findViewById(R.id.etYoutube);
        etTwitter = view.findViewById(R.id.etTwitter);
        etInsta = view.findViewById(R.id.etInstagram);
        llLicense = view.findViewById(R.id.rlLicense);
        ivDeleteLiscense = view.findViewById(R.id.ivDeleteLicense);
        tvLicenseSource = view.findViewById(R.id.tvLicenseSource);
        etLicenseSource = view.findViewById(R.id.etLicenseSource);

        // Runs only once per fragment instance. On later onCreateView calls the earlier category,
        // partner, license source and image flags are kept instead of being reset to empty.
        if (parentFragment == null) {
            parentFragment = (OpenShopBaseFragment) getParentFragment();
            category = new DropDownObject();
            licenseSource = new DropDownObject();
            partner = new DropDownObject();
            emiratesFrontSelected = false;
            emiratesBackSelected = false;
            pictureSelected = false;
        }

        parentFragment.setProgress(OpenShopProgress.STEP_ONE);
        // Must come after all the findViewById calls above, because it writes straight into those
        // views.
        populateStoreData();
        // Starts on the tab that matches the app's own language, which is also the language
        // validateInput checks.
        switchLanguageLayout(isArabic() ? llArabic : llEnglish);
    }

    @Override
    protected void attachListeners() {
        // Every click is routed to onClick below, which switches on the view id.
        etCategory.setOnClickListener(this);
        tvCategory.setOnClickListener(this);
        rlShopLogo.setOnClickListener(this);
        llEnglish.setOnClickListener(this);
        etPartner.setOnClickListener(this);
        llArabic.setOnClickListener(this);
        rlFront.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        ibFront.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        llLicense.setOnClickListener(this);
        ivDeleteLiscense.setOnClickListener(this);
        tvLicenseSource.setOnClickListener(this);
        etLicenseSource.setOnClickListener(this);

        // The watchers are attached only once; the click listeners above can simply be set again,
        // because setOnClickListener replaces the previous listener.
        if (!socialWatchersAttached) {
            socialWatchersAttached = true;
            setSocialTextChangeListner(etShopUrl, getString(R.string.www_symeria_com_slash));
            setSocialTextChangeListner(etFb, getString(R.string.Facebook_startup));
            setSocialTextChangeListner(etYoutube, getString(R.string.youtube_startup));
            setSocialTextChangeListner(etTwitter, getString(R.string.twitter_startup));
            setSocialTextChangeListner(etInsta, getString(R.string.instagram_startup));
        }
        setScrollOnDescription();
        // On the keyboard's next action the address is verified without advancing the form (flag
        // false), and focus moves to the trader number on success. If only the fixed prefix is
        // present, the action is left unhandled so the default focus move happens.
        etShopUrl.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (!etShopUrl.getText().toString().equalsIgnoreCase(getString(R.string.www_symeria_com_slash))) {
                    callVerifyName(false, false);
                    handled = true;
                }
            }
            return handled;
        });
        // Both the description text and the row around it open the same HTML editor.
        // tvShopDescription is passed along, and validateInput later places its required error on
        // it.
        etShopDescription.setOnClickListener(view -> showHTMLEditor(etShopDescription, tvShopDescription));
        etShopDescriptionAr.setOnClickListener(view -> showHTMLEditor(etShopDescriptionAr, tvShopDescriptionAr));
        llShopDescription.setOnClickListener(view -> showHTMLEditor(etShopDescription, tvShopDescription));
        llShopDescriptionAr.setOnClickListener(view -> showHTMLEditor(etShopDescriptionAr, tvShopDescriptionAr));
    }

    /**
     * Keeps each link field starting with its fixed prefix. If an edit removes any part of it, the
     * whole field is reset to the bare prefix and the cursor is put at its end. For example, with
     * prefix "P/" and text "P/abc", deleting the slash gives "Pabc", which is reset to "P/", so
     * the typed suffix is lost too.
     */
    private void setSocialTextChangeListner(EditText et, String startupText) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!et.getText().toString().startsWith(startupText)) {
                    // Setting the text fires onTextChanged again, but the new text starts with the
                    // prefix, so the reset does not loop.
                    et.setText(startupText);
                    et.setSelection(startupText.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * flag chooses what happens after a successful check: true calls performNext(performUpoad),
     * false only moves focus to the trader number. When the server rejects the name, or returns a
     * null object, neither happens and the user stays on the field.
     */
    public void callVerifyName(boolean flag, boolean performUpoad) {
        String uniqueName = etShopUrl.getText().toString();
        String prefixUrl = getString(R.string.www_symeria_com_slash);
        // Relies on the text being at least as long as the prefix, which the prefix watcher keeps
        // true. For prefix "P/" and text "P/shop", actualValue is "shop".
        String actualValue = uniqueName.substring(prefixUrl.length(), uniqueName.length());
        // The server is asked only when the suffix is new, the prefix is intact and something
        // follows it. With verfiedUniqueName "shop" and text "P/shop", the else branch proceeds at
        // once. A bare prefix also goes straight to the else branch, so an empty address never
        // blocks the form here.
        if (!actualValue.equals(verfiedUniqueName) && uniqueName.startsWith(prefixUrl) && uniqueName.length() > prefixUrl.length()) {
            apiController = new ApiController(mActivity);
            try {
                // The reply arrives asynchronously. The mActivity check drops replies that come
                // after the fragment lost its activity, before any view is touched.
                apiController.callVerifyUniqueName(actualValue, object -> {
                    if (mActivity == null)
                        return;
                    if (object != null) {
                        // A true data flag means the name was rejected. The server's message is
                        // shown as the field error, the text turns red, and the name is marked
                        // invalid.
                        if (((UniqueNameResponse) object).isData()) {
                            etShopUrl.setError(getServerMessage(object));
                            etShopUrl.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                            isUniqueNameValid = false;
                        } else {
                            etShopUrl.setError(null);
                            etShopUrl.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDarkGrey));
                            isUniqueNameValid = true;
                            verfiedUniqueName = actualValue;
                            etShopUrl.setError(null);
                            if (flag) {
                                performNext(performUpoad);
                            } else {
                                etTraderNo.requestFocus();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (flag) {
                performNext(performUpoad);
            } else {
                etTraderNo.requestFocus();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llEnglish:
            case R.id.llArabic:
                switchLanguageLayout(v);
                break;
            case R.id.ibFront:
            case R.id.rlFront:
                pictureType = OpenShopPictureType.FRONT;
                openImageCaptureDialog(0, 0);
                break;
            case R.id.rlLicense:
                optionMenu();
                break;
            case R.id.ibBack:
            case R.id.rlBack:
                pictureType = OpenShopPictureType.BACK;
                openImageCaptureDialog(0, 0);
                break;
            case R.id.etCategory:
            case R.id.tvCategory:
                // The string key passed here must match the one compared in OnItemSelected, or the
                // picked value is silently ignored.
                displayPopup("etCategory");
                break;
            case R.id.etLicenseSource:
            case R.id.tvLicenseSource:
                displayPopup("etLicenseSource");
                break;
            case R.id.etPartner:
                displayPopup("etPartner");
                break;
            case R.id.rlShopLogo:
                pictureType = OpenShopPictureType.PROFILE;
                openImageCaptureDialog(1, 1);
                break;
            case R.id.btnNext:
                onNextClick();
                break;
            case R.id.ivDeleteLicense:
                showDeleteLicenseDialog();
                break;
            default:
        }
    }

    /**
     * Asks for confirmation before deleting. Only the positive button calls callDeleteRequest; the
     * negative one just dismisses the dialog.
     */
    private void showDeleteLicenseDialog() {
        MessageDialog messageDialog = new MessageDialog(mActivity, getString(R.string.delete_license_confirmation));
        messageDialog.setListener(new MessageDialog.OnMessageClickListener() {
            @Override
            public void OnNegativeClick() {
                messageDialog.dismiss();
            }

            @Override
            public void OnPositiveClick() {
                callDeleteRequest();
            }
        });
        messageDialog.setImageLogoResource(R.drawable.ico_delete_cart_item);
        messageDialog.setButtonTitle(getString(R.string.yes));
        messageDialog.show(getChildFragmentManager(), "MessageDialog");
    }

    /**
     * Reuses an existing ApiController or creates one, then asks the server to delete the license
     * for the stored store id. On success the title goes back to its placeholder text and colour,
     * and the delete icon is hidden. On failure only the server message is shown.
     */
    private void callDeleteRequest() {
        try {
            if (apiController == null) {
                apiController = new ApiController(mActivity);
            }
            apiController.callDeleteLicense(mUserData.getStoreID(), object -> {
                if (object != null) {
                    if (object.isSuccess()) {
                        tvLicenseTitle.setTextColor(mActivity.getColor(R.color.textDefaulColor));
                        tvLicenseTitle.setText(mActivity.getString(R.string.select_license_file));
                        ivDeleteLiscense.setVisibility(View.INVISIBLE);
                        showMessage(getServerMessage(object));
                    } else {
                        showMessage(getServerMessage(object));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Advancing is a two-stage chain: local validation first, then callVerifyName with flag true
     * and upload false, so performNext runs only once the address is verified or unchanged.
     */
    private void onNextClick() {
        if (validateInput()) {
            callVerifyName(true, false);
        }
    }


    /**
     * In edit mode, or when an upload is requested, the parent uploads and this method copies no
     * values itself. Otherwise the form is copied into the parent's request before the second step
     * opens, so the next step sees fresh values.
     */
    private void performNext(boolean upload) {
        if (isEdit() || upload) {
            parentFragment.uploadData();
        } else {
            getValues();
            parentFragment.openSecondChildFragment();
        }
    }

    /**
     * Public entry that validates and copies the form into the parent's request without the server
     * address check. It returns false without copying anything if any check fails.
     */
    public boolean getValidatedData() {
        if (validateInput()) {
            getValues();
            return true;
        }
        return false;
    }

    /**
     * Copies the form into the parent's request. Edit mode changes the existing ObjStoreEntity in
     * place, and only if one exists. A new shop instead replaces the whole OpenShopRequest with a
     * fresh one, which drops anything earlier steps had stored on the old request object.
     */
    private void getValues() {
        if (isEdit()) {
            if (parentFragment.getOpenShopRequest().getObjStoreEntity() != null) {
                parentFragment.getOpenShopRequest().getObjStoreEntity().setNameEn(etShopName.getText().toString());
                parentFragment.getOpenShopRequest().getObjStoreEntity().setNameAr(etShopNameAr.getText().toString());
                // A bare prefix clears the stored address. A prefixed suffix is stored only when
                // verified. Otherwise the old value is left untouched.
                if (etShopUrl.getText().toString().equalsIgnoreCase(getString(R.string.www_symeria_com_slash))) {
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setUniqueNameEn("");
                } else if (isUniqueNameValid) {
                    String uniqueName = etShopUrl.getText().toString();
                    String prefixUrl = getString(R.string.www_symeria_com_slash);
                    if (uniqueName.startsWith(prefixUrl) && uniqueName.length() > prefixUrl.length()) {
                        String actualValue = uniqueName.substring(prefixUrl.length(), uniqueName.length());
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setUniqueNameEn(actualValue);
                    }
                }
                // A link field holding only its prefix is saved as an empty string rather than the
                // bare prefix.
                parentFragment.getOpenShopRequest().getObjStoreEntity().setFacebookURL(etFb.getText().toString().equalsIgnoreCase(getString(R.string.Facebook_startup)) ? "" : etFb.getText().toString());
                parentFragment.getOpenShopRequest().getObjStoreEntity().setYoutubeURL(etYoutube.getText().toString().equalsIgnoreCase(getString(R.string.youtube_startup)) ? "" : etYoutube.getText().toString());
                parentFragment.getOpenShopRequest().getObjStoreEntity().setTwitterURL(etTwitter.getText().toString().equalsIgnoreCase(getString(R.string.twitter_startup)) ? "" : etTwitter.getText().toString());
                parentFragment.getOpenShopRequest().getObjStoreEntity().setInstagramURL(etInsta.getText().toString().equalsIgnoreCase(getString(R.string.instagram_startup)) ? "" : etInsta.getText().toString());
                parentFragment.getOpenShopRequest().getObjStoreEntity().setDescEn(etShopDescription.getHtmlText());
                parentFragment.getOpenShopRequest().getObjStoreEntity().setDescAr(etShopDescriptionAr.getHtmlText());
                if (!TextUtils.isEmpty(licenseSource.getId())) {
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setLicenseSource(licenseSource.getId());
                } else {
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setLicenseSource("");
                }
                if (!TextUtils.isEmpty(etTraderNo.getText())) {
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setLicenseNumber(etTraderNo.getText().toString());
                } else {
                    // An empty trader number is written as the app's empty-string resource in edit
                    // mode, while the new-shop path below writes a literal empty string.
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setLicenseNumber(mActivity.getString(R.string.empty));
                }
                // The partner id is written only when one was chosen, so an unpicked partner
                // leaves the stored id as it was.
                if (!TextUtils.isEmpty(partner.getId())) {
                    parentFragment.getOpenShopRequest().getObjStoreEntity().setStorePartnerId(partner.getId());
                }

                // Stamps the entity with the store id from the cached user record, which
                // fetchCacheData loads in onCreateView; edit mode identifies the store by this id.
                parentFragment.getOpenShopRequest().getObjStoreEntity().setStoreID(mUserData.getStoreID());
            }
        } else {
            // The new request starts empty, so every field of the new entity comes only from the
            // assignments below.
            parentFragment.setOpenShopRequest(new OpenShopRequest());
            ObjStoreEntity objStoreEntity = new ObjStoreEntity();
            objStoreEntity.setNameEn(etShopName.getText().toString());
            objStoreEntity.setNameAr(etShopNameAr.getText().toString());
            objStoreEntity.setDescEn(etShopDescription.getHtmlText());
            objStoreEntity.setDescAr(etShopDescriptionAr.getHtmlText());
            if (etShopUrl.getText().toString().equalsIgnoreCase(getString(R.string.www_symeria_com_slash))) {
                objStoreEntity.setUniqueNameEn("");
            } else if (isUniqueNameValid) {
                String uniqueName = etShopUrl.getText().toString();
                String prefixUrl = getString(R.string.www_symeria_com_slash);
                if (uniqueName.startsWith(prefixUrl) && uniqueName.length() > prefixUrl.length()) {
                    String actualValue = uniqueName.substring(prefixUrl.length(), uniqueName.length());
                    objStoreEntity.setUniqueNameEn(actualValue);
                }
            }

            // Category is set only in this new-shop branch, since populateStoreData disables the
            // category field when editing. The parent's food flag is updated at the same moment so
            // later steps can use it.
            if (!TextUtils.isEmpty(category.getId())) {
                objStoreEntity.setCatID(category.getId());
                parentFragment.setFoodCat(category.getId().equalsIgnoreCase(getFoodCategoryId()));
            }
            if (!TextUtils.isEmpty(licenseSource.getId())) {
                objStoreEntity.setLicenseSource(licenseSource.getId());
            } else {
                objStoreEntity.setLicenseSource("");
            }
            if (!TextUtils.isEmpty(etTraderNo.getText())) {
                objStoreEntity.setLicenseNumber(etTraderNo.getText().toString());
            } else {
                objStoreEntity.setLicenseNumber("");
            }
            if (!TextUtils.isEmpty(partner.getId())) {
                objStoreEntity.setStorePartnerId(partner.getId());
            }
            parentFragment.getOpenShopRequest().setObjStoreEntity(objStoreEntity);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which also brings the user to the
     * fault: it sets an error, moves focus, or opens the matching picker or editor. Only the name
     * and description in the app's current language are required.
     */
    private boolean validateInput() {

        // The logo is required only for a new shop. When missing, the image picker is opened
        // directly through performClick.
        if (!isEdit() && !pictureSelected) {
            showErrorToast(mActivity.getString(R.string.profile_picture_required));
            ivShopLogo.requestFocus();
            rlShopLogo.performClick();
            return false;
        }
        // An empty category opens the category dropdown straight away, through the click handler.
        if (TextUtils.isEmpty(etCategory.getText())) {
            etCategory.setError(getString(R.string.required));
            etCategory.performClick();

            return false;
        }
        if (isArabic()) {
            if (TextUtils.isEmpty(etShopNameAr.getText())) {
                etShopNameAr.setError(getString(R.string.required));
                etShopNameAr.requestFocus();
                llArabicContainer.setVisibility(View.VISIBLE);
                llEnglishContainer.setVisibility(View.GONE);
                setLanguageView(true);
                return false;
            }
            if (TextUtils.isEmpty(etShopDescriptionAr.getHtmlText())) {
                tvShopDescriptionAr.setError(getString(R.string.required));
                etShopDescriptionAr.performClick();
                setLanguageView(true);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(etShopName.getText())) {
                etShopName.setError(getString(R.string.required));
                etShopName.requestFocus();
                setLanguageView(false);
                return false;
            }
            if (TextUtils.isEmpty(etShopDescription.getHtmlText())) {
                tvShopDescription.setError(getString(R.string.required));
                etShopDescription.performClick();
                setLanguageView(false);
                return false;
            }
        }

        // The address fails only when AppUtils rejects it and it is not already server-verified,
        // so a name confirmed by callVerifyName passes here.
        if (!AppUtils.isValidOrEmptyEditTextUrl(etShopUrl, getString(R.string.www_symeria_com_slash)) && !isUniqueNameValid) {
            etShopUrl.setError(getString(R.string.please_enter_valid_url));
            etShopUrl.requestFocus();
            return false;
        }
        // The front and back ID images are both required in every mode. A missing one opens its
        // picker.
        if (!emiratesFrontSelected) {
            showErrorToast(mActivity.getString(R.string.emirates_id_front_required));
            rlFront.performClick();
            return false;
        }
        if (!emiratesBackSelected) {
            showErrorToast(mActivity.getString(R.string.emirates_id_back_required));
            rlBack.performClick();
            return false;
        }

        // The social links are optional: isValidOrEmptyEditTextUrl is given each field's prefix,
        // and only a non-empty link that fails the check stops the form.
        if (!AppUtils.isValidOrEmptyEditTextUrl(etFb, getString(R.string.Facebook_startup))) {
            etFb.setError(getString(R.string.please_enter_valid_url));
            etFb.requestFocus();
            return false;
        }
        if (!AppUtils.isValidOrEmptyEditTextUrl(etYoutube, getString(R.string.youtube_startup))) {
            etYoutube.setError(getString(R.string.please_enter_valid_url));
            etYoutube.requestFocus();
            return false;
        }
        if (!AppUtils.isValidOrEmptyEditTextUrl(etTwitter, getString(R.string.twitter_startup))) {
            etTwitter.setError(getString(R.string.please_enter_valid_url));
            etTwitter.requestFocus();
            return false;
        }
        if (!AppUtils.isValidOrEmptyEditTextUrl(etInsta, getString(R.string.instagram_startup))) {
            etInsta.setError(getString(R.string.please_enter_valid_url));
            etInsta.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Switches the language tabs from a boolean, for validateInput, which must show the tab whose
     * field failed. It reads colours through the cached view's context, and any exception is only
     * printed, so a failed switch never breaks validation.
     */
    private void setLanguageView(boolean isArabic) {
        try {
            if (isArabic) {
                tvArabic.setTextColor(view.getContext().getColor(R.color.white));
                tvEnglish.setTextColor(view.getContext().getColor(R.color.greyishBrown));
                llArabic.setBackgroundColor(view.getContext().getColor(R.color.colorDot));
                llEnglish.setBackgroundColor(view.getContext().getColor(R.color.color_light_grey_text));
                tvTwo.setBackgroundResource(R.drawable.grey_full_bg_yellow);
                tvOne.setBackgroundResource(R.drawable.grey_full_bg);
                llEnglishContainer.setVisibility(View.GONE);
                llArabicContainer.setVisibility(View.VISIBLE);
            } else {
                tvEnglish.setTextColor(view.getContext().getColor(R.color.white));
                tvArabic.setTextColor(view.getContext().getColor(R.color.greyishBrown));
                llEnglish.setBackgroundColor(view.getContext().getColor(R.color.colorDot));
                llArabic.setBackgroundColor(view.getContext().getColor(R.color.color_light_grey_text));
                tvOne.setBackgroundResource(R.drawable.grey_full_bg_yellow);
                tvTwo.setBackgroundResource(R.drawable.grey_full_bg);
                llArabicContainer.setVisibility(View.GONE);
                llEnglishContainer.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one of three dropdowns from the parent's cached dropdown data. If a list is missing or
     * empty, an empty dropdown is shown under the key "", which OnItemSelected never matches. When
     * the data object exists but its payload is null, nothing is shown at all.
     */
    private void displayPopup(String dialogName) {
        if (parentFragment.getDropDownResponseObject() != null) {
            if (parentFragment.getDropDownResponseObject().getData() != null) {
                if (dialogName.equalsIgnoreCase("etCategory")) {
                    if (parentFragment.getDropDownResponseObject().getData().getShopArea() != null && parentFragment.getDropDownResponseObject().getData().getShopArea().size() > 0) {
                        showDropDown(mActivity.getString(R.string.str_select_category), parentFragment.getDropDownResponseObject().getData().getShopArea(), dialogName);
                    } else {
                        showDropDown(mActivity.getString(R.string.str_select_category), new ArrayList<>(), "");
                    }
                } else if (dialogName.equalsIgnoreCase("etPartner")) {
                    if (parentFragment.getDropDownResponseObject().getData().getStorePartner() != null && parentFragment.getDropDownResponseObject().getData().getStorePartner().size() > 0) {
                        showDropDown(mActivity.getString(R.string.str_choose_partner), parentFragment.getDropDownResponseObject().getData().getStorePartner(), dialogName);
                    } else {
                        showDropDown(mActivity.getString(R.string.str_choose_partner), new ArrayList<>(), "");

                    }
                } else if (dialogName.equalsIgnoreCase("etLicenseSource")) {
                    if (parentFragment.getDropDownResponseObject().getData().getLicenseSource() != null && parentFragment.getDropDownResponseObject().getData().getLicenseSource().size() > 0) {
                        showDropDown(mActivity.getString(R.string.str_choose_partner), parentFragment.getDropDownResponseObject().getData().getLicenseSource(), dialogName);
                    } else {
                        showDropDown(mActivity.getString(R.string.str_choose_partner), new ArrayList<>(), "");
                    }
                }
            }
        } else {
            showMessage(getString(R.string.no_data));
        }
    }

    /**
     * Chooses Arabic only when v is the llArabic view itself, compared by identity. Any other
     * view, including llEnglish, selects the English tab and container.
     */
    private void switchLanguageLayout(View v) {
        if (v == llArabic) {
            tvArabic.setTextColor(v.getContext().getColor(R.color.white));
            tvEnglish.setTextColor(v.getContext().getColor(R.color.greyishBrown));
            llArabic.setBackgroundColor(v.getContext().getColor(R.color.colorDot));
            llEnglish.setBackgroundColor(v.getContext().getColor(R.color.color_light_grey_text));
            tvTwo.setBackgroundResource(R.drawable.grey_full_bg_yellow);
            tvOne.setBackgroundResource(R.drawable.grey_full_bg);
            llEnglishContainer.setVisibility(View.GONE);
            llArabicContainer.setVisibility(View.VISIBLE);
        } else {
            tvEnglish.setTextColor(v.getContext().getColor(R.color.white));
            tvArabic.setTextColor(v.getContext().getColor(R.color.greyishBrown));
            llEnglish.setBackgroundColor(v.getContext().getColor(R.color.colorDot));
            llArabic.setBackgroundColor(v.getContext().getColor(R.color.color_light_grey_text));
            tvOne.setBackgroundResource(R.drawable.grey_full_bg_yellow);
            tvTwo.setBackgroundResource(R.drawable.grey_full_bg);
            llArabicContainer.setVisibility(View.GONE);
            llEnglishContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog reports the user's choice back to onCameraClick or onGalleryClick, carrying the
     * ratio given here, and the image result is read under request code 100.
     */
    private void openImageCaptureDialog(int x, int y) {
        CameraOrGalleryOption dialog = CameraOrGalleryOption.newInstance(this);
        dialog.setImageRatio(x, y);
        dialog.show(getChildFragmentManager(), "UpdateStatusDialog");
    }


    /**
     * The parameter named category holds whichever item was picked. dialogName decides which field
     * and which selection it fills, and the label follows the app language.
     */
    @Override
    public void OnItemSelected(DropDownObject category, String dialogName) {
        super.OnItemSelected(category, dialogName);
        if (dialogName.equalsIgnoreCase("etCategory")) {
            etCategory.setText(isArabic() ? category.getNameAr() : category.getNameEn());
            etCategory.setError(null);
            this.category = category;
            // A category change immediately updates whether the parent treats the shop as a food
            // shop.
            parentFragment.setFoodCat(category.getId().equalsIgnoreCase(getFoodCategoryId()));
        } else if (dialogName.equalsIgnoreCase("etPartner")) {
            etPartner.setText(isArabic() ? category.getNameAr() : category.getNameEn());
            etPartner.setError(null);
            partner = category;
        } else if (dialogName.equalsIgnoreCase("etLicenseSource")) {
            etLicenseSource.setText(isArabic() ? category.getNameAr() : category.getNameEn());
            etLicenseSource.setError(null);
            licenseSource = category;
        }
    }

    /**
     * Code 100 carries an image Uri in an extra keyed by the path string resource, and code 101
     * carries a picked document. Each accepted file is appended to the parent's arrImages with a
     * slot number: 0 logo, 1 ID front, 2 ID back, 3 license.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                Uri filePath = data.getParcelableExtra(mActivity.getString(R.string.path));
                if (filePath != null) {
                    if (pictureType == OpenShopPictureType.PROFILE) {
                        OrderType orderTypeObj = new OrderType(filePath, 0);
                        parentFragment.arrImages.add(orderTypeObj);
                        pictureSelected = true;
                        Glide.with(mActivity).load(filePath).into(ivShopLogo);
                    } else if (pictureType == OpenShopPictureType.FRONT) {
                        OrderType orderTypeObj = new OrderType(filePath, 1);
                        parentFragment.arrImages.add(orderTypeObj);
                        emiratesFrontSelected = true;
                        Glide.with(mActivity).load(filePath).into(ivFront);
                    } else if (pictureType == OpenShopPictureType.BACK) {
                        OrderType orderTypeObj = new OrderType(filePath, 2);
                        parentFragment.arrImages.add(orderTypeObj);
                        emiratesBackSelected = true;
                        Glide.with(mActivity).load(filePath).into(ivBack);
                    } else if (pictureType == OpenShopPictureType.LICENSE) {
                        OrderType orderTypeObj = new OrderType(filePath, 3);
                        // A license image also records the license kind on the parent and shows
                        // the file's display name as the license title.
                        parentFragment.licenseType = LicenseType.IMAGE.getIntValue();
                        tvLicenseTitle.setText(getFileName(filePath));
                        tvLicenseTitle.setTextColor(mActivity.getColor(R.color.colorDot));
                        parentFragment.arrImages.add(orderTypeObj);
                    }
                }
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // A document counts only while pictureType is LICENSE. Its content Uri is turned into
            // a file path for the upload entry, while the title still uses the display name from
            // the Uri.
            if (pictureType == OpenShopPictureType.LICENSE) {
                parentFragment.licenseType = LicenseType.DOCUMENT.getIntValue();
                Uri uri = data.getData();
                String filePath = AppUtils.getRealPathFromURI(mActivity,uri);
                tvLicenseTitle.setText(getFileName(uri));
                tvLicenseTitle.setTextColor(mActivity.getColor(R.color.colorDot));
                OrderType orderTypeObj = new OrderType(Uri.parse(filePath), 3);
                orderTypeObj.setIsDocument(true);
                parentFragment.arrImages.add(orderTypeObj);
            }
        }
    }

    /**
     * Finds the store id, falling back to the user record stored in preferences when mUserData has
     * not been loaded yet.
     */
    private void getStoreData() {
        try {
            String storeId = "";
            if (mUserData != null) {
                storeId = mUserData.getStoreID();
            } else {
                String strUserData = AppUtils.getStringPrefs(AppConstants.PrefConstants.USER_DATE);
                Gson gson = new Gson();
                mUserData = gson.fromJson(strUserData, UserData.class);
                storeId = mUserData.getStoreID();
            }
            TextUtils.isEmpty(storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the dropdown lists through the parent's ApiController, stores them on the parent and
     * in LocalDataStore, and in edit mode then calls getStoreData. Errors raised while starting
     * the call are only printed.
     */
    private void getDropDownsData() {
        try {

            parentFragment.apiController.callStoreDropDownData(object -> {
                if (object != null && object.isSuccess()) {
                    parentFragment.setDropDownResponseObject((DropDownResponseObject) object);
                    LocalDataStore.saveDropDownsData(((DropDownResponseObject) object));
                    if (isEdit()) {
                        getStoreData();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This refills the form from the entity the parent holds, so going back to this step shows the
     * earlier values. Only non-empty stored values overwrite fields. A present image URL sets an
     * ID-card flag; only in edit mode does a missing one clear it. Dropdown labels are found by matching ids without regard to
     * case, and stay blank if the dropdown data has not been loaded.
     */
    private void populateStoreData() {
        if (parentFragment.getOpenShopRequest().getObjStoreEntity() != null) {
            ObjStoreEntity obj = parentFragment.getOpenShopRequest().getObjStoreEntity();
            if (!TextUtils.isEmpty(obj.getProfileImage()))
                Glide.with(mActivity).load(obj.getProfileImage()).into(ivShopLogo);
            if (!TextUtils.isEmpty(obj.getEmirateIdfront())) {
                Glide.with(mActivity).load(obj.getEmirateIdfront()).into(ivFront);
                emiratesFrontSelected = true;
            } else if (isEdit()) {
                emiratesFrontSelected = false;
            }

            if (!TextUtils.isEmpty(obj.getLicenseFile())) {
                try {
                    String fileName = obj.getLicenseFile();
                    // Shows only the part after the last slash, so a stored "a/b/license.pdf"
                    // becomes "license.pdf". Without a slash, lastIndexOf gives -1 and the whole
                    // string is kept.
                    fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
                    tvLicenseTitle.setText(fileName);
                } catch (Exception e) {
                    tvLicenseTitle.setText(getString(R.string.select_license_file));
                }
                tvLicenseTitle.setTextColor(mActivity.getColor(R.color.colorDot));
                ivDeleteLiscense.setVisibility(View.VISIBLE);
            } else {
                ivDeleteLiscense.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(obj.getEmirateIdBack())) {
                Glide.with(mActivity).load(obj.getEmirateIdBack()).into(ivBack);
                emiratesBackSelected = true;
            } else if (isEdit()) {
                emiratesBackSelected = false;
            }
            if (!TextUtils.isEmpty(obj.getNameEn())) {
                etShopName.setText(obj.getNameEn());
            }
            if (!TextUtils.isEmpty(obj.getNameAr())) {
                etShopNameAr.setText(obj.getNameAr());
            }
            if (!TextUtils.isEmpty(obj.getUniqueNameEn())) {
                // A stored address is shown after the fixed prefix and marked as already verified,
                // so callVerifyName will not send it to the server again unless it changes.
                etShopUrl.setText(getString(R.string.www_symeria_com_slash) + obj.getUniqueNameEn());
                isUniqueNameValid = true;
                verfiedUniqueName = obj.getUniqueNameEn();
            } else {
                isUniqueNameValid = false;
            }
            if (!TextUtils.isEmpty(obj.getFacebookURL())) {
                etFb.setText(obj.getFacebookURL());
            }

            if (!TextUtils.isEmpty(obj.getYoutubeURL())) {
                etYoutube.setText(obj.getYoutubeURL());
            }
            if (!TextUtils.isEmpty(obj.getTwitterURL())) {
                etTwitter.setText(obj.getTwitterURL());
            }

            if (!TextUtils.isEmpty(obj.getInstagramURL())) {
                etInsta.setText(obj.getInstagramURL());
            }

            // Finds the stored category among the cached list by id, ignoring case, and shows its
            // Arabic name only when the app is Arabic and that name is not empty.
            if (parentFragment != null && parentFragment.getDropDownResponseObject() != null && parentFragment.getDropDownResponseObject().getData() != null && parentFragment.getDropDownResponseObject().getData().getShopArea() != null && !TextUtils.isEmpty(obj.getCatID())) {
                for (DropDownObject data : parentFragment.getDropDownResponseObject().getData().getShopArea()) {
                    if (data.getId().equalsIgnoreCase(obj.getCatID())) {
                        etCategory.setText(isArabic() && !TextUtils.isEmpty(data.getNameAr()) ? data.getNameAr() : data.getNameEn());
                        this.category = data;
                        break;
                    }
                }

            }

            if (parentFragment != null && parentFragment.getDropDownResponseObject() != null && parentFragment.getDropDownResponseObject().getData() != null && parentFragment.getDropDownResponseObject().getData().getLicenseSource() != null && !TextUtils.isEmpty(obj.getLicenseSource())) {
                for (DropDownObject data : parentFragment.getDropDownResponseObject().getData().getLicenseSource()) {
                    if (data.getId().equalsIgnoreCase(obj.getLicenseSource())) {
                        etLicenseSource.setText(isArabic() && !TextUtils.isEmpty(data.getNameAr()) ? data.getNameAr() : data.getNameEn());
                        this.licenseSource = data;
                        break;
                    }
                }

            }


            if (!TextUtils.isEmpty(obj.getDescEn())) {
                etShopDescription.setHtmlText(obj.getDescEn());
            }
            if (!TextUtils.isEmpty(obj.getDescAr())) {
                etShopDescriptionAr.setHtmlText(obj.getDescAr());
            }


            // The partner id is compared unguarded; equalsIgnoreCase returns false for a null
            // argument, so an entity with no partner id simply leaves the partner field blank.
            if (parentFragment != null && parentFragment.getDropDownResponseObject() != null && parentFragment.getDropDownResponseObject().getData() != null && parentFragment.getDropDownResponseObject().getData().getStorePartner() != null) {
                for (DropDownObject data : parentFragment.getDropDownResponseObject().getData().getStorePartner()) {
                    if (data.getId().equalsIgnoreCase(parentFragment.getOpenShopRequest().getObjStoreEntity().getStorePartnerId())) {
                        etPartner.setText(isArabic() && !TextUtils.isEmpty(data.getNameAr()) ? data.getNameAr() : data.getNameEn());
                        this.partner = data;
                        break;
                    }
                }

            }

            if (!TextUtils.isEmpty(obj.getLicenseNumber()))
                etTraderNo.setText(obj.getLicenseNumber());

            // In edit mode the category is locked, which is why getValues writes no category id
            // when editing.
            if (isEdit()) {
                etCategory.setEnabled(false);
                tvCategory.setEnabled(false);
            }
        }
        // Runs even when the parent holds no entity. The food flag is then derived from the
        // category chosen earlier, provided it has an id.
        if (this.category != null && this.category.getId() != null) {
            parentFragment.setFoodCat(this.category.getId().equalsIgnoreCase(getFoodCategoryId()));
        }
    }

    /**
     * Delegates to the parent, so every mode check reads parentFragment and assumes it has already
     * been resolved.
     */
    private boolean isEdit() {
        return parentFragment.isEdit();
    }

    /**
     * Parses the cached user JSON with Gson. If the preference is missing, mUserData keeps its
     * previous value.
     */
    private void fetchCacheData() {
        String strUserData = AppUtils.getStringPrefs(AppConstants.PrefConstants.USER_DATE);
        if (strUserData != null) {
            Gson gson = new Gson();
            mUserData = gson.fromJson(strUserData, UserData.class);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_shop_child_one;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    public void onCameraClick(int imageRatioX, int imageRatioY) {
        launchCameraIntent(imageRatioX, imageRatioY);
    }

    @Override
    public void onGalleryClick(int imageRatioX, int imageRatioY) {
        launchGalleryIntent(imageRatioX, imageRatioY);
    }

    @Override
    public void onCross() {

    }

    /**
     * While a finger is on a description view, its parent is told not to intercept touches, so an
     * outer scroll container cannot take the gesture away. The lock is released on ACTION_UP, and
     * returning false lets the view handle the touch normally.
     */
    private void setScrollOnDescription() {
        etShopDescription.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.etShopDescription) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
            return false;
        });
        etShopDescriptionAr.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.etShopDescriptionAr) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
            return false;
        });
    }

    /**
     * Offers two license sources. Option id 1 opens the 1:1 image picker, and option id 2 opens
     * the document chooser. Both set pictureType to LICENSE first, since onActivityResult requires
     * it.
     */
    private void optionMenu() {
        ArrayList<MenuOption> menuOptionArrayList = new ArrayList<>();
        menuOptionArrayList.add(new MenuOption(getString(R.string.image), 1, R.drawable.icon_image));
        menuOptionArrayList.add(new MenuOption(getString(R.string.document), 2, R.drawable.attach_file));



        MenuOptionDialogFragment menuOptionDialogFragment = new MenuOptionDialogFragment(getActivity());
        menuOptionDialogFragment.setArrayList(menuOptionArrayList);
        menuOptionDialogFragment.setListener((menuOption, index) -> {
            if (menuOption.getID() == 1) {
                pictureType = OpenShopPictureType.LICENSE;
                 openImageCaptureDialog(1, 1);
            } else if (menuOption.getID() == 2) {
                pictureType = OpenShopPictureType.LICENSE;
                pickDocument();
            }
        });
        menuOptionDialogFragment.show(getChildFragmentManager(), MenuOptionDialogFragment.TAG);
    }

    /**
     * The document types offered for a license: Word files in the older and newer formats, and
     * PDF.
     */
    String[] mimeTypes = {"application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/pdf"};

    /**
     * On KitKat and later, the types are joined with commas for setType and also passed as
     * EXTRA_MIME_TYPES. Older versions join them with "|". For types "a","b","c", the loop builds
     * "a,b,c," and the substring drops the trailing comma. The result is read under request code
     * 101.
     */
    private void pickDocument() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String mimeTypesStr = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (mimeTypes.length > 0) {
                for (String mimeType : mimeTypes) {
                    mimeTypesStr += mimeType + ",";
                }
                intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        } else {
            for (String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
        }
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select)), 101);
    }

    /**
     * For a content Uri, the name comes from the provider's DISPLAY_NAME column. An empty cursor
     * or a query error yields the "document" string instead.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = mActivity.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                } else {
                    result = mActivity.getString(R.string.document);
                }
            } catch (Exception e) {
                result = mActivity.getString(R.string.document);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Used for non-content Uris, or when the provider returned a null name: the last segment
        // of the Uri path is taken, so "/x/y/photo.png" becomes "photo.png", and a path without a
        // slash is returned whole.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }
}
