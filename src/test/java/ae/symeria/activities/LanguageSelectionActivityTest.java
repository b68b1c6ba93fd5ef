package ae.symeria.activities;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.activities.auth.LoginActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.util.LocalDataStore;
import ae.velvelio.activities.SignInActivityV1_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The first run's language screen: Skip enters the buyer home; a language and Continue lead on to Login and Sign up. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    @Test
    public void skipEntersTheBuyerHomeAsAGuest() {
        Activity screen = AppDriver.launch(LanguageSelectionActivity.class);
        assertTrue(AppDriver.tap(screen, "Skip"));
        assertEquals(BuyerDashBoardActivity.class, AppDriver.next(screen).getClass());
    }

    @Test
    public void continueAfterALanguageLeadsOnToLoginAndSignUp() {
        Activity screen = AppDriver.launch(LanguageSelectionActivity.class);
        assertNull(AppDriver.find(screen.getWindow().getDecorView(), "Login"));
        AppDriver.tap(screen, "English");
        AppDriver.tap(screen, "Continue");
        assertFalse(LocalDataStore.isFirstTimeRun());

        assertTrue(AppDriver.tap(screen, "Login"));
        assertEquals(LoginActivity.class, AppDriver.next(screen).getClass());
        assertTrue(AppDriver.tap(screen, "Sign up"));
        // the register intent opens SignInActivityV1, which hands over to SignInActivityV1_
        assertEquals(SignInActivityV1_.class, AppDriver.next(AppDriver.next(screen)).getClass());
    }

    /** The next screen opens in the language picked here, whichever way the buyer leaves. */
    @Test
    public void theChosenLanguageGoesOnWithLoginAndSkip() {
        Activity screen = AppDriver.launch(LanguageSelectionActivity.class);
        AppDriver.tap(screen, "Arabic");
        AppDriver.tap(screen, "Continue");
        AppDriver.tap(screen, "Login");
        assertEquals("ar", language(AppDriver.next(screen)));

        // the screen now reads in Arabic, so its buttons are found by id
        screen = AppDriver.launch(LanguageSelectionActivity.class);
        for (int button : new int[]{R.id.btnEnglish, R.id.btnContinue, R.id.btnSkip}) {
            screen.findViewById(button).performClick();
        }
        assertEquals("en", language(AppDriver.next(screen)));
    }

    private static String language(Activity screen) {
        return screen.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
