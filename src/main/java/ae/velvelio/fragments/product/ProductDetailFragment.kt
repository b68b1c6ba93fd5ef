/*
 * Shows one product's detail screen for a buyer or a seller: it loads the product by id from the
 * server, then fills images, price, delivery options, variants, stock and discount views from it.
 * Control starts in initializeControls, which binds views and calls getProductDetails.
 * callGetRelatedProducts then fetches the product, stores it in mProductModel and runs
 * populateData, which builds the tabs, the quantity limits and the delivery-city lookup. Buyers
 * pick variants through dropdowns or the add-to-cart dialog, change a count held in etCount, and
 * submit through isValidate and callAddToCart; sellers instead get a menu to edit, restock or hide
 * the product. Several paths rewrite selectedVariantsEn/Ar, mQuantityAvail, minimumOrderQuantity
 * and selectedAddress, so the order of calls decides what the cart request carries.
 */
package ae.velvelio.fragments.product

import ae.symeria.R
import ae.symeria.adapters.BannerPagerAdapter
import ae.symeria.base.BaseActivity
import ae.symeria.base.ToolbarFragment
import ae.symeria.buyer.BuyerDashBoardActivity
import ae.symeria.dialogues.DropDownDialogFragment
import ae.symeria.dialogues.MenuOptionDialogFragment
import ae.symeria.dialogues.UpdateQuantityDialogue
import ae.symeria.entities.OrderType
import ae.symeria.fragments.product.AddNewProductFragment
import ae.symeria.fragments.product.discounts.DiscountType
import ae.symeria.fragments.producttabs.ProductReviewsChildFragment
import ae.symeria.util.AppUtils
import ae.symeria.util.LocalDataStore
import ae.symeria.util.ProductHandling
import ae.velvelio.adapters.VariantListSelectionAdapterNew
import ae.velvelio.dialogs.DialogAddToCartNew
import ae.velvelio.dialogs.ProductDeliverAddressDialog
import ae.cyneNix.communication.ApiController
import ae.cyneNix.constants.AppConstants
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.DropDownObject
import ae.cyneNix.entities.MenuOption
import ae.cyneNix.entities.address.BuyerAddressResponse
import ae.cyneNix.entities.address.DeliveryCityResponse
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail
import ae.cyneNix.entities.buyer.dashboard.BannerList
import ae.cyneNix.entities.cart.AddToCart
import ae.cyneNix.entities.productlist.ProductListModel
import ae.cyneNix.entities.productlist.StoreDeliveryDetail
import ae.cyneNix.entities.productlist.UpdateProductQuantity
import ae.cyneNix.entities.productlist.UpdateProductStatus
import ae.cyneNix.entities.relatedproduct.RelatedProductData
import ae.cyneNix.entities.relatedproduct.RelatedProductResponse
import ae.cyneNix.utils.CustomToast

import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.rd.PageIndicatorView

import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * The constructor flag isFromSellerSide switches between the buyer and seller layouts. Seller mode
 * hides the deliver-to, add-to-cart and favourite views and turns the toolbar end button into the
 * product option menu. The class implements the callbacks of the banner pager, variant list, tab
 * layout, add-to-cart dialog, menu dialog and quantity dialog, so each of them reports back here.
 */
class ProductDetailFragment(var isFromSellerSide: Boolean = false) : ToolbarFragment(), BannerPagerAdapter.OnBannerClick, VariantListSelectionAdapterNew.OnItemClick, TabLayout.OnTabSelectedListener, DialogAddToCartNew.OnAddToCartDialogClick, MenuOptionDialogFragment.OnMenuItemClickListener, UpdateQuantityDialogue.OnUpdateProductQuantity {

    private var mView: View? = null

    private var tvSeeDetails: TextView? = null
    private var btnChangeArea: Button? = null
    private var container: FrameLayout? = null

    private var nestedScrollView: NestedScrollView? = null
    private var cvFreeDelivery: CardView? = null
    private var viewPager: ViewPager? = null

    private var tabLayout: TabLayout? = null
    private var llDeliverToForBuyer: LinearLayout? = null
    private var llAddToCartForBuyer: LinearLayout? = null
    private var pageIndicatorView: PageIndicatorView? = null


    private var tvCategory: TextView? = null
    private var tvDeliveryNotAvail: TextView? = null
    private var tvTitle: TextView? = null
    private var tvShopInfo: TextView? = null
    private var tvAmount: TextView? = null
    private var tvArea: TextView? = null
    private var tvDiscountOff: TextView? = null
    private var tvEstimatedDeliveryTime: TextView? = null
    private var ratingBar: RatingBar? = null
    private var tvNoOfReviews: TextView? = null
    private var btnAddToCart: FrameLayout? = null
    private var tvAddToCart: TextView? = null
    private var etCount: EditText? = null
    private var tvAdd: ImageButton? = null
    private var tvMinus: ImageButton? = null
    private var tvMinQuantityInfo: TextView? = null
    private var cvProductStatus: CardView? = null
    private var cvStoreStatus: CardView? = null
    private var tvProductStatus: TextView? = null
    private var tvStoreStatus: TextView? = null
    private var cvOff: CardView? = null
    private var cvEstimatedDelivery: CardView? = null

    private var llShopDelivery: LinearLayout? = null

    private var llCustomerPickup: LinearLayout? = null
    private var cvFreeDeliveryAvailable: CardView? = null
    private var tvStockLeft: TextView? = null


    private var btnShare: ImageButton? = null
    private var toggleFav: ToggleButton? = null
    private var llNoItem: LinearLayout? = null
    private var llPager: LinearLayout? = null
    private var llSymeriaDelivery: LinearLayout? = null
    private var llMain: LinearLayout? = null


    private var variantListSelectionAdapter: VariantListSelectionAdapterNew? = null

    private var pagerAdapter: BannerPagerAdapter? = null


    /**
     * Product id read from the bundle. callGetRelatedProducts may overwrite it with the id from
     * orderSummaryDetail or mProductModel, and setDetailFragment only shows the detail child when
     * it is non-empty.
     */
    private var prodId: String = ""
    /**
     * Assigned only through setFromOtherActivityListner; because it is lateinit, reading it before
     * that call throws.
     */
    internal lateinit var fromOtherActivityClick: FromOtherActivityClick
    private var rvVariants: RecyclerView? = null

    /**
     * Banner images for the pager, replaced from AppUtils.getImagePath in populateData.
     * setImagePager matches a variant's image url against these entries to choose the page.
     */
    private var arrImages: ArrayList<BannerList>? = ArrayList()
    /**
     * Cities the store delivers to, refilled from product.storeDeliveryCharges. The area dialog
     * lists them, and setCity only selects a city found in this list.
     */
    private var arrStoreDelivery = ArrayList<StoreDeliveryDetail>()
    /**
     * Delivery city whose citID goes into the cart request. It starts as an empty object, may be
     * replaced from the bundle, and is then replaced by selectAddress.
     */
    private var selectedAddress = StoreDeliveryDetail()

    /**
     * Chosen option texts joined by commas in variant-list order, for example "Red,L".
     * isValidSelection rebuilds it from scratch, and setImagePager compares it with each inventory
     * entry's name.
     */
    internal var selectedVariantsEn: String = ""
    internal var selectedVariantsAr: String = ""

    /**
     * Product on screen. getInstance may set it before loading, and a successful load replaces it
     * with the first viewProductDetail entry of the response.
     */
    internal var mProductModel: ProductListModel? = null
    /**
     * Cart line being edited. In edit mode its product id, variant choices, price, quantity and
     * cartWhiFavID take precedence over the freshly loaded values.
     */
    private var orderSummaryDetail: OrderSummaryDetail? = null

