package ae.cyneNix.communication;

import ae.cyneNix.R;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.LoginResponseObject;
import ae.cyneNix.entities.address.MakeDefaultAddress;
import ae.cyneNix.entities.buyer.cartsummary.CartSummaryResponse;
import ae.cyneNix.entities.buyer.cartsummary.PlaceOrderResponse;
import ae.cyneNix.entities.buyer.cartsummary.UpdateCartItemNotes;
import ae.cyneNix.entities.buyer.orders.BuyerOrdersResponse;
import ae.cyneNix.entities.buyer.product.WishlistResponse;
import ae.cyneNix.entities.cart.AddToCart;
import ae.cyneNix.entities.cart.AddToCartResponse;
import ae.cyneNix.entities.cart.CartCountResponseObject;
import ae.cyneNix.entities.cart.CheckOutResponse;
import ae.cyneNix.entities.ordernew.BuyerOrderDetailResponse;
import ae.cyneNix.entities.ordernew.BuyerTimelineResponse;
import ae.cyneNix.entities.ordernew.OrderDetailBody;
import ae.cyneNix.entities.placeorder.PlaceOrder;
import ae.cyneNix.entities.placeorder.PlaceOrderObject;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the share-component REST calls. Each method checks connectivity, usually shows a progress
 * dialog, enqueues the call and returns at once. Results arrive later through OnPostExecution from
 * the Retrofit callback, which on Android runs on the main thread by default.
 */
public class ApiController {
    private Context mContext;
    private ApiServiceShareComponent apiServiceShareComponent;

