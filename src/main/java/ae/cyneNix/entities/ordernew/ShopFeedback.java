/*
 * Carries one shop rating as a Gson-mapped record, binding each JSON key in @SerializedName to the
 * field below it; the getters and setters only read and assign fields, with no validation.
 */
package ae.cyneNix.entities.ordernew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopFeedback {
    @SerializedName("ratID")
    @Expose
    private String ratID;
    @SerializedName("stoID")
    @Expose
    private String stoID;
    /**
     * Gson matches keys case-sensitively, so this field binds only to UserId, not userId.
     */
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("ordID")
    @Expose
    private String ordID;
    @SerializedName("ratRemarks")
    @Expose
    private String ratRemarks;
    /**
     * Boxed Integer, so an absent or null ratValue stays null instead of 0, and unboxing it then
     * throws NullPointerException.
     */
    @SerializedName("ratValue")
    @Expose
    private Integer ratValue;

    public String getRatID() {
        return ratID;
    }

    public void setRatID(String ratID) {
        this.ratID = ratID;
    }

    public String getStoID() {
        return stoID;
    }

    public void setStoID(String stoID) {
        this.stoID = stoID;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrdID() {
        return ordID;
    }

    public void setOrdID(String ordID) {
        this.ordID = ordID;
    }

    public String getRatRemarks() {
        return ratRemarks;
    }

    public void setRatRemarks(String ratRemarks) {
        this.ratRemarks = ratRemarks;
    }

    public Integer getRatValue() {
        return ratValue;
    }

    public void setRatValue(Integer ratValue) {
        this.ratValue = ratValue;
    }
}
