/*
 * Holds one product line of a seller order as Gson reads it. Gson fills each field from the JSON
 * key named in its @SerializedName, not from the Java name, so renaming a field or accessor leaves
 * the JSON keys unchanged, while editing an annotation changes them. Only plain getters and
 * setters follow, and nothing is computed or validated, so prices, quantities and schedule data
 * stay exactly as the server typed them.
 */
package ae.cyneNix.entities.sellerorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderProduct {

    /**
     * The price is a whole-number Integer, while quantity and total below are Strings and the two
     * charge fields are Doubles, so any sum across them needs conversion first. A fractional JSON
     * value here makes Gson's integer parsing throw.
     */
    @SerializedName("ordDetProPrice")
    @Expose
    private Integer ordDetProPrice;
    @SerializedName("NameEn")
    @Expose
    private String nameEn;
    @SerializedName("NameAr")
    @Expose
    private String nameAr;
    @SerializedName("ImageName")
    @Expose
    private String imageName;
    /**
     * Quantity is kept as a String, so a value such as "3" must go through Integer.parseInt before
     * it can join any arithmetic. A null or non-numeric value makes that parse throw.
     */
    @SerializedName("ordDetProQty")
    @Expose
    private String ordDetProQty;
    @SerializedName("ordDetTotalPrice")
    @Expose
    private String ordDetTotalPrice;
    @SerializedName("ordDelCharges")
    @Expose
    private Double ordDelCharges;
    @SerializedName("ordDetPriceOriginalDisPrice")
    @Expose
    private Double ordDetPriceOriginalDisPrice;
    @SerializedName("ordDetDelNote")
    @Expose
    private String ordDetDelNote;
    @SerializedName("ProductId")
    @Expose
    private String productId;
    @SerializedName("IsScheduleProduct")
    @Expose
    private Boolean isScheduleProduct=false;
    @SerializedName("ItemScheduleDate")
    @Expose
    private String itemScheduleDate;

    /**
     * Unlike the schedule flag this has no default, so isVariant() returns null when the key is
     * absent, and unboxing it in a condition then throws NullPointerException. Compare with
     * Boolean.TRUE.equals(...) instead.
     */
    @SerializedName("isVariant")
    @Expose
    private Boolean isVariant;

    /**
     * The variant names hold values only when the server sends them; nothing here ties them to the
     * isVariant flag.
     */
    @SerializedName("VariantNameEn")
    @Expose
    private String variantNameEn;

    @SerializedName("VariantNameAr")
    @Expose
    private String variantNameAr;

    public Integer getOrdDetProPrice() {
        return ordDetProPrice;
    }

    public void setOrdDetProPrice(Integer ordDetProPrice) {
        this.ordDetProPrice = ordDetProPrice;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getOrdDetProQty() {
        return ordDetProQty;
    }

    public void setOrdDetProQty(String ordDetProQty) {
        this.ordDetProQty = ordDetProQty;
    }

    public String getOrdDetTotalPrice() {
        return ordDetTotalPrice;
    }

    public void setOrdDetTotalPrice(String ordDetTotalPrice) {
        this.ordDetTotalPrice = ordDetTotalPrice;
    }

    public Double getOrdDelCharges() {
        return ordDelCharges;
    }

    public void setOrdDelCharges(Double ordDelCharges) {
        this.ordDelCharges = ordDelCharges;
    }

    public Double getOrdDetPriceOriginalDisPrice() {
        return ordDetPriceOriginalDisPrice;
    }

    public void setOrdDetPriceOriginalDisPrice(Double ordDetPriceOriginalDisPrice) {
        this.ordDetPriceOriginalDisPrice = ordDetPriceOriginalDisPrice;
    }

    public String getOrdDetDelNote() {
        return ordDetDelNote;
    }

    public void setOrdDetDelNote(String ordDetDelNote) {
        this.ordDetDelNote = ordDetDelNote;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Boolean isScheduleProduct() {
        return isScheduleProduct;
    }

    public void setScheduleProduct(Boolean scheduleProduct) {
        isScheduleProduct = scheduleProduct;
    }

    public String getItemScheduleDate() {
        return itemScheduleDate;
    }

    public void setItemScheduleDate(String itemScheduleDate) {
        this.itemScheduleDate = itemScheduleDate;
    }

    public Boolean isVariant() {
        return isVariant;
    }

    public void setVariant(Boolean variant) {
        isVariant = variant;
    }

    public String getVariantNameEn() {
        return variantNameEn;
    }

    public void setVariantNameEn(String variantNameEn) {
        this.variantNameEn = variantNameEn;
    }

    public String getVariantNameAr() {
        return variantNameAr;
    }

    public void setVariantNameAr(String variantNameAr) {
        this.variantNameAr = variantNameAr;
    }
}
