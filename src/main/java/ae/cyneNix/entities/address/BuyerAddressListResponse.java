package ae.cyneNix.entities.address;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Entity class to store response for the address list
 * webservice
 */
public class BuyerAddressListResponse extends BaseResponseObject {

    /**
     * Here "Data" is a flat list of addresses. The field stays null, not empty, when the response
     * has no "Data" key.
     */
    @SerializedName("Data")
    @Expose
    private ArrayList<AddressListData> data = null;

    /**
     * @return The data
     */
    public ArrayList<AddressListData> getData() {
        return data;
    }

    /**
     * @param data The Data
     */
    public void setData(ArrayList<AddressListData> data) {
        this.data = data;
    }

}
