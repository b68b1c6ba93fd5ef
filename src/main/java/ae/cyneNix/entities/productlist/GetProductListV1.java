/*
 * Same shape as GetProductList, except that the "Search" key maps to BuyerSearchV1 instead of
 * BuyerSearch. GridActivities is shared unchanged between the two versions.
 */
package ae.cyneNix.entities.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProductListV1 {

    @SerializedName("Search")
    @Expose
    private BuyerSearchV1 search;
    @SerializedName("GridActivities")
    @Expose
    private GridActivities gridActivities;

    public BuyerSearchV1 getSearch() {
        return search;
    }

    public void setSearch(BuyerSearchV1 search) {
        this.search = search;
    }

    public GridActivities getGridActivities() {
        return gridActivities;
    }

    public void setGridActivities(GridActivities gridActivities) {
        this.gridActivities = gridActivities;
    }

}
