/*
 * The caller fills the user id, cart total and voucher name through setters, and Gson sends them
 * under the three keys. Unset Strings stay null.
 */
package ae.cyneNix.entities.promocode.applyPromo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body that applies a voucher to the cart total. Keys as in ApplyPromoData.
 */
public class ObjApplyPromo {
    @SerializedName("UserId")
    @Expose
    private String userId;
    /**
     * A primitive double, so it is always present and is 0.0 if never set.
     */
    @SerializedName("TotalPrice")
    @Expose
    private double totalPrice;
    @SerializedName("VoucherName")
    @Expose
    private String voucherName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }
}
