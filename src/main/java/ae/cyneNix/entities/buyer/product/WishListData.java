/*
 * Holds the product list parsed from the "FavPrdouctList" array; the @SerializedName string must
 * match the JSON key character for character, and list is null, not empty, when the key is
 * missing.
 */
package ae.cyneNix.entities.buyer.product;

import ae.cyneNix.entities.productlist.ProductListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WishListData {

    @Expose
    @SerializedName("FavPrdouctList")
    private ArrayList<ProductListModel> list;

    public ArrayList<ProductListModel> getList() {
        return list;
    }

    public void setList(ArrayList<ProductListModel> list) {
        this.list = list;
    }
}
