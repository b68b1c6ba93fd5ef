/*
 * Pairs a MetaData block with the "PopularShops" array of PopularShopModel items, and either one
 * is null when its key is missing.
 */
package ae.cyneNix.entities.model.home;

import ae.cyneNix.entities.buyer.dashboard.PopularShopModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PopularShopData {

    /**
     * The array under "PopularShops" is stored in productSection, read back through getList() and
     * written through setProductSection, so the three names refer to one field.
     */
    @SerializedName("PopularShops")
    @Expose
    private ArrayList<PopularShopModel> productSection;

    @SerializedName("MetaData")
    @Expose
    private MetaData metaData;

    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public ArrayList<PopularShopModel> getList() {
        return productSection;
    }

    public void setProductSection(ArrayList<PopularShopModel> productSection) {
        this.productSection = productSection;
    }
}
