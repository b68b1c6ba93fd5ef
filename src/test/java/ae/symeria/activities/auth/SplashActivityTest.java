/*
 * Launches SplashActivity against a freshly seeded stub server and checks where it routes. A first
 * run leads to the language screen with VAT and the app configuration already cached; once the
 * first-run flag is cleared it goes to the buyer home. With the build tags set to test-keys it
 * starts nothing and shows a toast instead.
 */
package ae.symeria.activities.auth;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import ae.symeria.AppDriver;
import ae.symeria.activities.LanguageSelectionActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.util.LocalDataStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The launcher routes a first run to the language screen, later runs to the buyer home; rooted devices stop. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    @Test
    public void firstRunGoesToTheLanguageScreenAndCachesTheSettings() {
        Activity next = AppDriver.next(AppDriver.launch(SplashActivity.class));
        assertEquals(LanguageSelectionActivity.class, next.getClass());
        // 5.0 is the VAT the seeded server returns, compared with zero tolerance.
        assertEquals(5.0, LocalDataStore.getVAT(), 0);
        assertTrue(LocalDataStore.getAppConfiguration() != null);
    }

    @Test
    public void laterRunGoesToTheBuyerHome() {
        // Clearing the flag before launch makes this a later run.
        LocalDataStore.setFirstTimeRunFalse();
        Activity next = AppDriver.next(AppDriver.launch(SplashActivity.class));
        assertEquals(BuyerDashBoardActivity.class, next.getClass());
    }

    @Test
    public void rootedDeviceStaysOnTheSplash() {
        // Set before launch, since the check happens as the splash starts.
        ShadowBuild.setTags("test-keys");
        Activity splash = AppDriver.launch(SplashActivity.class);
        assertNull(AppDriver.next(splash));
        assertEquals("Rooted devices are not allowed to execute this Application!", ShadowToast.getTextOfLatestToast());
    }
}
