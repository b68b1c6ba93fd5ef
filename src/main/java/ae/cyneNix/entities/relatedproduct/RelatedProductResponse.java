/*
 * Wraps the related-product reply: the fields of BaseResponseObject plus a RelatedProductData read
 * from the JSON key "Data", which is left null if absent.
 */
package ae.cyneNix.entities.relatedproduct;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedProductResponse extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    RelatedProductData data;

    public RelatedProductData getData() {
        return data;
    }

    public void setData(RelatedProductData data) {
        this.data = data;
    }
}
