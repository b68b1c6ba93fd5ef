/*
 * Carries one product rating as a plain Gson-mapped record: each JSON key named in @SerializedName
 * binds to the field beneath it, and every getter and setter only reads or assigns its field with
 * no checks or conversion.
 */
package ae.cyneNix.entities.ordernew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductFeedback {
    @SerializedName("proRatID")
    @Expose
    private String proRatID;
    @SerializedName("proID")
    @Expose
    private String proID;
    @SerializedName("stoID")
    @Expose
    private String stoID;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("ordID")
    @Expose
    private String ordID;
    @SerializedName("proRatRemarks")
    @Expose
    private String proRatRemarks;
    /**
     * Boxed, so a rating missing from the JSON, or sent as null, stays null rather than 0; check
     * it before unboxing into an int.
     */
    @SerializedName("proRatValue")
    @Expose
    private Integer proRatValue;

    public String getProRatID() {
        return proRatID;
    }

    public void setProRatID(String proRatID) {
        this.proRatID = proRatID;
    }

    public String getProID() {
        return proID;
    }

    public void setProID(String proID) {
        this.proID = proID;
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

    public String getProRatRemarks() {
        return proRatRemarks;
    }

    public void setProRatRemarks(String proRatRemarks) {
        this.proRatRemarks = proRatRemarks;
    }

    public Integer getProRatValue() {
        return proRatValue;
    }

    public void setProRatValue(Integer proRatValue) {
        this.proRatValue = proRatValue;
    }
}
