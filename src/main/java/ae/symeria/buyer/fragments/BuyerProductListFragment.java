/*
 * Shows a buyer's products in a grid that loads from the server in pages as the user scrolls, and
 * reloads from the start when the search text changes. setDefaultPagingValues resets the paging
 * fields before each fresh load. callGetProducts sends the request, and its callback updates the
 * page size, page start and total count before handing the products to populateProductList. The
 * scroll listener asks for more only while no request is pending, more pages remain and the search
 * box is empty. A generation counter lets replies from superseded loads be dropped, and
 * initializationBundle supplies the search criteria.
 */
package ae.symeria.buyer.fragments;

import ae.symeria.R;
import ae.symeria.adapters.BuyerProductListAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.EndlessRecyclerViewScrollListener;
import ae.symeria.util.RecyclerViewEmptySupport;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.productlist.BuyerSearch;
import ae.cyneNix.entities.productlist.GetProductList;
import ae.cyneNix.entities.productlist.GetProductListResponse;
import ae.cyneNix.entities.productlist.GridActivities;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BuyerProductListFragment extends ToolbarFragment implements
        BuyerProductListAdapter.OnItemClickListener {


    /**
     * Products shown in the grid. The adapter is built over this list, so it is cleared and
     * appended in place and then passed to updateList. It outlives view re-creation, which lets
     * initializeControls skip reloading.
     */
    ArrayList<ProductListModel> arrProducts = new ArrayList<>();
    ArrayList<ProductListModel> arrSearch = new ArrayList<>();
    RecyclerViewEmptySupport recyclerView;
    TextView tvEmptyView;
    EditText etSearch;
    AppCompatTextView tvProductCount;
    LinearLayout llNoItem;
    LinearLayout llLoadingMore;
    EndlessRecyclerViewScrollListener scrollListener;
    GridLayoutManager layoutManager;
    BuyerProductListAdapter mAdapter;
    BuyerSearch buyerSearch;
    String toolbarTitle;
    /**
     * The isFirstLoad field decides whether populateProductList clears the held list. It is
     * separate from the isFirstLoad parameter of callGetProducts.
     */
    Boolean isLoading, isLastPage, isFirstLoad;
    /**
     * loadThreashHold is the page size sent with each request: it starts at 10 and grows by 10
     * after each reply that carries products. nextPageToLoad is the page start sent, taken back
     * from the server's reply. totalSize is the server's total count, compared with the list size
     * to detect the last page.
     */
    int loadThreashHold, nextPageToLoad, totalSize;
    /**
     * Set per instance from the arguments that getInstance fills, so it survives re-creation, and
     * sent with each product request.
     */
    private Boolean isByStoreId = false;
    /**
     * Bumped on each paging reset. callGetProducts captures it for each request, and its callback
     * drops any reply whose captured value no longer matches, so a reply from before a new search
     * never mixes into the new list.
     */
    private int requestGeneration;


    /**
     * Writes the store flag into the caller's bundle, which must be non-null, and uses that same
     * bundle as the fragment's arguments.
     */
    public static BuyerProductListFragment getInstance(Bundle bundle, Boolean isByStoreID, String navigation, int id) {
        BuyerProductListFragment fragment = new BuyerProductListFragment();
        bundle.putBoolean("IsByStoreId", isByStoreID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_seller_product;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.products;
    }

    @Override
    protected void initializeControls(View mView) {
        super.initializeControls(mView);
        AppUtils.setStatusBarColor(getActivity(), R.color.colorWhite, false);
        showCartCount();
        setBackButton();
        setBtnToolbarEndDrawable(R.drawable.cart);
        tvEmptyView = mView.findViewById(R.id.tvEmptyView);
        etSearch = mView.findViewById(R.id.etSearch);
        llNoItem = mView.findViewById(R.id.llNoItem);
        llLoadingMore = mView.findViewById(R.id.llLoadingMore);
        tvProductCount = mView.findViewById(R.id.productCount);
        recyclerView = mView.findViewById(R.id.recyclerView);
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new BuyerProductListAdapter(getActivity(), arrProducts, this);
        recyclerView.setAdapter(mAdapter);

        // An empty list means a first load, so paging is reset and the first page is fetched with
        // a progress indicator. Otherwise the retained products are shown again without a request.
        if (arrProducts.size() < 1) {
            setDefaultPagingValues();
            callGetProducts(true, true);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tvProductCount.setText(getString(R.string.all_products));
        }

        // Featured searches use a fixed title. Category and filter searches use the passed title
        // only when it is non-empty; otherwise the title from setToolbarTitle stays.
        if (buyerSearch != null) {
            if (buyerSearch.isFeatureProducts()) {
                updateToolbarTitle(getString(R.string.featured_products));
            } else if (buyerSearch.isCategoryProducts()) {
                if (toolbarTitle != null && toolbarTitle.length() > 0) {
                    updateToolbarTitle(toolbarTitle);
                }
            } else if (buyerSearch.getFilterProducts()) {
                if (toolbarTitle != null && toolbarTitle.length() > 0) {
                    updateToolbarTitle(toolbarTitle);
                }
            }
        }
        tvEmptyView.setText(getString(R.string.products_no_found));

        AppUtils.setEditTextGravity(etSearch);
    }

    /**
     * Starts isLoading and isLastPage as true so the scroll listener cannot request more until the
     * first reply clears isLoading and populateProductList sets isLastPage. Bumping
     * requestGeneration also invalidates any request still in flight.
     */
    private void setDefaultPagingValues() {
        isLastPage = true;
        isLoading = true;
        loadThreashHold = 10;
        nextPageToLoad = 1;
        totalSize = 0;
        isFirstLoad = true;
        requestGeneration++;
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
                // Every keystroke goes to filterArrSearch, which reloads only for an empty box or
                // for text at least AppConstants.SearchThreashold long.
                filterArrSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When hosted by the seller dashboard, marks its product tab as selected on each resume.
        if (mActivity instanceof SellerDashboardActivity)
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_product).setChecked(true);
    }

    /**
     * Search criteria, title and store flag come from the "BuyerSearch", "ToolBarTitle" and
     * "IsByStoreId" keys. A null bundle leaves the search and title null and the flag false.
     */
    @Override
    protected void initializationBundle(Bundle bundle) {
        if (bundle != null) {
            buyerSearch = bundle.getParcelable("BuyerSearch");
            toolbarTitle = bundle.getString("ToolBarTitle");
            isByStoreId = bundle.getBoolean("IsByStoreId");
        }
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {
    }

    /**
     * The cast requires the host to be a BuyerDashBoardActivity, which then shows the shopping
     * cart.
     */
    @Override
    protected void OnToolbarEndButtonClickListener() {
        ((BuyerDashBoardActivity) mActivity).showShoppingCartFragment();
    }

    /**
     * Sends one request built by getProductList. isProgress and the isFirstLoad parameter go to
     * the API call, and the parameter also limits error toasts to first loads. Clearing the held
     * list is left to the field of the same name in populateProductList.
     */
    private void callGetProducts(Boolean isProgress, Boolean isFirstLoad) {
        // Marked as loading first, so scrolling cannot start a second request while this one is
        // pending.
        isLoading = true;
        if (getContext() == null)
            return;
        llNoItem.setVisibility(View.GONE);
        final int generation = requestGeneration;
        try {
            apiController.callGetProductListAll(getProductList(), isByStoreId, isProgress, isFirstLoad, object -> {
                // Ignores replies that arrive after the fragment detaches or after a paging reset
                // has changed requestGeneration.
                if (getContext() == null || generation != requestGeneration)
                    return;
                try {
                    GetProductListResponse response = (GetProductListResponse) object;
                    if (response != null) {
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                if (response.getData().getObjModel() != null) {
                                    // The count and page start arrive as strings. A value
                                    // Integer.valueOf cannot parse, or missing grid data, throws
                                    // into the catch below, which logs it and leaves the list
                                    // unchanged.
                                    totalSize = Integer.valueOf(response.getData().getGridActivities().getTotalCount());
                                    tvProductCount.setText(getString(R.string.all_products));
                                    nextPageToLoad = Integer.valueOf(response.getData().getGridActivities().getPageStart());
                                    // Each reply with a product list widens the next request by
                                    // 10, giving page sizes of 10, then 20, then 30.
                                    loadThreashHold = loadThreashHold + 10;
                                    populateProductList(response.getData().getObjModel());
                                }
                            } else {
                                if (isFirstLoad)
                                    showErrorToast(getServerMessage(object));
                            }
                        } else {
                            if (isFirstLoad)
                                showErrorToast(getServerMessage(object));
                        }
                    }
                    Log.d("1122334444", "last page = false");
                } catch (Exception e) {
                    Log.e("1122334444", e.getMessage());
                }
                try {
                    // Runs after either outcome, including a caught exception, so the scroll
                    // listener can ask again.
                    isLoading = false;
                } catch (Exception e) {
                }
            });
        } catch (Exception e) {
            // A failure while sending the request also clears isLoading.
            isLoading = false;
            e.printStackTrace();
        }
    }

    private void populateProductList(List<ProductListModel> products) {
        if (products != null && products.size() > 0) {
            // Only the first non-empty page of a fresh load replaces the held products; later
            // pages append to them.
            if (isFirstLoad) {
                arrProducts.clear();
                isFirstLoad = false;
            }
            arrProducts.addAll(products);
            mAdapter.updateList(arrProducts);
            recyclerView.setVisibility(View.VISIBLE);
            // Paging ends once the list holds the server's total. With totalSize 25, holding 10
            // keeps paging on and holding 30 stops it.
            if (arrProducts.size() >= totalSize) {
                Log.d("1122334444", "last page = true");
                isLastPage = true;
            } else {
                Log.d("1122334444", "last page = false");
                isLastPage = false;
            }
        } else {
            // An empty result ends paging, and shows the no-item layout only when nothing is held.
            isLastPage = true;
            if (arrProducts.isEmpty())
                llNoItem.setVisibility(View.VISIBLE);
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
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            // More pages are fetched only while idle, before the last page and with the search box
            // empty.
            if (!isLoading && !isLastPage && etSearch.getText().toString().length() < 1) {
                // Integer division sets the trigger point. With 20 items, (20/10)*4 = 8, so a
                // request starts once the first visible position plus the visible count reaches 8.
                // Below 10 items the threshold is 0 and any scroll qualifies.
                if ((totalItemCount / 10) * 4 <= (visibleItemCount + firstVisibleItemPosition)) {
                    callGetProducts(false, false);
                }
            }
        }
    };


    /**
     * Requires buyerSearch from the arguments. Each call resets the keyword on that shared object
     * and sets it only when the search text reaches AppConstants.SearchThreashold, so shorter text
     * sends an empty keyword.
     */
    private GetProductList getProductList() {
        GetProductList getProductList = new GetProductList();
        buyerSearch.setKeyWord("");
        if (etSearch.getText().length() >= AppConstants.SearchThreashold)
            buyerSearch.setKeyWord(etSearch.getText().toString());
        getProductList.setSearch(buyerSearch);
        GridActivities gridActivities = new GridActivities();
        // Page size and page start are sent as strings built from the current paging fields.
        gridActivities.setPageSize("" + loadThreashHold);
        gridActivities.setPageStart("" + nextPageToLoad);
        getProductList.setGridActivities(gridActivities);
        return getProductList;
    }

    @Override
    public void OnItemClick(ProductListModel product) {
        openProductDetail(product);
    }

    @Override
    public void OnHeartClick(ProductListModel product, boolean isFavorite) {
        callAddToFavourite(product, isFavorite);
    }

    @Override
    public void OnAddToCart(ProductListModel product) {
        showAddToCartFragment(product);
    }

    /**
     * Reloads for an empty box, to show all products again, or once the text reaches the
     * threshold; lengths in between change nothing. The list is emptied on screen before paging is
     * reset and the first page is fetched.
     */
    private void filterArrSearch(String query) {
        if (etSearch.getText().length() <= 0 || etSearch.getText().length() >= AppConstants.SearchThreashold) {
            arrSearch.clear();
            arrProducts.clear();
            mAdapter.updateList(arrProducts);
            setDefaultPagingValues();
            callGetProducts(true, true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("11223344", "on Stop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("11223344", "on DestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("11223344", "on Destroy");
    }
}
