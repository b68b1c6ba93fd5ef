/*
 * Single removal entry holding only a CartWhiFavID; the constructor takes the id, so each instance
 * starts with the value given, which may still be null.
 */
package ae.cyneNix.entities.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveCart {

    @Expose
    @SerializedName("CartWhiFavID")
    private String cartWhiFavID;

    public RemoveCart(String cartWhiFavID) {
        this.cartWhiFavID = cartWhiFavID;
    }

    public String getCartWhiFavID() {
        return cartWhiFavID;
    }

    public void setCartWhiFavID(String cartWhiFavID) {
        this.cartWhiFavID = cartWhiFavID;
    }
}
