/* Stand-in for OneSignal 3.x (see OneSignal.java): a tapped notification. */
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
