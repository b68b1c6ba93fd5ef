/*
 * Checks how the buyer home handles intents from outside the app. A browsable product link must
 * resolve to BuyerDashBoardActivity through the manifest, and launching the home with it must lead
 * to a screen showing that product's name from the server state. A general notification tap that
 * carries a launch URL but no link type leaves the home open.
 */
package ae.symeria.buyer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ae.symeria.AppDriver;
import ae.cyneNix.constants.AppConstants;
import apistub.ApiState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A product link opened from outside the app. */
@RunWith(RobolectricTestRunner.class)
public class BuyerDashBoardActivityTest {

    private ApiState state;

    @Before
    public void setUp() {
        state = AppDriver.freshServer().state;
    }

    @Test
    public void productLinkOpensTheProduct() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://marketplace.example/consumer/product/add/6"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution goes through the package manager as the system's would, so this fails if the
        // manifest's filter for the link stops matching.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(BuyerDashBoardActivity.class.getName(), handler.activityInfo.name);

        // The home started with the link is expected to start another screen; next() builds it so
        // its texts can be read.
        Activity first = Robolectric.buildActivity(BuyerDashBoardActivity.class, link).setup().get();
        AppDriver.settle();
        Activity dashboard = AppDriver.next(first);
        // Product 6 comes from the link's path; its name is read from the server state rather than
        // written out.
        assertTrue(AppDriver.texts(dashboard).contains(state.products.get("6").get("NameEn").getAsString()));
    }

    @Test
    public void generalNotificationWithoutALinkTypeStaysOnTheHome() {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), BuyerDashBoardActivity.class)
                .putExtra(AppConstants.INTENT_IS_ON_NOTIFICATION_CLICK_FOR_GENERAL, true)
                .putExtra(AppConstants.PrefConstants.NOTIFICATION_LAUNCH_URL, "https://marketplace.example/offer");
        BuyerDashBoardActivity home = Robolectric.buildActivity(BuyerDashBoardActivity.class, tap).setup().get();
        AppDriver.settle();
        // Not finishing shows the home neither closed nor handed off because of the URL.
        assertFalse(home.isFinishing());
    }
}
