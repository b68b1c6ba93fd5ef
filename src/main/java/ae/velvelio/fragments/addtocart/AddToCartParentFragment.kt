/*
 * Runs a three-page flow (delivery address, payment and review, order placed) inside a pager that
 * cannot be swiped, and keeps the toolbar title and a row of three step indicators in line with
 * the page shown. getInstance stores the cart store list on the new instance. initializeControls
 * binds the views, copies that list and builds the pager, whose second page is created from the
 * list. Pages change only through setStepView or gotoThirdFragmentWithPaymentUnsuccess, which move
 * the pager and recolour the indicators.
 */
package ae.velvelio.fragments.addtocart

import ae.symeria.R
import ae.symeria.adapters.ViewPagerAdapter
import ae.symeria.base.ToolbarFragment
import ae.cyneNix.entities.CartListing.CartStoreDetail
import ae.cyneNix.entities.buyer.cartsummary.PlaceOrderResponse
import ae.cyneNix.utils.NonSwipeableViewPager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

class AddToCartParentFragment:ToolbarFragment() {

    lateinit var adapter: ViewPagerAdapter
    lateinit var ivStepOne:AppCompatImageView
    lateinit var tvStepOne:TextView
    lateinit var ivStepTwo:AppCompatImageView
    lateinit var tvStepTwo:TextView
    lateinit var ivStepThree:AppCompatImageView
    lateinit var tvStepThree:TextView
    lateinit var vpChildContainer: NonSwipeableViewPager
    lateinit var addToCartStepOneFragment:AddToCartStepOneFragment
    lateinit var addToCartStepThreeFragment:AddToCartStepThreeFragment
    /**
     * Lateinit copy of cartStoreDetails that is read when the step two page is built, so it must
     * be assigned before setUpNonSwipableViewPager runs.
     */
    lateinit var cartStoreDetail: java.util.ArrayList<CartStoreDetail>
    // Nullable so an existing instance is reused instead of being created again
    var addToCartStepTwoFragment:AddToCartStepTwoFragment?=null
    /**
     * Starts as an empty list, so if setCartDetails is never called, step two is built with no
     * stores rather than failing.
     */
    var cartStoreDetails = ArrayList<CartStoreDetail>()

    companion object{
        @JvmStatic
        fun getInstance(bundle: Bundle,cartStoreDetails:ArrayList<CartStoreDetail>): AddToCartParentFragment {
            val frag= AddToCartParentFragment()
            frag.setCartDetails(cartStoreDetails)
            frag.arguments=bundle
            return frag
        }
    }

    fun setCartDetails(cartStoreDetails: ArrayList<CartStoreDetail>) {
        this.cartStoreDetails=cartStoreDetails
    }

    override fun initializeControls(v: View?) {
        super.initializeControls(v)
        setBackButton()
        btnToolbarEnd.visibility=View.GONE
        ivStepOne=v!!.findViewById(R.id.ivStepOne)
        tvStepOne=v!!.findViewById(R.id.tvStepOne)
        ivStepTwo=v!!.findViewById(R.id.ivStepTwo)
        tvStepTwo=v!!.findViewById(R.id.tvStepTwo)
        ivStepThree=v!!.findViewById(R.id.ivStepThree)
        tvStepThree=v!!.findViewById(R.id.tvStepThree)
        vpChildContainer=v!!.findViewById(R.id.vpChildContainer)

        try {
            // Fills the lateinit cartStoreDetail before the pager set-up below reads it; without
            // this, that read would throw because the field was never initialized.
            cartStoreDetails?.let {
               cartStoreDetail=it
            }
        }catch (e:Exception){}

        setUpNonSwipableViewPager()


    }

