/*
 * Response wrapper whose "Data" key is parsed into one DeliveryCityData object, next to the
 * inherited base response fields.
 */
package ae.cyneNix.entities.address;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryCityResponse extends BaseResponseObject {

    /**
     * Left null if "Data" is missing from the JSON or set to null.
     */
    @SerializedName("Data")
    @Expose
    private DeliveryCityData data = null;

    /**
     *
     * @return
     * The data
     */
    public DeliveryCityData getData() {
        return data;
    }

    /**
     *
     * @param data
     * The Data
     */
    public void setData(DeliveryCityData data) {
        this.data = data;
    }

}
