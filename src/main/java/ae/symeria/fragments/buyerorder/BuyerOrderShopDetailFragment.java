/*
 * Shows the details of one buyer order from one shop: the product rows through
 * BuyerOrderDetailsAdapter, the delivery or pick-up address with contact lines, the payment
 * method, any rejection reason, and the money summary. getInstance (or initializationBundle, when
 * the fragment is re-created) fills the order fields and flags. initializeControls then builds the
 * title, the adapter and the views, and starts callGetVAT. The VAT callback stores the rate, fills
 * the totals from buyerOrderDatum and builds the address text. The adapter's row events are routed
 * back here to reorder, leave feedback, return an item, chat with the store or open a product.
 */
package ae.symeria.fragments.buyerorder;

import ae.symeria.R;
import ae.symeria.adapters.BuyerOrderDetailInnerAdapter;
import ae.symeria.adapters.BuyerOrderDetailsAdapter;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.fragments.orders.DeliveryType;
import ae.symeria.fragments.orders.OrderStatus;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.CartListing.TotalSummary;
import ae.cyneNix.entities.buyer.orders.BuyerOrderDetailItem;
import ae.cyneNix.entities.ordernew.BuyerOrderDatum;
import ae.cyneNix.entities.ordernew.BuyerOrderDetail;
import ae.cyneNix.entities.ordernew.OrderBasicDetail;
import ae.cyneNix.entities.ordernew.OrderProductList;
import ae.cyneNix.entities.vat.VATResponse;
import ae.cyneNix.utils.AnimationsUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

