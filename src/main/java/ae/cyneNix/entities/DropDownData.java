/*
 * Carries nine lists of DropDownObject entries that feed pick lists. Gson reads them from the keys
 * in the annotations, and they pass between Android components as a Parcel. writeToParcel writes
 * each list and the Parcel constructor rebuilds it through DropDownObject.CREATOR, in exactly the
 * same order, because the Parcel stores no field names.
 */
package ae.cyneNix.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DropDownData implements Parcelable {
    @SerializedName("objCountry")
    @Expose
    private ArrayList<DropDownObject> Country;
    @SerializedName("objNationality")
    @Expose
    private ArrayList<DropDownObject> Nationality;
    @SerializedName("objCity")
    @Expose
    private ArrayList<DropDownObject> City;
    @SerializedName("objArea")
    @Expose
    private ArrayList<DropDownObject> Area;
    @SerializedName("objShopArea")
    @Expose
    private ArrayList<DropDownObject> ShopArea;
    @SerializedName("objStorePartner")
    @Expose
    private ArrayList<DropDownObject> StorePartner;
    @SerializedName("objOrderStatus")
    @Expose
    private ArrayList<DropDownObject> OrderStatus;

    /**
     * These two JSON keys are "ReturnReason" and "LicenseSource", without the "obj" prefix used by
     * the keys above, and Gson matches them exactly as written.
     */
    @SerializedName("ReturnReason")
    @Expose
    private ArrayList<DropDownObject> ReturnReason;

    @SerializedName("LicenseSource")
    @Expose
    private ArrayList<DropDownObject> licenseSource;

    /**
     * Gson and callers start from this empty state, where every list is null until it is set or
     * filled.
     */
    public DropDownData() {
    }

    /**
     * Rebuilds the lists in the order writeToParcel wrote them. A list that was null when written
     * comes back as null rather than empty, because writeTypedList marks null with a negative
     * length and createTypedArrayList returns null for it.
     */
    protected DropDownData(Parcel in) {
        Country = in.createTypedArrayList(DropDownObject.CREATOR);
        Nationality = in.createTypedArrayList(DropDownObject.CREATOR);
        City = in.createTypedArrayList(DropDownObject.CREATOR);
        Area = in.createTypedArrayList(DropDownObject.CREATOR);
        ShopArea = in.createTypedArrayList(DropDownObject.CREATOR);
        StorePartner = in.createTypedArrayList(DropDownObject.CREATOR);
        OrderStatus = in.createTypedArrayList(DropDownObject.CREATOR);
        ReturnReason = in.createTypedArrayList(DropDownObject.CREATOR);
        licenseSource = in.createTypedArrayList(DropDownObject.CREATOR);
    }

    public static final Creator<DropDownData> CREATOR = new Creator<DropDownData>() {
        @Override
        public DropDownData createFromParcel(Parcel in) {
            return new DropDownData(in);
        }

        @Override
        public DropDownData[] newArray(int size) {
            return new DropDownData[size];
        }
    };

    /**
     * The getters hand out the stored list itself, so a caller that adds or removes entries
     * changes what this object holds.
     */
    public ArrayList<DropDownObject> getCountry() {
        return Country;
    }

    public void setCountry(ArrayList<DropDownObject> country) {
        Country = country;
    }

    public ArrayList<DropDownObject> getNationality() {
        return Nationality;
    }

    public void setNationality(ArrayList<DropDownObject> nationality) {
        Nationality = nationality;
    }

    public ArrayList<DropDownObject> getCity() {
        return City;
    }

    public void setCity(ArrayList<DropDownObject> city) {
        City = city;
    }

    public ArrayList<DropDownObject> getArea() {
        return Area;
    }

    public void setArea(ArrayList<DropDownObject> area) {
        Area = area;
    }

    public ArrayList<DropDownObject> getShopArea() {
        return ShopArea;
    }

    public void setShopArea(ArrayList<DropDownObject> shopArea) {
        ShopArea = shopArea;
    }

    public ArrayList<DropDownObject> getStorePartner() {
        return StorePartner;
    }

    public void setStorePartner(ArrayList<DropDownObject> storePartner) {
        StorePartner = storePartner;
    }

    public ArrayList<DropDownObject> getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(ArrayList<DropDownObject> orderStatus) {
        OrderStatus = orderStatus;
    }

    public ArrayList<DropDownObject> getReturnReason() {
        return ReturnReason;
    }

    public void setReturnReason(ArrayList<DropDownObject> returnReason) {
        ReturnReason = returnReason;
    }

    public ArrayList<DropDownObject> getLicenseSource() {
        return licenseSource;
    }

    public void setLicenseSource(ArrayList<DropDownObject> licenseSource) {
        this.licenseSource = licenseSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding, removing or reordering a list here needs the same change in the Parcel
        // constructor; otherwise every later list is read from the wrong position.
        dest.writeTypedList(Country);
        dest.writeTypedList(Nationality);
        dest.writeTypedList(City);
        dest.writeTypedList(Area);
        dest.writeTypedList(ShopArea);
        dest.writeTypedList(StorePartner);
        dest.writeTypedList(OrderStatus);
        dest.writeTypedList(ReturnReason);
        dest.writeTypedList(licenseSource);
    }
}
