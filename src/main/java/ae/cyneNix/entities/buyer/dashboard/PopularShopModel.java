/*
 * Holds one store record that Gson decodes from JSON, and lets it travel between Android
 * components as a Parcelable. Gson fills the fields by their SerializedName keys. The Parcel
 * constructor and writeToParcel then copy a subset of these fields in one fixed order, after
 * whatever BaseResponseObject writes and reads. Boxed numbers are framed with a presence byte so
 * that null survives the trip, and writeString carries null strings on its own. The Object-typed
 * fields are left out of that order, so they exist only on instances built from JSON or set
 * directly.
 */
package ae.cyneNix.entities.buyer.dashboard;

import ae.cyneNix.entities.BaseResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Declares only the Parcel constructor, so Java gives this class no no-arg constructor of its own.
 */
public class PopularShopModel extends BaseResponseObject implements Parcelable
{

    /**
     * Gson matches the exact, case-sensitive key string in each SerializedName to the field below
     * it. Renaming a field is harmless, but changing a key stops that value from being decoded,
     * and the field then stays null.
     */
    @SerializedName("UniqueNameEn")
    @Expose
    private String uniqueNameEn;
    @SerializedName("UniqueNameAr")
    @Expose
    private String uniqueNameAr;
    @SerializedName("FacebookURL")
    @Expose
    private String facebookURL;
    @SerializedName("YoutubeURL")
    @Expose
    private String youtubeURL;
    @SerializedName("TwitterURL")
    @Expose
    private String twitterURL;
    @SerializedName("InstagramURL")
    @Expose
    private String instagramURL;
    /**
     * Boxed Float, so an absent or JSON-null rating stays null instead of becoming 0; the parcel
     * code keeps this difference with a flag byte.
     */
    @SerializedName("StoreRating")
    @Expose
    private Float storeRating;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives (number, string, boolean, list
     * or map) and callers must check its runtime type. Like every Object field here, it is not
     * parcelled.
     */
    @SerializedName("TotalUserRating")
    @Expose
    private Object totalUserRating;
    @SerializedName("StoreStatusId")
    @Expose
    private Integer storeStatusId;
    @SerializedName("StoreID")
    @Expose
    private String storeID;
    @SerializedName("merID")
    @Expose
    private String merID;
    @SerializedName("CatID")
    @Expose
    private String catID;
    @SerializedName("NameEn")
    @Expose
    private String nameEn;
    @SerializedName("NameAr")
    @Expose
    private String nameAr;
    @SerializedName("DescEn")
    @Expose
    private String descEn;
    @SerializedName("DescAr")
    @Expose
    private String descAr;
    @SerializedName("DaysOfOperation")
    @Expose
    private Integer daysOfOperation;
    @SerializedName("HoursOfOperation")
    @Expose
    private Integer hoursOfOperation;
    /**
     * startTime and endTime are skipped by writeToParcel and by the Parcel constructor, so a copy
     * rebuilt from a parcel has them null.
     */
    @SerializedName("StartTime")
    @Expose
    private Object startTime;
    @SerializedName("EndTime")
    @Expose
    private Object endTime;
    @SerializedName("CategoryNameEn")
    @Expose
    private String categoryNameEn;
    @SerializedName("CategoryNameAr")
    @Expose
    private String categoryNameAr;
    @SerializedName("AreaNameEn")
    @Expose
    private String areaNameEn;
    @SerializedName("AreaNameAr")
    @Expose
    private String areaNameAr;
    @SerializedName("WeekDaysEn")
    @Expose
    private Object weekDaysEn;
    @SerializedName("WeekDaysAr")
    @Expose
    private Object weekDaysAr;
    @SerializedName("ProfileImage")
    @Expose
    private String profileImage;
    @SerializedName("LicenseNumber")
    @Expose
    private String licenseNumber;
    @SerializedName("StoreStatusTextEn")
    @Expose
    private String storeStatusTextEn;
    @SerializedName("StoreStatusTextAr")
    @Expose
    private String storeStatusTextAr;

    /**
     * These three Object fields are decoded from JSON but never parcelled, so they read back as
     * null after a round trip through an Intent or Bundle.
     */
    @SerializedName("PartnerLogo")
    @Expose
    private Object partnerLogo;
    @SerializedName("StorePartnerId")
    @Expose
    private Object storePartnerId;
    @SerializedName("IsEtrader")
    @Expose
    private Object isEtrader;

