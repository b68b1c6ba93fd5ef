package ae.cyneNix.entities.filter;

import ae.cyneNix.utils.chipview.Chip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One choice of a filter or sort list (city, delivery type, category, rating ...). selected is
 * screen state that the lists toggle; the server does not send it. As a Chip (the city row of the
 * advanced search) it shows its English name, like TrendingSearch.
 */
public class OptionItem implements Chip {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("NameEn")
    @Expose
    private String nameEN;
    @SerializedName("NameAr")
    @Expose
    private String nameAR;

    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNameEN() {
        return nameEN;
    }

    public String getNameAR() {
        return nameAR;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * Same value as getSelected; Kotlin callers reach it as the property isSelected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getText() {
        return nameEN;
    }
}
