/*
 * Turns each endpoint of the share-component service into a method that returns at once and
 * reports later through OnPostExecution. Each instance keeps one progress dialog and one optional
 * session-expired listener. The call methods share the fields set by the constructors: mContext
 * for connectivity checks, strings, toasts and the dialog; apiServiceShareComponent for building
 * Retrofit calls; and mProgressDialog, which showProgressDialog creates and hideProgressDialog
 * dismisses. Because that dialog field is shared, overlapping requests through one controller show
 * a single dialog, and the first of them to be answered hides it for the rest. How each method
 * handles an empty body, a transport failure and no network differs, so each method is commented
 * with its own outcomes.
 */
package ae.cyneNix.communication;

import ae.cyneNix.R;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.CartListing.CartSummaryResponseNew;
import ae.cyneNix.entities.CartListing.cartsummary.CartSummaryPlaceOrderResponseV1;
import ae.cyneNix.entities.ChangePasswordObject;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.EmailBody;
import ae.cyneNix.entities.GuestVerifyOTPResponseObject;
import ae.cyneNix.entities.LoginCallObject;
import ae.cyneNix.entities.LoginResponseObject;
import ae.cyneNix.entities.ProductVariant.ObjVariantInventroyList;
import ae.cyneNix.entities.ProductVariant.ProductVariantListResponse;
import ae.cyneNix.entities.ReportCoversationObject;
import ae.cyneNix.entities.SignUpCallObject;
import ae.cyneNix.entities.SignUpResponseObject;
import ae.cyneNix.entities.SocialCallObject;
import ae.cyneNix.entities.UpdatePhoneObject;
import ae.cyneNix.entities.UploadFileObject;
import ae.cyneNix.entities.addproduct.AddProduct;
import ae.cyneNix.entities.addproduct.AddProductDDResponse;
import ae.cyneNix.entities.addproduct.AddProductResponse;
import ae.cyneNix.entities.addproduct.AddProductVariantModel;
import ae.cyneNix.entities.addproduct.ObjDeleteVariant;
import ae.cyneNix.entities.addproduct.ObjProductVariantStatus;
import ae.cyneNix.entities.address.AddAddressModel;
import ae.cyneNix.entities.address.BuyerAddressListResponse;
import ae.cyneNix.entities.address.BuyerAddressListResponseV1;
import ae.cyneNix.entities.address.BuyerAddressResponse;
import ae.cyneNix.entities.address.DeliveryCityResponse;
import ae.cyneNix.entities.address.MakeDefaultAddress;
import ae.cyneNix.entities.buyer.cartsummary.CartSummaryResponse;
import ae.cyneNix.entities.buyer.cartsummary.PlaceOrderResponse;
import ae.cyneNix.entities.buyer.cartsummary.UpdateCartItemNotes;
import ae.cyneNix.entities.buyer.cartsummary.UpdateCartScheduleAndNotes;
import ae.cyneNix.entities.buyer.dashboard.DashboardCategoryResponse;
import ae.cyneNix.entities.buyer.dashboard.GetBuyerDashboardResponse;
import ae.cyneNix.entities.buyer.orders.BuyerOrdersResponse;
import ae.cyneNix.entities.buyer.product.SingleProductResponse;
import ae.cyneNix.entities.buyer.product.WishlistResponse;
import ae.cyneNix.entities.cart.AddToCart;
import ae.cyneNix.entities.cart.AddToCartResponse;
import ae.cyneNix.entities.cart.CartCountResponseObject;
import ae.cyneNix.entities.cart.CartListingResponse;
import ae.cyneNix.entities.cart.CheckOutResponse;
import ae.cyneNix.entities.cart.ObjUpdateDeliverySchedule;
import ae.cyneNix.entities.cart.RemoveCartModel;
import ae.cyneNix.entities.cart.VerifyAddressResponse;
import ae.cyneNix.entities.configuration.AppConfigurationResponse;
import ae.cyneNix.entities.discount.AddDiscount;
import ae.cyneNix.entities.discount.Discount;
import ae.cyneNix.entities.discount.DiscountListResponse;
import ae.cyneNix.entities.discount.DiscountSingleResponse;
import ae.cyneNix.entities.filter.FilterResponse;
import ae.cyneNix.entities.filter.OptionItem;
import ae.cyneNix.entities.filterv1.FilterResponseV1;
import ae.cyneNix.entities.model.home.HomePopularShopsResponse;
import ae.cyneNix.entities.model.home.HomeResponse;
import ae.cyneNix.entities.model.home.HomeSectionsResponse;
import ae.cyneNix.entities.model.home.HomeSymeriaSpecialResponse;
import ae.cyneNix.entities.model.home.ProductSectionResponse;
import ae.cyneNix.entities.model.home.SymeriaCollectionsResponse;
import ae.cyneNix.entities.model.home.SymeriaGroupResponse;
import ae.cyneNix.entities.notification.NotificationResponse;
import ae.cyneNix.entities.openshop.AttachmentResponse;
import ae.cyneNix.entities.openshop.FileUploadResponse;
import ae.cyneNix.entities.openshop.OpenShopRequest;
import ae.cyneNix.entities.openshop.OpenShopResponse;
import ae.cyneNix.entities.openshop.ValidateBankDetail;
import ae.cyneNix.entities.openshop.ValidateBankResponse;
import ae.cyneNix.entities.openshop.VideoUploadResponse;
import ae.cyneNix.entities.ordernew.BuyerOrderDetailResponse;
import ae.cyneNix.entities.ordernew.BuyerTimelineResponse;
import ae.cyneNix.entities.ordernew.OrderDetailBody;
import ae.cyneNix.entities.ordernew.ProductFeedback;
import ae.cyneNix.entities.placeorder.PlaceOrder;
import ae.cyneNix.entities.placeorder.PlaceOrderObject;
import ae.cyneNix.entities.productlist.ApplyRemoveProductList;
import ae.cyneNix.entities.productlist.DiscountedProductResponse;
import ae.cyneNix.entities.productlist.EditProfileObject;
import ae.cyneNix.entities.productlist.GetProductList;
import ae.cyneNix.entities.productlist.GetProductListResponse;
import ae.cyneNix.entities.productlist.GetProductListV1;
import ae.cyneNix.entities.productlist.ProductReviewsResponse;
import ae.cyneNix.entities.productlist.UpdateProductQuantity;
import ae.cyneNix.entities.productlist.UpdateProductStatus;
import ae.cyneNix.entities.promocode.applyPromo.ApplyPromoResponse;
import ae.cyneNix.entities.promocode.applyPromo.ObjApplyPromo;
import ae.cyneNix.entities.promocode.promoListing.PromoCodeResponse;
import ae.cyneNix.entities.relatedproduct.RelatedProductResponse;
import ae.cyneNix.entities.returnitem.SaveReturnItem;
import ae.cyneNix.entities.search.AutoSearchResponse;
import ae.cyneNix.entities.search.TrendingSearchResponse;
import ae.cyneNix.entities.sellerorder.GenerateInvoiceResponse;
import ae.cyneNix.entities.sellerorder.OrderDetailRequest;
import ae.cyneNix.entities.sellerorder.OrderDetailResponse;
import ae.cyneNix.entities.sellerorder.OrderUpdateRequest;
import ae.cyneNix.entities.sellerorder.RejectReasonResponse;
import ae.cyneNix.entities.sellerorder.SellerOrderListResponse;
import ae.cyneNix.entities.sellerorder.SellerOrderRequest;
import ae.cyneNix.entities.sellersales.SellerSalesDropDownResponse;
import ae.cyneNix.entities.sellersales.SellerSalesResponse;
import ae.cyneNix.entities.sellersales.paymentDetails.PaymentDetailResponse;
import ae.cyneNix.entities.sellersummary.SellerSummaryResponse;
import ae.cyneNix.entities.shopstatus.ShopStatusObject;
import ae.cyneNix.entities.shopstatus.ShopStatusResponse;
import ae.cyneNix.entities.shopstatus.StoreLocationRequest;
import ae.cyneNix.entities.shopstatus.UniqueNameResponse;
import ae.cyneNix.entities.shopstatus.VerifyIBANResponse;
import ae.cyneNix.entities.terms_n_conditions.TermAndConditionsResponse;
import ae.cyneNix.entities.vat.PopularShopsResponse;
import ae.cyneNix.entities.vat.VATResponse;
import ae.cyneNix.faq.FAQResponse;
import ae.cyneNix.utils.CustomToast;
import ae.cyneNix.utils.PreferenceUtility;
import ae.cyneNix.utils.TransparentProgressDialog;

