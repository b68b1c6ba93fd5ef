/*
 * Gson model of the cart totals. Four amounts arrive as Double, while the promo and COD values
 * arrive as strings, and only the promo value is converted on read.
 */
package ae.cyneNix.entities.CartListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalSummary {

    /**
     * Each Double is null when its key is missing, so check it before unboxing.
     */
    @Expose
    @SerializedName("SubTotal")
    private Double subTotal;
    @Expose
    @SerializedName("Vat")
    private Double vat;
    @Expose
    @SerializedName("DelCharges")
    private Double delCharges;
    @Expose
    @SerializedName("GrandTotal")
    private Double grandTotal;

    @Expose
    @SerializedName("PromoValue")
    private String promoValue;


    @Expose
    @SerializedName("CODValue")
    private String CODValue;


    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getVat() {
        return vat;
    }

    public void setVat(Double vat) {
        this.vat = vat;
    }

    public Double getDelCharges() {
        return delCharges;
    }

    public void setDelCharges(Double delCharges) {
        this.delCharges = delCharges;
    }

    public Double getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(Double grandTotal) {
        this.grandTotal = grandTotal;
    }


    /**
     * Parses the stored string on each call and falls back to 0.0 on any failure. For example,
     * "12.5" gives 12.5, while null (NullPointerException) or "abc" (NumberFormatException) both
     * give 0.0.
     */
    public Double getPromoValue() {
        try {
            return Double.valueOf(promoValue);

        } catch (Exception e) {
            return 0.0;
        }
    }

    public void setPromoValue(String promoValue) {
        this.promoValue = promoValue;
    }


    /**
     * Returned as the raw string, unlike getPromoValue.
     */
    public String getCODValue() {
        return CODValue;
    }

    public void setCODValue(String CODValue) {
        this.CODValue = CODValue;
    }


}
