/*
 * Holds one timeline entry of an order as Gson reads it: creator and modifier, their times, the
 * ordStaID, traOrdDate and traOrdIsActive values, and three ids typed as Object. Every date stays
 * a raw String, so callers must handle any ordering or formatting of a timeline.
 */
package ae.cyneNix.entities.sellerorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderTimeline {
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("ModifiedOn")
    @Expose
    private String modifiedOn;
    @SerializedName("ModifyBy")
    @Expose
    private String modifyBy;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value. A number such as 42
     * becomes the Double 42.0 and prints as "42.0", a string stays a String, and a nested object
     * becomes a Map. Calling equals against a String therefore fails for numeric input; the same
     * holds for ordDetStoID and ordID.
     */
    @SerializedName("ordDetID")
    @Expose
    private Object ordDetID;
    @SerializedName("ordDetStoID")
    @Expose
    private Object ordDetStoID;
    @SerializedName("ordID")
    @Expose
    private Object ordID;
    @SerializedName("ordStaID")
    @Expose
    private String ordStaID;
    @SerializedName("traOrdDate")
    @Expose
    private String traOrdDate;
    @SerializedName("traOrdID")
    @Expose
    private String traOrdID;
    /**
     * Kept as a String rather than a Boolean, so a JSON true arrives as the text "true", and
     * checks must compare strings.
     */
    @SerializedName("traOrdIsActive")
    @Expose
    private String traOrdIsActive;

    public String getTraOrdID() {
        return traOrdID;
    }

    public void setTraOrdID(String traOrdID) {
        this.traOrdID = traOrdID;
    }

    public Object getOrdID() {
        return ordID;
    }

    public void setOrdID(Object ordID) {
        this.ordID = ordID;
    }

    public Object getOrdDetID() {
        return ordDetID;
    }

    public void setOrdDetID(Object ordDetID) {
        this.ordDetID = ordDetID;
    }

    public Object getOrdDetStoID() {
        return ordDetStoID;
    }

    public void setOrdDetStoID(Object ordDetStoID) {
        this.ordDetStoID = ordDetStoID;
    }

    public String getOrdStaID() {
        return ordStaID;
    }

    public void setOrdStaID(String ordStaID) {
        this.ordStaID = ordStaID;
    }

    public String getTraOrdDate() {
        return traOrdDate;
    }

    public void setTraOrdDate(String traOrdDate) {
        this.traOrdDate = traOrdDate;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public String getTraOrdIsActive() {
        return traOrdIsActive;
    }

    public void setTraOrdIsActive(String traOrdIsActive) {
        this.traOrdIsActive = traOrdIsActive;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }

}
