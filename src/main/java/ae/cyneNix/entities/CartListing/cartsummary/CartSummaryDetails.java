/*
 * Holds the cart summary payload that Gson fills from the JSON keys named in @SerializedName:
 * cash-on-delivery charges, pickup stores, cart lines, totals and the delivery address. It has no
 * logic of its own. Each getter or setter reads or replaces one field, and
 * CartSummaryPlaceOrderResponseV1 carries an instance as its Data value.
 */
package ae.cyneNix.entities.CartListing.cartsummary;

import ae.cyneNix.entities.CartListing.CartDetail;
import ae.cyneNix.entities.CartListing.CartStoreDetail;
import ae.cyneNix.entities.CartListing.TotalSummary;
import ae.cyneNix.entities.buyer.cartsummary.CartSummaryAddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CartSummaryDetails {

    /**
     * Kept as a String, so the charge arrives as text and any arithmetic on it needs parsing by
     * the caller.
     */
    @SerializedName("CODCharges")
    @Expose
    private String codCharges;


    /**
     * The getters for both lists return the stored ArrayList itself, so a caller that edits it
     * changes this object. A key missing from the JSON leaves the field null.
     */
    @SerializedName("PickupStoreDetail")
    @Expose
    private ArrayList<CartStoreDetail> pickupStores;



    @SerializedName("CartDetail")
    @Expose
    private ArrayList<CartDetail> cartDetails;

    @SerializedName("TotalSummary")
    @Expose
    private TotalSummary totalSummary;

    @SerializedName("DeliveryAddress")
    @Expose
    private CartSummaryAddress deliveryAddress;

    public String getCodCharges() {
        return codCharges;
    }

    public void setCodCharges(String codCharges) {
        this.codCharges = codCharges;
    }

    public ArrayList<CartStoreDetail> getPickupStores() {
        return pickupStores;
    }

    public void setPickupStores(ArrayList<CartStoreDetail> pickupStores) {
        this.pickupStores = pickupStores;
    }

    public ArrayList<CartDetail> getCartDetails() {
        return cartDetails;
    }

    public void setCartDetails(ArrayList<CartDetail> cartDetails) {
        this.cartDetails = cartDetails;
    }

    public TotalSummary getTotalSummary() {
        return totalSummary;
    }

    public void setTotalSummary(TotalSummary totalSummary) {
        this.totalSummary = totalSummary;
    }

    public CartSummaryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(CartSummaryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }
}
