package ae.cyneNix.entities.address;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entity class to store response for the address list
 * webservice version 1
 */
public class BuyerAddressListResponseV1 extends BaseResponseObject {

    /**
     * Unlike BuyerAddressListResponse, "Data" here is an object grouping the Home and Work lists.
     * It is null when the key is missing.
     */
    @SerializedName("Data")
    @Expose
    private BuyerAddressGroup data = null;

    /**
     *
     * @return
     * The data
     */
    public BuyerAddressGroup getData() {
        return data;
    }

    /**
     *
     * @param data
     * The Data
     */
    public void setData(BuyerAddressGroup data) {
        this.data = data;
    }

}
