/*
 * Gson fills this object from a notifications payload, which NotificationResponse carries under
 * "Data". Each of the two JSON keys becomes its own list of NotificationItem. The accessors do no
 * copying or checks, and a key missing from the JSON leaves its list null, so callers must test
 * for null before iterating.
 */
package ae.cyneNix.entities.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationData {
    @SerializedName("EarlierNotifications")
    @Expose
    private ArrayList<NotificationItem> EarlierNotifications;
    @SerializedName("LatestNotifications")
    @Expose
    private ArrayList<NotificationItem> LatestNotifications;

    /**
     * Returns the very list Gson built, so changes made to it are seen by every other holder of
     * this object.
     */
    public ArrayList<NotificationItem> getLatestNotifications() {
        return LatestNotifications;
    }

    public void setLatestNotifications(ArrayList<NotificationItem> latestNotifications) {
        LatestNotifications = latestNotifications;
    }

    public ArrayList<NotificationItem> getEarlierNotifications() {
        return EarlierNotifications;
    }

    public void setEarlierNotifications(ArrayList<NotificationItem> earlierNotifications) {
        EarlierNotifications = earlierNotifications;
    }

}
