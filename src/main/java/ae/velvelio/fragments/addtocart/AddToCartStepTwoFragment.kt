/*
 * Runs the second checkout step: it loads the cart summary, then the app configuration, and only
 * then fills in the address, the review list, the pickup stores, the payment choice and the
 * totals. The user can switch single stores to customer pickup, choose card or cash on delivery,
 * and apply or remove a promo code. Every one of these changes goes through setOrderAmount, which
 * rebuilds totalAmount from the shared fields promoDiscount, promoRemainingAmmont,
 * savePickupAmount, promoPickupAmount and isCOD. Submitting places the order first; for a card
 * payment it then opens the payment flow chosen by getPaymentMode. The result comes back through
 * onActivityResult or the SDK callbacks and is reported by callPaymentStatus before the parent
 * fragment moves to step 3. callGetCartSummary must run before anything reads cartSummaryData, and
 * the configuration must be saved before populateData reads it.
 */
package ae.velvelio.fragments.addtocart

import ae.symeria.R
import ae.symeria.base.BaseFragment
import ae.symeria.dialogues.MessageDialog
import ae.symeria.fragments.orders.DeliveryType
import ae.symeria.util.AppUtils
import ae.symeria.util.LocalDataStore
import ae.velvelio.adapters.CartListingAdapter
import ae.velvelio.adapters.PickupShopsAdapter
import ae.velvelio.adapters.SubCartListingAdapter
import ae.velvelio.models.PaymentResponse
import ae.cyneNix.communication.ApiController
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.CartListing.CartDetail
import ae.cyneNix.entities.CartListing.CartStoreDetail
import ae.cyneNix.entities.CartListing.cartsummary.CartSummaryDetails
import ae.cyneNix.entities.CartListing.cartsummary.CartSummaryPlaceOrderResponseV1
import ae.cyneNix.entities.PaymentMode
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail
import ae.cyneNix.entities.buyer.cartsummary.PlaceOrderResponse
import ae.cyneNix.entities.configuration.AppConfigurationResponse
import ae.cyneNix.entities.placeorder.PlaceOrder
import ae.cyneNix.entities.placeorder.PlaceOrderObject
import ae.cyneNix.entities.placeorder.UpdatedCart
import ae.cyneNix.entities.promocode.applyPromo.ApplyPromoData
import ae.cyneNix.entities.promocode.applyPromo.ApplyPromoResponse
import ae.cyneNix.entities.promocode.applyPromo.ObjApplyPromo
import ae.cyneNix.utils.fonts.btn.BTNMedium

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails

import java.util.ArrayList

import org.json.JSONObject

/**
 * Must be hosted inside AddToCartParentFragment, because initializeControls casts the parent to
 * that type. Every success and failure path reports through it via setStepView or
 * gotoThirdFragmentWithPaymentUnsuccess.
 */
class AddToCartStepTwoFragment : BaseFragment {

    companion object {
        /**
         * Passes cartStoreDetails to the secondary constructor. setReviewItems later copies each
         * store's notes and schedule date from it onto the cart summary.
         */
        fun getInstance(bundle: Bundle?, cartStoreDetails: ArrayList<CartStoreDetail>): AddToCartStepTwoFragment {
            return AddToCartStepTwoFragment(cartStoreDetails)
        }
    }

    /**
     * The amount payable as last computed by setOrderAmount, which zeroes and rebuilds it on every
     * call. It is passed to both payment flows and used as the transaction amount when a payment
     * result carries none.
     */
    var totalAmount: Double = 0.0
    /**
     * Sent through setPaymentTypeId: this value for card orders and for every payment-status
     * report, and paymentTypeCOD when isCOD is true.
     */
    private val paymentTypeCredit = 1
    private val paymentTypeCOD = 2
    /**
     * Assigned only in the cart summary callback. Readers that run before it arrives throw on the
     * uninitialised property, and most of them wrap the read in a try block that absorbs this.
     */
    lateinit var cartSummaryData: CartSummaryDetails
    /**
     * Notes and schedule dates entered per store in the previous step. Only the secondary
     * constructor sets it.
     */
    lateinit var cartStoreDetails: ArrayList<CartStoreDetail>
    lateinit var reviewAdapter : CartListingAdapter
    lateinit var pickupShopsAdapter : PickupShopsAdapter

    lateinit var tvSubTotal: TextView
    lateinit var tvDeliveryCharges: TextView
    lateinit var tvCashOnDeliveryCharges: TextView
    lateinit var tvPromoDiscountHeading: TextView
    lateinit var tvSwitchToPickupDesc: TextView
    lateinit var tvTotal: TextView
    lateinit var etPromoCode: EditText
    lateinit var tvPromoStatus: TextView
    lateinit var tvDiscountAmount: TextView
    lateinit var tvAddressTitle: TextView
    lateinit var tvDefault: TextView
    lateinit var tvName: TextView
    lateinit var tvPhone: TextView
    lateinit var tvAddress: TextView
    lateinit var tvAddressDetails: TextView
    lateinit var rvReviewItems: RecyclerView
    lateinit var rvCustomerPickupShops: RecyclerView
    lateinit var btnSubmit: LinearLayout
    lateinit var btnApplyPromo: BTNMedium
    lateinit var mcvCreditCard: MaterialCardView
    lateinit var tvCreditCard: TextView
    lateinit var tvCreditCardDesc: TextView
    lateinit var ivSelectCreditCard: ImageView
    lateinit var mcvCash: MaterialCardView
    lateinit var tvCash: TextView
    lateinit var tvCashDesc: TextView
    lateinit var ivSelectCash: ImageView
    lateinit var tvAmount: TextView
    lateinit var cvEmergencyMsg: LinearLayout
    lateinit var tvEmergencyMsg: TextView
    lateinit var llVAT: LinearLayout
    lateinit var llPromo: LinearLayout
    lateinit var tvVatInfo: TextView
    lateinit var tvVat: TextView
    lateinit var llDiscount: LinearLayout
    lateinit var llPickupShops: LinearLayout
    lateinit var rlMain: RelativeLayout
    lateinit var llDeliveryCharges: LinearLayout
    lateinit var llCashOnDelivery: LinearLayout
    lateinit var rlCOD: RelativeLayout
    lateinit var rlCC: RelativeLayout
    /**
     * Running sum of the delivery charges saved by stores switched to pickup; each toggle adds or
     * subtracts that store's deliveryCharges. Example: selecting stores with charges 10 and 15
     * gives 25, and unselecting the 10 store brings it back to 15.
     */
    var savePickupAmount: Double = 0.0
    /**
     * True while cash on delivery is chosen. It decides whether COD charges are added to the
     * total, whether the promo row is shown, which payment type id is sent, and whether placing
     * the order skips the payment flow.
     */
    var isCOD: Boolean = false
    /**
     * Voucher price from the last successful promo response. Any value above zero makes
     * setOrderAmount use promoRemainingAmmont as its base instead of the grand total.
     */
    var promoDiscount = 0.0
    /**
     * Remaining amount returned by the server with a found voucher. It is the base total while
     * promoDiscount is above zero.
     */
    var promoRemainingAmmont = 0.0
    // The pickup saving already taken off the total that the promo request sent.
    var promoPickupAmount = 0.0
    /**
     * Set when the place-order call succeeds. Its data is the order number sent in every
     * payment-status report, and the whole response is handed to the parent when the step changes.
     */
    private var placeOrderResponse : PlaceOrderResponse? = null
    /**
     * Stops a failure from being reported twice. onError and onPaymentCancel set it, and
     * onPaymentCancel and the failed branch of onPaymentFinish only report while it is still
     * false. initializeControls resets it.
     */
    var paymentCancelled: Boolean = false
    lateinit var parentFragment : AddToCartParentFragment
    /**
     * Null before any promo request and the last response after one. After a removal it holds a
     * freshly created ApplyPromoData. A non-null value with voucherFound is what makes the apply
     * button act as remove.
     */
    var applyPromoData : ApplyPromoData?= null
    /**
     * Product id of the first item in the first cart detail, passed to the parent on each step
     * change. It stays empty when the summary has no items.
     */
    private var prodId = ""
    /**
     * Set equal to totalAmount at the end of each setOrderAmount call. It is sent as totalPrice in
     * the promo request.
     */
    var totalAmountWithoutPromo = 0.0

