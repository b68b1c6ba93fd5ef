/* Stand-in for OneSignal 3.x (see OneSignal.java): the device's permission and subscription state. */
package com.onesignal;

public class OSPermissionSubscriptionState {

    final OSPermissionState permission = new OSPermissionState();
    final OSSubscriptionState subscription;

    OSPermissionSubscriptionState(String userId) {
        subscription = new OSSubscriptionState(userId);
    }

    public OSPermissionState getPermissionStatus() {
        return permission;
    }

    public OSSubscriptionState getSubscriptionStatus() {
        return subscription;
    }
}
