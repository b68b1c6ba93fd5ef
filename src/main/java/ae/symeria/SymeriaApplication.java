/*
 * Starts the process-wide services when the app launches and routes OneSignal push notifications
 * to the right screen. onCreate first stores the application context in a static field, then sets
 * up locale, chat, push, Facebook, image loading, Firestore, Drift, Picasso and Places inside one
 * try block. It also copies login state, user id, language id and push player id into static
 * AppConstants fields that other screens read. The inner handler receives both push callbacks. On
 * receipt it may set a chat dot and broadcast it; on open it asks getDashboardIntentIfChatMessage
 * for a chat destination before falling back to a dashboard or the splash screen. The
 * fragmentVisible flag is shared through static methods and is only as accurate as the callers'
 * pairing of fragmentResumed and fragmentPaused.
 */
package ae.symeria;

import ae.symeria.activities.auth.SplashActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.fragments.chat.Conversation;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.CartListing.CartStoreDetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.facebook.FacebookSdk;
import com.franmontiel.localechanger.LocaleChanger;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.telr.mobile.sdk.TelrApplication;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.salesiqembed.ZohoSalesIQ;

import drift.com.drift.Drift;

import java.util.ArrayList;

import org.json.JSONObject;

public class SymeriaApplication extends TelrApplication {
    /**
     * These static fields are shared by every screen in the process and live as long as the
     * process does.
     */
    public static boolean showHomeNotifyPopup = true;
    public static Boolean getGotoPaymentOnLogin = false;
    public static ArrayList<CartStoreDetail> cartStoreDetails = new ArrayList<>();
    /**
     * Stays null until onCreate runs, so getInstance returns null before that point.
     */
    static Context context;
    /**
     * Reads true only between a fragmentResumed call and the next fragmentPaused call.
     */
    private static boolean fragmentVisible;

    public static Context getInstance() {
        return context;
    }

    public static boolean isFragmentVisible() {
        return fragmentVisible;
    }

    public static void fragmentResumed() {
        fragmentVisible = true;
    }

