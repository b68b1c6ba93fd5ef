/*
 * Shows a form for adding or editing a delivery address with a home/work type, a map location,
 * region and area drop-downs, and a phone number split into country code, a two-digit prefix and
 * the rest. On setup it reads the bundle, binds the views, loads drop-down lists from the local
 * store or the network, and fills fields from the user's phone and, when editing, from the passed
 * address. On save it validates the fields, then either opens the OTP dialog or asks the server
 * whether the phone was added before and submits. Chosen region and area ids sit in strRegion and
 * strArea until getAddAddress puts them into the request, and the guest flag lives in the
 * companion object, set by getInstance.
 */
package ae.velvelio.fragments

import ae.symeria.R
import ae.symeria.base.ToolbarFragment
import ae.symeria.util.AppUtils
import ae.symeria.util.LocalDataStore
import ae.velvelio.dialogs.OTPDialogV1
import ae.cyneNix.communication.ApiController
import ae.cyneNix.constants.AppConstants
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.DropDownObject
import ae.cyneNix.entities.DropDownResponseObject
import ae.cyneNix.entities.UserData
import ae.cyneNix.entities.address.AddAddressModel
import ae.cyneNix.entities.address.AddressListData
import ae.cyneNix.entities.address.MapDataObject
import ae.cyneNix.entities.shopstatus.UniqueNameResponse

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.card.MaterialCardView
import com.hbb20.CountryCodePicker

/**
 * Screen flow: initializationBundle, then initializeControls, then attachListeners; onClick and
 * OnItemSelected then drive validation, drop-downs and the network calls.
 */
class AddNewAddressV1Fragment : ToolbarFragment() {
    lateinit var mcvHome: MaterialCardView
    lateinit var llGuestFields: LinearLayout
    lateinit var tvHome: TextView
    lateinit var ivSelectHome: ImageView
    lateinit var ivSelectWork: ImageView
    lateinit var mcvWork: MaterialCardView
    lateinit var tvWork: TextView
    lateinit var etLocation: EditText
    lateinit var etAddressName: EditText
    lateinit var etFirstName: EditText
    lateinit var etLastName: EditText
    lateinit var etEmailAddress: EditText
    lateinit var countryCodePicker: CountryCodePicker
    lateinit var etPhoneCode: EditText
    lateinit var etPhone: EditText

    lateinit var etEmirates: EditText
    lateinit var etArea: EditText
    lateinit var etStreet: EditText
    lateinit var etVillaName: EditText
    lateinit var etVillaNum: EditText
    lateinit var etAddressDetail: EditText
    lateinit var btnSaveAddress: Button
    lateinit var tvErrorPhone: TextView

