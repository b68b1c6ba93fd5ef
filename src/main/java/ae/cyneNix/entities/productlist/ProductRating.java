/*
 * Gson-mapped rating summary for one product, with a total for each star level, an overall figure,
 * a review count and a list of per-user rating details. It is not Parcelable. Any field whose key
 * is missing from the JSON stays null.
 */
package ae.cyneNix.entities.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductRating {

    /**
     * The five per-star totals are boxed Doubles, so a missing key leaves null rather than 0.0.
     * Callers must check for null before unboxing.
     */
    @SerializedName("TotalFiveStar")
    @Expose
    private Double totalFiveStar;
    @SerializedName("TotalFourStar")
    @Expose
    private Double totalFourStar;
    @SerializedName("TotalThreeStar")
    @Expose
    private Double totalThreeStar;
    @SerializedName("TotalTwoStar")
    @Expose
    private Double totalTwoStar;
    @SerializedName("TotalOneStar")
    @Expose
    private Double totalOneStar;
    @SerializedName("TotalStar")
    @Expose
    private Double totalStar;
    /**
     * This field is a Float, unlike the Double totals, and Gson parses the JSON number into it.
     */
    @SerializedName("TotalReviews")
    @Expose
    private Float totalReviews;
    @SerializedName("ProdID")
    @Expose
    private String prodID;
    /**
     * Starts as null and stays null when the JSON has no "UserRatingDetail" key, so readers must
     * handle null as well as an empty list.
     */
    @SerializedName("UserRatingDetail")
    @Expose
    private List<UserRatingDetail> userRatingDetail = null;

    public Double getTotalFiveStar() {
        return totalFiveStar;
    }

    public void setTotalFiveStar(Double totalFiveStar) {
        this.totalFiveStar = totalFiveStar;
    }

    public Double getTotalFourStar() {
        return totalFourStar;
    }

    public void setTotalFourStar(Double totalFourStar) {
        this.totalFourStar = totalFourStar;
    }

    public Double getTotalThreeStar() {
        return totalThreeStar;
    }

    public void setTotalThreeStar(Double totalThreeStar) {
        this.totalThreeStar = totalThreeStar;
    }

    public Double getTotalTwoStar() {
        return totalTwoStar;
    }

    public void setTotalTwoStar(Double totalTwoStar) {
        this.totalTwoStar = totalTwoStar;
    }

    public Double getTotalOneStar() {
        return totalOneStar;
    }

    public void setTotalOneStar(Double totalOneStar) {
        this.totalOneStar = totalOneStar;
    }

    public Double getTotalStar() {
        return totalStar;
    }

    public void setTotalStar(Double totalStar) {
        this.totalStar = totalStar;
    }

    public Float getTotalReviews() {
        return totalReviews;
    }

    /**
     * Takes a primitive float that is autoboxed into the Float field, so this setter can never
     * store null. Only Gson or the initial state can leave the field null.
     */
    public void setTotalReviews(float totalReviews) {
        this.totalReviews = totalReviews;
    }

    public String getProdID() {
        return prodID;
    }

    public void setProdID(String prodID) {
        this.prodID = prodID;
    }

    public List<UserRatingDetail> getUserRatingDetail() {
        return userRatingDetail;
    }

    public void setUserRatingDetail(List<UserRatingDetail> userRatingDetail) {
        this.userRatingDetail = userRatingDetail;
    }

}
