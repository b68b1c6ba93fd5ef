/*
 * Shows the checkout summary of the user's cart, where the user picks a payment type, applies or
 * removes a promo code, edits item notes and places the order. Setup fetches the app configuration
 * into LocalDataStore before loading the summary, because the cash-on-delivery fees and Paytabs
 * credentials come from it. populateData groups the order details into adapter rows, and
 * updateCalculation derives every amount from those rows plus paymentType, cashOnDeliveryCharges
 * and promoDiscount. Cash on delivery places the order directly; card payment first runs
 * goForPayment, and the order is then sent from onActivityResult.
 */
package ae.symeria.fragments.orders;

import ae.symeria.R;
import ae.symeria.adapters.CartSummaryAdapter;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.dialogues.OrderPlacedDialogue;
import ae.symeria.dialogues.PaymentSelectionDialogue;
import ae.symeria.dialogues.UpdateNotesDialog;
import ae.symeria.fragments.address.EditAddressFrom;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.entities.buyer.cartsummary.CartSummaryAddress;
import ae.cyneNix.entities.buyer.cartsummary.CartSummaryData;
import ae.cyneNix.entities.buyer.cartsummary.CartSummaryResponse;
import ae.cyneNix.entities.buyer.cartsummary.OrderDetail;
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail;
import ae.cyneNix.entities.buyer.cartsummary.PlaceOrderResponse;
import ae.cyneNix.entities.buyer.cartsummary.SummaryListItem;
import ae.cyneNix.entities.buyer.cartsummary.UpdateCartItemNotes;
import ae.cyneNix.entities.configuration.AppConfigurationResponse;
import ae.cyneNix.entities.placeorder.PlaceOrder;
import ae.cyneNix.entities.promocode.applyPromo.ApplyPromoData;
import ae.cyneNix.entities.promocode.applyPromo.ApplyPromoResponse;
import ae.cyneNix.entities.promocode.applyPromo.ObjApplyPromo;
import ae.cyneNix.utils.fonts.btn.BTNMedium;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to three sources: the order-placed dialog (track or continue shopping), the payment
 * selection dialog (card or cash on delivery) and the adapter rows (notes, address edit, product
 * tap). Each callback ends up changing screen state held in this fragment's fields.
 */
public class CartSummaryFragment extends ToolbarFragment implements OrderPlacedDialogue.OnDialogFragmentOrderPlaceClickListener, PaymentSelectionDialogue.OnDialogFragmentAddToCartClickListener, CartSummaryAdapter.OnItemClickListener {


    /**
     * Static, so the chosen payment type is shared by every instance and keeps its value after one
     * is destroyed. 0 means nothing has been chosen. The only values assigned here are
     * paymentTypeCredit (1) and paymentTypeCOD (2), and the same number is sent as the payment
     * type id when an order is placed.
     */
    public static int paymentType = 0;
    private static final int paymentTypeCredit = 1;
    private static final int paymentTypeCOD = 2;
    /**
     * Result of the last promo request. When its voucher flag is set, the apply button acts as
     * remove, and callPlaceOrder sends its promo id. It is replaced by an empty object when the
     * promo is cleared.
     */
    ApplyPromoData applyPromoData;
    private Button btnEditOrders, btnCashOnDelivery, btnCreditCard;
    private RecyclerView mRecyclerView;
    private CartSummaryAdapter mAdapter;
    private LinearLayout llPaymentMethod, llDiscount, llDelivery, llPromoCode, llCashOnDelivery;
    private BTNMedium btnOrderPlace, btnApplyPromo;
    private AppCompatTextView tvPaymentMethod, tvSubTotal, tvDiscountAmount, tvCartAmount, tvTotalAmount, tvDeliveryAmount, tvVatAmount, tvDeliveryAmountCharges;
    private EditText etPromoCode;
    /**
     * Sum of the configured cash-on-delivery fees for every order detail in the summary. It is
     * recomputed on each load and added to the total only while cash on delivery is selected.
     */
    private double cashOnDeliveryCharges = 0.0;
    private MaterialCardView cvEmergencyMsg;
    private TextView tvEmergencyMsg;
    /**
     * Voucher amount from the last successful promo response, or 0 when no voucher applies.
     * updateCalculation subtracts it from the total.
     */
    private double promoDiscount = 0.0;
    private TextView tvPromoDiscountHeading;
    private TextView tvPromoStatus;

    /**
     * Initial backing list handed to the adapter; later loads pass calculationArrayList through
     * updateAdapter instead.
     */
    private ArrayList<SummaryListItem> summaryListItems = new ArrayList<>();

    /**
     * Rows shown in the list and the only input to updateCalculation. Each summary load rebuilds
     * it as a new list.
     */
    ArrayList<SummaryListItem> calculationArrayList = new ArrayList<>();

    /**
     * Last delivery address from the server. It is kept across loads when a response carries none,
     * and it is passed to the card payment call.
     */
    private CartSummaryAddress deliveryAddress = null;

