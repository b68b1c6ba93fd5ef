/*
 * Binds a list of product models to shop product cards, showing a localized title, a star rating,
 * a price with an optional struck-through second price and a discount badge, a product image, and
 * a row opacity. The owning screen passes the list in at construction and can replace it through
 * updateList, which redraws every row. Each bind reads one model by position and writes straight
 * into the holder's views. A null field leaves whatever the recycled view last showed. The holder
 * looks up its views once and tints the rating bar with the adapter's context.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.fragments.product.discounts.DiscountType;
import ae.symeria.util.AppUtils;
import ae.symeria.util.ProductHandling;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShopCreateItemsAdapter extends RecyclerView.Adapter<ShopCreateItemsAdapter.ViewHolder> {

    Context mContext;
    ArrayList<ProductListModel> arrayList;

    public ShopCreateItemsAdapter(Context mContext, ArrayList<ProductListModel> arrayList) {
        this.mContext = mContext;
        this.arrayList = arrayList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws all rows. Later changes
     * the caller makes to that list appear only after another notify call.
     */
    public void updateList(ArrayList<ProductListModel> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_products, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ProductListModel model = arrayList.get(position);

        // The title is set when at least one language name exists. Choosing between the two names
        // is left to AppUtils.
        if (model.getNameEn() != null || model.getNameAr() != null) {
            holder.tvTitle.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mContext, model.getNameEn(), model.getNameAr()));
        }
        if (model.getProductRating() != null) {
            // Converts through a string to get a float, so a rating of 4 becomes "4" and then
            // 4.0f. The bar shows it against the five stars set in the holder.
            holder.ratingBar.setRating(Float.valueOf(String.valueOf(model.getProductRating())));
        }
        if (model.isDiscount() != null) {
            // On a discount, tvPrice shows the actual price and tvDiscount shows the regular price
            // struck through. The strike flag is added to tvPrice's current paint flags. If the
            // actual price is null, this branch sets nothing.
            if (model.isDiscount()) {
                if (model.getActualPrice() != null) {
                    holder.tvPrice.setText(AppUtils.getNumberTextWithAED(model.getActualPrice(), mContext));
                    holder.tvDiscount.setText(AppUtils.getNumberTextWithAED(model.getPrice(), mContext));
                    holder.tvDiscount.setPaintFlags(holder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tvDiscount.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvPrice.setText(AppUtils.getNumberTextWithAED(model.getPrice(), mContext));
                holder.tvDiscount.setVisibility(View.INVISIBLE);
            }
        } else {
            // With no discount flag at all, the plain price is shown only when it is non-null, and
            // the second price is hidden.
            if (model.getPrice() != null) {
                holder.tvPrice.setText(AppUtils.getNumberTextWithAED(model.getPrice(), mContext));
                holder.tvDiscount.setVisibility(View.INVISIBLE);
            }
        }

        setDiscountOff(model, holder.tvDiscountOff);

        String imagePath = ProductHandling.getImagePath(model);
        if (!TextUtils.isEmpty(imagePath)) {
            Picasso.get()
                    .load(imagePath)
                    .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                    .onlyScaleDown()
                    .placeholder(AppUtils.getPlaceHolder())
                    .into(holder.ivProductImage);
        } else {
            // Loading a null path clears any pending request on this recycled view and shows the
            // placeholder, so an earlier row's image does not stay or arrive late.
            Picasso.get()
                    .load((String) null)
                    .placeholder(AppUtils.getPlaceHolder())
                    .into(holder.ivProductImage);
        }

        if(model.getActive() != null) {
            // An active flag of true renders the row at 0.8 alpha, and false renders it fully
            // opaque. A null flag keeps the recycled alpha.
            holder.itemView.setAlpha(model.getActive() ? (float) 0.8 : (float) 1.0);
        }
    }

    /**
     * An amount type goes through the AppUtils currency formatter. Any other type prints as a
     * whole-number percentage, so 15.0 gives "15% " followed by the off string. The badge is
     * visible only when isDiscount is true. A null type keeps the earlier text, and a null model
     * changes nothing.
     */
    private void setDiscountOff(ProductListModel model, TextView tv) {
        if (model != null) {
            if (model.getDiscountType() != null) {
                if (model.getDiscountType() == DiscountType.AMOUNT.getIntValue()) {
                    tv.setText(AppUtils.getNumberTextWithAEDDefaultSize(model.getDiscountValue(), mContext, 0) + " " + mContext.getString(R.string.str_off));
                } else {
                    tv.setText(String.format("%.0f", model.getDiscountValue()) + "% " + mContext.getString(R.string.str_off));
                }
            }
            tv.setVisibility(model.isDiscount() != null && model.isDiscount() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * This is an inner class because the constructor reads the adapter's context for the tint
     * colour.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cvMain;
        TextView tvUpdateQty;
        RatingBar ratingBar;
        ImageView ivProductImage;
        TextView tvTitle, tvDiscount, tvPrice, tvDiscountOff;
        ImageButton btnEdit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cvMain = itemView.findViewById(R.id.cvMain);
            ivProductImage = itemView.findViewById(R.id.ivProductImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvDiscount = itemView.findViewById(R.id.tvDiscount);
            tvDiscountOff = itemView.findViewById(R.id.tvDiscountOff);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            ratingBar.setNumStars(5);
            ratingBar.setRating(0);
            // tint the filled-star layer of the rating bar
            LayerDrawable progress = (LayerDrawable)ratingBar.getProgressDrawable();
            // The progress drawable must be a LayerDrawable with at least three layers. Otherwise
            // the cast or the index throws when the holder is created.
            Drawable drawable = progress.getDrawable(2);
            drawable.setColorFilter(ContextCompat.getColor(mContext, R.color.colorDot), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