    /**
     * Upper limit for the quantity controls. setQuantityAvail clamps negatives to 0 and raises the
     * limit to 999 when isStockAvailOnOrder is true.
     */
    private var mQuantityAvail = 999
    /**
     * Lowest allowed count. It is read from the product in populateData and enforced by the minus
     * button, the text watcher and isValidate.
     */
    private var minimumOrderQuantity = 1
    /**
     * True when reopening an existing cart line. It changes the button label, skips the server
     * city lookup, restores the cart line's choices, and sends the screen back after a successful
     * add.
     */
    internal var isEdit = false
    private var isFromProductDeepLink = false

    lateinit var relatedProductData: RelatedProductData


    /**
     * Binds every view, then applies the edit and seller modes, and only then starts loading.
     * getProductDetails comes last because it clears etCount and its response callback writes into
     * the views bound here.
     */
    override fun initializeControls(v: View) {
        super.initializeControls(v)
        mView = v
        llDeliverToForBuyer = v.findViewById(R.id.llDeliverToForBuyer)
        llAddToCartForBuyer = v.findViewById(R.id.llAddToCartForBuyer)

        setBackButton()

        // hideStartMenuButton lives in the companion object, so the value from the most recent
        // getInstance call applies to whichever instance reads it.
        if (hideStartMenuButton) {
            hideToolbarMenuBtn()
        }

        getCurrentLocation()
        btnToolbarEnd!!.visibility = View.GONE
        llMain = v.findViewById(R.id.llMain)

        cvProductStatus = v.findViewById(R.id.cvProductStatus)
        cvStoreStatus = v.findViewById(R.id.cvStoreStatus)

        tvProductStatus = v.findViewById(R.id.tvProductStatus)
        tvStoreStatus = v.findViewById(R.id.tvStoreStatus)
        cvOff = v.findViewById(R.id.cvOff)
        tvDiscountOff = v.findViewById(R.id.tvDiscountOff)
        // The main content stays hidden until populateData receives a product, so a failed load
        // leaves only the no-item layout visible.
        llMain!!.visibility = View.GONE
        rvVariants = v.findViewById(R.id.rvVariants)
        // A layout manager is attached only when the layout contains the variant list.
        if (rvVariants != null) {
            val layoutManager = LinearLayoutManager(activity)
            rvVariants!!.layoutManager = layoutManager
        }
        toggleFav = v.findViewById(R.id.toggleFav)
        btnShare = v.findViewById(R.id.btnShare)
        llNoItem = v.findViewById(R.id.llNoItem)
        llPager = v.findViewById(R.id.llPager)
        viewPager = v.findViewById(R.id.viewPager)
        pageIndicatorView = v.findViewById(R.id.pageIndicatorView)
        nestedScrollView = v.findViewById(R.id.nestedScrollView)

        tabLayout = v.findViewById(R.id.tabLayout)
        container = v.findViewById(R.id.container)

        tvSeeDetails = v.findViewById(R.id.tvSeeDetails)
        btnChangeArea = v.findViewById(R.id.btnChangeArea)
        tvArea = v.findViewById(R.id.tvArea)
        tvEstimatedDeliveryTime = v.findViewById(R.id.tvEstimatedDeliveryTime)
        cvFreeDelivery = v.findViewById(R.id.cvFreeDelivery)
        cvEstimatedDelivery = v.findViewById(R.id.cvEstimatedDelivery)
        llSymeriaDelivery = v.findViewById(R.id.llSymeriaDelivery)
        llShopDelivery = v.findViewById(R.id.llShopDelivery)
        llCustomerPickup = v.findViewById(R.id.llCustomerPickup)
        cvFreeDeliveryAvailable = v.findViewById(R.id.cvFreeDeliveryAvailable)
        tvCategory = v.findViewById(R.id.tvCategory)
        tvTitle = v.findViewById(R.id.tvTitle)
        tvDeliveryNotAvail = v.findViewById(R.id.tvDeliveryNotAvail)
        tvAmount = v.findViewById(R.id.tvAmount)
        ratingBar = v.findViewById(R.id.ratingBar)
        tvShopInfo = v.findViewById(R.id.tvShopInfo)
        tvNoOfReviews = v.findViewById(R.id.tvNoOfReviews)
        btnAddToCart = v.findViewById(R.id.btnAddToCart)
        tvAddToCart = v.findViewById(R.id.tvAddToCart)
        btnChangeArea = v.findViewById(R.id.btnChangeArea)
        etCount = v.findViewById(R.id.tvCount)
        tvAdd = v.findViewById(R.id.tvAdd)
        tvMinus = v.findViewById(R.id.tvMinus)
        tvMinQuantityInfo = v.findViewById(R.id.tvMinQuantityInfo)
        tvStockLeft = v.findViewById(R.id.tvStockLeft)

        // isEdit is already set here because getInstance calls setProductModel before the
        // fragment's views exist.
        if (isEdit) {
            tvAddToCart!!.text = getString(R.string.update_cart)
        }
        if (isFromSellerSide) {
            llDeliverToForBuyer!!.visibility = View.GONE
            llAddToCartForBuyer!!.visibility = View.GONE
            toggleFav!!.visibility = View.GONE
            setBtnToolbarEndDrawable(R.drawable.menu_dots_icon)
        }
        AppUtils.setTextViewGravity(tvArea)
        getProductDetails()

    }


    /**
     * Routes clicks from the views registered in attachListeners. If some variant has no choice
     * yet, add to cart first opens DialogAddToCartNew with the current count, and the dialog
     * answers through onAddToCartDialogClick. Only when every variant has a choice does isValidate
     * run before the server call.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        if (view == tvSeeDetails) {
            nestedScrollView!!.smoothScrollTo(0, tabLayout!!.top)
        } else if (view == btnChangeArea) {
            showAreaDialog()
        } else if (view == btnAddToCart) {

            if (allVariatsSelected().not()) {
                DialogAddToCartNew.getInstance(Bundle(), mProductModel!!, this, "", getCount())
                    .show(childFragmentManager, "DialogAdvanceFilter")
            } else if (isValidate()) {
                callAddToCart()
            }
        } else if (view == tvAdd) {
            // Plus is refused once the count reaches mQuantityAvail, unless isStockAvailOnOrder
            // lifts the cap. For example, with 3 in stock and a count of 3 the toast shows and the
            // count stays at 3.
            if (getCount() >= mQuantityAvail && !isStockAvailOnOrder()) {
                CustomToast.makeText(requireContext(), getString(R.string.err_add_to_cart_str), Toast.LENGTH_SHORT, 2).show()
            } else {
                etCount!!.setText((getCount() + 1).toString())
            }
        } else if (view == tvMinus) {
            // Minus never goes below minimumOrderQuantity. With a minimum of 2 and a count of 2,
            // the field is set back to 2 and a toast explains why.
            if (getCount() > minimumOrderQuantity) {
                etCount!!.setText((getCount() - 1).toString())
            } else {
                etCount!!.setText(minimumOrderQuantity.toString())
                CustomToast.makeText(requireContext(), getString(R.string.err_less_qty_add_to_cart_str), Toast.LENGTH_SHORT, 2).show()
            }
        }
    }


    /**
     * Silent form of isValidSelection. Calling it also rebuilds selectedVariantsEn/Ar as a side
     * effect.
     */
    private fun allVariatsSelected(): Boolean {
        return isValidSelection(false)
    }


