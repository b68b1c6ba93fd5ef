/*
 * Wraps the list Gson decodes from the BuyerOrderDetail key. The field stays null when that key is
 * missing or null, so check it before iterating.
 */
package ae.cyneNix.entities.buyer.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BuyerOderData
{
    @SerializedName("BuyerOrderDetail")
    @Expose
    private ArrayList<BuyerOrderDetailItem> buyerOrderDetail = null;

    public ArrayList<BuyerOrderDetailItem> getBuyerOrderDetail()
    {
        return buyerOrderDetail;
    }

    public void setBuyerOrderDetail(ArrayList<BuyerOrderDetailItem> buyerOrderDetail)
    {
        this.buyerOrderDetail = buyerOrderDetail;
    }

}
