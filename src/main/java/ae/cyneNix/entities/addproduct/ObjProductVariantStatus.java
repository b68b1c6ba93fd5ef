/*
 * Holds a variant status record with an all-variants value, an Id, a Status and a ProductId,
 * mapped from JSON keys through @SerializedName and carried between components as a Parcelable.
 * writeToParcel writes the three ints and then the product ID, and the Parcel constructor reads
 * them back in the same order.
 */
package ae.cyneNix.entities.addproduct;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjProductVariantStatus implements Parcelable {

    @Expose
    @SerializedName("AllVariant")
    private int allVariant;

    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("Status")
    private int status;

    /**
     * The field is spelled producId while the JSON key is "ProductId"; the annotation, not the
     * field name, decides the key.
     */
    @Expose
    @SerializedName("ProductId")
    private String producId;

    public ObjProductVariantStatus() {
    }

    /**
     * The read order must match writeToParcel, or values would land in the wrong fields without
     * error; reordering would, for example, hand the Id value to allVariant.
     */
    protected ObjProductVariantStatus(Parcel in) {
        allVariant = in.readInt();
        id = in.readInt();
        status = in.readInt();
        producId = in.readString();
    }

    public static final Creator<ObjProductVariantStatus> CREATOR = new Creator<ObjProductVariantStatus>() {
        @Override
        public ObjProductVariantStatus createFromParcel(Parcel in) {
            return new ObjProductVariantStatus(in);
        }

        @Override
        public ObjProductVariantStatus[] newArray(int size) {
            return new ObjProductVariantStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(allVariant);
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeString(producId);
    }

    public int getAllVariant() {
        return allVariant;
    }

    public void setAllVariant(int allVariant) {
        this.allVariant = allVariant;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProducId() {
        return producId;
    }

    public void setProducId(String producId) {
        this.producId = producId;
    }
}
