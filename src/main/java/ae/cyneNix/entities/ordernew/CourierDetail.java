/*
 * Holds courier display data for an order as Gson maps it: a logo, two text variants keyed En and
 * Ar, and a URL, each a string under its own key, with plain accessors.
 */
package ae.cyneNix.entities.ordernew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourierDetail {
    /**
     * Every field is a plain String with no default, so any key missing from the reply reads back
     * as null.
     */
    @SerializedName("CourierLogo")
    @Expose
    private String courierLogo;
    @SerializedName("CourierTextEn")
    @Expose
    private String courierTextEn;
    @SerializedName("CourierTextAr")
    @Expose
    private String courierTextAr;
    @SerializedName("CourierURL")
    @Expose
    private String courierURL;

    public String getCourierLogo() {
        return courierLogo;
    }

    public void setCourierLogo(String courierLogo) {
        this.courierLogo = courierLogo;
    }

    public String getCourierTextEn() {
        return courierTextEn;
    }

    public void setCourierTextEn(String courierTextEn) {
        this.courierTextEn = courierTextEn;
    }

    public String getCourierTextAr() {
        return courierTextAr;
    }

    public void setCourierTextAr(String courierTextAr) {
        this.courierTextAr = courierTextAr;
    }

    public String getCourierURL() {
        return courierURL;
    }

    public void setCourierURL(String courierURL) {
        this.courierURL = courierURL;
    }
}
