/*
 * Carries the values of an order-line update for Gson to write as JSON: the order and line ids,
 * the new ordDetStatus, an optional reason with detail, the merchant id and a return flag. Each
 * field goes out under its @SerializedName key, so merchantId is written as "merId".
 */
package ae.cyneNix.entities.sellerorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderUpdateRequest {
    @SerializedName("ordID")
    @Expose
    private String ordID;
    @SerializedName("ordDetStoID")
    @Expose
    private String ordDetStoID;
    @SerializedName("ordDetStatus")
    @Expose
    private String ordDetStatus;
    @SerializedName("ordDetID")
    @Expose
    private String ordDetID;
    /**
     * Reason and ReasonDetail have no defaults, so a request built without them leaves both null.
     */
    @SerializedName("Reason")
    @Expose
    private String reason;
    @SerializedName("merId")
    @Expose
    private String merchantId;
    @SerializedName("ReasonDetail")
    @Expose
    private String reasonDetail;
    /**
     * Defaults to false, so an update that never calls setReturnItem still serializes ReturnItem
     * as false rather than null.
     */
    @SerializedName("ReturnItem")
    @Expose
    private Boolean returnItem=false;

    public String getOrdID() {
        return ordID;
    }

    public void setOrdID(String ordID) {
        this.ordID = ordID;
    }

    public String getOrdDetStoID() {
        return ordDetStoID;
    }

    public void setOrdDetStoID(String ordDetStoID) {
        this.ordDetStoID = ordDetStoID;
    }

    public String getOrdDetStatus() {
        return ordDetStatus;
    }

    public void setOrdDetStatus(String ordDetStatus) {
        this.ordDetStatus = ordDetStatus;
    }

    public String getOrdDetID() {
        return ordDetID;
    }

    public void setOrdDetID(String ordDetID) {
        this.ordDetID = ordDetID;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getReasonDetail() {
        return reasonDetail;
    }

    public void setReasonDetail(String reasonDetail) {
        this.reasonDetail = reasonDetail;
    }

    public Boolean getReturnItem() {
        return returnItem;
    }

    public void setReturnItem(Boolean returnItem) {
        this.returnItem = returnItem;
    }
}