public class BuyerOrderShopDetailFragment extends ToolbarFragment implements BuyerOrderDetailInnerAdapter.OnInnerProductListener,
        BuyerOrderDetailsAdapter.OnOrderDetailsListener {

    private String orderDate, orderNumber, orderId;
    private BuyerOrderDetailsAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * The list handed to the adapter; setBuyerOrderDetail appends to it, so it holds one entry per
     * call.
     */
    private ArrayList<BuyerOrderDetail> arrayList;
    private AppCompatTextView tvShipping, tvTotalAmount, tvDeliveryAmount, tvVatAmount, tvSubTotal, tvDeliveryAmountCharges,
            tvDate, tvAddress, tvPaymentMethod, tvAddressTitle, tvRejectionDetail, tvDiscountAmount, tvRejectionTitle, tvViewOnMap;
    private LinearLayout llShipment, llCashOnDelivery, llDeliveryCharges, llRejectionReason, llVAT, llDiscount;
    /**
     * Amounts shown in the summary rows; updateCalculationV1 overwrites them each time it runs.
     */
    private double subTotal = 0.0, vatAmount = 0.0, deliveryCharges = 0.0, totalAmount = 0.0, cashOnDeliveryCharges = 0.0, promoDiscount = 0.0;
    private BuyerOrderDetail buyerOrderDetail = null;
    private Button btnTrack;
    private boolean isPreviousOrder = false;
    private boolean isPaymentPending = false;

    /**
     * Set per instance by getInstance.
     */
    private boolean isReturnOrder;

    /**
     * Set per instance by getInstance: the summary shown belongs to the instance displaying it.
     */
    private BuyerOrderDatum buyerOrderDatum;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.buyer_order_shop_detail_fragment;
    }

    public BuyerOrderShopDetailFragment() {
        arrayList = new ArrayList<>();
    }

    /**
     * A fragment re-created by the system gets only its arguments, so it reads the order back from
     * them (as JSON, which keeps every field) through the same setters.
     */
    @Override
    protected void initializationBundle(Bundle arguments) {
        // The null check on buyerOrderDetail skips the restore when getInstance already set the
        // fields on this instance. Without it, setBuyerOrderDetail would run a second time and add
        // the same order to arrayList twice.
        if (buyerOrderDetail == null && arguments != null && arguments.containsKey("orderItem")) {
            Gson gson = new Gson();
            setOrderDetails(gson.fromJson(arguments.getString("orderItem"), BuyerOrderDetailItem.class));
            setBuyerOrderDetail(gson.fromJson(arguments.getString("item"), BuyerOrderDetail.class));
            setPreviousOrder(arguments.getBoolean("isPreviousOrder"));
            setPaymentPending(arguments.getBoolean("isPaymentPending"));
            isReturnOrder = arguments.getBoolean("isReturnOrder");
            buyerOrderDatum = gson.fromJson(arguments.getString("buyerOrderDatum"), BuyerOrderDatum.class);
        }
    }

    /**
     * The setters run before the view is built, because initializeControls reads orderNumber,
     * orderDate and the flags when it creates the title and the adapter. The arguments keep the
     * same values for a re-created fragment.
     */
    public static BuyerOrderShopDetailFragment getInstance(Bundle args, BuyerOrderDetail item, BuyerOrderDetailItem orderItem, boolean isPreviousOrder, boolean isPaymentPending, boolean isReturnOrder, BuyerOrderDatum buyerOrderDatum) {
        BuyerOrderShopDetailFragment fragment = new BuyerOrderShopDetailFragment();
        Gson gson = new Gson();
        args.putString("orderItem", gson.toJson(orderItem));
        args.putString("item", gson.toJson(item));
        args.putBoolean("isPreviousOrder", isPreviousOrder);
        args.putBoolean("isPaymentPending", isPaymentPending);
        args.putBoolean("isReturnOrder", isReturnOrder);
        args.putString("buyerOrderDatum", gson.toJson(buyerOrderDatum));
        fragment.setArguments(args);
        fragment.setOrderDetails(orderItem);
        fragment.setBuyerOrderDetail(item);
        fragment.setPreviousOrder(isPreviousOrder);
        fragment.setPaymentPending(isPaymentPending);
        fragment.isReturnOrder = isReturnOrder;
        fragment.buyerOrderDatum = buyerOrderDatum;
        return fragment;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.order;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        // orderNumber must already be set through setOrderDetails; otherwise the title is
        // formatted with null.
        updateToolbarTitle(String.format(getString(R.string.order_no_label), orderNumber));
        setBackButton();
        hideToolbarBtnEnd();

        btnTrack = view.findViewById(R.id.btnTrack);

        // Pending-payment and return orders have no tracking, so the track button is removed from
        // the layout.
        if (isPaymentPending || isReturnOrder)
            btnTrack.setVisibility(View.GONE);


        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The flags are read here, once, when the adapter is created. Changing them after the view
        // is built does not reach the adapter.
        mAdapter = new BuyerOrderDetailsAdapter(mActivity, arrayList, isPaymentPending, isReturnOrder);
        mAdapter.setInnerProductListener(this);
        mAdapter.setListener(this);
        mAdapter.setBottomButton(false);
        mAdapter.setPreviousOrder(isPreviousOrder);
        recyclerView.setAdapter(mAdapter);

        tvTotalAmount = view.findViewById(R.id.tvTotalAmount);
        tvDeliveryAmount = view.findViewById(R.id.tvDeliveryAmount);
        tvVatAmount = view.findViewById(R.id.tvVatAmount);
        tvSubTotal = view.findViewById(R.id.tvSubTotal);
        llCashOnDelivery = view.findViewById(R.id.llCashOnDelivery);
        llDeliveryCharges = view.findViewById(R.id.llDeliveryCharges);
        tvDeliveryAmountCharges = view.findViewById(R.id.tvDeliveryAmountCharges);

        tvDate = view.findViewById(R.id.tvDate);
        tvShipping = view.findViewById(R.id.tvShipping);
        llShipment = view.findViewById(R.id.llShipment);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvViewOnMap = view.findViewById(R.id.tvViewOnMap);
        tvPaymentMethod = view.findViewById(R.id.tvPaymentMethod);
        tvAddressTitle = view.findViewById(R.id.tvAddressTitle);
        tvRejectionDetail = view.findViewById(R.id.tvRejectionDetail);
        tvRejectionTitle = view.findViewById(R.id.tvRejectionTitle);
        llRejectionReason = view.findViewById(R.id.llRejectionReason);
        // The cash-on-delivery row starts hidden; updateCalculationV1 shows it only when the COD
        // charge is positive.
        llCashOnDelivery.setVisibility(View.GONE);

        // orderDate is converted from the send format to the display format before it is shown.
        tvDate.setText(AppUtils.convertOneDateStringFormatToAnother(orderDate, AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY_2, ""));


        llDiscount = view.findViewById(R.id.llDiscount);
        llVAT = view.findViewById(R.id.llVAT);
        tvDiscountAmount = view.findViewById(R.id.tvDiscountAmount);


        // The totals, the address and the payment method are filled only in this call's response
        // callback. Until the response arrives those views keep their layout defaults.
        callGetVAT();

        AppUtils.setTextViewGravity(tvAddress, tvRejectionDetail, tvRejectionTitle);


        // The VAT info label opens a tooltip anchored to the clicked view.
        view.findViewById(R.id.tvVatInfo).setOnClickListener(view1 -> showTooltip(view1));
    }

    /**
     * Writes the order's address, contact, payment and rejection views from buyerOrderDetail. It
     * does nothing when the order or its basic detail is null.
     */
    private void populateData() {
        if (buyerOrderDetail != null) {
            if (buyerOrderDetail.getOrderBasicDetail() != null) {
                OrderBasicDetail orderBasicDetail = buyerOrderDetail.getOrderBasicDetail();
                int deliveryType = orderBasicDetail.getOrdDeliveryType();

                String sellerAddressLabel = "";

                // For a pick-up order, the address is the seller's, so it gets a coloured "seller
                // details" header line.
                if (deliveryType == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                    sellerAddressLabel = "<font color='" + "#F3942D" + "'>" + getString(R.string.seller_details) + "</font><br/>";
                }

                String userInfo = getUserInfo(deliveryType, orderBasicDetail);

                // Each part goes through getTextString, which drops empty values. An address with
                // no apartment number therefore has no apartment line at all, rather than an empty
                // label.
                String addressEnglish = sellerAddressLabel +
                        getTextString(orderBasicDetail.getCouName(), R.string.country_) +
                        getTextString(orderBasicDetail.getCitName(), R.string.city) +
                        getTextString(orderBasicDetail.getAddrAreaNameEn(), R.string.area) +
                        getTextString(orderBasicDetail.getBuilding(), R.string.building_villa_name) +
                        getTextString(orderBasicDetail.getAptNo(), R.string.apt_villa_num) +
                        getTextString(orderBasicDetail.getAddressDetail(), R.string.address_details);

                String addressArabic = sellerAddressLabel +
                        getTextString(orderBasicDetail.getCouNameAr(), R.string.country_) +
                        getTextString(orderBasicDetail.getCitNameAr(), R.string.city) +
                        getTextString(orderBasicDetail.getAddrAreaNameAr(), R.string.area) +
                        getTextString(orderBasicDetail.getBuilding(), R.string.building_villa_name) +
                        getTextString(orderBasicDetail.getAptNo(), R.string.apt_villa_num) +
                        getTextString(orderBasicDetail.getAddressDetail(), R.string.address_details);

                String arabicText;
                // Pick-up orders list the seller address first and the buyer contact after it.
                // Delivery orders put the buyer contact first, followed by the delivery address.
                if (deliveryType == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                    arabicText = addressArabic + "<br/>" + userInfo;
                } else {
                    arabicText = userInfo + "<br/>" + addressArabic;
                }

                String englishText;
                if (deliveryType == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                    englishText = addressEnglish + "<br/>" + userInfo;
                } else {
                    englishText = userInfo + "<br/>" + addressEnglish;
                }

                // trim removes surrounding whitespace before the legacy HTML parse turns the <br/>
                // and <font> tags into styled text.
                tvAddress.setText(HtmlCompat.fromHtml(isArabic() ? arabicText.trim() : englishText.trim(), HtmlCompat.FROM_HTML_MODE_LEGACY));

                tvPaymentMethod.setText(isArabic() ? orderBasicDetail.getPayTypNameAr() : orderBasicDetail.getPayTypName());

                AppUtils.setTextViewGravity(tvAddress, tvPaymentMethod);
                tvAddressTitle.setText(getString(deliveryType == DeliveryType.CUSTOMER_PICK_UP.getIntValue() ? R.string.pick_up_address_contact : R.string.delivery_address_contact));

                // The map link appears only for pick-up orders, where the address is the seller's.
                tvViewOnMap.setVisibility(deliveryType == DeliveryType.CUSTOMER_PICK_UP.getIntValue() ? View.VISIBLE : View.GONE);

                // The rejection section is shown only when the status equals REJECTED. The reason
                // texts are still written for other statuses, but stay hidden.
                if (orderBasicDetail.getOrdDetStatus() != null) {
                    llRejectionReason.setVisibility(orderBasicDetail.getOrdDetStatus() == OrderStatus.REJECTED.getIntValue() ? View.VISIBLE : View.GONE);
                    tvRejectionDetail.setText(getTextFromObject(orderBasicDetail.getReasonDetail()));
                    tvRejectionTitle.setText(getTextFromObject(isArabic() ? orderBasicDetail.getReasonOptionAr() : orderBasicDetail.getReasonOptionEn()));
                } else {
                    llRejectionReason.setVisibility(View.GONE);
                }
            }

        }
    }


    /**
     * Builds the contact lines from getUserData as HTML. A pick-up order gets a coloured "buyer
     * details" header first. If getUserData is null, only that header (or an empty string) is
     * returned.
     */
    private String getUserInfo(Integer deliveryType, OrderBasicDetail orderBasicDetail) {

        String userInfo = deliveryType == DeliveryType.CUSTOMER_PICK_UP.getIntValue() ? "<font color='" + "#F3942D" + "'>" + getString(R.string.buyer_details) + "</font><br/>" : "";

        if (getUserData() != null) {
            // Newlines in the first name become spaces, and &nbsp; keeps the first and last name
            // together. Dashes are removed from the phone number, so "12-34" is shown as "1234".
            userInfo = userInfo +
                    getTextString(getTextFromObject(getUserData().getFirstName()).replace("\n", " ") + "&nbsp;" + getTextFromObject(getUserData().getLastName()), R.string.name_) +
                    getTextString(getUserData().getEmail(), R.string.email) +
                    getTextString(getUserData().getPhoneNo().replace("-", ""), R.string.phone_number);
        }
        return userInfo;
    }

    /**
     * Returns one HTML line, "Label : value<br/>", with the label taken from the string resource
     * and its asterisks removed. For example, label "Area*" with value "  North  " gives a dark
     * "Area" followed by " : North<br/>". A null or empty value returns "", so the line
     * disappears.
     */
    private String getTextString(String textFromObject, int buildingName) {
        String header = "<font color='" + "#020202" + "'>" + mActivity.getString(buildingName).replace("*", "") + "</font>";
        if (!TextUtils.isEmpty(textFromObject))
            return header + " : " + textFromObject.trim() + "<br/>";
        else
            return "";
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }


    /**
     * The fragment is the click listener for all three views, and onClick tells them apart by
     * identity. These fields come from initializeControls, which must have run first.
     */
    @Override
    protected void attachListeners() {
        tvShipping.setOnClickListener(this);
        btnTrack.setOnClickListener(this);
        tvViewOnMap.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == tvShipping) {
            // The shipment panel toggles on its current visibility: a gone panel expands and the
            // arrow points up, while a visible one collapses and the arrow points down.
            if (llShipment.getVisibility() == View.GONE) {
                AnimationsUtil.expandWithAnimator(llShipment);
                tvShipping.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.down_arrow_up), null);
            } else {
                AnimationsUtil.collapseWithAnimator(llShipment);
                tvShipping.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.down_arrow_l), null);
            }
        } else if (view == btnTrack) {
            ((NavigationDrawerActivity) mActivity).openBuyerTrackOrder(buyerOrderDetail, isPreviousOrder);
        } else if (view == tvViewOnMap) {
            // The map opens only when both latitude and longitude are non-empty. A missing order
            // or coordinate shows the "location not available" dialog instead.
            if (buyerOrderDetail != null) {
                if (!TextUtils.isEmpty(buyerOrderDetail.getOrderBasicDetail().getLatitude()) && !TextUtils.isEmpty(buyerOrderDetail.getOrderBasicDetail().getLongitude())) {
                    openMapLocationOnGoogleMapsApplication(buyerOrderDetail.getOrderBasicDetail().getLatitude(), buyerOrderDetail.getOrderBasicDetail().getLongitude());
                } else {
                    showLocationDialog();
                }
            } else {
                showLocationDialog();
            }
        }
    }

    /**
     * Shows a one-button message dialog saying the location is not available; the "NoLocation" tag
     * names it in the child fragment manager.
     */
    private void showLocationDialog() {
        MessageDialog dialog = new MessageDialog(mActivity, getString(R.string.location_not_available));
        dialog.setImageLogoResource(R.drawable.no_location);
        dialog.setButtonTitle(getString(R.string.ok));
        dialog.setButtonsVisibilityGone(true, false);
        dialog.show(getChildFragmentManager(), "NoLocation");
    }

    @Override
    public void onOrderItemClick(BuyerOrderDetail orderItem, int position) {

    }

    @Override
    public void OnNotesClick(String productNotes) {
        showNotes(productNotes);
    }

    @Override
    public void OnReorderClick(OrderProductList orderProductList) {
        // Only active products are reordered, by their product id. Inactive ones show a message
        // dialog instead of calling the server.
        if (orderProductList.isActive()) {
            callReorder(orderProductList.getProductId());
        } else {
            MessageDialog dialog = new MessageDialog(mActivity, getString(R.string.this_product_is_not_available_for_reorder));
            dialog.setImageLogoResource(R.drawable.no_orders);
            dialog.setButtonTitle(mActivity.getString(R.string.ok));
            dialog.setButtonsVisibilityGone(true, false);
            dialog.show(getChildFragmentManager(), "NoReOrder");
        }
    }

    @Override
    public void OnFeedbackClick(OrderBasicDetail orderBasicDetail, String orderProductId) {
        showFeedBackDialog(orderBasicDetail, orderProductId);
    }

    @Override
    public void OnButtonReturnClick(OrderBasicDetail orderBasicDetail, OrderProductList orderProductList) {
        ((NavigationDrawerActivity) mActivity).openReturnItem(orderBasicDetail, orderProductList);
    }


    /**
     * Fills the summary rows from a server-computed summary instead of summing product lines. It
     * is called only from the VAT callback, with buyerOrderDatum's individual summary.
     */
    private void updateCalculationV1(TotalSummary totalSummary) {
        subTotal = 0.0;
        totalAmount = 0.0;
        deliveryCharges = 0.0;
        vatAmount = 0.0;
        promoDiscount = 0.0;
        cashOnDeliveryCharges = 0.0;

        subTotal = totalSummary.getSubTotal();
        vatAmount = totalSummary.getVat();
        deliveryCharges = totalSummary.getDelCharges();
        totalAmount = totalSummary.getGrandTotal();
        promoDiscount = totalSummary.getPromoValue();

        // The COD charge is parsed from buyerOrderDatum's summary. A null datum, a null summary, a
        // null value or unparsable text all throw inside the try, which leaves the charge at 0.0
        // and hides the row.
        try {
            cashOnDeliveryCharges = Double.valueOf(buyerOrderDatum.getIndividialTotalSummary().getCODValue());
        } catch (Exception e) {
            cashOnDeliveryCharges = 0.0;
        }

        tvSubTotal.setText(AppUtils.getNumberTextWithCustomSize(subTotal, mActivity, R.dimen.font_13, R.dimen.font_15));
        tvVatAmount.setText(AppUtils.getNumberTextWithCustomSize(vatAmount, mActivity, R.dimen.font_13, R.dimen.font_15));
        tvDeliveryAmount.setText(AppUtils.getNumberTextWithCustomSize(deliveryCharges, mActivity, R.dimen.font_13, R.dimen.font_15));
        tvTotalAmount.setText(AppUtils.getNumberTextWithCustomSize(totalAmount, mActivity, R.dimen.font_13, R.dimen.font_15));
        tvDeliveryAmountCharges.setText(AppUtils.getNumberTextWithCustomSize(cashOnDeliveryCharges, mActivity, R.dimen.font_13, R.dimen.font_15));
        // The discount row has a leading minus sign added to the formatted amount, so a promo of 5
        // is shown as "-5".
        tvDiscountAmount.setText("-" + AppUtils.getNumberTextWithCustomSize(promoDiscount, mActivity, R.dimen.font_13, R.dimen.font_15));

        // A row is visible only for a positive amount. For example, a promo value of 0 hides the
        // discount row, while a VAT of 2.5 shows the VAT row.
        llCashOnDelivery.setVisibility(cashOnDeliveryCharges > 0 ? View.VISIBLE : View.GONE);
        llDiscount.setVisibility(promoDiscount > 0 ? View.VISIBLE : View.GONE);
        llVAT.setVisibility(vatAmount > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateCalculation(ArrayList<BuyerOrderDetail> buyerOrderDetails) {
        subTotal = 0.0;
        totalAmount = 0.0;
        deliveryCharges = 0.0;
        vatAmount = 0.0;
        promoDiscount = 0.0;

        if (buyerOrderDetail.getOrderBasicDetail().getPayTypID() != null && buyerOrderDetail.getOrderBasicDetail().getPayTypID().equalsIgnoreCase("d99104e2-97c2-4df0-8542-3d94ef1c9fa8")) {
            llCashOnDelivery.setVisibility(View.VISIBLE);
        } else {
            cashOnDeliveryCharges = 0.0;
            llCashOnDelivery.setVisibility(View.GONE);
        }


        for (BuyerOrderDetail detail : buyerOrderDetails) {

            if (detail.getOrderProductList() != null) {
                if (detail.getOrderProductList().size() > 0) {
                    for (OrderProductList orderProductListChild : detail.getOrderProductList()) {
                        int quantity = 1;
                        if (orderProductListChild.getOrdDetProQty() != null)
                            quantity = orderProductListChild.getOrdDetProQty();
                        if (orderProductListChild.getOrdDetTotalPrice() != null)
                            subTotal += (orderProductListChild.getOrdDetTotalPrice()) * quantity;
                    }
                }
            }

            deliveryCharges += detail.getOrderBasicDetail().getOrdDelCharges().intValue();
        }

        try {
            if (buyerOrderDetails.get(0).getOrderBasicDetail().getPromo())
                promoDiscount = buyerOrderDetails.get(0).getOrderBasicDetail().getPromodPrice();

        } catch (Exception e) {

        }

        vatAmount = subTotal * getServerVAT();

        totalAmount = (subTotal + deliveryCharges + vatAmount) - promoDiscount;

        tvSubTotal.setText(AppUtils.getNumberTextWithAED(subTotal, mActivity));
        tvVatAmount.setText(AppUtils.getNumberTextWithAED(vatAmount, mActivity));
        tvDeliveryAmount.setText(AppUtils.getNumberTextWithAED(deliveryCharges, mActivity));
        tvTotalAmount.setText(AppUtils.getNumberTextWithAED(totalAmount + cashOnDeliveryCharges, mActivity));
        tvDeliveryAmountCharges.setText(AppUtils.getNumberTextWithAED(cashOnDeliveryCharges, mActivity));
        tvDiscountAmount.setText("-" + AppUtils.getNumberTextWithAED(promoDiscount, mActivity));


        if (buyerOrderDetail.getOrderBasicDetail().getOrdDeliveryType().intValue() == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
            llDeliveryCharges.setVisibility(View.GONE);
        } else
            llDeliveryCharges.setVisibility(View.VISIBLE);

        llDiscount.setVisibility(promoDiscount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call appends the order to arrayList as well as storing it. A second call adds another
     * row to the adapter's data instead of replacing the first.
     */
    public void setBuyerOrderDetail(BuyerOrderDetail buyerOrderDetail) {
        this.buyerOrderDetail = buyerOrderDetail;
        arrayList.add(buyerOrderDetail);
    }

    /**
     * orderItem is dereferenced directly, so it must not be null. These values feed the title and
     * the date shown in initializeControls.
     */
    public void setOrderDetails(BuyerOrderDetailItem orderItem) {
        this.orderNumber = orderItem.getOrderNumber();
        this.orderDate = orderItem.getOrderDate();
        this.orderId = orderItem.getOrdId();
    }


    /**
     * Fetches the VAT rate, stores it in LocalDataStore, then refreshes the totals and the
     * address. A null response shows the server message as an error toast instead. An exception
     * thrown while starting the call hides the progress dialog and prints the stack trace.
     */
    private void callGetVAT() {

        try {
            apiController.callGetVAT(responseObject -> {
                if (responseObject != null) {
                    VATResponse vatResponse = (VATResponse) responseObject;
                    if (vatResponse.getData() != null)
                        LocalDataStore.setVAT(vatResponse.getData().getValue());

                    // Without a buyerOrderDatum, the totals are left unset, but populateData still
                    // runs so the address is shown.
                    if (buyerOrderDatum != null)
                        updateCalculationV1(buyerOrderDatum.getIndividialTotalSummary());
                    populateData();
                } else {
                    showErrorToast(getServerMessage(responseObject));
                }
            });
        } catch (Exception ex) {
            apiController.hideProgressDialog();
            ex.printStackTrace();
        }
    }

    /**
     * Starts a conversation with the order's store, passing its id, its English and Arabic names
     * and its profile image. Nothing happens when the basic detail is null.
     */
    @Override
    public void OnChatClickClick(BuyerOrderDetail orderItem) {
        if (orderItem.getOrderBasicDetail() != null) {
            startConversation(orderItem.getOrderBasicDetail().getOrdDetStoID(), orderItem.getOrderBasicDetail().getStoreNameEn(), orderItem.getOrderBasicDetail().getProfileImage(),
                    orderItem.getOrderBasicDetail().getStoreNameAr());
        }
    }

    @Override
    public void onProductItemClick(String proID) {
        openProductDetailById(proID);
    }

    @Override
    public void onOrderTrackItemClick(BuyerOrderDetail orderItem) {

    }

    /**
     * Must be called before initializeControls, because the flag is passed to the adapter only
     * when the adapter is created.
     */
    public void setPreviousOrder(boolean previousOrder) {
        isPreviousOrder = previousOrder;
    }

    /**
     * Read in initializeControls both to hide the track button and to build the adapter, so it
     * must be set before the view exists.
     */
    public void setPaymentPending(boolean paymentPending) {
        isPaymentPending = paymentPending;
    }

    @Override
    public void onOrderReviewItemClick(BuyerOrderDetail orderItem) {

    }

    /**
     * After feedback is submitted successfully, the fragment goes back instead of refreshing
     * itself.
     */
    @Override
    protected void OnFeedbackSuccess() {
        super.OnFeedbackSuccess();
        backButtonClicked();
    }
}
