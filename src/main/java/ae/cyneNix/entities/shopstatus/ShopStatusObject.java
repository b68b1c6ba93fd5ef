/*
 * Describes a store's current status as Gson maps it from JSON: its identifiers, whether it
 * accepts orders or has checkout disabled, a numeric status id with status texts, and a closing
 * period split into separate date and time strings. The Boolean and Integer fields are boxed, so
 * each is null when its key is absent, and unboxing one in a condition would throw.
 */
package ae.cyneNix.entities.shopstatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopStatusObject {
    @SerializedName("merID") @Expose private String merID;
    @SerializedName("StoreId") @Expose private String storeId;
    /**
     * Reached through getAcceptOrder and setAcceptOrder, without an is prefix; the setter assigns
     * the field directly because its parameter has a different name.
     */
    @SerializedName("IsAcceptOrder") @Expose private Boolean isAcceptOrder;
    @SerializedName("CheckoutDisable") @Expose private Boolean checkoutDisable;
    /**
     * Only stored; nothing here links the id to the status texts, which arrive as separate keys.
     */
    @SerializedName("StoreStatusId") @Expose private Integer storeStatusId;
    @SerializedName("StoreStatusTextEn") @Expose private String storeStatusTextEn;
    @SerializedName("StoreStatusTextAr") @Expose private String storeStatusTextAr;
    /**
     * The closing period comes as four separate strings for start and end dates and times. None is
     * parsed or checked against the others, so a start later than its end is kept as given.
     */
    @SerializedName("StoreCloseStartDate") @Expose private String storeCloseStartDate;
    @SerializedName("StoreCloseEndDate") @Expose private String storeCloseEndDate;
    @SerializedName("StoreCloseStartTime") @Expose private String storeCloseStartTime;
    @SerializedName("StoreCloseEndTime") @Expose private String storeCloseEndTime;

    public String getStoreStatusTextEn() {
        return storeStatusTextEn;
    }

    public void setStoreStatusTextEn(String storeStatusTextEn) {
        this.storeStatusTextEn = storeStatusTextEn;
    }

    public String getStoreStatusTextAr() {
        return storeStatusTextAr;
    }

    public void setStoreStatusTextAr(String storeStatusTextAr) {
        this.storeStatusTextAr = storeStatusTextAr;
    }

    public String getMerID() {
        return merID;
    }

    public void setMerID(String merID) {
        this.merID = merID;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public Boolean getAcceptOrder() {
        return isAcceptOrder;
    }

    public void setAcceptOrder(Boolean acceptOrder) {
        isAcceptOrder = acceptOrder;
    }

    public Boolean getCheckoutDisable() {
        return checkoutDisable;
    }

    public void setCheckoutDisable(Boolean checkoutDisable) {
        this.checkoutDisable = checkoutDisable;
    }

    public Integer getStoreStatusId() {
        return storeStatusId;
    }

    public void setStoreStatusId(Integer storeStatusId) {
        this.storeStatusId = storeStatusId;
    }

    public String getStoreCloseStartDate() {
        return storeCloseStartDate;
    }

    public void setStoreCloseStartDate(String storeCloseStartDate) {
        this.storeCloseStartDate = storeCloseStartDate;
    }

    public String getStoreCloseEndDate() {
        return storeCloseEndDate;
    }

    public void setStoreCloseEndDate(String storeCloseEndDate) {
        this.storeCloseEndDate = storeCloseEndDate;
    }

    public String getStoreCloseStartTime() {
        return storeCloseStartTime;
    }

    public void setStoreCloseStartTime(String storeCloseStartTime) {
        this.storeCloseStartTime = storeCloseStartTime;
    }

    public String getStoreCloseEndTime() {
        return storeCloseEndTime;
    }

    public void setStoreCloseEndTime(String storeCloseEndTime) {
        this.storeCloseEndTime = storeCloseEndTime;
    }
}
