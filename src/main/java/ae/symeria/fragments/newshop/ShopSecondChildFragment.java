/*
 * Second step of a multi-step shop-opening flow that runs inside a parent OpenShopBaseFragment and
 * fills that parent's OpenShopRequest. It collects the store address: country, region and area
 * from the parent's drop-down response, plus map-picked coordinates and text, building, street and
 * apartment. It also collects working days, working hours, and which delivery options the store
 * offers. In edit mode, populateData prefills the widgets from the existing request, and getValues
 * later updates that request in place. In create mode, getValues builds a new address, delivery
 * entity and day list before the third step opens. The fields is24 and isAllDay mirror the two
 * toggle rows, and both validation and the written request depend on them.
 */
package ae.symeria.fragments.newshop;

import ae.symeria.R;
import ae.symeria.adapters.DaysSelectionForShopAddAdapter;
import ae.symeria.adapters.ShopDeliveryAdapter;
import ae.symeria.base.BaseFragment;
import ae.symeria.dialogues.AutoCompleteMapFragment;
import ae.symeria.dialogues.TimePickerDialogFragment;
import ae.symeria.entities.Dashboard;
import ae.symeria.entities.OrderType;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.entities.address.MapDataObject;
import ae.cyneNix.entities.openshop.ObjPersonalShopEntity;
import ae.cyneNix.entities.openshop.ObjStoreAddress;
import ae.cyneNix.entities.openshop.ObjStoreDays;
import ae.cyneNix.entities.openshop.ObjStorePersonalDeliveryEntity;
import ae.cyneNix.entities.openshop.OpenShopRequest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Click handling comes through the inherited onClick, which every clickable widget is wired to in
 * attachListeners. The three delivery checkboxes report through onCheckedChanged, which this class
 * implements.
 */
