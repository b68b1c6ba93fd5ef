/*
 * Groups an IsRemove value, the stoDisCreatedBy and stoDisID strings and a list of
 * ApplyRemoveProduct items under the JSON keys Gson reads and writes for them.
 */
package ae.cyneNix.entities.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ApplyRemoveProductList {
    /**
     * A boxed Integer, so it is null until set; this class does not limit which values it may
     * hold.
     */
    @SerializedName("IsRemove")
    @Expose
    private Integer isRemove;
    @SerializedName("stoDisCreatedBy")
    @Expose
    private String stoDisCreatedBy;
    @SerializedName("stoDisID")
    @Expose
    private String stoDisID;
    /**
     * Starts as an empty list, so callers can add items without creating a list first;
     * setProductDetail replaces the list, and passing null removes that guarantee.
     */
    @SerializedName("ProductDetail")
    @Expose
    private ArrayList<ApplyRemoveProduct> productDetail = new ArrayList<>();

    public Integer getIsRemove() {
        return isRemove;
    }

    public void setIsRemove(Integer isRemove) {
        this.isRemove = isRemove;
    }

    public String getStoDisCreatedBy() {
        return stoDisCreatedBy;
    }

    public void setStoDisCreatedBy(String stoDisCreatedBy) {
        this.stoDisCreatedBy = stoDisCreatedBy;
    }

    public String getStoDisID() {
        return stoDisID;
    }

    public void setStoDisID(String stoDisID) {
        this.stoDisID = stoDisID;
    }

    public ArrayList<ApplyRemoveProduct> getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ArrayList<ApplyRemoveProduct> productDetail) {
        this.productDetail = productDetail;
    }

}
