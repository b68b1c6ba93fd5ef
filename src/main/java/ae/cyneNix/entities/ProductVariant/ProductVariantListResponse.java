/*
 * Wraps the variant list reply by adding a VariantListData, which Gson reads from the Data key, to
 * what BaseResponseObject supplies.
 */
package ae.cyneNix.entities.ProductVariant;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductVariantListResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private VariantListData data;

    public VariantListData getData() {
        return data;
    }

    public void setData(VariantListData data) {
        this.data = data;
    }
}
