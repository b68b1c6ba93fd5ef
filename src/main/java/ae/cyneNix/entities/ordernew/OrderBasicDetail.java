/*
 * Holds one order's summary as received in JSON and lets it move between Android components as a
 * Parcelable. Gson fills the fields using the keys in each @SerializedName, and the getters and
 * setters expose them one to one. writeToParcel flattens every field into a Parcel in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two lists must always be edited together. Nullable numbers carry a presence
 * byte before their value, and nullable Booleans are packed into a single byte with three states.
 */
package ae.cyneNix.entities.ordernew;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is both a JSON property and a Parcel entry, so adding one means adding it here, in
 * writeToParcel and in the Parcel constructor, at matching positions in the last two.
 */
public class OrderBasicDetail implements Parcelable {


    @SerializedName("StoreNameEn")
    @Expose
    private String StoreNameEn;

    @SerializedName("StoreNameAr")
    @Expose
    private String StoreNameAr;
    @SerializedName("ordDetStoID")
    @Expose
    private String ordDetStoID;

    /**
     * Boxed so that an absent JSON value stays null; in the parcel it is guarded by a presence
     * byte, unlike the strings around it.
     */
    @SerializedName("Rating")
    @Expose
    private Double rating;

    @SerializedName("UserId")
    @Expose
    private String userId;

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

    @SerializedName("AptNo")
    @Expose
    private String aptNo;

    @SerializedName("Building")
    @Expose
    private String building;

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

    @SerializedName("DeliveryTypeEn")
    @Expose
    private String deliveryTypeEn;

    @SerializedName("DeliveryTypeAr")
    @Expose
    private String deliveryTypeAr;

    @SerializedName("ordStatusName")
    @Expose
    private String ordStatusName;

    @SerializedName("ordStatusNameAr")
    @Expose
    private String ordStatusNameAr;

    @SerializedName("FullName")
    @Expose
    private String fullName;

    @SerializedName("citName")
    @Expose
    private String citName;

    @SerializedName("citNameAr")
    @Expose
    private String citNameAr;

    @SerializedName("ProfileImage")
    @Expose
    private String profileImage;

    @SerializedName("couName")
    @Expose
    private String couName;

    @SerializedName("couNameAr")
    @Expose
    private String couNameAr;

    @SerializedName("ordDetStatus")
    @Expose
    private Integer ordDetStatus;

    @SerializedName("ordDeliveryType")
    @Expose
    private Integer ordDeliveryType;

    @SerializedName("ordDetProQty")
    @Expose
    private Integer ordDetProQty;

    /**
     * This total is a Double, while the grand total, delivery charges and product price below are
     * Integers. The parcel therefore writes this one with writeDouble and those with writeInt, and
     * swapping the two would read the wrong number of bytes and shift every field after it.
     */
    @SerializedName("ordDetTotalPrice")
    @Expose
    private Double ordDetTotalPrice;

    @SerializedName("ordDetGrandTotalPrice")
    @Expose
    private Integer ordDetGrandTotalPrice;
    @SerializedName("ordDelCharges")
    @Expose
    private Integer ordDelCharges;
    @SerializedName("ordDetProPrice")
    @Expose
    private Integer ordDetProPrice;

    @SerializedName("ordDetDelNote")
    @Expose
    private String ordDetDelNote;

    @SerializedName("TrackingNumber")
    @Expose
    private String trackingNumber;

    @SerializedName("StoreRating")
    @Expose
    private Float StoreRating;

    @SerializedName("TotalUserRating")
    @Expose
    private Float TotalUserRating;

    /**
     * Boxed Boolean, so a missing value stays null; the parcel keeps null distinct from false
     * using the 0/1/2 byte written in writeToParcel.
     */
    @SerializedName("UserStoreRating")
    @Expose
    private Boolean isUserStoreRating;

    @SerializedName("UserProductRating")
    @Expose
    private Boolean isUserProductRating;

    @SerializedName("ReasonDetail")
    @Expose
    private String ReasonDetail;

    @SerializedName("ReasonOptionEn")
    @Expose
    private String ReasonOptionEn;

    @SerializedName("ReasonOptionAr")
    @Expose
    private String ReasonOptionAr;

    @SerializedName("Latitude")
    @Expose
    private String Latitude;

    @SerializedName("Longitude")
    @Expose
    private String Longitude;

