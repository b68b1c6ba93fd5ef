/*
 * Shows the tracking screen for one buyer order. The order detail handed in through getInstance
 * fills a one-row product list and the toolbar title, and its delivery type decides which steps
 * the timeline holds. initializeControls builds a default timeline with only the received step
 * active, then asks the server for the order timeline. The response marks the matching steps
 * active with their dates and fills in the courier card, tracking number, status and waybill
 * button. setBuyerOrderDetail and setPreviousOrder must run before the view is set up, because
 * initializeControls reads both when it builds the adapters.
 */
package ae.symeria.fragments.buyerorder;

import ae.symeria.R;
import ae.symeria.adapters.BuyerOrderDetailInnerAdapter;
import ae.symeria.adapters.BuyerOrderDetailsAdapter;
import ae.symeria.adapters.OrderTimeLineAdapter;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.entities.OrderTimelineItem;
import ae.symeria.fragments.orders.DeliveryType;
import ae.symeria.fragments.orders.OrderStatus;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.entities.configuration.AppConfigurationResponse;
import ae.cyneNix.entities.ordernew.BuyerOrderDetail;
import ae.cyneNix.entities.ordernew.BuyerTimelineResponse;
import ae.cyneNix.entities.ordernew.OrderBasicDetail;
import ae.cyneNix.entities.ordernew.OrderProductList;
import ae.cyneNix.entities.sellerorder.OrderTimeline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for both product adapter callbacks, so taps on notes, reorder, feedback,
 * return, chat and product rows in the order list are handled here.
 */
