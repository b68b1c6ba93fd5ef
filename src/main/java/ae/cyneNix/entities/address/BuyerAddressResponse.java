/*
 * Response wrapper that adds a single address, read from the "Data" key, to the fields that
 * BaseResponseObject holds.
 */
package ae.cyneNix.entities.address;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyerAddressResponse extends BaseResponseObject {

    /**
     * Null when the JSON carries no "Data" object, for example when the server returns only status
     * fields.
     */
    @SerializedName("Data")
    @Expose
    private AddressListData data = null;

    /**
     *
     * @return
     * The data
     */
    public AddressListData getData() {
        return data;
    }

    /**
     *
     * @param data
     * The Data
     */
    public void setData(AddressListData data) {
        this.data = data;
    }

}
