/*
 * Bundles a list request body. Gson writes gridActivities under "GridActivities" and the
 * SellerSearch filters under "Search", and both stay null until their setters are called.
 */
package ae.cyneNix.entities.sellerorder;

import ae.cyneNix.entities.productlist.GridActivities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SellerOrderRequest {

    @SerializedName("GridActivities")
    @Expose
    private GridActivities gridActivities;


    @SerializedName("Search")
    @Expose
    private SellerSearch sellerSearch;

    public SellerSearch getSellerSearch() {
        return sellerSearch;
    }

    public void setSellerSearch(SellerSearch sellerSearch) {
        this.sellerSearch = sellerSearch;
    }

    public GridActivities getGridActivities() {
        return gridActivities;
    }

    public void setGridActivities(GridActivities gridActivities) {
        this.gridActivities = gridActivities;
    }

}
