/*
 * Wraps RemoveCart entries under the "RemoveCart" key. The list starts null and Gson omits null
 * fields by default, so setRemoveCart must be called for the key to be sent.
 */
package ae.cyneNix.entities.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RemoveCartModel {

    @Expose
    @SerializedName("RemoveCart")
    private ArrayList<RemoveCart> removeCart = null;

    public ArrayList<RemoveCart> getRemoveCart() {
        return removeCart;
    }

    public void setRemoveCart(ArrayList<RemoveCart> removeCart) {
        this.removeCart = removeCart;
    }
}
