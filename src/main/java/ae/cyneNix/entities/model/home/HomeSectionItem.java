package ae.cyneNix.entities.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Whether one home page section (see HomeSectionsEnum) is shown.
 */
public class HomeSectionItem {
    @SerializedName("SectionId")
    @Expose
    private int sectionId;
    /**
     * Boxed: null when the key is missing, which the home page treats as hidden.
     */
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;

    public int getSectionId() {
        return sectionId;
    }

    public Boolean getIsActive() {
        return isActive;
    }
}