    /**
     * Used when the framework recreates the fragment. It leaves cartStoreDetails unset.
     */
    constructor() : super() {}
    @SuppressLint("ValidFragment")
    constructor(cartStoreDetails: ArrayList<CartStoreDetail>) : super() {

        this.cartStoreDetails = cartStoreDetails
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_add_to_cart_step_two
    }

    override fun initializationBundle(bundle: Bundle) {

    }

    override fun initializeControls(v: View) {
        // Throws ClassCastException if the parent is any other fragment type.
        parentFragment = getParentFragment() as AddToCartParentFragment
        paymentCancelled = false
        rlCC = v.findViewById(R.id.rlCC)
        rlCOD = v.findViewById(R.id.rlCOD)
        rlMain = v.findViewById(R.id.rlMain)
        // Hidden until populateData runs, which happens only after both the summary and the
        // configuration responses have arrived.
        rlMain.visibility = GONE
        llPickupShops = v.findViewById(R.id.llPickupShops)
        rvCustomerPickupShops = v.findViewById(R.id.rvCustomerPickupShops)
        mcvCreditCard = v.findViewById(R.id.mcvCreditCard)
        tvCreditCard = v.findViewById(R.id.tvCreditCard)
        tvCreditCardDesc = v.findViewById(R.id.tvCreditCardDesc)
        ivSelectCreditCard = v.findViewById(R.id.ivSelectCreditCard)
        mcvCash = v.findViewById(R.id.mcvCash)
        tvCash = v.findViewById(R.id.tvCash)
        tvCashDesc = v.findViewById(R.id.tvCashDesc)
        ivSelectCash = v.findViewById(R.id.ivSelectCash)
        etPromoCode = v.findViewById(R.id.etPromoCode)
        btnApplyPromo = v.findViewById(R.id.btnApplyPromo)
        tvSubTotal = v.findViewById(R.id.tvSubTotal)
        llVAT = v.findViewById(R.id.llVAT)
        llPromo = v.findViewById(R.id.llPromo)
        tvVatInfo = v.findViewById(R.id.tvVatInfo)
        tvVat = v.findViewById(R.id.tvVat)
        tvDeliveryCharges = v.findViewById(R.id.tvDeliveryCharges)
        llDeliveryCharges = v.findViewById(R.id.llDeliveryCharges)
        llCashOnDelivery = v.findViewById(R.id.llCashOnDelivery)
        llDiscount = v.findViewById(R.id.llDiscount)
        tvCashOnDeliveryCharges = v.findViewById(R.id.tvCashOnDeliveryCharges)
        tvTotal = v.findViewById(R.id.tvTotal)
        tvPromoDiscountHeading = v.findViewById(R.id.tvPromoDiscountHeading)
        tvSwitchToPickupDesc = v.findViewById(R.id.tvSwitchToPickupDesc)
        tvPromoStatus = v.findViewById(R.id.tvPromoStatus)
        tvDiscountAmount = v.findViewById(R.id.tvDiscountAmount)
        tvAddressTitle = v.findViewById(R.id.tvAddressTitle)
        tvDefault = v.findViewById(R.id.tvDefault)
        tvName = v.findViewById(R.id.tvName)
        tvPhone = v.findViewById(R.id.tvPhone)
        tvAddress = v.findViewById(R.id.tvAddress)
        tvAddressDetails = v.findViewById(R.id.tvAddressDetails)
        rvReviewItems = v.findViewById(R.id.rvReviewItems)
        btnSubmit = v.findViewById(R.id.btnSubmit)
        tvAmount = v.findViewById(R.id.tvAmount)
        cvEmergencyMsg = v.findViewById(R.id.cvEmergencyMsg)
        tvEmergencyMsg = v.findViewById(R.id.tvEmergencyMsg)

        val textViews = arrayOf(
            tvPromoStatus,
            tvPromoDiscountHeading
        )
        // Applies AppUtils' language-dependent gravity to the promo status label and the discount
        // heading.
        AppUtils.setTextViewGravity(*textViews)

        if (AppUtils.isArabic(mActivity)) {
            // In Arabic the promo code text is right-aligned.
            etPromoCode.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        }
        // The adapter starts with an empty list; populateData fills it once pickupStores is known.
        setPickupAdapter()
    }

