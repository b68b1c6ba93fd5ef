/*
 * Builds the buyer home screen from many titled container layouts and fills each one from its own
 * ApiController callback. It also routes taps on banners, products, categories and "see all" links
 * to navigation helpers. initializeControls looks up the views and creates the first adapters,
 * then calls callApi. callApi fetches the section switches, which showSections applies before
 * callDashboardData sends one request per content block. Each callback only ever hides its own
 * container when data is empty, and it removes that container's loading spinner once the container
 * is filled. A Handler-driven runnable moves the top banner pager forward between onResume and
 * onPause.
 */
package ae.velvelio.fragments.home

import ae.symeria.R
import ae.symeria.activities.auth.LoginActivity
import ae.symeria.base.ToolbarFragment
import ae.symeria.buyer.BuyerDashBoardActivity
import ae.symeria.enumerations.SymeriaCollectionsEnum
import ae.symeria.enumerations.HomeEnum
import ae.symeria.enumerations.HomeSectionsEnum
import ae.symeria.util.AppUtils
import ae.symeria.util.LocalDataStore
import ae.symeria.widget.SpanningLinearLayoutManager
import ae.velvelio.adapters.BannerAdapterNew
import ae.velvelio.adapters.HomeCategoryAdapter
import ae.velvelio.adapters.HomeGroupAdapter
import ae.velvelio.adapters.HomePopularShopsAdapter
import ae.velvelio.adapters.HomeProductAdapterNewNew
import ae.velvelio.adapters.TopBannerPagerAdapter
import ae.cyneNix.communication.ApiController
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.UserData
import ae.cyneNix.entities.buyer.dashboard.PopularShopModel
import ae.cyneNix.entities.model.home.SymeriaCollectionsResponse
import ae.cyneNix.entities.model.home.DashboardCategory
import ae.cyneNix.entities.model.home.HomePopularShopsResponse
import ae.cyneNix.entities.model.home.HomeResponse
import ae.cyneNix.entities.model.home.HomeSectionsResponse
import ae.cyneNix.entities.model.home.MainBanner
import ae.cyneNix.entities.model.home.ProductSectionResponse
import ae.cyneNix.entities.productlist.ProductListModel
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.wang.avi.AVLoadingIndicatorView

/**
 * Implements the click interfaces of the banner, top-banner, category and product adapters, so
 * each adapter built here can be handed this fragment as its listener.
 */
