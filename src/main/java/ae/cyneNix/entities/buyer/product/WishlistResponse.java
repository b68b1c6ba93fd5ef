/*
 * Maps a response whose "Data" object is a WishListData; the product list is reached through
 * getData().getList(), and either step yields null when its key is missing.
 */
package ae.cyneNix.entities.buyer.product;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WishlistResponse extends BaseResponseObject {

    @Expose
    @SerializedName("Data")
    private WishListData data;

    public WishListData getData() {
        return data;
    }

    public void setData(WishListData data) {
        this.data = data;
    }
}
