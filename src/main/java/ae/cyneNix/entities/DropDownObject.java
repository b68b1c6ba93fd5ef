/*
 * Models one selectable option with an id, English and Arabic names, a parent city id, a selection
 * flag and three optional delivery flags, and travels between Android components as a Parcel. Each
 * nullable Boolean is stored as one byte so that null, true and false all survive the round trip
 * between writeToParcel and the Parcel constructor.
 */
package ae.cyneNix.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class DropDownObject implements Parcelable {
    String Id;
    String NameEn;
    String NameAr;
    String CityId;
    /**
     * Starts as false for objects built by the public constructors; the Parcel constructor
     * overwrites it and can set it to null.
     */
    Boolean selected = false;
    private Boolean ShopDel;
    private Boolean CustomerPickup;
    private Boolean SymeriaDelivery;

    public DropDownObject() {
    }

    public DropDownObject(String id, String nameEn, String nameAr) {
        Id = id;
        NameEn = nameEn;
        NameAr = nameAr;
    }

    /**
     * Builds an option with only an English label; the id, Arabic name and city id stay null.
     */
    public DropDownObject(String nameEn) {
        NameEn = nameEn;
    }

    protected DropDownObject(Parcel in) {
        Id = in.readString();
        NameEn = in.readString();
        NameAr = in.readString();
        CityId = in.readString();
        // Each flag byte decodes as 0 to null, 1 to true and any other value to false. For
        // example, byte 2 yields false.
        byte tmpShopDel = in.readByte();
        ShopDel = tmpShopDel == 0 ? null : tmpShopDel == 1;
        byte tmpCustomerPickup = in.readByte();
        CustomerPickup = tmpCustomerPickup == 0 ? null : tmpCustomerPickup == 1;
        byte tmpSymeriaDelivery = in.readByte();
        SymeriaDelivery = tmpSymeriaDelivery == 0 ? null : tmpSymeriaDelivery == 1;
        byte tmpSelected = in.readByte();
        selected = tmpSelected == 0 ? null : tmpSelected == 1;
    }

    public static final Creator<DropDownObject> CREATOR = new Creator<DropDownObject>() {
        @Override
        public DropDownObject createFromParcel(Parcel in) {
            return new DropDownObject(in);
        }

        @Override
        public DropDownObject[] newArray(int size) {
            return new DropDownObject[size];
        }
    };

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getNameEn() {
        return NameEn;
    }

    public void setNameEn(String nameEn) {
        NameEn = nameEn;
    }

    public String getNameAr() {
        return NameAr;
    }

    public void setNameAr(String nameAr) {
        NameAr = nameAr;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    /**
     * Returns the boxed flag, which is null after unparcelling an object whose flag was null, so
     * unboxing it straight into a boolean throws NullPointerException.
     */
    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean getShopDel() {
        return ShopDel;
    }

    public void setShopDel(Boolean shopDel) {
        ShopDel = shopDel;
    }

    public Boolean getCustomerPickup() {
        return CustomerPickup;
    }

    public void setCustomerPickup(Boolean customerPickup) {
        CustomerPickup = customerPickup;
    }

    public Boolean getSymeriaDelivery() {
        return SymeriaDelivery;
    }

    public void setSymeriaDelivery(Boolean symeriaDelivery) {
        SymeriaDelivery = symeriaDelivery;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(NameEn);
        dest.writeString(NameAr);
        dest.writeString(CityId);
        // Writes mirror the constructor order: four strings, then ShopDel, CustomerPickup,
        // SymeriaDelivery, selected.
        dest.writeByte((byte) (ShopDel == null ? 0 : ShopDel ? 1 : 2));
        dest.writeByte((byte) (CustomerPickup == null ? 0 : CustomerPickup ? 1 : 2));
        dest.writeByte((byte) (SymeriaDelivery == null ? 0 : SymeriaDelivery ? 1 : 2));
        // Uses the same three states as the other flags: selected true writes 1, false writes 2
        // and null writes 0.
        dest.writeByte((byte) (selected == null ? 0 : selected ? 1 : 2));
    }
}
