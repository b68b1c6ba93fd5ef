package ae.cyneNix.communication;

import ae.cyneNix.R;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.CartListing.CartSummaryResponseNew;
import ae.cyneNix.entities.CartListing.cartsummary.CartSummaryPlaceOrderResponseV1;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.address.AddAddressModel;
import ae.cyneNix.entities.address.BuyerAddressListResponse;
import ae.cyneNix.entities.address.BuyerAddressListResponseV1;
import ae.cyneNix.entities.address.BuyerAddressResponse;
import ae.cyneNix.entities.address.DeliveryCityResponse;
import ae.cyneNix.entities.buyer.dashboard.DashboardCategoryResponse;
import ae.cyneNix.entities.buyer.dashboard.GetBuyerDashboardResponse;
import ae.cyneNix.entities.cart.AddToCart;
import ae.cyneNix.entities.cart.AddToCartResponse;
import ae.cyneNix.entities.cart.CartListingResponse;
import ae.cyneNix.entities.cart.ObjUpdateDeliverySchedule;
import ae.cyneNix.entities.cart.RemoveCartModel;
import ae.cyneNix.entities.productlist.UpdateProductStatus;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps each backend request in the same flow: check connectivity, optionally show a progress
 * dialog, enqueue the Retrofit call, and hand the parsed body to an OnPostExecution. Each call
 * method returns immediately, and its result arrives later through the callback.
 */
public class ApiController {

    /**
     * Every call method dereferences this, so it must be set before any of them runs.
     */
    private ApiServiceShareComponent apiServiceShareComponent;
    /**
     * Used for the connectivity check and for loading the offline message. It must be non-null
     * before any call method runs.
     */
    private Context mContext;

