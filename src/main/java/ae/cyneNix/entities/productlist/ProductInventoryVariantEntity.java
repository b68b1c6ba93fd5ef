/*
 * Inventory figures for one product in one store, with English and Arabic names and a thumbnail,
 * mapped from JSON by Gson and carried through a Parcel. The Parcel constructor reads strings and
 * nullable integers in the same order writeToParcel writes them. Each nullable integer is preceded
 * by a one-byte presence flag.
 */
package ae.cyneNix.entities.productlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductInventoryVariantEntity implements Parcelable {

    @SerializedName("ProductID")
    @Expose
    private String productID;
    @SerializedName("StoreID")
    @Expose
    private String storeID;
    @SerializedName("NameEn")
    @Expose
    private String nameEn;
    @SerializedName("NameAr")
    @Expose
    private String nameAr;
    @SerializedName("ThumbNail")
    @Expose
    private String thumbNail;
    /**
     * Typed as Object, so Gson fills it with whatever JSON type arrives, such as a String, a
     * Double or a map. It is not parceled, so after a round trip it is null.
     */
    @SerializedName("invVarID")
    @Expose
    private Object invVarID;
    @SerializedName("invVarQty")
    @Expose
    private Integer invVarQty;
    @SerializedName("invVarPerDayQty")
    @Expose
    private Integer invVarPerDayQty;
    @SerializedName("invVarCreatedBy")
    @Expose
    private String invVarCreatedBy;

    protected ProductInventoryVariantEntity(Parcel in) {
        productID = in.readString();
        storeID = in.readString();
        nameEn = in.readString();
        nameAr = in.readString();
        thumbNail = in.readString();
        // A flag byte of 0 means invVarQty was null and no int follows. Otherwise the next int is
        // the value.
        if (in.readByte() == 0) {
            invVarQty = null;
        } else {
            invVarQty = in.readInt();
        }
        // The same presence-flag scheme applies to invVarPerDayQty. It is read after invVarQty
        // because it was written in that order.
        if (in.readByte() == 0) {
            invVarPerDayQty = null;
        } else {
            invVarPerDayQty = in.readInt();
        }
        // This is read last, after both flagged integers, to mirror the end of writeToParcel.
        invVarCreatedBy = in.readString();
    }

    public static final Creator<ProductInventoryVariantEntity> CREATOR = new Creator<ProductInventoryVariantEntity>() {
        @Override
        public ProductInventoryVariantEntity createFromParcel(Parcel in) {
            return new ProductInventoryVariantEntity(in);
        }

        @Override
        public ProductInventoryVariantEntity[] newArray(int size) {
            return new ProductInventoryVariantEntity[size];
        }
    };

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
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

    public String getThumbNail() {
        return thumbNail;
    }

    public void setThumbNail(String thumbNail) {
        this.thumbNail = thumbNail;
    }

    public Object getInvVarID() {
        return invVarID;
    }

    public void setInvVarID(Object invVarID) {
        this.invVarID = invVarID;
    }

    public Integer getInvVarQty() {
        return invVarQty;
    }

    public void setInvVarQty(Integer invVarQty) {
        this.invVarQty = invVarQty;
    }

    public Integer getInvVarPerDayQty() {
        return invVarPerDayQty;
    }

    public void setInvVarPerDayQty(Integer invVarPerDayQty) {
        this.invVarPerDayQty = invVarPerDayQty;
    }

    public String getInvVarCreatedBy() {
        return invVarCreatedBy;
    }

    public void setInvVarCreatedBy(String invVarCreatedBy) {
        this.invVarCreatedBy = invVarCreatedBy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay identical to the Parcel constructor. Inserting a field here
        // without adding the matching read would shift every later read.
        dest.writeString(productID);
        dest.writeString(storeID);
        dest.writeString(nameEn);
        dest.writeString(nameAr);
        dest.writeString(thumbNail);
        // Writes flag 0 for null, or flag 1 followed by the int. For example, a quantity of 5
        // writes the bytes for 1 and then the int 5.
        if (invVarQty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(invVarQty);
        }
        if (invVarPerDayQty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(invVarPerDayQty);
        }
        dest.writeString(invVarCreatedBy);
    }
}
