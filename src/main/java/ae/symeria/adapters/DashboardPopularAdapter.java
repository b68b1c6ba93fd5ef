/*
 * Shows popular shops with a picture, localized category and name, and a star rating, and opens a
 * tapped shop in whichever dashboard activity hosts the list. setFromHome picks the compact home
 * layout (the default) or the full-list layout when holders are inflated, so it must be set before
 * rows are created. updateAdapter and updateList both replace the list reference and redraw every
 * row.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.buyer.dashboard.PopularShopModel;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DashboardPopularAdapter extends RecyclerView.Adapter<DashboardPopularAdapter.ViewHolder> {

    Context mContext;
    ArrayList<PopularShopModel> arrayList;
    /**
     * True by default, which inflates item_popular; false inflates item_popular_all.
     */
    boolean isFromHome = true;

    public DashboardPopularAdapter(Context mContext, ArrayList<PopularShopModel> arrayList) {
        this.mContext = mContext;
        this.arrayList = arrayList;

    }

    public void setFromHome(boolean fromHome) {
        isFromHome = fromHome;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (isFromHome)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popular_all, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PopularShopModel model = arrayList.get(position);

        // The load is guarded because the cast requires mContext to be an Activity; a failure only
        // prints the trace, and the rest of the row is still bound.
        try {
            AppUtils.loadImageWithPicasso((Activity) mContext, model.getProfileImage(), AppUtils.getPlaceHolder(), holder.imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Category and shop name are each picked for the current language from their English and
        // Arabic values through getRespectiveLanguageValueIfNotNull.
        String category = AppUtils.getRespectiveLanguageValueIfNotNull(mContext, model.getCategoryNameEn(), model.getCategoryNameAr());
        holder.tvCategory.setText(category);
        String name = AppUtils.getRespectiveLanguageValueIfNotNull(mContext, model.getNameEn(), model.getNameAr());
        holder.tvName.setText(name);
        holder.ratingBar.setRating(model.getStoreRating());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two dashboard activities are handled; in any other context a tap does
                // nothing. If building the unique name throws, an empty string is passed along
                // with the store ID.
                if (mContext instanceof SellerDashboardActivity) {
                    String uniqueName = "";
                    try {
                        uniqueName = AppUtils.getRespectiveLanguageValueIfNotNull(model.getUniqueNameEn(), model.getUniqueNameEn());
                    } catch (Exception e) {

                    }
                    ((SellerDashboardActivity) mContext).shopDisplay(mContext, model.getStoreID(), uniqueName);
                } else if (mContext instanceof BuyerDashBoardActivity) {
                    String uniqueName = "";
                    try {
                        uniqueName = AppUtils.getRespectiveLanguageValueIfNotNull(model.getUniqueNameEn(), model.getUniqueNameEn());
                    } catch (Exception e) {

                    }

                    ((BuyerDashBoardActivity) mContext).shopDisplay(mContext, model.getStoreID(), uniqueName);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void updateAdapter(ArrayList<PopularShopModel> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public void updateList(ArrayList<PopularShopModel> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * An inner class, so it can read the adapter's mContext for the star tint.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategory, tvName;
        ImageView imageView;
        RatingBar ratingBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            tvCategory = itemView.findViewById(R.id.tvCategory);
            tvName = itemView.findViewById(R.id.tvName);

            AppUtils.setTextViewGravity(tvCategory, tvName);

            ratingBar = itemView.findViewById(R.id.ratingBar);
            // The progress drawable must be a LayerDrawable with at least three layers. The layer
            // at index 2 is tinted with colorDot using SRC_ATOP, so its filled stars take that
            // colour.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(mContext.getResources().getColor(R.color.colorDot), PorterDuff.Mode.SRC_ATOP);

        }
    }
}