public class BuyerTrackOrderFragment extends ToolbarFragment implements
        BuyerOrderDetailInnerAdapter.OnInnerProductListener, BuyerOrderDetailsAdapter.OnOrderDetailsListener {

    private Button btnRequestInvoice;
    private TextView tvLblSNStatus, tvStatus;
    private LinearLayout llMain, llInvoice, llRejectionReason;
    private CardView cvCourier;
    private ImageView ivCourier;
    private RecyclerView recyclerViewProduct;
    private RecyclerView recyclerView;
    private TextView tvRejectionTitle, tvRejectionDetail, btnTrackViaSkyNet;
    private Button btnViewWaybill;
    private TextView tvCopy, tvTrackingNumber;
    private TextView tvSNStatus;
    private BuyerOrderDetailsAdapter mAdapter;

    /**
     * A single list reused for the whole life of the fragment: getTimelineArray clears and refills
     * it, the timeline adapter receives this same list, and updateTimeline changes its entries in
     * place before handing it back to the adapter.
     */
    private ArrayList<OrderTimelineItem> arrayListTimeline = new ArrayList<>();
    private OrderTimeLineAdapter adapter;
    /**
     * Backing list for the product adapter; each setBuyerOrderDetail call appends one entry, so it
     * already holds the detail when initializeControls builds the adapter.
     */
    private ArrayList<BuyerOrderDetail> arrayList = new ArrayList<>();
    private BuyerOrderDetail buyerOrderDetail = null;
    private String date;
    /**
     * Stays 0 when the order has no basic detail; otherwise it is read from the order in
     * initializeControls before the timeline is built.
     */
    private int deliveryType;
    private boolean isPreviousOrder = false;

    /**
     * Sets the detail and the previous-order flag on the new instance right away, so both are in
     * place before initializeControls runs.
     */
    public static BuyerTrackOrderFragment getInstance(Bundle bundle, BuyerOrderDetail detail, boolean isPreviousOrder) {
        BuyerTrackOrderFragment fragment = new BuyerTrackOrderFragment();
        fragment.setArguments(bundle);
        fragment.setBuyerOrderDetail(detail);
        fragment.setPreviousOrder(isPreviousOrder);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_my_order_track;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        hideToolbarBtnEnd();
        setBackButton();

        cvCourier = view.findViewById(R.id.cvCourier);
        ivCourier = view.findViewById(R.id.ivCourier);
        recyclerViewProduct = view.findViewById(R.id.recyclerViewProduct);
        tvTrackingNumber = view.findViewById(R.id.tvTrackingNumber);
        btnViewWaybill = view.findViewById(R.id.btnViewWaybill);
        btnTrackViaSkyNet = view.findViewById(R.id.btnTrackViaSkyNet);
        tvCopy = view.findViewById(R.id.tvCopy);
        tvSNStatus = view.findViewById(R.id.tvSNStatus);

        {
            // The adapter is given arrayList, which holds the detail added by setBuyerOrderDetail,
            // and the previous-order flag must be set before this point to take effect.
            recyclerViewProduct.setLayoutManager(new LinearLayoutManager(mActivity));
            mAdapter = new BuyerOrderDetailsAdapter(mActivity, arrayList, false, false);
            mAdapter.setInnerProductListener(this);
            mAdapter.setListener(this);
            mAdapter.setBottomButton(false);
            mAdapter.setPreviousOrder(isPreviousOrder);
            recyclerViewProduct.setAdapter(mAdapter);
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        llInvoice = view.findViewById(R.id.llInvoice);
        llRejectionReason = view.findViewById(R.id.llRejectionReason);
        llMain = view.findViewById(R.id.llMain);
        btnRequestInvoice = view.findViewById(R.id.btnRequestInvoice);
        tvRejectionDetail = view.findViewById(R.id.tvRejectionDetail);
        tvRejectionTitle = view.findViewById(R.id.tvRejectionTitle);
        tvLblSNStatus = view.findViewById(R.id.tvLblSNStatus);
        // The label gets the localized status word followed by " : ", and tvStatus holds the
        // value.
        tvLblSNStatus.setText(getString(R.string.status) + " : ");
        tvStatus = view.findViewById(R.id.tvStatus);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The courier card starts hidden; updateTimeline shows it only once the server reports an
        // out-for-delivery or delivered step on a DELIVERY order.
        cvCourier.setVisibility(View.GONE);

        if (buyerOrderDetail != null) {
            if (buyerOrderDetail.getOrderBasicDetail() != null) {
                date = buyerOrderDetail.getOrderBasicDetail().getOrdDatetime();
                // A missing delivery type falls back to 1, so getTimelineArray always has a value
                // to branch on.
                deliveryType = buyerOrderDetail.getOrderBasicDetail().getOrdDeliveryType() != null ?
                        buyerOrderDetail.getOrderBasicDetail().getOrdDeliveryType() : 1;

                updateToolbarTitle(String.format(getString(R.string.tracking_order_), buyerOrderDetail.getOrderBasicDetail().getOrdNumber()));
            }
            // For a rejected order the timeline and courier card are hidden and the reason is
            // shown instead, with the title taken from the Arabic or English option depending on
            // isArabic().
            if (buyerOrderDetail.getOrderBasicDetail() != null && buyerOrderDetail.getOrderBasicDetail().getOrdDetStatus() != null) {
                if (buyerOrderDetail.getOrderBasicDetail().getOrdDetStatus() == OrderStatus.REJECTED.getIntValue()) {
                    cvCourier.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    llRejectionReason.setVisibility(View.VISIBLE);
                    tvRejectionDetail.setText(getTextFromObject(buyerOrderDetail.getOrderBasicDetail().getReasonDetail()));
                    tvRejectionTitle.setText(getTextFromObject(isArabic() ? buyerOrderDetail.getOrderBasicDetail().getReasonOptionAr() : buyerOrderDetail.getOrderBasicDetail().getReasonOptionEn()));
                }
            }

            if (buyerOrderDetail.getOrderBasicDetail() != null) {
                setStatus(buyerOrderDetail.getOrderBasicDetail().getOrdDetStatus(), buyerOrderDetail.getOrderBasicDetail().getOrdDeliveryType());
            }
        }
        // Built only after date and deliveryType are set above, because getTimelineArray reads
        // both to choose the steps and the date of the first step.
        adapter = new OrderTimeLineAdapter(mActivity, getTimelineArray());
        recyclerView.setAdapter(adapter);


        // Runs on every view setup; the server response then updates the default timeline built
        // just above.
        callGetOrderTimeline();
    }


    /**
     * Builds the steps for the order's delivery type. Received is always active and carries the
     * order date; accepted and in process follow. Pickup adds ready-for-pickup and picked-up,
     * DELIVERY adds ready-for-delivery and delivered, and SHOP_DELIVERY adds out-for-delivery and
     * delivered. Any other type leaves only three steps. In all cases the last two steps use the
     * OUT_FOR_DELIVERY and DELIVERED ids, so updateTimeline can match server statuses by id
     * whatever the labels say.
     */
    private ArrayList<OrderTimelineItem> getTimelineArray() {
        arrayListTimeline.clear();
        arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_received), OrderStatus.RECEIVED.getIntValue(), true, date));
        arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_accepted), OrderStatus.ACCEPTED.getIntValue(), false));
        arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_in_process), OrderStatus.IN_PROCESS.getIntValue(), false));
        if (deliveryType == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
            arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_ready_for_pickup), OrderStatus.OUT_FOR_DELIVERY.getIntValue(), false));
            arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_order_picked_up), OrderStatus.DELIVERED.getIntValue(), false));
        } else {
            if (deliveryType == DeliveryType.DELIVERY.getIntValue()) {
                arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_ready_for_delivery), OrderStatus.OUT_FOR_DELIVERY.getIntValue(), false));
                arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_delivered), OrderStatus.DELIVERED.getIntValue(), false));
            } else if (deliveryType == DeliveryType.SHOP_DELIVERY.getIntValue()) {
                arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_out_for_delivery), OrderStatus.OUT_FOR_DELIVERY.getIntValue(), false));
                arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_delivered), OrderStatus.DELIVERED.getIntValue(), false));
            }
        }
        return arrayListTimeline;
    }

    private void callGetOrderTimeline() {
        try {

            // Requests the timeline by order id and store id. An exception thrown while building
            // the call, for example when no basic detail is set, lands in the catch below.
            apiController.callBuyerOrderTimeline(buyerOrderDetail.getOrderBasicDetail().getOrdID(), buyerOrderDetail.getOrderBasicDetail().getOrdDetStoID(), false, object -> {

                if (object != null) {
                    BuyerTimelineResponse response = (BuyerTimelineResponse) object;
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            // The main layout is shown only when the response carries data; a
                            // failed or empty response leaves it as the layout defines it.
                            llMain.setVisibility(View.VISIBLE);

                            if (response.getData().getOrderTimeline() != null) {
                                updateTimeline(response.getData().getOrderTimeline());
                            }
                            if (response.getData().getOrderBasicDetail() != null && response.getData().getOrderBasicDetail().getTrackingNumber() != null) {
                                updateTrackingNumber(response.getData().getOrderBasicDetail().getTrackingNumber());
                            }
                            // Runs after the basic-detail tracking number has been set, so when
                            // this block is present its tracking number overwrites that one in the
                            // same view and also sets the status text.
                            if (response.getData().getSkynetDetail() != null) {
                                updateTrackingNumberStatus(getTextFromObject(response.getData().getSkynetDetail().getTrackingNumber()), getTextFromObject(response.getData().getSkynetDetail().getTrackingStatus()));
                            }
                            if (response.getData().getCourierDetail() != null) {
                                AppUtils.loadImageWithPicasso(mActivity, response.getData().getCourierDetail().getCourierLogo(), AppUtils.getPlaceHolder(), ivCourier);
                                btnTrackViaSkyNet.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, response.getData().getCourierDetail().getCourierTextEn(),
                                        response.getData().getCourierDetail().getCourierTextAr()));
                                // The URL and title are read from the response at click time, and
                                // any exception while opening it is swallowed so the tap does
                                // nothing.
                                btnTrackViaSkyNet.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            openWebUrlSkynet(response.getData().getCourierDetail().getCourierURL(), AppUtils
                                                    .getRespectiveLanguageValueIfNotNull(mActivity, response.getData().getCourierDetail().getCourierTextEn(),
                                                            response.getData().getCourierDetail().getCourierTextAr()));
                                        } catch (Exception ex) {
                                            // ignored
                                        }
                                    }
                                });
                            } else {
                                cvCourier.setVisibility(View.GONE);
                            }

                            // The waybill button is offered only for DELIVERY orders. If there is
                            // no tracking-number detail, the inner try absorbs the exception and
                            // the button's visibility is left untouched.
                            if (response.getData().getOrderBasicDetail() != null
                                    && response.getData().getOrderBasicDetail().getOrdDeliveryType() != null
                                    && response.getData().getOrderBasicDetail().getOrdDeliveryType() == DeliveryType.DELIVERY
                                    .getIntValue()) {
                                try {
                                    if (response.getData().getSkynetDetail().getTrackingInvoice() != null &&
                                            !response.getData().getSkynetDetail().getTrackingInvoice().isEmpty()) {
                                        btnViewWaybill.setVisibility(View.VISIBLE);
                                        btnViewWaybill.setOnClickListener(view -> {
                                            // An empty title is used when the tracking number
                                            // cannot be read, so the invoice URL still opens.
                                            String text = "";
                                            try {
                                                text = response.getData().getSkynetDetail().getTrackingNumber();
                                            } catch (Exception ex) {
                                                //ignored
                                            }
                                            openWebUrl(response.getData().getSkynetDetail().getTrackingInvoice(), text);
                                        });
                                    }
                                } catch (Exception ex) {
                                    // ignored
                                }
                            }

                        }
                    }
                }

            });
        } catch (Exception e) {
            // Hides the progress dialog so a failure before the request starts does not leave it
            // on screen.
            e.printStackTrace();
            apiController.hideProgressDialog();
        }

    }

    private void updateTrackingNumber(String trackingNumber) {
        tvTrackingNumber.setText(trackingNumber);
    }

    private void updateTrackingNumberStatus(String trackingNumber, String trackingStatus) {
        tvTrackingNumber.setText(trackingNumber);
        tvSNStatus.setText(trackingStatus);
    }

    /**
     * Matches each server entry to a step by status id. For example, an entry whose id equals
     * ACCEPTED's value marks the second step active and gives it that entry's createdOn date. An
     * entry with no id counts as 0. Seeing DELIVERED sets deliveredId, which shows the invoice
     * row; if the list is empty, the adapter is still refreshed and the invoice row hidden.
     */
    private void updateTimeline(List<OrderTimeline> orderTimeline) {
        int deliveredId = 0;
        if (orderTimeline.size() > 0) {
            deliveredId = 0;
            for (OrderTimeline timeline : orderTimeline) {

                int i = 0;
                if (timeline.getOrdStaID() != null) {
                    i = Integer.valueOf(timeline.getOrdStaID());
                }

                for (int j = 0; j < arrayListTimeline.size(); j++) {
                    if (i == arrayListTimeline.get(j).getId()) {
                        arrayListTimeline.get(j).setActive(true);
                        arrayListTimeline.get(j).setDate(timeline.getCreatedOn());
                    }
                }
                if (i == OrderStatus.DELIVERED.getIntValue()) {
                    deliveredId = 1;
                }
                // Entries are processed in list order and each one sets the card visibility, so a
                // later rejected entry hides a courier card shown by an earlier delivery entry.
                if (i == OrderStatus.DELIVERED.getIntValue() || i == OrderStatus.OUT_FOR_DELIVERY.getIntValue()) {
                    cvCourier.setVisibility(deliveryType == DeliveryType.DELIVERY.getIntValue() ? View.VISIBLE : View.GONE);
                }
                if (i == OrderStatus.REJECTED.getIntValue()) {
                    cvCourier.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
        // The adapter is given the same list it already holds, now with changed entries, so the
        // new active states and dates appear.
        adapter.updateAdapter(arrayListTimeline);
        llInvoice.setVisibility(deliveredId != 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected int setToolbarTitle() {
        return R.string.order_14324;
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void attachListeners() {
        tvCopy.setOnClickListener(this);
        btnRequestInvoice.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Requests the invoice using the order id, order number and store id from the detail
        // passed in at creation.
        if (v == btnRequestInvoice) {
            callRequestInvoice(buyerOrderDetail.getOrderBasicDetail().getOrdID(),
                    buyerOrderDetail.getOrderBasicDetail().getOrdNumber(),
                    buyerOrderDetail.getOrderBasicDetail().getOrdDetStoID());
        } else if (v == tvCopy) {
            // Copies only when a tracking number is shown, so an empty clipboard write never
            // happens.
            if (!TextUtils.isEmpty(tvTrackingNumber.getText().toString())) {
                AppUtils.copyTextToClipboard(mActivity, tvTrackingNumber.getText().toString());
            }
        }
    }

    @Override
    public void onOrderItemClick(BuyerOrderDetail detail, int position) {

    }

    @Override
    public void onOrderTrackItemClick(BuyerOrderDetail detail) {

    }

    @Override
    public void onOrderReviewItemClick(BuyerOrderDetail detail) {

    }

    @Override
    public void OnNotesClick(String notes) {
        showNotes(notes);
    }

    @Override
    public void OnReorderClick(OrderProductList orderProductList) {
        // Only active products can be reordered; any other product gets a one-button dialog saying
        // it cannot be reordered.
        if (orderProductList.isActive()) {
            callReorder(orderProductList.getProductId());
        } else {
            MessageDialog messageDialog = new MessageDialog(mActivity, getString(R.string.this_product_is_not_available_for_reorder));
            messageDialog.setImageLogoResource(R.drawable.no_orders);
            messageDialog.setButtonTitle(mActivity.getString(R.string.ok));
            messageDialog.setButtonsVisibilityGone(true, false);
            messageDialog.show(getChildFragmentManager(), "NoReOrder");
        }
    }

    @Override
    public void OnFeedbackClick(OrderBasicDetail orderBasicDetail, String orderNumber) {
        showFeedBackDialog(orderBasicDetail, orderNumber);
    }

    @Override
    public void OnButtonReturnClick(OrderBasicDetail orderBasicDetail, OrderProductList ordPro) {
        ((NavigationDrawerActivity) mActivity).openReturnItem(orderBasicDetail, ordPro);
    }

    /**
     * Stores the detail for the screen and also appends it as the product list's row; it must be
     * called before initializeControls for that row to appear.
     */
    public void setBuyerOrderDetail(BuyerOrderDetail buyerOrderDetail) {
        this.buyerOrderDetail = buyerOrderDetail;
        arrayList.add(buyerOrderDetail);
    }

    @Override
    public void OnChatClickClick(BuyerOrderDetail buyerOrderDetail) {
        // Starts a chat with the order's store using its id, English and Arabic names and profile
        // image; it does nothing if the basic detail is missing.
        if (buyerOrderDetail.getOrderBasicDetail() != null) {
            startConversation(buyerOrderDetail.getOrderBasicDetail().getOrdDetStoID(), buyerOrderDetail.getOrderBasicDetail().getStoreNameEn()
                    , buyerOrderDetail.getOrderBasicDetail().getProfileImage(), buyerOrderDetail.getOrderBasicDetail().getStoreNameAr());
        }
    }

    @Override
    public void onProductItemClick(String productId) {
        openProductDetailById(productId);
    }

    public void setPreviousOrder(boolean previousOrder) {
        isPreviousOrder = previousOrder;
    }

    /**
     * Blanks the status when either value is null; otherwise it passes both to AppUtils to fill in
     * tvStatus.
     */
    private void setStatus(Integer status, Integer deliveryType) {
        if (status == null || deliveryType == null) {
            tvStatus.setText("");
        } else {
            AppUtils.setCurrentStatus(mActivity, status, tvStatus, deliveryType, "");
        }
    }

    /**
     * Fetches the app configuration and stores the response data in LocalDataStore; a null
     * response is ignored and exceptions are only printed.
     */
    private void callGetAppConfiguration() {
        try {
            apiController.callGetAppConfigration(object -> {
                if (object != null) {
                    AppConfigurationResponse response = (AppConfigurationResponse) object;
                    LocalDataStore.saveAppConfiguration(response.getData());
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
