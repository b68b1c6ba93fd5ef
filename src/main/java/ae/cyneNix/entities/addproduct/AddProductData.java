/*
 * Groups the seven option lists the add-product form offers (policies, exchange/return times,
 * production times, weights, shop categories, categories and quantities), each a list of
 * DropDownObject read from its own JSON key. It also travels between Android components as a
 * Parcelable: writeToParcel writes the seven lists in a fixed order, and the Parcel constructor
 * reads them back with DropDownObject.CREATOR in exactly that order.
 */
package ae.cyneNix.entities.addproduct;

import ae.cyneNix.entities.DropDownObject;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddProductData implements Parcelable {

    /**
     * The JSON key "objPolicy" maps here. Because the field names are capitalized, the setters
     * below assign them without a this. prefix.
     */
    @Expose
    @SerializedName("objPolicy")
    private ArrayList<DropDownObject> Policy;

    @Expose
    @SerializedName("objExchangeReturnTime")
    private ArrayList<DropDownObject> ExchangeReturnTime;

    @Expose
    @SerializedName("objProductionTime")
    private ArrayList<DropDownObject> ProductionTime;

    @Expose
    @SerializedName("objWingWeight")
    private ArrayList<DropDownObject> WingWeight;


    @Expose
    @SerializedName("objShopCategory")
    private ArrayList<DropDownObject> ShopCategory;

    @Expose
    @SerializedName("objCategory")
    private ArrayList<DropDownObject> Category;

    @Expose
    @SerializedName("objProductQuantity")
    private ArrayList<DropDownObject> ProductQuantity;


    /**
     * Each read must mirror writeToParcel line for line. Since every list has the same element
     * type, swapping two lines would put categories into the policy list, for example, with no
     * error. A list written as null comes back as null rather than as an empty list.
     */
    protected AddProductData(Parcel in) {
        Policy = in.createTypedArrayList(DropDownObject.CREATOR);
        ExchangeReturnTime = in.createTypedArrayList(DropDownObject.CREATOR);
        ProductionTime = in.createTypedArrayList(DropDownObject.CREATOR);
        WingWeight = in.createTypedArrayList(DropDownObject.CREATOR);
        ShopCategory = in.createTypedArrayList(DropDownObject.CREATOR);
        Category = in.createTypedArrayList(DropDownObject.CREATOR);
        ProductQuantity = in.createTypedArrayList(DropDownObject.CREATOR);
    }

    public static final Creator<AddProductData> CREATOR = new Creator<AddProductData>() {
        @Override
        public AddProductData createFromParcel(Parcel in) {
            return new AddProductData(in);
        }

        @Override
        public AddProductData[] newArray(int size) {
            return new AddProductData[size];
        }
    };

    /**
     * Returns 0 because the lists hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(Policy);
        dest.writeTypedList(ExchangeReturnTime);
        dest.writeTypedList(ProductionTime);
        dest.writeTypedList(WingWeight);
        dest.writeTypedList(ShopCategory);
        dest.writeTypedList(Category);
        dest.writeTypedList(ProductQuantity);
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object
     * and in what is later parceled.
     */
    public ArrayList<DropDownObject> getPolicy() {
        return Policy;
    }

    public void setPolicy(ArrayList<DropDownObject> policy) {
        Policy = policy;
    }

    public ArrayList<DropDownObject> getExchangeReturnTime() {
        return ExchangeReturnTime;
    }

    public void setExchangeReturnTime(ArrayList<DropDownObject> exchangeReturnTime) {
        ExchangeReturnTime = exchangeReturnTime;
    }

    public ArrayList<DropDownObject> getProductionTime() {
        return ProductionTime;
    }

    public void setProductionTime(ArrayList<DropDownObject> productionTime) {
        ProductionTime = productionTime;
    }

    public ArrayList<DropDownObject> getWingWeight() {
        return WingWeight;
    }

    public void setWingWeight(ArrayList<DropDownObject> wingWeight) {
        WingWeight = wingWeight;
    }

    public ArrayList<DropDownObject> getShopCategory() {
        return ShopCategory;
    }

    public void setShopCategory(ArrayList<DropDownObject> shopCategory) {
        ShopCategory = shopCategory;
    }

    public ArrayList<DropDownObject> getCategory() {
        return Category;
    }

    public void setCategory(ArrayList<DropDownObject> category) {
        Category = category;
    }

    public ArrayList<DropDownObject> getProductQuantity() {
        return ProductQuantity;
    }

    public void setProductQuantity(ArrayList<DropDownObject> productQuantity) {
        ProductQuantity = productQuantity;
    }
}
