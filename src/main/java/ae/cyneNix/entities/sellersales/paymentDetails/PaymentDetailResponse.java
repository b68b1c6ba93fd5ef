/*
 * Wraps a PaymentDetailData under the JSON key Data, next to the fields inherited from
 * BaseResponseObject; data is null when the response has no Data key.
 */
package ae.cyneNix.entities.sellersales.paymentDetails;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetailResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private PaymentDetailData data;

    public PaymentDetailData getData() {
        return data;
    }

    public void setData(PaymentDetailData data) {
        this.data = data;
    }

}