    /**
     * The false initialiser runs before the Parcel constructor body, which then overwrites it and
     * sets null when the stored byte is 0, so getPromo can still return null.
     */
    @SerializedName("IsPromo")
    @Expose
    private Boolean isPromo = false;

    @SerializedName("PromoCode")
    @Expose
    private String promoCode;

    /**
     * Read from the JSON key PromoValue and exposed through getPromodPrice and setPromodPrice.
     */
    @SerializedName("PromoValue")
    @Expose
    private Double promodPrice;


    /**
     * Primitive int, so it is never null: it defaults to 0 and is parcelled without a presence
     * byte.
     */
    @SerializedName("PromoId")
    @Expose
    private int promoId = 0;

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. Each read consumes the next
     * value, so the order here has to mirror writeToParcel field for field and type for type, or
     * every later field is read from the wrong bytes. The constructor is protected, so code
     * outside the package and subclasses goes through CREATOR.
     */
    protected OrderBasicDetail(Parcel in) {
        StoreNameEn = in.readString();
        StoreNameAr = in.readString();
        ordDetStoID = in.readString();
        // Presence byte: 0 means the writer stored null and no double follows. Any other value
        // means a double follows. Example: a rating of 4.5 was written as byte 1 and then 4.5, so
        // this reads 1 and then 4.5.
        if (in.readByte() == 0) {
            rating = null;
        } else {
            rating = in.readDouble();
        }
        userId = in.readString();
        addrAreaNameAr = in.readString();
        addrAreaNameEn = in.readString();
        addressDetail = in.readString();
        contactNumber = in.readString();
        aptNo = in.readString();
        building = in.readString();
        ordDetID = in.readString();
        payTypID = in.readString();
        ordDatetime = in.readString();
        ordID = in.readString();
        ordNumber = in.readString();
        payTypName = in.readString();
        payTypNameAr = in.readString();
        deliveryTypeEn = in.readString();
        deliveryTypeAr = in.readString();
        ordStatusName = in.readString();
        ordStatusNameAr = in.readString();
        fullName = in.readString();
        citName = in.readString();
        citNameAr = in.readString();
        profileImage = in.readString();
        couName = in.readString();
        couNameAr = in.readString();
        // The seven numeric fields from here use the same presence-byte pattern. Each is read with
        // readInt, except ordDetTotalPrice, which is read with readDouble to match the writer.
        if (in.readByte() == 0) {
            ordDetStatus = null;
        } else {
            ordDetStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            ordDeliveryType = null;
        } else {
            ordDeliveryType = in.readInt();
        }
        if (in.readByte() == 0) {
            ordDetProQty = null;
        } else {
            ordDetProQty = in.readInt();
        }
        if (in.readByte() == 0) {
            ordDetTotalPrice = null;
        } else {
            ordDetTotalPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            ordDetGrandTotalPrice = null;
        } else {
            ordDetGrandTotalPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            ordDelCharges = null;
        } else {
            ordDelCharges = in.readInt();
        }
        if (in.readByte() == 0) {
            ordDetProPrice = null;
        } else {
            ordDetProPrice = in.readInt();
        }
        ordDetDelNote = in.readString();
        trackingNumber = in.readString();
        // Both ratings are Floats, read with readFloat to match writeFloat in writeToParcel.
        if (in.readByte() == 0) {
            StoreRating = null;
        } else {
            StoreRating = in.readFloat();
        }
        if (in.readByte() == 0) {
            TotalUserRating = null;
        } else {
            TotalUserRating = in.readFloat();
        }
        // Decodes the three-state byte: 0 gives null, 1 gives true, and anything else gives false.
        // Example: a stored false was written as 2, and 2 == 1 is false, so the field comes back
        // false rather than null.
        byte tmpIsUserStoreRating = in.readByte();
        isUserStoreRating = tmpIsUserStoreRating == 0 ? null : tmpIsUserStoreRating == 1;
        byte tmpIsUserProductRating = in.readByte();
        isUserProductRating = tmpIsUserProductRating == 0 ? null : tmpIsUserProductRating == 1;
        ReasonDetail = in.readString();
        ReasonOptionEn = in.readString();
        ReasonOptionAr = in.readString();
        Latitude = in.readString();
        Longitude = in.readString();
        // Same decoding for isPromo, so a parcel written while it was null restores null even
        // though the field was initialised to false.
        byte tmpIsPromo = in.readByte();
        isPromo = tmpIsPromo == 0 ? null : tmpIsPromo == 1;
        promoCode = in.readString();
        if (in.readByte() == 0) {
            promodPrice = null;
        } else {
            promodPrice = in.readDouble();
        }
        // Last value in the parcel, read with no presence byte because promoId is a primitive int.
        promoId = in.readInt();
    }

