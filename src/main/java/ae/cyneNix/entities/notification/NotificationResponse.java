/*
 * Wraps the NotificationData payload under the JSON key "Data", alongside the fields inherited
 * from BaseResponseObject. A response without that key gives a null getData().
 */
package ae.cyneNix.entities.notification;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private NotificationData Data;

    public NotificationData getData() {
        return Data;
    }

    public void setData(NotificationData data) {
        Data = data;
    }
}
