/*
 * Lists sales payment earnings as title and amount rows in a RecyclerView, one item_seller_sales
 * row per SalesPaymentEarning. Each row is bound from the current list, and updateAdapter replaces
 * that list and redraws all rows.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.sellersales.SalesPaymentEarning;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SellerOrderSalesAdapter extends RecyclerView.Adapter<SellerOrderSalesAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<SalesPaymentEarning> salesPaymentEarnings;
    private OrderItemClick orderItemClick;

    public SellerOrderSalesAdapter(Context mContext, ArrayList<SalesPaymentEarning> salesPaymentEarnings, OrderItemClick orderItemClick) {
        this.mContext = mContext;
        this.orderItemClick = orderItemClick;
        this.salesPaymentEarnings = salesPaymentEarnings;
    }

    public void updateAdapter(ArrayList<SalesPaymentEarning> salesPaymentEarnings) {
        this.salesPaymentEarnings = salesPaymentEarnings;
        notifyDataSetChanged();
    }


    /**
     * Callback type taking the row view and its position; the adapter stores the instance given to
     * its constructor.
     */
    public interface OrderItemClick {
        void onOrderRelateItemClick(View view, int pos);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_sales, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SalesPaymentEarning item = salesPaymentEarnings.get(position);
        // An empty title leaves whatever text the row already had, while the amount is written on
        // every bind.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.tvTitle.setText(item.getTitle());
        }
        // The amount is unboxed, passed through AppUtils.getNumberValue, then formatted with AED,
        // the context and a final argument of 2.
        holder.tvValue.setText(AppUtils.getNumberTextWithAEDDefaultSize(AppUtils.getNumberValue(item.getAmount().doubleValue()), mContext, 2));
    }

    @Override
    public int getItemCount() {
        return salesPaymentEarnings.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItemView;
        private TextView tvTitle, tvValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llItemView = itemView.findViewById(R.id.llItemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvValue = itemView.findViewById(R.id.tvValue);

        }
    }
}
