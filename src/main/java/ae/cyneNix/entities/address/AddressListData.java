/*
 * Holds one saved address as Gson reads it from the server. Country, city and area each come as a
 * value plus En and Ar names. The add/edit screen receives it through a Bundle: writeToParcel
 * flattens twenty-one strings and two flag bytes, and CREATOR rebuilds it through the Parcel
 * constructor in the same order. Apart from Gson and the parcel path, setIsSelected is the only
 * mutator.
 */
package ae.cyneNix.entities.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One saved delivery address of the buyer. It is handed to the add/edit screen in a Bundle, so
 * every field is parcelled. headerTitle and isSelected are screen state, not sent by the server.
 */
public class AddressListData implements Parcelable {
    @SerializedName("CusAddId")
    @Expose
    private String cusAddID;
    @SerializedName("AddressTypeId")
    @Expose
    private String addressTypeId;
    @SerializedName("AddressType")
    @Expose
    private String addressType;
    @SerializedName("ContactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("CountryNameEn")
    @Expose
    private String countryNameEn;
    @SerializedName("CountryNameAr")
    @Expose
    private String countryNameAr;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("CityNameEn")
    @Expose
    private String cityNameEn;
    @SerializedName("CityNameAr")
    @Expose
    private String cityNameAr;
    @SerializedName("Area")
    @Expose
    private String area;
    @SerializedName("AreaNameEn")
    @Expose
    private String areaNameEn;
    @SerializedName("AreaNameAr")
    @Expose
    private String areaNameAr;
    @SerializedName("AptNo")
    @Expose
    private String aptNo;
    @SerializedName("StreetNumber")
    @Expose
    private String streetNumber;
    @SerializedName("Building")
    @Expose
    private String building;
    @SerializedName("AddressDetail")
    @Expose
    private String addressDetail;
    @SerializedName("LocationName")
    @Expose
    private String locationName;
    /**
     * Coordinates arrive as strings here, unlike the doubles in AddAddressModel. Moving them into
     * a request needs Double.parseDouble, which throws on an empty or malformed value.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;
    /**
     * True for the default address. Boxed: null when the key is missing.
     */
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;

    /**
     * Has no SerializedName, but the default Gson still maps it under its Java name. It also has
     * no setter, so only Gson or the parcel fills it.
     */
    private String headerTitle;

    /**
     * Starts null, so a caller that unboxes getIsSelected without a null check throws
     * NullPointerException.
     */
    private Boolean isSelected;

    public AddressListData() {
    }

    /**
     * Reads in writeToParcel's order. Booleans use one byte: 0 null, 1 true, 2 false.
     */
    protected AddressListData(Parcel in) {
        cusAddID = in.readString();
        addressTypeId = in.readString();
        addressType = in.readString();
        contactNumber = in.readString();
        countryId = in.readString();
        countryNameEn = in.readString();
        countryNameAr = in.readString();
        cityId = in.readString();
        cityNameEn = in.readString();
        cityNameAr = in.readString();
        area = in.readString();
        areaNameEn = in.readString();
        areaNameAr = in.readString();
        aptNo = in.readString();
        streetNumber = in.readString();
        building = in.readString();
        addressDetail = in.readString();
        locationName = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        byte tmpIsActive = in.readByte();
        // Any byte other than 0 or 1 reads as false, so the writer emits 2 for false.
        isActive = tmpIsActive == 0 ? null : tmpIsActive == 1;
        // headerTitle sits between the two flag bytes. The reader must keep this byte, string,
        // byte sequence, or the flags are misread.
        headerTitle = in.readString();
        byte tmpIsSelected = in.readByte();
        isSelected = tmpIsSelected == 0 ? null : tmpIsSelected == 1;
    }

    public static final Creator<AddressListData> CREATOR = new Creator<AddressListData>() {
        @Override
        public AddressListData createFromParcel(Parcel in) {
            return new AddressListData(in);
        }

        @Override
        public AddressListData[] newArray(int size) {
            // Allocates empty slots only; Android fills them through createFromParcel.
            return new AddressListData[size];
        }
    };

    public String getCusAddID() {
        return cusAddID;
    }

    public String getAddressTypeId() {
        return addressTypeId;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public String getCountryNameAr() {
        return countryNameAr;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityNameEn() {
        return cityNameEn;
    }

    public String getCityNameAr() {
        return cityNameAr;
    }

    public String getArea() {
        return area;
    }

    public String getAreaNameEn() {
        return areaNameEn;
    }

    public String getAreaNameAr() {
        return areaNameAr;
    }

    public String getAptNo() {
        return aptNo;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getBuilding() {
        return building;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Null when the server omitted IsActive. Boolean.TRUE.equals(getIsActive()) tests it without
     * unboxing.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read in the Parcel constructor at the same
        // position; a mismatch shifts every later value.
        dest.writeString(cusAddID);
        dest.writeString(addressTypeId);
        dest.writeString(addressType);
        dest.writeString(contactNumber);
        dest.writeString(countryId);
        dest.writeString(countryNameEn);
        dest.writeString(countryNameAr);
        dest.writeString(cityId);
        dest.writeString(cityNameEn);
        dest.writeString(cityNameAr);
        dest.writeString(area);
        dest.writeString(areaNameEn);
        dest.writeString(areaNameAr);
        dest.writeString(aptNo);
        dest.writeString(streetNumber);
        dest.writeString(building);
        dest.writeString(addressDetail);
        dest.writeString(locationName);
        dest.writeString(latitude);
        dest.writeString(longitude);
        // The nested ternary groups as null ? 0 : (isActive ? 1 : 2), so TRUE writes 1, FALSE
        // writes 2 and null writes 0, matching the reader.
        dest.writeByte((byte) (isActive == null ? 0 : isActive ? 1 : 2));
        dest.writeString(headerTitle);
        dest.writeByte((byte) (isSelected == null ? 0 : isSelected ? 1 : 2));
    }
}
