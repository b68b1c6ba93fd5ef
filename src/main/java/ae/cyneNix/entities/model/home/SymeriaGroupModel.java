/*
 * Holds one special-group entry parsed by Gson, with English and Arabic names and image URLs, a
 * group id, a link, an active flag and a type id. groupId and typeID are text while id is an
 * Integer, so a lookup must use the type of the field it matches against.
 */
package ae.cyneNix.entities.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SymeriaGroupModel {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("NameEn")
    @Expose
    private String nameEn;
    @SerializedName("NameAr")
    @Expose
    private String nameAr;
    @SerializedName("GroupImgUrlEn")
    @Expose
    private String groupImgUrlEn;
    @SerializedName("GroupImgUrlAr")
    @Expose
    private String groupImgUrlAr;
    @SerializedName("GroupId")
    @Expose
    private String groupId;
    /**
     * groupUrl is an Object, so Gson gives a String for a JSON string, a Double for a number and a
     * map for an object; it is null when the JSON sends null or omits the key.
     */
    @SerializedName("GroupUrl")
    @Expose
    private Object groupUrl;
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    /**
     * The JSON key is "TypeId" while the field and its accessors spell it typeID; only the
     * annotation string decides which key is read.
     */
    @SerializedName("TypeId")
    @Expose
    private String typeID;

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

    public String getGroupImgUrlEn() {
        return groupImgUrlEn;
    }

    public void setGroupImgUrlEn(String groupImgUrlEn) {
        this.groupImgUrlEn = groupImgUrlEn;
    }

    public String getGroupImgUrlAr() {
        return groupImgUrlAr;
    }

    public void setGroupImgUrlAr(String groupImgUrlAr) {
        this.groupImgUrlAr = groupImgUrlAr;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Object getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(Object groupUrl) {
        this.groupUrl = groupUrl;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

}
