/*
 * Pairs the seller's order counts with a list of basic order details, which Gson maps from the
 * keys OrdersCount and OrderList.
 */
package ae.cyneNix.entities.sellersummary;

import ae.cyneNix.entities.sellerorder.OrderBasicDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SellerSummaryData {
    @SerializedName("OrdersCount") @Expose private SellerOrderSummary sellerOrderSummary;
    /**
     * Null when OrderList is absent. The getter hands back the stored list itself, so callers
     * should check for null and know that any change they make affects this object.
     */
    @SerializedName("OrderList") @Expose private ArrayList<OrderBasicDetail> orderList;

    public SellerOrderSummary getSellerOrderSummary() {
        return sellerOrderSummary;
    }

    public void setSellerOrderSummary(SellerOrderSummary sellerOrderSummary) {
        this.sellerOrderSummary = sellerOrderSummary;
    }

    public ArrayList<OrderBasicDetail> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<OrderBasicDetail> orderList) {
        this.orderList = orderList;
    }
}
