/*
 * Fetches a product's rating data and shows it as a summary, a star breakdown and a review list.
 * initializeControls binds the views, tints the rating bar and only then sends the request,
 * because the response callback writes into those views through !!. A successful response goes to
 * populateData, which fills the summary, builds the five-to-one breakdown with getRating and hands
 * the user reviews to setReviews. Exceptions thrown while sending the request or filling the views
 * are printed and otherwise ignored, so the views keep whatever they already showed.
 */
package ae.velvelio.fragments.product

import ae.symeria.R
import ae.symeria.adapters.ProductRatingAdapter
import ae.symeria.adapters.ProductReviewsAdapter
import ae.symeria.base.BaseFragment
import ae.symeria.entities.RatingPercentage
import ae.symeria.util.AppUtils
import ae.cyneNix.communication.ApiController
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.productlist.ProductListModel
import ae.cyneNix.entities.productlist.ProductRating
import ae.cyneNix.entities.productlist.ProductReviewsResponse
import ae.cyneNix.entities.productlist.UserRatingDetail

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the rating summary, star breakdown and reviews for the given product. A null model or
 * empty productID sends no request; the framework re-creates the fragment with a null model.
 */
class ProductChildFragment2(private val productListModel: ProductListModel? = null) : BaseFragment() {
    /**
     * These views stay null until initializeControls binds them; populateData dereferences them
     * with !!.
     */
    private var tvNoOfReviews: TextView? = null
    private var ratingBar: RatingBar? = null
    private var tvRating: TextView? = null

    private var rvReviews: RecyclerView? = null
    private var rvRating: RecyclerView? = null
    private val arrayList: ArrayList<RatingPercentage> = ArrayList()

    override fun getLayoutResourceId(): Int {
        return R.layout.product_reviews_fragment
    }

    override fun initializeControls(v: View) {
        tvNoOfReviews = v.findViewById(R.id.tvNoOfReviews)
        ratingBar = v.findViewById(R.id.ratingBar)
        tvRating = v.findViewById(R.id.tvRating)
        rvReviews = v.findViewById(R.id.rvReviews)
        rvRating = v.findViewById(R.id.rvRating)
        ratingBar?.numStars = 5
        ratingBar?.numStars = 0
        // The cast fails if the rating bar is missing or its progress drawable is not a
        // LayerDrawable. Layer index 2 is tinted with colorDot using SRC_ATOP.
        val stars: LayerDrawable = ratingBar?.progressDrawable as LayerDrawable
        val drawable = stars.getDrawable(2)
        drawable.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_ATOP)

        // The request is issued last, so every view is already bound when the response arrives.
        callGetReviews()
    }

    override fun attachListeners() {
    }

    override fun initializationBundle(bundle: Bundle) {

    }

    private fun callGetReviews() {
        if (productListModel == null || TextUtils.isEmpty(productListModel!!.productID)) return
        // This catch covers only exceptions thrown while issuing the request, not those raised
        // later in the callback.
        try {
            apiController.callGetProductRatingReviews(productListModel!!.productID,
                object : ApiController.OnPostExecution {
                    override fun onPostExecution(baseResponse: BaseResponseObject?) {
                        // A null response is dropped silently, while a failed one shows the server
                        // message as a toast.
                        if (baseResponse == null) {
                            return
                        }
                        // The cast throws if the response is another subtype.
                        val response = baseResponse as ProductReviewsResponse
                        if (response.isSuccess) {
                            populateData(response)
                        } else {
                            showErrorToast(getServerMessage(baseResponse))
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun populateData(response: ProductReviewsResponse) {
        try {
            if (response.productReviewData != null) {
                if (response.productReviewData.productRating != null) {

                    val productRating = response.productReviewData.productRating
                    var rating = 0f

                    // The summary text and stars are set only when totalReviews is present; the
                    // breakdown and reviews below are filled either way.
                    if (productRating.totalReviews != null) {
                        // totalStar is formatted by getNumberText with 1 and parsed back to a
                        // Float, so the rating bar and tvRating show the same value.
                        rating = AppUtils.getNumberText(productRating.totalStar, 1).toFloat()
                        // The review count passes through Float and Double, is formatted with 0,
                        // and is followed by a space and the localized "reviews" text.
                        tvNoOfReviews!!.text = AppUtils.getNumberText(
                            productRating.totalReviews.toFloat().toDouble(),
                            0
                        ) + " " + getString(R.string.reviews)
                        ratingBar!!.rating = rating
                        tvRating!!.text = "" + rating.toString()
                    }
                    rvRating!!.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
                    // The adapter always receives exactly five rows, from five stars down to one.
                    rvRating!!.adapter = ProductRatingAdapter(getRating(productRating))

                    // A null userRatingDetail throws when setReviews copies it; the catch below
                    // then leaves the review list without an adapter.
                    setReviews(response.productReviewData.productRating.userRatingDetail)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setReviews(ratingList: List<UserRatingDetail>) {
        // The adapter gets its own copy of the list, so later changes to the response list do not
        // reach it.
        val reviewList: ArrayList<UserRatingDetail> = ArrayList(ratingList)
        rvReviews!!.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        rvReviews!!.adapter = ProductReviewsAdapter(mActivity, reviewList)
    }

    /**
     * Pairs each star total with its star number in descending order; for example, a null
     * totalFiveStar and a totalFourStar of 12.0 give (0.0, 5) and then (12.0, 4).
     */
    private fun getRating(productRating: ProductRating): ArrayList<RatingPercentage> {
        val arrayList = ArrayList<RatingPercentage>()
        arrayList.add(RatingPercentage(getDoubleValue(productRating.totalFiveStar), 5))
        arrayList.add(RatingPercentage(getDoubleValue(productRating.totalFourStar), 4))
        arrayList.add(RatingPercentage(getDoubleValue((productRating.totalThreeStar)), 3))
        arrayList.add(RatingPercentage(getDoubleValue((productRating.totalTwoStar)), 2))
        arrayList.add(RatingPercentage(getDoubleValue((productRating.totalOneStar)), 1))

        return arrayList
    }

    /**
     * A missing total becomes 0.0, so a null count shows as an empty bar and not as an error.
     */
    private fun getDoubleValue(value: Double?): Double {
        return if (value != null) {
            value
        } else {
            0.0
        }
    }
}