    /**
     * Product names joined for the card payment description; reset on every summary load.
     */
    private String productNames = "";

    private double subTotal = 0.0;
    private double vatAmount = 0.0;
    private double deliveryCharges = 0.0;
    private double totalAmount = 0.0;
    /**
     * Total before the promo discount, sent as the total price when a promo code is checked.
     */
    private double totalAmountWithoutPromo = 0.0;
    /**
     * Set by either payment callback. Placing an order requires it together with a positive
     * paymentType.
     */
    private boolean isPaymentSelected = false;


    public static CartSummaryFragment getInstance(Bundle bundle, String title, int position) {
        CartSummaryFragment newFragment = new CartSummaryFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_my_order_summary;
    }

    @Override
    protected void initializeControls(View parentView) {
        super.initializeControls(parentView);
        setBackButton();
        hideToolbarBtnEnd();
        btnEditOrders = parentView.findViewById(R.id.btnEditOrders);
        btnOrderPlace = parentView.findViewById(R.id.btnCheckOut);
        llPaymentMethod = parentView.findViewById(R.id.llChange);
        mRecyclerView = parentView.findViewById(R.id.recyclerView);
        tvPaymentMethod = parentView.findViewById(R.id.tvPaymentMethod);
        tvTotalAmount = parentView.findViewById(R.id.tvTotalAmount);
        tvCartAmount = parentView.findViewById(R.id.tvCartAmount);
        tvDiscountAmount = parentView.findViewById(R.id.tvDiscountAmount);
        tvDeliveryAmount = parentView.findViewById(R.id.tvDeliveryAmount);
        tvVatAmount = parentView.findViewById(R.id.tvVatAmount);
        tvSubTotal = parentView.findViewById(R.id.tvSubTotal);
        tvDeliveryAmountCharges = parentView.findViewById(R.id.tvDeliveryAmountCharges);
        llCashOnDelivery = parentView.findViewById(R.id.llCashOnDelivery);
        llDelivery = parentView.findViewById(R.id.llDelivery);
        llDiscount = parentView.findViewById(R.id.llDiscount);
        llPromoCode = parentView.findViewById(R.id.llPromoCode);
        btnCreditCard = parentView.findViewById(R.id.btnCreditCard);
        btnCashOnDelivery = parentView.findViewById(R.id.btnCashOnDelivery);
        etPromoCode = parentView.findViewById(R.id.etPromoCode);
        btnApplyPromo = parentView.findViewById(R.id.btnApplyPromo);
        tvPromoDiscountHeading = parentView.findViewById(R.id.tvPromoDiscountHeading);
        cvEmergencyMsg = parentView.findViewById(R.id.cvEmergencyMsg);
        tvEmergencyMsg = parentView.findViewById(R.id.tvEmergencyMsg);
        tvPromoStatus = parentView.findViewById(R.id.tvPromoStatus);

        // Shows a zero fee at first; updateCashOnDeliveryCharges rewrites this label once the
        // summary arrives.
        btnCashOnDelivery.setText(getString(R.string.cash_on_delivery) + "\n" + "(" + AppUtils.getNumberTextWithAEDDefaultSize(cashOnDeliveryCharges, mActivity, 2) + ")");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        tvPaymentMethod.setText(getString(R.string.please_select_a_payment_method));

        // The adapter must exist before updateDeliveryType runs below, since setPromoEnable does
        // nothing while mAdapter is null.
        mAdapter = new CartSummaryAdapter(mActivity, summaryListItems, this);
        mRecyclerView.setAdapter(mAdapter);

        // Loads the configuration first. Its callback, with showPayConfirmation false, then loads
        // the summary and the notice banner.
        callGetAppConfiguration(false);
        parentView.findViewById(R.id.tvVatInfo).setOnClickListener(view -> showTooltip(view));

        // Preselects card payment: styles the button and runs OnlineOrCreditCardClick, which sets
        // paymentType to 1 and marks a payment as selected. It also computes totals from the still
        // empty row list, so every amount starts at 0.
        updateDeliveryType(paymentTypeCredit);

        AppUtils.setTextViewGravity(tvPromoStatus, tvPromoDiscountHeading);
        // Right-aligns the promo code field when the app runs in Arabic.
        if (AppUtils.isArabic(mActivity))
            etPromoCode.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void attachListeners() {
        llPaymentMethod.setOnClickListener(this);
        btnOrderPlace.setOnClickListener(this);
        btnEditOrders.setOnClickListener(this);
        btnCreditCard.setOnClickListener(this);
        btnCashOnDelivery.setOnClickListener(this);
        btnApplyPromo.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == llPaymentMethod) {
            // The dialog returns the user's choice through OnCashOnDelivery or
            // OnlineOrCreditCardClick.
            PaymentSelectionDialogue.newInstance(this).show(getChildFragmentManager(), "PaymentSelectionDialogue");
        } else if (view == btnOrderPlace) {
            // Both checks are needed: the flag shows a choice was made, and the static paymentType
            // must hold a real type (1 or 2).
            if (isPaymentSelected && paymentType > 0)
                showConfirmationDialog();
            else
                showErrorToast(getString(R.string.please_select_a_payment_method));
        } else if (view == btnCashOnDelivery) {
            updateDeliveryType(paymentTypeCOD);
        } else if (view == btnCreditCard) {
            updateDeliveryType(paymentTypeCredit);
        } else if (view == btnEditOrders) {
            // Editing the order returns to the previous screen rather than opening an editor here.
            mActivity.onBackPressed();
        } else if (view == btnApplyPromo) {

            // The same button toggles. With a voucher already applied, a click removes it and
            // clears the field instead of sending a new request; otherwise a non-empty code is
            // sent for checking.
            Boolean isValid = true;

            if (applyPromoData != null && applyPromoData.getVoucherFound()) {
                isValid = false;
                setPromoView(false);
            }

            if (isValid && validatePromo())
                callGetPromoValidity();

            // The keyboard is hidden whichever branch ran.
            AppUtils.hideSoftKeyboard(mActivity);
        }
    }

