/*
 * Holds one row of a seller order list as Gson reads it: order and line ids, the order number,
 * payment type id and names, order time, line status, delivery type and status names, with the
 * display names in paired En and Ar fields. Every field is a String and nothing is parsed, so the
 * class only carries the server's values through unchanged.
 */
package ae.cyneNix.entities.sellerorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable without a serialVersionUID leaves the JVM to derive one from the class
 * layout. Adding, removing or retyping a field then makes previously serialized instances fail to
 * load with InvalidClassException.
 */
public class SellerOrder implements Serializable {


    @SerializedName("ordDetID")
    @Expose
    private String ordDetID;
    @SerializedName("ordNumber")
    @Expose
    private String ordNumber;
    @SerializedName("payTypID")
    @Expose
    private String payTypID;
    @SerializedName("payTypName")
    @Expose
    private String payTypName;
    @SerializedName("payTypNameAr")
    @Expose
    private String payTypNameAr;
    /**
     * The order time stays a raw String, so any sorting or formatting needs parsing in the caller,
     * and nothing here checks its format.
     */
    @SerializedName("ordDatetime")
    @Expose
    private String ordDatetime;
    @SerializedName("ordID")
    @Expose
    private String ordID;
    /**
     * ordDetStatus and the ordStatusName pair are separate keys. Nothing here keeps them
     * consistent, so changing one in code leaves the others untouched.
     */
    @SerializedName("ordDetStatus")
    @Expose
    private String ordDetStatus;
    @SerializedName("ordDeliveryType")
    @Expose
    private String ordDeliveryType;
    /**
     * Each En field has an Ar partner with its own setter, and no getter chooses between them, so
     * callers pick the one they need.
     */
    @SerializedName("DeliveryTypeEn")
    @Expose
    private String deliveryTypeEn;
    @SerializedName("DeliveryTypeAr")
    @Expose
    private String deliveryTypeAr;
    @SerializedName("ordStatusName")
    @Expose
    private String ordStatusName;
    @SerializedName("ordStatusNameAr")
    @Expose
    private String ordStatusNameAr;

    public String getOrdDetID() {
        return ordDetID;
    }

    public void setOrdDetID(String ordDetID) {
        this.ordDetID = ordDetID;
    }

    public String getOrdNumber() {
        return ordNumber;
    }

    public void setOrdNumber(String ordNumber) {
        this.ordNumber = ordNumber;
    }

    public String getPayTypID() {
        return payTypID;
    }

    public void setPayTypID(String payTypID) {
        this.payTypID = payTypID;
    }

    public String getPayTypName() {
        return payTypName;
    }

    public void setPayTypName(String payTypName) {
        this.payTypName = payTypName;
    }

    public String getPayTypNameAr() {
        return payTypNameAr;
    }

    public void setPayTypNameAr(String payTypNameAr) {
        this.payTypNameAr = payTypNameAr;
    }

    public String getDeliveryTypeEn() {
        return deliveryTypeEn;
    }

    public void setDeliveryTypeEn(String deliveryTypeEn) {
        this.deliveryTypeEn = deliveryTypeEn;
    }

    public String getDeliveryTypeAr() {
        return deliveryTypeAr;
    }

    public void setDeliveryTypeAr(String deliveryTypeAr) {
        this.deliveryTypeAr = deliveryTypeAr;
    }

    public String getOrdDatetime() {
        return ordDatetime;
    }

    public void setOrdDatetime(String ordDatetime) {
        this.ordDatetime = ordDatetime;
    }

    public String getOrdID() {
        return ordID;
    }

    public void setOrdID(String ordID) {
        this.ordID = ordID;
    }

    public String getOrdDetStatus() {
        return ordDetStatus;
    }

    public void setOrdDetStatus(String ordDetStatus) {
        this.ordDetStatus = ordDetStatus;
    }

    public String getOrdDeliveryType() {
        return ordDeliveryType;
    }

    public void setOrdDeliveryType(String ordDeliveryType) {
        this.ordDeliveryType = ordDeliveryType;
    }

    public String getOrdStatusName() {
        return ordStatusName;
    }

    public void setOrdStatusName(String ordStatusName) {
        this.ordStatusName = ordStatusName;
    }

    public String getOrdStatusNameAr() {
        return ordStatusNameAr;
    }

    public void setOrdStatusNameAr(String ordStatusNameAr) {
        this.ordStatusNameAr = ordStatusNameAr;
    }
}
