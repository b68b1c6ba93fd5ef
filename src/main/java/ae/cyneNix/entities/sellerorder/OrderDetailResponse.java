/*
 * Wraps one OrderDetailData object mapped from the "Data" key, alongside the BaseResponseObject
 * fields; the field name differs from that key, so only the annotation decides the mapping.
 */
package ae.cyneNix.entities.sellerorder;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private OrderDetailData orderDetailData;

    public OrderDetailData getOrderDetailData() {
        return orderDetailData;
    }

    public void setOrderDetailData(OrderDetailData orderDetailData) {
        this.orderDetailData = orderDetailData;
    }
}
