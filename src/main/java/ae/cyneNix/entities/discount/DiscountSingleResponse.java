/*
 * Pairs the base response fields with one Discount read from the JSON key Data; getData returns
 * null when Data is absent or null.
 */
package ae.cyneNix.entities.discount;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountSingleResponse extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    private Discount data;

    public Discount getData() {
        return data;
    }

    public void setData(Discount data) {
        this.data = data;
    }
}
