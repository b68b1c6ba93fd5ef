package ae.cyneNix.communication;

import ae.cyneNix.R;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.LoginCallObject;
import ae.cyneNix.entities.LoginResponseObject;
import ae.cyneNix.entities.SocialCallObject;
import ae.cyneNix.entities.UploadFileObject;
import ae.cyneNix.entities.addproduct.AddProductDDResponse;
import ae.cyneNix.entities.openshop.AttachmentResponse;
import ae.cyneNix.entities.openshop.FileUploadResponse;
import ae.cyneNix.entities.openshop.OpenShopResponse;
import ae.cyneNix.entities.openshop.ValidateBankDetail;
import ae.cyneNix.entities.openshop.ValidateBankResponse;
import ae.cyneNix.entities.openshop.VideoUploadResponse;
import ae.cyneNix.entities.relatedproduct.RelatedProductResponse;
import ae.cyneNix.entities.shopstatus.VerifyIBANResponse;
import ae.cyneNix.utils.CustomToast;
import ae.cyneNix.utils.PreferenceUtility;
import ae.cyneNix.utils.TransparentProgressDialog;

import android.content.Context;
import android.content.DialogInterface;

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
 */
public class ApiController {

    private ApiServiceShareComponent apiServiceShareComponent;
    private Context mContext;
    private TransparentProgressDialog mProgressDialog;
    private OnSessionExpired onSessionExpired;

    /**
     * Receives the parsed response body, or null. A non-null body is passed whatever its status
     * code.
     */
    public interface OnPostExecution {
        void onPostExecution(BaseResponseObject object);
    }

    /**
     * Called when a request comes back with no body, from the calls that treat that case as an
     * expired session.
     */
    public interface OnSessionExpired {
        void onSessionExpired();
    }

    public ApiController(Context context) {
        this.mContext = context;
        // Both constructors get the service from RestClient with the same context, which is also
        // used for toasts, dialogs and the network check.
        apiServiceShareComponent = RestClient.getShareComponentClient(mContext);
    }

    /**
     * Use this form when the session-expired handling of null bodies is wanted. The one-argument
     * constructor leaves the listener unset until setOnSessionExpired is called.
     */
    public ApiController(Context context, OnSessionExpired onSessionExpired) {
        this.mContext = context;
        this.onSessionExpired = onSessionExpired;
        apiServiceShareComponent = RestClient.getShareComponentClient(mContext);
    }

    private void showToast(String msg) {
        CustomToast.makeText(mContext, msg, 0, 2).show();
    }

