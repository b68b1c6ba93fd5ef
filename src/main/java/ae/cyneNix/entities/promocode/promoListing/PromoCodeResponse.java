/*
 * Wraps the promo listing reply: the fields of BaseResponseObject plus a PromoCodeData read from
 * the JSON key "Data", which is null when that key is absent.
 */
package ae.cyneNix.entities.promocode.promoListing;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCodeResponse extends BaseResponseObject{

    @SerializedName("Data")
    @Expose
    private PromoCodeData Data;

    public PromoCodeData getData() {
        return Data;
    }

    public void setData(PromoCodeData data) {
        Data = data;
    }
}
