package ae.cyneNix.communication;

import ae.cyneNix.R;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.ChangePasswordObject;
import ae.cyneNix.entities.GuestVerifyOTPResponseObject;
import ae.cyneNix.entities.SignUpCallObject;
import ae.cyneNix.entities.SignUpResponseObject;
import ae.cyneNix.entities.UpdatePhoneObject;
import ae.cyneNix.entities.addproduct.AddProduct;
import ae.cyneNix.entities.addproduct.AddProductResponse;
import ae.cyneNix.entities.openshop.OpenShopRequest;
import ae.cyneNix.entities.openshop.OpenShopResponse;
import ae.cyneNix.entities.productlist.EditProfileObject;
import ae.cyneNix.entities.sellerorder.OrderDetailRequest;
import ae.cyneNix.entities.sellerorder.OrderDetailResponse;
import ae.cyneNix.entities.sellerorder.OrderUpdateRequest;
import ae.cyneNix.entities.sellerorder.SellerOrderListResponse;
import ae.cyneNix.entities.sellerorder.SellerOrderRequest;
import ae.cyneNix.entities.shopstatus.ShopStatusObject;
import ae.cyneNix.entities.shopstatus.ShopStatusResponse;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps each endpoint of apiServiceShareComponent in one pattern: check connectivity, show the
 * progress dialog, enqueue the call, hide the dialog in both callbacks, then pass the parsed body
 * to the caller's OnPostExecution. A caller is called back at most once per request, and on
 * several paths not at all.
 */
public class ApiController {

    private Context mContext;
    private ApiServiceShareComponent apiServiceShareComponent;

    /**
     * Receives the parsed response body, or null where a method passes null. The object can carry
     * any status code, so the receiver has to check getStatusCode itself. Subclass fields are
     * reachable only after a downcast to the response type the method uses.
     */
    public interface OnPostExecution {
        void onPostExecution(BaseResponseObject responseObject);
    }