    private fun setUpNonSwipableViewPager(){
        addToCartStepOneFragment=AddToCartStepOneFragment.getInstance(Bundle())
        // Step two is kept if it already exists, so it keeps the list it was first built with,
        // while steps one and three are created again on each set-up.
        if(addToCartStepTwoFragment==null) {
            addToCartStepTwoFragment =
                AddToCartStepTwoFragment.getInstance(Bundle(), cartStoreDetail)
        }
        addToCartStepThreeFragment=AddToCartStepThreeFragment.getInstance(Bundle())

        // The order of addFragment calls fixes the page indexes at 0, 1 and 2, which setStepView
        // reaches from its 1-based pos.
        adapter= ViewPagerAdapter(childFragmentManager)
        adapter.addFragment(addToCartStepOneFragment)
        adapter.addFragment(addToCartStepTwoFragment)
        adapter.addFragment(addToCartStepThreeFragment)

        vpChildContainer.adapter=adapter
        vpChildContainer.setOffscreenPageLimit(1)
        // Opens on step one; it passes no order response and an empty product id because step one
        // uses neither.
        setStepView(1,null,"",false)
    }

    /**
     * pos is 1-based: pos 2 moves the pager to index 1. The pager moves first, then the indicators
     * are painted. A step that is current uses colorDot and step_active, a finished step uses
     * colorNeavyBlue and step_completed, and a pending step uses colorStepInactive and
     * step_inactive. A pos outside 1 to 3 still moves the pager but changes no title or indicator.
     */
    fun setStepView(pos:Int,placeOrderResponse: PlaceOrderResponse?,prodId:String,isCreditCard:Boolean){
        vpChildContainer.setCurrentItem(pos-1,true)
        if(pos==1){
            mToolbarTitle.setText(getString(R.string.delivery_address))
            tvStepOne.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorDot))
            ivStepOne.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.step_active))
            tvStepTwo.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorStepInactive))
            ivStepTwo.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.step_inactive))
            tvStepThree.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorStepInactive))
            ivStepThree.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.step_inactive))
        }else if(pos==2){
            // The cart summary is requested each time step two is shown; the !! relies on
            // setUpNonSwipableViewPager having created this fragment.
            addToCartStepTwoFragment!!.callGetCartSummary()
            mToolbarTitle.setText(getString(R.string.payment_and_review))
            tvStepOne.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorNeavyBlue))
            ivStepOne.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.step_completed))
            tvStepTwo.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorDot))
            ivStepTwo.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.step_active))
            tvStepThree.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorStepInactive))
            ivStepThree.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.step_inactive))
        }else if(pos==3){
            mToolbarTitle.setText(getString(R.string.order_placed))
            tvStepOne.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorNeavyBlue))
            ivStepOne.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.step_completed))
            tvStepTwo.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorNeavyBlue))
            ivStepTwo.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.step_completed))
            tvStepThree.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorDot))
            ivStepThree.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.step_active))

            // Step three needs a non-null placeOrderResponse here, or the !! throws; prodId and
            // the card flag are passed on with it.
            addToCartStepThreeFragment.setPlaceOrderResponse(placeOrderResponse!!,prodId)
            addToCartStepThreeFragment.setIsCreditCard(isCreditCard)
        }
    }

    fun performBack(){
        // Hands the back action to the base class handling, so child pages can go back without
        // touching the toolbar.
        backButtonClicked()
    }

    /**
     * Paints the same indicator state as step three of setStepView, but passes the failure message
     * to the last page. Unlike setStepView, it updates that page before moving the pager to index
     * 2. placeOrderResponse must not be null.
     */
    fun gotoThirdFragmentWithPaymentUnsuccess(placeOrderResponse: PlaceOrderResponse?,prodId:String,failMsg:String){
        mToolbarTitle.setText(getString(R.string.order_placed))
        tvStepOne.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorNeavyBlue))
        ivStepOne.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.step_completed))
        tvStepTwo.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorNeavyBlue))
        ivStepTwo.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.step_completed))
        tvStepThree.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorDot))
        ivStepThree.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.step_active))
        addToCartStepThreeFragment.setPlaceOrderResponseWithPaymentUnsuccess(placeOrderResponse!!,prodId,failMsg)
        vpChildContainer.setCurrentItem(2,true)
    }

    override fun attachListeners() {

    }

    override fun initializationBundle(bundle: Bundle?) {

    }

    override fun OnToolbarEndButtonClickListener() {

    }

    override fun OnToolbarStartButtonClickListener() {

    }

    override fun setToolbarTitle(): Int {
        // This title is replaced by the delivery address title when set-up calls setStepView(1).
        return R.string.add_to_cart
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_add_to_cart_parent
    }
}
