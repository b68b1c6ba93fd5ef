package ae.cyneNix.communication;

import ae.cyneNix.R;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.EmailBody;
import ae.cyneNix.entities.ProductVariant.ObjVariantInventroyList;
import ae.cyneNix.entities.ProductVariant.ProductVariantListResponse;
import ae.cyneNix.entities.addproduct.AddProductVariantModel;
import ae.cyneNix.entities.addproduct.ObjDeleteVariant;
import ae.cyneNix.entities.addproduct.ObjProductVariantStatus;
import ae.cyneNix.entities.configuration.AppConfigurationResponse;
import ae.cyneNix.entities.filter.FilterResponse;
import ae.cyneNix.entities.filterv1.FilterResponseV1;
import ae.cyneNix.entities.notification.NotificationResponse;
import ae.cyneNix.entities.promocode.applyPromo.ApplyPromoResponse;
import ae.cyneNix.entities.promocode.applyPromo.ObjApplyPromo;
import ae.cyneNix.entities.promocode.promoListing.PromoCodeResponse;
import ae.cyneNix.entities.sellersales.SellerSalesDropDownResponse;
import ae.cyneNix.entities.terms_n_conditions.TermAndConditionsResponse;
import ae.cyneNix.entities.vat.VATResponse;
import ae.cyneNix.faq.FAQResponse;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the shared API service for the screens of this library. Each call checks the network,
 * optionally shows a progress dialog, enqueues the request and hands the parsed body to an
 * OnPostExecution callback. On Android, Retrofit delivers enqueue callbacks on the main thread, so
 * the dialog and toast calls inside them run on the UI thread.
 */
public class ApiController {

    /**
     * Used for the network check and to load the offline error string, so it must be set before
     * any call method runs.
     */
    private Context mContext;
    /**
     * Every request in this class goes through this component.
     */
    private ApiServiceShareComponent apiServiceShareComponent;

    /**
     * Receives the result of one request. The result may be null, and a non-null result is passed
     * on whatever its status code, so implementations must check both.
     */
    public interface OnPostExecution {
        /**
         * Called at most once per request. It is not called at all when offline or when the
         * request fails at the transport level.
         */
        void onPostExecution(BaseResponseObject result);
    }

