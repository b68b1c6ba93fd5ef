/*
 * Shows discounted products as rows the user can check or uncheck. Each row has a name, an image,
 * the original and discounted prices, an "off" label and a toggle. The adapter keeps the checked
 * products in its own set, so a recycled row gets back the right toggle state. It reports each
 * check or uncheck to the OnProductSelected callback with the product and its bind-time position.
 * updateList swaps in a new DiscountedProductList and redraws every row without clearing the
 * checked set.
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

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class DiscountRemoveAdapter extends RecyclerView.Adapter<DiscountRemoveAdapter.ViewHolder> {
    private Context mContext;
    private DiscountedProductList discountedProductList;
    private OnProductSelected onProductSelected;
    /**
     * Products that are currently checked. Membership is tested on every bind to restore the
     * toggle. Because this is a HashSet, it relies on DiscountedProduct's equals and hashCode, so
     * two products that are equal by those count as one entry.
     */
    private final Set<DiscountedProduct> checkedProducts = new HashSet<>();

    public DiscountRemoveAdapter(Context context, DiscountedProductList discountedProductList, OnProductSelected onProductSelected) {
        mContext = context;
        this.discountedProductList = discountedProductList;
        this.onProductSelected = onProductSelected;
    }

    /**
     * Replaces the backing list and rebinds every row. checkedProducts is kept, so a product in
     * the new list that equals a previously checked one is shown checked again.
     */
    public void updateList(DiscountedProductList discountedProductList) {
        this.discountedProductList = discountedProductList;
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
        // Indexes the same inner list that getItemCount sizes, so every position RecyclerView
        // passes is in range.
        DiscountedProduct discount = discountedProductList.getDiscountedProductList().get(position);

        // The name is shown when either language value exists, and AppUtils picks between them.
        // When both are null the text is cleared so a recycled row does not keep the previous
        // product's name.
        if (discount.getNameEn() != null || discount.getNameAr() != null) {
            holder.tvProductName.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mContext, discount.getNameEn(), discount.getNameAr()));
        } else {
            holder.tvProductName.setText("");
        }

        // The cast requires the Context given to the constructor to be an Activity; any other
        // Context throws ClassCastException for a row that has an image. A null or empty image
        // path shows the error placeholder instead.
        if (!TextUtils.isEmpty(discount.getProductImage()))
            AppUtils.loadImageWithPicasso((Activity) mContext, discount.getProductImage(), AppUtils.getPlaceHolder(), holder.ivProduct);
        else
            holder.ivProduct.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));

        // The struck-through view shows the original price, the other one the discounted price
        if (discount.getPrice() != null)
            holder.tvDiscountedPrice.setText(AppUtils.getNumberTextWithAED(discount.getPrice(), mContext));
        else
            holder.tvDiscountedPrice.setText("");

        // The discounted price goes into tvPrice, which has no strike-through. A null value clears
        // the view.
        if (discount.getDiscountPrice() != null)
            holder.tvPrice.setText(AppUtils.getNumberTextWithAED(discount.getDiscountPrice(), mContext));
        else
            holder.tvPrice.setText("");

        setDiscountOff(discount, holder.tvDiscountOff);

        // A tap anywhere on the row flips the toggle, which fires the change listener set below.
        // Row taps and toggle taps therefore update the set and the callback the same way.
        holder.itemView.setOnClickListener(v -> {
            if (holder.tbProduct.isChecked()) {
                holder.tbProduct.setChecked(false);
            } else {
                holder.tbProduct.setChecked(true);
            }
        });

        // The listener is removed before setChecked. Restoring a recycled row's state must not
        // fire the previous product's listener, or it would add or remove the wrong product. The
        // listener is attached again only after the state is set.
        holder.tbProduct.setOnCheckedChangeListener(null);
        holder.tbProduct.setChecked(checkedProducts.contains(discount));
        // The set is updated before the callback runs, so the callback already sees the new
        // membership. The position is the value captured at bind time.
        holder.tbProduct.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkedProducts.add(discount);
                onProductSelected.OnItemChecked(discount, position);
            } else {
                checkedProducts.remove(discount);
                onProductSelected.OnItemUnChecked(discount, position);
            }
        });

    }

    /**
     * When StoDisType equals AMOUNT's string ignoring case, the value is formatted as money by
     * AppUtils with no decimals. Any other non-null type is shown as a percentage rounded to whole
     * numbers, so 25.0 becomes "25% " followed by str_off. A null type leaves the text as it was
     * but still makes the view visible.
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
        return discountedProductList.getDiscountedProductList().size();
    }


    /**
     * Looks up the row views once. The strike-through is applied here, so it holds for every
     * product later bound to this holder.
     */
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
            // nextInt(5) yields 0 to 4, and adding 1 gives 1 to 5 stars. It is drawn once per
            // holder, so a recycled holder keeps its rating across products.
            ratingBar.setRating(new Random().nextInt((5 - 1) + 1) + 1);
            // The cast requires the RatingBar's progress drawable to be a LayerDrawable. Layer
            // index 2 is tinted with colorDot using SRC_ATOP.
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mContext, R.color.colorDot), PorterDuff.Mode.SRC_ATOP);

        }
    }

    /**
     * Implemented by the screen that owns the selection. Each toggle change calls exactly one of
     * these methods.
     */
    public interface OnProductSelected {
        void OnItemChecked(DiscountedProduct discountedProduct, int position);

        void OnItemUnChecked(DiscountedProduct discountedProduct, int position);
    }

    public OnProductSelected getListener() {
        return onProductSelected;
    }

    /**
     * Bound rows' lambdas read this field when they fire, so a new listener takes effect without
     * rebinding.
     */
    public void setListener(OnProductSelected onProductSelected) {
        this.onProductSelected = onProductSelected;
    }

}
