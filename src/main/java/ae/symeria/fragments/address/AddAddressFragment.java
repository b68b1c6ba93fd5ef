/*
 * Lets the buyer create a new delivery address, or edit one passed in the arguments, and sends it
 * to the server. Options for country, region and area come from a local cache, or from the server
 * when the cache is empty. Picking an option stores its id in strCountry, strRegion or strArea,
 * while the field shows the option's localized name. The phone is first filled from the user's
 * profile and then replaced by the address's own number when editing. Save runs isValid, builds an
 * AddAddressModel from the fields and ids, and goes back on success.
 */
package ae.symeria.fragments.address;

import ae.symeria.R;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.dialogues.DropDownDialogFragment;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.DropDownData;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.address.AddAddressModel;
import ae.cyneNix.entities.address.AddressListData;
import ae.cyneNix.entities.address.MapDataObject;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;

import java.util.ArrayList;

/**
 * Receives drop-down choices through OnItemSelected; the tag string passed with each showDropDown
 * call tells which field a choice belongs to.
 */
public class AddAddressFragment extends ToolbarFragment implements DropDownDialogFragment.OnDropDownItemSelectListener {

    private CountryCodePicker countryCodePicker;
    /**
     * Map point and location text for the address. It starts at the default coordinates set in
     * initializeControls, is replaced by the stored point when editing, and its lat/lng are what
     * gets saved.
     */
    MapDataObject mapDataObject;
    /**
     * Options for the three drop-downs. They start empty, and setDataInList swaps in a cached list
     * only when that list is non-empty.
     */
    private ArrayList<DropDownObject> arrCountry = new ArrayList<>();
    private ArrayList<DropDownObject> arrRegion = new ArrayList<>();
    private ArrayList<DropDownObject> arrArea = new ArrayList<>();


    private EditText etAddressName;
    private EditText etPhone;
    private EditText etLocation;
    private EditText etRegion;
    private EditText etCountry;
    private EditText etArea;
    private EditText etAddressDetail;
    private EditText etVillaName;
    private EditText etVillaNum;
    private TextView tvErrorPhone;

    private Button btnSaveAddress;

    /**
     * Ids of the chosen country, region and area, which are what getAddAddress sends; the text
     * fields hold only display names.
     */
    private String strCountry;
    private String strRegion;
    private String strArea;

    private Boolean makeDefault = false;
    /**
     * Address being edited. Null means a new address is being added; non-null switches the title,
     * fills the form and makes the save carry its id.
     */
    private AddressListData mAddressListData;

