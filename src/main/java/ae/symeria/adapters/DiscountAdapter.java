/*
 * Lists products that can be put under a store discount, each with a toggle, and reports checks
 * and unchecks to an OnProductSelected listener. The checked set lives in checkedProducts rather
 * than in the recycled toggles, so onBindViewHolder restores each row's toggle from it before
 * attaching a fresh listener. Row taps and toggle changes both pass through the toggle's
 * OnCheckedChangeListener, where an amount-type discount larger than the product's price is
 * refused with OnDiscountError. Name, image, price and discount badge are filled for each row from
 * its ProductListModel.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.fragments.product.discounts.DiscountType;
import ae.symeria.util.AppUtils;
import ae.symeria.util.ProductHandling;
import ae.cyneNix.entities.discount.Discount;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ViewHolder> {

    private Context mContext;
    private Discount discount;
    private ArrayList<ProductListModel> arrayList;
    private OnProductSelected onProductSelected;
    /**
     * Tracks checked products across view recycling. Membership relies on ProductListModel's
     * equals and hashCode, and the set is not cleared when updateList swaps in a new list.
     */
    private final Set<ProductListModel> checkedProducts = new HashSet<>();


    public DiscountAdapter(Context mContext, Discount discount, ArrayList<ProductListModel> arrayList, OnProductSelected onProductSelected) {
        this.mContext = mContext;
        this.discount = discount;
        this.arrayList = arrayList;
        this.onProductSelected = onProductSelected;
    }

    /**
     * Replaces the list reference and redraws all rows; the checked state in checkedProducts stays
     * as it was.
     */
    public void updateList(ArrayList<ProductListModel> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_product, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductListModel model = arrayList.get(position);

        // Cleared first so a recycled row never keeps the previous product's name when both names
        // are empty. The current language decides which name is tried first, the other serves as
        // the fallback, and both are trimmed.
        holder.tvProductName.setText("");
        if (AppUtils.isArabic(mContext)) {
            if (!TextUtils.isEmpty(model.getNameAr())) {
                holder.tvProductName.setText(model.getNameAr().trim());
            } else {
                if (!TextUtils.isEmpty(model.getNameEn())) {
                    holder.tvProductName.setText(model.getNameEn().trim());
                }
            }
        } else {
            if (!TextUtils.isEmpty(model.getNameEn())) {
                holder.tvProductName.setText(model.getNameEn().trim());
            } else {
                if (!TextUtils.isEmpty(model.getNameAr())) {
                    holder.tvProductName.setText(model.getNameAr().trim());
                }
            }

        }

        // A non-empty image path is loaded through Picasso with a placeholder, and an empty path
        // shows the error placeholder directly. The cast requires mContext to be an Activity.
        if (!TextUtils.isEmpty(ProductHandling.getImagePath(model))) {
            AppUtils.loadImageWithPicasso((Activity) mContext, ProductHandling.getImagePath(model), AppUtils.getPlaceHolder(), holder.ivProduct);
        } else {
            holder.ivProduct.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));
        }


        // A discounted product shows getActualPrice in tvPrice and getPrice in tvDiscountedPrice,
        // which gets the strike-through flag added to tvPrice's paint flags. A non-discounted
        // product, or one whose discount state is null, shows only getPrice and hides
        // tvDiscountedPrice.
        if (model.isDiscount() != null) {
            if (model.isDiscount()) {
                if (model.getActualPrice() != null) {
                    holder.tvPrice.setText(AppUtils.getNumberTextWithAED(model.getActualPrice(), mContext));
                }
                if (model.getPrice() != null) {
                    holder.tvDiscountedPrice.setText(AppUtils.getNumberTextWithAED(model.getPrice(), mContext));
                    holder.tvDiscountedPrice.setVisibility(View.VISIBLE);
                    holder.tvDiscountedPrice.setPaintFlags(holder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // striked through
                }
            } else {
                if (model.getPrice() != null) {
                    holder.tvPrice.setText(AppUtils.getNumberTextWithAED(model.getPrice(), mContext));
                    holder.tvDiscountedPrice.setVisibility(View.GONE);
                }
            }

        } else {
            holder.tvPrice.setText(AppUtils.getNumberTextWithAED(model.getPrice(), mContext));
            holder.tvDiscountedPrice.setVisibility(View.GONE);
        }

        setDiscountOff(model, holder.tvDiscountOff);

        // A row tap only moves the toggle; the state change then runs the toggle's listener below,
        // which does the bookkeeping and the callbacks. For an amount discount, a value of 50
        // against a price of 40 is refused here before the toggle is ever checked.
        holder.itemView.setOnClickListener(view -> {
            if (holder.tbProduct.isChecked()) {
                holder.tbProduct.setChecked(false);
            } else {
                if (!TextUtils.isEmpty(discount.getStoDisType()) && discount.getStoDisType().equalsIgnoreCase(DiscountType.AMOUNT.getStringValue())) {
                    if (Double.parseDouble(discount.getStoDisValue()) > model.getPrice()) {
                        onProductSelected.OnDiscountError();
                    } else {
                        holder.tbProduct.setChecked(true);
                    }
                } else {
                    holder.tbProduct.setChecked(true);
                }
            }
        });

        // The price check is repeated here so that direct taps on the toggle are also guarded.
        // A recycled row shows this product's own state, set before the new listener is attached.
        holder.tbProduct.setOnCheckedChangeListener(null);
        holder.tbProduct.setChecked(checkedProducts.contains(model));
        holder.tbProduct.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // The product is added to the set before the price check. If the check fails,
            // setChecked(false) re-enters this listener with false, which removes the product
            // again and calls OnItemUnChecked. A direct tap on the toggle of a too-cheap product
            // therefore yields OnDiscountError followed by OnItemUnChecked.
            if (isChecked) {
                checkedProducts.add(model);
                if (!TextUtils.isEmpty(discount.getStoDisType()) && discount.getStoDisType().equalsIgnoreCase(DiscountType.AMOUNT.getStringValue())) {
                    if (Double.parseDouble(discount.getStoDisValue()) > model.getPrice()) {
                        onProductSelected.OnDiscountError();
                        holder.tbProduct.setChecked(false);
                    } else {
                        // The toggle is already checked at this point, so this call fires no
                        // second change event and OnItemChecked runs once.
                        holder.tbProduct.setChecked(true);
                        onProductSelected.OnItemChecked(model, position);
                    }
                } else {
                    onProductSelected.OnItemChecked(model, position);
                }
            } else {
                checkedProducts.remove(model);
                onProductSelected.OnItemUnChecked(model, position);
            }
        });

        AppUtils.setTextViewGravity(holder.tvProductName);
    }

    /**
     * Amount discounts show an AED amount, and every other non-null type shows a percentage
     * rounded by %.0f, so 12.5 becomes 13% off. The badge is shown only when isDiscount is true,
     * and a null model leaves the view as it was.
     */
    private void setDiscountOff(ProductListModel model, TextView textView) {
        if (model != null) {
            if (model.getDiscountType() != null) {
                if (model.getDiscountType() == DiscountType.AMOUNT.getIntValue()) {
                    textView.setText(AppUtils.getNumberTextWithAEDDefaultSize(model.getDiscountValue(), mContext, 0) + " " + mContext.getString(R.string.str_off));
                } else {
                    textView.setText(String.format("%.0f", model.getDiscountValue()) + "% " + mContext.getString(R.string.str_off));
                }
            }
            textView.setVisibility(model.isDiscount() != null && model.isDiscount() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public OnProductSelected getListener() {
        return onProductSelected;
    }

    public void setListener(OnProductSelected onProductSelected) {
        this.onProductSelected = onProductSelected;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private RatingBar ratingBar;
        private ToggleButton tbProduct;
        private ImageView ivProduct;
        private TextView tvProductName;
        private TextView tvPrice;
        private TextView tvDiscountedPrice;
        private TextView tvDiscountOff;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            tbProduct = itemView.findViewById(R.id.tbProduct);
            ivProduct = itemView.findViewById(R.id.ivProduct);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvDiscountedPrice = itemView.findViewById(R.id.tvDiscountedPrice);
            tvDiscountOff = itemView.findViewById(R.id.tvDiscountOff);

            // The rating gets a random value from 1 to 5, but the bar is hidden right after. Its
            // progress drawable is cast to LayerDrawable, and the third layer is tinted with
            // colorDot.
            ratingBar.setNumStars(5);
            ratingBar.setRating(new Random().nextInt(5) + 1);

            ratingBar.setVisibility(View.GONE);


            Drawable drawable = ratingBar.getProgressDrawable();
            LayerDrawable stars = (LayerDrawable) drawable;
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mContext, R.color.colorDot), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Callbacks come from the toggle's listener. OnItemChecked follows an accepted check,
     * OnItemUnChecked follows any uncheck, and OnDiscountError fires when an amount discount
     * exceeds the product's price. The position passed is the one the row was bound with.
     */
    public interface OnProductSelected {
        void OnItemChecked(ProductListModel model, int pos);

        void OnItemUnChecked(ProductListModel model, int pos);

        void OnDiscountError();
    }
}
