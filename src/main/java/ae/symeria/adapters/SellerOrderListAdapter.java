/*
 * Binds seller order summaries to a RecyclerView, one item_seller_order row per OrderBasicDetail.
 * onBindViewHolder fills each row with the customer image, order number, name, total, delivery and
 * payment icons, date and status, clearing text fields when data is empty so recycled rows show no
 * leftovers. A tap on a row goes to the OnSellerOrderClick listener with the row's position.
 * updateAdapter swaps in a new list and redraws all rows.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.fragments.orders.DeliveryType;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.sellerorder.OrderBasicDetail;
import ae.cyneNix.utils.CircleImageView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SellerOrderListAdapter extends RecyclerView.Adapter<SellerOrderListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<OrderBasicDetail> orderList;
    private OnSellerOrderClick listener;

    public SellerOrderListAdapter(Context mContext, ArrayList<OrderBasicDetail> orderList, OnSellerOrderClick listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.orderList = orderList;
    }

    public void updateAdapter(ArrayList<OrderBasicDetail> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    /**
     * Callback supplied by the host; it receives the tapped row view and that row's position in
     * orderList.
     */
    public interface OnSellerOrderClick {
        void onOrderClickForDetail(View view, int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seller_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderBasicDetail item = orderList.get(position);
        if (item != null) {

            // Both branches resize to the same maximum square and only scale down; an empty image
            // URL loads the default avatar drawable, which is also the error fallback.
            if (!TextUtils.isEmpty(item.getProfileImage())) {
                Picasso.get().load(item.getProfileImage())
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown().placeholder(AppUtils.getPlaceHolder())
                        .error(R.drawable.menu_avater).into(holder.ivShopLogo);
            } else {
                Picasso.get().load(R.drawable.menu_avater).resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown().placeholder(AppUtils.getPlaceHolder())
                        .error(R.drawable.menu_avater).into(holder.ivShopLogo);
            }

            if (!TextUtils.isEmpty(item.getOrdNumber())) {
                // The order number is inserted into the localized order_no_label format string.
                holder.tvOrderNo.setText(String.format(mContext.getString(R.string.order_no_label), item.getOrdNumber()));
            } else {
                holder.tvOrderNo.setText("");
            }

            if (!TextUtils.isEmpty(item.getCustomerName())) {
                holder.tvName.setText(item.getCustomerName());
            } else {
                holder.tvName.setText("");
            }

            if (item.getTotalAmount() != null) {
                holder.tvPayment.setText(AppUtils.getNumberTextWithAED(item.getTotalAmount().doubleValue(), mContext));
            } else {
                holder.tvPayment.setText("");
            }

            // Delivery type is matched case-insensitively against the DeliveryType string values;
            // an empty or unmatched type sets no icon here.
            if (!TextUtils.isEmpty(item.getOrdDeliveryType())) {
                if (item.getOrdDeliveryType().equalsIgnoreCase(DeliveryType.DELIVERY.getStringValue())) {
                    holder.ivDelivery.setImageResource(R.drawable.ico_symeria_delivery);
                } else if (item.getOrdDeliveryType().equalsIgnoreCase(DeliveryType.CUSTOMER_PICK_UP.getStringValue())) {
                    holder.ivDelivery.setImageResource(R.drawable.ico_customer_pickup);
                } else if (item.getOrdDeliveryType().equalsIgnoreCase(DeliveryType.SHOP_DELIVERY.getStringValue())) {
                    holder.ivDelivery.setImageResource(R.drawable.ico_shop_delivery_);
                }
            }

            // One of the two payment type IDs picks the cash-on-delivery icon; the other ID, any
            // unknown ID and an empty value all show the credit card icon.
            if (!TextUtils.isEmpty(item.getPayTypID())) {
                if (item.getPayTypID().equalsIgnoreCase("3e8d690c-8dd3-41c3-a0fa-d1c90a2e5ec3")) {
                    holder.ivPayment.setImageResource(R.drawable.ico_credit_card);
                } else if (item.getPayTypID().equalsIgnoreCase("d99104e2-97c2-4df0-8542-3d94ef1c9fa8")) {
                    holder.ivPayment.setImageResource(R.drawable.ico_cash_on_delivery);
                } else {
                    holder.ivPayment.setImageResource(R.drawable.ico_credit_card);
                }
            } else {
                holder.ivPayment.setImageResource(R.drawable.ico_credit_card);
            }

            // The order date is converted from the send format to the display format, with an
            // empty default.
            if (!TextUtils.isEmpty(item.getOrdDatetime())) {
                holder.tvOrderDate.setText(AppUtils.convertOneDateStringFormatToAnother(item.getOrdDatetime(),
                        AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY, ""));
            } else {
                holder.tvOrderDate.setText("");
            }

            // Status is written only when a status name is present, although setStatus itself
            // reads the detail status and delivery type codes.
            if (!TextUtils.isEmpty(item.getOrdStatusName())) {
                setStatus(holder, item);
            }
        }
        // Gravity and the click listener are applied even when the item is null.
        AppUtils.setTextViewGravity(holder.tvOrderDate, holder.tvName, holder.tvPayment);
        // The position captured here is the one at bind time, and it is what the listener
        // receives.
        holder.itemView.setOnClickListener(v -> listener.onOrderClickForDetail(v, position));
    }

    /**
     * Parses the detail status and delivery type strings as integers and passes them to
     * AppUtils.setOrderStatus, which writes into tvOrderStatus; Integer.valueOf throws
     * NumberFormatException if either is not numeric.
     */
    private void setStatus(ViewHolder holder, OrderBasicDetail item) {
        AppUtils.setOrderStatus(mContext, Integer.valueOf(item.getOrdDetStatus()), holder.tvOrderStatus, Integer.valueOf(item.getOrdDeliveryType()), "");
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView ivShopLogo;
        private TextView tvOrderNo, tvPayment, tvName, tvOrderStatus, tvOrderDate;
        private ImageView ivDelivery, ivPayment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivShopLogo = itemView.findViewById(R.id.ivShopLogo);
            tvOrderNo = itemView.findViewById(R.id.tvOrderNo);
            tvPayment = itemView.findViewById(R.id.tvPayment);
            ivDelivery = itemView.findViewById(R.id.ivDelivery);
            ivPayment = itemView.findViewById(R.id.ivPayment);
            // The customer name field is bound to the view with id tvDelivery.
            tvName = itemView.findViewById(R.id.tvDelivery);
            tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
            tvOrderDate = itemView.findViewById(R.id.tvOrderDate);
        }
    }

}
