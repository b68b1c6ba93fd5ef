/*
 * Holds one address parsed from JSON by Gson and passes it between Android components as a
 * Parcelable. Gson fills the private fields by their serialized keys, and the getters expose them
 * read-only. The Parcel constructor and writeToParcel copy all thirteen fields in one fixed order:
 * the twelve strings first, then the boxed flag as a single byte. Adding, removing or reordering a
 * field means changing both methods together, or every later field reads the wrong value.
 */
package ae.cyneNix.entities.buyer.cartsummary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Address shown on the cart summary and orders: the buyer's delivery address, or for pick-up the
 * store's, with its name and phone. Keys as in OrderBasicDetail. Parcelled inside PaymentModel.
 */
public class CartSummaryAddress implements Parcelable {
    @SerializedName("AddressType")
    @Expose
    private String addressType;
    @SerializedName("ContactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("PhoneNo")
    @Expose
    private String phoneNo;
    @SerializedName("StoreNameEn")
    @Expose
    private String storeNameEn;
    @SerializedName("StoreNameAr")
    @Expose
    private String storeNameAr;
    /**
     * The keys "citName" and "citNameAr" start in lower case, unlike the others. Gson matches keys
     * exactly as written, so "CitName" would leave these fields null.
     */
    @SerializedName("citName")
    @Expose
    private String citName;
    @SerializedName("citNameAr")
    @Expose
    private String citNameAr;
    @SerializedName("AddrAreaNameEn")
    @Expose
    private String addrAreaNameEn;
    @SerializedName("AddrAreaNameAr")
    @Expose
    private String addrAreaNameAr;
    @SerializedName("AptNo")
    @Expose
    private String aptNo;
    @SerializedName("Building")
    @Expose
    private String building;
    @SerializedName("AddressDetail")
    @Expose
    private String addressDetail;
    /**
     * True for the buyer's default address; null when the key is missing.
     */
    @SerializedName("IsActive")
    @Expose
    private Boolean active;

    /**
     * No-argument constructor that Gson can use to create the object before filling it. Every
     * field stays null until parsing or unparcelling sets it.
     */
    public CartSummaryAddress() {
    }

    /**
     * Reads in writeToParcel's order; active uses one byte: 0 null, 1 true, 2 false.
     */
    protected CartSummaryAddress(Parcel in) {
        addressType = in.readString();
        contactNumber = in.readString();
        phoneNo = in.readString();
        storeNameEn = in.readString();
        storeNameAr = in.readString();
        citName = in.readString();
        citNameAr = in.readString();
        addrAreaNameEn = in.readString();
        addrAreaNameAr = in.readString();
        aptNo = in.readString();
        building = in.readString();
        addressDetail = in.readString();
        // Any byte other than 0 or 1 also reads as false. For example, 2 gives tmpActive == 1
        // false, so active becomes Boolean.FALSE.
        byte tmpActive = in.readByte();
        active = tmpActive == 0 ? null : tmpActive == 1;
    }

    /**
     * Android finds the unparcelling factory through this public static field named CREATOR, so
     * the name and modifiers must stay as they are.
     */
    public static final Creator<CartSummaryAddress> CREATOR = new Creator<CartSummaryAddress>() {
        @Override
        public CartSummaryAddress createFromParcel(Parcel in) {
            return new CartSummaryAddress(in);
        }

        @Override
        public CartSummaryAddress[] newArray(int size) {
            // Returns an array of nulls of the requested size; Parcel fills it when reading typed
            // arrays.
            return new CartSummaryAddress[size];
        }
    };

    public String getAddressType() {
        return addressType;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getStoreNameEn() {
        return storeNameEn;
    }

    public String getStoreNameAr() {
        return storeNameAr;
    }

    public String getCitName() {
        return citName;
    }

    public String getCitNameAr() {
        return citNameAr;
    }

    public String getAddrAreaNameEn() {
        return addrAreaNameEn;
    }

    public String getAddrAreaNameAr() {
        return addrAreaNameAr;
    }

    public String getAptNo() {
        return aptNo;
    }

    public String getBuilding() {
        return building;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    /**
     * May return null. Unboxing it directly in a condition throws NullPointerException.
     */
    public Boolean getActive() {
        return active;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressType);
        dest.writeString(contactNumber);
        dest.writeString(phoneNo);
        dest.writeString(storeNameEn);
        dest.writeString(storeNameAr);
        dest.writeString(citName);
        dest.writeString(citNameAr);
        dest.writeString(addrAreaNameEn);
        dest.writeString(addrAreaNameAr);
        dest.writeString(aptNo);
        dest.writeString(building);
        dest.writeString(addressDetail);
        // Maps null to 0, true to 1 and false to 2. This must remain the last write, to match the
        // constructor's last read.
        dest.writeByte((byte) (active == null ? 0 : active ? 1 : 2));
    }
}
