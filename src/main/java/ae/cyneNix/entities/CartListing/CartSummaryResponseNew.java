/*
 * Wraps the cart payload found under the Data key, on top of whatever BaseResponseObject
 * contributes. getData returns null if Data is absent.
 */
package ae.cyneNix.entities.CartListing;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartSummaryResponseNew extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    private CartDetailData data;

    public CartDetailData getData() {
        return data;
    }

    public void setData(CartDetailData data) {
        this.data = data;
    }
}
