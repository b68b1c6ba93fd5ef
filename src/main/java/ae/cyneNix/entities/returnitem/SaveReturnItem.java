/*
 * Collects the values for one returned order line, which Gson maps under the key in each
 * annotation: order, detail and store ids, the product, a reason id and detail, a quantity, three
 * price figures and a list of image paths. Every accessor only stores or returns its field, so no
 * figure is derived here and callers must set each one themselves.
 */
package ae.cyneNix.entities.returnitem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SaveReturnItem {
    @SerializedName("OrdId")
    @Expose
    private String OrdId;
    @SerializedName("OrdDetId")
    @Expose
    private String OrdDetId;
    @SerializedName("OrdDetStoId")
    @Expose
    private String OrdDetStoId;
    /**
     * A boxed Integer, so a quantity that was never set stays null rather than 0.
     */
    @SerializedName("ReturnQuantity")
    @Expose
    private Integer ReturnQuantity;
    @SerializedName("ProductId")
    @Expose
    private String ProductId;
    /**
     * The reason is kept as two separate strings, an id and a free-text detail, and either may be
     * left null.
     */
    @SerializedName("ReturnReasonId")
    @Expose
    private String ReturnReasonId;
    @SerializedName("ReturnReasonDetail")
    @Expose
    private String ReturnReasonDetail;
    /**
     * The three price fields are boxed Doubles, each set on its own; ReturnItemTotalPrice is not
     * computed from price and quantity anywhere in this class.
     */
    @SerializedName("ReturnItemPrice")
    @Expose
    private Double ReturnItemPrice;
    @SerializedName("ReturnItemTotalPrice")
    @Expose
    private Double ReturnItemTotalPrice;
    @SerializedName("ReturnItemDelCharges")
    @Expose
    private Double ReturnItemDelCharges;
    /**
     * Each element wraps one path under "FilePath". The getter returns this same list rather than
     * a copy, so adding to it changes what the object holds.
     */
    @SerializedName("objReturnImages")
    @Expose
    private ArrayList<ReturnImages> objReturnImages;

    public String getOrdId() {
        return OrdId;
    }

    public void setOrdId(String ordId) {
        this.OrdId = ordId;
    }

    public String getOrdDetId() {
        return OrdDetId;
    }

    public void setOrdDetId(String ordDetId) {
        this.OrdDetId = ordDetId;
    }

    public String getOrdDetStoId() {
        return OrdDetStoId;
    }

    public void setOrdDetStoId(String ordDetStoId) {
        this.OrdDetStoId = ordDetStoId;
    }

    public Integer getReturnQuantity() {
        return ReturnQuantity;
    }

    public void setReturnQuantity(Integer returnQuantity) {
        this.ReturnQuantity = returnQuantity;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        this.ProductId = productId;
    }

    public String getReturnReasonId() {
        return ReturnReasonId;
    }

    public void setReturnReasonId(String returnReasonId) {
        this.ReturnReasonId = returnReasonId;
    }

    public String getReturnReasonDetail() {
        return ReturnReasonDetail;
    }

    public void setReturnReasonDetail(String returnReasonDetail) {
        this.ReturnReasonDetail = returnReasonDetail;
    }

    public Double getReturnItemPrice() {
        return ReturnItemPrice;
    }

    public void setReturnItemPrice(Double returnItemPrice) {
        this.ReturnItemPrice = returnItemPrice;
    }

    public Double getReturnItemTotalPrice() {
        return ReturnItemTotalPrice;
    }

    public void setReturnItemTotalPrice(Double returnItemTotalPrice) {
        this.ReturnItemTotalPrice = returnItemTotalPrice;
    }

    public Double getReturnItemDelCharges() {
        return ReturnItemDelCharges;
    }

    public void setReturnItemDelCharges(Double returnItemDelCharges) {
        this.ReturnItemDelCharges = returnItemDelCharges;
    }

    public ArrayList<ReturnImages> getObjReturnImages() {
        return objReturnImages;
    }

    public void setObjReturnImages(ArrayList<ReturnImages> objReturnImages) {
        this.objReturnImages = objReturnImages;
    }
}
