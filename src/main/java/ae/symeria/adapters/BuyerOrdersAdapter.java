/*
 * Lists buyer orders, each row showing the order number, total amount and date above a nested
 * OrderInnerAdapter built from the same order. A tap on the row and a selection inside the nested
 * list are both reported through OnItemListener, so setListener must be called before the user can
 * tap. updateAdapter swaps the list and re-binds every row.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.buyer.orders.BuyerOrderDetailItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class BuyerOrdersAdapter extends RecyclerView.Adapter<BuyerOrdersAdapter.ViewHolder> {
    
    ArrayList<BuyerOrderDetailItem> arrayList;
    Context mContext;
    OnItemListener listener;
    /**
     * Passed unchanged to every nested adapter; this class does not read it otherwise.
     */
    private Boolean isPaymentPending = false;
    
    public BuyerOrdersAdapter(Context context, ArrayList<BuyerOrderDetailItem> arrayList, Boolean isPaymentPending) {
        this.mContext = context;
        this.arrayList = arrayList;
        this.isPaymentPending = isPaymentPending;
    }
    
    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }
    
    public void updateAdapter(ArrayList<BuyerOrderDetailItem> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        
        BuyerOrderDetailItem item = arrayList.get(position);
        
        // Header fields are filled from their data; a field with no data is cleared, so a recycled
        // row never keeps another order's text.
        if (!TextUtils.isEmpty(item.getOrderNumber())) {
            // The localized order_no label is joined to the number with a single space.
            holder.tvOrderNumber.setText(mContext.getString(R.string.order_no) + " " + item.getOrderNumber());
        } else {
            holder.tvOrderNumber.setText("");
        }
        
        if (item.getTotalPrice() != null) {
            holder.tvAmount.setText(AppUtils.getNumberTextWithAED(item.getTotalPrice(), mContext));
        } else {
            holder.tvAmount.setText("");
        }
        
        if (!TextUtils.isEmpty(item.getOrderDate())) {
            holder.tvDate.setText(AppUtils.convertOneDateStringFormatToAnother(item.getOrderDate(),
                    AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY, ""));
        } else {
            holder.tvDate.setText("");
        }
        
        holder.itemView.setOnClickListener(view -> listener.OnItemClickListener(null));
        
        // A new nested adapter is built on every bind, and its selections are forwarded to the
        // same outer listener.
        OrderInnerAdapter adapter = new OrderInnerAdapter(mContext, item, isPaymentPending);
        adapter.setListener(order -> listener.OnItemClickListener(order));
        holder.recyclerView.setAdapter(adapter);
        
        // This replaces the handler set a few lines above, since a View keeps only one click
        // listener, so a row tap delivers this item.
        holder.itemView.setOnClickListener(view -> listener.OnItemClickListener(item));
        
    }
    
    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView tvOrderNumber, tvAmount, tvDate;
        
        public ViewHolder(View itemView) {
            super(itemView);
            
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // The nested list's layout manager is set once per holder, so rebinding only swaps the
            // adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            tvOrderNumber = itemView.findViewById(R.id.tvOrderNumber);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDate = itemView.findViewById(R.id.tvDate);
            
        }
        
    }
    
    public interface OnItemListener {
        void OnItemClickListener(BuyerOrderDetailItem orderDetailItem);
    }
    
}