    /**
     * Only rejects an empty field, marking it with an error; the server checks the code itself.
     */
    private Boolean validatePromo() {
        if (etPromoCode.getText().toString().length() < 1) {
            etPromoCode.setError(getString(R.string.enter_valid_promocode));
            return false;
        }
        return true;
    }

    private void showConfirmationDialog() {

        // For card payment without usable Paytabs credentials, the configuration is fetched again
        // with showPayConfirmation true. That callback re-enters this method only once the
        // credentials are present and otherwise shows a failure, so this path does not loop.
        if (paymentType == paymentTypeCredit && !isPaytabsDataFetched()) {
            callGetAppConfiguration(true);
            return;
        }

        // The order is placed only from the positive button, and paymentType is read at click
        // time.
        MessageDialog messageDialog = new MessageDialog(mActivity, getString(R.string.do_you_want_to_place_order));
        messageDialog.setListener(new MessageDialog.OnMessageClickListener() {
            @Override
            public void OnPositiveClick() {
                if (paymentType == paymentTypeCOD) {
                    // Cash on delivery needs no payment step: the request carries only the user id
                    // and payment type, and callPlaceOrder adds the promo id.
                    PlaceOrder placeOrder = new PlaceOrder();
                    placeOrder.setUserId(mUserData.getUserID());
                    placeOrder.setPaymentTypeId(paymentType);
                    callPlaceOrder(placeOrder);
                } else if (paymentType == paymentTypeCredit) {
                    try {
                        // Starts the card payment with the stored credentials, the joined product
                        // names, the computed total and the delivery address; the outcome comes
                        // back in onActivityResult. Any exception here, such as a configuration
                        // that is now null, is reported as a configuration failure.
                        goForPayment(LocalDataStore.getAppConfiguration().getPaytabsUser(),
                                LocalDataStore.getAppConfiguration().getPaytabsKey(),
                                "123456", getString(R.string.online_payment),
                                productNames, totalAmount, deliveryAddress);
                    } catch (Exception e) {
                        showErrorPaymentFailed(getString(R.string.paytab_configration_failed));
                    }

                } else {
                    showErrorToast(getString(R.string.please_select_a_payment_method));
                }
            }

            @Override
            public void OnNegativeClick() {

            }
        });
        messageDialog.setImageLogoResource(R.drawable.ico_place_order);
        messageDialog.show(getChildFragmentManager(), "MessageDialog");
    }

    /**
     * True only when a configuration is stored and both the Paytabs key and user are non-null and
     * non-empty.
     */
    private boolean isPaytabsDataFetched() {
        return LocalDataStore.getAppConfiguration() != null
                && LocalDataStore.getAppConfiguration().getPaytabsKey() != null
                && !TextUtils.isEmpty(LocalDataStore.getAppConfiguration().getPaytabsKey())
                && LocalDataStore.getAppConfiguration().getPaytabsUser() != null
                && !TextUtils.isEmpty(LocalDataStore.getAppConfiguration().getPaytabsUser());
    }

    /**
     * Requests the cart summary for the current user id. A successful response with data goes to
     * populateData, a failed one shows the server message, and a null response is ignored.
     */
    private void callGetSummary() {
        try {
            String productIDList = mUserData.getUserID();
            apiController.callGetCartSummary(productIDList, result -> {
                CartSummaryResponse cartSummaryResponse = (CartSummaryResponse) result;
                if (cartSummaryResponse != null) {
                    if (cartSummaryResponse.isSuccess()) {
                        if (cartSummaryResponse.getData() != null) {
                            populateData(cartSummaryResponse.getData());
                        }
                    } else {
                        showErrorToast(getServerMessage(result));
                    }
                }
            });
        } catch (Exception e) {
            // A synchronous failure would leave the progress dialog open, so it is hidden here.
            apiController.hideProgressDialog();
            e.printStackTrace();
        }
    }

