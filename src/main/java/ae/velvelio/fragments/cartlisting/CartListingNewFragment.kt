/*
 * Shows the shopping cart screen. Setup hides the main layout and fetches the cart, using the
 * logged-in user's ID or a device-unique ID for guests. Each response replaces cartDetailData and
 * redraws counts, money totals and two lists, available and unavailable items, each with its own
 * adapter. Adapter callbacks open product detail or delete an item, and a delete triggers a full
 * refetch so the screen is rebuilt from the server's state. Checkout needs a non-empty cart, sends
 * guests to sign-in after setting an application-level flag, and blocks logged-in users while any
 * store is unavailable.
 */
package ae.velvelio.fragments.cartlisting

import ae.symeria.SymeriaApplication
import ae.symeria.R
import ae.symeria.base.NavigationDrawerActivity
import ae.symeria.base.ToolbarFragment
import ae.symeria.util.AppUtils
import ae.symeria.util.LocalDataStore
import ae.velvelio.activities.SignInActivityV1
import ae.velvelio.adapters.CartListingAdapter
import ae.velvelio.adapters.SubCartListingAdapter
import ae.velvelio.adapters.UnavailableCartListingAdapter
import ae.velvelio.dialogs.MessageDialogV1
import ae.cyneNix.constants.AppConstants
import ae.cyneNix.entities.CartListing.CartDetailData
import ae.cyneNix.entities.CartListing.CartSummaryResponseNew
import ae.cyneNix.entities.cart.RemoveCart
import ae.cyneNix.entities.cart.RemoveCartModel
import ae.cyneNix.entities.productlist.StoreDeliveryDetail
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CartListingNewFragment: ToolbarFragment() {

    /**
     * Total number of item rows across all stores, recomputed by populateData from the latest
     * response.
     */
    var cartCount = 0
    lateinit var rlMain: RelativeLayout
    lateinit var llEmpty: LinearLayout
    lateinit var llCartDetails: LinearLayout
    lateinit var tvCount:TextView
    lateinit var tvCountUnavail:TextView
    lateinit var tvllCartCount:TextView
    lateinit var tvCartAmount:TextView
    lateinit var recyclerView: RecyclerView
    lateinit var cartListingAdapter: CartListingAdapter
    lateinit var unavailCartListingAdapter: UnavailableCartListingAdapter
    lateinit var rvUnavailableItmes: RecyclerView
    lateinit var tvSubTotal:TextView
    lateinit var llVAT:LinearLayout
    lateinit var tvVatInfo:TextView
    lateinit var tvVat:TextView
    lateinit var tvDeliveryCharges:TextView
    lateinit var llDeliveryCharges:LinearLayout
    lateinit var llUnavailableItems:LinearLayout
    lateinit var tvTotal:TextView
    lateinit var tvArea:TextView
    lateinit var btnCheckOut: Button
    lateinit var btnContinueShopping: TextView
    /**
     * Starts as an empty instance so onClick and isValid can read it before the first response
     * arrives; each successful fetch replaces it whole.
     */
    var cartDetailData: CartDetailData = CartDetailData()

    override fun setToolbarTitle(): Int {
        return R.string.shopping_cart
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_cart_listing_new
    }

    override fun initializationBundle(bundle: Bundle?) {

    }

    /**
     * Views must be bound before callGetCartList runs, because its response callback writes
     * straight into them; rlMain stays hidden until data is rendered.
     */
    override fun initializeControls(v: View) {
        super.initializeControls(v)
        setBackButton()
        btnToolbarEnd.visibility = View.GONE

        rlMain = v.findViewById(R.id.rlMain)
        llEmpty = v.findViewById(R.id.llEmpty)
        llCartDetails = v.findViewById(R.id.llCartDetails)
        tvCount = v.findViewById(R.id.tvCount)
        tvCountUnavail = v.findViewById(R.id.tvCountUnavail)
        tvllCartCount = v.findViewById(R.id.tvllCartCount)
        tvCartAmount = v.findViewById(R.id.tvCartAmount)
        recyclerView = v.findViewById(R.id.recyclerView)
        rvUnavailableItmes = v.findViewById(R.id.rvUnavailableItems)
        tvSubTotal = v.findViewById(R.id.tvSubTotal)
        llVAT = v.findViewById(R.id.llVAT)
        tvVatInfo = v.findViewById(R.id.tvVatInfo)
        tvVat = v.findViewById(R.id.tvVat)
        tvDeliveryCharges = v.findViewById(R.id.tvDeliveryCharges)
        llDeliveryCharges = v.findViewById(R.id.llDeliveryCharges)
        llUnavailableItems = v.findViewById(R.id.llUnavailableItems)
        tvTotal = v.findViewById(R.id.tvTotal)
        tvArea = v.findViewById(R.id.tvArea)
        btnCheckOut = v.findViewById(R.id.btnCheckOut)
        btnContinueShopping = v.findViewById(R.id.btnContinueShopping)

        rlMain.visibility = View.GONE
        callGetCartList()
    }

    override fun attachListeners() {
        btnCheckOut.setOnClickListener(this)
        btnContinueShopping.setOnClickListener(this)
    }

    override fun OnToolbarStartButtonClickListener() {

    }

    override fun OnToolbarEndButtonClickListener() {

    }

    /**
     * Clears the checkout-from-guest flag whenever this screen is visible again, and reinstalls
     * the back-key handler because focus may have moved while away.
     */
    override fun onResume() {
        super.onResume()
        SymeriaApplication.getGotoPaymentOnLogin = false
        setUpBackKey()
    }

    /**
     * Makes the root view focusable so it receives key events, then routes BACK to the toolbar
     * back button. The click fires only on ACTION_UP, but true is returned for DOWN too, so both
     * halves of the key press are consumed. Any exception, such as a null view, is swallowed and
     * leaves the default back behaviour.
     */
    fun setUpBackKey() {
        try {
            view!!.isFocusableInTouchMode = true
            view!!.requestFocus()
            view!!.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        try {
                            if (event?.action == KeyEvent.ACTION_UP) {
                                btnToolbarBack.performClick()
                            }
                            return true
                        } catch (e: Exception) {
                        }
                    }
                    return false
                }
            })
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Order of checks: an empty available-items list shows a dialog with no title; guests go
        // to sign-in; only logged-in users reach store validation.
        if (v == btnCheckOut) {
            val cartDetail = cartDetailData.cartDetail
            if (cartDetail.isNullOrEmpty()){
                showDialog(getString(R.string.your_shopping_cart_isempty), "", R.drawable.ic_not_found_order_small)
            } else {
            if (!LocalDataStore.isLogin()){
                // Before opening sign-in, the flag and the adapter's extra store details are kept
                // on the application object, and the intent is marked as coming from checkout.
                SymeriaApplication.getGotoPaymentOnLogin = true
                SymeriaApplication.cartStoreDetails = cartListingAdapter.getExtraDetails()
                val intent = Intent(requireContext(), SignInActivityV1::class.java)
                intent.putExtra("INTENT_IS_FROM_CHECKOUT",true)
                startActivity(intent)
            } else {
                if (isValid(true)){
                    openAddToCartNewDetail(cartListingAdapter.getExtraDetails())
                }
            }
        }

        }
        else if (v == btnContinueShopping) {
            // The back stack is cleared before the dashboard is shown, so back from the dashboard
            // does not return to this cart.
            clearBackStack()
            (mActivity as NavigationDrawerActivity).showDashBoardFragment()
        }
    }

    /**
     * Stops at the first store whose shopAvailable is false and shows that store's message in the
     * current language. For example, with store A available and store B not, B's message appears
     * and false is returned. Any exception also returns false, which blocks checkout with no
     * dialog.
     */
    private fun isValid(showErrorMsg: Boolean): Boolean {
        try {
            for (cartDetail in cartDetailData.cartDetail) {
                if (!cartDetail.cartStoreDetail.shopAvailable) {
                    val msg = AppUtils.getRespectiveLanguageValueIfNotNull(cartDetail.cartStoreDetail.shopAvailMsgEN, cartDetail.cartStoreDetail.shopAvailMsgAr)
                    showDialog(msg, getString(R.string.failed), R.drawable.failure_v1)
                    return false
                }
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * Single-button dialog with an OK label; the second button is hidden, and callers may pass an
     * empty title.
     */
    private fun showDialog(msg: String, title:String, logo:Int) {
        val messageDialog = MessageDialogV1(mActivity,msg)
        messageDialog.setTitle(title)
        messageDialog.setImageLogoResource(logo)
        messageDialog.setButtonTitle(mActivity.getString(R.string.ok))
        messageDialog.setButtonsVisibilityGone(true,false)
        messageDialog.show(childFragmentManager, "TAG_")
    }

    /**
     * Picks the cart owner. A logged-in user with null mUserData gets the empty view and no
     * request is sent. A logged-in user whose userID is null is queried with an empty ID. A guest
     * is queried with the device-unique ID.
     */
    private fun callGetCartList() {
        try {
            var userId = ""
            if (LocalDataStore.isLogin()) {
                if (mUserData != null) {
                    if (mUserData.userID != null) {
                        userId = mUserData.userID
                    }
                } else {
                    showEmptyView()
                    return
                }
            } else {
                userId = AppConstants.getMyUniqueId(requireContext())
            }
            // A null response and a response with null data both end in the empty view, so
            // populateData only ever runs with non-null data.
            apiController.callGetCartListingNew(userId
            ) { response ->
                val cartSummaryResponse = response as CartSummaryResponseNew?
                if (cartSummaryResponse != null) {
                    if(cartSummaryResponse.data != null) {
                        cartDetailData = cartSummaryResponse.data
                        populateData()
                    }
                    else {
                        showEmptyView()
                    }
                }
                else {
                    showEmptyView()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Visibility rules: the details block shows only when there are available items, and the empty
     * view appears only when both lists are empty. For example, 0 available and 2 unavailable
     * items leaves rlMain visible, hides the details block and shows only the unavailable section.
     */
    private fun populateData() {
        if(cartDetailData != null) {
            if(cartDetailData.cartDetail.isNullOrEmpty()) {
                llCartDetails.visibility = View.GONE
            }else {
                llCartDetails.visibility = View.VISIBLE
            }
            if(cartDetailData.cartDetail.isNullOrEmpty()) {
                if(cartDetailData.unavailableCart.isNullOrEmpty()) {
                    showEmptyView()
                    return
                }
            }
            rlMain.visibility = View.VISIBLE

            try {
                // Area text comes from the first store's city. When there are no available items,
                // index 0 throws, and the catch keeps whatever text was there before.
                tvArea.text = AppUtils.getRespectiveLanguageValueIfNotNull(cartDetailData.cartDetail[0].cartStoreDetail.citynameEn, cartDetailData.cartDetail[0].cartStoreDetail.citynameAr)
            } catch (e: Exception) {

            }

            // Counts of exactly 1 or 0 use the singular string, because the test is greater than
            // 1. For example, stores holding 2, 1 and 4 rows give "7 items".
            cartCount = getItemsCount()
            tvCount.text = "$cartCount ${if(cartCount>1) getString(R.string.items) else getString(R.string.item)}"
            tvllCartCount.text = "$cartCount ${if(cartCount>1) getString(R.string.items_in_cart) else getString(R.string.item_in_cart)}"
            // Grand total fills both the cart amount and the total row; the trailing arguments go
            // unchanged to the formatter.
            tvCartAmount.text = AppUtils.getNumberTextWithAED(cartDetailData.totalSummary.grandTotal.toDouble(), requireContext(), -2, -3)
            tvSubTotal.text = AppUtils.getNumberTextWithAED(cartDetailData.totalSummary.subTotal.toDouble(), requireContext(), -2, -3)
            llDeliveryCharges.visibility = View.VISIBLE
            // Zero or negative delivery charges are shown as zero.
            if(cartDetailData.totalSummary.delCharges > 0) {
                tvDeliveryCharges.text = AppUtils.getNumberTextWithAED(cartDetailData.totalSummary.delCharges, requireContext(), -2, -3)
            } else {
                tvDeliveryCharges.text = AppUtils.getNumberTextWithAED(0.0, requireContext(), -2, -3)
            }
            tvTotal.text = AppUtils.getNumberTextWithAED(cartDetailData.totalSummary.grandTotal.toDouble(), requireContext(), -2, -3)

            // VAT defaults to 0 if reading it throws, and a zero or negative value hides the whole
            // VAT row.
            var vat: Double = 0.0
            try {
                vat = cartDetailData.totalSummary.vat
            } catch (e: Exception) {
            }
            if (vat > 0) {
                llVAT.visibility = View.VISIBLE
                tvVat.text = AppUtils.getNumberTextWithAED(vat, requireContext(), -1, -2)
            } else {
                llVAT.visibility = View.GONE
            }
            setCartListAdapter()
            // Hidden first; setUnavailCartListAdapter shows it again only when there are
            // unavailable items.
            llUnavailableItems.visibility = View.GONE
            setUnavailCartListAdapter()
        }
    }

    private fun setCartListAdapter() {
        // A new adapter is built on every render. The first callback is ignored. The second
        // receives an item and an action: VIEW opens product detail read-only, EDIT opens it in
        // edit mode prefilled with the item's city, and REMOVE deletes just that item.
        cartListingAdapter = CartListingAdapter(requireContext(),this.fragmentManager, cartDetailData.cartDetail, false, {
            it -> }, { it, it2, it3 ->
            if (it3 == SubCartListingAdapter.UnitType.VIEW) {
                openProductDetail(null,null, it2, false)
            } else if (it3 == SubCartListingAdapter.UnitType.EDIT) {
                val storeDelDetail = StoreDeliveryDetail()
                storeDelDetail.citID = it2.cityId
                storeDelDetail.citName = it2.citName
                storeDelDetail.citNameAr = it2.citNameAr
                openProductDetail(storeDelDetail,null, it2, true)
            } else if(it3 == SubCartListingAdapter.UnitType.REMOVE) {
                val arrDeleteCart = ArrayList<RemoveCart>()
                arrDeleteCart.add(RemoveCart(it2.cartWhiFavID))
                callDeleteCartItems(arrDeleteCart)
            }

        }
        )
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = cartListingAdapter
    }

    private fun setUnavailCartListAdapter() {
        if(!cartDetailData.unavailableCart.isNullOrEmpty()) {
            val unavailableCartCount = cartDetailData.unavailableCart.size
            tvCountUnavail.text = "$unavailableCartCount ${if (unavailableCartCount > 1) getString(R.string.items) else getString(R.string.item)}"

            llUnavailableItems.visibility = View.VISIBLE

            // For unavailable items only REMOVE does anything; VIEW and EDIT are accepted but have
            // no effect.
            unavailCartListingAdapter = UnavailableCartListingAdapter(requireContext(),cartDetailData.unavailableCart,{ orderSummaryDetail, unitType ->
                if(unitType == UnavailableCartListingAdapter.UnitType.VIEW) {

                } else if(unitType == UnavailableCartListingAdapter.UnitType.EDIT) {

                } else if(unitType == UnavailableCartListingAdapter.UnitType.REMOVE) {
                    val arrDeleteCart = ArrayList<RemoveCart>()
                    arrDeleteCart.add(RemoveCart(orderSummaryDetail.cartWhiFavID))
                    callDeleteCartItems(arrDeleteCart)
                }
            }
            )
            rvUnavailableItmes.layoutManager = LinearLayoutManager(requireContext())
            rvUnavailableItmes.adapter = unavailCartListingAdapter
        } else {
            llUnavailableItems.visibility = View.GONE
        }

    }

    /**
     * Wraps the items in a RemoveCartModel for the delete call. Whatever the response, the cart is
     * refetched, so the screen shows the server's state. An exception while sending the request is
     * printed, and no refetch happens.
     */
    private fun callDeleteCartItems(arrDeleteCart: ArrayList<RemoveCart>) {
        val removeCartModel = RemoveCartModel()
        removeCartModel.removeCart = arrDeleteCart
        try {

            apiController.callDeleteCartItem(removeCartModel) { response ->
                callGetCartList()
                arrDeleteCart.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sums the order rows of every store in the available list, so one store with three products
     * counts as 3.
     */
    private fun getItemsCount(): Int {
        var count = 0
        for (cartDetail in cartDetailData.cartDetail) {
            count += cartDetail.orderSummaryDetail.size
        }
        return count
    }

    /**
     * Hides rlMain, which contains the list views, shows the empty layout and hides the toolbar
     * end button.
     */
    private fun showEmptyView() {
        llEmpty.visibility = View.VISIBLE
        rlMain.visibility = View.GONE
        hideToolbarBtnEnd()
    }


    companion object {
        @JvmStatic
        fun getInstance(bundle: Bundle?) = CartListingNewFragment().apply { this.arguments = bundle }
    }
}
