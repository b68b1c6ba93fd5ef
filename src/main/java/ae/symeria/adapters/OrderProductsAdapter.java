/*
 * Lists the products of a seller order in a RecyclerView. Each row shows an image, a localized
 * name, the total price in AED and a quantity badge, plus an optional notes button, schedule date
 * and variant name. The image, price, quantity, notes, schedule and variant views are set on every
 * branch, so recycled rows do not keep an earlier item's values. Clicks go to an
 * OnOrderClickListener set by setListener: the notes button passes the delivery note, and a tap on
 * the card or product area passes the product id. updateList replaces the list reference and
 * redraws every row.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.sellerorder.OrderProduct;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class OrderProductsAdapter extends RecyclerView.Adapter<OrderProductsAdapter.ViewHolder> {

    private Context mContext;
    private OnOrderClickListener listener;
    private ArrayList<OrderProduct> arrayList;

    public OrderProductsAdapter(Context context, ArrayList<OrderProduct> arrayList) {
        this.mContext = context;
        this.arrayList = arrayList;
    }

    public void updateList(ArrayList<OrderProduct> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public void setListener(OnOrderClickListener onOrderClickListener) {
        this.listener = onOrderClickListener;
    }

    @NonNull
    @Override
    public OrderProductsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderProductsAdapter.ViewHolder holder, int position) {
        OrderProduct orderProduct = arrayList.get(position);
        // mContext is cast to Activity for the image load, so the adapter needs an Activity
        // context whenever a product has an image name.
        if (!TextUtils.isEmpty(orderProduct.getImageName())) {
            AppUtils.loadImageWithPicasso((Activity) mContext, orderProduct.getImageName(), AppUtils.getPlaceHolder(), holder.ivProduct);
        } else {
            holder.ivProduct.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));
        }
        if (!TextUtils.isEmpty(orderProduct.getNameEn())) {
            // The check is on the English name, yet in Arabic the Arabic name is shown whatever
            // its value; when the English name is empty, the title keeps whatever the recycled row
            // last showed.
            holder.tvProductTitle.setText(AppUtils.isArabic(mContext) ? orderProduct.getNameAr() : orderProduct.getNameEn());
        }
        if (!TextUtils.isEmpty(orderProduct.getOrdDetTotalPrice())) {
            // The price string is turned into a number by AppUtils.getNumberValue and then
            // formatted with the AED label.
            holder.tvProductPrice.setText(AppUtils.getNumberTextWithAED(AppUtils.getNumberValue(orderProduct.getOrdDetTotalPrice()), mContext));
        } else {
            holder.tvProductPrice.setText("");
        }

        if (!TextUtils.isEmpty(orderProduct.getOrdDetProQty())) {
            // The quantity is passed as a String, so the product_count format needs a placeholder
            // that accepts a string, such as %s.
            holder.tvProductCount.setText(String.format(mContext.getString(R.string.product_count), orderProduct.getOrdDetProQty()));
            holder.tvProductCount.setBackground(mContext.getDrawable(R.drawable.count_bg));
        } else {
            holder.tvProductCount.setText("");
            // Removing the background hides the badge shape for rows with no quantity.
            holder.tvProductCount.setBackground(null);
        }
        // The notes button is shown only when the product has a delivery note.
        holder.btnNotes.setVisibility((TextUtils.isEmpty(orderProduct.getOrdDetDelNote())) ? View.GONE : View.VISIBLE);
        holder.btnNotes.setOnClickListener(view -> {
            if (listener != null) {
                listener.OnNotesClick(orderProduct.getOrdDetDelNote());
            }
        });
        holder.llProduct.setOnClickListener(view -> listener.OnProductClick(orderProduct.getProductId()));
        // The card forwards its taps to llProduct, so a tap anywhere on the card reaches
        // OnProductClick through the same handler.
        holder.cvProduct.setOnClickListener(view -> {
            holder.llProduct.performClick();
        });

        // handled added for displaying scheduled date
        try {
            // isScheduleProduct returns a Boolean, so null is checked before unboxing; the
            // surrounding try makes any failure, such as in date conversion, hide the schedule row
            // instead of breaking the bind.
            if (orderProduct.isScheduleProduct() != null && orderProduct.isScheduleProduct()) {
                if (orderProduct.getItemScheduleDate() != null && !TextUtils.isEmpty(orderProduct.getItemScheduleDate())) {
                    holder.llScheduleDate.setVisibility(View.VISIBLE);
                    // The schedule date is converted from AppConstants.DATE_SEND_FORMAT to
                    // DATE_DISPLAY_2 and inserted into the scheduled_for_display text, with ""
                    // passed as the converter's last argument.
                    holder.tvScheduleDate.setText(String.format(mContext.getResources().getString(R.string.scheduled_for_display), AppUtils.convertOneDateStringFormatToAnother(orderProduct.getItemScheduleDate(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY_2, "")));
                } else {
                    holder.llScheduleDate.setVisibility(View.GONE);
                }
            } else {
                holder.llScheduleDate.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.llScheduleDate.setVisibility(View.GONE);
        }


        // handled for displaying products variants
        try {
            if (orderProduct.isVariant() != null && orderProduct.isVariant()) {
                // getRespectiveLanguageValueIfNotNull picks the English or Arabic variant name;
                // the row is shown only when that chosen value is non-empty, and the same call is
                // repeated to fill the text.
                if (!TextUtils.isEmpty(AppUtils.getRespectiveLanguageValueIfNotNull(mContext, orderProduct.getVariantNameEn(), orderProduct.getVariantNameAr()))) {
                    holder.llProductVariants.setVisibility(View.VISIBLE);
                    holder.tvProductVariants.setText(String.format(mContext.getResources().getString(R.string.product_variants_display), AppUtils.getRespectiveLanguageValueIfNotNull(mContext, orderProduct.getVariantNameEn(), orderProduct.getVariantNameAr())));
                } else {
                    holder.llProductVariants.setVisibility(View.GONE);
                }
            } else {
                holder.llProductVariants.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while building the variant text hides the variant row rather than
            // leaving a recycled one visible.
            holder.llProductVariants.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageButton btnNotes;
        private ImageView ivProduct;
        private TextView tvProductTitle, tvProductPrice, tvProductCount;
        private LinearLayout llProduct;
        CardView cvProduct;

        private LinearLayout llScheduleDate;
        private TextView tvScheduleDate;

        private LinearLayout llProductVariants;
        private TextView tvProductVariants;


        public ViewHolder(View itemView) {
            super(itemView);
            btnNotes = itemView.findViewById(R.id.btnNotes);
            ivProduct = itemView.findViewById(R.id.ivProduct);
            tvProductTitle = itemView.findViewById(R.id.tvProductTitle);
            tvProductPrice = itemView.findViewById(R.id.tvProductPrice);
            tvProductCount = itemView.findViewById(R.id.tvProductCount);
            llProduct = itemView.findViewById(R.id.llProduct);
            cvProduct = itemView.findViewById(R.id.cvProduct);
            llScheduleDate = itemView.findViewById(R.id.llScheduleDate);
            tvScheduleDate = itemView.findViewById(R.id.tvScheduleDate);
            llProductVariants = itemView.findViewById(R.id.llProductVariants);
            tvProductVariants = itemView.findViewById(R.id.tvProductVariants);
        }
    }

    /**
     * OnNotesClick receives the product's delivery note text and OnProductClick receives the
     * tapped product's id, both from view click listeners set in onBindViewHolder.
     */
    public interface OnOrderClickListener {
        void OnNotesClick(String notes);

        void OnProductClick(String productId);
    }
}