    override fun OnToolbarStartButtonClickListener() {}
    /**
     * Seller mode opens the option menu; buyer mode asks the host to show the cart. The cast
     * throws if the host activity is not a BuyerDashBoardActivity.
     */
    override fun OnToolbarEndButtonClickListener() {
        if (isFromSellerSide) {
            optionMenu()
        } else {
            (mActivity as BuyerDashBoardActivity).showShoppingCartFragment()
        }

    }


    /**
     * Reads the preselected delivery city and the product id from the arguments. If the parcel
     * read throws, selectedAddress keeps its empty default; if the id is missing, prodId is left
     * unchanged.
     */
    override fun initializationBundle(bundle: Bundle) {
        try {
            bundle.getParcelable<StoreDeliveryDetail>(AppConstants.PrefConstants.STORE_DELIVERY_DETAIL)?.let {
                selectedAddress = it
            }
        } catch (e: Exception) {
        }
        if (bundle.getString(AppConstants.PrefConstants.PRODUCT_ID) != null) {
            prodId = bundle.getString(AppConstants.PrefConstants.PRODUCT_ID)!!
        }
    }


    /**
     * getInstance calls this before the fragment is shown, so these values are in place when
     * initializeControls and callGetRelatedProducts run.
     */
    fun setProductModel(model: ProductListModel?, orderSummaryDetail: OrderSummaryDetail?, isEDIT: Boolean) {
        mProductModel = model
        this.orderSummaryDetail = orderSummaryDetail
        isEdit = isEDIT
    }

    fun setFromOtherActivityListner(fromOtherActivityClick: FromOtherActivityClick) {
        this.fromOtherActivityClick = fromOtherActivityClick
    }


    /**
     * Sizes the layout to the full screen width and to the screen height minus 100 dp converted to
     * pixels. For example, if dpToPx returns 300 on a 2000 px tall screen, the height becomes 1700
     * px.
     */
    private fun adjustContainerHeight(lay: FrameLayout) {
        val params = lay.layoutParams
        val ht = AppUtils.getScreenHeight() - AppUtils.dpToPx(mActivity, 100)
        val wt = AppUtils.getScreenWidth()
        params.width = wt
        params.height = ht
        lay.layoutParams = params
    }


