/*
 * Describes one product variant: its English and Arabic names, option names, optional color codes
 * and flags for deleting the variant or some of its options. Fields with @Expose make up the JSON
 * under their annotated keys, while the rest (productName, the option lists, price, quantity and
 * the chosen variant type) carry no annotation and hold form state. Every field, annotated or not,
 * is written to and read from a Parcel in one fixed order. Nullable boxed numbers in the Parcel
 * are preceded by a presence byte.
 */
package ae.cyneNix.entities.addproduct;

import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.ProductVariant.ProductVariantOption;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddProductVariantModel implements Parcelable {

    /**
     * A primitive int, so a model built with the no-arg constructor has Id 0 until it is set.
     */
    @Expose
    @SerializedName("Id")
    private int variantId;

    @Expose
    @SerializedName("productId")
    private String productId;

    @Expose
    @SerializedName("VariantNameEn")
    private String productVariantNameEn;

    @Expose
    @SerializedName("VariantNameAr")
    private String productVariantNameAr;

    /**
     * A plain array; a null array is written and restored as null by the Parcel code.
     */
    @Expose
    @SerializedName("OptionNameEn")
    private String[] OptionNameEn;

    @Expose
    @SerializedName("OptionNameAr")
    private String[] OptionNameAr;

    @Expose
    @SerializedName("ColorCode")
    private String[] ColorCode;

    /**
     * Stored as an int rather than a boolean, so the JSON carries a number; it is 0 unless set.
     */
    @Expose
    @SerializedName("HasColor")
    private int hasColor = 0;

    @Expose
    @SerializedName("DeleteVariant")
    private int deleteVariant = 0;


    @Expose
    @SerializedName("DeleteOptionNameEn")
    private String[] deleteOptionNameEn;

    @Expose
    @SerializedName("DeleteOptionNameAr")
    private String[] deleteOptionNameAr;

    /**
     * Starts at 0 but is boxed and may be set to null, and the Parcel code keeps null and 0 apart.
     */
    @Expose
    @SerializedName("ProductImageId")
    private Integer productImageId = 0;

    private String productName;

    /**
     * These start as empty lists, but the Parcel constructor replaces them with what was read,
     * which is null if a null list was written.
     */
    private ArrayList<ProductVariantOption> productVariantsEn = new ArrayList<>();
    private ArrayList<ProductVariantOption> productVariantsAr = new ArrayList<>();
    private ArrayList<ProductVariantOption> productVariantColors = new ArrayList<>();
    private Double productPrice;
    private Integer productQuantity;
    private DropDownObject variantTypeDropDown;

    public AddProductVariantModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later read shifts.
     */
    protected AddProductVariantModel(Parcel in) {
        variantId = in.readInt();
        productId = in.readString();
        productVariantNameEn = in.readString();
        productVariantNameAr = in.readString();
        OptionNameEn = in.createStringArray();
        OptionNameAr = in.createStringArray();
        ColorCode = in.createStringArray();
        hasColor = in.readInt();
        deleteVariant = in.readInt();
        deleteOptionNameEn = in.createStringArray();
        deleteOptionNameAr = in.createStringArray();
        // Presence byte: 0 means null was written, and any other value means an int follows. For
        // example, productImageId 7 is written as byte 1 then 7 and read back as 7, while null is
        // written as a lone byte 0 and read back as null, not as the field's default 0.
        if (in.readByte() == 0) {
            productImageId = null;
        } else {
            productImageId = in.readInt();
        }
        productName = in.readString();
        productVariantsEn = in.createTypedArrayList(ProductVariantOption.CREATOR);
        productVariantsAr = in.createTypedArrayList(ProductVariantOption.CREATOR);
        productVariantColors = in.createTypedArrayList(ProductVariantOption.CREATOR);
        // Uses the same presence-byte scheme for the price: the double is read only when the byte
        // is non-zero.
        if (in.readByte() == 0) {
            productPrice = null;
        } else {
            productPrice = in.readDouble();
        }
        if (in.readByte() == 0) {
            productQuantity = null;
        } else {
            productQuantity = in.readInt();
        }
        // The class loader is needed to rebuild the nested DropDownObject, and a null written by
        // writeParcelable is read back as null.
        variantTypeDropDown = in.readParcelable(DropDownObject.class.getClassLoader());
    }

    public static final Creator<AddProductVariantModel> CREATOR = new Creator<AddProductVariantModel>() {
        @Override
        public AddProductVariantModel createFromParcel(Parcel in) {
            return new AddProductVariantModel(in);
        }

        @Override
        public AddProductVariantModel[] newArray(int size) {
            return new AddProductVariantModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the Parcel constructor, so the two must keep the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(variantId);
        dest.writeString(productId);
        dest.writeString(productVariantNameEn);
        dest.writeString(productVariantNameAr);
        dest.writeStringArray(OptionNameEn);
        dest.writeStringArray(OptionNameAr);
        dest.writeStringArray(ColorCode);
        dest.writeInt(hasColor);
        dest.writeInt(deleteVariant);
        dest.writeStringArray(deleteOptionNameEn);
        dest.writeStringArray(deleteOptionNameAr);
        // A null boxed value can't be written directly, because unboxing it would throw
        // NullPointerException, so each one gets a byte marker first.
        if (productImageId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(productImageId);
        }
        dest.writeString(productName);
        dest.writeTypedList(productVariantsEn);
        dest.writeTypedList(productVariantsAr);
        dest.writeTypedList(productVariantColors);
        if (productPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(productPrice);
        }
        if (productQuantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(productQuantity);
        }
        dest.writeParcelable(variantTypeDropDown, flags);
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductVariantNameEn() {
        return productVariantNameEn;
    }

    public void setProductVariantNameEn(String productVariantNameEn) {
        this.productVariantNameEn = productVariantNameEn;
    }

    public String getProductVariantNameAr() {
        return productVariantNameAr;
    }

    public void setProductVariantNameAr(String productVariantNameAr) {
        this.productVariantNameAr = productVariantNameAr;
    }

    /**
     * Returns the stored list itself, so callers that add options change this model directly.
     */
    public ArrayList<ProductVariantOption> getProductVariantsEn() {
        return productVariantsEn;
    }

    public void setProductVariantsEn(ArrayList<ProductVariantOption> productVariantsEn) {
        this.productVariantsEn = productVariantsEn;
    }

    public ArrayList<ProductVariantOption> getProductVariantsAr() {
        return productVariantsAr;
    }

    public void setProductVariantsAr(ArrayList<ProductVariantOption> productVariantsAr) {
        this.productVariantsAr = productVariantsAr;
    }

    public ArrayList<ProductVariantOption> getProductVariantColors() {
        return productVariantColors;
    }

    public void setProductVariantColors(ArrayList<ProductVariantOption> productVariantColors) {
        this.productVariantColors = productVariantColors;
    }


    public Double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Double productPrice) {
        this.productPrice = productPrice;
    }

    public Integer getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(Integer productQuantity) {
        this.productQuantity = productQuantity;
    }

    public DropDownObject getVariantTypeDropDown() {
        return variantTypeDropDown;
    }

    public void setVariantTypeDropDown(DropDownObject variantTypeDropDown) {
        this.variantTypeDropDown = variantTypeDropDown;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String[] getOptionNameEn() {
        return OptionNameEn;
    }

    public void setOptionNameEn(String[] optionNameEn) {
        OptionNameEn = optionNameEn;
    }

    public String[] getOptionNameAr() {
        return OptionNameAr;
    }

    public void setOptionNameAr(String[] optionNameAr) {
        OptionNameAr = optionNameAr;
    }


    public String[] getColorCode() {
        return ColorCode;
    }

    public void setColorCode(String[] colorCode) {
        ColorCode = colorCode;
    }

    public int getHasColor() {
        return hasColor;
    }

    public void setHasColor(int hasColor) {
        this.hasColor = hasColor;
    }

    public int getVariantId() {
        return variantId;
    }

    public void setVariantId(int variantId) {
        this.variantId = variantId;
    }

    public int getDeleteVariant() {
        return deleteVariant;
    }

    public void setDeleteVariant(int deleteVariant) {
        this.deleteVariant = deleteVariant;
    }

    public String[] getDeleteOptionNameEn() {
        return deleteOptionNameEn;
    }

    public void setDeleteOptionNameEn(String[] deleteOptionNameEn) {
        this.deleteOptionNameEn = deleteOptionNameEn;
    }

    public String[] getDeleteOptionNameAr() {
        return deleteOptionNameAr;
    }

    public void setDeleteOptionNameAr(String[] deleteOptionNameAr) {
        this.deleteOptionNameAr = deleteOptionNameAr;
    }

    public Integer getProductImageId() {
        return productImageId;
    }

    public void setProductImageId(Integer productImageId) {
        this.productImageId = productImageId;
    }
}