    private void populateData(CartSummaryData data) {
        try {
            // Shows the place-order button once any summary arrives; a failure here is swallowed
            // so the list still fills.
            btnOrderPlace.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

        arrDeliveryCharges.clear();

        productNames = "";

        calculationArrayList = new ArrayList<>();

        // Items are sorted into three groups by delivery type. Each type 2 row holds one item and
        // a flag that is true only for the last item of its order detail. Example: an order detail
        // with items A and B gives rows (2, A, false) and (2, B, true).
        ArrayList<SummaryListItem> deliveryArrayList = new ArrayList<>();
        ArrayList<SummaryListItem> pickupArrayList = new ArrayList<>();
        ArrayList<SummaryListItem> shopDeliveryArrayList = new ArrayList<>();

        if (data != null) {
            getJsonBody(data);
            if (data.getDeliveryAddress() != null) {
                // Only a non-null address replaces the previous one.
                deliveryAddress = data.getDeliveryAddress();
            }
            if (data.getOrderDetail() != null && data.getOrderDetail().size() > 0) {


                for (OrderDetail orderDetail : data.getOrderDetail()) {
                    if (orderDetail.getDeliveryType() != null) {
                        if (orderDetail.getDeliveryType() == DeliveryType.DELIVERY.getIntValue()) {
                            for (int i = 0; i < orderDetail.getOrderSummaryDetail().size(); i++) {
                                OrderSummaryDetail summaryDetail = orderDetail.getOrderSummaryDetail().get(i);
                                if (i == orderDetail.getOrderSummaryDetail().size() - 1)
                                    deliveryArrayList.add(new SummaryListItem(2, summaryDetail, true));
                                else
                                    deliveryArrayList.add(new SummaryListItem(2, summaryDetail, false));
                                addProductName(summaryDetail);
                            }
                        }
                        // Each pickup order detail ends with its own type 3 row built from that
                        // order's pickup address. The other two groups instead get a single
                        // delivery address row for the whole group, added below.
                        if (orderDetail.getDeliveryType() == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                            for (int i = 0; i < orderDetail.getOrderSummaryDetail().size(); i++) {
                                OrderSummaryDetail summaryDetail = orderDetail.getOrderSummaryDetail().get(i);
                                if (i == orderDetail.getOrderSummaryDetail().size() - 1)
                                    pickupArrayList.add(new SummaryListItem(2, summaryDetail, true));
                                else
                                    pickupArrayList.add(new SummaryListItem(2, summaryDetail, false));
                                addProductName(summaryDetail);

                            }
                            pickupArrayList.add(new SummaryListItem(3, orderDetail.getDeliveryType().intValue(), orderDetail.getPickupAddress()));
                        }
                        if (orderDetail.getDeliveryType() == DeliveryType.SHOP_DELIVERY.getIntValue()) {
                            for (int i = 0; i < orderDetail.getOrderSummaryDetail().size(); i++) {
                                OrderSummaryDetail summaryDetail = orderDetail.getOrderSummaryDetail().get(i);
                                if (i == orderDetail.getOrderSummaryDetail().size() - 1)
                                    shopDeliveryArrayList.add(new SummaryListItem(2, summaryDetail, true));
                                else
                                    shopDeliveryArrayList.add(new SummaryListItem(2, summaryDetail, false));
                                addProductName(summaryDetail);

                            }
                        }
                    }
                }

                // Fees are derived from the raw order details, one fee per detail, before the rows
                // are grouped.
                updateCashOnDeliveryCharges(data.getOrderDetail());


                // Each non-empty group gets a leading type 1 row whose second value names the
                // group (1 delivery, 2 pickup, 3 shop delivery). Groups are appended in that fixed
                // order. Delivery and shop delivery also end with a type 3 row for the shared
                // delivery address.
                if (deliveryArrayList.size() > 0) {
                    deliveryArrayList.add(0, new SummaryListItem(1, 1));
                    deliveryArrayList.add(new SummaryListItem(3, 1, deliveryAddress));
                    calculationArrayList.addAll(deliveryArrayList);
                }

                if (pickupArrayList.size() > 0) {
                    pickupArrayList.add(0, new SummaryListItem(1, 2));
                    calculationArrayList.addAll(pickupArrayList);
                }

                if (shopDeliveryArrayList.size() > 0) {
                    shopDeliveryArrayList.add(0, new SummaryListItem(1, 3));
                    shopDeliveryArrayList.add(new SummaryListItem(3, 1, deliveryAddress));
                    calculationArrayList.addAll(shopDeliveryArrayList);
                }
            }
        }

        // The adapter is updated even when data was null or had no order details, which leaves an
        // empty list; totals are then recomputed from the new rows.
        mAdapter.updateAdapter(calculationArrayList);

        updateCalculation();

    }

    /**
     * For each order detail, adds the configured fee for its delivery type: getSymeriaCOD for
     * delivery, getCustomerPickupCOD for pickup and getShopDeliveryCOD for shop delivery. Example:
     * one delivery and one pickup detail with fees 5 and 3 give 8. A detail with a null type, or
     * any detail when no configuration is stored, adds nothing.
     */
    private void updateCashOnDeliveryCharges(List<OrderDetail> orderDetail) {
        // Recomputed on every summary load, so start from zero
        cashOnDeliveryCharges = 0.0;

        for (OrderDetail summaryDetail : orderDetail) {
            if (LocalDataStore.getAppConfiguration() != null && summaryDetail.getDeliveryType() != null) {
                if (summaryDetail.getDeliveryType() == DeliveryType.DELIVERY.getIntValue())
                    cashOnDeliveryCharges += LocalDataStore.getAppConfiguration().getSymeriaCOD();
                else if (summaryDetail.getDeliveryType() == DeliveryType.CUSTOMER_PICK_UP.getIntValue())
                    cashOnDeliveryCharges += LocalDataStore.getAppConfiguration().getCustomerPickupCOD();
                else if (summaryDetail.getDeliveryType() == DeliveryType.SHOP_DELIVERY.getIntValue())
                    cashOnDeliveryCharges += LocalDataStore.getAppConfiguration().getShopDeliveryCOD();
            } else {
                cashOnDeliveryCharges += 0;
            }
        }

        // Refreshes the button label with the new fee sum.
        btnCashOnDelivery.setText(getString(R.string.cash_on_delivery) + "\n" + "(" + AppUtils.getNumberTextWithAEDDefaultSize(cashOnDeliveryCharges, mActivity, 2) + ")");
    }

    private void addProductName(OrderSummaryDetail orderSummaryDetail) {
        // Appends with " , " once the string is longer than one character, and otherwise replaces
        // it. Example: "Tea" then "Milk" gives "Tea , Milk".
        if (productNames != null && productNames.length() > 1)
            productNames = productNames + " , " + getTextFromObject(orderSummaryDetail.getProductNameEn());
        else
            productNames = getTextFromObject(orderSummaryDetail.getProductNameEn());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Recomputes every amount from calculationArrayList, so it can run at any time, including
     * before the first load, when it yields zeros. Only type 2 rows count. An item adds display
     * price times quantity (display price 0 if null, quantity 1 if null), and only when its net
     * price is non-null. Each item's delivery charge goes to addDeliveryCharges with its store id,
     * and the delivery total comes from getDeliveryCharges after the loop.
     */
    private void updateCalculation() {
        subTotal = 0.0;
        vatAmount = 0.0;
        deliveryCharges = 0.0;
        totalAmount = 0.0;
        totalAmountWithoutPromo = 0.0;

        // Cleared before the loop so that charges from an earlier pass are not counted again.
        arrDeliveryCharges.clear();

        for (SummaryListItem item : calculationArrayList) {
            if (item.getID() == 2) {
                OrderSummaryDetail detail = item.getOrderSummaryDetail();
                if (detail != null) {
                    int qty = detail.getCartQty() != null ? detail.getCartQty() : 1;
                    if (detail.getNetPrice() != null) {
                        double displayPrice = detail.getProductDisplayPrice() != null ? detail.getProductDisplayPrice() : 0;
                        subTotal += (displayPrice * qty);
                    }
                    if (detail.getDeliveryCharges() != null) {
                        addDeliveryCharges(detail.getStoreId(), detail.getDeliveryCharges());
                    }
                }
            }
        }

        deliveryCharges = getDeliveryCharges();
        // VAT is the subtotal times the server rate; delivery, fees and the discount are not
        // included in it.
        vatAmount = subTotal * getServerVAT();

        // Example: subtotal 25, rate 0.05 (VAT 1.25), delivery 10, COD fee 5 and discount 3 give
        // 38.25 with cash on delivery and 33.25 by card. The totals without promo are 41.25 and
        // 36.25.
        if (paymentType == paymentTypeCOD) {
            llCashOnDelivery.setVisibility(View.VISIBLE);
            totalAmount = (subTotal + deliveryCharges + vatAmount + cashOnDeliveryCharges) - promoDiscount;
            totalAmountWithoutPromo = (subTotal + deliveryCharges + vatAmount + cashOnDeliveryCharges);
        } else {
            llCashOnDelivery.setVisibility(View.GONE);
            totalAmount = (subTotal + deliveryCharges + vatAmount) - promoDiscount;
            totalAmountWithoutPromo = (subTotal + deliveryCharges + vatAmount);
        }

        tvSubTotal.setText(AppUtils.getNumberTextWithAED(subTotal, mActivity));
        tvVatAmount.setText(AppUtils.getNumberTextWithAED(vatAmount, mActivity));
        tvDeliveryAmount.setText(AppUtils.getNumberTextWithAED(deliveryCharges, mActivity));
        tvDeliveryAmountCharges.setText(AppUtils.getNumberTextWithAED(cashOnDeliveryCharges, mActivity));
        tvDiscountAmount.setText(AppUtils.getNumberTextWithAED("- ", promoDiscount, mActivity));
        tvTotalAmount.setText(AppUtils.getNumberTextAEDL(totalAmount, mActivity));

        tvCartAmount.setText(AppUtils.getNumberTextWithAED(totalAmount, mActivity, 3));

        // The delivery and discount rows are hidden when their amounts are 0.
        llDelivery.setVisibility(deliveryCharges > 0 ? View.VISIBLE : View.GONE);
        llDiscount.setVisibility(promoDiscount > 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void OnCashOnDelivery() {
        tvPaymentMethod.setText(getString(R.string.cash_on_delivery));
        // paymentType is set before setPromoEnable and updateCalculation because both branch on
        // it.
        paymentType = paymentTypeCOD;
        llCashOnDelivery.setVisibility(View.VISIBLE);
        isPaymentSelected = true;
        setPromoEnable();
        updateCalculation();
    }

    @Override
    public void OnlineOrCreditCardClick() {
        tvPaymentMethod.setText(getString(R.string.online_or_credit_card));
        // Setting the type before the promo check and recompute matters here too;
        // updateCalculation then hides the cash-on-delivery fee row.
        paymentType = paymentTypeCredit;
        isPaymentSelected = true;
        setPromoEnable();
        updateCalculation();
    }

    @Override
    public void OnNotesClickListener(OrderSummaryDetail orderSummaryDetail) {
        // Opens the notes editor prefilled with the item's notes. Saving sends them for this cart
        // entry, which then reloads the summary.
        UpdateNotesDialog dialog = new UpdateNotesDialog(mActivity, orderSummaryDetail.getItemNotes());
        dialog.setListener(new UpdateNotesDialog.OnButtonClickListener() {
            @Override
            public void OnPositiveClick(String notes) {
                callUpdateNotes(orderSummaryDetail.getCartWhiFavID(), notes);
            }

            @Override
            public void OnNegativeClick() {

            }
        });
        dialog.show(getChildFragmentManager(), "UpdateNotesDialog");
    }

    @Override
    public void OnEditAddress() {
        ((NavigationDrawerActivity) mActivity).showMyAddressFragment(EditAddressFrom.ADD_TO_CART.getIntValue());
    }

    /**
     * Sends the new notes for one cart entry. On success the whole summary is fetched again, so
     * rows and totals reflect the server state.
     */
    private void callUpdateNotes(String cartWhiFavID, String notes) {
        UpdateCartItemNotes model = new UpdateCartItemNotes();
        model.setCartWhiFavID(cartWhiFavID);
        model.setItemNotes(notes);
        try {
            apiController.callUpdateCartItemNotes(model, result -> {
                if (result != null) {
                    if (result.isSuccess()) {
                        callGetSummary();
                    } else {
                        showErrorToast(getServerMessage(result));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            apiController.hideProgressDialog();
        }
    }

    @Override
    public void OnTrackOrderClick() {
        // Clears the back stack first, then shows the orders screen.
        clearBackStack();
        ((NavigationDrawerActivity) mActivity).openMyOrdersFragment();
    }

    @Override
    public void OnContinueShoppingClick() {
        // Clears the back stack first, then returns to the dashboard.
        clearBackStack();
        ((NavigationDrawerActivity) mActivity).showDashBoardFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful return for PAYTABS_PAYMENT_REQUEST whose response code extra
        // is present and non-empty; anything else is ignored. One of two accepted codes places the
        // order with details copied from the result. Any other code shows the returned result
        // text, or a generic failure message when there is none.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == PAYTABS_PAYMENT_REQUEST && data.hasExtra("pt_response_code")
                && !data.getStringExtra("pt_response_code").isEmpty()) {

            if ((data.hasExtra("pt_response_code")) && (data.getStringExtra("pt_response_code").equalsIgnoreCase("111")
                    || data.getStringExtra("pt_response_code").equalsIgnoreCase("100"))) {
                PlaceOrder placeOrder = new PlaceOrder();
                placeOrder.setUserId(mUserData.getUserID());
                placeOrder.setPaymentTypeId(paymentType);
                // Each optional extra is copied only if present. The amount falls back to the
                // computed total as text, so 38.25 becomes "38.25". A failure while copying still
                // places the order with whatever fields were set.
                try {
                    if (data.hasExtra("pt_transaction_id"))
                        placeOrder.setTransactionId(data.getStringExtra("pt_transaction_id"));
                    if (data.hasExtra("pt_response_code"))
                        placeOrder.setResponseCode(data.getStringExtra("pt_response_code"));
                    if (data.hasExtra("pt_result"))
                        placeOrder.setLastdigits(data.getStringExtra("pt_result"));
                    if (data.hasExtra("pt_result"))
                        placeOrder.setResponseMessage(data.getStringExtra("pt_result"));
                    if (data.hasExtra("pt_customer_email"))
                        placeOrder.setCustomerName(data.getStringExtra("pt_customer_email"));
                    if (data.hasExtra("pt_currency_code"))
                        placeOrder.setTransactionCurrency(data.getStringExtra("pt_currency_code"));
                    if (data.hasExtra("pt_token"))
                        placeOrder.setToken(data.getStringExtra("pt_token"));
                    if (data.hasExtra("pt_customer_password"))
                        placeOrder.setCustomerPassword(data.getStringExtra("pt_customer_password"));
                    if (data.hasExtra("pt_amount"))
                        placeOrder.setTransactionAmount(data.getStringExtra("pt_amount"));
                    else
                        placeOrder.setTransactionAmount(String.valueOf(totalAmount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callPlaceOrder(placeOrder);
            } else {
                if (data.hasExtra("pt_result"))
                    showErrorPaymentFailed(data.getStringExtra("pt_result"));
                else
                    showErrorPaymentFailed(getString(R.string.credit_card_payment_failed));
            }
        }
    }

    /**
     * Resets both payment buttons to the inactive look first, so only one ever appears active. It
     * then highlights the chosen button and calls its selection callback, which updates
     * paymentType and the totals. Any other value leaves both buttons inactive and changes nothing
     * else.
     */
    private void updateDeliveryType(int showType) {
        btnCashOnDelivery.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.border_line));
        btnCreditCard.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.border_line));
        btnCashOnDelivery.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLightGrey));
        btnCreditCard.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLightGrey));
        btnCashOnDelivery.setCompoundDrawableTintList(ContextCompat.getColorStateList(mActivity, R.color.colorLightGrey));
        btnCreditCard.setCompoundDrawableTintList(ContextCompat.getColorStateList(mActivity, R.color.colorLightGrey));


        switch (showType) {
            case paymentTypeCredit:
                btnCreditCard.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.border_line_active));
                btnCreditCard.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                btnCreditCard.setCompoundDrawableTintList(ContextCompat.getColorStateList(mActivity, R.color.white));
                OnlineOrCreditCardClick();
                break;

            case paymentTypeCOD:
                btnCashOnDelivery.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.border_line_active));
                btnCashOnDelivery.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                btnCashOnDelivery.setCompoundDrawableTintList(ContextCompat.getColorStateList(mActivity, R.color.white));
                OnCashOnDelivery();
                break;
        }
    }

    /**
     * Adds the applied promo id, or 0 when no promo result exists, and then sends the order. On
     * success it opens the order-placed dialog with the track number from the response; that
     * dialog's buttons lead to OnTrackOrderClick or OnContinueShoppingClick.
     */
    private void callPlaceOrder(PlaceOrder placeOrder) {
        if (applyPromoData != null) {
            placeOrder.setPromoId(applyPromoData.getPromoId());
        } else {
            placeOrder.setPromoId(0);
        }

        getJsonBody(placeOrder);

        try {
            apiController.callPlaceOrder(placeOrder, result -> {
                if (result != null) {
                    if (result.isSuccess()) {
                        PlaceOrderResponse placeOrderResponse = (PlaceOrderResponse) result;
                        OrderPlacedDialogue orderPlacedDialogue = OrderPlacedDialogue.newInstance(this);
                        orderPlacedDialogue.setTrackNumber(placeOrderResponse.getData());
                        orderPlacedDialogue.show(getChildFragmentManager(), "OrderPlace");
                    } else {
                        showErrorToast(getServerMessage(result));
                    }
                } else {
                    showErrorToast(getString(R.string.error_something_went_wrong));
                }
            });
        } catch (Exception e) {
            apiController.hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Fetches and stores the app configuration, then either resumes the payment confirmation (when
     * showPayConfirmation is true) or loads the summary and the notice. A null result does
     * nothing, so in that case the summary is not loaded.
     */
    private void callGetAppConfiguration(Boolean showPayConfirmation) {
        try {
            apiController.callGetAppConfigration(result -> {
                if (result != null) {
                    AppConfigurationResponse response = (AppConfigurationResponse) result;
                    LocalDataStore.saveAppConfiguration(response.getData());

                    if (showPayConfirmation) {
                        if (isPaytabsDataFetched()) {
                            showConfirmationDialog();
                        } else {
                            showErrorPaymentFailed(getString(R.string.paytab_configration_failed));
                        }

                    } else {
                        callGetSummary();
                        setEmergencyMsg();
                    }
                }
            },false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the notice card, with the text for the current language, when the configuration's
     * notify flag is set. A missing configuration throws inside the try and hides the card.
     */
    private void setEmergencyMsg() {
        try {
            if (LocalDataStore.getAppConfiguration().getNotify()) {
                String notMessage = AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, LocalDataStore.getAppConfiguration().getNotificationTextEn(),
                        LocalDataStore.getAppConfiguration().getNotificationTextAr());
                tvEmergencyMsg.setText(notMessage);
                cvEmergencyMsg.setVisibility(View.VISIBLE);
            } else {
                cvEmergencyMsg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            cvEmergencyMsg.setVisibility(View.GONE);
        }

    }

    /**
     * Creates the ApiController on demand, sends the code with the pre-promo total and stores the
     * response data. A found voucher sets the discount and switches the button to remove;
     * otherwise the discount is 0 and the message turns red. Totals are recomputed only when data
     * is present.
     */
    private void callGetPromoValidity() {
        if (mUserData != null) {

            if (apiController == null)
                apiController = new ApiController(mActivity);

            mUserData.getUserID();

            try {

                apiController.callApplyPromo(getPromoCodeObject(), result -> {
                    if (result != null) {
                        ApplyPromoResponse applyPromoResponse = (ApplyPromoResponse) result;
                        // The stored result is replaced even when the code is rejected, so a
                        // failed request also drops the earlier voucher flag.
                        applyPromoData = applyPromoResponse.getData();
                        if (applyPromoData != null) {
                            String promoMsg = AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, applyPromoData.getPromoMessageEn(), applyPromoData.getPromoMessageAr());
                            tvPromoStatus.setText(promoMsg);

                            if (applyPromoData.getVoucherFound()) {
                                showSuccessToast(promoMsg);
                                tvPromoStatus.setVisibility(View.VISIBLE);
                                tvPromoStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.default_green_color));
                                promoDiscount = applyPromoData.getVoucherPrice();
                                setPromoView(true);
                            } else {
                                showErrorToast(promoMsg);
                                tvPromoStatus.setVisibility(View.VISIBLE);
                                tvPromoStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                                promoDiscount = 0.0;
                            }
                            updateCalculation();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * true locks the field and turns the button into remove. false restores apply, empties the
     * field, hides the status line, and drops the promo result and discount. Both cases end with a
     * recompute so the total matches.
     */
    private void setPromoView(Boolean isRemove) {
        if (isRemove) {
            btnApplyPromo.setText(getString(R.string.remove));
            etPromoCode.setEnabled(false);
            etPromoCode.setAlpha(0.6f);
        } else {
            btnApplyPromo.setText(getString(R.string.apply));
            etPromoCode.setEnabled(true);
            etPromoCode.setAlpha(1.0f);
            etPromoCode.setText("");
            tvPromoStatus.setVisibility(View.INVISIBLE);
            applyPromoData = new ApplyPromoData();
            promoDiscount = 0;
        }

        updateCalculation();
    }

    /**
     * Runs only once a payment is chosen and the adapter exists. With cash on delivery and more
     * than one shop, any promo is removed and apply is disabled. In every other case apply is
     * re-enabled, and the status line stays visible only while a voucher is applied.
     */
    private void setPromoEnable() {
        if (mAdapter != null && isPaymentSelected) {
            if (paymentType == paymentTypeCOD) {
                if (mAdapter.getNoOfShops() > 1) {
                    // setPromoView runs first because it hides the status line, which is then
                    // shown again with the multi-shop message.
                    setPromoView(false);
                    tvPromoStatus.setText(getString(R.string.promo_for_multi_shop_not_allowed));
                    tvPromoStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                    tvPromoStatus.setVisibility(View.VISIBLE);
                    btnApplyPromo.setEnabled(false);
                    btnApplyPromo.setAlpha(0.6f);

                } else {
                    btnApplyPromo.setAlpha(1.0f);
                    btnApplyPromo.setEnabled(true);
                    tvPromoStatus.setVisibility(View.INVISIBLE);
                    if (applyPromoData != null && applyPromoData.getVoucherFound())
                        tvPromoStatus.setVisibility(View.VISIBLE);
                }

            } else {
                btnApplyPromo.setAlpha(1.0f);
                btnApplyPromo.setEnabled(true);
                tvPromoStatus.setVisibility(View.INVISIBLE);
                if (applyPromoData != null && applyPromoData.getVoucherFound())
                    tvPromoStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses totalAmountWithoutPromo so that an already applied discount does not lower the amount
     * the voucher is tested against.
     */
    private ObjApplyPromo getPromoCodeObject() {
        ObjApplyPromo objApplyPromo = new ObjApplyPromo();
        objApplyPromo.setUserId(mUserData.getUserID());      //passing the userID and total amount, coupon code
        objApplyPromo.setTotalPrice(totalAmountWithoutPromo);
        objApplyPromo.setVoucherName(etPromoCode.getText().toString());
        return objApplyPromo;
    }

    @Override
    public void OnCartProductClickListener(String productId) {
        // Opens the product page for the tapped row's product id.
        openProductDetailById(productId);
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected int setToolbarTitle() {
        return R.string.summery;
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

}