    /**
     * The second lambda receives the index v of the tapped pickup store. It flips that store's
     * isPickupSelected, moves savePickupAmount by the store's deliveryCharges and recomputes the
     * totals. It then sets the matching cart detail's deliveryType, which getPlaceOrderObject
     * reads to send the store as a customer pickup.
     */
    private fun setPickupAdapter() {
        pickupShopsAdapter = PickupShopsAdapter(requireContext(), arrayListOf(),
            { },
            { v ->
                var pickupAmount = 0.0
                try {
                    // Charges that are missing or fail to parse leave pickupAmount at 0, so the
                    // toggle still flips but saves nothing.
                    pickupAmount = cartSummaryData?.pickupStores!![v].deliveryCharges.toDouble()
                } catch (e: Exception) {
                }
                cartSummaryData?.pickupStores!![v].isPickupSelected = !cartSummaryData?.pickupStores!![v].isPickupSelected

                // A pickup that would drop the total below zero is reverted and saves nothing
                if (cartSummaryData?.pickupStores!![v].isPickupSelected){
                    try {
                        // Example: with a total of 8 and a pickup charge of 10 the result is -2,
                        // so the dialog appears and the selection is undone.
                        if (totalAmount - pickupAmount < 0) {
                            showOkDialog(
                                getString(R.string.order_price_should_be_maximum_than_voucher_price),
                                false
                            )
                            cartSummaryData?.pickupStores!![v].isPickupSelected = false
                            // Zeroing the amount means the else branch below subtracts 0, so a
                            // rejected toggle leaves savePickupAmount unchanged.
                            pickupAmount = 0.0
                        }
                    } catch (e: Exception) {
                    }
                }

                var deliveryType = DeliveryType.DELIVERY.intValue

                if (cartSummaryData?.pickupStores!![v].isPickupSelected) {
                    savePickupAmount += pickupAmount
                    deliveryType = DeliveryType.CUSTOMER_PICK_UP.intValue
                } else {
                    // On a real unselect this removes the same amount that selecting this store
                    // added, provided its deliveryCharges did not change in between.
                    savePickupAmount -= pickupAmount
                    deliveryType = DeliveryType.DELIVERY.intValue
                }

                // Runs before the cart loop, so the totals update even when no cart detail has
                // this store's id.
                setOrderAmount()

                // Only the first cart detail with the same storeId is updated. The adapter is
                // refreshed only when such a match is found.
                for (i in cartSummaryData?.cartDetails!!.indices) {
                    if (cartSummaryData?.pickupStores!![v].storeId == cartSummaryData?.cartDetails!![i].cartStoreDetail.storeId) {
                        cartSummaryData?.cartDetails!![i].deliveryType = deliveryType
                        pickupShopsAdapter.updateAdapter(cartSummaryData?.pickupStores!!)
                        break
                    }
                }
            })

        rvCustomerPickupShops.layoutManager = LinearLayoutManager(requireContext())
        rvCustomerPickupShops.adapter = pickupShopsAdapter
    }

