/*
 * One product image, mapped from JSON by Gson and passed between components as a Parcel. Seven
 * server fields are serialized, and three flags exist only on the client side. The other
 * constructors build images that never came from JSON: a placeholder entry, or a newly picked
 * local file path, optionally marked as the thumbnail.
 */
package ae.cyneNix.entities.productlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjProductImage implements Parcelable {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("ProductId")
    @Expose
    private String productId;
    @SerializedName("ImageName")
    @Expose
    private String imageName;
    @SerializedName("FilePath")
    @Expose
    private String filePath;
    @SerializedName("FileExtension")
    @Expose
    private String fileExtension;
    @SerializedName("StatusId")
    @Expose
    private String statusId;
    @SerializedName("IsThumbNail")
    @Expose
    private Boolean isThumbNail;

    private Boolean isHolder = false;
    private Boolean isNewlyAdded = false;
    private Boolean isSelected = false;

    protected ObjProductImage(Parcel in) {
        // A leading byte of 0 means id was null. Any other value means an int follows, matching
        // how writeToParcel encodes the nullable Integer.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        productId = in.readString();
        imageName = in.readString();
        filePath = in.readString();
        fileExtension = in.readString();
        statusId = in.readString();
        // The single byte encodes three states: 0 is null, 1 is true, 2 is false. For example, a
        // byte of 2 makes tmpIsThumbNail == 1 false, so the result is Boolean.FALSE.
        byte tmpIsThumbNail = in.readByte();
        isThumbNail = tmpIsThumbNail == 0 ? null : tmpIsThumbNail == 1;
    }

    /**
     * Builds an entry with only the isHolder flag set. All server fields stay null.
     */
    public ObjProductImage(Boolean isHolder) {
        this.isHolder = isHolder;
    }

    /**
     * Marks the image as newly added with only a file path set. id, productId and the other server
     * fields remain null until assigned.
     */
    public ObjProductImage(String path) {
        this.filePath = path;
        isNewlyAdded = true;
    }

    /**
     * The primitive boolean is autoboxed, so isThumbNail is never null for images built this way.
     */
    public ObjProductImage(String path, boolean isThumbnail) {
        this.filePath = path;
        isNewlyAdded = true;
        isThumbNail = isThumbnail;
    }

    public static final Creator<ObjProductImage> CREATOR = new Creator<ObjProductImage>() {
        @Override
        public ObjProductImage createFromParcel(Parcel in) {
            return new ObjProductImage(in);
        }

        @Override
        public ObjProductImage[] newArray(int size) {
            return new ObjProductImage[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public Boolean getThumbNail() {
        return isThumbNail;
    }

    public void setThumbNail(Boolean thumbNail) {
        isThumbNail = thumbNail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, starting with the null
        // marker for id.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(productId);
        dest.writeString(imageName);
        dest.writeString(filePath);
        dest.writeString(fileExtension);
        dest.writeString(statusId);
        // Uses the same three-state encoding the constructor decodes. For example, isThumbNail ==
        // true writes 1 and null writes 0.
        dest.writeByte((byte) (isThumbNail == null ? 0 : isThumbNail ? 1 : 2));
    }

    public Boolean isHolder() {
        return isHolder;
    }

    public void setHolder(Boolean holder) {
        isHolder = holder;
    }

    public Boolean getNewlyAdded() {
        return isNewlyAdded;
    }

    public void setNewlyAdded(Boolean newlyAdded) {
        isNewlyAdded = newlyAdded;
    }

    /**
     * Returns false when isSelected has been set to null, so callers can unbox the result without
     * a null check.
     */
    public Boolean isSelected() {
        if (isSelected != null)
            return isSelected;
        else return false;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

}
