/*
 * Extends BaseResponseObject with the order-list payload under the key Data. The rows are reached
 * via getOrderListResponseData().getOrderList(), and either step is null when absent.
 */
package ae.cyneNix.entities.sellerorder;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SellerOrderListResponse extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    private SellerOrderListResponseData orderListResponseData;

    public SellerOrderListResponseData getOrderListResponseData() {
        return orderListResponseData;
    }

    public void setOrderListResponseData(SellerOrderListResponseData orderListResponseData) {
        this.orderListResponseData = orderListResponseData;
    }

}
