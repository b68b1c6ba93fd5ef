/*
 * Wraps a buyer order-detail reply. The shared status fields come from BaseResponseObject, and the
 * Data key holds a list of BuyerOrderDatum entries, which is null when the key is absent.
 */
package ae.cyneNix.entities.ordernew;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyerOrderDetailResponse extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    private List<BuyerOrderDatum> data = null;

    public List<BuyerOrderDatum> getData() {
        return data;
    }

    public void setData(List<BuyerOrderDatum> data) {
        this.data = data;
    }

}
