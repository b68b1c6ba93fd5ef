package ae.cyneNix.entities.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A range filter. minPrice and maxPrice are the bounds the server allows; leftPrice and
 * rightPrice are the range the user picked inside them. Also used for the distance range.
 */
public class PriceTypes {
    @SerializedName("MinPrice")
    @Expose
    private float minPrice;
    @SerializedName("MaxPrice")
    @Expose
    private float maxPrice;

    private float leftPrice;
    private float rightPrice;

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public float getLeftPrice() {
        return leftPrice;
    }

    public void setLeftPrice(float leftPrice) {
        this.leftPrice = leftPrice;
    }

    public float getRightPrice() {
        return rightPrice;
    }

    public void setRightPrice(float rightPrice) {
        this.rightPrice = rightPrice;
    }
}
