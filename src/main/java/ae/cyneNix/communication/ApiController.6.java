package ae.cyneNix.communication;

import ae.cyneNix.R;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.buyer.product.SingleProductResponse;
import ae.cyneNix.entities.cart.VerifyAddressResponse;
import ae.cyneNix.entities.discount.DiscountSingleResponse;
import ae.cyneNix.entities.ordernew.ProductFeedback;
import ae.cyneNix.entities.productlist.GetProductList;
import ae.cyneNix.entities.productlist.GetProductListResponse;
import ae.cyneNix.entities.productlist.ProductReviewsResponse;
import ae.cyneNix.entities.returnitem.SaveReturnItem;
import ae.cyneNix.entities.search.AutoSearchResponse;
import ae.cyneNix.entities.search.TrendingSearchResponse;
import ae.cyneNix.entities.sellerorder.GenerateInvoiceResponse;
import ae.cyneNix.entities.shopstatus.UniqueNameResponse;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is specifically for all the API calls in the application.
 */
public class ApiController {

    /**
     * This is used for the network check and for error strings. Every method reads it on the
     * offline path, so it must be set before any call is made.
     */
    private Context mContext;
    /**
     * This supplies the Retrofit Call for each endpoint. Each method asks it for a new Call per
     * request.
     */
    private ApiServiceShareComponent apiServiceShareComponent;

    /**
     * This receives the parsed body as its BaseResponseObject supertype, or null. Every response
     * type used below is assigned to BaseResponseObject, so receivers cast to the concrete type of
     * the call they made. Not every path calls this, so check each method.
     */
    public interface OnPostExecution {
        void onPostExecution(BaseResponseObject responseBase);
    }


	//=================================================================================================================================
	//---------------------------------------------------------------------------------------------------------------------------------|
	//                                                     PRODUCT LISTING                                                             |
	//---------------------------------------------------------------------------------------------------------------------------------|
	//=================================================================================================================================


