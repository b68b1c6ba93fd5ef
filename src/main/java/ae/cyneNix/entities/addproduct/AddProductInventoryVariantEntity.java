package ae.cyneNix.entities.addproduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Stock entry sent inside AddProduct: the quantity on hand and the store that holds it. The keys
 * follow the lower-case style of AddProduct.
 */
public class AddProductInventoryVariantEntity {
    @SerializedName("invVarQty")
    @Expose
    private String invVarQty;
    @SerializedName("storeID")
    @Expose
    private String storeID;

    public void setInvVarQty(String invVarQty) {
        this.invVarQty = invVarQty;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }
}
