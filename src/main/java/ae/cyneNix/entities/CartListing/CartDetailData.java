/*
 * Gson model for the cart payload. It holds a list of per-store CartDetail groups, a separate list
 * of line items under the UnAvailableCart key, and one TotalSummary with the money figures. Each
 * list is null, not empty, when its key is missing from the JSON, so callers must check before
 * iterating.
 */
package ae.cyneNix.entities.CartListing;

import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CartDetailData {
    @SerializedName("CartDetail")
    @Expose
    private ArrayList<CartDetail> cartDetail = null;
    @SerializedName("UnAvailableCart")
    @Expose
    private ArrayList<OrderSummaryDetail> unavailableCart = null;
    /**
     * Null when the payload carries no TotalSummary object.
     */
    @SerializedName("TotalSummary")
    @Expose
    private TotalSummary totalSummary;

    public ArrayList<CartDetail> getCartDetail() {
        return cartDetail;
    }

    public void setCartDetail(ArrayList<CartDetail> cartDetail) {
        this.cartDetail = cartDetail;
    }

    public TotalSummary getTotalSummary() {
        return totalSummary;
    }

    public void setTotalSummary(TotalSummary totalSummary) {
        this.totalSummary = totalSummary;
    }

    public ArrayList<OrderSummaryDetail> getUnavailableCart() {
        return unavailableCart;
    }

    public void setUnavailableCart(ArrayList<OrderSummaryDetail> unavailableCart) {
        this.unavailableCart = unavailableCart;
    }
}