    /**
     * Rebuilds an instance for CREATOR by reading values in exactly the order writeToParcel wrote
     * them. A Parcel stores no field names, so any difference in order or count moves every later
     * read onto the wrong value.
     */
    protected PopularShopModel(Parcel in)
    {
        // Must stay first, to mirror writeToParcel, which calls super before its own writes; the
        // base class's data therefore leads the parcel.
        super(in);
        uniqueNameEn = in.readString();
        uniqueNameAr = in.readString();
        facebookURL = in.readString();
        youtubeURL = in.readString();
        twitterURL = in.readString();
        instagramURL = in.readString();
        // A flag byte comes before each nullable number: 0 means null with no value after it, and
        // anything else means a float follows. For a storeRating of 4.5 the stream holds byte 1
        // then 4.5f; for null it holds only byte 0, so no float may be read.
        if(in.readByte() == 0)
        {
            storeRating = null;
        }
        else
        {
            storeRating = in.readFloat();
        }
        if(in.readByte() == 0)
        {
            storeStatusId = null;
        }
        else
        {
            storeStatusId = in.readInt();
        }
        storeID = in.readString();
        merID = in.readString();
        catID = in.readString();
        nameEn = in.readString();
        nameAr = in.readString();
        descEn = in.readString();
        descAr = in.readString();
        if(in.readByte() == 0)
        {
            daysOfOperation = null;
        }
        else
        {
            daysOfOperation = in.readInt();
        }
        if(in.readByte() == 0)
        {
            hoursOfOperation = null;
        }
        else
        {
            hoursOfOperation = in.readInt();
        }
        // String reads resume here after the two operation counters; readString returns null
        // wherever writeString wrote null.
        categoryNameEn = in.readString();
        categoryNameAr = in.readString();
        areaNameEn = in.readString();
        areaNameAr = in.readString();
        profileImage = in.readString();
        licenseNumber = in.readString();
        storeStatusTextEn = in.readString();
        storeStatusTextAr = in.readString();
    }

    /**
     * Writes the layout that the protected constructor reads back. To add a parcelled field, add
     * its write and its read at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(uniqueNameEn);
        dest.writeString(uniqueNameAr);
        dest.writeString(facebookURL);
        dest.writeString(youtubeURL);
        dest.writeString(twitterURL);
        dest.writeString(instagramURL);
        // writeFloat and writeInt cannot take null, and unboxing null would throw
        // NullPointerException, so null is written as a lone 0 byte and a value as byte 1 followed
        // by the number.
        if(storeRating == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeFloat(storeRating);
        }
        if(storeStatusId == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(storeStatusId);
        }
        dest.writeString(storeID);
        dest.writeString(merID);
        dest.writeString(catID);
        dest.writeString(nameEn);
        dest.writeString(nameAr);
        dest.writeString(descEn);
        dest.writeString(descAr);
        if(daysOfOperation == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(daysOfOperation);
        }
        if(hoursOfOperation == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(hoursOfOperation);
        }
        dest.writeString(categoryNameEn);
        dest.writeString(categoryNameAr);
        dest.writeString(areaNameEn);
        dest.writeString(areaNameAr);
        dest.writeString(profileImage);
        dest.writeString(licenseNumber);
        dest.writeString(storeStatusTextEn);
        dest.writeString(storeStatusTextAr);
    }

    /**
     * Returns 0 because no field is a file descriptor that needs special marshalling.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so the name
     * must not change; createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<PopularShopModel> CREATOR = new Creator<PopularShopModel>()
    {
        @Override
        public PopularShopModel createFromParcel(Parcel in)
        {
            return new PopularShopModel(in);
        }

        // Returns an array of the requested length filled with null, which is used when a
        // parcelled array of this type is read.
        @Override
        public PopularShopModel[] newArray(int size)
        {
            return new PopularShopModel[size];
        }
    };

    public String getStoreStatusTextEn()
    {
        return storeStatusTextEn;
    }

    public void setStoreStatusTextEn(String storeStatusTextEn)
    {
        this.storeStatusTextEn = storeStatusTextEn;
    }

    public String getStoreStatusTextAr()
    {
        return storeStatusTextAr;
    }

    public void setStoreStatusTextAr(String storeStatusTextAr)
    {
        this.storeStatusTextAr = storeStatusTextAr;
    }

    public String getUniqueNameEn()
    {
        return uniqueNameEn;
    }

    public void setUniqueNameEn(String uniqueNameEn)
    {
        this.uniqueNameEn = uniqueNameEn;
    }

    public String getUniqueNameAr()
    {
        return uniqueNameAr;
    }

    public void setUniqueNameAr(String uniqueNameAr)
    {
        this.uniqueNameAr = uniqueNameAr;
    }

    public String getFacebookURL()
    {
        return facebookURL;
    }

    public void setFacebookURL(String facebookURL)
    {
        this.facebookURL = facebookURL;
    }

    public String getYoutubeURL()
    {
        return youtubeURL;
    }

    public void setYoutubeURL(String youtubeURL)
    {
        this.youtubeURL = youtubeURL;
    }

    public String getTwitterURL()
    {
        return twitterURL;
    }

    public void setTwitterURL(String twitterURL)
    {
        this.twitterURL = twitterURL;
    }

    public String getInstagramURL()
    {
        return instagramURL;
    }

    public void setInstagramURL(String instagramURL)
    {
        this.instagramURL = instagramURL;
    }

    /**
     * Null when the JSON had no rating or the parcel flag byte was 0, so unboxing it to float
     * without a check would throw.
     */
    public Float getStoreRating()
    {
        return storeRating;
    }