	public void callGetSearchProducts(GetProductList getProductList, Boolean showProgress, final OnPostExecution onPostExecution) {
		// This is the only method in this class that reports every outcome to the callback. It
		// passes null when offline, null on transport failure, and the body otherwise, apart from
		// the session-expired path below.
		if (NetworkUtil.isNetworkAvailable(mContext)) {

			// showProgress is a Boolean that is unboxed here and again in both callbacks, so
			// passing null throws NullPointerException. The same value decides both showing and
			// hiding, which keeps the dialog calls paired.
			if (showProgress) {
				showProgressDialog();
			}
			Call<GetProductListResponse> productListCall = apiServiceShareComponent.callGetSearchProductsWithPagination(getProductList);
			productListCall.enqueue(new Callback<GetProductListResponse>() {
				@Override
				public void onResponse(Call<GetProductListResponse> call, Response<GetProductListResponse> response) {
					if (showProgress) {
						hideProgressDialog();
					}

					// Retrofit returns a null body for non-2xx responses and when there is no
					// content. Such cases take the session-expired branch instead of reaching the
					// callback as an error object.
					BaseResponseObject generalResponseObject = response.body();

					if (generalResponseObject != null) {
						onPostExecution.onPostExecution(generalResponseObject);
					} else {
						// A null body is treated as an expired session. The callback receives null
						// only if setOnSessionExpired throws. When it returns normally,
						// onPostExecution is never called for this request, so callers must not
						// rely on it to end a loading state. The same rule applies to every other
						// method here that calls setOnSessionExpired.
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

					// Failure is passed on as null before the toast is shown, so the receiver can
					// reset its state even though the request never produced a body.
					onPostExecution.onPostExecution(null);
					showToast(t.getMessage());
				}
			});
		} else {
			onPostExecution.onPostExecution(null);
			showToast(mContext.getString(R.string.err_network));
		}
	}

    public void callAutoSearch(final String searchTerm, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            // A Retrofit Call can be executed only once, so a new one is built on every
            // invocation. This request shows no progress dialog.
            Call<AutoSearchResponse> autoSearchCall = apiServiceShareComponent.callAutoSearch(searchTerm);
            autoSearchCall.enqueue(new Callback<AutoSearchResponse>() {
                @Override
                public void onResponse(Call<AutoSearchResponse> call, Response<AutoSearchResponse> response) {
                    AutoSearchResponse obj = response.body();

                    if (obj != null) {
                        // Both branches pass the same object, so a non-200 status code still
                        // reaches the callback. The receiver must check getStatusCode itself. This
                        // pattern repeats in the other methods that test for 200.
                        if (obj.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(obj);
                        } else {
                            onPostExecution.onPostExecution(obj);
                        }
                    } else {
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<AutoSearchResponse> call, Throwable t) {
                    // On transport failure the callback is not invoked and only the toast is
                    // shown. The offline branch below likewise shows a toast without calling back.
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    public void callGetTrendingSearch(final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            // The dialog stays up for the whole request and is hidden in both onResponse and
            // onFailure.
            showProgressDialog();
            Call<TrendingSearchResponse> autoSearchCall = apiServiceShareComponent.callGetTrendingSearch();
            autoSearchCall.enqueue(new Callback<TrendingSearchResponse>() {
                @Override
                public void onResponse(Call<TrendingSearchResponse> call, Response<TrendingSearchResponse> response) {
                    hideProgressDialog();
                    TrendingSearchResponse obj = response.body();

                    if (obj != null) {
                        if (obj.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(obj);
                        } else {
                            onPostExecution.onPostExecution(obj);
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
                    hideProgressDialog();
                    // No callback is made on failure; only the toast is shown.
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }


    //=================================================================================================================================
    //---------------------------------------------------------------------------------------------------------------------------------|
    //                                                       INVOICE                                                                   |
    //---------------------------------------------------------------------------------------------------------------------------------|
    //=================================================================================================================================

    public void callGenerateInvoice(String orderNumber, String sellerId, String orderType, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            Call<GenerateInvoiceResponse> loginCall = apiServiceShareComponent.callGenerateInvoiceSendEmail(orderNumber, sellerId, orderType);
            // The dialog is shown after the call is built but before enqueue. Because enqueue
            // returns at once, this order does not change when the reply can arrive.
            showProgressDialog();
            loginCall.enqueue(new Callback<GenerateInvoiceResponse>() {
                @Override
                public void onResponse(Call<GenerateInvoiceResponse> call, Response<GenerateInvoiceResponse> response) {
                    hideProgressDialog();

                    GenerateInvoiceResponse generateInvoice = response.body();

                    if (generateInvoice != null) {
                        if (generateInvoice.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(generateInvoice);
                        } else {
                            onPostExecution.onPostExecution(generateInvoice);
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
                public void onFailure(Call<GenerateInvoiceResponse> call, Throwable t) {
                    // On failure the toast is shown before the dialog is hidden. The callback is
                    // not invoked.
                    showToast(t.getMessage());
                    hideProgressDialog();
                }
            });



        } else {
            hideProgressDialog();
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * This differs from callGenerateInvoice only in the endpoint used and the absence of a seller
     * id. Results, dialog handling and failure behaviour are the same.
     */
    public void callGenerateInvoiceBuyer(String orderNumber, String orderType, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            // A new Call is built for each invocation, because a Retrofit Call cannot be enqueued
            // twice.
            Call<GenerateInvoiceResponse> loginCall = apiServiceShareComponent.callGenerateInvoiceBuyer(orderNumber, orderType);
            showProgressDialog();
            loginCall.enqueue(new Callback<GenerateInvoiceResponse>() {
                @Override
                public void onResponse(Call<GenerateInvoiceResponse> call, Response<GenerateInvoiceResponse> response) {
                    hideProgressDialog();

                    GenerateInvoiceResponse generateInvoice = response.body();

                    if (generateInvoice != null) {
                        if (generateInvoice.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(generateInvoice);
                        } else {
                            onPostExecution.onPostExecution(generateInvoice);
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
                public void onFailure(Call<GenerateInvoiceResponse> call, Throwable t) {
                    showToast(t.getMessage());
                    hideProgressDialog();
                }
            });



        } else {
            hideProgressDialog();
            showToast(mContext.getString(R.string.err_network));
        }
    }

    //=================================================================================================================================
    //---------------------------------------------------------------------------------------------------------------------------------|
    //                                                       PRODUCT Rating                                                            |
    //---------------------------------------------------------------------------------------------------------------------------------|
    //=================================================================================================================================

    public void callProductRating(ProductFeedback productFeedback, final OnPostExecution onPostExecution) throws Exception {
        // The body is passed on without checking its status code. A null body follows the
        // session-expired rule.
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            showProgressDialog();
            Call<BaseResponseObject> productRatingCall = apiServiceShareComponent.callProductRating(productFeedback);
            productRatingCall.enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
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
                    // The dialog is hidden before the toast. No callback is made on failure.
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }

    }

    //=================================================================================================================================
    //---------------------------------------------------------------------------------------------------------------------------------|
    //                                                       Check Out                                                           |
    //---------------------------------------------------------------------------------------------------------------------------------|
    //=================================================================================================================================


    public void callVerifyAddress(String category, String keyword, Boolean showProgress, final OnPostExecution onPostExecution) throws Exception {
        // The progress dialog is optional here. The same showProgress flag guards every show and
        // hide below, so it must not be null.
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            Call<VerifyAddressResponse> productRatingCall = apiServiceShareComponent.callVerifyAddress(category, keyword);
            if (showProgress) {
                showProgressDialog();
            }
            productRatingCall.enqueue(new Callback<VerifyAddressResponse>() {
                @Override
                public void onResponse(Call<VerifyAddressResponse> call, Response<VerifyAddressResponse> response) {
                    // The dialog is hidden before the body is read, so it closes even if a
                    // callback below throws.
                    if (showProgress) {
                        hideProgressDialog();
                    }

                    VerifyAddressResponse baseResponseObject = response.body();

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
                public void onFailure(Call<VerifyAddressResponse> call, Throwable t) {
                    showToast(t.getMessage());
                    if (showProgress) {
                        hideProgressDialog();
                    }
                }
            });
        } else {
            if (showProgress) {
                hideProgressDialog();
            }
            showToast(mContext.getString(R.string.err_network));
        }

    }

    /**
     * The handling matches callVerifyAddress; only the service endpoint differs.
     */
    public void callVerifyAddressV1(String category, String keyword, Boolean showProgress, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            Call<VerifyAddressResponse> productRatingCall = apiServiceShareComponent.callVerifyAddressV1(category, keyword);
            if (showProgress) {
                showProgressDialog();
            }
            productRatingCall.enqueue(new Callback<VerifyAddressResponse>() {
                @Override
                public void onResponse(Call<VerifyAddressResponse> call, Response<VerifyAddressResponse> response) {
                    if (showProgress) {
                        hideProgressDialog();
                    }

                    VerifyAddressResponse baseResponseObject = response.body();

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
                public void onFailure(Call<VerifyAddressResponse> call, Throwable t) {
                    showToast(t.getMessage());
                    if (showProgress) {
                        hideProgressDialog();
                    }
                }
            });
        } else {
            if (showProgress) {
                hideProgressDialog();
            }
            showToast(mContext.getString(R.string.err_network));
        }

    }

    public void callProductByProductId(String productId, final OnPostExecution onPostExecution) throws Exception {
        // The product body is passed on whatever its status code. Callers must check getStatusCode
        // before reading product data.
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            Call<SingleProductResponse> loginCall = apiServiceShareComponent.callProductByProductId(productId);
            showProgressDialog();
            loginCall.enqueue(new Callback<SingleProductResponse>() {
                @Override
                public void onResponse(Call<SingleProductResponse> call, Response<SingleProductResponse> response) {
                    hideProgressDialog();
                    SingleProductResponse obj = response.body();

                    if (obj != null) {
                        if (obj.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(obj);
                        } else {
                            onPostExecution.onPostExecution(obj);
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
                public void onFailure(Call<SingleProductResponse> call, Throwable t) {
                    showToast(t.getMessage());
                    hideProgressDialog();
                }
            });


        } else {
            hideProgressDialog();
            showToast(mContext.getString(R.string.err_network));
        }

    }

    /**
     * This shows a progress dialog for the whole request. The reviews body is forwarded as-is and
     * the receiver checks its status.
     */
    public void callGetProductRatingReviews(String productId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            Call<ProductReviewsResponse> productRatingCall = apiServiceShareComponent.callGetProductRatingReviews(productId);
            showProgressDialog();
            productRatingCall.enqueue(new Callback<ProductReviewsResponse>() {
                @Override
                public void onResponse(Call<ProductReviewsResponse> call, Response<ProductReviewsResponse> response) {
                    hideProgressDialog();

                    ProductReviewsResponse baseResponseObject = response.body();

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
                public void onFailure(Call<ProductReviewsResponse> call, Throwable t) {
                    showToast(t.getMessage());
                    hideProgressDialog();
                }
            });
        } else {
            hideProgressDialog();
            showToast(mContext.getString(R.string.err_network));
        }

    }


    //=================================================================================================================================
    //---------------------------------------------------------------------------------------------------------------------------------|
    //                                                         DISCOUNT MODULE                                                         |
    //---------------------------------------------------------------------------------------------------------------------------------|
    //=================================================================================================================================

    public void callDeleteDiscount(String discountId, final OnPostExecution onPostExecution) throws Exception {
        // The delete result is passed on regardless of status. When offline, only a toast is shown
        // and the callback is not called.
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            showProgressDialog();
            Call<BaseResponseObject> loginCall = apiServiceShareComponent.callDeleteDiscount(discountId);
            loginCall.enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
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
        } else {
            showToast(mContext.getString(R.string.err_network));
        }

    }

    //=================================================================================================================================
    //---------------------------------------------------------------------------------------------------------------------------------|
    //                                                          USER ACCOUNT MODULE                                                    |
    //---------------------------------------------------------------------------------------------------------------------------------|
    //=================================================================================================================================

    public void callVerifyUniqueName(String name, final OnPostExecution onPostExecution) throws Exception {
        // A non-null body always reaches the callback, and a null body arrives as null. Transport
        // failure and the offline branch produce only a toast.
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            showProgressDialog();
            Call<UniqueNameResponse> loginCall = apiServiceShareComponent.callVerifyUniqueName(name);
            loginCall.enqueue(new Callback<UniqueNameResponse>() {
                @Override
                public void onResponse(Call<UniqueNameResponse> call, Response<UniqueNameResponse> response) {

                    // If mContext has been cleared before the reply arrives, this returns early.
                    // In that case the dialog is not hidden and onPostExecution is not called.
                    if (mContext == null) {
                        return;
                    }

                    hideProgressDialog();

                    BaseResponseObject baseResponseObject = response.body();

                    // Unlike most calls here, a null body goes straight to the callback as null,
                    // with no session-expired handling.
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<UniqueNameResponse> call, Throwable t) {

                    // This applies the same early return on failure as in onResponse: with no
                    // context, neither the dialog nor the toast is touched.
                    if (mContext == null) {
                        return;
                    }

                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }

    }

    public void callVerifyPhoneAddedBefore(String phoneNumber, String countryCode, final OnPostExecution onPostExecution) throws Exception {
        // The handling matches callVerifyUniqueName, including the early return when mContext is
        // null.
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            showProgressDialog();
            Call<UniqueNameResponse> loginCall = apiServiceShareComponent.callVerifyPhoneAddedBefore(phoneNumber, countryCode);
            loginCall.enqueue(new Callback<UniqueNameResponse>() {
                @Override
                public void onResponse(Call<UniqueNameResponse> call, Response<UniqueNameResponse> response) {

                    if (mContext == null) {
                        return;
                    }

                    hideProgressDialog();

                    BaseResponseObject baseResponseObject = response.body();

                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<UniqueNameResponse> call, Throwable t) {

                    if (mContext == null) {
                        return;
                    }

                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }

    }

    public void callGetMinDiscount(String productId, final OnPostExecution onPostExecution) throws Exception {
        // The discount body is passed on whatever its status. A null body follows the
        // session-expired rule.
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            showProgressDialog();
            Call<DiscountSingleResponse> discountCall = apiServiceShareComponent.callGetMinDiscount(productId);
            discountCall.enqueue(new Callback<DiscountSingleResponse>() {
                @Override
                public void onResponse(Call<DiscountSingleResponse> call, Response<DiscountSingleResponse> response) {
                    hideProgressDialog();

                    BaseResponseObject discountResponse = response.body();

                    if (discountResponse != null) {
                        onPostExecution.onPostExecution(discountResponse);
                    }else {
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DiscountSingleResponse> call, Throwable t) {

                    // Only the failure path checks mContext. onResponse above hides the dialog and
                    // notifies the callback unconditionally.
                    if (mContext == null) {
                        return;
                    }
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }

    }


    //=================================================================================================================================
    //---------------------------------------------------------------------------------------------------------------------------------|
    //                                                         RETURN MODULE                                                           |
    //---------------------------------------------------------------------------------------------------------------------------------|
    //=================================================================================================================================

    public void callGetReturnReasons(final OnPostExecution onPostExecution) throws Exception {
        // The drop-down body is forwarded whatever its status. On failure or when offline, the
        // callback is not called.
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            showProgressDialog();
            Call<DropDownResponseObject> productRatingCall = apiServiceShareComponent.callGetReturnReasons();
            productRatingCall.enqueue(new Callback<DropDownResponseObject>() {
                @Override
                public void onResponse(Call<DropDownResponseObject> call, Response<DropDownResponseObject> response) {
                    hideProgressDialog();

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
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }

    }

    public void callSaveReturnRequest(SaveReturnItem returnItem, final OnPostExecution onPostExecution) throws Exception {
        // The return request is sent while the dialog is up. Any non-null body reaches the
        // callback whether or not it reports 200.
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            showProgressDialog();
            Call<BaseResponseObject> autoSearchCall = apiServiceShareComponent.callSaveReturnItem(returnItem);
            autoSearchCall.enqueue(new Callback<BaseResponseObject>() {
                @Override
                public void onResponse(Call<BaseResponseObject> call, Response<BaseResponseObject> response) {
                    hideProgressDialog();
                    BaseResponseObject obj = response.body();

                    if (obj != null) {
                        if (obj.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(obj);
                        } else {
                            onPostExecution.onPostExecution(obj);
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
