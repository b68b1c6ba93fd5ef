/*
 * Shows one seller order in detail and lets the seller move it through its status steps. Loading
 * is chained: initializeControls asks for the app configuration, that callback saves it and
 * requests the order detail, and the detail callback builds the timeline steps, marks the steps
 * the server reports, then fills profile, prices, address, return details and the status-dependent
 * buttons. mSellerOrder, orderDetailData and isReturningOrder are shared by the load, display and
 * request-building methods; the first two are replaced on each load, while isReturningOrder picks
 * between the sale flow and the return flow. Accept, reject and update-status actions send an
 * update request, and its success triggers a fresh load, except a rejection, which leaves the
 * screen.
 */
package ae.symeria.fragments.orders;

import ae.symeria.R;
import ae.symeria.adapters.ImageViewAdapter;
import ae.symeria.adapters.OrderProductsAdapter;
import ae.symeria.adapters.OrderTimeLineAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.dialogues.DialogRejectOrder;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.dialogues.UpdateStatusDialog;
import ae.symeria.entities.OrderTimelineItem;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.configuration.AppConfigurationResponse;
import ae.cyneNix.entities.sellerorder.OrderBasicDetail;
import ae.cyneNix.entities.sellerorder.OrderDetailData;
import ae.cyneNix.entities.sellerorder.OrderDetailRequest;
import ae.cyneNix.entities.sellerorder.OrderDetailResponse;
import ae.cyneNix.entities.sellerorder.OrderProduct;
import ae.cyneNix.entities.sellerorder.OrderRejectReason;
import ae.cyneNix.entities.sellerorder.OrderReturnDetail;
import ae.cyneNix.entities.sellerorder.OrderTimeline;
import ae.cyneNix.entities.sellerorder.OrderUpdateRequest;
import ae.cyneNix.utils.AnimationsUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own view click listener, with button clicks routed through onClick, and as the
 * callback target for the reject-order and update-status dialogs, so both dialog results come back
 * into this fragment's request builders.
 */
