/*
 * Runs a three-step form that either creates a seller's shop or, when the arguments carry an EDIT
 * shopAction, loads and edits an existing one. Setup builds the day list, binds both adapters and
 * fetches drop-down data. In edit mode the store details are fetched only after that data arrives,
 * because filling the form looks up category, partner, country, city and area ids in it. Next
 * advances through steps guarded by isFirstValid, isSecondValid and isThirdValid. The last step
 * uploads picked images and records their temp paths, then callCreateShop builds one
 * OpenShopRequest from the form and selections and routes on the reply.
 */
package ae.symeria.fragments.shop;

import ae.symeria.R;
import ae.symeria.adapters.DaysSelectionForShopAddAdapter;
import ae.symeria.adapters.ShopDeliveryAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.dialogues.CameraOrGalleryOption;
import ae.symeria.dialogues.UpdateStatusDialog;
import ae.symeria.dialogues.UploadingDialogFragment;
import ae.symeria.entities.Dashboard;
import ae.symeria.entities.OrderType;
import ae.symeria.fragments.newshop.ShopAction;
import ae.symeria.seller.activities.OpenShopActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.UploadFileObject;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.entities.openshop.ObjMerchantBankDetail;
import ae.cyneNix.entities.openshop.ObjPersonalShopEntity;
import ae.cyneNix.entities.openshop.ObjStoreAddress;
import ae.cyneNix.entities.openshop.ObjStoreDays;
import ae.cyneNix.entities.openshop.ObjStoreEntity;
import ae.cyneNix.entities.openshop.ObjStorePersonalDeliveryEntity;
import ae.cyneNix.entities.openshop.OpenShopRequest;
import ae.cyneNix.entities.openshop.OpenShopResponse;
import ae.cyneNix.entities.openshop.ValidateBankDetail;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener, its own checkbox listener and the callback target for the status
 * and camera-or-gallery dialogs. Every control in the layout therefore reports back to onClick or
 * onCheckedChanged here, and each of those branches on which view fired.
 */
