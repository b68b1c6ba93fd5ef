/*
 * Pairs a BuyerSearch with a GridActivities under the keys Search and GridActivities. Both stay
 * null until set or bound by Gson, and the class adds no checks or logic of its own beyond the
 * accessors.
 */
package ae.cyneNix.entities.discount;

import ae.cyneNix.entities.productlist.BuyerSearch;
import ae.cyneNix.entities.productlist.GridActivities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddDiscount {

    @SerializedName("Search")
    @Expose
    private BuyerSearch search;
    @SerializedName("GridActivities")
    @Expose
    private GridActivities gridActivities;

    public GridActivities getGridActivities() {
        return gridActivities;
    }

    public void setGridActivities(GridActivities gridActivities) {
        this.gridActivities = gridActivities;
    }

    public BuyerSearch getSearch() {
        return search;
    }

    public void setSearch(BuyerSearch search) {
        this.search = search;
    }
}
