/*
 * Shows a web page inside the app and sends certain pages to native screens instead. The static
 * factory methods save the caller's context and the toolbar and close-button flags in static
 * fields, and put the link and toolbar title into the fragment arguments. initializationBundle
 * stores the Bundle it is given, and initializeControls reads the link and title from it,
 * configures the WebView and loads the page. Link clicks go through the WebViewClient, and each
 * received page title goes through the WebChromeClient, which matches the page URL against several
 * patterns. The host activity's bottom navigation is hidden while the fragment is resumed and
 * shown again on pause.
 */
package ae.symeria.activities;

import ae.symeria.R;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.velvelio.fragments.product.FromOtherActivityClick;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.communication.RestClient;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.LoginResponseObject;
import ae.cyneNix.entities.SignUpCallObject;
import ae.cyneNix.entities.UserData;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Objects;

public class WebViewFragment extends ToolbarFragment {

    private FrameLayout containerView;
    ApiController apiController;
    private WebView webView;
    /**
     * Key for the page link in the arguments Bundle; the factories write it and initializeControls
     * and the Instagram branches read it.
     */
    private static String WEB_LINK = "web_link";
    private static String TOOLBAR_TITLE = "toolbar_title";

    /**
     * Records whether the host's bottom navigation was visible before onResume hid it, so onPause
     * only re-shows it in that case.
     */
    private Boolean isBottomVisible=true;
    /**
     * Routes pages when their title arrives, so the page has already started loading; most
     * branches first step back in history so the WebView does not stay on the intercepted page.
     */
    private WebChromeClient mSWWebChromeClient = new WebChromeClient() {

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Lowercased once, so every pattern below is matched without regard to case.
            String url = view.getUrl().toLowerCase();
            String PRODUCT_URL = "consumer/product/add/";
            if (url.contains(PRODUCT_URL.toLowerCase())) {
                int startIndex = url.indexOf(PRODUCT_URL.toLowerCase());
                String startUrl = url.substring(0, startIndex);
                url = url.replace(startUrl, "");
                url = url.replace(PRODUCT_URL, "");
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                openProductDetailById(url, new FromOtherActivityClick() {
                    @Override
                    public void onCheckout() {

                        // Assumes the saved context is a NavigationDrawerActivity; if the cast or
                        // the calls fail, the exception is caught and ignored.
                        try{
                            ((NavigationDrawerActivity) mContext).showShoppingCartFragment();
                            backButtonClicked();
                        }catch ( Exception e){
                            e.getMessage();
                        }

                    }
                });
            }else if (url.startsWith("intent://instagram.com")) {

                // Instagram is opened with this fragment's own starting link, not with the intent
                // URL that triggered the branch.
                String instagramLink = "";
                if (bundle != null) {
                    Objects.requireNonNull(bundle);
                    instagramLink = bundle.getString(WEB_LINK);
                }

                AppUtils.openInstagram(mContext,instagramLink);

                if (webView.canGoBack()) {
                    webView.goBack();
                }

            }else if (url.toLowerCase().endsWith("com/#.") || url.toLowerCase().contains("auth/register")) {

                if (webView.canGoBack()) {
                    webView.goBack();
                }

                gotoSeller();

            }else if (url.toLowerCase().contains("apps/details?id=ae.symeria")) {
                //open play store
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                // Tries the market: scheme first; if no app can handle it, the Play Store web page
                // for the same package is opened instead.
                final String appPackageName = mActivity.getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }else if (url.toLowerCase().startsWith("tel:")) {
                //open dialer
                if (webView.canGoBack()) {
                    webView.goBack();
                }

                // Removing "tel:" leaves only the number for the dialer.
                AppUtils.openDialer(mActivity, url.toLowerCase().replace("tel:",""));

            }else if (url.replace("http://","https://").replace("www.","").equalsIgnoreCase(RestClient.getBaseURLs().BASE)) {
                webView.canGoBack();
            }
        }
    };

    private LinearLayout mcvBack;
    /**
     * Starts as an empty Bundle until initializationBundle replaces it.
     */
    Bundle bundle = new Bundle();
    /**
     * Static, so it holds the context from the most recent factory call and is shared by every
     * instance.
     */
    private static Context mContext;

    /**
     * Both flags are static and every factory call sets them again, so a fragment built earlier
     * sees the values from the latest call.
     */
    private static Boolean showCloseButton = false;
    private static Boolean hideToolbar = false;

    /**
     * Shows the toolbar and no close button.
     */
    public static WebViewFragment getInstance(Context context, String url, String toolbarTitle) {

        mContext = context;
        hideToolbar = false;
        showCloseButton = false;

        Bundle bundle = new Bundle();
        bundle.putString(WEB_LINK, url);
        bundle.putString(TOOLBAR_TITLE, toolbarTitle);
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    public static WebViewFragment getInstance(Context context, String url, String toolbarTitle, Boolean HideToolBar) {
        mContext = context;
        hideToolbar = HideToolBar;
        showCloseButton = false;
        Bundle bundle = new Bundle();
        bundle.putString(WEB_LINK, url);
        bundle.putString(TOOLBAR_TITLE, toolbarTitle);
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }


    /**
     * The only factory that can turn on the floating close button.
     */
    public static WebViewFragment getInstance(Context context, String url, String toolbarTitle, Boolean HideToolBar, Boolean showBottomButton) {
        mContext = context;
        hideToolbar = HideToolBar;
        showCloseButton = showBottomButton;
        Bundle bundle = new Bundle();
        bundle.putString(WEB_LINK, url);
        bundle.putString(TOOLBAR_TITLE, toolbarTitle);
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.acitivity_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        // The progress dialog stays up until onPageFinished hides it.
        apiController = new ApiController(mActivity);
        hideToolbarBtnEnd();
        setBackButton();
        apiController.showProgressDialog();
        mcvBack = view.findViewById(R.id.mcvBack);
        // Hidden at first; it only becomes visible when showCloseButton is set.
        mcvBack.setVisibility(View.GONE);
        mcvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backButtonClicked();
            }
        });

        if (hideToolbar) {
            mToolbar.setVisibility(View.GONE);
        }
        webView = view.findViewById(R.id.webView);
        containerView = view.findViewById(R.id.containerView);
        // JavaScript, DOM storage, file access, script-opened windows and media autoplay without a
        // user gesture are all enabled for the loaded pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setWebChromeClient(mSWWebChromeClient);
        // Fades the close button as the page scrolls down. For example, scrollY 100 gives alpha 1
        // - 100/400 = 0.75, 0 gives 1, and anything past 400 hides it.
        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int scrollY, int i2, int i3) {
                // Max value - 400
                if(scrollY<=400) {
                    float alpha = (float) 1.0;
                    if (scrollY>0){

                        alpha = (float) 1.0 - (float)scrollY / (float)400;
                    }
                    mcvBack.setAlpha(alpha);
                    if(showCloseButton){
                        mcvBack.setVisibility(View.VISIBLE);
                    }
                }else{
                    mcvBack.setAlpha(0);
                    mcvBack.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, not only the first one.
                apiController.hideProgressDialog();
                if(showCloseButton){
                    mcvBack.setVisibility(View.VISIBLE);
                }
            }

            // Always returns true; other URLs are loaded into this same WebView instead of an
            // outside browser. The Instagram test here is case-sensitive, unlike the lowercased
            // one in the chrome client.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                //open instagram in the app
                if (url.startsWith("intent://instagram.com")) {
                    String instagramLink = "";
                    if (bundle != null) {
                        Objects.requireNonNull(bundle);
                        instagramLink = bundle.getString(WEB_LINK);
                    }
                    AppUtils.openInstagram(mContext,instagramLink);
                    return true;
                }

                if (url.toLowerCase().endsWith("com/#.") || url.toLowerCase().contains("auth/register")) {

                    gotoSeller();
                    return true;
                }

                view.loadUrl(url);
                return true;
            }

        });

        // If reading or loading the link throws, the exception is swallowed and the toolbar title
        // is not updated.
        try {

            if (bundle != null) {
                Objects.requireNonNull(bundle);
                String link = bundle.getString(WEB_LINK);
                Objects.requireNonNull(bundle);
                String toolbarTitle = bundle.getString(TOOLBAR_TITLE);
                // This constant URL is loaded as it is and skips the PDF check.
                if (link.equalsIgnoreCase(AppConstants.WebServices.SKY_NET_URL)) {
                    webView.loadUrl(link);
                } else {

                    // A PDF link is encoded and wrapped in the embedded Google Docs viewer URL,
                    // and the title is formatted through the order_num string.
                    if (link.endsWith(".pdf")) {

                        String pdfFileUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(link);
                        webView.loadUrl(pdfFileUrl);
                        toolbarTitle = String.format(getString(R.string.order_num), toolbarTitle);

                    } else {
                        webView.loadUrl(link);
                    }

                }
                updateToolbarTitle(toolbarTitle);

            }
        } catch (Exception e) {
        }
    }

    /**
     * A user who is not logged in goes straight to seller sign-up; a logged-in user is checked
     * with the server first.
     */
    private void gotoSeller() {
        if (!LocalDataStore.isLogin())
            startActivity(AppUtils.getSellerSignUpIntent(mContext));
        else {
            fetchUserDataInBackground();
        }
    }


    /**
     * Call: social login
     * This will fetch User Data Helpful to check ir user exist or not
     */
    private void fetchUserDataInBackground() {

        // Email of the stored user, or an empty string when no one is logged in.
        String userId = "";

        if (LocalDataStore.isLogin()) {
            UserData mUserData = LocalDataStore.getUserData();
            userId = mUserData.getEmail();
        }
        Boolean fromAutoLogin = true;

        try {

            // The callback only acts when the response is non-null, successful, has a status code
            // other than 217 and has data; in all other cases nothing happens.
            apiController.callSocialAuth(userId, fromAutoLogin, response -> {

                if (response != null) {

                    LoginResponseObject mLoginResponse = (LoginResponseObject) response;

                    if (mLoginResponse.isSuccess() && ((mLoginResponse.getStatusCode() != 217))) {

                        if (mLoginResponse.getData() != null) {

                            // A null flag from the server counts as false.
                            Boolean isSellerStore = mLoginResponse.getData().getIsStoreExist() != null && mLoginResponse.getData().getIsStoreExist();
                            boolean isVerified = mLoginResponse.getData().getIsVerifiedOTP() != null && mLoginResponse.getData().getIsVerifiedOTP();
                            SignUpCallObject objPendingSignUp = AppUtils.getSignUpObject(mLoginResponse);

                            // A pending sign-up whose OTP is not verified gets the OTP dialog,
                            // filled with the name, phone and email from that pending sign-up.
                            if (objPendingSignUp != null && !isVerified) {
                                // Show OTP Dialog Here
                                UserData mUserData = new UserData();
                                mUserData.setFirstName(objPendingSignUp.getObjUserEntity().getFirstName());
                                mUserData.setPhoneNo(objPendingSignUp.getObjUserEntity().getPhoneNo());
                                mUserData.setEmail(objPendingSignUp.getObjUserEntity().getEmail());

                                AppUtils.showOTPDialogForSellerSignUp(getChildFragmentManager(), objPendingSignUp, mUserData, aBoolean -> null);

                            } else if ((isVerified || isSellerStore) && LocalDataStore.getUserData().getUserType() == 1) {

                                AppUtils.startSellerSide(mActivity, LocalDataStore.getUserData());

                            } else
                            startActivity(AppUtils.getSellerSignUpIntent(mContext));
                        }
                    }

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands the id to the one-argument openProductDetailById.
     */
    public void openProductDetailById(String productId, FromOtherActivityClick listener) {

        openProductDetailById(productId);
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void attachListeners() {

    }

    @Override
    protected int setToolbarTitle() {
        // Placeholder title; initializeControls replaces it through updateToolbarTitle once the
        // link is read.
        return R.string.app_name;

    }

    @Override
    protected void initializationBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Saves the current visibility before hiding it; failures in either host activity are
        // caught and ignored.
        if (mActivity instanceof MainActivity) {
            try {
                isBottomVisible = ((MainActivity)mActivity).mBottomNavigationView.getVisibility() == View.VISIBLE;
                ((MainActivity) mActivity).mBottomNavigationView.setVisibility(View.GONE);
            } catch (Exception e ) {
            }
        }
        if (mActivity instanceof BuyerDashBoardActivity) {
            try {
                isBottomVisible = ((BuyerDashBoardActivity)mActivity).mBottomNavigationView.getVisibility() == View.VISIBLE;
                ((BuyerDashBoardActivity) mActivity).mBottomNavigationView.setVisibility(View.GONE);
            } catch (Exception e){
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // If the bar was already hidden before this fragment resumed, it stays hidden.
        if (isBottomVisible){
            if (mActivity instanceof MainActivity) {
                try {
                    ((MainActivity)mActivity).mBottomNavigationView.setVisibility(View.VISIBLE);
                } catch (Exception e ) {
                }
            }
            if (mActivity instanceof BuyerDashBoardActivity) {
                try {
                    ((BuyerDashBoardActivity) mActivity).mBottomNavigationView.setVisibility(View.VISIBLE);
                } catch (Exception e){
                }
            }
        }

    }
}