public class OrderDetailFragment extends ToolbarFragment implements DialogRejectOrder.OnRejectOrderClickListener,
        UpdateStatusDialog.OnDialogFragmentClickListener {
    private TextView tvName, tvCity, tvOrderStatus, tvDate, tvSubTotal, tvTotal, tvDeliveryType,
            tvPaymentMethod, tvCurrentStatus, tvHeading, tvDeliveryCharges, tvCashOnDelivery, tvReturnHeading;
    private TextView tvDiscountAmount;
    private LinearLayout llCashOnDelivery, llDeliveryCharges, llDiscount;
    private TextView tvTitleAddress, tvAddressDetail, tvRejectionReason, tvTrackingNumber, tvCopyTrackingNumber,
            tvRejectionDetail, tvVat,
            tvReturnQty, tvReturnReason, tvReturnDisputeDetails;
    private Button btnRejectOrder, btnUpdateStatus, btnRequestInvoice, btnViewWaybill, btnCourierWebsite;
    private Button btnAcceptOrder;
    private CardView cvReturnDetail;
    private LinearLayout llMain, llAcceptReject, llRejectionReason, llReturnDisputeDetails, llReturnImages, llReturnChild;
    private LinearLayout llCourierDetails, llCourierStatus, expDetailShipping, llStatusTimeLine;
    private ImageView ivProfile, ivArrow, ivReturnArrow, ivChat, ivCourier;
    RecyclerView rvStatusTimeline;
    private View line_view_shopping;
    private OrderProductsAdapter mAdapter;
    private ImageViewAdapter mImageAdapter;
    /**
     * Starts as an empty list handed to the products adapter, and is later pointed at the server's
     * product list on each successful load.
     */
    private ArrayList<OrderProduct> orderProductList;
    /**
     * Null until the first successful detail response, then replaced on every reload; the chat
     * click reads the customer's id, name and image from it.
     */
    private OrderDetailData orderDetailData;
    private LinearLayout llUpdateStatus;
    /**
     * Seeded from the "order" bundle argument when one is present, then replaced by the server's
     * basic detail on every successful load, so request builders always use the latest status.
     */
    private OrderBasicDetail mSellerOrder;
    private RecyclerView rvImages;
    /**
     * Used only when no serialized order was passed, so both start as empty strings rather than
     * null and can go straight into TextUtils.isEmpty checks.
     */
    private String orderId = "", orderNo = "";
    private TextView tvSNStatus, tvLblSNStatus, tvViewOnMap;
    private OrderTimeLineAdapter adapter;
    /**
     * One list reused across loads: getTimelineArray clears and refills it, updateTimeline marks
     * entries in place, and the timeline adapter is given this same list.
     */
    private ArrayList<OrderTimelineItem> arrayListTimeline = new ArrayList<>();
    /**
     * Recomputed by each matched branch of setupTimeline and read right after to show or hide the
     * request-invoice button; it keeps its previous value when the status matches no branch.
     */
    private boolean isRequestInvoice = false;
    /**
     * Set from outside through setOrderBasicDetail and kept apart from mSellerOrder; only the
     * rejected-status branch of setupTimeline reads it, for the rejection reason text.
     */
    private OrderBasicDetail mOrderBasicDetail;
    /**
     * Switches the whole screen between the sale flow and the return flow: it goes into the detail
     * and update requests, picks the timeline steps, the next-status table, the return card and
     * whether accepting asks for confirmation.
     */
    private boolean isReturningOrder = false;
    /**
     * Reset at the start of each setPrice call so a reload without the cash-on-delivery row cannot
     * show a stale charge.
     */
    private double cashOnDeliveryCharges = 0;

    /**
     * The bundle carries either a serialized order under "order" or the ids under "orderId" and
     * "orderNo"; initializationBundle reads them back. Only the bundle is applied to the new
     * fragment.
     */
    public static OrderDetailFragment getInstance(Bundle bundle, String title, int drawableResId) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        setBackButton();
        hideToolbarBtnEnd();
        // The toolbar title prefers the passed order's number and falls back to orderNo from the
        // bundle; both come from initializationBundle, so with neither present the title set here
        // is skipped.
        if (null != mSellerOrder) {
            if (!TextUtils.isEmpty(mSellerOrder.getOrdNumber())) {
                mToolbarTitle.setText(String.format(getString(R.string.order_no_label), mSellerOrder.getOrdNumber()));
            }
        } else {
            if (!TextUtils.isEmpty(orderNo)) {
                mToolbarTitle.setText(String.format(getString(R.string.order_no_label), orderNo));
            }
        }
        tvName = view.findViewById(R.id.tvName);
        tvCity = view.findViewById(R.id.tvCity);
        tvOrderStatus = view.findViewById(R.id.tvOrderStatus);
        tvTitleAddress = view.findViewById(R.id.tvTitleAddress);
        tvDeliveryType = view.findViewById(R.id.tvDeliveryType);
        tvCurrentStatus = view.findViewById(R.id.tvCurrentStatus);
        tvDate = view.findViewById(R.id.tvDate);
        tvSubTotal = view.findViewById(R.id.tvSubTotal);
        tvDeliveryCharges = view.findViewById(R.id.tvDeliveryCharges);
        tvCashOnDelivery = view.findViewById(R.id.tvDeliveryCharges_);
        tvDiscountAmount = view.findViewById(R.id.tvDiscountAmount);
        llCashOnDelivery = view.findViewById(R.id.llCashOnDelivery);
        tvTotal = view.findViewById(R.id.tvTotal);
        tvPaymentMethod = view.findViewById(R.id.tvPaymentMethod);
        tvHeading = view.findViewById(R.id.tvHeading);
        tvReturnHeading = view.findViewById(R.id.tvReturnHeading);
        tvVat = view.findViewById(R.id.tvVat);

        tvTrackingNumber = view.findViewById(R.id.tvTrackingNumber);
        tvCopyTrackingNumber = view.findViewById(R.id.tvCopyTrackingNumber);

        tvAddressDetail = view.findViewById(R.id.tvAddressDetails);
        tvRejectionReason = view.findViewById(R.id.tvRejectionReason);
        tvRejectionDetail = view.findViewById(R.id.tvRejectionDetail);
        tvReturnQty = view.findViewById(R.id.tvReturnQty);
        tvReturnReason = view.findViewById(R.id.tvReturnReason);
        tvReturnDisputeDetails = view.findViewById(R.id.tvReturnDisputeDetails);
        rvImages = view.findViewById(R.id.rv_images);
        llMain = view.findViewById(R.id.llMain);
        btnAcceptOrder = view.findViewById(R.id.btnAcceptOrder);
        btnRejectOrder = view.findViewById(R.id.btnRejectOrder);
        btnUpdateStatus = view.findViewById(R.id.btnUpdateStatus);
        btnRequestInvoice = view.findViewById(R.id.btnRequestInvoice);
        btnCourierWebsite = view.findViewById(R.id.btnCourierWebsite);
        btnViewWaybill = view.findViewById(R.id.btnViewWaybill);
        ivCourier = view.findViewById(R.id.ivCourier);
        ivChat = view.findViewById(R.id.ivChat);
        ivProfile = view.findViewById(R.id.ivProfile);
        rvStatusTimeline = view.findViewById(R.id.rvStatusTimeline);
        // The timeline list gets its layout manager here, but its adapter is only attached once
        // order data arrives, because the steps depend on the delivery type and return flag.
        rvStatusTimeline.setLayoutManager(new LinearLayoutManager(mActivity));
        llAcceptReject = view.findViewById(R.id.llAcceptReject);
        llUpdateStatus = view.findViewById(R.id.llUpdateStatus);
        cvReturnDetail = view.findViewById(R.id.llReturnDetail);
        llReturnDisputeDetails = view.findViewById(R.id.llReturnDisputeDetails);
        llReturnImages = view.findViewById(R.id.llReturnImages);
        llStatusTimeLine = view.findViewById(R.id.llStatusTimeLine);
        llCourierDetails = view.findViewById(R.id.llCourierDetails);
        llCourierStatus = view.findViewById(R.id.llCourierStatus);
        tvLblSNStatus = view.findViewById(R.id.tvLblSNStatus);
        tvViewOnMap = view.findViewById(R.id.tvViewOnMap);
        tvSNStatus = view.findViewById(R.id.tvSNStatus);
        llDeliveryCharges = view.findViewById(R.id.llDeliveryCharges);
        llRejectionReason = view.findViewById(R.id.llRejectionReason);
        llReturnChild = view.findViewById(R.id.llReturnChild);
        llDiscount = view.findViewById(R.id.llDiscount);
        ivArrow = view.findViewById(R.id.ivArrow);
        ivReturnArrow = view.findViewById(R.id.ivReturnArrow);
        line_view_shopping = view.findViewById(R.id.line_view_shopping);
        expDetailShipping = view.findViewById(R.id.expDetailShipping);
        // The product list starts empty so the adapter exists before attachListeners sets its
        // listener; populateUi later swaps in the server's products through updateList.
        RecyclerView rvOrders = view.findViewById(R.id.rvOrderProducts);
        rvOrders.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        orderProductList = new ArrayList<>();
        mAdapter = new OrderProductsAdapter(mActivity, orderProductList);
        rvOrders.setAdapter(mAdapter);
        // Starts the load chain; the order detail request is sent only from the configuration
        // callback, so nothing is filled until both responses have arrived.
        callGetAppConfiguration();
        // The VAT info icon shows a tooltip anchored to the tapped view.
        view.findViewById(R.id.tvVatInfo).setOnClickListener(view1 -> showTooltip(view1));

    }

    @Override
    protected void attachListeners() {
        // Each of these views shares this fragment as its listener, and onClick tells them apart
        // by view id.
        btnAcceptOrder.setOnClickListener(this);
        btnRejectOrder.setOnClickListener(this);
        btnUpdateStatus.setOnClickListener(this);
        btnRequestInvoice.setOnClickListener(this);
        ivChat.setOnClickListener(this);
        tvHeading.setOnClickListener(this);
        tvCopyTrackingNumber.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
        ivReturnArrow.setOnClickListener(this);
        tvReturnHeading.setOnClickListener(this);
        tvViewOnMap.setOnClickListener(this);

        // Product rows report two actions: a notes tap passes the notes text to showNotes, and a
        // product tap passes the product id to openProductDetailById.
        mAdapter.setListener(new OrderProductsAdapter.OnOrderClickListener() {
            @Override
            public void OnNotesClick(String notes) {
                showNotes(notes);
            }

            @Override
            public void OnProductClick(String productID) {
                openProductDetailById(productID);
            }
        });
    }

    /**
     * Builds the detail request from the logged-in store id and an order id. The id comes from
     * mSellerOrder when it has one, otherwise from the bundle's orderId; when both are empty no
     * order id is set. The return flag is always copied so the server answers for the right flow.
     */
    private OrderDetailRequest getOrderDetailRequestObject() {
        OrderDetailRequest orderDetailRequest = new OrderDetailRequest();
        if (null != mUserData && !TextUtils.isEmpty(mUserData.getStoreID())) {
            orderDetailRequest.setOrdDetStoID(mUserData.getStoreID());
        }
        if (null != mSellerOrder && !TextUtils.isEmpty(mSellerOrder.getOrdID())) {
            orderDetailRequest.setOrdID(mSellerOrder.getOrdID());
        } else {
            if (!TextUtils.isEmpty(orderId)) {
                orderDetailRequest.setOrdID(orderId);
            }
        }
        orderDetailRequest.setReturnItem(isReturningOrder);
        return orderDetailRequest;
    }

    /**
     * Loads the order and rebuilds the screen. The order of steps matters. The timeline list is
     * built first, then marked by updateTimeline, then populateUi runs. Where these touch the same
     * views, setupTimeline inside populateUi has the final say. Exceptions inside the callback are
     * logged and reported with a message, but a failure partway through leaves a half-filled screen.
     */
    private void getOrderDetail(OrderDetailRequest mOrderDetailRequest) {
        getJsonBody(mOrderDetailRequest);
        try {
            // Runs asynchronously; a null or unsuccessful response is ignored without any message,
            // leaving the screen as it was.
            apiController.callGetOrderDetail(mOrderDetailRequest, response -> {
                try {
                    if (response != null && response.isSuccess()) {
                        // The success check above is what makes this cast to the detail response
                        // type expected.
                        OrderDetailResponse orderDetailResponse = (OrderDetailResponse) response;
                        if (orderDetailResponse.getOrderDetailData() != null) {
                            this.orderDetailData = orderDetailResponse.getOrderDetailData();
                            if (this.orderDetailData.getOrderBasicDetail() != null) {
                                // The server copy replaces the passed order so later requests and
                                // the update dialog use fresh status and ids; the return flag is
                                // stamped onto it again so anything built from mSellerOrder
                                // carries this screen's flow.
                                mSellerOrder = this.orderDetailData.getOrderBasicDetail();
                                mSellerOrder.setReturnItem(isReturningOrder);
                                // A new adapter is built on every load from the freshly cleared
                                // step list, so steps from a previous load or flow do not carry
                                // over.
                                adapter = new OrderTimeLineAdapter(mActivity, getTimelineArray());
                                rvStatusTimeline.setAdapter(adapter);
                                // The step list must be filled before this call, because
                                // updateTimeline marks entries in place by matching status ids;
                                // the server timeline list must not be null.
                                updateTimeline(this.orderDetailData.getOrderTimeline());
                                populateUi();
                            }

                            // The courier block is handled separately from the basic detail: logo,
                            // localized button text and a website link come from the courier
                            // detail, and any failure while opening the link is swallowed.
                            if (orderDetailResponse.getOrderDetailData().getCourierDetail() != null) {
                                AppUtils.loadImageWithPicasso(mActivity, orderDetailResponse.getOrderDetailData().getCourierDetail().getCourierLogo(), AppUtils.getPlaceHolder(), ivCourier);
                                btnCourierWebsite.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, orderDetailResponse.getOrderDetailData().getCourierDetail().getCourierTextEn(), orderDetailResponse.getOrderDetailData().getCourierDetail().getCourierTextAr()));
                                // The listener keeps a reference to this response, so a tap opens
                                // the link from the load that set it, until a later load sets a
                                // new listener.
                                btnCourierWebsite.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            openWebUrlSkynet(orderDetailResponse.getOrderDetailData().getCourierDetail().getCourierURL(), AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, orderDetailResponse.getOrderDetailData().getCourierDetail().getCourierTextEn(), orderDetailResponse.getOrderDetailData().getCourierDetail().getCourierTextAr()));
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } else {
                                // Without courier details the whole courier section is hidden; the
                                // other branch does not change that section's visibility.
                                llCourierDetails.setVisibility(View.GONE);

                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while filling the screen, such as a non-numeric status id,
                    // ends here and shows the not-available message.
                    ex.printStackTrace();
                    showMessage(getString(R.string.order_detail_not_available));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the expected steps before server data marks them. The first step is always active and
     * dated with the order time. In the sale flow the last two labels depend on the delivery type,
     * but reuse the same status ids: for customer pick-up they read ready for pickup and picked
     * up, for delivery ready for delivery and delivered. An unknown delivery type leaves only
     * three steps. The return flow always has four steps. Requires mSellerOrder with a non-null
     * delivery type.
     */
    private ArrayList<OrderTimelineItem> getTimelineArray() {
        arrayListTimeline.clear();
        if (!isReturningOrder) {
            arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_received), OrderStatus.RECEIVED.getIntValue(), true, mSellerOrder.getOrdDatetime()));
            arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_accepted), OrderStatus.ACCEPTED.getIntValue(), false));
            arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_in_process), OrderStatus.IN_PROCESS.getIntValue(), false));
            if (mSellerOrder.getOrdDeliveryType().equalsIgnoreCase(DeliveryType.CUSTOMER_PICK_UP.getStringValue())) {
                arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_ready_for_pickup), OrderStatus.OUT_FOR_DELIVERY.getIntValue(), false));
                arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_order_picked_up), OrderStatus.DELIVERED.getIntValue(), false));
            } else if (mSellerOrder.getOrdDeliveryType().equalsIgnoreCase(DeliveryType.DELIVERY.getStringValue())) {
                arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_ready_for_delivery), OrderStatus.OUT_FOR_DELIVERY.getIntValue(), false));
                arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_delivered), OrderStatus.DELIVERED.getIntValue(), false));
            } else if (mSellerOrder.getOrdDeliveryType().equalsIgnoreCase(DeliveryType.SHOP_DELIVERY.getStringValue())) {
                arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_out_for_delivery), OrderStatus.OUT_FOR_DELIVERY.getIntValue(), false));
                arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_delivered), OrderStatus.DELIVERED.getIntValue(), false));
            }
            // The map link is set up only in the sale flow; the return branch leaves its
            // visibility untouched.
            setUpTVViewOnMap();
        } else {
            arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_return_requested), OrderStatus.RETURN_REQUESTED.getIntValue(), true, mSellerOrder.getOrdDatetime()));
            arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_return_accepted), OrderStatus.RETURN_ACCEPTED.getIntValue(), false));
            arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_return_in_process), OrderStatus.RETURN_IN_PROCESS.getIntValue(), false));
            arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_returned), OrderStatus.RETURNED.getIntValue(), false));
        }
        return arrayListTimeline;
    }

    /**
     * Only shop-delivery orders show the view-on-map link; every other delivery type hides it.
     */
    private void setUpTVViewOnMap() {
        if (mSellerOrder.getOrdDeliveryType().equalsIgnoreCase(DeliveryType.SHOP_DELIVERY.getStringValue())) {
            tvViewOnMap.setVisibility(View.VISIBLE);
        } else {
            tvViewOnMap.setVisibility(View.GONE);
        }
    }


    /**
     * Marks steps the server has reached. Each server entry's status id is parsed and every step
     * with that id becomes active with the entry's date; a null id becomes 0. For example, entries
     * for the received and accepted ids make the first two steps active with the server's dates.
     * The same loop also adjusts the courier section and records whether the final step was
     * reached.
     */
    private void updateTimeline(List<OrderTimeline> list) {
        boolean isDelivered = false;
        if (list.size() > 0) {
            for (OrderTimeline orderTimeline : list) {
                int id = 0;
                if (orderTimeline.getOrdStaID() != null) {
                    // Integer.valueOf throws on a non-numeric status id; during a load that
                    // exception reaches the catch in getOrderDetail.
                    id = Integer.valueOf(orderTimeline.getOrdStaID());
                }
                for (int i = 0; i < arrayListTimeline.size(); i++) {
                    if (id == arrayListTimeline.get(i).getId()) {
                        arrayListTimeline.get(i).setActive(true);
                        arrayListTimeline.get(i).setDate(orderTimeline.getCreatedOn());
                    }
                }
                if (!isReturningOrder) {
                    if (id == OrderStatus.DELIVERED.getIntValue()) isDelivered = true;
                    if (id == OrderStatus.DELIVERED.getIntValue()) {
                        // When the delivered id appears, courier details stay visible only when
                        // the delivery type string equals the literal "1".
                        llCourierDetails.setVisibility(mSellerOrder.getOrdDeliveryType().equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
                    }
                    // A rejected entry hides both the courier section and the step list.
                    if (id == OrderStatus.REJECTED.getIntValue()) {
                        llCourierDetails.setVisibility(View.GONE);
                        rvStatusTimeline.setVisibility(View.GONE);
                    }
                } else {
                    // In the return flow the returned status plays the role that delivered plays
                    // in the sale flow.
                    if (id == OrderStatus.RETURNED.getIntValue()) isDelivered = true;
                }
            }
        }
        // The adapter is refreshed even when the server list is empty, so the built steps still
        // show with only the first one active.
        adapter.updateAdapter(arrayListTimeline);
        // Once the final step of either flow is reached, the update button is hidden;
        // setupTimeline may change it again afterwards.
        if (isDelivered) {
            if (isReturningOrder) {
                btnUpdateStatus.setVisibility(View.GONE);
            } else {
                btnUpdateStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills every section from orderDetailData. When the basic detail is missing it shows a
     * message and goes back instead, so callers need not guard against that case.
     */
    private void populateUi() {
        if (null != orderDetailData.getOrderBasicDetail()) {
            llMain.setVisibility(View.VISIBLE);
            // The profile picture is loaded at no more than the shared maximum width, only scaled
            // down, with a placeholder while loading and a user icon on error.
            if (!TextUtils.isEmpty(orderDetailData.getOrderBasicDetail().getProfileImage()))
                Picasso.get().load(orderDetailData.getOrderBasicDetail().getProfileImage()).resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth()).onlyScaleDown().placeholder(AppUtils.getPlaceHolder()).error(R.drawable.user).into(ivProfile);
            if (!TextUtils.isEmpty(orderDetailData.getOrderBasicDetail().getFullName()))
                tvName.setText(orderDetailData.getOrderBasicDetail().getFullName());
            if (!TextUtils.isEmpty(orderDetailData.getOrderBasicDetail().getCitName()))
                tvCity.setText(orderDetailData.getOrderBasicDetail().getCitName());
            // Both status views take the status and delivery type as numeric strings; setStatus
            // and setCurrentStatus parse them and throw on non-numeric text.
            if (!TextUtils.isEmpty(orderDetailData.getOrderBasicDetail().getOrdDetStatus())) {
                setStatus(orderDetailData.getOrderBasicDetail().getOrdDetStatus(), orderDetailData.getOrderBasicDetail().getOrdDeliveryType());
                setCurrentStatus(orderDetailData.getOrderBasicDetail().getOrdDetStatus(), orderDetailData.getOrderBasicDetail().getOrdDeliveryType());
            }
            if (!TextUtils.isEmpty(orderDetailData.getOrderBasicDetail().getOrdDatetime())) {
                // The server date is converted from the send format to the display format.
                tvDate.setText(AppUtils.convertOneDateStringFormatToAnother(orderDetailData.getOrderBasicDetail().getOrdDatetime(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY, ""));
            }
            if (!TextUtils.isEmpty(orderDetailData.getOrderBasicDetail().getOrdDeliveryType())) {
                if (orderDetailData.getOrderBasicDetail().getOrdDeliveryType().equalsIgnoreCase(DeliveryType.DELIVERY.getStringValue())) {
                    tvDeliveryType.setText(mActivity.getString(R.string.symeria_delivery));
                    // The tracking detail may be missing, so the waybill check runs inside a try;
                    // any exception here is swallowed and the button keeps its layout visibility.
                    try {
                        if (orderDetailData.getSkynetDetail().getTrackingInvoice() != null && !orderDetailData.getSkynetDetail().getTrackingInvoice().isEmpty()) {
                            btnViewWaybill.setVisibility(View.VISIBLE);
                            // The tracking number is read at tap time and falls back to an empty
                            // string if reading it throws, so the waybill link still opens.
                            btnViewWaybill.setOnClickListener(view -> {
                                String invoiceNumber = "";
                                try {
                                    invoiceNumber = orderDetailData.getSkynetDetail().getTrackingNumber();
                                } catch (Exception e) {
                                }

                                openWebUrl(orderDetailData.getSkynetDetail().getTrackingInvoice(), invoiceNumber);
                            });
                        }
                    } catch (Exception e) {
                    }
                } else if (orderDetailData.getOrderBasicDetail().getOrdDeliveryType().equalsIgnoreCase(DeliveryType.CUSTOMER_PICK_UP.getStringValue())) {
                    tvDeliveryType.setText(mActivity.getString(R.string.customer_pick_up));
                } else if (orderDetailData.getOrderBasicDetail().getOrdDeliveryType().equalsIgnoreCase(DeliveryType.SHOP_DELIVERY.getStringValue())) {
                    tvDeliveryType.setText(mActivity.getString(R.string.shop_delivery));
                }
            }
            // Return details come before prices and address, and setupTimeline runs after them so
            // its status-driven visibility is the last change to the shared buttons and sections.
            setReturnDetails();
            setOrderDetails();
            setupTimeline();
            // The field now refers to the server's list, and the adapter is given that same list.
            orderProductList = orderDetailData.getOrderProductList();
            mAdapter.updateList(orderProductList);
        } else {
            showMessage(getString(R.string.order_detail_not_available));
            mActivity.onBackPressed();
        }
    }

    /**
     * Shows the return card only in the return flow; in that flow the return detail must be
     * present. Quantity text is set only when non-empty, the reason is picked by app language, and
     * the dispute row is hidden when there is no detail text.
     */
    private void setReturnDetails() {
        if (isReturningOrder) {
            cvReturnDetail.setVisibility(View.VISIBLE);
            OrderReturnDetail returnDetail = orderDetailData.getReturnDetail();
            if (!TextUtils.isEmpty(returnDetail.getReturnQTY()))
                tvReturnQty.setText(returnDetail.getReturnQTY());
            String returnReason = AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, returnDetail.getReturnReasonEn(), returnDetail.getReturnReasonAr());
            tvReturnReason.setText(returnReason);
            if (!TextUtils.isEmpty(returnDetail.getReturnReasonDetail())) {
                tvReturnDisputeDetails.setText(returnDetail.getReturnReasonDetail());
            } else {
                llReturnDisputeDetails.setVisibility(View.GONE);
            }
            // Images are also rebuilt each time the return section is expanded, so this first call
            // only prepares the initial list.
            setUpImageRecyclerView();
        } else {
            cvReturnDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Prices and then address, both read from the current orderDetailData and mSellerOrder.
     */
    private void setOrderDetails() {
        setPrice();
        setAddress();
    }

    /**
     * Builds HTML address text from labelled pieces made by getTextString; a piece whose value is
     * empty disappears together with its label. The English and Arabic variants differ only in
     * city and area names, and the country comes from a fixed string resource. For example, city
     * "Dubai" with no area gives a city line and no area line.
     */
    private void setAddress() {
        String countryEn = "";
        String cityEn = "";
        String cityAr = "";
        String areaEn = "";
        String areaAr = "";
        String address = "";

        String buildingName = "";
        String aptNo = "";
        countryEn = getTextString(getString(R.string.country_uae), R.string.country_);
        cityEn = getTextString(mSellerOrder.getCitName(), R.string.city);

        cityAr = getTextString(mSellerOrder.getCitNameAr(), R.string.city);

        areaEn = getTextString(mSellerOrder.getAddrAreaNameEn(), R.string.area);

        areaAr = getTextString(mSellerOrder.getAddrAreaNameAr(), R.string.area);

        buildingName = getTextString(mSellerOrder.getBuilding(), R.string.building_villa_name);

        aptNo = getTextString(mSellerOrder.getAptNo(), R.string.apt_villa_num);

        address = getTextString(mSellerOrder.getAddressDetail(), R.string.address_details);

        // User info is built from mSellerOrder, and adds a phone line only for shop delivery.
        String userInfo = getUserInfo(mSellerOrder.getOrdDeliveryType(), mSellerOrder);
        String addressEn = countryEn
                + cityEn
                + areaEn
                + buildingName
                + aptNo
                + address;

        String addressAr = countryEn
                + cityAr
                + areaAr
                + buildingName
                + aptNo
                + address;

        // The one-argument getString appends a newline to a non-empty value and turns an empty or
        // null value into an empty string.
        String payTypeName = getString(mSellerOrder.getPayTypName());
        String payTypeNameAr = getString(mSellerOrder.getPayTypNameAr());
        tvPaymentMethod.setText(isArabic() ? payTypeNameAr : payTypeName);
        // For customer pick-up the text has two labelled blocks, seller details with the address
        // and then buyer details with the user info; every other type shows user info followed by
        // the address under the delivery title.
        if (mSellerOrder.getOrdDeliveryType().equalsIgnoreCase(DeliveryType.CUSTOMER_PICK_UP.getStringValue())) {
            tvTitleAddress.setText(mActivity.getString(R.string.pick_up_address_contact));
            String supplierLabel = "<font color='#F3942D'>" + mActivity.getString(R.string.seller_details) + "</font>";
            String customerLabel = "<font color='#F3942D'>" + mActivity.getString(R.string.buyer_details) + "</font>";
            String address_ = isArabic() ? supplierLabel + "<br/>" + addressAr + "<br/><br/>" : supplierLabel + "<br/>" + addressEn + "<br/><br/>";
            address_ = address_ + customerLabel + "<br/>" + userInfo;
            // Trailing whitespace is trimmed before the HTML is parsed in legacy mode, which
            // renders the font colors and line breaks.
            tvAddressDetail.setText(HtmlCompat.fromHtml(address_.trim(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            tvTitleAddress.setText(mActivity.getString(R.string.delivery_address_contact));
            String address_ = isArabic() ? userInfo + "<br/>" + addressAr : userInfo + "<br/>" + addressEn;
            tvAddressDetail.setText(HtmlCompat.fromHtml(address_.trim(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    /**
     * Collects the return image URLs into a new list and gives it to a new horizontal adapter each
     * call. A null image list counts as empty, and an empty list hides the images row.
     */
    private void setUpImageRecyclerView() {
        ArrayList<String> imagesList = new ArrayList<>();
        if (orderDetailData.getReturnDetail().getReturnImages() != null) {
            for (int i = 0; i < orderDetailData.getReturnDetail().getReturnImages().size(); i++) {
                imagesList.add(orderDetailData.getReturnDetail().getReturnImages().get(i).getImgURL());
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvImages.setLayoutManager(layoutManager);
        mImageAdapter = new ImageViewAdapter(mActivity, imagesList);
        rvImages.setAdapter(mImageAdapter);
        llReturnImages.setVisibility(imagesList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns labelled HTML lines for the customer, or an empty string when either argument is
     * null. Name and email lines drop out when empty. For shop delivery the phone line is added
     * with hyphens removed, so "12-34" becomes "1234". The shop-delivery check reads the field
     * rather than the parameter; the only caller passes that same object.
     */
    private String getUserInfo(String orderDeliveryType, OrderBasicDetail mSellerOrder) {
        String userInfo = "";
        if (orderDeliveryType != null && mSellerOrder != null) {
            String name = getTextString(getTextFromObject(mSellerOrder.getFullName()), R.string.name_);
            String email = getTextString(mSellerOrder.getEmail(), R.string.email);
            String phone = "";
            userInfo = name + email;
            if (this.mSellerOrder.getOrdDeliveryType().equalsIgnoreCase(DeliveryType.SHOP_DELIVERY.getStringValue())) {
                phone = mSellerOrder.getContactNumber();
                phone = phone.replace("-", "");
                phone = getTextString(phone, R.string.phone_number);
                userInfo = userInfo + phone;
            }
        }
        return userInfo;
    }

    /**
     * Fills the price rows. The cash-on-delivery row appears only when the payment type id equals
     * one fixed id string; the discount row only when the order has a promo. The total shown is
     * the server's grand total, never summed here from subtotal, VAT, delivery and discount.
     */
    private void setPrice() {
        double delCharges = 0;
        cashOnDeliveryCharges = 0;
        if (orderDetailData.getOrderBasicDetail().getPayTypID() != null && orderDetailData.getOrderBasicDetail().getPayTypID().equalsIgnoreCase("d99104e2-97c2-4df0-8542-3d94ef1c9fa8")) {
            llCashOnDelivery.setVisibility(View.VISIBLE);
            updateCashOnDeliveryCharges();
            tvCashOnDelivery.setText(AppUtils.getNumberTextWithAED(cashOnDeliveryCharges, mActivity));
        } else {
            llCashOnDelivery.setVisibility(View.GONE);
        }
        if (orderDetailData.getOrderBasicDetail().getPromo()) {
            llDiscount.setVisibility(View.VISIBLE);
            CharSequence discountText = AppUtils.getNumberTextWithAED(orderDetailData.getIndividialTotalSummary().getPromoValue().doubleValue(), mActivity);
            tvDiscountAmount.setText(discountText);
        } else {
            llDiscount.setVisibility(View.GONE);
        }

        CharSequence subTotal = AppUtils.getNumberTextWithAED(orderDetailData.getIndividialTotalSummary().getSubTotal().doubleValue(), mActivity);
        tvSubTotal.setText(subTotal);
        CharSequence vatValue = AppUtils.getNumberTextWithAED(orderDetailData.getIndividialTotalSummary().getVat().doubleValue(), mActivity);
        tvVat.setText(vatValue);
        // Customer pick-up hides the delivery-charge row and uses a custom-size total; other types
        // show delivery charges and use the other total format.
        if (orderDetailData.getOrderBasicDetail().getOrdDeliveryType().equalsIgnoreCase(DeliveryType.CUSTOMER_PICK_UP.getStringValue())) {
            llDeliveryCharges.setVisibility(View.GONE);
            double total = orderDetailData.getIndividialTotalSummary().getGrandTotal();
            CharSequence totalText = AppUtils.getNumberTextWithCustomSize(total, mActivity, R.dimen.font_16, R.dimen.font_20);
            tvTotal.setText(totalText);
        } else {
            try {
                // Missing delivery charges throw while being read and are caught, so the row shows
                // 0 instead of failing the whole load.
                delCharges = Double.valueOf(orderDetailData.getIndividialTotalSummary().getDelCharges().doubleValue());
            } catch (Exception e) {
            }
            CharSequence delChargesText = AppUtils.getNumberTextWithAED(delCharges, mActivity);
            tvDeliveryCharges.setText(delChargesText);
            CharSequence totalText = AppUtils.getNumberTextAEDL(orderDetailData.getIndividialTotalSummary().getGrandTotal(), mActivity);
            tvTotal.setText(totalText);
        }
    }

    /**
     * Parses the COD value from the totals summary. If reading or parsing it throws, the charge
     * stays 0, so the row still shows a number.
     */
    private void updateCashOnDeliveryCharges() {
        cashOnDeliveryCharges = 0;
        try {
            cashOnDeliveryCharges = Double.valueOf(orderDetailData.getIndividialTotalSummary().getCODValue());
        } catch (Exception e) {

        }
    }

    /**
     * Overloads Fragment.getString, which takes a resource id, by taking text instead; calls with
     * a resource id still go to the Fragment version. Example: "Card" becomes "Card\n", while null
     * or "" becomes "".
     */
    private String getString(String message) {
        return !TextUtils.isEmpty(message) ? message + "\n" : "";
    }

    /**
     * Makes one HTML line: the resource label with asterisks removed in a grey font tag, then " :
     * ", the trimmed value and a break tag. Example: label "Area*" with value " Marina " gives the
     * grey "Area" label, then " : Marina<br/>". An empty or null value gives "", so the caller
     * drops the line.
     */
    private String getTextString(String message, int fieldName) {
        String firstPart = "<font color='#4A4A4A'>" + mActivity.getString(fieldName).replace("*", "") + "</font>" + " : ";
        return !TextUtils.isEmpty(message) ? firstPart + message.trim() + "<br/>" : "";
    }

    /**
     * Both arguments must be numeric strings; Integer.valueOf throws otherwise, which the catch in
     * getOrderDetail handles during a load.
     */
    private void setStatus(String orderStatus, String ordDeliveryType) {

        AppUtils.setOrderStatus(mActivity, Integer.valueOf(orderStatus), tvOrderStatus, Integer.valueOf(ordDeliveryType), "");
    }

    private void setCurrentStatus(String orderStatus, String ordDeliveryType) {

        AppUtils.setCurrentStatus(mActivity, Integer.valueOf(orderStatus), tvCurrentStatus, Integer.valueOf(ordDeliveryType), "");
    }

    /**
     * Sets status-dependent controls from the current status string: accept/reject row, update
     * row, invoice button, timeline visibility and colors. Each branch sets only the views it
     * names, so a view left out keeps what the layout or an earlier load gave it. A status
     * matching no branch changes nothing except the invoice button, driven by the previous flag.
     */
    private void setupTimeline() {
        if (isArabic()) {
            // In Arabic the chat icon is mirrored horizontally.
            ivChat.setScaleX(-1);
        }
        if (!TextUtils.isEmpty(orderDetailData.getOrderBasicDetail().getOrdDetStatus())) {
            if (orderDetailData.getOrderBasicDetail().getOrdDetStatus().equalsIgnoreCase(OrderStatus.RECEIVED.getStringValue())) {
                isRequestInvoice = false;
                llAcceptReject.setVisibility(View.VISIBLE);
                tvOrderStatus.setBackground(mActivity.getDrawable(R.drawable.blue_bg_round));
                llStatusTimeLine.setVisibility(View.GONE);
            } else if (orderDetailData.getOrderBasicDetail().getOrdDetStatus().equalsIgnoreCase(OrderStatus.ACCEPTED.getStringValue())) {
                isRequestInvoice = true;
                llAcceptReject.setVisibility(View.GONE);
                llUpdateStatus.setVisibility(View.VISIBLE);
                tvOrderStatus.setBackground(mActivity.getDrawable(R.drawable.green_bg_round));
                llStatusTimeLine.setVisibility(View.VISIBLE);
            } else if (orderDetailData.getOrderBasicDetail().getOrdDetStatus().equalsIgnoreCase(OrderStatus.IN_PROCESS.getStringValue())) {
                isRequestInvoice = true;
                llAcceptReject.setVisibility(View.GONE);
                llUpdateStatus.setVisibility(View.VISIBLE);
                llStatusTimeLine.setVisibility(View.VISIBLE);
                tvOrderStatus.setBackground(mActivity.getDrawable(R.drawable.in_process_bg));
                tvCurrentStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_in_process));
            } else if (orderDetailData.getOrderBasicDetail().getOrdDetStatus().equalsIgnoreCase(OrderStatus.OUT_FOR_DELIVERY.getStringValue())) {
                isRequestInvoice = true;
                llAcceptReject.setVisibility(View.GONE);
                llUpdateStatus.setVisibility(View.VISIBLE);
                llStatusTimeLine.setVisibility(View.VISIBLE);
                tvOrderStatus.setBackground(mActivity.getDrawable(R.drawable.ready_for_delivery_bg_round));
                tvCurrentStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ready_for_delivery));
                // For delivery-type orders that are out for delivery, the courier section is
                // filled and the update button is hidden.
                setUpCourier(orderDetailData);
                if (orderDetailData.getOrderBasicDetail().getOrdDeliveryType() != null && orderDetailData.getOrderBasicDetail().getOrdDeliveryType().equalsIgnoreCase(DeliveryType.DELIVERY.getStringValue())) {
                    btnUpdateStatus.setVisibility(View.GONE);
                }
            } else if (orderDetailData.getOrderBasicDetail().getOrdDetStatus().equalsIgnoreCase(OrderStatus.DELIVERED.getStringValue())) {
                isRequestInvoice = true;
                llAcceptReject.setVisibility(View.GONE);
                llUpdateStatus.setVisibility(View.GONE);
                llStatusTimeLine.setVisibility(View.VISIBLE);
                tvOrderStatus.setBackground(mActivity.getDrawable(R.drawable.delivered_bg_round));
                tvCurrentStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_delivered));
                setUpCourier(orderDetailData);
                // The last background and text color set in this branch are the ones displayed.
                tvOrderStatus.setBackground(mActivity.getDrawable(R.drawable.brown_bg_round));
                tvCurrentStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                btnUpdateStatus.setVisibility(View.VISIBLE);
            } else if (orderDetailData.getOrderBasicDetail().getOrdDetStatus().equalsIgnoreCase(OrderStatus.REJECTED.getStringValue())) {
                isRequestInvoice = false;
                tvOrderStatus.setBackground(mActivity.getDrawable(R.drawable.red_bg_round));
                tvCurrentStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_red_));
                llStatusTimeLine.setVisibility(View.GONE);
                llUpdateStatus.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the button's space in the update row, while GONE would collapse
                // it.
                btnUpdateStatus.setVisibility(View.INVISIBLE);
                llAcceptReject.setVisibility(View.GONE);
                // The rejection reason comes from mOrderBasicDetail, not from the loaded data, so
                // setOrderBasicDetail must have been called before a rejected order is shown.
                String reason = AppUtils.getRespectiveLanguageValueIfNotNull(
                        mActivity,
                        mOrderBasicDetail.getReasonOptionEn(),
                        mOrderBasicDetail.getReasonOptionAr());
                tvRejectionReason.setText(reason);
                if (!TextUtils.isEmpty(mOrderBasicDetail.getReasonDetail())) {
                    tvRejectionDetail.setVisibility(View.VISIBLE);
                    tvRejectionDetail.setText(mOrderBasicDetail.getReasonDetail());
                }
                llRejectionReason.setVisibility(View.VISIBLE);
            } else if (orderDetailData.getOrderBasicDetail().getOrdDetStatus().equalsIgnoreCase(OrderStatus.RETURN_REQUESTED.getStringValue())) {
                // A return request reuses the accept/reject row: reject is hidden and the accept
                // button is relabelled, and onClick then asks for confirmation because the return
                // flag is set.
                isRequestInvoice = false;
                llAcceptReject.setVisibility(View.VISIBLE);
                btnRejectOrder.setVisibility(View.GONE);
                llUpdateStatus.setVisibility(View.GONE);
                llStatusTimeLine.setVisibility(View.VISIBLE);
                tvOrderStatus.setBackground(mActivity.getDrawable(R.drawable.return_requested));
                tvCurrentStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_return_requested));
                btnAcceptOrder.setText(getString(R.string.accept_return_request));
            } else if (orderDetailData.getOrderBasicDetail().getOrdDetStatus().equalsIgnoreCase(OrderStatus.RETURN_ACCEPTED.getStringValue())) {
                isRequestInvoice = false;
                llAcceptReject.setVisibility(View.GONE);
                llUpdateStatus.setVisibility(View.VISIBLE);
                llStatusTimeLine.setVisibility(View.VISIBLE);
                tvOrderStatus.setBackground(mActivity.getDrawable(R.drawable.return_accepted));
                tvCurrentStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_return_accepted));
                setUpCourier(orderDetailData);
            } else if (orderDetailData.getOrderBasicDetail().getOrdDetStatus().equalsIgnoreCase(OrderStatus.RETURN_IN_PROCESS.getStringValue())) {
                isRequestInvoice = false;
                llAcceptReject.setVisibility(View.GONE);
                llUpdateStatus.setVisibility(View.VISIBLE);
                llStatusTimeLine.setVisibility(View.VISIBLE);
                tvOrderStatus.setBackground(mActivity.getDrawable(R.drawable.return_in_process));
                tvCurrentStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_return_in_process));
                llCourierDetails.setVisibility(View.VISIBLE);
                setUpCourier(orderDetailData);
            } else if (orderDetailData.getOrderBasicDetail().getOrdDetStatus().equalsIgnoreCase(OrderStatus.RETURNED.getStringValue())) {
                isRequestInvoice = false;
                llAcceptReject.setVisibility(View.GONE);
                llUpdateStatus.setVisibility(View.GONE);
                llStatusTimeLine.setVisibility(View.VISIBLE);
                tvOrderStatus.setBackground(mActivity.getDrawable(R.drawable.returned));
                tvCurrentStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_returned));
                llCourierDetails.setVisibility(View.VISIBLE);
                setUpCourier(orderDetailData);
            }
            // The invoice button follows the flag set by whichever branch matched above.
            if (isRequestInvoice) {
                btnRequestInvoice.setVisibility(View.VISIBLE);
            } else {
                btnRequestInvoice.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Only delivery-type orders get courier details: the tracking number and tracking status are
     * filled when present, and the status row is hidden when the status is empty. The courier
     * section is shown even when no tracking detail exists; other delivery types are left
     * untouched.
     */
    private void setUpCourier(OrderDetailData orderDetailData) {
        if (orderDetailData.getOrderBasicDetail().getOrdDeliveryType() != null && orderDetailData.getOrderBasicDetail().getOrdDeliveryType().equalsIgnoreCase(DeliveryType.DELIVERY.getStringValue())) {
            if (orderDetailData.getSkynetDetail() != null) {
                if (!TextUtils.isEmpty(orderDetailData.getSkynetDetail().getTrackingNumber())) {
                    tvTrackingNumber.setText(orderDetailData.getSkynetDetail().getTrackingNumber());
                }
                if (!TextUtils.isEmpty(orderDetailData.getSkynetDetail().getTrackingStatus())) {
                    tvLblSNStatus.setText(getString(R.string.status) + " : ");
                    tvSNStatus.setText(orderDetailData.getSkynetDetail().getTrackingStatus());
                    llCourierStatus.setVisibility(View.VISIBLE);
                } else {
                    llCourierStatus.setVisibility(View.GONE);
                }
            }
            llCourierDetails.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.order;
    }

    /**
     * A serialized "order" takes precedence; otherwise "orderId" and the optional "orderNo" are
     * read. Values of a different type would fail the casts. An empty or null bundle leaves the
     * defaults, and the detail request is then sent with no order id.
     */
    @Override
    protected void initializationBundle(Bundle extras) {
        if (extras != null && !extras.isEmpty()) {
            Serializable obj = extras.getSerializable("order");
            if (obj != null) {
                mSellerOrder = (OrderBasicDetail) obj;
            } else if (extras.getSerializable("orderId") != null) {
                orderId = (String) extras.getSerializable("orderId");
                if (extras.getSerializable("orderNo") != null) {
                    orderNo = (String) extras.getSerializable("orderNo");
                }
            }
        }
    }

    /**
     * The toolbar start and end buttons have no action on this screen.
     */
    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then this screen's own actions by view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnAcceptOrder:
                // Accepting a return asks for confirmation first; accepting a sale order sends the
                // next-status request at once. In both cases the next status comes from
                // getUpdateOrderRequestObject.
                if (isReturningOrder) {
                    MessageDialog dialog = new MessageDialog(mActivity, getString(R.string.you_want_to_accept_return_request));
                    dialog.setListener(new MessageDialog.OnMessageClickListener() {
                        @Override
                        public void OnNegativeClick() {
                            dialog.dismiss();

                        }

                        @Override
                        public void OnPositiveClick() {
                            dialog.dismiss();
                            updateStatus(getUpdateOrderRequestObject());
                        }
                    });
                    dialog.setImageLogoResource(R.drawable.ico_return_dialog);
                    dialog.setButtonTitle(getString(R.string.yes_return_item));
                    dialog.show(getChildFragmentManager(), "MessageDialog");
                } else {
                    updateStatus(getUpdateOrderRequestObject());
                }
                break;
            case R.id.btnRejectOrder:
                displayRejectOrderDialog();
                break;
            case R.id.btnRequestInvoice:
                // The invoice request uses the current order's id and number with the logged-in
                // store id; nothing happens before an order is known.
                if (null != mSellerOrder)
                    callRequestInvoice(mSellerOrder.getOrdID(), mSellerOrder.getOrdNumber(), mUserData.getStoreID());
                break;
            case R.id.btnUpdateStatus:
                if (null != mSellerOrder)
                    showUpdateStatusDialog();
                break;
            case R.id.tvHeading:
            case R.id.ivArrow:
                toggleExpandView();
                break;
            case R.id.ivChat:
                // The sender name is the stored user's Arabic store name, or empty when reading it
                // throws; the chat then opens with the customer from orderDetailData.
                String senderName = "";
                try {
                    senderName = LocalDataStore.getUserData().getStoreNameAr();
                } catch (Exception e) {
                    senderName = "";
                    e.printStackTrace();
                }
                startConversation(orderDetailData.getOrderBasicDetail().getCustomerId(), orderDetailData.getOrderBasicDetail().getFullName(), orderDetailData.getOrderBasicDetail().getProfileImage(), senderName);
                break;
            case R.id.ivReturnArrow:
                toggleExpandReturnView();
                break;
            case R.id.tvReturnHeading:
                toggleExpandReturnView();
                break;
            case R.id.tvCopyTrackingNumber:
                copyTrackingNumber();
                break;
            case R.id.tvViewOnMap:
                // One no-location dialog is prepared up front and shown when no order is known,
                // when either coordinate is empty, or when opening the map throws.
                MessageDialog messageDialog = new MessageDialog(mActivity, getString(R.string.location_not_available));
                messageDialog.setImageLogoResource(R.drawable.no_location);
                messageDialog.setButtonTitle(getString(R.string.ok));
                messageDialog.setButtonsVisibilityGone(true, false);
                try {
                    if (mSellerOrder != null) {
                        if (!TextUtils.isEmpty(mSellerOrder.getLatitude()) && !TextUtils.isEmpty(mSellerOrder.getLongitude())) {
                            openMapLocationOnGoogleMapsApplication(mSellerOrder.getLatitude(), mSellerOrder.getLongitude());
                        } else {
                            messageDialog.show(getChildFragmentManager(), "NoLocation");
                        }
                    } else {
                        messageDialog.show(getChildFragmentManager(), "NoLocation");
                    }
                } catch (Exception e) {
                    messageDialog.show(getChildFragmentManager(), "NoLocation");
                }
                break;
        }
    }

    /**
     * Copies whatever text the tracking view currently holds, which setUpCourier fills, and does
     * nothing when it is empty.
     */
    private void copyTrackingNumber() {
        if (!TextUtils.isEmpty(tvTrackingNumber.getText().toString())) {
            AppUtils.copyTextToClipboard(mActivity, tvTrackingNumber.getText().toString());
            showMessage(mActivity.getString(R.string.copied_to_clipboard));
        }
    }

    /**
     * The dialog gets the current order under "order", and its result comes back to onStatusClick
     * or onCross.
     */
    private void showUpdateStatusDialog() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", mSellerOrder);
        UpdateStatusDialog.getInstance(mActivity, bundle, this).show(getChildFragmentManager(), "updateStatusDialog");
    }

    /**
     * Opens the update dialog only when the tapped step is the one directly after the current
     * status: in process after accepted, out for delivery after in process, delivered after out
     * for delivery. Any other tap is ignored.
     */
    private void updateStatusOnTimeLineClick(OrderStatus status) {
        if (status.getIntValue() == OrderStatus.IN_PROCESS.getIntValue()) {
            if (mSellerOrder.getOrdDetStatus().equalsIgnoreCase(OrderStatus.ACCEPTED.getStringValue())) {
                showUpdateStatusDialog();
            }
        } else if (status.getIntValue() == OrderStatus.OUT_FOR_DELIVERY.getIntValue()) {
            if (mSellerOrder.getOrdDetStatus().equalsIgnoreCase(OrderStatus.IN_PROCESS.getStringValue())) {
                showUpdateStatusDialog();
            }
        } else if (status.getIntValue() == OrderStatus.DELIVERED.getIntValue()) {
            if (mSellerOrder.getOrdDetStatus().equalsIgnoreCase(OrderStatus.OUT_FOR_DELIVERY.getStringValue())) {
                showUpdateStatusDialog();
            }
        }
    }

    /**
     * GONE means collapsed: the shipping details then expand with the arrow turned to 90 degrees,
     * otherwise they collapse with it turned to 270.
     */
    private void toggleExpandView() {
        if (expDetailShipping.getVisibility() == View.GONE) {
            ivArrow.setRotation(90);
            AnimationsUtil.expandWithAnimator(expDetailShipping);
        } else {
            ivArrow.setRotation(270);
            AnimationsUtil.collapseWithAnimator(expDetailShipping);
        }
    }

    /**
     * Expanding the return section rebuilds the image list first, so images reflect the latest
     * loaded return detail.
     */
    private void toggleExpandReturnView() {
        if (llReturnChild.getVisibility() == View.GONE) {
            setUpImageRecyclerView();
            ivReturnArrow.setRotation(90);
            AnimationsUtil.expandWithAnimator(llReturnChild);
        } else {
            ivReturnArrow.setRotation(270);
            AnimationsUtil.collapseWithAnimator(llReturnChild);
        }
    }

    /**
     * The dialog reports its choice back to onOrderRejected on this fragment.
     */
    private void displayRejectOrderDialog() {
        DialogRejectOrder.getInstance(new Bundle(), this).show(getChildFragmentManager(), "DialogRejectOrder");
    }


    /**
     * Builds a request that advances the order one step. It copies order, store, detail and
     * merchant ids when present, then maps the current status to the next: received to accepted,
     * accepted to in process, in process to out for delivery, out for delivery to delivered.
     * Example: in process gives out for delivery. Return statuses advance only when the return
     * flag is set. An empty status or delivery type, or an unlisted status, leaves the status
     * unset.
     */
    private OrderUpdateRequest getUpdateOrderRequestObject() {
        OrderUpdateRequest orderUpdateRequest = new OrderUpdateRequest();
        if (!TextUtils.isEmpty(mSellerOrder.getOrdID())) {
            orderUpdateRequest.setOrdID(mSellerOrder.getOrdID());
        }
        if (null != mUserData && !TextUtils.isEmpty(mUserData.getStoreID())) {
            orderUpdateRequest.setOrdDetStoID(mUserData.getStoreID());
        }
        if (!TextUtils.isEmpty(mSellerOrder.getOrdDetID())) {
            orderUpdateRequest.setOrdDetID(mSellerOrder.getOrdDetID());
        }
        if (null != mUserData && !TextUtils.isEmpty(mUserData.getMerchantID())) {
            orderUpdateRequest.setMerchantId(mUserData.getMerchantID());
        }
        if (!TextUtils.isEmpty(mSellerOrder.getOrdDetStatus())
                && !TextUtils.isEmpty(mSellerOrder.getOrdDeliveryType())
                && !TextUtils.isEmpty(mSellerOrder.getOrdDetStatus())
        ) {
            if (mSellerOrder.getOrdDetStatus().equalsIgnoreCase(OrderStatus.RECEIVED.getStringValue())) {
                orderUpdateRequest.setOrdDetStatus(OrderStatus.ACCEPTED.getStringValue());
            } else if (mSellerOrder.getOrdDetStatus().equalsIgnoreCase(OrderStatus.ACCEPTED.getStringValue())) {
                orderUpdateRequest.setOrdDetStatus(OrderStatus.IN_PROCESS.getStringValue());
            } else if (mSellerOrder.getOrdDetStatus().equalsIgnoreCase(OrderStatus.IN_PROCESS.getStringValue())) {
                orderUpdateRequest.setOrdDetStatus(OrderStatus.OUT_FOR_DELIVERY.getStringValue());
            } else if (mSellerOrder.getOrdDetStatus().equalsIgnoreCase(OrderStatus.OUT_FOR_DELIVERY.getStringValue())) {
                // Both delivery-type branches give delivered.
                if (mSellerOrder.getOrdDeliveryType().equalsIgnoreCase(DeliveryType.DELIVERY.getStringValue())) {
                    orderUpdateRequest.setOrdDetStatus(OrderStatus.DELIVERED.getStringValue());
                } else {
                    orderUpdateRequest.setOrdDetStatus(OrderStatus.DELIVERED.getStringValue());
                }
            } else {
                // return order cycle
                if (isReturningOrder) {
                    if (mSellerOrder.getOrdDetStatus().equalsIgnoreCase(OrderStatus.RETURN_REQUESTED.getStringValue())) {
                        orderUpdateRequest.setOrdDetStatus(OrderStatus.RETURN_ACCEPTED.getStringValue());
                    } else if (mSellerOrder.getOrdDetStatus().equalsIgnoreCase(OrderStatus.RETURN_ACCEPTED.getStringValue())) {
                        orderUpdateRequest.setOrdDetStatus(OrderStatus.RETURN_IN_PROCESS.getStringValue());
                    } else if (mSellerOrder.getOrdDetStatus().equalsIgnoreCase(OrderStatus.RETURN_IN_PROCESS.getStringValue())) {
                        orderUpdateRequest.setOrdDetStatus(OrderStatus.RETURNED.getStringValue());
                    }
                }
            }
        }
        return orderUpdateRequest;
    }

    /**
     * Sends the update with the screen's return flag. On success a rejection leaves the screen,
     * and any other update reloads the detail so every section reflects the new status. A failure
     * shows the server's message, and a null response is ignored.
     */
    private void updateStatus(final OrderUpdateRequest orderUpdateRequest) {
        try {
            orderUpdateRequest.setReturnItem(isReturningOrder);
            apiController.callUpdateOrderStatus(orderUpdateRequest, response -> {
                if (response != null) {
                    if (response.isSuccess()) {
                        // This check reads the status the request carried, so only requests built
                        // by getOrderRejectionObject take the back path.
                        if (orderUpdateRequest.getOrdDetStatus().equalsIgnoreCase(OrderStatus.REJECTED.getStringValue())) {
                            mActivity.onBackPressed();
                        } else {
                            getOrderDetail(getOrderDetailRequestObject());
                        }
                    } else {
                        String message = getServerMessage(response);
                        showErrorToast(message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a reason whose id parses to zero or more; otherwise the dialog stays open and a
     * prompt to choose a reason is shown. On success the dialog closes and the rejection is sent.
     */
    @Override
    public void onOrderRejected(DialogRejectOrder dialog, OrderRejectReason orderRejectReason, String message) {
        if (orderRejectReason != null && Integer.valueOf(orderRejectReason.getId()) >= 0) {
            dialog.dismiss();
            updateStatus(getOrderRejectionObject(orderRejectReason, message));
        } else {
            showErrorToast(getString(R.string.please_select_rejection_reason));
        }
    }

    /**
     * Carries the same identifiers as a normal update plus the reason id and detail, where a
     * missing detail becomes an empty string. The status is always rejected, which updateStatus
     * uses to leave the screen after success.
     */
    private OrderUpdateRequest getOrderRejectionObject(OrderRejectReason orderRejectReason, String message) {
        OrderUpdateRequest orderUpdateRequest = new OrderUpdateRequest();
        if (!TextUtils.isEmpty(mSellerOrder.getOrdID())) {
            orderUpdateRequest.setOrdID(mSellerOrder.getOrdID());
        }

        if (null != mUserData && !TextUtils.isEmpty(mUserData.getStoreID())) {
            orderUpdateRequest.setOrdDetStoID(mUserData.getStoreID());
        }

        if (!TextUtils.isEmpty(mSellerOrder.getOrdDetID())) {
            orderUpdateRequest.setOrdDetID(mSellerOrder.getOrdDetID());
        }
        if (null != mUserData && !TextUtils.isEmpty(mUserData.getMerchantID())) {
            orderUpdateRequest.setMerchantId(mUserData.getMerchantID());
        }

        if (!TextUtils.isEmpty(message)) {
            orderUpdateRequest.setReasonDetail(message);
        } else {
            orderUpdateRequest.setReasonDetail("");
        }
        orderUpdateRequest.setReason(orderRejectReason.getId());
        orderUpdateRequest.setOrdDetStatus(OrderStatus.REJECTED.getStringValue());
        return orderUpdateRequest;
    }


    /**
     * The status passed by the dialog is not read; the request always advances one step through
     * getUpdateOrderRequestObject.
     */
    @Override
    public void onStatusClick(UpdateStatusDialog dialog, String updatedStatus) {
        dialog.dismiss();
        updateStatus(getUpdateOrderRequestObject());
    }

    @Override
    public void onCross(UpdateStatusDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Supplies the order whose rejection reason setupTimeline shows for a rejected status.
     */
    public void setOrderBasicDetail(OrderBasicDetail orderBasicDetail) {
        this.mOrderBasicDetail = orderBasicDetail;
    }

    /**
     * Must be set before the load that initializeControls starts, because the first detail request
     * and the timeline steps already depend on it.
     */
    public void setIsReturningOrder(boolean isReturningOrder) {
        this.isReturningOrder = isReturningOrder;
    }

    /**
     * The configuration is saved to local storage before the order detail is requested, so detail
     * loading always waits for this response. A null response stops the chain, and no detail is
     * loaded.
     */
    private void callGetAppConfiguration() {
        try {
            apiController.callGetAppConfigration(response -> {
                if (response != null) {
                    AppConfigurationResponse appConfigurationResponse = (AppConfigurationResponse) response;
                    LocalDataStore.saveAppConfiguration(appConfigurationResponse.getData());
                    getOrderDetail(getOrderDetailRequestObject());
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
