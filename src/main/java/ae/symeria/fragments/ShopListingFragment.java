/*
 * Shows a paged grid of shops from the popular-shops API, with a search box that restarts the list
 * from the first page. initializeControls builds the grid and fires the first request. The scroll
 * listener asks for more rows once the user nears the end, and text changes clear the list and
 * fetch again. Every request goes through callGetProducts, which builds its body from the shared
 * paging fields and the search text, then hands results to populateShopList, which appends them
 * and decides whether more pages remain. A sequence number drops replies that arrive after a newer
 * request has been made.
 */
package ae.symeria.fragments;

import ae.symeria.R;
import ae.symeria.adapters.DashboardPopularAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.EndlessRecyclerViewScrollListener;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.buyer.dashboard.PopularShopModel;
import ae.cyneNix.entities.productlist.BuyerSearch;
import ae.cyneNix.entities.productlist.GetProductList;
import ae.cyneNix.entities.productlist.GridActivities;
import ae.cyneNix.entities.vat.PopularShopsResponse;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ShopListingFragment extends ToolbarFragment {


    private EditText etSearch;
    private RecyclerView recyclerView;
    private Button btnAddNewProduct;
    private DashboardPopularAdapter mBuyerAdapter;
    private LinearLayout llNoItem;


    /**
     * Backing list for the grid: it is handed to the adapter at creation and again through
     * updateList after each change, and it is cleared and refilled in place.
     */
    private ArrayList<PopularShopModel> arrShops = new ArrayList<>();
    private ArrayList<PopularShopModel> arrSearch = new ArrayList<>();


    EndlessRecyclerViewScrollListener scrollListener;
    // Paging Variables
    Boolean isLastPage;
    Boolean isLoading;
    /**
     * Page size sent with each request; it starts at 10 and grows by 10 after each reply that
     * carries shops, so the second request asks for 20 rows.
     */
    int loadThreashHold;
    /**
     * Page start for the next request, overwritten with the pageStart value the server returns.
     */
    int nextPageToLoad;
    int totalSize;
    Boolean isFirstLoad;
    GridLayoutManager layoutManager;
    /**
     * Incremented by every request; a reply is applied only while its id still equals this value.
     */
    int requestSeq;

    public ShopListingFragment() {
    }

    public static ShopListingFragment getInstance(Bundle args, String text, int value) {
        ShopListingFragment fragment = new ShopListingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ShopListingFragment getInstance(Bundle bundle, boolean is) {
        ShopListingFragment fragment = new ShopListingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_shop_listing;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        setBackButton();
        // Records in the shared AppConstants field that menu entry 1 is the selected one.
        AppConstants.MENU_SELECTED_INDEX = 1;
        AppUtils.setStatusBarColor(getActivity(), R.color.colorWhite, false);
        btnToolbarEnd.setVisibility(View.GONE);
        btnAddNewProduct = view.findViewById(R.id.btnAddNewProduct);
        etSearch = view.findViewById(R.id.etSearch);

        llNoItem = view.findViewById(R.id.llNoItem);
        recyclerView = view.findViewById(R.id.recyclerView);

        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        mBuyerAdapter = new DashboardPopularAdapter(getActivity(), arrShops);
        mBuyerAdapter.setFromHome(false);
        recyclerView.setVisibility(View.INVISIBLE);
        btnAddNewProduct.setVisibility(View.VISIBLE);
        // When the list already holds shops, for example when the view is rebuilt while the
        // fragment instance is kept, the grid is shown again with no new request; otherwise paging
        // is reset and the first page is loaded with a progress indicator.
        if (arrShops.size() < 1) {
            setDefaultPagingValues();
            callGetProducts(true, true, false);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }

        AppUtils.setEditTextGravity(etSearch);
        recyclerView.setAdapter(mBuyerAdapter);

    }

    private void setDefaultPagingValues() {
        // Starting with isLastPage and isLoading both true keeps the scroll listener from
        // requesting anything until the first reply resets them; the page size returns to 10, the
        // start to 1, and the next results replace the list.
        isLastPage = true;
        isLoading = true;
        loadThreashHold = 10;
        nextPageToLoad = 1;
        totalSize = 0;
        isFirstLoad = true;
    }

    @Override
    protected void attachListeners() {
        recyclerView.addOnScrollListener(recyclerViewOnScrollListener);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                filterArrSearch(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnAddNewProduct.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The add-product button reuses the toolbar end-button handler, which asks the seller
        // dashboard to start adding a product.
        if (v == btnAddNewProduct) {
            OnToolbarEndButtonClickListener();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When hosted by SellerDashboardActivity, marks the product entry of its bottom navigation
        // as checked each time the fragment resumes.
        if (mActivity instanceof SellerDashboardActivity) {
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_product).setChecked(true);
        }
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

        if (bundle != null && !bundle.isEmpty()) {


        }
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
        ((SellerDashboardActivity) mActivity).addProduct();

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected int setToolbarTitle() {
        return R.string.shops;
    }


    private void callGetProducts(Boolean isProgress, final Boolean fromArrray, final Boolean isAdd) {
        isLoading = true;
        // For example, a reply to request 3 that arrives after request 4 was sent fails the
        // requestId check in the callback and is ignored.
        final int requestId = ++requestSeq;
        if (getContext() == null)
            return;
        try {
            apiController.callGetPopularShops(getShopList(), isProgress, fromArrray, baseResponseObject -> {
                if (getContext() == null || requestId != requestSeq)
                    return;

                recyclerView.setVisibility(View.VISIBLE);
                PopularShopsResponse response = (PopularShopsResponse) baseResponseObject;
                if (response != null) {
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            if (response.getData().getPopularShopModels() != null) {
                                // Total count and next page start arrive as strings and replace
                                // the local values; the total later decides whether paging stops.
                                totalSize = Integer.valueOf(response.getData().getGridActivities().getTotalCount());
                                nextPageToLoad = Integer.valueOf(response.getData().getGridActivities().getPageStart());
                                loadThreashHold = loadThreashHold + 10;
                                // isAdd is true only for search-triggered reloads, where the reply
                                // replaces the list instead of extending it.
                                if (isAdd) {
                                    arrShops.clear();
                                }
                                populateShopList(response.getData().getPopularShopModels());
                            } else {
                                populateShopList(null);
                            }
                        } else {
                            showErrorToast(getServerMessage(baseResponseObject));
                        }

                    } else
                        showErrorToast(getServerMessage(baseResponseObject));

                }
                // The loading flag is cleared whether the reply succeeded, failed or was null, so
                // scrolling can trigger the next request.
                try {
                    isLoading = false;
                } catch (Exception e) {

                }
            });
        } catch (Exception e) {
            // If starting the call throws, the flag is cleared so a later scroll can retry.
            isLoading = false;
            e.printStackTrace();
        }
    }

    /**
     * Appends a page to arrShops, clearing it first on the first load after a reset, then
     * refreshes the adapter and toggles the empty view; paging stops once the list holds at least
     * totalSize shops, e.g. 30 loaded of a total of 30.
     */
    private void populateShopList(ArrayList<PopularShopModel> popularshopModels) {
        if (popularshopModels != null) {
            if (isFirstLoad) {
                arrShops.clear();
                isFirstLoad = false;

            }
            arrShops.addAll(popularshopModels);
            mBuyerAdapter.updateList(arrShops);
            llNoItem.setVisibility(arrShops.isEmpty() ? View.VISIBLE : View.GONE);

            if (arrShops.size() >= totalSize) {
                Log.d("1122334444", "last page = true");
                isLastPage = true;

            } else {
                Log.d("1122334444", "last page = false");
                isLastPage = false;

            }

        } else {
            // A null shop list from the server shows the empty-state view when no shops are listed.
            llNoItem.setVisibility(arrShops.isEmpty() ? View.VISIBLE : View.GONE);

        }

    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

            if (!isLoading && !isLastPage) {
                // Integer division sets the trigger at 4 per full 10 items: with 25 items the
                // threshold is 25/10*4 = 8, so once the first visible position plus the visible
                // count reaches 8, the next page is requested with no progress indicator and is
                // appended.
                if ((totalItemCount / 10 * 4 <= (pastVisiblesItems + visibleItemCount))) {


                    callGetProducts(false, false, false);
                }

            }
        }
    };

    private GetProductList getShopList() {
        GetProductList getShopList = new GetProductList();

        GridActivities gridActivities = new GridActivities();
        // Paging values go into the request body as strings.
        gridActivities.setPageSize(loadThreashHold + "");
        gridActivities.setPageStart(nextPageToLoad + "");

        BuyerSearch search = new BuyerSearch();
        search.setStoreName("");
        // The store name filter is sent only when the search text has at least SearchThreashold
        // characters; shorter text searches with an empty name.
        if (etSearch.getText().length() >= AppConstants.SearchThreashold)
            search.setStoreName(etSearch.getText().toString());

        getShopList.setGridActivities(gridActivities);
        getShopList.setSearch(search);
        Log.d("1122334444", new Gson().toJson(getShopList));


        return getShopList;
    }

    private void filterArrSearch(String searchKey) {

        // Text that is non-empty but shorter than SearchThreashold changes nothing; empty text or
        // text at or above the threshold clears the list, resets paging and reloads, so clearing
        // the box brings back the full list.
        if ((etSearch.getText().length() > 0) && (etSearch.getText().length() < AppConstants.SearchThreashold)) {

        } else {
            arrSearch.clear();
            arrShops.clear();
            mBuyerAdapter.updateList(arrShops);
            setDefaultPagingValues();
            callGetProducts(false, true, true);
        }
    }


}