    /**
     * Writes every field in the order the Parcel constructor reads them; flags is not consulted.
     * Strings go straight through writeString, which accepts null. Boxed numbers need the presence
     * byte because writeInt, writeDouble and writeFloat take primitives, and unboxing a null would
     * throw NullPointerException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StoreNameEn);
        dest.writeString(StoreNameAr);
        dest.writeString(ordDetStoID);
        // Example: a null rating writes only byte 0, while a rating of 3.0 writes byte 1 and then
        // 3.0, nine bytes of payload versus one.
        if (rating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(rating);
        }
        dest.writeString(userId);
        dest.writeString(addrAreaNameAr);
        dest.writeString(addrAreaNameEn);
        dest.writeString(addressDetail);
        dest.writeString(contactNumber);
        dest.writeString(aptNo);
        dest.writeString(building);
        dest.writeString(ordDetID);
        dest.writeString(payTypID);
        dest.writeString(ordDatetime);
        dest.writeString(ordID);
        dest.writeString(ordNumber);
        dest.writeString(payTypName);
        dest.writeString(payTypNameAr);
        dest.writeString(deliveryTypeEn);
        dest.writeString(deliveryTypeAr);
        dest.writeString(ordStatusName);
        dest.writeString(ordStatusNameAr);
        dest.writeString(fullName);
        dest.writeString(citName);
        dest.writeString(citNameAr);
        dest.writeString(profileImage);
        dest.writeString(couName);
        dest.writeString(couNameAr);
        if (ordDetStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ordDetStatus);
        }
        if (ordDeliveryType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ordDeliveryType);
        }
        if (ordDetProQty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ordDetProQty);
        }
        // Written as a double; the neighbouring price fields are written as ints.
        if (ordDetTotalPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(ordDetTotalPrice);
        }
        if (ordDetGrandTotalPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ordDetGrandTotalPrice);
        }
        if (ordDelCharges == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ordDelCharges);
        }
        if (ordDetProPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ordDetProPrice);
        }
        dest.writeString(ordDetDelNote);
        dest.writeString(trackingNumber);
        // Ratings here go out with writeFloat, matching the Float field type and readFloat in the
        // constructor.
        if (StoreRating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(StoreRating);
        }
        if (TotalUserRating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(TotalUserRating);
        }
        // Packs a nullable Boolean into one byte: null becomes 0, true becomes 1 and false becomes
        // 2. The constructor reverses this mapping, and the nested ternary checks null first so
        // the unboxing in the second test never sees null.
        dest.writeByte((byte) (isUserStoreRating == null ? 0 : isUserStoreRating ? 1 : 2));
        dest.writeByte((byte) (isUserProductRating == null ? 0 : isUserProductRating ? 1 : 2));
        dest.writeString(ReasonDetail);
        dest.writeString(ReasonOptionEn);
        dest.writeString(ReasonOptionAr);
        dest.writeString(Latitude);
        dest.writeString(Longitude);
        // isPromo uses the same packing; a null here, reachable through setPromo(null), is stored
        // as 0.
        dest.writeByte((byte) (isPromo == null ? 0 : isPromo ? 1 : 2));
        dest.writeString(promoCode);
        if (promodPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(promodPrice);
        }
        // Written last and unconditionally, matching the final readInt in the constructor.
        dest.writeInt(promoId);
    }

    public String getOrdDetStoID() {
        return ordDetStoID;
    }

    public void setOrdDetStoID(String ordDetStoID) {
        this.ordDetStoID = ordDetStoID;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    public Integer getOrdDetStatus() {
        return ordDetStatus;
    }

    public void setOrdDetStatus(Integer ordDetStatus) {
        this.ordDetStatus = ordDetStatus;
    }

    public Integer getOrdDeliveryType() {
        return ordDeliveryType;
    }

    public void setOrdDeliveryType(Integer ordDeliveryType) {
        this.ordDeliveryType = ordDeliveryType;
    }

    public Integer getOrdDetProQty() {
        return ordDetProQty;
    }

    public void setOrdDetProQty(Integer ordDetProQty) {
        this.ordDetProQty = ordDetProQty;
    }

    public Double getOrdDetTotalPrice() {
        return ordDetTotalPrice;
    }

    public void setOrdDetTotalPrice(Double ordDetTotalPrice) {
        this.ordDetTotalPrice = ordDetTotalPrice;
    }

    /**
     * May be null when the value was absent, so unboxing it for arithmetic needs a null check
     * first.
     */
    public Integer getOrdDetGrandTotalPrice() {
        return ordDetGrandTotalPrice;
    }

