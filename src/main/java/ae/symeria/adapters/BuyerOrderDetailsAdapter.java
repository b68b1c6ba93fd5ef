/*
 * Lists a buyer's orders grouped by store. Each row shows the store name, logo, rating, delivery
 * type and status line above a nested list of that store's products. onBindViewHolder fills the
 * header from OrderBasicDetail and then builds a fresh BuyerOrderDetailInnerAdapter for the row,
 * passing it the inner listener, the previous-order flag and the same header. Row taps go to
 * OnOrderDetailsListener and product taps go to the inner listener, so both should be set before
 * rows are bound. The payment-pending and return flags are fixed at construction and only decide
 * whether the track button is hidden.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.fragments.orders.OrderStatus;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.ordernew.BuyerOrderDetail;
import ae.cyneNix.entities.ordernew.OrderBasicDetail;
import ae.cyneNix.entities.ordernew.OrderProductList;
import ae.cyneNix.utils.CircleImageView;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Random;

public class BuyerOrderDetailsAdapter extends RecyclerView.Adapter<BuyerOrderDetailsAdapter.ViewHolder> {
    
    /**
     * Orders shown one per row; updateAdapter swaps in a new list.
     */
    ArrayList<BuyerOrderDetail> arrayList;
    Context mContext;
    private OnOrderDetailsListener listener;
    /**
     * Passed to every inner adapter created at bind time, so product taps from all rows reach this
     * one listener.
     */
    private BuyerOrderDetailInnerAdapter.OnInnerProductListener innerProductListener;
    /**
     * Controls the bottom button strip; these setters do not notify, so a change shows only on the
     * next bind.
     */
    private boolean isBottomButton = true;
    private boolean isPreviousOrder = false;
    /**
     * Read only in the ViewHolder constructor, where it hides the track button.
     */
    private boolean isPaymentPending = false;
    private boolean isReturnOrder = false;
    
    public BuyerOrderDetailsAdapter(Context context, ArrayList<BuyerOrderDetail> arrayList, boolean isPaymentPending,boolean isReturnOrder) {
        this.mContext = context;
        this.arrayList = arrayList;
        this.isPaymentPending = isPaymentPending;
        this.isReturnOrder = isReturnOrder;
    }
    
    /**
     * Replaces the list reference and re-binds all rows, which rebuilds each row's inner adapter.
     */
    public void updateAdapter(ArrayList<BuyerOrderDetail> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }
    
    public void setInnerProductListener(BuyerOrderDetailInnerAdapter.OnInnerProductListener listener) {
        this.innerProductListener = listener;
    }
    
    public void setListener(OnOrderDetailsListener listener) {
        this.listener = listener;
    }
    
    public void setBottomButton(boolean bottomButton) {
        isBottomButton = bottomButton;
    }
    
    public void setPreviousOrder(boolean previousOrder) {
        isPreviousOrder = previousOrder;
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_review, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        
        BuyerOrderDetail item = arrayList.get(position);
        
        OrderBasicDetail orderBasicDetail = item.getOrderBasicDetail();
        
        // The header is filled only when present; the product list below is bound even without it.
        if (orderBasicDetail != null) {
            
            // In Arabic the Arabic store name is preferred and the English name is the fallback;
            // in other languages only the English name is used.
            if (AppUtils.isArabic(mContext)) {
                
                if (!TextUtils.isEmpty(orderBasicDetail.getStoreNameAr())) {
                    holder.tvShopName.setText(orderBasicDetail.getStoreNameAr());
                } else {
                    if (!TextUtils.isEmpty(orderBasicDetail.getStoreNameEn())) {
                        holder.tvShopName.setText(orderBasicDetail.getStoreNameEn());
                    }
                }
                
                if (!TextUtils.isEmpty(orderBasicDetail.getOrdStatusNameAr())) {
                    orderBasicDetail.getOrdStatusNameAr();
                } else if (!TextUtils.isEmpty(orderBasicDetail.getOrdStatusName())) {
                    orderBasicDetail.getOrdStatusName();
                }
                
            } else {
                
                if (!TextUtils.isEmpty(orderBasicDetail.getStoreNameEn())) {
                    holder.tvShopName.setText(orderBasicDetail.getStoreNameEn());
                }
                
                if (!TextUtils.isEmpty(orderBasicDetail.getOrdStatusName())) {
                    orderBasicDetail.getOrdStatusName();
                }
                
            }
            
            // The delivery type text is set only when the order has a delivery type.
            if (orderBasicDetail.getOrdDeliveryType() != null) {
                
                holder.tvDeliveryType.setText(AppUtils.getDeliveryType(mContext, orderBasicDetail.getOrdDeliveryType()));
            }
            
            
            if (!TextUtils.isEmpty(orderBasicDetail.getOrdDatetime())) {
                // A missing detail status is treated as 1. Only when the status equals RECEIVED is
                // the order date, converted from the send format to the display format, appended
                // after " : ". Every other status shows the status text alone.
                int ordDetStatus = 1;
                if (orderBasicDetail.getOrdDetStatus() != null) {
                    ordDetStatus = orderBasicDetail.getOrdDetStatus();
                }
                if (ordDetStatus == OrderStatus.RECEIVED.getIntValue()) {
                    AppUtils.setOrderStatus(mContext, ordDetStatus, holder.tvDate, orderBasicDetail.getOrdDeliveryType(),
                            " : " + AppUtils.convertOneDateStringFormatToAnother(orderBasicDetail.getOrdDatetime(),
                                    AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY, ""));
                } else {
                    AppUtils.setOrderStatus(mContext, ordDetStatus, holder.tvDate, orderBasicDetail.getOrdDeliveryType(), "");
                }
                holder.tvDate.setGravity(Gravity.CENTER);
            }
            
            if (!TextUtils.isEmpty(orderBasicDetail.getProfileImage())) {
                AppUtils.loadImageWithPicasso((Activity) mContext, orderBasicDetail.getProfileImage(),
                        AppUtils.getPlaceHolder(), holder.ivShopLogo);
            } else {
                holder.ivShopLogo.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));
            }
            
            
            // The rating bar's third progress layer is tinted with colorDot. The user rating total
            // is formatted without decimals, so 12.0 shows as "12". Any exception here is caught,
            // so the rest of the row still binds.
            if (orderBasicDetail.getStoreRating() != null) {
                try {
                    String storeRating = String.format("%.1f", orderBasicDetail.getStoreRating());
                    LayerDrawable stars = (LayerDrawable) holder.ratingBar.getProgressDrawable();
                    stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mContext, R.color.colorDot), PorterDuff.Mode.SRC_ATOP);
                    holder.ratingBar.setNumStars(5);
                    holder.ratingBar.setRating(orderBasicDetail.getStoreRating());
                    holder.tvRatings.setText(String.format(mContext.getString(R.string.str_rating), String.format("%.0f", orderBasicDetail.getTotalUserRating())));
                } catch (Exception e) {
                    e.getMessage();
                }
                
            } else {
                // Without a store rating, the rating count text shows "0".
                holder.tvRatings.setText(String.format(mContext.getString(R.string.str_rating), "0"));
            }
            
            // The whole row and the review button both open the order and report its adapter
            // position.
            holder.itemView.setOnClickListener(view -> listener.onOrderItemClick(item, position));
            
            holder.btnReview.setOnClickListener(view -> listener.onOrderItemClick(item, position));
            
            holder.btnTrack.setOnClickListener(view -> listener.onOrderTrackItemClick(item));
            
            holder.btnChat.setOnClickListener(v -> listener.OnChatClickClick(item));
            
            holder.llButton.setVisibility(isBottomButton ? View.VISIBLE : View.GONE);
            
        }
        
        // Copies the product list so the inner adapter gets its own list. new ArrayList throws
        // NullPointerException on null, so every order must carry a list, possibly empty.
        ArrayList<OrderProductList> orderProductList = new ArrayList<>(item.getOrderProductList());
        
        // A new inner adapter is built on every bind and fully configured before it is attached. A
        // null header is passed on as is, which makes the inner review, return and row taps do
        // nothing.
        BuyerOrderDetailInnerAdapter adapter = new BuyerOrderDetailInnerAdapter(mContext,
                orderProductList);
        adapter.setListener(innerProductListener);
        adapter.setPreviousOrder(isPreviousOrder);
        adapter.setOrderBasicDetail(orderBasicDetail);
        holder.recyclerView.setAdapter(adapter);
    }
    
    /**
     * Returns a value from 1 to 5 inclusive: nextInt(5) gives 0 to 4, and one is added.
     */
    private int getRandomNum() {
        return new Random().nextInt(5) + 1;
    }
    
    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    
    /**
     * Row views. The nested list gets its linear layout manager once per holder rather than on
     * each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llButton;
        RecyclerView recyclerView;
        
        CircleImageView ivShopLogo;
        TextView tvShopName, tvRatings, tvDate, tvDeliveryType;
        RatingBar ratingBar;
        Button btnTrack, btnReview;
        ImageButton btnChat;
        
        public ViewHolder(View itemView) {
            super(itemView);
            
            llButton = itemView.findViewById(R.id.llButton);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            
            ivShopLogo = itemView.findViewById(R.id.ivShopLogo);
            tvShopName = itemView.findViewById(R.id.tvShopName);
            tvRatings = itemView.findViewById(R.id.tvRatings);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDeliveryType = itemView.findViewById(R.id.tvDeliveryType);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            btnTrack = itemView.findViewById(R.id.btnTrack);
            btnReview = itemView.findViewById(R.id.btnReview);
            btnChat = itemView.findViewById(R.id.btnChat);
            
            // The track button is hidden when the holder is created. Bind never shows it again, so
            // with either flag set it stays hidden on every row.
            if(isPaymentPending || isReturnOrder){
                btnTrack.setVisibility(View.GONE);
            }
            
        }
        
    }
    
    /**
     * Row-level callbacks; item and review taps also receive the row position.
     */
    public interface OnOrderDetailsListener {
        void onOrderItemClick(BuyerOrderDetail orderDetails, int position);
        
        void onOrderTrackItemClick(BuyerOrderDetail orderDetails);
        
        void onOrderReviewItemClick(BuyerOrderDetail orderDetails);
        
        void OnChatClickClick(BuyerOrderDetail orderDetails);
    }
    
}
