/*
 * Holds the payload of an order-list response: the OrderBasicDetail rows read from "OrderDetail",
 * and a GridActivities object of the same type that SellerOrderRequest sends under the same key.
 */
package ae.cyneNix.entities.sellerorder;

import ae.cyneNix.entities.productlist.GridActivities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SellerOrderListResponseData {
    @SerializedName("OrderDetail")
    @Expose
    private ArrayList<OrderBasicDetail> orderList = null;

    @SerializedName("GridActivities")
    @Expose
    private GridActivities gridActivities;

    public ArrayList<OrderBasicDetail> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<OrderBasicDetail> orderList) {
        this.orderList = orderList;
    }

    public GridActivities getGridActivities() {
        return gridActivities;
    }

    public void setGridActivities(GridActivities gridActivities) {
        this.gridActivities = gridActivities;
    }
}
