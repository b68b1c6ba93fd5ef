/*
 * Wraps a list of UpdatedCart entries and one PlaceOrder so that Gson reads or writes them
 * together under the keys "UpdatedCart" and "OrderPlace".
 */
package ae.cyneNix.entities.placeorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlaceOrderObject {

    /**
     * Starts as null rather than an empty list, so when the key is missing callers get null and
     * must check before iterating.
     */
    @SerializedName("UpdatedCart")
    @Expose
    private ArrayList<UpdatedCart> updatedCart = null;
    @SerializedName("OrderPlace")
    @Expose
    private PlaceOrder placeOrder;

    public ArrayList<UpdatedCart> getUpdatedCart() {
        return updatedCart;
    }

    public void setUpdatedCart(ArrayList<UpdatedCart> updatedCart) {
        this.updatedCart = updatedCart;
    }

    public PlaceOrder getPlaceOrder() {
        return placeOrder;
    }

    public void setPlaceOrder(PlaceOrder placeOrder) {
        this.placeOrder = placeOrder;
    }

}
