/*
 * Hosts a single WebView that loads a link passed in through the intent and sends certain page
 * URLs to native app screens. Callers start it through either getInstance overload. Each one
 * stores the calling context and two display flags in static fields that initializeControls reads
 * later, so those statics must be set before the activity builds its views. Link clicks pass
 * through the WebViewClient. The WebChromeClient checks each page's URL once its title arrives and
 * sends product, seller, store, phone and Instagram pages to native handlers. Seller links lead to
 * gotoSeller, which either opens sign-up or asks the server for the user's store and OTP state
 * before picking a screen.
 */
package ae.symeria.activities;

import ae.symeria.R;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.velvelio.activities.ProductDetailActivity;
import ae.velvelio.fragments.product.FromOtherActivityClick;
import ae.cyneNix.communication.RestClient;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.LoginResponseObject;
import ae.cyneNix.entities.SignUpCallObject;
import ae.cyneNix.entities.UserData;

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

public class WebViewActivity extends ToolbarActivity {

    private LinearLayout mcvBack;
    private WebView webView;

    /**
     * Context of the last caller, shared by every instance. It is used to start activities and, on
     * checkout, cast to NavigationDrawerActivity, and onDestroy clears it only when the activity
     * is finishing.
     */
    private static Context mContext;
    private FrameLayout containerView;

    /**
     * Intent extra keys; both getInstance overloads write them, and initializeControls and the
     * Instagram handlers read them.
     */
    private static String WEB_LINK = "web_link";
    private static String TOOLBAR_TITLE = "toolbar_title";

    /**
     * Static display flags set by getInstance before launch. When hideToolbar is true,
     * initializeControls hides the toolbar and turns showCloseButton on, which later lets the
     * floating close view appear.
     */
    private static Boolean showCloseButton = false;
    private static Boolean hideToolbar = false;

    /**
     * Starts the web view with the toolbar shown and no floating close view; resetting both
     * statics keeps flags from an earlier hidden-toolbar launch out of this one.
     */
    public static void getInstance(Context activityContext, String webLink, String toolbarTitle) {
        mContext = activityContext;
        showCloseButton = false;
        hideToolbar = false;
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra(WEB_LINK, webLink);
        intent.putExtra(TOOLBAR_TITLE, toolbarTitle);
        mContext.startActivity(intent);
    }

    /**
     * hideToolbar must be non-null, since initializeControls unboxes it in an if test.
     */
    public static void getInstance(Context activityContext, String webLink, String toolbarTitle, Boolean hideToolbar) {
        mContext = activityContext;
        WebViewActivity.hideToolbar = hideToolbar;
        WebViewActivity.showCloseButton = false;

        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra(WEB_LINK, webLink);
        intent.putExtra(TOOLBAR_TITLE, toolbarTitle);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.acitivity_web_view;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.app_name;
    }

    @Override
    protected void initializeControls() {
        super.initializeControls();

        hideToolbarBtnEnd();
        setBackButton();

        // The progress dialog stays up until onPageFinished hides it.
        showProgressDialog();

        mcvBack = findViewById(R.id.mcvBack);
        // The floating close view starts hidden and shows later only while showCloseButton is
        // true, either after a page finishes or while the page is scrolled near the top.
        mcvBack.setVisibility(View.GONE);
        mcvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without a toolbar there is no back button, so the floating close view becomes the way
        // out.
        if (hideToolbar) {
            mToolbar.setVisibility(View.GONE);
            showCloseButton = true;
        }

        webView = findViewById(R.id.webView);
        containerView = findViewById(R.id.containerView);

        // JavaScript, pop-up windows, file access and DOM storage are on so page scripts can run;
        // zoom is off, and wide viewport with overview mode fits the page to the screen width.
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

        // Fades the close view as the page scrolls: opacity falls linearly from 1 at the top to 0
        // at 400 pixels, and past 400 the view is hidden.
        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 400) {
                    mcvBack.setAlpha(0.0f);
                    mcvBack.setVisibility(View.GONE);
                } else {
                    if (showCloseButton) {
                        mcvBack.setVisibility(View.VISIBLE);
                    }
                    // Example: scrollY 100 gives 1 - 100/400 = 0.75; scrollY 400 gives 0.0, though
                    // the view is not set to GONE there.
                    float alphaLevel = scrollY > 0 ? 1.0f - (scrollY / 400.0f) : 1.0f;
                    mcvBack.setAlpha(alphaLevel);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgressDialog();
                if (showCloseButton) {
                    mcvBack.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean
            shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means the WebView never navigates on its own; the
                // last branch loads ordinary links into this same view by hand. An Instagram
                // intent URL is not loaded; Instagram opens with the link this activity was
                // started with, not the clicked URL.
                if (url.startsWith("intent://instagram.com")) {
                    String link = "";
                    if (getIntent() != null) {
                        link = Objects.requireNonNull(getIntent().getExtras()).getString(WEB_LINK);
                    }
                    AppUtils.openInstagram(mContext, link);
                } else if (url.toLowerCase().endsWith("com/#.") || url.toLowerCase().contains("auth/register")) {
                    gotoSeller();
                } else if (url.startsWith("whatsapp://")) {
                    // After the WhatsApp URL is handed off, the view steps back a page if it can.
                    AppUtils.sendToWhatsApp(mContext, url);
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                } else if (url.contains("mailto:")) {
                    // mailto links go to whichever app handles ACTION_VIEW; if none exists, the
                    // exception is only printed and the page stays put.
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        view.getContext().startActivity(emailIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    view.loadUrl(url);
                }

                return true;
            }
        });

