/*
 * Lists the discounts of the user's store, fetched as the first page of ten, and filters them by
 * name on the device as the user types. Two lists back the adapter: the full list from the server
 * and a filtered copy. A flag records which one is on screen, so item clicks index into the right
 * list. Adding and opening a discount go through SellerDashboardActivity. Deleting asks for
 * confirmation, calls the server, and then reloads the list with the same saved request.
 */
package ae.symeria.fragments.product.discounts;

import ae.symeria.R;
import ae.symeria.adapters.DiscountListAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.RecyclerViewEmptySupport;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.discount.AddDiscount;
import ae.cyneNix.entities.discount.Discount;
import ae.cyneNix.entities.discount.DiscountList;
import ae.cyneNix.entities.discount.DiscountListResponse;
import ae.cyneNix.entities.productlist.BuyerSearch;
import ae.cyneNix.entities.productlist.GridActivities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

public class DiscountListFragment extends ToolbarFragment implements DiscountListAdapter.OnDiscountItemClick {

    EditText etSearch;
    private DiscountListAdapter mAdapter;
    private Button btnSaveDiscount;
    /**
     * mSearchList keeps the same object but gets a new inner list on each filter. mDiscountList is
     * replaced with a new object on each server response.
     */
    private DiscountList mDiscountList, mSearchList = new DiscountList();
    /**
     * True while the adapter shows mSearchList. Item clicks rely on it to find the clicked
     * Discount.
     */
    private boolean mShowingSearchList;
    private RecyclerViewEmptySupport rvDiscount;
    /**
     * Kept so that a successful delete can reload with the same request. It stays null when the
     * store ID is empty, and then no reload happens.
     */
    private AddDiscount defaultGetAddDiscountObject;

