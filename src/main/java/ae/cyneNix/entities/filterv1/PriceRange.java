/*
 * Holds one minimum and maximum price bound from the keys MinFilterPrice and MaxFilterPrice. Both
 * are boxed Doubles that are null when their key is missing, and nothing here checks that the
 * minimum stays at or below the maximum.
 */
package ae.cyneNix.entities.filterv1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceRange {

    @SerializedName("MinFilterPrice")
    @Expose
    private Double minFilterPrice;
    @SerializedName("MaxFilterPrice")
    @Expose
    private Double maxFilterPrice;

    public Double getMinFilterPrice() {
        return minFilterPrice;
    }

    public void setMinFilterPrice(Double minFilterPrice) {
        this.minFilterPrice = minFilterPrice;
    }

    public Double getMaxFilterPrice() {
        return maxFilterPrice;
    }

    public void setMaxFilterPrice(Double maxFilterPrice) {
        this.maxFilterPrice = maxFilterPrice;
    }
}
