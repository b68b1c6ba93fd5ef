/*
 * Holds the money breakdown of one payment as a Gson-mapped bean. Gson fills each field from the
 * JSON key in its SerializedName annotation, not from the field name, and plain getters and
 * setters read or replace it. Every amount is a boxed Double, so any of them can be null, and
 * unboxing a null into a double throws a NullPointerException.
 */
package ae.cyneNix.entities.sellersales.paymentDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentBreakDown {

    /**
     * These four amounts have no initializer, so each stays null when the JSON lacks its key.
     */
    @SerializedName("OrderTotalPrice")
    @Expose
    private Double orderTotalPrice;
    @SerializedName("PaytabsCharges")
    @Expose
    private Double paytabsCharges;
    @SerializedName("SymeriaDeliveryCharges")
    @Expose
    private Double symeriaDeliveryCharges;
    @SerializedName("SellerShare")
    @Expose
    private Double sellerShare;
    /**
     * The 0.0 default holds only when the key is absent. Gson creates the object through the
     * no-argument constructor, so the initializer runs, but an explicit JSON null still overwrites
     * it with null.
     */
    @SerializedName("CODCharges")
    @Expose
    private Double CODCharges=0.0;
    @SerializedName("ProductValue")
    @Expose
    private Double productValue=0.0;
    @SerializedName("TransferCharges") @Expose private Double transferCharges=0.0;
    /**
     * The JSON key AskhaakCharges fills symeriaCharges, so renaming the key or the field without
     * the other breaks the mapping.
     */
    @SerializedName("AskhaakCharges") @Expose private Double symeriaCharges=0.0;

    public Double getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(Double orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public Double getPaytabsCharges() {
        return paytabsCharges;
    }

    public void setPaytabsCharges(Double paytabsCharges) {
        this.paytabsCharges = paytabsCharges;
    }

    public Double getSymeriaDeliveryCharges() {
        return symeriaDeliveryCharges;
    }

    public void setSymeriaDeliveryCharges(Double symeriaDeliveryCharges) {
        this.symeriaDeliveryCharges = symeriaDeliveryCharges;
    }

    public Double getSellerShare() {
        return sellerShare;
    }

    public void setSellerShare(Double sellerShare) {
        this.sellerShare = sellerShare;
    }

    public Double getCODCharges() {
        return CODCharges;
    }

    public void setCODCharges(Double codCharges) {
        this.CODCharges = codCharges;
    }

    public Double getProductValue() {
        return productValue;
    }

    public void setProductValue(Double productValue) {
        this.productValue = productValue;
    }

    public Double getTransferCharges() {
        return transferCharges;
    }

    public void setTransferCharges(Double transferCharges) {
        this.transferCharges = transferCharges;
    }

    public Double getSymeriaCharges() {
        return symeriaCharges;
    }

    public void setSymeriaCharges(Double symeriaCharges) {
        this.symeriaCharges = symeriaCharges;
    }
}