    public static DiscountListFragment getInstance(Bundle args, String title, int menuId) {
        DiscountListFragment instance = new DiscountListFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void initializationBundle(Bundle arguments) {

    }

    @Override
    protected int setToolbarTitle() {
        return R.string.discounts;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_discount_list;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);

        // Records this screen's index in the shared AppConstants menu selection, which is a static
        // field read beyond this class.
        AppConstants.MENU_SELECTED_INDEX = 6;
        setBackButton();
        AppUtils.setStatusBarColor(mActivity, R.color.white, true);

        // The toolbar end button becomes an add icon; its tap is handled in
        // OnToolbarEndButtonClickListener.
        setBtnToolbarEndDrawable(R.drawable.ic_add_new_icon);

        etSearch = view.findViewById(R.id.etSearch);
        btnSaveDiscount = view.findViewById(R.id.btnSaveDiscount);
        rvDiscount = view.findViewById(R.id.rvDiscount);

        mDiscountList = new DiscountList();
        mAdapter = new DiscountListAdapter(mActivity, mDiscountList, this);
        rvDiscount.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // evDiscount is handed to RecyclerViewEmptySupport as its empty view.
        rvDiscount.setEmptyView(view.findViewById(R.id.evDiscount));

        // With no store ID no request is sent, and the list stays empty.
        if (Validate()) {
            defaultGetAddDiscountObject = getAddDiscountObject();
            callGetDiscountList(defaultGetAddDiscountObject);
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
                // Filtering runs on every text change against the list loaded last.
                filterArrSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnSaveDiscount.setOnClickListener(this);
    }

    private void filterArrSearch(String text) {

        // A fresh inner list each time drops the matches from the previous keystroke.
        mSearchList.setDiscountList(new ArrayList<Discount>());
        // With nothing loaded the adapter and the flag are left unchanged.
        if (mDiscountList.getDiscountList().size() > 0) {
            if (text.length() > 0) {
                for (Discount mArrSearch : mDiscountList.getDiscountList()) {
                    // The match ignores case and finds any substring, so typing "sum" matches a
                    // discount named "Summer Sale".
                    if (mArrSearch.getStoDisName().toLowerCase().contains(text.toLowerCase())) {
                        mSearchList.getDiscountList().add(mArrSearch);
                    }
                }
                mAdapter.updateList(mSearchList);
                mShowingSearchList = true;
            } else {
                // Clearing the search box brings back the full list.
                mAdapter.updateList(mDiscountList);
                mShowingSearchList = false;
            }
        }
    }

    private void callGetDiscountList(AddDiscount discount) {
        try {
            apiController.callGetDiscountList(discount, baseResponseObject -> {
                if (baseResponseObject != null) {
                    if (baseResponseObject.isSuccess()) {

                        // The adapter is attached on the first successful response only; later
                        // reloads reuse it.
                        if(rvDiscount.getAdapter() == null)
                            rvDiscount.setAdapter(mAdapter);

                        DiscountListResponse mResponse = (DiscountListResponse) baseResponseObject;
                        if (mResponse.getData() != null) {
                            // A response whose data holds a null list changes nothing and shows no
                            // message.
                            if (mResponse.getData().getDiscountList() != null)
                                populateDiscountList(mResponse.getData().getDiscountList());
                        } else {
                            showErrorToast(getServerMessage(baseResponseObject));
                        }
                    } else {
                        showErrorToast(getServerMessage(baseResponseObject));
                    }
                }
            });

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private void populateDiscountList(ArrayList<Discount> discountList) {
        if (discountList != null) {
            // A new object is used, so the filtered list keeps its own entries. The flag is reset
            // because the adapter now shows the full list.
            mDiscountList = new DiscountList();
            mDiscountList.getDiscountList().addAll(discountList);
            mAdapter.updateList(mDiscountList);
            mShowingSearchList = false;
        }
    }

    /**
     * The request searches by the user's store ID, starting at page "1" with a page size of "10".
     */
    private AddDiscount getAddDiscountObject() {

        AddDiscount addDiscount = new AddDiscount();

        BuyerSearch buyerSearch = new BuyerSearch();
        buyerSearch.setStoreID(mUserData.getStoreID());
        addDiscount.setSearch(buyerSearch);

        GridActivities gridActivities = new GridActivities();
        gridActivities.setPageSize("10");
        gridActivities.setPageStart("1");
        addDiscount.setGridActivities(gridActivities);

        return addDiscount;
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
        ((SellerDashboardActivity) mActivity).discountAddFragment();
    }

    private boolean Validate() {
        return !TextUtils.isEmpty(mUserData.getStoreID());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnSaveDiscount) {
            if (mActivity instanceof SellerDashboardActivity) {
                ((SellerDashboardActivity) mActivity).discountAddFragment();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is taken from the list the adapter is currently showing, either filtered or
        // full.
        Discount discount = (mShowingSearchList ? mSearchList : mDiscountList).getDiscountList().get(position);
        ((SellerDashboardActivity) mActivity).discountDetailFragment(discount);
    }

    @Override
    public void onItemDelete(final String discountID) {

        // The delete goes ahead only if the user confirms. Either button closes the dialog first.
        final MessageDialog messageDialog = new MessageDialog(mActivity, getString(R.string.do_you_want_to_delete_discount));
        messageDialog.setListener(new MessageDialog.OnMessageClickListener() {
            @Override
            public void OnNegativeClick() {
                messageDialog.dismiss();
            }

            @Override
            public void OnPositiveClick() {
                messageDialog.dismiss();
                deleteDiscount(discountID);
            }
        });
        messageDialog.setImageLogoResource(R.drawable.ico_delete_cart_item);
        messageDialog.setButtonTitle(getString(R.string.yes_remove_discount));
        messageDialog.show(getChildFragmentManager(), "MessageDialog");
    }

    private void deleteDiscount(String discountID) {
        try {
            // The list is reloaded only after the server reports success.
            apiController.callDeleteDiscount(discountID, baseResponseObject -> {
                if (baseResponseObject != null) {
                    if (baseResponseObject.isSuccess()) {
                        showSuccessToast(getServerMessage(baseResponseObject));

                        if(defaultGetAddDiscountObject!=null)
                            callGetDiscountList(defaultGetAddDiscountObject);
                    } else {
                        showErrorToast(getServerMessage(baseResponseObject));
                    }
                }
            });
        } catch (Exception exp) {
            // Hides the progress dialog when the call throws, since the callback that would end it
            // never runs.
            apiController.hideProgressDialog();
            exp.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the discount tab as checked in the dashboard's bottom navigation each time this
        // screen comes back to the front.
        if (mActivity instanceof SellerDashboardActivity) {
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_discount).setChecked(true);
        }
    }

}
