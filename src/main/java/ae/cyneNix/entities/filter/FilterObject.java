/*
 * Holds filter selections: a price range plus price types, cities and delivery options that Gson
 * reads from JSON. The class is Parcelable so it can be passed between Android components, but
 * only the two prices are written to the Parcel. After unparcelling, the price types and both
 * lists hold the fresh empty values set by their initializers.
 */
package ae.cyneNix.entities.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterObject implements Parcelable {

    public static final Creator<FilterObject> CREATOR = new Creator<FilterObject>() {
        @Override
        public FilterObject createFromParcel(Parcel in) {
            return new FilterObject(in);
        }

        @Override
        public FilterObject[] newArray(int size) {
            return new FilterObject[size];
        }
    };

    /**
     * The range defaults to 0 to 100 whenever a constructor runs. Either bound may also be null,
     * which the Parcel code marks with a leading byte.
     */
    private Float leftPrice = 0.0f, rightPrice = 100f;

    @SerializedName("PriceTypes")
    @Expose
    private PriceTypes priceTypes = new PriceTypes();

    @SerializedName("Cities")
    @Expose
    private ArrayList<OptionItem> cities = new ArrayList<>();

    /**
     * The JSON key DeliveryTypes fills the field that is exposed through getShippingOptions and
     * setShippingOptions.
     */
    @SerializedName("DeliveryTypes")
    @Expose
    private ArrayList<OptionItem> ShippingOptions = new ArrayList<>();



    public FilterObject() {
    }

    /**
     * Reads in the exact order writeToParcel writes: first a marker byte, then a float only if
     * that byte is not 0, once for leftPrice and then once for rightPrice. Changing the order on
     * one side without the other misreads the data.
     */
    protected FilterObject(Parcel in) {
        if (in.readByte() == 0) {
            leftPrice = null;
        } else {
            leftPrice = in.readFloat();
        }
        if (in.readByte() == 0) {
            rightPrice = null;
        } else {
            rightPrice = in.readFloat();
        }
    }

    public Float getLeftPrice() {
        return leftPrice;
    }

    public void setLeftPrice(Float leftPrice) {
        this.leftPrice = leftPrice;
    }

    public Float getRightPrice() {
        return rightPrice;
    }

    public void setRightPrice(Float rightPrice) {
        this.rightPrice = rightPrice;
    }

    public ArrayList<OptionItem> getCities() {
        return cities;
    }

    public void setCities(ArrayList<OptionItem> cities) {
        this.cities = cities;
    }

    public ArrayList<OptionItem> getShippingOptions() {
        return ShippingOptions;
    }

    public void setShippingOptions(ArrayList<OptionItem> shippingOptions) {
        ShippingOptions = shippingOptions;
    }

    public PriceTypes getPriceTypes() {
        return priceTypes;
    }

    public void setPriceTypes(PriceTypes priceTypes) {
        this.priceTypes = priceTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: leftPrice null and rightPrice 25 write byte 0, byte 1 and float 25, and reading
        // that back gives null and 25.
        if (leftPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(leftPrice);
        }
        if (rightPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(rightPrice);
        }
    }

}
