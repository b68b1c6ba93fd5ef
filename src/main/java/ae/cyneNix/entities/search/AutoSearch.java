/*
 * Holds one string under the JSON key "FilterNames", and AutoSearchResponse carries a list of
 * these. The field is public, so code can set it without the setter.
 */
package ae.cyneNix.entities.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoSearch {

    public AutoSearch(String filterNames) {
        this.filterNames = filterNames;
    }

    @Expose
    @SerializedName("FilterNames")
    public String filterNames;

    public String getFilterNames() {
        return filterNames;
    }

    public void setFilterNames(String filterNames) {
        this.filterNames = filterNames;
    }
}
