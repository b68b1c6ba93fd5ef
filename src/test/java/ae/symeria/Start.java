package ae.symeria;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ae.symeria.activities.auth.SplashActivity;

/**
 * The start: does the host's part for the app under Robolectric. It starts the API stand-in, launches SplashActivity
 * (the launcher) under SymeriaApplication, lets it route on through the screens it starts, taps the button whose text
 * -Dtap names on the way, if any, and prints what each screen shows. Run: mvn -B test -Dtest=Start [-Dtap=Skip]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        AppDriver.freshServer();
        Activity screen = AppDriver.launch(SplashActivity.class);
        String tap = System.getProperty("tap", "");
        for (int hop = 0; hop < 8 && screen != null; hop++) {
            System.out.println("== " + screen.getClass().getSimpleName());
            AppDriver.texts(screen).forEach(text -> System.out.println("  " + text));
            if (!tap.isEmpty() && AppDriver.tap(screen, tap)) {
                tap = "";
            }
            screen = AppDriver.next(screen);
        }
    }
}
