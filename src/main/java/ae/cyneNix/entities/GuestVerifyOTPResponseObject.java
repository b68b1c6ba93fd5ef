/*
 * Extends the common reply envelope with a single nullable Boolean result taken from the "Data"
 * key, and parcels it as one three-state byte after the base fields.
 */
package ae.cyneNix.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestVerifyOTPResponseObject extends BaseResponseObject implements Parcelable {
    @SerializedName("Data")
    @Expose
    private Boolean data;


    /**
     * Reads the base fields first, then decodes the byte to match writeToParcel: 0 gives null, 1
     * gives true and 2 gives false.
     */
    protected GuestVerifyOTPResponseObject(Parcel in) {
        super(in);
        byte tmpData = in.readByte();
        data = tmpData == 0 ? null : tmpData == 1;
    }

    public static final Creator<GuestVerifyOTPResponseObject> CREATOR = new Creator<GuestVerifyOTPResponseObject>() {
        @Override
        public GuestVerifyOTPResponseObject createFromParcel(Parcel in) {
            return new GuestVerifyOTPResponseObject(in);
        }

        @Override
        public GuestVerifyOTPResponseObject[] newArray(int size) {
            return new GuestVerifyOTPResponseObject[size];
        }
    };

    /**
     * Returns null when the key was absent or null in the JSON, so callers need a check before
     * unboxing.
     */
    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (data == null ? 0 : data ? 1 : 2));
    }
}
