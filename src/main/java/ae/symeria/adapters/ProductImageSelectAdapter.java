/*
 * Shows product images as selectable tiles, each with a tick and a border that reflect the item's
 * selected flag, and reports taps by position to a listener given at construction.
 * onBindViewHolder loads each image with Picasso, from a URL when the path contains "http" and
 * from a local file otherwise, then restyles the selection views. The adapter keeps no selection
 * state of its own. A caller changes the items' selected flags and then calls updateList or
 * otherwise notifies the adapter so the rows rebind.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.productlist.ObjProductImage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ProductImageSelectAdapter extends RecyclerView.Adapter<ProductImageSelectAdapter.ViewHolder> {

    Context mContext;
    /**
     * The caller's list is kept by reference. Later changes to it show on the next rebind, and
     * getItemCount reads its size directly, so it must not be null.
     */
    List<ObjProductImage> arrProductImages;
  OnItemClick listener;

    public ProductImageSelectAdapter(Context context, List<ObjProductImage> categoryModelArrayList, OnItemClick listener) {
        this.mContext = context;
        this.arrProductImages = categoryModelArrayList;
        this.listener = listener;
    }

    /**
     * Swaps in the new list and redraws every row through notifyDataSetChanged, with no per-item
     * change animations.
     */
    public void updateList(List<ObjProductImage> arrProductImages) {
        this.arrProductImages = arrProductImages;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_image_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ObjProductImage objProductImage = arrProductImages.get(position);


        // A null path skips image loading for this bind and leaves addedImage's visibility and
        // drawable as they were.
        if (objProductImage.getFilePath() != null) {
            holder.addedImage.setVisibility(View.VISIBLE);
            if (objProductImage.getFilePath() != null && objProductImage.getFilePath().contains("http")) {
                Picasso.get()
                        .load(objProductImage.getFilePath())
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown()
                        .error(AppUtils.getErrorPlaceHolder())
                        .placeholder(AppUtils.getPlaceHolder())
                        .into(holder.addedImage);
            } else {
                // The file branch shows a fixed drawable on error rather than AppUtils' error
                // placeholder.
                Picasso.get().load(new File(objProductImage.getFilePath()))
                        .error(R.drawable.background_cool)
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown()
                        .placeholder(AppUtils.getPlaceHolder())
                        .into(holder.addedImage);
            }
        }

        // Runs on every bind so that a recycled holder's tick and background match this item
        // rather than the one it showed before.
        updateSelection(holder,objProductImage);

        // The lambda captures the position from bind time, and the listener receives it as an
        // index into arrProductImages.
        holder.cvItemView.setOnClickListener(view -> {
           listener.onItemclick(position);
        });
    }

    /**
     * Both branches set the tick's visibility, its drawable and the background, so nothing carries
     * over from a previous item. A selected item shows the orange tick on the selected background,
     * and an unselected one hides and clears the tick.
     */
    private void updateSelection(ViewHolder holder, ObjProductImage objProductImage) {
        if (objProductImage.isSelected()){
            holder.ivSelection.setVisibility(View.VISIBLE);
            holder.ivSelection.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.tick_orange));
            holder.rlSelection.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_image_selected));
        }else {
            holder.ivSelection.setVisibility(View.GONE);
            holder.ivSelection.setImageDrawable(null);
            holder.rlSelection.setBackground(ContextCompat.getDrawable(mContext,R.drawable.background_image_unselected));
        }
    }

    @Override
    public int getItemCount() {
        return arrProductImages.size();
    }


    /**
     * Looks up the row's views once per inflated layout, and each later bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView addedImage,ivSelection;
        RelativeLayout rlSelection;
        CardView cvItemView;


        public ViewHolder(View view) {
            super(view);
            addedImage = view.findViewById(R.id.imgAdded);
            ivSelection = view.findViewById(R.id.ivSelection);
            rlSelection = view.findViewById(R.id.rlSelection);
            cvItemView = view.findViewById(R.id.cv_view);
        }
    }


    public interface OnItemClick{
        void onItemclick(int position);
    }
}
