/*
 * Shows a paged, filterable grid or list of products for a buyer, loaded from the server ten rows
 * at a time as the user scrolls. Startup fetches the filter catalogue first, and only its callback
 * starts the first product request, because building requests and the subcategory strip both read
 * that catalogue. Every load goes through callGetProducts, which builds the request in
 * getFilterRequestObj from the bundle values, the dialog selections, the sort choice, the chosen
 * subcategory and the paging counters. The response callback resets or advances those counters,
 * appends rows and recomputes isLastPage. The nested-scroll listener reads the same counters to
 * decide when to request more rows.
 */
package ae.velvelio.fragments.buyer

import ae.symeria.R
import ae.symeria.adapters.BuyerProductListAdapterV1
import ae.symeria.base.ToolbarFragment
import ae.symeria.buyer.BuyerDashBoardActivity
import ae.symeria.fragments.orders.DeliveryType
import ae.symeria.util.AppUtils
import ae.symeria.util.EndlessRecyclerViewScrollListener
import ae.symeria.util.LocalDataStore
import ae.velvelio.adapters.SubCategoryAdapter
import ae.velvelio.dialogs.ProductListFilterDialog
import ae.velvelio.dialogs.ProductListSortDialog
import ae.cyneNix.communication.ApiController
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.filter.OptionItem
import ae.cyneNix.entities.filter.SubCategoryModel
import ae.cyneNix.entities.filterv1.FilterDataV1
import ae.cyneNix.entities.filterv1.FilterResponseV1
import ae.cyneNix.entities.productlist.BuyerSearchV1
import ae.cyneNix.entities.productlist.GetProductListResponse
import ae.cyneNix.entities.productlist.GetProductListV1
import ae.cyneNix.entities.productlist.GridActivities
import ae.cyneNix.entities.productlist.ProductListModel
import ae.cyneNix.utils.AnimationsUtil

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson

import kotlin.jvm.JvmStatic

import retrofit2.Call

/**
 * Acts as its own click listener for product cards and subcategory chips, routing them to detail,
 * favourite, cart and subcategory handling.
 */
class BuyerProductListFragmentV1 : ToolbarFragment(), BuyerProductListAdapterV1.OnItemClickListener, SubCategoryAdapter.OnItemClickListener {

    var llMain: LinearLayout? = null
    var ivOrientation: ImageView? = null
    var tvOrientation: TextView? = null
    var llOrientation: LinearLayout? = null
    var llFilter: LinearLayout? = null
    var llSort: LinearLayout? = null

    var tvNoProductsMsg: TextView? = null
    var llNoItem: LinearLayout? = null

    var mcvFilterCount: MaterialCardView? = null
    var tvFilterNames: TextView? = null
    var tvFilterCount: TextView? = null

    var sarchLL: LinearLayout? = null
    var etSearch: EditText? = null

    /**
     * Null until the first request starts; the scroll listener checks for null before unwrapping
     * it.
     */
    var isLoading: Boolean? = null
    /**
     * Null until the first clearing load resets paging; then true once the collected rows reach
     * the server's total count.
     */
    var isLastPage: Boolean? = null

    /**
     * Sent as the request's pageSize; reset to 10 on a fresh load and raised by 10 on each
     * successful response.
     */
    var loadThreashHold = 0
    /**
     * Sent as pageStart; taken from the pageStart echoed in each response.
     */
    var nextPageToLoad = 0
    /**
     * Server's totalCount, compared with the collected row count to detect the last page.
     */
    var totalSize = 0

    /**
     * Set by setDefaultPagingValues so the next populateProductList clears the list before
     * appending; populateProductList unwraps it, so a clearing load must have run first.
     */
    var isFirstLoad: Boolean? = null

    /**
     * Currently chosen subcategory, sent as subCatId; null means none.
     */
    var subCat: SubCategoryModel? = null


    var arrProducts = arrayListOf<ProductListModel>()
    var toolbarTitle = ""
    var categoryId = ""
    var typeId = ""
    var filterName = ""
    var keyWord = ""
    /**
     * Copy of the bundle keyword that the search box falls back to when cleared.
     */
    var defaultkeyWord = ""

    var recyclerView: RecyclerView? = null
    var mAdapter: BuyerProductListAdapterV1? = null