    /**
     * Fetches notifications for the given id. The callback gets the body for any status code, null
     * only if setOnSessionExpired throws, and nothing when offline or on failure.
     */
    public void callGetNotifications(String firebaseId, final OnPostExecution onPostExecution) throws Exception {
        // When offline, the only result is a toast. No dialog is shown and the callback is never
        // invoked, so callers must not wait on it.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            // Asynchronous: this method returns before either onResponse or onFailure runs.
            apiServiceShareComponent.callGetNotifications(firebaseId).enqueue(new Callback<NotificationResponse>() {
                @Override
                public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                    // Hidden first on every path, so the dialog does not stay up whatever the body
                    // holds.
                    hideProgressDialog();
                    // Retrofit returns a null body for any non-2xx HTTP status and for 204/205
                    // responses, so this null path covers every such reply, not only an expired
                    // session.
                    NotificationResponse addNewProfileResponse = response.body();
                    if (addNewProfileResponse != null) {
                        // Both branches pass the same object, so a body with a non-200 status code
                        // still reaches the callback and the caller decides what it means.
                        if (addNewProfileResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        } else {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        }
                    } else {
                        // unauthorized access handle
                        try {
                            // The callback gets null only if this throws. Otherwise this path ends
                            // without notifying the caller.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<NotificationResponse> call, Throwable t) {
                    hideProgressDialog();
                    // On a transport failure the caller is never notified; only a toast is shown.
                    // Throwable.getMessage() may be null.
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Fetches promo codes for the given id. It follows the same result rules as
     * callGetNotifications.
     */
    public void callGetPromoCodes(String firebaseId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callGetPromoCodes(firebaseId).enqueue(new Callback<PromoCodeResponse>() {
                @Override
                public void onResponse(Call<PromoCodeResponse> call, Response<PromoCodeResponse> response) {
                    hideProgressDialog();
                    PromoCodeResponse addNewProfileResponse = response.body();
                    if (addNewProfileResponse != null) {
                        if (addNewProfileResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        } else {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        }
                    } else {
                        // unauthorized access handle
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PromoCodeResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Sends the given email body. A body with any status code reaches the callback.
     */
    public void callSendEmail(final EmailBody emailBody, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callSendEmail(emailBody).enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    hideProgressDialog();
                    BaseResponseObject addNewProfileResponse = response.body();
                    // A null body here goes to setOnSessionExpired with no fallback, so
                    // onPostExecution is never called on that path.
                    if (addNewProfileResponse != null) {
                        if (addNewProfileResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        } else {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        }
                    } else {
                        // unauthorized access handle
                        setOnSessionExpired();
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
     * Applies a promo code. Like callSendEmail, a null body only triggers setOnSessionExpired and
     * the callback is not invoked.
     */
    public void callApplyPromo(ObjApplyPromo objApplyPromo, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callApplyPromo(objApplyPromo).enqueue(new Callback<ApplyPromoResponse>() {
                @Override
                public void onResponse(Call<ApplyPromoResponse> call, Response<ApplyPromoResponse> response) {
                    hideProgressDialog();
                    ApplyPromoResponse addNewProfileResponse = response.body();
                    // Any non-null body, including one with a non-200 status code, is passed to
                    // the callback unchanged.
                    if (addNewProfileResponse != null) {
                        if (addNewProfileResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        } else {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        }
                    } else {
                        // unauthorized access handle
                        setOnSessionExpired();
                    }
                }

                @Override
                public void onFailure(Call<ApplyPromoResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());

                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Fetches the FAQ for the given user id. The callback gets the body for any status code, or
     * null only if setOnSessionExpired throws.
     */
    public void callGetFAQ(String userId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callgGetFAQ(userId).enqueue(new Callback<FAQResponse>() {
                @Override
                public void onResponse(Call<FAQResponse> call, Response<FAQResponse> response) {
                    hideProgressDialog();
                    // Held as BaseResponseObject because only the status code is read here; the
                    // callback receives the FAQResponse instance itself.
                    BaseResponseObject faqResponse = response.body();
                    if (faqResponse != null) {
                        if (faqResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(faqResponse);
                        } else {
                            onPostExecution.onPostExecution(faqResponse);
                        }
                    } else {
                        // unauthorized access handle
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<FAQResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Fetches terms and conditions for the given id. This is the one call here that never routes a
     * null body to setOnSessionExpired.
     */
    public void callGetTermsAndConditions(String firebaseId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callGetTermsAndConditions(firebaseId).enqueue(new Callback<TermAndConditionsResponse>() {
                @Override
                public void onResponse(Call<TermAndConditionsResponse> call, Response<TermAndConditionsResponse> response) {
                    hideProgressDialog();
                    BaseResponseObject addNewProfileResponse = response.body();
                    if (addNewProfileResponse != null) {
                        if (addNewProfileResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        } else {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        }
                    } else {
                        // A null body, for example from a non-2xx HTTP status, goes straight to
                        // the callback as null, so callers must handle null on this path.
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<TermAndConditionsResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Fetches VAT data without any progress dialog, so it can run while another call's dialog is
     * showing.
     */
    public void callGetVAT(final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.callGetVAT().enqueue(new Callback<VATResponse>() {
                @Override
                public void onResponse(Call<VATResponse> call, Response<VATResponse> response) {
                    BaseResponseObject vatResponse = response.body();
                    if (vatResponse != null) {
                        // No status check: any non-null body is passed on as it is.
                        onPostExecution.onPostExecution(vatResponse);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }

                    }
                }

                @Override
                public void onFailure(Call<VATResponse> call, Throwable t) {
                    // Only a toast; the callback is not invoked on a transport failure.
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }

    }

    /**
     * Fetches the app configuration. showLoadingDialog controls the dialog for both showing and
     * hiding. It must be non-null, because it is unboxed.
     */
    public void callGetAppConfigration(final OnPostExecution onPostExecution, final Boolean showLoadingDialog) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Shown only when requested, which allows a silent background fetch.
            if (showLoadingDialog) {
                showProgressDialog();
            }
            apiServiceShareComponent.callGetAppConfiguration().enqueue(new Callback<AppConfigurationResponse>() {
                @Override
                public void onResponse(Call<AppConfigurationResponse> call, Response<AppConfigurationResponse> response) {
                    // Checks the same captured flag, so the dialog is hidden only if this call
                    // showed it.
                    if (showLoadingDialog) {
                        hideProgressDialog();
                    }
                    BaseResponseObject configurationResponse = response.body();
                    if (configurationResponse != null) {
                        // Any non-null body is passed on without a status check.
                        onPostExecution.onPostExecution(configurationResponse);
                    } else {
                        // unauthorized access handle
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AppConfigurationResponse> call, Throwable t) {
                    // The same flag check as in onResponse keeps the show and hide calls paired on
                    // the failure path.
                    if (showLoadingDialog) {
                        hideProgressDialog();
                    }
                    showToast(t.getMessage());

                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Fetches filter data. Any non-null body is passed on without a status check, and null reaches
     * the callback only if setOnSessionExpired throws.
     */
    public void callGetFilterData(final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callGetFiltersData().enqueue(new Callback<FilterResponse>() {
                @Override
                public void onResponse(Call<FilterResponse> call, Response<FilterResponse> response) {
                    hideProgressDialog();
                    BaseResponseObject configurationResponse = response.body();
                    if (configurationResponse != null) {
                        onPostExecution.onPostExecution(configurationResponse);
                    } else {
                        // unauthorized access handle
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<FilterResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Same as callGetFilterData but against the V1 endpoint, with a FilterResponseV1 body.
     */
    public void callGetFilterDataV1(final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callGetFiltersDataV1().enqueue(new Callback<FilterResponseV1>() {
                @Override
                public void onResponse(Call<FilterResponseV1> call, Response<FilterResponseV1> response) {
                    hideProgressDialog();
                    BaseResponseObject configurationResponse = response.body();
                    if (configurationResponse != null) {
                        onPostExecution.onPostExecution(configurationResponse);
                    } else {
                        // unauthorized access handle
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<FilterResponseV1> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Deletes the license file identified by the given token. The callback gets the body for any
     * status code.
     */
    public void callDeleteLicense(String token, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callDeleteLicenseFile(token).enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    hideProgressDialog();
                    BaseResponseObject profileResponse = response.body();
                    if (profileResponse != null) {
                        if (profileResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(profileResponse);
                        } else {
                            onPostExecution.onPostExecution(profileResponse);
                        }
                    } else {
                        // unauthorized access handle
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
     * Adds a product variant from the given model. A body with any status code, including one
     * reporting a rejected add, reaches the callback.
     */
    public void callAddNewProductVariant(AddProductVariantModel addProductVariantModel, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callAddNewProductVariant(addProductVariantModel).enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    hideProgressDialog();
                    BaseResponseObject addNewProfileResponse = response.body();
                    if (addNewProfileResponse != null) {
                        if (addNewProfileResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        } else {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        }
                    } else {
                        // unauthorized access handle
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
     * Updates a product variant's status. The callback gets the body whatever its status code, or
     * null only if setOnSessionExpired throws.
     */
    public void callUpdateProductVariantStatus(ObjProductVariantStatus objProductVariantStatus, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callUpdateProductVariantStatus(objProductVariantStatus).enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    hideProgressDialog();
                    BaseResponseObject addNewProfileResponse = response.body();
                    if (addNewProfileResponse != null) {
                        if (addNewProfileResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        } else {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        }
                    } else {
                        // unauthorized access handle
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
     * Deletes the variant described by the given object. It follows the same result rules as
     * callUpdateProductVariantStatus.
     */
    public void callDeleteProductVariant(ObjDeleteVariant objDeleteVariant, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callDeleteProductVariant(objDeleteVariant).enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    hideProgressDialog();
                    BaseResponseObject addNewProfileResponse = response.body();
                    if (addNewProfileResponse != null) {
                        if (addNewProfileResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        } else {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        }
                    } else {
                        // unauthorized access handle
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
     * Adds inventory entries for variants. A non-200 body still reaches the callback, so the
     * caller must read the status code.
     */
    public void callAddVariantInventory(ObjVariantInventroyList objVariantInventroyList, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callAddVariantInventory(objVariantInventroyList).enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    hideProgressDialog();
                    BaseResponseObject addNewProfileResponse = response.body();
                    if (addNewProfileResponse != null) {
                        if (addNewProfileResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        } else {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        }
                    } else {
                        // unauthorized access handle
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
     * Fetches the variant list for the given productVariantId. Any non-null body reaches the
     * callback.
     */
    public void callGetProductVariantList(String productVariantId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callGetProductVariantList(productVariantId).enqueue(new Callback<ProductVariantListResponse>() {
                @Override
                public void onResponse(Call<ProductVariantListResponse> call, Response<ProductVariantListResponse> response) {
                    hideProgressDialog();
                    BaseResponseObject addNewProfileResponse = response.body();
                    if (addNewProfileResponse != null) {
                        if (addNewProfileResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        } else {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        }
                    } else {
                        // unauthorized access handle
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProductVariantListResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Fetches the seller sales drop-down data. As in callGetAppConfigration, showLoadingDialog
     * must be non-null and controls both showing and hiding the dialog.
     */
    public void getSellerSalesDropDown(final OnPostExecution onPostExecution, final Boolean showLoadingDialog) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (showLoadingDialog) {
                showProgressDialog();
            }
            apiServiceShareComponent.getSellerSalesDropDown().enqueue(new Callback<SellerSalesDropDownResponse>() {
                @Override
                public void onResponse(Call<SellerSalesDropDownResponse> call, Response<SellerSalesDropDownResponse> response) {
                    // Hidden only when this call showed it, so a dialog owned by another call is
                    // not touched.
                    if (showLoadingDialog) {
                        hideProgressDialog();
                    }
                    BaseResponseObject configurationResponse = response.body();
                    if (configurationResponse != null) {
                        // Passed on without checking the status code.
                        onPostExecution.onPostExecution(configurationResponse);
                    } else {
                        // unauthorized access handle
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SellerSalesDropDownResponse> call, Throwable t) {
                    // Mirrors the show condition so the dialog is not left up after a transport
                    // failure.
                    if (showLoadingDialog) {
                        hideProgressDialog();
                    }
                    showToast(t.getMessage());

                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }


}