public class ShopSecondChildFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Set once from getParentFragment() inside initializeControls. While it is still null,
     * initializeControls treats the call as the first setup and builds the lists, adapters and
     * default modes. Every method that calls isEdit() needs this field set first.
     */
    private OpenShopBaseFragment parentFragment;
    private EditText etBuilding;
    private EditText etStreet;
    private TextView tvCourier;
    private EditText etApartment;
    private EditText etCountry;
    private EditText etRegion;
    private EditText etArea;
    private EditText etAddressDetail;
    /**
     * Hold the currently chosen country, region (emirates) and area entries. They start as new,
     * empty DropDownObject instances, and validateInput and getValues test their ids with
     * TextUtils.isEmpty to tell whether a choice was made.
     */
    private DropDownObject emirates, country, area;
    OpenShopRequest openShopRequest;
    /**
     * Passed to the map dialog, so it carries the coordinates, the address text and the edit flag
     * between the dialog and this form.
     */
    MapDataObject mapDataObject;
    private CheckBox cbPersonalDelivery;
    private CheckBox cbAvailablePickup;
    private LinearLayout llHOH,llHOC, llDOE, llDOC;
    private TextView tvHOH,tvHOC;
    private ImageView ivHOH,ivHOC;
    private ImageView ivDOE,ivDOC;
    private TextView tvDOEE,tvDOCC;
    private EditText etPFromTime;
    private EditText etPToTime;
    private CardView cvTIme;
    /**
     * True means the 24-hour row is selected and false means custom hours. Both flags are Boolean
     * objects that are unboxed in plain if statements, so they must be set in the first-setup
     * block before any click, validation or getValues call.
     */
    private Boolean is24;
    /**
     * True means every day is selected and false means only the days ticked in the days grid.
     */
    private Boolean isAllDay;
    private RecyclerView rvDays,rvShopDelivery;
    /**
     * Weekday entries shown in rvDays; validateInput and getValues read each entry's getSelected
     * flag and key.
     */
    private ArrayList<OrderType> daysArray;
    /**
     * One entry per city from the drop-down response; an entry's checked flag and its text value
     * become the per-city shop-delivery data.
     */
    private ArrayList<Dashboard> shopDelivery;
    private DaysSelectionForShopAddAdapter daysSelectionForShopAddAdapter;
    private ShopDeliveryAdapter shopDeliveryAdapter;
    private CheckBox cbShopDelAvailable;
    private TextView tvCountry;
    private TextView tvRegion;
    private TextView tvArea;
    private TextView btnNext;
    /**
     * Saved address id from the existing request, copied back in edit mode so the updated address
     * keeps its id.
     */
    private String addressId;
    /**
     * Inflated only once per fragment instance; later onCreateView calls return this same view,
     * and its widgets still hold what the user entered.
     */
    private View view;
    /**
     * Map-picked coordinates used only in create mode. They stay null until a location is chosen
     * and are copied into the new address as they are.
     */
    Double shopLat;
    Double shopLng;
    public ShopSecondChildFragment() {

    }

    /**
     * Attaches the given bundle as arguments; initializationBundle in this class does nothing with
     * them.
     */
    public static ShopSecondChildFragment getInstance(Bundle args) {
        ShopSecondChildFragment fragment = new ShopSecondChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_shop_second_child;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    /**
     * The order of calls matters. initializeControls resolves parentFragment and binds widgets,
     * attachListeners needs those widgets, and isEdit() reads parentFragment, so none of them can
     * move earlier.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(view==null){
            view = inflater.inflate(getLayoutResourceId(), container, false);
        }

        fetchCacheData();
        initializeControls(view);
        attachListeners();
        // In edit mode the button saves instead of advancing, which matches the edit branch of
        // onNextClick.
        if(isEdit()){
            btnNext.setText(getString(R.string.save));
        }
        return view;
    }


    /**
     * Widgets are looked up again on every call, but the state block below runs only when
     * parentFragment has not been resolved yet.
     */
    @Override
    protected void initializeControls(View view) {
        etAddressDetail = view.findViewById(R.id.etAddressDetail);
        etApartment = view.findViewById(R.id.etApartment);
        etBuilding = view.findViewById(R.id.etBuilding);
        etStreet = view.findViewById(R.id.etStreet);
        etCountry = view.findViewById(R.id.etCountry);
         tvCountry = view.findViewById(R.id.tvCountry);

        etRegion = view.findViewById(R.id.etRegion);
         tvRegion = view.findViewById(R.id.tvRegion);
        btnNext = view.findViewById(R.id.btnNext);
        etArea = view.findViewById(R.id.etArea);
         tvArea = view.findViewById(R.id.tvArea);
        tvDOEE = view.findViewById(R.id.tvDOEE);
        tvDOCC = view.findViewById(R.id.tvDOCC);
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
        tvCourier = view.findViewById(R.id.tvCourier);
        cbPersonalDelivery = view.findViewById(R.id.cbPersonalDelivery);
        cbAvailablePickup = view.findViewById(R.id.cbAvailablePickup);
        cbShopDelAvailable=view.findViewById(R.id.cbShopDelAvailable);
        rvShopDelivery=view.findViewById(R.id.rvShopDelivery);
        etPFromTime = view.findViewById(R.id.etPFromTime);
        etPToTime = view.findViewById(R.id.etPToTime);
        cvTIme = view.findViewById(R.id.cvTIme);
        rvDays = view.findViewById(R.id.rvDays);

        // Recreated with the default coordinates on every call, so any location picked earlier is
        // dropped from this object when the controls are initialised again.
        mapDataObject = new MapDataObject(AppConstants.LATLNG.LATITUTDE,AppConstants.LATLNG.LONGITUDE);

        // Serves as the first-setup marker, so the lists, adapters and modes are built once and
        // later calls keep the user's selections.
        if (parentFragment == null) {
            parentFragment = (OpenShopBaseFragment) getParentFragment();
            emirates = new DropDownObject();
            country = new DropDownObject();
            area = new DropDownObject();
            shopDelivery=new ArrayList<>();
            // Must exist before setupNewOrderRv, because the days adapter is built over this list.
            daysArray=newOrderTemps();
            // Everyday and 24-hour are the default modes until populateData or a row click changes
            // them.
            isAllDay=true;
            is24=true;
            setupNewOrderRv();
            // Fills shopDelivery from the city list. populateData runs after both setup calls
            // because it calls updateSelection on the adapters they create.
            setDropDownsData();
            if (isEdit()) {
                populateData();
            }
        }
        // Reported to the parent every time the controls are initialised, including when the
        // cached view is reused.
        parentFragment.setProgress(OpenShopProgress.STEP_TWO);
        try {
            // In edit mode this runs after populateData, so options the store's category does not
            // offer are hidden and unchecked even if the saved request had them on.
            setDeliveryVisibilities();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void setData(OpenShopRequest openShopRequest){
        this.openShopRequest = openShopRequest;
    }

    /**
     * Prefills the form from the parent's request. Each drop-down lookup takes the first entry
     * whose id equals the saved id, ignoring case. It shows the Arabic name when isArabic() is
     * true and that name is non-empty, and otherwise the English name.
     */
    private void populateData() {
        if(parentFragment.getOpenShopRequest() != null && parentFragment.getOpenShopRequest().getObjStoreAddress() != null){
            ObjStoreAddress address = parentFragment.getOpenShopRequest().getObjStoreAddress();

            // Kept so getValues can write the same id back onto the address.
            if(!TextUtils.isEmpty(address.getAddressID())){
                addressId = address.getAddressID();
            }

            if(parentFragment != null && parentFragment.getDropDownResponseObject() != null &&
                    parentFragment.getDropDownResponseObject().getData() != null && parentFragment.getDropDownResponseObject().getData().getCountry() != null) {
                Optional<DropDownObject> countryOptional = parentFragment.getDropDownResponseObject().getData().getCountry().stream().filter(countryObj ->
                        countryObj.getId().equalsIgnoreCase(address.getCountry())).findFirst();

                if(countryOptional.isPresent()){
                    etCountry.setText(isArabic() && !TextUtils.isEmpty(countryOptional.get().getNameAr()) ? countryOptional.get().getNameAr() : countryOptional.get().getNameEn());
                    // Once prefilled, the country cannot be changed from this form.
                    etCountry.setEnabled(false);
                    country = countryOptional.get();
                }
            }

            if(parentFragment != null && parentFragment.getDropDownResponseObject() != null &&
                    parentFragment.getDropDownResponseObject().getData() != null && parentFragment.getDropDownResponseObject().getData().getCity() != null) {
                // The region is matched against the city list using the saved cityID, and the
                // match becomes the emirates selection.
                if(!TextUtils.isEmpty(address.getCityID())){
                    Optional<DropDownObject> countryOptional = parentFragment.getDropDownResponseObject().getData().getCity().stream().filter(countryObj ->
                            countryObj.getId().equalsIgnoreCase(address.getCityID())).findFirst();

                    if(countryOptional.isPresent()){
                        etRegion.setText(isArabic() && !TextUtils.isEmpty(countryOptional.get().getNameAr()) ? countryOptional.get().getNameAr() : countryOptional.get().getNameEn());
                        emirates = countryOptional.get();
                    }
                }
            }

            if(parentFragment != null && parentFragment.getDropDownResponseObject() != null &&
                    parentFragment.getDropDownResponseObject().getData() != null && parentFragment.getDropDownResponseObject().getData().getArea() != null) {
                // The area is matched by the saved area id across the whole area list, not only
                // the areas of the chosen region.
                Optional<DropDownObject> countryOptional = parentFragment.getDropDownResponseObject().getData().getArea().stream().filter(countryObj ->
                        countryObj.getId().equalsIgnoreCase(address.getArea())).findFirst();

                if(countryOptional.isPresent()){
                    etArea.setText(isArabic() && !TextUtils.isEmpty(countryOptional.get().getNameAr()) ? countryOptional.get().getNameAr() : countryOptional.get().getNameEn());
                    area = countryOptional.get();
                }
            }

            // The saved text goes into mapDataObject first, so the text field and the map dialog
            // show the same address.
            if(!TextUtils.isEmpty(address.getAddress())){
                mapDataObject.setAddress(address.getAddress());
            }
            etAddressDetail.setText(mapDataObject.getAddress());
            if(!TextUtils.isEmpty(address.getBuilding())){
                etBuilding.setText(address.getBuilding());
            }
            if(!TextUtils.isEmpty(address.getStreetNumber())){
                etStreet.setText(address.getStreetNumber());
            }
            if(!TextUtils.isEmpty(address.getAptNo())){
                etApartment.setText(address.getAptNo());
            }

            // Listeners are not attached yet when this runs from the first setup, so checkbox
            // colours are set by hand here. Personal delivery is shown as checked only when it is
            // true and shop delivery is not true. For example, personal=true with shop=true leaves
            // it unchecked, matching the one-or-the-other rule in onCheckedChanged.
            if(address.getPersonalDelAvailable() != null){
                Boolean shopDelAvailable = false;
                if(address.getShopDelAvailable()!=null && address.getShopDelAvailable()) shopDelAvailable=true;
                if(address.getPersonalDelAvailable() && !shopDelAvailable) {
                    cbPersonalDelivery.setChecked(true);
                    cbPersonalDelivery.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                }else{
                    cbPersonalDelivery.setChecked(false);
                    cbPersonalDelivery.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));
                }
            }

            if(address.getAvailablePikup() != null){
                if(address.getAvailablePikup()){
                    cbAvailablePickup.setChecked(true);
                    cbAvailablePickup.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                }else{
                    cbAvailablePickup.setChecked(false);
                    cbAvailablePickup.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));
                }

            }

            // When shop delivery is on, the city grid is shown and each city's saved selection and
            // amount are restored through the adapter.
            if(address.getShopDelAvailable() != null){
                if(address.getShopDelAvailable()){
                    cbShopDelAvailable.setChecked(true);
                    cbShopDelAvailable.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    rvShopDelivery.setVisibility(View.VISIBLE);
                    if(parentFragment.getOpenShopRequest()!=null&&parentFragment.getOpenShopRequest().getObjStorePersonalDeliveryEntity()!=null&&parentFragment.getOpenShopRequest().getObjStorePersonalDeliveryEntity().getObjPersonalShopEntity()!=null) shopDeliveryAdapter.updateSelection(parentFragment.getOpenShopRequest().getObjStorePersonalDeliveryEntity().getObjPersonalShopEntity());
                }else{
                    cbShopDelAvailable.setChecked(false);
                    cbShopDelAvailable.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));
                }
            }

            // Restores the days mode from the saved integer. Only the EVERYDAY and CUSTOMIZE
            // values change anything; any other value keeps the default everyday mode. Both
            // branches apply the same styling as the llDOE and llDOC clicks.
            if(parentFragment.getOpenShopRequest().getObjStoreEntity()!=null&&parentFragment.getOpenShopRequest().getObjStoreEntity().getDaysOfOperation()!=null)
            {
                if(parentFragment.getOpenShopRequest().getObjStoreEntity().getDaysOfOperation().intValue()==DaysOfOperation.EVERYDAY.getIntValue()){
                    isAllDay=true;
                    llDOE.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                    tvDOEE.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    ivDOE.setBackgroundResource(R.drawable.white_border_bg_full_circle);
                    ivDOE.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), android.graphics.PorterDuff.Mode.SRC_IN);
                    rvDays.setVisibility(View.GONE);
                    llDOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
                    tvDOCC.setTextColor(ContextCompat.getColor(mActivity, R.color.disabled));
                    ivDOC.setBackgroundResource(R.drawable.light_bg_circle);
                    ivDOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), android.graphics.PorterDuff.Mode.SRC_IN);


                }else if(parentFragment.getOpenShopRequest().getObjStoreEntity().getDaysOfOperation().intValue()==DaysOfOperation.CUSTOMIZE.getIntValue()){
                    isAllDay=false;
                    llDOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                    tvDOCC.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    ivDOC.setBackgroundResource(R.drawable.white_border_bg_full_circle);
                    ivDOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), android.graphics.PorterDuff.Mode.SRC_IN);
                    rvDays.setVisibility(View.VISIBLE);
                    llDOE.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
                    tvDOEE.setTextColor(ContextCompat.getColor(mActivity, R.color.disabled));
                    ivDOE.setBackgroundResource(R.drawable.light_bg_circle);
                    ivDOE.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), android.graphics.PorterDuff.Mode.SRC_IN);
                    // The saved day ids are handed to the days adapter so the ticked weekdays
                    // match the request.
                    if(parentFragment.getOpenShopRequest().getObjStoreDays().getDayId()!=null) daysSelectionForShopAddAdapter.updateSelection(parentFragment.getOpenShopRequest().getObjStoreDays().getDayId());
                }
            }
            // Restores the hours mode in the same way. In custom mode the saved start and end
            // times are put back into the two time fields when they are non-empty.
            if(parentFragment.getOpenShopRequest().getObjStoreEntity()!=null&&parentFragment.getOpenShopRequest().getObjStoreEntity().getHoursOfOperation()!=null)
            {
                if(parentFragment.getOpenShopRequest().getObjStoreEntity().getHoursOfOperation().intValue()==HoursOfOperation.TWENTY_FOUR_HOURS.getIntValue()){
                    is24=true;
                    llHOH.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                    tvHOH.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    ivHOH.setBackgroundResource(R.drawable.white_border_bg_full_circle);
                    ivHOH.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), android.graphics.PorterDuff.Mode.SRC_IN);
                    cvTIme.setVisibility(View.GONE);
                    llHOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
                    tvHOC.setTextColor(ContextCompat.getColor(mActivity, R.color.disabled));
                    ivHOC.setBackgroundResource(R.drawable.light_bg_circle);
                    ivHOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), android.graphics.PorterDuff.Mode.SRC_IN);
                }else if(parentFragment.getOpenShopRequest().getObjStoreEntity().getHoursOfOperation().intValue()==HoursOfOperation.CUSTOMIZE.getIntValue()){
                    is24=false;
                    llHOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                    tvHOC.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    ivHOC.setBackgroundResource(R.drawable.white_border_bg_full_circle);
                    cvTIme.setVisibility(View.VISIBLE);
                    ivHOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), android.graphics.PorterDuff.Mode.SRC_IN);
                    llHOH.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
                    tvHOH.setTextColor(ContextCompat.getColor(mActivity, R.color.disabled));
                    ivHOH.setBackgroundResource(R.drawable.light_bg_circle);
                    ivHOH.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), android.graphics.PorterDuff.Mode.SRC_IN);
                    if(!TextUtils.isEmpty(parentFragment.getOpenShopRequest().getObjStoreEntity().getStartTime()))etPFromTime.setText(parentFragment.getOpenShopRequest().getObjStoreEntity().getStartTime());
                    if(!TextUtils.isEmpty(parentFragment.getOpenShopRequest().getObjStoreEntity().getEndTime()))etPToTime.setText(parentFragment.getOpenShopRequest().getObjStoreEntity().getEndTime());
                }
            }
        }
    }

    /**
     * Creates one unchecked entry per city, labelled with its English name. The adapters are
     * rebuilt after each addition. If the parent has no drop-down response, the list stays empty
     * and the shop-delivery grid shows nothing.
     */
    private void setDropDownsData(){
        if(parentFragment.getDropDownResponseObject()!=null){
            for(DropDownObject obj:parentFragment.getDropDownResponseObject().getData().getCity()){
                Dashboard dashboard=new Dashboard();
                dashboard.setObject(obj);
                dashboard.setChecked(false);
                dashboard.setText(obj.getNameEn());
                shopDelivery.add(dashboard);
                setupNewOrderRv();
            }
        }
    }
    /**
     * Each clickable field, label and toggle row goes to onClick, and the three delivery
     * checkboxes go to onCheckedChanged.
     */
    @Override
    protected void attachListeners() {
        etCountry.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        etRegion.setOnClickListener(this);
        etAddressDetail.setOnClickListener(this);
        tvRegion.setOnClickListener( this);
        btnNext.setOnClickListener(this);
        etArea.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        cbPersonalDelivery.setOnCheckedChangeListener(this);
        cbShopDelAvailable.setOnCheckedChangeListener(this);
        cbAvailablePickup.setOnCheckedChangeListener(this);
        llHOH.setOnClickListener(this);
        llHOC.setOnClickListener(this);
        llDOE.setOnClickListener(this);
        llDOC.setOnClickListener(this);
        etPFromTime.setOnClickListener(this);
        etPToTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The field and its label open the same picker. The tag string passed to displayPopup
        // comes back in OnItemSelected, where it decides which selection is updated.
        switch (v.getId()) {
            case R.id.etCountry:
            case R.id.tvCountry:
                displayPopup("etCountry");
                break;
            case R.id.etArea:
            case R.id.tvArea:
                displayPopup("etArea");
                break;
            case R.id.etRegion:
            case R.id.tvRegion:

                displayPopup("etRegion");
                break;
            case R.id.btnNext:
                onNextClick();
                break;
            case R.id.etAddressDetail:
                openMapLocationForAddress(etAddressDetail);
                break;
            // Selects 24-hour mode and hides the time card. The chosen row gets the colorDot
            // background and white text, and the other row is greyed out; llHOC below mirrors this
            // the other way round.
            case R.id.llHOH:
                is24=true;
                llHOH.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                tvHOH.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                ivHOH.setBackgroundResource(R.drawable.white_border_bg_full_circle);
                ivHOH.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), android.graphics.PorterDuff.Mode.SRC_IN);
                cvTIme.setVisibility(View.GONE);
                llHOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
                tvHOC.setTextColor(ContextCompat.getColor(mActivity, R.color.disabled));
                ivHOC.setBackgroundResource(R.drawable.light_bg_circle);
                ivHOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), android.graphics.PorterDuff.Mode.SRC_IN);
                break;
            case R.id.llHOC:
                is24=false;
                llHOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                tvHOC.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                ivHOC.setBackgroundResource(R.drawable.white_border_bg_full_circle);
                cvTIme.setVisibility(View.VISIBLE);
                ivHOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), android.graphics.PorterDuff.Mode.SRC_IN);
                llHOH.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
                tvHOH.setTextColor(ContextCompat.getColor(mActivity, R.color.disabled));
                ivHOH.setBackgroundResource(R.drawable.light_bg_circle);
                ivHOH.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), android.graphics.PorterDuff.Mode.SRC_IN);
                break;
            // Selects every-day mode and hides the days grid; llDOC below shows the grid so
            // individual days can be ticked.
            case R.id.llDOE:
                isAllDay=true;
                llDOE.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                tvDOEE.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                ivDOE.setBackgroundResource(R.drawable.white_border_bg_full_circle);
                ivDOE.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), android.graphics.PorterDuff.Mode.SRC_IN);
                rvDays.setVisibility(View.GONE);
                llDOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
                tvDOCC.setTextColor(ContextCompat.getColor(mActivity, R.color.disabled));
                ivDOC.setBackgroundResource(R.drawable.light_bg_circle);
                ivDOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), android.graphics.PorterDuff.Mode.SRC_IN);

                break;
            case R.id.llDOC:
                isAllDay=false;
                llDOC.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                tvDOCC.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                ivDOC.setBackgroundResource(R.drawable.white_border_bg_full_circle);
                ivDOC.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), android.graphics.PorterDuff.Mode.SRC_IN);
                rvDays.setVisibility(View.VISIBLE);
                llDOE.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_light_grey_text));
                tvDOEE.setTextColor(ContextCompat.getColor(mActivity, R.color.disabled));
                ivDOE.setBackgroundResource(R.drawable.light_bg_circle);
                ivDOE.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorLightGrey), android.graphics.PorterDuff.Mode.SRC_IN);

                break;
            // Each time field opens its own picker, and the picked time is written back into that
            // field.
            case R.id.etPFromTime:
                openTimePickerDialog(etPFromTime);
                break;
            case R.id.etPToTime:
                openTimePickerDialog(etPToTime);
                break;
        }
    }

    /**
     * Validates first. In edit mode it hands over to the parent's verifyCallName(false) without
     * calling getValues here. In create mode it writes the form into the request and then opens
     * the third step.
     */
    private void onNextClick() {
        if (validateInput()) {
            if (isEdit()) {
                parentFragment.verifyCallName(false);
            } else {
                getValues();
                parentFragment.openThirdChildFragment();
            }
        }
    }
    /**
     * Writes the form into the parent's request before validating, so the request is updated
     * whether or not validation passes. The boolean result is only the validation outcome.
     */
    public boolean getValidatedData(){
        getValues();
        return validateInput();
    }
    /**
     * Copies the form into the parent's request. The edit branch updates the existing address in
     * place and overwrites only fields whose new value is non-empty. The create branch builds a
     * fresh address. Both branches then replace the delivery entity and the day list and set the
     * hours and days modes on the store entity.
     */
    private void getValues() {
        // Runs first so that checkboxes hidden for the store's category are unchecked before their
        // states are read below.
        setDeliveryVisibilities();
        if(isEdit()){
            if(parentFragment.getOpenShopRequest() != null && parentFragment.getOpenShopRequest().getObjStoreAddress() != null){
                if (!TextUtils.isEmpty(etAddressDetail.getText())) {
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setAddress(etAddressDetail.getText().toString());
                }
                if (!TextUtils.isEmpty(etApartment.getText()))
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setAptNo(etApartment.getText().toString());
                if (!TextUtils.isEmpty(area.getId()))
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setArea(area.getId());
                if (!TextUtils.isEmpty(etBuilding.getText().toString()))
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setBuilding(etBuilding.getText().toString());
                if (!TextUtils.isEmpty(etStreet.getText().toString()))
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setStreetNumber(etStreet.getText().toString());
                // The emirates id is written both as the state and, a few lines later, as the city
                // id.
                if (!TextUtils.isEmpty(emirates.getId()))
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setState(emirates.getId());
                if (!TextUtils.isEmpty(country.getId()))
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setCountry(country.getId());
                if (!TextUtils.isEmpty(emirates.getId()))
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setCityID(emirates.getId());
                if (!TextUtils.isEmpty(addressId))
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setAddressID(addressId);

                if(cbShopDelAvailable.isChecked()){
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setShopDelAvailable(true);
                }else{
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setShopDelAvailable(false);
                }

                if(cbAvailablePickup.isChecked()){
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setAvailablePikup(true);
                }else{
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setAvailablePikup(false);
                }
                if(cbPersonalDelivery.isChecked()){
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setPersonalDelAvailable(true);
                }else{
                    // The checkbox is already unchecked in this branch; only the request flag is
                    // being set.
                    cbPersonalDelivery.setChecked(false);
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setPersonalDelAvailable(false);
                }
                // The per-city list is attached only when shop delivery is checked. Each ticked
                // city contributes its id and the text entered for it, and unticked cities are
                // left out.
                ObjStorePersonalDeliveryEntity deliveryEntity=new ObjStorePersonalDeliveryEntity();
                if(cbShopDelAvailable.isChecked()){
                    ArrayList<ObjPersonalShopEntity> list=new ArrayList<>();
                    for(Dashboard dashboard:shopDelivery){
                        if(dashboard.isChecked()){
                            list.add(new ObjPersonalShopEntity(dashboard.getObject().getId(),dashboard.getTextEdit()));
                        }
                    }
                    deliveryEntity.setObjPersonalShopEntity(list);
                }
                ObjStoreDays days=new ObjStoreDays();
                // Every-day mode always sends ids 1 to 7. Custom mode sends the keys of the ticked
                // entries in list order; for example, Monday and Friday ticked gives [1, 5], and
                // keys outside 1 to 7 are skipped.
                if(isAllDay){
                    List<Long> dayArray = new ArrayList<>();
                    for(int i=1;i<8;i++){
                        dayArray.add((long) i);
                    }
                    days.setDayId(dayArray);
                }else{
                    List<Long> dayArray = new ArrayList<>();
                    for(OrderType type:daysArray){
                        if(type.getSelected()){
                            switch (type.getKey()){
                                case 1:dayArray.add(1L);
                                    break;
                                case 2:dayArray.add(2L);
                                    break;
                                case 3:dayArray.add(3L);
                                    break;
                                case 4:dayArray.add(4L);
                                    break;
                                case 5:dayArray.add(5L);
                                    break;
                                case 6:dayArray.add(6L);
                                    break;
                                case 7:dayArray.add(7L);
                                    break;
                            }
                        }
                    }
                    days.setDayId(dayArray);
                }
                parentFragment.getOpenShopRequest().setObjStorePersonalDeliveryEntity(deliveryEntity);
                parentFragment.getOpenShopRequest().setObjStoreDays(days);
                // Hours and days modes are written only when the request already has a store
                // entity. 24-hour mode stores the fixed range 00:00 to 24:00, and custom mode
                // copies the two time fields as typed.
                if(parentFragment.getOpenShopRequest().getObjStoreEntity()!=null){
                    if(is24){
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setHoursOfOperation(HoursOfOperation.TWENTY_FOUR_HOURS.getIntValue());
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setStartTime("00:00");
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setEndTime("24:00");
                    }else{
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setHoursOfOperation(HoursOfOperation.CUSTOMIZE.getIntValue());
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setStartTime(etPFromTime.getText().toString());
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setEndTime(etPToTime.getText().toString());
                    }
                    if(isAllDay){
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setDaysOfOperation(DaysOfOperation.EVERYDAY.getIntValue());
                    }else{
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setDaysOfOperation(DaysOfOperation.CUSTOMIZE.getIntValue());
                    }
                }
            }
        }else{
            // A new address object replaces any earlier one. Its coordinates come from the last
            // map pick and stay null if none was made.
            ObjStoreAddress address = new ObjStoreAddress();

            address.setShopLat(shopLat);
            address.setShopLng(shopLng);
            // Empty fields are left unset on the new address instead of being stored as empty
            // strings.
            if (!TextUtils.isEmpty(etAddressDetail.getText())) {
                address.setAddress(etAddressDetail.getText().toString());
            }
            if (!TextUtils.isEmpty(etApartment.getText()))
                address.setAptNo(etApartment.getText().toString());
            if (!TextUtils.isEmpty(area.getId()))
                address.setArea(area.getId());
            if (!TextUtils.isEmpty(etBuilding.getText().toString()))
                address.setBuilding(etBuilding.getText().toString());
            if (!TextUtils.isEmpty(etStreet.getText().toString()))
                address.setStreetNumber(etStreet.getText().toString());
            if (!TextUtils.isEmpty(emirates.getId()))
                address.setState(emirates.getId());
            if (!TextUtils.isEmpty(country.getId()))
                address.setCountry(country.getId());
            if (!TextUtils.isEmpty(emirates.getId()))
                address.setCityID(emirates.getId());

            if(cbShopDelAvailable.isChecked()){
                address.setShopDelAvailable(true);
            }else{
                address.setShopDelAvailable(false);
            }

            if(cbAvailablePickup.isChecked()){
                address.setAvailablePikup(true);
            }else{
                address.setAvailablePikup(false);
            }
            if(cbPersonalDelivery.isChecked()){
                address.setPersonalDelAvailable(true);
            }else{
                address.setPersonalDelAvailable(false);
            }
            ObjStorePersonalDeliveryEntity deliveryEntity=new ObjStorePersonalDeliveryEntity();
            if(cbShopDelAvailable.isChecked()){
                ArrayList<ObjPersonalShopEntity> list=new ArrayList<>();
                for(Dashboard dashboard:shopDelivery){
                    if(dashboard.isChecked()){
                        list.add(new ObjPersonalShopEntity(dashboard.getObject().getId(),dashboard.getTextEdit()));
                    }
                }
                deliveryEntity.setObjPersonalShopEntity(list);
            }
            ObjStoreDays days=new ObjStoreDays();
            if(isAllDay){
                List<Long> dayArray = new ArrayList<>();
                for(int i=1;i<8;i++){
                    dayArray.add((long) i);
                }
                days.setDayId(dayArray);
            }else{
                List<Long> dayArray = new ArrayList<>();
                for(OrderType type:daysArray){
                    if(type.getSelected()){
                        switch (type.getKey()){
                            case 1:dayArray.add(1L);
                                break;
                            case 2:dayArray.add(2L);
                                break;
                            case 3:dayArray.add(3L);
                                break;
                            case 4:dayArray.add(4L);
                                break;
                            case 5:dayArray.add(5L);
                                break;
                            case 6:dayArray.add(6L);
                                break;
                            case 7:dayArray.add(7L);
                                break;
                        }
                    }
                }
                days.setDayId(dayArray);
            }
            // The built objects reach the request only when the parent holds one; otherwise they
            // are discarded.
            if(parentFragment!=null&&parentFragment.getOpenShopRequest()!=null){
                parentFragment.getOpenShopRequest().setObjStoreAddress(address);
                parentFragment.getOpenShopRequest().setObjStorePersonalDeliveryEntity(deliveryEntity);
                parentFragment.getOpenShopRequest().setObjStoreDays(days);

                if(parentFragment.getOpenShopRequest().getObjStoreEntity()!=null){
                    if(is24){
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setHoursOfOperation(HoursOfOperation.TWENTY_FOUR_HOURS.getIntValue());
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setStartTime("00:00");
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setEndTime("24:00");
                    }else{
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setHoursOfOperation(HoursOfOperation.CUSTOMIZE.getIntValue());
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setStartTime(etPFromTime.getText().toString());
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setEndTime(etPToTime.getText().toString());
                    }
                    if(isAllDay){
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setDaysOfOperation(DaysOfOperation.EVERYDAY.getIntValue());
                    }else{
                        parentFragment.getOpenShopRequest().getObjStoreEntity().setDaysOfOperation(DaysOfOperation.CUSTOMIZE.getIntValue());
                    }
                }
            }
        }

    }

    /**
     * The shop-area entry matched to the store's category; it keeps its value between calls to
     * setDeliveryVisibilities.
     */
    private DropDownObject storeCategory = null;
    public boolean isFoodCat = false;
    /**
     * Finds the shop-area entry whose id equals the store's catID, ignoring case, and uses its
     * three flags to show or hide the personal-delivery, pickup and shop-delivery checkboxes. A
     * hidden checkbox is also unchecked. Any exception along the way is caught and printed, and
     * the checkboxes keep whatever state they reached.
     */
    public void setDeliveryVisibilities() {
        try {
            String catID = parentFragment.getOpenShopRequest().getObjStoreEntity().getCatID();
            // With an empty category id nothing is hidden or unchecked.
            if (catID.isEmpty())
                return;

            // If no entry matches, storeCategory keeps its value from an earlier call; when it is
            // still null, the flag reads below throw and the outer catch handles it.
            for (int i = 0; i < parentFragment.getDropDownResponseObject().getData().getShopArea().size(); i++) {
                if (catID.equalsIgnoreCase(parentFragment.getDropDownResponseObject().getData().getShopArea().get(i).getId())) {
                    storeCategory = parentFragment.getDropDownResponseObject().getData().getShopArea().get(i);
                    break;
                }
            }
            try {
                // The courier label is chosen by language through AppUtils; a failure here is
                // ignored so the visibility rules still run.
                tvCourier.setText(AppUtils.getRespectiveLanguageValueIfNotNull(
                        parentFragment.getOpenShopRequest().getObjStoreAddress().getCourierNameEn(),
                        parentFragment.getOpenShopRequest().getObjStoreAddress().getCourierNameAr()));
            } catch (Exception ex) {
            }
            if (!storeCategory.getSymeriaDelivery()) {
                cbPersonalDelivery.setVisibility(View.GONE);
                tvCourier.setVisibility(View.GONE);
                cbPersonalDelivery.setChecked(false);
            } else{
                cbPersonalDelivery.setVisibility(View.VISIBLE);
                // The courier label is shown only in edit mode and only when its text is not blank
                // after spaces are removed. When personal delivery is not offered, the label is
                // hidden.
                if (isEdit() && tvCourier.getText().toString().replace(" ", "").length() > 0){
                    tvCourier.setVisibility(View.VISIBLE);
                }
            }
            if (!storeCategory.getCustomerPickup()) {
                cbAvailablePickup.setVisibility(View.GONE);
                cbAvailablePickup.setChecked(false);
            } else{
                cbAvailablePickup.setVisibility(View.VISIBLE);
            }
            if (!storeCategory.getShopDel()) {
                cbShopDelAvailable.setVisibility(View.GONE);
                cbShopDelAvailable.setChecked(false);
            } else
                cbShopDelAvailable.setVisibility(View.VISIBLE);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Checks rules in a fixed order and stops at the first failure, so only one error shows at a
     * time. Drop-down fields use performClick, which goes through onClick to reopen their picker;
     * text fields take focus instead.
     */
    private boolean validateInput() {

        // Country, region and area count as chosen only when their DropDownObject has a non-empty
        // id, not when their text field has text.
        if (TextUtils.isEmpty(country.getId())) {
            etCountry.setError(getString(R.string.required));
            etCountry.performClick();
            return false;
        }

        if (TextUtils.isEmpty(emirates.getId())) {
            etRegion.setError(getString(R.string.required));
            etRegion.performClick();
            return false;
        }

        if (TextUtils.isEmpty(area.getId())) {
            etArea.setError(getString(R.string.required));
            etArea.performClick();
            return false;
        }


        if (TextUtils.isEmpty(etBuilding.getText())) {
            etBuilding.setError(getString(R.string.required));
            etBuilding.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(etStreet.getText())) {
            etStreet.setError(getString(R.string.required));
            etStreet.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(etApartment.getText())) {
            etApartment.setError(getString(R.string.required));
            etApartment.requestFocus();
            return false;
        }
        // Custom days mode needs at least one ticked day.
        if(!isAllDay){
            int count=0;
            for(OrderType type:daysArray){
                if(type.getSelected()) count++;
            }
            if(count==0){
                showErrorToast(getString(R.string.select_working_days));
                return false;
            }
        }
        // In custom hours mode both times are required, and the end time is checked before the
        // start time.
        if(!is24){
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

        // At least one of the three delivery options must be checked, whatever their visibility.
        if (!cbAvailablePickup.isChecked() && !cbShopDelAvailable.isChecked() && !cbPersonalDelivery.isChecked()) {
            showErrorToast(mActivity.getString(R.string.select_delivery_option));
            cbAvailablePickup.requestFocus();
            return false;
        }

        // The next three checks depend on visibility. If personal delivery and shop delivery are
        // both visible, one of them must be checked; if only one is visible, that one must be
        // checked. For example, pickup checked, personal visible and unchecked, and shop delivery
        // hidden fails at the second check below. Pickup alone passes only when both of the others
        // are hidden.
        if (!cbPersonalDelivery.isChecked() && cbPersonalDelivery.getVisibility() == View.VISIBLE && !cbShopDelAvailable.isChecked() && cbShopDelAvailable.getVisibility() == View.VISIBLE) {
            showErrorToast(mActivity.getString(R.string.select_delivery_option));
            cbPersonalDelivery.requestFocus();
            return false;
        }

        if (!cbPersonalDelivery.isChecked() && cbPersonalDelivery.getVisibility() == View.VISIBLE && cbShopDelAvailable.getVisibility() != View.VISIBLE) {
            showErrorToast(mActivity.getString(R.string.select_delivery_option));
            cbPersonalDelivery.requestFocus();
            return false;
        }
        if (!cbShopDelAvailable.isChecked() && cbShopDelAvailable.getVisibility() == View.VISIBLE && cbPersonalDelivery.getVisibility() != View.VISIBLE) {
            showErrorToast(mActivity.getString(R.string.select_delivery_option));
            cbShopDelAvailable.requestFocus();
            return false;
        }


        // Every ticked city must have a value entered.
        if(cbShopDelAvailable.isChecked()){
            for(Dashboard dashboard:shopDelivery){
                if(dashboard.isChecked()&&TextUtils.isEmpty(dashboard.getTextEdit())){
                    showMessage(getString(R.string.amount_required));
                    return  false;
                }
            }
        }

        // Shop delivery also needs at least one ticked city; an empty city list therefore always
        // fails here.
        if(cbShopDelAvailable.isChecked()){
            Boolean atLeastOneSelected=false;
            for(Dashboard dashboard:shopDelivery){
                if(dashboard.isChecked()){
                    atLeastOneSelected=true;
                    break;
                }
            }
            if(!atLeastOneSelected){
                showErrorToast( mActivity.getString(R.string.select_delivery_city));
                return false;
            }
        }

        return true;
    }

    /**
     * The tag names the field to fill. When the relevant list is null or empty, an empty picker
     * opens with an empty tag, which matches no branch in OnItemSelected. The no_data message
     * appears only when the whole response is null, and a null data object shows nothing.
     */
    private void displayPopup(String viewTAG) {
        if (parentFragment.getDropDownResponseObject() != null) {
            if (parentFragment.getDropDownResponseObject().getData() != null) {
                if (viewTAG.equalsIgnoreCase("etCountry")) {
                    if (parentFragment.getDropDownResponseObject().getData().getCountry() != null && parentFragment.getDropDownResponseObject().getData().getCountry().size() > 0) {
                        showDropDown(mActivity.getString(R.string.str_country), parentFragment.getDropDownResponseObject().getData().getCountry(), viewTAG);
                    } else {
                        showDropDown(mActivity.getString(R.string.str_country), new ArrayList<DropDownObject>(), "");
                    }
                } else if (viewTAG.equalsIgnoreCase("etArea")) {
                    // The area picker needs a non-empty area list, and then shows only the areas
                    // of the chosen region. With no region chosen, the filtered list is empty and
                    // an empty picker opens.
                    if (parentFragment.getDropDownResponseObject().getData().getArea() != null && parentFragment.getDropDownResponseObject().getData().getArea().size() > 0) {
                        if (getAreaList().size() > 0) {
                            showDropDown(mActivity.getString(R.string.str_area), getAreaList(), viewTAG);
                        } else {
                            showDropDown(mActivity.getString(R.string.str_area), new ArrayList<DropDownObject>(), "");
                        }
                    }
                } else if (viewTAG.equalsIgnoreCase("etRegion")) {
                    if (parentFragment.getDropDownResponseObject().getData().getCity() != null && parentFragment.getDropDownResponseObject().getData().getCity().size() > 0) {
                        showDropDown(mActivity.getString(R.string.str_emirates), parentFragment.getDropDownResponseObject().getData().getCity(), viewTAG);
                    } else {
                        showDropDown(mActivity.getString(R.string.str_emirates), new ArrayList<DropDownObject>(), "");
                    }

                }
            }
        } else {
            showMessage(getString(R.string.no_data));
        }
    }

    /**
     * Returns the areas whose cityId equals the chosen region's id, ignoring case. For example,
     * region id "x" keeps only areas with cityId "x" or "X". The result is empty when no region
     * has been chosen.
     */
    private ArrayList<DropDownObject> getAreaList() {
        ArrayList<DropDownObject> list = new ArrayList<>();

        if (!TextUtils.isEmpty(emirates.getId())) {
            for (DropDownObject object : parentFragment.getDropDownResponseObject().getData().getArea()) {
                if (object.getCityId().equalsIgnoreCase(emirates.getId())) {
                    list.add(object);
                }
            }
        }

        return list;
    }

    /**
     * Stores the picked entry and shows its Arabic or English name, without the empty-Arabic
     * fallback that populateData uses, and clears the field's error. Choosing a region clears the
     * area text and resets the area selection, so an area from the old region cannot remain
     * chosen.
     */
    @Override
    public void OnItemSelected(DropDownObject dropDownObject, String TAG) {
        super.OnItemSelected(dropDownObject, TAG);
        if (TAG.equalsIgnoreCase("etCountry")) {
            etCountry.setError(null);
            etCountry.setText(isArabic() ? dropDownObject.getNameAr() : dropDownObject.getNameEn());
            this.country = dropDownObject;
        } else if (TAG.equalsIgnoreCase("etArea")) {
            etArea.setError(null);
            etArea.setText(isArabic() ? dropDownObject.getNameAr() : dropDownObject.getNameEn());
            area = dropDownObject;
        } else if (TAG.equalsIgnoreCase("etRegion")) {
            etRegion.setError(null);
            etRegion.setText(isArabic() ? dropDownObject.getNameAr() : dropDownObject.getNameEn());
            etArea.setText(mActivity.getString(R.string.empty));
            area = new DropDownObject();
            emirates = dropDownObject;
        }
    }

    /**
     * Personal delivery and shop delivery exclude each other. Checking one calls performClick on
     * the other if it is checked, which unchecks it and re-enters this method for that box. Pickup
     * is independent and only changes colour. Shop delivery also shows or hides the city grid.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(buttonView==cbPersonalDelivery){
            if(cbPersonalDelivery.isChecked()){
                cbPersonalDelivery.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                if(cbShopDelAvailable.isChecked()) cbShopDelAvailable.performClick();
            }else{
                cbPersonalDelivery.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));
            }
        }else if(buttonView==cbAvailablePickup){
            if(cbAvailablePickup.isChecked()){
                cbAvailablePickup.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));

            }else{
                cbAvailablePickup.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));
            }
        }else if(buttonView==cbShopDelAvailable){
            if(isChecked){
                cbShopDelAvailable.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                rvShopDelivery.setVisibility(View.VISIBLE);
                if(cbPersonalDelivery.isChecked()) cbPersonalDelivery.performClick();
            }else{
                cbShopDelAvailable.setTextColor(ContextCompat.getColor(mActivity, R.color.greyTextColorNormal));
                rvShopDelivery.setVisibility(View.GONE);

            }
        }

    }
    /**
     * Builds a 3-column grid for the days and a 2-column grid for the cities. The adapters are
     * given the field lists daysArray and shopDelivery, and getValues and validateInput read
     * selection state from the entries of those same lists.
     */
    private void setupNewOrderRv(){
        GridLayoutManager lLayout = new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
        rvDays.setLayoutManager(lLayout);
        daysSelectionForShopAddAdapter = new DaysSelectionForShopAddAdapter(mActivity, daysArray);
        rvDays.setAdapter(daysSelectionForShopAddAdapter);

        GridLayoutManager lLayout2 = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);
        rvShopDelivery.setLayoutManager(lLayout2);
        shopDeliveryAdapter = new ShopDeliveryAdapter(mActivity, shopDelivery,true);
        rvShopDelivery.setAdapter(shopDeliveryAdapter);

    }

    // Builds the weekday list, Monday through Sunday.
    private ArrayList<OrderType> newOrderTemps(){
        ArrayList<OrderType> orderTypes=new ArrayList<>();
        // Each entry gets a key equal to its loop index, and keys 1 to 7 are the day ids that
        // getValues sends in custom mode.
        for(int i=1;i<=8;i++){
            switch (i){
                case 0:orderTypes.add(new OrderType(mActivity.getString(R.string.str_everyday),0));
                    break;
                case 1:orderTypes.add(new OrderType(mActivity.getString(R.string.str_monday),1));
                    break;
                case 2:orderTypes.add(new OrderType(mActivity.getString(R.string.str_tuesday),2));
                    break;
                case 3:orderTypes.add(new OrderType(mActivity.getString(R.string.str_wednesday),3));
                    break;
                case 4:orderTypes.add(new OrderType(mActivity.getString(R.string.str_thursday),4));
                    break;
                case 5:orderTypes.add(new OrderType(mActivity.getString(R.string.str_friday),5));
                    break;
                case 6:orderTypes.add(new OrderType(mActivity.getString(R.string.str_saturday),6));
                    break;
                case 7:orderTypes.add(new OrderType(mActivity.getString(R.string.str_sunday),7));
                    break;
            }
        }
        return  orderTypes;
    }

    /**
     * The callback writes the picked time string into the given field and clears its error.
     * Nothing opens if there is no fragment manager.
     */
    private void openTimePickerDialog(EditText editText) {
        if (getFragmentManager() != null) {
            TimePickerDialogFragment.getInstance().setOnTimeSelected((view, hourOfDay, minute, timeString) -> {
                editText.setError(null);
                editText.setText(timeString);
            }).show(getFragmentManager(), "timePickerDialogFragment");
        }
    }


    /**
     * Delegates to the parent, so it can only be called after initializeControls has set
     * parentFragment.
     */
    private boolean isEdit() {
        return parentFragment.isEdit();
    }

    /**
     * Reads the user data JSON from preferences and parses it with Gson into the inherited
     * mUserData; mUserData is left unchanged when the preference is null.
     */
    private void fetchCacheData() {
        String userDataStr = AppUtils.getStringPrefs(AppConstants.PrefConstants.USER_DATE);
        if (userDataStr != null) {
            Gson gson = new Gson();
            mUserData = gson.fromJson(userDataStr, UserData.class);
        }
    }

    /**
     * In edit mode the saved coordinates are loaded into mapDataObject before the dialog opens,
     * and any exception while reading them is swallowed, so the dialog still opens with the
     * current values. The dialog reports a location in two callbacks: coordinates and address
     * text.
     */
    private void openMapLocationForAddress(EditText editTextView){
        try {
            if (isEdit()) {
                if(!TextUtils.isEmpty(Double.toString(parentFragment.getOpenShopRequest().getObjStoreAddress().getShopLat()))){
                    mapDataObject.setLat(parentFragment.getOpenShopRequest().getObjStoreAddress().getShopLat());
                    mapDataObject.setLng(parentFragment.getOpenShopRequest().getObjStoreAddress().getShopLng());
                    mapDataObject.setEdit(true);
                }
            }
        }catch (Exception ex){}
        AutoCompleteMapFragment mapFragment = new AutoCompleteMapFragment(getString(R.string.map_location), getActivity(),mapDataObject);
        mapFragment.setLocationSelectedListener(new AutoCompleteMapFragment.LocationSelectedListener() {
            @Override
            public void onSelectedLocation(double latitude, double longitude) {
                mapDataObject.setLat(latitude);
                mapDataObject.setLng(longitude);
                mapDataObject.setEdit(true);
                if(isEdit()){
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setShopLat(latitude);
                    parentFragment.getOpenShopRequest().getObjStoreAddress().setShopLng(longitude);
                }else{
                    shopLat = latitude;
                    shopLng = longitude;
                }

            }

            @Override
            public void onSelectedLocation(String addresses) {
                mapDataObject.setAddress(addresses);
                editTextView.setText(addresses);
                editTextView.setError(null);
            }
        });
        mapFragment.show(getChildFragmentManager(), "");
    }

}
