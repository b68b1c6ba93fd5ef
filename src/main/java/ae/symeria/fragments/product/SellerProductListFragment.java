/*
 * Shows a store's products in a grid, with seller actions (edit, change quantity, add variants,
 * hide or show, add product) or buyer actions (open detail, favourite, add to cart), chosen by a
 * flag set through the factory. On setup it fetches VAT and the first page of products. After
 * that, scroll state changes ask the server for a larger page size from the page start it last
 * returned, and each response replaces the loaded products. Both adapters share arrProducts, while
 * the search box narrows what is shown through arrSearch without changing arrProducts. A
 * successful status change, and any finished quantity update, reload the list from the first page.
 */
package ae.symeria.fragments.product;

import ae.symeria.R;
import ae.symeria.adapters.BuyerProductListAdapter;
import ae.symeria.adapters.SellerProductListAdapter;
import ae.symeria.base.BaseActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.dialogues.UpdateQuantityDialogue;
import ae.symeria.fragments.productmanagement.ProductVariantListFragment;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.productlist.BuyerSearch;
import ae.cyneNix.entities.productlist.GetProductList;
import ae.cyneNix.entities.productlist.GetProductListResponse;
import ae.cyneNix.entities.productlist.GridActivities;
import ae.cyneNix.entities.productlist.ProductListModel;
import ae.cyneNix.entities.productlist.UpdateProductQuantity;
import ae.cyneNix.entities.productlist.UpdateProductStatus;
import ae.cyneNix.entities.vat.VATResponse;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SellerProductListFragment extends ToolbarFragment implements SellerProductListAdapter.OnItemClickListener, UpdateQuantityDialogue.OnUpdateProductQuantity, BuyerProductListAdapter.OnItemClickListener {

    private LinearLayout llNoItem,llSellerMessage,llBuyerMessage;
    private RecyclerView recyclerView;
    private SellerProductListAdapter mAdapter;
    private BuyerProductListAdapter mBuyerAdapter;
    private EditText etSearch;
    private AppCompatTextView tvProductCount;
    String storeID = "";
    /**
     * Set only by the two-argument getInstance. It picks the adapter, the message panel and
     * whether the toolbar end button is shown.
     */
    boolean isFromBuyerSide=false;

    private Button btnAddNewProduct;

    //Paging Variables
    Boolean isLastPage;
    /**
     * True while a product request is outstanding and, after a reset, until the first response
     * arrives. checkAndLoadData starts no new request while it is true.
     */
    Boolean isLoading;
    GridLayoutManager layoutManager;
    /**
     * Page size sent with the next request. A reset puts it back to 10 and each successful
     * response adds 10, so it runs 10, 20, 30 and so on.
     */
    int loadThreashHold = 0;
    /**
     * Page start sent with the next request, taken from the pageStart of the last response.
     */
    int nextPageToLoad = 0;
    /**
     * Server total count. The list counts as complete once the loaded size reaches it.
     */
    int totalSize = 0;
    /**
     * Set just before each populate call so that the next batch clears the list first.
     */
    Boolean isFirstLoad;

    /**
     * Products loaded from the server, shown when the search box is empty.
     */
    private ArrayList<ProductListModel> arrProducts = new ArrayList<>();
    /**
     * Subset of arrProducts whose English or Arabic name contains the search term. It is rebuilt
     * on every filter call.
     */
    private ArrayList<ProductListModel> arrSearch = new ArrayList<>();

    @Override
    protected int setToolbarTitle() {
        return R.string.products;
    }

    /**
     * get instance
     *
     * @param mBundle : Bundle
     * @return SellerProductListFragment
     */
    public static SellerProductListFragment getInstance(Bundle mBundle, String mTitle, int mTabID) {
        // Only the bundle is kept as arguments, so the buyer flag stays false and the fragment
        // opens in seller mode.
        SellerProductListFragment mHomeFragment = new SellerProductListFragment();
        mHomeFragment.setArguments(mBundle);
        return mHomeFragment;
    }

    public static SellerProductListFragment getInstance(Bundle mBundle, boolean isFromBuyer) {
        SellerProductListFragment mHomeFragment = new SellerProductListFragment();
        mHomeFragment.setArguments(mBundle);
        // The flag is kept in a plain field, not in the arguments bundle.
        mHomeFragment.isFromBuyerSide=isFromBuyer;
        return mHomeFragment;
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_seller_product;
    }

    @Override
    protected void initializeControls(View mView) {
        super.initializeControls(mView);

        setBackButton();
        // Writes the shared static menu index on every setup of this screen.
        AppConstants.MENU_SELECTED_INDEX = 1;

        AppUtils.setStatusBarColor(getActivity(), R.color.colorWhite,false);
        setBtnToolbarEndDrawable(R.drawable.ic_add_new_icon);

        btnAddNewProduct = mView.findViewById(R.id.btnAddNewProduct);
        etSearch = mView.findViewById(R.id.etSearch);
        llNoItem = mView.findViewById(R.id.llNoItem);
        llSellerMessage=mView.findViewById(R.id.llSellerMessage);
        llBuyerMessage=mView.findViewById(R.id.llBuyerMessage);
        tvProductCount = mView.findViewById(R.id.productCount);

        recyclerView = mView.findViewById(R.id.recyclerView);
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);

        // Both adapters start over the same list. Only the one chosen below is attached to the
        // RecyclerView.
        mAdapter = new SellerProductListAdapter(getActivity(), arrProducts, this);
        mBuyerAdapter=new BuyerProductListAdapter(getActivity(), arrProducts, this);

        // Stays hidden until the first product request calls back. The callback makes it visible
        // whatever the response holds.
        recyclerView.setVisibility(View.INVISIBLE);
        btnAddNewProduct.setVisibility(View.VISIBLE);

        // callGetProducts with resetList true resets these values again before it builds the
        // request.
        setDefaultPagingValues();
        callGetVAT();
        callGetProducts(true, true, true);

        AppUtils.setEditTextGravity(etSearch);

        if(isFromBuyerSide){
            hideToolbarBtnEnd();
            llBuyerMessage.setVisibility(View.VISIBLE);
            llSellerMessage.setVisibility(View.GONE);
            recyclerView.setAdapter(mBuyerAdapter);
        }else{
            recyclerView.setAdapter(mAdapter);
            llBuyerMessage.setVisibility(View.GONE);
            llSellerMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initializationBundle(Bundle mBundle) {
        if (mBundle != null && !mBundle.isEmpty()) {
            // A missing key yields null, which TextUtils.isEmpty treats like an empty id, so
            // requests fall back to the user's own store.
            storeID = mBundle.getString("storeId");
        }
    }

    @Override
    protected void attachListeners() {

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, and only over products already loaded. No server
                // search is made.
                filterArrSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnAddNewProduct.setOnClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The end-of-list check runs when the scroll state changes, not on each scrolled
                // pixel, so one fling triggers at most a few checks.
                checkAndLoadData();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * Method to Check End of List and Load New Products
     */
    private void checkAndLoadData() {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // findFirstVisibleItemPosition is used as the count of items already scrolled past.
        int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading && !isLastPage) {
            // Integer division makes this 40% of the loaded items, rounded down to a multiple of
            // 4. With 25 items, 25 / 10 * 4 = 8, so a load starts once the first visible position
            // plus the visible count reaches 8.
            if ((totalItemCount / 10 * 4) <= (visibleItemCount + pastVisiblesItems)) {
                callGetProducts(false, false, false);
            }
        }
    }

    /**
     * Method to Set paging variable values for calling initial call
     */
    private void setDefaultPagingValues() {
        // Both flags start true so that no scroll load can start until a response sets real
        // values.
        isLastPage = true;
        isLoading = true;
        loadThreashHold = 10;
        nextPageToLoad = 1;
        totalSize = 0;
        isFirstLoad = true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnAddNewProduct) {
            // The in-layout add button does the same thing as the toolbar end button.
            OnToolbarEndButtonClickListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the product tab in the bottom navigation each time the screen resumes inside the
        // seller dashboard.
        if (mActivity instanceof SellerDashboardActivity) {
            SellerDashboardActivity mDashboardActivity = (SellerDashboardActivity) mActivity;
            mDashboardActivity.mBottomNavigationView.getMenu().findItem(R.id.navigation_product).setChecked(true);
        }

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
        ((SellerDashboardActivity)mActivity).addProduct();
    }

    /**
     * @param resetList reset
     */
    private void callGetProducts(Boolean isLoader, Boolean isError, Boolean resetList) {
        try {
            // Set first, so a scroll event during the request cannot queue a second load.
            isLoading = true;
            GetProductList data = getProductList();
            if (resetList) {
                // Returns the page size to 10 and the page start to 1. The request built below
                // reads these fields.
                setDefaultPagingValues();
                data.getGridActivities().setPageSize("" + 10);
                data.getGridActivities().setPageStart("" + 1);
            }
            Gson gson = new Gson();

            // The callback clears isLoading at its end for every response, including null. A
            // failure before or during the call clears it in the catch.
            apiController.callGetProductList(getProductList(), isLoader, isError,  o -> {
                recyclerView.setVisibility(View.VISIBLE);
                GetProductListResponse mResponse = (GetProductListResponse) o;
                if (mResponse != null) {
                    if (mResponse.isSuccess()) {
                        if (mResponse.getData() != null) {
                            if (mResponse.getData().getObjModel() != null) {
                                // On a reset the list is replaced by a new object, and the paging
                                // values are reset again before this response's counts are read.
                                if (resetList) {
                                    arrProducts = new ArrayList<>();
                                    setDefaultPagingValues();
                                }
                                try {
                                    // If either value is missing or not a number, parsing stops
                                    // there and the previous value is kept.
                                    totalSize = Integer.parseInt(mResponse.getData().getGridActivities().getTotalCount());
                                    nextPageToLoad = Integer.parseInt(mResponse.getData().getGridActivities().getPageStart());
                                } catch (Exception exception) {
                                }
                                // For example, a reset sends size 10 from start 1. After its
                                // response the next scroll request asks for size 20 from the
                                // returned page start.
                                loadThreashHold = loadThreashHold + 10;
                                // The page size grows from the same page start, so each response
                                // holds every item loaded so far.
                                isFirstLoad = true;
                                populateProductList(mResponse.getData().getObjModel());
                            }
                        } else if (isError){
                            // With isError false, as in scroll loads, failures pass silently.
                            showErrorToast(getServerMessage(o));
                        }
                    } else if (isError){
                        showErrorToast(getServerMessage(o));
                    }
                }
                isLoading = false;
            });
        } catch (Exception e) {
            isLoading = false;
            e.printStackTrace();
        }
    }

    /**
     * Method to Populate Products in List
     */
    private void populateProductList(List<ProductListModel> data) {
        if (data != null) {
            // Each response holds every item loaded so far, so it replaces the contents.
            if (isFirstLoad) {
                arrProducts.clear();
                isFirstLoad = false;
            }
            // Because isFirstLoad is always true here, the list ends up equal to this response's
            // items.
            arrProducts.addAll(data);
            if(isFromBuyerSide){
                mBuyerAdapter.updateList(arrProducts);
            }else{
                mAdapter.updateList(arrProducts);
            }
            // Reapplies the current search term so that a filtered view is not replaced by the
            // full list after a page load.
            filterArrSearch(etSearch.getText().toString());

            String msg = mActivity.getString(R.string.all_products);
            // An empty storeID means the user's own store. Only then does the heading show the
            // total count.
            if (TextUtils.isEmpty(storeID)) {
                msg += " (" + totalSize + ")";
            }
            tvProductCount.setText(msg);
            // For example, 20 loaded against a total of 35 keeps paging on, while 35 against 35
            // stops scroll loads.
            isLastPage = (arrProducts.size() >= totalSize);
        }
        // Runs even when data is null, so the empty view reflects whatever is currently loaded.
        if (arrProducts.size() < 1) {
            llNoItem.setVisibility(View.VISIBLE);
        } else {
            llNoItem.setVisibility(View.GONE);
        }
    }

    /**
     * @return GetProductList request
     */
    private GetProductList getProductList() {
        GetProductList objClassData = new GetProductList();

        BuyerSearch objSearch = new BuyerSearch();
        // Uses the store id from the arguments when present, otherwise the logged-in user's store.
        objSearch.setStoreID(TextUtils.isEmpty(storeID) ? mUserData.getStoreID() : storeID);
        objClassData.setSearch(objSearch);

        GridActivities mGridActivities = new GridActivities();
        // Sizes and starts are sent as strings built from the current paging fields.
        mGridActivities.setPageSize(loadThreashHold + "");
        mGridActivities.setPageStart(nextPageToLoad + "");
        objClassData.setGridActivities(mGridActivities);

        Gson gson = new Gson();
        String request = gson.toJson(objClassData);

        return objClassData;
    }

    /**
     * <p>Adapter Click Listeners</p>
     *
     * @param objProduct product model
     */
    @Override
    public void OnItemClick(ProductListModel objProduct) {
       openProductDetailFromSellerSide(objProduct);
    }

    @Override
    public void OnHeartClick(ProductListModel objProduct, boolean isSet) {
        callAddToFavourite(objProduct,isSet);
    }

    @Override
    public void OnAddToCart(ProductListModel objProduct) {
        showAddToCartFragment(objProduct);
    }

    @Override
    public void OnEditButtonClick(ProductListModel objProduct) {
        editUpdateProduct(objProduct);
    }

    @Override
    public void OnUpdateQuantity(ProductListModel objProduct) {
        updateProductQuantity(objProduct);
    }

    @Override
    public void OnAddVariant(ProductListModel objProduct) {
        addProductVariant(objProduct);
    }

    @Override
    public void OnHideProduct(ProductListModel data, boolean active) {
        hideProduct(data, active);
    }

    public void editUpdateProduct(ProductListModel objProduct) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(AppConstants.PrefConstants.SELLER_PRODUCT, objProduct);
        // Opens the product form with the product in its bundle.
        AddNewProductFragment mFragment = AddNewProductFragment.getInstance(mBundle, mActivity.getString(R.string.app_name), -1);
        ((BaseActivity) getActivity()).replaceFragment(mFragment, false, false, true, AddNewProductFragment.Tag);
    }

    public void addProductVariant(ProductListModel objProduct) {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable(AppConstants.PrefConstants.SELLER_PRODUCT, objProduct);
        // Uses the add-product fragment's tag for the variant list screen as well.
        ProductVariantListFragment mFragment = ProductVariantListFragment.getInstance(mBundle);
        ((BaseActivity) getActivity()).replaceFragment(mFragment, false, false, true, AddNewProductFragment.Tag);
    }

    private void updateProductQuantity(ProductListModel objProduct) {
        // This fragment is registered as the dialog's callback, so the confirmed quantity comes
        // back through OnUpdateProductQuantity.
        UpdateQuantityDialogue UpdateQuantityDialogue = new UpdateQuantityDialogue(getActivity(), objProduct);
        UpdateQuantityDialogue.setOnUpdateProductQuantity(this);
        UpdateQuantityDialogue.show(getFragmentManager(), "UpdateStatusDialog");
    }

    @Override
    public void OnUpdateProductQuantity(UpdateProductQuantity data) {
        try {
            apiController.callUpdateProductQuantity(data, objBase -> {
                // Reloads from the first page as soon as the call returns, whether it succeeded,
                // failed or returned null.
                callGetProducts(true, true, true);
                if (objBase != null) {
                    if (objBase.isSuccess()) {
                        getProductList();
                        showSuccessToast(getServerMessage(objBase));
                    } else {
                        showErrorToast(getServerMessage(objBase));
                    }
                } else {
                    showErrorToast(mActivity.getString(R.string.something_went_wrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideProduct(ProductListModel objProduct, boolean active) {
        // Sends the merchant, the product and the requested active state. The adapter supplies
        // active.
        UpdateProductStatus data = new UpdateProductStatus();
        data.setMerchantId(mUserData.getMerchantID());
        data.setProductId(objProduct.getProductID());
        data.setStatus(active);
        try {
            apiController.callUpdateProductStatus(data, objBase -> {
                if (objBase != null) {
                    if (objBase.isSuccess()) {
                        // Reloads only on success, so on failure the list keeps the product's old
                        // state.
                        callGetProducts(true, true, true);
                        showSuccessToast(getServerMessage(objBase));
                    } else {
                        showErrorToast(getServerMessage(objBase));

                    }
                } else {
                    showErrorToast(mActivity.getString(R.string.something_went_wrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void filterArrSearch(String searchTerm) {
        arrSearch.clear();
        // With no products loaded, the adapter is left as it is.
        if (arrProducts.size() > 0) {
            if (searchTerm.length() > 0) {
                // names are compared in lower case, so the term must be too
                String term = searchTerm.toLowerCase();
                for (ProductListModel mModel : arrProducts) {
                    try {
                        // A product matches when either name, compared in lower case, contains the
                        // term. For example, "Tea" matches a product whose English name is "Green
                        // TEA".
                        if ((mModel.getNameEn() != null && mModel.getNameEn().toLowerCase().contains(term)) || (mModel.getNameAr() != null && mModel.getNameAr().toLowerCase().contains(term)))
                            arrSearch.add(mModel);
                    } catch (Exception ex) {
                        // A failing item is logged and skipped, and filtering continues with the
                        // rest.
                        ex.printStackTrace();
                    }
                }
                if(isFromBuyerSide){
                    mBuyerAdapter.updateList(arrSearch);
                }else{
                    mAdapter.updateList(arrSearch);
                }
            } else {
                // An empty term shows the full loaded list again.
                if(isFromBuyerSide){
                    mBuyerAdapter.updateList(arrProducts);
                }else{
                    mAdapter.updateList(arrProducts);
                }
            }
        }
    }

    private void callGetVAT(){
        try{
            apiController.callGetVAT(o -> {
                if(o!=null){
                    VATResponse vatResponse = (VATResponse) o;
                    // Stores the VAT value for other screens to read. A null response or missing
                    // data leaves the stored value unchanged.
                    if (vatResponse.getData() != null)
                        LocalDataStore.setVAT(vatResponse.getData().getValue());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
