/*
 * Renders user reviews, each with a profile picture, name, formatted rating date, star rating and
 * review text. The stars' filled layer is tinted with an app colour. AppUtils.loadImage loads the
 * picture and falls back to a blank-profile drawable. The list is fixed at construction.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.symeria.util.TimeAgo;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.productlist.UserRatingDetail;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProductReviewsAdapter extends RecyclerView.Adapter<ProductReviewsAdapter.ViewHolder> {

    Context mContext;
    ArrayList<UserRatingDetail> arrayList;


    public ProductReviewsAdapter(Context context, ArrayList<UserRatingDetail> arrayList) {
        this.mContext = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_review, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        UserRatingDetail model = arrayList.get(position);

        // The blank-profile drawable passed here is the fallback image for loadImage.
        AppUtils.loadImage(mContext,model.getProfileImage(),holder.ivProfile,R.drawable.com_facebook_profile_picture_blank_square,false);
        holder.tvTitle.setText(model.getFullName());
        // Converts the server date string from the DATE_WEB_FORMAT pattern to the DATE_DISPLAY_2
        // pattern through AppUtils.
        holder.tvTime.setText(AppUtils.convertOneDateStringFormatToAnother(model.getRatingDate(), AppConstants.DATE_WEB_FORMAT, AppConstants.DATE_DISPLAY_2, ""));
        // intValue truncates, so a rating of 4.7 shows as 4 full stars. getRatingValue must not be
        // null.
        holder.ratingBar.setRating(model.getRatingValue().intValue());
        holder.tvReview.setText(model.getReview());
        // The cast needs the RatingBar's progress drawable to be a LayerDrawable. In the standard
        // one, layer 2 holds the filled stars, and SRC_ATOP tints only those stars with colorDot.
        LayerDrawable progress = (LayerDrawable) holder.ratingBar.getProgressDrawable(); // for rating
        progress.getDrawable(2).setColorFilter(ContextCompat.getColor(mContext, R.color.colorDot), PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * Takes a time in seconds and multiplies it by 1000 for TimeAgo, which works in milliseconds.
     * For example, 1 700 000 000 s becomes 1 700 000 000 000 ms.
     */
    private String getTimeAbbreviation(long time) {
        TimeAgo timeAgo = new TimeAgo(mContext);
        return timeAgo.getTimeAgo(time * 1000);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * The layout ids title and reviewTxt map to tvTitle and tvReview.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivProfile;
        TextView tvTime, tvTitle,  tvReview;
        RatingBar ratingBar;

        public ViewHolder(View view) {
            super(view);
            ivProfile = view.findViewById(R.id.ivProfile);
            tvTime = view.findViewById(R.id.tvTime);
            tvTitle = view.findViewById(R.id.title);
            ratingBar = view.findViewById(R.id.ratingBar);
            tvReview = view.findViewById(R.id.reviewTxt);
        }
    }
}