    /**
     * Address being edited; when non-null the form is in update mode and this object also supplies
     * cusAddID and isActive to getAddAddress.
     */
    private var mAddressListData: AddressListData? = null
    /**
     * Holds coordinates and location name; given default coordinates in initializeControls,
     * overwritten by populateData, handed to the map picker and read by getAddAddress.
     */
    var mapDataObject: MapDataObject? = null
    var makeDefault: Boolean = false
    /**
     * Phone string in getPhoneNumber format, captured once the default data has been applied.
     */
    private var phoneBefore = ""
    /**
     * Ids sent in the request; strRegion also filters the area list in getArea.
     */
    private var strCountry = ""
    private var strRegion = ""
    private var strArea = ""
    /**
     * Drop-down sources; they stay empty until setDataInList finds non-empty lists.
     */
    private var arrCountry: ArrayList<DropDownObject> = ArrayList()
    private var arrRegion: ArrayList<DropDownObject> = ArrayList()
    private var arrArea: ArrayList<DropDownObject> = ArrayList()
    /**
     * Chosen address type; getAddAddress maps true to "1" and false to "2".
     */
    var isHome = true


    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_add_new_address_v1
    }

    override fun setToolbarTitle(): Int {
        return R.string.add_new_address
    }

    override fun OnToolbarEndButtonClickListener() {

    }

    override fun OnToolbarStartButtonClickListener() {

    }

    override fun initializationBundle(bundle: Bundle?) {
        // The bundle is dereferenced with !!, so a null bundle throws; a bundle without
        // ADDRESS_DATA leaves mAddressListData null and the form in add mode.
        mAddressListData = bundle!!.getParcelable(AppConstants.PrefConstants.ADDRESS_DATA)
        makeDefault = bundle.getBoolean(AppConstants.PrefConstants.MAKE_DEFULT)
    }

    /**
     * Order matters here: setHomeSelected needs the views bound above, and mapDataObject must
     * exist before setDefaultData, because populateData writes into it through !!.
     */
    override fun initializeControls(v: View?) {
        super.initializeControls(v)
        setBackButton()
        getCurrentLocation()
        btnToolbarEnd.visibility = View.GONE
        mcvHome = v!!.findViewById(R.id.mcvHome)
        llGuestFields = v.findViewById(R.id.llGuestFields)
        tvHome = v.findViewById(R.id.tvHome)
        ivSelectHome = v.findViewById(R.id.ivSelectHome)
        mcvWork = v.findViewById(R.id.mcvWork)
        tvWork = v.findViewById(R.id.tvWork)
        ivSelectWork = v.findViewById(R.id.ivSelectWork)
        etLocation = v.findViewById(R.id.etLocation)
        etAddressName = v.findViewById(R.id.etAddressName)
        etFirstName = v.findViewById(R.id.etFirstName)
        etLastName = v.findViewById(R.id.etLastName)
        etEmailAddress = v.findViewById(R.id.etEmailAddress)
        countryCodePicker = v.findViewById(R.id.ccp)
        etPhoneCode = v.findViewById(R.id.etPhoneCode)
        etPhone = v.findViewById(R.id.etPhone)
        etEmirates = v.findViewById(R.id.etEmirates)
        etArea = v.findViewById(R.id.etArea)
        etStreet = v.findViewById(R.id.etStreet)
        etVillaName = v.findViewById(R.id.etVillaName)
        etVillaNum = v.findViewById(R.id.etVillaNum)
        etAddressDetail = v.findViewById(R.id.etAddressDetail)
        btnSaveAddress = v.findViewById(R.id.btnSaveAddress)
        tvErrorPhone = v.findViewById(R.id.tvErrorPhone)

        setHomeSelected()
        AppUtils.FontUtils.applyFonts(context, AppConstants.FONT_MEDIUM_POP, countryCodePicker)
        // Default coordinates, so a new address carries a location even if the user never opens
        // the map.
        mapDataObject = MapDataObject(AppConstants.LATLNG.LATITUTDE, AppConstants.LATLNG.LONGITUDE)
        setDataInList()
        setDefaultData()
        AppUtils.setEditTextGravity(
            etAddressName,
            etEmirates,
            etAddressName,
            etStreet,
            etVillaName,
            etVillaNum,
            etAddressDetail, etLocation
        )
    }


    /**
     * Each list is replaced only when its cached list is non-null and non-empty; otherwise the
     * current list is kept. With nothing cached it fetches the lists, and that call runs this
     * method again to read them from the store.
     */
    private fun setDataInList() {
        if (LocalDataStore.getDropDownData() != null) {
            val dropDownData = LocalDataStore.getDropDownData()
            if (dropDownData.area != null && dropDownData.area.size > 0) {
                this.arrArea = dropDownData.area
            }

            if (dropDownData.country != null && dropDownData.country.size > 0) {
                this.arrCountry = dropDownData.country
            }

            if (dropDownData.city != null && dropDownData.city.size > 0) {
                this.arrRegion = dropDownData.city
            }
        } else {
            getDropDownsData()
        }

    }

    /**
     * A null response leaves the lists as they are; an exception while starting the request is
     * printed and ignored.
     */
    private fun getDropDownsData() {
        try {
            apiController.callStoreDropDownData(object : ApiController.OnPostExecution {
                override fun onPostExecution(response: BaseResponseObject?) {
                    if (response != null) {
                        LocalDataStore.saveDropDownsData(response as DropDownResponseObject)
                        setDataInList()
                    }
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Splits the user's phone into picker code, prefix and rest. For example "+971-501234567"
     * splits on the dash into "+971" and "501234567", so the picker gets 971, the prefix "50" and
     * the rest "1234567". Without a dash, "+971 50 1234567" loses its spaces, its plus and its
     * leading 971, giving the same fields. A part of two characters or fewer leaves the phone
     * fields empty, and any exception during parsing is swallowed.
     */
    private fun setDefaultData() {
        if (mUserData != null && mUserData.phoneNo != null) {
            try {
                var phone = mUserData.phoneNo

                if (phone.contains("-")) {
                    var arrPhone = phone.split("-".toRegex()).toTypedArray()
                    var cCode = arrPhone.get(0).replace(" ", "")
                    countryCodePicker.setCountryForPhoneCode(cCode.toInt())
                    if (arrPhone.get(1).length > 2) {
                        etPhoneCode.setText(arrPhone.get(1).substring(0, 2))
                        etPhone.setText(arrPhone.get(1).substring(2))
                    }
                } else if (mUserData.phoneNo.replace(" ", "").contains("971")) {
                    val phoneNoSpaces = mUserData.phoneNo.replace(" ", "")
                    var arrPhone = arrayOf(
                        "+971",
                        phoneNoSpaces.replace("+", "").removePrefix("971")
                    )
                    countryCodePicker.setCountryForPhoneCode(arrPhone.get(0).toInt())
                    if (arrPhone.get(1).length > 2) {
                        etPhoneCode.setText(arrPhone.get(1).substring(0, 2))
                        etPhone.setText(arrPhone.get(1).substring(2))
                    }
                }
            } catch (e: Exception) {
                e.message
            }

        }
        // Edit mode is applied first and guest mode after it, so when both hold the guest title
        // and button text are the ones shown.
        if (mAddressListData != null) {
            populateData()
            updateToolbarTitle(getString(R.string.update_address))
            btnSaveAddress.setText(getString(R.string.update_address))
        }
        if (isGuestCheckout) {
            llGuestFields.visibility = View.VISIBLE
            updateToolbarTitle(getString(R.string.guest_checkout))
            btnSaveAddress.setText(getString(R.string.proceed_to_checkout))
        }

        // Taken after both the user's phone and the edited address's phone have been written into
        // the fields.
        phoneBefore = getPhoneNumber()
    }

    /**
     * Copies the edited address into the form and into mapDataObject. Names come in Arabic or
     * English depending on isArabic. An exception in the first block returns early, so the stored
     * coordinates below are then not applied.
     */
    private fun populateData() {
        try {
            mapDataObject!!.isEdit = true
            strCountry = mAddressListData!!.countryId
            strRegion = mAddressListData!!.cityId
            strArea = mAddressListData!!.area


            try {
                // Type "1" selects home and "2" selects work; any other value keeps the home
                // selection made in initializeControls.
                if (mAddressListData!!.addressTypeId.equals("1")) {
                    setHomeSelected()
                } else if (mAddressListData!!.addressTypeId.equals("2")) {
                    setWorkSelected()
                }
            } catch (e: Exception) {

            }


            if (isArabic()) {
                etAddressName.setText(mAddressListData!!.addressType)
                etVillaNum.setText(mAddressListData!!.aptNo)
                etStreet.setText(mAddressListData!!.streetNumber)
                etVillaName.setText(mAddressListData!!.building)
                etAddressDetail.setText(mAddressListData!!.addressDetail)
                etArea.setText(mAddressListData!!.areaNameAr)
                etEmirates.setText(mAddressListData!!.cityNameAr)
            } else {
                etAddressName.setText(mAddressListData!!.addressType)
                etVillaNum.setText(mAddressListData!!.aptNo)
                etStreet.setText(mAddressListData!!.streetNumber)
                etVillaName.setText(mAddressListData!!.building)
                etAddressDetail.setText(mAddressListData!!.addressDetail)
                etArea.setText(mAddressListData!!.areaNameEn)
                etEmirates.setText(mAddressListData!!.cityNameEn)
            }


            // The stored location name replaces the map address only when it is non-empty; the
            // field then shows whatever address mapDataObject holds.
            if (!TextUtils.isEmpty(mAddressListData!!.locationName)) mapDataObject!!.address =
                mAddressListData!!.locationName
            etLocation.setText(mapDataObject!!.address)
            try {
                // The number is reduced to digits and a dash is placed after the third one. For
                // example "+971 50 1234567" becomes "971501234567", then "971-501234567", which
                // gives code 971, prefix "50" and rest "1234567". If the part after the dash is
                // shorter than two characters, substring throws and the phone fields keep what
                // setDefaultData put there.
                val phone: String? = mAddressListData!!.contactNumber
                if (phone != null && phone.length > 0) {
                    val phoneStr = phone.replace(" ", "").replace("-", "").replace("+", "")
                    var number = ""
                    val mLen = phoneStr.length

                    try {
                        // Put a dash after the three-digit country code
                        for (i in 0 until mLen) {

                            if (i == 3) {
                                number += "-"
                            }

                            number += phoneStr[i]

                        }

                        val arrPhone = number.split("-")

                        countryCodePicker.setCountryForPhoneCode(arrPhone[0].toInt())

                        val pCode: String = arrPhone[1]
                        etPhoneCode.setText(pCode.substring(0, 2))
                        etPhone.setText(pCode.substring(2))
                    } catch (ex: java.lang.Exception) {

                    }
                }
            }catch (e:Exception){

            }

        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // Coordinates are stored as strings and parsed with Double.valueOf; a malformed value
            // throws and is printed, and a latitude parsed before a failing longitude is kept.
            if (mAddressListData!!.latitude != null) mapDataObject!!.lat = java.lang.Double.valueOf(
                mAddressListData!!.latitude
            )
            if (mAddressListData!!.longitude != null) mapDataObject!!.lng =
                java.lang.Double.valueOf(mAddressListData!!.longitude)
        }catch ( e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Every listener is this fragment, so all clicks are routed through onClick.
     */
    override fun attachListeners() {
        mcvHome.setOnClickListener(this)
        mcvWork.setOnClickListener(this)
        mcvWork.setOnClickListener(this)
        etLocation.setOnClickListener(this)
        etEmirates.setOnClickListener(this)
        etArea.setOnClickListener(this)
        btnSaveAddress.setOnClickListener(this)
    }

    /**
     * Views are matched by identity. On save, validation must pass first; guests go straight to
     * OTP, while signed-in users go through the server phone check.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when {
            v === mcvHome -> {
                setHomeSelected()
            }
            v === mcvWork -> {
                setWorkSelected()
            }
            v === btnSaveAddress -> {
                if (isValid()) {
                    if (isGuestCheckout) {
                        showOTPDialog(getUserDataInCaseOfGuest());
                    } else {
                        callCheckPhoneAlreadyAdded()
                    }
                }
            }
            v === etLocation -> {
                openMapLocation(etLocation, mapDataObject)
            }
            v === etEmirates -> {
                // The tag "etRegion" routes the chosen item back to OnItemSelected. The area text
                // is cleared because the area list depends on the region.
                showDropDown(getString(R.string.emirate_region), arrRegion, "etRegion")
                etArea.setText("")
            }
            v === etArea -> {
                // Only areas that belong to the current region are offered.
                showDropDown(getString(R.string.str_area), getArea(), "etArea")
            }
        }
    }

    /**
     * A guest's user data carries only the email and the composed phone number.
     */
    private fun getUserDataInCaseOfGuest(): UserData {
        val data = UserData()
        data.email = etEmailAddress.text.toString()
        data.phoneNo = getPhoneNumber()
        return data
    }

    /**
     * Sends the current phone and the stored user id. When the response's isData is true the
     * address is submitted at once; when false the phone is set on the user data and the OTP
     * dialog opens. A null response does nothing.
     */
    private fun callCheckPhoneAlreadyAdded() {
        try {
            val userData = LocalDataStore.getUserData()
            apiController.callVerifyPhoneAddedBefore(
                getPhoneNumber(),
                userData.userID,
                object : ApiController.OnPostExecution {
                    override fun onPostExecution(response: BaseResponseObject?) {

                        // The callback can arrive after the fragment has left its activity; in
                        // that case it stops before touching any UI.
                        if (mActivity == null)
                            return

                        if (response != null) {
                            if ((response as UniqueNameResponse).isData) {
                                callAddAddress()
                            } else {
                                userData.setPhoneNo(getPhoneNumber())
                                showOTPDialog(userData)
                            }
                        }
                    }
                })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Compares the digits of the current phone against the phone captured at setup and against the
     * given user's phone; a match with either returns true.
     */
    private fun isNumberAddedBefore(mUserData: UserData): Boolean {
        /* Remove + - and spaces from all numbers before comparison */
        val phoneBefore = phoneBefore.replace("+", "").replace("-", "").replace(" ", "")
        val phoneNow = getPhoneNumber().replace("+", "").replace("-", "").replace(" ", "")
        val phoneDB = mUserData.getPhoneNo().replace("+", "").replace("-", "").replace(" ", "")

        return phoneNow == phoneBefore || phoneNow == phoneDB
    }

    /**
     * Checks the fields in on-screen order and stops at the first failure, so only one error shows
     * at a time. The prefix must have at least two characters and the number at least seven. The
     * phone error is hidden first, so an earlier phone error clears on a new attempt.
     */
    private fun isValid(): Boolean {
        tvErrorPhone.visibility = View.GONE
        return if (TextUtils.isEmpty(etAddressName.text)) {
            etAddressName.error = getString(R.string.err_empty)
            false
        } else if (etPhoneCode.getText().toString().length < 2) {
            tvErrorPhone.visibility = View.VISIBLE
            tvErrorPhone.setText(getString(R.string.please_enter_valid_phone_number))
            etPhoneCode.requestFocus()
            false
        } else if (etPhone.getText().toString().length < 7) {
            tvErrorPhone.visibility = View.VISIBLE
            tvErrorPhone.setText(getString(R.string.please_enter_valid_phone_number))
            etPhone.requestFocus()
            false
        } else if (TextUtils.isEmpty(etEmirates.text)) {
            etEmirates.error = getString(R.string.err_empty)
            false
        } else if (TextUtils.isEmpty(etArea.text)) {
            etArea.error = getString(R.string.err_empty)
            false
        } else if (TextUtils.isEmpty(etStreet.text)) {
            etStreet.error = getString(R.string.err_empty)
            etStreet.requestFocus()
            false
        } else if (TextUtils.isEmpty(etStreet.text)) {
            etStreet.error = getString(R.string.err_empty)
            etStreet.requestFocus()
            false
        } else if (TextUtils.isEmpty(etVillaName.text)) {
            etVillaName.error = getString(R.string.err_empty)
            etVillaName.requestFocus()
            false
        } else if (TextUtils.isEmpty(etVillaNum.text)) {
            etVillaNum.error = getString(R.string.err_empty)
            etVillaNum.requestFocus()
            false
        } else {
            true
        }
    }


    /**
     * Highlights the home card and resets the work card. setCompoundDrawablesWithIntrinsicBounds
     * takes left, top, right, bottom, so in Arabic the icon sits on the right side and otherwise
     * on the left.
     */
    private fun setHomeSelected() {
        isHome = true
        mcvHome.strokeColor = ContextCompat.getColor(requireContext(), R.color.colorSelected)
        mcvHome.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorAddressSelected
            )
        )
        if (AppUtils.isArabic(requireContext()))
            tvHome.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.home_orange),
                null
            )
        else
            tvHome.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.home_orange),
                null,
                null,
                null
            )

        tvHome.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDot))
        ivSelectHome.visibility = View.VISIBLE

        mcvWork.strokeColor = ContextCompat.getColor(requireContext(), R.color.divider)
        mcvWork.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        if (AppUtils.isArabic(requireContext()))
            tvWork.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.work_black),
                null
            )
        else
            tvWork.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.work_black),
                null,
                null,
                null
            )

        tvWork.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorNeavyBlue))
        ivSelectWork.visibility = View.GONE
    }

    /**
     * Mirror of setHomeSelected: highlights the work card, resets the home card and sets isHome to
     * false.
     */
    private fun setWorkSelected() {
        isHome = false
        mcvWork.strokeColor = ContextCompat.getColor(requireContext(), R.color.colorSelected)
        mcvWork.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorAddressSelected
            )
        )

        if (AppUtils.isArabic(requireContext()))
            tvWork.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.work_orange),
                null
            )
        else
            tvWork.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.work_orange),
                null,
                null,
                null
            )
        tvWork.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDot))
        ivSelectWork.visibility = View.VISIBLE

        mcvHome.strokeColor = ContextCompat.getColor(requireContext(), R.color.divider)
        mcvHome.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        if (AppUtils.isArabic(requireContext()))
            tvHome.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.home_black),
                null
            )
        else
            tvHome.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.home_black),
                null,
                null,
                null
            )
        tvHome.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorNeavyBlue))
        ivSelectHome.visibility = View.GONE
    }


    /**
     * On success it shows the server message and goes back; on failure it shows the message and
     * stays on the form. A null response is ignored.
     */
    private fun callAddAddress() {
        try {
            apiController.callAddAddress(getAddAddress(), object : ApiController.OnPostExecution {
                override fun onPostExecution(response: BaseResponseObject?) {
                    if (response != null) {
                        if (response.isSuccess) {
                            showOkDialog(getServerMessage(response), true)
                            backButtonClicked()
                        } else {
                            showOkDialog(getServerMessage(response), false)
                        }
                    }
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds the request from the fields, the chosen ids and mapDataObject. The phone loses any
     * spaces, so it is sent as "+971-501234567". An edit carries the address's cusAddID, or an
     * empty string when it has none, plus its active flag; a new address is marked active.
     */
    private fun getAddAddress(): AddAddressModel {
        val addAddress = AddAddressModel()

        val phone = getPhoneNumber().replace(" ", "")

        addAddress.addressTypeID = if (isHome) "1" else "2"
        addAddress.addressType = etAddressName.text.toString()
        addAddress.contactNumber = phone
        addAddress.countryId = strCountry
        addAddress.cityId = strRegion
        addAddress.area = strArea
        // mapDataObject is set in initializeControls before any save click, so !! holds here.
        addAddress.latitude = mapDataObject!!.getLat()
        addAddress.longitude = mapDataObject!!.getLng()
        addAddress.aptNo = etVillaNum.text.toString()
        addAddress.streetNumber = etStreet.text.toString()
        addAddress.building = etVillaName.text.toString()
        addAddress.addressDetail = etAddressDetail.text.toString()
        addAddress.userId = mUserData.userID
        if (!TextUtils.isEmpty(etLocation.text.toString())) addAddress.locationName =
            etLocation.text.toString()

        if (mAddressListData != null) {
            addAddress.cusAddID =
                if (mAddressListData!!.getCusAddID() != null) mAddressListData!!.getCusAddID() else ""
            addAddress.isActive = mAddressListData!!.getIsActive()
        } else {
            addAddress.isActive = true
        }
        return addAddress
    }

    /**
     * Composes "+", the picker code, a dash, the prefix and the rest; for example 971, "50" and
     * "1234567" give "+971-501234567", the same dash format that setDefaultData parses.
     */
    private fun getPhoneNumber(): String {
        return "+" + countryCodePicker.selectedCountryCode + "-" + etPhoneCode.text + etPhone.text
    }

    /**
     * Keeps areas whose cityId equals strRegion, ignoring case; with no region chosen it returns
     * every area. The result is empty if no area matches.
     */
    private fun getArea(): java.util.ArrayList<DropDownObject> {
        val arr: java.util.ArrayList<DropDownObject> = java.util.ArrayList<DropDownObject>()
        if (strRegion.length > 0) {
            for (dropDownObject in arrArea) {
                if (dropDownObject.cityId.equals(strRegion, ignoreCase = true)) {
                    arr.add(dropDownObject)
                }
            }
        } else {
            arr.addAll(arrArea)
        }
        return arr
    }


    /**
     * Writes the localized name into the field, clears its error and stores the item id that
     * getAddAddress later sends.
     */
    override fun OnItemSelected(dropDown: DropDownObject, tag: String) {
        super.OnItemSelected(dropDown, tag)
        when {
            tag.equals("etArea", ignoreCase = true) -> {
                etArea.setText(if (isArabic()) dropDown.nameAr else dropDown.nameEn)
                etArea.setError(null)
                strArea = dropDown.id
            }
            tag.equals("etRegion", ignoreCase = true) -> {
                etEmirates.setText(if (isArabic()) dropDown.nameAr else dropDown.nameEn)
                etEmirates.setError(null)
                strRegion = dropDown.id
            }
        }
    }

    /**
     * userData is dereferenced with !!, so null throws. The callback submits the address only when
     * it gets true and this is not a guest checkout; in guest mode it does nothing further.
     */
    private fun showOTPDialog(userData: UserData?) {
        OTPDialogV1.getInstance(
            userData!!,
            isGuestCheckout
        ) {
            if (it && !isGuestCheckout) {
                callAddAddress()
            }
        }.show(childFragmentManager, "ProductDeliverAddressDialog")
    }

    /**
     * isGuestCheckout is static and shared by every instance: the last getInstance call sets it,
     * and it keeps that value after the fragment is gone.
     */
    companion object {
        var isGuestCheckout = false

        @JvmStatic
        fun getInstance(bundle: Bundle?, guestCheckout: Boolean): AddNewAddressV1Fragment {
            val fragment = AddNewAddressV1Fragment()
            fragment.arguments = bundle
            isGuestCheckout = guestCheckout
            return fragment
        }
    }
}
