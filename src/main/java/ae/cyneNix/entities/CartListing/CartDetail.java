/*
 * Holds one store's share of a cart as parsed by Gson. The store header sits in cartStoreDetail
 * and that store's line items in orderSummaryDetail, alongside a client-side delivery choice.
 */
package ae.cyneNix.entities.CartListing;

import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CartDetail {

    @SerializedName("OrderSummaryDetail")
    @Expose
    private ArrayList<OrderSummaryDetail> orderSummaryDetail = null;
    @SerializedName("CartStoreDetail")
    @Expose
    private CartStoreDetail cartStoreDetail;

    public int deliveryType=1;


    public CartStoreDetail getCartStoreDetail() {
        return cartStoreDetail;
    }

    public void setCartStoreDetail(CartStoreDetail cartStoreDetail) {
        this.cartStoreDetail = cartStoreDetail;
    }

    public ArrayList<OrderSummaryDetail> getOrderSummaryDetail() {
        return orderSummaryDetail;
    }

    public void setOrderSummaryDetail(ArrayList<OrderSummaryDetail> orderSummaryDetail) {
        this.orderSummaryDetail = orderSummaryDetail;
    }

}
