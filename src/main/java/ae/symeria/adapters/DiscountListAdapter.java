/*
 * Lists the store's discounts with their name, value, product count and date range, and forwards
 * row taps and delete taps to an OnDiscountItemClick listener. Each bind reads one Discount from
 * the DiscountList by position, and updateList swaps the whole DiscountList and redraws. The date
 * range is colored red when the end date lies before today and green otherwise. Both callbacks
 * fire only when the adapter was built with a SellerDashboardActivity context.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.discount.Discount;
import ae.cyneNix.entities.discount.DiscountList;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DiscountListAdapter extends RecyclerView.Adapter<DiscountListAdapter.ViewHolder> {

    private Context mContext;
    private DiscountList discountList;
    private OnDiscountItemClick onDiscountItemClick;


    public DiscountListAdapter(Context mContext, DiscountList discountList, OnDiscountItemClick onDiscountItemClick) {
        this.mContext = mContext;
        this.discountList = discountList;
        this.onDiscountItemClick = onDiscountItemClick;
    }

    public void updateList(DiscountList discountList) {
        this.discountList = discountList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A field that is null is skipped rather than cleared, so the row keeps whatever text that
        // view already had.
        Discount discount = discountList.getDiscountList().get(position);
        if (discount.getStoDisName() != null) {
            holder.tvDiscountName.setText(discount.getStoDisName());
        }

        if (discount.getStoDisValue() != null) {
            // Type "1" renders the value as an AED amount with the off suffix, and type "2"
            // renders it as a percentage. Any other type leaves tvDiscountValue unchanged.
            if (discount.getStoDisType().equalsIgnoreCase(String.valueOf(1))) {
                holder.tvDiscountValue.setText(AppUtils.getNumberTextWithAED(AppUtils.getNumberValue(discount.getStoDisValue()), 0, mContext) + " " + mContext.getString(R.string.str_off));
            } else if(discount.getStoDisType().equalsIgnoreCase(String.valueOf(2))){
                if (!TextUtils.isEmpty(discount.getStoDisValue())) {
                    holder.tvDiscountValue.setText(AppUtils.getNumberText(discount.getStoDisValue()) + "% " + mContext.getString(R.string.str_off));
                }
            }
        }

        if (discount.getProductCount() != null) {
            holder.tvProductCount.setText(String.format(mContext.getString(R.string.applied_on_products), discount.getProductCount()));
        }

        // The listener is invoked only when mContext is a SellerDashboardActivity; from any other
        // host a tap does nothing. A row click passes the bound position, while delete passes the
        // discount's own id.
        holder.itemView.setOnClickListener(view -> {
            if (mContext instanceof SellerDashboardActivity) {
                onDiscountItemClick.onItemClick(view, position);
            }
        });

        holder.btnDelete.setOnClickListener(view -> {
            if (mContext instanceof SellerDashboardActivity) {
                onDiscountItemClick.onItemDelete(discount.getStoDisID());
            }
        });

        if (discount.getStoDisToDate() != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.DATE_SEND_FORMAT, new Locale("en"));
                Date expiryDate = sdf.parse(discount.getStoDisToDate());
                // Formatting now and parsing it back with the same pattern drops anything the
                // pattern does not carry, so with a date-only pattern today compares at midnight.
                // An end date equal to today is then not before it and gets the green background,
                // while yesterday gets red.
                Date currentDate = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
                String discountText;
                // Both patterns bind {0} to the from date and {1} to the to date. The Arabic one
                // puts the to date first, with the arrow reversed.
                if (AppUtils.isArabic(mContext)) {
                    discountText = "{1} < {0}";
                } else {
                    discountText = "{0} > {1}";
                }
                if (expiryDate.before(currentDate)) {
                    Date fromDate = new SimpleDateFormat(AppConstants.DATE_SEND_FORMAT, new Locale("en")).parse(discount.getStoDisFromDate());
                    Date toDate = new SimpleDateFormat(AppConstants.DATE_SEND_FORMAT, new Locale("en")).parse(discount.getStoDisToDate());
                    SimpleDateFormat sdfTime = new SimpleDateFormat(AppConstants.DATE_DISPLAY, new Locale("en"));
                    holder.tvDiscountExpiry.setText(MessageFormat.format(discountText, sdfTime.format(fromDate), sdfTime.format(toDate)));
                    holder.tvDiscountExpiry.setBackground(mContext.getDrawable(R.drawable.red_bg_round));
                } else {
                    Date fromDate = new SimpleDateFormat(AppConstants.DATE_SEND_FORMAT, new Locale("en")).parse(discount.getStoDisFromDate());
                    Date toDate = new SimpleDateFormat(AppConstants.DATE_SEND_FORMAT, new Locale("en")).parse(discount.getStoDisToDate());
                    SimpleDateFormat sdfTime = new SimpleDateFormat(AppConstants.DATE_DISPLAY, new Locale("en"));
                    holder.tvDiscountExpiry.setText(MessageFormat.format(discountText, sdfTime.format(fromDate), sdfTime.format(toDate)));
                    holder.tvDiscountExpiry.setBackground(mContext.getDrawable(R.drawable.green_bg_round));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                holder.tvDiscountExpiry.setText("");
                holder.tvDiscountExpiry.setBackground(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the inner list of the DiscountList, so that list must be non-null.
        return discountList.getDiscountList().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDiscountName;
        TextView tvDiscountValue;
        TextView tvProductCount;
        TextView tvDiscountExpiry;
        ImageButton btnDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDiscountName = itemView.findViewById(R.id.tvDiscountName);
            tvDiscountValue = itemView.findViewById(R.id.tvDiscountValue);
            tvProductCount = itemView.findViewById(R.id.tvProductCount);
            tvDiscountExpiry = itemView.findViewById(R.id.tvDiscountExpiry);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }

    /**
     * onItemClick gets the tapped view and the bound position, and onItemDelete gets the
     * discount's id string.
     */
    public interface OnDiscountItemClick {
        void onItemClick(View view, int pos);

        void onItemDelete(String discountId);
    }
}
