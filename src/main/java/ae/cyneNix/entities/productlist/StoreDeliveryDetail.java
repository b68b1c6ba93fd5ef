/*
 * Delivery charge and status for one store and city pairing, mapped from JSON by Gson and carried
 * through a Parcel. Every field starts with a non-null default. The Parcel constructor reads
 * strings, a flagged Double and a three-state Boolean in the same order writeToParcel writes them.
 */
package ae.cyneNix.entities.productlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreDeliveryDetail implements Parcelable {

    /**
     * The initializers run when the public no-arg constructor is used. Gson uses that constructor,
     * so a key absent from the JSON keeps its empty-string, 0.0 or false default.
     */
    @SerializedName("citName")
    @Expose
    private String citName = "";
    @SerializedName("citNameAr")
    @Expose
    private String citNameAr = "";
    @SerializedName("DeliveryMapID")
    @Expose
    private String deliveryMapID = "";
    @SerializedName("stoID")
    @Expose
    private String stoID = "";
    @SerializedName("citID")
    @Expose
    private String citID = "";
    @SerializedName("stoDelMapAmt")
    @Expose
    private Double stoDelMapAmt = 0.0;
    /**
     * Although the name ends in Id, this value is a Boolean, and it is parceled with the
     * three-state byte scheme.
     */
    @SerializedName("StatusId")
    @Expose
    private Boolean statusId = false;

    public StoreDeliveryDetail() {
    }

    /**
     * The field initializers run first and are then overwritten by the reads. A string written as
     * null is read back as null, not as the empty default.
     */
    protected StoreDeliveryDetail(Parcel in) {
        citName = in.readString();
        citNameAr = in.readString();
        deliveryMapID = in.readString();
        stoID = in.readString();
        citID = in.readString();
        // A flag byte of 0 restores a null amount. Otherwise a double follows, for example flag 1
        // then 15.0.
        if (in.readByte() == 0) {
            stoDelMapAmt = null;
        } else {
            stoDelMapAmt = in.readDouble();
        }
        // 0 decodes to null, 1 to true, and any other byte (writeToParcel uses 2) to false.
        byte tmpStatusId = in.readByte();
        statusId = tmpStatusId == 0 ? null : tmpStatusId == 1;
    }

    public static final Creator<StoreDeliveryDetail> CREATOR = new Creator<StoreDeliveryDetail>() {
        @Override
        public StoreDeliveryDetail createFromParcel(Parcel in) {
            return new StoreDeliveryDetail(in);
        }

        @Override
        public StoreDeliveryDetail[] newArray(int size) {
            return new StoreDeliveryDetail[size];
        }
    };

    public String getCitName() {
        return citName;
    }

    public void setCitName(String citName) {
        this.citName = citName;
    }

    public String getCitNameAr() {
        return citNameAr;
    }

    public void setCitNameAr(String citNameAr) {
        this.citNameAr = citNameAr;
    }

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(citName);
        dest.writeString(citNameAr);
        dest.writeString(deliveryMapID);
        dest.writeString(stoID);
        dest.writeString(citID);
        // Writes the presence flag before the double so the reader can tell null apart from 0.0.
        if (stoDelMapAmt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(stoDelMapAmt);
        }
        // Encodes null as 0, true as 1 and false as 2, matching the decoding in the Parcel
        // constructor.
        dest.writeByte((byte) (statusId == null ? 0 : statusId ? 1 : 2));
    }
}