import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs the share-component REST calls. Each call checks the network first, then enqueues the
 * request asynchronously and passes the body to an OnPostExecution. When offline, or when the
 * request fails, only a toast is shown.
 * <p>
 * Wraps each endpoint of apiServiceShareComponent in one pattern: check connectivity, show the
 * progress dialog, enqueue the call, hide the dialog in both callbacks, then pass the parsed body
 * to the caller's OnPostExecution. A caller is called back at most once per request, and on
 * several paths not at all.
 * <p>
 * This is a class target to maintain api calls
 * <p>
 * Wraps each backend request in the same flow: check connectivity, optionally show a progress
 * dialog, enqueue the Retrofit call, and hand the parsed body to an OnPostExecution. Each call
 * method returns immediately, and its result arrives later through the callback.
 * <p>
 * Wraps the share-component REST calls. Each method checks connectivity, usually shows a progress
 * dialog, enqueues the call and returns at once. Results arrive later through OnPostExecution from
 * the Retrofit callback, which on Android runs on the main thread by default.
 * <p>
 * This class is specifically for all the API calls in the application.
 * <p>
 * Wraps the shared API service for the screens of this library. Each call checks the network,
 * optionally shows a progress dialog, enqueues the request and hands the parsed body to an
 * OnPostExecution callback. On Android, Retrofit delivers enqueue callbacks on the main thread, so
 * the dialog and toast calls inside them run on the UI thread.
 * <p>
 * Wraps the shared API service calls. Each method checks connectivity, may show a progress dialog,
 * enqueues the request and hands the parsed body to an OnPostExecution callback. Retrofit gives a
 * null body for any non-2xx HTTP response. A null body goes to setOnSessionExpired, and the
 * callback receives null only if that call throws.
 */
public class ApiController {

    /**
     * Retrofit service built by RestClient in both constructors. Every call method creates its
     * Call from this field, and callPlaceOrderV1 rebuilds it when it finds it null.
     */
    private ApiServiceShareComponent apiServiceShareComponent;
    /**
     * Context used for connectivity checks, string lookups, toasts and the dialog. It is assigned
     * only in the constructors. showProgressDialog does nothing when it is null, and a few
     * response and failure handlers return early in that case.
     */
    private Context mContext;
    /**
     * Holds the most recently created dialog. showProgressDialog replaces it only when no dialog
     * is showing, so a second overlapping request reuses the one on screen instead of stacking
     * another.
     */
    private TransparentProgressDialog mProgressDialog;
    /**
     * Optional listener, set by the two-argument constructor or the public setter. When it is
     * null, methods that route an empty body here end that path with no callback at all.
     */
    private OnSessionExpired onSessionExpired;

    /**
     * Single result callback for every call method. The argument is the parsed body typed as
     * BaseResponseObject, so a caller casts it to the concrete response type of the method it
     * called to read that type's own fields. On the paths each method documents, the argument is
     * null.
     */
    public interface OnPostExecution {
        void onPostExecution(BaseResponseObject object);
    }

    /**
     * Run by the private setOnSessionExpired when a response arrives without a body. A runtime
     * exception thrown here is caught by most call methods and turned into a null callback, and by
     * a few it is not caught.
     */
    public interface OnSessionExpired {
        void onSessionExpired();
    }

    /**
     * Builds a controller with no session listener. With this constructor, an empty body in any
     * listener-routed method produces no callback unless setOnSessionExpired is called later.
     */
    public ApiController(Context context) {
        this.mContext = context;
        apiServiceShareComponent = RestClient.getShareComponentClient(mContext);
    }

    /**
     * Same setup as the one-argument constructor, and it also stores the listener that empty
     * bodies are routed to.
     */
    public ApiController(Context context, OnSessionExpired onSessionExpired) {
        this.mContext = context;
        this.onSessionExpired = onSessionExpired;
        apiServiceShareComponent = RestClient.getShareComponentClient(mContext);
    }

    /**
     * Every toast in the class goes through here, including Throwable messages, which
     * Throwable.getMessage may return as null.
     */
    private void showToast(String msg) {
        CustomToast.makeText(mContext, msg, 0, 2).show();
    }

