/*
 * Shows the store behind a product on a product-detail tab: store name, an HTML description with a
 * read-more toggle, production time, stock status, business policy, rating and logo, plus two
 * horizontal product carousels for buyers. The product model and the seller-side flag come in
 * through the secondary constructor. initializeControls binds the views and tints the rating bar,
 * then calls populateData to fill them from the model. When the seller-side flag is false it also
 * starts two API requests, and their callbacks fill the carousels. attachListeners routes contact
 * and logo taps to onClick, and carousel card events come back through the adapter listener
 * methods at the end.
 */
package ae.velvelio.fragments.product

import ae.symeria.R
import ae.symeria.base.BaseFragment
import ae.symeria.base.NavigationDrawerActivity
import ae.symeria.util.SymeriaHtmlTextView
import ae.symeria.util.AppUtils
import ae.symeria.util.ProductHandling
import ae.velvelio.adapters.HomeProductAdapter
import ae.cyneNix.communication.ApiController
import ae.cyneNix.constants.AppConstants
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.productlist.ProductListModel
import ae.cyneNix.entities.relatedproduct.RelatedProductResponse
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.wang.avi.AVLoadingIndicatorView
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Implements the adapter's listener so that taps on cards in either carousel are handled by this
 * fragment, which passes itself to both adapters.
 */
class ProductChildFragment1() : BaseFragment(), HomeProductAdapter.OnItemClickListener {
    override fun getLayoutResourceId(): Int {
        return R.layout.product_child_fragment_1
    }

    override fun initializationBundle(bundle: Bundle) {
    }

