/*
 * Carries note text for one cart entry, keyed by CartWhiFavID, in the JSON shape Gson builds from
 * the SerializedName keys; it has no logic beyond its getters and setters.
 */
package ae.cyneNix.entities.buyer.cartsummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCartItemNotes {

    @SerializedName("CartWhiFavID")
    @Expose
    private String CartWhiFavID;
    @SerializedName("ItemNotes")
    @Expose
    private String ItemNotes;

    public String getCartWhiFavID() {
        return CartWhiFavID;
    }

    public void setCartWhiFavID(String cartWhiFavID) {
        CartWhiFavID = cartWhiFavID;
    }

    public String getItemNotes() {
        return ItemNotes;
    }

    public void setItemNotes(String itemNotes) {
        ItemNotes = itemNotes;
    }
}
