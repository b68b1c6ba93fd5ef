/*
 * Gson-mapped response whose "Data" object wraps a single ProductRating under the key
 * "ProductRating". Fields common to all responses come from BaseResponseObject.
 */
package ae.cyneNix.entities.productlist;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductReviewsResponse extends BaseResponseObject {

    @SerializedName("Data")
    @Expose
    private ProductReviewData ProductReviewData;

    public ProductReviewData getProductReviewData() {
        return ProductReviewData;
    }

    public void setProductReviewData(ProductReviewData productReviewData) {
        this.ProductReviewData = productReviewData;
    }


    /**
     * This is a non-static inner class, so creating one in Java code needs an enclosing
     * ProductReviewsResponse instance, written as outer.new ProductReviewData().
     */
    public class ProductReviewData {

        @SerializedName("ProductRating")
        @Expose
        private ProductRating ProductRating;

        public ProductRating getProductRating() {
            return ProductRating;
        }

        public void setProductRating(ProductRating ProductRating) {
            this.ProductRating = ProductRating;
        }

    }

}
