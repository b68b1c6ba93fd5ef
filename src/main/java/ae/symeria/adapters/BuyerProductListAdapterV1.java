/*
 * Binds product models into RecyclerView cards using the V1 item layouts, showing name, image,
 * prices, a free-delivery badge, a rating with its review count, and shop, stock and discount
 * badges. Card and heart taps go to an OnItemClickListener. The layout is chosen from the public
 * isLandscape field, and setLandscape sets the favourite flag from its caller together with the
 * layout. Writing the public flags directly skips the refresh that updateList and setLandscape
 * perform. disableProduct finishes each bind and derives row opacity from shop and stock state
 * without keeping a local flag.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.fragments.product.discounts.DiscountType;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.symeria.util.ProductHandling;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class BuyerProductListAdapterV1 extends RecyclerView.Adapter<BuyerProductListAdapterV1.ViewHolder> {
    private ArrayList<ProductListModel> arrayList;
    private Context mContext;
    private OnItemClickListener listener;

    /**
     * Public and writable from outside. A direct write takes effect only on rows bound after it
     * unless the caller triggers a refresh.
     */
    public boolean isLandscape = false;
    public boolean isFavourite = false;
    public boolean isHorizontalScroll = false;

    public BuyerProductListAdapterV1(Context mContext, ArrayList<ProductListModel> arrayList,
                                     OnItemClickListener listener) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        this.listener = listener;
    }

    public void updateList(ArrayList<ProductListModel> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Unlike the other product adapter, the favourite override comes from the caller here, so
     * passing false restores per-model heart states.
     */
    public void setLandscape(boolean landscape, boolean isFavourite) {
        isLandscape = landscape;
        this.isFavourite = isFavourite;
        notifyDataSetChanged();
    }

    public void setHorizontalScroll(boolean horizontalScroll) {
        isHorizontalScroll = horizontalScroll;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reads the field, not viewType. The two agree because getItemViewType uses the same flag,
        // as long as the flag only changes with a refresh.
        int layoutResourceId = isLandscape ? R.layout.item_product_landscape_v1 : R.layout.item_buyer_product_v1;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductListModel obj = arrayList.get(position);

        if (isHorizontalScroll) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rlRowItem.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.width = dpToPx(200);
            holder.rlRowItem.setLayoutParams(params);
        }

        // A null model favourite leaves the recycled holder's previous heart state.
        if (isFavourite) {
            holder.toggleFav.setChecked(isFavourite);
        } else {
            if (obj.isFavourite() != null) {
                holder.toggleFav.setChecked(obj.isFavourite());
            }
        }

        holder.tvTitle.setText(ProductHandling.getProductName(obj, mContext));

        String imagePath = ProductHandling.getImagePath(obj);
        // The placeholder is set first so a recycled row does not keep the previous picture while
        // loading. A null or empty path shows only the placeholder.
        holder.ivProductImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.placeholder));
        if (imagePath != null && imagePath.length() > 0) {
            // The adapter's context must be an Activity for this cast to succeed.
            AppUtils.loadImageWithPicasso((Activity) mContext, imagePath, AppUtils.getPlaceHolder(),
                    holder.ivProductImage);
        }

        // Discounted rows show getActualPrice through the V1 formatter and getPrice in the
        // struck-through view with the plain formatter.
        if (obj.isDiscount() != null && obj.isDiscount()) {
            if (obj.getActualPrice() != null) {
                holder.tvPrice.setText(AppUtils.getNumberTextWithAED_V1(obj.getActualPrice().doubleValue(), mContext, -1, -1));
            }
            if (obj.getPrice() != null) {
                holder.tvActualPrice.setText(AppUtils.getNumberTextWithAED(obj.getPrice().doubleValue(), mContext));
            }
        } else {
            // Non-discounted rows keep tvActualPrice's old text. Only its visibility changes, and
            // the line after the free-delivery block sets it again.
            if (obj.getPrice() != null) {
                holder.tvActualPrice.setVisibility(View.INVISIBLE);
                holder.tvPrice.setText(AppUtils.getNumberTextWithAED_V1(obj.getPrice().doubleValue(), mContext, -1, -1));
            }
        }

        // A null flag counts as no free delivery. INVISIBLE keeps the badge's space in the layout.
        if (obj.getStoreFreeDelivery() != null && obj.getStoreFreeDelivery()) {
            holder.cvFreeDelivery.setVisibility(View.VISIBLE);
        } else {
            holder.cvFreeDelivery.setVisibility(View.INVISIBLE);
        }

        holder.tvActualPrice.setPaintFlags(holder.tvActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvActualPrice.setVisibility(obj.isDiscount() != null && obj.isDiscount()
                ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(v -> {
            listener.OnItemClick(obj);
        });

        // The toggle has already flipped when this runs. Guests are forced back to unchecked, so
        // the listener gets false for them.
        holder.toggleFav.setOnClickListener(v -> {
            if (LocalDataStore.isGuestUser()) {
                holder.toggleFav.setChecked(false);
            }
            listener.OnHeartClick(obj, holder.toggleFav.isChecked());
        });

        disableProduct(holder, obj);

        if (obj.getProductRating() != null) {
            holder.ratingBar.setRating(AppUtils.getFloatValues(obj.getProductRating()));
        }

        // A null count shows as "(0)".
        int reviewCount = obj.getReviewCount() != null ? obj.getReviewCount() : 0;
        holder.tvNoOfReviews.setText("(" + reviewCount + ")");
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type, taken from the adapter-wide landscape flag.
        return isLandscape ? 1 : 0;
    }

    /**
     * The out-of-stock branch sets the row alpha in both of its cases; its in-stock case keeps the
     * dimming of a closed shop that takes no orders.
     */
    private void disableProduct(ViewHolder holder, ProductListModel obj) {
        // A closed shop that still accepts orders stays at full opacity. Either way its status
        // text is shown.
        if (ProductHandling.isShopClose(obj)) {
            if (ProductHandling.isAcceptableOrder(obj)) {
                holder.itemView.setAlpha(1f);
            } else {
                holder.itemView.setAlpha(0.7f);
            }
            holder.tvShopStatus.setText(ProductHandling.getShopStatusText(obj, mContext));
            holder.tvShopStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvShopStatus.setVisibility(View.GONE);
            holder.itemView.setAlpha(1f);
        }

        if (ProductHandling.isOutOfStock(obj)) {
            holder.itemView.setAlpha(0.7f);
            holder.tvProductStatus.setText(mContext.getString(R.string.out_of_stock));
            holder.tvProductStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvProductStatus.setVisibility(View.GONE);
            // Recomputes the closed-and-not-accepting test. For example, an open shop with the
            // item in stock gives 1, and a closed shop refusing orders gives 0.7.
            holder.itemView.setAlpha(ProductHandling.isShopClose(obj) && !ProductHandling.isAcceptableOrder(obj) ? 0.7f : 1f);
        }

        // A discounted item with a null type leaves the badge visibility from the holder's
        // previous bind.
        if (ProductHandling.isDiscount(obj)) {
            if (obj.getDiscountType() != null) {
                // Used only for the percentage text, formatted with a fraction setting of 1.
                String value = AppUtils.getNumberWithCustomFraction(obj.getDiscountValue(), 1);

                // discount type 1 is a fixed amount, otherwise a percentage
                if (obj.getDiscountType() == DiscountType.AMOUNT.getIntValue()) {
                    holder.tvDiscountOff.setText(AppUtils.getNumberTextWithAEDDefaultSize(obj.getDiscountValue().doubleValue(),
                            mContext, 2).toString() + " " + mContext.getString(R.string.str_off));
                } else {
                    holder.tvDiscountOff.setText(value + "% " + mContext.getString(R.string.str_off));
                }

                holder.cardViewOff.setVisibility(View.VISIBLE);
                holder.cardViewOff.getBackground().setTint(ContextCompat.getColor(mContext, R.color.colorPink));
            }
        } else {
            holder.cardViewOff.setVisibility(View.GONE);
        }
        // trade mark icon is never shown
        holder.ivTradeMark.setVisibility(View.INVISIBLE);

        // These badge alphas multiply with the row's, e.g. 0.7 × 0.8 = 0.56 on a dimmed row.
        float alphaValue = 0.8f;
        holder.cardViewOff.setAlpha(alphaValue);
        holder.tvProductStatus.setAlpha(alphaValue);
        holder.tvShopStatus.setAlpha(alphaValue);
    }


    public interface OnItemClickListener {
        void OnItemClick(ProductListModel obj);

        void OnHeartClick(ProductListModel obj, boolean isFav);

        void OnAddToCart(ProductListModel obj);
    }

    /**
     * An inner class so the constructor can reach mContext. Here tvActualPrice binds to
     * R.id.tvActualPrice.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivProductImage;
        ImageView ivTradeMark;
        RelativeLayout rlRowItem;
        ToggleButton toggleFav;
        RatingBar ratingBar;
        TextView tvTitle;
        TextView tvProductStatus;
        TextView tvShopStatus;
        TextView tvNoOfReviews;
        TextView tvPrice;
        TextView tvActualPrice;
        TextView tvDiscountOff;
        CardView cardViewOff;
        CardView cvFreeDelivery;

        public ViewHolder(View view) {
            super(view);
            tvProductStatus = view.findViewById(R.id.tvProductStatus);
            tvShopStatus = view.findViewById(R.id.tvShopInfo);
            rlRowItem = view.findViewById(R.id.rlRowItem);
            cardViewOff = view.findViewById(R.id.cvOff);
            cvFreeDelivery = view.findViewById(R.id.cvFreeDelivery);
            tvDiscountOff = view.findViewById(R.id.tvDiscountOff);
            ivProductImage = view.findViewById(R.id.ivProductImage);
            toggleFav = view.findViewById(R.id.toggleFav);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvNoOfReviews = view.findViewById(R.id.tvNoOfReviews);
            tvActualPrice = view.findViewById(R.id.tvActualPrice);
            tvPrice = view.findViewById(R.id.tvPrice);
            ratingBar = view.findViewById(R.id.ratingBar);
            ivTradeMark = view.findViewById(R.id.ivTradeMark);

            ratingBar.setNumStars(5);
            // The cast needs a LayerDrawable with at least three layers. Layer 2 is tinted with
            // colorDot.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mContext, R.color.colorDot), PorterDuff.Mode.SRC_ATOP);
            AppUtils.setTextViewGravity(tvTitle);
        }
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel, e.g. 200 dp at density 2.0 gives 400 px.
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }
}
