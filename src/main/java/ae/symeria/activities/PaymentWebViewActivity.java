/*
 * Loads a payment page, passed as a URL extra, into a primary web view, and routes any window it
 * opens into a second web view. Each time the primary view reaches full load progress, JavaScript
 * reads the value of a page field. If that value parses into at least two key=value pairs, the map
 * is returned as the activity result and the screen finishes. A progress dialog is shown when
 * loading starts and hidden on finish or error through the listeners set in attachListeners.
 */
package ae.symeria.activities;

import ae.symeria.R;
import ae.symeria.base.ToolbarActivity;
import ae.cyneNix.constants.AppConstants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.Objects;

public class PaymentWebViewActivity extends ToolbarActivity {

    /**
     * webView shows the payment page, and webView2 receives any window that page opens.
     */
    private AdvancedWebView webView, webView2;
    private static String TOOLBAR_TITLE = "toolbar_title";
    public static String WEB_LINK = "web_link";

    public static void getInstance(Context context, String url, String toolbarTitle) {
        Intent intent = new Intent(context, PaymentWebViewActivity.class);
        intent.putExtra(WEB_LINK, url);
        intent.putExtra(TOOLBAR_TITLE, toolbarTitle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.acitivity_payment_web_view;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.online_payment;
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void initializeControls() {
        super.initializeControls();
        hideToolbarBtnEnd();
        setBackButton();
        // Shown before loading; the page-finished and page-error callbacks hide it.
        showProgressDialog();

        webView = findViewById(R.id.webView);
        webView2 = findViewById(R.id.webView2);
        // Multiple windows and script-opened windows must be enabled for onCreateWindow below to
        // be called.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings2 = webView2.getSettings();

        webSettings2.setJavaScriptEnabled(true);

        // Make sure popups are enabled for webView2
        webSettings2.setSupportMultipleWindows(true);
        webSettings2.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings2.setPluginState(WebSettings.PluginState.ON);
        webSettings2.setSupportMultipleWindows(true);
        webSettings2.setLoadWithOverviewMode(true);
        webSettings2.setUseWideViewPort(true);

        if (getIntent() != null) {
            // requireNonNull throws a NullPointerException if the intent carries no extras.
            String webLink = Objects.requireNonNull(getIntent().getExtras()).getString(WEB_LINK);
            webView.loadUrl(webLink);
        }

        webView2.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // When the popup closes, it is hidden and the progress dialog is shown again.
                webView2.setVisibility(View.GONE);
                showProgressDialog();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // Hands the new window to webView2 through the transport. sendToTarget completes
                // the request, and returning true reports that the window was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(webView2);
                resultMsg.sendToTarget();
                webView2.setVisibility(View.VISIBLE);

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // At 100 percent the page's TextBox1 value is read. evaluateJavascript returns the
                // result JSON-encoded, so a string arrives wrapped in quotes and a missing value
                // arrives as "null", which the check below filters out.
                if (progress == 100) {


                    view.evaluateJavascript("javascript:document.getElementById('TextBox1').value"
                            , new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.d("HTMLValue", value);
                                    if (value != null && value.length() > 1 && !value.equalsIgnoreCase("null")) {
                                        sendResponse(value);
                                    }
                                }
                            });
                }
            }
        });
    }

    private void sendResponse(String html) {
        HashMap<String, String> valueMap = new HashMap<>();


        try {
            // Strips one leading and one trailing quote, splits on commas, then splits each part
            // on "=". For example, "\"id=5,st=ok\"" gives {id=5, st=ok}. Parts without "=" are
            // skipped, only the text before a second "=" is kept as the value, and a repeated key
            // keeps its last value.
            String response[] = html.replaceAll("^\"|\"$", "").split(",");
            for (String s : response) {
                String keyPair[] = s.split("=");
                if (keyPair != null && keyPair.length > 1)
                    valueMap.put(keyPair[0], keyPair[1]);
            }

            // At least two pairs are needed before the screen finishes; a single pair is ignored.
            if (valueMap != null && valueMap.size() > 1)
                finishActivity(valueMap);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    private void finishActivity(HashMap<String, String> valueMap) {
        Intent intent = new Intent();
        // The HashMap goes into the extra as a Serializable under the PAYMENT_DATA key.
        intent.putExtra(AppConstants.PrefConstants.PAYMENT_DATA, valueMap);
        setResult(RESULT_OK, intent);
        finish();

    }


    @Override
    protected void attachListeners() {

        webView.setListener(this, new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                showProgressDialog();

            }

            @Override
            public void onPageFinished(String url) {
                hideProgressDialog();


            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                hideProgressDialog();
            }

            @Override
            public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

            }

            @Override
            public void onExternalPageRequest(String url) {

            }
        });

        // webView2's listener only hides the dialog; it never shows one when a page starts.
        webView2.setListener(this, new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {


            }

            @Override
            public void onPageFinished(String url) {
                hideProgressDialog();
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                hideProgressDialog();
            }

            @Override
            public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

            }

            @Override
            public void onExternalPageRequest(String url) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first walks the primary view's page history and closes the screen only when there
        // is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else
            super.onBackPressed();

    }
}
