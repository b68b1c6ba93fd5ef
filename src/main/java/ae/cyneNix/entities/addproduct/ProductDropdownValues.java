/*
 * Holds the five text labels picked from the add-product dropdowns (category, production time,
 * weight, exchange/return policy and exchange product time) and lets them pass between Android
 * components as a Parcelable. The no-argument constructor leaves every label null until it is set.
 * writeToParcel writes the five strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package ae.cyneNix.entities.addproduct;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductDropdownValues implements Parcelable {

    public String getCategoryIDName() {
        return CategoryIDName;
    }

    public void setCategoryIDName(String categoryIDName) {
        CategoryIDName = categoryIDName;
    }

    public String getProductionTimeIDName() {
        return ProductionTimeIDName;
    }

    public void setProductionTimeIDName(String productionTimeIDName) {
        ProductionTimeIDName = productionTimeIDName;
    }

    public String getWeightIDName() {
        return WeightIDName;
    }

    public void setWeightIDName(String weightIDName) {
        WeightIDName = weightIDName;
    }

    public String getExchangeReturnPolicyIDName() {
        return ExchangeReturnPolicyIDName;
    }

    public void setExchangeReturnPolicyIDName(String exchangeReturnPolicyIDName) {
        ExchangeReturnPolicyIDName = exchangeReturnPolicyIDName;
    }

    public String getExchangeProductTimeIDName() {
        return ExchangeProductTimeIDName;
    }

    public void setExchangeProductTimeIDName(String exchangeProductTimeIDName) {
        ExchangeProductTimeIDName = exchangeProductTimeIDName;
    }

    /**
     * These fields are public, so callers can read or change them directly as well as through the
     * accessors above.
     */
    public String CategoryIDName;
    public String ProductionTimeIDName;
    public String WeightIDName;
    public String ExchangeReturnPolicyIDName;
    public String ExchangeProductTimeIDName;
    public ProductDropdownValues(){

    }



    /**
     * The reads must follow the exact order used in writeToParcel, because a Parcel has no field
     * names. Swapping two lines in only one of the methods silently moves values into the wrong
     * fields, for example a weight label into the category.
     */
    public ProductDropdownValues(Parcel in) {
        CategoryIDName = in.readString();
        ProductionTimeIDName = in.readString();
        WeightIDName = in.readString();
        ExchangeReturnPolicyIDName = in.readString();
        ExchangeProductTimeIDName = in.readString();
    }

    /**
     * Android calls this factory to rebuild instances, and arrays of them, when unparcelling.
     */
    public static final Creator<ProductDropdownValues> CREATOR = new Creator<ProductDropdownValues>() {
        @Override
        public ProductDropdownValues createFromParcel(Parcel in) {
            return new ProductDropdownValues(in);
        }

        @Override
        public ProductDropdownValues[] newArray(int size) {
            return new ProductDropdownValues[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // A null label is written as a null string and comes back as null on read.
        dest.writeString(CategoryIDName);
        dest.writeString(ProductionTimeIDName);
        dest.writeString(WeightIDName);
        dest.writeString(ExchangeReturnPolicyIDName);
        dest.writeString(ExchangeProductTimeIDName);
    }
}
