/*
 * Holds one option value of a variant in English and Arabic, with a colour code and two flags, and
 * passes it between Android components as a Parcelable. The parcel order is value, valueAr,
 * colorCode, isColor, newEdit, which differs from the order the fields are declared in. The Parcel
 * constructor and writeToParcel must keep that order identical.
 */
package ae.cyneNix.entities.ProductVariant;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductVariantOption implements Parcelable {


    /**
     * Both flags are plain booleans, so unlike the boxed flags in ObjVariantInventroyList they are
     * never null in a parcel.
     */
    boolean newEdit = false;
    private String value;
    private String valueAr;
    private String colorCode;
    boolean isColor = false;


    @Override
    public int describeContents() {
        return 0;
    }

    protected ProductVariantOption(Parcel in) {
        value = in.readString();
        valueAr = in.readString();
        colorCode = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        isColor = in.readByte() != 0;
        newEdit = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(valueAr);
        dest.writeString(colorCode);
        dest.writeByte((byte) (isColor ? 1 : 0));
        dest.writeByte((byte) (newEdit ? 1 : 0));
    }

    public static final Creator<ProductVariantOption> CREATOR = new Creator<ProductVariantOption>() {
        @Override
        public ProductVariantOption createFromParcel(Parcel in) {
            return new ProductVariantOption(in);
        }

        @Override
        public ProductVariantOption[] newArray(int size) {
            return new ProductVariantOption[size];
        }
    };

    /**
     * Leaves valueAr null, and writeString carries that null through a parcel unchanged. Passing
     * null for isColor or newEdit throws NullPointerException when it is unboxed into the boolean
     * field.
     */
    public ProductVariantOption(String value, String colorCode, Boolean isColor, Boolean newEdit) {
        this.value = value;
        this.colorCode = colorCode;
        this.isColor = isColor;
        this.newEdit = newEdit;
    }

    /**
     * Works like the four-argument form but also sets the Arabic value.
     */
    public ProductVariantOption(String value, String valueAr, String colorCode, Boolean isColor, Boolean newEdit) {
        this.value = value;
        this.valueAr = valueAr;
        this.colorCode = colorCode;
        this.isColor = isColor;
        this.newEdit = newEdit;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueAr() {
        return valueAr;
    }

    public void setValueAr(String valueAr) {
        this.valueAr = valueAr;
    }

    public boolean isColor() {
        return isColor;
    }

    public void setColor(boolean color) {
        isColor = color;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public boolean isNewEdit() {
        return newEdit;
    }

    public void setNewEdit(boolean newEdit) {
        this.newEdit = newEdit;
    }
}
