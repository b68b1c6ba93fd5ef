/*
 * Wraps a timeline reply whose Data key holds a single BuyerOrderDetail rather than a list. The
 * shared reply fields come from BaseResponseObject.
 */
package ae.cyneNix.entities.ordernew;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyerTimelineResponse extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    private BuyerOrderDetail data;

    public BuyerOrderDetail getData() {
        return data;
    }

    public void setData(BuyerOrderDetail data) {
        this.data = data;
    }
}
