/*
 * Shows the screen after an order is placed: either a congratulation message built from the user's
 * name and the order response, or a payment-failure state showing the failure text. It also shows
 * a horizontal list of related products fetched for a product id. Callers set it up through
 * setters, and order matters: setPlaceOrderResponse renders at once, so the views must already be
 * bound, while setPlaceOrderResponseFromOrderDetail only stores data for initializeControls to
 * render. Every exit clears the back stack, then opens the dashboard, my orders or a product
 * detail, depending on flags and the button pressed.
 */
package ae.velvelio.fragments.addtocart

import ae.symeria.R
import ae.symeria.base.NavigationDrawerActivity
import ae.symeria.base.ToolbarFragment
import ae.velvelio.adapters.HomeProductAdapter
import ae.cyneNix.communication.ApiController
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.buyer.cartsummary.PlaceOrderResponse
import ae.cyneNix.entities.productlist.ProductListModel
import ae.cyneNix.entities.relatedproduct.RelatedProductData
import ae.cyneNix.entities.relatedproduct.RelatedProductResponse
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wang.avi.AVLoadingIndicatorView

class AddToCartStepThreeFragment : ToolbarFragment(),HomeProductAdapter.OnItemClickListener {
    companion object{
        /**
         * Lives in the companion, so every instance shares it and it keeps its value across new
         * instances, since getInstance does not reset it.
         */
        var isCreditCard = false

        @JvmStatic
        fun getInstance(bundle: Bundle): AddToCartStepThreeFragment {
                // The bundle argument is not read; state arrives through the setters instead.
                return AddToCartStepThreeFragment()
            }
    }
    private lateinit var llSuccessDetail:LinearLayout
    private lateinit var tvDesc:TextView
    private lateinit var tvGreatChoice:TextView
    private lateinit var llSuccessMessages:LinearLayout
    private lateinit var llKindlyWait:LinearLayout
    private lateinit var tvTrackOrder:TextView
    private lateinit var btnContinueShopping:FrameLayout
    private lateinit var btnTrackOrder:FrameLayout
    private lateinit var rvYouMayLike:RecyclerView
    private lateinit var llYouMayLike:LinearLayout
    private lateinit var ivImage:ImageView

    /**
     * Starts as an empty response so populateData has an object to format even before a setter
     * runs.
     */
    private var placeOrderResponse:PlaceOrderResponse = PlaceOrderResponse()
    /**
     * Stays empty until a setter runs; with an empty id, callGetRelatedProducts hides the related
     * section without a request.
     */
    private var prodId = ""
    private lateinit var av: AVLoadingIndicatorView

    var isFromOrderDetail = false
    var isFromPayTo = false
    lateinit var relatedProductData: RelatedProductData
    var isPaymentFailed = false
    var failMsg = ""

     override fun initializationBundle(bundle: Bundle) {
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_add_to_cart_step_three
    }

     override fun initializeControls(v: View) {
        super.initializeControls(v)
        setBackButton()
        mToolbar.visibility = View.GONE
        btnToolbarStart.visibility = View.GONE
        btnToolbarEnd.visibility = View.GONE
         llSuccessDetail = v.findViewById(R.id.llSuccessDetail)
         tvDesc = v.findViewById(R.id.tvDesc)
         ivImage = v.findViewById(R.id.ivImage)
         tvGreatChoice = v.findViewById(R.id.tvGreatChoice)
         llSuccessMessages = v.findViewById(R.id.llSuccessMessages)
         llKindlyWait = v.findViewById(R.id.llKindlyWait)
         tvTrackOrder = v.findViewById(R.id.tvTrackOrder)
         btnContinueShopping = v.findViewById(R.id.btnContinueShopping)
         btnTrackOrder = v.findViewById(R.id.btnTrackOrder)
         rvYouMayLike = v.findViewById(R.id.rvYouMayLike)
         llYouMayLike = v.findViewById(R.id.llYouMayLike)
        av = v.findViewById(R.id.av)
         // Views exist only from here on, so data stored earlier by
         // setPlaceOrderResponseFromOrderDetail is rendered now, the toolbar is shown and the
         // heading is replaced.
         if (isFromOrderDetail){
             populateData()
             callGetRelatedProducts(prodId)
             mToolbar.visibility = View.VISIBLE
             tvGreatChoice.text = getString(R.string.order_placed_successfully)
         }
        try {
            // Picks up a credit-card flag set before the views were bound, when the setter could
            // not reach llKindlyWait.
            if (isCreditCard) {
                llKindlyWait.visibility = View.VISIBLE
            }
        } catch (e: java.lang.Exception) {
        }
    }

     override fun attachListeners() {
        btnContinueShopping.setOnClickListener(this)
        btnTrackOrder.setOnClickListener(this)
    }

     override fun OnToolbarStartButtonClickListener() {
    }

     override fun OnToolbarEndButtonClickListener() {
    }

    override fun backButtonClicked() {
        performBackOperation()
    }

