/*
 * Shows the animated splash, stops on a rooted device, and otherwise moves to the next screen
 * while refreshing cached data in the background. A launch from a notification goes straight to
 * BuyerDashBoardActivity with the notification's URL and type. Any other launch waits 2.6 seconds
 * and then opens the intent from getDashboardIntent. On both routes, dropdown data, VAT, app
 * configuration and the user profile are requested and written to LocalDataStore as they arrive.
 * The delayed move is posted on splashHandler, which onDestroy clears.
 */
package ae.symeria.activities.auth;

import ae.symeria.R;
import ae.symeria.base.BaseActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.LoginResponseObject;
import ae.cyneNix.entities.configuration.AppConfigurationResponse;
import ae.cyneNix.entities.vat.VATResponse;
import ae.cyneNix.utils.AnimationsUtil;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.scottyab.rootbeer.RootBeer;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";

    /**
     * Holds the delayed move posted by continueToHome so onDestroy can cancel it.
     */
    private final Handler splashHandler = new Handler();

    ImageView imageView;

    TextView tvVersion;


    View v1;

    View v2;

    View v3;


    @Override
    protected void initializeControls() {

        imageView = findViewById(R.id.imageView2);
        tvVersion = findViewById(R.id.tvVersion);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);

        showVersionCode(tvVersion);

        RootBeer rootBeer = new RootBeer(this);

        // On a rooted device this shows only a long toast. No navigation is scheduled and no
        // background calls are made, so the splash stays on screen.
        if (rootBeer.isRooted()) {
            Toast.makeText(this, "Rooted devices are not allowed to execute this Application!", Toast.LENGTH_LONG).show();
        } else {

            Glide.with(this)
                    .load(R.drawable.splash_logo_anim)
                    .into(imageView);

            // The notification route needs the extra to be set and the activity not to be
            // relaunched from recents. With FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY set, the old
            // intent takes the delayed route instead of opening the notification target again.
            if (getIntent().getBooleanExtra(AppConstants.INTENT_IS_ON_NOTIFICATION_CLICK_FOR_GENERAL, false) && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                Intent intent = new Intent(this, BuyerDashBoardActivity.class);
                String notificationLaunchURL = "";
                String notificationLaunchURLType = "";
                try {
                    // A missing URL extra throws on replace, and the catch leaves the URL as the
                    // empty string; a URL that is present has its spaces stripped.
                    notificationLaunchURL = getIntent().getStringExtra(AppConstants.PrefConstants.NOTIFICATION_LAUNCH_URL).replace(" ", "");
                } catch (Exception e) {
                }
                try {
                    // A missing type, or one that fails to read, falls back to "0".
                    notificationLaunchURLType = getIntent().getStringExtra(AppConstants.PrefConstants.NOTIFICATION_LAUNCH_URL_TYPE);
                    if (notificationLaunchURLType == null) {
                        notificationLaunchURLType = "0";
                    }
                } catch (Exception e) {
                    notificationLaunchURLType = "0";
                }

                intent.putExtra(AppConstants.INTENT_IS_ON_NOTIFICATION_CLICK_FOR_GENERAL, true);
                intent.putExtra(AppConstants.PrefConstants.NOTIFICATION_LAUNCH_URL, notificationLaunchURL);
                intent.putExtra(AppConstants.PrefConstants.NOTIFICATION_LAUNCH_URL_TYPE, notificationLaunchURLType);
                startActivity(intent);
                finish();
            } else {
                continueToHome();
            }
            // Animations and background requests start on both routes, including after finish() on
            // the notification route, because finish only ends the activity later.
            AnimationsUtil.animateBounceFromBottom(v1, 500);
            AnimationsUtil.animateBounceFromBottom(v2, 1000);
            AnimationsUtil.animateBounceFromBottom(v3, 1500);

            AnimationsUtil.animateWithAlpha(tvVersion, 2000, 1000, 1);
            AnimationsUtil.animateWithAlpha(imageView, 2000, 100, 1);


            Log.d("ONE_SIGNAL_PLAYER_ID", AppConstants.ONE_SIGNAL_PLAYER_ID);
            callGetDropDownsData();
            callGetVAT();
            callGetAppConfiguration();
            fetchUserDataInBackground();

        }

    }

    private void continueToHome() {
        // Waits 2600 ms, then starts the dashboard intent and finishes, so Back does not return to
        // the splash.
        splashHandler.postDelayed(() -> {
            startActivity(getDashboardIntent());
            finish();
        }, 2600L);
    }

    @Override
    protected void onDestroy() {
        // Dropping all pending messages stops the delayed move from starting a screen after this
        // activity is gone.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void attachListeners() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_splash;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void fetchUserDataInBackground() {

        // Without a login the email is the empty string, and the request is still sent.
        String userEmail = LocalDataStore.isLogin() ? LocalDataStore.getUserData().getEmail() : "";

        try {
            apiController.callSocialAuth(userEmail, false, response -> {
                if (response != null) {
                    LoginResponseObject loginResponseObject = (LoginResponseObject) response;
                    if (loginResponseObject.isSuccess()) {

                        // A successful response with status 217 is skipped, so the stored profile
                        // stays as it was.
                        if (loginResponseObject.getStatusCode() != 217) {

                            if (loginResponseObject.getData() != null) {

                                LocalDataStore.saveUserData(loginResponseObject.getData());

                                // Only an explicit false store flag turns the seller side off;
                                // null or true leave the stored setting as it is.
                                if (loginResponseObject.getData().getIsStoreExist() != null && !loginResponseObject.getData().getIsStoreExist()) {
                                    LocalDataStore.setSellerSide(false);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void callGetDropDownsData() {

        try {
            apiController.callStoreDropDownDataInBG(response -> {
                if (response != null) {
                    LocalDataStore.saveDropDownsData((DropDownResponseObject) response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void callGetVAT() {

        try {
            apiController.callGetVAT(response -> {
                if (response != null) {
                    VATResponse vatResponse = (VATResponse) response;
                    try {
                        // A response without data throws here, and the catch keeps the VAT stored
                        // before.
                        LocalDataStore.setVAT(vatResponse.getData().getValue());
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    protected void callGetAppConfiguration() {
        try {
            apiController.callGetAppConfigration(response -> {
                if (response != null) {
                    // The data is saved as it comes, with no success check on the response.
                    AppConfigurationResponse configurationResponse = (AppConfigurationResponse) response;
                    LocalDataStore.saveAppConfiguration(configurationResponse.getData());
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
