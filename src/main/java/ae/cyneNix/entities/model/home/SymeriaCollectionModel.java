/*
 * Holds one collection item parsed by Gson, with English and Arabic names and descriptions, four
 * image fields, an active flag and a numeric section id. Unlike MainBanner, the image fields are
 * typed Object, so their runtime class depends on the JSON value that arrives.
 */
package ae.cyneNix.entities.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SymeriaCollectionModel {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("NameEn")
    @Expose
    private String nameEn;
    @SerializedName("NameAr")
    @Expose
    private String nameAr;
    @SerializedName("DescriptionEn")
    @Expose
    private String descriptionEn;
    @SerializedName("DescriptionAr")
    @Expose
    private String descriptionAr;
    /**
     * Gson fills an Object field by JSON token: a string gives a String, a number gives a Double
     * (3 becomes 3.0), an object gives a map and an array gives a list, so check the type before
     * casting.
     */
    @SerializedName("MobileImageEn")
    @Expose
    private Object mobileImageEn;
    @SerializedName("MobileImageAr")
    @Expose
    private Object mobileImageAr;
    @SerializedName("WebimageEn")
    @Expose
    private Object webimageEn;
    @SerializedName("WebImageAr")
    @Expose
    private Object webImageAr;
    /**
     * isActive is null when "IsActive" is absent, and unboxing it in a condition then throws
     * NullPointerException.
     */
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    /**
     * sectionId parses into an Integer; a quoted "7" is also accepted as 7, but a value such as
     * "7a" makes the whole parse fail.
     */
    @SerializedName("SectionId")
    @Expose
    private Integer sectionId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public Object getMobileImageEn() {
        return mobileImageEn;
    }

    public void setMobileImageEn(Object mobileImageEn) {
        this.mobileImageEn = mobileImageEn;
    }

    public Object getMobileImageAr() {
        return mobileImageAr;
    }

    public void setMobileImageAr(Object mobileImageAr) {
        this.mobileImageAr = mobileImageAr;
    }

    public Object getWebimageEn() {
        return webimageEn;
    }

    public void setWebimageEn(Object webimageEn) {
        this.webimageEn = webimageEn;
    }

    public Object getWebImageAr() {
        return webImageAr;
    }

    public void setWebImageAr(Object webImageAr) {
        this.webImageAr = webImageAr;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

}
