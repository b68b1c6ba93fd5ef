/*
 * Groups one entry of a buyer order-detail reply: the shop's order detail, a TotalSummary for that
 * entry alone, a TotalSummary for the whole order, and the delivery address. Gson fills each field
 * from its JSON key, and the accessors only pass references through.
 */
package ae.cyneNix.entities.ordernew;

import ae.cyneNix.entities.CartListing.TotalSummary;
import ae.cyneNix.entities.buyer.cartsummary.CartSummaryAddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyerOrderDatum {

    @SerializedName("ShopDetail")
    @Expose
    private BuyerOrderDetail buyerOrderDetail;
    /**
     * Read from TotalIndividualSummary. It has the same TotalSummary type as the next field, so
     * the two differ only by their JSON key.
     */
    @SerializedName("TotalIndividualSummary")
    @Expose
    private TotalSummary individialTotalSummary;
    @SerializedName("TotalSummary")
    @Expose
    private TotalSummary totalSummary;

    public BuyerOrderDetail getBuyerOrderDetail() {
        return buyerOrderDetail;
    }

    public void setBuyerOrderDetail(BuyerOrderDetail buyerOrderDetail) {
        this.buyerOrderDetail = buyerOrderDetail;
    }

    public TotalSummary getIndividialTotalSummary() {
        return individialTotalSummary;
    }

    public void setIndividialTotalSummary(TotalSummary individialTotalSummary) {
        this.individialTotalSummary = individialTotalSummary;
    }

    public TotalSummary getTotalSummary() {
        return totalSummary;
    }

    public void setTotalSummary(TotalSummary totalSummary) {
        this.totalSummary = totalSummary;
    }

    /**
     * Declared after the accessors, but Gson maps fields by key, so the position has no effect.
     */
    @SerializedName("DeliveryAddress")
    @Expose
    private CartSummaryAddress deliveryAddress;


    public CartSummaryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(CartSummaryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }
}
