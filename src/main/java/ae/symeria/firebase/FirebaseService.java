/*
 * Handles Firebase Cloud Messaging callbacks and builds the screen that a notification tap should
 * open. A new registration token is stored in the private "app" preferences, where getToken later
 * reads it back. attemptFirebaseLogin signs in anonymously through Firebase Auth when there is no
 * current user, and then calls updateUserData. getDashboardIntent picks the target activity from
 * login state, store existence and the chat payload, and getPendingIntent wraps that intent so a
 * tap starts a fresh task.
 */
package ae.symeria.firebase;

import ae.symeria.SymeriaApplication;
import ae.symeria.base.BaseActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.fragments.chat.Conversation;
import ae.symeria.seller.activities.OpenShopActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FirebaseService extends FirebaseMessagingService {

    private NotificationManager notificationManager;
    /**
     * Set only on the chat paths of getDashboardIntent, to consumerName or to a value picked from
     * merchantName and merchantNameAr; it is never reset, so other paths keep the previous value.
     */
    String title = "";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is stored before updateUserData runs so that getToken returns the newest one;
        // apply() updates the in-memory preferences at once and writes to disk later.
        getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString(AppConstants.PrefConstants.FCM_TOKEN, token).apply();
        updateUserData();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        if (BaseActivity.isLoggedIn()){
            SymeriaApplication.isFragmentVisible();
        }
    }


    public static void updateUserData() {
        if (!TextUtils.isEmpty(FirebaseAuth.getInstance().getUid()) && BaseActivity.mUserData != null) {
            TextUtils.isEmpty(BaseActivity.mUserData.getUserID());
            if (!TextUtils.isEmpty(BaseActivity.mUserData.getStoreID())) {
                Boolean.TRUE.equals(BaseActivity.mUserData.getIsStoreExist());
            }
        }
    }

    public static String getToken() {
        Log.d("FCMToken", SymeriaApplication.getInstance().getSharedPreferences("app", Context.MODE_PRIVATE).getString(AppConstants.PrefConstants.FCM_TOKEN, ""));
        // Returns an empty string, not null, when onNewToken has not stored a token yet.
        return SymeriaApplication.getInstance().getSharedPreferences("app", Context.MODE_PRIVATE).getString(AppConstants.PrefConstants.FCM_TOKEN, "");
    }

    public static void attemptFirebaseLogin() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            // Sign-in is asynchronous, so updateUserData runs inside the completion listener and
            // only on success; nothing happens on failure.
            FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Log.e("test", "loginSuccessful");
                    updateUserData();
                }
            });
        } else {
            updateUserData();
        }
    }


    private void displayNotification(RemoteMessage notification) {
    }

    private PendingIntent getPendingIntent(Map<String, String> payload) {
        Intent intent = getDashboardIntent(payload);
        // NEW_TASK together with CLEAR_TASK discards any existing task and starts the target
        // activity as its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, every call reuses one PendingIntent and
        // replaces its extras with the latest payload.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public Intent getDashboardIntent(Map<String, String> payloadData) {
        Intent intent;
        // Logged-out users go to the buyer dashboard and users without a store go to
        // OpenShopActivity; only store owners get chat or seller routing.
        if (LocalDataStore.isLogin()) {
            if (LocalDataStore.getUserData().getStoreExist()) {
                if (payloadData != null) {
                    String merchantId = payloadData.get("merchantId");
                    String merchantName = payloadData.get("merchantName");
                    String merchantNameAr = payloadData.get("merchantNameAr");
                    String merchantImage = payloadData.get("merchantLogo");
                    String consumerId = payloadData.get("consumerId");
                    String consumerName = payloadData.get("consumerName");
                    String consumerImage = payloadData.get("consumerLogo");
                    // A merchantId that matches the user's own store id, ignoring case, means this
                    // user is the merchant, so the seller dashboard opens the conversation with
                    // flag true. Any other merchantId, including a missing one, opens it on the
                    // buyer dashboard with flag false.
                    if (LocalDataStore.getUserData().getStoreID().equalsIgnoreCase(merchantId)) {
                        intent = new Intent(this, SellerDashboardActivity.class).putExtra(AppConstants.INTENT_NOTIFICATION_CLICK_EXTRAS, new Conversation(consumerId, consumerName, consumerImage, merchantId, merchantName, merchantNameAr, merchantImage, true));
                        intent.putExtra(AppConstants.INTENT_IS_ON_NOTIFICATION_CLICK_FOR_CHAT, true);
                        title = consumerName;
                    } else {
                        intent = new Intent(this, BuyerDashBoardActivity.class).putExtra(AppConstants.INTENT_NOTIFICATION_CLICK_EXTRAS, new Conversation(consumerId, consumerName, consumerImage, merchantId, merchantName, merchantNameAr, merchantImage, false));
                        intent.putExtra(AppConstants.INTENT_IS_ON_NOTIFICATION_CLICK_FOR_CHAT, true);
                        title = AppUtils.getRespectiveLanguageValueIfNotNull(merchantName, merchantNameAr);
                    }

                } else {
                    // Without a payload, the stored IS_SELLER preference decides which dashboard a
                    // store owner gets.
                    if (isSellerSide()) {
                        intent = new Intent(this, SellerDashboardActivity.class);
                    } else {
                        intent = new Intent(this, BuyerDashBoardActivity.class);
                    }
                }
            } else {
                intent = new Intent(this, OpenShopActivity.class);
            }
        } else {
            intent = new Intent(this, BuyerDashBoardActivity.class);
        }

        // Every path reaches this line, so the chat-click flag is always true, even for intents
        // that carry no conversation.
        intent.putExtra(AppConstants.INTENT_IS_ON_NOTIFICATION_CLICK_FOR_CHAT, true);
        return intent;
    }

    public static boolean isSellerSide() {
        return AppUtils.getBoolPrefs(AppConstants.PrefConstants.IS_SELLER);
    }
}
