/*
 * Holds one banner entry that Gson reads from JSON, with English and Arabic copies of the name,
 * image, mobile image, button text and description, plus link, type and status fields. Every field
 * has a boxed or reference type, so each is null when its key is absent rather than 0 or false.
 * Keys match exactly as written in @SerializedName, so renaming a Java field leaves parsing
 * unchanged, while editing an annotation string changes which JSON key fills the field.
 */
package ae.cyneNix.entities.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainBanner {
    /**
     * A JSON Id with a fraction, such as 4.5, makes Gson throw instead of truncating to 4.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("NameEn")
    @Expose
    private String nameEn;
    @SerializedName("NameAr")
    @Expose
    private String nameAr;
    @SerializedName("FileType")
    @Expose
    private Integer fileType;
    /**
     * The English desktop key is "ImageSrc" with no "En" suffix, while the mobile keys carry both
     * suffixes; each field reads only its own exact key.
     */
    @SerializedName("ImageSrc")
    @Expose
    private String imageSrc;
    @SerializedName("ImageSrcAr")
    @Expose
    private String imageSrcAr;
    @SerializedName("MobileImgSrcEn")
    @Expose
    private String mobileImgSrcEn;
    @SerializedName("MobileImgSrcAr")
    @Expose
    private String mobileImgSrcAr;
    /**
     * isButton() returns null when "IsButton" is absent, and using that result directly in a
     * condition or assigning it to a boolean unboxes it and throws NullPointerException; the same
     * holds for getActive().
     */
    @SerializedName("IsButton")
    @Expose
    private Boolean isButton;
    @SerializedName("ButtonTextEn")
    @Expose
    private String buttonTextEn;
    @SerializedName("ButtonTextAr")
    @Expose
    private String buttonTextAr;
    @SerializedName("BannerURL")
    @Expose
    private String bannerURL;
    @SerializedName("BannerType")
    @Expose
    private Integer bannerType;
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    /**
     * The key "Createddate" has a lowercase d, and Gson matches keys case-sensitively, so a
     * payload that sends "CreatedDate" leaves createddate null. The value is kept as raw text and
     * is not parsed here.
     */
    @SerializedName("Createddate")
    @Expose
    private String createddate;
    /**
     * Gson also fills a String field from a JSON number, so a TypeId of 2 arrives as "2".
     */
    @SerializedName("TypeId")
    @Expose
    private String typeId;
    @SerializedName("BannerUniqueId")
    @Expose
    private String bannerUniqueId;
    /**
     * This is a String, while SymeriaCollectionModel holds SectionId as an Integer. Compare across
     * them as text or convert first.
     */
    @SerializedName("SectionId")
    @Expose
    private String sectionId;

    @SerializedName("DescriptionEn")
    @Expose
    private String descriptionEn;

    @SerializedName("DescriptionAr")
    @Expose
    private String descriptionAr;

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

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getImageSrcAr() {
        return imageSrcAr;
    }

    public void setImageSrcAr(String imageSrcAr) {
        this.imageSrcAr = imageSrcAr;
    }

    public String getMobileImgSrcEn() {
        return mobileImgSrcEn;
    }

    public void setMobileImgSrcEn(String mobileImgSrcEn) {
        this.mobileImgSrcEn = mobileImgSrcEn;
    }

    public String getMobileImgSrcAr() {
        return mobileImgSrcAr;
    }

    public void setMobileImgSrcAr(String mobileImgSrcAr) {
        this.mobileImgSrcAr = mobileImgSrcAr;
    }

    /**
     * isButton()/setButton and getActive()/setActive do not follow the field names; Gson reads and
     * writes fields directly, so these method names play no part in parsing.
     */
    public Boolean isButton() {
        return isButton;
    }

    public void setButton(Boolean button) {
        isButton = button;
    }

    public String getButtonTextEn() {
        return buttonTextEn;
    }

    public void setButtonTextEn(String buttonTextEn) {
        this.buttonTextEn = buttonTextEn;
    }

    public String getButtonTextAr() {
        return buttonTextAr;
    }

    public void setButtonTextAr(String buttonTextAr) {
        this.buttonTextAr = buttonTextAr;
    }

    public String getBannerURL() {
        return bannerURL;
    }

    public void setBannerURL(String bannerURL) {
        this.bannerURL = bannerURL;
    }

    public Integer getBannerType() {
        return bannerType;
    }

    public void setBannerType(Integer bannerType) {
        this.bannerType = bannerType;
    }

    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getBannerUniqueId() {
        return bannerUniqueId;
    }

    public void setBannerUniqueId(String bannerUniqueId) {
        this.bannerUniqueId = bannerUniqueId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * Callers pick the En or Ar getter themselves; nothing here chooses by locale or falls back to
     * the other language when one is null.
     */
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
}