    public void setOrdDetGrandTotalPrice(Integer ordDetGrandTotalPrice) {
        this.ordDetGrandTotalPrice = ordDetGrandTotalPrice;
    }

    public Integer getOrdDelCharges() {
        return ordDelCharges;
    }

    public void setOrdDelCharges(Integer ordDelCharges) {
        this.ordDelCharges = ordDelCharges;
    }

    public Integer getOrdDetProPrice() {
        return ordDetProPrice;
    }

    public void setOrdDetProPrice(Integer ordDetProPrice) {
        this.ordDetProPrice = ordDetProPrice;
    }

    public String getOrdDetDelNote() {
        return ordDetDelNote;
    }

    public void setOrdDetDelNote(String ordDetDelNote) {
        this.ordDetDelNote = ordDetDelNote;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    /**
     * Android locates this public static field by name to unparcel instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * filled with nulls, for reading typed arrays.
     */
    public static final Creator<OrderBasicDetail> CREATOR = new Creator<OrderBasicDetail>() {
        @Override
        public OrderBasicDetail createFromParcel(Parcel in) {
            return new OrderBasicDetail(in);
        }

        @Override
        public OrderBasicDetail[] newArray(int size) {
            return new OrderBasicDetail[size];
        }
    };

    public String getStoreNameEn() {
        return StoreNameEn;
    }

    public void setStoreNameEn(String storeNameEn) {
        StoreNameEn = storeNameEn;
    }

    public String getStoreNameAr() {
        return StoreNameAr;
    }

    public void setStoreNameAr(String storeNameAr) {
        StoreNameAr = storeNameAr;
    }

    /**
     * Returns 0, declaring that the parcelled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the boxed Float, null when no rating was present.
     */
    public Float getStoreRating() {
        return StoreRating;
    }

    public void setStoreRating(Float storeRating) {
        StoreRating = storeRating;
    }

    public Float getTotalUserRating() {
        return TotalUserRating;
    }

    public void setTotalUserRating(Float totalUserRating) {
        TotalUserRating = totalUserRating;
    }

    /**
     * Returns the boxed value, which may be null when the JSON or the parcel had no value. Using
     * it directly in a condition unboxes it and throws NullPointerException on null.
     */
    public Boolean isUserStoreRating() {
        return isUserStoreRating;
    }

    public void setUserStoreRating(Boolean userStoreRating) {
        isUserStoreRating = userStoreRating;
    }

    /**
     * Same null behaviour as isUserStoreRating; the parcel round-trips null, true and false as
     * distinct states.
     */
    public Boolean isUserProductRating() {
        return isUserProductRating;
    }

    public void setUserProductRating(Boolean userProductRating) {
        isUserProductRating = userProductRating;
    }

    public String getReasonDetail() {
        return ReasonDetail;
    }

    public void setReasonDetail(String reasonDetail) {
        ReasonDetail = reasonDetail;
    }

    public String getReasonOptionEn() {
        return ReasonOptionEn;
    }

    public void setReasonOptionEn(String reasonOptionEn) {
        ReasonOptionEn = reasonOptionEn;
    }

    public String getReasonOptionAr() {
        return ReasonOptionAr;
    }

    public void setReasonOptionAr(String reasonOptionAr) {
        ReasonOptionAr = reasonOptionAr;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    /**
     * Named getPromo rather than isPromo. It can return null after unparcelling a stored 0 or
     * after setPromo(null), despite the false initialiser.
     */
    public Boolean getPromo() {
        return isPromo;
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
     * Returns the Double read from PromoValue, or null when the presence byte or the JSON left it
     * unset.
     */
    public Double getPromodPrice() {
        return promodPrice;
    }

    public void setPromodPrice(Double promodPrice) {
        this.promodPrice = promodPrice;
    }

    /**
     * Returns 0 when never set, since the primitive field has no null state.
     */
    public int getPromoId() {
        return promoId;
    }

    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }
}
