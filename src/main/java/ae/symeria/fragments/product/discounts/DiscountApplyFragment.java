/*
 * Lists the store's products that do not have a discount yet and lets the user tick some of them
 * to apply one discount. The discount comes from the "discount" bundle entry. Its id and the store
 * id build the product request, which is sent once from initializeControls. Ticks and unticks
 * reported by DiscountAdapter add or remove product ids in applyProductList. The apply button
 * sends that list with the discount id and user id, and its label shows how many products are
 * chosen.
 */
package ae.symeria.fragments.product.discounts;

import ae.symeria.R;
import ae.symeria.adapters.DiscountAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.util.RecyclerViewEmptySupport;
import ae.cyneNix.entities.discount.Discount;
import ae.cyneNix.entities.productlist.ApplyRemoveProduct;
import ae.cyneNix.entities.productlist.ApplyRemoveProductList;
import ae.cyneNix.entities.productlist.BuyerSearch;
import ae.cyneNix.entities.productlist.GetProductList;
import ae.cyneNix.entities.productlist.GetProductListResponse;
import ae.cyneNix.entities.productlist.GridActivities;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscountApplyFragment extends ToolbarFragment implements DiscountAdapter.OnProductSelected {

    private Button btnApplyDiscount;
    /**
     * This list is shared with the adapter, and populateProductList refills it in place.
     */
    private ArrayList<ProductListModel> arrProducts;
    private DiscountAdapter mAdapter;
    private Discount mDiscount;
    private TextView tvHeading;
    /**
     * One request object collects every ticked product id for the life of the screen.
     */
    private ApplyRemoveProductList applyProductList;
    RecyclerViewEmptySupport rvApplyDiscount;

    public static DiscountApplyFragment getInstance(Bundle bundle, String title, int toolbarImageResourceId) {
        DiscountApplyFragment mFragment = new DiscountApplyFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void initializeControls(final View rootView) {
        super.initializeControls(rootView);
        // It is created before the adapter, so the adapter's first tick already has a list to add
        // to.
        applyProductList = new ApplyRemoveProductList();
        btnApplyDiscount = (Button) rootView.findViewById(R.id.btnApplyDiscount);
        tvHeading = (TextView) rootView.findViewById(R.id.tvHeading);
        rvApplyDiscount = (RecyclerViewEmptySupport) rootView.findViewById(R.id.rvApplyDiscount);
        arrProducts = new ArrayList<>();
        mAdapter = new DiscountAdapter(mActivity, mDiscount, arrProducts, this);
        mAdapter.setListener(this);
        rvApplyDiscount.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvApplyDiscount.setEmptyView(rootView.findViewById(R.id.evApplyDiscount));
        setBackButton();
        hideToolbarBtnEnd();
        // Loading starts here, but the adapter is attached only when the first successful response
        // arrives.
        callGetDiscountProducts();
    }

    @Override
    protected void attachListeners() {
        btnApplyDiscount.setOnClickListener(this);
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.apply_discounts;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_discount_apply_list;
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void initializationBundle(final Bundle bundle) {
        if (bundle != null && !bundle.isEmpty()) {
            Serializable object = bundle.getSerializable("discount");
            if (object != null) {
                mDiscount = (Discount) object;
            }
        }
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        if (v == btnApplyDiscount) {
            if (validate()) {
                callApplyDiscount();
            }
        }
    }

    /**
     * The discount id and user id are filled in just before sending. On success the server's
     * message is shown and the screen goes back. A null response does nothing.
     */
    private void callApplyDiscount() {
        applyProductList.setIsRemove(0);
        applyProductList.setStoDisID(mDiscount.getStoDisID());
        applyProductList.setStoDisCreatedBy(mUserData.getUserID());
        try {
            apiController.callApplyDiscount(applyProductList, object -> {
                if (object != null) {
                    if (object.isSuccess()) {
                        showSuccessToast(getServerMessage(object));
                        mActivity.onBackPressed();
                    } else {
                        showErrorToast(getServerMessage(object));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any missing piece returns false without a message. For example, with no products ticked the
     * list is empty and pressing the button does nothing.
     */
    private boolean validate() {
        if (mUserData == null) {
            return false;
        }
        if (mDiscount == null) {
            return false;
        }
        if (applyProductList == null) {
            return false;
        }
        if (applyProductList.getProductDetail() == null) {
            return false;
        }

        if (applyProductList.getProductDetail().isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * The heading changes only when the response has at least one product. A successful response
     * without data shows the server message instead of a list.
     */
    private void callGetDiscountProducts() {
        try {
            apiController.callGetDiscountProducts(getProductList(), object -> {
                GetProductListResponse response = (GetProductListResponse) object;
                if (response != null) {
                    getJsonBody(response);
                    if (response.isSuccess()) {
                        if (rvApplyDiscount.getAdapter() == null) {
                            rvApplyDiscount.setAdapter(mAdapter);
                        }
                        if (response.getData() != null) {
                            if (response.getData().getPrdouctList() != null && response.getData().getPrdouctList().size()>0) {
                                tvHeading.setText(mActivity.getString(R.string.your__products));
                            }
                            populateProductList(response.getData().getPrdouctList());
                        } else {
                            showErrorToast(getServerMessage(object));
                        }
                    } else {
                        showErrorToast(getServerMessage(object));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only products whose flag is present and false are kept. For example, flags true, false and
     * null keep only the second product. A null or empty list leaves the old items and the adapter
     * unchanged.
     */
    private void populateProductList(List<ProductListModel> list) {
        if (list != null && list.size() > 0) {
            arrProducts.clear();
            for (ProductListModel model : list) {
                if (model.isDiscount() != null && !model.isDiscount()) {
                    arrProducts.add(model);
                }
            }
            mAdapter.updateList(arrProducts);
        }
    }

    /**
     * Only the first page is requested, with a page size of 10 starting at page "1", and no
     * further pages are loaded here.
     */
    private GetProductList getProductList() {
        GetProductList productList = new GetProductList();
        BuyerSearch search = new BuyerSearch();
        search.setStoreID(mUserData.getStoreID());
        search.setStoreDiscountID(mDiscount.getStoDisID());
        productList.setSearch(search);
        GridActivities gridActivities = new GridActivities();
        gridActivities.setPageSize("10");
        gridActivities.setPageStart("1");
        productList.setGridActivities(gridActivities);
        getJsonBody(productList);
        return productList;
    }

    @Override
    public void OnItemChecked(final ProductListModel model, final int position) {
        // Each tick appends the id without checking for one already in the list.
        applyProductList.getProductDetail().add(new ApplyRemoveProduct(model.getProductID()));
        updateProductCount();

    }

    @Override
    public void OnItemUnChecked(final ProductListModel model, final int position) {
        // Only the first matching id is removed. The loop stops right after the removal, because
        // continuing a for-each over a list that was just changed would throw
        // ConcurrentModificationException.
        for (ApplyRemoveProduct product : applyProductList.getProductDetail()) {
            if (product.getProductID().equalsIgnoreCase(model.getProductID())) {
                applyProductList.getProductDetail().remove(product);
                break;
            }
        }
        updateProductCount();
    }

    @Override
    public void OnDiscountError() {
        showErrorToast(mActivity.getString(R.string.discount_is_greater));
    }

    private void updateProductCount() {
        // With two products chosen, the label reads the apply_discount text followed by " (2)".
        // With none, it goes back to the plain apply_to_products text.
        if (applyProductList.getProductDetail().isEmpty()) {
            btnApplyDiscount.setText(mActivity.getString(R.string.apply_to_products));
        } else {
            btnApplyDiscount.setText(String.format(getString(R.string.apply_discount) + " (%1d)", applyProductList.getProductDetail().size()));
        }
    }
}
