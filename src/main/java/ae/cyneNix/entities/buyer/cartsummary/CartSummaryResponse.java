/*
 * Response wrapper whose "Data" key holds the cart summary, read into CartSummaryData next to the
 * inherited base response fields.
 */
package ae.cyneNix.entities.buyer.cartsummary;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartSummaryResponse extends BaseResponseObject {

    /**
     * Null until Gson fills it, and null if "Data" is absent.
     */
    @SerializedName("Data")
    @Expose
    private CartSummaryData data;

    /**
     * @return The data
     */
    public CartSummaryData getData() {
        return data;
    }

    /**
     * @param data The Data
     */
    public void setData(CartSummaryData data) {
        this.data = data;
    }

}