    /**
     * for show progress dialog
     */
    public void showProgressDialog() {
        // Without a context there is nothing to attach a dialog to, so the method returns and
        // later hides find no dialog to dismiss.
        if (mContext == null) return;
        // A dialog that is already showing is reused, so hideProgressDialog always reaches the one
        // on screen.
        if (mProgressDialog != null && mProgressDialog.isShowing()) return;
        // A fresh dialog is built whenever none is showing, so a dismissed dialog is never shown
        // again, and the field then points at the new one.
        mProgressDialog = new TransparentProgressDialog(mContext);
        // Non-cancelable, so back presses do not remove it. Only hideProgressDialog does, and the
        // empty cancel listener leaves nothing to react to a cancel.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setOnCancelListener(dialog -> {
        });
        mProgressDialog.show();
    }

    /**
     * for hide progress dialog
     */
    public void hideProgressDialog() {
        // Exceptions from dismiss are swallowed, so a handler that runs after the screen has gone
        // does not fail here. The field is not cleared, and the next showProgressDialog sees the
        // old dialog as not showing and creates a new one.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception ignore) {
        }
    }

    /*
     * notifies the session-expired listener, if one is set
     * */
    private void setOnSessionExpired() {
        // Does nothing without a listener. Anything the listener throws propagates to the calling
        // handler, which usually catches it and calls back with null.
        if (onSessionExpired != null) {
            onSessionExpired.onSessionExpired();
        }
    }

    /**
     * The handlers read this field when the response arrives, so a listener set here also applies
     * to requests that were already enqueued.
     */
    public void setOnSessionExpired(OnSessionExpired onSessionExpired) {
        this.onSessionExpired = onSessionExpired;
    }

    /*
     * login Api Call
     * */
    public void callLogin(LoginCallObject object, OnPostExecution onPostExecution) throws Exception {
        // Posts the login object behind the dialog and hides the dialog before looking at the
        // reply. Any body reaches the caller, and a missing body is passed as null directly
        // without going through the session listener. A transport failure or no network gives only
        // a toast, and the caller is not called back.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callLogin(object).enqueue(new Callback<LoginResponseObject>() {
                @Override
                public void onResponse(Call<LoginResponseObject> call, Response<LoginResponseObject> response) {
                    hideProgressDialog();
                    LoginResponseObject loginResponse = response.body();
                    if (loginResponse != null) {
                        // Both branches hand over the same object, so a body carrying a non-200
                        // status such as 401 reaches the caller exactly like a 200 one. The caller
                        // must read getStatusCode itself.
                        if (loginResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(loginResponse);
                        } else {
                            onPostExecution.onPostExecution(loginResponse);
                        }
                    } else {
                        // Retrofit gives no body for a non-2xx HTTP reply, so a server error such
                        // as HTTP 500 arrives here as null.
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<LoginResponseObject> call, Throwable t) {
                    hideProgressDialog();
                    // onPostExecution is not called on failure, so a screen waiting for it gets no
                    // signal beyond this toast.
                    showToast(t.getMessage());
                }
            });
        } else {
            // No request is built and no callback is made when the device reports no network.
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /*
     * socialAuth Api Call
     * */
    public void callSocialAuth(String accessToken, boolean showProgress, OnPostExecution onPostExecution) throws Exception {
        // Two gates run before any request. The method returns silently, with no toast and no
        // callback, when the token is empty or the saved IS_LOGIN preference is false. accessToken
        // must not be null, because isEmpty is called on it.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (accessToken.isEmpty() || !PreferenceUtility.getBoolPreference(mContext,
                    AppConstants.PrefConstants.APP_PREFS,
                    AppConstants.PrefConstants.IS_LOGIN)) {
                return;
            }
            // Passes the same arguments on. The connectivity and empty-token checks run again
            // there and pass again.
            callSocialAuthWithoutLoginCheck(accessToken, showProgress, onPostExecution);
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Exchanges the access token for a LoginResponseObject without the saved-login check. An empty
     * token returns silently. Any body is passed on whatever its status, a missing body goes to
     * the callback as null, and failure or offline give only a toast.
     */
    public void callSocialAuthWithoutLoginCheck(String accessToken, boolean showProgress, OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (accessToken.isEmpty()) {
                return;
            }
            // The dialog is optional here, and the response and failure handlers hide it only when
            // this call showed it.
            if (showProgress) {
                showProgressDialog();
            }
            // The request carries only the token, wrapped in a SocialCallObject.
            SocialCallObject object = new SocialCallObject(accessToken);
            apiServiceShareComponent.callSocialAuth(object).enqueue(new Callback<LoginResponseObject>() {
                @Override
                public void onResponse(Call<LoginResponseObject> call, Response<LoginResponseObject> response) {
                    if (showProgress) {
                        hideProgressDialog();
                    }
                    LoginResponseObject loginResponse = response.body();
                    if (loginResponse != null) {
                        // The status decides nothing here, because the same object goes to the
                        // caller in both branches.
                        if (loginResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(loginResponse);
                        } else {
                            onPostExecution.onPostExecution(loginResponse);
                        }
                    } else {
                        // A missing body comes straight back as null rather than through the
                        // session listener.
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<LoginResponseObject> call, Throwable t) {
                    if (showProgress) {
                        hideProgressDialog();
                    }
                    // The dialog is hidden only if this call showed it, and then the toast
                    // appears. There is no callback.
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }
    // multipart file upload
    public void callImageTempUpload(UploadFileObject fileObject, OnPostExecution onPostExecution) {
        // Uploads fileObject's file as a multipart part named data, with no dialog shown or
        // hidden. getFile must return a non-null file, because its name is read while building the
        // part. OkHttp reads the file's bytes only when the request is sent.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            MultipartBody.Part body = MultipartBody.Part.createFormData("data", fileObject.getFile().getName(), RequestBody.create(MediaType.parse("image/*"), fileObject.getFile()));
            if (fileObject.getIsDocument()) {
                RequestBody fbody = RequestBody.create(MediaType.parse("multipart/form-data"), fileObject.getFile());
                body = MultipartBody.Part.createFormData("data", fileObject.getFile().getName(), fbody);
            }
            // Goes through uploadAttachment and parses a FileUploadResponse. The other attachment
            // uploads use callUploadAttachment and parse AttachmentResponse.
            apiServiceShareComponent.uploadAttachment(body).enqueue(new Callback<FileUploadResponse>() {
                @Override
                public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                    FileUploadResponse fileUploadResponse = response.body();
                    if (fileUploadResponse != null) {
                        if (fileUploadResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(fileUploadResponse);
                        } else {
                            onPostExecution.onPostExecution(fileUploadResponse);
                        }
                    } else {
                        // A missing body is passed as null directly. This method never uses the
                        // session listener.
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                    // A failure, including a file that cannot be read while the body is written,
                    // ends with a toast and no callback.
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Sends a body the caller built as the part named data. Only file.getName() is taken from the
     * File, so the name and the body's contents must belong to the same file. No dialog is shown
     * or hidden.
     */
    public void callUploadAttachmentNew(File file, ProgressRequestBody requestFile, OnPostExecution onPostExecution) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            MultipartBody.Part body = MultipartBody.Part.createFormData("data", file.getName(), requestFile);
            apiServiceShareComponent.callUploadAttachment(body).enqueue(new Callback<AttachmentResponse>() {
                @Override
                public void onResponse(Call<AttachmentResponse> call, Response<AttachmentResponse> response) {
                    AttachmentResponse attachmentResponse = response.body();
                    if (attachmentResponse != null) {
                        if (attachmentResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(attachmentResponse);
                        } else {
                            onPostExecution.onPostExecution(attachmentResponse);
                        }
                    } else {
                        // An empty body is passed as null directly, as in callImageTempUpload.
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<AttachmentResponse> call, Throwable t) {
                    // Failure shows a toast only, so the caller is not told the upload ended.
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    public void callUploadAttachment(File file, OnPostExecution onPostExecution) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            MultipartBody.Part body = MultipartBody.Part.createFormData("data", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            apiServiceShareComponent.callUploadAttachment(body);
            body = MultipartBody.Part.createFormData("data", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            apiServiceShareComponent.callUploadAttachment(body).enqueue(new Callback<AttachmentResponse>() {
                @Override
                public void onResponse(Call<AttachmentResponse> call, Response<AttachmentResponse> response) {
                    AttachmentResponse attachmentResponse = response.body();
                    if (attachmentResponse != null) {
                        if (attachmentResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(attachmentResponse);
                        } else {
                            onPostExecution.onPostExecution(attachmentResponse);
                        }
                    } else {
                        // An empty body goes to the session listener. The callback gets null only
                        // if that listener throws a runtime exception, and nothing at all when no
                        // listener is set.
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AttachmentResponse> call, Throwable t) {
                    // Failure and offline both end with a toast only.
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    public void callUploadVideo(File file, OnPostExecution onPostExecution) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            MultipartBody.Part body = MultipartBody.Part.createFormData("video", file.getName(), RequestBody.create(MediaType.parse("video/*"), file));
            apiServiceShareComponent.callUploadVideo(body);
            body = MultipartBody.Part.createFormData("video", file.getName(), RequestBody.create(MediaType.parse("video/*"), file));
            apiServiceShareComponent.callUploadVideo(body).enqueue(new Callback<VideoUploadResponse>() {
                @Override
                public void onResponse(Call<VideoUploadResponse> call, Response<VideoUploadResponse> response) {
                    VideoUploadResponse videoUploadResponse = response.body();
                    if (videoUploadResponse != null) {
                        if (videoUploadResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(videoUploadResponse);
                        } else {
                            onPostExecution.onPostExecution(videoUploadResponse);
                        }
                    } else {
                        try {
                            // Example: a 401 reply has no body, so it reaches the listener here.
                            // If the listener returns normally, the uploading screen is never
                            // called back.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<VideoUploadResponse> call, Throwable t) {
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * REST API Call :
     * Description : Method used to callStoreDropDownData
     */
    public void callStoreDropDownData(OnPostExecution onPostExecution) {
        // Loads the store dropdown data behind the dialog. Any body is handed over. An empty body
        // goes to the session listener. Failure and offline give only a toast.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.getStoreDropDownsData().enqueue(new Callback<DropDownResponseObject>() {
                @Override
                public void onResponse(Call<DropDownResponseObject> call, Response<DropDownResponseObject> response) {
                    hideProgressDialog();
                    DropDownResponseObject dropDownResponseObject = response.body();
                    if (dropDownResponseObject != null) {
                        if (dropDownResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(dropDownResponseObject);
                        } else {
                            onPostExecution.onPostExecution(dropDownResponseObject);
                        }
                    } else {
                        // The catch sees only what setOnSessionExpired throws, that is, a runtime
                        // exception from the listener, and turns it into a null callback. A
                        // listener that returns normally leaves the caller without a callback.
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DropDownResponseObject> call, Throwable t) {
                    // Both handlers hide the dialog, so it comes down whatever the outcome, once
                    // the request has been enqueued.
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * REST API Call :
     * Description : Method used to callStoreDropDownDataInBG
     */
    public void callStoreDropDownDataInBG(OnPostExecution onPostExecution) {
        // Same request and outcome rules as callStoreDropDownData, but with no dialog. Its
        // responses neither show nor hide any dialog, so it does not disturb one opened by another
        // request.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.getStoreDropDownsData().enqueue(new Callback<DropDownResponseObject>() {
                @Override
                public void onResponse(Call<DropDownResponseObject> call, Response<DropDownResponseObject> response) {
                    DropDownResponseObject dropDownResponseObject = response.body();
                    if (dropDownResponseObject != null) {
                        if (dropDownResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(dropDownResponseObject);
                        } else {
                            onPostExecution.onPostExecution(dropDownResponseObject);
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
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * REST API Call :
     * Description : Method used to callGetStoreDetail
     */
    public void callGetStoreDetail(String storeUserId, OnPostExecution onPostExecution) throws Exception {
        // Fetches store details for storeUserId, parsed into the same OpenShopResponse type that
        // callShopOpen returns.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callGetStoreDetail(storeUserId).enqueue(new Callback<OpenShopResponse>() {
                @Override
                public void onResponse(Call<OpenShopResponse> call, Response<OpenShopResponse> response) {
                    hideProgressDialog();
                    OpenShopResponse openShopResponse = response.body();
                    if (openShopResponse != null) {
                        if (openShopResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(openShopResponse);
                        } else {
                            onPostExecution.onPostExecution(openShopResponse);
                        }
                    } else {
                        // An empty body here means a non-2xx reply, because Retrofit gives no body
                        // for those. It is routed to the listener, not to the caller.
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<OpenShopResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * REST API Call :
     * Description : Method used to callGetRelatedProducts
     */
    public void callGetRelatedProducts(String productId, Boolean youMayLike, Boolean showProgressBar, OnPostExecution onPostExecution) throws Exception {
        // youMayLike and showProgressBar are Boolean objects unboxed in if statements, so passing
        // null for either throws before any request. The dialog is shown only when asked for, and
        // both handlers hide it only in that case.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (showProgressBar) {
                showProgressDialog();
            }
            // The related-products call is built first and replaced when youMayLike is true.
            // Building a Retrofit Call sends nothing, so only the call enqueued below reaches the
            // server. Example: with youMayLike true, only callGetYouMayLikeProducts(productId) is
            // sent.
            Call<RelatedProductResponse> productCall = apiServiceShareComponent.callGetRelatedProducts(productId);
            if (youMayLike) {
                productCall = apiServiceShareComponent.callGetYouMayLikeProducts(productId);
            }
            productCall.enqueue(new Callback<RelatedProductResponse>() {
                @Override
                public void onResponse(Call<RelatedProductResponse> call, Response<RelatedProductResponse> response) {
                    if (showProgressBar) {
                        hideProgressDialog();
                    }
                    RelatedProductResponse relatedProductResponse = response.body();
                    if (relatedProductResponse != null) {
                        if (relatedProductResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(relatedProductResponse);
                        } else {
                            onPostExecution.onPostExecution(relatedProductResponse);
                        }
                    } else {
                        try {
                            // An empty body goes to the listener. The caller sees null only when
                            // the listener throws.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RelatedProductResponse> call, Throwable t) {
                    if (showProgressBar) {
                        hideProgressDialog();
                    }
                    // Failure gives only a toast, after the optional dialog is hidden.
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * REST API Call :
     * Description : Method used to callAddProductDropdownData
     */
    public void callAddProductDropdownData(OnPostExecution onPostExecution) throws Exception {
        // Loads the add-product dropdown data behind the dialog with the common rules: any body to
        // the caller, an empty body to the session listener, and only a toast on failure or when
        // offline.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.getAddProductDropdownData().enqueue(new Callback<AddProductDDResponse>() {
                @Override
                public void onResponse(Call<AddProductDDResponse> call, Response<AddProductDDResponse> response) {
                    hideProgressDialog();
                    AddProductDDResponse addProductDDResponse = response.body();
                    if (addProductDDResponse != null) {
                        if (addProductDDResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(addProductDDResponse);
                        } else {
                            onPostExecution.onPostExecution(addProductDDResponse);
                        }
                    } else {
                        try {
                            // With no listener registered, an empty reply ends here and the form
                            // that asked for the data gets nothing.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddProductDDResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * REST API Call :
     * Description : Method used to callValidateBank
     */
    public void callValidateBank(ValidateBankDetail bankDetail, OnPostExecution onPostExecution) throws Exception {
        // Posts the bank details for validation and parses a ValidateBankResponse. The result goes
        // to the caller whatever status code it carries.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callValidateBank(bankDetail).enqueue(new Callback<ValidateBankResponse>() {
                @Override
                public void onResponse(Call<ValidateBankResponse> call, Response<ValidateBankResponse> response) {
                    hideProgressDialog();
                    ValidateBankResponse validateBankResponse = response.body();
                    if (validateBankResponse != null) {
                        if (validateBankResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(validateBankResponse);
                        } else {
                            onPostExecution.onPostExecution(validateBankResponse);
                        }
                    } else {
                        try {
                            // The try/catch exists only to turn a throwing listener into a null
                            // callback. A normal listener return means no callback.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ValidateBankResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * REST API Call :
     * Description : Method used to callValidateBankWithOnlyIBAN
     */
    public void callValidateBankWithOnlyIBAN(ValidateBankDetail bankDetail, OnPostExecution onPostExecution) throws Exception {
        // Takes the same ValidateBankDetail as callValidateBank but calls the IBAN-only endpoint
        // and parses a VerifyIBANResponse. Outcome handling is identical.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callValidateBankWithOnlyIBAN(bankDetail).enqueue(new Callback<VerifyIBANResponse>() {
                @Override
                public void onResponse(Call<VerifyIBANResponse> call, Response<VerifyIBANResponse> response) {
                    hideProgressDialog();
                    VerifyIBANResponse validateBankResponse = response.body();
                    if (validateBankResponse != null) {
                        if (validateBankResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(validateBankResponse);
                        } else {
                            onPostExecution.onPostExecution(validateBankResponse);
                        }
                    } else {
                        try {
                            // Same empty-body routing as callValidateBank.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<VerifyIBANResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Submits the open-shop request and passes the server's OpenShopResponse to the caller, with
     * the dialog covering the request.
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
                        // The caller receives the body in both branches, so it must inspect the
                        // status to tell acceptance from rejection.
                        if (responseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(responseObject);
                        } else {
                            onPostExecution.onPostExecution(responseObject);
                        }
                    } else {
                        try {
                            // Empty body goes to the session listener, and the callback gets null
                            // only if that listener throws.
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
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * isGuestCheckout selects the endpoint: true sends the object through callSignUp, and false
     * through callSignUpV1. The V1 Call is created before the choice in every case, but a Retrofit
     * Call sends nothing until enqueued, so only one request goes out. isGuestCheckout is unboxed,
     * so null throws.
     */
    public void callSignUp(SignUpCallObject signUpCallObject, Boolean isGuestCheckout, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();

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
                        // An empty body is passed as null directly, not to the session listener,
                        // so the sign-up screen hears about every non-2xx reply.
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<SignUpResponseObject> call, Throwable throwable) {
                    // Stop Dismiss the progress bar.
                    hideProgressDialog();
                    // Failure gives only a toast. The callback is not run.
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Posts profile edits and reads the reply as SignUpResponseObject, the same type the sign-up
     * calls return.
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
                            // Example: an expired session that answers 401 yields no body, so this
                            // listener call runs instead of the profile callback.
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
     * Sends an order status update and returns the plain BaseResponseObject to the caller, with
     * the usual dialog and listener handling.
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
                            // Empty body routing is the same as in the other listener-routed
                            // methods.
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
     * Loads an order by the seller-side request object and parses OrderDetailResponse. The
     * buyer-side order detail goes through callGetOrderDetails instead.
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
                            // No body means the listener runs, and the caller gets null only if it
                            // throws.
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
     * Fetches the seller's orders with no dialog. Unlike most methods here, a transport failure
     * also calls back with null. When offline there is still only a toast.
     */
    public void callGetSellerOrders(SellerOrderRequest request, final ApiController.OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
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
                    // The callback runs with null before the toast, so the caller can leave its
                    // loading state even when the request fails.
                    onPostExecution.onPostExecution(null);
                    showToast(throwable.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Reads the store status for storeId as ShopStatusResponse. callUpdateStoreStatus returns the
     * same type after a change.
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
                            // An empty reply goes to the session listener.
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
     * Posts the password change object and returns a BaseResponseObject. Any status reaches the
     * caller.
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
                            // Same listener routing as the other account calls.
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
     * Sends a store status change and parses the reply as ShopStatusResponse, the type
     * callGetStoreStatus also returns.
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
                            // An empty body goes to the listener, not the caller.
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
     * isGuestCheckout true sends requestGuestOTP(countryCode, phone) and leaves type unused. false
     * sends getOTPCodeV1 with all three values. The V1 Call is built either way, but only the
     * chosen one is enqueued, so one request goes out. Example: a guest checkout with type "x"
     * sends only the country code and the phone.
     */
    public void callGetOTPCodeV1(String countryCode, String phone, String type, Boolean isGuestCheckout, final ApiController.OnPostExecution onPostExecution) throws Exception {

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Start Display the progress bar.
            showProgressDialog();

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
                            // Unlike callSignUp, an empty reply here goes to the session listener
                            // rather than to the caller as null.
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
     * Sends country code, phone and type through getOTPCode with the same outcome rules as
     * callGetOTPCodeV1, and has no guest branch.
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
                            // Empty body goes to the listener.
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
     * Checks an OTP code together with the country code. Any body reaches the caller without its
     * status being compared. An empty body is passed as null directly.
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
                        onPostExecution.onPostExecution(responseObject);
                    } else {
                        // The caller sees null for every non-2xx reply, because this method does
                        // not use the session listener.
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
     * Verifies an OTP as part of a phone update. Unlike callVerifyOTPCode, an empty body goes to
     * the session listener instead of straight to the caller.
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
                            // The caller sees null only when the listener throws.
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
     * Guest-checkout variant of the phone OTP check. It takes the same UpdatePhoneObject but
     * parses a GuestVerifyOTPResponseObject through verifyGuestOTP.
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
                            // Same listener routing as callVerifyOTPCodeOnPhoneUpdate.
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
     * Requests a password reset for the email given. Any body is passed on, and an empty body is
     * passed as null directly. Failure and offline give only a toast.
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
                        onPostExecution.onPostExecution(responseObject);
                    } else {
                        // Non-2xx replies arrive here as null, because Retrofit gives no body for
                        // them.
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
     * Submits a new product. The body is handed over without its status code being looked at, so
     * the caller decides what a non-200 status means.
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
                            // Empty body to the listener, and a null callback only if the listener
                            // throws.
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

    /**
     * Creates a discount from the Discount model behind the dialog. An empty body goes to the
     * session listener. Failure and offline give only a toast.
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
                    BaseResponseObject baseResponseObject = response.body();
                    if (baseResponseObject != null){
                        onPostExecution.onPostExecution(baseResponseObject);
                    }else{
                        try{
                            // The listener decides what happens on an empty reply. The discount
                            // screen is called back only if the listener throws.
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

    /**
     * Lists discounts. The request is sent as an AddDiscount object and the reply parses as
     * DiscountListResponse.
     */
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
                            // Same empty-body routing as callAddDiscount.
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

    /**
     * Fetches the order rejection reasons. The call takes no arguments besides the callback.
     */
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
                            // Empty body to the listener.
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
     * Loads the summary for sellerId. Unlike most methods here, it declares no checked exception,
     * so callers need no try/catch around it.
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
                            // An empty reply is routed to the listener, and the caller gets null
                            // only if that listener throws.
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
     * Fetches sales for the seller request and parses SellerSalesResponse behind the dialog. Like
     * callGetSellerSummary, it declares no checked exception.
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
                            // Empty body to the listener.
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
     * Paged product list with two switches: showProgress controls the dialog, and showNetworkError
     * controls both the failure toast and the offline toast. Failure and offline never call back,
     * so with showNetworkError false they pass without any visible sign. Both flags are unboxed
     * where they are tested, so they must not be null.
     */
    public void callGetProductList(GetProductList getProductList,
                                   Boolean showProgress,Boolean showNetworkError,OnPostExecution onPostExecution){
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // With showProgress false, no dialog is shown, and the response and failure handlers
            // below leave any dialog alone.
            if (showProgress) {
                showProgressDialog();
            }
                Call<GetProductListResponse> getProductListResponseCall =
                        apiServiceShareComponent.callGetProductListWithPagination(getProductList);
            getProductListResponseCall.enqueue(new Callback<GetProductListResponse>() {
                @Override
                public void onResponse(Call<GetProductListResponse> call, Response<GetProductListResponse> response) {
                    if (showProgress) {
                        hideProgressDialog();
                    }
                    GetProductListResponse res = response.body();
                    if (res != null){
                        onPostExecution.onPostExecution(res);
                    }else{
                        try{
                            // An empty body still goes to the session listener, whatever the flags
                            // say.
                            setOnSessionExpired();
                        }catch (Exception e){
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetProductListResponse> call, Throwable t) {
                    if (showProgress) {
                        hideProgressDialog();
                    }
                    // With showNetworkError false, a failure ends silently. The dialog was already
                    // hidden above if this call showed it.
                    if (showNetworkError) {
                        showToast(t.getMessage());
                    }
                }
            });
        }else{
            // Offline there is neither a request nor a callback. There is only the toast, and only
            // when asked for.
            if (showNetworkError) {
                showToast(mContext.getString(R.string.err_network));
            }
        }
    }
    /**
     * Product list with endpoint selection. Failure and offline both call back with null, while an
     * empty body still goes to the session listener. showNetworkError controls the toasts and
     * showProgress the dialog. byStoreId and showProgress are unboxed on every online call, so
     * neither may be null then.
     */
    public void callGetProductListAll(GetProductList getProductList, Boolean byStoreId,
                                      Boolean showProgress, Boolean showNetworkError,
                                      OnPostExecution onPostExecution) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                if (showProgress) {
                    showProgressDialog();
                }

                Call<GetProductListResponse> getProductListResponseCall ;
                // getSearch() must return a non-null object. Its filter flag chooses the advanced
                // filter endpoint, and otherwise the paged list endpoint is used.
                if (getProductList.getSearch().getFilterProducts()){
                   getProductListResponseCall = apiServiceShareComponent.callGetAdvancedFilterList(getProductList);
                }else{
                    getProductListResponseCall = apiServiceShareComponent.callGetProductListWithPaging(getProductList);
                }

                // byStoreId overrides both choices above: the Call built earlier is dropped unsent
                // and the by-store endpoint is used. Example: with the filter flag on and
                // byStoreId true, only callGetProductListByStoreId is sent.
                if(byStoreId) {
                    getProductListResponseCall = apiServiceShareComponent.callGetProductListByStoreId(getProductList);
                }
                getProductListResponseCall.enqueue(new Callback<GetProductListResponse>() {
                    @Override
                    public void onResponse(Call<GetProductListResponse> call, Response<GetProductListResponse> response) {
                        if (showProgress) {
                            hideProgressDialog();
                        }
                        GetProductListResponse getProductListResponse = response.body();
                        if (getProductListResponse != null) {
                            onPostExecution.onPostExecution(getProductListResponse);
                        } else {
                            try {
                                // An empty reply is handed to the listener. The list screen gets
                                // null only if that throws.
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
                        // Failure reaches the callback as null after the optional toast, so the
                        // caller always learns that the request ended on this path.
                        onPostExecution.onPostExecution(null);
                    }
                });
            } else {
                // Offline, the callback gets null first, then the toast if showNetworkError is
                // set.
                onPostExecution.onPostExecution(null);
                if (showNetworkError) {
                    showToast(mContext.getString(R.string.err_network));
                }
            }

    }

    /**
     * Loads user details for the seller sign-up flow from uid and the sign-up object. The dialog
     * is always shown, and showNetworkError only gates the toasts. Failure and offline both call
     * back with null.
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
                            // Empty body to the listener, as in the other listener-routed calls.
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
                    // The null callback follows the optional toast, and the dialog is hidden
                    // first.
                    onPostExecution.onPostExecution(null);
                }
            });
        } else {
            // Offline, null goes to the callback before the optional toast, and no dialog was
            // shown.
            onPostExecution.onPostExecution(null);
            if (showNetworkError) {
                showToast(mContext.getString(R.string.err_network));
            }
        }

    }

        /**
         * Advanced filter search that returns the enqueued Call so the caller can cancel it.
         * Offline it returns null after calling back with null. The latitude and longitude are
         * read from AppConstants.LATLNG when the call is built and turned into strings by
         * concatenation with an empty string.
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
                            // An empty body goes to the session listener, and only a throwing
                            // listener yields a null callback.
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
                    // Cancelling the returned Call makes Retrofit report it through onFailure. The
                    // toast is skipped for a cancelled call, but the callback still receives null,
                    // so a caller that cancels gets one null for that request.
                    if(showNetworkError && !call.isCanceled()) {
                        showToast(t.getMessage());
                    }
                    onPostExecution.onPostExecution(null);
                }
            });
            // Returned after enqueue, so cancel on it stops a request that is already in flight.
            return getProductListResponseCall;
        }
        // Reached only when offline, because the online branch returns above. The null callback
        // comes before the optional toast.
        onPostExecution.onPostExecution(null);
        if(showNetworkError) {
            showToast(mContext.getString(R.string.err_network));
        }
        return null;
    }

    /**
     * Loads one product by id, parsed as a GetProductListResponse. Failure and offline both call
     * back with null, and an empty body goes to the session listener.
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
                    // Null reaches the callback after the toast, so the product screen learns of
                    // the failure.
                    onPostExecution.onPostExecution(null);
                }
            });
        }else{
            // Offline, the null callback comes before the toast.
            onPostExecution.onPostExecution(null);
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Loads one product as RelatedProductResponse. isForSeller picks the seller endpoint over the
     * buyer one, and it is unboxed, so null throws. Failure and offline call back with null.
     */
    public void callGetProductByIdV1(String productId,Boolean isForSeller,OnPostExecution onPostExecution) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            // Both branches below assign the call, so the null here never reaches enqueue.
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
                            // Empty body goes to the listener, as in callGetProductById.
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
                    // The caller gets null after the toast, with the dialog already hidden.
                    onPostExecution.onPostExecution(null);
                }
            });
        }else{
            onPostExecution.onPostExecution(null);
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * The dialog is optional, and the response and failure handlers hide it only when this call
     * showed it. Every outcome reaches the callback.
     */
    public void callGetMoreFromShop(String productId,Boolean showProgressDialog,OnPostExecution onPostExecution){
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if(showProgressDialog) {
                showProgressDialog();
            }
            // The shop's other products are looked up with the product id passed in, not with a
            // shop id.
            Call<RelatedProductResponse> call = apiServiceShareComponent.
                    callGetMoreFromShop(productId);
            call.enqueue(new Callback<RelatedProductResponse>() {
                @Override
                public void onResponse(Call<RelatedProductResponse> call, Response<RelatedProductResponse> response) {
                    if (showProgressDialog) {
                        hideProgressDialog();
                    }
                    RelatedProductResponse getProductListResponse = response.body();
                    if (getProductListResponse != null) {
                        onPostExecution.onPostExecution(getProductListResponse);
                    } else {
                        try {
                            // An empty reply is routed to the listener, so this path reaches the
                            // caller only if that listener throws.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RelatedProductResponse> call, Throwable t) {
                    if (showProgressDialog) {
                        hideProgressDialog();
                    }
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
     * Product list for the discount screens, sent as GetProductList and parsed as
     * GetProductListResponse. Failure and offline give only a toast.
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
                            // Empty body to the listener.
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
     * Sends the ApplyRemoveProductList model to the apply-discount endpoint and passes back a
     * BaseResponseObject.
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
                            // Same empty-body routing as the other discount calls.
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
     * Products linked to a discount, parsed as DiscountedProductResponse rather than the usual
     * list type.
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
                            // Empty body to the listener, and null to the caller only if the
                            // listener throws.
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
     * Updates a product's quantity. Any body, whatever its status, is handed over.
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
                        // Example: a body whose status is 422 is passed on just like a 200 one, so
                        // the quantity screen decides how to react.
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

    /**
     * Changes a product's status with the same outcome rules as callUpdateProductQuantity.
     */
    public void callUpdateProductStatus(UpdateProductStatus updateProductStatus, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<BaseResponseObject> dataCall = apiServiceShareComponent.callUpdateProductStatus(updateProductStatus);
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
                            // An empty reply is routed to the listener.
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
     * Loads the order status dropdown with no dialog. Failure and offline give only a toast.
     */
    public void callOrderStatusDropDown(final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            Call<DropDownResponseObject> dataCall = apiServiceShareComponent.callGetOrderStatusDropdown();
            dataCall.enqueue(new Callback<DropDownResponseObject>() {
                @Override
                public void onResponse(Call<DropDownResponseObject> call, Response<DropDownResponseObject> response) {
                    DropDownResponseObject baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            // Empty body to the listener. With none set, the dropdown request ends
                            // without a callback.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DropDownResponseObject> call, Throwable t) {
                    showToast(t.getMessage());
                }
            });

        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }


    /**
     * Loads buyer categories behind the dialog with the common outcome rules.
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
                        try {
                            // Empty body to the listener.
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
     * Loads the buyer dashboard behind the dialog. Any body is handed over, an empty one goes to
     * the listener, and failure only toasts.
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
                            // Empty body to the listener.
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
     * Adds an item through the original cart endpoint. callAddToCartV1 takes the same AddToCart
     * model but calls the V1 endpoint.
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
                            // An empty body goes to the session listener rather than to the cart
                            // screen.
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
     * V1 add-to-cart with the same model, reply type and outcome rules as callAddToCart.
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
                            // Same routing as callAddToCart.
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
     * Updates the delivery schedule from an ObjUpdateDeliverySchedule and passes back the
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
                            // Empty body to the listener.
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
     * Removes the cart items described by RemoveCartModel.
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
                            // Empty body to the listener, and a null callback only if it throws.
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
     * Loads the cart for userId as CartListingResponse. callGetCartListingNew and
     * callGetCartSummaryV1 send the same id to other endpoints and parse different types.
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
                            // Empty body to the listener.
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
     * Cart listing through the newer endpoint, parsed as CartSummaryResponseNew, with the same
     * rules as callGetCartListing.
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
                            // Empty body to the listener.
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
     * Cart summary for the place-order step, parsed as CartSummaryPlaceOrderResponseV1.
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
                            // Empty body to the listener.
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
     * The address list is requested with a single string parameter, handed to the service
     * unchanged by this method.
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
                            // Empty body to the listener.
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
     * Loads the default address using the same kind of string parameter as callGetAddressListing,
     * parsed as BuyerAddressResponse.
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
                            // Empty body to the listener.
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
     * Loads the delivery city for userId as DeliveryCityResponse.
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
                            // Empty body to the listener.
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
     * V1 address list with the same string parameter, parsed as BuyerAddressListResponseV1.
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
                            // Empty body to the listener.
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
     * Saves an address from AddAddressModel and returns a BaseResponseObject.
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
                            // Empty body to the listener.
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
     * Checks out the cart identified by cartId and parses a CheckOutResponse. Failure gives only a
     * toast, so the checkout screen is not called back then.
     */
    public void callCartCheckOut(String cartId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<CheckOutResponse> call = apiServiceShareComponent.callCartCheckOut(cartId);
            call.enqueue(new Callback<CheckOutResponse>() {
                @Override
                public void onResponse(Call<CheckOutResponse> call, Response<CheckOutResponse> response) {
                    hideProgressDialog();
                    CheckOutResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            // Empty body to the listener.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckOutResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Sends the guest id to the migration endpoint. The reply parses as LoginResponseObject, the
     * same type the login calls use.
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
                            // Empty body to the listener.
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
     * Reads the cart count silently: no dialog, and failure or offline give only a toast.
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
                        // Not wrapped in try/catch, so a runtime exception from the session
                        // listener propagates out of onResponse instead of becoming a null
                        // callback.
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
     * Pages buyer orders, passing pageNumber to the service as given. The Call is built before the
     * dialog appears, and a failure calls back with null after the toast. Offline gives only a
     * toast.
     */
    public void callGetBuyerOrders(String userId, int pageNumber, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            Call<BuyerOrdersResponse> call = apiServiceShareComponent.callGetBuyerOrders(userId, pageNumber);
            showProgressDialog();
            call.enqueue(new Callback<BuyerOrdersResponse>() {
                @Override
                public void onResponse(Call<BuyerOrdersResponse> call, Response<BuyerOrdersResponse> response) {
                    BuyerOrdersResponse baseResponseObject = response.body();
                    // The body is read before the dialog is hidden. Either order gives the same
                    // outcome.
                    hideProgressDialog();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            // Empty body to the listener.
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
                    // Null after the toast lets the orders screen stop paging on a failed request.
                    onPostExecution.onPostExecution(null);
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Builds an OrderDetailBody from orderId and isV2 and loads the buyer's order detail. Failure
     * calls back with null, and offline only shows a toast.
     */
    public void callGetOrderDetails(String orderId, final boolean isV2, final OnPostExecution onPostExecution)
            throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            // The isV2 flag travels inside the request body, so one endpoint serves both forms.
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
                            // Empty body to the listener.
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
                    // The caller gets null after the toast and the hidden dialog.
                    onPostExecution.onPostExecution(null);

                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Sends the AddToCart model to the favourites endpoint. The reply is read through its
     * BaseResponseObject supertype, which is all the callback takes.
     */
    public void callAddToFavourite(AddToCart productId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            Call<AddToCartResponse> call = apiServiceShareComponent.callAddToFavourite(productId);
            call.enqueue(new Callback<AddToCartResponse>() {
                @Override
                public void onResponse(Call<AddToCartResponse> call, Response<AddToCartResponse> response) {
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
                            // Empty body to the listener.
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
     * Loads the status timeline of an order, optionally narrowed to one sub-order. A transport
     * failure reaches the callback as null.
     */
    public void callBuyerOrderTimeline(String orderId, String subOrderId, boolean includeSubOrder,
                                       final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            // Uses the three-argument OrderDetailBody constructor, unlike the orderId and isV2
            // form in callGetOrderDetails.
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
                            // Empty body to the listener. Only a throwing listener gives the
                            // timeline a null.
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
                    // A transport failure reaches the callback as null after the toast.
                    onPostExecution.onPostExecution(null);

                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }


    /**
     * Loads the wishlist for buyerId as WishlistResponse.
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
                            // Empty body to the listener.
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
     * Make address as a default
     */
    public void callMakeDefaultAddress(final MakeDefaultAddress postData, final OnPostExecution onPostExecution) throws Exception {
        // Marks an address as default from the MakeDefaultAddress model and passes back the
        // BaseResponseObject.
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
                            // Empty body to the listener.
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
        // Deletes the address with the given id.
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
                            // Empty body to the listener.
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
        // Loads the cart summary from a string parameter, parsed as CartSummaryResponse.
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
                            // Empty body to the listener.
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
        // Places an order from a PlaceOrder model and passes back PlaceOrderResponse whatever its
        // status. Failure gives only a toast.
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
                            // Empty body to the listener. With no listener set, an order reply
                            // without a body produces no callback.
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
        // V1 order placement from a PlaceOrderObject, with the same reply type and outcome rules
        // as callPlaceOrder.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            // The only method here that rebuilds the service when the field is null, before
            // creating its call.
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
                            // Empty body to the listener.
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
        // Queries payment status with the same PlaceOrder model that callPlaceOrder sends, and
        // parses the same PlaceOrderResponse.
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
                            // Empty body to the listener.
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
        // Updates notes on cart items from UpdateCartItemNotes.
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
                            // Empty body to the listener.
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
	//                                                     PRODUCT LISTING                                                             |
	//---------------------------------------------------------------------------------------------------------------------------------|
	//=================================================================================================================================


	public void callGetSearchProducts(GetProductList getProductList, Boolean showProgress, final OnPostExecution onPostExecution) {
		// Paginated search. Failure and offline both call back with null, the callback coming
		// before the toast in each case. The dialog follows showProgress, which must not be null.
		if (NetworkUtil.isNetworkAvailable(mContext)) {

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

					// Held as BaseResponseObject, the type the callback takes, without a cast.
					BaseResponseObject generalResponseObject = response.body();

					if (generalResponseObject != null) {
						onPostExecution.onPostExecution(generalResponseObject);
					} else {
						try {
							// An empty body goes to the listener, so this path yields null only if
							// that listener throws.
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

					// The null callback runs before the toast, with the dialog already hidden when
					// this call showed one.
					onPostExecution.onPostExecution(null);
					showToast(t.getMessage());
				}
			});
		} else {
			// Offline, null goes to the caller first, then the toast.
			onPostExecution.onPostExecution(null);
			showToast(mContext.getString(R.string.err_network));
		}
	}

    /**
     * Auto-complete lookup for searchTerm with no dialog. An empty body is passed as null
     * directly, and failure or offline give only a toast.
     */
    public void callAutoSearch(final String searchTerm, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            Call<AutoSearchResponse> autoSearchCall = apiServiceShareComponent.callAutoSearch(searchTerm);
            autoSearchCall.enqueue(new Callback<AutoSearchResponse>() {
                @Override
                public void onResponse(Call<AutoSearchResponse> call, Response<AutoSearchResponse> response) {
                    AutoSearchResponse obj = response.body();

                    if (obj != null) {
                        if (obj.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(obj);
                        } else {
                            onPostExecution.onPostExecution(obj);
                        }
                    } else {
                        // Non-2xx replies arrive as null here, without the session listener.
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<AutoSearchResponse> call, Throwable t) {
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Trending search terms behind the dialog. callGetHomeTrendingSearch calls the same endpoint
     * without one.
     */
    public void callGetTrendingSearch(final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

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
                            // Empty body to the listener.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<TrendingSearchResponse> call, Throwable t) {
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
    //                                                       INVOICE                                                                   |
    //---------------------------------------------------------------------------------------------------------------------------------|
    //=================================================================================================================================

    public void callGenerateInvoice(String orderNumber, String sellerId, String orderType, final OnPostExecution onPostExecution) throws Exception {
        // Requests an invoice for orderNumber, sellerId and orderType and parses
        // GenerateInvoiceResponse. The Call is built before the dialog is shown. Failure and
        // offline give only a toast.
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            Call<GenerateInvoiceResponse> loginCall = apiServiceShareComponent.callGenerateInvoiceSendEmail(orderNumber, sellerId, orderType);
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
                            // Empty body to the listener.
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
            // Offline, a dialog is dismissed even though this call showed none, so any dialog left
            // up by another request through this controller comes down too.
            hideProgressDialog();
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Buyer invoice request from orderNumber and orderType, with the same flow as
     * callGenerateInvoice.
     */
    public void callGenerateInvoiceBuyer(String orderNumber, String orderType, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {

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
                            // Empty body to the listener.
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
            // As in callGenerateInvoice, the offline branch dismisses whatever dialog is showing.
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
        // Posts product feedback. Any body is handed over without a status check.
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
                            // Empty body to the listener.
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
    //                                                       Check Out                                                           |
    //---------------------------------------------------------------------------------------------------------------------------------|
    //=================================================================================================================================


    public void callVerifyAddress(String category, String keyword, Boolean showProgress, final OnPostExecution onPostExecution) throws Exception {
        // Verifies an address from category and keyword. showProgress controls the dialog and must
        // not be null, since it is unboxed on both branches.
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            Call<VerifyAddressResponse> productRatingCall = apiServiceShareComponent.callVerifyAddress(category, keyword);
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
                            // Empty body to the listener.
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
            // Offline with showProgress set, any dialog already showing from another call is
            // dismissed, although this call showed none.
            if (showProgress) {
                hideProgressDialog();
            }
            showToast(mContext.getString(R.string.err_network));
        }

    }

    /**
     * V1 address check with the same arguments and outcome rules as callVerifyAddress, through
     * callVerifyAddressV1.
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
                            // Empty body to the listener.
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
            // Same offline dismissal as callVerifyAddress.
            if (showProgress) {
                hideProgressDialog();
            }
            showToast(mContext.getString(R.string.err_network));
        }

    }

    /**
     * Loads one product as SingleProductResponse. The Call is built before the dialog appears.
     */
    public void callProductByProductId(String productId, final OnPostExecution onPostExecution) throws Exception {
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
                            // Empty body to the listener.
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
            // Offline, a dialog already on screen from another request is dismissed, although this
            // call showed none.
            hideProgressDialog();
            showToast(mContext.getString(R.string.err_network));
        }

    }

    /**
     * Loads the ratings and reviews for productId as ProductReviewsResponse.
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
                            // Empty body to the listener.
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
        // Deletes the discount with the given id. Any body is handed over.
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
                            // Empty body to the listener.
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
        // Checks name for uniqueness. Any body reaches the caller, and an empty body is passed as
        // null directly.
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            showProgressDialog();
            Call<UniqueNameResponse> loginCall = apiServiceShareComponent.callVerifyUniqueName(name);
            loginCall.enqueue(new Callback<UniqueNameResponse>() {
                @Override
                public void onResponse(Call<UniqueNameResponse> call, Response<UniqueNameResponse> response) {

                    // mContext is set only in the constructors, so this returns only for a
                    // controller built with a null context. In that case the dialog is left alone
                    // and the callback is skipped.
                    if (mContext == null) {
                        return;
                    }

                    hideProgressDialog();

                    BaseResponseObject baseResponseObject = response.body();

                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        // Non-2xx replies come back as null, without the session listener.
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

    /**
     * Checks whether the phone number and country code were added before. It parses the same
     * UniqueNameResponse type with the same null-context guard.
     */
    public void callVerifyPhoneAddedBefore(String phoneNumber, String countryCode, final OnPostExecution onPostExecution) throws Exception {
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
                        // Empty body reaches the caller as null.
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

    /**
     * Fetches the minimum discount for productId. Only the failure handler has the null-context
     * guard, and an empty body goes to the session listener.
     */
    public void callGetMinDiscount(String productId, final OnPostExecution onPostExecution) throws Exception {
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
                            // Empty body to the listener.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DiscountSingleResponse> call, Throwable t) {

                    // Returns before hiding or toasting when the controller was built without a
                    // context.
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
        // Loads the return reasons as a DropDownResponseObject behind the dialog.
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
                            // Empty body to the listener.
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

    /**
     * Saves a return request from SaveReturnItem and passes back the BaseResponseObject.
     */
    public void callSaveReturnRequest(SaveReturnItem returnItem, final OnPostExecution onPostExecution) throws Exception {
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
                            // Empty body to the listener.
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
     * Loads notifications for the id given. An empty body goes to the session listener, and
     * failure only toasts.
     */
    public void callGetNotifications(String firebaseId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callGetNotifications(firebaseId).enqueue(new Callback<NotificationResponse>() {
                @Override
                public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                    hideProgressDialog();
                    NotificationResponse addNewProfileResponse = response.body();
                    if (addNewProfileResponse != null) {
                        if (addNewProfileResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        } else {
                            onPostExecution.onPostExecution(addNewProfileResponse);
                        }
                    } else {
                        // unauthorized access handle
                        try {
                            // The caller gets null only if the listener throws.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<NotificationResponse> call, Throwable t) {
                    hideProgressDialog();
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Loads promo codes for the id given as PromoCodeResponse, with the same rules as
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
                            // Empty body to the listener.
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
     * Sends the email body. An empty body runs the session listener outside any try/catch, so this
     * method never calls back with null.
     */
    public void callSendEmail(final EmailBody emailBody, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callSendEmail(emailBody).enqueue(new Callback<BaseResponseObject>() {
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
     * Applies a promo code from ObjApplyPromo. An empty body is handled as in callSendEmail, so a
     * listener exception propagates out of onResponse.
     */
    public void callApplyPromo(ObjApplyPromo objApplyPromo, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callApplyPromo(objApplyPromo).enqueue(new Callback<ApplyPromoResponse>() {
                @Override
                public void onResponse(Call<ApplyPromoResponse> call, Response<ApplyPromoResponse> response) {
                    hideProgressDialog();
                    ApplyPromoResponse addNewProfileResponse = response.body();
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
                    // Failure gives only a toast.
                    hideProgressDialog();
                    showToast(t.getMessage());

                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Loads the FAQ for userId, read through its BaseResponseObject supertype.
     */
    public void callGetFAQ(String userId, final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callGetFAQ(userId).enqueue(new Callback<FAQResponse>() {
                @Override
                public void onResponse(Call<FAQResponse> call, Response<FAQResponse> response) {
                    hideProgressDialog();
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
                            // Empty body to the listener.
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
     * Loads terms and conditions for the id given. An empty body comes back as null directly,
     * without the listener.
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
                        // Non-2xx replies reach the caller as null here.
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
     * Reads VAT with no dialog. An empty body goes to the listener, and failure or offline give
     * only a toast.
     */
    public void callGetVAT(final OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.callGetVAT().enqueue(new Callback<VATResponse>() {
                @Override
                public void onResponse(Call<VATResponse> call, Response<VATResponse> response) {
                    BaseResponseObject vatResponse = response.body();
                    if (vatResponse != null) {
                        onPostExecution.onPostExecution(vatResponse);
                    } else {
                        try {
                            // Empty body to the listener.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }

                    }
                }

                @Override
                public void onFailure(Call<VATResponse> call, Throwable t) {
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }

    }

    /**
     * The callback comes first and the dialog flag second, unlike most methods here. The flag must
     * not be null, since it is unboxed.
     */
    public void callGetAppConfigration(final OnPostExecution onPostExecution, final Boolean showLoadingDialog) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (showLoadingDialog) {
                showProgressDialog();
            }
            apiServiceShareComponent.callGetAppConfiguration().enqueue(new Callback<AppConfigurationResponse>() {
                @Override
                public void onResponse(Call<AppConfigurationResponse> call, Response<AppConfigurationResponse> response) {
                    if (showLoadingDialog) {
                        hideProgressDialog();
                    }
                    BaseResponseObject configurationResponse = response.body();
                    if (configurationResponse != null) {
                        onPostExecution.onPostExecution(configurationResponse);
                    } else {
                        // unauthorized access handle
                        try {
                            // Empty body to the listener.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AppConfigurationResponse> call, Throwable t) {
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
     * Loads the filter data as FilterResponse behind the dialog.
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
                            // Empty body to the listener.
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
     * V1 filter data, parsed as FilterResponseV1, with the same rules as callGetFilterData.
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
                            // Empty body to the listener.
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
     * Deletes the license file identified by token and passes back the BaseResponseObject.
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
                            // Empty body to the listener.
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
     * Adds a product variant from AddProductVariantModel behind the dialog.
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
                            // Empty body to the listener.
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
     * Changes a variant's status from ObjProductVariantStatus.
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
                            // Empty body to the listener.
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
     * Deletes a variant described by ObjDeleteVariant.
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
                            // Empty body to the listener.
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
     * Adds variant inventory from ObjVariantInventroyList.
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
                            // Empty body to the listener.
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
     * Loads the variant list for the id given as ProductVariantListResponse.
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
                            // Empty body to the listener.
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
     * Loads the seller sales dropdown. As in callGetAppConfigration, the dialog flag comes after
     * the callback and must not be null.
     */
    public void getSellerSalesDropDown(final OnPostExecution onPostExecution, final Boolean showLoadingDialog) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (showLoadingDialog) {
                showProgressDialog();
            }
            apiServiceShareComponent.getSellerSalesDropDown().enqueue(new Callback<SellerSalesDropDownResponse>() {
                @Override
                public void onResponse(Call<SellerSalesDropDownResponse> call, Response<SellerSalesDropDownResponse> response) {
                    if (showLoadingDialog) {
                        hideProgressDialog();
                    }
                    BaseResponseObject configurationResponse = response.body();
                    if (configurationResponse != null) {
                        onPostExecution.onPostExecution(configurationResponse);
                    } else {
                        // unauthorized access handle
                        try {
                            // Empty body to the listener.
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<SellerSalesDropDownResponse> call, Throwable t) {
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
     * Loads payment detail for an order. Only a non-empty body reaches the caller: an empty body
     * is dropped without calling the session listener, and failure or offline give only a toast.
     */
    public void callPaymentDetail(String orderId, String paymentRequest, OnPostExecution onPostExecution, Boolean showLoadingDialog) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (showLoadingDialog) {
                showProgressDialog();
            }
            apiServiceShareComponent.callPaymentDetail(orderId, paymentRequest).enqueue(new Callback<PaymentDetailResponse>() {
                @Override
                public void onResponse(Call<PaymentDetailResponse> call, Response<PaymentDetailResponse> response) {
                    if (showLoadingDialog) {
                        hideProgressDialog();
                    }
                    BaseResponseObject baseResponseObject = response.body();
                    // Example: a 404 reply has no body, so neither the caller nor the listener is
                    // told.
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
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /**
     * Requests the sales statement PDF and parses it as GenerateInvoiceResponse, like the invoice
     * calls.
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
                        try {
                            // Empty body to the listener.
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
     * Paged popular shops with a dialog flag and an error flag. Failure and offline both call back
     * with null, and showError only gates the toasts.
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
                            // Empty body to the listener.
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
                    if (showError) {
                        showToast(t.getMessage());
                    }
                    // The callback gets null even when the toast is suppressed.
                    onPostExecution.onPostExecution(null);
                }
            });
        } else {
            // Offline, null goes to the caller before the optional toast.
            onPostExecution.onPostExecution(null);
            if (showError) {
                showToast(mContext.getString(R.string.err_network));
            }
        }
    }

    /**
     * Loads the home data without a dialog. Failure calls back with null after the toast, but
     * offline gives only the toast.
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
                            // Empty body to the listener.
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
     * Loads one home section's products by its numeric id, with the same outcome rules as
     * callGetHomeData.
     */
    public void callGetHomeProducts(int sectionId, OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.callGetHomeProducts(sectionId).enqueue(new Callback<ProductSectionResponse>() {
                @Override
                public void onResponse(Call<ProductSectionResponse> call, Response<ProductSectionResponse> response) {
                    ProductSectionResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        try {
                            // Empty body to the listener.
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
     * Loads the community products section with the same rules as callGetHomeData.
     */
    public void callGetProductsCommunity(OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.callGetProductsCommunity().enqueue(new Callback<ProductSectionResponse>() {
                @Override
                public void onResponse(Call<ProductSectionResponse> call, Response<ProductSectionResponse> response) {
                    ProductSectionResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        try {
                            // Empty body to the listener.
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
     * Loads the collections section as SymeriaCollectionsResponse with the home-data rules.
     */
    public void callGetSymeriaCollections(OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.callGetSymeriaCollections().enqueue(new Callback<SymeriaCollectionsResponse>() {
                @Override
                public void onResponse(Call<SymeriaCollectionsResponse> call, Response<SymeriaCollectionsResponse> response) {
                    SymeriaCollectionsResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        onPostExecution.onPostExecution(baseResponseObject);
                    } else {
                        try {
                            // Empty body to the listener.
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
     * No-argument overload of callGetPopularShops, parsed as HomePopularShopsResponse. Unlike the
     * paged overload, it always toasts, and it calls back with null only on failure.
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
                            // Empty body to the listener.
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
     * Loads the special section as HomeSymeriaSpecialResponse with the home-data rules.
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
                            // Empty body to the listener.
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
                            // Empty body to the listener.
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
     * Loads the home section list behind the dialog. Failure calls back with null after the toast,
     * and offline only shows the toast.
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
                            // Empty body to the listener.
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
     * Same trending endpoint as callGetTrendingSearch, but with no dialog.
     */
    public void callGetHomeTrendingSearch(OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            apiServiceShareComponent.callGetTrendingSearch().enqueue(new Callback<TrendingSearchResponse>() {
                @Override
                public void onResponse(Call<TrendingSearchResponse> call, Response<TrendingSearchResponse> response) {
                    TrendingSearchResponse baseResponseObject = response.body();
                    if (baseResponseObject != null) {
                        if (baseResponseObject.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(baseResponseObject);
                        } else {
                            onPostExecution.onPostExecution(baseResponseObject);
                        }
                    } else {
                        try {
                            // Empty body to the listener.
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
     * Cancels an order from a string body handed to the service unchanged by this method.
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
                            // Empty body to the listener.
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
     * Records a banner click with no dialog. The id is wrapped in a new OptionItem before sending.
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
                            // Empty body to the listener.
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
     * Updates cart schedule and notes together, with no dialog. Failure only toasts.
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
                            // Empty body to the listener.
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
     * Reports a conversation with no dialog. An empty body goes to the listener, and failure only
     * toasts.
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
                            // Empty body to the listener.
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
     * Sets the store location behind the dialog. The reply parses as LoginResponseObject, the type
     * used by the login calls.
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
                            // Empty body to the listener, and a null callback only if the listener
                            // throws.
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
}
