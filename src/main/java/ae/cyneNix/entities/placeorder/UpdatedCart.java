/*
 * Describes one cart entry's user, store, pickup flag, notes and schedule date under the JSON keys
 * Gson uses; PlaceOrderObject carries a list of these next to the PlaceOrder.
 */
package ae.cyneNix.entities.placeorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatedCart {
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("StoreId")
    @Expose
    private String storeId;
    /**
     * A boxed Boolean, so an unset flag stays null and is distinct from false; unboxing it into a
     * boolean while null throws NullPointerException.
     */
    @SerializedName("IsCustomerPickup")
    @Expose
    private Boolean isCustomerPickup;
    @SerializedName("ItemNotes")
    @Expose
    private String itemNotes;
    /**
     * Kept as raw text, and no date format is parsed or checked in this class.
     */
    @SerializedName("ItemScheduleDate")
    @Expose
    private String itemScheduleDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public Boolean getIsCustomerPickup() {
        return isCustomerPickup;
    }

    public void setIsCustomerPickup(Boolean isCustomerPickup) {
        this.isCustomerPickup = isCustomerPickup;
    }

    public String getItemNotes() {
        return itemNotes;
    }

    public void setItemNotes(String itemNotes) {
        this.itemNotes = itemNotes;
    }

    public String getItemScheduleDate() {
        return itemScheduleDate;
    }

    public void setItemScheduleDate(String itemScheduleDate) {
        this.itemScheduleDate = itemScheduleDate;
    }

}
