/*
 * Groups a store ID, a user ID, item notes and a schedule date into one Gson-serialized body with
 * plain accessors and no validation.
 */
package ae.cyneNix.entities.buyer.cartsummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCartScheduleAndNotes {

    @SerializedName("StoreId")
    @Expose
    private String storeId;

    @SerializedName("ItemNotes")
    @Expose
    private String itemNotes;
    @SerializedName("UserId")
    @Expose
    private String userId;
    /**
     * The Java name differs from the wire key: Gson reads and writes this field as
     * MinScheduleDate. The date stays a raw string with no format check here.
     */
    @SerializedName("MinScheduleDate")
    @Expose
    private String scheduleDate;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getItemNotes() {
        return itemNotes;
    }

    public void setItemNotes(String itemNotes) {
        this.itemNotes = itemNotes;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

}
