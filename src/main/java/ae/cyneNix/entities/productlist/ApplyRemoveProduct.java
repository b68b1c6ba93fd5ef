/*
 * Wraps one product id for a request body. Gson writes it under "ProductID", and the constructor
 * is the only way to set it.
 */
package ae.cyneNix.entities.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product of an ApplyRemoveProductList request.
 */
public class ApplyRemoveProduct {
    @SerializedName("ProductID")
    @Expose
    private String productID;

    public ApplyRemoveProduct(String productID) {
        this.productID = productID;
    }

    public String getProductID() {
        return productID;
    }
}
