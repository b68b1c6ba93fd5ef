/*
 * Extends the common reply envelope with a UserData payload and an IsUserExist flag from the JSON.
 * After the base fields it parcels the flag as a three-state byte and then the payload. That order
 * differs from the field declarations, and writeToParcel and the private Parcel constructor must
 * both keep it.
 */
package ae.cyneNix.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpResponseObject extends BaseResponseObject implements Parcelable {
    @SerializedName("Data")
    @Expose
    private UserData data;

    @SerializedName("IsUserExist")
    @Expose
    private Boolean isUserExist;

    /**
     * Private, so unparcelling goes through CREATOR. The flag byte decodes 0 to null, 1 to true
     * and 2 to false, matching writeToParcel.
     */
    private SignUpResponseObject(Parcel in) {
        super(in);
        byte tmpIsUserExist = in.readByte();
        isUserExist = tmpIsUserExist == 0 ? null : tmpIsUserExist == 1;
        data = in.readParcelable(UserData.class.getClassLoader());
    }

    public static final Creator<SignUpResponseObject> CREATOR = new Creator<SignUpResponseObject>() {
        @Override
        public SignUpResponseObject createFromParcel(Parcel in) {
            return new SignUpResponseObject(in);
        }

        @Override
        public SignUpResponseObject[] newArray(int size) {
            return new SignUpResponseObject[size];
        }
    };

    /**
     * Null means the flag was absent or null in the reply.
     */
    public Boolean getUserExist() {
        return isUserExist;
    }

    public void setUserExist(Boolean userExist) {
        isUserExist = userExist;
    }

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isUserExist == null ? 0 : isUserExist ? 1 : 2));
        dest.writeParcelable(data, flags);
    }
}
