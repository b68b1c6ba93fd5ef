/* Stand-in for OneSignal 3.x (see OneSignal.java): the player id and the user's subscription setting. */
package com.onesignal;

public class OSSubscriptionState {

    private final String userId;
    boolean userSubscriptionSetting = true;

    OSSubscriptionState(String userId) {
        this.userId = userId;
    }

    public boolean getSubscribed() {
        return userSubscriptionSetting;
    }

    public boolean getUserSubscriptionSetting() {
        return userSubscriptionSetting;
    }

    public String getUserId() {
        return userId;
    }
}
