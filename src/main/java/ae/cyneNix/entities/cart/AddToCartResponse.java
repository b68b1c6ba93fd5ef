/*
 * Maps a response whose "Data" object parses into CartData, on top of the fields
 * BaseResponseObject defines; data is null when the key is absent.
 */
package ae.cyneNix.entities.cart;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToCartResponse extends BaseResponseObject {

    @Expose
    @SerializedName("Data")
    private CartData data;

    public CartData getData() {
        return data;
    }

    public void setData(CartData data) {
        this.data = data;
    }


}
