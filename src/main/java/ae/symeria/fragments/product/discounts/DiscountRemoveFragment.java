/*
 * Removes a discount from products the user picks out of the list passed in by the detail screen.
 * Checking a row adds that product's ID to a request object, and unchecking removes it. The remove
 * button's label shows how many are picked. The request goes to the same apply endpoint with the
 * remove flag set. On success the screen closes with a back press.
 */
package ae.symeria.fragments.product.discounts;

import ae.symeria.R;
import ae.symeria.adapters.DiscountRemoveAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.util.RecyclerViewEmptySupport;
import ae.cyneNix.entities.discount.Discount;
import ae.cyneNix.entities.productlist.ApplyRemoveProduct;
import ae.cyneNix.entities.productlist.ApplyRemoveProductList;
import ae.cyneNix.entities.productlist.DiscountedProduct;
import ae.cyneNix.entities.productlist.DiscountedProductList;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.Serializable;
import java.text.MessageFormat;

public class DiscountRemoveFragment extends ToolbarFragment implements DiscountRemoveAdapter.OnProductSelected {

    private Discount mDiscount;
    private TextView tvHeading;
    private RecyclerViewEmptySupport rvRemoveDiscount;
    private DiscountedProductList mDiscountedProductList;
    /**
     * Holds the IDs of the checked products. The remove button works only when this list is
     * non-empty.
     */
    private ApplyRemoveProductList applyProductList;
    private DiscountRemoveAdapter mAdapter;
    private Button btnRemoveDiscount;

    public static DiscountRemoveFragment getInstance(Bundle args, String title, int menuId) {
        DiscountRemoveFragment instance = new DiscountRemoveFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void initializationBundle(Bundle args) {

        if (args != null && !args.isEmpty()) {
            // The product list is read only when a discount is present; otherwise both fields stay
            // null.
            Serializable object = args.getSerializable("discount");
            if (object != null) {
                mDiscount = (Discount) object;

                object = args.getSerializable("discountedProductList");
                if (object != null) {
                    mDiscountedProductList = (DiscountedProductList) object;
                }
            }
        }
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.remove_discounts;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_discount_remove_list;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);

        btnRemoveDiscount = view.findViewById(R.id.btnRemoveDiscount);
        tvHeading = view.findViewById(R.id.tvHeading);
        applyProductList = new ApplyRemoveProductList();
        rvRemoveDiscount = view.findViewById(R.id.rvRemoveDiscount);
        // The listener is passed both in the constructor and through setListener.
        mAdapter = new DiscountRemoveAdapter(mActivity, mDiscountedProductList, this);
        mAdapter.setListener(this);
        rvRemoveDiscount.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvRemoveDiscount.setEmptyView(view.findViewById(R.id.evRemoveDiscount));
        setBackButton();
        hideToolbarBtnEnd();
        // Runs after the adapter and heading exist, since it fills them.
        populateDiscountedProducts();

    }

    @Override
    protected void attachListeners() {
        btnRemoveDiscount.setOnClickListener(this);

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v==btnRemoveDiscount){
            // Nothing happens when no product is checked, because validate needs a non-empty
            // selection.
            if(validate())
                callRemoveDiscount();
        }
    }

    private void callRemoveDiscount() {

        // A value of 1 marks this request as a removal rather than an apply, on the shared apply
        // endpoint.
        applyProductList.setIsRemove(1);
        applyProductList.setStoDisID(mDiscount.getStoDisID());
        // The request is stamped with the current user's ID as the discount's creator field.
        applyProductList.setStoDisCreatedBy(mUserData.getUserID());

        try {
            apiController.callApplyDiscount(applyProductList, baseResponseObject -> {
                if (baseResponseObject != null) {
                    if (baseResponseObject.isSuccess()) {

                        showSuccessToast(getServerMessage(baseResponseObject));
                        // On success the screen closes and returns to the previous one.
                        mActivity.onBackPressed();

                    } else {
                        showErrorToast(getServerMessage(baseResponseObject));
                    }
                }
            });
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private boolean validate() {
        if (mUserData == null)
            return false;
        if (mDiscount == null)
            return false;
        if (applyProductList == null)
            return false;
        if (applyProductList.getProductDetail() == null)
            return false;

        return !applyProductList.getProductDetail().isEmpty();
    }

    private void populateDiscountedProducts() {
        // The adapter is attached in both branches. The heading and button label are set only when
        // products exist.
        if (mDiscountedProductList.getDiscountedProductList() != null && mDiscountedProductList.getDiscountedProductList().size() > 0) {

            if(rvRemoveDiscount.getAdapter() == null)
                rvRemoveDiscount.setAdapter(mAdapter);

            mAdapter.updateList(mDiscountedProductList);
            // The heading count comes from the discount's own product count, not from the size of
            // the passed list.
            tvHeading.setText(MessageFormat.format(mActivity.getString(R.string.discounted_products_0), mDiscount.getProductCount()));
            updateProductCount();
        } else {
            rvRemoveDiscount.setAdapter(mAdapter);
        }
    }



    @Override
    public void OnItemChecked(DiscountedProduct discountedProduct, int position) {
        // Each check appends a new entry holding the product's ID.
        applyProductList.getProductDetail().add(new ApplyRemoveProduct(discountedProduct.getProductID()));
        updateProductCount();
    }

    @Override
    public void OnItemUnChecked(DiscountedProduct discountedProduct, int position) {
        // Removes the first entry whose ID matches, ignoring case. The break matters: going on
        // iterating after the removal would throw ConcurrentModificationException.
        for (ApplyRemoveProduct apply : applyProductList.getProductDetail()) {
            if (apply.getProductID().equalsIgnoreCase(discountedProduct.getProductID())) {
                applyProductList.getProductDetail().remove(apply);
                break;
            }
        }
        updateProductCount();
    }

    private void updateProductCount() {
        if (applyProductList.getProductDetail().isEmpty()) {
            btnRemoveDiscount.setText(mActivity.getString(R.string.remove_discount));
        } else {
            // With three products checked, the label reads the remove string followed by " (3)".
            btnRemoveDiscount.setText(String.format(getString(R.string.remove_discount) + " (%1d)", applyProductList.getProductDetail().size()));
        }
    }

}
