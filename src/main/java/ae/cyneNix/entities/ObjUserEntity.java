/*
 * Carries thirteen string fields of a user, filled through setters and written by Gson under the
 * SerializedName keys. To pass between screens it is flattened to a Parcel by writeToParcel and
 * rebuilt by CREATOR through the Parcel constructor, which must read the strings back in the same
 * sequence. Some fields, such as the user id, nationality, language and image, have setters but no
 * getters, so they are only ever written out.
 */
package ae.cyneNix.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * User part of the sign-up and edit-profile requests. The keys are those UserData reads back. It
 * travels inside SignUpCallObject as a Parcelable, so every field is parcelled.
 */
public class ObjUserEntity implements Parcelable {
    @SerializedName("UserID")
    @Expose
    private String userId;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("PhoneNo")
    @Expose
    private String phoneNo;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("GoogleUserId")
    @Expose
    private String googleUserId;
    @SerializedName("FacebookUserId")
    @Expose
    private String facebookUserId;
    @SerializedName("DOB")
    @Expose
    private String dob;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("NationalityId")
    @Expose
    private String nationalityId;
    @SerializedName("PreferedLanguage")
    @Expose
    private String preferredLanguage;
    @SerializedName("ProfileImage")
    @Expose
    private String profileImage;

    /**
     * Used by callers that fill the object through setters; every field starts null.
     */
    public ObjUserEntity() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them.
     */
    protected ObjUserEntity(Parcel in) {
        // Parcel.readString gives back null for a string that was written as null, so unset fields
        // stay null after the round trip.
        userId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        phoneNo = in.readString();
        password = in.readString();
        googleUserId = in.readString();
        facebookUserId = in.readString();
        dob = in.readString();
        gender = in.readString();
        nationalityId = in.readString();
        preferredLanguage = in.readString();
        profileImage = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<ObjUserEntity> CREATOR = new Creator<ObjUserEntity>() {
        @Override
        public ObjUserEntity createFromParcel(Parcel in) {
            return new ObjUserEntity(in);
        }

        @Override
        public ObjUserEntity[] newArray(int size) {
            return new ObjUserEntity[size];
        }
    };

    /**
     * No getter exists for the id: it is only set here and then read by Gson and the parcel code.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGoogleUserId() {
        return googleUserId;
    }

    public void setGoogleUserId(String googleUserId) {
        this.googleUserId = googleUserId;
    }

    public String getFacebookUserId() {
        return facebookUserId;
    }

    public void setFacebookUserId(String facebookUserId) {
        this.facebookUserId = facebookUserId;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNationalityId(String nationalityId) {
        this.nationalityId = nationalityId;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with the Parcel constructor. Inserting a field here but not at
        // the same place there shifts every later string into the wrong field, for example putting
        // the password value into googleUserId.
        dest.writeString(userId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(phoneNo);
        dest.writeString(password);
        dest.writeString(googleUserId);
        dest.writeString(facebookUserId);
        dest.writeString(dob);
        dest.writeString(gender);
        dest.writeString(nationalityId);
        dest.writeString(preferredLanguage);
        dest.writeString(profileImage);
    }
}
