/*
 * Wraps the drop-down payload found under key Data on top of the fields the base response type
 * declares; Gson leaves data null when that key is absent.
 */
package ae.cyneNix.entities.sellersales;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SellerSalesDropDownResponse extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    private SalesDropDownData data;

    public SalesDropDownData getData() {
        return data;
    }

    public void setData(SalesDropDownData data) {
        this.data = data;
    }
}
