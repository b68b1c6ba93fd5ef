package ae.cyneNix.communication;

import ae.cyneNix.R;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.SignUpCallObject;
import ae.cyneNix.entities.SignUpResponseObject;
import ae.cyneNix.entities.discount.AddDiscount;
import ae.cyneNix.entities.discount.Discount;
import ae.cyneNix.entities.discount.DiscountListResponse;
import ae.cyneNix.entities.productlist.ApplyRemoveProductList;
import ae.cyneNix.entities.productlist.DiscountedProductResponse;
import ae.cyneNix.entities.productlist.GetProductList;
import ae.cyneNix.entities.productlist.GetProductListResponse;
import ae.cyneNix.entities.productlist.GetProductListV1;
import ae.cyneNix.entities.productlist.UpdateProductQuantity;
import ae.cyneNix.entities.relatedproduct.RelatedProductResponse;
import ae.cyneNix.entities.sellerorder.RejectReasonResponse;
import ae.cyneNix.entities.sellerorder.SellerOrderRequest;
import ae.cyneNix.entities.sellersales.SellerSalesResponse;
import ae.cyneNix.entities.sellersummary.SellerSummaryResponse;

import android.content.Context;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is a class target to maintain api calls
 */

public class ApiController {

    /**
     * Used for the connectivity check and for loading error strings, so it must be set before any
     * call method runs.
     */
    private Context mContext;
    private ApiServiceShareComponent apiServiceShareComponent;

    /**
     * Receives the parsed body of whichever call was made. Each response type here is passed where
     * a BaseResponseObject is expected, so the receiver must cast to the type its call returns. A
     * null argument means no usable body; on some paths that also covers failures or being
     * offline.
     */
    public interface  OnPostExecution{
        void onPostExecution(BaseResponseObject responseObject);
    }

