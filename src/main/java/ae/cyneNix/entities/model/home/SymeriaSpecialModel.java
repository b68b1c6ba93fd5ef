/*
 * Holds one item parsed by Gson: a name, description and image URL, each in English and Arabic,
 * plus a type id, all exposed only through getters. Callers pick the En or Ar getter for the
 * current language, and each field stays null when its key is missing.
 */
package ae.cyneNix.entities.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item of the home "special" section. A tap opens the section's category filtered by typeID.
 */
public class SymeriaSpecialModel {
    @SerializedName("NameEn")
    @Expose
    private String nameEn;
    @SerializedName("NameAr")
    @Expose
    private String nameAr;
    @SerializedName("DescEn")
    @Expose
    private String descEn;
    @SerializedName("DescAr")
    @Expose
    private String descAr;
    @SerializedName("ImageUrlEn")
    @Expose
    private String imageUrlEn;
    @SerializedName("ImageUrlAr")
    @Expose
    private String imageUrlAr;
    /**
     * The JSON key is "TypeId" while the field is typeID. Gson matches the key exactly as written,
     * so only the annotation decides the mapping.
     */
    @SerializedName("TypeId")
    @Expose
    private String typeID;

    public String getNameEn() {
        return nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getDescEn() {
        return descEn;
    }

    public String getDescAr() {
        return descAr;
    }

    public String getImageUrlEn() {
        return imageUrlEn;
    }

    public String getImageUrlAr() {
        return imageUrlAr;
    }

    public String getTypeID() {
        return typeID;
    }
}
