package ae.symeria.seller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import ae.cyneNix.communication.ApiController;
import ae.cyneNix.entities.LoginCallObject;
import ae.cyneNix.entities.LoginResponseObject;
import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the seller tests: signing in through the app's login call, dialogs, picked images. */
public final class SellerSession {

    private SellerSession() {
    }

    /** Signs in the way the login dialog does: merchant/API-Login, then AppUtils.loginSuccessActions. */
    public static void signIn(String email, String password) {
        LoginCallObject login = new LoginCallObject();
        login.setEmail(email);
        login.setPassword(password);
        try {
            new ApiController(RuntimeEnvironment.getApplication()).callLogin(login,
                    r -> AppUtils.loginSuccessActions(RuntimeEnvironment.getApplication(), (LoginResponseObject) r));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AppDriver.settle();
    }

    /** Signs the seeded seller in and opens the seller dashboard. */
    public static SellerDashboardActivity sellerHome() {
        signIn("seller@example.com", "seller123");
        return AppDriver.launch(SellerDashboardActivity.class);
    }

    /** Taps the view showing this text (or its nearest clickable parent) in the dialog shown last. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = AppDriver.find(dialog.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.settle();
    }

    /** Answers the image picker the screen started last with a small PNG file, as ImagePickerActivityChat does. */
    public static void pickImage(Activity screen) throws IOException {
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(file)));
        AppDriver.settle();
    }

    /** Opens the drawer the way the toolbar's menu button does, running the frames its slide needs. */
    public static void openDrawer(NavigationDrawerActivity screen) {
        screen.toggleDrawer();
        DrawerLayout drawer = screen.findViewById(R.id.drawer);
        for (int frame = 0; frame < 40; frame++) {
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** The fragment in the activity's main container. */
    public static Fragment current(FragmentActivity screen, int container) {
        return screen.getSupportFragmentManager().findFragmentById(container);
    }
}
