/*
 * The "Data" payload of a product list response, holding three lists of ProductListModel plus
 * GridActivities. Gson fills them from JSON, and the three lists are parceled in a fixed order.
 * GridActivities is not part of the Parcel form.
 */
package ae.cyneNix.entities.productlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductList implements Parcelable {

    @SerializedName("objModel")
    @Expose
    public List<ProductListModel> objModel;

    /**
     * This field is not written to or read from the Parcel, so it is null on an instance rebuilt
     * from a Parcel.
     */
    @SerializedName("GridActivities")
    @Expose
    public GridActivities gridActivities;

    /**
     * The JSON key is matched exactly as written, so the field name and key stay as they are for
     * Gson to bind them.
     */
    @SerializedName("PrdouctList")
    @Expose
    public List<ProductListModel> PrdouctList;
    @SerializedName("FilterProducts")
    @Expose
    public List<ProductListModel> filterProducts;

    protected ProductList(Parcel in) {
        // The lists are read in the same order writeTypedList writes them. A list written as null
        // comes back as null rather than empty.
        objModel = in.createTypedArrayList(ProductListModel.CREATOR);
        PrdouctList = in.createTypedArrayList(ProductListModel.CREATOR);
        filterProducts = in.createTypedArrayList(ProductListModel.CREATOR);
    }

    public static final Creator<ProductList> CREATOR = new Creator<ProductList>() {
        @Override
        public ProductList createFromParcel(Parcel in) {
            return new ProductList(in);
        }

        @Override
        public ProductList[] newArray(int size) {
            return new ProductList[size];
        }
    };

    public List<ProductListModel> getObjModel() {
        return objModel;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through the
     * getter.
     */
    public void setObjModel(List<ProductListModel> ObjModels) {
        this.objModel = ObjModels;
    }

    public GridActivities getGridActivities() {
        return gridActivities;
    }

    public void setGridActivities(GridActivities gridActivities) {
        this.gridActivities = gridActivities;
    }

    public List<ProductListModel> getPrdouctList() {
        return PrdouctList;
    }

    public void setPrdouctList(List<ProductListModel> prdouctList) {
        PrdouctList = prdouctList;
    }

    public void setFilterProducts(List<ProductListModel> products) {
        filterProducts = products;

    }

    public List<ProductListModel> getFilterProducts() {
        return filterProducts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the constructor: objModel, then PrdouctList, then filterProducts.
        // Each element is written through ProductListModel's own writeToParcel.
        dest.writeTypedList(objModel);
        dest.writeTypedList(PrdouctList);
        dest.writeTypedList(filterProducts);
    }

}
