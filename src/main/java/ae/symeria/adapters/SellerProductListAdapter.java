/*
 * Renders a seller's own products as cards in a RecyclerView, filling each row from a
 * ProductListModel and sending taps on the card, the hide switch, and the quantity, edit and
 * variant buttons back through OnItemClickListener. onBindViewHolder sets the title, prices and
 * image, then calls setDiscountOff, disableProduct and enableDisable in that order. disableProduct
 * writes the same discount badge and row alpha as the earlier steps, so its values are the ones
 * shown. The list is held by reference and is swapped only through updateList, which rebinds every
 * row.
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
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SellerProductListAdapter extends RecyclerView.Adapter<SellerProductListAdapter.ViewHolder> {


    /**
     * Used for strings, colors, drawables and the locale check; the inner ViewHolder also reads it
     * while building each row.
     */
    Context mContext;
    OnItemClickListener listener;

    /**
     * Held by reference, not copied, and read directly by getItemCount and binding, so it must not
     * be null.
     */
    ArrayList<ProductListModel> arrayList;

    public SellerProductListAdapter(Context context, ArrayList<ProductListModel> arrayList, OnItemClickListener listener) {
        this.mContext = context;
        this.arrayList = arrayList;
        this.listener = listener;

    }

    /**
     * Replaces the list reference and rebinds every visible row; no per-item change events are
     * sent, so RecyclerView runs no item animations.
     */
    public void updateList(ArrayList<ProductListModel> list) {
        this.arrayList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductListModel model = arrayList.get(position);


        // Cleared first so a recycled holder never keeps the previous product's title when both
        // names are empty.
        holder.tvTitle.setText("");
        // An Arabic locale prefers the Arabic name and falls back to English, and any other locale
        // does the reverse; the chosen name is trimmed.
        if (AppUtils.isArabic(mContext)) {
            if (!TextUtils.isEmpty(model.getNameAr())) {
                holder.tvTitle.setText(model.getNameAr().trim());
            } else if (!TextUtils.isEmpty(model.getNameEn()))
                holder.tvTitle.setText(model.getNameEn().trim());
        } else {
            if (!TextUtils.isEmpty(model.getNameEn()))
                holder.tvTitle.setText(model.getNameEn().trim());
            else if (!TextUtils.isEmpty(model.getNameAr()))
                holder.tvTitle.setText(model.getNameAr().trim());
        }

        // isDiscount is a boxed flag, so null counts as not discounted. With a discount, the main
        // price shows getActualPrice and the struck-through view shows getPrice; without one, only
        // getPrice fills the main price.
        if (model.isDiscount() != null && model.isDiscount()) {
            if (model.getActualPrice() != null)
                holder.tvPrice.setText(AppUtils.getNumberTextWithAED(model.getActualPrice().doubleValue(), mContext));

            if (model.getPrice() != null)
                holder.tvActualPrice.setText(AppUtils.getNumberTextWithAED(model.getPrice().doubleValue(), mContext));

        } else {
            if (model.getPrice() != null)
                holder.tvPrice.setText(AppUtils.getNumberTextWithAED(model.getPrice().doubleValue(), mContext));
        }
        // OR-ing in the strike flag keeps the other paint flags and does no harm when repeated on
        // a recycled view. INVISIBLE rather than GONE keeps the row's layout the same whether or
        // not a discount shows.
        holder.tvActualPrice.setPaintFlags(holder.tvActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvActualPrice.setVisibility(model.isDiscount() != null && model.isDiscount() ? View.VISIBLE : View.INVISIBLE);


        // Sets the badge from the model's own discount fields; disableProduct below may overwrite
        // the same text and visibility.
        setDiscountOff(model, holder);
        String imagePath = ProductHandling.getImagePath(model);
        // Both sides of the target box use the maximum width, and onlyScaleDown leaves smaller
        // images at their own size.
        if (!TextUtils.isEmpty(imagePath)) {
            Picasso.get()
                    .load(imagePath)
                    .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                    .onlyScaleDown()
                    .placeholder(AppUtils.getPlaceHolder())
                    .into(holder.ivProductImage);
        } else {
            // Cancelling stops an earlier load for this recycled view from landing after the image
            // is cleared.
            Picasso.get().cancelRequest(holder.ivProductImage);
            holder.ivProductImage.setImageDrawable(null);
        }

        if (model.getActive() != null) {
            holder.cbHide.setChecked(model.getActive());
            holder.itemView.setAlpha(model.getActive() ? 1f : .8f);
        } else {
            holder.itemView.setAlpha(1f);
        }

        // The model is updated before the listener runs, so a later rebind shows the switch in its
        // new position.
        holder.cbHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setActive(holder.cbHide.isChecked());
                listener.OnHideProduct(model, holder.cbHide.isChecked());
            }
        });

        holder.btnAddVariant.setOnClickListener(view -> {
            listener.OnAddVariant(model);
        });

        // Must run after the active-flag alpha above, because it sets the row alpha itself on
        // every path and so decides the final value.
        disableProduct(holder, model);

        holder.cvMain.setOnClickListener(view -> {
            listener.OnItemClick(model);
        });

        holder.btnUpdateQty.setOnClickListener(view -> {
            listener.OnUpdateQuantity(model);
        });

        holder.btnEdit.setOnClickListener(view -> {
            listener.OnEditButtonClick(model);
        });

        enableDisable(holder, model);

        if (model.getProductRating() != null) {
            holder.ratingBar.setRating(AppUtils.getFloatValues(model.getProductRating()));
        }

        // The update label is chosen only when the model is a variant and its variant list holds
        // at least one entry; any null along that chain picks the add label.
        if (model.isVariant() != null && model.isVariant() && model.getVariantListData() != null && model.getVariantListData().getObjVariantList() != null && model.getVariantListData().getObjVariantList().size() >= 1) {
            holder.btnAddVariant.setText(mContext.getText(R.string.update_variant));

        } else {
            holder.btnAddVariant.setText(mContext.getText(R.string.add_variant));
        }

        holder.btnAddVariant.setVisibility(View.GONE);

        AppUtils.setTextViewGravity(holder.tvTitle);


        // A null published flag is treated as unpublished.
        if ((model.getPublished() != null ? model.getPublished() : false)) {
            holder.tvPublished.setText(mContext.getString(R.string.published));
            holder.tvPublished.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_published));
        } else {
            holder.tvPublished.setText(mContext.getString(R.string.unpublished));
            holder.tvPublished.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_unpublished));
        }
    }

    /**
     * Only a quantity string equal to "1" enables the quantity button with the update label at
     * full opacity. Any other value, such as "0" or "2", shows the on-order label, dims the button
     * to 0.8 and disables it. A null quantity leaves the button untouched.
     */
    private void enableDisable(@NonNull ViewHolder holder, ProductListModel model) {

        if (model.getProductQuantity() != null) {

            if (!model.getProductQuantity().equalsIgnoreCase("1")) {
                holder.btnUpdateQty.setText(mContext.getString(R.string.On_order));
                holder.btnUpdateQty.setAlpha(.8f);
                holder.btnUpdateQty.setEnabled(false);
            } else {
                holder.btnUpdateQty.setText(mContext.getString(R.string.update_qty));
                holder.btnUpdateQty.setAlpha(1f);
                holder.btnUpdateQty.setEnabled(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Inner rather than static, so its constructor can reach the adapter's mContext for the star
     * tint. Each view is looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivProductImage;
        CardView cvMain;

        TextView tvTitle, tvPrice, tvActualPrice, tvPublished;
        Button btnUpdateQty, btnAddVariant;
        RatingBar ratingBar;
        TextView tvShopStatus;
        TextView tvProductStatus;
        SwitchCompat cbHide;
        ImageButton btnEdit;

        TextView tvDiscountOff;

        CardView cardViewOff;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvProductStatus = itemView.findViewById(R.id.tvProductStatus);
            tvShopStatus = itemView.findViewById(R.id.tvShopInfo);


            cardViewOff = itemView.findViewById(R.id.cvOff);
            tvDiscountOff = itemView.findViewById(R.id.tvDiscountOff);

            cvMain = itemView.findViewById(R.id.cvMain);
            ivProductImage = itemView.findViewById(R.id.ivProductImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvActualPrice = itemView.findViewById(R.id.tvDiscount);
            btnUpdateQty = itemView.findViewById(R.id.tvUpdateQty);

            ratingBar = itemView.findViewById(R.id.ratingBar);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            cbHide = itemView.findViewById(R.id.cbHide);
            btnAddVariant = itemView.findViewById(R.id.btnAddVariant);
            btnAddVariant.setVisibility(View.GONE);
            tvPublished = itemView.findViewById(R.id.tvPublished);

            tvPublished.setAllCaps(false);
            btnUpdateQty.setAllCaps(false);
            btnAddVariant.setAllCaps(false);

            // Five stars, with an initial rating of 4 until a bind sets the product's rating. The
            // progress drawable is cast to LayerDrawable, and its third layer, which holds the
            // filled stars in the platform rating bar drawable, is tinted with colorDot.
            ratingBar.setNumStars(5);
            ratingBar.setRating(4.0f);
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mContext, R.color.colorDot), PorterDuff.Mode.SRC_ATOP);
        }
    }


    /**
     * Callbacks for row actions. Each receives the bound model, and OnHideProduct also gets the
     * switch's new checked state.
     */
    public interface OnItemClickListener {
        void OnItemClick(ProductListModel model);

        void OnAddVariant(ProductListModel model);

        void OnHideProduct(ProductListModel model, boolean isChecked);

        void OnUpdateQuantity(ProductListModel model);

        void OnEditButtonClick(ProductListModel model);
    }


    /**
     * Shows the off badge only when isDiscount is true, with null counting as false. An AMOUNT
     * type formats the value through the AED helper. Any other non-null type is shown as a percent
     * rounded to a whole number, so 25 becomes "25% " followed by the off label. A null type
     * leaves the text untouched.
     */
    private void setDiscountOff(ProductListModel itemData, ViewHolder holder) {

        if (itemData != null) {

            if (itemData.getDiscountType() != null) {

                if (itemData.getDiscountType() == DiscountType.AMOUNT.getIntValue()) {

                    holder.tvDiscountOff.setText(AppUtils.getNumberTextWithAEDDefaultSize(itemData.getDiscountValue().doubleValue(), mContext, 0) + " " + mContext.getString(R.string.str_off));

                } else {
                    holder.tvDiscountOff.setText(String.format("%.0f", itemData.getDiscountValue()) + "% " + mContext.getString(R.string.str_off));
                }
            }

            holder.cardViewOff.setVisibility(itemData.isDiscount() != null && itemData.isDiscount() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Row alpha is set by the shop step, and the stock step can then only dim it, so reordering
     * them changes which state shows.
     */
    private void disableProduct(@NonNull ViewHolder holder, ProductListModel model) {

        // A closed shop still shows the row at full opacity when ProductHandling says it accepts
        // orders, and dims it to 0.7 otherwise; either way the shop status text is shown.
        if (ProductHandling.isShopClose(model)) {

            if (ProductHandling.isAcceptableOrder(model)) {
                holder.itemView.setAlpha(1f);
            } else {
                holder.itemView.setAlpha(.7f);
            }
            holder.tvShopStatus.setText(ProductHandling.getShopStatusText(model, mContext));
            holder.tvShopStatus.setVisibility(View.VISIBLE);

        } else {
            holder.tvShopStatus.setVisibility(View.GONE);
            holder.itemView.setAlpha(1f);
        }

        if (ProductHandling.isOutOfStock(model)) { // Product is Out of Stock
            holder.itemView.setAlpha(.7f);
            holder.tvProductStatus.setText(mContext.getString(R.string.out_of_stock));
            holder.tvProductStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvProductStatus.setVisibility(View.GONE);
        }

        // This check uses ProductHandling.isDiscount, not the model flag read in setDiscountOff.
        // When it passes with a non-null type, it rewrites the badge text, shows the badge and
        // tints its background pink; a null type keeps the visibility that setDiscountOff chose.
        if (ProductHandling.isDiscount(model)) {


            if (model.getDiscountType() != null) {
                if (model.getDiscountType() == DiscountType.AMOUNT.getIntValue()) {
                    holder.tvDiscountOff.setText(AppUtils.getNumberTextWithAEDDefaultSize(model.getDiscountValue().doubleValue(), mContext, 0) + " " + mContext.getString(R.string.str_off));
                } else {
                    holder.tvDiscountOff.setText(String.format("%.0f", model.getDiscountValue()) + "% " + mContext.getString(R.string.str_off));
                }
                holder.cardViewOff.setVisibility(View.VISIBLE);
                holder.cardViewOff.getBackground().setTint(ContextCompat.getColor(mContext, R.color.colorPink));

            }

        } else {
            holder.cardViewOff.setVisibility(View.GONE);
        }

        // The badge and both status labels are always drawn at 0.7 opacity, on top of the row's
        // own alpha.
        holder.cardViewOff.setAlpha(.7f);
        holder.tvProductStatus.setAlpha(.7f);
        holder.tvShopStatus.setAlpha(.7f);
    }


}
