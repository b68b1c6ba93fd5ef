/*
 * Shows the buyer's shopping cart: after a VAT fetch it loads the cart, regroups the server's
 * order details into delivery, pick-up and shop-delivery sections for ShoppingCartAdapter, and
 * recomputes the subtotal, VAT, delivery and total labels. Adapter callbacks drive quantity
 * updates, multi-item deletion and address navigation, and each change that reaches the server is
 * followed by a fresh cart fetch. During regrouping, shop-delivery items whose store cannot
 * deliver to the default address's city are collected and clear isValidListing. While that flag is
 * false, the checkout button shows an error dialog instead of calling checkout. Checkout is also
 * held back while the adapter reports that no address exists.
 */
package ae.symeria.fragments.shop;

import ae.symeria.R;
import ae.symeria.adapters.ShoppingCartAdapter;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.dialogues.AddToCartDialogue;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.dialogues.ShopDeliveryErrorDialog;
import ae.symeria.fragments.address.EditAddressFrom;
import ae.symeria.fragments.orders.DeliveryType;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.entities.buyer.cartsummary.CartSummaryData;
import ae.cyneNix.entities.buyer.cartsummary.OrderDetail;
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail;
import ae.cyneNix.entities.buyer.cartsummary.SummaryListItem;
import ae.cyneNix.entities.cart.AddToCart;
import ae.cyneNix.entities.cart.CartListingResponse;
import ae.cyneNix.entities.cart.CheckOutResponse;
import ae.cyneNix.entities.cart.RemoveCart;
import ae.cyneNix.entities.cart.RemoveCartModel;
import ae.cyneNix.entities.vat.VATResponse;
import ae.cyneNix.utils.fonts.btn.BTNMedium;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

public class CartListingFragment extends ToolbarFragment implements AddToCartDialogue.OnDialogFragmentAddToCartClickListener, ShoppingCartAdapter.OnShoppingCartListener {

    private ShoppingCartAdapter mAdapter;

    private LinearLayout llMain, llEmpty, llDelivery;
    private BTNMedium btnCheckOut;

    private TextView tvSubTotal, tvVatAmount, tvTotalAmount, tvCartAmount, btnContinueShopping, tvDeliveryAmountCharges;
    /**
     * Cart ids ticked for deletion. updateDeleteArrayList keeps each id at most once, and the list
     * is cleared after a delete response, a cancelled confirmation or a successful checkout.
     */
    private ArrayList<RemoveCart> arrDeleteCart = new ArrayList<>();

    /**
     * Empty list handed to the adapter at setup; populateData passes new lists to the adapter
     * instead of filling this one.
     */
    private ArrayList<SummaryListItem> arrayList = new ArrayList<>();
    /**
     * Mirrors the adapter's delete mode, toggled from the toolbar end button while nothing is
     * selected.
     */
    private boolean isDeleteEnable = false;

    /**
     * Reset to true before each cart fetch and set false by getAddressValidate; read when the
     * checkout button is pressed.
     */
    private boolean isValidListing=true;
    /**
     * Starts true, so checkout is allowed until the adapter reports through OnNoAdressAdded that
     * no address exists.
     */
    private boolean isAddressAdded=true;

    /**
     * The arguments are not used; each call returns a new fragment with no bundle.
     */
    public static CartListingFragment getInstance(Bundle args, String title, int popBackStack) {
        return new CartListingFragment();
    }

