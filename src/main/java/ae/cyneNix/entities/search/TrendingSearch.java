/*
 * Holds one entry of a "Data" array, with id, English name, count and creation date, and supplies
 * the name as its Chip text.
 */
package ae.cyneNix.entities.search;

import ae.cyneNix.utils.chipview.Chip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrendingSearch implements Chip {

    @Expose
    @SerializedName("Id")
    public String Id;
    @Expose
    @SerializedName("NameEn")
    public String NameEn;

    /**
     * Sets only NameEn, so Id, TotalCount and CreatedDate stay null on objects built here.
     */
    public TrendingSearch(String nameEn) {
        NameEn = nameEn;
    }

    @Expose
    @SerializedName("TotalCount")
    public Integer TotalCount;
    @Expose
    @SerializedName("CreatedDate")
    public String CreatedDate;

    @Override
    public String getText() {
        return NameEn;
    }
}
