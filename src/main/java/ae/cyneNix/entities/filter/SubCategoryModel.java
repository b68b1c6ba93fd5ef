package ae.cyneNix.entities.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sub-category chip of the product list, with the id of its main category and an icon for
 * each state. checked is screen state, not sent by the server.
 */
public class SubCategoryModel {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("MainCategoryID")
    @Expose
    private String mainCategoryID;
    @SerializedName("NameEn")
    @Expose
    private String nameEN;
    @SerializedName("NameAr")
    @Expose
    private String nameAR;
    @SerializedName("SelectedImage")
    @Expose
    private String selectedImage;
    @SerializedName("UnselectedImage")
    @Expose
    private String unselectedImage;

    private boolean checked;

    public String getId() {
        return id;
    }

    public String getMainCategoryID() {
        return mainCategoryID;
    }

    public String getNameEN() {
        return nameEN;
    }

    public String getNameAR() {
        return nameAR;
    }

    public String getSelectedImage() {
        return selectedImage;
    }

    public String getUnselectedImage() {
        return unselectedImage;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
