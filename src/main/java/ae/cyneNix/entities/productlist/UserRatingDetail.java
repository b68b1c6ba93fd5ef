package ae.cyneNix.entities.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One buyer review of a product. The rating and remark keys are those ProductFeedback sends.
 */
public class UserRatingDetail {
    @SerializedName("FullName")
    @Expose
    private String fullName;
    @SerializedName("ProfileImage")
    @Expose
    private String profileImage;
    @SerializedName("RatingDate")
    @Expose
    private String ratingDate;
    /**
     * Boxed, so it is null when the key is missing; callers unbox it.
     */
    @SerializedName("proRatValue")
    @Expose
    private Double ratingValue;
    @SerializedName("proRatRemarks")
    @Expose
    private String review;

    public String getFullName() {
        return fullName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getRatingDate() {
        return ratingDate;
    }

    public Double getRatingValue() {
        return ratingValue;
    }

    public String getReview() {
        return review;
    }
}
