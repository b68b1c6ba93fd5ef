/*
 * Shows a remote document through the Google Docs viewer inside a WebView, with an optional
 * download button in the toolbar. getInstance puts the URL, title and download flag into the
 * Intent. initializeControls reads them back, loads the viewer page and keeps a progress dialog up
 * until the page finishes. attachListeners wires the download button only if initializeControls
 * has already found it.
 */
package ae.symeria.activities;

import ae.symeria.R;
import ae.symeria.base.ToolbarActivity;
import ae.symeria.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.Objects;

public class DocsWebViewActivity extends ToolbarActivity {

    /**
     * These are the Intent extra keys shared by getInstance and initializeControls.
     */
    private static String WEB_LINK = "web_link";
    private static String DOWNLOAD_DOCUMENT = "download_document";
    private static String TOOLBAR_TITLE = "toolbar_title";
    /**
     * This stays null if the activity was started without getInstance. In that case the download
     * icon and its tint are left unchanged.
     */
    private static Context mContext;
    private WebView webView;
    private LinearLayout mcvBack;
    private ImageButton btnToolbarEnd;
    String url;
    String toolBarTitle;

    /**
     * Starts the activity and returns nothing. It also stores the application context in mContext,
     * which the icon setup uses.
     */
    public static void getInstance(Context context, String url, String toolbarTitle, Boolean downloadDocument) {
        Intent intent = new Intent(context, DocsWebViewActivity.class);
        intent.putExtra(WEB_LINK, url);
        intent.putExtra(TOOLBAR_TITLE, toolbarTitle);
        intent.putExtra(DOWNLOAD_DOCUMENT, downloadDocument);
        mContext = context.getApplicationContext();
        context.startActivity(intent);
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
        showProgressDialog();
        btnToolbarEnd = findViewById(R.id.btnToolbarEnd);
        if (mContext != null) {
            btnToolbarEnd.setImageDrawable(mContext.getDrawable(R.drawable.dowload));
            btnToolbarEnd.setColorFilter(ContextCompat.getColor(mContext, R.color.skyblue));
        }
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        if (getIntent() != null) {
            // requireNonNull throws if the Intent carries no extras at all.
            url = Objects.requireNonNull(getIntent().getExtras()).getString(WEB_LINK);
            toolBarTitle = Objects.requireNonNull(getIntent().getExtras()).getString(TOOLBAR_TITLE);
            // Uri.encode percent-escapes the document URL so its own "&" and "?" do not break the
            // viewer's query. For example, "a&b" becomes "a%26b".
            webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
            updateToolbarTitle(toolBarTitle);
            try {
                // A missing flag reads as false, so the download button is hidden by default.
                Boolean downloadFile = Objects.requireNonNull(getIntent().getExtras()).getBoolean(DOWNLOAD_DOCUMENT, false);
                btnToolbarEnd.setVisibility(downloadFile ? View.VISIBLE : View.GONE);
            } catch (Exception ignored) {
            }
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This closes the dialog opened in initializeControls. onPageFinished can fire for
                // each page the viewer loads.
                hideProgressDialog();
            }
        });

        mcvBack = findViewById(R.id.mcvBack);
        mcvBack.setVisibility(View.GONE);
    }

    @Override
    protected void attachListeners() {
        if (btnToolbarEnd != null) {
            // The download uses the raw document URL and the title read from the Intent, not the
            // viewer URL.
            btnToolbarEnd.setOnClickListener(view -> AppUtils.downloadDocument(DocsWebViewActivity.this, url, toolBarTitle));
        }
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }
}
