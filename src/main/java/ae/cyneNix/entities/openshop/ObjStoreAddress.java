/*
 * Carries a store's address, delivery options and map position as Gson reads them from JSON. Each
 * field except latitude and longitude passes straight through its accessors. Latitude and
 * longitude are kept as text and converted to and from Double in their getters and setters, so the
 * wire value stays a string while callers work with numbers. Conversion failures are swallowed:
 * reading falls back to 0.0, and writing leaves the old text in place.
 */
package ae.cyneNix.entities.openshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjStoreAddress implements Serializable {

    @SerializedName("CityID")
    @Expose
    private String cityID;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("Country")
    @Expose
    private String country;
    @SerializedName("Area")
    @Expose
    private String area;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Building")
    @Expose
    private String building;
    @SerializedName("AptNo")
    @Expose
    private String aptNo;
    /**
     * The Boolean flags here are boxed: a key absent from the JSON leaves them null, and an if
     * test on the getter then throws NullPointerException when it unboxes.
     */
    @SerializedName("AvailablePikup")
    @Expose
    private Boolean availablePikup;
    @SerializedName("PersonalDelAvailable")
    @Expose
    private Boolean personalDelAvailable;
    @SerializedName("ShopDelAvailable")
    @Expose
    private Boolean shopDelAvailable;
    @SerializedName("AddressID")
    @Expose
    private String addressID;

    /**
     * Kept as a String, so Gson stores either a JSON string or a JSON number as text; Gson works
     * on fields, so the Double accessors never change what is sent or read.
     */
    @SerializedName("Latitude")
    @Expose
    private String shopLat;

    @SerializedName("Longitude")
    @Expose
    private String shopLng;

    @SerializedName("StreetNumber")
    @Expose
    private String streetNumber;

    @SerializedName("CourierNameEn")
    @Expose
    private String courierNameEn;

    @SerializedName("CourierNameAr")
    @Expose
    private String courierNameAr;

    @SerializedName("StoreId")
    @Expose
    private String storeId;


    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getAptNo() {
        return aptNo;
    }

    public void setAptNo(String aptNo) {
        this.aptNo = aptNo;
    }

    public Boolean getAvailablePikup() {
        return availablePikup;
    }

    public void setAvailablePikup(Boolean availablePikup) {
        this.availablePikup = availablePikup;
    }

    public Boolean getPersonalDelAvailable() {
        return personalDelAvailable;
    }

    public void setPersonalDelAvailable(Boolean personalDelAvailable) {
        this.personalDelAvailable = personalDelAvailable;
    }

    public Boolean getShopDelAvailable() {
        return shopDelAvailable;
    }

    public void setShopDelAvailable(Boolean shopDelAvailable) {
        this.shopDelAvailable = shopDelAvailable;
    }

    public String getAddressID() {
        return addressID;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    /**
     * Parses the stored text on every call. A null field or text such as "abc" makes
     * Double.valueOf throw, and the catch returns 0.0, which cannot be told apart from a real zero
     * coordinate. For example, "25.2" gives 25.2.
     */
    public Double getShopLat() {
        try {
            return Double.valueOf(shopLat);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * Stores the Double as its toString text, so 25.2 becomes "25.2". A null argument throws
     * inside the try and the field keeps its previous value.
     */
    public void setShopLat(Double shopLat) {
        try {
            this.shopLat = shopLat.toString();
        } catch (Exception e) {

        }
    }

    /**
     * Uses the same parsing as getShopLat: null or unparsable text yields 0.0.
     */
    public Double getShopLng() {
        try {
            return Double.valueOf(shopLng);
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * As with setShopLat, a null argument is ignored and the old longitude text is kept.
     */
    public void setShopLng(Double shopLng) {
        try {
            this.shopLng = shopLng.toString();
        } catch (Exception e) {

        }
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getCourierNameEn() {
        return courierNameEn;
    }

    public void setCourierNameEn(String courierNameEn) {
        this.courierNameEn = courierNameEn;
    }

    public String getCourierNameAr() {
        return courierNameAr;
    }

    public void setCourierNameAr(String courierNameAr) {
        this.courierNameAr = courierNameAr;
    }
}
