/*
 * Holds one page of seller payment rows as Gson maps them from JSON, pairing the order-detail list
 * under key OrderDetail with the GridActivities object from the same response. Either field stays
 * null when its key is absent, and the getters hand back the stored references without copying, so
 * changes made through them show here.
 */
package ae.cyneNix.entities.sellersales;

import ae.cyneNix.entities.productlist.GridActivities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentListData {

    @SerializedName("OrderDetail")
    @Expose
    private ArrayList<SellerSalesOrderDetail> sellerSalesOrderDetails;

    @SerializedName("GridActivities")
    @Expose
    private GridActivities gridActivities;

    public ArrayList<SellerSalesOrderDetail> getSellerSalesOrderDetails() {
        return sellerSalesOrderDetails;
    }

    public void setSellerSalesOrderDetails(ArrayList<SellerSalesOrderDetail> sellerSalesOrderDetails) {
        this.sellerSalesOrderDetails = sellerSalesOrderDetails;
    }

    public GridActivities getGridActivities() {
        return gridActivities;
    }

    public void setGridActivities(GridActivities gridActivities) {
        this.gridActivities = gridActivities;
    }
}
