/*
 * Holds one store's delivery mapping record as Gson reads it from the listed JSON keys, and passes
 * it between Android components as a Parcelable. The parcel constructor and writeToParcel must
 * handle the same fields in the same order. That order is three strings, then a presence byte
 * followed by an optional double for the amount, then one tri-state byte for the status flag.
 */
package ae.cyneNix.entities.buyer.cartsummary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreDeliveryPersonalEntity implements Parcelable {

    @SerializedName("DeliveryMapID")
    @Expose
    private String deliveryMapID;
    @SerializedName("stoID")
    @Expose
    private String stoID;
    @SerializedName("citID")
    @Expose
    private String citID;
    /**
     * Kept as a boxed Double so that a missing JSON value stays null. The parcel code records this
     * with a leading flag byte.
     */
    @SerializedName("stoDelMapAmt")
    @Expose
    private Double stoDelMapAmt;
    @SerializedName("StatusId")
    @Expose
    private Boolean statusId;

    protected StoreDeliveryPersonalEntity(Parcel in) {
        deliveryMapID = in.readString();
        stoID = in.readString();
        citID = in.readString();
        // A 0 marker means writeToParcel saw null and wrote no double. Reading a double here
        // anyway would shift every field read after it.
        if (in.readByte() == 0) {
            stoDelMapAmt = null;
        } else {
            stoDelMapAmt = in.readDouble();
        }
        byte tmpStatusId = in.readByte();
        // Decodes the tri-state byte: 0 restores null, 1 restores true, and any other value
        // (writeToParcel uses 2) restores false.
        statusId = tmpStatusId == 0 ? null : tmpStatusId == 1;
    }

    public static final Creator<StoreDeliveryPersonalEntity> CREATOR = new Creator<StoreDeliveryPersonalEntity>() {
        @Override
        public StoreDeliveryPersonalEntity createFromParcel(Parcel in) {
            return new StoreDeliveryPersonalEntity(in);
        }

        @Override
        public StoreDeliveryPersonalEntity[] newArray(int size) {
            return new StoreDeliveryPersonalEntity[size];
        }
    };

    public String getDeliveryMapID() {
        return deliveryMapID;
    }

    public void setDeliveryMapID(String deliveryMapID) {
        this.deliveryMapID = deliveryMapID;
    }

    public String getStoID() {
        return stoID;
    }

    public void setStoID(String stoID) {
        this.stoID = stoID;
    }

    public String getCitID() {
        return citID;
    }

    public void setCitID(String citID) {
        this.citID = citID;
    }

    public Double getStoDelMapAmt() {
        return stoDelMapAmt;
    }

    public void setStoDelMapAmt(Double stoDelMapAmt) {
        this.stoDelMapAmt = stoDelMapAmt;
    }

    public Boolean getStatusId() {
        return statusId;
    }

    public void setStatusId(Boolean statusId) {
        this.statusId = statusId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(deliveryMapID);
        parcel.writeString(stoID);
        parcel.writeString(citID);
        if (stoDelMapAmt == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(stoDelMapAmt);
        }
        // Encodes null as 0, true as 1 and false as 2, so the constructor can restore all three
        // states from a single byte.
        parcel.writeByte((byte) (statusId == null ? 0 : statusId ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
