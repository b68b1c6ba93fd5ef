/*
 * Gson-mapped body carrying a product id and its inventory quantities as JSON strings. It is not
 * Parcelable.
 */
package ae.cyneNix.entities.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProductQuantity {

    @SerializedName("ProductID")
    @Expose
    private String productID;
    /**
     * The quantities are Strings here, while ProductInventoryVariantEntity holds the same keys as
     * Integers. Values must therefore be converted with String.valueOf or parsed when moving data
     * between the two classes.
     */
    @SerializedName("invVarQty")
    @Expose
    private String invVarQty;
    @SerializedName("invVarPerDayQty")
    @Expose
    private String invVarPerDayQty;
    @SerializedName("invVarCreatedBy")
    @Expose
    private String invVarCreatedBy;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getInvVarQty() {
        return invVarQty;
    }

    public void setInvVarQty(String invVarQty) {
        this.invVarQty = invVarQty;
    }

    public String getInvVarPerDayQty() {
        return invVarPerDayQty;
    }

    public void setInvVarPerDayQty(String invVarPerDayQty) {
        this.invVarPerDayQty = invVarPerDayQty;
    }

    public String getInvVarCreatedBy() {
        return invVarCreatedBy;
    }

    public void setInvVarCreatedBy(String invVarCreatedBy) {
        this.invVarCreatedBy = invVarCreatedBy;
    }

}