    /**
     * Back goes to my orders when the screen was opened from the pay-to flow, otherwise to the
     * dashboard; the stack is cleared first in both cases.
     */
    fun performBackOperation(){
        clearBackStack()
        if(isFromPayTo){
            (mActivity as NavigationDrawerActivity).openMyOrdersFragment()
        }
        else{
            (mActivity as NavigationDrawerActivity).showDashBoardFragment()
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if(view == btnContinueShopping){
            clearBackStack()
            (mActivity as NavigationDrawerActivity).showDashBoardFragment()
        }
        else if(view == btnTrackOrder){
            clearBackStack()
            // A failed payment opens my orders with the argument 2, a success with the default
            // overload.
            if(isPaymentFailed){
                (mActivity as NavigationDrawerActivity).openMyOrdersFragment(2)
            }
            else {
                (mActivity as NavigationDrawerActivity).openMyOrdersFragment()
            }
        }
    }

     override fun setToolbarTitle(): Int {
          return R.string.order_placed
    }
    /**
     * Stores data only and sets isFromOrderDetail; call it before the view is created so
     * initializeControls sees the flag.
     */
    fun setPlaceOrderResponseFromOrderDetail(placeOrderResponse: PlaceOrderResponse,prodId:String) {
        this.placeOrderResponse = placeOrderResponse
        this.prodId = prodId
        isFromOrderDetail = true
    }
    /**
     * Renders immediately through populateData, which reads lateinit views, so call it only after
     * initializeControls has run.
     */
    fun setPlaceOrderResponse(placeOrderResponse: PlaceOrderResponse,prodId:String) {
        this.placeOrderResponse = placeOrderResponse
        this.prodId = prodId
        populateData()
        callGetRelatedProducts(prodId)
    }

    fun setPlaceOrderResponseWithPaymentUnsuccess(placeOrderResponse: PlaceOrderResponse,prodId: String,failMsg: String){
        // Must be set before delegating, so populateData takes the failure branch.
        isPaymentFailed = true
        this@AddToCartStepThreeFragment.failMsg = failMsg
        setPlaceOrderResponse(placeOrderResponse, prodId)
    }

    private fun populateData() {
        // The failure branch swaps in the error icon, hides the success messages and the track
        // button, and shows failMsg as the description.
        if(isPaymentFailed) {
            ivImage.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ico_error_credit)
            )
            llSuccessMessages.visibility = View.GONE
            tvGreatChoice.text = getString(R.string.payment_failed)
            tvDesc.text = failMsg
            tvTrackOrder.text = getString(R.string.pay_to)
            btnTrackOrder.visibility = View.GONE
        }
        else {
            // With no user data the name is empty, which leaves the space that the replace below
            // removes.
            val name = if (mUserData != null) {
                mUserData.firstName + " " + mUserData.lastName
            } else {
                ""
            }
            if (placeOrderResponse != null) {
                val msg =
                    String.format(getString(R.string.congratulations_order_placed), name,placeOrderResponse.data)
                // drop the space left before "!" when the name is empty
                val msgNew = msg.replace(" !", "!")
                tvDesc.text =  msgNew
            }
        }
    }

    fun setIsFromPayTo(isFromPayTo: Boolean) {
        this.isFromPayTo = isFromPayTo
    }

    override fun OnAddToCart(productListModel: ProductListModel?) {
    }

    override fun OnHeartClick(productListModel: ProductListModel?, isAdded: Boolean) {
    }

    /**
     * The back stack is cleared before the product detail opens; any exception, including a null
     * model, is swallowed.
     */
    override fun OnItemClick(productListModel: ProductListModel?) {
       try {
           clearBackStack()
           (mActivity as NavigationDrawerActivity).productDetailFragment(productListModel!!.productID,false)
       }
       catch (_:Exception){}
    }

    private var youMayLikeAdapter: HomeProductAdapter? = null

    /**
     * Asynchronous: the list is filled in the callback, which may run after the fragment has moved
     * on, hence the mActivity check.
     */
    private fun callGetRelatedProducts(prodID: String?) {
        if (!TextUtils.isEmpty(prodID)) {
            apiController.callGetRelatedProducts(
                prodID,
                true, false, object : ApiController.OnPostExecution {
                    override fun onPostExecution(result: BaseResponseObject?) {
                        // A missing activity, a null result, null data or an empty list all hide
                        // the related section instead of showing an empty row.
                        if (mActivity != null && result != null) {
                            // The cast assumes this call always returns a RelatedProductResponse;
                            // any other type throws here.
                            val resp = result as RelatedProductResponse
                            if (resp.data != null) {
                                relatedProductData = resp.data
                                // At least one item is needed; the adapter gets this fragment as
                                // its listener, so taps reach OnItemClick.
                                if (relatedProductData.youMayLike != null && relatedProductData.youMayLike.size>=1) {
                                    rvYouMayLike!!.layoutManager =
                                        LinearLayoutManager(mActivity,RecyclerView.HORIZONTAL,false)
                                    youMayLikeAdapter = HomeProductAdapter(
                                        activity,
                                        relatedProductData.youMayLike,
                                        this@AddToCartStepThreeFragment
                                    )
                                    rvYouMayLike!!.adapter = youMayLikeAdapter
                                } else {
                                    llYouMayLike!!.visibility = View.GONE
                                }
                            } else {
                                llYouMayLike!!.visibility = View.GONE
                            }
                        } else {
                            llYouMayLike!!.visibility = View.GONE
                        }
                        // The loader is hidden after every callback outcome, but not in the
                        // empty-id branch below, where no request is made.
                        av.visibility = View.GONE
                    }
                })
        } else {
            llYouMayLike!!.visibility = View.GONE
        }
    }

    fun setUpBackKey(){

    }
    /**
     * setUpBackKey currently does nothing, so resuming only runs the base behaviour.
     */
    override fun onResume() {
        super.onResume()
        setUpBackKey()
    }

    /**
     * Writes the shared companion flag. If the views are not bound yet, the lateinit access throws
     * and is ignored, and initializeControls shows the panel later.
     */
    fun setIsCreditCard(credit: Boolean) {
       isCreditCard = credit
        if (isCreditCard){
            try {
                llKindlyWait.visibility = View.VISIBLE
            }
            catch (_:java.lang.Exception){

            }
        }
    }
}
