/*
 * Holds the payload of a promo-apply reply as Gson reads it from JSON: each field is filled from
 * the key named in its SerializedName, and the getters and setters pass values through unchanged.
 * Fields without an initializer stay null when their key is absent. voucherFound and promoId keep
 * false and 0 in that case, because Gson builds the object through its implicit no-argument
 * constructor.
 */
package ae.cyneNix.entities.promocode.applyPromo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyPromoData {
    /**
     * An explicit JSON null replaces the false default, so getVoucherFound can return null, and
     * callers that unbox it must check first.
     */
    @SerializedName("VoucherFound")
    @Expose
    private Boolean voucherFound = false;
    @SerializedName("VoucherName")
    @Expose
    private String voucherName;
    /**
     * Boxed Double, like remainingAmount and voucherPrice, so an absent or null amount reads as
     * null and unboxing it throws NullPointerException.
     */
    @SerializedName("TotalPrice")
    @Expose
    private Double totalPrice;
    @SerializedName("RemainingAmount")
    @Expose
    private Double remainingAmount;
    @SerializedName("UserId")
    @Expose
    private String userId;
    /**
     * A primitive int, so getPromoId never returns null, and 0 is what an absent key leaves.
     */
    @SerializedName("PromoId")
    @Expose
    private int promoId = 0;
    @SerializedName("VoucherPrice")
    @Expose
    private Double voucherPrice;
    @SerializedName("PromoMessageEn")
    @Expose
    private String promoMessageEn;
    @SerializedName("PromoMessageAr")
    @Expose
    private String promoMessageAr;


    public Boolean getVoucherFound() {
        return voucherFound;
    }

    public void setVoucherFound(Boolean voucherFound) {
        this.voucherFound = voucherFound;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Double getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(Double remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPromoId() {
        return promoId;
    }

    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    public Double getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(Double voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public String getPromoMessageEn() {
        return promoMessageEn;
    }

    public void setPromoMessageEn(String promoMessageEn) {
        this.promoMessageEn = promoMessageEn;
    }

    public String getPromoMessageAr() {
        return promoMessageAr;
    }

    public void setPromoMessageAr(String promoMessageAr) {
        this.promoMessageAr = promoMessageAr;
    }
}
