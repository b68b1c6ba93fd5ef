/*
 * The caller builds this object through setters, and Gson serializes it into three keys. status
 * has only a setter; as a primitive it goes out as false unless setStatus(true) is called.
 */
package ae.cyneNix.entities.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that turns a seller's product on or off.
 */
public class UpdateProductStatus {
    /**
     * "MerchantID" and "ProductId" differ in capitalisation, so each key must stay exactly as
     * written.
     */
    @SerializedName("MerchantID")
    @Expose
    private String merchantId;
    @SerializedName("ProductId")
    @Expose
    private String productId;
    @SerializedName("Status")
    @Expose
    private boolean status;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
