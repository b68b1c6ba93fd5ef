/*
 * Wraps one product keyword string, stored in the JSON key "value" for Gson. The same string can
 * also be written to and read from an Android Parcel. Code builds an instance through the public
 * constructor, while CREATOR uses the protected Parcel constructor.
 */
package ae.cyneNix.entities.addproduct;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductKeyWord implements Parcelable {

    @SerializedName("value")
    @Expose
    private String value;

    /**
     * Only CREATOR calls this, and it reads the single string that writeToParcel wrote.
     */
    protected ProductKeyWord(Parcel in) {
        value = in.readString();
    }

    public static final Creator<ProductKeyWord> CREATOR = new Creator<ProductKeyWord>() {
        @Override
        public ProductKeyWord createFromParcel(Parcel in) {
            return new ProductKeyWord(in);
        }

        @Override
        public ProductKeyWord[] newArray(int size) {
            return new ProductKeyWord[size];
        }
    };

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ProductKeyWord(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only field written, so it must stay in step with the single read in the Parcel
        // constructor.
        dest.writeString(value);
    }
}
