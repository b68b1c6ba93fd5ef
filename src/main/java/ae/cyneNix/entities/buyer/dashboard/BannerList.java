/*
 * Models one dashboard banner as Gson fills it from JSON: English and Arabic variants of its name,
 * image and button text, an optional button, a link, and type codes. It is also Parcelable, and
 * the parcel constructor reads fields in exactly the order writeToParcel writes them. Each
 * nullable Integer is preceded by a presence byte, and the Boolean is packed into one tri-state
 * byte. createdBy and createddate are not parcelled, so they come back null after a parcel round
 * trip.
 */
package ae.cyneNix.entities.buyer.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerList implements Parcelable {

    /**
     * Android uses this to rebuild banners from a parcel, including when DashBoardData reads its
     * typed banner list.
     */
    public static final Creator<BannerList> CREATOR = new Creator<BannerList>() {
        @Override
        public BannerList createFromParcel(Parcel in) {
            return new BannerList(in);
        }

        @Override
        public BannerList[] newArray(int size) {
            return new BannerList[size];
        }
    };
    @SerializedName("FileType")
    @Expose
    private Integer fileType;
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("NameEn")
    @Expose
    private String nameEn;
    @SerializedName("NameAr")
    @Expose
    private String nameAr;
    @SerializedName("ImageSrc")
    @Expose
    private String imageSrc;
    /**
     * Typed as Object, so Gson maps whatever value it finds to its own generic types, such as
     * strings, numbers, maps or lists.
     */
    @SerializedName("CreatedBy")
    @Expose
    private Object createdBy;
    @SerializedName("Createddate")
    @Expose
    private Object createddate;@SerializedName("ImageSrcAr")
    @Expose
    private String imageSrcAr;

    @SerializedName("IsButton")
    @Expose
    private Boolean isButton;

    @SerializedName("ButtonTextEn")
    @Expose
    private String buttonTextEn;

    @SerializedName("ButtonTextAr")
    @Expose
    private String buttonTextAr;

    @SerializedName("BannerURL")
    @Expose
    private String bannerURL;
    @SerializedName("BannerType")
    @Expose
    private Integer BannerType;


    /**
     * No-argument constructor for building a banner by hand, which Gson can also use when creating
     * instances.
     */
    public BannerList() {
    }

    protected BannerList(Parcel in) {
        // Presence byte: 0 means writeToParcel saw null and wrote no int. Reading an int anyway
        // would misalign every later field.
        if (in.readByte() == 0) {
            fileType = null;
        } else {
            fileType = in.readInt();
        }
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        nameEn = in.readString();
        nameAr = in.readString();
        imageSrc = in.readString();
        // imageSrcAr is read straight after imageSrc even though its field is declared later. This
        // follows the write order, not the declaration order.
        imageSrcAr = in.readString();
        byte tmpIsButton = in.readByte();
        // A 0 byte restores null, 1 restores true, and any other byte (2 from writeToParcel)
        // restores false.
        isButton = tmpIsButton == 0 ? null : tmpIsButton == 1;
        buttonTextEn = in.readString();
        buttonTextAr = in.readString();
        bannerURL = in.readString();
        if (in.readByte() == 0) {
            BannerType = null;
        } else {
            BannerType = in.readInt();
        }
    }

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public Object getCreateddate() {
        return createddate;
    }

    public void setCreateddate(Object createddate) {
        this.createddate = createddate;
    }

    public String getImageSrcAr() {
        return imageSrcAr;
    }

    public void setImageSrcAr(String imageSrcAr) {
        this.imageSrcAr = imageSrcAr;
    }

    public Boolean getIsButton() {
        return isButton;
    }

    public void setIsButton(Boolean isButton) {
        this.isButton = isButton;
    }

    public String getButtonTextEn() {
        return buttonTextEn;
    }

    public void setButtonTextEn(String buttonTextEn) {
        this.buttonTextEn = buttonTextEn;
    }

    public String getButtonTextAr() {
        return buttonTextAr;
    }

    public void setButtonTextAr(String buttonTextAr) {
        this.buttonTextAr = buttonTextAr;
    }

    public String getBannerURL() {
        return bannerURL;
    }

    public void setBannerURL(String bannerURL) {
        this.bannerURL = bannerURL;
    }

    public Integer getBannerType() {
        return BannerType;
    }

    public void setBannerType(Integer bannerType) {
        BannerType = bannerType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (fileType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(fileType);
        }
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(id);
        }
        parcel.writeString(nameEn);
        parcel.writeString(nameAr);
        parcel.writeString(imageSrc);
        parcel.writeString(imageSrcAr);
        // Packs null, true and false into one byte as 0, 1 and 2, matching the decoding in the
        // parcel constructor.
        parcel.writeByte((byte) (isButton == null ? 0 : isButton ? 1 : 2));
        parcel.writeString(buttonTextEn);
        parcel.writeString(buttonTextAr);
        parcel.writeString(bannerURL);
        // BannerType comes last in both methods. A new parcelled field must go at the same
        // position in both.
        if (BannerType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(BannerType);
        }
    }
}
