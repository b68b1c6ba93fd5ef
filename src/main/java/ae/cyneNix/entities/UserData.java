/*
 * Holds a user's account profile and store details, filled by Gson from JSON and able to be
 * written to and restored from an Android Parcel. writeToParcel and the Parcel constructor form
 * one wire format. They must handle the same fields in the same order with the same encodings, or
 * every later field is read shifted. Nullable Booleans travel as one byte, and the nullable
 * UserType as a presence byte plus an int. Some getters return raw nullable values while others
 * turn null into false or an empty string, so callers should pick the one that fits their null
 * handling.
 */
package ae.cyneNix.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserData implements Parcelable {
    @Expose
    @SerializedName("ProfileImage")
    private String profileImage;
    @Expose
    @SerializedName("Token")
    private String token;
    @Expose
    @SerializedName("NationalityId")
    private String nationalityId;
    @Expose
    @SerializedName("IsVerifiedOTP")
    private Boolean isVerifiedOTP;
    @Expose
    @SerializedName("UserID")
    private String userID;
    @Expose
    @SerializedName("MerchantID")
    private String merchantID;
    @Expose
    @SerializedName("StoreID")
    private String storeID;
    @Expose
    @SerializedName("CatID")
    private String catID;
    @Expose
    @SerializedName("IsStoreExist")
    private Boolean isStoreExist;
    @Expose
    @SerializedName("shoCatName")
    private String shoCatName;
    @Expose
    @SerializedName("shoCatNameAr")
    private String shoCatNameAr;
    @Expose
    @SerializedName("FirstName")
    private String firstName;
    @Expose
    @SerializedName("LastName")
    private String lastName;
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("PhoneNo")
    private String phoneNo;
    @Expose
    @SerializedName("Gender")
    private String gender;
    @Expose
    @SerializedName("DOB")
    private String dOB;

    @Expose
    @SerializedName("NationalityEn")
    private String NationalityEn;

    @Expose
    @SerializedName("NationalityAr")
    private String NationalityAr;

    @Expose
    @SerializedName("StoreNameEn")
    private String storeNameEn;

    @Expose
    @SerializedName("StoreNameAr")
    private String storeNameAr;


    @Expose
    @SerializedName("StoreProfileImageName")
    private String storeProfileImageName;

    @Expose
    @SerializedName("UserType")
    private Integer UserType;

    @Expose
    @SerializedName("PreferedLanguage")
    private String preferredLanguage;

    @Expose
    @SerializedName("CreateDate")
    private String createdDate;

    /**
     * Starts true, so a no-arg instance keeps true, and so does a Gson parse without the
     * hidemylocation key. A parcel round trip preserves true, false or null.
     */
    @Expose
    @SerializedName("hidemylocation")
    private Boolean isHideStoreLocation = true;


    /**
     * Gson and hand-built instances go through here. It leaves every field null except
     * isHideStoreLocation.
     */
    public UserData() {

    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them, which differs from
     * declaration order: token comes first, then the two nationality names.
     */
    protected UserData(Parcel in) {
        token = in.readString();
        NationalityEn = in.readString();
        NationalityAr = in.readString();
        profileImage = in.readString();
        nationalityId = in.readString();
        // Decodes the tri-state byte: 0 becomes null, 1 becomes true, and 2 (or any other non-zero
        // value) becomes false. For example, a written false is byte 2, which is neither 0 nor 1,
        // so it reads back as false.
        byte tmpIsVerifiedOTP = in.readByte();
        isVerifiedOTP = tmpIsVerifiedOTP == 0 ? null : tmpIsVerifiedOTP == 1;
        userID = in.readString();
        merchantID = in.readString();
        storeID = in.readString();
        catID = in.readString();
        byte tmpIsStoreExist = in.readByte();
        isStoreExist = tmpIsStoreExist == 0 ? null : tmpIsStoreExist == 1;
        shoCatName = in.readString();
        shoCatNameAr = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        phoneNo = in.readString();
        gender = in.readString();
        dOB = in.readString();
        storeNameEn = in.readString();
        storeNameAr = in.readString();
        storeProfileImageName = in.readString();
        // A 0 byte means null with no int following. Any other byte means an int comes next,
        // matching the byte 1 plus writeInt pair on the write side.
        if (in.readByte() == 0) {
            UserType = null;
        } else {
            UserType = in.readInt();
        }
        preferredLanguage = in.readString();
        createdDate = in.readString();
        byte tmpIsHideStoreLocation = in.readByte();
        // Unlike the field default, a 0 byte here sets null rather than true.
        isHideStoreLocation = tmpIsHideStoreLocation == 0 ? null : tmpIsHideStoreLocation == 1;

    }

    /**
     * Android's Parcelable machinery looks up this static field by the name CREATOR. It rebuilds
     * instances through the Parcel constructor.
     */
    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel in) {
            return new UserData(in);
        }

        // Returns an array of nulls of the requested length.
        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getNationalityId() {
        return nationalityId;
    }

    public void setNationalityId(String nationalityId) {
        this.nationalityId = nationalityId;
    }

    /**
     * Returns the raw value, which is null when IsVerifiedOTP was absent.
     */
    public Boolean getIsVerifiedOTP() {
        return isVerifiedOTP;
    }

    public void setIsVerifiedOTP(Boolean isVerifiedOTP) {
        this.isVerifiedOTP = isVerifiedOTP;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getCatID() {
        return catID;
    }

    public void setCatID(String catID) {
        this.catID = catID;
    }

    public Boolean getIsStoreExist() {
        return isStoreExist;
    }

    public void setIsStoreExist(Boolean isStoreExist) {
        this.isStoreExist = isStoreExist;
    }

    public String getShoCatName() {
        return shoCatName;
    }

    public void setShoCatName(String shoCatName) {
        this.shoCatName = shoCatName;
    }

    public String getShoCatNameAr() {
        return shoCatNameAr;
    }

    public void setShoCatNameAr(String shoCatNameAr) {
        this.shoCatNameAr = shoCatNameAr;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Never returns null: a missing last name becomes an empty string, so it can be concatenated
     * without a null check.
     */
    public String getLastName() {
        return lastName == null ? "" : lastName;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDOB() {
        return dOB;
    }

    public void setDOB(String dOB) {
        this.dOB = dOB;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order and encodings here must mirror the Parcel constructor field for field. A new
     * field must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(NationalityEn);
        dest.writeString(NationalityAr);
        dest.writeString(profileImage);
        dest.writeString(nationalityId);
        // Tri-state Boolean encoding: null is 0, true is 1 and false is 2, so null survives the
        // round trip instead of collapsing to false.
        dest.writeByte((byte) (isVerifiedOTP == null ? 0 : isVerifiedOTP ? 1 : 2));
        dest.writeString(userID);
        dest.writeString(merchantID);
        dest.writeString(storeID);
        dest.writeString(catID);
        dest.writeByte((byte) (isStoreExist == null ? 0 : isStoreExist ? 1 : 2));
        dest.writeString(shoCatName);
        dest.writeString(shoCatNameAr);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(phoneNo);
        dest.writeString(gender);
        dest.writeString(dOB);
        dest.writeString(storeNameEn);
        dest.writeString(storeNameAr);
        dest.writeString(storeProfileImageName);
        // Parcel has no nullable int, so UserType is written as a 0 byte when null, or as a 1 byte
        // followed by the int.
        if (UserType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(UserType);
        }
        dest.writeString(preferredLanguage);
        dest.writeString(createdDate);
        dest.writeByte((byte) (isHideStoreLocation == null ? 0 : isHideStoreLocation ? 1 : 2));
    }


    /**
     * A view of isStoreExist that reports false when the field is unset, unlike getIsStoreExist,
     * which returns the raw value.
     */
    public Boolean getStoreExist() {
        return isStoreExist != null ? isStoreExist : false;
    }

    public void setStoreExist(Boolean storeExist) {
        isStoreExist = storeExist;
    }

    /**
     * Applies the same null-to-false rule to isVerifiedOTP. getVerifiedOTP and getIsVerifiedOTP
     * return the raw, possibly null, value.
     */
    public Boolean isVerifiedOTP() {
        return isVerifiedOTP != null ? isVerifiedOTP : false;
    }

    public Boolean getVerifiedOTP() {
        return isVerifiedOTP;
    }

    public void setVerifiedOTP(Boolean verifiedOTP) {
        isVerifiedOTP = verifiedOTP;
    }

    /**
     * Duplicate of getDOB, reading the same dOB field.
     */
    public String getdOB() {
        return dOB;
    }

    public void setdOB(String dOB) {
        this.dOB = dOB;
    }

    public String getNationalityEn() {
        return NationalityEn;
    }

    public void setNationalityEn(String nationalityEn) {
        NationalityEn = nationalityEn;
    }

    public String getNationalityAr() {
        return NationalityAr;
    }

    public void setNationalityAr(String nationalityAr) {
        NationalityAr = nationalityAr;
    }

    public String getStoreNameEn() {
        return storeNameEn;
    }

    public void setStoreNameEn(String storeNameEn) {
        this.storeNameEn = storeNameEn;
    }

    public String getStoreNameAr() {
        return storeNameAr;
    }

    public void setStoreNameAr(String storeNameAr) {
        this.storeNameAr = storeNameAr;
    }

    public String getStoreProfileImageName() {
        return storeProfileImageName;
    }

    public void setStoreProfileImageName(String storeProfileImageName) {
        this.storeProfileImageName = storeProfileImageName;
    }

    /**
     * May be null, and the Parcel format keeps that distinction through its presence byte.
     */
    public Integer getUserType() {
        return UserType;
    }

    public void setUserType(Integer userType) {
        UserType = userType;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Returns the raw value: true by default, but null if set that way or restored from a parcel
     * byte of 0.
     */
    public Boolean getHideStoreLocation() {
        return isHideStoreLocation;
    }

    public void setHideStoreLocation(Boolean hideStoreLocation) {
        isHideStoreLocation = hideStoreLocation;
    }
}
