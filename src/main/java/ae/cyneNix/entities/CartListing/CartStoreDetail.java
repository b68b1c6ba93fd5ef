/*
 * Describes the store that owns a group of cart items, as decoded by Gson from the JSON keys named
 * in each @SerializedName. Names, city, area, status text and availability messages come in
 * English and Arabic pairs, and the caller picks one side. Dates and delivery charges stay as raw
 * strings, so any parsing or formatting happens in the caller. The item schedule date and notes
 * are public fields that also have setters, so code can assign them directly. isPickupSelected is
 * client state with no JSON mapping.
 */
package ae.cyneNix.entities.CartListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartStoreDetail {

    /**
     * The key here is lower-camel storeId, unlike the capitalised keys elsewhere. Gson matches
     * keys case-sensitively, so it must match the JSON exactly.
     */
    @SerializedName("storeId")
    @Expose
    private String storeId;
    @SerializedName("StoreNameEn")
    @Expose
    private String storeNameEn;
    @SerializedName("StoreNameAr")
    @Expose
    private String storeNameAr;

    @SerializedName("citynameEn")
    @Expose
    private String citynameEn;

    @SerializedName("citynameAr")
    @Expose
    private String citynameAr;
    @SerializedName("StoreProfileImage")
    @Expose
    private String storeProfileImage;
    /**
     * These are Boolean wrappers rather than primitives. Each stays null when its key is absent,
     * so unboxing one without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("IsScheduleProduct")
    private Boolean isScheduleProduct;
    /**
     * Schedule and estimate dates are kept as the server's strings, and no format is enforced
     * here.
     */
    @Expose
    @SerializedName("MinScheduleDate")
    private String minScheduleDate;
    @Expose
    @SerializedName("EstimatedStartDate")
    private String estimatedStartDate;

    @Expose
    @SerializedName("EstimatedEndDate")
    private String estimatedEndDate;
    /**
     * The charge is a string, unlike the Double totals in TotalSummary, so parse it before doing
     * arithmetic.
     */
    @SerializedName("DeliveryCharges")
    @Expose
    private String deliveryCharges;
    /**
     * The bounds of the close window are raw strings, read alongside StoreStatusId and the status
     * text fields below.
     */
    @SerializedName("StoreCloseStartDate")
    @Expose
    private String storeCloseStartDate;
    @SerializedName("StoreCloseEndDate")
    @Expose
    private String storeCloseEndDate;
    @SerializedName("StoreStatusId")
    @Expose
    private String storeStatusId;
    @SerializedName("IsAcceptOrder")
    @Expose
    private Boolean isAcceptOrder;
    @SerializedName("ShopAvailable")
    @Expose
    private Boolean shopAvailable;
    /**
     * These JSON keys keep the spelling ShopAvialble. Changing the annotation text would stop Gson
     * from filling these fields.
     */
    @SerializedName("ShopAvialbleMessageEn")
    @Expose
    private String shopAvailMsgEN;
    @SerializedName("ShopAvialbleMessageAr")
    @Expose
    private String shopAvailMsgAr;

    @SerializedName("AddrAreaNameEn")
    @Expose
    private String areaNameEn;
    @SerializedName("AddrAreaNameAr")
    @Expose
    private String areaNameAr;

    @SerializedName("StoreStatusTextEn")
    @Expose
    private String storeStatusTextEn;

    @SerializedName("StoreStatusTextAr")
    @Expose
    private String storeStatusTextAr;

    /**
     * Public and exposed, so a non-null value assigned directly is visible to callers. It is also
     * emitted under ItemScheduleDate whenever this object is serialized with Gson.
     */
    @SerializedName("ItemScheduleDate")
    @Expose
    public String scheduleDate;
    @SerializedName("ItemNotes")
    @Expose
    public String notes;


    public Boolean isPickupSelected = false;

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


    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreNameEn() {
        return storeNameEn;
    }

    public void setStoreNameEn(String storeNameEn) {
        this.storeNameEn = storeNameEn;
    }

    public String getCitynameEn() {
        return citynameEn;
    }

    public void setCitynameEn(String citynameEn) {
        this.citynameEn = citynameEn;
    }

    public String getCitynameAr() {
        return citynameAr;
    }

    public void setCitynameAr(String citynameAr) {
        this.citynameAr = citynameAr;
    }

    public String getStoreNameAr() {
        return storeNameAr;
    }

    public void setStoreNameAr(String storeNameAr) {
        this.storeNameAr = storeNameAr;
    }

    public String getStoreProfileImage() {
        return storeProfileImage;
    }

    public void setStoreProfileImage(String storeProfileImage) {
        this.storeProfileImage = storeProfileImage;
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

    public String getStoreStatusId() {
        return storeStatusId;
    }

    public void setStoreStatusId(String storeStatusId) {
        this.storeStatusId = storeStatusId;
    }

    /**
     * Reads the isAcceptOrder field. It may return null, since nothing here gives it a default.
     */
    public Boolean getAcceptOrder() {
        return isAcceptOrder;
    }

    public void setAcceptOrder(Boolean acceptOrder) {
        isAcceptOrder = acceptOrder;
    }

    public String getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(String deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    /**
     * Returned unparsed, and null if the server omitted MinScheduleDate.
     */
    public String getMinScheduleDate() {
        return minScheduleDate;
    }

    public void setMinScheduleDate(String minScheduleDate) {
        this.minScheduleDate = minScheduleDate;
    }

    /**
     * Returns isScheduleProduct as is, null included.
     */
    public Boolean getScheduleProduct() {
        return isScheduleProduct;
    }

    public void setScheduleProduct(Boolean scheduleProduct) {
        isScheduleProduct = scheduleProduct;
    }

    public Boolean getShopAvailable() {
        return shopAvailable;
    }

    public void setShopAvailable(Boolean shopAvailable) {
        this.shopAvailable = shopAvailable;
    }

    public String getShopAvailMsgEN() {
        return shopAvailMsgEN;
    }

    public void setShopAvailMsgEN(String shopAvailMsgEN) {
        this.shopAvailMsgEN = shopAvailMsgEN;
    }

    public String getShopAvailMsgAr() {
        return shopAvailMsgAr;
    }

    public void setShopAvailMsgAr(String shopAvailMsgAr) {
        this.shopAvailMsgAr = shopAvailMsgAr;
    }

    /**
     * Area names come from the AddrAreaName keys, not the city keys above.
     */
    public String getAreaNameEn() {
        return areaNameEn;
    }

    public void setAreaNameEn(String areaNameEn) {
        this.areaNameEn = areaNameEn;
    }

    public String getAreaNameAr() {
        return areaNameAr;
    }

    public void setAreaNameAr(String areaNameAr) {
        this.areaNameAr = areaNameAr;
    }

    /**
     * Reads the same field as the public scheduleDate, so a write through either route is seen by
     * both.
     */
    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getEstimatedStartDate() {
        return estimatedStartDate;
    }

    public void setEstimatedStartDate(String estimatedStartDate) {
        this.estimatedStartDate = estimatedStartDate;
    }

    public String getEstimatedEndDate() {
        return estimatedEndDate;
    }

    public void setEstimatedEndDate(String estimatedEndDate) {
        this.estimatedEndDate = estimatedEndDate;
    }
}