    /**
     * Every call method follows the same pattern. It checks connectivity first, shows the dialog,
     * and then enqueues the request asynchronously, so it returns before any result arrives. In
     * this method the callback is never invoked on a network failure or when offline; only a toast
     * is shown.
     */
    public void callAddDiscount(Discount discount,OnPostExecution onPostExecution)throws Exception{
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<BaseResponseObject> discountListResponseCall = apiServiceShareComponent.
                    callAddDiscount(discount);
            discountListResponseCall.enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call,
                        Response<BaseResponseObject> response) {
                    hideProgressDialog();
                    // Retrofit leaves the body null when the HTTP status is not 2xx or the body is
                    // empty, so any error status lands in the session-expired branch.
                    BaseResponseObject baseResponseObject = response.body();
                    if (baseResponseObject != null){
                        onPostExecution.onPostExecution(baseResponseObject);
                    }else{
                        // The callback gets null only if the session-expiry handling throws.
                        // Otherwise the caller is not notified, and the expiry handler takes over.
                        try{
                            setOnSessionExpired();
                        }catch (Exception e){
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
        }
        else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    public void callGetDiscountList(AddDiscount discount,OnPostExecution onPostExecution)throws Exception{
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<DiscountListResponse> discountListResponseCall = apiServiceShareComponent.
                    callGetDiscountList(discount);
            discountListResponseCall.enqueue(new Callback<DiscountListResponse>() {
                @Override
                public void onResponse(Call<DiscountListResponse> call,
                        Response<DiscountListResponse> response) {
                    hideProgressDialog();
                    DiscountListResponse discountListResponse = response.body();
                    if (discountListResponse != null){
                        onPostExecution.onPostExecution(discountListResponse);
                    }else{
                        try{
                            setOnSessionExpired();
                        }catch (Exception e){
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DiscountListResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        }
        else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    public void callGetReasonOrder(OnPostExecution onPostExecution)throws Exception{
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<RejectReasonResponse> reasonResponseCall = apiServiceShareComponent.
                    callGetReasonOrder();
            reasonResponseCall.enqueue(new Callback<RejectReasonResponse>() {
                @Override
                public void onResponse(Call<RejectReasonResponse> call,
                                           Response<RejectReasonResponse> response) {
                    hideProgressDialog();
                    RejectReasonResponse rejectReasonResponse = response.body();
                    if (rejectReasonResponse != null){
                        onPostExecution.onPostExecution(rejectReasonResponse);
                    }else{
                        try{
                            setOnSessionExpired();
                        }catch (Exception e){
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RejectReasonResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        }
        else {
            showToast(mContext.getString(R.string.err_network));
        }
    }
    /**
     * Follows the same contract as callAddDiscount, but declares no checked exception.
     */
    public void callGetSellerSummary(String sellerId,OnPostExecution onPostExecution)
    {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();

            Call<SellerSummaryResponse> sellerSummaryResponseCall =
                    apiServiceShareComponent.callGetSellerSummary(sellerId);
            sellerSummaryResponseCall.enqueue(new Callback<SellerSummaryResponse>() {
                @Override
                public void onResponse(Call<SellerSummaryResponse> call,
                                       Response<SellerSummaryResponse> response) {
                    hideProgressDialog();
                    SellerSummaryResponse sellerSummaryResponse = response.body();
                    if (sellerSummaryResponse != null){
                        onPostExecution.onPostExecution(sellerSummaryResponse);
                    }else{
                        try{
                            setOnSessionExpired();
                        }catch (Exception e){
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SellerSummaryResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        }
        else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Same contract as callAddDiscount. The request object is passed to the service as-is for
     * serialization.
     */
    public void callGetSellerSales(SellerOrderRequest sellerRequest,OnPostExecution onPostExecution)
    {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Gson gson = new Gson();
            String param =  gson.toJson(sellerRequest);
            Call<SellerSalesResponse> sellerSalesResponseCall =
                    apiServiceShareComponent.callGetSellerSales(sellerRequest);
            sellerSalesResponseCall.enqueue(new Callback<SellerSalesResponse>() {
                @Override
                public void onResponse(Call<SellerSalesResponse> call,
                        Response<SellerSalesResponse> response) {
                    hideProgressDialog();
                    SellerSalesResponse sellerSalesResponse = response.body();
                    if (sellerSalesResponse != null){
                        onPostExecution.onPostExecution(sellerSalesResponse);
                    }else{
                        try{
                            setOnSessionExpired();
                        }catch (Exception e){
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SellerSalesResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        }
        else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * The Boolean flags are unboxed, so passing null for showProgress or showNetworkError throws a
     * NullPointerException. The callback is not invoked on failure or when offline.
     */
    public void callGetProductList(GetProductList getProductList,
                                   Boolean showProgress,Boolean showNetworkError,OnPostExecution onPostExecution){
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // With showProgress false, no dialog is shown, but the response and failure handlers
            // below still call hideProgressDialog.
            if (showProgress) {
                showProgressDialog();
            }
                Call<GetProductListResponse> getProductListResponseCall =
                        apiServiceShareComponent.callGetProductListWithPagination(getProductList);
            getProductListResponseCall.enqueue(new Callback<GetProductListResponse>() {
                @Override
                public void onResponse(Call<GetProductListResponse> call, Response<GetProductListResponse> response) {
                    hideProgressDialog();
                    GetProductListResponse res = response.body();
                    if (res != null){
                        onPostExecution.onPostExecution(res);
                    }else{
                        try{
                            setOnSessionExpired();
                        }catch (Exception e){
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetProductListResponse> call, Throwable t) {
                    hideProgressDialog();
                    // This flag suppresses the failure toast only. The callback is still not
                    // invoked here.
                    if (showNetworkError) {
                        showToast(t.getMessage());
                    }
                }
            });
        }else{
            if (showNetworkError) {
                showToast(mContext.getString(R.string.err_network));
            }
        }
    }
    /**
     * Unlike the older list methods, this one reports every outcome to the caller: a body, null on
     * failure, and null when offline. getProductList.getSearch() must be non-null. Its filter flag
     * and all Boolean parameters are unboxed, so a null there throws.
     */
    public void callGetProductListAll(GetProductList getProductList, Boolean byStoreId,
                                      Boolean showProgress, Boolean showNetworkError,
                                      OnPostExecution onPostExecution) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                if (showProgress) {
                    showProgressDialog();
                }

                Call<GetProductListResponse> getProductListResponseCall ;
                // A true filter flag routes the request to the advanced-filter endpoint. Otherwise
                // the paged endpoint is used.
                if (getProductList.getSearch().getFilterProducts()){
                   getProductListResponseCall = apiServiceShareComponent.callGetAdvancedFilterList(getProductList);
                }else{
                    getProductListResponseCall = apiServiceShareComponent.callGetProductListWithPaging(getProductList);
                }

                // The store-id endpoint takes precedence over the choice above. A Retrofit Call
                // sends nothing until it is enqueued or executed, so only this request goes out.
                // The earlier Call is simply dropped.
                if(byStoreId) {
                    getProductListResponseCall = apiServiceShareComponent.callGetProductListByStoreId(getProductList);
                }
                getProductListResponseCall.enqueue(new Callback<GetProductListResponse>() {
                    @Override
                    public void onResponse(Call<GetProductListResponse> call, Response<GetProductListResponse> response) {
                        // The dialog is hidden only if this method showed it. That avoids closing
                        // a dialog opened by another caller.
                        if (showProgress) {
                            hideProgressDialog();
                        }
                        GetProductListResponse getProductListResponse = response.body();
                        if (getProductListResponse != null) {
                            onPostExecution.onPostExecution(getProductListResponse);
                        } else {
                            try {
                                setOnSessionExpired();
                            } catch (Exception e) {
                                onPostExecution.onPostExecution(null);
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<GetProductListResponse> call, Throwable t) {
                        if (showProgress) {
                            hideProgressDialog();
                        }
                        if (showNetworkError) {
                            showToast(t.getMessage());
                        }
                        // The caller always hears back, even after a transport failure, so paging
                        // or loading indicators can be reset.
                        onPostExecution.onPostExecution(null);
                    }
                });
            } else {
                // The callback runs before the toast, and it runs synchronously, before this
                // method returns.
                onPostExecution.onPostExecution(null);
                if (showNetworkError) {
                    showToast(mContext.getString(R.string.err_network));
                }
            }

    }

    /**
     * The progress dialog is always shown here. showNetworkError controls only the toasts. Every
     * outcome reaches the callback, with null on failure or when offline.
     */
    public void callGetUserDetailSellerSignUp(String uid,SignUpCallObject signUpCallObject,Boolean showNetworkError,
                                      OnPostExecution onPostExecution) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
                showProgressDialog();

            Call<SignUpResponseObject> getProductListResponseCall ;
            getProductListResponseCall =  apiServiceShareComponent.callGetUserDetailSellerSignUp(uid,signUpCallObject);

            getProductListResponseCall.enqueue(new Callback<SignUpResponseObject>() {
                @Override
                public void onResponse(Call<SignUpResponseObject> call, Response<SignUpResponseObject> response) {
                    hideProgressDialog();
                    SignUpResponseObject getProductListResponse = response.body();
                    if (getProductListResponse != null) {
                        onPostExecution.onPostExecution(getProductListResponse);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }
                @Override
                public void onFailure(Call<SignUpResponseObject> call, Throwable t) {
                        hideProgressDialog();
                    if (showNetworkError) {
                        showToast(t.getMessage());
                    }
                    onPostExecution.onPostExecution(null);
                }
            });
        } else {
            onPostExecution.onPostExecution(null);
            if (showNetworkError) {
                showToast(mContext.getString(R.string.err_network));
            }
        }

    }

        /**
         * Returns the enqueued Call so the caller can cancel an outdated search. Returns null when
         * offline, after the callback has already received null. Latitude and longitude are sent
         * as their string forms through concatenation, e.g. a double 25.2 becomes "25.2".
         */
        public Call<GetProductListResponse> callGetProductListAllV1(GetProductListV1 getProductList, Boolean showProgress,
                                      Boolean showNetworkError,
                                      OnPostExecution onPostExecution) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                if (showProgress) {
                    showProgressDialog();
                }
                Call<GetProductListResponse> getProductListResponseCall ;
                getProductListResponseCall = apiServiceShareComponent.callGetAdvancedFilterListV1(getProductList,""+AppConstants.LATLNG.LATITUTDE,""+AppConstants.LATLNG.LONGITUDE);
            getProductListResponseCall.enqueue(new Callback<GetProductListResponse>() {
                @Override
                public void onResponse(Call<GetProductListResponse> call, Response<GetProductListResponse> response) {
                    if(showProgress) {
                        hideProgressDialog();
                    }
                    GetProductListResponse getProductListResponse = response.body();
                    if (getProductListResponse!= null) {
                        onPostExecution.onPostExecution(getProductListResponse);
                    }else{
                        try{
                            setOnSessionExpired();
                        }catch (Exception e){
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }
                @Override
                public void onFailure(Call<GetProductListResponse> call, Throwable t) {
                    if(showProgress) {
                        hideProgressDialog();
                    }
                    // Cancelling a Retrofit call reports it through onFailure. The isCanceled
                    // check keeps a deliberate cancel from showing an error toast. The callback
                    // still receives null, so callers that cancel must tolerate a null result.
                    if(showNetworkError && !call.isCanceled()) {
                        showToast(t.getMessage());
                    }
                    onPostExecution.onPostExecution(null);
                }
            });
            return getProductListResponseCall;
        }
        // Reached only when offline. A request enqueued above returns before this point.
        onPostExecution.onPostExecution(null);
        if(showNetworkError) {
            showToast(mContext.getString(R.string.err_network));
        }
        return null;
    }

    /**
     * The dialog is always shown, and every outcome reaches the callback: a body, null on failure,
     * or null when offline.
     */
    public void callGetProductById(String productId,OnPostExecution onPostExecution) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
                Call<GetProductListResponse> call = apiServiceShareComponent
                        .callGetProductById(productId);
            call.enqueue(new Callback<GetProductListResponse>() {
                @Override
                public void onResponse(Call<GetProductListResponse> call, Response<GetProductListResponse> response) {
                    hideProgressDialog();
                    GetProductListResponse getProductListResponse = response.body();
                    if (getProductListResponse != null) {
                        onPostExecution.onPostExecution(getProductListResponse);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetProductListResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                    onPostExecution.onPostExecution(null);
                }
            });
        }else{
            onPostExecution.onPostExecution(null);
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * isForSeller picks the seller endpoint or the regular one. Unboxing a null isForSeller throws
     * before any request is made. Every outcome reaches the callback.
     */
    public void callGetProductByIdV1(String productId,Boolean isForSeller,OnPostExecution onPostExecution) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<RelatedProductResponse> call = null;
            if(isForSeller){
                call = apiServiceShareComponent
                        .callGetProductByIdForSellerV1(productId);
            }else{
                call = apiServiceShareComponent
                        .callGetProductByIdV1(productId);
            }
            call.enqueue(new Callback<RelatedProductResponse>() {
                @Override
                public void onResponse(Call<RelatedProductResponse> call, Response<RelatedProductResponse> response) {
                    hideProgressDialog();
                    RelatedProductResponse getProductListResponse = response.body();
                    if (getProductListResponse != null) {
                        onPostExecution.onPostExecution(getProductListResponse);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RelatedProductResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                    onPostExecution.onPostExecution(null);
                }
            });
        }else{
            onPostExecution.onPostExecution(null);
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * The dialog is optional, but the response and failure handlers hide it unconditionally. Every
     * outcome reaches the callback.
     */
    public void callGetMoreFromShop(String productId,Boolean showProgressDialog,OnPostExecution onPostExecution){
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if(showProgressDialog) {
                showProgressDialog();
            }
            Call<RelatedProductResponse> call = apiServiceShareComponent.
                    callGetMoreFromShop(productId);
            call.enqueue(new Callback<RelatedProductResponse>() {
                @Override
                public void onResponse(Call<RelatedProductResponse> call, Response<RelatedProductResponse> response) {
                    hideProgressDialog();
                    RelatedProductResponse getProductListResponse = response.body();
                    if (getProductListResponse != null) {
                        onPostExecution.onPostExecution(getProductListResponse);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RelatedProductResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                    onPostExecution.onPostExecution(null);
                }
            });
        }else{
            onPostExecution.onPostExecution(null);
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * The callback is not invoked on failure or when offline; a toast is the only signal.
     */
    public void callGetDiscountProducts(GetProductList product,OnPostExecution onPostExecution)throws Exception{
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<GetProductListResponse> discountProductListResponseCall = apiServiceShareComponent
                    .callGetDiscountProductList(product);
            discountProductListResponseCall.enqueue(new Callback<GetProductListResponse>() {
                @Override
                public void onResponse(Call<GetProductListResponse> call,
                        Response<GetProductListResponse> response) {
                    hideProgressDialog();
                    GetProductListResponse getProductListResponse = response.body();
                    if (getProductListResponse != null) {
                        onPostExecution.onPostExecution(getProductListResponse);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetProductListResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        }else{
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Same contract as callAddDiscount. On failure or when offline, the caller only sees a toast.
     */
    public void callApplyDiscount(ApplyRemoveProductList applyRemoveProductList,OnPostExecution onPostExecution)throws Exception{
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<BaseResponseObject> baseResponseObjectCall = apiServiceShareComponent
                    .callApplyDiscount(applyRemoveProductList);
            baseResponseObjectCall.enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call,
                        Response<BaseResponseObject> response) {
                    hideProgressDialog();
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
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        }else{
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Same contract as callAddDiscount, with the result delivered as a DiscountedProductResponse.
     */
    public void callGetProductListByDiscountId(GetProductList getProductList,OnPostExecution onPostExecution)throws Exception{
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<DiscountedProductResponse> discountedProductResponseCall = apiServiceShareComponent.
                    callGetProductListByDiscountId(getProductList);
            discountedProductResponseCall.enqueue(new Callback<DiscountedProductResponse>() {
                @Override
                public void onResponse(Call<DiscountedProductResponse> call,
                        Response<DiscountedProductResponse> response) {
                    hideProgressDialog();
                    DiscountedProductResponse discountedProductResponsedProduct = response.body();
                    if (discountedProductResponsedProduct != null) {
                        onPostExecution.onPostExecution(discountedProductResponsedProduct);
                    } else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DiscountedProductResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        }else{
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Any non-null body is passed to the callback whatever its status code. The caller must check
     * getStatusCode itself. A transport failure or being offline produces only a toast.
     */
    public void callUpdateProductQuantity(UpdateProductQuantity updateProductQuantity, OnPostExecution onPostExecution)throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<BaseResponseObject> baseResponseObjectCall =  apiServiceShareComponent.
                    callUpdateProductQuantity(updateProductQuantity);
            baseResponseObjectCall.enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    hideProgressDialog();
                    BaseResponseObject quantityResponse = response.body();
                    if (quantityResponse != null) {
                        if (quantityResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(quantityResponse);
                        } else {
                            onPostExecution.onPostExecution(quantityResponse);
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
        }else{
            showToast(mContext.getString(R.string.err_network));
        }
    }



}
