/*
 * Adds the "Data" payload, a DiscountedProductList, to the fields inherited from
 * BaseResponseObject.
 */
package ae.cyneNix.entities.productlist;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountedProductResponse extends BaseResponseObject {

    /**
     * The field is public and is also reached through getData and setData, which read and write
     * this same field.
     */
    @SerializedName("Data")
    @Expose
    public DiscountedProductList discountedProductList;

    public DiscountedProductList getData() {
        return discountedProductList;
    }

    public void setData(DiscountedProductList data) {
        this.discountedProductList = data;
    }

}