    var gridLayoutManager: GridLayoutManager? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var scrollListener: EndlessRecyclerViewScrollListener? = null

    lateinit var nsvProducts: NestedScrollView
    var llLoadingMore: LinearLayout? = null

    /**
     * User's selections from the filter dialog; null means no dialog filters and switches
     * getFilterRequestObj to its bundle-only branch.
     */
    var filterDataV1: FilterDataV1? = null
    /**
     * Sort options as returned by the sort dialog; the first selected one supplies sortColumn.
     */
    var sortFilterList = arrayListOf<OptionItem>()
    /**
     * Human-readable filter summary rebuilt on every request and shown in tvFilterNames; empty
     * hides that view.
     */
    var selectedFilterNames = ""

    /**
     * Latest product call, kept so a new search can cancel it; reading it before any request is
     * assigned throws, which the search watcher catches.
     */
    lateinit var callGetProducts: Call<GetProductListResponse>


    /**
     * Filter catalogue from the server: categories, subcategories and price bounds; nearly every
     * request path reads it.
     */
    var filterAPIData: FilterDataV1? = null

    var subCatList = arrayListOf<SubCategoryModel>()
    private var mCategoryAdapter: SubCategoryAdapter? = null
    private var rvCategories: RecyclerView? = null
    lateinit var mcvSubFilter: MaterialCardView
    lateinit var tvSubCatName: TextView
    lateinit var ivCloseSubCat: ImageView
    private var nsvScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    private val recyclerViewOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            checkAndLoadPage()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }

        fun checkAndLoadPage() {
            // Reads the counts from the grid manager, then from the linear manager if the adapter
            // is in landscape (list) mode.
            var visibleItemCount = gridLayoutManager!!.childCount
            var totalItemCount = gridLayoutManager!!.itemCount
            var firstVisibleItemPosition = gridLayoutManager!!.findFirstVisibleItemPosition()
            if (mAdapter!!.isLandscape) {
                visibleItemCount = linearLayoutManager!!.childCount
                totalItemCount = linearLayoutManager!!.itemCount
                firstVisibleItemPosition = linearLayoutManager!!.findFirstVisibleItemPosition()
            }

            // Request the next page once the visible range passes the load threshold
            if (!isLoading!!) {
                // Integer division makes the threshold coarse: 25 items gives 25 / 10 * 4 = 8, so
                // a load starts once first visible position plus visible count reaches 8; below 10
                // items the threshold is 0.
                if (!isLastPage!! && totalItemCount / 10 * 4 <= visibleItemCount + firstVisibleItemPosition) {
                    callGetProducts(false, false, false)
                }
            }
        }
    }

    companion object {
        /**
         * Held in the companion, so every instance shares the last value passed to getInstance.
         */
        private var isByCategory: Boolean = false
        @JvmStatic
        fun getInstance(bundle: Bundle, byCategory: Boolean, title: String, index: Int): BuyerProductListFragmentV1 {
            val buyerProductListFragment = BuyerProductListFragmentV1()
            buyerProductListFragment.arguments = bundle
            isByCategory = byCategory
            return buyerProductListFragment
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_buyer_product_list_v1
    }

    override fun initializeControls(v: View) {
        super.initializeControls(v)
        // Starts the location lookup before the views are bound.
        getCurrentLocation()

        AppUtils.setStatusBarColor(activity, R.color.colorWhite, false)
        showCartCount()
        setBackButton()
        setBtnToolbarEndDrawable(R.drawable.cart)
        btnSearch.visibility = View.VISIBLE

        nsvProducts = v.findViewById(R.id.nsvProducts)
        tvNoProductsMsg = v.findViewById(R.id.tvNoProductsMsg)
        llNoItem = v.findViewById(R.id.llNoItem)

        mcvFilterCount = v.findViewById(R.id.mcvFilterCount)
        tvFilterNames = v.findViewById(R.id.tvFilterNames)
        tvFilterCount = v.findViewById(R.id.tvFilterCount)
        mcvSubFilter = v.findViewById(R.id.mcvSubFilter)
        tvSubCatName = v.findViewById(R.id.tvSubCatName)
        ivCloseSubCat = v.findViewById(R.id.ivCloseSubCat)


        llFilter = v.findViewById(R.id.llFilter)
        sarchLL = v.findViewById(R.id.sarchLL)
        etSearch = v.findViewById(R.id.etSearch)
        llSort = v.findViewById(R.id.llSort)
        llMain = v.findViewById(R.id.llMain)
        // Content stays hidden until the filter catalogue arrives, so the user cannot open filters
        // with no data behind them.
        llMain!!.visibility = View.INVISIBLE


        llOrientation = v.findViewById(R.id.llOrientation)
        ivOrientation = v.findViewById(R.id.ivOrientation)
        tvOrientation = v.findViewById(R.id.tvOrientation)
        llLoadingMore = v.findViewById(R.id.llLoadingMore)

        rvCategories = v.findViewById(R.id.rvCategories)
        rvCategories?.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

        recyclerView = v.findViewById(R.id.recyclerView)
        // Both layout managers are created once and swapped by the orientation toggle; the grid is
        // the default.
        gridLayoutManager = GridLayoutManager(activity, spanCount)
        linearLayoutManager = LinearLayoutManager(activity)
        recyclerView!!.layoutManager = gridLayoutManager

        // The adapter receives arrProducts, but fresh loads replace that list, so later changes go
        // through updateList.
        mAdapter = BuyerProductListAdapterV1(activity, arrProducts, this)
        recyclerView!!.adapter = mAdapter

        // Products are requested only after this call returns, from its callback.
        callGetFilterData()


    }

    private fun callGetFilterData() {
        ApiController(mActivity).callGetFilterDataV1(object : ApiController.OnPostExecution {
            override fun onPostExecution(baseResponse: BaseResponseObject?) {
                baseResponse?.let {
                    try {
                        // A response of another type throws here, and the empty catch leaves the
                        // content hidden.
                        filterAPIData = (baseResponse as FilterResponseV1).data

                        llMain!!.visibility = View.VISIBLE

                        // Starts with a clearing load that shows progress and errors when nothing
                        // is loaded yet; otherwise the existing rows are only shown again.
                        if (arrProducts.size < 1) {
                            callGetProducts(true, true, true)
                        } else {
                            recyclerView!!.visibility = View.VISIBLE
                        }

                        // A filter name in the bundle takes priority over a keyword for the
                        // toolbar title.
                        if (filterName.isNotEmpty()) {
                            updateToolbarTitle(filterName)
                        } else if (keyWord.isNotEmpty()) {
                            updateToolbarTitle(keyWord)
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        })
    }

    override fun attachListeners() {

        val scrollChangedListener = object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                // Measures the distance from the viewport bottom to the bottom of the last child.
                // For example, a bottom of 10000, a height of 2000 and scrollY 4500 give a diff of
                // 3500, which triggers a load.
                val view = nsvProducts.getChildAt(nsvProducts.childCount - 1)
                val diff: Int = view.bottom - (nsvProducts.height + nsvProducts.scrollY)

                // Load the next page when the bottom of the list comes within 4000px
                if (diff <= 4000) {
                    // Both flags are null before the first load, so the check stops the unwrap
                    // below from throwing.
                    if (isLoading != null && isLastPage != null) {
                        if (!isLoading!! && !isLastPage!!) {
                            // A paging load passes three false flags, so it keeps the list, shows
                            // no progress and shows no error toast.
                            callGetProducts(false, false, false)
                        }
                    }
                }
            }
        }
        // Kept so onDestroyView can unregister the listener.
        nsvScrollChangedListener = scrollChangedListener
        nsvProducts.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        llFilter!!.setOnClickListener(this)
        llSort!!.setOnClickListener(this)
        llOrientation!!.setOnClickListener(this)
        btnSearch.setOnClickListener(this)

        etSearch!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                keyWord = etSearch!!.text.toString()

                // An empty or space-only entry restores the bundle keyword rather than searching
                // for nothing.
                if (keyWord.replace(" ", "").length < 1) {
                    keyWord = defaultkeyWord
                }


                try {
                    // Any in-flight request is cancelled so an older response cannot overwrite
                    // results for the newer text.
                    if (callGetProducts.isExecuted) {
                        callGetProducts.cancel()
                    }
                } catch (e: Exception) {

                }

                // Each keystroke starts a clearing load without a progress dialog, resetting
                // paging to the first ten rows.
                callGetProducts(false, true, true)
            }
        })

        ivCloseSubCat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Closing the chip clears the subcategory, and the default callAPI reloads
                // products.
                setSubCategory(null)
            }
        })

    }

    override fun onClick(view: View) {
        super.onClick(view)

        if (view == llFilter) {
            ProductListFilterDialog.getInstance(
                requireActivity(),
                filterDataV1,
                filterAPIData,
                categoryId,
                {
                    filterDataV1 = it
                    // Clears the subcategory without its own request, so that only the reload
                    // below runs; that reload also rebuilds the subcategory strip for the new
                    // categories.
                    setSubCategory(null, false)
                    callGetProducts(true, true, true)
                    filterDataV1 = it
                },
                {
                    // The reset callback drops all dialog filters, so the next request uses the
                    // bundle-only branch.
                    filterDataV1 = null
                    setSubCategory(null, false)
                    callGetProducts(true, true, true)
                },
                {
                    // The third callback stores the selections without reloading.
                    filterDataV1 = it
                }
            )
                .show(childFragmentManager, "mDialog")
        } else if (view == llSort) {
            ProductListSortDialog.getInstance(requireActivity(), filterAPIData, sortFilterList, categoryId) {
                sortFilterList = it
                // resetSubCategory is false, so the subcategory strip and the chosen subcategory
                // survive a re-sort.
                callGetProducts(true, true, true, false)
            }.show(childFragmentManager, "mDialog")
        } else if (view == llOrientation) {
            if (mAdapter!!.isLandscape) {
                recyclerView!!.layoutManager = gridLayoutManager
                mAdapter!!.setLandscape(false, false)

                tvOrientation!!.text = getString(R.string.list_view)
                ivOrientation!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list))
            } else {
                recyclerView!!.layoutManager = linearLayoutManager
                mAdapter!!.setLandscape(true, false)

                tvOrientation!!.text = getString(R.string.grid_view)
                ivOrientation!!.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.grid))
            }

            // Setting the adapter again makes the RecyclerView rebind its rows under the new
            // layout manager.
            recyclerView!!.adapter = mAdapter
        } else if (view == btnSearch) {
            if (sarchLL!!.visibility == View.GONE) {
                // The search bar toggles; collapsing it also hides the keyboard.
                AnimationsUtil.expandWithAnimator(sarchLL)
            } else {
                AnimationsUtil.collapseWithAnimator(sarchLL)
                AppUtils.hideSoftKeyboard(requireActivity())
            }
        }
    }

    private fun getFilterRequestObj(): GetProductListV1 {
        // Cleared first so that when no filter applies the label stays empty and is hidden.
        selectedFilterNames = ""

        val request = GetProductListV1()
        // Paging comes from the current counters; callGetProducts overrides it for fresh loads.
        request.gridActivities = getGridActivities()
        val productsRequest = BuyerSearchV1()
        for (item in sortFilterList) {
            if (item.selected) {
                request.gridActivities.sortColumn = item.id.toString()
                break
            }
        }

        // Bundle values are sent only when non-empty, so blank keys are left out of the request.
        if (!TextUtils.isEmpty(categoryId)) {
            productsRequest.catId = categoryId
        }
        if (!TextUtils.isEmpty(typeId)) {
            productsRequest.typeID = typeId
        }
        if (!TextUtils.isEmpty(filterName)) {
            productsRequest.filterName = filterName
        }
        if (!TextUtils.isEmpty(keyWord)) {
            productsRequest.keyWord = keyWord
        }




        if (filterDataV1 != null) {
            var categories = ""
            var categoriesStr = ""
            // Selected categories become parallel comma lists, ids for the request and localized
            // names for the label; ids 3 and 7 give filterCatId "3,7".
            for (item in filterDataV1!!.categoryList) {
                if (item.selected) {
                    if (!TextUtils.isEmpty(categories)) {
                        categories += ","
                        categoriesStr += ","
                    }

                    categories += item.id
                    categoriesStr += AppUtils.getRespectiveLanguageValueIfNotNull(item.nameEN, item.nameAR)
                }
            }

            productsRequest.filterCatId = categories

            try {
                // A string that starts with a comma has its first comma at index 0, so
                // substring(1) drops it.
                if (categoriesStr.startsWith(",")) {
                    val pos = 0
                    val index = categoriesStr.indexOf(',', pos)
                    categoriesStr = categoriesStr.substring(index + 1)
                }
            } catch (e: Exception) {

            }

            // Each bound starts at a default and keeps it if reading the selection throws: price 0
            // and 0, distance "1" and "30".
            productsRequest.minPrice = 0
            try {
                productsRequest.minPrice = filterDataV1!!.priceTypes.leftPrice.toInt()
            } catch (e: Exception) {

            }

            productsRequest.maxPrice = 0
            try {
                productsRequest.maxPrice = filterDataV1!!.priceTypes.rightPrice.toInt()
            } catch (e: Exception) {

            }

            productsRequest.minDistance = "1"
            try {
                productsRequest.minDistance = filterDataV1!!.distance.leftPrice.toString()
            } catch (e: Exception) {

            }
            productsRequest.maxDistance = "30"
            try {
                productsRequest.maxDistance = filterDataV1!!.distance.rightPrice.toString()
            } catch (e: Exception) {

            }

            var minPriceStr = ""
            minPriceStr += getString(R.string.min) + ": " + AppUtils.getNumberTextWithAEDDefaultSize(productsRequest.minPrice, requireContext(), 0)
            minPriceStr += " - "

            // maxPriceStr extends the min text, so it holds the whole range, such as "Min: 10 -
            // Max: 500".
            var maxPriceStr = minPriceStr
            maxPriceStr += getString(R.string.max) + ": " + AppUtils.getNumberTextWithAEDDefaultSize(productsRequest.maxPrice, requireContext(), 0)

            var minDistanceStr = getString(R.string.min) + ": " + String.format(getString(R.string.distance_km), productsRequest.minDistance)
            minDistanceStr += " - "

            var maxDistanceStr = minDistanceStr
            maxDistanceStr += getString(R.string.max) + ": " + String.format(getString(R.string.distance_km), productsRequest.maxDistance)

            var locationId = ""
            var locationValues = ""
            for (item in filterDataV1!!.cities) {
                if (item.selected) {
                    if (!TextUtils.isEmpty(locationId)) {
                        locationId += ","
                        locationValues += ","
                    }
                    locationId += item.id
                    locationValues += AppUtils.getRespectiveLanguageValueIfNotNull(item.nameEN, item.nameAR)
                }
            }
            productsRequest.cityId = locationId

            var deliveryTypes = ""
            for (item in filterDataV1!!.deliveryTypes) {
                // Known delivery ids map to 1/0 flags; every selected type, known or not, also
                // adds its name to the label.
                if (item.id.equals(DeliveryType.DELIVERY.stringValue)) {
                    productsRequest.symeriaDel = if (item.selected) 1 else 0
                } else if (item.id.equals(DeliveryType.CUSTOMER_PICK_UP.stringValue)) {
                    productsRequest.customerPickup = if (item.selected) 1 else 0
                } else if (item.id.equals(DeliveryType.SHOP_DELIVERY.stringValue)) {
                    productsRequest.shopDel = if (item.selected) 1 else 0
                }

                if (item.selected) {
                    if (!TextUtils.isEmpty(deliveryTypes)) {
                        deliveryTypes += ","
                    }
                    deliveryTypes += AppUtils.getRespectiveLanguageValueIfNotNull(item.nameEN, item.nameAR)
                }
            }


            var ffIds = ""
            var ffNames = ""
            // Selected fulfilment ids are joined with commas and sent as freeDelivery.
            for (item in filterDataV1!!.fullfilment) {
                if (item.selected) {
                    if (!TextUtils.isEmpty(ffIds)) {
                        ffIds += ","
                        ffNames += ","
                    }
                    ffIds += item.id
                    ffNames += AppUtils.getRespectiveLanguageValueIfNotNull(item.nameEN, item.nameAR)
                }
            }
            productsRequest.freeDelivery = ffIds

            // Each non-empty group is followed by "/ ", so the label reads like "Filters: Shoes/
            // Delivery/ Dubai/ Min: 10 - Max: 500", with the price range always last.
            selectedFilterNames = getString(R.string.filters) + ": "

            selectedFilterNames += categoriesStr
            if (categoriesStr.isNotEmpty()) {
                selectedFilterNames += "/ "
            }

            selectedFilterNames += deliveryTypes
            if (deliveryTypes.isNotEmpty()) {
                selectedFilterNames += "/ "
            }

            selectedFilterNames += ffNames
            if (ffNames.isNotEmpty()) {
                selectedFilterNames += "/ "
            }

            selectedFilterNames += locationValues
            if (locationValues.isNotEmpty()) {
                selectedFilterNames += "/ "
            }

            selectedFilterNames += maxPriceStr
        } else {
            // With no dialog filters, a label appears only when the bundle gave a category; the
            // price range then comes from the catalogue's overall bounds.
            if (!productsRequest.catId.isNullOrEmpty()) {
                // The whole catId is compared, so a comma list matches no single id and leaves the
                // category name empty.
                val item = categoryIsFromMainCats(productsRequest.catId)

                selectedFilterNames = getString(R.string.filters) + ": "
                var categoryStr = ""

                if (item != null) {
                    categoryStr = AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, item.nameEN, item.nameAR)
                }

                selectedFilterNames += categoryStr


                var minPrice = 0.0
                var maxPrice = 0.0

                try {
                    // If either value fails to parse, both prices left unassigned stay 0.0.
                    minPrice = filterAPIData!!.priceTypes.minPrice.toDouble()
                    maxPrice = filterAPIData!!.priceTypes.maxPrice.toDouble()
                } catch (e: Exception) {

                }


                var minPriceStr = ""
                minPriceStr += getString(R.string.min) + ": " + AppUtils.getNumberTextWithAEDDefaultSize(minPrice, requireContext(), 0)
                minPriceStr += " - "

                var maxPriceStr = minPriceStr
                maxPriceStr += getString(R.string.max) + ": " + AppUtils.getNumberTextWithAEDDefaultSize(maxPrice, requireContext(), 0)

                if (categoryStr.length > 0) {
                    selectedFilterNames += "/ "
                }

                selectedFilterNames += maxPriceStr
            }
        }


        try {
            if (subCat != null) {
                // The subcategory applies on top of both branches.
                productsRequest.subCatId = subCat!!.id
            }
        } catch (e: Exception) {

        }

        request.search = productsRequest

        return request
    }

    override fun OnToolbarEndButtonClickListener() {
        (mActivity as BuyerDashBoardActivity).showShoppingCartFragment()
    }

    override fun setToolbarTitle(): Int {
        return R.string.products
    }

    override fun onResume() {
        super.onResume()
        if (mActivity is BuyerDashBoardActivity) {
            // For a guest, the cart tab is marked as the checked navigation item; failures are
            // swallowed.
            if (!LocalDataStore.isLogin()) {
                try {
                    val mBottomNavigationView = (mActivity as BuyerDashBoardActivity).mBottomNavigationView

                    val item = mBottomNavigationView.menu.findItem(R.id.navigation_cart)
                    item.isChecked = true

                } catch (e: Exception) {

                }
            }
        }
    }


    override fun OnToolbarStartButtonClickListener() {
        //Do Nothing
    }

    override fun onDestroyView() {
        // The listener was merged into the window's observer when the view was attached. The view
        // is already detached here, so its own observer would be a new, empty one.
        nsvScrollChangedListener?.let { requireActivity().window.decorView.viewTreeObserver.removeOnScrollChangedListener(it) }
        nsvScrollChangedListener = null
        super.onDestroyView()
    }

    override fun initializationBundle(bundle: Bundle) {
        try {
            // Each key is read on its own; a missing key makes getString return null, so the
            // unwrap throws, the catch swallows it, and the field keeps "".
            toolbarTitle = bundle.getString("ToolBarTitle")!!
        } catch (e: Exception) {

        }
        try {
            categoryId = bundle.getString("CategoryId")!!
        } catch (e: Exception) {

        }
        try {
            typeId = bundle.getString("TypeID")!!
        } catch (e: Exception) {

        }
        try {
            filterName = bundle.getString("FilterName")!!
        } catch (e: Exception) {

        }
        try {
            keyWord = bundle.getString("KeyWord")!!
            defaultkeyWord = bundle.getString("KeyWord")!!
        } catch (e: Exception) {

        }
    }

    private fun callGetProducts(
        showProgress: Boolean,
        showNetworkError: Boolean,
        clearArrayList: Boolean, resetSubCategory: Boolean = true
    ) {

        // Set before the context check, so it stays set when the fragment is detached and the
        // method returns early.
        isLoading = true

        if (context == null) {
            return
        }

        // The filter label is built as a side effect of building the request and is shown before
        // the request goes out.
        val productsRequest = getFilterRequestObj()
        Gson().toJson(productsRequest)

        tvFilterNames!!.text = selectedFilterNames
        tvFilterNames!!.visibility = View.VISIBLE
        if (selectedFilterNames.isEmpty()) {
            tvFilterNames!!.visibility = View.GONE
        }

        if (clearArrayList) {
            // A fresh load always asks for rows 1 to 10, whatever the current counters say.
            productsRequest.gridActivities.pageSize = 10.toString()
            productsRequest.gridActivities.pageStart = 1.toString()
        }
        llNoItem!!.visibility = View.GONE

        try {
            callGetProducts = apiController.callGetProductListAllV1(
                productsRequest,
                showProgress,
                showNetworkError,
                object : ApiController.OnPostExecution {
                    override fun onPostExecution(baseResponse: BaseResponseObject?) {
                        // The response can arrive after the fragment is detached; every view
                        // access below needs a context.
                        if (context == null) {
                            return
                        }

                        try {
                            // The server message is stored for the empty state even on success.
                            tvNoProductsMsg!!.text = getServerMessage(baseResponse)
                        } catch (e: Exception) {

                        }

                        try {
                            // The strip is rebuilt only on fresh loads that allow it; sort and
                            // subcategory reloads keep the current strip.
                            if (clearArrayList && resetSubCategory) {
                                setSubCategoryList(productsRequest)
                            }

                            baseResponse?.let {
                                val getProductListResponse = baseResponse as GetProductListResponse
                                if (getProductListResponse.isSuccess) {
                                    if (getProductListResponse.data != null) {
                                        if (getProductListResponse.data.objModel != null) {
                                            if (clearArrayList) {
                                                arrProducts = ArrayList()
                                                // Resets loadThreashHold to 10 before the increment
                                                // below, so after a fresh load the next request asks
                                                // for pageSize 20.
                                                setDefaultPagingValues()
                                            }

                                            // Integer.valueOf throws on a non-numeric count; the
                                            // outer catch then skips the update and the rows.
                                            totalSize = Integer.valueOf(getProductListResponse.data.gridActivities.totalCount)
                                            nextPageToLoad = getProductListResponse.data.gridActivities.pageStart.toInt()
                                            // pageSize is the last row wanted, so it grows by 10
                                            // with every successful response: rows 1-10, then
                                            // 11-20 from the pageStart the server returned.
                                            loadThreashHold += 10
                                            populateProductList(getProductListResponse.data.objModel)
                                        }
                                    } else {
                                        // A success without data and an unsuccessful response both
                                        // raise a toast, but only when the caller asked for
                                        // errors.
                                        if (showNetworkError) {
                                            showErrorToast(getServerMessage(baseResponse))
                                        }
                                    }
                                } else {
                                    if (showNetworkError) {
                                        showErrorToast(getServerMessage(baseResponse))
                                    }
                                }
                            }
                        } catch (e: Exception) {

                        }

                        try {
                            // Cleared on every response, including failures, so scrolling can
                            // request again.
                            isLoading = false
                        } catch (e: Exception) {

                        }
                    }
                })
        } catch (e: Exception) {
            // Also cleared when the call cannot be started at all.
            isLoading = false
            e.printStackTrace()
        }
    }

    private fun setDefaultPagingValues() {
        // isLastPage and isLoading are set to true so that no paging runs until
        // populateProductList recomputes isLastPage and the response finishes.
        isLastPage = true
        isLoading = true


        loadThreashHold = 10
        nextPageToLoad = 1
        totalSize = 0

        isFirstLoad = true
    }

    private fun populateProductList(productList: List<ProductListModel>?) {
        if (productList != null) {
            // After a reset, the first batch clears the list before appending; later batches only
            // append.
            if (isFirstLoad!!) {
                arrProducts.clear()
                isFirstLoad = false
            }

            arrProducts.addAll(productList)
            mAdapter!!.updateList(arrProducts)

            recyclerView!!.visibility = View.VISIBLE

            // With totalSize 25, isLastPage stays false after 10 rows and becomes true once 25 or
            // more have been collected.
            isLastPage = arrProducts.size >= totalSize
        }

        // An empty result shows the no-items view and gives the adapter a new empty list.
        if (arrProducts.size <= 0) {
            llNoItem!!.visibility = View.VISIBLE
            arrProducts = ArrayList()
            mAdapter!!.updateList(arrProducts)
        }
    }

    private fun getGridActivities(): GridActivities {
        val gridActivities = GridActivities()
        // Before any fresh load the counters are 0 and 0, but each first load overrides them to 10
        // and 1.
        gridActivities.pageSize = "" + loadThreashHold.toString()
        gridActivities.pageStart = "" + nextPageToLoad.toString()

        return gridActivities
    }

    override fun OnItemClick(productListModel: ProductListModel) {
        openProductDetail(productListModel)
    }

    override fun OnHeartClick(productListModel: ProductListModel, isSelected: Boolean) {
        callAddToFavourite(productListModel, isSelected)
    }

    override fun OnAddToCart(productListModel: ProductListModel) {
        showAddToCartFragment(productListModel)
    }

    override fun OnItemClickListener(dashboardCategory: SubCategoryModel?) {
        setSubCategory(dashboardCategory)
    }

    private fun setSubCategoryList(productsRequest: GetProductListV1) {
        // A new list is built each time, so the old adapter keeps its own list until it is
        // replaced below.
        subCatList = arrayListOf()
        try {
            for (item in filterAPIData!!.subCategories) {
                var show = false
                // Without dialog categories, a subcategory shows if its mainCategoryID matches an
                // entry in the bundle's comma-separated catId, ignoring case, and also exists in
                // the catalogue. For example, catId "4,9" shows children of 9.
                if (productsRequest.search.filterCatId.isNullOrEmpty()) {
                    if (!productsRequest.search.catId.isNullOrEmpty()) {
                        if (productsRequest.search.catId.split(",").any { it.equals(item.mainCategoryID, true) }) {
                            var isFromMainCatParent = categoryIsFromMainCats(item.mainCategoryID) != null
                            if (isFromMainCatParent) {
                                show = true
                            }
                        }
                    }
                }

                // With dialog categories, any match against filterCatId is enough, without
                // checking the catalogue.
                if (!productsRequest.search.filterCatId.isNullOrEmpty()) {
                    if (productsRequest.search.filterCatId.split(",").any { it.equals(item.mainCategoryID, true) }) {
                        show = true
                    }
                }

                if (show) {
                    subCatList.add(item)
                }
            }
        } catch (e: Exception) {

        }


        mCategoryAdapter = SubCategoryAdapter(activity, subCatList, this)
        rvCategories!!.adapter = mCategoryAdapter
        rvCategories!!.visibility = if (subCatList.isNotEmpty()) View.VISIBLE else View.GONE

        // The selection is cleared without a request, since the caller is already handling a
        // response.
        setSubCategory(null, false)
    }

    /**
     * Returns the first category whose ID equals the given ID, ignoring case.
     */
    private fun categoryIsFromMainCats(mainCategoryID: String): OptionItem? {
        // Needs filterAPIData loaded; when it is null, the unwrap throws to the caller.
        for (item in filterAPIData!!.categoryList) {
            if (item.id.equals(mainCategoryID, true)) {
                return item
            }
        }

        return null
    }

    private fun setSubCategory(dashboardCategory: SubCategoryModel?, callAPI: Boolean = true) {
        var isSubCatSet = false
        if (dashboardCategory != null) {
            // A chip counts as selected only if the adapter marked it checked, so tapping a
            // checked chip again clears the selection.
            if (dashboardCategory.checked) {
                subCat = dashboardCategory

                mcvSubFilter.visibility = View.VISIBLE
                tvSubCatName.text = AppUtils.getRespectiveLanguageValueIfNotNull(dashboardCategory.nameEN, dashboardCategory.nameAR)
                isSubCatSet = true
            }
        }

        if (!isSubCatSet) {
            subCat = null

            mcvSubFilter.visibility = View.GONE
            tvSubCatName.text = ""

            // Clearing unchecks every chip and refreshes the adapter, so the strip shows no
            // selection.
            for (i in subCatList.indices) {
                subCatList[i].checked = false
            }

            mCategoryAdapter!!.updateArrayList(subCatList)
        }

        if (callAPI) {
            // Reloads from the first page but keeps the strip, so choosing a subcategory does not
            // rebuild its own list.
            callGetProducts(true, true, true, false)
        }
    }
}
