/*
 * Holds the flat set of fields for one order line as Gson maps them from JSON: customer and
 * address details, payment, delivery and status names in English and Arabic pairs, prices,
 * promotion data and return reasons. Most numeric values, such as quantities, prices and
 * coordinates, arrive and stay as strings, while TotalAmount, Rating and the two flags use boxed
 * types. Getters return fields unchanged except getPromo and getPromoValue, which turn a null flag
 * into false and unparseable text into 0.0. Because the class implements Serializable, whole
 * objects can pass through Java serialization, and every field type here supports it.
 */
package ae.cyneNix.entities.sellerorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderBasicDetail implements Serializable {

    /**
     * Each En/Ar pair, here and below, holds the same label in two languages as separate strings;
     * nothing in this class chooses one by locale.
     */
    @SerializedName("DeliveryTypeEn")
    @Expose
    private String deliveryTypeEn;
    @SerializedName("DeliveryTypeAr")
    @Expose
    private String deliveryTypeAr;
    @SerializedName("FullName")
    @Expose
    private String fullName;
    /**
     * Keys in this class mix casing, as with "citName" beside "FullName". Gson matches keys
     * case-sensitively, so each annotation string must stay exactly as it is.
     */
    @SerializedName("citName")
    @Expose
    private String citName;
    @SerializedName("citNameAr")
    @Expose
    private String citNameAr;
    @SerializedName("ProfileImage")
    @Expose
    private String profileImage;
    @SerializedName("Building")
    @Expose
    private String building;
    @SerializedName("AptNo")
    @Expose
    private String aptNo;
    /**
     * Ids such as ordDetID, ordID and payTypID are kept as strings, so comparisons need equals,
     * not numeric checks.
     */
    @SerializedName("ordDetID")
    @Expose
    private String ordDetID;
    @SerializedName("payTypID")
    @Expose
    private String payTypID;
    @SerializedName("ordDatetime")
    @Expose
    private String ordDatetime;
    @SerializedName("ordID")
    @Expose
    private String ordID;
    @SerializedName("ordNumber")
    @Expose
    private String ordNumber;
    @SerializedName("payTypName")
    @Expose
    private String payTypName;
    @SerializedName("payTypNameAr")
    @Expose
    private String payTypNameAr;
    @SerializedName("couName")
    @Expose
    private String couName;
    @SerializedName("couNameAr")
    @Expose
    private String couNameAr;
    @SerializedName("ordStatusName")
    @Expose
    private String ordStatusName;
    @SerializedName("ordStatusNameAr")
    @Expose
    private String ordStatusNameAr;
    @SerializedName("ordDetStatus")
    @Expose
    private String ordDetStatus;
    @SerializedName("ordDeliveryType")
    @Expose
    private String ordDeliveryType;
    /**
     * The quantity and the price fields that follow are strings. Code doing arithmetic must parse
     * them, and a null or non-numeric value makes Double.valueOf throw.
     */
    @SerializedName("ordDetProQty")
    @Expose
    private String ordDetProQty;
    @SerializedName("ordDetTotalPrice")
    @Expose
    private String ordDetTotalPrice;
    @SerializedName("ordDetGrandTotalPrice")
    @Expose
    private String ordDetGrandTotalPrice;
    @SerializedName("ordDelCharges")
    @Expose
    private String ordDelCharges;
    @SerializedName("ordDetProPrice")
    @Expose
    private String ordDetProPrice;
    @SerializedName("ordDetDelNote")
    @Expose
    private String ordDetDelNote;
    /**
     * The JSON key is "UserId" even though the field and its accessors say customerId; only this
     * annotation ties the two together.
     */
    @SerializedName("UserId")
    @Expose
    private String customerId;
    @SerializedName("ordDetStoID")
    @Expose
    private String ordDetStoID;
    /**
     * A boxed Integer, so an order whose JSON has no rating gives null here, not 0.
     */
    @SerializedName("Rating")
    @Expose
    private Integer rating;
    @SerializedName("TrackingNumber")
    @Expose
    private String trackingNumber;
    @SerializedName("Email")
    @Expose
    private String Email;
    /**
     * The reason detail and the En/Ar option pair are filled only when the JSON carries them;
     * otherwise they stay null.
     */
    @SerializedName("ReasonDetail")
    @Expose
    private String reasonDetail;
    @SerializedName("ReasonOptionEn")
    @Expose
    private String reasonOptionEn;
    @SerializedName("ReasonOptionAr")
    @Expose
    private String reasonOptionAr;
    @SerializedName("CustomerName")
    @Expose
    private String CustomerName;
    /**
     * Unlike the per-line price strings, the total amount arrives as a number and is kept as a
     * Double, which is null if the key is absent.
     */
    @SerializedName("TotalAmount")
    @Expose
    private Double TotalAmount;
    /**
     * Starts as false because the class has a no-arg constructor, and Gson keeps that value when
     * the key is missing. An explicit setReturnItem(null) still stores null.
     */
    @SerializedName("ReturnItem")
    @Expose
    private Boolean returnItem = false;
    @SerializedName("AddrAreaNameAr")
    @Expose
    private String addrAreaNameAr;
    @SerializedName("AddrAreaNameEn")
    @Expose
    private String addrAreaNameEn;
    @SerializedName("AddressDetail")
    @Expose
    private String addressDetail;
    @SerializedName("ContactNumber")
    @Expose
    private String contactNumber;
    /**
     * Coordinates are strings, so map code must parse both and handle null when either key is
     * absent.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;
    @SerializedName("PromoId")
    @Expose
    private String promoID;
    /**
     * Also starts as false; getPromo, not this field, is where a null is replaced.
     */
    @SerializedName("IsPromo")
    @Expose
    private Boolean isPromo = false;
    @SerializedName("PromoCode")
    @Expose
    private String promoCode;
    /**
     * Holds the raw text from the JSON. getPromoValue parses it on each call, and setPromoValue
     * stores whatever text it is given.
     */
    @SerializedName("PromoValue")
    @Expose
    private String promoValue;

    /**
     * Area name, address detail and contact number come straight from the JSON with no formatting,
     * and null means the key was absent.
     */
    public String getAddrAreaNameAr() {
        return addrAreaNameAr;
    }

    public void setAddrAreaNameAr(String addrAreaNameAr) {
        this.addrAreaNameAr = addrAreaNameAr;
    }

    public String getAddrAreaNameEn() {
        return addrAreaNameEn;
    }

    public void setAddrAreaNameEn(String addrAreaNameEn) {
        this.addrAreaNameEn = addrAreaNameEn;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getAptNo() {
        return aptNo;
    }

    public void setAptNo(String aptNo) {
        this.aptNo = aptNo;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getOrdDetID() {
        return ordDetID;
    }

    public void setOrdDetID(String ordDetID) {
        this.ordDetID = ordDetID;
    }

    public String getPayTypID() {
        return payTypID;
    }

    public void setPayTypID(String payTypID) {
        this.payTypID = payTypID;
    }

    public String getOrdDatetime() {
        return ordDatetime;
    }

    public void setOrdDatetime(String ordDatetime) {
        this.ordDatetime = ordDatetime;
    }

    public String getOrdID() {
        return ordID;
    }

    public void setOrdID(String ordID) {
        this.ordID = ordID;
    }

    public String getOrdNumber() {
        return ordNumber;
    }

    public void setOrdNumber(String ordNumber) {
        this.ordNumber = ordNumber;
    }

    public String getPayTypName() {
        return payTypName;
    }

    public void setPayTypName(String payTypName) {
        this.payTypName = payTypName;
    }

    public String getPayTypNameAr() {
        return payTypNameAr;
    }

    public void setPayTypNameAr(String payTypNameAr) {
        this.payTypNameAr = payTypNameAr;
    }

    public String getDeliveryTypeEn() {
        return deliveryTypeEn;
    }

    public void setDeliveryTypeEn(String deliveryTypeEn) {
        this.deliveryTypeEn = deliveryTypeEn;
    }

    public String getDeliveryTypeAr() {
        return deliveryTypeAr;
    }

    public void setDeliveryTypeAr(String deliveryTypeAr) {
        this.deliveryTypeAr = deliveryTypeAr;
    }

    public String getOrdStatusName() {
        return ordStatusName;
    }

    public void setOrdStatusName(String ordStatusName) {
        this.ordStatusName = ordStatusName;
    }

    public String getOrdStatusNameAr() {
        return ordStatusNameAr;
    }

    public void setOrdStatusNameAr(String ordStatusNameAr) {
        this.ordStatusNameAr = ordStatusNameAr;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCitName() {
        return citName;
    }

    public void setCitName(String citName) {
        this.citName = citName;
    }

    public String getCitNameAr() {
        return citNameAr;
    }

    public void setCitNameAr(String citNameAr) {
        this.citNameAr = citNameAr;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getCouName() {
        return couName;
    }

    public void setCouName(String couName) {
        this.couName = couName;
    }

    public String getCouNameAr() {
        return couNameAr;
    }

    public void setCouNameAr(String couNameAr) {
        this.couNameAr = couNameAr;
    }

    public String getOrdDetStatus() {
        return ordDetStatus;
    }

    public void setOrdDetStatus(String ordDetStatus) {
        this.ordDetStatus = ordDetStatus;
    }

    public String getOrdDeliveryType() {
        return ordDeliveryType;
    }

    public void setOrdDeliveryType(String ordDeliveryType) {
        this.ordDeliveryType = ordDeliveryType;
    }

    public String getOrdDetProQty() {
        return ordDetProQty;
    }

    public void setOrdDetProQty(String ordDetProQty) {
        this.ordDetProQty = ordDetProQty;
    }

    public String getOrdDetTotalPrice() {
        return ordDetTotalPrice;
    }

    public void setOrdDetTotalPrice(String ordDetTotalPrice) {
        this.ordDetTotalPrice = ordDetTotalPrice;
    }

    public String getOrdDetGrandTotalPrice() {
        return ordDetGrandTotalPrice;
    }

    public void setOrdDetGrandTotalPrice(String ordDetGrandTotalPrice) {
        this.ordDetGrandTotalPrice = ordDetGrandTotalPrice;
    }

    public String getOrdDelCharges() {
        return ordDelCharges;
    }

    public void setOrdDelCharges(String ordDelCharges) {
        this.ordDelCharges = ordDelCharges;
    }

    public String getOrdDetProPrice() {
        return ordDetProPrice;
    }

    public void setOrdDetProPrice(String ordDetProPrice) {
        this.ordDetProPrice = ordDetProPrice;
    }

    public String getOrdDetDelNote() {
        return ordDetDelNote;
    }

    public void setOrdDetDelNote(String ordDetDelNote) {
        this.ordDetDelNote = ordDetDelNote;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOrdDetStoID() {
        return ordDetStoID;
    }

    public void setOrdDetStoID(String ordDetStoID) {
        this.ordDetStoID = ordDetStoID;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getReasonDetail() {
        return reasonDetail;
    }

    public void setReasonDetail(String reasonDetail) {
        this.reasonDetail = reasonDetail;
    }

    public String getReasonOptionEn() {
        return reasonOptionEn;
    }

    public void setReasonOptionEn(String reasonOptionEn) {
        this.reasonOptionEn = reasonOptionEn;
    }

    public String getReasonOptionAr() {
        return reasonOptionAr;
    }

    public void setReasonOptionAr(String reasonOptionAr) {
        this.reasonOptionAr = reasonOptionAr;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public Double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        TotalAmount = totalAmount;
    }

    /**
     * Returns the boxed flag as stored; unlike getPromo it does not replace null, so unboxing
     * after setReturnItem(null) throws NullPointerException.
     */
    public Boolean getReturnItem() {
        return returnItem;
    }

    public void setReturnItem(Boolean returnItem) {
        this.returnItem = returnItem;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPromoID() {
        return promoID;
    }

    public void setPromoID(String promoID) {
        this.promoID = promoID;
    }

    /**
     * Maps a null flag to false so callers can unbox the result directly; after setPromo(null),
     * for example, this returns false while the field itself stays null.
     */
    public Boolean getPromo() {
        return isPromo == null ? false : isPromo;
    }

    public void setPromo(Boolean promo) {
        isPromo = promo;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * Parses the stored text on every call. "12.5" gives 12.5, while null throws
     * NullPointerException and "abc" throws NumberFormatException; both are caught and give 0.0. A
     * real zero and a bad value therefore look the same to callers.
     */
    public Double getPromoValue() {
        try {
            return Double.valueOf(promoValue);
        } catch (Exception e) {
            return 0.0;
        }

    }

    /**
     * Takes the raw string, so the type that goes in differs from the Double that getPromoValue
     * returns; the field itself stays a string.
     */
    public void setPromoValue(String promoValue) {
        this.promoValue = promoValue;
    }
}
