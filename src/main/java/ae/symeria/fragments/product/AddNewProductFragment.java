/*
 * Runs a two-step Android form in which a seller creates a product or edits one passed in the
 * argument bundle. When the view is built, it fetches the app configuration. That callback fetches
 * the dropdown data, and the dropdown callback builds the image list, fills in any existing
 * product and saves a JSON snapshot of the form. Step one collects images, categories, names,
 * descriptions and keywords for the language tab shown. Step two collects availability, quantity,
 * production time, weight, price, return policy and the agreement. Next validates the visible
 * step, then a confirmation dialog uploads newly picked images and posts the object built by
 * getAddProductObject.
 */
package ae.symeria.fragments.product;

import ae.symeria.R;
import ae.symeria.adapters.ProductImageAddAdapter;
import ae.symeria.adapters.ProductKeywordAdapter;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.callbacks.OnImageAddCallBack;
import ae.symeria.callbacks.OrderItemCallBack;
import ae.symeria.dialogues.CameraOrGalleryOption;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.dialogues.TermsAndConditionsDialog;
import ae.symeria.dialogues.UpdateStatusDialog;
import ae.symeria.dialogues.UploadingDialogFragment;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.SymeriaHtmlTextView;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.UploadFileObject;
import ae.cyneNix.entities.addproduct.AddProduct;
import ae.cyneNix.entities.addproduct.AddProductDDResponse;
import ae.cyneNix.entities.addproduct.AddProductImage;
import ae.cyneNix.entities.addproduct.AddProductInventoryVariantEntity;
import ae.cyneNix.entities.addproduct.AddProductResponse;
import ae.cyneNix.entities.addproduct.ProductKeyWord;
import ae.cyneNix.entities.configuration.AppConfigurationResponse;
import ae.cyneNix.entities.productlist.ObjProductImage;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The fragment is its own listener for clicks (through the base class onClick), checkbox and radio
 * changes, image adapter callbacks, the camera/gallery chooser and the status dialog, so every
 * handler works on the shared fields below.
 */
