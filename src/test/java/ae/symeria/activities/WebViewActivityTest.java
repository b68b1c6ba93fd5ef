/*
 * Drives the buyer home to the marketplace web page and checks how the page's WebView client
 * routes links. setUp opens the drawer, taps Get started and builds the screen that tap starts,
 * keeping it and its WebView for the tests. The follow helper plays a link tap through the
 * shadow's clients and returns the intent the page starts next, so each check reads the app's
 * answer to one URL.
 */
package ae.symeria.activities;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.activities.auth.SignUpActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.velvelio.activities.ProductDetailActivity;

import static ae.symeria.seller.SellerSession.openDrawer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The marketplace page from the drawer's "Get started" (a tall screen shows that row), and the links it hands to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1024dp")
public class WebViewActivityTest {

    /**
     * The screen Get started opens; the first test confirms it is a WebViewActivity.
     */
    private Activity page;
    private WebView webView;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        openDrawer(home);
        AppDriver.tap(home, "Get started");
        page = AppDriver.next(home);
        webView = page.findViewById(R.id.webView);
    }

    /** A tap on a link in the page: the web view asks its client, and a page the client loads reports its title. */
    private Intent follow(String url) {
        // A URL the client loads itself shows up as the last loaded one, and only then is a title
        // reported, as a real page load would send it.
        ShadowWebView shadow = shadowOf(webView);
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, url);
        if (url.equals(shadow.getLastLoadedUrl())) {
            shadow.getWebChromeClient().onReceivedTitle(webView, "page");
        }
        AppDriver.settle();
        // Null when nothing was started; each call takes the next started intent, so the follow
        // calls must stay in order.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void getStartedOpensTheMarketplacePage() {
        assertEquals(WebViewActivity.class, page.getClass());
        // The page is loaded from the stub server's local address under the market path.
        assertEquals("http://127.0.0.1:18080/market", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void thePagesRegisterProductPhoneAndMailLinksOpenTheAppsScreens() {
        // Register leads to sign-up, a product path hands its trailing id 3 as product_id, a tel
        // link becomes ACTION_DIAL with the same URI and a mailto link keeps its data string
        // unchanged.
        assertEquals(SignUpActivity.class.getName(), follow("http://127.0.0.1:18080/auth/register").getComponent().getClassName());
        Intent product = follow("http://127.0.0.1:18080/consumer/product/add/3");
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("3", product.getStringExtra("product_id"));
        Intent dial = follow("tel:+97140000000");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+97140000000", dial.getDataString());
        assertEquals("mailto:help@marketplace.example", follow("mailto:help@marketplace.example").getDataString());
    }
}
