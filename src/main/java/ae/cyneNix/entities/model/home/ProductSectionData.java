/*
 * Gson target holding a MetaData block and two product lists, read from the keys "ProductSection"
 * and "ProductsforCommunity", both as ProductListModel items. Either list is null when its own key
 * is missing, whatever the other holds.
 */
package ae.cyneNix.entities.model.home;

import ae.cyneNix.entities.productlist.ProductListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductSectionData {

    @SerializedName("MetaData")
    @Expose
    private MetaData metaData;

    @SerializedName("ProductSection")
    @Expose
    private ArrayList<ProductListModel> productSection;

    /**
     * The key is spelled "ProductsforCommunity" with a lowercase f, and Gson matches it exactly,
     * so a payload using other casing leaves productsCommunity null.
     */
    @SerializedName("ProductsforCommunity")
    @Expose

    private ArrayList<ProductListModel> productsCommunity;

    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public ArrayList<ProductListModel> getProductSection() {
        return productSection;
    }

    public void setProductSection(ArrayList<ProductListModel> productSection) {
        this.productSection = productSection;
    }

    public ArrayList<ProductListModel> getProductsCommunity() {
        return productsCommunity;
    }

    public void setProductsCommunity(ArrayList<ProductListModel> productsCommunity) {
        this.productsCommunity = productsCommunity;
    }

}
