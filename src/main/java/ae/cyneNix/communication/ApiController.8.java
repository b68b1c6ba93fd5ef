package ae.cyneNix.communication;

import ae.cyneNix.R;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.LoginResponseObject;
import ae.cyneNix.entities.ReportCoversationObject;
import ae.cyneNix.entities.buyer.cartsummary.UpdateCartScheduleAndNotes;
import ae.cyneNix.entities.filter.OptionItem;
import ae.cyneNix.entities.model.home.SymeriaCollectionsResponse;
import ae.cyneNix.entities.model.home.SymeriaGroupResponse;
import ae.cyneNix.entities.model.home.HomeSymeriaSpecialResponse;
import ae.cyneNix.entities.model.home.HomePopularShopsResponse;
import ae.cyneNix.entities.model.home.HomeResponse;
import ae.cyneNix.entities.model.home.HomeSectionsResponse;
import ae.cyneNix.entities.model.home.ProductSectionResponse;
import ae.cyneNix.entities.productlist.GetProductList;
import ae.cyneNix.entities.search.TrendingSearchResponse;
import ae.cyneNix.entities.sellerorder.GenerateInvoiceResponse;
import ae.cyneNix.entities.sellersales.paymentDetails.PaymentDetailResponse;
import ae.cyneNix.entities.shopstatus.StoreLocationRequest;
import ae.cyneNix.entities.vat.PopularShopsResponse;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the shared API service calls. Each method checks connectivity, may show a progress dialog,
 * enqueues the request and hands the parsed body to an OnPostExecution callback. Retrofit gives a
 * null body for any non-2xx HTTP response. A null body goes to setOnSessionExpired, and the
 * callback receives null only if that call throws.
 */
public class ApiController {
    private Context mContext;
    private ApiServiceShareComponent apiServiceShareComponent;
    private OnSessionExpired onSessionExpired;