class BuyerHomeFragment : ToolbarFragment(), BannerAdapterNew.OnBannerClick,
    TopBannerPagerAdapter.OnBannerClick,
    HomeCategoryAdapter.OnItemClickListener, HomeProductAdapterNewNew.OnItemClickListener {
    /**
     * The search box acts as a button: onClick opens the auto-search screen when it is tapped, so
     * no text is read from this field here.
     */
    private var etSearch: EditText? = null
    private var btnSignIn: Button? = null
    private var rvCategories: RecyclerView? = null
    private var rvFeatured: RecyclerView? = null
    private var rvSpecialGroup: RecyclerView? = null
    private var rvAskhaakSpecial: RecyclerView? = null
    private var rvAskhaakSpecialBottom: RecyclerView? = null
    /**
     * rvCategory1, rvCategory2, rvCategory3, rvCategoryCom, rvCategory5 and rvCategory6 each hold
     * the product grid of one section. updateProducts picks the one that matches the HomeEnum type
     * of the response it is handling.
     */
    private var rvCategory1: RecyclerView? = null
    private var rvCategory2: RecyclerView? = null
    private var rvCategory3: RecyclerView? = null
    private var rvCategoryCom: RecyclerView? = null
    private var rvCategory5: RecyclerView? = null
    private var rvCategory6: RecyclerView? = null
    private var rvPopularShops: RecyclerView? = null

    /**
     * The three event slots are lateinit because initializeControls assigns them unconditionally.
     * updateEvents then fills them, or hides them, from the SymeriaCollections response.
     */
    private lateinit var llEvent1: LinearLayout
    private lateinit var imageViewEvent1: ImageView
    private lateinit var tvTitleEvent1: TextView
    private lateinit var tvDescriptionEvent1: TextView

    private lateinit var llEvent2: LinearLayout
    private lateinit var imageViewEvent2: ImageView
    private lateinit var tvTitleEvent2: TextView
    private lateinit var tvDescriptionEvent2: TextView

    private lateinit var llEvent3: LinearLayout
    private lateinit var imageViewEvent3: ImageView
    private lateinit var tvTitleEvent3: TextView
    private lateinit var tvDescriptionEvent3: TextView

    /**
     * viewPagerCentered, viewPagerCentered2 and viewPagerCentered3 are vertical RecyclerViews.
     * updateBannerList fills them from the MID_AD_BANNER_3, MID_AD_BANNER_1 and MID_AD_BANNER_2
     * sections, in that order.
     */
    private var viewPagerCentered: RecyclerView? = null
    private var viewPagerCentered2: RecyclerView? = null
    private var viewPagerCentered3: RecyclerView? = null
    private var viewPagerBottomBanner: RecyclerView? = null
    private var viewPagerAddsBanner: RecyclerView? = null
    private var bannerLayout: RelativeLayout? = null
    /**
     * The only real ViewPager in the screen. It holds the top banners from populateData, and
     * mRunnable advances it on a timer.
     */
    private var viewPagerBanner: ViewPager? = null
    private var llPagerCentered: LinearLayout? = null
    private var llPagerCentered2: LinearLayout? = null
    private var llPagerCentered3: LinearLayout? = null
    private var llPagerAddsBanner: LinearLayout? = null
    private var llPagerBottomBanner: LinearLayout? = null
    private var headerPagerBottomBanner: LinearLayout? = null

    private var llCategories: LinearLayout? = null
    private var tvCategories: TextView? = null

    private var llFeatured: LinearLayout? = null
    /**
     * Page indicator for the top banner pager. populateData shows it only when there is more than
     * one top banner to page through.
     */
    private var llIndicator: LinearLayout? = null
    private var tvFeatured: TextView? = null
    private var tvSeeAllFeatured: LinearLayout? = null

    private var llCategory1: LinearLayout? = null
    private var tvCategory1: TextView? = null
    private var tvSeeAllCat1: LinearLayout? = null

    private var llCategory2: LinearLayout? = null
    private var tvCategory2: TextView? = null
    private var tvSeeAllCat2: LinearLayout? = null

    private var llCategory3: LinearLayout? = null
    private var tvCategory3: TextView? = null
    private var tvSeeAllCat3: LinearLayout? = null

    private var llCategory5: LinearLayout? = null
    private var tvCategory5: TextView? = null
    private var tvSeeAllCat5: LinearLayout? = null

    private var llCategory6: LinearLayout? = null
    private var tvCategory6: TextView? = null
    private var tvSeeAllCat6: LinearLayout? = null

    private var llPopularShops: LinearLayout? = null
    private var tvPopularShops: TextView? = null
    private var tvSeeAllPopularShop: LinearLayout? = null

    private var llCategoryCom: LinearLayout? = null
    private var tvCategoryCom: TextView? = null
    private var tvSeeAllCatCom: LinearLayout? = null

    private var llAskhaakSpecial: LinearLayout? = null
    private var tvAskhaakSpecial: TextView? = null

    private var llAskhaakSpecialBottom: LinearLayout? = null
    private var tvAskhaakSpecialBottom: TextView? = null

    /**
     * Created in initializeControls. onResume and onPause dereference it with !!, so they rely on
     * initializeControls having run first.
     */
    private var handler: Handler? = null
    /**
     * Index of the top banner page that mRunnable last selected. It starts at 0, and mRunnable is
     * the only code here that changes it.
     */
    var currentPage = 0
    private var mBannerPagerAdapter: TopBannerPagerAdapter? = null
    private var mPopularAdapter: HomePopularShopsAdapter? = null
    private var mCategoryAdapter: HomeCategoryAdapter? = null
    private var mHomeProductAdapterNewNew: HomeProductAdapterNewNew? = null

    private var llGuest: LinearLayout? = null

    /**
     * This list instance is handed to TopBannerPagerAdapter in setUpAdapters. populateData clears
     * and refills the same instance, then passes it to setArrayList.
     */
    private val arrBannerList = ArrayList<MainBanner>()
    private val arrAdsBannerList = ArrayList<MainBanner>()
    private val arrBottomBannerList = ArrayList<MainBanner>()
    private val arrCategories = ArrayList<DashboardCategory>()
    /**
     * onClick reads these category ids when a see-all link is tapped. updateProducts sets each one
     * from the metaData of its section's response; until then the matching see-all link stays
     * invisible.
     */
    private var featuredCategoryId : String = ""
    private var categoryId1 : String = ""
    private var categoryId2 : String = ""
    private var categoryId3 : String = ""
    private var categoryIdCatCom : String = ""
    private var categoryId5 : String = ""
    private var categoryId6 : String = ""

    private var mHomeGroupAdapter: HomeGroupAdapter? = null

    /**
     * Tapping the cart icon set in initializeControls opens the cart. The cast to
     * BuyerDashBoardActivity is unchecked here, unlike the one in onResume, so a different host
     * activity would throw ClassCastException.
     */
    protected override fun OnToolbarEndButtonClickListener() {
        (mActivity as BuyerDashBoardActivity).showShoppingCartFragmentNew()
    }

    /**
     * Setup runs in a fixed order: toolbar and cart state, view lookups and layout managers,
     * hidden headers, then adjustViewsAndTitle, setUpAdapters, adjustBannerSize and the network
     * calls last. setUpAdapters must come before callApi, because populateData and populateShops
     * use mBannerPagerAdapter and mPopularAdapter with !!.
     */
    protected override fun initializeControls(v: View) {
        super.initializeControls(v)
        // The back stack is cleared only when LocalDataStore reports the flag, before anything
        // else on the screen is set up.
        if (LocalDataStore.isClearBackStackOnBuyerDashboard()) {
            clearBackStack()
        }
        updateMenuIndex(0)
        setBtnToolbarEndDrawable(R.drawable.cart)
        showCartCount()
        callGetCartCount()
        // A Handler built without a Looper binds to the current thread's looper, which is the main
        // thread during fragment setup, so mRunnable runs on the UI thread.
        handler = Handler()
        bannerLayout = v.findViewById(R.id.bannerLayout)
        btnSignIn = v.findViewById(R.id.btnSignIn)
        etSearch = v.findViewById(R.id.etSearch)

        llGuest = v.findViewById(R.id.llGuest)
        if (llGuest != null) llGuest!!.visibility =
            if (LocalDataStore.isGuestUser()) View.GONE else View.GONE

        // Every section container reuses the same child ids (tvTitle, tvSeeAll, recyclerView,
        // layoutHeader, av). Each child is therefore looked up inside its own container; a lookup
        // from v would return the first match anywhere in the layout.
        llCategories = v.findViewById(R.id.llCategories)
        tvCategories = llCategories?.findViewById(R.id.tvTitle)
        // This uses !!, so the categories container must contain a tvTitle child. The title is
        // hidden even though adjustViewsAndTitle still sets its text.
        tvCategories!!.visibility = View.GONE
        rvCategories =
            llCategories?.findViewById(R.id.recyclerView)
        if (rvCategories != null) rvCategories!!.layoutManager=SpanningLinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,4,false)
        // getDimension already returns pixels for the current density, so the unit has to be
        // COMPLEX_UNIT_PX. Passing SP would scale the size a second time.
        if (tvCategories != null) tvCategories!!.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.font_20)
        )


        llFeatured = v.findViewById(R.id.llFeatured)
        llIndicator = v.findViewById(R.id.llIndicator)
        tvFeatured = llFeatured?.findViewById(R.id.tvTitle)
        tvSeeAllFeatured = llFeatured?.findViewById(R.id.tvSeeAll)
        rvFeatured = llFeatured?.findViewById(R.id.recyclerView)
        // Two-column grid. updateProducts also calls isGridLayout(true) on the featured adapter so
        // the items match this layout.
        if (rvFeatured != null) rvFeatured!!.layoutManager = GridLayoutManager(mActivity, 2)


        llAskhaakSpecial = v.findViewById(R.id.llAskhaakSpecial)
        tvAskhaakSpecial = llAskhaakSpecial?.findViewById(R.id.tvTitle)
        rvAskhaakSpecial = llAskhaakSpecial?.findViewById(R.id.recyclerView)

        llAskhaakSpecialBottom = v.findViewById(R.id.llAskhaakSpecialBottom)
        tvAskhaakSpecialBottom = llAskhaakSpecialBottom?.findViewById(R.id.tvTitle)
        rvAskhaakSpecialBottom = llAskhaakSpecialBottom?.findViewById(R.id.recyclerView)

        // The two banner groups filled by updateBannerList from the SECTION_2 and BOTTOM_SECTION_2
        // data scroll vertically.
        if (rvAskhaakSpecial != null) rvAskhaakSpecial!!.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        if (rvAskhaakSpecialBottom != null) rvAskhaakSpecialBottom!!.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)


        // Field names and layout ids differ here: llCategory1 uses llCategoryArtAndCraft,
        // llCategory2 uses llCategory2FoodAndDrinks and llCategoryCom uses llCategory4.
        // showSections and updateProducts reach these containers only through the fields.
        llCategory1 = v.findViewById(R.id.llCategoryArtAndCraft)
        tvCategory1 = llCategory1?.findViewById(R.id.tvTitle)
        tvSeeAllCat1 = llCategory1?.findViewById(R.id.tvSeeAll)
        rvCategory1 = llCategory1?.findViewById(R.id.recyclerView)
        if (rvCategory1 != null) rvCategory1!!.layoutManager = GridLayoutManager(mActivity, 2)

        llCategory2 = v.findViewById(R.id.llCategory2FoodAndDrinks)
        tvCategory2 = llCategory2?.findViewById(R.id.tvTitle)
        tvSeeAllCat2 = llCategory2?.findViewById(R.id.tvSeeAll)
        rvCategory2 = llCategory2?.findViewById(R.id.recyclerView)
        if (rvCategory2 != null) rvCategory2!!.layoutManager = GridLayoutManager(mActivity, 2)

        llCategory3 = v.findViewById(R.id.llCategory3)
        tvCategory3 = llCategory3?.findViewById(R.id.tvTitle)
        tvSeeAllCat3 = llCategory3?.findViewById(R.id.tvSeeAll)
        rvCategory3 = llCategory3?.findViewById(R.id.recyclerView)
        if (rvCategory3 != null) rvCategory3!!.layoutManager = GridLayoutManager(mActivity, 2)

        llCategoryCom = v.findViewById(R.id.llCategory4)
        tvCategoryCom = llCategoryCom?.findViewById(R.id.tvTitle)
        tvSeeAllCatCom = llCategoryCom?.findViewById(R.id.tvSeeAll)
        rvCategoryCom = llCategoryCom?.findViewById(R.id.recyclerView)
        if (rvCategoryCom != null) rvCategoryCom!!.layoutManager = GridLayoutManager(mActivity, 2)

        llCategory5 = v.findViewById(R.id.llCategory5)
        tvCategory5 = llCategory5?.findViewById(R.id.tvTitle)
        tvSeeAllCat5 = llCategory5?.findViewById(R.id.tvSeeAll)
        rvCategory5 = llCategory5?.findViewById(R.id.recyclerView)
        if (rvCategory5 != null) rvCategory5!!.layoutManager = GridLayoutManager(mActivity, 2)

        llCategory6 = v.findViewById(R.id.llCategory6)
        tvCategory6 = llCategory6?.findViewById(R.id.tvTitle)
        tvSeeAllCat6 = llCategory6?.findViewById(R.id.tvSeeAll)
        rvCategory6 = llCategory6?.findViewById(R.id.recyclerView)
        if (rvCategory6 != null) rvCategory6!!.layoutManager = GridLayoutManager(mActivity, 2)

        // The popular shops list scrolls horizontally. Its adapter is created empty in
        // setUpAdapters and filled later by populateShops.
        llPopularShops = v.findViewById(R.id.llPopularShops)
        tvPopularShops = llPopularShops?.findViewById(R.id.tvTitle)
        tvSeeAllPopularShop = llPopularShops?.findViewById(R.id.tvSeeAll)
        rvPopularShops = llPopularShops?.findViewById(R.id.recyclerView)
        if (rvPopularShops != null) rvPopularShops!!.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        viewPagerBanner = v.findViewById(R.id.bannerViewPager)
        llPagerCentered = v.findViewById(R.id.llPagerCentered)
        llPagerCentered2 = v.findViewById(R.id.llPagerCentered2)
        llPagerCentered3 = v.findViewById(R.id.llPagerCentered3)

        viewPagerCentered = llPagerCentered?.findViewById(R.id.recyclerView)
        viewPagerCentered2 = llPagerCentered2?.findViewById(R.id.recyclerView)
        viewPagerCentered3 = llPagerCentered3?.findViewById(R.id.recyclerView)

        llPagerAddsBanner = v.findViewById(R.id.llPagerAddsBanner)
        viewPagerAddsBanner = llPagerAddsBanner?.findViewById(R.id.recyclerView)

        llPagerBottomBanner = v.findViewById(R.id.llPagerBottomBanner)
        viewPagerBottomBanner = llPagerBottomBanner?.findViewById(R.id.recyclerView)
        headerPagerBottomBanner = if (llPagerBottomBanner != null)
            llPagerBottomBanner!!.findViewById(R.id.layoutHeader) else null
        if (headerPagerBottomBanner != null) headerPagerBottomBanner!!.visibility = View.GONE

        // The centered mid banners stack vertically, while the ads and bottom banner rows below
        // scroll horizontally.
        if (viewPagerCentered != null) viewPagerCentered!!.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        if (viewPagerCentered2 != null) viewPagerCentered2!!.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        if (viewPagerCentered3 != null) viewPagerCentered3!!.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        if (viewPagerAddsBanner != null) viewPagerAddsBanner!!.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        if (viewPagerBottomBanner != null) viewPagerBottomBanner!!.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        if (rvSpecialGroup != null) rvSpecialGroup!!.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        // These lookups have no safe call, so a missing llEvent container or child id fails during
        // setup rather than later in updateEvents.
        llEvent1 = v.findViewById<LinearLayout>(R.id.llEvent1)
        imageViewEvent1 = llEvent1.findViewById(R.id.imageView)
        tvTitleEvent1 = llEvent1.findViewById(R.id.tvTitle)
        tvDescriptionEvent1 = llEvent1.findViewById(R.id.tvDescription)

        llEvent2 = v.findViewById<LinearLayout>(R.id.llEvent2)
        imageViewEvent2 = llEvent2.findViewById(R.id.imageView)
        tvTitleEvent2 = llEvent2.findViewById(R.id.tvTitle)
        tvDescriptionEvent2 = llEvent2.findViewById(R.id.tvDescription)

        llEvent3 = v.findViewById<LinearLayout>(R.id.llEvent3)
        imageViewEvent3 = llEvent3.findViewById(R.id.imageView)
        tvTitleEvent3 = llEvent3.findViewById(R.id.tvTitle)
        tvDescriptionEvent3 = llEvent3.findViewById(R.id.tvDescription)

        // hide all header layouts
        var headerLayout: LinearLayout? =
            llCategories!!.findViewById(R.id.layoutHeader)
        headerLayout!!.visibility = View.GONE

        // Each lookup in this block uses !!, so every one of these containers must exist in
        // fragment_buyer_home and must contain a layoutHeader child.
        headerLayout = llPagerAddsBanner!!.findViewById(R.id.layoutHeader)
        headerLayout!!.visibility = View.GONE

        headerLayout = llPagerCentered!!.findViewById(R.id.layoutHeader)
        headerLayout!!.visibility = View.GONE
        headerLayout = llAskhaakSpecial!!.findViewById(R.id.layoutHeader)
        headerLayout!!.visibility = View.GONE
        headerLayout = llAskhaakSpecialBottom!!.findViewById(R.id.layoutHeader)
        headerLayout!!.visibility = View.GONE

        headerLayout = llPagerCentered!!.findViewById(R.id.layoutHeader)
        headerLayout!!.visibility = View.GONE
        headerLayout = llPagerCentered2!!.findViewById(R.id.layoutHeader)
        headerLayout!!.visibility = View.GONE
        headerLayout = llPagerCentered3!!.findViewById(R.id.layoutHeader)
        headerLayout!!.visibility = View.GONE

        // The views and adapters must exist before callApi, because the callbacks write straight
        // into them. fetchUserDataInBackground goes last, and nothing on screen depends on it.
        adjustViewsAndTitle()
        setUpAdapters()
        adjustBannerSize()
        callApi()
        fetchUserDataInBackground()

    }

    /**
     * Sends the stored email of a logged-in user, or an empty string otherwise, through
     * callSocialAuth with false as the second argument. The callback body is empty, so the
     * response is discarded.
     */
    private fun fetchUserDataInBackground() {
        var email : String? = ""
        if(LocalDataStore.isLogin()) {
            val data : UserData = LocalDataStore.getUserData()
            email = data.email
        }
        // Only exceptions thrown by the callSocialAuth call itself reach this catch. They are
        // printed, and setup carries on.
        try {
            apiController.callSocialAuth(email,false, object : ApiController.OnPostExecution {
                override fun onPostExecution(`object`: BaseResponseObject?) {
                }
            })
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets default titles. updateProducts later overwrites tvFeatured with the heading from the
     * featured response. The popular shops see-all link is always shown, whereas the product
     * section links start invisible in callDashboardData.
     */
    private fun adjustViewsAndTitle() {
        tvSeeAllPopularShop!!.visibility = View.VISIBLE
        tvCategories!!.text = getString(R.string.categories)
        tvFeatured!!.text = getString(R.string.featured_products)
        tvPopularShops!!.text = getString(R.string.popular_shops)
    }

    /**
     * The pager adapter shares arrBannerList, which populateData refills. The shops adapter starts
     * with an empty list and receives its data through updateList.
     */
    private fun setUpAdapters() {
        mBannerPagerAdapter =
            TopBannerPagerAdapter(activity, arrBannerList, this)
        viewPagerBanner!!.adapter = mBannerPagerAdapter
        mPopularAdapter =
            HomePopularShopsAdapter(activity, ArrayList())
        rvPopularShops!!.adapter = mPopularAdapter
    }

    /**
     * Every view registered here reports back to onClick below. Banner, category and product items
     * use their adapters' own listener interfaces instead.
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
     * Views are matched by identity, and the first match wins. Each see-all link opens the product
     * list with its stored category id, false and an empty name; category taps in
     * OnItemClickListener pass true and a name instead.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v === etSearch) {
            showAutoSearchFragment()
        } else if (v === btnSignIn) {
            startActivity(Intent(mActivity, LoginActivity::class.java))
        } else if (v === tvSeeAllFeatured) {
            openProductListFragmentV1(featuredCategoryId, false, "")
        } else if (v === tvSeeAllCat1) {
            openProductListFragmentV1(categoryId1, false, "")
        } else if (v === tvSeeAllCat2) {
            openProductListFragmentV1(categoryId2, false, "")
        } else if (v === tvSeeAllCat3) {
            openProductListFragmentV1(categoryId3, false, "")
        } else if (v === tvSeeAllCatCom) {
            openProductListFragmentV1(categoryIdCatCom, false, "")
        } else if (v === tvSeeAllCat5) {
            openProductListFragmentV1(categoryId5, false, "")
        } else if (v === tvSeeAllCat6) {
            openProductListFragmentV1(categoryId6, false, "")
        } else if (v === tvSeeAllPopularShop) {
            openShopListing()
        }
    }

    /**
     * These HomeProductAdapterNewNew callbacks pass the possibly null model unchanged to the
     * shared open-detail, favourite and add-to-cart helpers.
     */
    override fun OnItemClick(productListModel: ProductListModel?) {
        openProductDetail(productListModel)
    }

    override fun OnHeartClick(productListModel: ProductListModel?, isSelected: Boolean) {
        callAddToFavourite(productListModel, isSelected)
    }

    override fun OnAddToCart(productListModel: ProductListModel?) {
        showAddToCartFragment(productListModel)
    }

    /**
     * Marks the home item checked when the host is BuyerDashBoardActivity. It then schedules the
     * first slide SLIDER_TIMER milliseconds (five seconds) later, and each run of mRunnable
     * schedules the next one.
     */
    override fun onResume() {
        super.onResume()
        if (mActivity is BuyerDashBoardActivity) {
            val mBottomNavigationView =
                (mActivity as BuyerDashBoardActivity).mBottomNavigationView
            val menuItem = mBottomNavigationView.menu
                .findItem(R.id.navigation_home)
            menuItem.isChecked = true
        }
        handler!!.postDelayed(mRunnable, SLIDER_TIMER)
    }

    /**
     * Removes the pending slide so the chain stops while paused. Because onResume and onPause
     * alternate, at most one chain is ever pending.
     */
    override fun onPause() {
        super.onPause()
        handler!!.removeCallbacks(mRunnable)
    }

    /**
     * Records the click by banner id, then navigates, each step in its own try so a failed record
     * never blocks navigation. A non-blank bannerUniqueId opens the product list with true;
     * otherwise typeId "2" opens the URL in the app, "1" opens the external browser, and any other
     * typeId does nothing. The event slots in updateEvents also call this.
     */
    override fun OnBannerItemClick(images: MainBanner?) {
        try {
            updateBannerClick(images!!.id.toString())
        } catch (_: Exception) {
        }
        try {
            // Only spaces are removed before the emptiness test. For example, "  " becomes "",
            // counts as blank, and the typeId branches are tried instead.
            if (images!!.bannerUniqueId != null && images.bannerUniqueId.toString()
                    .replace(" ", "").isNotEmpty()
            ) {
                openProductListFragmentV1(images.bannerUniqueId, true, "")
            } else if (images.typeId == "2") {
                var bannerURL = images.bannerURL
                // Every "//" in the URL is replaced by "/" before openWebsiteUrl is called; for
                // example, "a//b//c" becomes "a/b/c".
                bannerURL = bannerURL.replace("//", "/")
                openWebsiteUrl(bannerURL, "", true)
            } else if (images.typeId == "1") {
                AppUtils.openExternalBrowser(requireContext(), images.bannerURL)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Routes the same way as OnBannerItemClick, plus one case checked after bannerUniqueId. When
     * bannerType is 1, the handler returns before typeId is looked at, so neither URL branch runs
     * for such a banner.
     */
    override fun OnBannerButtonClick(banner: MainBanner) {
        try {
            updateBannerClick(banner.id.toString())
        } catch (e: Exception) {
        }
        try {
            if (banner.bannerUniqueId != null && banner.bannerUniqueId.toString().replace(" ", "")
                    .isNotEmpty()
            ) {
                openProductListFragmentV1(banner.bannerUniqueId, true, "")
            } else {
                if (banner.bannerType != null) {
                    if (banner.bannerType != null && banner.bannerType.toInt() == 1) {
                        // Guests get the registration intent and nothing else. Logged-in users in
                        // BuyerDashBoardActivity trigger SwitchSellerBuyerSide, and any other host
                        // gets no action but still returns.
                        if (isGuest) {
                            startActivity(AppUtils.getRegisterIntent(requireContext()))
                            return
                        }
                        if (mActivity is BuyerDashBoardActivity) {
                            (mActivity as BuyerDashBoardActivity).SwitchSellerBuyerSide()
                        }
                        return
                    }
                }
                if (banner.typeId == "2") {
                    var bannerURL = banner.bannerURL
                    bannerURL = bannerURL.replace("//", "/")
                    openWebsiteUrl(bannerURL, "", true)
                } else if (banner.typeId == "1") {
                    AppUtils.openExternalBrowser(requireContext(), banner.bannerURL)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Gives the top banner a fixed ratio from the screen width. w / 4 is integer division before
     * the multiply: w = 1080 gives 270 * 1.6 = 432, and w = 1081 also gives 432.
     */
    private fun adjustBannerSize() {
        val params = bannerLayout!!.layoutParams
        val w = AppUtils.getScreenWidth()
        val h = (w / 4 * 1.6).toInt()
        params.height = h
        params.width = w
        bannerLayout!!.setLayoutParams(params)
    }

    /**
     * Home sections are fetched first. Dashboard content is requested only from showSections once
     * that response arrives, or straight away if the sections call itself throws or its response
     * is null.
     */
    private fun callApi() {
        try {
            apiController.callGetHomeSections(object : ApiController.OnPostExecution {
                override fun onPostExecution(`object`: BaseResponseObject?) {
                    // The cast is to a nullable type, so a null object takes the callDashboardData
                    // branch, while a non-null object of another type would throw
                    // ClassCastException.
                    val response = `object` as HomeSectionsResponse?
                    if (response != null) {
                        try {
                            // showSections itself ends by calling callDashboardData, so this
                            // branch must not call it a second time. Any exception thrown by
                            // showSections is swallowed here.
                            showSections(response)
                        } catch (_: Exception) {
                        }
                    } else {
                        callDashboardData()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            callDashboardData()
        }

    }

    /**
     * Hides each product see-all link with INVISIBLE, which keeps its space in the header, before
     * sending the requests. updateProducts shows a link again only when its response carries a
     * category id. Each callback touches only its own views, so the order in which they complete
     * does not change the result.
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
            // One home data response feeds top banners, ads banners, bottom banners and categories
            // at once through populateData.
            apiController.callGetHomeData(object : ApiController.OnPostExecution {
                override fun onPostExecution(`object`: BaseResponseObject?) {
                    val response = `object` as HomeResponse?
                    if (response != null) {
                        try {
                            populateData(response)
                        } catch (_: Exception) {
                        }
                    }
                }
            })
            apiController.callGetPopularShops(object : ApiController.OnPostExecution {
                override fun onPostExecution(`object`: BaseResponseObject?) {
                    val response = `object` as HomePopularShopsResponse?
                    if (response != null) {
                        try {
                            populateShops(response)
                        } catch (_: Exception) {
                        }
                    }
                }
            })
            callGetProduct(HomeEnum.PRODUCT_COMUNITY)
            callGetProduct(HomeEnum.SYMERIA_COLLECTIONS)
            callGetProduct(HomeEnum.PRODUCT_SECTION_1)
            callGetProduct(HomeEnum.PRODUCT_SECTION_2)
            callGetProduct(HomeEnum.PRODUCT_SECTION_3)
            callGetProduct(HomeEnum.PRODUCT_SECTION_5)
            callGetProduct(HomeEnum.PRODUCT_SECTION_6)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * SYMERIA_COLLECTIONS and PRODUCT_COMUNITY have dedicated endpoints. Every other type goes to
     * the generic home products call, keyed by its intValue.
     */
    private fun callGetProduct(type: HomeEnum) {
        try {
            if (type === HomeEnum.SYMERIA_COLLECTIONS) {
                apiController.callGetSymeriaCollections(object : ApiController.OnPostExecution {
                    override fun onPostExecution(`object`: BaseResponseObject?) {
                        val response = `object` as SymeriaCollectionsResponse?
                        if (response != null) {
                            try {
                                if (response.data != null) {
                                    // Both methods read the same list: a banner's sectionId
                                    // decides whether it becomes an event slot in updateEvents or
                                    // joins a banner group in updateBannerList.
                                    updateEvents(response.data)
                                    updateBannerList(response.data)
                                }
                            } catch (_: Exception) {
                            }
                        }
                    }
                })

            } else if (type === HomeEnum.PRODUCT_COMUNITY) {
                apiController.callGetProductsCommunity(object : ApiController.OnPostExecution {
                    override fun onPostExecution(`object`: BaseResponseObject?) {
                        val response = `object` as ProductSectionResponse?
                        if (response != null) {
                            try {
                                updateProducts(type, response)
                            } catch (_: Exception) {
                            }
                        }
                    }
                })
            } else {
                // Featured and numbered sections share this request and are told apart only by the
                // intValue of their HomeEnum.
                apiController.callGetHomeProducts(type.intValue, object : ApiController.OnPostExecution {
                    override fun onPostExecution(`object`: BaseResponseObject?) {
                        val response = `object` as ProductSectionResponse?
                        if (response != null) {
                            try {
                                updateProducts(type, response)
                            } catch (_: Exception) {
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects only active banners into lists by sectionId, keeping response order. Each list then
     * gets a new BannerAdapterNew with false and this as listener, and its container is shown only
     * when the list is non-empty. A fresh adapter replaces the old one, so a repeated response
     * overwrites the lists instead of adding to them.
     */
    private fun updateBannerList(data: ArrayList<MainBanner>?) {
        val listCenterTop: ArrayList<MainBanner> = ArrayList()
        val listCenterTop2: ArrayList<MainBanner> = ArrayList()
        val listCenterTop3: ArrayList<MainBanner> = ArrayList()
        val listRight: ArrayList<MainBanner> = ArrayList()
        val listBottom: ArrayList<MainBanner> = ArrayList()


        // Uses !! because the only caller checks response.data for null first.
        for (banner in data!!) {
            if (banner.sectionId == SymeriaCollectionsEnum.MID_AD_BANNER_3.stringValue && banner.active) {
                listCenterTop.add(banner)
            }
            if (banner.sectionId == SymeriaCollectionsEnum.MID_AD_BANNER_1.stringValue && banner.active) {
                listCenterTop2.add(banner)
            }
            if (banner.sectionId == SymeriaCollectionsEnum.MID_AD_BANNER_2.stringValue && banner.active) {
                listCenterTop3.add(banner)
            }
            // SECTION_2 and BOTTOM_SECTION_2 feed the same list, so their banners mix in response
            // order. For example, SECTION_2 A, BOTTOM_SECTION_2 B and SECTION_2 C show as A, B, C
            // in rvAskhaakSpecial.
            if ((banner.sectionId == SymeriaCollectionsEnum.SECTION_2.stringValue || banner.sectionId == SymeriaCollectionsEnum.BOTTOM_SECTION_2.stringValue) && banner.active) {
                listRight.add(banner)
            }
        }

        var adapter =
            BannerAdapterNew(activity, false, listCenterTop, this)
        viewPagerCentered!!.adapter = adapter
        llPagerCentered!!.visibility = if (listCenterTop.isEmpty()) View.GONE else View.VISIBLE


        adapter =
            BannerAdapterNew(activity, false, listCenterTop2, this)
        viewPagerCentered2!!.adapter = adapter
        llPagerCentered2!!.visibility = if (listCenterTop2.isEmpty()) View.GONE else View.VISIBLE


        adapter =
            BannerAdapterNew(activity, false, listCenterTop3, this)
        viewPagerCentered3!!.adapter = adapter
        llPagerCentered3!!.visibility = if (listCenterTop3.isEmpty()) View.GONE else View.VISIBLE

        adapter =
            BannerAdapterNew(activity, false, listRight, this)
        rvAskhaakSpecial!!.adapter = adapter
        llAskhaakSpecial!!.visibility = if (listRight.isEmpty()) View.GONE else View.VISIBLE


        adapter =
            BannerAdapterNew(activity, false, listBottom, this)
        rvAskhaakSpecialBottom!!.adapter = adapter
        llAskhaakSpecialBottom!!.visibility = if (listBottom.isEmpty()) View.GONE else View.VISIBLE

        // The spinners go away for all five containers whether or not they received banners.
        hideViewLoader(llPagerCentered!!)
        hideViewLoader(llPagerCentered2!!)
        hideViewLoader(llPagerCentered3!!)
        hideViewLoader(llAskhaakSpecial!!)
        hideViewLoader(llAskhaakSpecialBottom!!)

    }

    /**
     * Picks at most one active banner per event slot. When several banners share a slot's
     * sectionId, the last one in the list wins, and the else-if chain stops one banner from
     * filling two slots. Found slots are shown with their image, title and description; the rest
     * are hidden. Loaders are hidden even when data is null, and in that case the slots keep their
     * layout visibility.
     */
    private fun updateEvents(data: ArrayList<MainBanner>?) {

        if (data != null) {
            var event1: MainBanner? = null
            var event2: MainBanner? = null
            var event3: MainBanner? = null

            for (banner in data) {
                if (banner.sectionId == SymeriaCollectionsEnum.EVENT_1.stringValue && banner.active) {
                    event1 = banner
                } else if (banner.sectionId == SymeriaCollectionsEnum.EVENT_2.stringValue && banner.active) {
                    event2 = banner
                } else if (banner.sectionId == SymeriaCollectionsEnum.EVENT_3.stringValue && banner.active) {
                    event3 = banner
                }
            }

            if (event1 != null) {
                imageViewEvent1!!.visibility = View.VISIBLE
                llEvent1!!.visibility = View.VISIBLE
                // The En and Ar values are resolved by
                // AppUtils.getRespectiveLanguageValueIfNotNull with the context. updateProducts
                // calls a form of it without the context.
                AppUtils.loadImage(
                    context,
                    AppUtils.getRespectiveLanguageValueIfNotNull(
                        context,
                        event1.mobileImgSrcEn, event1.mobileImgSrcAr
                    ),
                    imageViewEvent1,
                    AppUtils.getErrorPlaceHolder(), false
                )
                AppUtils.setTextWithVisibility(
                    tvTitleEvent1,
                    View.GONE,
                    AppUtils.getRespectiveLanguageValueIfNotNull(
                        context,
                        event1.nameEn,
                        event1.nameAr
                    )
                )
                AppUtils.setTextWithVisibility(
                    tvDescriptionEvent1,
                    View.GONE,
                    AppUtils.getRespectiveLanguageValueIfNotNull(
                        context,
                        event1.descriptionEn,
                        event1.descriptionAr
                    )
                )
            } else {
                llEvent1!!.visibility = View.GONE
            }

            if (event2 != null) {
                imageViewEvent2!!.visibility = View.VISIBLE
                llEvent2!!.visibility = View.VISIBLE
                AppUtils.loadImage(
                    context,
                    AppUtils.getRespectiveLanguageValueIfNotNull(
                        context,
                        event2.mobileImgSrcEn, event2.mobileImgSrcAr
                    ),
                    imageViewEvent2,
                    AppUtils.getErrorPlaceHolder(), false
                )
                AppUtils.setTextWithVisibility(
                    tvTitleEvent2,
                    View.GONE,
                    AppUtils.getRespectiveLanguageValueIfNotNull(
                        context,
                        event2.nameEn,
                        event2.nameAr
                    )
                )
                AppUtils.setTextWithVisibility(
                    tvDescriptionEvent2,
                    View.GONE,
                    AppUtils.getRespectiveLanguageValueIfNotNull(
                        context,
                        event2.descriptionEn,
                        event2.descriptionAr
                    )
                )
            } else {
                llEvent2!!.visibility = View.GONE
            }

            if (event3 != null) {
                imageViewEvent3!!.visibility = View.VISIBLE
                llEvent3!!.visibility = View.VISIBLE
                AppUtils.loadImage(
                    context,
                    AppUtils.getRespectiveLanguageValueIfNotNull(
                        context,
                        event3.mobileImgSrcEn, event3.mobileImgSrcAr
                    ),
                    imageViewEvent3,
                    AppUtils.getErrorPlaceHolder(), false
                )
                AppUtils.setTextWithVisibility(
                    tvTitleEvent3,
                    View.GONE,
                    AppUtils.getRespectiveLanguageValueIfNotNull(
                        context,
                        event3.nameEn,
                        event3.nameAr
                    )
                )
                AppUtils.setTextWithVisibility(
                    tvDescriptionEvent3,
                    View.GONE,
                    AppUtils.getRespectiveLanguageValueIfNotNull(
                        context,
                        event3.descriptionEn,
                        event3.descriptionAr
                    )
                )
            } else {
                llEvent3!!.visibility = View.GONE
            }

            // Listeners are attached to all three slots. Each lambda captures the event value
            // chosen by the loop; hidden GONE slots receive no taps, and a null event would hit
            // the !! inside OnBannerItemClick's try blocks, so nothing would open.
            llEvent1.setOnClickListener(View.OnClickListener {
                OnBannerItemClick(
                    event1
                )
            })
            llEvent2.setOnClickListener(View.OnClickListener {
                OnBannerItemClick(
                    event2
                )
            })
            llEvent3.setOnClickListener(View.OnClickListener {
                OnBannerItemClick(
                    event3
                )
            })
        }

        hideViewLoader(llEvent1!!)
        hideViewLoader(llEvent2!!)
        hideViewLoader(llEvent3!!)
    }

    /**
     * Hides the shops container when data or its list is missing or empty. Otherwise it copies the
     * list into a new ArrayList for updateList on the adapter from setUpAdapters. The loader is
     * hidden on every path that reaches the end, while the early returns hide the whole container
     * instead.
     */
    private fun populateShops(response: HomePopularShopsResponse) {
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
                val list = ArrayList<PopularShopModel>()
                list.addAll(response.data.list)
                mPopularAdapter!!.updateList(list)
            } else {
                llPopularShops!!.visibility = View.GONE
            }
        } else {
            llPopularShops!!.visibility = View.GONE
        }
        hideViewLoader(llPopularShops!!)
    }

    /**
     * Handles four independent blocks of one response: top banners, ads banners, bottom banners
     * and categories. A null or empty list hides its container; otherwise the data is copied into
     * the fragment's list and bound. Nothing here sets a container to VISIBLE, so a section
     * switched off by showSections stays hidden.
     */
    private fun populateData(response: HomeResponse) {
        if (response == null) {
            return
        }
        if (response.data == null) {
            return
        }
        val data = response.data
        if (data.topBannerList != null) {
            if (data.topBannerList.size > 0) {
                arrBannerList.clear()
                arrBannerList.addAll(data.topBannerList)
                mBannerPagerAdapter!!.setArrayList(arrBannerList)
                // With three top banners the indicator is shown. With exactly one it is hidden,
                // because there is nothing to page through.
                if (data.topBannerList.size > 1) {
                    llIndicator!!.visibility = View.VISIBLE
                } else {
                    llIndicator!!.visibility = View.GONE
                }
            } else {
                bannerLayout!!.visibility = View.GONE
            }
        } else {
            bannerLayout!!.visibility = View.GONE
        }
        if (data.adsBannerList != null) {
            if (data.adsBannerList.size > 0) {
                arrAdsBannerList.clear()
                arrAdsBannerList.addAll(data.adsBannerList)

                // A new adapter is built each time ads arrive. It wraps arrAdsBannerList, which
                // was just cleared and refilled.
                val adapter =
                    BannerAdapterNew(activity, false, arrAdsBannerList, this)
                viewPagerAddsBanner!!.adapter = adapter
                hideViewLoader(llPagerAddsBanner!!)
            } else {
                llPagerAddsBanner!!.visibility = View.GONE
            }
        } else {
            llPagerAddsBanner!!.visibility = View.GONE
        }
        if (data.bottomBannerList != null) {
            if (data.bottomBannerList.size > 0) {
                arrBottomBannerList.clear()
                arrBottomBannerList.addAll(data.bottomBannerList)

                val adapter =
                    BannerAdapterNew(activity, false, data.bottomBannerList!!, this)
                viewPagerBottomBanner!!.adapter = adapter
                hideViewLoader(llPagerBottomBanner!!)
            } else {
                llPagerBottomBanner!!.visibility = View.GONE
            }
        } else {
            llPagerBottomBanner!!.visibility = View.GONE
        }
        if (data.dashboardCategories != null) {
            if (data.dashboardCategories.size > 0) {
                arrCategories.clear()
                arrCategories.addAll(data.dashboardCategories)
                // A new category adapter is built with this fragment as listener, so category taps
                // come back to OnItemClickListener.
                mCategoryAdapter = HomeCategoryAdapter(
                    activity,
                    arrCategories,
                    this
                )
                rvCategories!!.adapter = mCategoryAdapter
                hideViewLoader(llCategories!!)
            } else {
                llCategories!!.visibility = View.GONE
            }
        } else {
            llCategories!!.visibility = View.GONE
        }
    }

    /**
     * Handles two result shapes. A non-empty productSection is bound to the section that matches
     * type, and the method returns. Otherwise control falls to the productsCommunity branch, which
     * acts only for PRODUCT_COMUNITY. A featured or numbered section whose productSection is null
     * or empty therefore leaves its views as they were.
     */
    private fun updateProducts(type: HomeEnum, response: ProductSectionResponse) {
        if (response == null) {
            return
        }
        if (response.data == null) {
            return
        }
        var headingTitle = ""
        if (response.data.metaData != null) {
            headingTitle = AppUtils.getRespectiveLanguageValueIfNotNull(
                response.data.metaData.headingEn,
                response.data.metaData.headingAr
            )
        }
        if (response.data.productSection != null) {
            if (response.data.productSection.size > 0) {
                var list = response.data.productSection
                if (list == null) {
                    list = ArrayList()
                }
                // If metaData is null, the read throws inside the try and categoryId stays empty,
                // so that section's see-all link remains invisible.
                var categoryId = ""
                try {
                    categoryId = response.data.metaData.categoryId
                } catch (e: Exception) {
                }
                // The featured section alone keeps its adapter in a field and switches it to grid
                // mode. The numbered sections use local adapters in the same way.
                if (type === HomeEnum.FEATURED_PRODUCT) {
                    mHomeProductAdapterNewNew = HomeProductAdapterNewNew(
                        mActivity,
                        list,
                        this
                    )
                    mHomeProductAdapterNewNew!!.isGridLayout(true)
                    rvFeatured!!.adapter = mHomeProductAdapterNewNew
                    tvFeatured!!.text = headingTitle
                    featuredCategoryId = categoryId
                    if (categoryId.isNotEmpty()) {
                        tvSeeAllFeatured!!.visibility = View.VISIBLE
                    }
                    if (list.isEmpty()) {
                        llFeatured!!.visibility = View.GONE
                    }
                    hideViewLoader(llFeatured!!)
                } else if (type === HomeEnum.PRODUCT_SECTION_1) {
                    val adapter = HomeProductAdapterNewNew(
                        mActivity,
                        list,
                        this
                    )
                    rvCategory1!!.adapter = adapter
                    tvCategory1!!.text = headingTitle
                    categoryId1 = categoryId
                    if (categoryId.isNotEmpty()) {
                        tvSeeAllCat1!!.visibility = View.VISIBLE
                    }
                    if (list.isEmpty()) {
                        llCategory1!!.visibility = View.GONE
                    }
                    hideViewLoader(llCategory1!!)
                } else if (type === HomeEnum.PRODUCT_SECTION_2) {
                    val adapter = HomeProductAdapterNewNew(
                        mActivity,
                        list,
                        this
                    )
                    rvCategory2!!.adapter = adapter
                    tvCategory2!!.text = headingTitle
                    categoryId2 = categoryId
                    if (categoryId.isNotEmpty()) {
                        tvSeeAllCat2!!.visibility = View.VISIBLE
                    }
                    if (list.isEmpty()) {
                        llCategory2!!.visibility = View.GONE
                    }
                    hideViewLoader(llCategory2!!)
                } else if (type === HomeEnum.PRODUCT_SECTION_3) {
                    val adapter = HomeProductAdapterNewNew(
                        mActivity,
                        list,
                        this
                    )
                    rvCategory3!!.adapter = adapter
                    tvCategory3!!.text = headingTitle
                    categoryId3 = categoryId
                    if (categoryId.isNotEmpty()) {
                        tvSeeAllCat3!!.visibility = View.VISIBLE
                    }
                    if (list.isEmpty()) {
                        llCategory3!!.visibility = View.GONE
                    }
                    hideViewLoader(llCategory3!!)
                } else if (type === HomeEnum.PRODUCT_SECTION_5) {
                    val adapter = HomeProductAdapterNewNew(
                        mActivity,
                        list,
                        this
                    )
                    rvCategory5!!.adapter = adapter
                    tvCategory5!!.text = headingTitle
                    categoryId5 = categoryId
                    if (categoryId.isNotEmpty()) {
                        tvSeeAllCat5!!.visibility = View.VISIBLE
                    }
                    if (list.isEmpty()) {
                        llCategory5!!.visibility = View.GONE
                    }
                    hideViewLoader(llCategory5!!)
                } else if (type === HomeEnum.PRODUCT_SECTION_6) {
                    val adapter = HomeProductAdapterNewNew(
                        mActivity,
                        list,
                        this
                    )
                    rvCategory6!!.adapter = adapter
                    tvCategory6!!.text = headingTitle
                    categoryId6 = categoryId
                    if (categoryId.isNotEmpty()) {
                        tvSeeAllCat6!!.visibility = View.VISIBLE
                    }
                    if (list.isEmpty()) {
                        llCategory6!!.visibility = View.GONE
                    }
                    hideViewLoader(llCategory6!!)
                }
                return
            }
        }
        // For PRODUCT_COMUNITY, the list is bound even when empty, and the container is then
        // hidden; a null or empty productsCommunity leaves list as the new empty ArrayList.
        if (response.data.productsCommunity != null) {
            if (type === HomeEnum.PRODUCT_COMUNITY) {
                var list = ArrayList<ProductListModel>()
                try {
                    if (response.data.productsCommunity.isNotEmpty()) {
                        list = response.data.productsCommunity
                    }
                } catch (e: Exception) {
                }
                val adapter = HomeProductAdapterNewNew(
                    mActivity,
                    list,
                    this
                )
                rvCategoryCom!!.adapter = adapter
                tvCategoryCom!!.text = headingTitle
                // The see-all link is shown whenever reading metaData.categoryId succeeds. The
                // non-empty test used by the other sections is not applied here.
                try {
                    categoryIdCatCom = response.data.metaData.categoryId
                    tvSeeAllCatCom!!.visibility = View.VISIBLE
                } catch (e: Exception) {
                }

                if (list.isEmpty()) {
                    llCategoryCom!!.visibility = View.GONE
                }
                hideViewLoader(llCategoryCom!!)
            }
        }
    }

    /**
     * Applies the server's section switches. Each known sectionId makes its container VISIBLE when
     * isActive is true, and GONE when it is false or null. Ids with no case are ignored, and
     * containers missing from the list keep their current visibility. When it completes, the
     * method calls callDashboardData, so content requests follow the switches.
     */
    private fun showSections(response: HomeSectionsResponse?) {
        if (response != null) {
            if (response.data != null) {
                if (response.data.sections != null) {
                    if (response.data.sections.size > 0) {
                        for (item in response.data.sections) {
                            // For example, a PRODUCT_SECTION_2 entry with isActive null sets
                            // llCategory2 to GONE. The mid banners and event slots have no case
                            // here.
                            when (item.sectionId) {
                                HomeSectionsEnum.TOP_BANNER.intValue -> bannerLayout!!.visibility =
                                    if (item.isActive == true) View.VISIBLE else View.GONE

                                HomeSectionsEnum.CATEGORY.intValue -> llCategories!!.visibility =
                                    if (item.isActive == true) View.VISIBLE else View.GONE

                                HomeSectionsEnum.FEATURED_PRODUCT.intValue -> llFeatured!!.visibility =
                                    if (item.isActive == true) View.VISIBLE else View.GONE

                                HomeSectionsEnum.ADS_BANNER.intValue -> llPagerAddsBanner!!.visibility =
                                    if (item.isActive == true) View.VISIBLE else View.GONE

                                HomeSectionsEnum.PRODUCTS_FOR_COMMUNITY.intValue -> llCategoryCom!!.visibility =
                                    if (item.isActive == true) View.VISIBLE else View.GONE

                                HomeSectionsEnum.BOTTOM_BANNER.intValue -> llPagerBottomBanner!!.visibility =
                                    if (item.isActive == true) View.VISIBLE else View.GONE

                                HomeSectionsEnum.SHOP_SECTION.intValue -> llPopularShops!!.visibility =
                                    if (item.isActive == true) View.VISIBLE else View.GONE

                                HomeSectionsEnum.PRODUCT_SECTION_1.intValue -> llCategory1!!.visibility =
                                    if (item.isActive == true) View.VISIBLE else View.GONE

                                HomeSectionsEnum.PRODUCT_SECTION_2.intValue -> llCategory2!!.visibility =
                                    if (item.isActive == true) View.VISIBLE else View.GONE

                                HomeSectionsEnum.PRODUCT_SECTION_3.intValue -> llCategory3!!.visibility =
                                    if (item.isActive == true) View.VISIBLE else View.GONE

                                HomeSectionsEnum.PRODUCT_SECTION_5.intValue -> llCategory5!!.visibility =
                                    if (item.isActive == true) View.VISIBLE else View.GONE

                                HomeSectionsEnum.PRODUCT_SECTION_6.intValue -> llCategory6!!.visibility =
                                    if (item.isActive == true) View.VISIBLE else View.GONE
                            }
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
     * Hides the AVLoadingIndicatorView with id av inside the given container. The call does
     * nothing when the container has no such child.
     */
    private fun hideViewLoader(layout: LinearLayout) {
        val view =
            layout.findViewById<AVLoadingIndicatorView?>(R.id.av) ?: return
        view.visibility = View.GONE
    }

    /**
     * A category tap opens the product list with the category id, true, and the Arabic or English
     * name depending on isArabic. A null category passes nulls through.
     */
    override fun OnItemClickListener(dashboardCategory: DashboardCategory?) {
        openProductListFragmentV1(
            dashboardCategory?.id,
            true,
            if (isArabic()) dashboardCategory?.nameAr else dashboardCategory?.nameEn
        )
    }

    /**
     * Five seconds in milliseconds. It is both the delay before the first slide after onResume and
     * the gap between slides.
     */
    val SLIDER_TIMER = 5000.toLong()
    /**
     * This auto-slides the top banner pager. In Arabic the index moves down and jumps to count - 1
     * from the first page. Otherwise it moves up and returns to 0 from the last page.
     * Each run re-posts itself, so the chain continues until onPause removes it.
     */
    var mRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isArabic()) {
                if (currentPage <= 0) {
                    // With three banners in Arabic, the pages step 0, 2, 1, 0, 2.
                    currentPage = mBannerPagerAdapter!!.count - 1
                } else {
                    currentPage -= 1
                }
            } else {
                // With three banners otherwise, the pages step 0, 1, 2, 0.
                if (currentPage >= mBannerPagerAdapter!!.count - 1) {
                    currentPage = 0
                } else {
                    currentPage += 1
                }
            }
            // true asks the ViewPager to animate the scroll to the new page.
            viewPagerBanner!!.setCurrentItem(currentPage, true)
            handler!!.postDelayed(this, SLIDER_TIMER)
        }
    }

    /**
     * The title string comes from the com.hbb20 R class, not from the app's imported R.
     */
    protected override fun setToolbarTitle(): Int {
        return com.hbb20.R.string.app_name
    }

    protected override fun OnToolbarStartButtonClickListener() {}
    /**
     * initializeControls looks up its view ids in this layout.
     */
    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_buyer_home
    }

    /**
     * None of the arguments is read: each call returns a new fragment with no arguments bundle.
     */
    companion object {
        @JvmStatic
        fun getInstance(
            bundle: Bundle?,
            identifier: String?,
            requestCode: Int
        ): BuyerHomeFragment {
            return BuyerHomeFragment()
        }
    }

    /**
     * Empty, because this fragment reads nothing from its arguments.
     */
    protected override fun initializationBundle(bundle: Bundle) {}
}
