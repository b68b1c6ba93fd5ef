/*
 * Adds a Data payload to BaseResponseObject. The reasons are reached through
 * getData().getOrderReason(), and either step yields null when the JSON omits it.
 */
package ae.cyneNix.entities.sellerorder;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RejectReasonResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private OrderRejectReasonList data;

    public OrderRejectReasonList getData() {
        return data;
    }

    public void setData(OrderRejectReasonList data) {
        this.data = data;
    }

}
