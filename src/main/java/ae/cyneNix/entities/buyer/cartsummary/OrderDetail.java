/*
 * Gson model for one order group in the cart summary. It holds a numeric delivery type, an
 * optional pickup address and a list of summary lines, read from the keys "DeliveryType",
 * "PickupAddress" and "OrderSummaryDetail". The JSON keys come from the annotations on the fields,
 * so renaming a field or an accessor does not change the keys.
 */
package ae.cyneNix.entities.buyer.cartsummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetail {

    /**
     * A boxed Integer, so it stays null when the key is missing, and unboxing it to int in that
     * case throws a NullPointerException.
     */
    @SerializedName("DeliveryType")
    @Expose
    private Integer DeliveryType;

    /**
     * Null when the JSON has no "PickupAddress" object. Read it through getPickupAddress, whose
     * name differs from the field's in case only.
     */
    @SerializedName("PickupAddress")
    @Expose
    private CartSummaryAddress PickupAddress;

    /**
     * Starts as null and stays null unless "OrderSummaryDetail" is present. An empty JSON array
     * gives an empty list, not null.
     */
    @SerializedName("OrderSummaryDetail")
    @Expose
    private List<OrderSummaryDetail> orderSummaryDetail = null;

    /**
     * @return The orderSummaryDetail
     */
    public List<OrderSummaryDetail> getOrderSummaryDetail() {
        return orderSummaryDetail;
    }

    /**
     * @param orderSummaryDetail The orderSummaryDetail
     */
    public void setOrderSummaryDetail(List<OrderSummaryDetail> orderSummaryDetail) {
        this.orderSummaryDetail = orderSummaryDetail;
    }

    /**
     * @return The pickupAddress
     */
    public CartSummaryAddress getPickupAddress() {
        return PickupAddress;
    }

    /**
     * @param PickupAddress The pickupAddress
     */
    public void setPickupAddress(CartSummaryAddress PickupAddress) {
        this.PickupAddress = PickupAddress;
    }

    /**
     * @return The deliveryType
     */
    public Integer getDeliveryType() {
        return DeliveryType;
    }

    /**
     * @param DeliveryType The deliveryType
     */
    public void setDeliveryType(Integer DeliveryType) {
        this.DeliveryType = DeliveryType;
    }
}
