/*
 * Describes one promo code as read by Gson, and can also stand as a row holding only a header
 * title when built with the two-argument constructor. Some JSON keys differ from the Java names:
 * PromoName fills PromoCode and FullName fills title.
 */
package ae.cyneNix.entities.promocode.promoListing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCodeItem {

    @SerializedName("PromoName")
    @Expose
    private String PromoCode;
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("MinimumOrder")
    @Expose
    private Double minOrder;
    @SerializedName("PromoValue")
    @Expose
    private Double promoValue;
    @SerializedName("FullName")
    @Expose
    private String title;
    @SerializedName("FullNameAr")
    @Expose
    private String titleAr;
    /**
     * Defaults to false. An explicit JSON null sets it to null, which isStatus() reads as false.
     */
    @SerializedName("Status")
    @Expose
    Boolean status = false;

    /**
     * Neither header field has SerializedName or Expose, so a Gson instance set to require Expose
     * skips them; otherwise Gson matches them by their Java names.
     */
    String headerTitle = "";

    Boolean isHeader = false;

    public PromoCodeItem(){
    }

    /**
     * Sets only the two header fields, which leaves every promo field null and status false.
     */
    public PromoCodeItem(String headerTitle,Boolean isHeader){
        this.headerTitle = headerTitle;
        this.isHeader = isHeader;
    }

    public String getPromoCode() {
        return PromoCode;
    }

    public void setPromoCode(String promoCode) {
        PromoCode = promoCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Double getMinOrder() {
        return minOrder;
    }

    public void setMinOrder(Double minOrder) {
        this.minOrder = minOrder;
    }

    public Double getPromoValue() {
        return promoValue;
    }

    public void setPromoValue(Double promoValue) {
        this.promoValue = promoValue;
    }

    /**
     * Unboxes status to a primitive boolean; a null status reads as false, like the default.
     */
    public boolean isStatus() {
        return status != null && status;
    }

    /**
     * Takes a primitive, so it can never put status back to null.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the boxed flag, which is null if null was passed to the constructor or to setHeader.
     */
    public Boolean getHeader() {
        return isHeader;
    }

    public void setHeader(Boolean header) {
        isHeader = header;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

}
