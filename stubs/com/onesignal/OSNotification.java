/* Stand-in for OneSignal 3.x (see OneSignal.java): a received notification. */
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
