/*
 * Models one variant entry as Gson reads it from the variant list JSON: a variant name and an
 * option name, each in English and Arabic, an optional colour code, and an image id. Apart from
 * plain getters and setters it has no logic. Two further text fields, selectedTextEn and
 * selectedTextAr, are bound to no JSON key through @SerializedName, and in this code they change
 * only through their setters.
 */
package ae.cyneNix.entities.ProductVariant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjVariantList {
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("VariantNameEn")
    @Expose
    private String variantNameEn;
    @SerializedName("VariantNameAr")
    @Expose
    private String variantNameAr;
    @SerializedName("OptionNameEn")
    @Expose
    private String optionNameEn;
    @SerializedName("OptionNameAr")
    @Expose
    private String optionNameAr;
    /**
     * Defaults to an empty string. When Gson builds the object through its no-argument constructor
     * and the key is absent, callers get an empty string rather than null.
     */
    @SerializedName("ColorCode")
    @Expose
    private String colorCode = "";

    @SerializedName("HasColor")
    @Expose
    private Boolean hasColor;

    /**
     * Likewise defaults to 0 when the key is absent from the JSON.
     */
    @SerializedName("ProductImageId")
    @Expose
    private Integer productImageId = 0;


    private String selectedTextEn = "";
    private String selectedTextAr = "";



    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getOptionNameEn() {
        return optionNameEn;
    }

    public void setOptionNameEn(String optionNameEn) {
        this.optionNameEn = optionNameEn;
    }

    public String getOptionNameAr() {
        return optionNameAr;
    }

    public void setOptionNameAr(String optionNameAr) {
        this.optionNameAr = optionNameAr;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public Boolean getHasColor() {
        return hasColor;
    }

    public void setHasColor(Boolean hasColor) {
        this.hasColor = hasColor;
    }

    public Integer getProductImageId() {
        return productImageId;
    }

    public void setProductImageId(Integer productImageId) {
        this.productImageId = productImageId;
    }

    public String getSelectedTextEn() {
        return selectedTextEn;
    }

    public void setSelectedTextEn(String selectedTextEn) {
        this.selectedTextEn = selectedTextEn;
    }

    public String getSelectedTextAr() {
        return selectedTextAr;
    }

    public void setSelectedTextAr(String selectedTextAr) {
        this.selectedTextAr = selectedTextAr;
    }
}