    /**
     * for show progress dialog
     */
    public void showProgressDialog() {
        // Without a context no dialog can be built, so the call does nothing.
        if (mContext == null) return;
        // Each call builds a new dialog and overwrites the field, so hideProgressDialog can only
        // dismiss the most recent one.
        mProgressDialog = new TransparentProgressDialog(mContext);
        // Not cancellable: the back key does not close it, so it stays up until hideProgressDialog
        // runs.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setOnCancelListener(dialog -> {
        });
        mProgressDialog.show();
    }

    /**
     * for hide progress dialog
     */
    public void hideProgressDialog() {
        // dismiss can throw once the dialog's window is gone, for example after its activity has
        // finished. Such failures are ignored so the response handling that follows still runs.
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
        if (onSessionExpired != null) {
            onSessionExpired.onSessionExpired();
        }
    }

    /**
     * Replaces any listener given to the constructor. Passing null turns session-expired notices
     * off.
     */
    public void setOnSessionExpired(OnSessionExpired onSessionExpired) {
        this.onSessionExpired = onSessionExpired;
    }

    /*
     * login Api Call
     * */
    public void callLogin(LoginCallObject object, OnPostExecution onPostExecution) throws Exception {
        // Login shows a blocking dialog while the request runs; both callbacks hide it before
        // anything else.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            showProgressDialog();
            apiServiceShareComponent.callLogin(object).enqueue(new Callback<LoginResponseObject>() {
                @Override
                public void onResponse(Call<LoginResponseObject> call, Response<LoginResponseObject> response) {
                    hideProgressDialog();
                    LoginResponseObject loginResponse = response.body();
                    if (loginResponse != null) {
                        // Status 200 and every other code take the same path, so each non-null
                        // body reaches the caller, which must check getStatusCode itself. For
                        // non-2xx HTTP responses Retrofit leaves body() null, and that case is
                        // passed on as null.
                        if (loginResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(loginResponse);
                        } else {
                            onPostExecution.onPostExecution(loginResponse);
                        }
                    } else {
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<LoginResponseObject> call, Throwable t) {
                    hideProgressDialog();
                    // A transport failure only shows a toast. onPostExecution is not called, so a
                    // caller waiting on it gets no signal.
                    showToast(t.getMessage());
                }
            });
        } else {
            // When offline, no request is made and no callback runs, only the toast.
            showToast(mContext.getString(R.string.err_network));
        }
    }

    /*
     * socialAuth Api Call
     * */
    public void callSocialAuth(String accessToken, boolean showProgress, OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Returns without a callback when the token is empty or the stored login flag is
            // false. accessToken must not be null, because isEmpty is called on it.
            if (accessToken.isEmpty() || !PreferenceUtility.getBoolPreference(mContext,
                    AppConstants.PrefConstants.APP_PREFS,
                    AppConstants.PrefConstants.IS_LOGIN)) {
                return;
            }
            callSocialAuthWithoutLoginCheck(accessToken, showProgress, onPostExecution);
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    public void callSocialAuthWithoutLoginCheck(String accessToken, boolean showProgress, OnPostExecution onPostExecution) throws Exception {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Unlike callSocialAuth, this skips the stored login flag. An empty token still
            // returns without a callback.
            if (accessToken.isEmpty()) {
                return;
            }
            // The dialog is optional here, but the response and failure handlers hide the progress
            // dialog either way.
            if (showProgress) {
                showProgressDialog();
            }
            // The token is wrapped in a SocialCallObject as the request body.
            SocialCallObject object = new SocialCallObject(accessToken);
            apiServiceShareComponent.callSocialAuth(object).enqueue(new Callback<LoginResponseObject>() {
                @Override
                public void onResponse(Call<LoginResponseObject> call, Response<LoginResponseObject> response) {
                    hideProgressDialog();
                    LoginResponseObject loginResponse = response.body();
                    if (loginResponse != null) {
                        if (loginResponse.getStatusCode() == 200) {
                            onPostExecution.onPostExecution(loginResponse);
                        } else {
                            onPostExecution.onPostExecution(loginResponse);
                        }
                    } else {
                        onPostExecution.onPostExecution(null);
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
    // multipart file upload
    public void callImageTempUpload(UploadFileObject fileObject, OnPostExecution onPostExecution) {
        // Uploads show no progress dialog, so none is hidden in their callbacks.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            MultipartBody.Part body = MultipartBody.Part.createFormData("data", fileObject.getFile().getName(), RequestBody.create(MediaType.parse("image/*"), fileObject.getFile()));
            // Documents replace the image part with one typed multipart/form-data. The file and
            // the part name stay the same.
            if (fileObject.getIsDocument()) {
                RequestBody fbody = RequestBody.create(MediaType.parse("multipart/form-data"), fileObject.getFile());
                body = MultipartBody.Part.createFormData("data", fileObject.getFile().getName(), fbody);
            }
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
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                    showToast(t.getMessage());
                }
            });
        } else {
            showToast(mContext.getString(R.string.err_network));
        }
    }

    public void callUploadAttachmentNew(File file, ProgressRequestBody requestFile, OnPostExecution onPostExecution) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // requestFile is sent as given; file only supplies the filename in the part header.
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
                        onPostExecution.onPostExecution(null);
                    }
                }

                @Override
                public void onFailure(Call<AttachmentResponse> call, Throwable t) {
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
            // The request that follows carries the same file and part name.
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
                        // A null body is handled as an expired session. onPostExecution gets null
                        // only if the session listener throws. With no listener, or one that
                        // returns normally, the caller is never called back for this request.
                        try {
                            setOnSessionExpired();
                        } catch (Exception e) {
                            onPostExecution.onPostExecution(null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AttachmentResponse> call, Throwable t) {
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
            // The request that follows carries the same file and part name.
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
                        // Same null-body rule as the attachment upload: the session listener runs,
                        // and the callback gets null only when that listener throws.
                        try {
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
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // The dialog blocks input until the drop-down data returns or the request fails.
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
                        // A null body goes to the session-expired listener. The callback receives
                        // null only if the listener throws.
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

    /**
     * REST API Call :
     * Description : Method used to callStoreDropDownDataInBG
     */
    public void callStoreDropDownDataInBG(OnPostExecution onPostExecution) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Background form of callStoreDropDownData: same request and result handling, but no
            // progress dialog is shown or hidden.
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
                        // A null body goes to the session-expired listener. The callback receives
                        // null only if the listener throws.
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
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // storeUserId is passed to the service unchanged; no check is made on it here.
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
                        // A null body goes to the session-expired listener. The callback receives
                        // null only if the listener throws.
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
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // youMayLike and showProgressBar are Boolean objects that are unboxed here and below.
            // A null for either throws NullPointerException.
            if (showProgressBar) {
                showProgressDialog();
            }
            Call<RelatedProductResponse> productCall = apiServiceShareComponent.callGetRelatedProducts(productId);
            // Creating a Retrofit Call sends nothing until enqueue. Replacing the related-products
            // call here means only the you-may-like request goes out.
            if (youMayLike) {
                productCall = apiServiceShareComponent.callGetYouMayLikeProducts(productId);
            }
            productCall.enqueue(new Callback<RelatedProductResponse>() {
                @Override
                public void onResponse(Call<RelatedProductResponse> call, Response<RelatedProductResponse> response) {
                    // The dismiss uses the same flag as the show, so a call made without a dialog
                    // leaves any other showing dialog alone.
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
                        // A null body goes to the session-expired listener. The callback receives
                        // null only if the listener throws.
                        try {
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
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Same dialog and result handling as the store drop-down call, for the add-product
            // data.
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
                        // A null body goes to the session-expired listener. The callback receives
                        // null only if the listener throws.
                        try {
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
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // The bank detail object is sent as the body; validation happens on the server.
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
                        // A null body goes to the session-expired listener. The callback receives
                        // null only if the listener throws.
                        try {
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
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Uses the same ValidateBankDetail input as callValidateBank but a different endpoint
            // and response type.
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
                        // A null body goes to the session-expired listener. The callback receives
                        // null only if the listener throws.
                        try {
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
}
