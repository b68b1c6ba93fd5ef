/*
 * Pairs the base response fields with a DiscountList read from the JSON key Data, which is null
 * when that key is absent or null.
 */
package ae.cyneNix.entities.discount;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountListResponse extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    private DiscountList data;

    public DiscountList getData() {
        return data;
    }

    public void setData(DiscountList data) {
        this.data = data;
    }
}