    public void setStoreRating(Float storeRating)
    {
        this.storeRating = storeRating;
    }

    public Object getTotalUserRating()
    {
        return totalUserRating;
    }

    public void setTotalUserRating(Object totalUserRating)
    {
        this.totalUserRating = totalUserRating;
    }

    public Integer getStoreStatusId()
    {
        return storeStatusId;
    }

    public void setStoreStatusId(Integer storeStatusId)
    {
        this.storeStatusId = storeStatusId;
    }

    public String getStoreID()
    {
        return storeID;
    }

    public void setStoreID(String storeID)
    {
        this.storeID = storeID;
    }

    public String getMerID()
    {
        return merID;
    }

    public void setMerID(String merID)
    {
        this.merID = merID;
    }

    public String getCatID()
    {
        return catID;
    }

    public void setCatID(String catID)
    {
        this.catID = catID;
    }

    public String getNameEn()
    {
        return nameEn;
    }

    public void setNameEn(String nameEn)
    {
        this.nameEn = nameEn;
    }

    public String getNameAr()
    {
        return nameAr;
    }

    public void setNameAr(String nameAr)
    {
        this.nameAr = nameAr;
    }

    public String getDescEn()
    {
        return descEn;
    }

    public void setDescEn(String descEn)
    {
        this.descEn = descEn;
    }

    public String getDescAr()
    {
        return descAr;
    }

    public void setDescAr(String descAr)
    {
        this.descAr = descAr;
    }

    /**
     * daysOfOperation and hoursOfOperation use the same null flag byte in the parcel, so null
     * survives a round trip for them too.
     */
    public Integer getDaysOfOperation()
    {
        return daysOfOperation;
    }

    public void setDaysOfOperation(Integer daysOfOperation)
    {
        this.daysOfOperation = daysOfOperation;
    }

    public Integer getHoursOfOperation()
    {
        return hoursOfOperation;
    }

    public void setHoursOfOperation(Integer hoursOfOperation)
    {
        this.hoursOfOperation = hoursOfOperation;
    }

    /**
     * Returns the raw Gson value, or null on a copy rebuilt from a parcel, since startTime is
     * never written there.
     */
    public Object getStartTime()
    {
        return startTime;
    }

    public void setStartTime(Object startTime)
    {
        this.startTime = startTime;
    }

    public Object getEndTime()
    {
        return endTime;
    }

    public void setEndTime(Object endTime)
    {
        this.endTime = endTime;
    }

    public String getCategoryNameEn()
    {
        return categoryNameEn;
    }

    public void setCategoryNameEn(String categoryNameEn)
    {
        this.categoryNameEn = categoryNameEn;
    }

    public String getCategoryNameAr()
    {
        return categoryNameAr;
    }

    public void setCategoryNameAr(String categoryNameAr)
    {
        this.categoryNameAr = categoryNameAr;
    }

    public String getAreaNameEn()
    {
        return areaNameEn;
    }

    public void setAreaNameEn(String areaNameEn)
    {
        this.areaNameEn = areaNameEn;
    }

    public String getAreaNameAr()
    {
        return areaNameAr;
    }

    public void setAreaNameAr(String areaNameAr)
    {
        this.areaNameAr = areaNameAr;
    }

    public Object getWeekDaysEn()
    {
        return weekDaysEn;
    }

    public void setWeekDaysEn(Object weekDaysEn)
    {
        this.weekDaysEn = weekDaysEn;
    }

    public Object getWeekDaysAr()
    {
        return weekDaysAr;
    }

    public void setWeekDaysAr(Object weekDaysAr)
    {
        this.weekDaysAr = weekDaysAr;
    }

    public String getProfileImage()
    {
        return profileImage;
    }

    public void setProfileImage(String profileImage)
    {
        this.profileImage = profileImage;
    }

    public String getLicenseNumber()
    {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber)
    {
        this.licenseNumber = licenseNumber;
    }


    public Object getPartnerLogo()
    {
        return partnerLogo;
    }

    public void setPartnerLogo(Object partnerLogo)
    {
        this.partnerLogo = partnerLogo;
    }

    public Object getStorePartnerId()
    {
        return storePartnerId;
    }

    public void setStorePartnerId(Object storePartnerId)
    {
        this.storePartnerId = storePartnerId;
    }

    /**
     * Because isEtrader is an Object and not a Boolean, a JSON true arrives as a Boolean but other
     * JSON forms arrive as other types. It is also null after unparcelling.
     */
    public Object getIsEtrader()
    {
        return isEtrader;
    }

    public void setIsEtrader(Object isEtrader)
    {
        this.isEtrader = isEtrader;
    }
}