public class AddNewProductFragment extends ToolbarFragment implements UpdateStatusDialog.OnDialogFragmentClickListener,
        OrderItemCallBack , OnImageAddCallBack , CameraOrGalleryOption.OnDialogFragmentClickListener,CompoundButton.OnCheckedChangeListener {
    private Button btnNext;
    private TextView tvImages;
    private TextView tvMinQuantity;
    private RadioButton cbSeller;
    private RadioButton cbBuyer;
    private RadioButton rbYes;
    private RadioButton rbNo;
    LinearLayout llMain;
    private RadioGroup rgFragile;
    private EditText etPKeyword;
    private EditText etPKeywordAr;
    private ProductKeywordAdapter mKeywordAdapter;
    private ProductImageAddAdapter mImageAdapter;
    /**
     * Replaced wholesale by the dropdown response in callDropDowns, so references to the old list
     * held elsewhere go stale.
     */
    public ArrayList<DropDownObject> arrMainCategory = new ArrayList<>();
    /**
     * Filled in callDropDowns with the categories whose getCityId matches strMainCategory; the
     * sub-category dialog builds its list from arrSubCategory instead.
     */
    public ArrayList<DropDownObject> arrMainSubCategory = new ArrayList<>();
    /**
     * Holds every category from the dropdown response; getArraySubCategory filters it by the main
     * category each time the dialog opens.
     */
    public ArrayList<DropDownObject> arrSubCategory = new ArrayList<>();
    public ArrayList<DropDownObject> arrProductTime = new ArrayList<>();
    public ArrayList<DropDownObject> arrWeight = new ArrayList<>();

    SymeriaHtmlTextView etPDescription;

    TextView lblPDescription;
    SymeriaHtmlTextView etPDescriptionAr;
    TextView lblPDescriptionAr;

    /**
     * Return policy entries; the chosen id goes into strReturnPolicy and decides which
     * arrReturnTime entries getFilteredList offers.
     */
    public ArrayList<DropDownObject> arrPolicy = new ArrayList<>();

    public ArrayList<DropDownObject> arrQuantityAvailable = new ArrayList<>();
    /**
     * Return time entries for all policies, each tied to its policy through getCityId.
     */
    public ArrayList<DropDownObject> arrReturnTime = new ArrayList<>();
    private LinearLayout llEnglishContainer, llArabicContainer, llQuantity;
    private EditText etPName, etPNameAr, etPPriceItem, etPQuantity, etMinQuantity;
    private View stepTwo, stepOne;

    private CardView llAgreement;
    private CheckBox cbAgreement;
    private AppCompatTextView tvLanguageArabic, tvLanguageEnglish, tvNumberArabic, tvNumberEnglish;
    private AppCompatEditText etDropDownMainCategory, etDropDownSubCategory, etDropDownProductTime, etDropDownPolicy,
            etDropDownTime, etDropDownQuantityAvailable, etWeightNew;
    /**
     * JSON of getAddProductObject() taken at the end of the dropdown callback; showProceedDialog
     * compares against it to tell whether an edit changed anything.
     */
    String preAddText=null;
    private LinearLayout stepTwoSV, stepOneSV;

    private AppCompatTextView tvAgreement, tvAmount;

    private LinearLayout llArabic, llEnglish;
    /*Images View */
    private RecyclerView rvImages;

    /*Return Time*/
    TextInputLayout tilReturnTime;
    /**
     * Shows the Arabic add-keyword button only while the field has text; INVISIBLE rather than
     * GONE keeps the row layout from shifting.
     */
    TextWatcher keyWordTextWatcherAr = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                btnKeywordArAdd.setVisibility(View.VISIBLE);
            } else {
                btnKeywordArAdd.setVisibility(View.INVISIBLE);
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void afterTextChanged(Editable s) {}
    };

    private ImageButton btnKeywordArAdd, btnKeywordEnAdd;

    /**
     * Set by onEditImage and cleared by onImageAddClick, so onActivityResult knows whether the
     * picked image replaces the first entry or is appended.
     */
    private Boolean isThumbnailEdit = false;
    /**
     * Server id of the image being replaced; an empty id means a local image is replaced and
     * nothing is recorded as deleted.
     */
    private String editThumbnailId = "";
    /**
     * Images shown in the picker row, thumbnail first, with a trailing ObjProductImage(true) entry
     * added by setUpImageRecyclerView and populateProductData; inserts go before it, so size
     * checks count one extra entry.
     */
    private ArrayList<ObjProductImage> arrProductImages = new ArrayList<>();
    /**
     * Server ids of images removed or replaced during this session; getAddProductObject sends them
     * so the server can drop them.
     */
    private ArrayList<String> deletedImages = new ArrayList<>();
    /**
     * Parent category id taken from the user data in initScreen; it filters sub-categories and is
     * not changed by picking a main category in the dialog.
     */
    private String strMainCategory = "";
    private String strSubCategory = "";
    /**
     * Selected dropdown ids; each is set in OnItemSelected or populateProductData and read by
     * getAddProductObject, so an id stays empty until the user picks a value or an existing
     * product supplies one.
     */
    private String strProductTime = "";
    private String strReturnPolicy = "";
    private String strReturnTime = "";
    private String strQuantityAvailable = "";
    /**
     * Which language tab is shown, independent of the app locale from isArabic(); keyword add,
     * delete and display all follow this flag.
     */
    private boolean isArabicLocal = false;
    private SpannableString ssAgreement;
    /**
     * mNetAmount is mAmount plus mVatAmount; mVatAmount is not assigned anywhere in this class, so
     * it stays 0.0 and the shown total equals the price.
     */
    private double mNetAmount = 0.0;
    private double mVatAmount = 0.0;
    private double mAmount = 0.0;
    /**
     * Starts true and is cleared only when no bundle arrives or after a successful save; it picks
     * edit or add wording and enables the unchanged-form shortcut.
     */
    private boolean isEdit = true;
    /**
     * Marks whether the next appended image is flagged as thumbnail; it is set true again once
     * deletions leave only the trailing entry.
     */
    private boolean isThumbnail = true;
    private ProductListModel mProductListModel;

    TextWatcher keyWordTextWatcherEn = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                btnKeywordEnAdd.setVisibility(View.VISIBLE);
            } else {
                btnKeywordEnAdd.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private RecyclerView recyclerView;
    /**
     * Return policy id for which the return-time field is hidden and its value is not required.
     */
    private String policy = "92c72d5c-9bd0-4fb9-a8f8-7fa61b0756f0";

    /**
     * Wraps the bundle as fragment arguments; initializationBundle reads them back to decide
     * between add and edit.
     */
    public static AddNewProductFragment getInstance(Bundle bundle, String pageTitle,
                                                    int position) {
        AddNewProductFragment fragment = new AddNewProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Set after a successful save so that isSecondStep reports false once the product is stored.
     */
    private boolean isUpdated = false;

    /**
     * Reads the product to edit under SELLER_PRODUCT. A null bundle turns edit mode off, but a
     * bundle without that key leaves isEdit true with a null product.
     */
    @Override
    protected void initializationBundle(Bundle bundle) {
        if (bundle != null) {
            mProductListModel = bundle.getParcelable(AppConstants.PrefConstants.SELLER_PRODUCT);
        }else {
            isEdit =false;
        }
    }

    /**
     * Binds every view, wires the keyword list and then starts the configuration request on which
     * the rest of the setup depends.
     */
    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        AppConstants.MENU_SELECTED_INDEX = 5;
        setBackButton();
        hideToolbarBtnEnd();
        hideToolbarMenuBtn();
        llMain = (LinearLayout) view.findViewById(R.id.llMain);
        tvImages = view.findViewById(R.id.tvImages);
        rbYes = view.findViewById(R.id.rbYes);
        rbNo = view.findViewById(R.id.rbNo);
        rgFragile = view.findViewById(R.id.rgFragile);
        cbBuyer = view.findViewById(R.id.cbBuyer);
        cbSeller = view.findViewById(R.id.cbSeller);
        cbAgreement = view.findViewById(R.id.cbAgreement);
        etPName = view.findViewById(R.id.etPName);
        etPDescription = view.findViewById(R.id.etPDescription);
        lblPDescription = view.findViewById(R.id.lblPDescription);

        etPKeyword = view.findViewById(R.id.etPKeyword);
        etPNameAr = view.findViewById(R.id.etPNameAr);
        etPDescriptionAr = view.findViewById(R.id.etPDescriptionAr);
        lblPDescriptionAr = view.findViewById(R.id.lblPDescriptionAr);
        etPKeywordAr = view.findViewById(R.id.etPKeywordAr);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Keywords scroll horizontally; updateLanguageUi flips the row direction for Arabic.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts on the English list and is pointed at either list by updateKeyword,
        // so adapter positions always refer to the list currently shown.
        mKeywordAdapter = new ProductKeywordAdapter(mActivity, arrKeywordEnglish);
        recyclerView.setAdapter(mKeywordAdapter);
        llEnglishContainer = view.findViewById(R.id.llEnglishContainer);
        llArabicContainer = view.findViewById(R.id.llArabicContainer);
        llQuantity = view.findViewById(R.id.llQuantity);
        llAgreement = view.findViewById(R.id.llAgreement);
        etDropDownMainCategory = view.findViewById(R.id.etMainCate);
        etDropDownSubCategory = view.findViewById(R.id.etSubCategory);
        etDropDownProductTime = view.findViewById(R.id.etProductTime);
        etDropDownPolicy = view.findViewById(R.id.etPolicy);
        etDropDownTime = view.findViewById(R.id.etReturnTime);
        etDropDownQuantityAvailable = view.findViewById(R.id.etQuantityAvailableDD);
        etPQuantity = view.findViewById(R.id.etPQuantity);
        tvMinQuantity = view.findViewById(R.id.tvMinQuantity);
        etMinQuantity = view.findViewById(R.id.etMinQuantity);
        etPPriceItem = view.findViewById(R.id.etPPriceItem);
        etWeightNew = view.findViewById(R.id.etWeightNew);

        tvAgreement = view.findViewById(R.id.tvAgreement);
        tvAmount = view.findViewById(R.id.tvAmount);
        tvLanguageArabic = view.findViewById(R.id.languageArabic);
        tvLanguageEnglish = view.findViewById(R.id.langguageEnglish);
        tvNumberArabic = view.findViewById(R.id.arabicNumber);
        tvNumberEnglish = view.findViewById(R.id.englishNumber);
        llArabic = view.findViewById(R.id.llArabic);
        llEnglish = view.findViewById(R.id.llEnglish);
        /*Image View*/
        rvImages = view.findViewById(R.id.rv_images);

        btnNext = view.findViewById(R.id.btnNext);

        stepOne = view.findViewById(R.id.stepOne);
        stepTwo = view.findViewById(R.id.stepTwo);
        stepTwoSV = view.findViewById(R.id.stepTwoSV);
        stepOneSV = view.findViewById(R.id.stepOneSV);

        btnKeywordEnAdd = view.findViewById(R.id.btnKeywordEnAdd);
        btnKeywordArAdd = view.findViewById(R.id.btnKeywordArAdd);

        tilReturnTime = view.findViewById(R.id.tilReturnTime);
        // The only kick-off for loading. initScreen, the dropdowns and setupView all run from its
        // callback, so views touched there must already be bound here.
        callGetAppConfiguration();
        AppUtils.setTextViewGravity(tvMinQuantity);
    }

    @Override
    protected void attachListeners() {
        etDropDownMainCategory.setOnClickListener(this);
        etDropDownSubCategory.setOnClickListener(this);
        etDropDownProductTime.setOnClickListener(this);
        etDropDownPolicy.setOnClickListener(this);
        etDropDownTime.setOnClickListener(this);
        llEnglish.setOnClickListener(this);
        llArabic.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        etDropDownQuantityAvailable.setOnClickListener(this);
        btnKeywordArAdd.setOnClickListener(this);
        btnKeywordEnAdd.setOnClickListener(this);
        cbAgreement.setOnCheckedChangeListener(this);
        cbBuyer.setOnCheckedChangeListener(this);
        cbSeller.setOnCheckedChangeListener(this);
        rbYes.setOnCheckedChangeListener(this);
        rbNo.setOnCheckedChangeListener(this);
        // Description views open the HTML editor on click rather than taking typing; setupView
        // makes them non-focusable so a tap reaches this listener.
        etPDescriptionAr.setOnClickListener(this);
        etPDescription.setOnClickListener(this);

        // Limits the weight to three decimal places
        etWeightNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims the decimals to three. For example, "12.34567" gives decimalPart ".34567",
                // then "34567", then "345", and the field becomes "12.345".
                String text = s.toString();
                if (text.contains(".")) {
                    String decimalPart = text.substring(text.indexOf('.'));

                    // A bare trailing dot such as "12." leaves an empty fraction, so nothing is
                    // trimmed.
                    if (decimalPart.length() > (1)) {
                        decimalPart = decimalPart.substring(1);
                    } else {
                        decimalPart = "";
                    }
                    if (decimalPart.length() > 3) {
                        decimalPart = decimalPart.substring(0, 3);
                        text = text.substring(0, text.indexOf('.') + 1) + decimalPart;
                        // setText fires this watcher again, but the new text has exactly three
                        // decimals, so the second pass changes nothing and the calls do not loop.
                        etWeightNew.setText(text);
                        // setText moves the cursor to the start; it is put back at the end only
                        // while the user is typing in this field.
                        if (etWeightNew.isFocused()) {
                            etWeightNew.setSelection(text.length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // When the field loses focus, an empty value or one below 1 is reset to "1"; text that is
        // not an integer makes Integer.valueOf throw.
        etMinQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    validateEtMinimum();
                }
            }
        });
        // When the field loses focus, the weight is rewritten to three decimal places; text that
        // fails to parse is left unchanged.
        etWeightNew.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    setEtWeightFractions();
                }
            }
        });
        etPDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The floating label appears only while the description has text, matching what
                // populateProductData sets for loaded descriptions.
                if (s.toString().length() >= 1) {
                    lblPDescription.setVisibility(View.VISIBLE);
                } else {
                    lblPDescription.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPDescriptionAr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() >= 1) {
                    lblPDescriptionAr.setVisibility(View.VISIBLE);
                } else {
                    lblPDescriptionAr.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPPriceItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke recomputes mAmount and the displayed total, so the shown total
                // and the price sent by getAddProductObject track the field.
                setAmount(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPKeyword.addTextChangedListener(keyWordTextWatcherEn);
        etPKeywordAr.addTextChangedListener(keyWordTextWatcherAr);

        // The adapter is showing the current tab's list, so the position is removed from that same
        // list before the adapter is refreshed.
        mKeywordAdapter.setListener((position) -> {
            if (isArabicLocal) {
                arrKeywordArabic.remove(position);
            } else {
                arrKeywordEnglish.remove(position);
            }
            updateKeyword();
        });
    }

    /**
     * Parses with Double.valueOf and reformats to three decimals. Empty or non-numeric text throws
     * inside the try, and the exception is swallowed, so the field keeps its text.
     */
    private void setEtWeightFractions() {
        try {
            etWeightNew.setText(String.format(AppUtils.getNumberText(Double.valueOf(etWeightNew.getText().toString()), 3)));
        } catch (Exception e) {
        }
    }

    /**
     * Clamps the minimum order quantity to at least 1. For example, "" and "0" both become "1",
     * while "3" is kept; getAddProductObject calls this before parsing the field.
     */
    private void validateEtMinimum() {
        String value = etMinQuantity.getText().toString();
        if (TextUtils.isEmpty(value)) {
            etMinQuantity.setText("1");
        } else if (Integer.valueOf(value) < 1) {
            etMinQuantity.setText("1");
        }
    }

    /**
     * Strips a unit suffix. "KG" is tested before "K" and "G", so "5 KG" gives "5" rather than a
     * leftover letter, and "500 G" gives "500"; each replace removes every occurrence of that
     * text.
     */
    private String getTextWithOutKg(String wightName) {
        if (wightName.contains("KG")) {
            return wightName.replace("KG", "").trim();
        } else if (wightName.contains("K")) {
            return wightName.replace("K", "").trim();
        } else if (wightName.contains("G")) {
            return wightName.replace("G", "").trim();
        } else {
            return wightName.trim();
        }
    }

    /**
     * A negative parse updates mAmount but keeps the previous net total. Empty text zeroes both,
     * so clearing the field shows a zero amount.
     */
    private void setAmount(String amount) {
        if (amount.length() > 0) {
            mAmount = AppUtils.getNumberValue(amount);
            if (mAmount >= 0) {
                mNetAmount = mAmount + mVatAmount;
            }
        } else {
            mNetAmount = 0.0;
            mAmount = 0.00;
        }
        tvAmount.setText(AppUtils.getNumberTextWithAED(mNetAmount, mActivity, 1, 6));
    }

    /**
     * Used when loading an existing product. A null price zeroes the amounts, while a zero price
     * sets mAmount but leaves mNetAmount as it was.
     */
    private void updateAmount(Double price) {
        if (price != null) {
            mAmount = price;
            if (mAmount > 0) {
                mNetAmount = mAmount + mVatAmount;
            }
        } else {
            mNetAmount = 0.0;
            mAmount = 0.00;
        }
        tvAmount.setText(AppUtils.getNumberTextWithAED(mNetAmount, mActivity, 1, 6));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == cbAgreement) {
            cbAgreement.setTextColor(ContextCompat.getColor(getActivity(), isChecked ? R.color.colorPrimary : R.color.greyTextColorNormal));
            tvAgreement.setTextColor(ContextCompat.getColor(getActivity(), isChecked ? R.color.colorPrimary : R.color.greyTextColorNormal));
        } else if (compoundButton == cbBuyer) {
            cbBuyer.setTextColor(ContextCompat.getColor(getActivity(), isChecked ? R.color.colorPrimary : R.color.greyTextColorNormal));
        }else if (compoundButton == cbSeller) {
            cbSeller.setTextColor(ContextCompat.getColor(getActivity(), isChecked ? R.color.colorPrimary : R.color.greyTextColorNormal));
        }else if (compoundButton == rbYes) {
            rbYes.setTextColor(ContextCompat.getColor(getActivity(), isChecked ? R.color.colorPrimary : R.color.greyTextColorNormal));
        }else if (compoundButton == rbNo) {
            rbNo.setTextColor(ContextCompat.getColor(getActivity(), isChecked ? R.color.colorPrimary : R.color.greyTextColorNormal));
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first. Each dropdown then passes a tag that
        // OnItemSelected matches, so a tag renamed here must also change there.
        super.onClick(view);
        if (view == etDropDownMainCategory) {
            showDropDown(getString(R.string.main_category), arrMainCategory, "etMainCate");
        } else if (view == etDropDownSubCategory) {
            // The sub-category dialog gets a fresh list filtered by the current main category each
            // time it opens.
            showDropDown(getString(R.string.sub_category), getArraySubCategory(), "etSubCategory");
        } else if (view == etDropDownPolicy) {
            showDropDown(getString(R.string.policy_temp), arrPolicy, "etDropDownPolicy");
        } else if (view == etDropDownProductTime) {
            showDropDown(getString(R.string.production_time), arrProductTime, "etDropDownProductTime");
        } else if (view == etDropDownTime) {
            // Return times are filtered by the chosen policy, so the dialog is empty until a
            // policy is picked.
            showDropDown(getString(R.string.return_temp), getFilteredList(), "etDropDownTime");
        } else if (view == etDropDownQuantityAvailable) {
            showDropDown(getString(R.string.quantity_availability), arrQuantityAvailable, "etDropDownQuantityAvailable");
        } else if (view == llEnglish) {
            updateLanguageUi(true);
        } else if (view == llArabic) {
            updateLanguageUi(false);
        } else if (view == btnKeywordEnAdd) {
            // The button shows only when the field has text. Clearing the field afterwards fires
            // the watcher, which hides the button again.
            addKeyWord(etPKeyword.getText().toString());
            etPKeyword.setText(null);
            AppUtils.hideSoftKeyboard(mActivity);
        } else if (view == btnKeywordArAdd) {
            addKeyWord(etPKeywordAr.getText().toString());
            etPKeywordAr.setText(null);
            AppUtils.hideSoftKeyboard(mActivity);
        } else if (view == btnNext) {
                // The visible step is read from stepOneSV, so step one validation only advances
                // the form, and the dialog appears only from step two.
                if (stepOneSV.getVisibility() == View.VISIBLE) {
                    if (isValidateOne()) {
                        setStepTwo();
                    }
                } else {
                    if (isValidateTwo()) {
                        showProceedDialog();
                    }
                }
        } else if (view == etPDescription) {
            showHTMLEditor(etPDescription);
        } else if (view == etPDescriptionAr) {
            showHTMLEditor(etPDescriptionAr);
        }
    }

    /**
     * Builds the current object and skips the dialog when an edit left it unchanged. Images are
     * attached only in uploadFiles, so newly picked images are checked separately to count as a
     * change.
     */
    private void showProceedDialog() {

        Gson gson = new Gson();
        // The comparison holds because both this JSON and the snapshot come from
        // getAddProductObject, which normalises minimum quantity and weight before reading them.
        String json = gson.toJson(getAddProductObject());

        // Nothing changed while editing: go straight back to the listing
        if (isEdit && preAddText.equals(json) && getNewAddedImages().size() <= 0) {
            showProductListing();
        } else {
            MessageDialog dialog = new MessageDialog(mActivity, getString(isEdit ?
                    R.string.product_edit_alert : R.string.product_add_alert));
            dialog.setListener(new MessageDialog.OnMessageClickListener() {
                @Override
                public void OnNegativeClick() {
                    dialog.dismiss();
                }

                @Override
                public void OnPositiveClick() {
                    dialog.dismiss();
                    // The dialog is dismissed before the upload starts; uploadFiles handles both
                    // the images and the final product call.
                    uploadFiles();
                }
            });
            dialog.setTitle(getString(isEdit ? R.string.product_edit_alert_heading : R.string.product_add_alert_heading));
            dialog.setButtonTitle(getString(R.string.yes));
            dialog.setNegativeButtonTitle(getString(R.string.no));
            dialog.show(getChildFragmentManager(), "MessageDialog");
        }
    }

    /**
     * Returns a new list on each call, so filtering never changes arrSubCategory itself. The match
     * on getCityId ignores case.
     */
    private ArrayList<DropDownObject> getArraySubCategory() {
        ArrayList<DropDownObject> arrTemp = new ArrayList<>();
        for (DropDownObject object : arrSubCategory) {
            if (object.getCityId().equalsIgnoreCase(strMainCategory))
                arrTemp.add(object);
        }
        return arrTemp;
    }


    /**
     * With no policy selected, the isEmpty check makes the result empty, even for entries whose
     * getCityId is empty.
     */
    private ArrayList<DropDownObject> getFilteredList() {
        ArrayList<DropDownObject> arrTemp = new ArrayList<>();

        for (DropDownObject object : arrReturnTime) {
            if (!strReturnPolicy.isEmpty() && object.getCityId().equalsIgnoreCase(strReturnPolicy)) {
                arrTemp.add(object);
            }
        }
        return arrTemp;
    }

    /**
     * Keyword lists per language, edited in place. The adapter shows whichever one updateKeyword
     * handed it last.
     */
    private ArrayList<ProductKeyWord> arrKeywordEnglish = new ArrayList<>();
    private ArrayList<ProductKeyWord> arrKeywordArabic = new ArrayList<>();

    /**
     * Adds to the current tab's list with no trimming or duplicate check, so adding the same word
     * twice gives two entries.
     */
    private void addKeyWord(String datString) {
        if (isArabicLocal) {
            arrKeywordArabic.add(new ProductKeyWord(datString));
        } else {
            arrKeywordEnglish.add(new ProductKeyWord(datString));
        }
        updateKeyword();
    }

    @Override
    public void OnItemSelected(DropDownObject item, String tag) {
        // Each tag updates its display text in the app locale and stores the picked id. Choosing a
        // main category changes only the text, not strMainCategory.
        super.OnItemSelected(item, tag);
        if (tag.equalsIgnoreCase("etMainCate")) {
            etDropDownMainCategory.setText(isArabic() ? item.getNameAr().trim() : item.getNameEn().trim());
        }
        if (tag.equalsIgnoreCase("etSubCategory")) {
            etDropDownSubCategory.setText(isArabic() ? item.getNameAr().trim() : item.getNameEn().trim());
            strSubCategory = item.getId();
        }
        if (tag.equalsIgnoreCase("etDropDownProductTime")) {
            etDropDownProductTime.setText(isArabic() ? item.getNameAr().trim() : item.getNameEn().trim());
            strProductTime = item.getId();
        }
        // A new policy clears any chosen return time, because return times are filtered by policy,
        // and shows or hides the return-time field.
        if (tag.equalsIgnoreCase("etDropDownPolicy")) {
            etDropDownPolicy.setText(isArabic() ? item.getNameAr().trim() : item.getNameEn().trim());
            strReturnPolicy = item.getId();
            tilReturnTime.setVisibility(strReturnPolicy.equalsIgnoreCase(policy) ? View.GONE : View.VISIBLE);
            etDropDownTime.setText("");
            strReturnTime = "";
        }
        if (tag.equalsIgnoreCase("etDropDownTime")) {
            etDropDownTime.setText(isArabic() ? item.getNameAr().trim() : item.getNameEn().trim());
            strReturnTime = item.getId();
        }
        // The picked availability id also decides whether the quantity row is shown and required
        // by isValidateTwo.
        if (tag.equalsIgnoreCase("etDropDownQuantityAvailable")) {
            etDropDownQuantityAvailable.setText(isArabic() ? item.getNameAr().trim() : item.getNameEn().trim());
            strQuantityAvailable = item.getId();
            updateQuantity(item.getId());
        }
    }

    /**
     * True shows the English tab and false the Arabic one. It swaps highlight colours, shows the
     * matching input container and points the keyword adapter at that language's list.
     */
    private void updateLanguageUi(boolean isEnglish) {
        if (isEnglish) {
            isArabicLocal = false;
            tvNumberEnglish.setBackgroundDrawable(getContext().getDrawable(R.drawable.grey_full_bg_yellow));
            tvNumberArabic.setBackgroundDrawable(getContext().getDrawable(R.drawable.grey_full_bg));
            tvLanguageArabic.setTextColor(getContext().getColor(R.color.greyishBrown));
            tvLanguageEnglish.setTextColor(getContext().getColor(R.color.white));
            llEnglish.setBackgroundColor(getContext().getColor(R.color.colorDot));
            llArabic.setBackgroundColor(getContext().getColor(R.color.color_light_grey_text));
            // The keyword row reads left to right for English and right to left for Arabic.
            recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            isArabicLocal = true;
            tvLanguageArabic.setTextColor(getContext().getColor(R.color.white));
            tvLanguageEnglish.setTextColor(getContext().getColor(R.color.greyishBrown));
            tvNumberArabic.setBackgroundDrawable(getContext().getDrawable(R.drawable.grey_full_bg_yellow));
            tvNumberEnglish.setBackgroundDrawable(getContext().getDrawable(R.drawable.grey_full_bg));
            llArabic.setBackgroundColor(getContext().getColor(R.color.colorDot));
            llEnglish.setBackgroundColor(getContext().getColor(R.color.color_light_grey_text));
            recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        llArabicContainer.setVisibility(isArabicLocal ? View.VISIBLE : View.GONE);
        llEnglishContainer.setVisibility(isArabicLocal ? View.GONE : View.VISIBLE);
        updateKeyword();
    }

    /**
     * Resets the image list to the single trailing entry. The adapter gets the image limit from
     * the saved configuration, which callGetAppConfiguration stores before this runs.
     */
    private void setUpImageRecyclerView() {
        arrProductImages.clear();
        arrProductImages.add(new ObjProductImage(true));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvImages.setLayoutManager(layoutManager);
        mImageAdapter = new ProductImageAddAdapter(mActivity, arrProductImages, true,
                LocalDataStore.getAppConfiguration().getProductImages(), this);
        rvImages.setAdapter(mImageAdapter);
    }

    /**
     * The bottom navigation is hidden while the form is visible, with the product item kept
     * selected; onStop shows the navigation again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mActivity instanceof SellerDashboardActivity) {
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.setVisibility(View.GONE);
            if (mActivity instanceof SellerDashboardActivity) {
                ((SellerDashboardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_product).setChecked(true);
            }
        }
    }

    @Override
    public void onItemClick(View v, int pos) {

    }

    @Override
    public void onItemClickForDetail(View v, int pos) {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (mActivity instanceof SellerDashboardActivity) {
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStatusClick(UpdateStatusDialog dialog, String status) {
        dialog.dismiss();
    }

    @Override
    public void onCross(UpdateStatusDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Appending a new image, not replacing one, so onActivityResult inserts before the trailing
     * entry.
     */
    @Override
    public void onImageAddClick() {
        isThumbnailEdit = false;
        showImagePickerDialog();
    }

    /**
     * Only server images carry a non-empty id, so only they are recorded for deletion. When one
     * entry remains, no real image is left and the next pick becomes the thumbnail.
     */
    @Override
    public void onDeleteImage(String thumbnailID, int pos) {
        if (!TextUtils.isEmpty(thumbnailID)) {
            deletedImages.add(thumbnailID);
        }
        arrProductImages.remove(pos);
        mImageAdapter.updateList(arrProductImages);
        if (arrProductImages.size() == 1) {
            isThumbnail = true;
        }
    }

    /**
     * Records which server image is being replaced; onActivityResult puts the new picture at index
     * 0 and removes the old first entry only when this id is non-empty.
     */
    @Override
    public void onEditImage(String thumbnailID, int pos) {
        editThumbnailId = thumbnailID;
        isThumbnailEdit = true;
        showImagePickerDialog();
    }

    /**
     * Handles results with request code 100 and RESULT_OK only; the cropped image Uri arrives in
     * the "path" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 100 &&
                resultCode == Activity.RESULT_OK) {
            Uri imageUri = data.getParcelableExtra("path");
            try {
                if (isThumbnailEdit) {
                    if (!TextUtils.isEmpty(editThumbnailId)) {
                        deletedImages.add(editThumbnailId);
                        arrProductImages.remove(0);
                    }
                    // The replacement goes in at index 0, which getNewAddedImages treats as the
                    // thumbnail position when uploading.
                    arrProductImages.add(0, new ObjProductImage(imageUri.getPath(), true));
                    mImageAdapter.updateList(arrProductImages);
                    rvImages.scrollToPosition(mImageAdapter.getItemCount());
                    rvImages.smoothScrollToPosition(mImageAdapter.getItemCount());
                    isThumbnail = false;
                } else {
                    // The returned bitmap is discarded; the call throws IOException when the Uri
                    // cannot be read, which skips the insert below.
                    MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                    // Inserting at size minus one keeps the trailing entry last. For example, [A,
                    // trailing] of size 2 gets B at index 1 and becomes [A, B, trailing].
                    arrProductImages.add(arrProductImages.size() - 1, new ObjProductImage(imageUri.getPath(), isThumbnail));
                    mImageAdapter.updateList(arrProductImages);
                    rvImages.scrollToPosition(mImageAdapter.getItemCount());
                    rvImages.smoothScrollToPosition(mImageAdapter.getItemCount());
                    isThumbnail = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The size count includes the trailing entry. With a limit of 5, a list of four images plus
     * the trailing entry has size 5 and may still add one; at size 6 the limit message is shown.
     */
    public void showImagePickerDialog() {
        /*Check more images Selected */
        if (arrProductImages.size() <= LocalDataStore.getAppConfiguration().getProductImages()) {
            CameraOrGalleryOption imageUpdateDialog = CameraOrGalleryOption.newInstance(this);
            imageUpdateDialog.setImageRatio(4, 3);
            imageUpdateDialog.show(getChildFragmentManager(), "UpdateStatusDialog");
        } else {
            showMessage(getString(R.string.max_limit_only) + " "
                    + LocalDataStore.getAppConfiguration().getProductImages() + "!");
        }
    }

    /**
     * The callback first runs setupView, so the image list and any existing product (with its ids)
     * are in place before the dropdown entries below are matched against those ids.
     */
    private void callDropDowns() {
        try {
            apiController.callAddProductDropdownData((object) -> {
                setupView();
                AddProductDDResponse response = (AddProductDDResponse) object;
                if (response != null) {
                    if (response.getData() != null) {
                        if (response.getData().getShopCategory() != null) {
                            arrMainCategory = response.getData().getShopCategory();
                            for (DropDownObject item : arrMainCategory) {
                                // Shows the name of the category the seller is bound to and
                                // disables clicks, so the main category cannot be changed from
                                // this form.
                                if (item.getId().equalsIgnoreCase(strMainCategory)) {
                                    etDropDownMainCategory.setText(isArabic() ? item.getNameAr() : item.getNameEn());
                                    etDropDownMainCategory.setClickable(false);
                                    break;
                                }
                            }
                        }
                        if (response.getData().getCategory() != null) {
                            // Both lists are cleared before refilling so that repeated responses
                            // do not duplicate entries.
                            arrMainSubCategory.clear();
                            arrSubCategory.clear();
                            arrSubCategory.addAll(response.getData().getCategory());
                            for (DropDownObject item : response.getData().getCategory()) {
                                if (item.getCityId().equalsIgnoreCase(strMainCategory)) {
                                    arrMainSubCategory.add(item);
                                }
                                if (mProductListModel!=null &&
                                        item.getId().equalsIgnoreCase(mProductListModel.getCategoryID()) ) {
                                    etDropDownSubCategory.setText(getTextFromObject(isArabic()?item.getNameAr(): item.getNameEn()));
                                    // The break ends the loop at the edited product's category, so
                                    // arrMainSubCategory holds matches only up to that entry;
                                    // arrSubCategory already has all of them.
                                    break;
                                }
                            }
                        }
                        if (response.getData().getWingWeight() != null) {
                            arrWeight = response.getData().getWingWeight();
                        }
                        if (response.getData().getPolicy() != null) {
                            arrPolicy = response.getData().getPolicy();
                        }
                        if (response.getData().getExchangeReturnTime() != null) {
                            arrReturnTime = response.getData().getExchangeReturnTime();
                        }
                        if (response.getData().getProductionTime() != null) {
                            arrProductTime = response.getData().getProductionTime();
                        }

                        // For an edit, restores the availability label and the quantity row from
                        // the stored id; for a new product, strQuantityAvailable is empty and
                        // nothing matches.
                        if (response.getData().getProductQuantity() != null) {
                            arrQuantityAvailable = response.getData().getProductQuantity();
                            if (arrQuantityAvailable.size() > 0) {
                                for (DropDownObject productAvailability : arrQuantityAvailable) {
                                    if (productAvailability.getId().equalsIgnoreCase(strQuantityAvailable)) {
                                        etDropDownQuantityAvailable.setText(isArabic() ? productAvailability.getNameAr() : productAvailability.getNameEn());
                                        updateQuantity(productAvailability.getId());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Snapshot of the initial form state, used to detect changes
                Gson gson = new Gson();
                // Taken after every field is populated, so later changes by the user, not the
                // loading itself, make the form differ from this snapshot.
                String json = gson.toJson(getAddProductObject());
                preAddText =json ;

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to step one. The step two indicator goes grey and the button reads Next again, which
     * is what onClick relies on to route to step one validation.
     */
    public void showStepOne() {
        btnNext.setText(getString(R.string.next));
        stepOneSV.setVisibility(View.VISIBLE);
        stepTwoSV.setVisibility(View.GONE);
        stepTwo.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.colorLineGrey));

    }

    /**
     * The button label says update when a product was passed in and add otherwise; the step two
     * indicator is highlighted.
     */
    private void setStepTwo() {
        btnNext.setText(mProductListModel !=null? getString(R.string.update_product): getString(R.string.add_product));
        stepOneSV.setVisibility(View.GONE);
        stepTwoSV.setVisibility(View.VISIBLE);
        stepTwo.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.colorDot));
    }

    /**
     * At least two entries are needed because one is the trailing entry, so at least one real
     * image must exist. Only the language matching the app locale is required, and each failure
     * switches to that tab before focusing the field.
     */
    private boolean isValidateOne() {

        if (arrProductImages != null && arrProductImages.size() >= 2) {
            if (etDropDownMainCategory.getText().toString().length() < 1) {
                showErrorToast(getString(R.string.please_select_main_category));
                etDropDownMainCategory.performClick();
                return false;
            }
            if (etDropDownSubCategory.getText().toString().length() < 1) {
                showErrorToast(getString(R.string.please_select_sub_category));
                etDropDownSubCategory.performClick();
                return false;
            }
            if (isArabic()) {
                if (etPNameAr.getText().toString().length() < 1) {
                    etPNameAr.setError(getString(R.string.please_enter_product_name));
                    updateLanguageUi(false);
                    etPNameAr.requestFocus();
                    return false;
                }
                if (etPDescriptionAr.getText().toString().length() < 1) {
                    showErrorToast(getString(R.string.please_enter_product_description));
                    updateLanguageUi(false);
                    etPDescriptionAr.performClick();
                    return false;
                }
                if (arrKeywordArabic.size() < 1) {
                    etPKeywordAr.setError(getString(R.string.please_enter_product_keywords));
                    updateLanguageUi(false);
                    etPKeywordAr.requestFocus();
                    return false;
                }
            } else {
                if (etPName.getText().toString().length() < 1) {
                    etPName.setError(getString(R.string.please_enter_product_name));
                    updateLanguageUi(true);
                    etPName.requestFocus();
                    return false;
                }
                if (etPDescription.getText().toString().length() < 1) {
                    showErrorToast(getString(R.string.please_enter_product_description));
                    updateLanguageUi(true);
                    etPDescription.performClick();
                    return false;
                }
                if (arrKeywordEnglish.size() < 1) {
                    etPKeyword.setError(getString(R.string.Please_enter_product_keywords));
                    updateLanguageUi(true);
                    etPKeyword.requestFocus();
                    return false;
                }
            }

        } else {
            showErrorToast(getString(R.string.please_select_at_least_one));
            showImagePickerDialog();
            return false;
        }
        return true;
    }

    /**
     * Checks run top to bottom and stop at the first failure, which opens or focuses that field.
     * Quantity and return time are required only while their rows are visible, and weight must
     * parse to more than zero.
     */
    private boolean isValidateTwo() {
        if (etDropDownQuantityAvailable.getText().length() <= 0) {
            showErrorToast(getString(R.string.select_product_availability));
            etDropDownQuantityAvailable.performClick();
            return false;
        }
        if (llQuantity.getVisibility() == View.VISIBLE && etPQuantity.getText().toString().length() < 1) {
            etPQuantity.setError(getString(R.string.please_enter_quantity));
            etPQuantity.requestFocus();
            return false;
        }

        if (etDropDownProductTime.getText().toString().length() < 1) {
            showErrorToast(getString(R.string.Please_select_production_time));
            etDropDownProductTime.performClick();
            return false;
        }
        if (etWeightNew.getText().toString().length() < 1) {
            showErrorToast(getString(R.string.Please_select_weight));
            etWeightNew.requestFocus();
            return false;
        }
        if (AppUtils.getNumberValue(etWeightNew.getText().toString()) <= 0) {
            showErrorToast(getString(R.string.weight_greater_zero));
            etWeightNew.requestFocus();
            return false;
        }
        if (etPPriceItem.getText().toString().length() < 1) {
            etPPriceItem.setError(getString(R.string.please_enter_item_price));
            etPPriceItem.requestFocus();
            return false;
        }
        if (etDropDownPolicy.getText().toString().length() < 1) {
            showErrorToast(getString(R.string.error_exchange_policy));
            etDropDownPolicy.performClick();
            return false;
        }
        if (tilReturnTime.getVisibility() == View.VISIBLE && etDropDownTime.getText().toString().length() < 1) {
            showErrorToast(getString(R.string.error_exchange_time));
            etDropDownTime.performClick();
            return false;
        }
        if (!cbAgreement.isChecked()) {
            showErrorToast(getString(R.string.err_agrement));
            return false;
        }
        return true;
    }

    /**
     * Builds the request from the current fields and views. It also rewrites the minimum quantity
     * and weight fields, so calling it, even for the snapshot, can change what the user sees.
     */
    private AddProduct getAddProductObject() {

        AddProduct mAddProduct = new AddProduct();
        mAddProduct.setCreatedBy(mUserData.getMerchantID());
        mAddProduct.setStoreID(mUserData.getStoreID());
        mAddProduct.setCategoryID(strSubCategory);
        mAddProduct.setProductionTimeID(strProductTime);
        // When no return time is chosen, for example with the policy that hides the field, this
        // fixed id is sent in its place.
        mAddProduct.setExchangeProductTimeID(strReturnTime.equalsIgnoreCase("") ? "aed8ea5b-5f0f-4435-92ae-db3e35192989" : strReturnTime);
        mAddProduct.setExchangeReturnPolicyID(strReturnPolicy);
        mAddProduct.setNameEn(etPName.getText().toString());
        mAddProduct.setDescriptionEn(etPDescription.getHtmlText());

        mAddProduct.setNameAr(etPNameAr.getText().toString());
        mAddProduct.setDescriptionAr(etPDescriptionAr.getHtmlText());
        AddProductInventoryVariantEntity productInventoryVariantEntity = new AddProductInventoryVariantEntity();
        productInventoryVariantEntity.setInvVarQty(etPQuantity.getText().toString());
        productInventoryVariantEntity.setStoreID(mUserData.getStoreID());
        mAddProduct.setObjProductInventoryVariantEntity(productInventoryVariantEntity);
        // Price and net price both come from mAmount, the parsed price without the VAT addition.
        mAddProduct.setPrice(AppUtils.getNumberValue(mAmount));
        mAddProduct.setNetPrice(AppUtils.getNumberValue(mAmount));
        mAddProduct.setFragile(rbYes.isChecked());
        mAddProduct.setBuyerResponsible(cbBuyer.isChecked());
        mAddProduct.setIsActive(true);

        mAddProduct.setProductKeyWordEn(arrKeywordEnglish);
        mAddProduct.setProductKeyWordAr(arrKeywordArabic);
        mAddProduct.setObjProductDeletedImages(deletedImages);

        mAddProduct.setProductQuantity(strQuantityAvailable);

        // The fields are normalised before they are read, so the minimum quantity parse below sees
        // at least "1" and the weight has three decimals.
        validateEtMinimum();
        setEtWeightFractions();

        // Integer.valueOf throws on text that is not an integer, which would abort building the
        // object.
        mAddProduct.setMinimumOrderQuantity(Integer.valueOf(etMinQuantity.getText().toString()));
        String WeightText = etWeightNew.getText().toString();
        mAddProduct.setWeightText(AppUtils.getNumberValue(WeightText));

        if (mProductListModel != null) {
            // A product id is set only for edits; without one, the request stands for a new
            // product.
            mAddProduct.setProductID(mProductListModel.getProductID());
        }

        Gson gson = new Gson();
        String json = gson.toJson(mAddProduct);

        return mAddProduct;
    }

    /**
     * Splits on commas with no trimming. For example, "a, b" gives "a" and " b", and null or empty
     * input gives an empty list.
     */
    private ArrayList<ProductKeyWord> getKeywords(String keywords) {
        ArrayList<ProductKeyWord> list = new ArrayList<>();
        if (keywords != null && keywords.length() > 0) {
            for (String string : keywords.split(",")) {
                list.add(new ProductKeyWord(string));
            }
        }
        return list;
    }

    /*Upload images*/
    private void uploadFiles() {

        ArrayList<UploadFileObject> newAddedImages = getNewAddedImages();
        if (newAddedImages.size() > 0) {
            UploadingDialogFragment dialogFragment = new UploadingDialogFragment(getActivity());
            dialogFragment.setFilesList(newAddedImages);
            dialogFragment.setListener(new UploadingDialogFragment.OnFileUploadFinished() {
                @Override
                public void OnFileUploadFinished(ArrayList<UploadFileObject> arrPhotos) {
                    ArrayList<AddProductImage> arrAddedImages = new ArrayList<>();

                    for (UploadFileObject object : arrPhotos) {
                        arrAddedImages.add(new AddProductImage(object.getTempPath(), object.isThumbnail()));
                    }
                    AddProduct addProduct = getAddProductObject();
                    addProduct.setObjProductImages(arrAddedImages);
                    callAddProduct(addProduct);
                }

                @Override
                public void OnFileUploadError() {
                }
            });
            dialogFragment.show(getFragmentManager(), "UploadingDialogFragment");
        } else {
            ArrayList<AddProductImage> arrAddedImages = new ArrayList<>();
            AddProduct addProduct = getAddProductObject();
            addProduct.setObjProductImages(arrAddedImages);
            callAddProduct(addProduct);
        }
    }

    /**
     * Collects newly picked entries, keeping the picked image's file path. Index 0 is flagged as
     * thumbnail, matching the thumbnail-first order of the list.
     */
    private ArrayList<UploadFileObject> getNewAddedImages() {
        ArrayList<UploadFileObject> list = new ArrayList<>();
        for (int i = 0; i < arrProductImages.size(); i++) {
            ObjProductImage image = arrProductImages.get(i);
            if (image.getNewlyAdded() != null && image.getNewlyAdded()) {
                list.add(new UploadFileObject(image.getFilePath(), i == 0));
            }
        }
        return list;
    }

    /**
     * The API callback handles the response. On success it opens the product listing, shows the
     * server message and sets isEdit false and isUpdated true; on failure it only shows the
     * message.
     */
    private void callAddProduct(AddProduct addProduct) {
        Gson gson = new Gson();
        String json = gson.toJson(addProduct);
        Log.d("Json", json);
        try {
            apiController.callAddProduct(addProduct, (object) -> {

                String msg = mActivity.getString(isEdit ? R.string.product_updated_do_you_want_to_add_variat_option_
                        : R.string.product_added_do_you_want_to_add_variat_option_);
                if (((AddProductResponse) object).isSuccess()) {
                    showProductListing();
                    showOkDialog(getServerMessage(object), true);
                    isEdit = false;
                    isUpdated = true;
                } else {
                    showOkDialog(getServerMessage(object), false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the host activity; this fragment must be shown inside a NavigationDrawerActivity or
     * the cast throws.
     */
    private void showProductListing() {
        ((NavigationDrawerActivity) mActivity).listProduct();
    }

    /**
     * Fills the form from an existing product and stores its ids in the str fields, so
     * getAddProductObject resends the same selections unless the user changes them. Keyword lists
     * are replaced only when the product has keywords.
     */
    private void populateProductData(ProductListModel mProduct) {
        mImageAdapter.setUpdate(true);
        mToolbarTitle.setText(getString(R.string.update_product));

        etPName.setText(getTextFromObject(mProduct.getNameEn()));
        etPNameAr.setText(getTextFromObject(mProduct.getNameAr()));

        etPDescription.setHtmlText(getTextFromObject(mProduct.getDescriptionEn()));
        etPDescriptionAr.setHtmlText(getTextFromObject(mProduct.getDescriptionAr()));
        lblPDescription.setVisibility(!TextUtils.isEmpty(mProduct.getDescriptionEn()) ? View.VISIBLE : View.INVISIBLE);
        lblPDescriptionAr.setVisibility(!TextUtils.isEmpty(mProduct.getDescriptionAr()) ? View.VISIBLE : View.INVISIBLE);
        if (mProductListModel.getProductKeyWordEn() != null && mProductListModel.getProductKeyWordEn().size() > 0) {
            arrKeywordEnglish.clear();
            arrKeywordEnglish.addAll(mProductListModel.getProductKeyWordEn());
        }
        if (mProductListModel.getProductKeyWordAr() != null && mProductListModel.getProductKeyWordAr().size() > 0) {
            arrKeywordArabic.clear();
            arrKeywordArabic.addAll(mProductListModel.getProductKeyWordAr());
        }

        // Loaded images are ordered thumbnail first, followed by the trailing entry. isThumbnail
        // is cleared so a newly added picture does not also claim the thumbnail.
        if (mProductListModel.getObjProductImages() != null && mProductListModel.getObjProductImages().size() > 0) {
            isThumbnail = false;
            arrProductImages.clear();
            arrProductImages.addAll(getProductImages(mProductListModel));
            arrProductImages.add(new ObjProductImage(true));
            mImageAdapter.updateList(arrProductImages);
            rvImages.scrollToPosition(mImageAdapter.getItemCount());
        }

        // Commas are removed so the text parses back through getNumberValue; for example, "1,250"
        // becomes "1250".
        etPPriceItem.setText(getTextFromObject(AppUtils.getNumberText(mProduct.getPrice()).replace(",","")));
        try {
            // Concatenation turns the value into text, so a missing value appears as "null"
            // instead of throwing.
            etMinQuantity.setText(""+mProduct.getMinimumOrderQuantity());
        }catch (Exception e){

        }

        updateAmount(mProduct.getPrice());

        if (mProduct.getBuyerResponsible() != null) {
            cbBuyer.setChecked(mProduct.getBuyerResponsible());
        }
        if (mProduct.getFragile() != null) {
            rbYes.setChecked(mProduct.getFragile());
        }
        strReturnTime = getTextFromObject(mProduct.getExchangeProductTimeID());
        strReturnPolicy = getTextFromObject(mProduct.getExchangeReturnPolicyID());
        strSubCategory = getTextFromObject(mProduct.getCategoryID());
        strProductTime = getTextFromObject(mProduct.getProductionTimeID());
        strQuantityAvailable = getTextFromObject(mProduct.getProductQuantity());

        // A numeric weight is shown with three decimals; otherwise the weight name is shown in the
        // app locale.
        if (mProduct.getWeightText() != null) {
            etWeightNew.setText(String.format(AppUtils.getNumberText(mProduct.getWeightText(), 3)));
        } else {
            etWeightNew.setText(getTextFromObject(isArabic() ? mProduct.getWeightIDNameAr() : mProduct.getWeightIDName()));
        }
        etDropDownProductTime.setText(getTextFromObject(isArabic() ? mProduct.getProductionTimeIDNameAr() : mProduct.getProductionTimeIDName()));
        etDropDownPolicy.setText(getTextFromObject(isArabic() ? mProduct.getExchangeReturnPolicyIDNameAr() : mProduct.getExchangeReturnPolicyIDName()));
        etDropDownTime.setText(getTextFromObject(isArabic() ? mProduct.getExchangeProductTimeIDNameAr() : mProduct.getExchangeProductTimeIDName()));

        updateKeyword();
        rbYes.setChecked(mProduct.getFragile() != null ? mProduct.getFragile() : false);
        // For edits the agreement is pre-checked and its card hidden, so isValidateTwo passes that
        // check without user action.
        cbAgreement.setChecked(true);
        tvAgreement.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        tilReturnTime.setVisibility(strReturnPolicy.equalsIgnoreCase(policy) ? View.GONE : View.VISIBLE);
        llAgreement.setVisibility(View.GONE);
        cbAgreement.setChecked(true);
    }

    /**
     * Moves each thumbnail to index 0 and appends the rest. If several images are flagged, the
     * last one processed ends up first.
     */
    private ArrayList<ObjProductImage> getProductImages(ProductListModel mProduct) {
        ArrayList<ObjProductImage> mTempImage = new ArrayList<>();
        for (ObjProductImage image : mProduct.getObjProductImages()) {
            // The thumbnail always goes first
            if (image.getThumbNail() != null && image.getThumbNail()) {
                mTempImage.add(0, image);
            } else {
                mTempImage.add(image);
            }
        }
        return mTempImage;
    }

    /**
     * Availability id "2" hides the quantity row. Any other id shows and enables it, prefilled
     * with the existing product's stock, or empty for a new product.
     */
    private void updateQuantity(String quantity) {
        if (quantity.equalsIgnoreCase("2")) {
            llQuantity.setVisibility(View.GONE);
        } else {
            etPQuantity.setEnabled(true);
            etPQuantity.setText(getProductQuantity());
            llQuantity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty text when there is no product or no inventory entity; otherwise the stored quantity as
     * text.
     */
    private String getProductQuantity() {
        return mProductListModel != null ? mProductListModel.getObjProductInventoryVariantEntity() != null ?
                String.valueOf(mProductListModel.getObjProductInventoryVariantEntity().getInvVarQty()) : "" : "";
    }

    /**
     * Points the shared adapter at the current tab's list and scrolls to the end so the newest
     * keyword is visible.
     */
    private void updateKeyword() {
        if (isArabicLocal) {
            if (arrKeywordArabic != null) {
                mKeywordAdapter.updateAdapter(arrKeywordArabic);
            }
        } else {
            if (arrKeywordEnglish != null) {
                mKeywordAdapter.updateAdapter(arrKeywordEnglish);
            }
        }
        recyclerView.smoothScrollToPosition(mKeywordAdapter.getItemCount());
    }

    /**
     * The span ranges are fixed half-open character offsets into the localised agreement string,
     * so editing that string resource means changing these offsets. Accepting in the terms dialog
     * ticks the checkbox.
     */
    private void setAgreementText() {
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                TermsAndConditionsDialog termsAndConditionsDialog = new TermsAndConditionsDialog(AppConstants.T_N_C_SELLER_ID, mActivity, "Terms And Conditions", () -> {
                    cbAgreement.setChecked(true);
                });
                termsAndConditionsDialog.show(getChildFragmentManager(), "termsAndConditionsDialog");
            }
        };
        if (isArabic()) {
            ssAgreement.setSpan(clickableSpanTerms, 10, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssAgreement.setSpan(new UnderlineSpan(), 10, 21, 0);
            ssAgreement.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), 10, 21, 0);
        } else {
            ssAgreement.setSpan(clickableSpanTerms, 13, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssAgreement.setSpan(new UnderlineSpan(), 13, 33, 0);
            ssAgreement.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), 13, 33, 0);
        }
        tvAgreement.setText(ssAgreement);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The configuration is saved before initScreen runs, because setUpImageRecyclerView and
     * showImagePickerDialog later read the image limit from LocalDataStore.
     */
    private void callGetAppConfiguration() {
        try {
            apiController.callGetAppConfigration((object) -> {
                if (object != null) {
                    AppConfigurationResponse appConfigurationResponse = (AppConfigurationResponse) object;
                    LocalDataStore.saveAppConfiguration(appConfigurationResponse.getData());
                    initScreen();
                    tvImages.setText(String.format(mActivity.getString(R.string.upto_custom_images_sr),
                            String.valueOf(appConfigurationResponse.getData().getProductImages())));
                }
            },true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Prepares the agreement text and step one, resolves the main category from the user data and
     * starts the dropdown request; the remaining lines run before that request returns.
     */
    private void initScreen() {
        ssAgreement = new SpannableString(mActivity.getString(R.string.i_agree_with_terms_and_conditions_of_symeria));
        stepOneSV.setVisibility(View.VISIBLE);
        stepTwoSV.setVisibility(View.GONE);
        if (mUserData != null) {
            strMainCategory = mUserData.getCatID();
            // An empty category id is replaced by the category of the opened shop
            if (strMainCategory != null && strMainCategory.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                if (LocalDataStore.getShopData() != null &&
                        LocalDataStore.getShopData().getOpenShopCall() != null &&
                        LocalDataStore.getShopData().getOpenShopCall().getObjStoreEntity() != null) {
                    mUserData.setCatID(LocalDataStore.getShopData().getOpenShopCall().getObjStoreEntity().getCatID());
                    strMainCategory = mUserData.getCatID();
                }
            }
        }
        // setupView runs inside the dropdown callback, after this method returns, so it sees
        // ssAgreement and the defaults set below.
        callDropDowns();
        llArabicContainer.setVisibility(isArabicLocal ? View.VISIBLE : View.GONE);
        llEnglishContainer.setVisibility(isArabicLocal ? View.GONE : View.VISIBLE);

        Double taxPercentage = getServerVAT() * 100;
        String vatText = Double.toString(taxPercentage);
        int vatInt = 0;
        try {
            vatInt = Integer.valueOf(Double.toString(taxPercentage));
            if ((taxPercentage - vatInt) <= 0.0)
                vatText = Integer.toString(vatInt);
        } catch (Exception e) {
        }
        tvAmount.setText(AppUtils.getNumberTextWithAED(mNetAmount, mActivity, 1, 6));
        // These defaults apply first; for an edit, populateProductData runs later from the
        // dropdown callback and overrides them with the product's values.
        rbNo.setChecked(true);
        cbSeller.setChecked(true);
    }

    /**
     * Builds the image list before filling the product, because populateProductData replaces that
     * list. It then applies the agreement spans and opens the tab matching the app locale.
     */
    private void setupView() {
        llMain.setVisibility(View.VISIBLE);
        setUpImageRecyclerView();
        if (mProductListModel != null) {
            populateProductData(mProductListModel);
        }
        etPDescriptionAr.setFocusable(false);
        etPDescription.setFocusable(false);
        setAgreementText();
        // English locale opens the English tab and Arabic the Arabic one, which is also the
        // language isValidateOne requires.
        updateLanguageUi(!isArabic());
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.add_new_product;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_add_new_product;
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    /**
     * Both choices pass the 4:3 ratio set in showImagePickerDialog to the launcher; the result
     * comes back through onActivityResult.
     */
    @Override
    public void onCameraClick(int ratioHeight, int ratioWidth) {
        launchCameraIntent(ratioHeight, ratioWidth);

    }

    @Override
    public void onGalleryClick(int ratioHeight, int ratioWidth) {
        launchGalleryIntent(ratioHeight, ratioWidth);
    }

    @Override
    public void onCross() {

    }
    /**
     * True while step two is shown and nothing has been saved yet; after a successful save it
     * reports false.
     */
    public boolean isSecondStep(){

        if (isUpdated) return false;

        return stepOneSV.getVisibility()==View.GONE;
    }
}
