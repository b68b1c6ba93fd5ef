/*
 * Holds the buyer dashboard payload that Gson builds from JSON: featured, recommended and
 * discounted product lists, banners and popular shops. It becomes Parcelable by writing each list
 * as a typed list and reading it back through its element type's CREATOR, keeping the same
 * five-list order. GetBuyerDashboardResponse carries one instance and parcels it as a nested
 * Parcelable.
 */
package ae.cyneNix.entities.buyer.dashboard;

import ae.cyneNix.entities.productlist.ProductListModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DashBoardData  implements Parcelable {





    /**
     * Gson matches these keys exactly as written, so the spelling must stay as it is for the
     * product lists to be filled.
     */
    @SerializedName("FeaturePrdouctList")
    @Expose
    private ArrayList<ProductListModel> featureProducts = null;
    @SerializedName("RecommendedPrdouctList")
    @Expose
    private ArrayList<ProductListModel> recommendedProducts = null;
    @SerializedName("BannerList")
    @Expose
    private ArrayList<BannerList> bannerList = null;

    @SerializedName("PopularShops")
    @Expose
    private ArrayList<PopularShopModel> popularShops;

    @SerializedName("DiscountPrdouctList")
    @Expose
    private ArrayList<ProductListModel> discountProductList;

    protected DashBoardData(Parcel in) {
        // Reads the lists back in write order. writeTypedList stores a null list as length -1, so
        // createTypedArrayList returns null for it rather than an empty list.
        featureProducts = in.createTypedArrayList(ProductListModel.CREATOR);
        recommendedProducts = in.createTypedArrayList(ProductListModel.CREATOR);
        bannerList = in.createTypedArrayList(BannerList.CREATOR);
        popularShops = in.createTypedArrayList(PopularShopModel.CREATOR);
        // discountProductList uses the same ProductListModel.CREATOR as the first two lists, so
        // only its position in the sequence sets it apart.
        discountProductList = in.createTypedArrayList(ProductListModel.CREATOR);
    }

    public static final Creator<DashBoardData> CREATOR = new Creator<DashBoardData>() {
        @Override
        public DashBoardData createFromParcel(Parcel in) {
            return new DashBoardData(in);
        }

        @Override
        public DashBoardData[] newArray(int size) {
            return new DashBoardData[size];
        }
    };

    public ArrayList<ProductListModel> getFeatureProducts() {
        return featureProducts;
    }

    public void setFeatureProducts(ArrayList<ProductListModel> featureProducts) {
        this.featureProducts = featureProducts;
    }

    public ArrayList<ProductListModel> getRecommendedProducts() {
        return recommendedProducts;
    }

    public void setRecommendedProducts(ArrayList<ProductListModel> recommendedProducts) {
        this.recommendedProducts = recommendedProducts;
    }

    public ArrayList<BannerList> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<BannerList> bannerList) {
        this.bannerList = bannerList;
    }

    public ArrayList<PopularShopModel> getPopularShops() {
        return popularShops;
    }

    public void setPopularShops(ArrayList<PopularShopModel> popularShops) {
        this.popularShops = popularShops;
    }

    public ArrayList<ProductListModel> getDiscountProductList() {
        return discountProductList;
    }

    public void setDiscountProductList(ArrayList<ProductListModel> discountProductList) {
        this.discountProductList = discountProductList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the constructor. Swapping two ProductListModel lists would raise
        // no error but would put products into the wrong list.
        parcel.writeTypedList(featureProducts);
        parcel.writeTypedList(recommendedProducts);
        parcel.writeTypedList(bannerList);
        parcel.writeTypedList(popularShops);
        parcel.writeTypedList(discountProductList);
    }
}
