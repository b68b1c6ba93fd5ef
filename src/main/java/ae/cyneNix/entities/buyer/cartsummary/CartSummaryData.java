package ae.cyneNix.entities.buyer.cartsummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Cart summary payload: the delivery address and the cart split by delivery type. Either stays
 * null when its key is missing.
 */
public class CartSummaryData {
    @SerializedName("DeliveryAddress")
    @Expose
    private CartSummaryAddress deliveryAddress;
    @SerializedName("OrderDetail")
    @Expose
    private List<OrderDetail> orderDetail;

    public CartSummaryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public List<OrderDetail> getOrderDetail() {
        return orderDetail;
    }
}
