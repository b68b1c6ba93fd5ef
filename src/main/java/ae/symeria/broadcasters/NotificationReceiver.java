/*
 * Wraps an Android broadcast receiver around an optional callback. Each received intent is handed
 * to the OnNotificationReceiver given at construction, and nothing happens when none was given.
 */
package ae.symeria.broadcasters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver used to receive broadcast
 */
public class NotificationReceiver extends BroadcastReceiver {

    OnNotificationReceiver receiver;

    //Need a default constructor
    public NotificationReceiver(){

    }

    public NotificationReceiver(OnNotificationReceiver broadcastReceiver) {
        receiver = broadcastReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The no-argument constructor leaves the callback null, and this check keeps such
        // instances from failing.
        if (receiver != null) {
            receiver.OnNotificationReceive(intent);
        }
    }

    /**
     * Notification receiver Callback
     */
    public interface OnNotificationReceiver {
        void OnNotificationReceive(Intent intent);
    }
}