    override fun attachListeners() {
        // Clicks on submit, both payment cards and the apply button are all routed to onClick.
        btnSubmit.setOnClickListener(this)
        mcvCreditCard.setOnClickListener(this)
        mcvCash.setOnClickListener(this)
        btnApplyPromo.setOnClickListener(this)
        etPromoCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every text change simulates a click on the field. That click runs
                // setPromoEnable, which re-evaluates the apply button and the status label.
                etPromoCode.performClick()
            }
        })
        etPromoCode.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
        etPromoCode.setOnClickListener {
            setPromoEnable()
        }
        etPromoCode.setOnLongClickListener {
            // A long press is forwarded as a click, and the result of performClick becomes the
            // long-click result.
            etPromoCode.performClick()
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view == btnSubmit) {
            // The order is placed only from the confirmation dialog's positive button.
            showConfirmationDialog()
        } else if (view == mcvCreditCard) {
            setCardActive()
        } else if (view == mcvCash) {
            setCashActive()
        } else if (view == btnApplyPromo) {
            // The apply button works as a toggle. While a found voucher is held, a press removes
            // it; otherwise the field is validated and a promo request is sent.
            var isRemoved = true
            if (applyPromoData != null && applyPromoData!!.voucherFound) {
                setPromoView(false)
                isRemoved = false
            }
            if (isRemoved) {
                if (validatePromo()) {
                    callGetPromoValidity()
                }
            }
            AppUtils.hideSoftKeyboard(mActivity)
        }
    }

    /**
     * With cash on delivery and more than one store in the cart, the promo is dropped, the button
     * is disabled and a red notice is shown. In every other case the button is enabled, and the
     * status label stays visible only while a found voucher is held.
     */
    private fun setPromoEnable() {
        try {
            // Reading the uninitialised property before the summary arrives throws. The outer
            // catch then leaves every view as it was.
            if(cartSummaryData!= null) {
                if (isCOD) {
                    if (cartSummaryData.cartDetails.size > 1) {
                        tvPromoStatus.text = getString(R.string.promo_not_applicable_on_multi_shops)
                        tvPromoStatus.setTextColor(
                            ContextCompat.getColor(
                                mActivity,
                                R.color.red
                            )
                        )
                        tvPromoStatus.visibility = View.VISIBLE
                        btnApplyPromo.isEnabled = false
                        btnApplyPromo.alpha = 0.6f
                        btnApplyPromo.setText(getString(R.string.apply))
                        etPromoCode.isEnabled = true
                        etPromoCode.alpha = 1f
                        // Clearing the promo here means the next order is sent with promoId 0 and
                        // the totals fall back to the grand total.
                        applyPromoData = null
                        promoDiscount = 0.0
                        setOrderAmount()
                    } else {
                        btnApplyPromo.alpha = 1f
                        btnApplyPromo.isEnabled = true
                        tvPromoStatus.visibility = View.INVISIBLE
                        if (applyPromoData != null) {
                            if (applyPromoData!!.voucherFound) {
                                tvPromoStatus.visibility = View.VISIBLE
                            }
                        } else {
                            tvPromoStatus.text = ""
                        }
                    }
                } else {
                    btnApplyPromo.alpha = 1f
                    btnApplyPromo.isEnabled = true
                    tvPromoStatus.visibility = View.INVISIBLE
                    if (applyPromoData != null) {
                        if (applyPromoData!!.voucherFound) {
                            tvPromoStatus.visibility = View.VISIBLE
                        }
                    } else {
                        tvPromoStatus.text = ""
                    }
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Passing true locks the field and labels the button remove. Passing false empties and unlocks
     * the field, zeroes the discount and replaces applyPromoData with a new object. Either way the
     * totals are recomputed.
     */
    private fun setPromoView(isRemove: Boolean) {
        if(isRemove){
            btnApplyPromo.text = getString(R.string.remove)
            etPromoCode.isEnabled = false
            etPromoCode.alpha = 0.6f
        } else {
            btnApplyPromo.text = getString(R.string.apply)
            etPromoCode.isEnabled = true
            etPromoCode.alpha = 1f
            etPromoCode.setText("")
            tvPromoStatus.visibility = View.INVISIBLE
            // A new object rather than null. setPromoEnable therefore takes its voucherFound
            // branch instead of clearing the status text.
            applyPromoData = ApplyPromoData()
            promoDiscount = 0.0
        }
        setOrderAmount()
    }

    /**
     * Rejects only an empty field, showing the error on the field itself.
     */
    private fun validatePromo() : Boolean{
        var isValidate = true

        if(etPromoCode.text.toString().length < 1){
            etPromoCode.error = getString(R.string.enter_valid_promocode)
            isValidate = false
        }
        return isValidate
    }

    /**
     * Nothing is sent when mUserData is null. When a response with data arrives, the status label
     * gets its message in the current language. A found voucher stores the discount and remaining
     * amount and locks the field; otherwise the discount is zeroed. A null response or null data
     * leaves all state untouched.
     */
    private fun callGetPromoValidity() {

        if (mUserData != null) {
            if (apiController == null) {
                // Creates the controller only when there is none yet.
                apiController = ApiController(mActivity)
            }

            try {
                apiController.callApplyPromo(getPromoCodeObject(),
                    object : ApiController.OnPostExecution {
                        override fun onPostExecution(`object`: BaseResponseObject?) {
                            if (`object` != null) {
                                applyPromoData = (`object` as ApplyPromoResponse).data

                                if (applyPromoData != null) {
                                    val promoStatus = AppUtils.getRespectiveLanguageValueIfNotNull(mActivity,
                                        applyPromoData!!.promoMessageEn, applyPromoData!!.promoMessageAr)
                                    tvPromoStatus.text = promoStatus
                                    if (applyPromoData!!.voucherFound) {
                                        showSuccessToast(promoStatus)
                                        tvPromoStatus.visibility = View.VISIBLE
                                        tvPromoStatus.setTextColor(ContextCompat.getColor(mActivity,
                                                R.color.default_green_color))
                                        promoDiscount = applyPromoData!!.voucherPrice
                                        promoRemainingAmmont = applyPromoData!!.remainingAmount
                                        setPromoView(true)
                                    } else {
                                        showErrorToast(promoStatus)
                                        tvPromoStatus.visibility = View.VISIBLE
                                        tvPromoStatus.setTextColor(ContextCompat.getColor(mActivity,
                                                R.color.red))
                                        promoDiscount = 0.0
                                    }
                                    setOrderAmount()
                                }
                            }
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stores savePickupAmount in promoPickupAmount at request time, because the total sent here
     * already has that pickup saving taken off. setOrderAmount can then subtract only the pickup
     * changes made after this request.
     */
    private fun getPromoCodeObject() : ObjApplyPromo{
        val objApplyPromo = ObjApplyPromo()
        objApplyPromo.userId = mUserData.userID
        objApplyPromo.totalPrice = totalAmountWithoutPromo
        promoPickupAmount = savePickupAmount
        objApplyPromo.voucherName = etPromoCode.text.toString()
        return objApplyPromo
    }

    private fun showConfirmationDialog() {
        // A negative answer just closes the dialog and leaves the order unplaced.
        val dialog = MessageDialog(mActivity,
            getString(R.string.do_you_want_to_place_order))
        dialog.setListener(object : MessageDialog.OnMessageClickListener {
            override fun OnPositiveClick() {
                callOrderPlace()
            }

            override fun OnNegativeClick() {

            }
        })
        dialog.setImageLogoResource(R.drawable.ico_place_order)
        dialog.show(childFragmentManager, "MessageDialog")
    }

    /**
     * The payment mode always comes from the stored configuration, even for cash orders; only the
     * payment type id follows isCOD.
     */
    private fun callOrderPlace() {
        val placeOrderObj = PlaceOrder()
        placeOrderObj.userId = mUserData.userID
        placeOrderObj.paymentMode = getPaymentMode().intValue
        placeOrderObj.setPaymentTypeId(if(isCOD) paymentTypeCOD else paymentTypeCredit)
        callPlaceOrder(getPlaceOrderObject(placeOrderObj))
    }

    /**
     * Joins every item's name across all stores with " , ", each chosen by
     * AppUtils.getRespectiveLanguageValueIfNotNull. Example: items A then B give "A , B". The
     * result is the payment description sent to the PAYTABS flow.
     */
    private fun getProductNames() : String{
        var productName = ""
        for (cartDetail in cartSummaryData.cartDetails){
            for (orderSummaryDetail in cartDetail.orderSummaryDetail){
                productName = if (productName.isEmpty()){
                    getTextFromObject(AppUtils.getRespectiveLanguageValueIfNotNull(orderSummaryDetail.productNameEn,
                        orderSummaryDetail.productNameAr))
                } else {
                    productName + " , " + getTextFromObject(AppUtils.getRespectiveLanguageValueIfNotNull(orderSummaryDetail.productNameEn,
                        orderSummaryDetail.productNameAr))
                }
            }
        }
        return productName
    }

    /**
     * Sets the promo id, then posts the order. On success a cash order goes straight to step 3,
     * while a card order opens the payment flow with totalAmount and the returned order number. A
     * failed or null response shows a toast and keeps the user on this step.
     */
    private fun callPlaceOrder(placeOrderObj: PlaceOrderObject) {

        if(applyPromoData != null){
            // Uses the held promo id even after a removal, since removal leaves a new
            // ApplyPromoData instead of null.
            placeOrderObj.placeOrder.promoId = applyPromoData!!.promoId
        } else {
            placeOrderObj.placeOrder.promoId = 0
        }

        getJsonBody(placeOrderObj)
        try {
            apiController.callPlaceOrderV1(placeOrderObj, object : ApiController.OnPostExecution {
                override fun onPostExecution(`object`: BaseResponseObject?) {
                    if (`object` != null) {
                        if (`object`.isSuccess) {
                            placeOrderResponse = `object` as PlaceOrderResponse
                            if (isCOD) {
                                parentFragment.setStepView(3, placeOrderResponse, prodId, false)
                            } else {
                                try {
                                    // The payment flow is picked again from the stored
                                    // configuration at this point, not from the value sent with
                                    // the order.
                                    if (getPaymentMode().intValue == PaymentMode.PAYTABS.intValue) {
                                        goForPaymentP2(mActivity, LocalDataStore.getAppConfiguration().paytabsProfileID,
                                            LocalDataStore.getAppConfiguration().paytabsKey,
                                            LocalDataStore.getAppConfiguration().paytabsUser,
                                            placeOrderResponse!!.data,
                                            getString(R.string.make_a_payment),
                                            getProductNames(),
                                            totalAmount,
                                            cartSummaryData.deliveryAddress,
                                            AppUtils.isArabic(mActivity))
                                    } else {
                                        // The order id stays empty when the response carries no
                                        // data.
                                        var telrOrderId = ""
                                        if (placeOrderResponse != null) {
                                            if (placeOrderResponse!!.data != null) {
                                                telrOrderId = placeOrderResponse!!.data!!
                                            }
                                        }
                                        goForPaymentWithTelr("YOUR_TELR_STORE_ID", "merchant@store.example",
                                            "YOUR_TELR_AUTH_KEY", telrOrderId,
                                            mUserData, cartSummaryData.deliveryAddress,
                                            totalAmount)
                                    }
                                } catch (e: Exception) {
                                    // If launching either payment flow throws, the user sees a
                                    // configuration error and is taken to the failed-payment step
                                    // along with the order that was already placed.
                                    showErrorPaymentFailed(getString(R.string.paytab_configration_failed))
                                    gotoThirdFragmentWithPaymentUnsuccess(getString(R.string.credit_card_payment_failed))
                                }
                            }
                        } else {
                            showErrorToast(getServerMessage(`object`))
                        }
                    } else {
                        showErrorToast(getString(R.string.error_something_went_wrong))
                    }
                }
            })
        } catch (e: Exception) {
            // Handles only exceptions thrown while the request is being sent. It hides the
            // progress dialog and records the error in Crashlytics.
            showErrorToast(getString(R.string.error_something_went_wrong))
            apiController.hideProgressDialog()
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().log(e.toString())
            e.printStackTrace()
        }
    }

    private fun gotoThirdFragmentWithPaymentUnsuccess(failMsg: String) {
        // Hands the placed order and prodId to the parent together with the message, so the
        // failed-payment step still knows which order was created.
        parentFragment.gotoThirdFragmentWithPaymentUnsuccess(placeOrderResponse, prodId, failMsg)
    }

    /**
     * Adds an UpdatedCart entry only for stores set to customer pickup or stores with notes or a
     * schedule date; plain delivery stores with neither are left out. Example: three stores, one
     * pickup, one with notes and one plain, give two entries.
     */
    private fun getPlaceOrderObject(placeOrderObj: PlaceOrder): PlaceOrderObject {
        val userId = mUserData.userID
        val placeOrderObject = PlaceOrderObject()
        val updatedCartList: ArrayList<UpdatedCart> = ArrayList<UpdatedCart>()
        for (cartData in cartSummaryData.cartDetails) {
            val cartObj = UpdatedCart()
            var isAdd = false
            isAdd = if (cartData.deliveryType == DeliveryType.CUSTOMER_PICK_UP.intValue) {
                true
            } else {
                // Because && binds tighter than ||, this reads as "notes present" or "schedule
                // date present".
                cartData.cartStoreDetail.notes != null && !TextUtils.isEmpty(cartData.cartStoreDetail.notes) || cartData.cartStoreDetail.scheduleDate != null && !TextUtils.isEmpty(cartData.cartStoreDetail.scheduleDate)
            }
            if (!isAdd) {
                continue
            }
            cartObj.userId = userId
            cartObj.storeId = cartData.cartStoreDetail.storeId
            if (cartData.deliveryType == DeliveryType.CUSTOMER_PICK_UP.intValue) {
                cartObj.isCustomerPickup = true
            } else {
                cartObj.isCustomerPickup = false
            }
            cartObj.itemNotes = cartData.cartStoreDetail.notes
            cartObj.itemScheduleDate = cartData.cartStoreDetail.scheduleDate
            updatedCartList.add(cartObj)
        }
        placeOrderObject.updatedCart = updatedCartList
        placeOrderObject.placeOrder = placeOrderObj
        return placeOrderObject
    }


    /**
     * Refuses to switch to card when a promo discount is held and totalAmount minus the COD charge
     * is negative, showing a dialog instead. Example: a total of 3 with a COD charge of 5 gives -2
     * and is blocked. Otherwise it marks the card option selected, resets the cash option's look,
     * shows the promo row and recomputes the totals.
     */
    private fun setCardActive() {

        var codCharge = 0.0
        try {
            codCharge = cartSummaryData.codCharges.toDouble()
        } catch (e: Exception) {
        }
        var discountPrice = 0.0
        try {
            discountPrice = if (promoDiscount > 0) promoDiscount else 0.0
        } catch (e: Exception) {
        }
        var canCall = true
        try {
            if (totalAmount - codCharge < 0 && discountPrice > 0) {
                showOkDialog(
                    getString(R.string.order_price_should_be_maximum_than_voucher_price),
                    false
                )
                canCall = false
            }
        } catch (e: Exception) {
        }
        // Returns before isCOD changes, so the previous selection and totals stay as they were.
        if (!canCall) return

        isCOD = false
        mcvCreditCard.strokeColor =
            ContextCompat.getColor(requireContext(), R.color.colorSelected)
        mcvCreditCard.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorAddressSelected
            )
        )
        // Tints every compound drawable of the card label with the selected colour.
        for (drawable in tvCreditCard.compoundDrawables) {
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.colorDot),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
        tvCreditCard.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDot))
        tvCreditCardDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDot))
        ivSelectCreditCard.visibility = VISIBLE

        mcvCash.strokeColor = ContextCompat.getColor(requireContext(), R.color.divider)
        mcvCash.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        // In Arabic the cash icon goes in the right-hand drawable slot instead of the left.
        if (AppUtils.isArabic(requireContext())) {
            tvCash.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.cash_black_icon),
                null
            )
        } else {
            tvCash.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.cash_black_icon),
                null,
                null,
                null
            )
        }
        tvCash.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
        tvCashDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorStepInactive))
        ivSelectCash.visibility = GONE

        llPromo.visibility = VISIBLE
        // Runs after isCOD is cleared, so the multi-store cash restriction no longer blocks the
        // promo button.
        setPromoEnable()
        setOrderAmount()
    }

    /**
     * Always switches to cash, with no amount check. It restyles both options, drops any found
     * voucher, hides the promo row and recomputes the totals without a promo.
     */
    private fun setCashActive() {
        isCOD = true
        mcvCreditCard.strokeColor = ContextCompat.getColor(requireContext(), R.color.divider)
        mcvCreditCard.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorWhite
            )
        )
        for (drawable in tvCreditCard.compoundDrawables) {
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.colorBlack),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
        tvCreditCard.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
        tvCreditCardDesc.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorStepInactive
            )
        )
        ivSelectCreditCard.visibility = GONE

        mcvCash.strokeColor = ContextCompat.getColor(requireContext(), R.color.colorSelected)
        mcvCash.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorAddressSelected
            )
        )
        if (AppUtils.isArabic(requireContext())) {
            tvCash.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(requireContext(), R.drawable.cash_orange_icon),
                null
            )
        } else {
            tvCash.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), R.drawable.cash_orange_icon),
                null,
                null,
                null
            )
        }
        tvCash.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDot))
        tvCashDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorDot))
        ivSelectCash.visibility = VISIBLE

        if (applyPromoData != null) {
            if (applyPromoData!!.voucherFound) {
                // The simulated press goes through onClick to setPromoView(false), which zeroes
                // the discount before the totals are recomputed below.
                btnApplyPromo.performClick()
            }
        }

        llPromo.visibility = GONE
        setOrderAmount()

    }

    /**
     * Refreshes mUserData from LocalDataStore and asks for the summary. On a non-null response it
     * stores the summary, picks prodId, and only then asks for the app configuration. A null
     * response leaves the page hidden.
     */
    fun callGetCartSummary() {
        mUserData = LocalDataStore.getUserData()
        if (mUserData != null && mUserData.userID != null) {
            try {
                val userId = mUserData.userID
                apiController.callGetCartSummaryV1(userId, object : ApiController.OnPostExecution {
                    override fun onPostExecution(`object`: BaseResponseObject?) {
                        // The nullable cast lets a null response through to the check below.
                        val summaryResponse = `object` as CartSummaryPlaceOrderResponseV1?
                        if (summaryResponse != null) {
                            cartSummaryData = summaryResponse.data

                            if (cartSummaryData.cartDetails != null && cartSummaryData.cartDetails.size >= 1) {
                                if (cartSummaryData.cartDetails[0].orderSummaryDetail != null && cartSummaryData.cartDetails[0].orderSummaryDetail.size >= 1) {
                                    prodId = cartSummaryData.cartDetails[0].orderSummaryDetail[0].productId
                                }
                            }

                            // Chained here so that populateData can never run before
                            // cartSummaryData is set.
                            callGetAppConfiguration()
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Saves the configuration before calling populateData. The payment-option flags,
     * getPaymentMode and the emergency message all read it from LocalDataStore. A null response
     * leaves the page hidden.
     */
    private fun callGetAppConfiguration() {
        try {
            apiController.callGetAppConfigration(object : ApiController.OnPostExecution{
                override fun onPostExecution(`object`: BaseResponseObject?) {
                    if (`object` != null) {
                        val appConfigData = (`object` as AppConfigurationResponse).data
                        LocalDataStore.saveAppConfiguration(appConfigData)
                        populateData()
                        setEmergencyMsg()
                    }
                }
            }, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the page and fills in the pickup stores, the COD description, the totals, the address
     * and the items, then selects card by default. Configuration flags can afterwards hide one
     * payment option and select the other.
     */
    private fun populateData() {
        rlMain.visibility = VISIBLE
        if (cartSummaryData.pickupStores != null && cartSummaryData.pickupStores.size > 0) {
            llPickupShops.visibility = VISIBLE
            pickupShopsAdapter.updateAdapter(cartSummaryData.pickupStores)
            // The description text differs between a single pickup store and several.
            if (cartSummaryData.pickupStores.size > 1) {
                tvSwitchToPickupDesc.text = getString(R.string.switch_to_pickup_desc_multiple)
            } else {
                tvSwitchToPickupDesc.text = getString(R.string.switch_to_pickup_desc_single)
            }
        } else {
            llPickupShops.visibility = GONE
        }
        try {
            // If the COD charge cannot be parsed, the description keeps its layout text.
            tvCashDesc.text = String.format(getString(R.string.additional_charges_for_cod), AppUtils.getNumberTextWithAEDDefaultSize(cartSummaryData.codCharges.toDouble(), requireContext(), 2))
        } catch (e: Exception) {
        }
        setOrderAmount()
        setAddress()
        setReviewItems()
        setCardActive()

        try {
            val config = LocalDataStore.getAppConfiguration()
            // If both showPayment and showCOD are false, both options are hidden and card ends up
            // selected, because the COD check runs last.
            if (config.showPayment != null && !config.showPayment!!) {
                rlCC.visibility = GONE
                setCashActive()
            }
            if (config.showCOD != null && !config.showCOD!!) {
                rlCOD.visibility = GONE
                setCardActive()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Copies notes and schedule dates from the previous step onto every cart detail with the same
     * storeId. getPlaceOrderObject reads them back when deciding which UpdatedCart entries to
     * send. The review adapter gets empty callbacks.
     */
    private fun setReviewItems() {
        if (cartStoreDetails != null) {
            for (data in cartStoreDetails) {
                for (i in cartSummaryData.cartDetails.indices) {
                    if (cartSummaryData.cartDetails[i].cartStoreDetail.storeId == data.storeId) {
                        cartSummaryData.cartDetails[i].cartStoreDetail.notes = data.notes
                        cartSummaryData.cartDetails[i].cartStoreDetail.scheduleDate = data.scheduleDate
                    }
                }
            }
        }

        reviewAdapter = CartListingAdapter(requireContext(), fragmentManager, cartSummaryData.cartDetails, true, { _: Int ->
        },
            { _: CartDetail, _: OrderSummaryDetail, _: SubCartListingAdapter.UnitType ->
            })
        rvReviewItems.layoutManager = LinearLayoutManager(requireContext())
        rvReviewItems.adapter = reviewAdapter
    }

    private fun setAddress() {
        // active is checked for null first because the model holds it as a nullable Boolean.
        if (cartSummaryData.deliveryAddress.active != null && cartSummaryData.deliveryAddress.active) {
            tvDefault.visibility = VISIBLE
        } else {
            tvDefault.visibility = GONE
        }

        tvAddressTitle.text = if (cartSummaryData.deliveryAddress.addressType != null) cartSummaryData.deliveryAddress.addressType else ""

        tvPhone.text = cartSummaryData.deliveryAddress.contactNumber
        if (mUserData != null) {
            tvName.text = mUserData.firstName + " " + mUserData.lastName
        }

        // Apartment and building are shared by both languages. Area and city come from the English
        // fields, and in Arabic they are replaced by the Arabic ones.
        var address = cartSummaryData.deliveryAddress.aptNo + ", " + cartSummaryData.deliveryAddress.building + ", " +
            cartSummaryData.deliveryAddress.addrAreaNameEn + ", " + cartSummaryData.deliveryAddress.citName
        if (AppUtils.isArabic(context)) {
            address = cartSummaryData.deliveryAddress.aptNo + ", " + cartSummaryData.deliveryAddress.building + ", " +
                    cartSummaryData.deliveryAddress.addrAreaNameAr + ", " + cartSummaryData.deliveryAddress.citNameAr
        }
        tvAddress.text = address

        // The extra detail line is shown only when the address has non-empty detail text.
        if (!TextUtils.isEmpty(cartSummaryData.deliveryAddress.addressDetail)) {
            tvAddressDetails.text = cartSummaryData.deliveryAddress.addressDetail
            tvAddressDetails.visibility = VISIBLE
        } else {
            tvAddressDetails.visibility = GONE
        }
    }

    /**
     * Rebuilds totalAmount from zero: the base is promoRemainingAmmont while a discount is held
     * and grandTotal otherwise, COD charges are added only for cash, and pickup savings are
     * subtracted. Example: grandTotal 100 with 10 of pickup gives 90. If that 90 was sent for a
     * promo and 70 came back, another pickup of 5 makes savePickupAmount 15 and the total 70 - (15
     * - 10) = 65.
     */
    private fun setOrderAmount() {
        totalAmount = 0.0
        totalAmountWithoutPromo = 0.0
        try {
            if (promoDiscount > 0) {
                llDiscount.visibility = VISIBLE
                totalAmount = promoRemainingAmmont
            } else {
                llDiscount.visibility = GONE
                // If the summary is not there yet, the catch leaves the base at 0.
                totalAmount = cartSummaryData.totalSummary.grandTotal
            }
        } catch (e: Exception) {
        }


        var codCharges = 0.0
        try {
            // A COD charge that fails to parse counts as 0, so no COD row or amount appears.
            codCharges = cartSummaryData.codCharges.toDouble()
        } catch (e: Exception) {
        }

        var vat = 0.0
        try {
            vat = cartSummaryData.totalSummary.vat
        } catch (e: Exception) {
        }
        // The VAT row is shown only for a positive VAT; it is displayed but never added to
        // totalAmount here.
        if (vat > 0) {
            llVAT.visibility = VISIBLE
            tvVat.text = AppUtils.getNumberTextWithAED(vat, requireContext(), -1, -2)
        } else {
            llVAT.visibility = GONE
        }

        if (codCharges > 0 && isCOD) {
            llCashOnDelivery.visibility = VISIBLE
            tvCashOnDeliveryCharges.text = AppUtils.getNumberTextWithAED(codCharges, requireContext(), -1, -2)
            totalAmount += codCharges
        } else {
            llCashOnDelivery.visibility = GONE
        }

        // promoRemainingAmmont already has promoPickupAmount taken off, so with a promo only the
        // pickup changes made since the promo request are taken off here.
        totalAmount -= if (promoDiscount > 0) savePickupAmount - promoPickupAmount else savePickupAmount
        // Taken after every adjustment, so the next promo request sends the same amount the user
        // now sees.
        totalAmountWithoutPromo = totalAmount
        tvSubTotal.text = AppUtils.getNumberTextWithAED(cartSummaryData.totalSummary.subTotal, requireContext(), -2, -3)
        tvDiscountAmount.text = AppUtils.getNumberTextWithAED("- ", promoDiscount, mActivity, -2, -3)
        llDeliveryCharges.visibility = VISIBLE
        // The shown delivery charge is delCharges minus all pickup savings. Example: 25 with 10
        // saved shows 15; when there are no delivery charges it shows zero.
        if (cartSummaryData.totalSummary.delCharges > 0){
            tvDeliveryCharges.text = AppUtils.getNumberTextWithAED(cartSummaryData.totalSummary.delCharges - savePickupAmount, requireContext(), -2, -3)
        }
        else {
            tvDeliveryCharges.text = AppUtils.getNumberTextWithAED(0.0, requireContext(), -2, -3)
        }
        tvTotal.text = AppUtils.getNumberTextWithAED(totalAmount, requireContext(), -2, -3)
        tvAmount.text = AppUtils.getNumberTextWithAED(totalAmount, requireContext(), -2, -3)
    }

    private fun setEmergencyMsg() {
        try {
            // Shows the configured notice in the current language only while notify is true; any
            // failure reading the configuration hides it.
            if (LocalDataStore.getAppConfiguration().notify) {
                val notificationText = AppUtils.getRespectiveLanguageValueIfNotNull(mActivity,
                    LocalDataStore.getAppConfiguration().notificationTextEn,
                    LocalDataStore.getAppConfiguration().notificationTextAr)
                tvEmergencyMsg.text = notificationText
                cvEmergencyMsg.visibility = VISIBLE
            } else {
                cvEmergencyMsg.visibility = GONE
            }
        } catch (e: Exception) {
            cvEmergencyMsg.visibility = GONE
        }
    }

    /**
     * Any configured paymentMode other than PAYTABS's stringValue, including a null one, selects
     * TELR. An exception while reading the configuration falls back to PAYTABS.
     */
    fun getPaymentMode(): PaymentMode {
        var paymentMode: PaymentMode
        val appConfig = LocalDataStore.getAppConfiguration()
        paymentMode = PaymentMode.PAYTABS
        try {
            if (PaymentMode.PAYTABS.stringValue != appConfig.paymentMode) {
                paymentMode = PaymentMode.TELR
            } else {
                paymentMode = PaymentMode.PAYTABS
            }
        }catch (e : Exception){
            paymentMode = PaymentMode.PAYTABS
        }

        return paymentMode
    }

    /**
     * Handles results from both payment screens by request code. For PAYTABS_PAYMENT_REQUEST, an
     * OK result with one of the two accepted response codes is reported as paid. A different code
     * with pt_result uses that text as the failure message, and any other non-empty code gives the
     * generic card failure. A non-OK or empty result counts as a cancellation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PAYTABS_PAYMENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("pt_response_code")) {
                val responseCode = data.getStringExtra("pt_response_code")
                if (responseCode!!.isNotEmpty()) {
                    if (data.hasExtra("pt_response_code") &&
                        (data.getStringExtra("pt_response_code")
                            .equals("111", ignoreCase = true)
                                || data.getStringExtra("pt_response_code")
                            .equals("100", ignoreCase = true))
                    ) {
                        val placeOrderObj = PlaceOrder()
                        placeOrderObj.userId = mUserData.userID
                        // Relies on callPlaceOrder having stored the response before the payment
                        // screen was opened.
                        placeOrderObj.orderNumber = placeOrderResponse!!.data
                        placeOrderObj.setPaymentTypeId(paymentTypeCredit)
                        placeOrderObj.paymentMode = getPaymentMode().intValue
                        try {
                            if (data.hasExtra("pt_transaction_id")) {
                                placeOrderObj.transactionId =
                                    data.getStringExtra("pt_transaction_id")
                            }
                            if (data.hasExtra("pt_response_code")) {
                                placeOrderObj.responseCode = data.getStringExtra("pt_response_code")
                            }
                            if (data.hasExtra("pt_result")) {
                                placeOrderObj.lastdigits = data.getStringExtra("pt_result")
                            }
                            if (data.hasExtra("pt_result")) {
                                placeOrderObj.responseMessage = data.getStringExtra("pt_result")
                            }
                            if (data.hasExtra("pt_customer_email")) {
                                placeOrderObj.customerName =
                                    data.getStringExtra("pt_customer_email")
                            }
                            if (data.hasExtra("pt_currency_code")) {
                                placeOrderObj.transactionCurrency =
                                    data.getStringExtra("pt_currency_code")
                            }
                            if (data.hasExtra("pt_token")) {
                                placeOrderObj.token = data.getStringExtra("pt_token")
                            }
                            if (data.hasExtra("pt_customer_password")) {
                                placeOrderObj.customerPassword =
                                    data.getStringExtra("pt_customer_password")
                            }
                            if (data.hasExtra("pt_amount")) {
                                // Falls back to the computed totalAmount when the result carries
                                // no amount.
                                placeOrderObj.transactionAmount = data.getStringExtra("pt_amount")
                            } else {
                                placeOrderObj.transactionAmount = totalAmount.toString()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        callPaymentStatus(placeOrderObj)
                        // Returns so the cancellation handling at the end of this branch does not
                        // also run.
                        return

                    } else if (data.hasExtra("pt_result")) {
                        // The parent is told only when pt_result is non-null, while the error
                        // message is shown either way.
                        data.getStringExtra("pt_result")?.let {
                            gotoThirdFragmentWithPaymentUnsuccess(it)
                        }
                        showErrorPaymentFailed(data.getStringExtra("pt_result"))
                        return
                    }

                    gotoThirdFragmentWithPaymentUnsuccess(getString(R.string.credit_card_payment_failed))
                    showErrorPaymentFailed(getString(R.string.credit_card_payment_failed))
                    return
                }
            }
            gotoThirdFragmentWithPaymentUnsuccess(getString(R.string.you_have_canceled_the_payment))
        }

        else if (requestCode == TELR_PAYMENT_REQUEST) {
            // For TELR_PAYMENT_REQUEST the returned JSON is parsed with Gson into PaymentResponse,
            // and success is reported with its transaction reference. Missing data, an
            // unsuccessful payment and a parse error are all treated as a cancellation.
            if (data != null && data.hasExtra("paymentResponse") ) {
                try {
                    val paymentResponse = Gson().fromJson(data.getStringExtra("paymentResponse"), PaymentResponse::class.java)

                    if (paymentResponse.success) {
                        val placeOrderObj = PlaceOrder()
                        placeOrderObj.userId = mUserData.userID
                        placeOrderObj.orderNumber = placeOrderResponse!!.data
                        placeOrderObj.setPaymentTypeId(paymentTypeCredit)
                        placeOrderObj.paymentMode = PaymentMode.TELR.intValue
                        try {
                            val paymentResponseStr = Gson().toJson(paymentResponse.responseEntity
                            ).toString()
                            // The reference is read from body.auth.tranref of the re-serialised
                            // response entity. If that path is missing, the inner catch leaves
                            // transactionId unset and the status is still reported.
                            val body = JSONObject(paymentResponseStr).getJSONObject("body")
                            val auth = body.getJSONObject("auth")
                            placeOrderObj.transactionId = auth.getString("tranref")

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        callPaymentStatus(placeOrderObj)
                    } else {
                        gotoThirdFragmentWithPaymentUnsuccess(getString(R.string.you_have_canceled_the_payment))
                    }
                }
                catch (e: Exception) {
                    gotoThirdFragmentWithPaymentUnsuccess(getString(R.string.you_have_canceled_the_payment))
                }
            }
            else {
                gotoThirdFragmentWithPaymentUnsuccess(getString(R.string.you_have_canceled_the_payment))
            }
        }
    }

    override fun onError(error: PaymentSdkError) {
        // Set before reporting, so a later onPaymentCancel or failed onPaymentFinish does not
        // report a second failure. The SDK message is used when it is non-empty; otherwise the
        // generic card failure is shown.
        paymentCancelled = true
        error.msg?.let {
            if (it.isNotEmpty()) {
                gotoThirdFragmentWithPaymentUnsuccess(it)
                showErrorPaymentFailed(error.msg)
                return
            }
        }
        gotoThirdFragmentWithPaymentUnsuccess(getString(R.string.credit_card_payment_failed))
        showErrorPaymentFailed(getString(R.string.credit_card_payment_failed))
    }

    override fun onPaymentCancel() {
        // Reports the cancellation only once; onError also sets the flag, so its report is the
        // only one that appears.
        if(!paymentCancelled) {
            paymentCancelled = true
            gotoThirdFragmentWithPaymentUnsuccess(getString(R.string.you_have_canceled_the_payment))
        }
    }

    override fun onPaymentFinish(transactionDetails: PaymentSdkTransactionDetails) {
        var responseStatus = ""
        try {
            // A missing paymentResult leaves the status empty, which this check treats as not
            // paid.
            responseStatus = transactionDetails.paymentResult!!.responseStatus.toString()
        } catch (e: Exception) {
        }
        // Only the status "A", compared ignoring case, is reported as a payment.
        if (responseStatus.equals("A", ignoreCase = true)) {
            val placeOrderObj = PlaceOrder()
            placeOrderObj.userId = mUserData.userID
            placeOrderObj.orderNumber = placeOrderResponse!!.data
            placeOrderObj.setPaymentTypeId(paymentTypeCredit)
            placeOrderObj.paymentMode = getPaymentMode().intValue
            try {
                placeOrderObj.transactionId = transactionDetails.transactionReference
                placeOrderObj.responseCode = transactionDetails.payResponseReturn
                placeOrderObj.responseMessage = transactionDetails.payResponseReturn
                // Starts empty, so a failure reading the stored user still leaves a value to send.
                placeOrderObj.customerName = ""
                try {
                    placeOrderObj.customerName = LocalDataStore.getUserData().firstName + " " + LocalDataStore.getUserData().lastName
                } catch (e: Exception) {
                }
                placeOrderObj.transactionCurrency = transactionDetails.cartCurrency
                placeOrderObj.token = transactionDetails.token
                if (transactionDetails.cartAmount.isNullOrEmpty()) {
                    // Falls back to the computed totalAmount when the SDK reports no cart amount.
                    placeOrderObj.transactionAmount = totalAmount.toString()
                } else {
                    placeOrderObj.transactionAmount = transactionDetails.cartAmount
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            callPaymentStatus(placeOrderObj)
        } else {
            // Skipped when onError has already reported this payment.
            if (!paymentCancelled) {
                var msg = getString(R.string.you_have_canceled_the_payment)
                try {
                    msg = transactionDetails.payResponseReturn.toString()
                } catch (e: Exception) {
                }
                gotoThirdFragmentWithPaymentUnsuccess(msg)
            }
        }
    }

    /**
     * Sends the payment outcome for the placed order. On success the parent moves to step 3 with
     * !isCOD as the last flag, which is true here for card payments, while callPlaceOrder passes
     * false for cash orders. A failed or null response shows an OK dialog and keeps the user on
     * this step.
     */
    private fun callPaymentStatus(placeOrderObj: PlaceOrder) {
        getJsonBody(placeOrderObj)
        try {
            apiController.callPaymentStatus(placeOrderObj, object : ApiController.OnPostExecution {
                override fun onPostExecution(`object`: BaseResponseObject?) {
                    if (`object` != null) {
                        if (`object`.isSuccess) {
                            parentFragment.setStepView(3, placeOrderResponse, prodId, !isCOD)
                        } else {
                            showOkDialog(getServerMessage(`object`), false)
                        }
                    } else {
                        showOkDialog(getString(R.string.error_something_went_wrong), false)
                    }
                }
            })
        } catch (e: Exception) {
            // Runs only when sending throws; the progress dialog is hidden and the user stays on
            // this step.
            apiController.hideProgressDialog()
            e.printStackTrace()
        }
    }

}
