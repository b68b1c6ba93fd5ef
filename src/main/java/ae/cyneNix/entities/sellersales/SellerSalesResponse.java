/*
 * Wraps the sales payload found under key Data on top of the base response fields; data stays null
 * if the server omits that key.
 */
package ae.cyneNix.entities.sellersales;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SellerSalesResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private SellerSalesData data;

    public SellerSalesData getData() {
        return data;
    }

    public void setData(SellerSalesData data) {
        this.data = data;
    }
}
