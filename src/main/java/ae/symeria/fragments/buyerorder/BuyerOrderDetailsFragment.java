/*
 * Shows one buyer order: its sub-orders in a list, money totals, and actions to request an
 * invoice, pay, or cancel. getInstance stores the order's id, number, date and flags on the
 * instance. initializeControls builds the views and adapter, then refreshes the app configuration;
 * that callback always goes on to callGetDetails. callGetDetails fills the shared list, productId
 * and totals, and shows the pay row for pending orders. Pay now starts the payment screen with
 * totalAmount. onActivityResult turns its result into a PlaceOrder that callPaymentStatus posts.
 * Adapter callbacks forward row taps to NavigationDrawerActivity screens or base-class dialogs.
 */
package ae.symeria.fragments.buyerorder;

import ae.symeria.R;
import ae.symeria.adapters.BuyerOrderDetailInnerAdapter;
import ae.symeria.adapters.BuyerOrderDetailsAdapter;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.fragments.orders.DeliveryType;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.CartListing.TotalSummary;
import ae.cyneNix.entities.buyer.cartsummary.CartSummaryAddress;
import ae.cyneNix.entities.buyer.cartsummary.PlaceOrderResponse;
import ae.cyneNix.entities.buyer.orders.BuyerOrderDetailItem;
import ae.cyneNix.entities.configuration.AppConfigurationResponse;
import ae.cyneNix.entities.ordernew.BuyerOrderDatum;
import ae.cyneNix.entities.ordernew.BuyerOrderDetail;
import ae.cyneNix.entities.ordernew.BuyerOrderDetailResponse;
import ae.cyneNix.entities.ordernew.OrderBasicDetail;
import ae.cyneNix.entities.ordernew.OrderProductList;
import ae.cyneNix.entities.placeorder.PlaceOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

/**
 * Implements both adapter listener interfaces, and initializeControls registers this instance on
 * mAdapter for each, so every row action lands in one of the callbacks below.
 */
public class BuyerOrderDetailsFragment extends ToolbarFragment implements BuyerOrderDetailInnerAdapter.OnInnerProductListener, BuyerOrderDetailsAdapter.OnOrderDetailsListener {

    private RecyclerView recyclerView;
    private BuyerOrderDetailsAdapter mAdapter;
    /**
     * Each row container here has its visibility set from its amount: a row is shown only when
     * that amount is above zero.
     */
    private LinearLayout llMain, llCashOnDelivery, llDeliveryCharges, llDiscount, llVAT;
    private AppCompatTextView tvDate;
    private AppCompatTextView tvTotalAmount, tvDeliveryAmount, tvDeliveryAmountCharges, tvVatAmount, tvSubTotal, tvDiscountAmount;
    private Button btnRequestInvoice, btnPayNow;
    private LinearLayout llPayNow;
    /**
     * Acts as the cancel-order button; onClick handles it and only cancels after the user confirms
     * in a dialog.
     */
    private MaterialCardView mcvCancelPayment;
    /**
     * Sent with the detail request, the cancel request and the invoice request.
     */
    private String orderId;
    /**
     * Shown in the toolbar title and passed to the payment screen, the PlaceOrder status update
     * and the success response.
     */
    private String orderNumber;
    /**
     * Expected in AppConstants.DATE_SEND_FORMAT; initializeControls converts it to DATE_DISPLAY_2
     * for tvDate.
     */
    private String orderDate;
    /**
     * Set from the first product of the first order in the detail response. It stays null when
     * that product list is empty, and is then passed to showSuccessAddedToCart as null.
     */
    private String productId;
    /**
     * Not read here except to forward it unchanged to openBuyerShopOrderDetails.
     */
    private BuyerOrderDetailItem orderDetail;
    /**
     * The same list instance is handed to the adapter and refilled in place. It holds one entry
     * per BuyerOrderDatum in response order, so an adapter position is also an index into
     * buyerOrderResponse.getData().
     */
    private ArrayList<BuyerOrderDetail> arrayList;
    /**
     * Set by getInstance before the view exists. initializeControls reads them when it builds the
     * adapter and decides which buttons show.
     */
    private boolean isPreviousOrder = false, isPaymentPending = false, isReturn = false;
    /**
     * Stays null until the first detail callback. Pay now, getProductNames and onOrderItemClick
     * read it afterwards.
     */
    BuyerOrderDetailResponse buyerOrderResponse = null;
    /**
     * updateCalculationV1 overwrites these from the server summary. totalAmount is the amount
     * charged by pay now and the fallback transaction amount after payment.
     */
    private double subTotal = 0.0, vatAmount = 0.0, deliveryCharges = 0.0, totalAmount = 0.0, cashOnDeliveryCharges = 0.0, promoDiscount = 0.0;