    /**
     * Opens a shop from the given request. The OpenShopResponse is handed over whatever its status
     * code, and a missing body goes to the session-expired path.
     */
    public void callShopOpen(OpenShopRequest openShopRequest, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();
            Call<OpenShopResponse> callObject = apiServiceShareComponent.callOpenShop(openShopRequest);
            callObject.enqueue(new Callback<OpenShopResponse>() {

                @Override
                public void onResponse(Call<OpenShopResponse> call, Response<OpenShopResponse> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    OpenShopResponse responseObject = response.body();
                    if (responseObject != null) {
                        // Both branches hand over the same object, so a non-200 status code
                        // reaches the caller exactly as a 200 does. Every method that has this
                        // check behaves the same way.
                        if (responseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(responseObject);
                        } else {
                            onPostExecution.onPostExecution(responseObject);
                        }
                    } else {
                        // A missing body is treated as an expired session. The caller gets null
                        // only if setOnSessionExpired throws. When it returns normally,
                        // onPostExecution is never called for this request, and the same holds in
                        // every method that takes this path.
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<OpenShopResponse> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    // A transport failure only shows the throwable's message. onPostExecution is
                    // not called, so the caller gets neither a response nor null and must not wait
                    // on a callback to reset its own state.
                    showToast(throwable.getMessage());
                }
            });
        } else {
            // Without connectivity no request is made and the progress dialog is never shown.
            // onPostExecution is not called either, so the caller learns of this only through the
            // toast.
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Signs up through callSignUp when isGuestCheckout is true and through callSignUpV1 otherwise.
     * isGuestCheckout is unboxed, so passing null throws a NullPointerException before any request
     * is sent.
     */
    public void callSignUp(SignUpCallObject signUpCallObject, Boolean isGuestCheckout, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();

            // Building a Retrofit Call sends nothing; only the enqueued call reaches the server.
            // On a guest checkout this V1 call is created and never executed.
            final Call<SignUpResponseObject> apiV1 = apiServiceShareComponent.callSignUpV1(signUpCallObject);

            (isGuestCheckout ? apiServiceShareComponent.callSignUp(signUpCallObject) : apiV1).enqueue(new Callback<SignUpResponseObject>() {

                @Override
                public void onResponse(Call<SignUpResponseObject> call, Response<SignUpResponseObject> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    SignUpResponseObject responseObject = response.body();
                    if (responseObject != null) {
                        if (responseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(responseObject);
                        } else {
                            onPostExecution.onPostExecution(responseObject);
                        }
                    } else {
                        // Unlike most methods here, a missing body is passed straight to the
                        // caller as null. setOnSessionExpired is not called, so the caller always
                        // gets a callback when any response arrives.
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<SignUpResponseObject> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Sends profile edits. The reply is read as a SignUpResponseObject, and a missing body goes to
     * the session-expired path.
     */
    public void callEditProfile(EditProfileObject editProfileObject, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();
            Call<SignUpResponseObject> callObject = apiServiceShareComponent.callEditProfile(editProfileObject);
            callObject.enqueue(new Callback<SignUpResponseObject>() {

                @Override
                public void onResponse(Call<SignUpResponseObject> call, Response<SignUpResponseObject> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    SignUpResponseObject responseObject = response.body();
                    if (responseObject != null) {
                        if (responseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(responseObject);
                        } else {
                            onPostExecution.onPostExecution(responseObject);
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
                public void onFailure(Call<SignUpResponseObject> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Updates an order's status. Any parsed body is returned whatever its status code, and a
     * missing body goes to the session-expired path.
     */
    public void callUpdateOrderStatus(OrderUpdateRequest request, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();
            Call<BaseResponseObject> callObject = apiServiceShareComponent.callUpdateOrderStatus(request);
            callObject.enqueue(new Callback<BaseResponseObject>() {

                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    BaseResponseObject responseObject = response.body();
                    if (responseObject != null) {
                        if (responseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(responseObject);
                        } else {
                            onPostExecution.onPostExecution(responseObject);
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
                public void onFailure(Call<BaseResponseObject> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }


    /**
     * Fetches the detail of one order. An OrderDetailResponse with any status code reaches the
     * caller, and a missing body goes to the session-expired path.
     */
    public void callGetOrderDetail(OrderDetailRequest request, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();
            Call<OrderDetailResponse> callObject = apiServiceShareComponent.callGetOrderDetail(request);
            callObject.enqueue(new Callback<OrderDetailResponse>() {

                @Override
                public void onResponse(Call<OrderDetailResponse> call, Response<OrderDetailResponse> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    OrderDetailResponse responseObject = response.body();
                    if (responseObject != null) {
                        if (responseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(responseObject);
                        } else {
                            onPostExecution.onPostExecution(responseObject);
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
                public void onFailure(Call<OrderDetailResponse> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * This is the only method here that shows no progress dialog. Neither callback touches the
     * dialog, so another request's dialog stays as it is.
     */
    public void callGetSellerOrders(SellerOrderRequest request, final ApiController.OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // No progress dialog is shown before this request, unlike the other methods.
            Call<SellerOrderListResponse> callObject = apiServiceShareComponent.callGetSellerOrders(request);
            callObject.enqueue(new Callback<SellerOrderListResponse>() {

                @Override
                public void onResponse(Call<SellerOrderListResponse> call, Response<SellerOrderListResponse> response) {
                    SellerOrderListResponse responseObject = response.body();
                    if (responseObject != null) {
                        if (responseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(responseObject);
                        } else {
                            onPostExecution.onPostExecution(responseObject);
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
                public void onFailure(Call<SellerOrderListResponse> call, Throwable throwable) {
                    // Unlike the other methods here, a transport failure also reports null to the
                    // caller, before the toast. A caller of this method therefore hears about
                    // network errors, not only about responses.
                    onPostExecution.onPostExecution(null);
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Reads a store's status by id. The storeId is passed to the service as given, with no check
     * for null or empty.
     */
    public void callGetStoreStatus(String storeId, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();
            Call<ShopStatusResponse> callObject = apiServiceShareComponent.callGetStoreStatus(storeId);
            callObject.enqueue(new Callback<ShopStatusResponse>() {

                @Override
                public void onResponse(Call<ShopStatusResponse> call, Response<ShopStatusResponse> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    ShopStatusResponse responseObject = response.body();
                    if (responseObject != null) {
                        if (responseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(responseObject);
                        } else {
                            onPostExecution.onPostExecution(responseObject);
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
                public void onFailure(Call<ShopStatusResponse> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Changes the password. Any parsed body reaches the caller, and a missing body goes to the
     * session-expired path.
     */
    public void callChangePassword(ChangePasswordObject changePasswordObject, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();
            Call<BaseResponseObject> callObject = apiServiceShareComponent.callChangePassword(changePasswordObject);
            callObject.enqueue(new Callback<BaseResponseObject>() {

                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    BaseResponseObject responseObject = response.body();
                    if (responseObject != null) {
                        if (responseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(responseObject);
                        } else {
                            onPostExecution.onPostExecution(responseObject);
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
                public void onFailure(Call<BaseResponseObject> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Updates a store's status. The reply has the same ShopStatusResponse type as
     * callGetStoreStatus, so one receiver can handle both.
     */
    public void callUpdateStoreStatus(ShopStatusObject statusObject, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();
            Call<ShopStatusResponse> callObject = apiServiceShareComponent.callUpdateStoreStatus(statusObject);
            callObject.enqueue(new Callback<ShopStatusResponse>() {

                @Override
                public void onResponse(Call<ShopStatusResponse> call, Response<ShopStatusResponse> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    ShopStatusResponse responseObject = response.body();
                    if (responseObject != null) {
                        if (responseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(responseObject);
                        } else {
                            onPostExecution.onPostExecution(responseObject);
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
                public void onFailure(Call<ShopStatusResponse> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Requests an OTP. On a guest checkout it uses requestGuestOTP with only countryCode and
     * phone; otherwise it uses getOTPCodeV1 with all three values. Unboxing a null isGuestCheckout
     * throws a NullPointerException.
     */
    public void callGetOTPCodeV1(String countryCode, String phone, String type, Boolean isGuestCheckout, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();

            // Only the enqueued call is sent. When isGuestCheckout is true this V1 call is built
            // but never executed, and the type argument goes unused.
            final Call<SignUpResponseObject> apiV1 = apiServiceShareComponent.getOTPCodeV1(countryCode, phone, type);

            (isGuestCheckout ? apiServiceShareComponent.requestGuestOTP(countryCode, phone) : apiV1).enqueue(new Callback<SignUpResponseObject>() {

                @Override
                public void onResponse(Call<SignUpResponseObject> call, Response<SignUpResponseObject> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    SignUpResponseObject responseObject = response.body();
                    if (responseObject != null) {
                        if (responseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(responseObject);
                        } else {
                            onPostExecution.onPostExecution(responseObject);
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
                public void onFailure(Call<SignUpResponseObject> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Requests an OTP through getOTPCode, with no guest branch. A missing body goes to the
     * session-expired path, unlike callVerifyOTPCode.
     */
    public void callGetOTPCode(String countryCode, String phone, String type, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();
            Call<SignUpResponseObject> callObject = apiServiceShareComponent.getOTPCode(countryCode, phone, type);
            callObject.enqueue(new Callback<SignUpResponseObject>() {

                @Override
                public void onResponse(Call<SignUpResponseObject> call, Response<SignUpResponseObject> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    SignUpResponseObject responseObject = response.body();
                    if (responseObject != null) {
                        if (responseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(responseObject);
                        } else {
                            onPostExecution.onPostExecution(responseObject);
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
                public void onFailure(Call<SignUpResponseObject> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Verifies an OTP for the given country code. Every parsed body is handed over with no status
     * check. A missing body gives null rather than the session-expired path.
     */
    public void callVerifyOTPCode(String countryCode, String otpCode, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();
            Call<SignUpResponseObject> callObject = apiServiceShareComponent.verifyOTPCode(countryCode, otpCode);
            callObject.enqueue(new Callback<SignUpResponseObject>() {

                @Override
                public void onResponse(Call<SignUpResponseObject> call, Response<SignUpResponseObject> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    SignUpResponseObject responseObject = response.body();
                    if (responseObject != null) {
                        // No status code is checked here, so the receiver must judge success from
                        // the body alone.
                        onPostExecution.onPostExecution(responseObject);
                    } else {
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<SignUpResponseObject> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Verifies the OTP sent for a phone number change. Any parsed body is handed over, and a
     * missing body goes to the session-expired path.
     */
    public void callVerifyOTPCodeOnPhoneUpdate(UpdatePhoneObject updatePhoneObject, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();
            Call<SignUpResponseObject> callObject = apiServiceShareComponent.verifyOTPCodeOnUpdatePhone(updatePhoneObject);
            callObject.enqueue(new Callback<SignUpResponseObject>() {

                @Override
                public void onResponse(Call<SignUpResponseObject> call, Response<SignUpResponseObject> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    SignUpResponseObject responseObject = response.body();
                    if (responseObject != null) {
                        onPostExecution.onPostExecution(responseObject);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SignUpResponseObject> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Guest variant of the phone OTP check through verifyGuestOTP. The receiver gets a
     * GuestVerifyOTPResponseObject typed as BaseResponseObject and must downcast it to read
     * anything the subclass adds.
     */
    public void callVerifyOTPCodeOnPhoneUpdateForGuestCheckout(UpdatePhoneObject updatePhoneObject, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();
            Call<GuestVerifyOTPResponseObject> callObject = apiServiceShareComponent.verifyGuestOTP(updatePhoneObject);
            callObject.enqueue(new Callback<GuestVerifyOTPResponseObject>() {

                @Override
                public void onResponse(Call<GuestVerifyOTPResponseObject> call, Response<GuestVerifyOTPResponseObject> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    GuestVerifyOTPResponseObject responseObject = response.body();
                    if (responseObject != null) {
                        onPostExecution.onPostExecution(responseObject);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GuestVerifyOTPResponseObject> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Asks the server to reset the password for the given email. A missing body gives null instead
     * of the session-expired path.
     */
    public void callResetPassword(String email, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();
            Call<BaseResponseObject> callObject = apiServiceShareComponent.resetPassword(email);
            callObject.enqueue(new Callback<BaseResponseObject>() {

                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    BaseResponseObject responseObject = response.body();
                    if (responseObject != null) {
                        // Handed over with no status check, so a reply with an error code looks
                        // like any other to this method.
                        onPostExecution.onPostExecution(responseObject);
                    } else {
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponseObject> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Adds a product. The AddProductResponse is passed on without a status check, and a missing
     * body goes to the session-expired path.
     */
    public void callAddProduct(AddProduct addProductRequest, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();
            Call<AddProductResponse> callObject = apiServiceShareComponent.callAddProduct(addProductRequest);
            callObject.enqueue(new Callback<AddProductResponse>() {

                @Override
                public void onResponse(Call<AddProductResponse> call, Response<AddProductResponse> response) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    AddProductResponse responseObject = response.body();
                    if (responseObject != null) {
                        onPostExecution.onPostExecution(responseObject);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddProductResponse> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

}