    override fun initializeControls(v: View) {
        // Every step runs inside one try block whose catch does nothing, so a throw part-way
        // through skips all later binding and the network calls.
        try {

            tvShopDescription = v.findViewById(R.id.tvShopDescription)
            // The Arabic flag is applied only when the description view is present in the layout.
            tvShopDescription?.let {
                tvShopDescription?.setArabic(isArabic())
            }
            ivShopLogo = v.findViewById(R.id.ivShopLogo)
            tvShopName = v.findViewById(R.id.tvShopName)
            tvProductionTime = v.findViewById(R.id.tvProductionTime)
            tvStockLeft = v.findViewById(R.id.tvStockLeft)
            ratingBarShop =  v.findViewById(R.id.ratingBar)
            tvNoOfReviews = v.findViewById(R.id.tvNoOfReviews)
            tvContactShop = v.findViewById(R.id.tvContactShop)
            tvBusinesPolicy = v.findViewById(R.id.tvBusinesPolicy)

            ratingBarShop?.numStars = 5;
            // Layer 2 of the rating bar drawable holds the filled stars
            val stars = ratingBarShop?.progressDrawable as LayerDrawable
            // SRC_ATOP keeps the star shapes' alpha and recolours their pixels with colorDot, so
            // only the filled stars take the accent colour.
            stars.getDrawable(2).setColorFilter(
                ContextCompat.getColor(mActivity, R.color.colorDot),
                PorterDuff.Mode.SRC_ATOP
            )

            btnReadMore = v.findViewById(R.id.btnReadMore)
            ivReadMore = v.findViewById(R.id.ivReadMore)

            // The click passes the same description view, arrow, button and limit of 8 that
            // populateData passes to disableReadMore.
            btnReadMore?.setOnClickListener {
                readMoreClicked(
                    tvShopDescription as HtmlTextView?,
                    ivReadMore,
                    btnReadMore,
                    8
                )
            }

            llBuyerView = v.findViewById(R.id.llBuyerView)
            llMoreItems = v.findViewById(R.id.llMoreItems)
            llYouMayLike = v.findViewById(R.id.llYouMayLike)
            rvShopProducts = v.findViewById(R.id.rvShopProducts)
            rvYouMayLike = v.findViewById(R.id.rvYouMayLike)
            avMore = v.findViewById(R.id.avMore)
            avYouMay = v.findViewById(R.id.avYouMay)

            // In the seller-side case the whole buyer section is hidden, and no carousel request
            // is made.
            if (isFromSellerSide) {
                llBuyerView!!.visibility = View.GONE
            }

            if (mProductListModel != null) {
                if (mProductListModel != null){
                    try {
                        // populateData has its own empty catch so that a failure while filling the
                        // views still lets productId be set and the requests start.
                        populateData()
                    } catch (e: Exception) {

                    }

                    // productId must be set before either request, because both send it as the
                    // product key.
                    productId = mProductListModel!!.productID!!

                    if (!isFromSellerSide) {
                        callGetMoreFromShop()
                        callGetYouMayLike()
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Stays empty until initializeControls copies the model's productID into it.
     */
    var productId = ""
    /**
     * lateinit: both spinners are assigned in initializeControls, and touching them in a callback
     * before that would throw.
     */
    private lateinit var avMore: AVLoadingIndicatorView
    private lateinit var avYouMay: AVLoadingIndicatorView

    /**
     * Shows the spinner, then asks the API for other items from the same store. The callback hides
     * the spinner and shows the section only for a successful response whose moreFromShop list has
     * more than one entry. For example, 0 or 1 items hide it, and 3 items show it with a new
     * adapter.
     */
    private fun callGetMoreFromShop() {

        avMore.visibility = View.VISIBLE

        apiController.callGetMoreFromShop(
            productId,
            false,
            object : ApiController.OnPostExecution {
                override fun onPostExecution(baseResponse: BaseResponseObject?) {
                    // The base response is cast to RelatedProductResponse; a null body stays null
                    // and takes the outermost else branch.
                    val response = baseResponse as RelatedProductResponse?
                    avMore.visibility = View.GONE
                    if (response != null) {
                        if (response.isSuccess) {
                            if (response.data != null) {
                                if (response.data!!.moreFromShop != null) {
                                    // The outer check admits size 1 and the inner one rejects it,
                                    // so a single related item leaves the section hidden.
                                    if (response.data!!.moreFromShop!!.size >= 1) {
                                        if (response.data!!.moreFromShop!!.size > 1) {
                                            llMoreItems!!.visibility = View.VISIBLE
                                            // Orientation 0 is RecyclerView.HORIZONTAL, which
                                            // gives a side-scrolling row.
                                            rvShopProducts!!.layoutManager =
                                                LinearLayoutManager(mActivity, 0, false)

                                            // Each successful response replaces the adapter and
                                            // its list, and passes this fragment as the click
                                            // listener.
                                            mAdapter =
                                                HomeProductAdapter(
                                                    activity,
                                                    response.data!!.moreFromShop!!,
                                                    this@ProductChildFragment1
                                                )
                                            rvShopProducts!!.adapter = mAdapter
                                        } else {
                                            llMoreItems!!.visibility = View.GONE
                                        }
                                    } else {
                                        llMoreItems!!.visibility = View.GONE
                                    }
                                } else {
                                    llMoreItems!!.visibility = View.GONE
                                }
                            } else {
                                llMoreItems!!.visibility = View.GONE
                            }
                        } else {
                            llMoreItems!!.visibility = View.GONE
                        }
                    } else {
                        llMoreItems!!.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Holds the adapter for the store carousel between responses; it is null until the first
     * successful one.
     */
    private var mAdapter: HomeProductAdapter? = null

    private var youMayLikeAdapter: HomeProductAdapter? = null

    /**
     * Works like callGetMoreFromShop, but calls callGetRelatedProducts and reads the youMayLike
     * list into the second carousel. It uses the same rule that more than one item is needed to
     * show the section.
     */
    private fun callGetYouMayLike() {

        avYouMay.visibility = View.VISIBLE

        apiController.callGetRelatedProducts(productId, true, false, object : ApiController.OnPostExecution {
            override fun onPostExecution(baseResponse: BaseResponseObject?) {
                val response = baseResponse as RelatedProductResponse?
                avYouMay.visibility = View.GONE
                if (response != null) {
                    if (response.isSuccess) {
                        if (response.data != null) {
                            if (response.data!!.youMayLike != null) {
                                if (response.data!!.youMayLike!!.size >= 1) {
                                    if (response.data!!.youMayLike!!.size > 1) {
                                        llYouMayLike!!.visibility = View.VISIBLE
                                        rvYouMayLike!!.layoutManager = LinearLayoutManager(mActivity, 0, false)

                                        youMayLikeAdapter = HomeProductAdapter(activity,
                                            response.data!!.youMayLike!!,
                                            this@ProductChildFragment1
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
                        } else {
                            llYouMayLike!!.visibility = View.GONE
                        }
                    } else {
                        llYouMayLike!!.visibility = View.GONE
                    }
                } else {
                    llYouMayLike!!.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Fills the views from mProductListModel in separate try blocks, so a failure in one group
     * does not stop the next. Stock, rating and logo are outside any local try and rely on the
     * caller's try block.
     */
    private fun populateData() {
        try {
            tvShopName!!.text = AppUtils.getRespectiveLanguageValueIfNotNull(
                mActivity,
                mProductListModel!!.storeNameEn,
                mProductListModel!!.storeNameAr
            )

           // Picks the English or Arabic description through the mActivity overload, then renders
           // it as HTML below.
           val details = AppUtils.getRespectiveLanguageValueIfNotNull(
                mActivity,
                mProductListModel!!.descriptionEn,
                mProductListModel!!.descriptionAr
            )

            tvShopDescription!!.setHtmlText(details)

            // The font file is "fonts/" plus the regular Latin font constant, or the Arabic one
            // when the app is in Arabic.
            tvShopDescription!!.typeface = Typeface.createFromAsset(context!!.assets,
                "fonts/"
                        + if (!AppUtils.isArabic(context)
                    ) AppConstants.FONT_REGULAR_POP else AppConstants.ARABIC_FONT_REGULAR
            )
        } catch (e: Exception) {

        }

        var businessPolicyInfo = ""
        try {
            businessPolicyInfo = AppUtils.getRespectiveLanguageValueIfNotNull(
                mProductListModel!!.exchangeReturnPolicyIDName,
                mProductListModel!!.exchangeReturnPolicyIDNameAr
            )
        } catch (e: Exception) {
        }

        // Joins the return-policy name and the exchange-time name, adding a newline only if the
        // first has any non-space text. For example, "14 days" and "Exchange 7 days" give "14
        // days\nExchange 7 days", while " " and "Exchange 7 days" give " Exchange 7 days".
        try {
            if (businessPolicyInfo.replace(" ", "").isNotEmpty()) {
                businessPolicyInfo = "$businessPolicyInfo\n"
            }

            businessPolicyInfo += AppUtils.getRespectiveLanguageValueIfNotNull(mProductListModel!!.exchangeProductTimeIDName, mProductListModel!!.exchangeProductTimeIDNameAr)
        } catch (e: Exception) {

        }

        tvBusinesPolicy!!.text = businessPolicyInfo
        // Arabic prefers the Arabic production time and falls back to English; English uses only
        // the English name. If the chosen names are null, the text is left unchanged.
        if (isArabic()) {
            if (mProductListModel!!.productionTimeIDNameAr != null) {
                tvProductionTime!!.text = mProductListModel!!.productionTimeIDNameAr.toString()
            } else if (mProductListModel!!.productionTimeIDName != null) {
                tvProductionTime?.text = mProductListModel!!.productionTimeIDName.toString()
            }
        } else {
            if (mProductListModel!!.productionTimeIDName != null) {
                tvProductionTime!!.text = mProductListModel!!.productionTimeIDName.toString()
            }
        }

        // The stock line is set only when the model has an inventory variant. A quantity equal to
        // "2" (case-insensitive) shows the available-on-order text; any other or empty quantity
        // shows in stock.
        if (mProductListModel!!.objProductInventoryVariantEntity != null) {
            if (!TextUtils.isEmpty(mProductListModel!!.productQuantity)) {

                if (mProductListModel!!.productQuantity.equals("2", true)) {
                    tvStockLeft!!.text = requireActivity().getString(R.string.available_on_order)
                } else {
                    tvStockLeft!!.text = requireActivity().getString(R.string.in_stock_)
                }
            } else {
                tvStockLeft!!.text = requireActivity().getString(R.string.in_stock_)
            }
        }

        // This runs after the branches above, so out of stock overrides any text they set.
        if (ProductHandling.isOutOfStock(mProductListModel)) {
            tvStockLeft!!.text = requireActivity().getString(R.string.out_of_stock)
        }

        if (mProductListModel!!.storeRating != null) {
            ratingBarShop!!.rating = AppUtils.getFloatValues(mProductListModel!!.storeRating!!)
        }

        // A null image leaves the logo view untouched, and an empty string shows the error
        // placeholder. Otherwise Picasso loads the image into a square of the max load width,
        // shrinking larger images without enlarging smaller ones, with a placeholder while loading
        // and stub_image on error.
        if (mProductListModel!!.storeProfileImage != null) {
            if (TextUtils.isEmpty(mProductListModel!!.storeProfileImage.toString())) {
                ivShopLogo!!.setImageDrawable(ContextCompat.getDrawable(mActivity, AppUtils.getErrorPlaceHolder()))
            } else {
                Picasso.get().load(mProductListModel!!.storeProfileImage).resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                    .onlyScaleDown()
                    .placeholder(AppUtils.getPlaceHolder())
                    .error(R.drawable.stub_image)
                    .into(ivShopLogo)
            }
        }

        // Runs after the description text is set, with the same arguments the read-more click
        // uses.
        disableReadMore(tvShopDescription as HtmlTextView?, ivReadMore, btnReadMore, 8)
    }

    /**
     * Declared as SymeriaHtmlTextView but cast to HtmlTextView wherever the read-more helpers are
     * called.
     */
    private var tvShopDescription: SymeriaHtmlTextView? = null
    var ivShopLogo: ImageView? = null
    private var ratingBarShop: RatingBar? = null
    private var ratingBar: RatingBar? = null
    private var tvShopName: TextView? = null
    private var tvProductionTime: TextView? = null
    private var tvStockLeft: TextView? = null
    private var tvNoOfReviews: TextView? = null
    private var tvContactShop: TextView? = null
    private var tvShopReviews: TextView? = null
    private var tvSizes: TextView? = null
    private var tvWeight: TextView? = null
    private var tvProductReviews: TextView? = null
    private var tvBusinesPolicy: TextView? = null
    private var btnReadMore: TextView? = null
    private var ivReadMore: ImageView? = null
    private var llBuyerView: LinearLayout? = null
    private var llMoreItems: LinearLayout? = null
    private var llYouMayLike: LinearLayout? = null

    private var rvShopProducts: RecyclerView? = null
    private var rvYouMayLike: RecyclerView? = null


    /**
     * The !! operators need initializeControls to have found both views first; otherwise this
     * throws.
     */
    override fun attachListeners() {
        tvContactShop!!.setOnClickListener(this)
        ivShopLogo!!.setOnClickListener(this)
    }

    /**
     * super.onClick runs first for any view, and then the tapped view is matched against the
     * contact text and the logo.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        if (view == tvContactShop) {
            var shopName = mProductListModel!!.storeNameEn
            if (isArabic()) {
                if (mProductListModel!!.storeNameAr != null) {
                    if (!TextUtils.isEmpty(mProductListModel!!.addrAreaNameAr.toString())) {
                        shopName = mProductListModel!!.storeNameAr
                    }
                }
            }

            // Passes the store id, both language names and the profile image so the conversation
            // can show the store in either language.
            startConversation(
                mProductListModel!!.storeID,
                mProductListModel!!.storeNameEn,
                mProductListModel!!.storeProfileImage,
                mProductListModel!!.storeNameAr
            )
        }

        // The cast requires the host activity to be a NavigationDrawerActivity; the store is
        // opened by its id with an empty string as the third argument.
        if (view == ivShopLogo) {
            (mActivity as NavigationDrawerActivity).shopDisplay(mActivity,mProductListModel!!.storeID,"")
        }
    }

    /**
     * Null when the no-argument constructor is used, and initializeControls then skips population
     * and both requests.
     */
    private var mProductListModel: ProductListModel? = null
    private var isFromSellerSide = false

    /**
     * This is the only path that supplies the product and the seller flag, and both must be set
     * before the view is created.
     */
    constructor(mProductListModel: ProductListModel, isFromSellerSide: Boolean) : this() {
        this.mProductListModel = mProductListModel
        this.isFromSellerSide = isFromSellerSide
    }

    /**
     * Opening a tapped card delegates to the base fragment's product-detail helper with false as
     * the second argument.
     */
    override fun OnItemClick(productListModel: ProductListModel?) {
        openProductDetail(productListModel, false)
    }

    override fun OnHeartClick(productListModel: ProductListModel?, isSelected: Boolean) {
        callAddToFavourite(productListModel, isSelected)
    }

    override fun OnAddToCart(productListModel: ProductListModel?) {
        showAddToCartFragment(productListModel)
    }

    companion object {
        /**
         * Ignores all three arguments and returns a fragment with no model, so nothing is
         * populated and productId stays empty.
         */
        fun getInstance(bundle: Bundle?, title: String?, index: Int): ProductChildFragment1 {
            return ProductChildFragment1()
        }
    }
}