    @Override
    protected void initializeControls(View container) {
        super.initializeControls(container);
        setBackButton();
        setBtnToolbarEndDrawable(R.drawable.ico_delete_cart);
        llMain = (LinearLayout) container.findViewById(R.id.svMainView);
        llEmpty = (LinearLayout) container.findViewById(R.id.llEmpty);
        llDelivery = (LinearLayout) container.findViewById(R.id.llDelivery);
        RecyclerView recyclerView = (RecyclerView) container.findViewById(R.id.recyclerView);
        btnCheckOut = (BTNMedium) container.findViewById(R.id.btnCheckOut);
        tvSubTotal = (TextView) container.findViewById(R.id.tvSubTotal);
        tvVatAmount = (TextView) container.findViewById(R.id.tvVatAmount);
        tvTotalAmount = (TextView) container.findViewById(R.id.tvTotalAmount);
        tvCartAmount = (TextView) container.findViewById(R.id.tvCartAmount);
        btnContinueShopping = (TextView) container.findViewById(R.id.btnContinueShopping);
        tvDeliveryAmountCharges = (TextView) container.findViewById(R.id.tvDeliveryAmountCharges);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ShoppingCartAdapter(getActivity(), arrayList);
        mAdapter.setListener(this);
        recyclerView.setAdapter(mAdapter);
        // Runs on the empty list, so the amount labels read zero and the delivery row is hidden
        // before any data arrives.
        updateTotalCount(arrayList);
        arrDeleteCart.clear();
        container.findViewById(R.id.tvVatInfo).setOnClickListener(view -> showTooltip(view));
        // The main view stays hidden until populateData places at least one item in a group.
        llMain.setVisibility(View.GONE);
        // Clears the blocked stores gathered by getAddressValidate; this is the only place that
        // list is emptied.
        arrShopDelivery.clear();
        // The cart is fetched only from the VAT callback, so any rate received is stored before
        // any total is computed from the listing.
        callGetVAT();
    }

    @Override
    protected void attachListeners() {
        btnCheckOut.setOnClickListener(this);
        btnContinueShopping.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Checkout runs only while no shop-delivery store is blocked; otherwise the blocked stores
        // are listed in a dialog.
        if (view==btnCheckOut){
            if (isValidListing){
                callCheckOut();
            }else{
                showShopErrorDialog();
            }
        }else if (view==btnContinueShopping){
            // Clears the back stack, then asks the hosting activity, which must be a
            // NavigationDrawerActivity for the cast to succeed, to show the dashboard.
            clearBackStack();
            ((NavigationDrawerActivity) mActivity).showDashBoardFragment();
        }
    }


