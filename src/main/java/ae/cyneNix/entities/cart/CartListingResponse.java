/*
 * Maps a response whose "Data" object parses into CartSummaryData from the cartsummary package,
 * not into CartListData from this package; data is null when the key is absent.
 */
package ae.cyneNix.entities.cart;

import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.buyer.cartsummary.CartSummaryData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartListingResponse extends BaseResponseObject {

    @Expose
    @SerializedName("Data")
    private CartSummaryData data;

    public CartSummaryData getData() {
        return data;
    }

    public void setData(CartSummaryData data) {
        this.data = data;
    }


}