    /**
     * Starts checkout for cartId. The CheckOutResponse is delivered only through onPostExecution,
     * never as a return value.
     */
    public void callCartCheckOut(String cartId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<CheckOutResponse> call = apiServiceShareComponent.callCartCheckOut(cartId);
            call.enqueue(new Callback<CheckOutResponse>() {
                @Override
                public void onResponse(Call<CheckOutResponse> call, Response<CheckOutResponse> response) {
                    // The dialog is hidden before anything else in both callback paths. It is
                    // therefore gone even if the callback or the session handling throws.
                    hideProgressDialog();
                    CheckOutResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        // Both branches hand over the same body, so the callback receives every
                        // parsed response whatever its status code. Callers must check
                        // getStatusCode themselves.
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        // Retrofit leaves the body null for any HTTP response outside the 2xx
                        // range and for an empty body, and every such case is handled as an
                        // expired session. The callback gets null only if setOnSessionExpired
                        // throws; otherwise it is not called at all.
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                // On a transport failure only a toast is shown and the callback is never invoked.
                // A caller waiting on it to leave a loading state gets nothing for this request.
                @Override
                public void onFailure(Call<CheckOutResponse> call, Throwable t) {
                    hideProgressDialog();
                    // The raw Throwable message is shown as it is and may be null.
                    showToast(t.getMessage());
                }
            });
        } else {
            // Without a network no request is made and no dialog is shown. The callback is never
            // invoked on this path.
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Migrates the session of guestID. The resulting LoginResponseObject goes to the callback
     * only; this method stores nothing from it.
     */
    public void callUserMigration(String guestID, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<LoginResponseObject> call = apiServiceShareComponent.callUserMigration(guestID);

            call.enqueue(new Callback<LoginResponseObject>() {
                @Override
                public void onResponse(Call<LoginResponseObject> call, Response<LoginResponseObject> response) {
                    hideProgressDialog();
                    LoginResponseObject baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponseObject> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Fetches the cart count with no progress dialog in any path, unlike the other calls here. It
     * is suited to background refreshes.
     */
    public void callGetCartCount(String userId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            Call<CartCountResponseObject> call = apiServiceShareComponent.callGetCartCount(userId);

            call.enqueue(new Callback<CartCountResponseObject>() {
                @Override
                public void onResponse(Call<CartCountResponseObject> call, Response<CartCountResponseObject> response) {
                    CartCountResponseObject baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        // This is the only place setOnSessionExpired runs without a catch. If it
                        // throws, the exception leaves onResponse and the callback is not called.
                        setOnSessionExpired();
                    }
                }

                @Override
                public void onFailure(Call<CartCountResponseObject> call, Throwable t) {
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * pageNumber is passed through unchanged. No range check is made here, so the first-page value
     * is whatever the service expects.
     */
    public void callGetBuyerOrders(String userId, int pageNumber, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            Call<BuyerOrdersResponse> call = apiServiceShareComponent.callGetBuyerOrders(userId, pageNumber);
            // The call is built before the dialog is shown. enqueue only starts it, so the dialog
            // is always up before any response can arrive.
            showProgressDialog();
            call.enqueue(new Callback<BuyerOrdersResponse>() {
                @Override
                public void onResponse(Call<BuyerOrdersResponse> call, Response<BuyerOrdersResponse> response) {
                    BuyerOrdersResponse baseResponseObject = response.body();
                    hideProgressDialog();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BuyerOrdersResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                    // Unlike most calls here, this failure path passes null to the callback. The
                    // orders caller must accept a null argument and can use it to end paging or
                    // loading.
                    onPostExecution.onPostExecution(null);
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * isV2 only goes into the request body. Both values use the same callBuyerOrderDetails call.
     */
    public void callGetOrderDetails(String orderId, final boolean isV2, final OnPostExecution onPostExecution)
            throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            // The two-argument OrderDetailBody carries the isV2 flag. The timeline request uses
            // the three-argument form with a sub-order id.
            OrderDetailBody orderDetailBody = new OrderDetailBody(orderId, isV2);

            Call<BuyerOrderDetailResponse> call = apiServiceShareComponent.callBuyerOrderDetails(orderDetailBody);
            showProgressDialog();
            call.enqueue(new Callback<BuyerOrderDetailResponse>() {
                @Override
                public void onResponse(Call<BuyerOrderDetailResponse> call, Response<BuyerOrderDetailResponse> response) {
                    BuyerOrderDetailResponse baseResponseObject = response.body();
                    hideProgressDialog();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BuyerOrderDetailResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                    // As with the orders list, a transport failure reaches the callback as null.
                    onPostExecution.onPostExecution(null);

                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Despite its parameter type, productId is the AddToCart body sent to the favourite endpoint.
     */
    public void callAddToFavourite(AddToCart productId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<AddToCartResponse> call = apiServiceShareComponent.callAddToFavourite(productId);
            call.enqueue(new Callback<AddToCartResponse>() {
                @Override
                public void onResponse(Call<AddToCartResponse> call, Response<AddToCartResponse> response) {
                    hideProgressDialog();
                    // The AddToCartResponse body is held as BaseResponseObject, the only type the
                    // callback takes.
                    BaseResponseObject baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddToCartResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Loads the status timeline of an order, optionally narrowed to one sub-order. Unlike the
     * other calls, a failure here also triggers session handling.
     */
    public void callBuyerOrderTimeline(String orderId, String subOrderId, boolean includeSubOrder,
                                       final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            // subOrderId and includeSubOrder are sent as given. Nothing here checks that
            // subOrderId is set when includeSubOrder is true.
            OrderDetailBody orderDetailBody = new OrderDetailBody(orderId, subOrderId, includeSubOrder);

            Call<BuyerTimelineResponse> call = apiServiceShareComponent.callBuyerOrderTimeline(orderDetailBody);
            showProgressDialog();
            call.enqueue(new Callback<BuyerTimelineResponse>() {
                @Override
                public void onResponse(Call<BuyerTimelineResponse> call, Response<BuyerTimelineResponse> response) {
                    BuyerTimelineResponse baseResponseObject = response.body();
                    hideProgressDialog();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BuyerTimelineResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                    // A transport failure here is also handled as an expired session after the
                    // toast. Null reaches the callback only if that handling throws.
                    try {
                        setOnSessionExpired();
                    } catch (Exception e) {
                        onPostExecution.onPostExecution(null);
                    }

                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }


    /**
     * Loads the wishlist for buyerId. A transport failure reaches the user only as a toast.
     */
    public void callGetFavouriteItem(String buyerId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<WishlistResponse> call = apiServiceShareComponent.callGetFavouriteItem(buyerId);
            call.enqueue(new Callback<WishlistResponse>() {
                @Override
                public void onResponse(Call<WishlistResponse> call, Response<WishlistResponse> response) {
                    hideProgressDialog();
                    WishlistResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<WishlistResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }


    /**
     * Receives the parsed body of the call's own response type, which callers cast back from
     * BaseResponseObject, or null. It may not be called at all: see the no-network, failure and
     * null-body paths.
     */
    public interface OnPostExecution {
        void onPostExecution(BaseResponseObject baseResponseObject);
    }


    /**
     * Make address as a default
     */
    public void callMakeDefaultAddress(final MakeDefaultAddress postData, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<BaseResponseObject> call = apiServiceShareComponent.callMakeAddress(postData);

            call.enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    hideProgressDialog();
                    BaseResponseObject baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponseObject> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Delete address by address id
     */
    public void callDeleteAddressByID(String addressId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<BaseResponseObject> call = apiServiceShareComponent.callDeleteBuyerAddress(addressId);

            call.enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    hideProgressDialog();
                    BaseResponseObject baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponseObject> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Get cart details
     */
    public void callGetCartSummary(String postData, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<CartSummaryResponse> call = apiServiceShareComponent.callGetCartSummary(postData);

            call.enqueue(new Callback<CartSummaryResponse>() {
                @Override
                public void onResponse(Call<CartSummaryResponse> call, Response<CartSummaryResponse> response) {
                    hideProgressDialog();
                    CartSummaryResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CartSummaryResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Place order
     */
    public void callPlaceOrder(PlaceOrder postData, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<PlaceOrderResponse> call = apiServiceShareComponent.callPlaceOrder(postData);

            call.enqueue(new Callback<PlaceOrderResponse>() {
                @Override
                public void onResponse(Call<PlaceOrderResponse> call, Response<PlaceOrderResponse> response) {
                    hideProgressDialog();
                    PlaceOrderResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PlaceOrderResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Place orderV1
     */
    public void callPlaceOrderV1(PlaceOrderObject postData, final OnPostExecution onPostExecution) throws Exception {
        // The progress dialog is shown before the client is created, so it is already visible
        // while the lazy creation below runs.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            // Only this method creates the service client when the field is null. Every other
            // method here calls apiServiceShareComponent directly and needs it set beforehand.
            if (apiServiceShareComponent==null){
                apiServiceShareComponent = RestClient.getShareComponentClient(mContext);
            }
            Call<PlaceOrderResponse> call = apiServiceShareComponent.callPlaceOrderV1(postData);

            call.enqueue(new Callback<PlaceOrderResponse>() {
                @Override
                public void onResponse(Call<PlaceOrderResponse> call, Response<PlaceOrderResponse> response) {
                    hideProgressDialog();
                    PlaceOrderResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PlaceOrderResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Get payment order status
     */
    public void callPaymentStatus(PlaceOrder postData, final OnPostExecution onPostExecution) throws Exception {
        // Payment status reuses the PlaceOrder request body and the PlaceOrderResponse type.
        // Callers can read its result the same way as the result of callPlaceOrder.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<PlaceOrderResponse> call = apiServiceShareComponent.callPaymentStatus(postData);

            call.enqueue(new Callback<PlaceOrderResponse>() {
                @Override
                public void onResponse(Call<PlaceOrderResponse> call, Response<PlaceOrderResponse> response) {
                    hideProgressDialog();
                    PlaceOrderResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PlaceOrderResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Update cart item notes
     */
    public void callUpdateCartItemNotes(UpdateCartItemNotes postData, final OnPostExecution onPostExecution) throws Exception {
        // The notes body is sent as given. Success and error bodies both reach the callback under
        // the same rules as the other calls.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<BaseResponseObject> call = apiServiceShareComponent.updateCartItemNotes(postData);

            call.enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    hideProgressDialog();
                    BaseResponseObject baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponseObject> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }
}
