/*
 * Drives a seller's dashboard with two modes switched by a pair of buttons: a summary mode with
 * order counts, earnings and a list of recent orders, and a sales mode with payment totals, a
 * monthly earnings line chart and a list of sales orders. initializeControls binds the views,
 * draws any cached summary from LocalDataStore, then requests a fresh one that is drawn and cached
 * in turn. Sales mode builds or reuses the SellerOrderRequest in sellerSalesRequestObject, which
 * the year picker and the filter dialog change or replace before calling getSellerSales again.
 * Returning to summary mode clears that request and the cached drop-down data, so the next sales
 * visit starts from the current year and fetches the picker options again. Taps on summary tiles,
 * orders and sales rows are passed to SellerDashboardActivity, which opens the next screen.
 */
package ae.symeria.seller.fragments;

import ae.symeria.R;
import ae.symeria.adapters.NewOrderAdapter;
import ae.symeria.adapters.OrderSalesChartAdapter;
import ae.symeria.adapters.SellerOrderListAdapter;
import ae.symeria.adapters.SellerOrderSalesAdapter;
import ae.symeria.adapters.SellerOrderSummaryAdapter;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.dialogues.DropDownDialogFragment;
import ae.symeria.dialogues.SellerSalesFilterDialog;
import ae.symeria.entities.SellerSummaryItem;
import ae.symeria.fragments.orders.OrderStatus;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.symeria.util.RecyclerViewEmptySupport;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.productlist.GridActivities;
import ae.cyneNix.entities.sellerorder.GenerateInvoiceResponse;
import ae.cyneNix.entities.sellerorder.OrderBasicDetail;
import ae.cyneNix.entities.sellerorder.SellerOrderRequest;
import ae.cyneNix.entities.sellerorder.SellerSearch;
import ae.cyneNix.entities.sellersales.PaymentMonthlyEarningGraph;
import ae.cyneNix.entities.sellersales.PaymentTotalEarning;
import ae.cyneNix.entities.sellersales.SalesDropDownData;
import ae.cyneNix.entities.sellersales.SalesPaymentEarning;
import ae.cyneNix.entities.sellersales.SellerSalesData;
import ae.cyneNix.entities.sellersales.SellerSalesDropDownResponse;
import ae.cyneNix.entities.sellersales.SellerSalesResponse;
import ae.cyneNix.entities.sellersummary.SellerOrderSummary;
import ae.cyneNix.entities.sellersummary.SellerSummaryData;
import ae.cyneNix.entities.sellersummary.SellerSummaryResponse;
import ae.cyneNix.utils.Utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/**
 * Implements the click callbacks of three adapters so the summary tiles and the order list can
 * report taps back here; mActivity, mUserData, apiController and the toolbar views used throughout
 * are inherited from ToolbarFragment.
 */
public class SellerDashboardFragment extends ToolbarFragment implements SellerOrderSummaryAdapter.OrderItemClick, NewOrderAdapter.OrderNewItemClick, SellerOrderListAdapter.OnSellerOrderClick {
    RecyclerView rvSellerOrderSummary;
    RecyclerViewEmptySupport rvSellerOrder;
    LinearLayout llNoOrders;
    private TextView tvEarningsToday, tvTotalEarnings, tvTotalSales;
    /**
     * Last order summary received from the server; updateSellerOrderSummary reads it to build the
     * status tiles and the earnings texts.
     */
    private SellerOrderSummary sellerOrderSummary;
    private SellerOrderSummaryAdapter sellerOrderSummaryAdapter;
    /**
     * True while summary mode is shown and false in sales mode; it decides whether the toolbar end
     * button opens the shop or the sales filter, and is set only in setDashboardButtons.
     */
    Boolean isSummaryView = true;
    private NestedScrollView svSummary;
    /**
     * Backs the order list; replaced by the server's list in updateSellerDashboard and indexed by
     * adapter position in onOrderClickForDetail, so both must refer to the same list.
     */
    private ArrayList<OrderBasicDetail> mOrderList;
    private SellerOrderListAdapter orderListAdapter;
    private LinearLayout llMonthlyEarning;
    private RelativeLayout salesView;
    CombinedChart chart;
    private Button btnSale;
    private Button btnSummery;
    private TextView tvYear;
    private TextView tvLblNewOrders;
    private LinearLayout llTotalEarning;
    private OrderSalesChartAdapter orderSalesChartAdapter;
    private Button btnViewStatement;
    TabLayout tabLayout;
    RecyclerView rvSellerOrderSales;
    private SellerOrderSalesAdapter sellerOrderSalesAdapter;
    private LinearLayout llNoChartOrders;
    private RecyclerView rvChart;
    /**
     * Cached graph years and payment types for the sales pickers; null makes the next picker
     * request fetch them from the server, and summary mode resets it to null.
     */
    private SalesDropDownData salesDropDownData = null;
    /**
     * Search request for sales mode; getSellerSales creates it with the current year and a first
     * page of ten rows, the year picker edits its graph year, and the filter dialog replaces it.
     */
    private SellerOrderRequest sellerSalesRequestObject = null;
    /**
     * Latest sales response; populateSalesData draws from it and the sales row click handler looks
     * up rows in it, so a row position refers to this list at click time.
     */
    private SellerSalesData sellerSalesData = null;
    boolean isBtnSaleClicked = false;

