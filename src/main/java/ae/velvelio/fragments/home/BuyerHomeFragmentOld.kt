/*
 * Builds the buyer home screen from many independently loaded sections: banners, a category strip,
 * featured and numbered product rows, a community row, popular shops, two special lists and
 * trending-search chips. initializeControls finds each section's views, gives each row a
 * horizontal layout manager, creates the banner and shop adapters and then starts callApi. callApi
 * first fetches a list of section switches, whose active flags decide which section layouts start
 * visible or gone. Whatever that fetch returns, callDashboardData then fires one request per
 * section. Each callback fills its own section and hides that section's loader, or hides the whole
 * section when its data is missing or empty, and stores the category ids that the See All click
 * handlers read later.
 */
package ae.velvelio.fragments.home

import ae.symeria.R
import ae.symeria.activities.auth.LoginActivity
import ae.symeria.adapters.BuyerProductListAdapter
import ae.symeria.adapters.FeaturedPagerAdapter
import ae.symeria.base.ToolbarFragment
import ae.symeria.buyer.BuyerDashBoardActivity
import ae.symeria.enumerations.HomeEnum
import ae.symeria.enumerations.HomeSectionsEnum
import ae.symeria.util.AppUtils
import ae.symeria.util.LocalDataStore
import ae.velvelio.adapters.SymeriaSpecialAdapter
import ae.velvelio.adapters.BannerAdapter
import ae.velvelio.adapters.HomeCategoryAdapter
import ae.velvelio.adapters.HomeGroupAdapter
import ae.velvelio.adapters.HomePopularShopsAdapter
import ae.velvelio.adapters.HomeProductAdapter
import ae.velvelio.adapters.TopBannerPagerAdapter
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.buyer.dashboard.PopularShopModel
import ae.cyneNix.entities.model.home.SymeriaGroupResponse
import ae.cyneNix.entities.model.home.DashboardCategory
import ae.cyneNix.entities.model.home.HomeSymeriaSpecialResponse
import ae.cyneNix.entities.model.home.HomePopularShopsResponse
import ae.cyneNix.entities.model.home.HomeResponse
import ae.cyneNix.entities.model.home.HomeSectionsResponse
import ae.cyneNix.entities.model.home.MainBanner
import ae.cyneNix.entities.model.home.ProductSectionResponse
import ae.cyneNix.entities.productlist.ProductListModel
import ae.cyneNix.entities.search.TrendingSearchResponse
import ae.cyneNix.utils.chipview.Chip
import ae.cyneNix.utils.chipview.ChipView
import ae.cyneNix.utils.chipview.OnChipClickListener
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup
import com.wang.avi.AVLoadingIndicatorView

/**
 * Hosts every home section and is also the click listener for banners, categories and product
 * cards. Adapters created below are handed this fragment, so their taps come back to the overrides
 * further down.
 */