        // Picks how to load the start link. The SKY_NET_URL constant and ordinary links load
        // directly. A link ending in .pdf is shown through the Google Docs viewer, with the link
        // URL-encoded as its url parameter.
        try {
            if (getIntent() != null) {
                // A missing extras bundle makes requireNonNull throw, and a null link throws at
                // equalsIgnoreCase. The catch below absorbs either one, so no page loads and the
                // title is not updated.
                String webLink = Objects.requireNonNull(getIntent().getExtras()).getString(WEB_LINK);
                String toolbarTitle = Objects.requireNonNull(getIntent().getExtras()).getString(TOOLBAR_TITLE);

                if (webLink.equalsIgnoreCase(AppConstants.WebServices.SKY_NET_URL)) {
                    webView.loadUrl(webLink);
                } else if (webLink.endsWith(".pdf")) {
                    webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(webLink));
                    // For PDFs the passed title is placed into the order_num format string, so
                    // callers pass the order number as the title here.
                    toolbarTitle = String.format(getString(R.string.order_num), toolbarTitle);
                } else {
                    webView.loadUrl(webLink);
                }

                updateToolbarTitle(toolbarTitle);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void attachListeners() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {
    }

    /**
     * Logged-out users go straight to seller sign-up; for logged-in users, a screen is chosen only
     * after the server answers.
     */
    private void gotoSeller() {
        if (!LocalDataStore.isLogin()) {
            startActivity(AppUtils.getSellerSignUpIntent(mContext));
        } else {
            fetchUserDataInBackground();
        }
    }

    private void fetchUserDataInBackground() {
        // The email stays empty when not logged in; gotoSeller calls this only after its own login
        // check.
        String userEmail = "";
        if (LocalDataStore.isLogin()) {
            UserData _userData = LocalDataStore.getUserData();
            userEmail = _userData.getEmail();
        }
        try {
            // The callback gets the response as an untyped object and casts it to
            // LoginResponseObject. A null or failed response, status code 217, or missing data
            // leads to nothing happening.
            apiController.callSocialAuth(userEmail, true, mActionListener -> {
                if (mActionListener != null) {
                    LoginResponseObject resp = (LoginResponseObject) mActionListener;
                    if (resp.isSuccess() && resp.getStatusCode() != 217 && resp.getData() != null) {

                        //read store and OTP flags from the response
                        Boolean isStoreExist = false;
                        Boolean isVerifiedOTP = false;
                        // Missing flags count as false, so a response without them is handled like
                        // an unverified user with no store.
                        if (resp.getData().getIsStoreExist() != null) {
                            isStoreExist = resp.getData().getIsStoreExist();
                        }
                        if (resp.getData().getIsVerifiedOTP() != null) {
                            isVerifiedOTP = resp.getData().getIsVerifiedOTP();
                        }

                        //open OTP dialog if OTP not verified
                        SignUpCallObject objLogin = AppUtils.getSignUpObject(resp);
                        // Decision order: an unverified user with a sign-up object gets the OTP
                        // dialog. Otherwise an unverified user with no store goes to sign-up.
                        // Otherwise user type 1 starts the seller side and any other type goes to
                        // sign-up. Example: a verified user with no store and type 2 lands on
                        // sign-up.
                        if (objLogin != null && !isVerifiedOTP) {
                            UserData data = new UserData();
                            data.setFirstName(objLogin.getObjUserEntity().getFirstName());
                            data.setPhoneNo(objLogin.getObjUserEntity().getPhoneNo());
                            data.setEmail(objLogin.getObjUserEntity().getEmail());

                            // The dialog gets the name, phone and email copied from the sign-up
                            // object, plus a SellerOtpCallback bound to this activity.
                            AppUtils.showOTPDialogForSellerSignUp(getSupportFragmentManager(), objLogin, data, new SellerOtpCallback(WebViewActivity.this));
                        } else {
                            if ((!isVerifiedOTP && !isStoreExist)) {
                                startActivity(AppUtils.getSellerSignUpIntent(mContext));
                            } else {
                                if (mUserData.getUserType() == 1) {
                                    AppUtils.startSellerSide(WebViewActivity.this, mUserData);
                                } else {
                                    startActivity(AppUtils.getSellerSignUpIntent(mContext));
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Errors thrown while starting the request are printed, and the user stays on the
            // page.
            e.printStackTrace();
        }
    }


    /**
     * Routes on the page URL each time a title arrives, including for pages the URL handler loaded
     * by hand. The URL is lower-cased first, so every value taken from it, such as the product id,
     * is lower case.
     */
    private WebChromeClient mSWWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            String link = "";

            String currentUrl = view.getUrl().toLowerCase();
            String clickedUrl = "consumer/product/add/".toLowerCase();

            boolean isAnyProductUrl = currentUrl.contains(clickedUrl);

            if (isAnyProductUrl) {
                // Cuts off everything before the product path and then the path itself, leaving
                // what follows. Example: host/consumer/product/add/42 gives the prefix host/, then
                // consumer/product/add/42, then 42.
                String removePath = currentUrl.substring(0, currentUrl.indexOf(clickedUrl));
                String prodId = currentUrl.replace(removePath, "");
                prodId = prodId.replace(clickedUrl, "");

                // Steps back so the product page is not left showing once the native product
                // screen closes.
                if (webView.canGoBack()) {
                    webView.goBack();
                }

                // On checkout the stored opener is cast to NavigationDrawerActivity; if the cast
                // fails, the exception is swallowed and this activity stays open.
                openProductDetailById(prodId, new FromOtherActivityClick() {
                    @Override
                    public void onCheckout() {
                        try {
                            ((NavigationDrawerActivity) mContext).showShoppingCartFragment();
                            finish();
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                });
            } else {
                // Same Instagram handling as the URL handler, but it also steps back so the
                // Instagram page does not stay in the view.
                if (currentUrl.startsWith("intent://instagram.com")) {
                    if (getIntent() != null) {
                        link = Objects.requireNonNull(getIntent().getExtras()).getString(WEB_LINK);
                    }
                    AppUtils.openInstagram(mContext, link);
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }

                } else if (currentUrl.toLowerCase().endsWith("com/#.") || currentUrl.toLowerCase().contains("auth/register")) {
                    // Seller entry pages are backed out of before gotoSeller runs.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                    gotoSeller();

                } else if (currentUrl.toLowerCase().contains("apps/details?id=ae.symeria")) {

                    if (webView.canGoBack()) {
                        webView.goBack();
                    }

                    // Opens this app's own store listing: the market scheme first, then the https
                    // store page if no app handles market links.
                    final String appPackageName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                } else if (currentUrl.toLowerCase().startsWith("tel:")) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }

                    // The dialer gets the URL with tel: removed; for example, tel:123 becomes 123.
                    AppUtils.openDialer(WebViewActivity.this, currentUrl.toLowerCase().replace("tel:", ""));

                } else {
                    String baseUrl = RestClient.getBaseURLs().BASE;

                    String finalUrl = currentUrl.replace("http://", "https://").replace("www.", "");
                    if (finalUrl.equalsIgnoreCase(baseUrl)) {
                        webView.canGoBack();
                    }
                }
            }
        }
    };

    /**
     * A web view closed for good lets go of its opener; one rebuilt after a rotation keeps it,
     * since getInstance does not run again for it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            mContext = null;
        }
    }

    /**
     * Opens the native product screen for the id and passes along the listener it calls on
     * checkout.
     */
    public void openProductDetailById(String productId, FromOtherActivityClick listener) {
        ProductDetailActivity.getInstance(WebViewActivity.this, productId, listener);
    }

    @Override
    public void onBackPressed() {
        // Back presses go through the close view's click listener, which finishes the activity
        // instead of stepping back through the web history.
        mcvBack.performClick();
    }
}
