/*
 * Holds the heading, title and category id read from a "MetaData" JSON object, with the heading
 * and title as English/Arabic pairs. PopularShopData and ProductSectionData both embed this type,
 * so a change here affects both payloads.
 */
package ae.cyneNix.entities.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {
    @SerializedName("HeadingEn")
    @Expose
    private String headingEn;
    @SerializedName("HeadingAr")
    @Expose
    private String headingAr;
    @SerializedName("TitleEn")
    @Expose
    private String titleEn;
    @SerializedName("TitleAr")
    @Expose
    private String titleAr;
    /**
     * categoryId is text even when the JSON sends a number, for example 12 arrives as "12", so
     * compare it as a String.
     */
    @SerializedName("CategoryId")
    @Expose
    private String categoryId;
    public String getHeadingEn() {
        return headingEn;
    }

    public void setHeadingEn(String headingEn) {
        this.headingEn = headingEn;
    }

    public String getHeadingAr() {
        return headingAr;
    }

    public void setHeadingAr(String headingAr) {
        this.headingAr = headingAr;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
