/*
 * Gson fills this reply from JSON: the "Data" object becomes PopularShopsData, whose
 * "PopularShops" array and "GridActivities" object are read back through the getters.
 */
package ae.cyneNix.entities.vat;

import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.buyer.dashboard.PopularShopModel;
import ae.cyneNix.entities.productlist.GridActivities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the paged popular-shops list: one page of shops and the paging for the next request.
 */
public class PopularShopsResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private PopularShopsData data;

    public PopularShopsData getData() {
        return data;
    }

    /**
     * Any key absent from the reply leaves the matching field null, so getData returns null when
     * "Data" is missing, and the inner getters return null when their keys are missing.
     */
    public static class PopularShopsData {
        @SerializedName("PopularShops")
        @Expose
        private ArrayList<PopularShopModel> popularShopModels;
        @SerializedName("GridActivities")
        @Expose
        private GridActivities gridActivities;

        public ArrayList<PopularShopModel> getPopularShopModels() {
            return popularShopModels;
        }

        public GridActivities getGridActivities() {
            return gridActivities;
        }
    }
}
