/*
 * Wraps the OrderRejectReason entries that Gson reads from the "OrderReason" key; getOrderReason()
 * returns null, not an empty list, when that key is absent.
 */
package ae.cyneNix.entities.sellerorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderRejectReasonList {
    @SerializedName("OrderReason")
    @Expose
    private ArrayList<OrderRejectReason> orderReasons;

    public ArrayList<OrderRejectReason> getOrderReason() {
        return orderReasons;
    }

    public void setOrderReason(ArrayList<OrderRejectReason> orderReasons) {
        this.orderReasons = orderReasons;
    }
}