class BuyerHomeFragmentOld : ToolbarFragment(),
    BannerAdapter.OnBannerClick, TopBannerPagerAdapter.OnBannerClick,
    HomeCategoryAdapter.OnItemClickListener, HomeProductAdapter.OnItemClickListener {

    companion object {
        /**
         * Returns a new fragment from the default constructor; initializationBundle below is
         * empty, so the home screen takes nothing from a bundle and loads all content from the
         * network after setup.
         */
        @JvmStatic
        fun getInstance(
            bundle: Bundle?,
            title: String?,
            position: Int
        ): BuyerHomeFragmentOld {
            return BuyerHomeFragmentOld()
        }
    }

    /**
     * Layout inflated by ToolbarFragment; every section id looked up in initializeControls must
     * exist in it, because later code dereferences those views with !!.
     */
    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_buyer_home_old
    }

    /**
     * View references start null and are filled in initializeControls; most later uses dereference
     * them with !!, so any method that touches them must run after that setup.
     */
    private var bannerLayout: RelativeLayout? = null
    private var btnSignIn: Button? = null
    private var etSearch: EditText? = null
    private var llCategories: LinearLayout? = null
    private var llFeatured: LinearLayout? = null
    private var tvCategories: TextView? = null
    private var tvFeatured: TextView? = null
    private var tvSeeAll: TextView? = null
    private var tvSeeAllFeatured: LinearLayout? = null
    private var tvSeeAllDiscounts: TextView? = null
    private var tvSeeAllProducts: TextView? = null
    private var llDiscount: LinearLayout? = null
    private var rvCategories: RecyclerView? = null
    private var rvFeatured: RecyclerView? = null
    private var mRecommendedAdapter: BuyerProductListAdapter? = null
    private var recyclerViewRecommended: RecyclerView? = null
    private var recyclerViewPopular: RecyclerView? = null
    private val arrRecommendedProducts = ArrayList<ProductListModel>()

    private var llGuest: LinearLayout? = null

    private var viewPagerBanner: ViewPager? = null
    private var llPagerCentered: LinearLayout? = null
    private var viewPagerCentered: RecyclerView? = null
    private var headerPagerCentered: LinearLayout? = null

    private var llPagerAddsBanner: LinearLayout? = null
    private var viewPagerAddsBanner: RecyclerView? = null
    private var headerPagerAddsBanner: LinearLayout? = null

    private var llPagerBottomBanner: LinearLayout? = null
    private var viewPagerBottomBanner: RecyclerView? = null
    private var headerPagerBottomBanner: LinearLayout? = null

    private var llCategoryCom: LinearLayout? = null
    private var rvCategoryCom: RecyclerView? = null
    private var tvCategoryCom: TextView? = null
    private var tvSeeAllCatCom: LinearLayout? = null

    private var llTrending: LinearLayout? = null
    private var rvTrending: RecyclerView? = null
    private var chipGroup: ChipGroup? = null
    private var tvTrending: TextView? = null
    private var chipView: ChipView? = null
    /**
     * Backing list handed to chipView; populateTrendingSearch clears and refills it from each
     * trending response.
     */
    private val chipList: MutableList<Chip> = ArrayList()

    private var llPopularShops: LinearLayout? = null
    private var rvPopularShops: RecyclerView? = null
    /**
     * Created once in setUpAdapters with an empty list and refilled later through updateList,
     * unlike the product rows, which get a new adapter for each response.
     */
    private var mPopularAdapter: HomePopularShopsAdapter? = null
    private var tvSeeAllPopularShop: LinearLayout? = null
    private var tvPopularShops: TextView? = null

    private var llCategory1: LinearLayout? = null
    private var rvCategory1: RecyclerView? = null
    private var tvCategory1: TextView? = null
    private var tvSeeAllCat1: LinearLayout? = null

    private var llCategory2: LinearLayout? = null
    private var rvCategory2: RecyclerView? = null
    private var tvCategory2: TextView? = null
    private var tvSeeAllCat2: LinearLayout? = null

    private var llCategory3: LinearLayout? = null
    private var rvCategory3: RecyclerView? = null
    private var tvCategory3: TextView? = null
    private var tvSeeAllCat3: LinearLayout? = null

    private var llCategory5: LinearLayout? = null
    private var rvCategory5: RecyclerView? = null
    private var tvCategory5: TextView? = null
    private var tvSeeAllCat5: LinearLayout? = null

    private var llCategory6: LinearLayout? = null
    private var rvCategory6: RecyclerView? = null
    private var tvCategory6: TextView? = null
    private var tvSeeAllCat6: LinearLayout? = null

    //Special group
    private var llSpecialGroup: LinearLayout? = null
    private var rvSpecialGroup: RecyclerView? = null
    private var mHomeGroupAdapter: HomeGroupAdapter? = null
    private var headerSpecialGroup: LinearLayout? = null

    //Symeria special
    private var llAskhaakSpecial: LinearLayout? = null
    /**
     * Holds only the featured row's adapter; the numbered and community rows bind local adapters
     * that are not kept in a field.
     */
    private var mHomeProductAdapter: HomeProductAdapter? = null
    private var rvAskhaakSpecial: RecyclerView? = null
    private var tvAskhaakSpecial: TextView? = null

    private var mFeaturedViewPager: ViewPager? = null
    private var mDiscountViewPager: ViewPager? = null
    private var mFeaturedPagerAdapter: FeaturedPagerAdapter? = null
    private var mDiscountPagerAdapter: FeaturedPagerAdapter? = null
    /**
     * Main-thread handler that drives mRunnable; it is created in initializeControls, so the
     * runnable must not be posted before that.
     */
    private var handler: Handler? = null
    /**
     * Index of the top banner page chosen by the auto-scroll; mRunnable moves it one step per run
     * and wraps at either end.
     */
    var currentPage: Int = 0
    private val arrDiscountProducts = ArrayList<ProductListModel>()
    private val arrPopularShop = ArrayList<PopularShopModel>()

    //Banners
    private var mBannerPagerAdapter: TopBannerPagerAdapter? = null
    /**
     * The top banner adapter is given arrBannerList at construction and later refreshed through
     * setArrayList; the other banner lists below keep a copy of the last response for their own
     * rows.
     */
    private val arrBannerList = ArrayList<MainBanner>()
    private val arrCenterBannerList = ArrayList<MainBanner>()
    private val arrAdsBannerList = ArrayList<MainBanner>()
    private val arrBottomBannerList = ArrayList<MainBanner>()
    /**
     * Backing list for the category strip, refilled and passed to a new HomeCategoryAdapter on
     * each home response.
     */
    private val arrCategories = ArrayList<DashboardCategory>()

    //Categories
    private var recyclerViewCategories: RecyclerView? = null
    private var mCategoryAdapter: HomeCategoryAdapter? = null

    /**
     * Category ids for each row's See All link, written by updateProducts from the row's metaData
     * and read by onClick. callDashboardData makes the product-row links invisible, and
     * updateProducts reveals one only once its id is non-empty.
     */
    private var featuredCategoryId = ""
    private var categoryId1 = ""
    private var categoryId2 = ""
    private var categoryId3 = ""
    private var categoryIdCatCom = ""
    private var categoryId5 = ""
    private var categoryId6 = ""

    override fun initializationBundle(bundlePrams: Bundle) {}

    /**
     * The toolbar title comes from the com.hbb20 library's R class, not from this app's R.
     */
    override fun setToolbarTitle(): Int {
        return com.hbb20.R.string.app_name
    }

    /**
     * Order matters here: views are looked up first, then titles and adapters are set, both of
     * which dereference views with !!. Only then is callApi started, because its callbacks need
     * the adapters created in setUpAdapters.
     */
    override fun initializeControls(v: View) {
        super.initializeControls(v)
        updateMenuIndex(0)

        // The toolbar end button gets the cart icon; its tap is handled by
        // OnToolbarEndButtonClickListener, which opens the cart.
        setBtnToolbarEndDrawable(R.drawable.cart)
        showCartCount()
        callGetCartCount()

        // Handler() with no looper binds to the calling thread's looper, here the main thread, so
        // runnables posted to it can update views.
        handler = Handler()

        bannerLayout = v.findViewById(R.id.bannerLayout)
        llGuest = v.findViewById(R.id.llGuest)
        btnSignIn = v.findViewById(R.id.btnSignIn)
        etSearch = v.findViewById(R.id.etSearch)
        // The sign-in prompt is shown only to guest users; logged-in users never see llGuest.
        llGuest?.let {
            it.visibility = if (LocalDataStore.isGuestUser()) View.VISIBLE else View.GONE
        }

        llCategories = v.findViewById(R.id.llCategories)
        // Each section is an included layout that reuses the same child ids (tvTitle, tvSeeAll,
        // recyclerView, layoutHeader, av). Children are therefore looked up inside the section
        // container; a lookup in v would return the first match anywhere in the tree.
        tvCategories = llCategories?.findViewById(R.id.tvTitle)
        // The categories row shows no heading, so this title stays gone even after
        // adjustViewsAndTitle sets its text.
        tvCategories!!.visibility = View.GONE
        rvCategories = llCategories?.findViewById(R.id.recyclerView)
        rvCategories?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        // The unit is given as pixels because getDimension already converts the dimen resource to
        // pixels; the default SP unit would scale the size a second time.
        tvCategories?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_20)
        )
        // The featured row keeps a See All link; updateProducts sets its heading and reveals the
        // link once the featured response carries a category id.
        llFeatured = v.findViewById(R.id.llFeatured)
        tvFeatured = llFeatured?.findViewById(R.id.tvTitle)
        tvSeeAllFeatured = llFeatured?.findViewById(R.id.tvSeeAll)
        rvFeatured = llFeatured?.findViewById(R.id.recyclerView)
        rvFeatured?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        llAskhaakSpecial = v.findViewById(R.id.llAskhaakSpecial)
        tvAskhaakSpecial = llAskhaakSpecial?.findViewById(R.id.tvTitle)
        rvAskhaakSpecial = llAskhaakSpecial?.findViewById(R.id.recyclerView)
        rvAskhaakSpecial?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        //Categories display
        llCategory1 = v.findViewById(R.id.llCategoryArtAndCraft)
        // The numbered product rows all use the same section layout. Rows 1, 2, 3, 5 and 6 are
        // filled by PRODUCT_SECTION_* requests, while the container llCategory4 below holds the
        // community row.
        tvCategory1 = llCategory1?.findViewById(R.id.tvTitle)
        tvSeeAllCat1 = llCategory1?.findViewById(R.id.tvSeeAll)
        rvCategory1 = llCategory1?.findViewById(R.id.recyclerView)
        rvCategory1?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        llCategory2 = v.findViewById(R.id.llCategory2FoodAndDrinks)
        tvCategory2 = llCategory2?.findViewById(R.id.tvTitle)
        tvSeeAllCat2 = llCategory2?.findViewById(R.id.tvSeeAll)
        rvCategory2 = llCategory2?.findViewById(R.id.recyclerView)
        rvCategory2?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        llCategory3 = v.findViewById(R.id.llCategory3)
        tvCategory3 = llCategory3?.findViewById(R.id.tvTitle)
        tvSeeAllCat3 = llCategory3?.findViewById(R.id.tvSeeAll)
        rvCategory3 = llCategory3?.findViewById(R.id.recyclerView)
        rvCategory3?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        llCategoryCom = v.findViewById(R.id.llCategory4)
        tvCategoryCom = llCategoryCom?.findViewById(R.id.tvTitle)
        tvSeeAllCatCom = llCategoryCom?.findViewById(R.id.tvSeeAll)
        rvCategoryCom = llCategoryCom?.findViewById(R.id.recyclerView)
        rvCategoryCom?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        llCategory5 = v.findViewById(R.id.llCategory5)
        tvCategory5 = llCategory5?.findViewById(R.id.tvTitle)
        tvSeeAllCat5 = llCategory5?.findViewById(R.id.tvSeeAll)
        rvCategory5 = llCategory5?.findViewById(R.id.recyclerView)
        rvCategory5?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        llCategory6 = v.findViewById(R.id.llCategory6)
        tvCategory6 = llCategory6?.findViewById(R.id.tvTitle)
        tvSeeAllCat6 = llCategory6?.findViewById(R.id.tvSeeAll)
        rvCategory6 = llCategory6?.findViewById(R.id.recyclerView)
        rvCategory6?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        //Popular Shops
        llPopularShops = v.findViewById(R.id.llPopularShops)
        // The popular shops row keeps its See All link, which adjustViewsAndTitle shows
        // unconditionally and onClick maps to the shop listing.
        tvPopularShops = llPopularShops?.findViewById(R.id.tvTitle)
        tvSeeAllPopularShop = llPopularShops?.findViewById(R.id.tvSeeAll)
        rvPopularShops = llPopularShops?.findViewById(R.id.recyclerView)
        rvPopularShops?.layoutManager = LinearLayoutManager(
            mActivity,
            LinearLayoutManager.HORIZONTAL, false
        )

        //Trending
        llTrending = v.findViewById(R.id.llTrending)
        // The trending section shows results as chips in chipView; the recyclerView in the same
        // section is hidden once chips arrive.
        tvTrending = llTrending?.findViewById(R.id.tvTitle)
        chipView = llTrending?.findViewById(R.id.chipView)
        // For Arabic the chip view is mirrored with scaleX -1 and given its isArabic flag; its
        // layout direction is set to RTL just below.
        if (isArabic()){
            chipView!!.scaleX = -1f
            chipView!!.isArabic = true
        }
        chipGroup = llTrending?.findViewById(R.id.chipGroup)
        rvTrending = llTrending?.findViewById(R.id.recyclerView)
        rvTrending?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        chipView?.setType(1)
        if (isArabic()){
            chipView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        //Banner setup
        viewPagerBanner = v.findViewById(R.id.bannerViewPager)
        // Only the top banner is a ViewPager; the center, ads and bottom banner rows are
        // horizontal RecyclerViews despite their viewPager names.
        llPagerCentered = v.findViewById(R.id.llPagerCentered)
        viewPagerCentered = llPagerCentered?.findViewById(R.id.recyclerView)
        headerPagerCentered = llPagerCentered?.findViewById(R.id.layoutHeader)
        // The banner and group rows reuse the section layout but show no header, so layoutHeader
        // is hidden in each of them.
        headerPagerCentered?.visibility = View.GONE

        llPagerAddsBanner = v.findViewById(R.id.llPagerAddsBanner)
        viewPagerAddsBanner = llPagerAddsBanner?.findViewById(R.id.recyclerView)
        headerPagerAddsBanner = llPagerAddsBanner?.findViewById(R.id.layoutHeader)
        headerPagerAddsBanner?.visibility = View.GONE

        llSpecialGroup = v.findViewById(R.id.llSpecialGroup)
        rvSpecialGroup = llSpecialGroup?.findViewById(R.id.recyclerView)
        headerSpecialGroup = llSpecialGroup?.findViewById(R.id.layoutHeader)
        headerSpecialGroup?.visibility = View.GONE

        llPagerBottomBanner = v.findViewById(R.id.llPagerBottomBanner)
        viewPagerBottomBanner = llPagerBottomBanner?.findViewById(R.id.recyclerView)
        headerPagerBottomBanner = llPagerBottomBanner?.findViewById(R.id.layoutHeader)
        headerPagerBottomBanner?.visibility = View.GONE

        viewPagerCentered?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        viewPagerAddsBanner?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        viewPagerBottomBanner?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        rvSpecialGroup?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        // Must run after all lookups above, since it writes to title views through !!.
        adjustViewsAndTitle()

        setUpAdapters()

        // Sizes the top banner area before any banner data arrives, so the pager keeps its height
        // while loading.
        adjustBannerSize()
        // Starts the network loading chain; every section request goes out from here, directly or
        // through the fallback paths.
        callApi()

        // Independent of the home data; its result is not waited on by any section.
        fetchUserDataInBackground()
    }

    /**
     * Sends the stored email, or an empty value when no user is logged in, to callSocialAuth with
     * false as its second argument. The callback ignores the result, and an exception thrown by
     * the call is only logged, so the screen never depends on this request.
     */
    private fun fetchUserDataInBackground() {
        var email = ""
        if (LocalDataStore.isLogin()) {
            val userData = LocalDataStore.getUserData()
            email = userData.email
        }
        try {
            apiController.callSocialAuth(email, false) { }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs the views from initializeControls. The popular shops See All is made visible
     * unconditionally, unlike the product rows, whose links depend on a category id arriving.
     */
    private fun adjustViewsAndTitle() {
        tvSeeAllPopularShop!!.visibility = View.VISIBLE
        tvCategories!!.text = getString(R.string.categories)
        tvFeatured!!.text = getString(R.string.featured_products)
        tvPopularShops!!.text = getString(R.string.popular_shops)
        tvTrending!!.setText(R.string.trending_in_uae)
    }

    /**
     * The top banner adapter starts with the still-empty arrBannerList and the shop adapter with a
     * fresh empty list. Both are filled later from responses, and both must exist before callApi
     * because populateData and populateShops dereference them with !!.
     */
    private fun setUpAdapters() {
        //Banner Adapter
        mBannerPagerAdapter = TopBannerPagerAdapter(activity, arrBannerList, this)
        viewPagerBanner!!.adapter = mBannerPagerAdapter

        //Popular Shops Adapter
        mPopularAdapter = HomePopularShopsAdapter(activity, ArrayList())
        rvPopularShops!!.adapter = mPopularAdapter
    }

    /**
     * The search field, the sign-in button and every See All link route their taps to onClick in
     * this fragment.
     */
    override fun attachListeners() {
        etSearch!!.setOnClickListener(this)
        btnSignIn!!.setOnClickListener(this)
        tvSeeAllFeatured!!.setOnClickListener(this)
        tvSeeAllPopularShop!!.setOnClickListener(this)

        tvSeeAllCat1!!.setOnClickListener(this)
        tvSeeAllCat2!!.setOnClickListener(this)
        tvSeeAllCat3!!.setOnClickListener(this)
        tvSeeAllCatCom!!.setOnClickListener(this)
        tvSeeAllCat5!!.setOnClickListener(this)
        tvSeeAllCat6!!.setOnClickListener(this)
    }

    /**
     * Matches the tapped view by reference against the stored views. Each See All opens the
     * product list with the id that updateProducts saved for that row. For example, if the
     * PRODUCT_SECTION_2 response carried categoryId "15", a tap on tvSeeAllCat2 opens the list for
     * "15". The search field opens the auto-search screen instead of taking text here.
     */
    override fun onClick(v: View) {
        super.onClick(v)

        if (v == etSearch) {
            showAutoSearchFragment()
        } else if (v == btnSignIn) {
            startActivity(Intent(mActivity, LoginActivity::class.java))
        } else if (v == tvSeeAllFeatured) {
            openProductListFragmentV1(featuredCategoryId, false, "")
        } else if (v == tvSeeAllCat1) {
            openProductListFragmentV1(categoryId1, false, "")
        } else if (v == tvSeeAllCat2) {
            openProductListFragmentV1(categoryId2, false, "")
        } else if (v == tvSeeAllCat3) {
            openProductListFragmentV1(categoryId3, false, "")
        } else if (v == tvSeeAllCatCom) {
            openProductListFragmentV1(categoryIdCatCom, false, "")
        } else if (v == tvSeeAllCat5) {
            openProductListFragmentV1(categoryId5, false, "")
        } else if (v == tvSeeAllCat6) {
            openProductListFragmentV1(categoryId6, false, "")
        }else if (v == tvSeeAllPopularShop) {
            openShopListing()
        }

    }



    /**
     * Product card taps from every HomeProductAdapter row land here, because each row adapter is
     * given this fragment as its listener.
     */
    override fun OnItemClick(product: ProductListModel?) {
        openProductDetail(product)
    }

    /**
     * Heart taps pass the product and its new favourite state straight to callAddToFavourite.
     */
    override fun OnHeartClick(product: ProductListModel?, isFavourite: Boolean) {
        callAddToFavourite(product, isFavourite)
    }


    /**
     * The cart button on a product card opens the add-to-cart screen for that product instead of
     * adding it directly.
     */
    override fun OnAddToCart(product: ProductListModel?) {
        showAddToCartFragment(product)
    }

    /**
     * Re-checks the home item in the host's bottom navigation on each resume, so the home tab
     * shows as selected after returning from another screen. Other hosts are left untouched.
     */
    override fun onResume() {
        super.onResume()
        if (mActivity is BuyerDashBoardActivity) {
            val mBottomNavigationView: BottomNavigationView =
                (mActivity as BuyerDashBoardActivity).mBottomNavigationView
            val menuItem: MenuItem = mBottomNavigationView.menu.findItem(R.id.navigation_home)
            menuItem.isChecked = true
        }
    }



    override fun onPause() {
        super.onPause()
    }

    override fun OnToolbarStartButtonClickListener() {
    }

    /**
     * Assumes the host is BuyerDashBoardActivity; under any other host this cast throws.
     */
    override fun OnToolbarEndButtonClickListener() {
        (mActivity as BuyerDashBoardActivity).showShoppingCartFragmentNew()
    }

    /**
     * Moves the top banner pager one page per run, backwards for Arabic and forwards otherwise. It
     * re-posts itself every 3000 ms on handler, so once posted it keeps running until it is
     * removed from that handler.
     */
    var mRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isArabic()) {
                // With 3 banners, the Arabic sequence from page 0 is 2, 1, 0, 2, and so on.
                currentPage = if (currentPage <= 0) {
                    mBannerPagerAdapter!!.count - 1
                } else {
                    currentPage - 1
                }
            } else {
                // With 3 banners, the forward sequence from page 0 is 1, 2, 0, and so on.
                currentPage =
                    if (currentPage >= mBannerPagerAdapter!!.count - 1) {
                        0
                    } else {
                        currentPage + 1
                    }
            }
            // Passing true animates the page change rather than jumping.
            viewPagerBanner!!.setCurrentItem(currentPage, true)
            handler!!.postDelayed(this, 3000)
        }
    }

    /**
     * A banner tap first reports the click and then navigates, each step in its own try.
     * Navigation takes the first matching case. A bannerUniqueId that is not blank once spaces are
     * removed opens that product list. Otherwise typeId "2" opens bannerURL through openWebsiteUrl
     * and typeId "1" hands it to the external browser. Any other typeId does nothing.
     */
    override fun OnBannerItemClick(images: MainBanner?) {
        try {
            // The id goes through toInt, so a value that cannot convert throws; the empty catch
            // then skips only the click report, and navigation below still runs.
            updateBannerClick(images!!.id.toInt().toString())
        } catch (e: Exception) {

        }

        try {
            // A uniqueId made only of spaces counts as empty, so such a banner falls through to
            // the URL cases.
            if (images!!.bannerUniqueId != null && images.bannerUniqueId.toString().replace(" ", "").isNotEmpty()) {
                openProductListFragmentV1(images.bannerUniqueId, true, "")
            } else {
                // typeId is compared as a string, so only exactly "2" or "1" selects a route.
                if (images.typeId == "2") {
                    var strURl = images.bannerURL
                    strURl = strURl.replace("//", "/")
                    openWebsiteUrl(strURl, "", true)
                } else if (images.typeId == "1") {
                    AppUtils.openExternalBrowser(requireContext(), images.bannerURL)
                }
            }
        }catch (e:Exception){

        }

    }

    /**
     * Works like OnBannerItemClick except for a banner of bannerType 1 that has no uniqueId. Such
     * a banner sends guests to registration, and switches signed-in users on the dashboard host
     * between the seller and buyer sides.
     */
    override fun OnBannerButtonClick(banner: MainBanner) {
        try {
            updateBannerClick(banner.id.toInt().toString())
        } catch (e: Exception) {

        }
        try {
            if (banner.bannerUniqueId != null && banner.bannerUniqueId.toString()
                    .replace(" ", "").isNotEmpty()
            ) {
                openProductListFragmentV1(banner.bannerUniqueId, true, "")
            } else {
                if (banner.bannerType != null && banner.bannerType == 1) {
                    // Guests are sent to the register screen and the method returns, so no side
                    // switch happens for them.
                    if (isGuest()) {
                        startActivity(
                            AppUtils.getRegisterIntent(
                                requireContext()
                            )
                        )
                        return
                    }
                    if (mActivity is BuyerDashBoardActivity) {
                        (mActivity as BuyerDashBoardActivity).SwitchSellerBuyerSide()
                    }
                } else {
                    if (banner.typeId == "2") {
                        var strURl = banner.bannerURL
                        strURl = strURl.replace("//", "/")
                        openWebsiteUrl(strURl, "", true)
                    } else if (banner.typeId == "1") {
                        AppUtils.openExternalBrowser(requireContext(), banner.bannerURL)
                    }

                }
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Makes the top banner area full screen width, with a height derived from that width.
     */
    private fun adjustBannerSize() {
        val relativeParams = bannerLayout!!.layoutParams
        val width = AppUtils.getScreenWidth()
        // The division is integer and truncates before the multiply. Width 1080 gives 270 * 1.6 =
        // 432 px, and width 1083 also gives 270, so again 432.
        relativeParams.height = (width / 4 * 1.6).toInt()
        relativeParams.width = width
        bannerLayout!!.layoutParams = relativeParams
    }


    /**
     * Loads the section switches first. It falls back straight to callDashboardData when the
     * response is null, when showSections throws or when the call itself throws, so the content
     * requests go out in every outcome.
     */
    private fun callApi() {
        try {
            apiController.callGetHomeSections {
                val response = it as HomeSectionsResponse?
                if (response != null) {
                    try {
                        showSections(response)
                    } catch (e: Exception) {
                        callDashboardData()
                    }
                } else {
                    callDashboardData()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callDashboardData()
        }
    }

    /**
     * Starts one request per section without waiting between them. Each callback fills only its
     * own section, so sections may load in any order. The See All links are made INVISIBLE, which
     * keeps their space, until updateProducts learns a category id. Exceptions inside a callback
     * are swallowed, so a failing section just keeps its loader.
     */
    private fun callDashboardData() {
        tvSeeAllFeatured!!.visibility = View.INVISIBLE
        tvSeeAllCat1!!.visibility = View.INVISIBLE
        tvSeeAllCat2!!.visibility = View.INVISIBLE
        tvSeeAllCat3!!.visibility = View.INVISIBLE
        tvSeeAllCatCom!!.visibility = View.INVISIBLE
        tvSeeAllCat5!!.visibility = View.INVISIBLE
        tvSeeAllCat6!!.visibility = View.INVISIBLE

        try {
            callGetProduct(HomeEnum.FEATURED_PRODUCT)
            apiController.callGetHomeData {
                val response = it as HomeResponse?
                if (response != null) {
                    try {
                        populateData(response)
                    } catch (e: Exception) {

                    }
                }
            }
            apiController.callGetPopularShops {
                val response = it as HomePopularShopsResponse?
                if (response != null) {
                    try {
                        populateShops(response)
                    } catch (e: Exception) {

                    }
                }
            }
            apiController.callGetSymeriaSpecial {
                val response = it as HomeSymeriaSpecialResponse?
                if (response != null) {
                    try {
                        populateSymeriaSpecial(response)
                    } catch (e: Exception) {

                    }
                }
            }
            apiController.callGetSymeriaSpecialGroup {
                val response = it as SymeriaGroupResponse?
                if (response != null) {
                    try {
                        populateGroupData(response)
                    } catch (e: Exception) {

                    }
                }
            }

            //call all products
            callGetProduct(HomeEnum.PRODUCT_SECTION_1)
            // Rows 1, 2, 3, 5 and 6 are requested by their HomeEnum values; the community row
            // below goes through its own endpoint in callGetProduct.
            callGetProduct(HomeEnum.PRODUCT_SECTION_2)
            callGetProduct(HomeEnum.PRODUCT_SECTION_3)
            callGetProduct(HomeEnum.PRODUCT_SECTION_5)
            callGetProduct(HomeEnum.PRODUCT_SECTION_6)

            //call products for community
            callGetProduct(HomeEnum.PRODUCT_COMUNITY)

            //get trending search
            apiController.callGetHomeTrendingSearch {
                // The raw response goes on to populateTrendingSearch, which casts it; a failed
                // cast or null access is swallowed here.
                try {
                    populateTrendingSearch(it)
                } catch (e: Exception) {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses the endpoint by section. PRODUCT_COMUNITY uses callGetProductsCommunity, and every
     * other HomeEnum passes its intValue to callGetHomeProducts. Both callbacks carry the same
     * enum into updateProducts, which uses it to pick the target row.
     */
    private fun callGetProduct(homeEnumSectionId: HomeEnum) {
        try {
            if (homeEnumSectionId == HomeEnum.PRODUCT_COMUNITY) {
                apiController.callGetProductsCommunity {
                    val response = it as ProductSectionResponse?
                    if (response != null) {
                        try {
                            updateProducts(homeEnumSectionId, response)
                        } catch (e: Exception) {

                        }
                    }
                }
            } else {
                apiController.callGetHomeProducts(homeEnumSectionId.intValue) {
                    val response = it as ProductSectionResponse?
                    if (response != null) {
                        try {
                            updateProducts(homeEnumSectionId, response)
                        } catch (e: Exception) {

                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Follows the pattern shared by the list sections. A missing response, data or list, or an
     * empty list, hides the whole section. Otherwise a new adapter is bound. The loader is hidden
     * only on paths that do not return early. Tapping a group opens the product list for that
     * group's groupId and typeID.
     */
    private fun populateGroupData(response: SymeriaGroupResponse?) {
        if (response == null) {
            llSpecialGroup!!.visibility = View.GONE
            return
        }
        if (response.data == null) {
            llSpecialGroup!!.visibility = View.GONE
            return
        }
        if (response.data.list != null) {
            if (response.data.list.size > 0) {

                val listSpecial = response.data.list
                mHomeGroupAdapter = HomeGroupAdapter(mActivity, listSpecial){
                    openProductListFragmentV1(it.groupId, it.typeID, true, "")
                }
                rvSpecialGroup!!.adapter = mHomeGroupAdapter
            } else {
                llSpecialGroup!!.visibility = View.GONE
            }
        } else {
            llSpecialGroup!!.visibility = View.GONE
        }

        hideViewLoader(llSpecialGroup)
    }

    private fun populateSymeriaSpecial(response: HomeSymeriaSpecialResponse?) {
        if (response == null) {
            llAskhaakSpecial!!.visibility = View.GONE
            return
        }
        if (response.data == null) {
            llAskhaakSpecial!!.visibility = View.GONE
            return
        }
        if (response.data.list != null) {
            if (response.data.list.size > 0) {
                // A missing metaData or categoryId gives an empty catId, which the click lambda
                // captures for every item in this row.
                val catId = response.data.metaData?.categoryId ?: ""
                val listSpecial = response.data.list
                val symeriaSpecial = SymeriaSpecialAdapter(activity, listSpecial){
                    openProductListFragmentV1(catId, it.typeID, true, "")
                }
                rvAskhaakSpecial!!.adapter = symeriaSpecial
                // The heading changes only when metaData is present; otherwise the layout's own
                // title text stays.
                if (response.data.metaData != null) {
                    tvAskhaakSpecial!!.setText(
                        AppUtils.getRespectiveLanguageValueIfNotNull(
                            response.data.metaData.headingEn, response.data.metaData.headingAr
                        )
                    )
                }
            } else {
                llAskhaakSpecial!!.visibility = View.GONE
            }
        } else {
            llAskhaakSpecial!!.visibility = View.GONE
        }

        hideViewLoader(llAskhaakSpecial)
    }

    /**
     * Reuses the adapter from setUpAdapters through updateList rather than creating a new one.
     */
    private fun populateShops(response: HomePopularShopsResponse?) {
        if (response == null) {
            llPopularShops!!.visibility = View.GONE
            return
        }
        if (response.data == null) {
            llPopularShops!!.visibility = View.GONE
            return
        }
        if (response.data.list != null) {
            if (response.data.list.size > 0) {
                val listShops = ArrayList<PopularShopModel>()
                // The response list is appended twice, so shops A, B and C are shown as A, B, C,
                // A, B, C.
                listShops.addAll(response.data.list)
                listShops.addAll(response.data.list)
                mPopularAdapter!!.updateList(listShops)
            } else {
                llPopularShops!!.visibility = View.GONE
            }
        } else {
            llPopularShops!!.visibility = View.GONE
        }
        hideViewLoader(llPopularShops)
    }

    /**
     * Fills the banner rows and the category strip from one home response. A missing response or
     * data returns without touching anything. Each banner list replaces the previous contents of
     * its backing list, and an empty or null list hides its row. The top banner keeps its adapter
     * and only receives the new list, while the other rows get a new BannerAdapter with this
     * fragment as click listener.
     */
    private fun populateData(response: HomeResponse?) {
        if (response == null) {
            return
        }
        if (response.data == null) {
            return
        }
        //Banners
        if (response.data.topBannerList != null && response.data.topBannerList.size > 0) {
            arrBannerList.clear()
            arrBannerList.addAll(response.data.topBannerList)
            mBannerPagerAdapter!!.setArrayList(arrBannerList)
        } else {
            // An empty top banner list hides bannerLayout, the same container that
            // adjustBannerSize sizes and showSections toggles.
            bannerLayout!!.visibility = View.GONE
        }

        if (response.data.centerBannerList != null && response.data.centerBannerList.size > 0) {
            arrCenterBannerList.clear()
            arrCenterBannerList.addAll(response.data.centerBannerList)
            val bannerAdapterCenter = BannerAdapter(activity, arrCenterBannerList, this)

            viewPagerCentered!!.adapter = bannerAdapterCenter
            hideViewLoader(llPagerCentered)
        }
        else{
            llPagerCentered!!.visibility = View.GONE
        }

        if (response.data.adsBannerList != null && response.data.adsBannerList.size > 0) {
            arrAdsBannerList.clear()
            arrAdsBannerList.addAll(response.data.adsBannerList)
            val bannerAdapterCenter = BannerAdapter(activity, arrAdsBannerList, this)

            viewPagerAddsBanner!!.adapter = bannerAdapterCenter
            hideViewLoader(llPagerAddsBanner)
        }else{
            llPagerAddsBanner!!.visibility = View.GONE
        }

        if (response.data.bottomBannerList != null && response.data.bottomBannerList.size > 0) {
            arrBottomBannerList.clear()
            arrBottomBannerList.addAll(response.data.bottomBannerList)
            val bannerAdapterCenter = BannerAdapter(activity, response.data.bottomBannerList, this)
            viewPagerBottomBanner!!.adapter = bannerAdapterCenter
            hideViewLoader(llPagerBottomBanner)  //hide loader
        }else{
            llPagerBottomBanner!!.visibility = View.GONE
        }

        //Categories
        if (response.data.dashboardCategories != null && response.data.dashboardCategories.size > 0) {
            arrCategories.clear()
            arrCategories.addAll(response.data.dashboardCategories)
            // Category taps come back to OnItemClickListener at the end of this fragment.
            mCategoryAdapter = HomeCategoryAdapter(activity, arrCategories, this)
            rvCategories!!.adapter = mCategoryAdapter
            hideViewLoader(llCategories)  //hide loader
        }else{
            llCategories!!.visibility = View.GONE
        }

    }

    /**
     * Routes a product-section response to the row named by enumHome. The heading comes from
     * metaData in the current language. The category id is stored for the row's See All and
     * reveals that link only when it is non-empty. A non-empty productSection fills the featured
     * or a numbered row. Otherwise only PRODUCT_COMUNITY is handled, from productsCommunity, and
     * any other row is left as it was.
     */
    private fun updateProducts(enumHome: HomeEnum, response: ProductSectionResponse?) {
        if (response == null)
            return

        if (response.data == null)
            return

        val homeDataModel = response.data
        var catName = ""
        var catId = ""
        if (homeDataModel.metaData != null) {
            val meta = response.data.metaData
            // getRespectiveLanguageValueIfNotNull picks between headingEn and headingAr; a null
            // metaData leaves the heading empty.
            catName = AppUtils.getRespectiveLanguageValueIfNotNull(meta.headingEn, meta.headingAr)
        }
        if (homeDataModel.productSection != null && homeDataModel.productSection.size > 0) {
            val productSectionsList = response.data.productSection ?: ArrayList()
            try {
                // If metaData is null this access throws, and the catch leaves catId empty, so the
                // row keeps its See All link invisible.
                catId = homeDataModel.metaData.categoryId
            } catch (e: Exception) {

            }

            // The featured row keeps its adapter in mHomeProductAdapter; the numbered rows below
            // bind a local adapter and store their id in categoryId1 to categoryId6.
            if (enumHome == HomeEnum.FEATURED_PRODUCT) {
                mHomeProductAdapter = HomeProductAdapter(mActivity, productSectionsList, this)
                rvFeatured!!.adapter = mHomeProductAdapter
                tvFeatured!!.text = catName
                featuredCategoryId = catId
                if (catId.isNotEmpty()) {
                    tvSeeAllFeatured!!.visibility = View.VISIBLE
                }
                if (productSectionsList.isEmpty()) {
                    llFeatured!!.visibility = View.GONE
                }
                hideViewLoader(llFeatured)  //hide loader
            } else if (enumHome == HomeEnum.PRODUCT_SECTION_1) {
                val productAdapter = HomeProductAdapter(mActivity, productSectionsList, this)
                rvCategory1!!.adapter = productAdapter
                tvCategory1!!.text = catName
                categoryId1 = catId
                if (catId.isNotEmpty()) {
                    tvSeeAllCat1!!.visibility = View.VISIBLE
                }
                if (productSectionsList.isEmpty()) {
                    llCategory1!!.visibility = View.GONE
                }
                hideViewLoader(llCategory1)  //hide loader
            } else if (enumHome == HomeEnum.PRODUCT_SECTION_2) {
                val productAdapter = HomeProductAdapter(mActivity, productSectionsList, this)
                rvCategory2!!.adapter = productAdapter
                tvCategory2!!.text = catName
                categoryId2 = catId
                if (catId.isNotEmpty()) {
                    tvSeeAllCat2!!.visibility = View.VISIBLE
                }
                if (productSectionsList.isEmpty()) {
                    llCategory2!!.visibility = View.GONE
                }
                hideViewLoader(llCategory2)  //hide loader
            } else if (enumHome == HomeEnum.PRODUCT_SECTION_3) {
                val productAdapter = HomeProductAdapter(mActivity, productSectionsList, this)
                rvCategory3!!.adapter = productAdapter
                tvCategory3!!.text = catName
                categoryId3 = catId
                if (catId.isNotEmpty()) {
                    tvSeeAllCat3!!.visibility = View.VISIBLE
                }
                if (productSectionsList.isEmpty()) {
                    llCategory3!!.visibility = View.GONE
                }
                hideViewLoader(llCategory3)  //hide loader
            } else if (enumHome == HomeEnum.PRODUCT_SECTION_5) {
                val productAdapter = HomeProductAdapter(mActivity, productSectionsList, this)
                rvCategory5!!.adapter = productAdapter
                tvCategory5!!.text = catName
                categoryId5 = catId
                if (catId.isNotEmpty()) {
                    tvSeeAllCat5!!.visibility = View.VISIBLE
                }
                if (productSectionsList.isEmpty()) {
                    llCategory5!!.visibility = View.GONE
                }
                hideViewLoader(llCategory5)  //hide loader
            } else if (enumHome == HomeEnum.PRODUCT_SECTION_6) {
                val productAdapter = HomeProductAdapter(mActivity, productSectionsList, this)
                rvCategory6!!.adapter = productAdapter
                tvCategory6!!.text = catName
                categoryId6 = catId
                if (catId.isNotEmpty()) {
                    tvSeeAllCat6!!.visibility = View.VISIBLE
                }
                if (productSectionsList.isEmpty()) {
                    llCategory6!!.visibility = View.GONE
                }
                hideViewLoader(llCategory6)  //hide loader
            }
        } else {
            if (homeDataModel.productsCommunity != null
                && enumHome == HomeEnum.PRODUCT_COMUNITY) {

                // Starts from an empty list and takes productsCommunity only when it has items.
                var productCommunity= ArrayList<ProductListModel>()
                try {
                    if (!homeDataModel.productsCommunity.isNullOrEmpty()){
                        productCommunity = response.data.productsCommunity
                    }
                } catch (e: Exception) {

                }
                val productAdapter = HomeProductAdapter(mActivity, productCommunity, this)
                rvCategoryCom!!.adapter = productAdapter
                tvCategoryCom!!.text = catName

                // Here the link is shown whenever the metaData read succeeds, even for an empty
                // id; a null metaData throws and skips both the id and the link.
                try {
                    catId = homeDataModel.metaData.categoryId
                    categoryIdCatCom = catId
                    tvSeeAllCatCom!!.visibility = View.VISIBLE
                } catch (e: Exception) {

                }

                // An empty community list hides the row; a non-empty one keeps whatever visibility
                // showSections gave it.
                if (productCommunity.isEmpty()) {
                    llCategoryCom!!.visibility = View.GONE
                }

                hideViewLoader(llCategoryCom)  //hide loader
            }
        }
    }

    /**
     * Casts the generic response to TrendingSearchResponse; an unsuccessful response changes
     * nothing. Items become chips in chipView and the recycler is hidden, while an empty or null
     * list hides the whole trending section. Tapping a chip starts a product search with the
     * chip's text and an empty first argument.
     */
    private fun populateTrendingSearch(baseResponseObject: BaseResponseObject?) {
        if (baseResponseObject != null) {
            val response = baseResponseObject as TrendingSearchResponse
            if (response.isSuccess) {
                if (response.data != null && response.data.isNotEmpty()) {
                    chipView!!.visibility = View.VISIBLE
                    rvTrending!!.visibility = View.GONE
                    chipList.clear()
                    chipList.addAll(response.data)
                    chipView!!.setChipList(chipList)

                    hideViewLoader(llTrending)  //hide loader

                    chipView!!.setOnChipClickListener(object : OnChipClickListener {
                        override fun onChipClick(chip: Chip) {
                            showSearchProducts("", chip.text)
                        }
                    })
                } else {
                    llTrending!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Applies the server switches. Each section whose sectionId matches a HomeSectionsEnum value
     * is shown when isActive is true and hidden when it is false or null. Unknown ids and unlisted
     * sections keep their layout default. The populate methods only ever hide whole sections, so a
     * section turned off here stays off even after its data loads. Every path ends in
     * callDashboardData.
     */
    private fun showSections(sectionResponse: HomeSectionsResponse?) {
        if (sectionResponse != null) {
            if (sectionResponse.data != null) {
                if (sectionResponse.data.sections != null && sectionResponse.data.sections.size > 0) {
                    for (homeSectionItem in sectionResponse.data.sections) {
                        // For example, a section carrying the TOP_BANNER id with isActive null
                        // hides bannerLayout, the same as isActive false.
                        if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.TOP_BANNER.intValue) {
                            bannerLayout!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.CATEGORY.intValue) {
                            llCategories!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.FEATURED_PRODUCT.intValue) {
                            llFeatured!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.SYMERIA_SPECIAL.intValue) {
                            llAskhaakSpecial!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.CENTER_BANNER.intValue) {
                            llPagerCentered!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.ADS_BANNER.intValue) {
                            llPagerAddsBanner!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.PRODUCTS_FOR_COMMUNITY.intValue) {
                            llCategoryCom!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.BOTTOM_BANNER.intValue) {
                            llPagerBottomBanner!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.SHOP_SECTION.intValue) {
                            llPopularShops!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.GROUP_PRODUCT.intValue) {
                            llSpecialGroup!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.TRENDING_SEARCH.intValue) {
                            llTrending!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.PRODUCT_SECTION_1.intValue) {
                            llCategory1!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.PRODUCT_SECTION_2.intValue) {
                            llCategory2!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.PRODUCT_SECTION_3.intValue) {
                            llCategory3!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.PRODUCT_SECTION_5.intValue) {
                            llCategory5!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        } else if (homeSectionItem.sectionId != null && homeSectionItem.sectionId == HomeSectionsEnum.PRODUCT_SECTION_6.intValue) {
                            llCategory6!!.visibility =
                                if (homeSectionItem.isActive != null && homeSectionItem.isActive!!) View.VISIBLE else View.GONE
                        }
                    }
                }
                callDashboardData()
            } else {
                callDashboardData()
            }
        } else {
            callDashboardData()
        }
    }

    /**
     * Every section layout includes a loader with id av, and hiding it leaves the loaded row in
     * view. The layout argument must not be null because of the !!.
     */
    private fun hideViewLoader(layout: LinearLayout?) {
        val view: View = layout!!.findViewById(R.id.av)
        val loader = view as AVLoadingIndicatorView?

        if (loader == null)
            return

        loader.visibility = View.GONE
    }

    /**
     * A category tap opens the product list for the category id, with the name in the current
     * language: nameAr when isArabic() is true, nameEn otherwise. A null category passes nulls for
     * both.
     */
    override fun OnItemClickListener(category: DashboardCategory?) {
        openProductListFragmentV1(
            category?.id,
            true,
            if (isArabic()) category?.nameAr else category?.nameEn
        )
    }
}
