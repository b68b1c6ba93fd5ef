/*
 * Holds the "Sections" array as HomeSectionItem objects; sections is null, not an empty list, when
 * the JSON omits the key.
 */
package ae.cyneNix.entities.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeSectionsData {

    @SerializedName("Sections")
    @Expose
    private List<HomeSectionItem> sections = null;

    public List<HomeSectionItem> getSections() {
        return sections;
    }

    public void setSections(List<HomeSectionItem> sections) {
        this.sections = sections;
    }

}
