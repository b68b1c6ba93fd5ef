/*
 * Shows one discount handed over in the arguments: its name, its value formatted by type, its
 * start and end dates, and the products it is applied to. The products are fetched from the server
 * by the discount's ID. The fetched products replace the contents of one list that the adapter
 * already holds. The edit, apply and remove buttons pass the discount to SellerDashboardActivity.
 * Apply is refused once the end date is before today. Remove also passes the product list loaded
 * so far.
 */
package ae.symeria.fragments.product.discounts;

import ae.symeria.R;
import ae.symeria.adapters.DiscountedProductAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.discount.Discount;
import ae.cyneNix.entities.productlist.BuyerSearch;
import ae.cyneNix.entities.productlist.DiscountedProductList;
import ae.cyneNix.entities.productlist.DiscountedProductResponse;
import ae.cyneNix.entities.productlist.GetProductList;
import ae.cyneNix.entities.productlist.GridActivities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DiscountDetailFragment extends ToolbarFragment {

    /**
     * Stays null when the arguments are empty or lack the "discount" key, so each action and the
     * product fetch check it first.
     */
    private Discount mDiscount;
    private Button btnEditDiscount, btnApply, btnRemove;
    private TextView tvDiscountValue, tvDiscountName, tvProductCount, tvDateFromDiscount, tvDateToDiscount;
    /**
     * Created once in initializeControls and never replaced. Responses refill its inner list in
     * place, so the adapter and the remove screen work on this same object.
     */
    private DiscountedProductList discountedProductList;
    private DiscountedProductAdapter mAdapter;

    /**
     * The arguments are expected to carry a Serializable Discount under the key "discount", which
     * initializationBundle reads.
     */
    public static DiscountDetailFragment getInstance(Bundle args, String title, int menuId) {
        DiscountDetailFragment instance = new DiscountDetailFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void initializationBundle(Bundle args) {
        if (args != null && !args.isEmpty()) {
            // The cast fails with a ClassCastException if something other than a Discount was
            // stored under this key.
            mDiscount = (Discount) args.getSerializable("discount");
        }
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.discounts;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_discount_detail_list;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);

        hideToolbarBtnEnd();
        setBackButton();

        tvDiscountName = view.findViewById(R.id.tvDiscountName);
        tvDiscountValue = view.findViewById(R.id.tvDiscountValue);

        tvDateFromDiscount = view.findViewById(R.id.tvDateFromDiscount);
        tvDateToDiscount = view.findViewById(R.id.tvDateToDiscount);

        tvProductCount = view.findViewById(R.id.tvProductCount);

        btnEditDiscount = view.findViewById(R.id.btnEditDiscount);
        btnApply = view.findViewById(R.id.btnApply);
        btnRemove = view.findViewById(R.id.btnRemove);

        RecyclerView rvDiscountApplied = view.findViewById(R.id.rvDiscountApplied);

        // The list starts empty, so the count line reads zero and the list shows nothing until the
        // server answers.
        discountedProductList = new DiscountedProductList();
        mAdapter = new DiscountedProductAdapter(mActivity, discountedProductList);
        rvDiscountApplied.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvDiscountApplied.setAdapter(mAdapter);
        rvDiscountApplied.setHasFixedSize(true);

        // Runs before any response has arrived, so it shows the zero count.
        updateProductCount();

        populateDiscount();

        // The fetch is skipped without a discount because getDiscountedProducts reads the
        // discount's ID directly.
        if (validate())
            callGetProductsByDiscountId(getDiscountedProducts());
    }

    @Override
    protected void attachListeners() {
        btnEditDiscount.setOnClickListener(this);
        btnApply.setOnClickListener(this);
        btnRemove.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnEditDiscount) {
            // Navigation happens only inside SellerDashboardActivity; in any other host activity,
            // or without a discount, the tap does nothing.
            if (mActivity instanceof SellerDashboardActivity && mDiscount != null) {
                ((SellerDashboardActivity) mActivity).discountEditFragment(mDiscount);
            }
        } else if (v == btnApply) {

            if (mDiscount != null) {

                // An expired discount opens no screen; only the error toast is shown.
                if (!isDiscountExpired()) {
                    if (mActivity instanceof SellerDashboardActivity) {
                        ((SellerDashboardActivity) mActivity).discountApplyFragment(mDiscount);
                    }
                } else {
                    showErrorToast(mActivity.getString(R.string.expired_discount_cannot_be_applied));
                }
            }
        } else if (v == btnRemove) {
            // Only the products fetched so far go along, which is at most the one page that
            // getDiscountedProducts asks for.
            if (mDiscount != null) {
                ((SellerDashboardActivity) mActivity).discountRemoveFragment(mDiscount, discountedProductList);
            }
        }
    }

    private boolean validate() {
        return mDiscount != null;
    }

    private void callGetProductsByDiscountId(GetProductList productList) {

        // A null request means nothing is sent and the list stays empty.
        if (productList == null)
            return;

        try {
            // The callback casts the base response to DiscountedProductResponse, so this endpoint
            // must answer with that type.
            apiController.callGetProductListByDiscountId(productList, baseResponseObject -> {
                DiscountedProductResponse productResponse = (DiscountedProductResponse) baseResponseObject;

                // A null response is dropped without a message.
                if(productResponse!=null){

                    if (productResponse.isSuccess()) {
                        if (productResponse.getData() != null) {
                            if (productResponse.getData() != null)
                                populateDiscountedProducts(productResponse.getData());
                        } else {
                            // A successful response with no data is still reported with the
                            // server's message.
                            showErrorToast(getServerMessage(baseResponseObject));
                        }
                    } else {
                        showErrorToast(getServerMessage(baseResponseObject));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateDiscountedProducts(DiscountedProductList discountedProductList) {

        // An empty or null product list leaves the current rows and count as they were, so a later
        // empty answer does not clear an earlier one.
        if (discountedProductList.getDiscountedProductList() != null && discountedProductList.getDiscountedProductList().size() > 0) {
            // Clearing and refilling the existing list keeps the same object that the adapter and
            // the remove screen hold.
            this.discountedProductList.getDiscountedProductList().clear();
            this.discountedProductList.getDiscountedProductList().addAll(discountedProductList.getDiscountedProductList());

            mAdapter.updateList(this.discountedProductList);
            updateProductCount();
        }
    }

    private void updateProductCount() {

        // Both branches fill the same "applied on" string; the else branch covers the empty case
        // with the number 0.
        if (this.discountedProductList.getDiscountedProductList().size() > 0) {
            tvProductCount.setText(String.format(mActivity.getString(R.string.applied_on_products_0), String.valueOf(this.discountedProductList.getDiscountedProductList().size())));
        } else {
            tvProductCount.setText(String.format(mActivity.getString(R.string.applied_on_products_0), String.valueOf(0)));
        }
    }

    /**
     * Builds the fetch request: a search on this discount's ID, starting at page "1" with a page
     * size of "10". Only that first page is ever requested.
     */
    private GetProductList getDiscountedProducts() {

        GetProductList getProductList = new GetProductList();

        BuyerSearch buyerSearch = new BuyerSearch();
        buyerSearch.setStoreDiscountID(mDiscount.getStoDisID());
        getProductList.setSearch(buyerSearch);

        GridActivities gridActivities = new GridActivities();
        gridActivities.setPageSize("10");
        gridActivities.setPageStart("1");
        getProductList.setGridActivities(gridActivities);

        return getProductList;
    }

    private void populateDiscount() {
        if (mDiscount != null) {

            if (mDiscount.getStoDisName() != null) {
                tvDiscountName.setText(mDiscount.getStoDisName());
            }

            // Type "1" gets the currency-formatted amount and type "2" gets the number followed by
            // a percent sign. Any other type leaves the value text untouched.
            if (mDiscount.getStoDisValue() != null) {

                // discount type "1" is a fixed amount, "2" a percentage
                if (mDiscount.getStoDisType().equalsIgnoreCase("1")) {

                    // The value is first converted with getNumberValue, then given the currency
                    // text by getNumberTextWithAED, and the "off" string is appended after a
                    // space.
                    tvDiscountValue.setText(AppUtils.getNumberTextWithAED(AppUtils.getNumberValue(mDiscount.getStoDisValue()), mActivity) + " " + getString(R.string.str_off));

                } else if (mDiscount.getStoDisType().equalsIgnoreCase("2")) {

                    // For example, a value of 15 becomes the number text from getNumberText
                    // followed by "% " and the "off" string.
                    tvDiscountValue.setText(AppUtils.getNumberText(mDiscount.getStoDisValue()) + "% " + getString(R.string.str_off));
                }
            }

            // Both dates share one try block. If the start date fails to parse, the end date is
            // not shown either.
            try {
                if (mDiscount.getStoDisFromDate() != null) {
                    // Dates arrive in the DATE_SEND_FORMAT pattern and are shown in the
                    // DATE_DISPLAY pattern.
                    SimpleDateFormat outputFormat = new SimpleDateFormat(AppConstants.DATE_DISPLAY);
                    SimpleDateFormat inputFormat = new SimpleDateFormat(AppConstants.DATE_SEND_FORMAT);
                    Date date = inputFormat.parse(mDiscount.getStoDisFromDate());
                    tvDateFromDiscount.setText(outputFormat.format(date));
                }

                if (mDiscount.getStoDisToDate() != null) {
                    SimpleDateFormat outputFormat = new SimpleDateFormat(AppConstants.DATE_DISPLAY);
                    SimpleDateFormat inputFormat = new SimpleDateFormat(AppConstants.DATE_SEND_FORMAT);
                    Date date = inputFormat.parse(mDiscount.getStoDisToDate());
                    tvDateToDiscount.setText(outputFormat.format(date));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    /* check if discount expired */
    private boolean isDiscountExpired() {
        // A discount with no end date counts as not expired.
        if (mDiscount.getStoDisToDate() != null) {
            try {
                SimpleDateFormat myFormat = new SimpleDateFormat(AppConstants.DATE_SEND_FORMAT);

                Date endDate = myFormat.parse(mDiscount.getStoDisToDate());
                // Today is formatted and then parsed again, so it carries only the fields the send
                // format holds, the same as the end date.
                Date todayDate = myFormat.parse(myFormat.format(Calendar.getInstance().getTime()));

                // An end date equal to today is not before it, so the discount can still be
                // applied on its last day. A day earlier counts as expired.
                return (endDate.before(todayDate));
            } catch (Exception exception) {
                // A date that cannot be parsed falls through to false, so the discount is treated
                // as not expired.
                exception.printStackTrace();
            }
        }
        return false;
    }
}
