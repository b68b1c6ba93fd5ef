/* Stand-in for OneSignal 3.x (see OneSignal.java): notifications are permitted. */
package com.onesignal;

public class OSPermissionState {
    public boolean getEnabled() {
        return true;
    }
}