public class OpenShopFragment extends ToolbarFragment implements UpdateStatusDialog.OnDialogFragmentClickListener, CameraOrGalleryOption.OnDialogFragmentClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * cbAlternatePayment swaps the bank-detail card for the no-bank option, and cbShopDelAvailable
     * shows the per-city delivery list. The three delivery checkboxes feed the request flags, and
     * at least one of them must be checked to pass step two.
     */
    private CheckBox cbAlternatePayment, cbPersonalDelivery, cbAvailablePickup, cbShopDelAvailable, cbAgreement;
    private LinearLayout btnValidBank;

    private EditText etSPolicy, etABSwiftNum, etAName, etABranchName, etABName, etIban;
    private EditText etSApt, etSBuilding, etSAddressDetail;
    private EditText etETadrNUm;
    private EditText etPDescription, etPDescriptionAr;
    private EditText etSName, etSNameAr;
    private CardView cvTIme;
    private LinearLayout llHOH, llHOC;
    private ImageView ivHOH, ivHOC;
    private AppCompatTextView tvHOH, tvHOC;
    private LinearLayout llDOE, llDOC;
    private ImageView ivDOE, ivDOC;
    private AppCompatTextView tvDOEE, tvDOCC;
    private RecyclerView rvDays, rvShopDelivery;
    private TimePickerDialog.OnTimeSetListener mOnTimeSetListenerFrom, mOnTimeSetListenerTo;
    private RelativeLayout rlToTime, rlFromTime;
    private TextView tvArb, tvEng;
    private TextView tvArabic, tvEnglish;
    private EditText etPToTime, etPFromTime;

    private LinearLayout llBank, llNotBank;
    private LinearLayout cvBankInfo;

    /**
     * Step indicator bars. onClick paints stepTwo and then stepThree with colorDot as the form
     * reaches each one, and nothing repaints them back.
     */
    private View stepTwo, stepThree;

    /**
     * One scroll view per step. initializeControls shows only stepOneSV, and the Next handler
     * hides the earlier views when it reveals the next one.
     */
    private ScrollView stepTwoSV, stepOneSV, stepThreeSV;

    private Button btnNext;
    private TextView tvBtn;

    private EditText etRegion, etCountry, etPartner, etArea, etCategory, etCategoryAr;

    private LinearLayout llDelivery, llPickup;
    private ImageView ivDelivery, ivPickup;
    private AppCompatTextView tvDelivery1, tvDelivery2, tvPickup1, tvPickup2;
    private AppCompatTextView tvNotBank1, tvNotBank2;

    private ImageView btnAddImage, btnAddImageFront, btnAddImageBack;
    private ImageView ivFront, ivBack;

    private LinearLayout llArabic,llEnglish;
    private LinearLayout llArabicContainer, llEnglishContainer;

    /**
     * Stays CREATE unless initializationBundle finds a ShopAction under the shopAction key. isEdit
     * reads it to pick the toolbar title, skip the profile-picture and agreement checks, reuse
     * stored ids and decide whether images must be uploaded before submitting.
     */
    private ShopAction shopAction = ShopAction.CREATE;

    /**
     * Address id taken from the loaded store; it is attached to the request address only in edit
     * mode.
     */
    private String addressId;

    /**
     * Null until the drop-down call returns. Drop-down taps before then show the no_data message,
     * and populateStoreData reads its lists directly, which is why the edit flow waits for this
     * data before asking for the store.
     */
    private DropDownResponseObject dropDownResponseObject;
    /**
     * Current drop-down selections, set by OnItemSelected or by matching ids in populateStoreData.
     * callCreateShop reads their ids: isSecondValid guarantees country, emirates and area,
     * category follows whichever category field got text, and a null partner sends a null partner
     * id.
     */
    private DropDownObject category, partner, country, emirates, area;

    /**
     * Every image picked in this session, stored as OrderType entries keyed 0 for the profile, 1
     * for the front and 2 for the back ID image. Picking the same slot twice keeps both entries,
     * and uploadFiles sends the whole list.
     */
    private ArrayList<OrderType> arrImages;
    /**
     * Index of the visible step: 0 for step one, 1 for step two, and 2 or more for the final step,
     * where Next submits.
     */
    private int count;
    /**
     * Day rows shown by the days adapter. The adapter wraps this same list, so selections made in
     * the grid are read back here through getSelected when validating and when building the
     * request.
     */
    private ArrayList<OrderType> daysArray;
    /**
     * One row per city from the drop-down data, shared with the shop-delivery adapter. Each row
     * carries the checked flag and entered text that validation and the request read.
     */
    private ArrayList<Dashboard> shopDelivery;
    /**
     * Boxed flags that start true in initializeControls: isAllDay means every day is a working day
     * and is24 means open around the clock. Together they decide which validations run and which
     * day ids and times are sent.
     */
    private Boolean isAllDay, is24;

    private ImageView imgAdded;

    private DaysSelectionForShopAddAdapter daysSelectionForShopAddAdapter;

    private ShopDeliveryAdapter shopDeliveryAdapter;

    /**
     * Image paths, reset to empty in initializeControls so the TextUtils checks and the request
     * fields see empty strings rather than null. profilePath first holds the picked file's local
     * path, which only serves to satisfy isFirstValid; after upload the callback overwrites each
     * uploaded slot with the server temp path.
     */
    private String profilePath, backPath, frontPath, licensePath;

    /**
     * The bundle becomes the fragment's arguments, from which initializationBundle later reads the
     * shopAction key.
     */
    public static OpenShopFragment getInstance(Bundle args, String title, int resImage) {
        OpenShopFragment shopFragment = new OpenShopFragment();
        shopFragment.setArguments(args);
        return shopFragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_open_shop;
    }

    /**
     * Chooses the edit-shop or open-shop title from the current shopAction.
     */
    @Override
    protected int setToolbarTitle() {
        return isEdit() ? R.string.edit_shop : R.string.open_shop;
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {
        // Back is handled here only when hosted by OpenShopActivity; other hosts ignore the start
        // button.
        if (mActivity instanceof OpenShopActivity) {
            mActivity.onBackPressed();
        }
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
        // Skip, for OpenShopActivity hosts only: switches local state to the buyer side, opens the
        // buyer dashboard and finishes the host, so back does not return to this form.
        if (mActivity instanceof OpenShopActivity) {
            LocalDataStore.setSellerSide(false);
            startActivity(new Intent(mActivity, BuyerDashBoardActivity.class));
            mActivity.finish();
        }
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);

        setBackButton();
        hideToolbarBtnEnd();

        // The skip button is offered only inside OpenShopActivity, matching the end-button handler
        // above.
        if (mActivity instanceof OpenShopActivity) {
            showSkipButton();
        }
        count = 0;

        // Built before setupNewOrderRv, which hands this list to the days adapter, so the grid and
        // the validators work on one shared list.
        daysArray = newOrderTemps();

        shopDelivery = new ArrayList<>();

        isAllDay = true;
        is24 = true;

        profilePath = "";
        backPath = "";
        frontPath = "";
        licensePath = "";

        cbAlternatePayment = view.findViewById(R.id.cbAlternatePayment);
        cbPersonalDelivery = view.findViewById(R.id.cbPersonalDelivery);
        cbAvailablePickup = view.findViewById(R.id.cbAvailablePickup);
        cbShopDelAvailable = view.findViewById(R.id.cbShopDelAvailable);
        cbAgreement = view.findViewById(R.id.cbAgreement);
        btnValidBank = view.findViewById(R.id.btnValidBank);
        etSPolicy = view.findViewById(R.id.etSPolicy);
        etABSwiftNum = view.findViewById(R.id.etABSwiftNum);
        etAName = view.findViewById(R.id.etAName);
        etABranchName = view.findViewById(R.id.etABranchName);
        etABName = view.findViewById(R.id.etABName);
        etIban = view.findViewById(R.id.etABIBAN);
        etSApt = view.findViewById(R.id.etSApt);
        etSBuilding = view.findViewById(R.id.etSBuilding);
        etSAddressDetail = view.findViewById(R.id.etSAddressDetail);
        etETadrNUm = view.findViewById(R.id.etETadrNUm);
        etPDescription = view.findViewById(R.id.etPDescription);
        etPDescriptionAr = view.findViewById(R.id.etPDescriptionAr);
        etSName = view.findViewById(R.id.etSName);
        etSNameAr = view.findViewById(R.id.etSNameAr);
        cvTIme = view.findViewById(R.id.cvTIme);
        llHOH = view.findViewById(R.id.llHOH);
        llHOC = view.findViewById(R.id.llHOC);
        ivHOH = view.findViewById(R.id.ivHOH);
        ivHOC = view.findViewById(R.id.ivHOC);
        tvHOH = view.findViewById(R.id.tvHOH);
        tvHOC = view.findViewById(R.id.tvHOC);
        llDOE = view.findViewById(R.id.llDOE);
        llDOC = view.findViewById(R.id.llDOC);
        ivDOE = view.findViewById(R.id.ivDOE);
        ivDOC = view.findViewById(R.id.ivDOC);
        tvDOEE = view.findViewById(R.id.tvDOEE);
        tvDOCC = view.findViewById(R.id.tvDOCC);
        tvArb = view.findViewById(R.id.tvarb);
        tvEng = view.findViewById(R.id.tveng);
        tvArabic = view.findViewById(R.id.tvArabic);
        tvEnglish = view.findViewById(R.id.tvEnglish);

        etPToTime = view.findViewById(R.id.etPToTime);
        // Not focusable, so a tap reaches onClick, which forwards to rlToTime and opens the time
        // picker instead of a keyboard.
        etPToTime.setFocusable(false);

        rlToTime = view.findViewById(R.id.rlToTime);
        rlFromTime = view.findViewById(R.id.rlFromTime);

        etRegion = view.findViewById(R.id.etRegion);
        etCountry = view.findViewById(R.id.etCountry);
        etPartner = view.findViewById(R.id.etPartner);
        etArea = view.findViewById(R.id.etArea);
        etCategory = view.findViewById(R.id.etCategory);
        etCategoryAr = view.findViewById(R.id.etCategoryAr);

        llBank = view.findViewById(R.id.llBank);
        cvBankInfo = view.findViewById(R.id.vcBankInfo);
        llNotBank = view.findViewById(R.id.llNotBank);

        llDelivery = view.findViewById(R.id.llDelivery);
        llPickup = view.findViewById(R.id.llPickup);

        tvNotBank1 = view.findViewById(R.id.tvNotBank1);
        tvNotBank2 = view.findViewById(R.id.tvNotBank2);

        tvDelivery1 = view.findViewById(R.id.tvDelivery1);
        tvDelivery2 = view.findViewById(R.id.tvDelivery2);
        tvPickup1 = view.findViewById(R.id.tvPickUp1);
        tvPickup2 = view.findViewById(R.id.tvPickUp2);

        ivDelivery = view.findViewById(R.id.ivDelivery);
        ivPickup = view.findViewById(R.id.ivPickup);

        imgAdded = view.findViewById(R.id.imgAdded);
        ivBack = view.findViewById(R.id.ivBack);
        ivFront = view.findViewById(R.id.ivFront);

        btnAddImage = view.findViewById(R.id.btnAddImage);
        btnAddImageFront = view.findViewById(R.id.btnAddImageFront);
        btnAddImageBack = view.findViewById(R.id.btnAddImageBack);

        rvDays = view.findViewById(R.id.rvDays);
        rvShopDelivery = view.findViewById(R.id.rvShopDelivery);
        

        btnNext = view.findViewById(R.id.btnNext);

        stepTwo = view.findViewById(R.id.stepTwo);
        stepThree = view.findViewById(R.id.stepThree);

        stepTwoSV = view.findViewById(R.id.stepTwoSV);
        stepOneSV = view.findViewById(R.id.stepOneSV);
        stepThreeSV = view.findViewById(R.id.stepThreeSV);

        // Always starts at step one, even in edit mode, to match count being 0.
        stepOneSV.setVisibility(View.VISIBLE);
        stepTwoSV.setVisibility(View.GONE);
        stepThreeSV.setVisibility(View.GONE);

        tvBtn = view.findViewById(R.id.tvBtn);

        etPFromTime = view.findViewById(R.id.etPFromTime);
        etPFromTime.setFocusable(false);

        llArabic = view.findViewById(R.id.llArabic);
        llEnglish = view.findViewById(R.id.llEnglish);
        llArabicContainer = view.findViewById(R.id.llArabicContainer);
        llEnglishContainer = view.findViewById(R.id.llEnglishContainer);

        arrImages = new ArrayList<>();


        // Formats the chosen start time as 12-hour text. Calendar.HOUR is 0 for both midnight and
        // noon, so 0 is shown as 12; for example picking 0:30 gives 12:30 with the AM string, and
        // picking 12:05 gives 12:05 with the PM string.
        mOnTimeSetListenerFrom = (timePicker, i, i1) -> {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, i);
            c.set(Calendar.MINUTE, i1);

            String am_pm = "",time;
            if (c.get(Calendar.AM_PM) == Calendar.AM){
                am_pm=mActivity.getString(R.string.str_am);
            }else if (c.get(Calendar.AM_PM) == Calendar.PM){
                am_pm=mActivity.getString(R.string.str_pm);
            }

            if (c.get(Calendar.HOUR) == 0){
                time="12";
            }else {
                time=""+c.get(Calendar.HOUR);
            }
            // In "%1s:%02d %3s" the digits are minimum field widths, not argument positions, and the
            // minutes are zero-padded to two Latin digits; the three values are used in order.
            etPFromTime.setText(String.format(Locale.ENGLISH, "%1s:%02d %3s",time, c.get(Calendar.MINUTE), am_pm));
        };

        // Same 12-hour formatting as the start-time listener, written to the end-time field
        // instead.
        mOnTimeSetListenerTo = (timePicker, i, i1) -> {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, i);
            c.set(Calendar.MINUTE, i1);
            String am_pm = "",time;
            if (c.get(Calendar.AM_PM) == Calendar.AM){
                am_pm=getString(R.string.str_am);
            }else if (c.get(Calendar.AM_PM) == Calendar.PM){
                am_pm=getString(R.string.str_pm);
            }
            if (c.get(Calendar.HOUR) == 0){
                time="12";
            }else {
                time=""+c.get(Calendar.HOUR);
            }
            etPToTime.setText(String.format(Locale.ENGLISH, "%1s:%02d %3s",time, c.get(Calendar.MINUTE), am_pm));
        };

        // Binds both adapters before getData starts, so they already exist when populateStoreData
        // later calls their updateSelection methods from the network callback.
        setupNewOrderRv();

        // Starts the asynchronous load of drop-down data and, in edit mode, of the store itself.
        getData();
    }

    @Override
    protected void attachListeners() {
        // Every listener points back at this fragment. The checkboxes use onCheckedChanged, so
        // their colours and the views they control follow both user taps and the programmatic
        // setChecked calls made while loading a store.
        btnValidBank.setOnClickListener(this);
        llHOH.setOnClickListener(this);
        llHOC.setOnClickListener(this);
        llDOE.setOnClickListener(this);
        llDOC.setOnClickListener(this);
        rlFromTime.setOnClickListener(this);
        rlToTime.setOnClickListener(this);
        llDelivery.setOnClickListener(this);
        llPickup.setOnClickListener(this);
        llNotBank.setOnClickListener(this);
        llBank.setOnClickListener(this);
        btnAddImage.setOnClickListener(this);
        btnAddImageFront.setOnClickListener(this);
        btnAddImageBack.setOnClickListener(this);
        llEnglish.setOnClickListener(this);
        llArabic.setOnClickListener(this);
        etPToTime.setOnClickListener(this);
        etPFromTime.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        etCategory.setOnClickListener(this);
        etCategoryAr.setOnClickListener(this);
        etRegion.setOnClickListener(this);
        etCountry.setOnClickListener(this);
        etPartner.setOnClickListener(this);
        etArea.setOnClickListener(this);
        cbAlternatePayment.setOnCheckedChangeListener(this);
        cbPersonalDelivery.setOnCheckedChangeListener(this);
        cbAvailablePickup.setOnCheckedChangeListener(this);
        cbShopDelAvailable.setOnCheckedChangeListener(this);
        cbAgreement.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The server is asked to validate bank details only after isBankValid passes its local
        // length checks on all five fields.
        if (view == btnValidBank){
            if (isBankValid()){
                callValidateBank();
            }
        }else if (view == llHOH) {

            // Around-the-clock hours: sets is24, hides the time card and paints this option
            // selected and its pair unselected. populateStoreData repeats the same painting when a
            // store loads with hours mode 1.
            is24 = true;
            llHOH.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
            tvHOH.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            ivHOH.setBackgroundResource(R.drawable.white_border_bg_full_circle);
            ivHOH.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_IN);
            cvTIme.setVisibility(View.GONE);

            llHOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
            tvHOC.setTextColor(Color.parseColor("#BEBEBE"));
            ivHOC.setBackgroundResource(R.drawable.light_bg_circle);
            ivHOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), PorterDuff.Mode.SRC_IN);
        }else if (view==llHOC){
            // Custom hours: clears is24 and shows the time card, so isSecondValid will require
            // both time fields and callCreateShop will send them instead of the fixed full-day
            // span.
            is24 = false;
            llHOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
            tvHOC.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            ivHOC.setBackgroundResource(R.drawable.white_border_bg_full_circle);
            cvTIme.setVisibility(View.VISIBLE);

            ivHOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_IN);
            llHOH.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
            tvHOH.setTextColor(Color.parseColor("#BEBEBE"));
            ivHOH.setBackgroundResource(R.drawable.light_bg_circle);
            ivHOH.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), PorterDuff.Mode.SRC_IN);
        }else if (view==llDOE){
            // Every day: sets isAllDay and hides the day grid. callCreateShop then sends day ids 1
            // to 7 and ignores any selections left in the grid.
            isAllDay = true;
            llDOE.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
            tvDOEE.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            ivDOE.setBackgroundResource(R.drawable.white_border_bg_full_circle);
            ivDOE.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_IN);
            rvDays.setVisibility(View.GONE);

            llDOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
            tvDOCC.setTextColor(Color.parseColor("#BEBEBE"));
            ivDOC.setBackgroundResource(R.drawable.light_bg_circle);
            ivDOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), PorterDuff.Mode.SRC_IN);
        }else if (view==llDOC){
            // Chosen days: clears isAllDay and shows the grid, after which isSecondValid requires
            // at least one selected day.
            isAllDay = false;
            llDOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
            tvDOCC.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            ivDOC.setBackgroundResource(R.drawable.white_border_bg_full_circle);
            ivDOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_IN);
            rvDays.setVisibility(View.VISIBLE);

            llDOE.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
            tvDOEE.setTextColor(Color.parseColor("#BEBEBE"));
            ivDOE.setBackgroundResource(R.drawable.light_bg_circle);
            ivDOE.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), PorterDuff.Mode.SRC_IN);
        }else if (view==llEnglish){

            // The language tabs change only which container is visible. isFirstValid checks the
            // Arabic fields while the Arabic container is visible and the English fields
            // otherwise, so the other language's fields may be left empty.
            tvEng.setTextColor(view.getContext().getColor(R.color.white));
            tvArb.setTextColor(view.getContext().getColor(R.color.greyishBrown));
            llEnglish.setBackgroundColor(view.getContext().getColor(R.color.colorDot));

            tvEnglish.setBackgroundResource(R.drawable.grey_full_bg_yellow);
            tvArabic.setBackgroundResource(R.drawable.grey_full_bg);
            llArabic.setBackgroundColor(view.getContext().getColor(R.color.color_light_grey_text));

            llArabicContainer.setVisibility(View.INVISIBLE);
            llEnglishContainer.setVisibility(View.VISIBLE);

        }else if (view==llArabic){
            tvArb.setTextColor(view.getContext().getColor(R.color.white));
            tvEng.setTextColor(view.getContext().getColor(R.color.greyishBrown));
            llArabic.setBackgroundColor(view.getContext().getColor(R.color.colorDot));
            tvArabic.setBackgroundResource(R.drawable.grey_full_bg_yellow);

            tvEnglish.setBackgroundResource(R.drawable.grey_full_bg);
            llEnglish.setBackgroundColor(view.getContext().getColor(R.color.color_light_grey_text));

            llEnglishContainer.setVisibility(View.INVISIBLE);
            llArabicContainer.setVisibility(View.VISIBLE);
        } else if (view==etPToTime){
            // Taps on the read-only time fields behave as taps on their rows, opening the same
            // picker.
            rlToTime.performClick();
        }else if (view == etPFromTime){
            rlFromTime.performClick();
        }else if (view==btnNext){


            // Each Next press advances at most one step, and only when that step's validator
            // passes; no branch leads back to an earlier step.
            switch (count){
                case 0:
                    if (isFirstValid()) {
                        count=1;
                        stepOneSV.setVisibility(View.GONE);
                        stepTwoSV.setVisibility(View.VISIBLE);
                        stepTwo.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                    }
                    break;
                case 1:
                    if (isSecondValid()) {
                        count=2;
                        stepOneSV.setVisibility(View.GONE);
                        stepTwoSV.setVisibility(View.GONE);
                        stepThreeSV.setVisibility(View.VISIBLE);
                        stepThree.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                        // From here the button shows shop_added, and further presses fall into the
                        // default branch and submit.
                        btnNext.setText(getString(R.string.shop_added));
                    }
                    break;
                default:
                    // Picked images are uploaded first and the submit runs from the upload
                    // callback, so the request carries the returned temp paths. In edit mode with
                    // nothing picked the submit runs straight away.
                    if (isThirdValid()) {
                        if (isEdit() && arrImages.isEmpty()){
                            callCreateShop();
                        }else {
                            uploadFiles();
                        }
                    }
                    break;
            }
        }else if (view==rlFromTime){
            Calendar cal = Calendar.getInstance();
            // Opens on the current time; the final false selects the 12-hour picker, matching the
            // AM/PM text the listener writes.
            TimePickerDialog dialog = new TimePickerDialog(getContext(), R.style.DatePickerTheme, mOnTimeSetListenerFrom, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false);
            dialog.show();
        }else if (view==rlToTime){
            Calendar cal = Calendar.getInstance();
            TimePickerDialog dialog = new TimePickerDialog(getContext(), R.style.DatePickerTheme, mOnTimeSetListenerTo, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false);
            dialog.show();
        }else if (view==llDelivery){
            // The delivery and pickup rows only repaint themselves; neither sets any field, so the
            // request flags come from the three checkboxes.
            ivDelivery.setBackgroundResource(R.drawable.brown_bg_circle);
            ivDelivery.setImageResource(R.drawable.ic_done_black_24dp);
            ivDelivery.setColorFilter(ContextCompat.getColor(mActivity, R.color.color_white), PorterDuff.Mode.SRC_IN);
            tvDelivery1.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDot));
            tvDelivery2.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDot));
            ivPickup.setBackgroundResource(R.drawable.light_bg_circle);
            ivPickup.setImageResource(R.drawable.ic_done_black_24dp);
            ivPickup.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), PorterDuff.Mode.SRC_IN);
            tvPickup1.setTextColor(ContextCompat.getColor(mActivity, R.color.greyishBrown));
            tvPickup2.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLightGrey));
        }else if (view==llPickup){
            ivPickup.setBackgroundResource(R.drawable.brown_bg_circle);
            ivPickup.setImageResource(R.drawable.ic_done_black_24dp);
            ivPickup.setColorFilter(ContextCompat.getColor(mActivity, R.color.color_white), PorterDuff.Mode.SRC_IN);
            tvPickup1.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDot));
            tvPickup2.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDot));
            ivDelivery.setBackgroundResource(R.drawable.light_bg_circle);
            ivDelivery.setImageResource(R.drawable.ic_done_black_24dp);
            ivDelivery.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), PorterDuff.Mode.SRC_IN);
            tvDelivery1.setTextColor(ContextCompat.getColor(mActivity, R.color.greyishBrown));
            tvDelivery2.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLightGrey));
        }else if (view==llNotBank){
            // Tapping the no-bank row toggles cbAlternatePayment, and onCheckedChanged then hides
            // or shows the bank card.
            if (cbAlternatePayment.isChecked()){
                cbAlternatePayment.setChecked(false);
            }else {
                cbAlternatePayment.setChecked(true);
            }
        }else if (view == btnAddImage){
            // ImagePickType records which slot the chooser was opened for. onActivityResult reads
            // it to key the image and pick its preview, so it must be set before the dialog is
            // shown.
            ImagePickType=0;
            CameraOrGalleryOption.newInstance(this).show(getChildFragmentManager(), "UpdateStatusDialog");
        }else if (view == btnAddImageFront){
            ImagePickType=1;
            CameraOrGalleryOption.newInstance(this).show(getChildFragmentManager(), "UpdateStatusDialog");
        }  else if (view == btnAddImageBack){
            ImagePickType=2;
            CameraOrGalleryOption.newInstance(this).show(getChildFragmentManager(), "UpdateStatusDialog");
        }else if (view==etCategory){
            // Drop-down pattern shared by the six fields here. With data loaded, the list is shown
            // with a tag naming the field, which OnItemSelected matches. An empty list gets an
            // empty tag that matches nothing, so a pick from it changes no selection. Without data
            // yet, only the no_data message appears.
            if (dropDownResponseObject != null) {
                if (dropDownResponseObject.getData().getShopArea().size() > 0) {
                    showDropDown(mActivity.getString(R.string.str_select_category), dropDownResponseObject.getData().getShopArea(), "etCategory");
                } else {
                    showDropDown(mActivity.getString(R.string.str_select_category), new ArrayList<DropDownObject>(), "");
                }
            } else {
                showMessage(getString(R.string.no_data));
            }
        }else if (view==etCategoryAr){
            if (dropDownResponseObject != null) {
                if (dropDownResponseObject.getData().getShopArea().size() > 0) {
                    // Both category fields draw from the shop-area list and set the same category
                    // object, so whichever language field is used last decides the category id
                    // sent.
                    showDropDown(mActivity.getString(R.string.str_select_category), dropDownResponseObject.getData().getShopArea(), "etCategoryAr");
                } else {
                    showDropDown(mActivity.getString(R.string.str_select_category), new ArrayList<DropDownObject>(), "");
                }
            } else {
                showMessage(getString(R.string.no_data));
            }
        }else if (view==etRegion){
            if (dropDownResponseObject != null) {
                if (dropDownResponseObject.getData().getCity().size() > 0) {
                    showDropDown(mActivity.getString(R.string.str_emirates), dropDownResponseObject.getData().getCity(), "etRegion");
                } else {
                    showDropDown(mActivity.getString(R.string.str_emirates), new ArrayList<DropDownObject>(), "");
                }
            } else {
                showMessage(getString(R.string.no_data));
            }
        }else if (view==etCountry){
            if (dropDownResponseObject != null) {
                if (dropDownResponseObject.getData().getCountry().size() > 0) {
                    showDropDown(mActivity.getString(R.string.str_country), dropDownResponseObject.getData().getCountry(), "etCountry");
                } else {
                    showDropDown(mActivity.getString(R.string.str_country), new ArrayList<DropDownObject>(), "");
                }
            } else {
                showMessage(getString(R.string.no_data));
            }
        }else if (view==etPartner){
            if (dropDownResponseObject != null) {
                if (dropDownResponseObject.getData().getStorePartner().size() > 0) {
                    showDropDown(mActivity.getString(R.string.str_choose_partner), dropDownResponseObject.getData().getStorePartner(), "etPartner");
                } else {
                    showDropDown(mActivity.getString(R.string.str_choose_partner), new ArrayList<DropDownObject>(), "");
                }
            } else {
                showMessage(getString(R.string.no_data));
            }
        }else if (view==etArea){
            if (dropDownResponseObject != null) {
                if (dropDownResponseObject.getData().getArea().size() > 0) {
                    showDropDown(mActivity.getString(R.string.str_area), dropDownResponseObject.getData().getArea(), "etArea");
                } else {
                    showDropDown(mActivity.getString(R.string.str_area), new ArrayList<DropDownObject>(), "");
                }
            } else {
                showMessage(getString(R.string.no_data));
            }
        }
    }

    private boolean isEdit(){
        return shopAction == ShopAction.EDIT;
    }

    /**
     * Maps a day title shown in the app's language back to its English name by comparing it with
     * each day string resource, Sunday first. A title that matches no resource comes back
     * unchanged, and callCreateShop then adds no id for that day.
     */
    private String englishDayName(String title){
        int[] res = {R.string.str_sunday, R.string.str_monday, R.string.str_tuesday, R.string.str_wednesday, R.string.str_thursday, R.string.str_friday, R.string.str_saturday};
        String[] names = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        for (int i = 0; i < res.length; i++) {
            if (mActivity.getString(res[i]).equals(title)) {
                return names[i];
            }
        }
        return title;
    }

    @Override
    protected void initializationBundle(Bundle mBundle) {
        if (mBundle != null) {
            if (!mBundle.isEmpty()) {
                Serializable shopAction = mBundle.getSerializable("shopAction");
                if (shopAction != null) {
                    this.shopAction = (ShopAction) shopAction;
                }
            }
        }
    }

    /**
     * Create-mode load: stores the drop-down response and adds one unchecked row per city,
     * labelled with its English name. setupNewOrderRv runs after each added row, rebinding both
     * adapters to the shared lists. A null result leaves the data null, so drop-down taps keep
     * showing no_data.
     */
    private void getDropDownsData() {
        try {
            apiController.callStoreDropDownData(result -> {
                if (result!=null){
                    dropDownResponseObject= (DropDownResponseObject) result;
                    for (DropDownObject data:dropDownResponseObject.getData().getCity()){
                        Dashboard dashboard=new Dashboard();
                        dashboard.setObject(data);
                        dashboard.setChecked(false);
                        dashboard.setText(data.getNameEn());
                        shopDelivery.add(dashboard);
                        setupNewOrderRv();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Edit mode chains the two calls: the same city rows are built, then getStoreData runs inside
     * this callback so populateStoreData can look ids up in the loaded lists. A null drop-down
     * result stops the chain and no store details load.
     */
    private void getData() {
        if (isEdit()){
            try {
                apiController.callStoreDropDownData(result -> {
                    if (result!=null){
                        dropDownResponseObject= (DropDownResponseObject) result;
                        for (DropDownObject data:dropDownResponseObject.getData().getCity()){
                            Dashboard dashboard=new Dashboard();
                            dashboard.setObject(data);
                            dashboard.setChecked(false);
                            dashboard.setText(data.getNameEn());
                            shopDelivery.add(dashboard);
                            setupNewOrderRv();
                        }
                        getStoreData();
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            getDropDownsData();
        }
    }

    /**
     * Takes the store id from mUserData, or restores mUserData from the JSON saved under USER_DATE
     * first. An empty id skips the request. If no JSON is stored, Gson yields null and the
     * exception from reading its store id is caught and printed, so nothing loads.
     */
    private void getStoreData() {
        try {
            String storeId="";
            if (mUserData!=null){
                storeId=  mUserData.getStoreID();
            }else {
                String userData = AppUtils.getStringPrefs(AppConstants.PrefConstants.USER_DATE);
                mUserData = new Gson().fromJson(userData, UserData.class);
                storeId = mUserData.getStoreID();
            }
            if (!TextUtils.isEmpty(storeId)){
                apiController.callGetStoreDetail(storeId, result -> {
                    if (result!=null){
                        populateStoreData((OpenShopResponse) result);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends account, bank, branch and IBAN text, trimmed, with alternative pay false. A successful
     * reply shows the server message, a failed one shows it as an error toast, and a null result
     * shows nothing.
     */
    private void callValidateBank() {
        ValidateBankDetail detail = new ValidateBankDetail();
        detail.setMerBanAlternativePay(false);
        detail.setMerBanDetAccountName(etAName.getText().toString().trim());
        detail.setMerBanDetBankName(etABName.getText().toString().trim());
        detail.setMerBanDetBranchName(etABranchName.getText().toString().trim());
        detail.setMerBanDetIBANNo(etIban.getText().toString().trim());
        try {
            apiController.callValidateBank(detail, result -> {
                if (result != null) {
                    if (result.isSuccess()) {
                        showMessage(getServerMessage(result));
                    } else {
                        showErrorToast(getServerMessage(result));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every step from a loaded store. The drop-down lists are read directly, and getData
     * ensures they exist by calling this only after they arrive. Each id lookup compares ignoring
     * case and stops at the first match; no match leaves that field empty and its selection null,
     * so isSecondValid blocks until the user picks one.
     */
    private void populateStoreData(OpenShopResponse response){

        // Without the open-shop payload only the agreement box at the end changes.
        if (response.getOpenShopCall()!=null){
            if (response.getOpenShopCall().getObjStoreEntity()!=null){
                if (!TextUtils.isEmpty(response.getOpenShopCall().getObjStoreEntity().getProfileImage())) {
                    Picasso.get().load(response.getOpenShopCall().getObjStoreEntity().getProfileImage())
                            .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                            .onlyScaleDown()
                            .placeholder(AppUtils.getPlaceHolder())
                            .error(R.drawable.stub_image)
                            .into(imgAdded);
                }
                // The main name field shows the English name. The Arabic field is
                // overwritten only when the server sent one.
                etSName.setText(response.getOpenShopCall().getObjStoreEntity().getNameEn());
                if (!TextUtils.isEmpty(response.getOpenShopCall().getObjStoreEntity().getNameAr())){
                    etSNameAr.setText(response.getOpenShopCall().getObjStoreEntity().getNameAr());
                }
                // The category field shows the name for the current language, and the Arabic field
                // is filled only when a non-empty Arabic name exists.
                for (DropDownObject data:dropDownResponseObject.getData().getShopArea()){
                    if (data.getId().equalsIgnoreCase(response.getOpenShopCall().getObjStoreEntity().getCatID())){
                        etCategory.setText(isArabic()?data.getNameAr():data.getNameEn());
                        if (!TextUtils.isEmpty(data.getNameAr())){
                            etCategoryAr.setText(data.getNameAr());
                        }
                        category=data;
                        break;
                    }
                }
                etPDescription.setText(response.getOpenShopCall().getObjStoreEntity().getDescEn());

                if (!TextUtils.isEmpty(response.getOpenShopCall().getObjStoreEntity().getDescAr())){
                    etPDescriptionAr.setText(response.getOpenShopCall().getObjStoreEntity().getDescAr());
                }
                for (DropDownObject data:dropDownResponseObject.getData().getStorePartner()){
                    if (data.getId().equalsIgnoreCase(response.getOpenShopCall().getObjStoreEntity().getStorePartnerId())){

                        etPartner.setText(isArabic()?data.getNameAr():data.getNameEn());
                        partner=data;
                        break;
                    }
                }

                etETadrNUm.setText(response.getOpenShopCall().getObjStoreEntity().getLicenseNumber());

                // Day mode 1 repaints as every day; mode 2 repaints as chosen days and passes the
                // stored day ids to the adapter to mark rows. Any other value leaves the every-day
                // default set in initializeControls.
                if (response.getOpenShopCall().getObjStoreEntity().getDaysOfOperation()==1){
                    isAllDay = true;
                    llDOE.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                    tvDOEE.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    ivDOE.setBackgroundResource(R.drawable.white_border_bg_full_circle);
                    ivDOE.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_IN);
                    rvDays.setVisibility(View.GONE);

                    llDOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
                    tvDOCC.setTextColor(Color.parseColor("#BEBEBE"));
                    ivDOC.setBackgroundResource(R.drawable.light_bg_circle);
                    ivDOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), PorterDuff.Mode.SRC_IN);
                }else if (response.getOpenShopCall().getObjStoreEntity().getDaysOfOperation()==2){
                    isAllDay = false;
                    llDOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                    tvDOCC.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    ivDOC.setBackgroundResource(R.drawable.white_border_bg_full_circle);
                    ivDOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_IN);
                    rvDays.setVisibility(View.VISIBLE);

                    llDOE.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
                    tvDOEE.setTextColor(Color.parseColor("#BEBEBE"));
                    ivDOE.setBackgroundResource(R.drawable.light_bg_circle);
                    ivDOE.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), PorterDuff.Mode.SRC_IN);

                    daysSelectionForShopAddAdapter.updateSelection(response.getOpenShopCall().getObjStoreDays().getDayId());
                }
                // Hours mode 1 shows around the clock; mode 2 shows custom hours and puts the
                // stored start and end strings into the time fields as stored, not through the
                // picker listeners' formatting. Other values keep the default.
                if (response.getOpenShopCall().getObjStoreEntity().getHoursOfOperation()==1){
                    is24 = true;
                    llHOH.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                    tvHOH.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    ivHOH.setBackgroundResource(R.drawable.white_border_bg_full_circle);
                    ivHOH.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_IN);
                    cvTIme.setVisibility(View.GONE);

                    llHOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
                    tvHOC.setTextColor(Color.parseColor("#BEBEBE"));
                    ivHOC.setBackgroundResource(R.drawable.light_bg_circle);
                    ivHOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), PorterDuff.Mode.SRC_IN);
                }else if (response.getOpenShopCall().getObjStoreEntity().getHoursOfOperation()==2){
                    is24 = false;
                    llHOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                    tvHOC.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    ivHOC.setBackgroundResource(R.drawable.white_border_bg_full_circle);
                    cvTIme.setVisibility(View.VISIBLE);

                    ivHOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_IN);

                    llHOH.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
                    tvHOH.setTextColor(Color.parseColor("#BEBEBE"));
                    ivHOH.setBackgroundResource(R.drawable.light_bg_circle);
                    ivHOH.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), PorterDuff.Mode.SRC_IN);
                    etPFromTime.setText(response.getOpenShopCall().getObjStoreEntity().getStartTime());
                    etPToTime.setText(response.getOpenShopCall().getObjStoreEntity().getEndTime());
                }
                etSPolicy.setText(response.getOpenShopCall().getObjStoreEntity().getPolicies());
            }else {
                Log.e("test","ObjStoreEntity null");
            }

            // Country is disabled once found, so an edit keeps the stored country while city and
            // area stay changeable.
            if (response.getOpenShopCall().getObjStoreAddress()!=null){
                addressId = response.getOpenShopCall().getObjStoreAddress().getAddressID();
                for (DropDownObject data:dropDownResponseObject.getData().getCountry()){
                    if (data.getId().equalsIgnoreCase(response.getOpenShopCall().getObjStoreAddress().getCountry())){
                        etCountry.setText(isArabic()?data.getNameAr():data.getNameEn());
                        etCountry.setEnabled(false);
                        country=data;
                        break;
                    }
                }
                for (DropDownObject data:dropDownResponseObject.getData().getCity()){
                    if (data.getId().equalsIgnoreCase(response.getOpenShopCall().getObjStoreAddress().getCityID())){

                        etRegion.setText(isArabic()?data.getNameAr():data.getNameEn());
                        emirates=data;
                        break;
                    }
                }
                for (DropDownObject data:dropDownResponseObject.getData().getArea()) {
                    if (data.getId().equalsIgnoreCase(response.getOpenShopCall().getObjStoreAddress().getArea())) {

                        etArea.setText(isArabic() ? data.getNameAr() : data.getNameEn());
                        area=data;
                        break;
                    }
                }
                etSAddressDetail.setText(response.getOpenShopCall().getObjStoreAddress().getAddress());
                etSBuilding.setText(response.getOpenShopCall().getObjStoreAddress().getBuilding());
                etSApt.setText(response.getOpenShopCall().getObjStoreAddress().getAptNo());
                // The three checkboxes copy the stored flags. Each setChecked that changes a state
                // fires onCheckedChanged, which recolours the box and, for shop delivery, shows or
                // hides the city grid.
                if (response.getOpenShopCall().getObjStoreAddress().getPersonalDelAvailable()){
                    cbPersonalDelivery.setChecked(true);
                }else {
                    cbPersonalDelivery.setChecked(false);
                }

                if (response.getOpenShopCall().getObjStoreAddress().getAvailablePikup()){
                    cbAvailablePickup.setChecked(true);
                }else {
                    cbAvailablePickup.setChecked(false);
                }

                if (response.getOpenShopCall().getObjStoreAddress().getShopDelAvailable()){
                    cbShopDelAvailable.setChecked(true);

                    // With shop delivery on, the stored per-city entries go to the adapter so it
                    // can mark the matching city rows and their text.
                    shopDeliveryAdapter.updateSelection(response.getOpenShopCall().getObjStorePersonalDeliveryEntity().getObjPersonalShopEntity());
                }else {
                    cbShopDelAvailable.setChecked(false);
                }
            }else {
                Log.e("test","ObjStoreAddress null");
            }

            if (response.getOpenShopCall().getObjMerchantBankDetail()!=null){

                // Alternative pay clears all five bank fields and checks the alternate-payment
                // box, which hides the bank card; otherwise the stored bank details fill the
                // fields and the box is unchecked.
                if (response.getOpenShopCall().getObjMerchantBankDetail().getAlternativePay()){

                    etIban.setText("");
                    etABName.setText("");
                    etABranchName.setText("");
                    etAName.setText("");
                    etABSwiftNum.setText("");

                    cbAlternatePayment.setChecked(true);
                }else {
                    etIban.setText(response.getOpenShopCall().getObjMerchantBankDetail().getIbanNo());
                    etABName.setText(response.getOpenShopCall().getObjMerchantBankDetail().getBankName());
                    etABranchName.setText(response.getOpenShopCall().getObjMerchantBankDetail().getBranchName());
                    etAName.setText(response.getOpenShopCall().getObjMerchantBankDetail().getAccountName());
                    etABSwiftNum.setText(response.getOpenShopCall().getObjMerchantBankDetail().getSWIFTCode());
                    cbAlternatePayment.setChecked(false);
                }
                // In edit mode both category fields are disabled here, inside the bank-detail
                // branch, so the loaded category is kept.
                if (isEdit()){
                    etCategory.setEnabled(false);
                    etCategoryAr.setEnabled(false);
                }
            }else {
                Log.e("test","ObjMerchantBankDetail null");
            }
        }
        // The agreement box ends checked and disabled, so the user cannot untick it while editing.
        cbAgreement.setChecked(true);
        cbAgreement.setEnabled(false);
    }
    

    /**
     * Builds the whole request from current form state and sends it. Without mUserData it shows
     * login_again and sends nothing; the merchant id and, in edit mode, the store id come from
     * mUserData. area, emirates, country and category are dereferenced here, so this must follow
     * the validators.
     */
    private void callCreateShop() {
        if (mUserData == null) {
            showErrorToast(getString(R.string.login_again));
            return;
        }

        OpenShopRequest openShopRequest = new OpenShopRequest();


        // Personal-shop entries are added only when shop delivery is checked; each checked city
        // row becomes its city id plus its entered text. With the box unchecked the entity is sent
        // without a list.
        ObjStorePersonalDeliveryEntity objStorePersonalDeliveryEntity = new ObjStorePersonalDeliveryEntity();
        if (cbShopDelAvailable.isChecked()){
            ArrayList<ObjPersonalShopEntity> shopDeliveries=new ArrayList<>();
            for (Dashboard shop:shopDelivery){
                if (shop.isChecked()){
                    shopDeliveries.add(new ObjPersonalShopEntity(shop.getObject().getId(),shop.getTextEdit()));
                }
            }
            objStorePersonalDeliveryEntity.setObjPersonalShopEntity(shopDeliveries);
        }

        // Alternative pay sends empty bank strings with the flag set; otherwise the typed details
        // are sent, trimmed except the account name.
        ObjMerchantBankDetail objMerchantBankDetail = new ObjMerchantBankDetail();
        if (cbAlternatePayment.isChecked()){
            objMerchantBankDetail.setAccountName("");
            objMerchantBankDetail.setAlternativePay(true);
            objMerchantBankDetail.setBankName("");
            objMerchantBankDetail.setBranchName("");
            objMerchantBankDetail.setIbanNo("");
            objMerchantBankDetail.setSWIFTCode("");
        }else {
            objMerchantBankDetail.setAccountName(etAName.getText().toString());
            objMerchantBankDetail.setAlternativePay(false);
            objMerchantBankDetail.setBankName(etABName.getText().toString().trim());
            objMerchantBankDetail.setBranchName(etABranchName.getText().toString().trim());
            objMerchantBankDetail.setIbanNo(etIban.getText().toString().trim());
            objMerchantBankDetail.setSWIFTCode(etABSwiftNum.getText().toString().trim());
        }



        ObjStoreAddress objStoreAddress = new ObjStoreAddress();
        objStoreAddress.setAddress(etSAddressDetail.getText().toString().trim());
        objStoreAddress.setAptNo(etSApt.getText().toString().trim());
        objStoreAddress.setArea(area.getId());
        objStoreAddress.setBuilding(etSBuilding.getText().toString().trim());
        // The selected emirate id is sent both as the state and as the city id.
        objStoreAddress.setState(emirates.getId());
        objStoreAddress.setCountry(country.getId());
        objStoreAddress.setCityID(emirates.getId());
        if (isEdit()){
            objStoreAddress.setAddressID(addressId);
        }

        if (cbShopDelAvailable.isChecked()){
            objStoreAddress.setShopDelAvailable(true);
        }else {
            objStoreAddress.setShopDelAvailable(false);
        }

        if (cbAvailablePickup.isChecked()){
            objStoreAddress.setAvailablePikup(true);
        }else {
            objStoreAddress.setAvailablePikup(false);
        }

        if (cbPersonalDelivery.isChecked()){
            objStoreAddress.setPersonalDelAvailable(true);
        }else {
            objStoreAddress.setPersonalDelAvailable(false);
        }

        ObjStoreEntity objStoreEntity = new ObjStoreEntity();


        ObjStoreDays objStoreDays = new ObjStoreDays();
        // Every-day mode sends ids 1 to 7 with mode 1, whatever is ticked in the day grid;
        // chosen-days mode sends mode 2 and the ids mapped below.
        if (isAllDay) {

            List<Long> daysId = new ArrayList<>();

            for (int i = 1; i < 8; i++) {
                daysId.add((long) i);
            }
            objStoreDays.setDayId(daysId);

            objStoreEntity.setDaysOfOperation(1);
        } else {
            objStoreEntity.setDaysOfOperation(2);
            List<Long> daysId = new ArrayList<>();
            // Day ids come from mapping each selected title through englishDayName and matching
            // it against the literal English names, Sunday = 1 through Saturday = 7. A title that
            // matches no case adds no id. For example, Monday and Friday selected give [2, 6].
            for (OrderType temps : daysArray){
                if (temps.getSelected()){
                    switch (englishDayName(temps.getTitle())){

                        case "Sunday":
                            daysId.add((long) 1);

                            break;
                        case "Monday":
                            daysId.add((long) 2);

                            break;
                        case "Tuesday":
                            daysId.add((long) 3);
                            break;
                        case "Wednesday":
                            daysId.add((long) 4);
                            break;
                        case "Thursday":
                            daysId.add((long) 5);
                            break;
                        case "Friday":
                            daysId.add((long) 6);
                            break;
                        case "Saturday":
                            daysId.add((long) 7);
                            break;

                    }

                }

            }
            objStoreDays.setDayId(daysId);
        }


        // These hold whatever the upload callback stored; in edit mode with nothing picked they
        // stay empty.
        objStoreEntity.setEmirateIdBack(backPath);
        objStoreEntity.setEmirateIdfront(frontPath);
        objStoreEntity.setLicenseFile(licensePath);
        objStoreEntity.setProfileImage(profilePath);


        objStoreEntity.setPolicies(etSPolicy.getText().toString().trim());
        // Shop status is sent as the string 1, and the merchant id is used for both the merchant
        // and the creator fields.
        objStoreEntity.setShopStatus(String.valueOf(1));
        objStoreEntity.setMerID(mUserData.getMerchantID());
        objStoreEntity.setCreatedBy(mUserData.getMerchantID());
        objStoreEntity.setDescEn(etPDescription.getText().toString().trim());
        objStoreEntity.setDescAr(etPDescriptionAr.getText().toString().trim());
        objStoreEntity.setNameEn(etSName.getText().toString().trim());
        objStoreEntity.setNameAr(etSNameAr.getText().toString().trim());
        objStoreEntity.setCatID(category.getId());
        objStoreEntity.setStorePartnerId(partner != null ? partner.getId() : null);
        objStoreEntity.setLicenseNumber(etETadrNUm.getText().toString().trim());

        if (isEdit()){
            objStoreEntity.setStoreID(mUserData.getStoreID());
        }

        // Around-the-clock mode sends mode 1 with a fixed 00:00 to 24:00 span. Custom mode sends
        // mode 2 and converts the displayed picker text from AppConstants.TIME_DATE_FORMAT to the
        // hh:mm pattern, with an empty string as the last argument.
        if (is24) {
            objStoreEntity.setHoursOfOperation(1);
            objStoreEntity.setStartTime("00:00");
            objStoreEntity.setEndTime("24:00");
        } else {
            objStoreEntity.setHoursOfOperation(2);
            objStoreEntity.setStartTime(AppUtils.convertOneDateStringFormatToAnother(etPFromTime.getText().toString().trim(), AppConstants.TIME_DATE_FORMAT, "hh:mm", ""));
            objStoreEntity.setEndTime(AppUtils.convertOneDateStringFormatToAnother(etPToTime.getText().toString().trim(), AppConstants.TIME_DATE_FORMAT, "hh:mm", ""));
        }


        openShopRequest.setObjStorePersonalDeliveryEntity(objStorePersonalDeliveryEntity);
        openShopRequest.setObjMerchantBankDetail(objMerchantBankDetail);
        openShopRequest.setObjStoreAddress(objStoreAddress);
        openShopRequest.setObjStoreDays(objStoreDays);
        openShopRequest.setObjStoreEntity(objStoreEntity);
        try {
            apiController.callShopOpen(openShopRequest, result -> {
                if (result!=null){
                    OpenShopResponse response = (OpenShopResponse) result;
                    // The reply is handled by host. Inside OpenShopActivity a success saves the
                    // store data, marks the user as owning the store with the returned store and
                    // category ids, saves the user, sets IS_SELLER and opens the seller dashboard
                    // with flags that clear the task, then finishes the host.
                    if (getActivity() instanceof OpenShopActivity) {
                        if (response.IsSuccess) {

                            LocalDataStore.saveStoreData(response);
                            showMessage(getServerMessage(response));
                            mUserData.setStoreExist(true);
                            mUserData.setStoreID(response.getOpenShopCall().getObjStoreEntity().getStoreID());
                            mUserData.setCatID(response.getOpenShopCall().getObjStoreEntity().getCatID());
                            LocalDataStore.saveUserData(mUserData);
                            AppUtils.setPrefs(AppConstants.PrefConstants.IS_SELLER, true);
                            Intent intent = new Intent(getActivity(), SellerDashboardActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            showErrorToast(getServerMessage(result));
                        }
                    } else {
                        // Any other host: a success marks the store as existing, writes mUserData
                        // as JSON under USER_DATE and goes back. In both branches a failure shows
                        // the server message as an error toast, and a null result does nothing.
                        if (response.IsSuccess) {
                            showMessage(getServerMessage(response));
                            mUserData.setStoreExist(true);
                            String jsonObj = new Gson().toJson(mUserData);
                            AppUtils.setPrefs(mActivity, AppConstants.PrefConstants.USER_DATE, jsonObj);
                            mActivity.onBackPressed();
                        } else {
                            showErrorToast(getServerMessage(result));
                        }
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Step-one checks, stopping at the first failure. Creating a shop needs a picked profile
     * picture. Category, name and description are then checked in the language whose container is
     * visible, so with English showing an empty Arabic name still passes.
     */
    private boolean isFirstValid() {

        if (!isEdit()){
            if (TextUtils.isEmpty(profilePath)){

                showErrorToast(getString(R.string.profile_picture_required));
                return false;
            }
        }

        if (llArabicContainer.getVisibility()==View.VISIBLE){
            if (TextUtils.isEmpty(etCategoryAr.getText())) {
                etCategoryAr.setError(getString(R.string.required));
                etCategoryAr.requestFocus();
                return false;
            }
        }else {
            if (TextUtils.isEmpty(etCategory.getText())) {
                etCategory.setError(getString(R.string.required));
                etCategory.requestFocus();
                return false;
            }
        }

        if (llArabicContainer.getVisibility()==View.VISIBLE){
            if (TextUtils.isEmpty(etSNameAr.getText())) {
                etSNameAr.setError(getString(R.string.required));
                etSNameAr.requestFocus();
                return false;
            }
        }else {
            if (TextUtils.isEmpty(etSName.getText())) {
                etSName.setError(getString(R.string.required));
                etSName.requestFocus();
                return false;
            }
        }



        if (llArabicContainer.getVisibility()==View.VISIBLE){
            if (TextUtils.isEmpty(etPDescriptionAr.getText())) {
                etPDescriptionAr.setError(getString(R.string.required));
                etPDescriptionAr.requestFocus();
                return false;
            }
        }else {
            if (TextUtils.isEmpty(etPDescription.getText())) {
                etPDescription.setError(getString(R.string.required));
                etPDescription.requestFocus();
                return false;

            }
        }


        return true;
    }

    /**
     * Step-two checks in order: country, emirate and area selections, address, building and
     * apartment text, at least one chosen day, both times, at least one delivery option, then the
     * shop-delivery city rows. The first failure flags or focuses its field, or shows a toast, and
     * returns false.
     */
    private boolean isSecondValid() {

        if (country == null) {
            // A missing selection writes the required text into the field itself and focuses it;
            // the selection object stays null until a real pick.
            etCountry.setText(getString(R.string.required));
            etCountry.requestFocus();
            return false;
        }

        if (emirates == null) {
            etRegion.setText(getString(R.string.required));
            etRegion.requestFocus();
            return false;
        }

        if (area == null) {
            etArea.setText(getString(R.string.required));
            etArea.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(etSAddressDetail.getText())) {
            etSAddressDetail.setError(getString(R.string.required));
            etSAddressDetail.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(etSBuilding.getText())) {
            etSBuilding.setError(getString(R.string.required));
            etSBuilding.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(etSApt.getText())) {
            etSApt.setError(getString(R.string.required));
            etSApt.requestFocus();
            return false;
        }

        // Counts selected day rows only in chosen-days mode; for example with only Monday ticked
        // the count is 1 and the check passes, with none ticked it is 0 and the step fails.
        if (!isAllDay){
            int i=0;
            for (OrderType temps : daysArray){
                if (temps.getSelected()){
                    i++;
                }
            }
            if (i==0){
                showErrorToast(getString(R.string.select_working_days));
                return false;
            }
        }


        // Times matter only for custom hours, and the end time is checked before the start time.
        if (!is24) {

            if (TextUtils.isEmpty(etPToTime.getText())) {
                etPToTime.setError(getString(R.string.required));
                etPToTime.requestFocus();
                return false;
            }

            if (TextUtils.isEmpty(etPFromTime.getText())) {
                etPFromTime.setError(getString(R.string.required));
                etPFromTime.requestFocus();
                return false;
            }
        }
        // The empty branch is the pass case: at least one of pickup, shop delivery or personal
        // delivery must be checked.
        if (cbAvailablePickup.isChecked()||cbShopDelAvailable.isChecked()||cbPersonalDelivery.isChecked()){

        }else {
            showErrorToast(mActivity.getString(R.string.select_delivery_option));
            return false;
        }
        // Every checked city must carry text, and the message shown is amount_required; for
        // example one checked city with an empty field fails here even when the other checked
        // cities are filled.
        if (cbShopDelAvailable.isChecked()){
            for (Dashboard shop:shopDelivery){
                if (shop.isChecked()){
                    if (TextUtils.isEmpty(shop.getTextEdit())){
                        showMessage(getString(R.string.amount_required));
                        return false;
                    }
                }
            }
        }
        if (cbShopDelAvailable.isChecked()){

            // isInvalid turns true at the first checked city; still false after the loop means no
            // city was chosen, and the step fails with select_delivery_city.
            boolean isInvalid=false;

            for (Dashboard shop:shopDelivery){
                if (shop.isChecked()){
                    isInvalid=true;
                    break;
                }
            }
            if (!isInvalid){
                showErrorToast(mActivity.getString(R.string.select_delivery_city));
                return false;
            }
        }

        return true;
    }


    /**
     * Final-step checks: unless alternate payment is on, IBAN, bank name, branch, account name and
     * SWIFT must be non-empty, in that order; then the policy text; then, only when creating, the
     * agreement box. Unlike isBankValid it stops at the first empty field and needs no minimum
     * length.
     */
    private boolean isThirdValid() {

        if (!cbAlternatePayment.isChecked()){

            if (TextUtils.isEmpty(etIban.getText())) {
                etIban.setError(getString(R.string.required));
                etIban.requestFocus();
                return false;
            }
            if (TextUtils.isEmpty(etABName.getText())) {
                etABName.setError(getString(R.string.required));
                return false;
            }

            if (TextUtils.isEmpty(etABranchName.getText())) {
                etABranchName.setError(getString(R.string.required));
                etABranchName.requestFocus();
                return false;
            }

            if (TextUtils.isEmpty(etAName.getText())) {
                etAName.setError(getString(R.string.required));
                etAName.requestFocus();
                return false;
            }

            if (TextUtils.isEmpty(etABSwiftNum.getText())) {
                etABSwiftNum.setError(getString(R.string.required));
                etABSwiftNum.requestFocus();
                return false;
            }
        }


        if (TextUtils.isEmpty(etSPolicy.getText())) {
            etSPolicy.setError(getString(R.string.required));
            etSPolicy.requestFocus();
            return false;
        }
        if (!isEdit()) {
            if (!cbAgreement.isChecked()){
                showMessage(getString(R.string.accept_terms));
                return false;
            }
        }
        return true;
    }

    /**
     * Creates a three-column grid for the days and a two-column grid for the cities, each adapter
     * wrapping the fragment's own list so selections land directly in daysArray and shopDelivery.
     */
    private void setupNewOrderRv() {


        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3, LinearLayoutManager.VERTICAL, false);
        rvDays.setLayoutManager(gridLayoutManager);
        daysSelectionForShopAddAdapter = new DaysSelectionForShopAddAdapter(mActivity, daysArray);
        rvDays.setAdapter(daysSelectionForShopAddAdapter);


        GridLayoutManager gridLayoutManagerr = new GridLayoutManager(mActivity, 2, LinearLayoutManager.VERTICAL, false);
        rvShopDelivery.setLayoutManager(gridLayoutManagerr);
        shopDeliveryAdapter = new ShopDeliveryAdapter(mActivity, shopDelivery,true);
        rvShopDelivery.setAdapter(shopDeliveryAdapter);

    }

    /**
     * Builds seven day rows, Monday first and Sunday last: i runs from 1 to 8 and 8 matches no
     * case. Titles are the localized strings that englishDayName later maps back to English.
     */
    private ArrayList<OrderType> newOrderTemps() {
        ArrayList<OrderType> plansArray = new ArrayList<>();

        for (int i = 1; i <= 8; i++) {

            switch (i) {
                case 0:
                    plansArray.add(new OrderType(mActivity.getString(R.string.str_everyday)));
                    break;
                case 1:
                    plansArray.add(new OrderType(mActivity.getString(R.string.str_monday)));
                    break;
                case 2:
                    plansArray.add(new OrderType(mActivity.getString(R.string.str_tuesday)));
                    break;
                case 3:
                    plansArray.add(new OrderType(mActivity.getString(R.string.str_wednesday)));
                    break;
                case 4:
                    plansArray.add(new OrderType(mActivity.getString(R.string.str_thursday)));
                    break;
                case 5:
                    plansArray.add(new OrderType(mActivity.getString(R.string.str_friday)));
                    break;
                case 6:
                    plansArray.add(new OrderType(mActivity.getString(R.string.str_saturday)));
                    break;
                case 7:
                    plansArray.add(new OrderType(mActivity.getString(R.string.str_sunday)));
                    break;

            }
        }



        return plansArray;
    }

    /**
     * Both status-dialog callbacks only dismiss the dialog.
     */
    @Override
    public void onStatusClick(UpdateStatusDialog dialog, String status) {
        dialog.dismiss();
    }

    @Override
    public void onCross(UpdateStatusDialog dialog) {
        dialog.dismiss();
    }

    /**
     * The seller dashboard's bottom navigation is hidden while this form is resumed and shown
     * again when it stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mActivity instanceof SellerDashboardActivity)
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity instanceof SellerDashboardActivity)
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.setVisibility(View.GONE);
    }

    /**
     * Slot for the next picked image: 0 profile, 1 front ID, 2 back ID. The same numbers become
     * the upload keys that the upload callback maps back to path fields.
     */
    private int ImagePickType = 0;

    @Override
    public void onCameraClick(int requestCode, int resultCode) {
        // Camera and gallery choices pass their request and result codes to the base-class
        // launchers; the picked image comes back through onActivityResult.
        launchCameraIntent(requestCode, resultCode);
    }

    @Override
    public void onGalleryClick(int requestCode, int resultCode) {
        launchGalleryIntent(requestCode, resultCode);
    }

    /**
     * Closing the chooser changes nothing, and ImagePickType keeps its last value.
     */
    @Override
    public void onCross() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled, and the picked image arrives as a Uri
        // extra named path. It is queued under the current slot for upload and then previewed.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            if (ImagePickType == 0) {
                arrImages.add(new OrderType(uri, 0));
                callFilePath(uri, ImagePickType);
            } else if (ImagePickType == 1) {
                arrImages.add(new OrderType(uri, 1));

                callFilePath(uri, ImagePickType);
            } else if (ImagePickType == 2) {
                arrImages.add(new OrderType(uri, 2));

                callFilePath(uri, ImagePickType);
            }

        }
    }

    /**
     * Shows the picked image in the slot's preview, scaled down to the app's maximum load width.
     * Only slot 0 records a path, the profile path that isFirstValid requires in create mode;
     * front and back images reach the server only through arrImages.
     */
    private void callFilePath(Uri uri, int viewType) {
        switch (viewType) {
            case 0:
                try {
                    Picasso.get().load(uri)
                            .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                            .onlyScaleDown()
                            .placeholder(AppUtils.getPlaceHolder())
                            .error(R.drawable.stub_image)
                            .into(imgAdded);
                    profilePath = uri.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    Picasso.get().load(uri)
                            .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                            .onlyScaleDown()
                            .placeholder(AppUtils.getPlaceHolder())
                            .error(R.drawable.stub_image)
                            .into(ivFront);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    Picasso.get().load(uri)
                            .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                            .onlyScaleDown()
                            .placeholder(AppUtils.getPlaceHolder())
                            .error(R.drawable.stub_image)
                            .into(ivBack);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }
    }

    /**
     * Turns each queued image into an UploadFileObject with its local path, slot key and document
     * flag, and hands the list to the uploading dialog. Submitting waits for its finish callback;
     * the error callback does nothing, so a failed upload sends no request.
     */
    private void uploadFiles() {

        ArrayList<UploadFileObject> mList = new ArrayList<>();
        for (OrderType model : arrImages) {

            // Uri.getPath gives the local path the uploader reads.
            mList.add(new UploadFileObject(model.getUri().getPath(), model.getKey(), model.getIsDocument()));
        }

        UploadingDialogFragment newFragment = new UploadingDialogFragment(getActivity());
        newFragment.setFilesList(mList);
        newFragment.setListener(new UploadingDialogFragment.OnFileUploadFinished() {
            @Override
            public void OnFileUploadFinished(ArrayList<UploadFileObject> file) {
                // Maps each returned key to its path field: 0 profile, 1 front, 2 back, 3 license,
                // ignoring other keys. Fields for slots not uploaded this time keep their previous
                // values.
                for (UploadFileObject objMedia : file) {
                    if (objMedia.getKey() == 0) {
                        profilePath = objMedia.getTempPath();
                    } else if (objMedia.getKey() == 1) {
                        frontPath = objMedia.getTempPath();
                    } else if (objMedia.getKey() == 2) {
                        backPath = objMedia.getTempPath();
                    }else if (objMedia.getKey() == 3) {
                        licensePath = objMedia.getTempPath();
                    }
                }
                callCreateShop();
            }

            @Override
            public void OnFileUploadError() {
            }
        });
        // The dialog is shown only while a fragment manager is available; without one no upload
        // starts and no request is sent.
        if (getFragmentManager() != null)
            newFragment.show(getFragmentManager(), "UploadingDialogFragment");
    }


    /**
     * Clears old errors, then checks all five bank fields without stopping, so every problem is
     * flagged at once. IBAN, branch and SWIFT need at least 3 trimmed characters, bank and account
     * name at least 1; for example an IBAN of two letters fails.
     */
    private boolean isBankValid(){
        etIban.setError(null);
        etABName.setError(null);
        etABranchName.setError(null);
        etAName.setError(null);
        etABSwiftNum.setError(null);


        boolean isValid = true;


        if (etIban.getText().toString().trim().length() < 3) {
            etIban.setError(mActivity.getString(R.string.required));
            isValid = false;
        }
        if (etABName.getText().toString().trim().length() < 1) {
            etABName.setError(mActivity.getString(R.string.required));
            isValid = false;
        }
        if (etABranchName.getText().toString().trim().length() < 3) {
            etABranchName.setError(mActivity.getString(R.string.required));
            isValid = false;
        }

        if (etAName.getText().toString().trim().length() < 1) {
            etAName.setError(mActivity.getString(R.string.required));
            isValid = false;
        }


        if (etABSwiftNum.getText().toString().trim().length() < 3) {
            etABSwiftNum.setError(mActivity.getString(R.string.required));
            isValid = false;
        }


        return isValid;
    }

    @Override
    public void OnItemSelected(DropDownObject object, String tag) {
        super.OnItemSelected(object, tag);

        // Tags match those passed to showDropDown, and the name shown follows isArabic. Both
        // category tags set the same category, and an empty tag from an empty list matches no
        // branch.
        if (tag.equalsIgnoreCase("etCategory")) {
            etCategory.setText(isArabic()?object.getNameAr() :object.getNameEn());
            category=object;
        } else if (tag.equalsIgnoreCase("etCategoryAr")) {
            etCategoryAr.setText(isArabic()? object.getNameAr():object.getNameEn());
            category=object;
        }else if (tag.equalsIgnoreCase("etPartner")) {
            etPartner.setText(isArabic()?object.getNameAr():object.getNameEn());
            partner=object;
        }else if (tag.equalsIgnoreCase("etArea")) {
            etArea.setText(isArabic()?object.getNameAr():object.getNameEn());
            area=object;
        }else if (tag.equalsIgnoreCase("etRegion")) {
            etRegion.setText(isArabic()?object.getNameAr():object.getNameEn());
            emirates=object;
        }else if (tag.equalsIgnoreCase("etCountry")) {
            etCountry.setText(isArabic()?object.getNameAr():object.getNameEn());
            country=object;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Alternate payment recolours its labels and hides the bank card when checked, showing it
        // again when unchecked. The other boxes only recolour their own text, except shop
        // delivery, which also shows or hides the city grid.
        if (compoundButton==cbAlternatePayment){
            if (cbAlternatePayment.isChecked()){
                tvNotBank1.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                tvNotBank2.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                cvBankInfo.setVisibility(View.GONE);
            }else {
                tvNotBank1.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));
                tvNotBank2.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));
                cvBankInfo.setVisibility(View.VISIBLE);
            }
        }else if (compoundButton==cbPersonalDelivery){
            if (cbPersonalDelivery.isChecked()){
                cbPersonalDelivery.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
            }else {
                cbPersonalDelivery.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));
            }
        }else if (compoundButton==cbAvailablePickup){
            if (cbAvailablePickup.isChecked()){
                cbAvailablePickup.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
            }else {
                cbAvailablePickup.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));
            }
        }else if (compoundButton==cbShopDelAvailable){
            if (cbShopDelAvailable.isChecked()){
                cbShopDelAvailable.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                rvShopDelivery.setVisibility(View.VISIBLE);
            }else {
                cbShopDelAvailable.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));
                rvShopDelivery.setVisibility(View.GONE);
            }
        }else if (compoundButton==cbAgreement){
            if (cbAgreement.isChecked()){
                cbAgreement.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
            }else {
                cbAgreement.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));
            }
        }
    }
}