    public static AddAddressFragment getInstance(Bundle bundle, String tag, int reqcode) {
        AddAddressFragment fragment = new AddAddressFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
        // Arguments are optional; without them the fragment stays in add mode.
        if (bundle != null) {
            mAddressListData = bundle.getParcelable(AppConstants.PrefConstants.ADDRESS_DATA);
            this.makeDefault = bundle.getBoolean(AppConstants.PrefConstants.MAKE_DEFULT);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_add_new_address;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.add_address;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        setBackButton();
        hideToolbarBtnEnd();

        getCurrentLocation();

        countryCodePicker = view.findViewById(R.id.ccp);
        etAddressName = view.findViewById(R.id.etAddressName);
        etPhone = view.findViewById(R.id.etPhone);
        tvErrorPhone = view.findViewById(R.id.tvErrorPhone);
        etCountry = view.findViewById(R.id.etCountry);
        etRegion = view.findViewById(R.id.etRegion);
        etLocation = view.findViewById(R.id.etLocation);
        etVillaNum = view.findViewById(R.id.etVillaNum);
        etVillaName = view.findViewById(R.id.etVillaName);
        etAddressDetail = view.findViewById(R.id.etAddressDetail);
        etArea = view.findViewById(R.id.etArea);
        btnSaveAddress = view.findViewById(R.id.btnSaveAddress);

        AppUtils.FontUtils.applyFonts(getContext(), AppConstants.FONT_MEDIUM_POP, countryCodePicker);

        // Must exist before populateData runs, because populateData marks it as an edit and
        // overwrites its address and coordinates.
        mapDataObject = new MapDataObject(AppConstants.LATLNG.LATITUTDE, AppConstants.LATLNG.LONGITUDE);

        setDataInList();

        // Fills the phone from the user's profile. Any parsing error is swallowed and leaves the
        // remaining phone fields unset.
        if (mUserData != null && mUserData.getPhoneNo() != null) {
            try {
                // A profile number with a dash is read as code and local part, e.g.
                // "+971-501234567" splits into "+971" and "501234567", and Integer.parseInt
                // accepts the leading plus, giving 971. A number with nothing after the dash
                // throws and is caught below.
                if (mUserData.getPhoneNo().contains("-")) {
                    String[] phoneParts = mUserData.getPhoneNo().split("-");
                    phoneParts[0] = phoneParts[0].replace(" ", "");
                    countryCodePicker.setCountryForPhoneCode(Integer.parseInt(phoneParts[0]));
                    etPhone.setText(phoneParts[1]);
                } else if (mUserData.getPhoneNo().replace(" ", "").contains("971")) {
                    // No separator: assume a UAE number and strip the country code from it
                    String allString = mUserData.getPhoneNo().replace(" ", "");
                    // Example: "+971 50 123 4567" becomes "+971501234567" once spaces are removed.
                    // Removing "+" and the leading "971" then leaves "501234567".
                    String[] phoneParts = {"+" + "971", allString.replace("+", "").replaceFirst("^971", "")};
                    countryCodePicker.setCountryForPhoneCode(Integer.parseInt(phoneParts[0]));
                    etPhone.setText(phoneParts[1]);
                }
            } catch (Exception ex) {
                ex.getMessage();
            }
        }

        // Runs after the profile fill, so an edited address's own contact number replaces the
        // user's number.
        if (mAddressListData != null) {
            populateData();
            updateToolbarTitle(getString(R.string.update_address));
        }

        countryCodePicker.setNumberAutoFormattingEnabled(true);
        countryCodePicker.registerCarrierNumberEditText(etPhone);
        // Tapping can't change the country, so the code stays the one set from the profile or the
        // stored address.
        countryCodePicker.setCcpClickable(false);

        countryCodePicker.setNumberAutoFormattingEnabled(true);
        countryCodePicker.registerCarrierNumberEditText(etPhone);
        countryCodePicker.setCcpClickable(false);
        countryCodePicker.getImageViewFlag().setVisibility(View.GONE);
        // Removes "AE" and spaces from the label that shows the selected country.
        countryCodePicker.getTextView_selectedCountry().setText(countryCodePicker.getTextView_selectedCountry().getText().toString().replace("AE", "").replace(" ", ""));

        // Shows the error label while the picker reports the full number as invalid and hides it
        // once the number becomes valid.
        CountryCodePicker.PhoneNumberValidityChangeListener phoneNumberValidityChangeListener = isValidNumber -> {
            tvErrorPhone.setText(getString(R.string.please_enter_valid_phone_number));
            tvErrorPhone.setVisibility(isValidNumber ? View.GONE : View.VISIBLE);
        };

        countryCodePicker.setPhoneNumberValidityChangeListener(phoneNumberValidityChangeListener);
        tvErrorPhone.setVisibility(etPhone.getText().toString().length() >= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Copies the address being edited into the form and the id fields, using Arabic or English
     * names as isArabic decides. One try covers every step, so a failure stops all the steps after
     * it. For example, a contact number without a dash leaves latitude and longitude at their
     * defaults.
     */
    private void populateData() {
        try {
            mapDataObject.setEdit(true);
            strCountry = mAddressListData.getCountryId();
            strRegion = mAddressListData.getCityId();
            strArea = mAddressListData.getArea();
            if (isArabic()) {
                etAddressName.setText(mAddressListData.getAddressType());
                etVillaNum.setText(mAddressListData.getAptNo());
                etVillaName.setText(mAddressListData.getBuilding());
                etAddressDetail.setText(mAddressListData.getAddressDetail());
                etArea.setText(mAddressListData.getAreaNameAr());
                etRegion.setText(mAddressListData.getCityNameAr());
                etCountry.setText(mAddressListData.getCountryNameAr());
            } else {
                etAddressName.setText(mAddressListData.getAddressType());
                etVillaNum.setText(mAddressListData.getAptNo());
                etVillaName.setText(mAddressListData.getBuilding());
                etAddressDetail.setText(mAddressListData.getAddressDetail());
                etArea.setText(mAddressListData.getAreaNameEn());
                etRegion.setText(mAddressListData.getCityNameEn());
                etCountry.setText(mAddressListData.getCountryNameEn());
            }

            // An empty stored location name keeps whatever address mapDataObject already holds.
            if (!TextUtils.isEmpty(mAddressListData.getLocationName())) {
                mapDataObject.setAddress(mAddressListData.getLocationName());
            }

            etLocation.setText(mapDataObject.getAddress());
            if (mAddressListData.getContactNumber() != null && mAddressListData.getContactNumber().length() > 0) {
                // Expects the "+code-local" form that getAddAddress writes, e.g. "+971-501234567"
                // gives the local part "501234567" and the code 971.
                String[] stringArray = mAddressListData.getContactNumber().split("-");
                etPhone.setText(stringArray[1]);
                countryCodePicker.setCountryForPhoneCode(Integer.parseInt(stringArray[0]));
            }

            // Coordinates are stored as strings and parsed with Double.valueOf; a non-numeric
            // value throws into the catch.
            if (mAddressListData.getLatitude() != null) {
                mapDataObject.setLat(Double.valueOf(mAddressListData.getLatitude()));
            }
            if (mAddressListData.getLongitude() != null) {
                mapDataObject.setLng(Double.valueOf(mAddressListData.getLongitude()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the option lists from the cached drop-down data. With no cache it fetches from the
     * server instead, and getDropDownsData calls back here once the response is saved, so the
     * second pass reads the cache.
     */
    private void setDataInList() {
        if (LocalDataStore.getDropDownData() != null) {
            DropDownData mDropDownData = LocalDataStore.getDropDownData();

            if (mDropDownData.getArea() != null && mDropDownData.getArea().size() > 0) {
                arrArea = mDropDownData.getArea();
            }

            if (mDropDownData.getCountry() != null && mDropDownData.getCountry().size() > 0) {
                arrCountry = mDropDownData.getCountry();
            }
            if (mDropDownData.getCity() != null && mDropDownData.getCity().size() > 0) {
                arrRegion = mDropDownData.getCity();
            }
        } else {
            getDropDownsData();
        }
    }

    @Override
    protected void attachListeners() {
        // All five clicks are handled by onClick in this class.
        etLocation.setOnClickListener(this);
        btnSaveAddress.setOnClickListener(this);
        etCountry.setOnClickListener(this);
        etRegion.setOnClickListener(this);
        etArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == etLocation) {
            openMapLocation(etLocation, mapDataObject);
        } else if (v == etCountry) {
            showDropDown(getString(R.string.str_country), arrCountry, "etCountry");
        } else if (v == etRegion) {
            showDropDown(getString(R.string.emirate_region), arrRegion, "etRegion");
            // Clearing the area text forces a new area pick, because isValid rejects an empty area
            // and the areas offered depend on the region.
            etArea.setText("");
        } else if (v == etArea) {
            // Only areas of the chosen region are offered; see getArea.
            showDropDown(getString(R.string.str_area), getArea(), "etArea");
        } else if (v == btnSaveAddress) {
            if (isValid()) {
                callAddAddress();
            }
        }
    }

    /**
     * Returns the areas whose city id matches strRegion, ignoring case, or every area when no
     * region is chosen yet. For example, with strRegion "5" and areas with city ids "5", "7" and
     * "5", the result holds the first and third. The result is a new list, so arrArea is not
     * changed.
     */
    private ArrayList<DropDownObject> getArea() {
        ArrayList<DropDownObject> getfilterDataArea = new ArrayList<>();
        if (strRegion != null && strRegion.length() > 0) {
            for (DropDownObject mObject : arrArea) {
                if (mObject.getCityId().equalsIgnoreCase(strRegion)) {
                    getfilterDataArea.add(mObject);
                }
            }
        } else {
            getfilterDataArea.addAll(arrArea);
        }

        return getfilterDataArea;
    }

    /**
     * Checks the fields from top to bottom and stops at the first failure, so only one error shows
     * at a time. Address name, phone, country, region, area, villa number and villa name are
     * required; address detail and location are not. A non-empty phone must also pass the picker's
     * full-number check.
     */
    private boolean isValid() {
        boolean isValid = true;
        if (TextUtils.isEmpty(etAddressName.getText())) {
            isValid = false;
            etAddressName.setError(getString(R.string.err_empty));
        } else if (etPhone.getText().toString().length() < 1) {
            isValid = false;
            tvErrorPhone.setVisibility(View.VISIBLE);
            tvErrorPhone.setText(getString(R.string.please_enter_valid_phone_number));
            etPhone.requestFocus();
        } else if (!countryCodePicker.isValidFullNumber()) {
            tvErrorPhone.setVisibility(View.VISIBLE);
            etPhone.requestFocus();
            tvErrorPhone.setText(getString(R.string.please_enter_valid_phone_number));
            isValid = false;
        } else if (TextUtils.isEmpty(etCountry.getText())) {
            etCountry.setError(getString(R.string.err_empty));
            isValid = false;
        } else if (TextUtils.isEmpty(etRegion.getText())) {
            etRegion.setError(getString(R.string.err_empty));
            isValid = false;
        } else if (TextUtils.isEmpty(etArea.getText())) {
            etArea.setError(getString(R.string.err_empty));
            isValid = false;
        } else if (TextUtils.isEmpty(etVillaNum.getText())) {
            etVillaNum.setError(getString(R.string.err_empty));
            isValid = false;
        } else if (TextUtils.isEmpty(etVillaName.getText())) {
            etVillaName.setError(getString(R.string.err_empty));
            isValid = false;
        }
        return isValid;
    }

    /**
     * On success it shows the server message and leaves the screen; on failure it shows the
     * message and stays; a null result does nothing.
     */
    private void callAddAddress() {
        try {
            apiController.callAddAddress(getAddAddress(), result -> {
                if (result != null) {
                    if (result.isSuccess()) {
                        AddAddressFragment.this.showSuccessToast(getServerMessage(result));
                        backButtonClicked();
                    } else {
                        AddAddressFragment.this.showErrorToast(getServerMessage(result));
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private AddAddressModel getAddAddress() {
        AddAddressModel objAddress = new AddAddressModel();
        // Phone is sent as "+code-local" with spaces removed, e.g. code "971" and "50 123 4567"
        // give "+971-501234567", the form that populateData and the profile fill split on the
        // dash.
        String strPhone = "+" + countryCodePicker.getSelectedCountryCode() + "-" + etPhone.getText().toString();
        strPhone = strPhone.replace(" ","");
        objAddress.setAddressType(etAddressName.getText().toString());
        objAddress.setContactNumber(strPhone);
        objAddress.setCountryId(strCountry);
        objAddress.setCityId(strRegion);
        objAddress.setArea(strArea);
        objAddress.setLatitude(mapDataObject.getLat());
        objAddress.setLongitude(mapDataObject.getLng());
        objAddress.setAptNo(etVillaNum.getText().toString());
        objAddress.setBuilding(etVillaName.getText().toString());
        objAddress.setAddressDetail(etAddressDetail.getText().toString());
        objAddress.setUserId(mUserData.getUserID());
        if (!TextUtils.isEmpty(etLocation.getText().toString())) {
            objAddress.setLocationName(etLocation.getText().toString());
        }

        // An edited address carries its existing id, or an empty string if it has none, and keeps
        // its active flag. A new address gets no id and is marked active.
        if (mAddressListData != null) {
            objAddress.setCusAddID(mAddressListData.getCusAddID() != null ? mAddressListData.getCusAddID() : "");
            objAddress.setActive(mAddressListData.getIsActive());
        } else {
            objAddress.setActive(true);
        }
        return objAddress;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity instanceof BuyerDashBoardActivity) {

        } else {

        }
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    /**
     * Saves the server's drop-down lists to the local store and then reloads the option lists from
     * it; a null result leaves the lists as they were.
     */
    private void getDropDownsData() {
        try {
            apiController.callStoreDropDownData(result -> {
                if (result != null) {
                    LocalDataStore.saveDropDownsData(((DropDownResponseObject) result));

                    setDataInList();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    /**
     * The fromWhere tag must equal one of the strings onClick passes to showDropDown. Each branch
     * shows the localized name, clears any validation error on the field and stores the option's
     * id for saving.
     */
    @Override
    public void OnItemSelected(DropDownObject object, String fromWhere) {
        super.OnItemSelected(object, fromWhere);

        if (fromWhere.equalsIgnoreCase("etArea")) {
            etArea.setText(isArabic() ? object.getNameAr() : object.getNameEn());
            etArea.setError(null);
            strArea = object.getId();
        } else if (fromWhere.equalsIgnoreCase("etRegion")) {
            etRegion.setText(isArabic() ? object.getNameAr() : object.getNameEn());
            etRegion.setError(null);
            strRegion = object.getId();
        } else if (fromWhere.equalsIgnoreCase("etCountry")) {
            etCountry.setText(isArabic() ? object.getNameAr() : object.getNameEn());
            etCountry.setError(null);
            strCountry = object.getId();
        }
    }
}
