/*
 * Carries two lists of PromoCodeItem that Gson reads from the keys "PromoPreviousData" and
 * "PromoActiveData", and either list is null when its key is missing.
 */
package ae.cyneNix.entities.promocode.promoListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PromoCodeData  {

    @SerializedName("PromoPreviousData")
    @Expose
    private ArrayList<PromoCodeItem> PromoPreviousData;
    @SerializedName("PromoActiveData")
    @Expose
    private ArrayList<PromoCodeItem> promoActiveData;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this object
     * too.
     */
    public ArrayList<PromoCodeItem> getPromoActiveData() {
        return promoActiveData;
    }

    public void setPromoActiveData(ArrayList<PromoCodeItem> promoActiveData) {
        this.promoActiveData = promoActiveData;
    }

    public ArrayList<PromoCodeItem> getPromoPreviousData() {
        return PromoPreviousData;
    }

    public void setPromoPreviousData(ArrayList<PromoCodeItem> promoPreviousData) {
        PromoPreviousData = promoPreviousData;
    }
}
