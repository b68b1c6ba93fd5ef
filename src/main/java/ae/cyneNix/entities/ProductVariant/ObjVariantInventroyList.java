/*
 * Describes one stock entry of a product variant: names in English and Arabic, quantity, price,
 * image and flags. Gson fills it from JSON, and it moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in one shared order:
 * id, the two names, quantity, price, productId, productImageId, isActive, statusId, imageUrl,
 * quantityType. Reordering or adding a field in only one of them shifts every later read.
 */
package ae.cyneNix.entities.ProductVariant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjVariantInventroyList implements Parcelable {
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("VariantDetailNameEn")
    @Expose
    private String variantDetailNameEn;
    @SerializedName("VariantDetailNameAr")
    @Expose
    private String variantDetailNameAr;
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("ProductId")
    @Expose
    private String productId;
    @SerializedName("ProductImageId")
    @Expose
    private Integer productImageId;
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    @SerializedName("StatusId")
    @Expose
    private Boolean statusId;


    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;

    private String quantityType;






    /**
     * Reads the fields back in the order writeToParcel wrote them. Each nullable number is
     * preceded by a presence byte: 0 means null and no value follows, and any other byte means an
     * int or double follows.
     */
    protected ObjVariantInventroyList(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        variantDetailNameEn = in.readString();
        variantDetailNameAr = in.readString();
        if (in.readByte() == 0) {
            quantity = null;
        } else {
            quantity = in.readInt();
        }
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readDouble();
        }
        productId = in.readString();
        if (in.readByte() == 0) {
            productImageId = null;
        } else {
            productImageId = in.readInt();
        }

        // Booleans use three states in one byte: 0 is null, 1 is true and any other value is
        // false. For example, false is written as 2, and reading it back gives 2 == 1, which is
        // false.
        byte tmpIsActive = in.readByte();
        isActive = tmpIsActive == 0 ? null : tmpIsActive == 1;
        byte tmpStatusId = in.readByte();
        statusId = tmpStatusId == 0 ? null : tmpStatusId == 1;
        imageUrl = in.readString();
        quantityType = in.readString();
    }


    /**
     * Android uses this to rebuild instances and arrays from a Parcel. It delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<ObjVariantInventroyList> CREATOR = new Creator<ObjVariantInventroyList>() {
        @Override
        public ObjVariantInventroyList createFromParcel(Parcel in) {
            return new ObjVariantInventroyList(in);
        }

        @Override
        public ObjVariantInventroyList[] newArray(int size) {
            return new ObjVariantInventroyList[size];
        }
    };

    /**
     * Leaves every field null for the setters or Gson to fill.
     */
    public ObjVariantInventroyList() {

    }



    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVariantDetailNameEn() {
        return variantDetailNameEn;
    }

    public void setVariantDetailNameEn(String variantDetailNameEn) {
        this.variantDetailNameEn = variantDetailNameEn;
    }

    public String getVariantDetailNameAr() {
        return variantDetailNameAr;
    }

    public void setVariantDetailNameAr(String variantDetailNameAr) {
        this.variantDetailNameAr = variantDetailNameAr;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getProductImageId() {
        return productImageId;
    }

    public void setProductImageId(Integer productImageId) {
        this.productImageId = productImageId;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getStatusId() {
        return statusId;
    }

    public void setStatusId(Boolean statusId) {
        this.statusId = statusId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getQuantityType() {
        return quantityType;
    }

    public void setQuantityType(String quantityType) {
        this.quantityType = quantityType;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes a presence byte of 1 before each non-null Integer or Double and a lone 0 for null, so
     * the unboxing in writeInt or writeDouble never sees null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(variantDetailNameEn);
        dest.writeString(variantDetailNameAr);
        if (quantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(quantity);
        }
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(price);
        }
        dest.writeString(productId);
        if (productImageId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(productImageId);
        }
        // Encodes null as 0, true as 1 and false as 2, which matches the constructor's decoding.
        dest.writeByte((byte) (isActive == null ? 0 : isActive ? 1 : 2));
        dest.writeByte((byte) (statusId == null ? 0 : statusId ? 1 : 2));

        // Strings go through writeString, which also carries null, so they need no presence byte.
        dest.writeString(imageUrl);
        dest.writeString(quantityType);
    }
}
