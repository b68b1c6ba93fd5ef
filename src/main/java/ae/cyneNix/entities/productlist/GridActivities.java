package ae.cyneNix.entities.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Paging of list requests and replies: the request sets page size, start and sort column; the
 * reply also carries the total count. All values travel as strings. Serializable, since it rides
 * along when a DiscountedProductList is Java-serialized.
 */
public class GridActivities implements Serializable {
    @SerializedName("PageSize")
    @Expose
    private String pageSize;
    @SerializedName("PageStart")
    @Expose
    private String pageStart;
    @SerializedName("SortColumn")
    @Expose
    private String sortColumn;
    @SerializedName("TotalCount")
    @Expose
    private String totalCount;

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageStart() {
        return pageStart;
    }

    public void setPageStart(String pageStart) {
        this.pageStart = pageStart;
    }

    public String getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
