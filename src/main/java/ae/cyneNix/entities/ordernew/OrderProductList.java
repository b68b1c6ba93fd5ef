/*
 * Holds one line of an order as decoded by Gson, which binds each JSON key named in
 * @SerializedName to the field beneath it, and lets Android pass that object between components as
 * a Parcelable. The Parcel constructor must read fields in exactly the order, and with exactly the
 * types, that writeToParcel writes them, because a Parcel stores no field names and one mismatch
 * shifts every later read. Each nullable Double or Integer is preceded by a presence byte, each
 * nullable Boolean is packed into one three-state byte, and IsActive into a 0/1 byte. The getters
 * and setters only read and assign the fields, with no checks.
 */
package ae.cyneNix.entities.ordernew;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderProductList implements Parcelable {
    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances:
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates a
     * null-filled typed array of the given size.
     */
    public static final Creator<OrderProductList> CREATOR = new Creator<OrderProductList>() {
        @Override
        public OrderProductList createFromParcel(Parcel in) {
            return new OrderProductList(in);
        }

        @Override
        public OrderProductList[] newArray(int size) {
            return new OrderProductList[size];
        }
    };
    /**
     * Amounts and counts are boxed types, so a key absent from the JSON or sent as null leaves the
     * field null; that null state is why each of them needs a presence byte in the Parcel.
     */
    @SerializedName("ordDetProPrice")
    @Expose
    private Double ordDetProPrice;
    @SerializedName("NameEn")
    @Expose
    private String nameEn;
    @SerializedName("NameAr")
    @Expose
    private String nameAr;
    @SerializedName("ImageName")
    @Expose
    private String imageName;
    @SerializedName("ordDetProQty")
    @Expose
    private Integer ordDetProQty;
    @SerializedName("ordDetTotalPrice")
    @Expose
    private Double ordDetTotalPrice;
    @SerializedName("ordDelCharges")
    @Expose
    private Double ordDelCharges;
    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives: a number comes back as
     * Double, a string as String, an object as a map; callers must check the type before casting.
     */
    @SerializedName("ordDetPriceOriginalDisPrice")
    @Expose
    private Object ordDetPriceOriginalDisPrice;
    @SerializedName("ordDetDelNote")
    @Expose
    private String ordDetDelNote;
    @SerializedName("ProductId")
    @Expose
    private String ProductId;
    @SerializedName("UserProductRating")
    @Expose
    private Boolean UserProductRating;
    @SerializedName("PolicyEn")
    @Expose
    private String PolicyEn;
    @SerializedName("PolicyAr")
    @Expose
    private String PolicyAr;
    @SerializedName("ReturnTimeEn")
    @Expose
    private String ReturnTimeEn;
    @SerializedName("ReturnTimeAr")
    @Expose
    private String ReturnTimeAr;
    @SerializedName("ReturnTotalDays")
    @Expose
    private Integer ReturnTotalDays;
    @SerializedName("ReturnItem")
    @Expose
    private Integer ReturnItem;
    /**
     * A primitive, so it has no null state: a missing key leaves it false, and the Parcel carries
     * it as a plain 0 or 1 byte.
     */
    @SerializedName("IsActive")
    @Expose
    private boolean IsActive;
    @SerializedName("IsScheduleProduct")
    @Expose
    private Boolean isScheduleProduct = false;
    @SerializedName("ItemScheduleDate")
    @Expose
    private String itemScheduleDate;
    @SerializedName("isVariant")
    @Expose
    private Boolean isVariant;
    @SerializedName("VariantNameEn")
    @Expose
    private String variantNameEn;
    @SerializedName("VariantNameAr")
    @Expose
    private String variantNameAr;

    /**
     * Reads the Parcel in writeToParcel's order. For each boxed number a byte is read first, and
     * the value itself is read only when that byte is non-zero: for the bytes 1 then 25.5,
     * ordDetProPrice becomes 25.5, while a leading 0 yields null and consumes nothing more.
     */
    protected OrderProductList(Parcel in) {
        if (in.readByte() == 0) {
            ordDetProPrice = null;
        } else {
            ordDetProPrice = in.readDouble();
        }
        nameEn = in.readString();
        nameAr = in.readString();
        imageName = in.readString();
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
            ordDelCharges = null;
        } else {
            ordDelCharges = in.readDouble();
        }
        ordDetDelNote = in.readString();
        ProductId = in.readString();
        // Nullable booleans are stored as a byte: 0 = null, 1 = true, 2 = false
        byte tmpUserProductRating = in.readByte();
        // Example: byte 1 gives true, byte 2 is neither 0 nor 1 and so gives false, byte 0 gives
        // null.
        UserProductRating = tmpUserProductRating == 0 ? null : tmpUserProductRating == 1;
        PolicyEn = in.readString();
        PolicyAr = in.readString();
        ReturnTimeEn = in.readString();
        ReturnTimeAr = in.readString();
        if (in.readByte() == 0) {
            ReturnTotalDays = null;
        } else {
            ReturnTotalDays = in.readInt();
        }
        if (in.readByte() == 0) {
            ReturnItem = null;
        } else {
            ReturnItem = in.readInt();
        }
        // Any non-zero byte counts as true here, though writeToParcel only writes 1 for true.
        IsActive = in.readByte() != 0;
        byte tmpIsScheduleProduct = in.readByte();
        // Same three-state decoding as UserProductRating, so a false value written as 2 comes back
        // as false, not null.
        isScheduleProduct = tmpIsScheduleProduct == 0 ? null : tmpIsScheduleProduct == 1;
        itemScheduleDate = in.readString();
        byte tmpIsVariant = in.readByte();
        isVariant = tmpIsVariant == 0 ? null : tmpIsVariant == 1;
        variantNameEn = in.readString();
        variantNameAr = in.readString();
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; flags is not consulted.
     * Strings go through writeString, which carries null as well, so they need no presence byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte: 0 alone for null, or 1 followed by the double, matching the check in the
        // constructor.
        if (ordDetProPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(ordDetProPrice);
        }
        dest.writeString(nameEn);
        dest.writeString(nameAr);
        dest.writeString(imageName);
        if (ordDetProQty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ordDetProQty);
        }
        if (ordDetTotalPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(ordDetTotalPrice);
        }
        if (ordDelCharges == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(ordDelCharges);
        }
        dest.writeString(ordDetDelNote);
        dest.writeString(ProductId);
        // Three-state encoding: null becomes 0, true 1 and false 2, so the reader can tell false
        // apart from null; swapping the 1 and 2 would flip every decoded value.
        dest.writeByte((byte) (UserProductRating == null ? 0 : UserProductRating ? 1 : 2));
        dest.writeString(PolicyEn);
        dest.writeString(PolicyAr);
        dest.writeString(ReturnTimeEn);
        dest.writeString(ReturnTimeAr);
        if (ReturnTotalDays == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ReturnTotalDays);
        }
        if (ReturnItem == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ReturnItem);
        }
        dest.writeByte((byte) (IsActive ? 1 : 0));
        // Uses the same 0/1/2 scheme as UserProductRating, with the schedule date string written
        // right after it, where the reader expects it.
        dest.writeByte((byte) (isScheduleProduct == null ? 0 : isScheduleProduct ? 1 : 2));
        dest.writeString(itemScheduleDate);
        dest.writeByte((byte) (isVariant == null ? 0 : isVariant ? 1 : 2));
        dest.writeString(variantNameEn);
        dest.writeString(variantNameAr);
    }

    /**
     * Returning 0 declares that the flattened contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Double getOrdDetProPrice() {
        return ordDetProPrice;
    }

    public void setOrdDetProPrice(Double ordDetProPrice) {
        this.ordDetProPrice = ordDetProPrice;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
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

    public Double getOrdDelCharges() {
        return ordDelCharges;
    }

    public void setOrdDelCharges(Double ordDelCharges) {
        this.ordDelCharges = ordDelCharges;
    }

    public Object getOrdDetPriceOriginalDisPrice() {
        return ordDetPriceOriginalDisPrice;
    }

    public void setOrdDetPriceOriginalDisPrice(Object ordDetPriceOriginalDisPrice) {
        this.ordDetPriceOriginalDisPrice = ordDetPriceOriginalDisPrice;
    }

    public String getOrdDetDelNote() {
        return ordDetDelNote;
    }

    public void setOrdDetDelNote(String ordDetDelNote) {
        this.ordDetDelNote = ordDetDelNote;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    /**
     * Returns the boxed Boolean; unboxing it in a condition throws NullPointerException when the
     * JSON or Parcel left it null.
     */
    public Boolean getUserProductRating() {
        return UserProductRating;
    }

    public void setUserProductRating(Boolean userProductRating) {
        UserProductRating = userProductRating;
    }

    public String getPolicyEn() {
        return PolicyEn;
    }

    public void setPolicyEn(String policyEn) {
        PolicyEn = policyEn;
    }

    public String getPolicyAr() {
        return PolicyAr;
    }

    public void setPolicyAr(String policyAr) {
        PolicyAr = policyAr;
    }

    public String getReturnTimeEn() {
        return ReturnTimeEn;
    }

    public void setReturnTimeEn(String returnTimeEn) {
        ReturnTimeEn = returnTimeEn;
    }

    public String getReturnTimeAr() {
        return ReturnTimeAr;
    }

    public void setReturnTimeAr(String returnTimeAr) {
        ReturnTimeAr = returnTimeAr;
    }

    public Integer getReturnTotalDays() {
        return ReturnTotalDays;
    }

    public void setReturnTotalDays(Integer returnTotalDays) {
        ReturnTotalDays = returnTotalDays;
    }

    public Integer getReturnItem() {
        return ReturnItem;
    }

    public void setReturnItem(Integer returnItem) {
        ReturnItem = returnItem;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    /**
     * Returns a Boolean that can be null after unparceling a 0 byte, so compare with
     * Boolean.TRUE.equals rather than unboxing.
     */
    public Boolean isScheduleProduct() {
        return isScheduleProduct;
    }

    public void setScheduleProduct(Boolean scheduleProduct) {
        isScheduleProduct = scheduleProduct;
    }

    public String getItemScheduleDate() {
        return itemScheduleDate;
    }

    public void setItemScheduleDate(String itemScheduleDate) {
        this.itemScheduleDate = itemScheduleDate;
    }

    /**
     * Like isScheduleProduct, may return null; unboxing it directly throws NullPointerException.
     */
    public Boolean isVariant() {
        return isVariant;
    }

    public void setVariant(Boolean variant) {
        isVariant = variant;
    }

    public String getVariantNameEn() {
        return variantNameEn;
    }

    public void setVariantNameEn(String variantNameEn) {
        this.variantNameEn = variantNameEn;
    }

    public String getVariantNameAr() {
        return variantNameAr;
    }

    public void setVariantNameAr(String variantNameAr) {
        this.variantNameAr = variantNameAr;
    }
}
