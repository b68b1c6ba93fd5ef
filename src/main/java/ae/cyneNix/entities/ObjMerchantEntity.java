/*
 * Holds a merchant's sign-up details (name, email, password and phone number), mapped by Gson to
 * the "mer"-prefixed keys in the annotations, and passes them between Android components as a
 * Parcel. The Parcel constructor reads the five strings in the order writeToParcel writes them, so
 * changing one side without the other shifts every later field.
 */
package ae.cyneNix.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjMerchantEntity implements Parcelable {
    @SerializedName("merFirstName")
    @Expose
    private String FirstName;
    @SerializedName("merLastName")
    @Expose
    private String LastName;
    /**
     * This key is spelled "meremail" all in lowercase, and Gson matches it exactly as written.
     */
    @SerializedName("meremail")
    @Expose
    private String email;
    @SerializedName("merPassword")
    @Expose
    private String Password;
    @SerializedName("merPhoneNo")
    @Expose
    private String PhoneNo;

    /**
     * A string written as null comes back as null, because writeString and readString carry null
     * through.
     */
    protected ObjMerchantEntity(Parcel in) {
        FirstName = in.readString();
        LastName = in.readString();
        email = in.readString();
        Password = in.readString();
        PhoneNo = in.readString();
    }

    /**
     * Gson and callers start here with all five strings null.
     */
    public ObjMerchantEntity() {
    }

    public static final Creator<ObjMerchantEntity> CREATOR = new Creator<ObjMerchantEntity>() {
        @Override
        public ObjMerchantEntity createFromParcel(Parcel in) {
            return new ObjMerchantEntity(in);
        }

        @Override
        public ObjMerchantEntity[] newArray(int size) {
            return new ObjMerchantEntity[size];
        }
    };

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(email);
        dest.writeString(Password);
        dest.writeString(PhoneNo);
    }
}
