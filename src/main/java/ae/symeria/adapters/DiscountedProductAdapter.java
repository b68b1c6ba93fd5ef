/*
 * Shows discounted products as read-only rows in the same item layout the selectable list uses,
 * with the toggle hidden. For each row it picks a trimmed name by app language, falling back to
 * the other language, and loads the image through AppUtils. It also fills the original and
 * discounted prices and builds an "off" label from the discount type and value. updateList
 * replaces the list and redraws all rows.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.fragments.product.discounts.DiscountType;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.productlist.DiscountedProduct;
import ae.cyneNix.entities.productlist.DiscountedProductList;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Random;

public class DiscountedProductAdapter extends RecyclerView.Adapter<DiscountedProductAdapter.ViewHolder> {
    private Context mContext;
    private DiscountedProductList arrayList;

    public DiscountedProductAdapter(Context context, DiscountedProductList arrayList) {
        this.mContext = context;
        this.arrayList = arrayList;
    }

    public void updateList(DiscountedProductList arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_product, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        DiscountedProduct item = arrayList.getDiscountedProductList().get(position);

        // Cleared first so that when both names are empty the fallback branches set nothing and
        // the row stays blank, not showing a recycled name.
        holder.tvProductName.setText("");
        // In Arabic the Arabic name is preferred, otherwise the English one. For example, an
        // Arabic UI with an empty NameAr and a NameEn of "Shoes " shows "Shoes".
        if (AppUtils.isArabic(mContext)) {
            if (!TextUtils.isEmpty(item.getNameAr())) {
                holder.tvProductName.setText(item.getNameAr().trim());
            } else {
                if (!TextUtils.isEmpty(item.getNameEn())) {
                    holder.tvProductName.setText(item.getNameEn().trim());
                }
            }
        } else {
            if (!TextUtils.isEmpty(item.getNameEn())) {
                holder.tvProductName.setText(item.getNameEn().trim());
            } else {
                if (!TextUtils.isEmpty(item.getNameAr())) {
                    holder.tvProductName.setText(item.getNameAr().trim());
                }
            }
        }

        // Needs the constructor's Context to be an Activity for the cast. A missing image path
        // shows the error placeholder.
        if (!TextUtils.isEmpty(item.getProductImage()))
            AppUtils.loadImageWithPicasso((Activity) mContext, item.getProductImage(), AppUtils.getPlaceHolder(), holder.ivProduct);
        else
            holder.ivProduct.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));

        // The struck-through view shows the original price, the other one the discounted price
        holder.tvDiscountedPrice.setText("");
        // Each price view is cleared before the null check, so a null price leaves it empty on a
        // recycled row.
        if (item.getPrice() != null)
            holder.tvDiscountedPrice.setText(AppUtils.getNumberTextWithAED(item.getPrice(), mContext));

        holder.tvPrice.setText("");
        if (item.getDiscountPrice() != null)
            holder.tvPrice.setText(AppUtils.getNumberTextWithAED(item.getDiscountPrice(), mContext));

        // A null StoDisType leaves the label text unchanged but still visible.
        setDiscountOff(item, holder.tvDiscountOff);

        // The shared layout includes a toggle, which is hidden on every bind because rows here are
        // not selectable.
        holder.tbProduct.setVisibility(View.GONE);

        // Runs after the name is set, so AppUtils sees the final text.
        AppUtils.setTextViewGravity(holder.tvProductName);

    }

    /**
     * An AMOUNT type, matched ignoring case, shows a money value with no decimals. Any other type
     * shows a whole-number percentage; for example, 10.0 becomes "10% " followed by str_off.
     */
    private void setDiscountOff(@NonNull DiscountedProduct discount, @NonNull TextView textView) {
        if (discount != null) {
            if (discount.getStoDisType() != null) {
                if (discount.getStoDisType().equalsIgnoreCase(DiscountType.AMOUNT.getStringValue())) {
                    textView.setText(AppUtils.getNumberTextWithAEDDefaultSize(discount.getStoDisValue(), mContext, 0) + " " + mContext.getString(R.string.str_off));
                } else {
                    textView.setText(String.format("%.0f", discount.getStoDisValue()) + "% " + mContext.getString(R.string.str_off));
                }
            }
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.getDiscountedProductList().size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private RatingBar ratingBar;
        private ToggleButton tbProduct;
        private ImageView ivProduct;
        private TextView tvProductName;
        private TextView tvPrice;
        private TextView tvDiscountOff;
        private TextView tvDiscountedPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            tbProduct = itemView.findViewById(R.id.tbProduct);
            ivProduct = itemView.findViewById(R.id.ivProduct);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvDiscountOff = itemView.findViewById(R.id.tvDiscountOff);
            tvDiscountedPrice = itemView.findViewById(R.id.tvDiscountedPrice);
            tvDiscountedPrice.setPaintFlags(tvDiscountedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Random rating from 1 to 5 stars
            ratingBar.setNumStars(5);
            // The rating is from 1 to 5, chosen once per holder and not per product.
            ratingBar.setRating(new Random().nextInt((5 - 1) + 1) + 1);
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            // Tints layer 2 of the progress LayerDrawable with colorDot.
            stars.getDrawable(2).setColorFilter(mContext.getResources().getColor(R.color.colorDot), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
