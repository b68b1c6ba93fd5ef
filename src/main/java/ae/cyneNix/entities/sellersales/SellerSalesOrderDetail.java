/*
 * Describes one sold order line as the server sends it, filled by Gson from the JSON keys, and
 * lets it travel between Android components inside a Parcel. writeToParcel and the Parcel
 * constructor must visit the fields in the same order with the same encodings, because a Parcel
 * carries no field names; CREATOR is how the platform reaches that constructor. Boxed numbers are
 * framed by a presence byte so null survives the round trip, strings travel as nullable strings,
 * and paymentStatusId goes as a bare int.
 */
package ae.cyneNix.entities.sellersales;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SellerSalesOrderDetail implements Parcelable {

    /**
     * Identifiers are kept as strings exactly as sent; nothing in this class parses or validates
     * them.
     */
    @SerializedName("StoreID")
    @Expose
    private String storeID;
    @SerializedName("merID")
    @Expose
    private String merID;
    @SerializedName("UserID")
    @Expose
    private String userID;
    /**
     * Many values come in pairs ending En and Ar; each member of a pair is stored and parceled on
     * its own, and either may be null without affecting the other.
     */
    @SerializedName("StoreNameEn")
    @Expose
    private String storeNameEn;
    @SerializedName("StoreNameAr")
    @Expose
    private String storeNameAr;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    /**
     * Boxed so that an absent TotalAmount stays null; for the same reason the parcel code writes a
     * flag byte before it.
     */
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("FirstNameAr")
    @Expose
    private String firstNameAr;
    @SerializedName("ReasonDetail")
    @Expose
    private String reasonDetail;
    @SerializedName("ReasonOptionEn")
    @Expose
    private String reasonOptionEn;
    @SerializedName("ReasonOptionAr")
    @Expose
    private String reasonOptionAr;
    @SerializedName("ordDetID")
    @Expose
    private String ordDetID;
    @SerializedName("ordNumber")
    @Expose
    private String ordNumber;
    @SerializedName("payTypID")
    @Expose
    private String payTypID;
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
    /**
     * The order date and time is kept as the raw string from the JSON, with no format imposed or
     * checked here.
     */
    @SerializedName("ordDatetime")
    @Expose
    private String ordDatetime;
    @SerializedName("ordID")
    @Expose
    private String ordID;
    /**
     * ordDetStatus and ordDeliveryType are boxed Integers, so a missing key gives null rather than
     * 0, and each is framed by a flag byte when parceled.
     */
    @SerializedName("ordDetStatus")
    @Expose
    private Integer ordDetStatus;
    @SerializedName("ordDeliveryType")
    @Expose
    private Integer ordDeliveryType;
    @SerializedName("ordStatusName")
    @Expose
    private String ordStatusName;
    @SerializedName("ordStatusNameAr")
    @Expose
    private String ordStatusNameAr;
    @SerializedName("ProfileImage")
    @Expose
    private String profileImage;
    /**
     * Phone numbers are strings, which keeps any leading zeros or plus sign exactly as sent.
     */
    @SerializedName("BuyerPhoneNo")
    @Expose
    private String buyerPhoneNo;
    @SerializedName("SellerPhoneNo")
    @Expose
    private String sellerPhoneNo;
    @SerializedName("TrackNumber")
    @Expose
    private String trackNumber;
    @SerializedName("OrderCategoryEn")
    @Expose
    private String orderCategoryEn;
    @SerializedName("OrderCategoryAr")
    @Expose
    private String orderCategoryAr;
    @SerializedName("LocationEn")
    @Expose
    private String locationEn;
    @SerializedName("LocationAr")
    @Expose
    private String locationAr;
    @SerializedName("VariantName")
    @Expose
    private String variantName;
    /**
     * Stored as the raw JSON string, like ordDatetime, so any parsing is left to the caller.
     */
    @SerializedName("ScheduleDate")
    @Expose
    private String scheduleDate;
    /**
     * The three money fields below are boxed Doubles, each nullable on its own; this class never
     * derives one from another or from totalAmount.
     */
    @SerializedName("OnlinePaymentCharges")
    @Expose
    private Double onlinePaymentCharges;
    @SerializedName("SymeriaShare")
    @Expose
    private Double symeriaShare;
    @SerializedName("SellerShare")
    @Expose
    private Double sellerShare;
    @SerializedName("PaymentStatusEn")
    @Expose
    private String paymentStatusEn;
    @SerializedName("PaymentStatusAr")
    @Expose
    private String paymentStatusAr;
    /**
     * Unlike the other numbers this is a primitive int, so an absent PaymentStatusId leaves 0 and
     * a real status of 0 cannot be told apart from a missing one; it is also parceled with no flag
     * byte.
     */
    @SerializedName("PaymentStatusId")
    @Expose
    private int paymentStatusId;


    /**
     * Rebuilds the object by reading in exactly the order writeToParcel wrote. Adding, removing or
     * reordering a field on one side only shifts every later read and garbles the rest of the
     * object. Strings need no flag because a null stored by writeString comes back as null from
     * readString.
     */
    protected SellerSalesOrderDetail(Parcel in) {
        storeID = in.readString();
        merID = in.readString();
        userID = in.readString();
        storeNameEn = in.readString();
        storeNameAr = in.readString();
        customerName = in.readString();
        // Byte 0 means the writer had null and no double follows; any other byte means a double
        // follows. For example, a stored amount of 12.5 is read as byte 1 and then 12.5.
        if (in.readByte() == 0) {
            totalAmount = null;
        } else {
            totalAmount = in.readDouble();
        }
        firstName = in.readString();
        firstNameAr = in.readString();
        reasonDetail = in.readString();
        reasonOptionEn = in.readString();
        reasonOptionAr = in.readString();
        ordDetID = in.readString();
        ordNumber = in.readString();
        payTypID = in.readString();
        payTypName = in.readString();
        payTypNameAr = in.readString();
        deliveryTypeEn = in.readString();
        deliveryTypeAr = in.readString();
        ordDatetime = in.readString();
        ordID = in.readString();
        // Same flag scheme for the two Integers: a lone byte 0 for null, or byte 1 followed by the
        // int, such as 1 then 3 for a status of 3.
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
        ordStatusName = in.readString();
        ordStatusNameAr = in.readString();
        profileImage = in.readString();
        buyerPhoneNo = in.readString();
        sellerPhoneNo = in.readString();
        trackNumber = in.readString();
        orderCategoryEn = in.readString();
        orderCategoryAr = in.readString();
        locationEn = in.readString();
        locationAr = in.readString();
        variantName = in.readString();
        scheduleDate = in.readString();
        // The money values are read in the order charges, symeriaShare, sellerShare, each behind
        // its own flag, matching the writer field for field.
        if (in.readByte() == 0) {
            onlinePaymentCharges = null;
        } else {
            onlinePaymentCharges = in.readDouble();
        }
        if (in.readByte() == 0) {
            symeriaShare = null;
        } else {
            symeriaShare = in.readDouble();
        }
        if (in.readByte() == 0) {
            sellerShare = null;
        } else {
            sellerShare = in.readDouble();
        }
        paymentStatusEn = in.readString();
        paymentStatusAr = in.readString();
        // Read last and with no flag, mirroring the final writeInt; reading it earlier or behind a
        // flag would misalign the stream.
        paymentStatusId = in.readInt();
    }

    /**
     * The platform looks up this public static field when unparceling; createFromParcel delegates
     * to the protected constructor, and newArray only allocates a typed array of the given size
     * filled with nulls.
     */
    public static final Creator<SellerSalesOrderDetail> CREATOR = new Creator<SellerSalesOrderDetail>() {
        @Override
        public SellerSalesOrderDetail createFromParcel(Parcel in) {
            return new SellerSalesOrderDetail(in);
        }

        @Override
        public SellerSalesOrderDetail[] newArray(int size) {
            return new SellerSalesOrderDetail[size];
        }
    };

    /**
     * The accessors below store and return values as they are, with no copying, trimming or
     * validation.
     */
    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getMerID() {
        return merID;
    }

    public void setMerID(String merID) {
        this.merID = merID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getStoreNameEn() {
        return storeNameEn;
    }

    public void setStoreNameEn(String storeNameEn) {
        this.storeNameEn = storeNameEn;
    }

    public String getStoreNameAr() {
        return storeNameAr;
    }

    public void setStoreNameAr(String storeNameAr) {
        this.storeNameAr = storeNameAr;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * May return null, so unboxing the result without a check throws NullPointerException.
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Accepts null, which writeToParcel then encodes as a lone 0 byte.
     */
    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstNameAr() {
        return firstNameAr;
    }

    public void setFirstNameAr(String firstNameAr) {
        this.firstNameAr = firstNameAr;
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

    public String getOrdDetID() {
        return ordDetID;
    }

    public void setOrdDetID(String ordDetID) {
        this.ordDetID = ordDetID;
    }

    public String getOrdNumber() {
        return ordNumber;
    }

    public void setOrdNumber(String ordNumber) {
        this.ordNumber = ordNumber;
    }

    public String getPayTypID() {
        return payTypID;
    }

    public void setPayTypID(String payTypID) {
        this.payTypID = payTypID;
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

    /**
     * Returns null when the key was absent, so compare with equals or check for null before
     * unboxing against a status code.
     */
    public Integer getOrdDetStatus() {
        return ordDetStatus;
    }

    /**
     * Null is allowed and round-trips through the parcel as a single 0 byte.
     */
    public void setOrdDetStatus(Integer ordDetStatus) {
        this.ordDetStatus = ordDetStatus;
    }

    public Integer getOrdDeliveryType() {
        return ordDeliveryType;
    }

    public void setOrdDeliveryType(Integer ordDeliveryType) {
        this.ordDeliveryType = ordDeliveryType;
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

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getBuyerPhoneNo() {
        return buyerPhoneNo;
    }

    public void setBuyerPhoneNo(String buyerPhoneNo) {
        this.buyerPhoneNo = buyerPhoneNo;
    }

    public String getSellerPhoneNo() {
        return sellerPhoneNo;
    }

    public void setSellerPhoneNo(String sellerPhoneNo) {
        this.sellerPhoneNo = sellerPhoneNo;
    }

    public String getTrackNumber() {
        return trackNumber;
    }

    public void setTrackNumber(String trackNumber) {
        this.trackNumber = trackNumber;
    }

    public String getOrderCategoryEn() {
        return orderCategoryEn;
    }

    public void setOrderCategoryEn(String orderCategoryEn) {
        this.orderCategoryEn = orderCategoryEn;
    }

    public String getOrderCategoryAr() {
        return orderCategoryAr;
    }

    public void setOrderCategoryAr(String orderCategoryAr) {
        this.orderCategoryAr = orderCategoryAr;
    }

    public String getLocationEn() {
        return locationEn;
    }

    public void setLocationEn(String locationEn) {
        this.locationEn = locationEn;
    }

    public String getLocationAr() {
        return locationAr;
    }

    public void setLocationAr(String locationAr) {
        this.locationAr = locationAr;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    /**
     * Null when the key was absent; each of the three money getters needs its own null check
     * before arithmetic.
     */
    public Double getOnlinePaymentCharges() {
        return onlinePaymentCharges;
    }

    public void setOnlinePaymentCharges(Double onlinePaymentCharges) {
        this.onlinePaymentCharges = onlinePaymentCharges;
    }

    public Double getSymeriaShare() {
        return symeriaShare;
    }

    public void setSymeriaShare(Double symeriaShare) {
        this.symeriaShare = symeriaShare;
    }

    public Double getSellerShare() {
        return sellerShare;
    }

    public void setSellerShare(Double sellerShare) {
        this.sellerShare = sellerShare;
    }

    public String getPaymentStatusEn() {
        return paymentStatusEn;
    }

    public void setPaymentStatusEn(String paymentStatusEn) {
        this.paymentStatusEn = paymentStatusEn;
    }

    public String getPaymentStatusAr() {
        return paymentStatusAr;
    }

    public void setPaymentStatusAr(String paymentStatusAr) {
        this.paymentStatusAr = paymentStatusAr;
    }

    /**
     * Returns 0 both when the server sent 0 and when the key was missing.
     */
    public int getPaymentStatusId() {
        return paymentStatusId;
    }

    /**
     * Takes a primitive, so the status cannot be marked absent; 0 is the only fallback value.
     */
    public void setPaymentStatusId(int paymentStatusId) {
        this.paymentStatusId = paymentStatusId;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special contents bits are
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order, putting a flag byte before each boxed number; the
     * Parcel constructor reads them back in that same order, and the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeID);
        dest.writeString(merID);
        dest.writeString(userID);
        dest.writeString(storeNameEn);
        dest.writeString(storeNameAr);
        dest.writeString(customerName);
        // A null amount writes only byte 0; otherwise byte 1 then the double, for example 1 then
        // 12.5, which the constructor's matching check consumes.
        if (totalAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalAmount);
        }
        dest.writeString(firstName);
        dest.writeString(firstNameAr);
        dest.writeString(reasonDetail);
        dest.writeString(reasonOptionEn);
        dest.writeString(reasonOptionAr);
        dest.writeString(ordDetID);
        dest.writeString(ordNumber);
        dest.writeString(payTypID);
        dest.writeString(payTypName);
        dest.writeString(payTypNameAr);
        dest.writeString(deliveryTypeEn);
        dest.writeString(deliveryTypeAr);
        dest.writeString(ordDatetime);
        dest.writeString(ordID);
        // Both Integers follow the same flag rule, so an order with status 2 and no delivery type
        // writes 1, 2 and then 0.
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
        dest.writeString(ordStatusName);
        dest.writeString(ordStatusNameAr);
        dest.writeString(profileImage);
        dest.writeString(buyerPhoneNo);
        dest.writeString(sellerPhoneNo);
        dest.writeString(trackNumber);
        dest.writeString(orderCategoryEn);
        dest.writeString(orderCategoryAr);
        dest.writeString(locationEn);
        dest.writeString(locationAr);
        dest.writeString(variantName);
        dest.writeString(scheduleDate);
        // Each boxed Double writes its own flag. For example, null charges with a 2.5 seller share
        // give byte 0, then byte 1 and the double for symeriaShare if present, then byte 1 and
        // 2.5.
        if (onlinePaymentCharges == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(onlinePaymentCharges);
        }
        if (symeriaShare == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(symeriaShare);
        }
        if (sellerShare == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(sellerShare);
        }
        // The status pair goes out as two nullable strings, then paymentStatusId last as a bare
        // int with no flag, since a primitive can never be null.
        dest.writeString(paymentStatusEn);
        dest.writeString(paymentStatusAr);
        dest.writeInt(paymentStatusId);
    }
}
