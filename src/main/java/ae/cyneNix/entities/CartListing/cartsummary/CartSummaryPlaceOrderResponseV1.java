/*
 * Wraps the place-order reply by adding a Data object, a CartSummaryDetails that Gson fills from
 * the Data key, to whatever BaseResponseObject supplies.
 */
package ae.cyneNix.entities.CartListing.cartsummary;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartSummaryPlaceOrderResponseV1 extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private CartSummaryDetails data;


    public CartSummaryDetails getData() {
        return data;
    }

    public void setData(CartSummaryDetails data) {
        this.data = data;
    }


}
