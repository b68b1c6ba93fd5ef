/* Stand-in for OneSignal 3.x (com.onesignal), a push service. The served 3.16.1 needs the old android.support
   libraries and com.google.android.gms.gcm, which no registry serves alongside AndroidX: its activity-resume hook
   throws NoClassDefFoundError on the main thread. A plain stand-in that lets the code run: no push is received. */
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.Collection;
import java.util.UUID;

public class OneSignal {

    static OSPermissionSubscriptionState state;

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static class Builder {
        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        /** Registers this device: it gets a player id, subscribed. */
        public void init() {
            state = new OSPermissionSubscriptionState(UUID.randomUUID().toString());
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return state;
    }

    public static void setSubscription(boolean enable) {
        if (state != null) {
            state.subscription.userSubscriptionSetting = enable;
        }
    }

    public static void sendTags(JSONObject tags) {
    }

    public static void deleteTags(Collection<String> keys) {
    }

    public static void clearOneSignalNotifications() {
    }
}