    public static void fragmentPaused() {
        fragmentVisible = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is assigned before the try so that a failing SDK cannot leave it unset. Later
        // steps, and the notification handler, pass this static context to AppUtils, Places and
        // startActivity.
        SymeriaApplication.context = getApplicationContext();
        // Every setup step shares one try block, so the first exception logs its trace and skips
        // every step after it, including the AppConstants assignments below.
        try {
            // This must run before the Places setup at the end, which reads
            // LocaleChanger.getLocale().
            LocaleChanger.initialize(getApplicationContext(), AppConstants.SUPPORTED_LOCALES);
            ZohoSalesIQ.init(this, "YOUR_ZOHO_APP_KEY", "YOUR_ZOHO_ACCESS_KEY");
            ZohoSalesIQ.showLauncher(false);
            ZohoLiveChat.Chat.setTheme(R.style.ThemeZoho);

            // One class serves both OneSignal roles, but two separate instances are registered.
            // They keep no fields, so they behave the same.
            OneSignal.NotificationReceivedHandler receivedHandler = new CustomNotificationOpenHandler();
            OneSignal.NotificationOpenedHandler openedHandler = new CustomNotificationOpenHandler();
            // The Notification option shows a system notification even while the app is in the
            // foreground. Passing false keeps the device subscribed when the user turns
            // notifications off.
            OneSignal.startInit(this)
                    .setNotificationOpenedHandler(openedHandler)
                    .setNotificationReceivedHandler(receivedHandler)
                    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .unsubscribeWhenNotificationsAreDisabled(false)
                    .init();

            OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
            status.getPermissionStatus().getEnabled();
            status.getSubscriptionStatus().getSubscribed();
            status.getSubscriptionStatus().getUserSubscriptionSetting();
            status.getSubscriptionStatus().getUserId();
            AppUtils.setPrefs(AppConstants.PrefConstants.ONE_SIGNAL_APP_ID, status.getSubscriptionStatus().getUserId());

            FacebookSdk.sdkInitialize(getApplicationContext());
            FacebookSdk.setApplicationId(getResources().getString(R.string.facebook_app_id));

            AppUtils.initImageLoader(context);
            FirebaseApp.initializeApp(this);
            // Firestore settings only take effect if they are applied before any other Firestore
            // call. With persistence off, there is no local offline cache.
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                    .setPersistenceEnabled(false)
                    .build();
            db.setFirestoreSettings(settings);
            AppUtils.setPrefs(context, AppConstants.LANGUAGE, AppUtils.getLanguage(context));
            AppConstants.isLOGIN = LocalDataStore.isLogin();
            // A null or empty stored id becomes a single space, so AppConstants.USER_ID is never
            // empty.
            AppConstants.USER_ID = TextUtils.isEmpty(LocalDataStore.getUserID())?" ":LocalDataStore.getUserID();
            // The id is "2" when the app language is Arabic and "1" otherwise.
            AppConstants.LANGUAGE_ID = AppUtils.isArabic(context)?"2":"1";
            AppConstants.ONE_SIGNAL_PLAYER_ID = AppUtils.getStringPrefs(AppConstants.PrefConstants.ONE_SIGNAL_APP_ID);
            adjustFontScale(context.getResources().getConfiguration());

            Drift.Companion.setupDrift(this, "YOUR_DRIFT_EMBED_ID");

            //Initialize Picasso Downloader
            setupPicassoDownloader();

            // The guard skips a second initialize when Places was already set up in this process.
            if (!Places.isInitialized()) {
                Places.initialize(context, context.getString(R.string.google_maps_api_key), LocaleChanger.getLocale());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the global Picasso instance that Picasso.get() returns from here on.
     * setSingletonInstance throws if a singleton already exists, and here that exception would be
     * caught in onCreate.
     */
    private void setupPicassoDownloader() {
        final Picasso.Builder builder = new Picasso.Builder(this);
        // Integer.MAX_VALUE is the disk cache size in bytes, so the cache is capped at about 2 GB
        // rather than a small default.
        OkHttp3Downloader downloader = new OkHttp3Downloader(this, Integer.MAX_VALUE);
        builder.downloader(downloader);
        Picasso built = builder.build();
        built.setIndicatorsEnabled(false);
        built.setLoggingEnabled(true);
        Picasso.setSingletonInstance(built);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Reapplies the locale chosen in the app after the system configuration changes. Any
            // exception is dropped without logging.
            LocaleChanger.onConfigurationChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Pins fontScale to 1 so the user's system font size setting is ignored. scaledDensity then
     * equals density; for example, density 2.75 gives scaledDensity 1 × 2.75 = 2.75, so 1sp
     * renders like 1dp. The passed Configuration is changed in place.
     */
    public void adjustFontScale(Configuration configuration) {
        try {
            configuration.fontScale = (float) 1;
            //0.85 small size, 1 normal size, 1,15 big etc
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is an inner class so that it can call the outer sendBroadcast and use the application
     * context.
     */
    class CustomNotificationOpenHandler implements OneSignal.NotificationOpenedHandler, OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            LocalDataStore.ClearBackStackOnBuyerDashboard(false);
            String launchURL = "";

            try {
                launchURL = result.notification.payload.launchURL;
            } catch (Exception e) {

            }
            String launchURLType;

            try {
                launchURLType = result.notification.payload.additionalData.getString("launchURLType").replace(" ", "");

            } catch (Exception e) {
                launchURLType = "1";
            }

            // For a logged-in user, a chat destination takes priority, then the seller dashboard,
            // then the buyer dashboard. A guest always goes to the splash screen.
            if (LocalDataStore.isLogin()) {
                Intent dashboardIntent = getDashboardIntentIfChatMessage(result.notification.payload.additionalData);
                if (dashboardIntent != null) {
                    // NEW_TASK is required because the activity is started from the application
                    // context, not from an activity.
                    dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The seller side follows the Conversation's last constructor argument. That
                    // is true only for the intent built when the store id matched merchantId.
                    // The splash intent carries no Conversation, so the seller side is left as is.
                    Conversation conversation = dashboardIntent.getParcelableExtra(AppConstants.INTENT_NOTIFICATION_CLICK_EXTRAS);
                    if (conversation != null) {
                        LocalDataStore.setSellerSide(conversation.getSeller());
                    }
                    context.startActivity(dashboardIntent);
                } else if (AppUtils.isSeller()) {
                    Intent dashBoardIntent = new Intent(context, SellerDashboardActivity.class);
                    dashBoardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    dashBoardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dashBoardIntent.putExtra(AppConstants.INTENT_IS_ON_NOTIFICATION_CLICK_FOR_GENERAL, true);
                    context.startActivity(dashBoardIntent);
                } else {
                    Intent dashBoardIntent = new Intent(context, BuyerDashBoardActivity.class);
                    dashBoardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    dashBoardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dashBoardIntent.putExtra(AppConstants.INTENT_IS_ON_NOTIFICATION_CLICK_FOR_GENERAL, true);
                    context.startActivity(dashBoardIntent);
                }
            } else {
                // For a guest, the IS_SELLER preference is reset to false before opening the
                // splash screen.
                AppUtils.setPrefs(AppConstants.PrefConstants.IS_SELLER, false);
                Intent dashBoardIntent = new Intent(context, SplashActivity.class);
                dashBoardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                dashBoardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashBoardIntent.putExtra(AppConstants.INTENT_IS_ON_NOTIFICATION_CLICK_FOR_GENERAL, true);
                context.startActivity(dashBoardIntent);
            }
        }

        @Override
        public void notificationReceived(OSNotification notification) {
            if (LocalDataStore.isLogin()) {
                setDotIfMessage(notification);
            }
        }

        /**
         * getDashboardIntentIfChatMessage serves here only as a test that the payload holds all
         * seven chat keys; the intent it returns is discarded. For example, if recipientId equals
         * the user id ignoring case, the buyer dot is set; otherwise the seller dot is set. A
         * missing recipientId throws, so no broadcast is sent.
         */
        private void setDotIfMessage(OSNotification notification) {
            Intent dashboardIntent = getDashboardIntentIfChatMessage(notification.payload.additionalData);
            if (dashboardIntent != null) {
                try {
                    Intent intent = new Intent();
                    if (notification.payload.additionalData.getString("recipientId").equalsIgnoreCase(LocalDataStore.getUserID())) {
                        LocalDataStore.setIsDotVisibleForBuyer(true);
                    } else {
                        LocalDataStore.setIsDotVisibleForSeller(true);
                    }
                    intent.setAction(AppConstants.NOTIFICATION_ACTION);
                    intent.putExtra(AppConstants.INTENT_IS_DOT_VISIBLE, true);
                    sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns null when logged out, when additionalData is null, or on any exception,
         * including a missing key among the seven. When all keys are present the result is never
         * null. The consumer match is tested first, so a user whose own id is the consumer and
         * whose store is the merchant lands on the buyer side. Both comparisons ignore case.
         */
        public Intent getDashboardIntentIfChatMessage(JSONObject additionalData) {
            if (LocalDataStore.isLogin()) {
                if (additionalData != null) {
                    try {
                        String merchantId = additionalData.getString("merchantId");
                        String merchantName = additionalData.getString("merchantName");
                        String merchantNameAr = additionalData.getString("merchantNameAr");
                        String merchantLogo = additionalData.getString("merchantLogo");
                        String consumerId = additionalData.getString("consumerId");
                        String consumerName = additionalData.getString("consumerName");
                        String consumerLogo = additionalData.getString("consumerLogo");
                        if (LocalDataStore.getUserData().getUserID().equalsIgnoreCase(consumerId)) {
                            Intent dashBoardIntent = new Intent(context, BuyerDashBoardActivity.class);
                            dashBoardIntent.putExtra(AppConstants.INTENT_NOTIFICATION_CLICK_EXTRAS, new Conversation(consumerId, consumerName, consumerLogo, merchantId, merchantName, merchantNameAr, merchantLogo, false));
                            dashBoardIntent.putExtra(AppConstants.INTENT_IS_ON_NOTIFICATION_CLICK_FOR_CHAT, true);
                            return dashBoardIntent;
                        } else if (!TextUtils.isEmpty(LocalDataStore.getUserData().getStoreID()) && LocalDataStore.getUserData().getStoreID().equalsIgnoreCase(merchantId)) {
                            Intent dashBoardIntent = new Intent(context, SellerDashboardActivity.class);
                            dashBoardIntent.putExtra(AppConstants.INTENT_NOTIFICATION_CLICK_EXTRAS, new Conversation(consumerId, consumerName, consumerLogo, merchantId, merchantName, merchantNameAr, merchantLogo, true));
                            dashBoardIntent.putExtra(AppConstants.INTENT_IS_ON_NOTIFICATION_CLICK_FOR_CHAT, true);
                            return dashBoardIntent;
                        } else {
                            // The user matches neither party, so this returns a bare splash intent
                            // with no extras. notificationOpened still adds flags to it and starts
                            // it.
                            return new Intent(context, SplashActivity.class);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
            return null;
        }
    }
}
