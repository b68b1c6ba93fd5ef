/*
 * Shows seller summary counts in a RecyclerView, each row a title, a value, a total and a circular
 * progress bar of value against total. Values arrive as strings on SellerSummaryItem and are
 * parsed both for the text and for the bar. A tap on a row passes the whole item, not its
 * position, to the OrderItemClick callback. updateAdapter replaces the list and redraws all rows.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.entities.SellerSummaryItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jackandphantom.circularprogressbar.CircleProgressbar;

import java.util.ArrayList;

public class SellerOrderSummaryAdapter extends RecyclerView.Adapter<SellerOrderSummaryAdapter.ViewHolder> {


    private Context mContext;
    private ArrayList<SellerSummaryItem> mSellerSummaryItems;
    private OrderItemClick orderItemClick;

    public SellerOrderSummaryAdapter(Context mContext
            , ArrayList<SellerSummaryItem> sellerSummaryItems
            , OrderItemClick orderItemClick) {
        this.mContext = mContext;
        this.orderItemClick = orderItemClick;
        this.mSellerSummaryItems = sellerSummaryItems;
    }

    public void updateAdapter(ArrayList<SellerSummaryItem> sellerSummaryItems) {
        this.mSellerSummaryItems = sellerSummaryItems;
        notifyDataSetChanged();
    }


    public interface OrderItemClick {
        void onOrderRelateItemClick(View view, SellerSummaryItem item);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_summary, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SellerSummaryItem item = mSellerSummaryItems.get(position);
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.tvTitle.setText(item.getTitle());
        }

        if (!TextUtils.isEmpty(item.getValue())) {
            // The value text is truncated toward zero, so "7.9" shows as 7, while the progress bar
            // below rounds the same value to 8.
            holder.tvValue.setText(String.valueOf((int) Double.parseDouble(item.getValue())));
            // Progress uses rounded values: with value "3" and total "10" the bar is shown with
            // max 10 and progress 3, while a total that rounds to 0 or below hides the bar.
            try {
                int value = Math.round(Float.valueOf(item.getValue()));
                int totalvalue = Math.round(Float.valueOf(item.getTotalValue()));
                if (totalvalue > 0) {
                    holder.cpvProgress.setVisibility(View.VISIBLE);
                    holder.cpvProgress.setMaxProgress(totalvalue);
                    holder.cpvProgress.setProgress(value);
                } else {
                    holder.cpvProgress.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.cpvProgress.setMaxProgress(0);
                holder.cpvProgress.setProgress(0);
            }
        }
        // The total text is also truncated rather than rounded, and is set whether or not the
        // value branch ran.
        if (!TextUtils.isEmpty(item.getTotalValue())) {
            holder.tvTotalValue.setText(String.valueOf((int) Double.parseDouble(item.getTotalValue())));
        }

        // The lambda captures the bound item, so the callback gets the item itself rather than a
        // position.
        holder.itemView.setOnClickListener(v -> orderItemClick.onOrderRelateItemClick(v, item));
    }


    @Override
    public int getItemCount() {
        return mSellerSummaryItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvValue, tvTotalValue;
        private CircleProgressbar cpvProgress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvValue = itemView.findViewById(R.id.tvValue);
            tvTotalValue = itemView.findViewById(R.id.tvTotalValue);
            cpvProgress = itemView.findViewById(R.id.cpvProgress);
        }
    }

}
