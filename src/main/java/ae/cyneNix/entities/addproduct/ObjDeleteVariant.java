package ae.cyneNix.entities.addproduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that deletes one variant definition of a product. Keys as in
 * ObjProductVariantStatus.
 */
public class ObjDeleteVariant {
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("ProductId")
    @Expose
    private String productId;

    public ObjDeleteVariant(Integer id, String productId) {
        this.id = id;
        this.productId = productId;
    }
}