    /**
     * Sends a product status update and delivers the BaseResponseObject reply. This method is the
     * template for most of the methods below; the others differ only in their request, endpoint
     * and response type.
     */
    public void callUpdateProductStatus(UpdateProductStatus updateProductStatus, final OnPostExecution onPostExecution) throws Exception {
        // When offline, no request is sent, no dialog is shown and onPostExecution is never
        // called. The caller only sees the toast.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Shown before enqueue. Every path that can end the request (response or failure)
            // hides it again.
            showProgressDialog();
            Call<BaseResponseObject> dataCall = apiServiceShareComponent.callUpdateProductStatus(updateProductStatus);
            dataCall.enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    // Hidden first, so the dialog is gone whichever branch below runs and before
                    // the caller gets control.
                    hideProgressDialog();
                    // Retrofit leaves body() null when the HTTP status is not 2xx. Any non-2xx
                    // reply therefore lands in the else branch below.
                    BaseResponseObject baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        // This is the status field inside the body, not the HTTP code. Both
                        // branches pass the same object on, so callers must read getStatusCode
                        // themselves to tell success from a server-side error.
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        // Any missing body is treated as an expired session. onPostExecution
                        // receives null only if setOnSessionExpired throws; if it returns
                        // normally, the callback is never called for this request.
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                // Retrofit ends here on I/O errors and on failures while converting the body.
                // onPostExecution is not called on this path, so a caller waiting on it gets no
                // signal beyond the toast.
                @Override
                public void onFailure(Call<BaseResponseObject> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });

        } else {
            // Offline message taken from the app's string resources.
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Fetches the order status dropdown. This is the one method here that runs without a progress
     * dialog, so neither callback shows or hides one.
     */
    public void callOrderStatusDropDown(final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            Call<DropDownResponseObject> dataCall = apiServiceShareComponent.callGetOrderStatusDropdown();
            dataCall.enqueue(new Callback<DropDownResponseObject>() {
                @Override
                public void onResponse(Call<DropDownResponseObject> call, Response<DropDownResponseObject> response) {
                    // A null body (any non-2xx reply) goes to the session-expired path, the same
                    // as in the other methods.
                    DropDownResponseObject baseResponseObject = response.body();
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
                public void onFailure(Call<DropDownResponseObject> call, Throwable t) {
                    // No dialog to hide here, because none was shown for this request.
                    showToast(t.getMessage());
                }
            });

        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }


    /**
     * Fetches buyer categories and delivers a DashboardCategoryResponse. The caller casts it back
     * from BaseResponseObject.
     */
    public void callGetCategories(final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<DashboardCategoryResponse> dataCall = apiServiceShareComponent.callGetBuyerCategories();
            dataCall.enqueue(new Callback<DashboardCategoryResponse>() {
                @Override
                public void onResponse(Call<DashboardCategoryResponse> call, Response<DashboardCategoryResponse> response) {
                    hideProgressDialog();
                    DashboardCategoryResponse categoryResponse = response.body();
                    if (categoryResponse != null) {
                        if (categoryResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(categoryResponse);
                        } else {
                            onPostExecution.onPostExecution(categoryResponse);
                        }
                    } else {
                        // As elsewhere, null reaches the caller only when setOnSessionExpired
                        // throws.
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DashboardCategoryResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });

        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Fetches buyer dashboard data and delivers a GetBuyerDashboardResponse through the same flow.
     */
    public void callGetBuyerDashBoardData(final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<GetBuyerDashboardResponse> dataCall = apiServiceShareComponent.callGetBuyerDashBoardData();
            dataCall.enqueue(new Callback<GetBuyerDashboardResponse>() {
                @Override
                public void onResponse(Call<GetBuyerDashboardResponse> call, Response<GetBuyerDashboardResponse> response) {
                    hideProgressDialog();
                    GetBuyerDashboardResponse dashboardResponse = response.body();
                    if (dashboardResponse != null) {
                        if (dashboardResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(dashboardResponse);
                        } else {
                            onPostExecution.onPostExecution(dashboardResponse);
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
                public void onFailure(Call<GetBuyerDashboardResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });

        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Adds an item to the cart and delivers an AddToCartResponse.
     */
    public void callAddToCart(AddToCart addToCart, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<AddToCartResponse> dataCall = apiServiceShareComponent.callAddToCart(addToCart);
            dataCall.enqueue(new Callback<AddToCartResponse>() {
                @Override
                public void onResponse(Call<AddToCartResponse> call, Response<AddToCartResponse> response) {
                    hideProgressDialog();
                    AddToCartResponse baseResponseObject = response.body();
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
     * Same flow as callAddToCart, but through the callAddToCartV1 endpoint. The reply type is
     * still AddToCartResponse, so callers can share handling between the two.
     */
    public void callAddToCartV1(AddToCart addToCart, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<AddToCartResponse> dataCall = apiServiceShareComponent.callAddToCartV1(addToCart);
            dataCall.enqueue(new Callback<AddToCartResponse>() {
                @Override
                public void onResponse(Call<AddToCartResponse> call, Response<AddToCartResponse> response) {
                    hideProgressDialog();
                    AddToCartResponse baseResponseObject = response.body();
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
     * Updates a delivery schedule from an ObjUpdateDeliverySchedule and delivers a plain
     * BaseResponseObject.
     */
    public void callUpdateScheduleDate(ObjUpdateDeliverySchedule updateScheduleDate, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<BaseResponseObject> dataCall = apiServiceShareComponent.callUpdateScheduleDate(updateScheduleDate);
            dataCall.enqueue(new Callback<BaseResponseObject>() {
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
     * Removes cart items described by a RemoveCartModel and delivers a plain BaseResponseObject.
     */
    public void callDeleteCartItem(RemoveCartModel removeCartModel, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<BaseResponseObject> dataCall = apiServiceShareComponent.callDeleteCartItems(removeCartModel);
            dataCall.enqueue(new Callback<BaseResponseObject>() {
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
     * Fetches the cart for userId and delivers a CartListingResponse. userId is passed to the
     * service unchanged.
     */
    public void callGetCartListing(String userId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<CartListingResponse> dataCall = apiServiceShareComponent.callGetCartListing(userId);
            dataCall.enqueue(new Callback<CartListingResponse>() {
                @Override
                public void onResponse(Call<CartListingResponse> call, Response<CartListingResponse> response) {
                    hideProgressDialog();
                    CartListingResponse cartListingResponse = response.body();
                    if (cartListingResponse != null) {
                        if (cartListingResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(cartListingResponse);
                        } else {
                            onPostExecution.onPostExecution(cartListingResponse);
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
                public void onFailure(Call<CartListingResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });

        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Fetches the cart for userId through callGetCartListingNew. The reply is a
     * CartSummaryResponseNew rather than a CartListingResponse, so callers must cast to that type.
     */
    public void callGetCartListingNew(String userId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<CartSummaryResponseNew> dataCall = apiServiceShareComponent.callGetCartListingNew(userId);
            dataCall.enqueue(new Callback<CartSummaryResponseNew>() {
                @Override
                public void onResponse(Call<CartSummaryResponseNew> call, Response<CartSummaryResponseNew> response) {
                    hideProgressDialog();
                    CartSummaryResponseNew cartListingResponse = response.body();
                    if (cartListingResponse != null) {
                        if (cartListingResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(cartListingResponse);
                        } else {
                            onPostExecution.onPostExecution(cartListingResponse);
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
                public void onFailure(Call<CartSummaryResponseNew> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });

        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }
    /**
     * Fetches the cart summary for userId and delivers a CartSummaryPlaceOrderResponseV1.
     */
    public void callGetCartSummaryV1(String userId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<CartSummaryPlaceOrderResponseV1> dataCall = apiServiceShareComponent.callGetCartSummaryV1(userId);
            dataCall.enqueue(new Callback<CartSummaryPlaceOrderResponseV1>() {
                @Override
                public void onResponse(Call<CartSummaryPlaceOrderResponseV1> call, Response<CartSummaryPlaceOrderResponseV1> response) {
                    hideProgressDialog();
                    CartSummaryPlaceOrderResponseV1 cartListingResponse = response.body();
                    if (cartListingResponse != null) {
                        if (cartListingResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(cartListingResponse);
                        } else {
                            onPostExecution.onPostExecution(cartListingResponse);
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
                public void onFailure(Call<CartSummaryPlaceOrderResponseV1> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });

        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }


    /**
     * Fetches the buyer's address list and delivers a BuyerAddressListResponse. requestModel is a
     * String passed to the service as is.
     */
    public void callGetAddressListing(String requestModel, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<BuyerAddressListResponse> dataCall = apiServiceShareComponent.callBuyerAddressList(requestModel);
            dataCall.enqueue(new Callback<BuyerAddressListResponse>() {
                @Override
                public void onResponse(Call<BuyerAddressListResponse> call, Response<BuyerAddressListResponse> response) {
                    hideProgressDialog();
                    BuyerAddressListResponse addressListResponse = response.body();
                    if (addressListResponse != null) {
                        if (addressListResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(addressListResponse);
                        } else {
                            onPostExecution.onPostExecution(addressListResponse);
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
                public void onFailure(Call<BuyerAddressListResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });

        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Fetches the default address and delivers a BuyerAddressResponse. requestModel is passed
     * through unchanged.
     */
    public void callGetDefaultAddress(String requestModel, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<BuyerAddressResponse> dataCall = apiServiceShareComponent.callGetDefaultAddress(requestModel);
            dataCall.enqueue(new Callback<BuyerAddressResponse>() {
                @Override
                public void onResponse(Call<BuyerAddressResponse> call, Response<BuyerAddressResponse> response) {
                    hideProgressDialog();
                    BuyerAddressResponse defaultAddressResponse = response.body();
                    if (defaultAddressResponse != null) {
                        if (defaultAddressResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(defaultAddressResponse);
                        } else {
                            onPostExecution.onPostExecution(defaultAddressResponse);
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
                public void onFailure(Call<BuyerAddressResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });

        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Fetches the delivery city for userId and delivers a DeliveryCityResponse.
     */
    public void callGetUserDeliveryCity(String userId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<DeliveryCityResponse> dataCall = apiServiceShareComponent.callGetUserDeliveryCity(userId);
            dataCall.enqueue(new Callback<DeliveryCityResponse>() {
                @Override
                public void onResponse(Call<DeliveryCityResponse> call, Response<DeliveryCityResponse> response) {
                    hideProgressDialog();
                    DeliveryCityResponse deliveryCityResponse = response.body();
                    if (deliveryCityResponse != null) {
                        if (deliveryCityResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(deliveryCityResponse);
                        } else {
                            onPostExecution.onPostExecution(deliveryCityResponse);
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
                public void onFailure(Call<DeliveryCityResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });

        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Same request shape as callGetAddressListing, but through callBuyerAddressListV1. The reply
     * is a BuyerAddressListResponseV1, which the caller must cast to.
     */
    public void callGetAddressListingV1(String requestModel, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<BuyerAddressListResponseV1> dataCall = apiServiceShareComponent.callBuyerAddressListV1(requestModel);
            dataCall.enqueue(new Callback<BuyerAddressListResponseV1>() {
                @Override
                public void onResponse(Call<BuyerAddressListResponseV1> call, Response<BuyerAddressListResponseV1> response) {
                    hideProgressDialog();
                    BuyerAddressListResponseV1 addressListResponse = response.body();
                    if (addressListResponse != null) {
                        if (addressListResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(addressListResponse);
                        } else {
                            onPostExecution.onPostExecution(addressListResponse);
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
                public void onFailure(Call<BuyerAddressListResponseV1> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });

        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Submits a new address from an AddAddressModel and delivers a plain BaseResponseObject.
     */
    public void callAddAddress(AddAddressModel addressModel, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<BaseResponseObject> dataCall = apiServiceShareComponent.callAddAddress(addressModel);
            dataCall.enqueue(new Callback<BaseResponseObject>() {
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
     * Receives every reply from this class. Each response type passed here is a
     * BaseResponseObject, so callers downcast to the type their request produces. The argument is
     * null only when setOnSessionExpired threw. Offline checks and transport failures never reach
     * this callback.
     */
    public interface OnPostExecution {
        void onPostExecution(BaseResponseObject baseResponseObject);
    }
}
