/*
 * Response envelope extending BaseResponseObject whose "Data" object Gson parses into
 * ProductSectionData; data remains null when the key is absent.
 */
package ae.cyneNix.entities.model.home;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductSectionResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private ProductSectionData data;

    public ProductSectionData getData() {
        return data;
    }

    public void setData(ProductSectionData data) {
        this.data = data;
    }


}
