/*
 * Pairs a GridActivities value with the list of DiscountedProduct items that Gson reads from
 * "ProductDiscount", and is Serializable so both can be passed as one object.
 */
package ae.cyneNix.entities.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DiscountedProductList implements Serializable {

    /**
     * Java serialization of this object also serializes this field, so it fails with
     * NotSerializableException unless the field's runtime type is Serializable.
     */
    @SerializedName("GridActivities")
    @Expose
    private GridActivities gridActivities;
    /**
     * Starts empty, so a response without the key gives an empty list rather than null.
     */
    @SerializedName("ProductDiscount")
    @Expose
    private ArrayList<DiscountedProduct> discountedProductList = new ArrayList<DiscountedProduct>();

    public ArrayList<DiscountedProduct> getDiscountedProductList() {
        return discountedProductList;
    }

    public void setDiscountedProductList(ArrayList<DiscountedProduct> discountedProductList) {
        this.discountedProductList = discountedProductList;
    }

    public GridActivities getGridActivities() {
        return gridActivities;
    }

    public void setGridActivities(GridActivities gridActivities) {
        this.gridActivities = gridActivities;
    }

}
