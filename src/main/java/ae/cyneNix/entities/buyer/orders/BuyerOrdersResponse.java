/*
 * Maps a response whose "Data" object parses into BuyerOderData, alongside the fields
 * BaseResponseObject defines; data is null when the key is absent, and the no-argument constructor
 * sets nothing else.
 */
package ae.cyneNix.entities.buyer.orders;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyerOrdersResponse extends BaseResponseObject {

    @Expose
    @SerializedName("Data")
    private BuyerOderData data;

    public BuyerOrdersResponse() {
    }

    public BuyerOderData getData() {
        return data;
    }

    public void setData(BuyerOderData data) {
        this.data = data;
    }


}
