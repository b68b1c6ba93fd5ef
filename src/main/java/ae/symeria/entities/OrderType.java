/*
 * A list item that can carry a title, a URI, a File, an int key, a size string and a drawable id,
 * with selected and document flags. Constructors fill different subsets and all leave isSelected
 * false. The type is Parcelable: writeToParcel writes seven fields in a fixed order and the Parcel
 * constructor reads them back in that same order. The file field is not among them.
 */
package ae.symeria.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class OrderType implements Parcelable {
    private String title;
    /**
     * Both flags are boxed Booleans starting false, but they can come back null from a parcel if
     * they were written as null.
     */
    private Boolean isSelected=false;
    private Boolean isDocument=false;
    private Uri uri;
    private int key;
    private String size;
    private File file;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    private int idDrawable;

    public int getIdDrawable() {
        return idDrawable;
    }

    public void setIdDrawable(int idDrawable) {
        this.idDrawable = idDrawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public OrderType(String title) {
        this.title = title;
        isSelected=false;
    }
    public OrderType(File file) {
        this.file = file;
        isSelected=false;
    }
    public OrderType() {
        this.title = "Testing";
        isSelected=false;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public OrderType(String title, int key) {
        this.title = title;
        this.key = key;
        isSelected=false;

    }

    public OrderType(Uri uri, int key) {
        this.uri = uri;
        this.key = key;
        isSelected=false;

    }

    public OrderType(Uri uri) {
        this.uri = uri;
        isSelected=false;

    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public Boolean getIsDocument() {
        return isDocument;
    }

    public void setIsDocument(Boolean isDocument) {
        this.isDocument = isDocument;
    }

    /**
     * Reads must match writeToParcel field for field; reordering or adding a field on one side
     * only shifts every later read.
     */
    protected OrderType(Parcel in) {
        title = in.readString();
        size = in.readString();
        byte tmpIsSelected = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value gives
        // false. For example, a written false arrives as 2, and 2 == 1 yields false.
        isSelected = tmpIsSelected == 0 ? null : tmpIsSelected == 1;
        uri = in.readParcelable(Uri.class.getClassLoader());
        key = in.readInt();
        idDrawable = in.readInt();
        byte tmpIsDocument = in.readByte();
        // Same three-state decoding as isSelected.
        isDocument = tmpIsDocument == 0 ? null : tmpIsDocument == 1;
    }

    /**
     * Parcelable types need this static CREATOR so the platform can rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<OrderType> CREATOR = new Creator<OrderType>() {
        @Override
        public OrderType createFromParcel(Parcel in) {
            return new OrderType(in);
        }

        @Override
        public OrderType[] newArray(int size) {
            return new OrderType[size];
        }
    };

    public static Creator<OrderType> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these seven fields are written, in the order the Parcel constructor reads them.
        dest.writeString(title);
        dest.writeString(size);
        // Encodes null as 0, true as 1 and false as 2, so null survives the round trip distinctly
        // from false.
        dest.writeByte((byte) (isSelected == null ? 0 : isSelected ? 1 : 2));
        dest.writeParcelable(uri, flags);
        dest.writeInt(key);
        dest.writeInt(idDrawable);
        dest.writeByte((byte) (isDocument == null ? 0 : isDocument ? 1 : 2));
    }
}
