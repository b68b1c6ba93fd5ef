/*
 * Turns a list of product models into RecyclerView cards that show name, image, price with a
 * struck-through original price, a favourite heart, rating, and shop, stock and discount badges.
 * Taps go to an OnItemClickListener. Three adapter-wide flags shape each bind: isLandscape picks
 * the layout through the view type, isFavourite forces every heart on, and isHorizontalScroll
 * fixes the card width. updateList and setLandscape rebind everything. setHorizontalScroll does
 * not, so it only reaches rows bound after it is called. Each bind ends in disableProduct, which
 * sets row opacity and badges from shop, stock and discount state.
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
import android.widget.ImageButton;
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

public class BuyerProductListAdapter extends RecyclerView.Adapter<BuyerProductListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so it
     * must be non-null before the RecyclerView asks for items.
     */
    private ArrayList<ProductListModel> arrayList;
    private Context mContext;
    private OnItemClickListener listener;

    /**
     * Read only by getItemViewType, which maps true to view type 1 and so to the landscape layout.
     */
    private boolean isLandscape = false;
    /**
     * Once true, every bound row's heart is checked whatever the model says. Only setLandscape
     * writes it.
     */
    private boolean isFavourite = false;
    private boolean isHorizontalScroll = false;

    public BuyerProductListAdapter(Context mContext, ArrayList<ProductListModel> arrayList,
                                   OnItemClickListener listener) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        this.listener = listener;
    }

    /**
     * Swaps the reference and rebinds all rows. Later changes to the passed list show up on the
     * next bind.
     */
    public void updateList(ArrayList<ProductListModel> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Sets isFavourite to true whatever the argument is, so after any call every heart shows
     * checked. The full refresh lets getItemViewType report the new type, so holders with the
     * other layout get created.
     */
    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
        isFavourite = true;
        notifyDataSetChanged();
    }

    /**
     * Triggers no refresh, so call it before the list is bound or before the next updateList.
     */
    public void setHorizontalScroll(boolean horizontalScroll) {
        isHorizontalScroll = horizontalScroll;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is chosen from the view type, which follows the landscape flag.
        int layoutResourceId = viewType == 1 ? R.layout.item_product_landscape : R.layout.item_buyer_product;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductListModel obj = arrayList.get(position);
        // The cast needs rlRowItem's parent to give it RelativeLayout params. Width example: at
        // density 2.0, dpToPx(200) gives 400 px.
        if (isHorizontalScroll) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rlRowItem.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.width = dpToPx(200);
            holder.rlRowItem.setLayoutParams(params);
        }
        // When the flag is off and the model's favourite is null, the toggle keeps the checked
        // state of whatever row this holder showed before.
        if (isFavourite) {
            holder.toggleFav.setChecked(isFavourite);
        } else {
            if (obj.isFavourite() != null) {
                holder.toggleFav.setChecked(obj.isFavourite());
            }
        }

        holder.tvTitle.setText(ProductHandling.getProductName(obj, mContext));

        String imagePath = ProductHandling.getImagePath(obj);
        // The placeholder is set first so a recycled row does not keep the previous product's
        // picture while the image loads. A null or empty path keeps just the placeholder.
        holder.ivProductImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.placeholder));
        if (imagePath != null && imagePath.length() > 0) {
            // The cast requires the adapter's context to be an Activity, otherwise a
            // ClassCastException is thrown on any row with an image path.
            AppUtils.loadImageWithPicasso((Activity) mContext, imagePath, AppUtils.getPlaceHolder(),
                    holder.ivProductImage);
        }

        // Discounted rows put getActualPrice in tvPrice and getPrice in the struck-through
        // tvActualPrice. A null price leaves the text from the holder's previous row.
        if (obj.isDiscount() != null && obj.isDiscount()) {
            if (obj.getActualPrice() != null) {
                holder.tvPrice.setText(AppUtils.getNumberTextWithAED(obj.getActualPrice().doubleValue(), mContext));
            }
            if (obj.getPrice() != null) {
                holder.tvActualPrice.setText(AppUtils.getNumberTextWithAED(obj.getPrice().doubleValue(), mContext));
            }
        } else {
            // Both views get the same price. The copy in tvActualPrice is hidden by the visibility
            // line below.
            if (obj.getPrice() != null) {
                holder.tvPrice.setText(AppUtils.getNumberTextWithAED(obj.getPrice().doubleValue(), mContext));
                holder.tvActualPrice.setText(AppUtils.getNumberTextWithAED(obj.getPrice().doubleValue(), mContext));
            }
        }

        // ORing in the flag is idempotent, so repeated binds of a recycled holder do not stack
        // effects.
        holder.tvActualPrice.setPaintFlags(holder.tvActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // INVISIBLE rather than GONE keeps the price row's layout the same whether or not the item
        // is discounted.
        holder.tvActualPrice.setVisibility(obj.isDiscount() != null && obj.isDiscount() ? View.VISIBLE : View.INVISIBLE);

        // Listeners are replaced on every bind, so a recycled holder always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener(v -> {
            listener.OnItemClick(obj);
        });

        // A ToggleButton flips its own state before this listener runs, so isChecked is the new
        // state. Guests are unchecked first, so the listener receives false for them.
        holder.toggleFav.setOnClickListener(v -> {
            if (LocalDataStore.isGuestUser()) {
                holder.toggleFav.setChecked(false);
            }
            listener.OnHeartClick(obj, holder.toggleFav.isChecked());
        });
        holder.btnAddToCart.setOnClickListener(v -> {
            listener.OnAddToCart(obj);
        });

        disableProduct(holder, obj);

        // A null rating leaves the previous row's stars on a recycled holder.
        if (obj.getProductRating() != null) {
            holder.ratingBar.setRating(AppUtils.getFloatValues(obj.getProductRating()));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, taken from the adapter-wide flag.
        return isLandscape ? 1 : 0;
    }

    /**
     * Applies shop, stock and discount state to the row. The out-of-stock branch sets the row
     * alpha in both of its cases; its in-stock case keeps the dimming of a closed shop.
     */
    private void disableProduct(ViewHolder holder, ProductListModel obj) {
        // Trace: a closed shop that takes no orders sets this false and the row alpha to 0.7. The
        // in-stock branch later keeps 0.7 from it. An open shop with an out-of-stock item also
        // ends at 0.7 with the out-of-stock label.
        boolean isAddToCartEnabled = true;
        // A closed shop that still accepts orders keeps full opacity and the add-to-cart state,
        // but still shows its status text.
        if (ProductHandling.isShopClose(obj)) {
            if (ProductHandling.isAcceptableOrder(obj)) {
                holder.btnAddToCart.setVisibility(View.VISIBLE);
                holder.itemView.setAlpha(1f);
                isAddToCartEnabled = true;
            } else {
                holder.btnAddToCart.setVisibility(View.INVISIBLE);
                holder.itemView.setAlpha(0.7f);
                isAddToCartEnabled = false;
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
            isAddToCartEnabled = false;
        } else {
            holder.tvProductStatus.setVisibility(View.GONE);
            holder.itemView.setAlpha(isAddToCartEnabled ? 1f : 0.7f);
        }

        // If the item counts as discounted but its type is null, the badge visibility is left as
        // set by the holder's previous bind.
        if (ProductHandling.isDiscount(obj)) {
            if (obj.getDiscountType() != null) {
                // This formatted value is used only by the percentage text. The amount text
                // formats the raw value with the currency helper.
                String value = AppUtils.getNumberWithCustomFraction(obj.getDiscountValue(), 1);
                // discount type 1 is a fixed amount, otherwise a percentage
                if (obj.getDiscountType() == DiscountType.AMOUNT.getIntValue()) {
                    holder.tvDiscountOff.setText(AppUtils.getNumberTextWithAEDDefaultSize(obj.getDiscountValue().doubleValue(), mContext, 2) + " " + mContext.getString(R.string.str_off));
                } else {
                    holder.tvDiscountOff.setText(value + "% " + mContext.getString(R.string.str_off));
                }
                holder.cardViewOff.setVisibility(View.VISIBLE);
                // Tints the badge card's background drawable pink on each bind.
                holder.cardViewOff.getBackground().setTint(ContextCompat.getColor(mContext, R.color.colorPink));
            }
        } else {
            holder.cardViewOff.setVisibility(View.GONE);
        }
        holder.btnAddToCart.setVisibility(isAddToCartEnabled ? View.VISIBLE : View.INVISIBLE);
        // trade mark icon is never shown
        holder.ivTradeMark.setVisibility(View.INVISIBLE);

        // View alpha multiplies with the parent's, so in a dimmed row these badges render at 0.7 ×
        // 0.8 = 0.56.
        float alphaValue = 0.8f;
        holder.cardViewOff.setAlpha(alphaValue);
        holder.tvProductStatus.setAlpha(alphaValue);
        holder.tvShopStatus.setAlpha(alphaValue);

        // add to cart button is always hidden in the end
        holder.btnAddToCart.setVisibility(View.GONE);
    }

    /**
     * OnItemClick fires for a tap on the whole card, OnHeartClick with the heart's resulting
     * state, and OnAddToCart for the cart button.
     */
    public interface OnItemClickListener {
        void OnItemClick(ProductListModel obj);

        void OnHeartClick(ProductListModel obj, boolean isFav);

        void OnAddToCart(ProductListModel obj);
    }

    /**
     * An inner class, so its constructor can read the adapter's mContext for the star colour.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlRowItem;
        TextView tvTitle;
        TextView tvProductStatus;
        TextView tvShopStatus;
        ImageView ivProductImage;
        ToggleButton toggleFav;
        RatingBar ratingBar;
        TextView tvPrice;
        TextView tvActualPrice;
        TextView tvDiscountOff;
        CardView cardViewOff;
        ImageButton btnAddToCart;
        ImageView ivTradeMark;

        public ViewHolder(View view) {
            super(view);
            // Some fields bind to ids with different names: tvShopStatus uses tvShopInfo and
            // tvActualPrice uses tvDiscount.
            tvProductStatus = view.findViewById(R.id.tvProductStatus);
            tvShopStatus = view.findViewById(R.id.tvShopInfo);
            rlRowItem = view.findViewById(R.id.rlRowItem);
            cardViewOff = view.findViewById(R.id.cvOff);
            ivProductImage = view.findViewById(R.id.ivProductImage);
            toggleFav = view.findViewById(R.id.toggleFav);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDiscountOff = view.findViewById(R.id.tvDiscountOff);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvActualPrice = view.findViewById(R.id.tvDiscount);
            ratingBar = view.findViewById(R.id.ratingBar);
            ivTradeMark = view.findViewById(R.id.ivTradeMark);
            btnAddToCart = view.findViewById(R.id.btnAddToCart);

            ratingBar.setNumStars(5);
            // The cast needs the progress drawable to be a LayerDrawable with at least three
            // layers. Layer 2 gets the colorDot filter.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mContext, R.color.colorDot), PorterDuff.Mode.SRC_ATOP);

            AppUtils.setTextViewGravity(tvTitle);
        }
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel, e.g. 200 dp at density 1.5 gives 300 px.
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }
}
