/*
 * Gson-mapped holder that pairs a BuyerSearch under the JSON key "Search" with GridActivities
 * under "GridActivities". It is not Parcelable, so it only moves through JSON, and every field
 * carries @Expose so it is kept when Gson is set to require that annotation.
 */
package ae.cyneNix.entities.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProductList {

    @SerializedName("Search")
    @Expose
    private BuyerSearch search;
    @SerializedName("GridActivities")
    @Expose
    private GridActivities gridActivities;


    public BuyerSearch getSearch() {
        return search;
    }

    public void setSearch(BuyerSearch search) {
        this.search = search;
    }

    public GridActivities getGridActivities() {
        return gridActivities;
    }

    public void setGridActivities(GridActivities gridActivities) {
        this.gridActivities = gridActivities;
    }
}
