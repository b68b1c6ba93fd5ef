/*
 * Shows a seller's orders or returns in a list, filtered on the server by store, status and date
 * range, and filtered locally by order number. Every refresh goes through
 * getOrders(getRequestObject()): getRequestObject builds the search from the current filter
 * fields, getOrders adjusts it for the selected tab and loads the status drop-down on the orders
 * tab, and getOrdersList fetches the list. The filter state lives in orderStatus, strFromDate and
 * strToDate, which clearView resets. The last response is kept in orderList so that search can
 * narrow it without a new request.
 */
package ae.symeria.fragments.orders;

import ae.symeria.R;
import ae.symeria.adapters.SellerOrderListAdapter;
import ae.symeria.base.BaseActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.dialogues.DatePickerDialogFragment;
import ae.symeria.entities.SellerSummaryItem;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.RecyclerViewEmptySupport;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.productlist.GridActivities;
import ae.cyneNix.entities.sellerorder.OrderBasicDetail;
import ae.cyneNix.entities.sellerorder.SellerOrderListResponse;
import ae.cyneNix.entities.sellerorder.SellerOrderRequest;
import ae.cyneNix.entities.sellerorder.SellerSearch;
import ae.cyneNix.utils.TransparentProgressDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class SellerOrderFragment extends ToolbarFragment implements SellerOrderListAdapter.OnSellerOrderClick {
    private EditText etOrderStatus, etSearch;
    private FrameLayout flDateFrom, flDateTo;
    private TextView tvDateFrom, tvDateTo, tvClear;
    private LinearLayout llOrderStatus, evNoOrders;
    private RecyclerViewEmptySupport rvSellerOrder;
    private SellerOrderListAdapter mAdapter;
    /**
     * orderList holds every order from the last response; selectedOrderList holds the subset the
     * adapter shows, which search narrows.
     */
    private ArrayList<OrderBasicDetail> orderList, selectedOrderList;
    /**
     * An orderStatus of "0" selects all statuses. The dates are kept in the format sent to the
     * server, and an empty string means no bound on that side.
     */
    private String orderStatus = "0", strFromDate = "", strToDate = "";
    private TextView tvNoOrdersText;
    /**
     * Comes from the arguments bundle and is used once by getRequestObject to preselect a status.
     */
    private SellerSummaryItem sellerSummaryItem = null;
    View view;
    private TabLayout tabLayout;
    /**
     * Static, so the chosen tab (0 for orders, 1 for returns) is shared across instances;
     * getInstance resets it.
     */
    public static int selectedTab = 0;
    private TransparentProgressDialog mProgressDialog;

    /**
     * Resets the shared tab so that a newly created fragment opens on the orders tab.
     */
    public static SellerOrderFragment getInstance(Bundle bundle,
                                               String email, int screenType) {
        SellerOrderFragment orderFragment = new SellerOrderFragment();
        orderFragment.setArguments(bundle);
        selectedTab = 0;
        return orderFragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initializeControls(View mView) {
        super.initializeControls(mView);
        setBackButton();
        view = mView;
        setBtnToolbarEndDrawable(R.drawable.search);
        hideToolbarBtnEnd();
        llOrderStatus = mView.findViewById(R.id.llOrderStatus);
        tvDateFrom = mView.findViewById(R.id.tvDateFrom);
        tvDateTo = mView.findViewById(R.id.tvDateTo);
        tvClear = mView.findViewById(R.id.tvClear);
        flDateFrom = mView.findViewById(R.id.flDateFrom);
        flDateTo = mView.findViewById(R.id.flDateTo);
        etOrderStatus = mView.findViewById(R.id.etOrderStatus);
        etSearch = mView.findViewById(R.id.etSearch);
        evNoOrders = mView.findViewById(R.id.evOrders);
        tvNoOrdersText = mView.findViewById(R.id.tvNoOrderText);
        orderList = new ArrayList<>();
        selectedOrderList = new ArrayList<>();
        rvSellerOrder = mView.findViewById(R.id.rvSellerOrder);
        rvSellerOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        rvSellerOrder.setEmptyView(mView.findViewById(R.id.evOrders));
        // The adapter is built over selectedOrderList here but attached to the RecyclerView only
        // in getOrdersList, once a non-empty result arrives.
        mAdapter = new SellerOrderListAdapter(mActivity, selectedOrderList, this);
        setUpToolbar(mView);
    }

    private void setUpToolbar(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.orders)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.returns)));
        ((BaseActivity) mActivity).applyFontOnTabLayout(tabLayout);

        // The saved tab is selected before the listener is added, so this selection does not
        // trigger a second fetch alongside the explicit load that follows.
        tabLayout.getTabAt(selectedTab).select();
        getOrders(getRequestObject());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tabLayout.getSelectedTabPosition();
                // Filters are reset first, so each tab switch starts with no status or date
                // filter.
                clearView();
                getOrders(getRequestObject());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private SellerOrderRequest getRequestObject() {
        SellerOrderRequest request = new SellerOrderRequest();
        request.setGridActivities(new GridActivities());

        SellerSearch search = new SellerSearch();
        search.setStoreID(mUserData.getStoreID());
        if (!TextUtils.isEmpty(strFromDate))
            search.setOrderDateFrom(strFromDate);
        if (!TextUtils.isEmpty(strToDate))
            search.setOrderDateTo(strToDate);
        // A status passed in by the summary item overrides orderStatus once. Clearing the item
        // means later refreshes keep the user's own choice instead of reapplying it.
        if (sellerSummaryItem != null) {
            orderStatus = sellerSummaryItem.getOrderStatus();
            sellerSummaryItem = null;//make null as used
        }
        // With an empty orderStatus, no status id is set and the server gets no status filter.
        if (!TextUtils.isEmpty(orderStatus))
            search.setOrderStatusId(orderStatus);

        request.setSellerSearch(search);
        return request;
    }

    @Override
    protected void attachListeners() {
        etOrderStatus.setOnClickListener(this);
        tvDateTo.setOnClickListener(this);
        tvDateFrom.setOnClickListener(this);
        flDateTo.setOnClickListener(this);
        flDateFrom.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit and filters only the locally held orderList; no request is
                // made.
                search(editable.toString());
            }
        });
    }

    private void getOrders(SellerOrderRequest request) {
        // Status list always starts with the "all orders" entry
        ArrayList<DropDownObject> orderStatusList = new ArrayList<>();
        orderStatusList.add(0, new DropDownObject(OrderStatus.ALL_ORDERS.getStringValue(), "ALL ORDERS", "\u062c\u0645\u064a\u0639 \u0627\u0644\u0637\u0644\u0628\u0627\u062a"));
        // The default one-entry list is published before any request, so the drop-down and
        // clearView still have an entry at index 0 if the status request fails.
        OrderStatusList.setOrderStatusList(orderStatusList);
        evNoOrders.setVisibility(View.GONE);
        llOrderStatus.setVisibility(View.GONE);
        // On the orders tab, the status filter is shown and return items are excluded.
        if (selectedTab == 0) {
            tvNoOrdersText.setText(getString(R.string.you_have_no_incoming_orders_right_now));
            llOrderStatus.setVisibility(View.VISIBLE);
            request.getSellerSearch().setReturnItem(false);
        } else if (selectedTab == 1) {
            tvNoOrdersText.setText(getString(R.string.you_have_no_order_in_return));
            // On the returns tab, the status id is blanked so returns are not restricted by a
            // status chosen on the orders tab.
            request.getSellerSearch().setOrderStatusId("");
            request.getSellerSearch().setReturnItem(true);
            llOrderStatus.setVisibility(View.GONE);
        }
        getJsonBody(request);
        try {
            // The status list is requested only for the orders tab. getOrdersList is called right
            // after without waiting for it, so the two requests run side by side.
            if (!request.getSellerSearch().getReturnItem()){
                apiController.callOrderStatusDropDown(response -> {
                    if (mActivity == null) return;
                    if (response != null) {
                        DropDownResponseObject sellerRegisterResponseObject = (DropDownResponseObject) response;
                        if (sellerRegisterResponseObject.getData() != null) {
                            apiController.hideProgressDialog();
                            if (sellerRegisterResponseObject.getData().getOrderStatus() != null) {
                                // The server's status list gets the same "all orders" entry at
                                // index 0, which keeps clearView's use of get(0) valid.
                                sellerRegisterResponseObject.getData().getOrderStatus().add(0, new DropDownObject(OrderStatus.ALL_ORDERS.getStringValue(), "ALL ORDERS", "\u062c\u0645\u064a\u0639 \u0627\u0644\u0637\u0644\u0628\u0627\u062a"));
                                OrderStatusList.setOrderStatusList(sellerRegisterResponseObject.getData().getOrderStatus());
                                // setFilterView runs only after the status list has loaded,
                                // because it looks up the request's status id in that list.
                                setFilterView(request);
                            }
                        }
                    }
                });
            }
            getOrdersList(request);
        } catch (Exception e) {
            apiController.hideProgressDialog();
            e.printStackTrace();
        }
    }

    private void setFilterView(SellerOrderRequest request) {
        for (DropDownObject statusItem : OrderStatusList.getOrderStatusList()) {
            // Ids are compared case-insensitively. For example, a status id of "0" matches the
            // prepended all-orders entry, so the field shows that label. With no match, the field
            // keeps its current text.
            if (statusItem.getId().equalsIgnoreCase(request.getSellerSearch().getOrderStatusId())) {
                etOrderStatus.setText(AppUtils.getRespectiveLanguageValueIfNotNull(statusItem.getNameEn(), statusItem.getNameAr()));
                break;
            }
        }
        if (!TextUtils.isEmpty(request.getSellerSearch().getOrderDateFrom())) {
            // The stored date in the send format is converted to the display format, falling back
            // to an empty string.
            String strDate = AppUtils.convertOneDateStringFormatToAnother(request.getSellerSearch().getOrderDateFrom(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY, "");
            tvDateFrom.setText(strDate);
        }
        if (!TextUtils.isEmpty(request.getSellerSearch().getOrderDateTo())) {
            String strDate = AppUtils.convertOneDateStringFormatToAnother(request.getSellerSearch().getOrderDateTo(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY, "");
            tvDateTo.setText(strDate);
        }
        // Clear is shown whenever any filter is set. For example, status "0" with only a from-date
        // set still shows it.
        if (orderStatus.equalsIgnoreCase("0") && TextUtils.isEmpty(strFromDate) && TextUtils.isEmpty(strToDate))
            tvClear.setVisibility(View.GONE);
        else
            tvClear.setVisibility(View.VISIBLE);
    }

    /**
     * On a successful response, both lists are replaced. On a null or failed response, the current
     * list stays on screen. The progress dialog is hidden in both cases.
     */
    private void getOrdersList(SellerOrderRequest request) throws Exception {
        showProgressDialog();
        apiController.callGetSellerOrders(request, baseResponseObject -> {
            if (baseResponseObject != null && baseResponseObject.isSuccess()) {
                getJsonBody(baseResponseObject);
                rvSellerOrder.setVisibility(View.VISIBLE);
                selectedOrderList.clear();
                orderList.clear();
                SellerOrderListResponse sellerOrderListResponse = (SellerOrderListResponse) baseResponseObject;
                if (sellerOrderListResponse.getOrderListResponseData() != null && sellerOrderListResponse.getOrderListResponseData().getOrderList() != null) {
                    // The adapter is attached lazily on the first non-empty result, and later
                    // results reuse it.
                    if (sellerOrderListResponse.getOrderListResponseData().getOrderList().size() > 0 && rvSellerOrder.getAdapter() == null)
                        rvSellerOrder.setAdapter(mAdapter);
                    // selectedOrderList now refers to the response's list, while orderList holds
                    // its items separately. search can then clear and refill the shown list
                    // without losing the full one.
                    selectedOrderList = sellerOrderListResponse.getOrderListResponseData().getOrderList();
                    orderList.addAll(selectedOrderList);
                    mAdapter.updateAdapter(selectedOrderList);
                     // The empty view is toggled here from the full result count, not from what
                     // search later shows.
                     if (orderList.size() <= 0) {
                         view.findViewById(R.id.evOrders).setVisibility(View.VISIBLE);
                     }else{
                         view.findViewById(R.id.evOrders).setVisibility(View.GONE);
                     }
                }
            }
            hideProgressDialog();
        });
    }

    public void showProgressDialog() {
        // A dialog that is already showing is reused, so hideProgressDialog always reaches the one
        // on screen.
        if (mProgressDialog != null && mProgressDialog.isShowing()) return;
        mProgressDialog = new TransparentProgressDialog(mActivity);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        mProgressDialog.show();
    }

    /**
     * Any exception from dismissing is swallowed, so hiding never breaks the response callback.
     */
    public void hideProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.etOrderStatus:
                // The tag passed here is what OnItemSelected checks to route the choice to
                // filterOrdersByStatus.
                showDropDown(mActivity.getString(R.string.order_status), OrderStatusList.getOrderStatusList(), "etOrderStatus", true);
                break;
            case R.id.tvDateFrom:
            case R.id.flDateFrom:
                openDatePickerDialog(tvDateFrom);
                break;
            case R.id.tvDateTo:
            case R.id.flDateTo:
                openDatePickerDialog(tvDateTo);
                break;
            case R.id.tvClear:
                // Clear resets every filter and then refetches with the defaults.
                clearView();
                getOrders(getRequestObject());
                break;
        }
    }

    private void clearView() {
        try {
            // Relies on index 0 being the "all orders" entry. An empty list throws, and that
            // exception is ignored, leaving the text unchanged.
            if (isArabic())
                etOrderStatus.setText(OrderStatusList.getOrderStatusList().get(0).getNameAr());
            else
                etOrderStatus.setText(OrderStatusList.getOrderStatusList().get(0).getNameEn());
        } catch (Exception e) {

        }
        orderStatus = "0";

        tvDateFrom.setText(getString(R.string.from));
        tvDateTo.setText(getString(R.string.to));
        strFromDate = "";
        strToDate = "";
        tvClear.setVisibility(View.GONE);
    }

    /**
     * Future dates are disabled. The picker's date string is stored for the request, and
     * displayDate is what is shown. Each pick refetches at once, so choosing a from-date alone
     * already filters.
     */
    private void openDatePickerDialog(TextView textView) {
        if (getFragmentManager() != null) {
            DatePickerDialogFragment.getInstance()
                    .disableFutureDate()
                    .setOnDateSelected((year, month, day, date, displayDate) -> {
                        textView.setError(null);
                        textView.setText(displayDate);
                        if (textView.getId() == R.id.tvDateFrom) {
                            strFromDate = date;
                            tvClear.setVisibility(View.VISIBLE);
                        } else if (textView.getId() == R.id.tvDateTo) {
                            strToDate = date;
                            tvClear.setVisibility(View.VISIBLE);
                        }
                        getOrders(getRequestObject());
                    }).show(getFragmentManager(), "datePickerDialogFragment");
        }
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the orders item in the dashboard's bottom navigation when this fragment returns to
        // the screen. Any failure to find the item is ignored.
        if (mActivity instanceof SellerDashboardActivity) {
            try {
                ((SellerDashboardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_order).setChecked(true);
            } catch (Exception e) {
                //ignored
            }
        }
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
        // Only a non-null parcel replaces sellerSummaryItem, so a bundle without the key leaves it
        // null.
        if (bundle != null) {
            if (bundle.getParcelable("sellerSummaryItem") != null)
                sellerSummaryItem = bundle.getParcelable("sellerSummaryItem");
        }
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.orders;
    }

    @Override
    public void onOrderClickForDetail(View view, int position) {
        OrderBasicDetail basicDetail;
        // position indexes selectedOrderList, the list the adapter currently shows, so it stays
        // correct after a search has narrowed it.
        if (selectedOrderList != null && !selectedOrderList.isEmpty()) {
            basicDetail = selectedOrderList.get(position);
            // Flags the order as a return when opened from the returns tab, so the detail screen
            // receives the tab context with the order.
            basicDetail.setReturnItem(selectedTab == 1 ? true : false);
            if (mActivity instanceof SellerDashboardActivity) {
                ((SellerDashboardActivity) mActivity).orderDetailFragment(basicDetail);
            }
        }
    }

    @Override
    public void OnItemSelected(DropDownObject object, String TAG) {
        super.OnItemSelected(object, TAG);
        // Only selections tagged by the order-status drop-down are handled here.
        if (TAG.equalsIgnoreCase("etOrderStatus")) {
            filterOrdersByStatus(object);
        }
    }

    private void filterOrdersByStatus(DropDownObject object) {
        if (object == null) return;
        if (isArabic())
            etOrderStatus.setText(object.getNameAr());
        else
            etOrderStatus.setText(object.getNameEn());
        // Choosing "0" does not hide an already visible Clear, because a date filter may still be
        // set.
        if (!object.getId().equalsIgnoreCase("0")) {
            tvClear.setVisibility(View.VISIBLE);
        }
        orderStatus = object.getId();
        getOrders(getRequestObject());
    }

    /**
     * Matching is a case-sensitive substring test on the order number. An empty query matches
     * every order, because contains("") is true, so clearing the field restores the full list.
     */
    private void search(String orderNumber) {
        selectedOrderList.clear();
        for (OrderBasicDetail list : orderList) {
            if (list.getOrdNumber().contains(orderNumber))
                selectedOrderList.add(list);
        }
        mAdapter.updateAdapter(selectedOrderList);
    }
}