    /**
     * Creates the list up front so initializeControls can give the adapter a live, empty list
     * before any data arrives.
     */
    public BuyerOrderDetailsFragment() {
        arrayList = new ArrayList<>();
    }

    /**
     * orderDetails must be non-null, because its number, date and id are read at once. These
     * values and the three flags are set as plain fields on the instance, not put into the bundle.
     */
    public static BuyerOrderDetailsFragment getInstance(Bundle bundle, BuyerOrderDetailItem orderDetails, boolean isOrderHistory, boolean isPaymentPending, boolean monIsReturn) {
        BuyerOrderDetailsFragment buyerOrderDetailsFragment = new BuyerOrderDetailsFragment();
        buyerOrderDetailsFragment.setArguments(bundle);
        buyerOrderDetailsFragment.setOrderNumber(orderDetails.getOrderNumber());
        buyerOrderDetailsFragment.setOrderDate(orderDetails.getOrderDate());
        buyerOrderDetailsFragment.setOrderId(orderDetails.getOrdId());
        buyerOrderDetailsFragment.setOrderDetail(orderDetails);
        buyerOrderDetailsFragment.setPreviousOrder(isOrderHistory);
        buyerOrderDetailsFragment.setPaymentPending(isPaymentPending);
        buyerOrderDetailsFragment.setReturnOrder(monIsReturn);
        return buyerOrderDetailsFragment;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.order;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.buyer_order_detail_fragment;
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);

        // For example, order number 1234 goes into the order_no_label pattern to form the title.
        updateToolbarTitle(String.format(getString(R.string.order_no_label), orderNumber));

        setBackButton();
        hideToolbarBtnEnd();
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter takes the pending and return flags at construction, but gets the history
        // flag through a setter just after.
        mAdapter = new BuyerOrderDetailsAdapter(mActivity, arrayList, isPaymentPending, isReturn);
        mAdapter.setInnerProductListener(this);
        mAdapter.setPreviousOrder(isPreviousOrder);
        mAdapter.setListener(this);
        recyclerView.setAdapter(mAdapter);

        tvTotalAmount = view.findViewById(R.id.tvTotalAmount);
        tvDeliveryAmount = view.findViewById(R.id.tvDeliveryAmount);
        tvVatAmount = view.findViewById(R.id.tvVatAmount);
        tvSubTotal = view.findViewById(R.id.tvSubTotal);
        llMain = view.findViewById(R.id.llMain);
        // Hidden until the detail callback runs. That callback shows it whether or not the request
        // succeeded.
        llMain.setVisibility(View.GONE);
        llCashOnDelivery = view.findViewById(R.id.llCashOnDelivery);
        llDeliveryCharges = view.findViewById(R.id.llDeliveryCharges);
        tvDeliveryAmountCharges = view.findViewById(R.id.tvDeliveryAmountCharges);
        llDiscount = view.findViewById(R.id.llDiscount);
        llVAT = view.findViewById(R.id.llVAT);
        tvDiscountAmount = view.findViewById(R.id.tvDiscountAmount);
        tvDate = view.findViewById(R.id.tvDate);
        btnRequestInvoice = view.findViewById(R.id.btnRequestInvoice);
        llPayNow = view.findViewById(R.id.llPayNow);
        mcvCancelPayment = view.findViewById(R.id.mcvCancelPayment);
        btnPayNow = view.findViewById(R.id.btnPayNow);
        // Starts hidden; callGetDetails shows it only after a successful load of a payment-pending
        // order, so buyerOrderResponse is set whenever pay now can be tapped.
        llPayNow.setVisibility(View.GONE);
        // Invoice requests are offered only for orders opened from history.
        btnRequestInvoice.setVisibility(isPreviousOrder ? View.VISIBLE : View.GONE);
        tvDate.setText(AppUtils.convertOneDateStringFormatToAnother(orderDate, AppConstants.DATE_SEND_FORMAT,
                AppConstants.DATE_DISPLAY_2, ""));

