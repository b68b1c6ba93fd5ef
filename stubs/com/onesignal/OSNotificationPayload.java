/* Stand-in for OneSignal 3.x (see OneSignal.java): a notification's content. */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String launchURL;
    public JSONObject additionalData;
}