    /**
     * Passes the field list of OrderSummaryDetail entries, one per blocked store, to the dialog.
     */
    private void showShopErrorDialog(){
        ShopDeliveryErrorDialog dialog = new ShopDeliveryErrorDialog(mActivity);
        dialog.setArrayList(arrShopDelivery);
        dialog.show(getChildFragmentManager(),"ShopDeliveryErrorDialog");
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
       // The toolbar end button carries the delete icon set in initializeControls.
       deleteCartCartItems();
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.shopping_cart;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    private void callGetCartList() {
        // Set to true first so only items in this response can block checkout; getAddressValidate
        // may set it false again during populateData.
        isValidListing=true;
        // With no user data the empty view is shown; a user with a null id gets no request and no
        // change of view.
        if (mUserData != null) {
            if (mUserData.getUserID() != null) {
                try {
                    apiController.callGetCartListing(mUserData.getUserID(), result -> {
                        CartListingResponse response = (CartListingResponse) result;
                        // A null response and a response without data both fall back to the empty
                        // view.
                        if (response != null) {
                            if (response.getData()!=null){
                                populateData(response.getData());
                            }else{
                                showEmptyView();
                            }
                        } else {
                            showEmptyView();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            showEmptyView();
        }
    }


    private void populateDataX(CartSummaryData data) {
        ArrayList<SummaryListItem> arrayList1 = new ArrayList<>();
        if (data != null) {
            if (data.getOrderDetail() != null && data.getOrderDetail().size() > 0) {
                for (OrderDetail orderDetail : data.getOrderDetail()) {
                    if (orderDetail.getOrderSummaryDetail() != null && orderDetail.getOrderSummaryDetail().size() > 0) {
                        int deliveryType = orderDetail.getDeliveryType();
                        ArrayList<SummaryListItem> arrayList2 = new ArrayList<>();
                        for (int i = 0; i < orderDetail.getOrderSummaryDetail().size(); i++) {
                            OrderSummaryDetail productsDetail = orderDetail.getOrderSummaryDetail().get(i);
                            if (i == orderDetail.getOrderSummaryDetail().size() - 1) {
                                arrayList2.add(new SummaryListItem(2, productsDetail, true));
                            } else {
                                arrayList2.add(new SummaryListItem(2, productsDetail, false));
                            }
                        }
                        arrayList2.add(0, new SummaryListItem(1, deliveryType));
                        arrayList1.addAll(arrayList2);
                        llEmpty.setVisibility(View.GONE);
                        llMain.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                showEmptyView();
            }
        } else {
            showEmptyView();
        }
        updateTotalCount(arrayList1);
        mAdapter.setArrayList(arrayList1);
    }

    private void populateData(CartSummaryData data){
        // The inherited delivery-charge list is emptied here; updateTotalCount also clears and
        // rebuilds it.
        arrDeliveryCharges.clear();
        ArrayList<SummaryListItem> arrayList = new ArrayList<>();
        ArrayList<SummaryListItem> arrDelivery = new ArrayList<>();
        ArrayList<SummaryListItem> arrCustomerPickUp = new ArrayList<>();
        // This local list of rows shadows the field of the same name; getAddressValidate writes to
        // the field, not to this list.
        ArrayList<SummaryListItem> arrShopDelivery = new ArrayList<>();
        if (data != null) {
            if (data.getOrderDetail() != null && data.getOrderDetail().size() > 0) {
                // Each order detail's items go to one of three groups chosen by the detail's
                // delivery type; details with a null type or any other type are dropped.
                for (OrderDetail orderDetail : data.getOrderDetail()) {
                    if (orderDetail.getDeliveryType() != null) {
                        if (orderDetail.getDeliveryType()== DeliveryType.DELIVERY.getIntValue()) {
                            for (int i = 0; i < orderDetail.getOrderSummaryDetail().size(); i++) {
                                OrderSummaryDetail productsDetail = orderDetail.getOrderSummaryDetail().get(i);
                                // The last item of each order detail is flagged true, so a group
                                // built from two details holds two flagged rows.
                                if (i == orderDetail.getOrderSummaryDetail().size() - 1) {
                                    arrDelivery.add(new SummaryListItem(2, productsDetail, true));
                                } else {
                                    arrDelivery.add(new SummaryListItem(2, productsDetail, false));
                                }
                                // Every item is checked here, but getAddressValidate acts only on
                                // items whose own delivery type is shop delivery.
                                getAddressValidate(productsDetail);
                            }
                        }if (orderDetail.getDeliveryType()== DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                            for (int i = 0; i < orderDetail.getOrderSummaryDetail().size(); i++) {
                                OrderSummaryDetail productsDetail = orderDetail.getOrderSummaryDetail().get(i);
                                if (i == orderDetail.getOrderSummaryDetail().size() - 1) {
                                    arrCustomerPickUp.add(new SummaryListItem(2, productsDetail, true));
                                } else {
                                    arrCustomerPickUp.add(new SummaryListItem(2, productsDetail, false));
                                }
                                getAddressValidate(productsDetail);
                            }
                        }if (orderDetail.getDeliveryType()== DeliveryType.SHOP_DELIVERY.getIntValue()) {
                            for (int i = 0; i < orderDetail.getOrderSummaryDetail().size(); i++) {
                                OrderSummaryDetail productsDetail = orderDetail.getOrderSummaryDetail().get(i);
                                if (i == orderDetail.getOrderSummaryDetail().size() - 1) {
                                    arrShopDelivery.add(new SummaryListItem(2, productsDetail, true));
                                } else {
                                    arrShopDelivery.add(new SummaryListItem(2, productsDetail, false));
                                }
                                getAddressValidate(productsDetail);
                            }
                        }
                    }
                }
                // Each non-empty group gets a header row at index 0 carrying 1, 2 or 3, and groups
                // are appended in that order. Example: a delivery detail with items A and B plus a
                // shop-delivery detail with item C yields header 1, A, B flagged last, header 3, C
                // flagged last.
                if (arrDelivery.size()>0){
                    arrDelivery.add(0, new SummaryListItem(1, 1));
                    arrayList.addAll(arrDelivery);
                }if (arrCustomerPickUp.size()>0){
                    arrCustomerPickUp.add(0, new SummaryListItem(1, 2));
                    arrayList.addAll(arrCustomerPickUp);
                }if (arrShopDelivery.size()>0){
                    arrShopDelivery.add(0, new SummaryListItem(1, 3));
                    arrayList.addAll(arrShopDelivery);
                }
            } else {
                showEmptyView();
            }
        } else {
            showEmptyView();
        }
        // The empty view is used when no item landed in any group, even if the response held order
        // details.
        if (arrayList.size()>0) {
            updateTotalCount(arrayList);
            mAdapter.setArrayList(arrayList);
            llEmpty.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
        }else{
            showEmptyView();
        }
    }

    /**
     * Blocked stores shown by the error dialog, holding one entry per store id, compared
     * case-insensitively.
     */
    private ArrayList<OrderSummaryDetail> arrShopDelivery=new ArrayList<>();

    // Records each shop-delivery store that cannot deliver to the default address's city and blocks checkout
    private void getAddressValidate(OrderSummaryDetail productsDetail){
        // Only an explicit false for city availability blocks; a null flag, or an address that is
        // not the default, lets the item pass.
        if (productsDetail.getDeliveryType()!=null && productsDetail.getDeliveryType()==DeliveryType.SHOP_DELIVERY.getIntValue()){
            if (productsDetail.getDefaultAddress()!=null && productsDetail.getDefaultAddress()){
                if (productsDetail.getDeliveryCityAvailable()!=null && !productsDetail.getDeliveryCityAvailable()){
                    boolean isAvailable=false;
                    // Scans every entry so a store already recorded is not added twice; checkout
                    // is still blocked for the repeated item.
                    for (OrderSummaryDetail shopDeliveryModel:arrShopDelivery) {
                        if (productsDetail.getStoreId().equalsIgnoreCase(shopDeliveryModel.getStoreId())){
                            isAvailable=true;
                        }
                    }
                    if (!isAvailable){
                        arrShopDelivery.add(productsDetail);
                    }


                    isValidListing=false;
                }
            }
        }
    }

    /**
     * Also hides the toolbar end button, which is the delete toggle.
     */
    private void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
        llMain.setVisibility(View.GONE);
        hideToolbarBtnEnd();
    }

    @Override
    public void OnCartQuantityUpdate(OrderSummaryDetail orderSummaryDetail) {
        // The adapter's changed quantity is sent to the server, and the whole cart is reloaded
        // afterwards.
        callAddToCart(orderSummaryDetail);
    }

    @Override
    public void OnCartItemDelete(String cartID, boolean add) {
        updateDeleteArrayList(cartID, add);
    }

    @Override
    public void OnCartClickListener(OrderSummaryDetail orderSummaryDetail) {
        openAddToCart(orderSummaryDetail);
    }

    @Override
    public void OnCartProductClickListener(String productID) {
        openProductDetailById(productID);
    }

    @Override
    public void OnEditAddressClickListner(Boolean isAddressAvailable) {
        // With no address the add-address screen opens; otherwise the address list opens with the
        // cart-listing origin.
        if (!isAddressAvailable) {
            ((BuyerDashBoardActivity) mActivity).showAddNewAddressFragment(null, true);
        } else {
            ((BuyerDashBoardActivity) mActivity).showMyAddressFragment(EditAddressFrom.CART_LISTING.getIntValue());
        }
    }

    @Override
    public void OnNoAdressAdded(Boolean isAddressAvailable) {
        // The adapter reports whether an address exists; callCheckOut reads this before sending
        // any request.
        isAddressAdded=isAddressAvailable;
    }

    /**
     * Sums price times quantity over rows that have a detail: the display price is used, else the
     * net price, else 0, and a null quantity counts as 1. Example: display price 10 with quantity
     * 3 plus net price 5 with no quantity gives a subtotal of 35; a VAT factor of 0.05 adds 1.75,
     * so the total is 36.75 plus delivery charges.
     */
    private void updateTotalCount(ArrayList<SummaryListItem> arrayList) {
        // Charges are collected afresh on every call, so repeated recalculation does not add old
        // charges to new ones.
        arrDeliveryCharges.clear();
        double subTotal = 0;
        if (arrayList != null && arrayList.size() > 0) {
            for (SummaryListItem cartSummaryJsonObj : arrayList) {
                if (cartSummaryJsonObj.getOrderSummaryDetail() != null) {
                    double productPrice = 0;
                    if (cartSummaryJsonObj.getOrderSummaryDetail().getProductDisplayPrice() != null)
                        productPrice = cartSummaryJsonObj.getOrderSummaryDetail().getProductDisplayPrice();
                    else if (cartSummaryJsonObj.getOrderSummaryDetail().getNetPrice() != null)
                        productPrice = cartSummaryJsonObj.getOrderSummaryDetail().getNetPrice();
                    subTotal += (productPrice * (cartSummaryJsonObj.getOrderSummaryDetail().getCartQty()!=null?cartSummaryJsonObj.getOrderSummaryDetail().getCartQty():1));
                    if (cartSummaryJsonObj.getOrderSummaryDetail().getDeliveryCharges()!=null){
                        // Each row's charge is handed with its store id to addDeliveryCharges, and
                        // getDeliveryCharges later returns the amount added to the total.
                        addDeliveryCharges(cartSummaryJsonObj.getOrderSummaryDetail().getStoreId(), cartSummaryJsonObj.getOrderSummaryDetail().getDeliveryCharges());
                    }
                }
            }
        }
        double deliveryCharges = getDeliveryCharges();
        // VAT applies to the subtotal only, not to delivery charges; getServerVAT supplies the
        // multiplier.
        double vatAmount = subTotal * getServerVAT();
        double totalAmount = subTotal + deliveryCharges + vatAmount;

        tvSubTotal.setText(AppUtils.getNumberTextWithAED(subTotal, mActivity));
        tvVatAmount.setText(AppUtils.getNumberTextWithAED(vatAmount, mActivity));
        tvDeliveryAmountCharges.setText(AppUtils.getNumberTextWithAED(deliveryCharges, mActivity));
        tvTotalAmount.setText(AppUtils.getNumberTextAEDL(totalAmount, mActivity));
        tvCartAmount.setText(AppUtils.getNumberTextWithAED(totalAmount, mActivity, 3));

        // The delivery row shows only when the charge is positive.
        llDelivery.setVisibility(deliveryCharges>0?View.VISIBLE:View.GONE);
    }


    /**
     * Sends the item's full state with its new quantity and cart type 1; the cart is refetched
     * whatever the response holds.
     */
    private void callAddToCart(OrderSummaryDetail orderSummaryDetail) {
        AddToCart addToCart = new AddToCart();
        addToCart.setCartQty(orderSummaryDetail.getCartQty());
        addToCart.setProductId(orderSummaryDetail.getProductId());
        addToCart.setUserId(mUserData.getUserID());
        addToCart.setCartType(1);
        addToCart.setDeliveryType(orderSummaryDetail.getDeliveryType());
        addToCart.setCartWhiFavID(orderSummaryDetail.getCartWhiFavID());
        addToCart.setItemNotes(orderSummaryDetail.getItemNotes());
        addToCart.setStoreId(orderSummaryDetail.getStoreId());
        addToCart.setProductDisplayPrice(AppUtils.getNumberValue(orderSummaryDetail.getProductDisplayPrice()));
        new Gson().toJson(addToCart);
        try {
            apiController.callAddToCart(addToCart, result -> callGetCartList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles one id: an existing entry with that id, matched case-insensitively, is removed
     * first, and the id is added back only when add is true. Example: selecting X twice leaves one
     * X, and deselecting X removes it. Both branches end the same way; the first one only adds the
     * search.
     */
    private void updateDeleteArrayList(String id, boolean add) {
        if (arrDeleteCart != null && arrDeleteCart.size() > 0) {
            for (int i = 0; i < arrDeleteCart.size(); i++) {
                if (arrDeleteCart.get(i).getCartWhiFavID().equalsIgnoreCase(id)) {
                    arrDeleteCart.remove(i);
                    break;
                }
            }
            if (add)
                arrDeleteCart.add(new RemoveCart(id));
        } else {
            if (add)
                arrDeleteCart.add(new RemoveCart(id));
        }
    }


    private void deleteCartCartItems() {
        // With items selected, the toolbar button asks to delete them; with none, it toggles the
        // adapter's delete mode on or off.
        if (arrDeleteCart != null && arrDeleteCart.size() > 0) {
            showConfirmationDialog();
        } else {
            if (isDeleteEnable) {
                isDeleteEnable = false;
                mAdapter.setDeleteEnable(false);
            } else {
                isDeleteEnable = true;
                mAdapter.setDeleteEnable(true);
            }
        }
    }


    private void showConfirmationDialog() {
        MessageDialog messageDialog = new MessageDialog(mActivity, getString(R.string.do_you_want_to_delete));
        messageDialog.setListener(new MessageDialog.OnMessageClickListener() {
            @Override
            public void OnPositiveClick() {
                callDeleteCartItems();
            }

            @Override
            public void OnNegativeClick() {
                // Cancelling drops the whole selection and turns delete mode off.
                arrDeleteCart.clear();
                isDeleteEnable = false;
                mAdapter.setDeleteEnable(false);
            }
        });
        messageDialog.setImageLogoResource(R.drawable.ico_delete_cart_item);
        messageDialog.setButtonTitle(getString(R.string.yes_remove_item));
        messageDialog.show(getChildFragmentManager(), "MessageDialog");
    }

    private void callDeleteCartItems() {
        RemoveCartModel removeCartModel = new RemoveCartModel();
        removeCartModel.setRemoveCart(arrDeleteCart);
        try {
            // After the server replies, the cart is reloaded and both the selection and delete
            // mode are reset.
            apiController.callDeleteCartItem(removeCartModel, result -> {
                callGetCartList();
                arrDeleteCart.clear();
                isDeleteEnable = false;
                mAdapter.setDeleteEnable(false);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callCheckOut() {
        // Without an address, the add-address prompt is shown and no request is sent.
        if (!isAddressAdded) {
            showAddAddressDialog();
            return;
        }
        // A null user id leaves the button with no effect.
        if (getUserID() != null) {
            try {
                apiController.callCartCheckOut(getUserID(), result -> {
                    CheckOutResponse response = (CheckOutResponse) result;
                    if (response != null) {
                        // On success the server's address flag chooses between the order summary
                        // and the address list.
                        if (response.isSuccess()) {
                            arrDeleteCart.clear();
                            if (response.isAddressAvailable() != null && response.isAddressAvailable()) {
                                ((NavigationDrawerActivity) mActivity).orderMySummeryFragment();
                            } else {
                                ((NavigationDrawerActivity) mActivity).showMyAddressFragment(EditAddressFrom.CART_LISTING.getIntValue());
                            }
                        } else {
                            showErrorToast(getServerMessage(result));
                        }
                    } else {
                        showErrorToast(getString(R.string.error_something_went_wrong));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showAddAddressDialog() {
        MessageDialog messageDialog = new MessageDialog(mActivity, getString(R.string.empty_address));
        messageDialog.setListener(new MessageDialog.OnMessageClickListener() {
            @Override
            public void OnPositiveClick() {
                // isAddressAdded is always false while this dialog is shown, so this opens the
                // add-address screen.
                OnEditAddressClickListner(isAddressAdded);
            }

            @Override
            public void OnNegativeClick() {

            }
        });
        messageDialog.setButtonTitle(mActivity.getString(R.string.add_address));
        messageDialog.setImageLogoResource(R.drawable.ic_no_address);
        messageDialog.show(getFragmentManager(), "MessageDialog");
    }

    /**
     * Stores the server's VAT value, then loads the cart; a null result shows an error toast, and
     * the cart is not loaded.
     */
    private void callGetVAT() {
        try {
            apiController.callGetVAT(result -> {
                if (result != null) {
                    VATResponse response = (VATResponse) result;
                    if (response.getData() != null)
                        LocalDataStore.setVAT(response.getData().getValue());
                    callGetCartList();
                } else {
                    showErrorToast(getServerMessage(result));
                }
            });
        } catch (Exception e) {
            // If the request throws, the progress dialog is hidden here and the cart is not
            // loaded.
            apiController.hideProgressDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onContinueShoppingClick() {

    }

    @Override
    public void onProceedToCheckOut() {

    }
}