        // Order details are loaded once the app configuration has been refreshed
        callGetAppConfiguration();
        view.findViewById(R.id.tvVatInfo).setOnClickListener(view1 -> showTooltip(view1));
    }

    /**
     * Fetches the order by orderId and the return flag. On success it refills arrayList, picks
     * productId, updates the totals and refreshes the adapter. Any exception thrown while starting
     * the request is only logged, so the screen stays hidden.
     */
    private void callGetDetails() {
        try {
            apiController.callGetOrderDetails(orderId, isReturn, new ApiController.OnPostExecution() {
                @Override
                public void onPostExecution(BaseResponseObject baseResponseObject) {
                    // Shown before the response is checked, so a failed or empty load still
                    // reveals the layout with empty or earlier values.
                    llMain.setVisibility(View.VISIBLE);
                    buyerOrderResponse = (BuyerOrderDetailResponse) baseResponseObject;
                    if (buyerOrderResponse != null) {
                        if (buyerOrderResponse.isSuccess()) {
                            // An empty or missing data list is treated as an error and shows the
                            // server's message in a toast.
                            if (buyerOrderResponse.getData() != null && buyerOrderResponse.getData().size() > 0) {
                                // Cleared before refilling, so a reload, for example after
                                // feedback, replaces rows instead of appending duplicates.
                                arrayList.clear();
                                for (BuyerOrderDatum bd : buyerOrderResponse.getData()) {
                                    arrayList.add(bd.getBuyerOrderDetail());
                                }
                                // Only the first order's first product is used; products of later
                                // orders never set productId.
                                if (buyerOrderResponse.getData().get(0).getBuyerOrderDetail()
                                        .getOrderProductList() != null && buyerOrderResponse.getData().get(0).getBuyerOrderDetail()
                                        .getOrderProductList().size() > 0) {
                                    productId = buyerOrderResponse.getData().get(0).getBuyerOrderDetail().getOrderProductList().get(0).getProductId();
                                }

                                // If the first order carries no summary, the amount labels keep
                                // whatever they showed before.
                                if (buyerOrderResponse.getData().get(0).getTotalSummary() != null) {
                                    updateCalculationV1(buyerOrderResponse.getData().get(0).getTotalSummary(), arrayList);
                                }

                                mAdapter.updateAdapter(arrayList);
                                if (isPaymentPending) {
                                    llPayNow.setVisibility(View.VISIBLE);
                                }

                            } else {
                                showErrorToast(getServerMessage(baseResponseObject));
                            }
                        } else {
                            showErrorToast(getServerMessage(baseResponseObject));
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachListeners() {
        // All three buttons route to onClick below, which tells them apart by comparing view
        // references.
        btnRequestInvoice.setOnClickListener(this);
        btnPayNow.setOnClickListener(this);
        mcvCancelPayment.setOnClickListener(this);
    }

    @Override
    public void onClick(View mView) {
        super.onClick(mView);

        if (mView == btnRequestInvoice) { //request invoice
            callRequestBuyerInvoice(orderId, orderNumber);
        }else if (mView == btnPayNow) { //payment
            // Starts with an empty address. If the response has no data, the exception from the
            // lookup is swallowed and the empty address is sent instead.
            CartSummaryAddress cartSummaryAddress = new CartSummaryAddress();
            try {
                cartSummaryAddress = buyerOrderResponse.getData().get(0).getDeliveryAddress();
            } catch (Exception ex) {
            }
            // Merchant credentials come from the configuration saved by callGetAppConfiguration.
            // The amount is totalAmount from the last summary, and the description lists every
            // product name.
            goForPayment(LocalDataStore.getAppConfiguration().getPaytabsUser(), LocalDataStore.getAppConfiguration().getPaytabsKey(), orderNumber, getString(R.string.online_payment), getProductNames(), totalAmount, cartSummaryAddress);

        } else if (mView == mcvCancelPayment) { //cancel payment
            // Cancellation needs confirmation: the request is made only in OnPositiveClick, and
            // the negative choice does nothing.
            MessageDialog messageDialog = new MessageDialog(mActivity, getString(R.string.you_want_to_cancel_this_order));
            messageDialog.setListener(new MessageDialog.OnMessageClickListener() {
                @Override
                public void OnPositiveClick() {
                    try {
                        apiController.callCancelOrder(orderId, baseResponseObject -> {
                            if (baseResponseObject != null) {
                                if (baseResponseObject.isSuccess()) {
                                    showSuccessToast(getString(R.string.order_has_been_cancelled));
                                    // On success the screen is left right away, so it never shows
                                    // a cancelled order. A failed cancel keeps the user here and
                                    // shows the server message instead.
                                    backButtonClicked();
                                } else {
                                    showOkDialog(getServerMessage(baseResponseObject), false);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void OnNegativeClick() {

                }
            });
            messageDialog.show(getFragmentManager(), "MessageDialog");
        }

    }

    /**
     * Joins the language-appropriate name of every product in every order with " , ". For products
     * A, B and C across two orders it returns "A , B , C". With no products it returns "". If the
     * first names resolve to empty text, the next name starts the string without a leading
     * separator.
     */
    private String getProductNames() {
        String names = "";
        for (BuyerOrderDatum buyerOrderDatum : buyerOrderResponse.getData()) {
            for (OrderProductList orderProductList : buyerOrderDatum.getBuyerOrderDetail().getOrderProductList()) {
                if (TextUtils.isEmpty(names)) {
                    names = getTextFromObject(AppUtils.getRespectiveLanguageValueIfNotNull(orderProductList.getNameEn(), orderProductList.getNameAr()));
                } else {
                    names = names + " , " + getTextFromObject(AppUtils.getRespectiveLanguageValueIfNotNull(orderProductList.getNameEn(), orderProductList.getNameAr()));
                }
            }
        }
        return names;
    }

    @Override
    public void OnNotesClick(String notes) {
        showNotes(notes);
    }

    @Override
    public void OnReorderClick(OrderProductList orderProductList) {
        // Only active products are reordered through callReorder. Inactive ones show an
        // information dialog with the no-orders image and no request.
        if (orderProductList.isActive()) {
            callReorder(orderProductList.getProductId());
        } else {
            MessageDialog messageDialog = new MessageDialog(mActivity, getString(R.string.this_product_is_not_available_for_reorder));
            messageDialog.setImageLogoResource(R.drawable.no_orders);
            messageDialog.setButtonTitle(mActivity.getString(R.string.ok));
            messageDialog.setButtonsVisibilityGone(true, false);
            // Uses the child fragment manager, while the cancel dialog in onClick uses
            // getFragmentManager.
            messageDialog.show(getChildFragmentManager(), "NoReOrder");
        }
    }

    @Override
    public void OnFeedbackClick(OrderBasicDetail orderBasicDetail, String buyerOrderId) {
        showFeedBackDialog(orderBasicDetail, buyerOrderId);
    }

    @Override
    public void OnButtonReturnClick(OrderBasicDetail orderBasicDetail, OrderProductList orderProductList) {
        ((NavigationDrawerActivity) mActivity).openReturnItem(orderBasicDetail, orderProductList);
    }

    @Override
    public void onOrderTrackItemClick(BuyerOrderDetail buyerOrderDetail) {
        ((NavigationDrawerActivity) mActivity).openBuyerTrackOrder(buyerOrderDetail, isPreviousOrder);
    }

    @Override
    public void onOrderItemClick(BuyerOrderDetail buyerOrderDetail, int position) {
        // Guards the adapter position against the response size. Because arrayList mirrors
        // getData() in order, the matching BuyerOrderDatum is passed along with the row's detail.
        if (buyerOrderResponse.getData().size() > position) {
            BuyerOrderDatum buyerOrderDatum = buyerOrderResponse.getData().get(position);
            ((NavigationDrawerActivity) mActivity).openBuyerShopOrderDetails(buyerOrderDetail, orderDetail, isPreviousOrder, isPaymentPending, isReturn, buyerOrderDatum);
        }
    }

    @Override
    public void OnChatClickClick(BuyerOrderDetail mBuyerOrderDetail) {
        // Rows without basic details start no conversation. Otherwise the store id, both store
        // names and the profile image are passed to startConversation.
        if (mBuyerOrderDetail.getOrderBasicDetail() != null) {
            startConversation(mBuyerOrderDetail.getOrderBasicDetail().getOrdDetStoID(),
                    mBuyerOrderDetail.getOrderBasicDetail().getStoreNameEn(), mBuyerOrderDetail.getOrderBasicDetail().getProfileImage(), mBuyerOrderDetail.getOrderBasicDetail().getStoreNameAr());
        }
    }

    @Override
    public void onOrderReviewItemClick(BuyerOrderDetail buyerOrderDetailItem) {

    }

    @Override
    public void onProductItemClick(String productId) {
        // The id comes from the inner product adapter, not from the productId field.
        openProductDetailById(productId);
    }

    private void updateCalculation(ArrayList<BuyerOrderDetail> orders) {
        promoDiscount = 0.0;
        totalAmount = 0.0;
        deliveryCharges = 0.0;
        vatAmount = 0.0;
        subTotal = 0.0;

        for (BuyerOrderDetail buyerOrderDetail : orders) {
            if (buyerOrderDetail.getOrderProductList() != null && buyerOrderDetail.getOrderProductList().size() > 0) {
                for (OrderProductList orderProductList : buyerOrderDetail.getOrderProductList()) {
                    int prodQty = 1;
                    if (orderProductList.getOrdDetProQty() != null) {
                        prodQty = orderProductList.getOrdDetProQty().intValue();
                    }
                    if (orderProductList.getOrdDetTotalPrice() != null) {
                        subTotal += (orderProductList.getOrdDetTotalPrice() * prodQty);
                    }
                }
            }

            if (buyerOrderDetail.getOrderBasicDetail().getOrdDelCharges() != null
                    && buyerOrderDetail.getOrderBasicDetail().getOrdDeliveryType().intValue() != 2){
                deliveryCharges += (double) buyerOrderDetail.getOrderBasicDetail().getOrdDelCharges().intValue();
            }
            //For cash on delivery
            if (buyerOrderDetail.getOrderBasicDetail().getPayTypID() != null){
                if (buyerOrderDetail.getOrderBasicDetail().getPayTypID().equalsIgnoreCase("d99104e2-97c2-4df0-8542-3d94ef1c9fa8")){
                    updateCashOnDeliveryCharges(buyerOrderDetail);
                }
            }
            if (buyerOrderDetail.getOrderBasicDetail().getOrdDeliveryType() == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                llDeliveryCharges.setVisibility(View.GONE);
            } else {
                llDeliveryCharges.setVisibility(View.VISIBLE);
            }

        }

        try {
            if(orders.get(0).getOrderBasicDetail().getPromo()){
                promoDiscount = orders.get(0).getOrderBasicDetail().getPromodPrice();
            }
        } catch (Exception ex) { }


        vatAmount = (subTotal * getServerVAT());
        totalAmount = (subTotal + deliveryCharges + vatAmount+cashOnDeliveryCharges) - promoDiscount;

        tvSubTotal.setText(AppUtils.getNumberTextWithAED(subTotal, mActivity));
        tvVatAmount.setText(AppUtils.getNumberTextWithAED(vatAmount, mActivity));
        tvDeliveryAmount.setText(AppUtils.getNumberTextWithAED(deliveryCharges, mActivity));
        tvTotalAmount.setText(AppUtils.getNumberTextWithCustomSize(totalAmount,mActivity,R.dimen.font_16,R.dimen.font_20));
        tvDeliveryAmountCharges.setText(AppUtils.getNumberTextWithAED(cashOnDeliveryCharges, mActivity));
        tvDiscountAmount.setText("-" + AppUtils.getNumberTextWithAED(promoDiscount, mActivity));

        llCashOnDelivery.setVisibility(cashOnDeliveryCharges > 0 ? View.VISIBLE : View.GONE);
        llDiscount.setVisibility(promoDiscount > 0 ? View.VISIBLE : View.GONE);
        llVAT.setVisibility(vatAmount > 0 ? View.VISIBLE : View.GONE);

    }



    /**
     * Copies the server's totals into the fields and labels, with no local arithmetic. The first
     * loop scans orders until one has a payment type id equal to the fixed identifier, parses
     * summary.getCODValue() into cashOnDeliveryCharges, and stops at that first match.
     */
    private void updateCalculationV1(TotalSummary summary, ArrayList<BuyerOrderDetail> orders) {

        //For cash on delivery
        for (BuyerOrderDetail buyerOrderDetail : orders) {
            if (buyerOrderDetail.getOrderBasicDetail().getPayTypID() != null) {
                if (buyerOrderDetail.getOrderBasicDetail().getPayTypID().equalsIgnoreCase("d99104e2-97c2-4df0-8542-3d94ef1c9fa8")) {
                    // Reset before parsing, so an unparsable or missing COD value leaves 0.0
                    // rather than the previous amount.
                    cashOnDeliveryCharges = 0.0;
                    try {
                        // For example, a summary COD value of "5" gives 5.0, and the
                        // cash-on-delivery row is shown below.
                        cashOnDeliveryCharges = Double.valueOf(summary.getCODValue());
                    } catch (Exception ex) {
                    }

                    break;
                }
            }

        }


        promoDiscount = 0.0;
        totalAmount = 0.0;
        deliveryCharges = 0.0;
        vatAmount = 0.0;
        subTotal = 0.0;

        // Sub-total, VAT, delivery, grand total and promo are taken as the server reports them.
        // totalAmount is the summary's grand total, not a sum worked out here.
        subTotal = summary.getSubTotal();
        vatAmount = summary.getVat();
        deliveryCharges = summary.getDelCharges();
        totalAmount = summary.getGrandTotal();
        promoDiscount = summary.getPromoValue();



        // Every amount here uses the same pair of font dimensions, so all the labels look alike.
        tvSubTotal.setText(AppUtils.getNumberTextWithCustomSize(subTotal, mActivity,R.dimen.font_13,R.dimen.font_15));
        tvVatAmount.setText(AppUtils.getNumberTextWithCustomSize(vatAmount, mActivity,R.dimen.font_13,R.dimen.font_15));
        tvDeliveryAmount.setText(AppUtils.getNumberTextWithCustomSize(deliveryCharges, mActivity,R.dimen.font_13,R.dimen.font_15));
        tvTotalAmount.setText(AppUtils.getNumberTextWithCustomSize(totalAmount,mActivity,R.dimen.font_13,R.dimen.font_15));
        tvDeliveryAmountCharges.setText(AppUtils.getNumberTextWithCustomSize(cashOnDeliveryCharges,mActivity,R.dimen.font_13,R.dimen.font_15));
        tvDiscountAmount.setText(AppUtils.getNumberTextWithCustomSize(promoDiscount,mActivity,R.dimen.font_13,R.dimen.font_15));

        // For example, a promo value of 0 hides the discount row, and a VAT of 0 hides the VAT
        // row.
        llCashOnDelivery.setVisibility(cashOnDeliveryCharges > 0 ? View.VISIBLE : View.GONE);
        llDiscount.setVisibility(promoDiscount > 0 ? View.VISIBLE : View.GONE);
        llVAT.setVisibility(vatAmount > 0 ? View.VISIBLE : View.GONE);

    }


    /**
     * These setters are meant for getInstance before the fragment is shown; initializeControls
     * reads the values once when it builds the view.
     */
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderDetail(BuyerOrderDetailItem orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setPreviousOrder(boolean previousOrder) {
        isPreviousOrder = previousOrder;
    }

    public void setPaymentPending(boolean paymentPending) {
        isPaymentPending = paymentPending;
    }

    public void setReturnOrder(boolean returnOrder) {
        isReturn = returnOrder;
    }

    /**
     * A null configuration response skips the save, but callGetDetails still runs, so the order
     * loads with whatever configuration was stored before. If starting the request throws, the
     * exception is only logged and the details are never fetched.
     */
    private void callGetAppConfiguration() {
        try {
            apiController.callGetAppConfigration(baseResponseObject -> {
                if (baseResponseObject != null) {
                    AppConfigurationResponse configurationResponse = (AppConfigurationResponse) baseResponseObject;
                    LocalDataStore.saveAppConfiguration(configurationResponse.getData());
                }
                callGetDetails();
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCashOnDeliveryCharges(BuyerOrderDetail buyerOrderDetail) {
        if (LocalDataStore.getAppConfiguration() != null){
            if (buyerOrderDetail.getOrderBasicDetail().getOrdDeliveryType() == DeliveryType.DELIVERY.getIntValue()) {
                cashOnDeliveryCharges = LocalDataStore.getAppConfiguration().getSymeriaCOD();
            } else if (buyerOrderDetail.getOrderBasicDetail().getOrdDeliveryType() == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                cashOnDeliveryCharges = LocalDataStore.getAppConfiguration().getCustomerPickupCOD();
            } else if (buyerOrderDetail.getOrderBasicDetail().getOrdDeliveryType() == DeliveryType.SHOP_DELIVERY.getIntValue()) {
                cashOnDeliveryCharges = LocalDataStore.getAppConfiguration().getShopDeliveryCOD();
            }
        }else {
            cashOnDeliveryCharges = 0.0;
        }
    }
    /**
     * Reloads the order after feedback succeeds. callGetDetails clears arrayList first, so rows
     * are replaced, not duplicated.
     */
    @Override
    protected void OnFeedbackSuccess() {
        super.OnFeedbackSuccess();
        callGetDetails();
    }

    /**
     * Handles only an OK result for the payment request that carries a non-empty pt_response_code.
     * Codes "111" or "100" post a payment status, and any other code shows a failure message
     * instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PAYTABS_PAYMENT_REQUEST && data.hasExtra("pt_response_code")) {
            if (!data.getStringExtra("pt_response_code").isEmpty()) {
                if (data.hasExtra("pt_response_code") && (data.getStringExtra("pt_response_code").equalsIgnoreCase("111")
                        || data.getStringExtra("pt_response_code").equalsIgnoreCase("100"))) {
                    // Built only on the accepted codes, with the user id, the order number and
                    // payment type 1. Each gateway extra is then copied only when it is present.
                    PlaceOrder placeOrder = new PlaceOrder();

                    placeOrder.setUserId(mUserData.getUserID());
                    placeOrder.setOrderNumber(orderNumber);
                    placeOrder.setPaymentTypeId(1);

                    try {
                        if (data.hasExtra("pt_transaction_id")) {
                            placeOrder.setTransactionId(data.getStringExtra("pt_transaction_id"));
                        }
                        if (data.hasExtra("pt_response_code")) {
                            placeOrder.setResponseCode(data.getStringExtra("pt_response_code"));
                        }
                        if (data.hasExtra("pt_result")) {
                            placeOrder.setLastdigits(data.getStringExtra("pt_result"));
                            placeOrder.setResponseMessage(data.getStringExtra("pt_result"));
                        }
                        if (data.hasExtra("pt_customer_email")) {
                            placeOrder.setCustomerName(data.getStringExtra("pt_customer_email"));
                        }
                        if (data.hasExtra("pt_currency_code")) {
                            placeOrder.setTransactionCurrency(data.getStringExtra("pt_currency_code"));
                        }
                        if (data.hasExtra("pt_token")) {
                            placeOrder.setToken(data.getStringExtra("pt_token"));
                        }
                        if (data.hasExtra("pt_customer_password")) {
                            placeOrder.setCustomerPassword(data.getStringExtra("pt_customer_password"));
                        }
                        // When the gateway returns no amount, totalAmount is sent as text. For
                        // example, 105.5 becomes "105.5".
                        if (data.hasExtra("pt_amount")) {
                            placeOrder.setTransactionAmount(data.getStringExtra("pt_amount"));
                        } else {
                            placeOrder.setTransactionAmount(String.valueOf(totalAmount));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    callPaymentStatus(placeOrder);
                } else {
                    // The gateway's pt_result text is preferred as the failure message; the
                    // generic credit card message is used only when it is absent.
                    if (data.hasExtra("pt_result")) {
                        showErrorPaymentFailed(data.getStringExtra("pt_result"));
                    } else {
                        showErrorPaymentFailed(getString(R.string.credit_card_payment_failed));
                    }
                }
            }
        }
    }

    /**
     * Posts the payment result for this order. On a successful reply it builds a
     * PlaceOrderResponse carrying orderNumber and shows the success flow with productId. A null or
     * failed reply shows nothing.
     */
    private void callPaymentStatus(PlaceOrder placeOrder) {
        getJsonBody(placeOrder);
        try {
            apiController.callPaymentStatus(placeOrder, new ApiController.OnPostExecution() {
                @Override
                public void onPostExecution(BaseResponseObject baseResponseObject) {
                    if (baseResponseObject != null && baseResponseObject.isSuccess()) {
                        PlaceOrderResponse response = new PlaceOrderResponse();
                        response.setData(orderNumber);
                        showSuccessAddedToCart(response, productId);
                    }
                }
            });
        } catch (Exception e) {
            // If starting the request throws, the progress dialog is hidden here so it does not
            // stay on screen.
            apiController.hideProgressDialog();
            e.printStackTrace();
        }
    }

}
