/*
 * Loads the rating summary and the written reviews of one product from the server and shows them.
 * The model comes from the one-argument constructor or from the SELLER_PRODUCT argument read in
 * initializationBundle. initializeControls binds the views and tints the bar, then calls
 * callGetReviews, which asks apiController for the product's reviews. On a successful response
 * populateData writes the count and average, builds the five-row star breakdown through getRating,
 * and fills the review list; on failure an error toast shows the server message.
 */
package ae.symeria.fragments.producttabs;

import ae.symeria.R;
import ae.symeria.adapters.ProductRatingAdapter;
import ae.symeria.adapters.ProductReviewsAdapter;
import ae.symeria.base.BaseFragment;
import ae.symeria.entities.RatingPercentage;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.productlist.ProductListModel;
import ae.cyneNix.entities.productlist.ProductRating;
import ae.cyneNix.entities.productlist.ProductReviewsResponse;
import ae.cyneNix.entities.productlist.UserRatingDetail;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProductReviewsChildFragment extends BaseFragment {

    private TextView tvNoOfReviews, tvRating;
    private RatingBar ratingBar;
    private RecyclerView rvReviews;
    private RecyclerView rvRating;
    private ArrayList<RatingPercentage> arrayList = new ArrayList<>();
    private ProductListModel productListModel;

    /**
     * Used by the framework when it re-creates the fragment. The model then comes from the
     * arguments (SELLER_PRODUCT) that the other constructor fills.
     */
    public ProductReviewsChildFragment() {
    }

    /**
     * With a null model or an empty product ID, callGetReviews makes
     * no request.
     */
    public ProductReviewsChildFragment(ProductListModel productListModel) {
        // Stores the model in the field and again in the arguments, so initializationBundle can
        // restore it when the framework re-creates the fragment.
        this.productListModel = productListModel;
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.PrefConstants.SELLER_PRODUCT, productListModel);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.product_reviews_fragment;
    }

    /**
     * The request starts only after every view is bound, because its callback writes to them.
     */
    @Override
    protected void initializeControls(View view) {
        tvNoOfReviews = view.findViewById(R.id.tvNoOfReviews);
        ratingBar = view.findViewById(R.id.ratingBar);
        tvRating = view.findViewById(R.id.tvRating);
        rvReviews = view.findViewById(R.id.rvReviews);
        rvRating = view.findViewById(R.id.rvRating);


        ratingBar.setNumStars(5);
        ratingBar.setNumStars(0);
        // Layer index 2 of the star drawable is tinted with colorDot; the cast needs a
        // LayerDrawable with at least three layers.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_ATOP);

        callGetReviews();
    }

    /**
     * A null result is ignored. A result whose isSuccess is false shows getServerMessage in an
     * error toast. An exception thrown while making the call is printed and dropped.
     */
    private void callGetReviews() {
        if (productListModel != null) {
            if (!TextUtils.isEmpty(productListModel.getProductID())) {
                try {
                    apiController.callGetProductRatingReviews(productListModel.getProductID(), result -> {
                        if (result != null) {
                            // The callback result is cast to ProductReviewsResponse, so this call
                            // must answer with that type.
                            ProductReviewsResponse productReviewsResponse = (ProductReviewsResponse) result;
                            if (productReviewsResponse.isSuccess()) {
                                populateData(productReviewsResponse);
                            } else {
                                showErrorToast(getServerMessage(result));
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes nothing unless both the review data and its product rating are present; any exception
     * on the way is printed and the rest is skipped.
     */
    private void populateData(ProductReviewsResponse productReviewsResponse) {
        try {
            if (productReviewsResponse.getProductReviewData() != null &&
                    productReviewsResponse.getProductReviewData().getProductRating() != null) {
                ProductRating productRating = productReviewsResponse.getProductReviewData().getProductRating();

                if (productRating.getTotalReviews() != null) {
                    // Despite its name, totalReviews holds the star value from getTotalStar,
                    // formatted to one decimal by getNumberText and parsed back to a float. The
                    // same float fills the bar and the text, where 4.5f shows as "4.5".
                    float totalReviews = Float.valueOf(AppUtils.getNumberText(productRating.getTotalStar(), 1));
                    tvNoOfReviews.setText(AppUtils.getNumberText(
                            Double.valueOf(productRating.getTotalReviews().floatValue()), 0) +
                            " " +
                            getString(R.string.reviews));
                    ratingBar.setRating(totalReviews);
                    tvRating.setText("" + totalReviews);
                }

                // The breakdown and review list are built even when the total count is null.
                rvRating.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                rvRating.setAdapter(new ProductRatingAdapter(getRating(productRating)));
                setReviews(productReviewsResponse.getProductReviewData().getProductRating().getUserRatingDetail());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setReviews(List<UserRatingDetail> userRatingDetails) {
        rvReviews.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The details are copied into a new list; a null list makes that copy throw, which the
        // catch in populateData takes.
        rvReviews.setAdapter(new ProductReviewsAdapter(mActivity, new ArrayList<>(userRatingDetails)));
    }

    /**
     * Always five rows, ordered from five stars down to one, each pairing a count with its star
     * level.
     */
    private ArrayList<RatingPercentage> getRating(ProductRating productRating) {
        ArrayList<RatingPercentage> arrayList = new ArrayList<>();
        arrayList.add(new RatingPercentage(getDoubleValue(productRating.getTotalFiveStar()), 5));
        arrayList.add(new RatingPercentage(getDoubleValue(productRating.getTotalFourStar()), 4));
        arrayList.add(new RatingPercentage(getDoubleValue(productRating.getTotalThreeStar()), 3));
        arrayList.add(new RatingPercentage(getDoubleValue(productRating.getTotalTwoStar()), 2));
        arrayList.add(new RatingPercentage(getDoubleValue(productRating.getTotalOneStar()), 1));

        return arrayList;
    }

    private Double getDoubleValue(Double value) {
        // A null count becomes 0.0, so a missing star level shows as zero rather than failing.
        return (value != null) ? value : 0;
    }

    /**
     * Nothing in this tab takes a tap.
     */
    @Override
    protected void attachListeners() {

    }

    @Override
    protected void initializationBundle(Bundle bundle) {
        // Replaces the field with the value under SELLER_PRODUCT, which is null when that key is
        // absent.
        if (bundle != null) {
            productListModel = bundle.getParcelable(AppConstants.PrefConstants.SELLER_PRODUCT);
        }
    }
}
