/*
 * Shows a swipeable carousel of four featured product pages, each built on demand from a fixed
 * array of image URLs. initializeControls finds the carousel, then hands it a page count and a
 * view listener; the carousel calls the listener with a position for each page it needs. That
 * position indexes the URL array directly. The handlers on each page reach the host screen through
 * mActivity and act only when the host is BuyerDashBoardActivity.
 */
package ae.symeria.fragments.orders;

import ae.symeria.R;
import ae.symeria.base.BaseFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.util.AppUtils;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;

public class FeaturedProductsFragment extends BaseFragment {


    /**
     * Returns a new instance with no arguments attached, so args, title and navSelectedItem do not
     * reach the fragment.
     */
    public static FeaturedProductsFragment getInstance(Bundle args, String title, int navSelectedItem) {
        return new FeaturedProductsFragment();
    }

    private CarouselView carouselView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.featured_products_fragment;
    }

    @Override
    protected void initializeControls(View view) {

        carouselView = (CarouselView) view.findViewById(R.id.featured_products_carouselView);

        // The length of this array must match the count passed to setPageCount below, because each
        // position from the carousel is used as an index into it without a bounds check.
        final String[] imageUrls = new String[]{
                "https://images.pexels.com/photos/547114/pexels-photo-547114.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260",
                "https://images.pexels.com/photos/747964/pexels-photo-747964.jpeg?auto=compress&cs=tinysrgb&h=750&w=1260",
                "https://images.pexels.com/photos/218983/pexels-photo-218983.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260",
                "https://images.pexels.com/photos/929778/pexels-photo-929778.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260"
        };

        final ViewListener viewListener = new ViewListener() {
            @Override
            public View setViewForPosition(int position) {

                // Inflates each page with no parent, so every call builds a separate view for the
                // carousel to place.
                View view = getLayoutInflater().inflate(R.layout.featured_products_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.ivImage);
                AppCompatTextView product_price_discount = (AppCompatTextView) view.findViewById(R.id.tvDiscount);
                RelativeLayout rlCart = (RelativeLayout) view.findViewById(R.id.rlCart);
                rlCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any other host activity makes the cart tap do nothing.
                        if (mActivity instanceof BuyerDashBoardActivity) {
                            ((BuyerDashBoardActivity) mActivity).showAddToCartFragment();
                        }
                    }
                });
                // OR-ing with the current flags adds the strike-through and keeps every flag
                // already set on the text.
                product_price_discount.setPaintFlags(product_price_discount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // An empty URL skips loading and leaves the image view blank. Otherwise the image
                // is fit within a square of the max load width on both sides, and onlyScaleDown
                // keeps smaller images at their own size.
                if (!TextUtils.isEmpty(imageUrls[position]))
                    Picasso.get().load(imageUrls[position]).resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils
                            .getPicassoMaxImageLoadWidth()).onlyScaleDown()
                            .placeholder(
                                    AppUtils.getPlaceHolder()).into(imageView);

                // A tap anywhere else on the page opens product detail with an empty string and
                // true, whichever page was tapped.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActivity instanceof BuyerDashBoardActivity) {
                            ((BuyerDashBoardActivity) mActivity).productDetailFragment("", true);
                        }
                    }
                });
                return view;
            }
        };

        // With four pages, positions 0 to 3 map onto the four URLs. A count above 4 would index
        // past the end of the array.
        carouselView.setPageCount(4);
        carouselView.setViewListener(viewListener);

    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected void attachListeners() {

    }
}