    /**
     * Puts the detail child into the container under the tabs; it needs a non-null mProductModel.
     * commitAllowingStateLoss lets this run from the network callback even after instance state
     * has been saved.
     */
    private fun setDetailFragment() {
        if (prodId.isNotEmpty()) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.container, ProductChildFragment1(mProductModel!!, isFromSellerSide), "ProductDetailChildFragment").commitAllowingStateLoss()
        }
    }

    /**
     * Both replace calls target the same container in one transaction, so the
     * ProductChildFragment2 instance is the one left showing after the commit.
     */
    private fun setReviewFragment() {
        val reviewChildFragment = ProductReviewsChildFragment(mProductModel)
        val childFragmentManager = childFragmentManager
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, reviewChildFragment, "ProductReviewsChildFragment")
        fragmentTransaction.replace(R.id.container, ProductChildFragment2(mProductModel), "ProductReviewsChildFragment")
        fragmentTransaction.commitAllowingStateLoss()
    }


    /**
     * Ignores which banner was tapped. It opens the full-screen viewer with every pager image in
     * order, each imageSrc wrapped in an OrderType.
     */
    override fun OnBannerItemClick(images: BannerList) {
        val ls = ArrayList<OrderType>()
        for (bannerList in arrImages!!) {
            ls.add(OrderType(bannerList.imageSrc))
        }
        showImagesFullScreen(ls)
    }

    override fun OnBannerButtonClick(banner: BannerList) {}

    /**
     * Called by the variant list adapter with the row position of the variant to choose.
     */
    override fun onDropDownClicked(position: Int) {
        displayVariantDropDown(position)
    }


    /*
     * Function to display specific variant dropdown
     */
    private fun displayVariantDropDown(position: Int) {
        // The variant position is passed as the dialog tag, in string form, so OnItemSelected can
        // parse it back to know which variant was answered.
        val dropDown = DropDownDialogFragment(activity, position.toString() + "")
        if (mProductModel != null) {
            mProductModel!!.variantListData!!.let {
                dropDown.setTitle(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, it.objVariantList[position].variantNameEn, it.objVariantList[position].variantNameAr))
                val arInventoryItemList = ArrayList<DropDownObject>()
                // Each variant's options arrive as one comma-separated string per language. Both
                // strings are split the same way and paired by index, so "S, M" gives entries 0
                // and 1, each trimmed.
                val arEnInventoryItemList = it.objVariantList[position].optionNameEn.trim { it <= ' ' }.split(",".toRegex()).toTypedArray()
                val arArInventoryItemList = it.objVariantList[position].optionNameAr.trim { it <= ' ' }.split(",".toRegex()).toTypedArray()
                for (i in arEnInventoryItemList.indices) {
                    // If the Arabic list is shorter, indexing it throws and the catch silently
                    // drops that option.
                    try {
                        val englist = arEnInventoryItemList[i].trim { it <= ' ' }
                        val arlist = arArInventoryItemList[i].trim { it <= ' ' }
                        // Options that are blank in the current language are skipped, but each
                        // kept entry's id is still its original index.
                        if (!TextUtils.isEmpty(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, englist, arlist))) {
                            arInventoryItemList.add(DropDownObject(i.toString() + "", arEnInventoryItemList[i].trim { it <= ' ' }.toString() + "",
                                arArInventoryItemList[i].trim { it <= ' ' }.toString() + ""))
                        }
                    } catch (exp: Exception) {
                    }
                }
                dropDown.setArrayList(arInventoryItemList)
            }
        }
        dropDown.setListener(this)
        dropDown.show(childFragmentManager, "DropDownDialogFragment")
    }

    /**
     * Stores the chosen option texts on the variant named by the tag. It then refreshes price,
     * stock and image through setImagePager and redraws the variant list.
     */
    override fun OnItemSelected(dropDownObject: DropDownObject, tag: String) {
        super.OnItemSelected(dropDownObject, tag)
        val position = tag.toInt()
        if (mProductModel != null) {
            mProductModel!!.variantListData!!.let {
                it.objVariantList[position].selectedTextEn = dropDownObject.nameEn
                it.objVariantList[position].selectedTextAr = dropDownObject.nameAr
                setImagePager()
            }
        }
        variantListSelectionAdapter!!.notifyDataSetChanged()
    }

    /**
     * Does nothing until every variant has a choice. isValidSelection rebuilds selectedVariantsEn,
     * which is matched case-insensitively against each inventory entry's variantDetailNameEn. The
     * first match sets the price, moves the pager to the image with the same url, or to page 0,
     * and resets the quantity limits. If no entry matches, an error toast shows.
     */
    private fun setImagePager() {

        /*set image pager*/
        if (isValidSelection(false)) {
            var isVarientFound = false
            mProductModel!!.variantListData!!.let {
                for (i in it.objVariantInventroyList.indices) {
                    if (selectedVariantsEn.trim { it <= ' ' }.equals(it.objVariantInventroyList[i].variantDetailNameEn.trim { it <= ' ' }, ignoreCase = true)) {
                        isVarientFound = true
                        val productInventoryQuantityInStock = it.objVariantInventroyList[i].quantity
                        val currentPrice = it.objVariantInventroyList[i].price
                        tvAmount!!.text = AppUtils.getNumberTextWithAED(currentPrice.toDouble(), requireActivity(), 5, 6)
                        if (arrImages != null) {
                            val varientImage = it.objVariantInventroyList[i].imageUrl
                            var isBreak = false
                            // An empty variant image url is never compared, so the pager falls
                            // back to page 0.
                            if (varientImage.isNotEmpty()) {
                                for (pos in arrImages!!.indices) {
                                    if (varientImage == arrImages!![pos].imageSrc || varientImage == arrImages!![pos].imageSrcAr) {
                                        viewPager!!.currentItem = pos
                                        isBreak = true
                                        break
                                    }
                                }
                            }
                            if (isBreak.not()) {
                                try {
                                    viewPager!!.currentItem = 0
                                } catch (e: Exception) {

                                }
                            }
                        }
                        // setQuantityAvail also resets etCount to the minimum order quantity, so
                        // changing variant discards the count typed so far.
                        setQuantityAvail(productInventoryQuantityInStock)
                        break
                    }
                }
            }
            if (isVarientFound.not()) {
                showErrorToast(getString(R.string.no_item_found))
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Position 0 is the detail tab and position 1 the reviews tab, matching the order in which
        // setTabLayout adds them.
        if (tab.position == 0) {
            setDetailFragment()
        }
        if (tab.position == 1) {
            setReviewFragment()
        }
    }


    override fun setToolbarTitle(): Int {
        return R.string.product_details
    }


    override fun getLayoutResourceId(): Int {
        return R.layout.product_details_fragment
    }

    override fun attachListeners() {
        tvSeeDetails!!.setOnClickListener(this)
        btnChangeArea!!.setOnClickListener(this)
        btnAddToCart!!.setOnClickListener(this)
        btnChangeArea?.setOnClickListener(this)
        tvAdd!!.setOnClickListener(this)
        tvMinus!!.setOnClickListener(this)
        btnShare!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Share does nothing until the product has loaded; a null shareUrl shares an empty
                // string.
                mProductModel?.let {
                    var mLink = ""
                    if (it.shareUrl != null)
                        mLink = "" + it.shareUrl

                    AppUtils()
                    AppUtils.shareText(mActivity, mLink)
                }
            }
        })
        toggleFav!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // When isGuestUserDialog returns true, the toggle is switched back off; otherwise
                // the new checked state is sent for the loaded product.
                if (isGuestUserDialog()) {
                    toggleFav!!.isChecked = false
                } else {
                    callAddToFavourite(mProductModel, toggleFav!!.isChecked)
                }
            }
        })

        etCount!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Any text that parses below the minimum, including an empty field (0), is replaced by
            // minimumOrderQuantity. The setText call triggers this watcher again, and that second
            // pass meets the minimum and stops.
            override fun afterTextChanged(s: Editable) {
                if (!isValidMinimumQuantitySelected()) {
                    etCount!!.setText("" + minimumOrderQuantity)
                }
            }
        })
    }

    /**
     * Resets the variant selection and the count before loading, so values from an earlier load do
     * not leak into the next request.
     */
    private fun getProductDetails() {
        selectedVariantsEn = ""
        selectedVariantsAr = ""
        etCount!!.text.clear()
        callGetRelatedProducts()
    }

    /**
     * Runs after each successful load. The minimum is read before setQuantityAvail so that etCount
     * is reset to the right value. setTabLayout adds two tabs on every call.
     */
    private fun populateData() {
        if (isFromSellerSide) {
            showToolbarBtnEnd()
        }
        setTabLayout()
        minimumOrderQuantity = mProductModel!!.minimumOrderQuantity
        // getQuantityAvail keeps the current mQuantityAvail (999 at start) when the inventory
        // quantity is null, and returns 0 if reading it throws.
        mQuantityAvail = getQuantityAvail(mProductModel!!)
        setQuantityAvail(mQuantityAvail)
        if (mProductModel != null) {
            llMain!!.visibility = View.VISIBLE
            populateData(mProductModel)
            disableProduct(mProductModel!!)
            try {
                if (mProductModel!!.shareUrl != null && mProductModel!!.shareUrl.length > 0) {
                    btnShare!!.visibility = View.VISIBLE
                } else {
                    btnShare!!.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }


    /**
     * Decides whether add to cart is enabled and shows the shop-status, out-of-stock and discount
     * badges. The button is disabled when the shop is closed and isAcceptableOrder is false, or
     * when ProductHandling reports the product out of stock under its minimum-quantity check. A
     * disabled button stays visible at 60% opacity.
     */
    private fun disableProduct(model: ProductListModel) {
        var isAddToCartAllowed = !(ProductHandling.isShopClose(model) && !isAcceptableOrder(model))
        val shopMessage = ProductHandling.getShopStatusText(model, mActivity)
        if (!shopMessage.isNullOrEmpty()) {
            tvStoreStatus!!.text = shopMessage
            cvStoreStatus!!.visibility = View.VISIBLE
        } else {
            cvStoreStatus!!.visibility = View.GONE
        }

        if (ProductHandling.isOutOfStockWithMinQtyCheck(model)) {
            isAddToCartAllowed = false
            tvProductStatus!!.text = getString(R.string.out_of_stock)
            cvProductStatus!!.visibility = View.VISIBLE
        } else {
            cvProductStatus!!.visibility = View.GONE
            btnAddToCart!!.visibility = View.VISIBLE
        }
        // When isDiscount is true but discountType is null, the discount badge's visibility is
        // left unchanged.
        if (ProductHandling.isDiscount(model)) {
            if (model.discountType != null) {
                val numberWithCustomFraction = AppUtils.getNumberWithCustomFraction(model.discountValue, 1)
                // Amount discounts show a currency-formatted value followed by the "off" text. Any
                // other type shows the value with one fraction digit and a percent sign.
                if (model.discountType != null && model.discountType == DiscountType.AMOUNT.intValue) {
                    tvDiscountOff!!.text = AppUtils.getNumberTextWithAEDDefaultSize(model.discountValue.toDouble(), mActivity, 2).toString() + " " + mActivity.getString(R.string.str_off)
                } else {
                    tvDiscountOff!!.text = numberWithCustomFraction + "% " + getString(R.string.str_off)
                }
                cvOff!!.visibility = View.VISIBLE
            }
        } else {
            cvOff!!.visibility = View.GONE
        }


        if (isAddToCartAllowed) {
            btnAddToCart!!.isEnabled = true
            btnAddToCart!!.alpha = 1f
        } else {
            btnAddToCart!!.isEnabled = false
            btnAddToCart!!.alpha = 0.6f
        }
        ProductHandling.showErrorMessage(tvShopInfo, mProductModel, mActivity, View.GONE)
    }

    /**
     * Shows the detail child first, then adds the two tabs. The listener is attached only after
     * the tabs are added, so selecting the first tab on add does not reach onTabSelected; that is
     * why setDetailFragment is called directly.
     */
    private fun setTabLayout() {
        setDetailFragment()
        (mActivity as BaseActivity?)!!.applyFontOnTabLayout(tabLayout)
        tabLayout!!.addTab(tabLayout!!.newTab().setText(getString(R.string.tab_detail)))
        tabLayout!!.addTab(tabLayout!!.newTab().setText(getString(R.string.tab_reviews)))
        tabLayout!!.addOnTabSelectedListener(this)
        AppUtils.applyTabsFont(requireContext(), tabLayout, true)
    }

    /**
     * Also writes mQuantityAvail as a side effect whenever invVarQty is non-null, before returning
     * it.
     */
    private fun getQuantityAvail(model: ProductListModel): Int {
        try {
            model.objProductInventoryVariantEntity!!.let {
                if (it.invVarQty != null) mQuantityAvail = model.objProductInventoryVariantEntity!!.invVarQty
            }
            return mQuantityAvail
        } catch (e: Exception) {
            return 0
        }
    }


    /**
     * Applies a new stock limit and refreshes the quantity views. Negative stock becomes 0, and
     * when isStockAvailOnOrder is true the limit becomes 999 whatever the stock. The count is
     * reset to the minimum.
     */
    fun setQuantityAvail(qty: Int) {
        var qty = qty
        mQuantityAvail = qty
        if (qty < 0) {
            qty = 0
        }
        mQuantityAvail = qty
        if (isStockAvailOnOrder()) {
            mQuantityAvail = 999
        }
        etCount!!.setText(minimumOrderQuantity.toString())

        // The low-stock line appears at 5 or fewer. For example, qty 3 shows "(3 left)", and qty
        // -2 was clamped above, so it shows 0.
        if (mQuantityAvail <= 5) {
            tvStockLeft!!.text = getString(R.string.availability) + " : " + getString(R.string.in_stock_) + "(" + mQuantityAvail + " " + getString(R.string.left) + ")"
            tvStockLeft!!.visibility = View.VISIBLE
        } else {
            tvStockLeft!!.visibility = View.GONE
        }

        // The minimum-quantity hint only appears when the minimum is above 1.
        if (minimumOrderQuantity > 1) {
            tvMinQuantityInfo!!.text = getString(R.string.minimum_order_quantity_for_order) + " " + minimumOrderQuantity
            tvMinQuantityInfo!!.visibility = View.VISIBLE
        } else {
            tvMinQuantityInfo!!.visibility = View.GONE
        }
    }

    /**
     * True only when productQuantity, trimmed, equals "2". In that case the cap is lifted in
     * setQuantityAvail, on the plus button and in isValidate. A null product or an exception gives
     * false.
     */
    private fun isStockAvailOnOrder(): Boolean {
        try {
            if (mProductModel != null) {
                return mProductModel!!.productQuantity.trim { it <= ' ' }.equals("2", ignoreCase = true)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Parses the count field. Empty or non-numeric text gives 0, which then fails the minimum and
     * required-quantity checks.
     */
    internal fun getCount(): Int {
        var count = 0

        try {
            count = etCount!!.text.toString().toInt()
        } catch (e: Exception) {
        }
        return count
    }

    /**
     * Clears selectedVariantsEn/Ar and rebuilds them by joining each variant's chosen texts with
     * commas. It stops at the first variant that lacks a choice in either language. For example,
     * with choices Red and L the result is "Red,L"; if the second choice is empty it returns
     * false, with the strings holding "Red,". Non-variant products, a null product and any
     * exception all return true.
     */
    private fun isValidSelection(showValidationMessage: Boolean): Boolean {
        selectedVariantsEn = ""
        selectedVariantsAr = ""
        if (mProductModel != null) {
            if (mProductModel!!.isVariant) {
                try {
                    for (i in mProductModel!!.variantListData!!.objVariantList.indices) {
                        if (!TextUtils.isEmpty(mProductModel!!.variantListData!!.objVariantList[i].selectedTextEn) &&
                                !TextUtils.isEmpty(mProductModel!!.variantListData!!.objVariantList[i].selectedTextAr)) {
                            selectedVariantsEn += mProductModel!!.variantListData!!.objVariantList[i].selectedTextEn
                            selectedVariantsAr += mProductModel!!.variantListData!!.objVariantList[i].selectedTextAr
                            if (i < mProductModel!!.variantListData!!.objVariantList.size - 1) {
                                selectedVariantsEn += ","
                                selectedVariantsAr += ","
                            }
                        } else {
                            // The message names the first variant that is missing a choice, in the
                            // current language, and is shown only when requested.
                            if (showValidationMessage) {
                                val message = String.format(requireActivity().resources.getString(R.string.select_value),
                                        AppUtils.getRespectiveLanguageValueIfNotNull(
                                                mProductModel!!.variantListData!!.objVariantList[i].variantNameEn,
                                                mProductModel!!.variantListData!!.objVariantList[i].variantNameAr))
                                showErrorToast(message)
                            }
                            return false
                        }
                    }
                } catch (exp: Exception) {
                }
            }
        }
        return true
    }

    private fun isValidMinimumQuantitySelected(): Boolean {
        return getCount() >= minimumOrderQuantity
    }

    /**
     * The dialog lists arrStoreDelivery with selectedAddress marked. Picking a city updates it and
     * hides the not-available notice, which isValidate checks first.
     */
    private fun showAreaDialog() {
        ProductDeliverAddressDialog(
            mActivity,
            arrStoreDelivery,
            selectedAddress
        ) { selectAddress(it); tvDeliveryNotAvail!!.visibility = View.INVISIBLE }
            .show(childFragmentManager, "ProductDeliverAddressDialog")
    }

    /**
     * The label shows the Arabic or the English city name, following the app language.
     */
    private fun selectAddress(it: StoreDeliveryDetail) {
        selectedAddress = it
        tvArea!!.text = if (AppUtils.isArabic(requireContext())) selectedAddress.citNameAr else selectedAddress.citName
    }

    /**
     * Checks run in order, and the first failure shows its own message. The order is: a city the
     * store does not deliver to, a missing variant choice, an empty count, a count above stock
     * unless the cap is lifted, a count below the minimum, and finally whether the product is from
     * the user's own store. For example, with stock 4, minimum 1 and count 6, the stock check
     * fails.
     */
    private fun isValidate(): Boolean {
        if (tvDeliveryNotAvail!!.visibility == View.VISIBLE) {
            showErrorToast(tvDeliveryNotAvail!!.text.toString())
            return false
        } else if (isValidSelection(true).not()) {
            //error message has been handled automatically
            return false
        } else if (etCount!!.length() <= 0 && getCount() <= 0) {
            showErrorToast(getString(R.string.please_enter_quantity))
            return false
        } else if (getCount() > mQuantityAvail && !isStockAvailOnOrder()) {
            showErrorToast(getString(R.string.err_add_to_cart_str))
            return false
        } else if (!isValidMinimumQuantitySelected()) {
            showErrorToast(getString(R.string.err_less_qty_add_to_cart_str))
            return false
        }else if(isSelfProductAdded()){
            return false
        }
        return true
    }

     /**
      * Compares the product's storeID with the stored user's. A match shows a dialog and blocks
      * the add. Any exception counts as "not own product".
      */
     private fun isSelfProductAdded(): Boolean {
        try {
            val model = LocalDataStore.getUserData()
            if (mProductModel!!.storeID == model.storeID) {
                try {
                    showOkDialog(getString(R.string.you_cannot_add_your_own_product_to_cart), false)
                } catch (e: Exception) {
                }
                return true
            }
        } catch (e: Exception) {

        }
        return false
    }

    /**
     * Sends the request built by getAddCart. On success in edit mode the screen goes back; a null
     * response shows a generic error.
     */
    private fun callAddToCart() {
        try {
            apiController.callAddToCartV1(getAddCart(), object : ApiController.OnPostExecution {
                override fun onPostExecution(baseResponse: BaseResponseObject?) {
                    if (baseResponse != null) {
                        if (baseResponse.isSuccess) {
                            showSuccessToast(getServerMessage(baseResponse))
                            if (isEdit) {
                                performBack()
                            }
                        } else {
                            showErrorToast(getServerMessage(baseResponse))
                        }
                    } else {
                        showErrorToast(getString(R.string.error_something_went_wrong))
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used for logged-in users when the server has no delivery city. A response of another type,
     * or one without data, leaves the area unchanged.
     */
    private fun callGetDefaultAddress() {
        val userData = mUserData
        if (userData != null && userData.userID != null) {
            try {
                apiController.callGetDefaultAddress(userData.userID, object : ApiController.OnPostExecution {
                    override fun onPostExecution(baseResponse: BaseResponseObject?) {
                        val response = baseResponse as? BuyerAddressResponse ?: return
                        if (response.data != null) {
                            setCity(response.data.cityNameEn, response.data.cityNameAr)
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Finds the city to preselect. Logged-in users are identified by userID and guests by the
     * device id from getMyUniqueId; seller mode and an empty id skip the call. When the server
     * returns no city, the fallback is selectedAddress and then Dubai. After that, logged-in users
     * fetch the default address and guests reverse-geocode the stored coordinates.
     */
    private fun callGetUserDeliveryCity() {
        val UserID = if (LocalDataStore.isLogin()) {
            mUserData?.let { if (it.userID != null) it.userID else "" } ?: ""
        } else {
            AppConstants.getMyUniqueId(requireContext())
        }

        if (UserID.isNotEmpty() && !isFromSellerSide) {
            try {
                apiController.callGetUserDeliveryCity(UserID, object : ApiController.OnPostExecution {
                    override fun onPostExecution(baseResponse: BaseResponseObject?) {
                        val response = baseResponse as? DeliveryCityResponse ?: return
                        if (response.data != null) {
                            setCity(response.data.nameEn, response.data.nameAr)
                        } else {
                            var cityNameEn = "Dubai"
                            var cityNameAr = "دبي"
                            try {
                                if (selectedAddress != null && selectedAddress.citName.isNotEmpty()) {
                                    try {
                                        cityNameEn = selectedAddress.citName
                                        cityNameAr = selectedAddress.citNameAr
                                    } catch (e: java.lang.Exception) {
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                            }
                            // setCity below still runs with the fallback name for logged-in users.
                            // callGetDefaultAddress can override it later, when its own response
                            // arrives.
                            if(LocalDataStore.isLogin())
                            {
                                callGetDefaultAddress()
                            }else{
                                try {
                                    // Asks for at most one result. An empty list, a null result or
                                    // any failure throws into the catch and leaves the fallback
                                    // names in place.
                                    val gcd = Geocoder(context, Locale.getDefault())
                                    val addresses: List<Address> = gcd.getFromLocation(
                                        AppConstants.LATLNG.LATITUTDE,
                                        AppConstants.LATLNG.LONGITUDE, 1
                                    )!!
                                    if (!TextUtils.isEmpty(addresses[0].locality)) {
                                        cityNameEn = addresses[0].locality
                                        try {
                                            cityNameAr = addresses[0].getLocality()
                                        } catch (e: java.lang.Exception) {
                                        }
                                    }
                                } catch (e: java.lang.Exception) {
                                }
                            }
                            setCity(cityNameEn, cityNameAr)
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Matches a city against arrStoreDelivery: the English names are compared with spaces removed
     * and case ignored, or an entry's Arabic name is compared with the given English name with
     * spaces removed. The first match becomes selectedAddress and hides the not-available notice.
     * With no match, only the name and the notice are shown, and the notice then blocks
     * isValidate. For example, "dubai " matches an entry named "Dubai".
     */
    private fun setCity(cityNameEn: String, cityNameAr: String) {
        // An empty English name makes both languages fall back to the fixed Dubai defaults.
        val citNameEnLocal = if(cityNameEn.isEmpty())"Dubai" else cityNameEn
        val citNameArSource = if(cityNameEn.isEmpty())"دبي" else cityNameAr
        // An Arabic value that reads "dubai" in Latin letters is swapped for the fixed Arabic
        // default.
        val citNameArLocal = if (citNameArSource.replace(" ", "").lowercase(Locale.getDefault()) == "dubai") "دبي" else citNameArSource
        var isAvail = false
        for (i in arrStoreDelivery) {
            if (i.citName.replace(" ", "").lowercase(Locale.getDefault()) == citNameEnLocal.replace(" ", "").lowercase(Locale.getDefault()) ||
                i.citNameAr.replace(" ", "") == citNameEnLocal.replace(" ", "")) {
                selectAddress(i)
                isAvail = true
                tvDeliveryNotAvail!!.visibility = View.INVISIBLE
                break
            }
        }
        if (!isAvail) {
            tvArea!!.text = AppUtils.getRespectiveLanguageValueIfNotNull(citNameEnLocal,citNameArLocal)
            tvDeliveryNotAvail!!.visibility = View.VISIBLE
        }
    }

    internal fun performBack() {
        backButtonClicked()
    }


    /**
     * Builds the cart request from the current state: the count from etCount, the user id or, for
     * guests, the device id, the joined variant strings, and the selected city id. cartWhiFavID is
     * "0" for a new add and the edited line's id in edit mode.
     */
    private fun getAddCart(): AddToCart {
        val cart = AddToCart()
        cart.cartQty = getCount()
        if (LocalDataStore.isLogin()) {
            cart.userId = mUserData!!.userID
        } else {
            cart.userId = AppConstants.getMyUniqueId(requireContext())
        }
        cart.productId = mProductModel!!.productID
        cart.storeId = mProductModel!!.storeID
        cart.variantNameEn = selectedVariantsEn
        cart.variantNameAr = selectedVariantsAr
        cart.cartWhiFavID = "0"
        cart.deliveryCityId = selectedAddress.citID
        if (isEdit && orderSummaryDetail != null) {
            cart.cartWhiFavID = orderSummaryDetail!!.cartWhiFavID
        }
        getJsonBody(cart)
        return cart
    }


    /**
     * Applies the choices returned by DialogAddToCartNew. setImagePager rebuilds
     * selectedVariantsEn/Ar from the variant list, replacing the strings assigned just above.
     * setImagePager and setQuantityAvail each reset the count to the minimum, so the dialog's
     * count is written again after the inventory match.
     */
    override fun onAddToCartDialogClick(count: String, variantEn: String, variantAr: String, buy_now: Boolean) {
        etCount!!.setText(count)
        selectedVariantsEn = variantEn
        selectedVariantsAr = variantAr
        setImagePager()
        if (mProductModel != null && isValidSelection(false)) {
            for (i in mProductModel!!.variantListData!!.objVariantInventroyList.indices) {
                if (selectedVariantsEn.trim { it <= ' ' }.equals(
                        mProductModel!!.variantListData?.objVariantInventroyList!![i].variantDetailNameEn.trim { it <= ' ' },
                        ignoreCase = true)
                ) {
                    val productInventoryQuantityInStock = mProductModel!!.variantListData?.objVariantInventroyList!![i].quantity
                    val currentPrice = mProductModel!!.variantListData!!.objVariantInventroyList[i].price
                    tvAmount!!.text = AppUtils.getNumberTextWithAED(currentPrice.toDouble(), requireActivity(), 5, 6)
                    setQuantityAvail(productInventoryQuantityInStock)
                    etCount!!.setText(count)
                    break
                }
            }
        }

        variantListSelectionAdapter!!.notifyDataSetChanged()
        // Buy now clicks the add button programmatically, which goes through onClick and
        // isValidate like a tap.
        if (buy_now) {
            btnAddToCart!!.performClick()
        }
    }


    override fun OnItemSelected(menuOption: MenuOption, position: Int) {
        // Menu ids: 1 edits, 2 updates quantity (offered only when productQuantity is "1"), and 3
        // toggles visibility.
        if (menuOption.getID() == 1) {
            editUpdateProduct(mProductModel)
        } else if (menuOption.getID() == 2) {
            updateProductQuantity()
        } else if (menuOption.getID() == 3) {
            hideProduct()
        }
    }

    /*
     * Function to call edit product
     */
    fun editUpdateProduct(productListModel: ProductListModel?) {
        val fragment = AddNewProductFragment.getInstance(
            Bundle().apply {
                putParcelable(AppConstants.PrefConstants.SELLER_PRODUCT, productListModel)
            },
            getString(com.hbb20.R.string.app_name), -1
        )
        (activity as BaseActivity?)!!.replaceFragment(fragment, false, false, true, ToolbarFragment.Tag)
    }

    /**
     * Update product quantity
     */
    private fun updateProductQuantity() {
        // Shown on the parent fragment manager; the result comes back through
        // OnUpdateProductQuantity.
        val updateProductDialog = UpdateQuantityDialogue(activity, mProductModel)
        updateProductDialog.setOnUpdateProductQuantity(this)
        updateProductDialog.show(parentFragmentManager, "UpdateStatusDialog")
    }

    /**
     * Hide/show product
     */
    private fun hideProduct() {
        val request = UpdateProductStatus()
        request.merchantId = mUserData!!.merchantID
        request.productId = mProductModel!!.productID
        request.setStatus(mProductModel!!.active != true)
        try {
            apiController.callUpdateProductStatus(request, object : ApiController.OnPostExecution {
                override fun onPostExecution(baseResponse: BaseResponseObject?) {
                    if (baseResponse != null) {
                        if (baseResponse.isSuccess) {
                            showSuccessToast(getServerMessage(baseResponse))
                            mProductModel!!.active = mProductModel!!.active != true
                        } else {
                            showErrorToast(getServerMessage(baseResponse))
                        }
                    } else {
                        showErrorToast(getString(R.string.error_something_went_wrong))
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On success, copies the new total and per-day quantities from the request strings, parsed
     * with toInt, into the local model.
     */
    override fun OnUpdateProductQuantity(request: UpdateProductQuantity) {
        try {
            apiController.callUpdateProductQuantity(request, object : ApiController.OnPostExecution {
                override fun onPostExecution(baseResponse: BaseResponseObject?) {
                    if (baseResponse != null) {
                        if (baseResponse.isSuccess) {
                            mProductModel!!.objProductInventoryVariantEntity!!.invVarQty = request.invVarQty.toInt()
                            mProductModel!!.objProductInventoryVariantEntity!!.invVarPerDayQty = request.invVarPerDayQty.toInt()
                            showSuccessToast(getServerMessage(baseResponse))
                        } else {
                            showErrorToast(getServerMessage(baseResponse))
                        }
                    } else {
                        showErrorToast(getString(R.string.error_something_went_wrong))
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds the seller menu. Edit is always listed, quantity only when productQuantity is "1",
     * and the third entry reads hide or show depending on whether active is true.
     */
    private fun optionMenu() {
        val menuOptionList = ArrayList<MenuOption?>()
        menuOptionList.add(MenuOption(getString(R.string.edit_product), 1))
        if (mProductModel!!.productQuantity != null && mProductModel!!.productQuantity.equals("1", ignoreCase = true)) {
            menuOptionList.add(MenuOption(getString(R.string.update_quantity), 2))
        }
        if (mProductModel!!.active == true) {
            menuOptionList.add(MenuOption(getString(R.string.hide_product), 3))
        } else {
            menuOptionList.add(MenuOption(getString(R.string.show_product), 3))
        }
        val refundDialog = MenuOptionDialogFragment(mActivity)
        refundDialog.setArrayList(menuOptionList)
        refundDialog.setListener(this)
        refundDialog.show(childFragmentManager, MenuOptionDialogFragment.TAG)
    }




    /**
     * Picks the id in priority order: the edited cart line, then the passed product, then the
     * bundle id, and stores it in prodId for setDetailFragment. The first viewProductDetail entry
     * is kept. An empty list, a failed or null response all show the no-item layout, and no id at
     * all shows an error dialog.
     */
    private fun callGetRelatedProducts() {
        val prodId = if (orderSummaryDetail != null && !TextUtils.isEmpty(orderSummaryDetail!!.productId)) {
            orderSummaryDetail!!.productId
        } else if (mProductModel != null) {
            mProductModel!!.productID
        } else if (!TextUtils.isEmpty(this.prodId)) {
            this.prodId
        } else {
            ""
        }
        this.prodId = prodId
        if (prodId.isNotEmpty()) {
            apiController.callGetProductByIdV1(prodId, isFromSellerSide, object : ApiController.OnPostExecution {
                override fun onPostExecution(baseResponse: BaseResponseObject?) {
                    val data = baseResponse as RelatedProductResponse?
                    if (data != null) {
                        if (data.isSuccess) {
                            if (data.data != null && data.data.viewProductDetail != null && data.data.viewProductDetail.size >= 1) {
                                mProductModel = data.data.viewProductDetail[0]
                                populateData()
                                llNoItem!!.visibility = View.GONE
                            } else {
                                llNoItem!!.visibility = View.VISIBLE
                            }
                        } else {
                            llNoItem!!.visibility = View.VISIBLE
                        }
                    } else {
                        llNoItem!!.visibility = View.VISIBLE
                    }
                }
            })
        } else {
            showOkDialog(getString(R.string.something_went_wrong), false)
        }
    }


    /**
     * Fills every view from one product. Delivery cities replace the contents of arrStoreDelivery before
     * the city is resolved, since setCity matches against that list. In edit mode on the buyer
     * side the city comes from the bundle's selectedAddress, falling back to Dubai if reading it
     * throws. Otherwise it is asked from the server.
     */
    private fun populateData(product: ProductListModel?) {
        if (product != null) {
            updateToolbarTitle(
                AppUtils.getRespectiveLanguageValueIfNotNull(product.nameEn, product.nameAr)
            )
            if (product.storeDeliveryCharges != null) {
                arrStoreDelivery.clear()
                arrStoreDelivery.addAll(product.storeDeliveryCharges)
                if (isEdit && !isFromSellerSide) {
                    try {
                        setCity(
                            selectedAddress.citName, selectedAddress.citNameAr
                        )
                    } catch (e: Exception) {
                        setCity("Dubai","دبي")
                    }
                }
            }
            if (!isEdit) {
                callGetUserDeliveryCity()
            }

            // The favourite toggle keeps its current state when the server sends no value.
            if (product.isFavourite != null) {
                toggleFav!!.isChecked = product.isFavourite
            }
            try {
                // Estimated delivery is shown only when both the start and end texts exist. Both
                // dates are bolded in black through HTML, and any failure hides the line.
                val deliveryStartDate =  AppUtils.getRespectiveLanguageValueIfNotNull(product.estimatedStartDate,product.estimatedStartDateAr)
                val deliveryEndDate =  AppUtils.getRespectiveLanguageValueIfNotNull(product.estimatedEndDate,product.estimatedEndDateAr)
                if (deliveryStartDate.isNotEmpty()) {
                    if (deliveryEndDate.isNotEmpty()) {
                        val deliverText =
                            getString(R.string.str_estimated_delivery) + "<br><font color=black><b>" + deliveryStartDate + "</b></font> " + getString(R.string.str_till) + " <font color=black><b>" + deliveryEndDate + "</b></font>"
                        tvEstimatedDeliveryTime!!.text =
                            HtmlCompat.fromHtml(deliverText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        tvEstimatedDeliveryTime!!.visibility = View.VISIBLE
                    } else {
                        tvEstimatedDeliveryTime!!.visibility = View.GONE
                    }
                } else {
                    tvEstimatedDeliveryTime!!.visibility = View.GONE
                }
            } catch (e: Exception) {
                tvEstimatedDeliveryTime!!.visibility = View.GONE
            }
            // Each delivery option uses == true, so a null flag hides its row.
            llSymeriaDelivery!!.visibility = if (product.isPersonalDelAvailable == true) View.VISIBLE else View.GONE
            llShopDelivery!!.visibility = if (product.isShopDelAvailable == true) View.VISIBLE else View.GONE
            llCustomerPickup!!.visibility = if (product.isAvailablePikup == true) View.VISIBLE else View.GONE
            if (product.storeFreeDelivery == true && !isFromSellerSide) {
                cvFreeDelivery!!.visibility = View.VISIBLE
                cvFreeDeliveryAvailable!!.visibility = View.VISIBLE
            } else {
                cvFreeDelivery!!.visibility = View.GONE
                cvFreeDeliveryAvailable!!.visibility = View.GONE
            }
            arrImages = AppUtils.getImagePath(product)
            // The page indicator row is hidden for a single image. With no images, the pager gets
            // no adapter.
            if (arrImages != null && arrImages!!.size > 0) {
                pagerAdapter = BannerPagerAdapter(activity, arrImages, this)
                viewPager!!.adapter = pagerAdapter
                pageIndicatorView!!.setViewPager(viewPager)
                if (arrImages!!.size == 1) {
                    llPager!!.visibility = View.GONE
                }
            }

            // Discounted products show actualPrice when present, otherwise price. When every
            // chosen field is null, the amount text is left untouched.
            if (product.isDiscount == true && product.actualPrice != null) {
                tvAmount!!.text = AppUtils.getNumberTextWithAED(
                    product.actualPrice.toDouble(),
                    mActivity, 5, 6
                )
            } else if (product.isDiscount == true && product.price != null) {
                tvAmount!!.text =
                    AppUtils.getNumberTextWithAED(product.price.toDouble(), mActivity, 5, 6)
            } else if (product.price != null) {
                tvAmount!!.text =
                    AppUtils.getNumberTextWithAED(product.price.toDouble(), mActivity, 5, 6)
            }
            // In Arabic, the English category name is used when the Arabic one is missing; in
            // English, no Arabic fallback is used.
            if (isArabic()) {
                if (product.mainCategoryIDNameAr != null) {
                    tvCategory!!.text = product.mainCategoryIDNameAr
                } else if (product.mainCategoryIDName != null) {
                    tvCategory?.text = (product.mainCategoryIDName)
                }
            } else {
                if (product.mainCategoryIDName != null) {
                    tvCategory!!.text = (product.mainCategoryIDName)
                }
            }
            if (product.productRating != null) {
                try {
                    // The rating goes through toString before toFloat, so non-numeric text throws
                    // into the catch, and then the review count is not shown either.
                    val rating = product.productRating.toString().toFloat()
                    ratingBar!!.rating = rating
                    if (product.reviewCount != null) {
                        tvNoOfReviews!!.text = "(" + product.reviewCount + ")"
                    }
                } catch (e: Exception) {

                }
            }
            try {
                // In edit mode, the cart line's variant strings, price and quantity replace the
                // product's. The nested loop writes each cart variant's choice onto every product
                // variant in turn, leaving the last cart variant's values on all of them.
                if (isEdit && orderSummaryDetail != null) {
                    selectedVariantsEn = orderSummaryDetail!!.variantNameEn
                    selectedVariantsAr = orderSummaryDetail!!.variantNameAr
                    for (vl in orderSummaryDetail!!.variantListData.objVariantList) {
                        for (i in product.variantListData.objVariantList.indices) {
                            product.variantListData.objVariantList[i].selectedTextAr = vl.selectedTextAr
                            product.variantListData.objVariantList[i].selectedTextEn = vl.selectedTextEn
                        }
                    }
                    tvAmount!!.text = AppUtils.getNumberTextWithAED(orderSummaryDetail!!.price.toDouble(), mActivity, 5, 6)
                    etCount!!.setText(orderSummaryDetail!!.cartQty.toString())
                }
                // The first adapter uses the product's own variant list. Outside edit mode
                // orderSummaryDetail is null, so the next !! on it throws into the catch and this
                // adapter is the one that stays.
                variantListSelectionAdapter =
                    VariantListSelectionAdapterNew(
                        mActivity,
                        product.variantListData.objVariantList, this
                    )
                rvVariants!!.adapter = variantListSelectionAdapter
                val arEnInventoryItemList = selectedVariantsEn.trim { it <= ' ' }.split(",".toRegex()).toTypedArray()
                val arArInventoryItemList = selectedVariantsAr.trim { it <= ' ' }.split(",".toRegex()).toTypedArray()
                // From here the product shares the cart line's variant list object, so choices
                // restored below show up in both.
                mProductModel!!.variantListData!!.objVariantList = orderSummaryDetail!!.variantListData!!.objVariantList
                // Choices are restored only when the split count equals the number of variants;
                // for example, "Red,L" restores exactly two.
                if (arEnInventoryItemList.size == orderSummaryDetail!!.variantListData!!.objVariantList.size) {
                    for (i in orderSummaryDetail!!.variantListData!!.objVariantList.indices) orderSummaryDetail!!.variantListData!!.objVariantList[i].selectedTextEn = arEnInventoryItemList[i]
                }
                if (arArInventoryItemList.size == orderSummaryDetail!!.variantListData!!.objVariantList.size) {
                    for (i in orderSummaryDetail!!.variantListData!!.objVariantList.indices) orderSummaryDetail!!.variantListData!!.objVariantList[i].selectedTextAr = arArInventoryItemList[i]
                }
                // mQuantityAvail takes the stock of the inventory entry whose English and Arabic
                // names both match, ignoring case. With no match, the earlier limit stays.
                for (i in orderSummaryDetail!!.variantListData.objVariantInventroyList.indices) {
                    if (selectedVariantsEn.trim { it <= ' ' }.equals(
                            orderSummaryDetail!!.variantListData.objVariantInventroyList[i].variantDetailNameEn.trim { it <= ' ' },
                            ignoreCase = true
                        ) && selectedVariantsAr.trim { it <= ' ' }.equals(
                            orderSummaryDetail!!.variantListData.objVariantInventroyList[i].variantDetailNameAr.trim { it <= ' ' },
                            ignoreCase = true
                        )
                    ) {
                        mQuantityAvail = orderSummaryDetail!!.variantListData.objVariantInventroyList[i].quantity
                        break
                    }
                }
                // Replaces the adapter so the list shows the cart line's variants with the
                // restored choices.
                variantListSelectionAdapter =
                    VariantListSelectionAdapterNew(mActivity, orderSummaryDetail!!.variantListData.objVariantList, this)
                rvVariants!!.adapter = variantListSelectionAdapter
            } catch (ex: Exception) {
            }
            // The title is set last and is outside the try, so it is filled even when variant
            // restoring fails.
            tvTitle!!.text = ProductHandling.getProductName(product, mActivity)
        }
    }

    fun setFromDeepLink(fromProductDeepLink: Boolean) {
        isFromProductDeepLink = fromProductDeepLink
    }

    companion object {

        /**
         * Shared by every instance, because it lives in the companion object.
         */
        var hideStartMenuButton = false

        /**
         * Creates the fragment in the given mode, sets the shared hide flag, attaches the bundle
         * that initializationBundle reads, and passes the model, the cart line and the edit flag.
         * A null bundle leaves the arguments null.
         */
        @JvmStatic
        fun getInstance(bundle: Bundle?, model: ProductListModel?,
                        orderSummaryDetail: OrderSummaryDetail?, isEdit: Boolean, hideBtnMenu: Boolean, isFromSeller: Boolean): ProductDetailFragment {
            val fragment = ProductDetailFragment(isFromSeller)
            hideStartMenuButton = hideBtnMenu
            fragment.arguments = bundle
            fragment.setProductModel(model, orderSummaryDetail, isEdit)
            return fragment
        }
    }
}