    /**
     * A null body does nothing here: no session handling and no callback. Failure and no network
     * show only a toast, so the callback runs only for a non-null body. showLoadingDialog is
     * unboxed, so passing null throws NullPointerException.
     */
    public void callPaymentDetail(String orderId, String paymentRequest, OnPostExecution onPostExecution, Boolean showLoadingDialog) throws Exception {
        // Connectivity is checked first. With no network, no request is enqueued and no dialog is
        // shown.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (showLoadingDialog) {
                showProgressDialog();
            }
            apiServiceShareComponent.callPaymentDetail(orderId, paymentRequest).enqueue(new Callback<PaymentDetailResponse>() {
                @Override
                public void onResponse(Call<PaymentDetailResponse> call, Response<PaymentDetailResponse> response) {
                    // The same flag guards show and hide, so the dialog is hidden only when this
                    // request opened it.
                    if (showLoadingDialog) {
                        hideProgressDialog();
                    }
                    // PaymentDetailResponse is read through its BaseResponseObject type, the only
                    // type the callback accepts.
                    BaseResponseObject baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    }
                    //else nothing to perform
                }

                @Override
                public void onFailure(Call<PaymentDetailResponse> call, Throwable t) {
                    if (showLoadingDialog) {
                        hideProgressDialog();
                    }
                    // Throwable.getMessage() can return null, and that value is passed to the
                    // toast as is.
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * The progress dialog is always shown here. It is hidden first on both the response and the
     * failure path.
     */
    public void callGetSalesStatementPDF(String salesRequest, OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callGetSalesStatementPDF(salesRequest).enqueue(new Callback<GenerateInvoiceResponse>() {
                @Override
                public void onResponse(Call<GenerateInvoiceResponse> call, Response<GenerateInvoiceResponse> response) {
                    hideProgressDialog();
                    GenerateInvoiceResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        // The callback gets null only if session handling throws. Otherwise a null
                        // body produces no callback at all.
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GenerateInvoiceResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * This overload reports every outcome except a null body that setOnSessionExpired handles
     * without throwing. Failure and no network both deliver null to the callback. showError only
     * controls the toasts. Both Boolean flags are unboxed, so neither may be null.
     */
    public void callGetPopularShops(GetProductList getProductList, Boolean showLoadingDialog, Boolean showError, OnPostExecution onPostExecution) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (showLoadingDialog) {
                showProgressDialog();
            }
            apiServiceShareComponent.callGetPopularShops(getProductList).enqueue(new Callback<PopularShopsResponse>() {
                @Override
                public void onResponse(Call<PopularShopsResponse> call, Response<PopularShopsResponse> response) {
                    if (showLoadingDialog) {
                        hideProgressDialog();
                    }
                    PopularShopsResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PopularShopsResponse> call, Throwable t) {
                    if (showLoadingDialog) {
                        hideProgressDialog();
                    }
                    // The toast is optional, but the callback below runs either way.
                    if (showError) {
                        showToast(t.getMessage());
                    }
                    onPostExecution.onPostExecution(null);
                }
            });
        } else {
            // With no network, the callback is called first and then the optional toast is shown.
            onPostExecution.onPostExecution(null);
            if (showError) {
                showToast(mContext.getString(R.string.err_network));
            }
        }
    }

    /**
     * No progress dialog is shown or hidden here. Failure shows a toast and delivers null to the
     * callback. No network shows only a toast, with no callback.
     */
    public void callGetHomeData(OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.callHomeData().enqueue(new Callback<HomeResponse>() {
                @Override
                public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                    HomeResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<HomeResponse> call, Throwable t) {
                    showToast(t.getMessage());
                    onPostExecution.onPostExecution(null);
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * sectionId is passed unchanged to the service. Failure delivers null to the callback, while
     * no network shows only a toast.
     */
    public void callGetHomeProducts(int sectionId, OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.callGetHomeProducts(sectionId).enqueue(new Callback<ProductSectionResponse>() {
                @Override
                public void onResponse(Call<ProductSectionResponse> call, Response<ProductSectionResponse> response) {
                    hideProgressDialog();
                    ProductSectionResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProductSectionResponse> call, Throwable t) {
                    showToast(t.getMessage());
                    onPostExecution.onPostExecution(null);
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Takes no request arguments. Failure delivers null to the callback, while no network shows
     * only a toast.
     */
    public void callGetProductsCommunity(OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.callGetProductsCommunity().enqueue(new Callback<ProductSectionResponse>() {
                @Override
                public void onResponse(Call<ProductSectionResponse> call, Response<ProductSectionResponse> response) {
                    hideProgressDialog();
                    ProductSectionResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProductSectionResponse> call, Throwable t) {
                    showToast(t.getMessage());
                    onPostExecution.onPostExecution(null);
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Same outcome rules as the community products call: null on failure, toast only when offline.
     */
    public void callGetSymeriaCollections(OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.callGetSymeriaCollections().enqueue(new Callback<SymeriaCollectionsResponse>() {
                @Override
                public void onResponse(Call<SymeriaCollectionsResponse> call, Response<SymeriaCollectionsResponse> response) {
                    hideProgressDialog();
                    SymeriaCollectionsResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SymeriaCollectionsResponse> call, Throwable t) {
                    showToast(t.getMessage());
                    onPostExecution.onPostExecution(null);
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * This overload takes no request body and parses a different response type from the
     * GetProductList overload. Failure delivers null to the callback; no network does not.
     */
    public void callGetPopularShops(OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.callGetPopularShops().enqueue(new Callback<HomePopularShopsResponse>() {
                @Override
                public void onResponse(Call<HomePopularShopsResponse> call, Response<HomePopularShopsResponse> response) {
                    HomePopularShopsResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<HomePopularShopsResponse> call, Throwable t) {
                    showToast(t.getMessage());
                    onPostExecution.onPostExecution(null);
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * No dialog is involved. Failure delivers null to the callback; no network shows only a toast.
     */
    public void callGetSymeriaSpecial(OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.callGetSymeriaSpecial().enqueue(new Callback<HomeSymeriaSpecialResponse>() {
                @Override
                public void onResponse(Call<HomeSymeriaSpecialResponse> call, Response<HomeSymeriaSpecialResponse> response) {
                    HomeSymeriaSpecialResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<HomeSymeriaSpecialResponse> call, Throwable t) {
                    showToast(t.getMessage());
                    onPostExecution.onPostExecution(null);
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Same outcome rules as callGetSymeriaSpecial, parsed as SymeriaGroupResponse.
     */
    public void callGetSymeriaSpecialGroup(OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.callGetSymeriaSpecialGroup().enqueue(new Callback<SymeriaGroupResponse>() {
                @Override
                public void onResponse(Call<SymeriaGroupResponse> call, Response<SymeriaGroupResponse> response) {
                    SymeriaGroupResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SymeriaGroupResponse> call, Throwable t) {
                    showToast(t.getMessage());
                    onPostExecution.onPostExecution(null);
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Shows the dialog unconditionally and hides it on both paths. Failure both hides the dialog
     * and delivers null to the callback.
     */
    public void callGetHomeSections(OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callGetHomeSections().enqueue(new Callback<HomeSectionsResponse>() {
                @Override
                public void onResponse(Call<HomeSectionsResponse> call, Response<HomeSectionsResponse> response) {
                    hideProgressDialog();
                    HomeSectionsResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<HomeSectionsResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                    onPostExecution.onPostExecution(null);
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Any non-null body reaches the callback whatever its status code, so callers must check
     * getStatusCode themselves. On failure only a toast is shown and the callback is not invoked.
     */
    public void callGetHomeTrendingSearch(OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.callGetTrendingSearch().enqueue(new Callback<TrendingSearchResponse>() {
                @Override
                public void onResponse(Call<TrendingSearchResponse> call, Response<TrendingSearchResponse> response) {
                    TrendingSearchResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        // This is the status code carried in the body. The HTTP code was already
                        // 2xx, since Retrofit returned a non-null body. Both branches deliver the
                        // same object.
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
                public void onFailure(Call<TrendingSearchResponse> call, Throwable t) {
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Shows the dialog unconditionally and hides it on response and failure. A non-null body
     * reaches the callback regardless of its status code. Failure shows only a toast.
     */
    public void callCancelOrder(String body, OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callCancelOrder(body).enqueue(new Callback<BaseResponseObject>() {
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
     * clickedBy becomes the id of a new OptionItem, which is the whole request body. No dialog is
     * shown. Failure shows a toast without invoking the callback.
     */
    public void callUpdateBannerClick(String clickedBy, OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            OptionItem optionItem = new OptionItem();
            optionItem.setId(clickedBy);
            apiServiceShareComponent.updateBannerClick(optionItem).enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    BaseResponseObject baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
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
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * The given object is sent as the request body. No dialog is shown. Failure shows a toast
     * without invoking the callback.
     */
    public void callUpdateCartScheduleAndNotes(UpdateCartScheduleAndNotes updateCartScheduleAndNotes, OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.updateCartScheduleAndNotes(updateCartScheduleAndNotes).enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    BaseResponseObject baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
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
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * The report object is sent as the request body. Failure shows only a toast, so the callback
     * runs only after a response.
     */
    public void callReportConversation(ReportCoversationObject reportCoversationObject, OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.reportConversation(reportCoversationObject).enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    BaseResponseObject baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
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
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * The response is parsed as LoginResponseObject. Any non-null body reaches the callback
     * whatever its status code. The dialog is shown unconditionally and hidden on both paths.
     */
    public void callSetStoreLocation(StoreLocationRequest storeLocationRequest, OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callSetStoreLocation(storeLocationRequest).enqueue(new Callback<LoginResponseObject>() {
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
                    // Hidden before the toast so the dialog does not stay over the error.
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Receives the parsed body, or null where a method says so. Every response type arrives as
     * BaseResponseObject, so callers cast to the concrete type of the call they made.
     */
    public interface OnPostExecution {
        void onPostExecution(BaseResponseObject result);
    }

    /**
     * Takes no arguments, so a handler cannot tell which request led to the expiry.
     */
    public interface OnSessionExpired {
        void onSessionExpired();
    }

}
