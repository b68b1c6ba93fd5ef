/*
 * Wraps the Discount array of a list reply together with the GridActivities object sent alongside
 * it. Gson fills both from their JSON keys.
 */
package ae.cyneNix.entities.discount;

import ae.cyneNix.entities.productlist.GridActivities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DiscountList {

    @SerializedName("Discount")
    @Expose
    private ArrayList<Discount> discountList;

    /**
     * Starts the list empty so it is non-null when the Discount key is missing. An explicit null
     * in the JSON, or setDiscountList(null), still replaces it with null.
     */
    public DiscountList() {
        this.discountList = new ArrayList<>();
    }

    public ArrayList<Discount> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(ArrayList<Discount> discountList) {
        this.discountList = discountList;
    }

    @SerializedName("GridActivities")
    @Expose
    private GridActivities gridActivities;

    public GridActivities getGridActivities() {
        return gridActivities;
    }

    public void setGridActivities(GridActivities gridActivities) {
        this.gridActivities = gridActivities;
    }
}
