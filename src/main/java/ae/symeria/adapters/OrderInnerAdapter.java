/*
 * Lists the per-store sub-orders (BuyerOrder) of one BuyerOrderDetailItem in a RecyclerView. Each
 * row shows the store logo, store name, delivery type, an item-count label and a status badge. The
 * constructor copies the sub-orders into the adapter's own list, so later changes to the detail
 * item's list are not seen. Any row tap reports the whole parent detail item to the
 * OnItemListener, not the tapped sub-order, and the listener must be set through setListener
 * before rows can be tapped. When isPaymentPending is true, every row's status badge gets a
 * payment-pending background and is made visible.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.fragments.orders.OrderStatus;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.buyer.orders.BuyerOrder;
import ae.cyneNix.entities.buyer.orders.BuyerOrderDetailItem;
import ae.cyneNix.utils.CircleImageView;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class OrderInnerAdapter extends RecyclerView.Adapter<OrderInnerAdapter.ViewHolder> {
    Context mContext;
    private OnItemListener listener;
    /**
     * Filled once in the constructor and never replaced, so the row count is fixed for the
     * adapter's life.
     */
    private ArrayList<BuyerOrder> arrayList = new ArrayList<>();
    BuyerOrderDetailItem orderDetail;
    /**
     * Applies to all rows alike and is set only through the constructor.
     */
    private Boolean  isPaymentPending = false;

    public OrderInnerAdapter(Context context, BuyerOrderDetailItem buyerOrders,Boolean isPaymentPending) {
        this.mContext = context;
        this.orderDetail = buyerOrders;
        arrayList.addAll(buyerOrders.getBuyerOrders());
        this.isPaymentPending= isPaymentPending;
    }

    public void setListener(OnItemListener onItemListener) {
        this.listener = onItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_inner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderInnerAdapter.ViewHolder holder, int position) {
        BuyerOrder buyerOrder = arrayList.get(position);
        if (!TextUtils.isEmpty(buyerOrder.getProfileImage())) {
            // mContext is cast to Activity here, so the adapter must be created with an Activity
            // context when any sub-order has a profile image.
            AppUtils.loadImageWithPicasso((Activity) mContext, buyerOrder.getProfileImage(), AppUtils.getPlaceHolder(), holder.ivShopLogo);
        } else {
            // With no image URL, the error placeholder is shown at once instead of starting a
            // load.
            holder.ivShopLogo.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));
        }

        if (buyerOrder.getDeliveryType() != null) {
            holder.tvDelivery.setText(AppUtils.getDeliveryType(mContext, buyerOrder.getDeliveryType()));
        }

        // In Arabic, the status comes from the Arabic field and the store name falls back to the
        // English name when the Arabic one is empty; in English there is no fallback to the Arabic
        // name.
        if (AppUtils.isArabic(mContext)) {
            if (!TextUtils.isEmpty(buyerOrder.getOrdStatusNameAr())) {
                holder.tvStatus.setText(buyerOrder.getOrdStatusNameAr());
            }
            if (!TextUtils.isEmpty(buyerOrder.getStoreNameAr())) {
                holder.tvShopName.setText(buyerOrder.getStoreNameAr());
            } else {
                if (!TextUtils.isEmpty(buyerOrder.getStoreNameEn())) {
                    holder.tvShopName.setText(buyerOrder.getStoreNameEn());
                }
            }
        } else {
            if (!TextUtils.isEmpty(buyerOrder.getOrdStatusName())) {
                holder.tvStatus.setText(buyerOrder.getOrdStatusName());
            }
            if (!TextUtils.isEmpty(buyerOrder.getStoreNameEn())) {
                holder.tvShopName.setText(buyerOrder.getStoreNameEn());
            }
        }
        if (buyerOrder.getProductCount() != null) {
            // A count above 1 gives the multiple-items string, so 3 shows multiple items while 1
            // or 0 shows the single-item string.
            holder.tvItemName.setText((buyerOrder.getProductCount() > 1 ? mContext.getString(R.string.multiple_items) : mContext.getString(R.string.single_item_items)));
        }

        holder.btnReason.setVisibility((buyerOrder.getOrdDetStatus() == OrderStatus.REJECTED.getIntValue()) ? View.VISIBLE : View.GONE);
        holder.btnReason.setVisibility(View.GONE);
        // Passes orderDetail, the parent shared by all rows, so the listener cannot tell which
        // sub-order was tapped.
        holder.itemView.setOnClickListener(view -> {
            listener.OnItemClickListener(orderDetail);
        });

        AppUtils.setTextViewGravity(holder.tvShopName);
        // Runs before the payment-pending block below, so when isPaymentPending is true that
        // block's background and visibility are the last ones applied.
        AppUtils.setOrderStatus(mContext, buyerOrder.getOrdDetStatus(), holder.tvStatus, buyerOrder.getDeliveryType(), "");
        if(this.isPaymentPending) {
            holder.tvStatus.setBackground(mContext.getDrawable(R.drawable.payment_pending_bg_round));
            holder.tvStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageButton btnReason;
        CircleImageView ivShopLogo;
        TextView tvDelivery, tvShopName, tvItemName, tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            btnReason = itemView.findViewById(R.id.btnReason);
            ivShopLogo = itemView.findViewById(R.id.ivShopLogo);
            tvDelivery = itemView.findViewById(R.id.tvDelivery);
            tvShopName = itemView.findViewById(R.id.tvShopName);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }

    public interface OnItemListener {
        void OnItemClickListener(BuyerOrderDetailItem buyerOrder);
    }
}
