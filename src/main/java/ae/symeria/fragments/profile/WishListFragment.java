/*
 * Shows the buyer's favourite products with a local search by name, loading them from the server
 * through apiController.callGetFavouriteItem when the view is set up and again after each heart
 * toggle. arrProducts holds the last fetched list and backs the adapter; arrSearch holds the
 * current filter result and replaces the adapter contents while the search text is non-empty.
 * Item, heart and add-to-cart taps go to helpers inherited from ToolbarFragment.
 */
package ae.symeria.fragments.profile;

import ae.symeria.R;
import ae.symeria.adapters.BuyerProductListAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.cyneNix.entities.buyer.product.WishlistResponse;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WishListFragment extends ToolbarFragment implements BuyerProductListAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private BuyerProductListAdapter mAdapter;
    /**
     * This is the list handed to the adapter at construction and refilled in place with clear and
     * addAll, so the same object is used throughout.
     */
    private ArrayList<ProductListModel> arrProducts = new ArrayList<>();

    private TextView tvEmptyView;
    private ImageButton bntAddproduct;
    private EditText etSearch;
    private LinearLayout llNoItem;
    private AppCompatTextView tvProductCount;

    public static WishListFragment getInstance(Bundle bundle, String tag, int id) {
        WishListFragment f = new WishListFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    /**
     * The host must be a BuyerDashBoardActivity or this cast throws ClassCastException.
     */
    @Override
    protected void OnToolbarEndButtonClickListener() {
        ((BuyerDashBoardActivity)mActivity).showShoppingCartFragment();
    }

    @Override
    protected void attachListeners() {
        // bntAddproduct is bound to the btnToolbarEnd view, so this routes toolbar end taps to
        // onClick.
        bntAddproduct.setOnClickListener(this::onClick);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs on every text change, so each keystroke rebuilds the shown list.
                filterArrSearch(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    ArrayList<ProductListModel> arrSearch = new ArrayList<>();
    /**
     * Matching is a case-insensitive substring test on the English name: "tea" matches "Green
     * Tea", and products with a null English name never match. If nothing has been fetched the
     * adapter is left untouched; an empty query restores the full list.
     */
    private void filterArrSearch(String s) {
        arrSearch.clear();
        if (arrProducts.size() > 0){
            if (s.length() > 0){
                for (ProductListModel products : arrProducts){
                    if (products.getNameEn() !=null){
                        if (products.getNameEn().toLowerCase().contains(s.toLowerCase())){
                            arrSearch.add(products);
                        }
                    }
                }
                mAdapter.updateList(arrSearch);
            }else{
                mAdapter.updateList(arrProducts);
            }
        }
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.wishlist;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        hideToolbarBtnEnd();
        setBackButton();
        tvEmptyView = view.findViewById(R.id.tvEmptyView);
        etSearch = view.findViewById(R.id.etSearch);
        bntAddproduct = view.findViewById(R.id.btnToolbarEnd);
        llNoItem = view.findViewById(R.id.llNoItem);
        tvProductCount = view.findViewById(R.id.productCount);

        recyclerView = view.findViewById(R.id.recyclerView);
        tvProductCount = view.findViewById(R.id.productCount);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with the empty arrProducts; rows appear once callGetProducts fills
        // it.
        mAdapter = new BuyerProductListAdapter(mActivity, arrProducts, this);
        mAdapter.setLandscape(true);
        recyclerView.setAdapter(mAdapter);
        tvEmptyView.setText(getString(R.string.products_no_found));
        callGetProducts();
    }


    @Override
    public void OnItemClick(ProductListModel product) {
        openProductDetail(product);
    }

    @Override
    public void OnHeartClick(ProductListModel product, boolean heart) {
        callAddToFavourite(product, heart);
    }

    @Override
    public void OnAddToCart(ProductListModel product) {
        showAddToCartFragment(product);
    }

    /**
     * Nothing is requested when the user ID is empty, so the list keeps what it showed. A null
     * response shows the empty view; an unsuccessful one shows the empty view and the server
     * message; success with null data shows the message and the empty view; success with data but
     * a null list changes nothing. An exception while starting the call hides the progress dialog
     * and shows the empty view.
     */
    private void callGetProducts() {
        if (!TextUtils.isEmpty(getUserID())) {
            try {
                apiController.callGetFavouriteItem(getUserID(), (object) -> {
                    WishlistResponse response = (WishlistResponse) object;
                    if (response != null){
                        if (response.isSuccess()){
                            if (response.getData() != null){
                                if (response.getData().getList() != null){
                                    populateProductList(response.getData().getList());
                                }
                            }else{
                                showErrorToast(getServerMessage(object));
                                showEmptyView();
                            }
                        }else{
                            showEmptyView();
                            showErrorToast(getServerMessage(object));
                        }
                    }else{
                        showEmptyView();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                apiController.hideProgressDialog();
                showEmptyView();
            }
        }
    }

    /**
     * A non-empty result replaces the backing list and sets the count text, e.g. three items give
     * the total_products text followed by " (3)". A null or empty result shows the empty view
     * instead.
     */
    private void populateProductList(List<ProductListModel> data) {
        if (data != null && data.size() > 0){
            arrProducts.clear();
            arrProducts.addAll(data);
            mAdapter.updateList(arrProducts);
            tvProductCount.setText(getString(R.string.total_products)+" ("+arrProducts.size()+")");
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            showEmptyView();
        }
    }

    /**
     * The backing list is cleared too, so a later search finds nothing to filter until products
     * are fetched again.
     */
    private void showEmptyView (){
        arrProducts.clear();
        mAdapter.updateList(arrProducts);
        recyclerView.setVisibility(View.GONE);
        tvProductCount.setVisibility(View.GONE);
        llNoItem.setVisibility(View.VISIBLE);
    }

    /**
     * A toast appears only on removal, but the list is refetched in both cases, and the refetched
     * list replaces the adapter contents even while search text is present.
     */
    @Override
    protected void onHeartAddedDeleted(boolean isAdded) {
        if (!isAdded){
            showSuccessToast(getString(R.string.removed_from_wish_list));
        }
        callGetProducts();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_seller_product;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }
}
