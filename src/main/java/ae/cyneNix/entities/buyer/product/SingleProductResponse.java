/*
 * Maps a response whose "Data" object holds one product under the "objModel" key, on top of the
 * BaseResponseObject fields; getData().getProduct() reaches the ProductListModel.
 */
package ae.cyneNix.entities.buyer.product;

import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.productlist.ProductListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleProductResponse extends BaseResponseObject {

    @Expose
    @SerializedName("Data")
    private SingleProductData data;

    public SingleProductData getData() {
        return data;
    }

    public void setData(SingleProductData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so code that builds one directly needs an enclosing
     * SingleProductResponse, as in response.new SingleProductData().
     */
    public class SingleProductData {
        @Expose
        @SerializedName("objModel")
        private ProductListModel product;

        public ProductListModel getProduct() {
            return product;
        }

        public void setProduct(ProductListModel product) {
            this.product = product;
        }
    }


}
