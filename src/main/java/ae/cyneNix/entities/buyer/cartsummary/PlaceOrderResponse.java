/*
 * Wraps the place-order reply, adding to BaseResponseObject one String that Gson reads from the
 * JSON key Data.
 */
package ae.cyneNix.entities.buyer.cartsummary;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceOrderResponse extends BaseResponseObject {

    @Expose
    @SerializedName("Data")
    public String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
