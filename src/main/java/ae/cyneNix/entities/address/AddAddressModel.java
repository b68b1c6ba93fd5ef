/*
 * Holds one address as entered for saving. Callers copy values in through setters, and Gson turns
 * the fields into JSON using the SerializedName keys, so renaming a Java field or accessor does
 * not change the wire format. Text fields left unset stay null, while latitude, longitude and
 * isActive are primitives and always have a value.
 */
package ae.cyneNix.entities.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that adds a delivery address, or updates it when cusAddID is set. The keys are
 * the ones AddressListData reads back.
 */
public class AddAddressModel {
    /**
     * With the default Gson that the Retrofit converter creates, a null field such as this one is
     * left out of the JSON entirely, while primitive fields are always written.
     */
    @SerializedName("CusAddId")
    @Expose
    private String cusAddID;
    @SerializedName("UserId")
    @Expose
    private String userId;
    /**
     * Both the type id and its label are sent; setting one does not fill the other.
     */
    @SerializedName("AddressTypeId")
    @Expose
    private String addressTypeID;
    @SerializedName("AddressType")
    @Expose
    private String addressType;
    @SerializedName("ContactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("CountryId")
    @Expose
    private String countryId;
    @SerializedName("CityId")
    @Expose
    private String cityId;
    @SerializedName("Area")
    @Expose
    private String area;
    /**
     * Primitive double: an address built without a location sends 0.0, not a missing value.
     * AddressListData keeps coordinates as strings, so copying between the two needs a parse or
     * format step.
     */
    @SerializedName("Latitude")
    @Expose
    private double latitude;
    @SerializedName("Longitude")
    @Expose
    private double longitude;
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
     * True marks this address as the user's default one.
     */
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;

    public String getCusAddID() {
        return cusAddID;
    }

    public void setCusAddID(String cusAddID) {
        this.cusAddID = cusAddID;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAddressTypeID() {
        return addressTypeID;
    }

    public void setAddressTypeID(String addressTypeID) {
        this.addressTypeID = addressTypeID;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAptNo() {
        return aptNo;
    }

    public void setAptNo(String aptNo) {
        this.aptNo = aptNo;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Gson reads the isActive field directly, not this accessor. It defaults to false, so a new
     * address is not marked as the default unless setActive(true) is called.
     */
    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
