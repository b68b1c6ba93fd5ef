/*
 * Wraps the server reply to an open-shop call. BaseResponseObject supplies the shared reply
 * fields, and the Data key is read into an OpenShopRequest, so reply and request share one shape.
 */
package ae.cyneNix.entities.openshop;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OpenShopResponse extends BaseResponseObject implements Serializable {
    @SerializedName("Data")
    @Expose
    private OpenShopRequest openShopCall;

    public OpenShopRequest getOpenShopCall() {
        return openShopCall;
    }

    public void setOpenShopCall(OpenShopRequest openShopCall) {
        this.openShopCall = openShopCall;
    }
}
