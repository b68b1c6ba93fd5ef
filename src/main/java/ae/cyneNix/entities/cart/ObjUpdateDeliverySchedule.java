/*
 * Request body with three string keys, StoreId, UserId and MinScheduleDate, filled through setters
 * and serialized by Gson; under Gson's default settings a field left null is omitted.
 */
package ae.cyneNix.entities.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjUpdateDeliverySchedule {

    @Expose
    @SerializedName("StoreId")
    private String StoreId;

    @Expose
    @SerializedName("UserId")
    private String UserId;

    @Expose
    @SerializedName("MinScheduleDate")
    private String MinScheduleDate;

    public String getStoreId() {
        return StoreId;
    }

    /**
     * The fields are capitalized, so the setters assign them without this; the JSON keys come from
     * the annotations, not from the field names.
     */
    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getMinScheduleDate() {
        return MinScheduleDate;
    }

    public void setMinScheduleDate(String minScheduleDate) {
        MinScheduleDate = minScheduleDate;
    }
}