    /**
     * Creates the fragment and attaches the given bundle as its arguments.
     */
    public static SellerDashboardFragment getInstance(Bundle bundle, String title, int id) {
        SellerDashboardFragment sellerDashboardFragment = new SellerDashboardFragment();
        sellerDashboardFragment.setArguments(bundle);
        return sellerDashboardFragment;
    }

    /**
     * Left empty, so the start toolbar button has no action on this screen.
     */
    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_seller_dashboard;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.dashboard;
    }


    /**
     * Binds views, attaches both lists to empty backing lists and paints the toolbar white on a
     * transparent background before any data arrives. It then shows the cached dashboard response,
     * if one exists, so the screen fills at once, and requests a fresh summary that overwrites it
     * when the callback succeeds.
     */
    @Override
    protected void initializeControls(View parent) {
        super.initializeControls(parent);
        tvEarningsToday = ((TextView) parent.findViewById(R.id.tvEarningsToday));
        tvTotalEarnings = ((TextView) parent.findViewById(R.id.tvTotalEarnings));
        tvTotalSales = ((TextView) parent.findViewById(R.id.tvTotalSales));
        tvLblNewOrders = ((TextView) parent.findViewById(R.id.tvLblNewOrders));
        tvYear = ((TextView) parent.findViewById(R.id.tvYear));
        btnSummery = parent.findViewById(R.id.btn_summery);
        rvSellerOrder = parent.findViewById(R.id.rvSellerOrder);
        llNoOrders = parent.findViewById(R.id.llNoOrders);
        rvSellerOrderSummary = parent.findViewById(R.id.rvSellerOrderSummary);
        rvChart = (RecyclerView) parent.findViewById(R.id.rvChart);
        rvSellerOrderSales = parent.findViewById(R.id.rvSellerOrderSales);
        // An empty list lets the summary adapter be attached now; updateSellerOrderSummary passes
        // it the real tiles later.
        ArrayList<SellerSummaryItem> sellerSummaryItems = new ArrayList<>();

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        rvSellerOrderSummary.setLayoutManager(horizontalLayoutManager);
        sellerOrderSummaryAdapter = new SellerOrderSummaryAdapter(mActivity, sellerSummaryItems, this);
        rvSellerOrderSummary.setAdapter(sellerOrderSummaryAdapter);

        mOrderList = new ArrayList<>();
        rvSellerOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        orderListAdapter = new SellerOrderListAdapter(mActivity, mOrderList, this);
        rvSellerOrder.setAdapter(orderListAdapter);

        // Marks the dashboard as the selected menu entry; the same value is passed to the drawer's
        // updateIndex at the end of this method.
        AppConstants.MENU_SELECTED_INDEX = 0;
        setToolbarColor(R.color.transparent);
        setBtnToolbarEndDrawable(R.drawable.group_6_shop);
        mToolbarTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
        btnToolbarEnd.setColorFilter(ContextCompat.getColor(mActivity, R.color.white));
        btnToolbarStart.setColorFilter(ContextCompat.getColor(mActivity, R.color.white));
        AppUtils.setStatusBarColor(getActivity(), R.color.colorPrimary, false);
        llTotalEarning = parent.findViewById(R.id.llTotalEarning);
        llMonthlyEarning = parent.findViewById(R.id.llMonthlyEarning);
        llNoChartOrders = parent.findViewById(R.id.llNoChartOrders);

        btnSale = parent.findViewById(R.id.btn_sales);
        this.chart = parent.findViewById(R.id.chart1);
        rvChart = parent.findViewById(R.id.rvChart);
        this.salesView = parent.findViewById(R.id.view_sales);
        this.svSummary = parent.findViewById(R.id.summery_view);
        btnViewStatement = parent.findViewById(R.id.btnViewStatement);

        // Mode 2 selects summary: it shows the summary view and the shop icon and does not fetch
        // sales. It must run after svSummary and salesView are bound, since setDashboardButtons
        // changes their visibility.
        setDashboardButtons(2, btnSummery, btnSale);


        // A null cached response or a response with null data leaves the empty lists built above
        // on screen.
        if (LocalDataStore.getSellerDashboardData() != null) {
            SellerSummaryResponse sellerSummaryResponse = LocalDataStore.getSellerDashboardData();
            if (sellerSummaryResponse.getData() != null)
                updateSellerDashboard(sellerSummaryResponse.getData());
        }
        // Runs after the cached draw so a successful response replaces the cached values and
        // refreshes the stored copy.
        getSellerSummary();
        ((NavigationDrawerActivity) mActivity).updateIndex(AppConstants.MENU_SELECTED_INDEX);
    }

    /**
     * Configures the combined chart for one line of monthly earnings: right axis hidden, left axis
     * starting at zero with US number grouping, and month names along the bottom. The line comes
     * from generateLineData, so the list passed in must hold at least twelve entries.
     */
    private void setupChart(ArrayList<PaymentMonthlyEarningGraph> sellerSalesOrderDetails) {
        Typeface tfLight = Utils.getTypeface(Utils.isArabic(mActivity) ? AppConstants.ARABIC_FONT_REGULAR : AppConstants.FONT_LIGHT_POP, mActivity);

        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        chart.getLegend().setEnabled(false);

        // draw bars behind lines
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });

        Legend l = chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);
        rightAxis.setAxisMinimum(0f);


        IAxisValueFormatter formatter2 = new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Locale.US fixes commas for grouping and a dot for decimals whatever the device
                // language, so 12500 is shown as 12,500.
                return NumberFormat.getNumberInstance(Locale.US).format(value);
            }

        };

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);

        leftAxis.setValueFormatter(formatter2);
        leftAxis.setTextColor(mActivity.getColor(R.color.textDefaulColorLight));
        leftAxis.setGridColor(mActivity.getColor(R.color.colorMenuDivide));
        leftAxis.setTypeface(tfLight);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        // A small negative minimum leaves space before the January point at x = 0; the maximum set
        // on the next line is replaced once the data is built.
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setAxisMaximum(-0.3f);
        xAxis.setGranularity(1f); // one label per month
        xAxis.setTextColor(mActivity.getColor(R.color.textDefaulColorLight));
        xAxis.setGridColor(mActivity.getColor(R.color.colorMenuDivide));

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Chart x values are month indexes 0 to 11 and the float is cut to an int first;
                // the modulo keeps any larger index within the twelve names, so 13 maps to Feb.
                return getXAxisValues()[(int) value % getXAxisValues().length];
            }
        });
        // Asks for twelve labels, one per month name.
        xAxis.setLabelCount(getXAxisValues().length);
        xAxis.setTypeface(tfLight);

        CombinedData data = new CombinedData();
        LineData lineData = generateLineData(sellerSalesOrderDetails);
        data.setData(lineData);
        data.setValueTypeface(tfLight);

        // Extends the axis a quarter step past the last point; with twelve entries the last x is
        // 11, so the axis ends at 11.25.
        xAxis.setAxisMaximum(data.getXMax() + 0.25f);

        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Fixed English abbreviations, indexed from 0 for January; the chart formatter reads this
     * array for every label.
     */
    private String[] getXAxisValues() {
        return new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    }

    @Override
    protected void attachListeners() {
        btnSummery.setOnClickListener(this);
        btnSale.setOnClickListener(this);
        tvYear.setOnClickListener(this);
        btnViewStatement.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity instanceof SellerDashboardActivity) {
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_dashboard).setChecked(true);
        }
    }

    /**
     * Fetches sales data for the user's store and draws it through populateSalesData; without a
     * store id nothing happens. The store id is written on every call, so a request replaced by
     * the filter dialog still targets this store.
     */
    private void getSellerSales() {
        if (mUserData != null && !TextUtils.isEmpty(mUserData.getStoreID())) {

            if (sellerSalesRequestObject == null)
                sellerSalesRequestObject = getIntialSearchRequest();
            sellerSalesRequestObject.getSellerSearch().setStoreID(mUserData.getStoreID());

            Gson gson = new Gson();
            String jsonStr = gson.toJson(sellerSalesRequestObject);
            try {
                apiController.callGetSellerSales(sellerSalesRequestObject, new ApiController.OnPostExecution() {
                    @Override
                    public void onPostExecution(BaseResponseObject baseResponseList) {
                        // A failed response or one without data leaves the previous sales view and
                        // sellerSalesData unchanged.
                        if (baseResponseList != null && baseResponseList.isSuccess()) {
                            SellerSalesResponse sellerSalesResponse = ((SellerSalesResponse) baseResponseList);
                            if (sellerSalesResponse.getData() != null) {
                                sellerSalesData = sellerSalesResponse.getData();
                                populateSalesData();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // The progress dialog is hidden when the call itself throws.
                apiController.hideProgressDialog();
            }
        }
    }

    /**
     * Shows the sales view and fills it from sellerSalesData: three earnings tiles, the monthly
     * chart, the year label and the order list. The view-statement button starts hidden and
     * becomes visible only when the chart adapter calls ShowViewStatementButton. Adapters and
     * layout managers are created anew on each call.
     */
    private void populateSalesData() {
        salesView.setVisibility(View.VISIBLE);
        btnViewStatement.setVisibility(View.GONE);
        ArrayList<SalesPaymentEarning> salesPaymentEarnings = new ArrayList<>();
        PaymentTotalEarning paymentTotalEarning = sellerSalesData.getPaymentTotalEarning();
        // Tile order is fixed: total earning, then payment due, then payment earned, each with its
        // localized label.
        salesPaymentEarnings.add(new SalesPaymentEarning(mActivity.getString(R.string.your_share), paymentTotalEarning.getTotalEarning()));
        salesPaymentEarnings.add(new SalesPaymentEarning(mActivity.getString(R.string.total_pending), paymentTotalEarning.getTotalPaymentDue()));
        salesPaymentEarnings.add(new SalesPaymentEarning(mActivity.getString(R.string.payment_transferred), paymentTotalEarning.getTotalPaymentEarned()));
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        rvSellerOrderSales.setLayoutManager(horizontalLayoutManager);
        sellerOrderSalesAdapter = new SellerOrderSalesAdapter(mActivity, salesPaymentEarnings, null);
        rvSellerOrderSales.setAdapter(sellerOrderSalesAdapter);
        setupChart(sellerSalesData.getPaymentMonthlyEarningGraph());
        // If the request or its search is missing, the year label is left as it was and the
        // exception is swallowed.
        try {
            tvYear.setText(getString(R.string.year) + " " + sellerSalesRequestObject.getSellerSearch().getGraphYear());

        } catch (Exception e) {
        }
        rvChart.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        orderSalesChartAdapter = new OrderSalesChartAdapter(mActivity, sellerSalesData.getPaymentListData().getSellerSalesOrderDetails());
        rvChart.setAdapter(orderSalesChartAdapter);
        // Shows the no-orders view when the order list has no entries and hides it otherwise.
        llNoChartOrders.setVisibility(sellerSalesData.getPaymentListData().getSellerSalesOrderDetails().size() < 1 ? View.VISIBLE : View.GONE);
        orderSalesChartAdapter.setListener(new OrderSalesChartAdapter.OnOrderClickListener() {

            @Override
            public void OnItemClick(int pos) {
                // pos indexes the order list held by sellerSalesData when the row is tapped.
                if (mActivity instanceof SellerDashboardActivity)
                    ((SellerDashboardActivity) mActivity).sellerPaymentDetailFragment(sellerSalesData.getPaymentListData().getSellerSalesOrderDetails().get(pos));
            }

            @Override
            public void ShowViewStatementButton() {
                btnViewStatement.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds the default sales request: page start "1", page size "10" and the graph year set to
     * the current calendar year as text. The store id is filled in later by getSellerSales.
     */
    private SellerOrderRequest getIntialSearchRequest() {
        SellerOrderRequest _req = new SellerOrderRequest();
        SellerSearch sellerSearch = new SellerSearch();
        GridActivities gridActivities = new GridActivities();
        gridActivities.setPageStart("1");
        gridActivities.setPageSize("10");
        Calendar cal = Calendar.getInstance();
        sellerSearch.setGraphYear(cal.get(Calendar.YEAR) + "");
        _req.setSellerSearch(sellerSearch);
        _req.setGridActivities(gridActivities);
        return _req;
    }

    /**
     * Requests the store's summary; on success it draws the data and saves the whole response, so
     * the next initializeControls can show it before the network returns. A failed or empty
     * response saves and draws nothing, leaving any cached values on screen.
     */
    private void getSellerSummary() {
        if (mUserData != null && !TextUtils.isEmpty(mUserData.getStoreID())) {
            try {
                apiController.callGetSellerSummary(mUserData.getStoreID(), new ApiController.OnPostExecution() {
                    @Override
                    public void onPostExecution(BaseResponseObject baseResponseList) {
                        if (baseResponseList != null && baseResponseList.isSuccess()) {
                            SellerSummaryResponse sellerSummaryResponse = ((SellerSummaryResponse) baseResponseList);
                            if (sellerSummaryResponse.getData() != null) {
                                updateSellerDashboard(sellerSummaryResponse.getData());
                                LocalDataStore.saveSellerDashboardData(sellerSummaryResponse);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                apiController.hideProgressDialog();
            }
        }
    }

    /**
     * Applies a summary response: status tiles and earnings when an order summary is present, then
     * the order list when one is present. The empty view is attached on every call so the list
     * shows llNoOrders when it has no rows; the new-orders label is made visible here and is not
     * hidden by any code in this class.
     */
    private void updateSellerDashboard(SellerSummaryData data) {
        if (data.getSellerOrderSummary() != null) {
            sellerOrderSummary = data.getSellerOrderSummary();
            updateSellerOrderSummary();
        }
        rvSellerOrder.setEmptyView(llNoOrders);
        if (data.getOrderList() != null) {
            if (data.getOrderList().size() > 0) {
                tvLblNewOrders.setVisibility(View.VISIBLE);

            }
            // The list is replaced, not merged, so onOrderClickForDetail indexes this latest list.
            mOrderList = data.getOrderList();
            orderListAdapter.updateAdapter(mOrderList);
        }
    }

    /**
     * Rebuilds the four status tiles and the three amount texts from sellerOrderSummary. A tile is
     * added only when both its own count and the today total are non-empty; if no tile qualifies,
     * the adapter keeps its previous items.
     */
    private void updateSellerOrderSummary() {
        // Both earnings texts start at zero so a missing value cannot leave an older amount on
        // screen; tvTotalSales has no such reset and keeps its text when its value is empty.
        tvEarningsToday.setText(AppUtils.getNumberTextWithAED(0.0,mActivity,2,8));
        tvTotalEarnings.setText(AppUtils.getNumberTextWithAED(0.0,mActivity,2,8));
        if (sellerOrderSummary != null) {
            ArrayList<SellerSummaryItem> sellerSummaryItems = new ArrayList<>();
            if (!TextUtils.isEmpty(sellerOrderSummary.getOrderPending()) && !TextUtils.isEmpty(sellerOrderSummary.getTotalOrderToday())) {
                // Each tile carries an order status value, which onOrderRelateItemClick passes to
                // the activity to open the matching orders.
                sellerSummaryItems.add(new SellerSummaryItem(mActivity.getString(R.string.orders_pending), sellerOrderSummary.getOrderPending(), sellerOrderSummary.getTotalOrderToday(), OrderStatus.RECEIVED.getStringValue()));
            }
            if (!TextUtils.isEmpty(sellerOrderSummary.getOrderCompleted()) && !TextUtils.isEmpty(sellerOrderSummary.getTotalOrderToday())) {
                sellerSummaryItems.add(new SellerSummaryItem(mActivity.getString(R.string.orders_completed), sellerOrderSummary.getOrderCompleted(), sellerOrderSummary.getTotalOrderToday() , OrderStatus.DELIVERED.getStringValue()));
            }
            if (!TextUtils.isEmpty(sellerOrderSummary.getOrderInProgress()) && !TextUtils.isEmpty(sellerOrderSummary.getTotalOrderToday())) {
                sellerSummaryItems.add(new SellerSummaryItem(mActivity.getString(R.string.orders_in_progress), sellerOrderSummary.getOrderInProgress(), sellerOrderSummary.getTotalOrderToday(), OrderStatus.IN_PROCESS.getStringValue()));
            }
            if (!TextUtils.isEmpty(sellerOrderSummary.getOrdersCancelled()) && !TextUtils.isEmpty(sellerOrderSummary.getTotalOrderToday())) {
                sellerSummaryItems.add(new SellerSummaryItem(mActivity.getString(R.string.orders_cancelled), sellerOrderSummary.getOrdersCancelled(), sellerOrderSummary.getTotalOrderToday(), OrderStatus.REJECTED.getStringValue()));
            }

            if(sellerSummaryItems.size() > 0)
            sellerOrderSummaryAdapter.updateAdapter(sellerSummaryItems);

            if (!TextUtils.isEmpty(sellerOrderSummary.getEarningsToday())) {
                // The amount string is parsed as a double; if parsing or formatting throws, the
                // raw string is shown with the R.string.aed_ text, after the number in Arabic and
                // before it otherwise, so "12.5" in English becomes that text, a space, then 12.5.
                try {
                    tvEarningsToday.setText(AppUtils.getNumberTextWithAED(Double.valueOf(sellerOrderSummary.getEarningsToday()),mActivity,2,8));
                } catch (Exception e) {

                    try {
                        if (isArabic())
                            tvEarningsToday.setText(sellerOrderSummary.getEarningsToday() + " " + getString(R.string.aed_));
                        else
                            tvEarningsToday.setText(getString(R.string.aed_) + " " + sellerOrderSummary.getEarningsToday());

                    } catch (Exception ex) {

                    }
                }
            }
            if (!TextUtils.isEmpty(sellerOrderSummary.getTotalEarnings())) {
                try {
                        // Same parse-then-fallback as today's earnings; an empty value shows the
                        // zero amount again.
                        tvTotalEarnings.setText(AppUtils.getNumberTextWithAED(Double.valueOf(sellerOrderSummary.getTotalEarnings()),mActivity,2,8));
                } catch (Exception e) {

                    try {
                        if (isArabic())
                            tvTotalEarnings.setText(sellerOrderSummary.getTotalEarnings() + " " + getString(R.string.aed_));
                        else
                            tvTotalEarnings.setText(getString(R.string.aed_) + " " + sellerOrderSummary.getTotalEarnings());

                    } catch (Exception ex) {

                    }
                }
            }else
                tvTotalEarnings.setText(AppUtils.getNumberTextWithAED(0.0,mActivity,2,8));
            if (!TextUtils.isEmpty(sellerOrderSummary.getTotalEarning())) {
                try {
                    // Total sales uses 3 and 12 as formatting arguments, where the earnings fields
                    // use 2 and 8; the fallback on a parse failure is the same.
                    tvTotalSales.setText(AppUtils.getNumberTextWithAED(Double.valueOf(sellerOrderSummary.getTotalEarning()),mActivity,3,12));
                } catch (Exception e) {

                    try {
                        if (isArabic())
                            tvTotalSales.setText(sellerOrderSummary.getTotalEarning() + " " + getString(R.string.aed_));
                        else
                            tvTotalSales.setText(getString(R.string.aed_) + " " + sellerOrderSummary.getTotalEarning());

                    } catch (Exception ex) {

                    }
                }
            }

        }
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
        if (mActivity instanceof SellerDashboardActivity) {
            if (!isSummaryView) {
                callGetSalesDropDownData(2);
            } else {
                ((SellerDashboardActivity) mActivity).shopDisplay(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnViewStatement:
                callGetSalesStatementPDF();
                break;
            case R.id.btn_sales:
                setDashboardButtons(1, btnSummery, btnSale);
                break;
            case R.id.btn_summery:
                setDashboardButtons(2, btnSummery, btnSale);
                break;
            case R.id.tvYear:
                callGetSalesDropDownData(1);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the year picker for code 1 or the filter dialog for code 2, using the cached drop-down
     * data when the list it needs is present; otherwise it fetches the data, caches it and opens
     * the picker from the callback. Any other code only fetches and caches.
     */
    private void callGetSalesDropDownData(int drop_down_for) {
        // drop_down_for
        // 2 for filter
        // 1 for graph year
        Boolean getFreshData = true;
        if (salesDropDownData != null) {
            if (drop_down_for == 1) {
                if (salesDropDownData.getGraphYears() != null) {
                    getFreshData = false;
                    mShowDropDown(mActivity.getString(R.string.order_status), salesDropDownData.getGraphYears(), "tvYear", true);
                }
            } else if (drop_down_for == 2 && salesDropDownData.getPaymentTypes() != null) {
                getFreshData = false;
                shopFilterScreen();
            }
        }
        if (getFreshData)
            try {
                apiController.getSellerSalesDropDown(new ApiController.OnPostExecution() {
                    @Override
                    public void onPostExecution(BaseResponseObject baseResponseObject) {
                        // The cache is replaced only by a successful response that carries data.
                        if (baseResponseObject != null && baseResponseObject.isSuccess() && ((SellerSalesDropDownResponse) baseResponseObject).getData() != null) {
                            salesDropDownData = ((SellerSalesDropDownResponse) baseResponseObject).getData();
                            if (drop_down_for == 1) {

                                if (salesDropDownData.getGraphYears() != null) {
                                    mShowDropDown(mActivity.getString(R.string.order_status), salesDropDownData.getGraphYears(), "tvYear", true);
                                }
                            } else if (drop_down_for == 2 && salesDropDownData.getPaymentTypes() != null) {
                                shopFilterScreen();
                            }
                        }
                    }
                }, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Asks the server for a statement of the store and passes its path to openWebUrl with the
     * view-statement title. An unsuccessful response, missing data or an empty path each show the
     * server's message instead.
     */
    public void callGetSalesStatementPDF() {
        if (mUserData != null && mUserData.getStoreID() != null) {
            String storeId = mUserData.getStoreID();
            try {
                apiController.callGetSalesStatementPDF(storeId, new ApiController.OnPostExecution() {
                    @Override
                    public void onPostExecution(BaseResponseObject baseResponseObject) {
                        GenerateInvoiceResponse generateInvoiceResponse = (GenerateInvoiceResponse) baseResponseObject;
                        if (generateInvoiceResponse.isSuccess()) {
                            if (generateInvoiceResponse.getData() != null) {
                                if (!TextUtils.isEmpty(generateInvoiceResponse.getData().getInvoicePath()))
                                    openWebUrl(generateInvoiceResponse.getData().getInvoicePath(), getString(R.string.view_statement));
                                else
                                    showNoDataFoundDialog(generateInvoiceResponse);
                            } else
                                showNoDataFoundDialog(generateInvoiceResponse);
                        } else
                            showNoDataFoundDialog(generateInvoiceResponse);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the English or Arabic message chosen by AppUtils and falls back to the generic no-data
     * text when that message is empty.
     */
    private void showNoDataFoundDialog(GenerateInvoiceResponse generateInvoiceResponse) {
        String ar_en = AppUtils.getRespectiveLanguageValueIfNotNull(generateInvoiceResponse.getMessage(), generateInvoiceResponse.getMessageAr());
        showErrorToast(TextUtils.isEmpty(ar_en) ? getString(R.string.no_data) : ar_en);
    }

    /**
     * Shows the filter dialog seeded with the current request and the cached payment types. On
     * search the dialog's request replaces sellerSalesRequestObject and sales are fetched again,
     * with getSellerSales setting the store id on it; reset has no action here.
     */
    private void shopFilterScreen() {
        SellerSalesFilterDialog dialog = new SellerSalesFilterDialog(mActivity, sellerSalesRequestObject, salesDropDownData.getPaymentTypes());
        dialog.setListener(new SellerSalesFilterDialog.SellerSalesFilterClickListener() {
            @Override
            public void OnSearchButtonClick(SellerOrderRequest sellerOrderRequestVal) {
                sellerSalesRequestObject = sellerOrderRequestVal;
                getSellerSales();
            }

            @Override
            public void OnResetButtonClick(String position) {
            }
        });
        dialog.show(getChildFragmentManager(), "SellerDashboardFragment");
    }

    /**
     * Switches modes: 1 shows sales and any other value shows summary. Arabic layouts swap which
     * button gets the left or right border drawable; otherwise both branches do the same work.
     * Sales mode hides the summary, sets the filter icon and fetches sales, while salesView
     * becomes visible only in populateSalesData once data arrives. Summary mode hides the sales
     * view and clears the request and the drop-down cache, so the next sales visit starts again
     * from the current year.
     */
    private void setDashboardButtons(int pos, Button btnSummery, Button btnSale) {
        if (isArabic()) {

            if (pos == 1) {
                btnSummery.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.white_border_right));
                btnSummery.setTextColor(Color.parseColor("#FFFFFF"));
                btnSale.setTextColor(Color.parseColor("#E79A3C"));
                btnSale.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.white_border_left_fill));
                svSummary.setVisibility(View.GONE);
                setBtnToolbarEndDrawable(R.drawable.ic_filter);
                getSellerSales();
                isSummaryView = false;
            } else {
                btnSale.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.white_border_left));
                btnSale.setTextColor(Color.parseColor("#FFFFFF"));
                btnSummery.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.white_border_right_fill));
                btnSummery.setTextColor(Color.parseColor("#E79A3C"));
                svSummary.setVisibility(View.VISIBLE);
                salesView.setVisibility(View.GONE);
                sellerSalesRequestObject = null;
                salesDropDownData = null;
                setBtnToolbarEndDrawable(R.drawable.group_6_shop);
                isSummaryView = true;
            }
        } else {
            if (pos == 1) {
                btnSummery.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.white_border_left));
                btnSummery.setTextColor(Color.parseColor("#FFFFFF"));
                btnSale.setTextColor(Color.parseColor("#E79A3C"));
                btnSale.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.white_border_right_fill));
                svSummary.setVisibility(View.GONE);
                setBtnToolbarEndDrawable(R.drawable.ic_filter);
                getSellerSales();
                isSummaryView = false;
            } else {
                btnSale.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.white_border_right));
                btnSale.setTextColor(Color.parseColor("#FFFFFF"));
                btnSummery.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.white_border_left_fill));
                btnSummery.setTextColor(Color.parseColor("#E79A3C"));
                svSummary.setVisibility(View.VISIBLE);
                salesView.setVisibility(View.GONE);
                sellerSalesRequestObject = null;
                salesDropDownData = null;
                setBtnToolbarEndDrawable(R.drawable.group_6_shop);
                isSummaryView = true;
            }
        }
    }


    @Override
    public void onOrderRelateItemClick(View view, SellerSummaryItem sellerSummaryItem) {
        ((SellerDashboardActivity) mActivity).orderFragment(sellerSummaryItem);
    }

    @Override
    public void onOrderNewItemClick(View view, int position) {

    }

    @Override
    public void onOrderClickForDetail(View view, int position) {
        // position must lie within mOrderList, which matches the adapter's rows after
        // updateSellerDashboard.
        if (mOrderList != null && !mOrderList.isEmpty()) {
            OrderBasicDetail orderBasicDetail = mOrderList.get(position);
            if (mActivity instanceof SellerDashboardActivity)
                ((SellerDashboardActivity) mActivity).orderDetailFragment(orderBasicDetail);
        }
    }


    /**
     * Builds one smoothed line with an entry for each month, x from 0 to 11 and y the month's
     * total earning; only the first twelve items are read, in list order. Point values use the
     * same US number format as the left axis, so 1234.5 shows as 1,234.5.
     */
    private LineData generateLineData(ArrayList<PaymentMonthlyEarningGraph> sellerSalesOrderDetails) {

        LineData d = new LineData();

        ArrayList<Entry> entries = new ArrayList<>();

        Random r = new Random();

        for (int index = 0; index < 12; index++) {
            // The total is a boxed number read through floatValue(), so a null total throws here,
            // as does a list shorter than twelve.
            entries.add(new Entry(index, sellerSalesOrderDetails.get(index).getTotalEaring().floatValue()));
        }

        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(mActivity.getColor(R.color.colorDot));
        set.setLineWidth(2.5f);
        set.setCircleColor(mActivity.getColor(R.color.colorDot));
        set.setCircleHoleRadius(4.0f);
        set.setCircleRadius(6.0f);

        // color of the filled area
        set.setFillColor(Color.rgb(240, 238, 70));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setValueTextColor(mActivity.getColor(R.color.colorDarkBrown));
        set.setValueTextSize(12f);
        Typeface tfLight = Utils.getTypeface(Utils.isArabic(mActivity) ? AppConstants.ARABIC_FONT_REGULAR : AppConstants.FONT_LIGHT_POP, mActivity);
        set.setValueTypeface(tfLight);

        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return NumberFormat.getNumberInstance(Locale.US).format(value);
            }
        });

        // Ties the line to the left axis, the only axis enabled in setupChart.
        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        d.addDataSet(set);

        return d;
    }

    /**
     * Opens a searchable drop-down whose selection is routed back by locTag. Only "tvYear" is
     * handled: the label and the request's graph year are set to the item's name in the current
     * language and sales are fetched again. It relies on sellerSalesRequestObject already
     * existing, as it does once getSellerSales has run.
     */
    public void mShowDropDown(final String title, ArrayList<DropDownObject> dropDownObjects, String locTag, Boolean enableSearch) {
        DropDownDialogFragment dropDownDialogFragment = new DropDownDialogFragment(getActivity(), locTag);
        dropDownDialogFragment.setTitle(title);
        dropDownDialogFragment.setSearchEnable(enableSearch);
        dropDownDialogFragment.setArrayList(dropDownObjects);
        dropDownDialogFragment.setListener(new DropDownDialogFragment.OnDropDownItemSelectListener() {
            @Override
            public void OnItemSelected(DropDownObject item, String TAG) {
                // The tag given when the dialog was created comes back here, letting one listener
                // serve several pickers.
                if (TAG.equalsIgnoreCase("tvYear")) {
                    tvYear.setText(getString(R.string.year) + " " + AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, item.getNameEn(), item.getNameAr()));
                    sellerSalesRequestObject.getSellerSearch().setGraphYear(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, item.getNameEn(), item.getNameAr()));
                    getSellerSales();
                }
            }
        });
        dropDownDialogFragment.show(getChildFragmentManager(), "DropDownDialogFragment");
    }


}
