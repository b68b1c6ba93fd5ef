/*
 * Shows the products that match a search term in a paged RecyclerView, which can switch between a
 * two-column grid and a one-column list. initializeControls binds the views and gives the adapter
 * the shared arrProducts list; when that list is empty it resets the paging fields and asks for
 * the first page. callGetProducts sends the request built by getProductList, and its callback
 * updates totalSize, nextPageToLoad and loadThreashHold before populateProductList appends the
 * results. The scroll listener asks for another page only while isLoading and isLastPage are both
 * false; isLoading is set before each request and cleared in the callback.
 */
package ae.symeria.fragments.search;

import ae.symeria.R;
import ae.symeria.adapters.BuyerProductListAdapterV1;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.productlist.BuyerSearch;
import ae.cyneNix.entities.productlist.GetProductList;
import ae.cyneNix.entities.productlist.GetProductListResponse;
import ae.cyneNix.entities.productlist.GridActivities;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchProductsFragment extends ToolbarFragment implements BuyerProductListAdapterV1.OnItemClickListener {

    ArrayList<ProductListModel> arrProducts = new ArrayList<>();
    BuyerProductListAdapterV1 mAdapter;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;

    /**
     * These boxed flags are first given values in setDefaultPagingValues, and the scroll listener
     * unboxes isLoading and isLastPage.
     */
    Boolean isLastPage, isLoading, isFirstLoad;
    /**
     * loadThreashHold is sent as the page size and grows by 10 after each page that has products,
     * nextPageToLoad is copied from the server's pageStart, and totalSize is the server's total
     * count used to detect the last page.
     */
    int nextPageToLoad, totalSize, loadThreashHold;
    TextView tvEmptyView;

    private static final String ARG_TOOLBAR_TITLE = "searchProductsToolbarTitle";

    String toolbarTitle;
    AppCompatTextView tvProductCount;

    TextView tvOrientation;
    ImageView ivOrientation;
    LinearLayout llOrientation;

    LinearLayoutManager linearLayoutManager;

    LinearLayout llNoItem;

    /**
     * The title is kept in a field and also copied into the arguments so it is available when the
     * fragment is recreated. getProductList sends it as the search filter name.
     */
    public static SearchProductsFragment getInstance(Bundle bundle, String toolbarTitle) {
        SearchProductsFragment instance = new SearchProductsFragment();
        // Copying the bundle leaves the caller's bundle unchanged, and a null bundle gives empty
        // arguments that can still hold the title.
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString(ARG_TOOLBAR_TITLE, toolbarTitle);
        instance.setArguments(args);
        instance.setToolbarTitle(toolbarTitle);
        return instance;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_search_products;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.products;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        AppUtils.setStatusBarColor(getActivity(), R.color.colorWhite, false);
        setBackButton();
        hideToolbarBtnEnd();

        tvEmptyView = view.findViewById(R.id.tvEmptyView);
        llNoItem = view.findViewById(R.id.llNoItem);
        tvProductCount = view.findViewById(R.id.productCount);
        recyclerView = view.findViewById(R.id.recyclerView);
        llOrientation = view.findViewById(R.id.llOrientation);

        ivOrientation = view.findViewById(R.id.ivOrientation);
        tvOrientation = view.findViewById(R.id.tvOrientation);

        // Both layout managers are created once and swapped by onClick; the scroll listener reads
        // whichever one matches adapter.isLandscape.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        linearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new BuyerProductListAdapterV1(getActivity(), arrProducts, this);
        recyclerView.setAdapter(mAdapter);

        // The title field is empty when the fragment was rebuilt from its arguments, so it is read
        // back from the key that getInstance stored.
        if (toolbarTitle == null && getArguments() != null) {
            toolbarTitle = getArguments().getString(ARG_TOOLBAR_TITLE);
        }
        updateToolbarTitle(toolbarTitle);

        tvEmptyView.setText(getString(R.string.products_no_found));

        // When the view is rebuilt and arrProducts already holds items, those items are shown as
        // they are and no new request is made.
        if (arrProducts.size() < 1) {
            setDefaultPagingValues();
            callGetProducts(true, true);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tvProductCount.setText(getString(R.string.all_products));
        }
    }

    /**
     * Setting isLastPage and isLoading to true stops the scroll listener until the first response
     * arrives; isFirstLoad makes populateProductList clear the list before its first append.
     */
    private void setDefaultPagingValues() {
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
        llOrientation.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The adapter is set again after the layout manager changes so every item is bound again
        // in the new mode.
        if (view == llOrientation) {
            if (mAdapter.isLandscape) {
                recyclerView.setLayoutManager(gridLayoutManager);
                mAdapter.setLandscape(false, false);
                // The label and icon name the mode that the next tap will switch to, not the
                // current one.
                tvOrientation.setText(getString(R.string.list_view));
                ivOrientation.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list));
            } else {
                recyclerView.setLayoutManager(linearLayoutManager);
                mAdapter.setLandscape(true, false);
                tvOrientation.setText(getString(R.string.grid_view));
                ivOrientation.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.grid));
            }
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The product tab is marked checked only when the host is the seller dashboard.
        if (mActivity instanceof SellerDashboardActivity) {
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_product).setChecked(true);
        }
    }

    /**
     * The first load passes true for both flags, while scroll loads pass false, so those loads
     * show neither a progress dialog nor an error toast.
     */
    private void callGetProducts(final Boolean showProgress, final Boolean showResultError) {
        try {
            isLoading = true;
            if (getContext() == null) return;

            apiController.callGetSearchProducts(getProductList(), showProgress, responseObject -> {
                        if (getContext() == null) return;
                        try {
                            GetProductListResponse response = (GetProductListResponse) responseObject;
                            if (response != null) {
                                if (response.isSuccess()) {
                                    if (response.getData() != null) {
                                        if (response.getData().getFilterProducts() != null) {
                                            // Integer.valueOf parses the count string, and a
                                            // non-numeric value throws an exception that the catch
                                            // below logs.
                                            totalSize = Integer.valueOf(response.getData().getGridActivities().getTotalCount());
                                            tvProductCount.setText(getString(R.string.all_products));
                                            nextPageToLoad = Integer.valueOf(response.getData().getGridActivities().getPageStart());
                                            // For example, the first request sends page size 10
                                            // and page start 1; after a successful page the size
                                            // becomes 20, and the next request sends 20 with
                                            // whatever pageStart the server returned.
                                            loadThreashHold += 10;
                                            populateProductList(response.getData().getFilterProducts());
                                        }
                                    } else {
                                        // This runs for a successful response with no data; data
                                        // that has a null product list changes nothing on screen.
                                        showEmptyView();
                                        if (showResultError) showErrorToast(getServerMessage(responseObject));
                                    }
                                } else {
                                    showEmptyView();
                                    if (showResultError) showErrorToast(getServerMessage(responseObject));
                                }
                            }
                        } catch (Exception ex) {
                            android.util.Log.e("11223344", ex.getMessage());
                        }

                        // Runs whether or not parsing succeeded, so the scroll listener can
                        // request more pages again.
                        try {
                            isLoading = false;
                        } catch (Exception ignored) {
                        }
                    }
            );
        } catch (Exception ex) {
            // Reached when issuing the request itself throws; the progress dialog is hidden and
            // the no-item layout is shown.
            ex.printStackTrace();
            apiController.hideProgressDialog();
            llNoItem.setVisibility(View.VISIBLE);
            isLoading = false;
        }
    }

    private void populateProductList(List<ProductListModel> products) {
        if (products != null) {
            // The first page replaces whatever the list held, and later pages are appended after
            // it.
            if (isFirstLoad) {
                arrProducts.clear();
                isFirstLoad = false;
            }
            arrProducts.addAll(products);
            // updateList receives the same list instance the adapter was built with.
            mAdapter.updateList(arrProducts);
            recyclerView.setVisibility(View.VISIBLE);

            // For example, with totalSize 25, 20 loaded items keep paging open and 30 close it; a
            // totalSize of 0 marks the last page at once.
            if (arrProducts.size() >= totalSize) {
                android.util.Log.d("11223344", "last page = true");
                isLastPage = true;
            } else {
                android.util.Log.d("11223344", "last page = false");
                isLastPage = false;
            }
        }
        // This check also runs when products is null, so an empty list shows the no-item layout in
        // either case.
        if (arrProducts.size() <= 0) {
            showEmptyView();
        } else {
            llNoItem.setVisibility(View.GONE);
        }
    }

    private void showEmptyView() {
        llNoItem.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a category (not featured) search filtered by the toolbar title, with the paging
     * values sent as strings.
     */
    private GetProductList getProductList() {
        GetProductList getProductList = new GetProductList();
        BuyerSearch buyerSearch = new BuyerSearch();
        buyerSearch.setCategoryProducts(true);
        buyerSearch.setFeatureProducts(false);
        buyerSearch.setFilterName(this.toolbarTitle);
        getProductList.setSearch(buyerSearch);

        GridActivities gridActivities = new GridActivities();
        gridActivities.setPageSize(loadThreashHold + "");
        gridActivities.setPageStart(nextPageToLoad + "");
        getProductList.setGridActivities(gridActivities);
        return getProductList;
    }

    @Override
    public void OnItemClick(ProductListModel model) {
        openProductDetail(model);
    }

    @Override
    public void OnHeartClick(ProductListModel model, boolean shouldAdd) {
        callAddToFavourite(model, shouldAdd);
    }

    @Override
    public void OnAddToCart(ProductListModel model) {
        showAddToCartFragment(model);
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Values come from the grid manager by default and are replaced by the linear
            // manager's values in list mode, because only the attached manager reports real
            // positions.
            int visibleItemCount = gridLayoutManager.getChildCount();
            int totalItemCount = gridLayoutManager.getItemCount();
            int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();

            if (mAdapter.isLandscape) {
                visibleItemCount = linearLayoutManager.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            }

            if (!isLoading && !isLastPage) {
                // Integer division sets the trigger point: with 20 items the threshold is 20/10*4
                // = 8, so loading starts once visible plus first position reaches 8; with fewer
                // than 10 items the threshold is 0 and any scroll triggers it.
                if (((totalItemCount / 10) * 4) <= (visibleItemCount + firstVisibleItemPosition)) {
                    callGetProducts(false, false);
                }
            }
        }
    };

    /**
     * Called by getInstance before the fragment is attached; initializeControls then reads the
     * title back from the arguments if this field is null.
     */
    public void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {
    }
}
