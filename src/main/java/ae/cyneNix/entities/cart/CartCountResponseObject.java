package ae.cyneNix.entities.cart;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the cart-count call: "Data" is the number of items in the user's cart, 0 when missing.
 */
public class CartCountResponseObject extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private int data;

    public int getData() {
        return data;
    }
}
