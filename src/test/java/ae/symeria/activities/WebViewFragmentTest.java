/*
 * Taps a popular shop on the buyer home and checks that the WebViewFragment placed in the home's
 * container loaded the shop's page from the stub server's base URL. The test then fetches that
 * page's HTML from the server itself, picks the first product link and plays it through the
 * WebView's client and chrome client. The link's text, reported as the page title, must afterwards
 * appear among the home's texts.
 */
package ae.symeria.activities;

import android.app.Activity;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import apistub.ApiState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop's web page, opened from the home's popular shops, and a product link on it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    private ApiState state;

    @Before
    public void setUp() {
        state = AppDriver.freshServer().state;
    }

    @Test
    public void popularShopOpensItsPageWhoseProductLinksOpenTheProduct() throws Exception {
        Activity home = AppDriver.launch(BuyerDashBoardActivity.class);
        assertTrue(AppDriver.tap(home, "Date Palace"));
        WebViewFragment page = (WebViewFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
        WebView web = page.requireView().findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(state.base + "date-palace", shadow.getLastLoadedUrl());

        String html;
        // The shadow WebView renders nothing, so the HTML is read straight from the recorded URL.
        try (InputStream in = new URL(shadow.getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Group 1 is an href containing consumer/product/add and group 2 the link text up to the
        // next tag; the HTML is the failure message when nothing matches.
        Matcher link = Pattern.compile("href=\"([^\"]*consumer/product/add/[^\"]*)\">([^<]*)<").matcher(html);
        assertTrue(html, link.find());
        // following the link: the page loads and its title arrives
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        // The link text doubles as the title, so finding it later on the home shows the title
        // reached the screen.
        shadow.getWebChromeClient().onReceivedTitle(web, link.group(2));
        AppDriver.settle();
        assertTrue(AppDriver.texts(home).contains(link.group(2)));
    }
}
