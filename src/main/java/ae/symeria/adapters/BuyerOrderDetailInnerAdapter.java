/*
 * Binds each product of one order into a row showing its image, quantity, total price, localized
 * title, a delivery-note button, a schedule date and a variant label. The last three appear only
 * when the data supports them. The owner builds it with the product list and then calls the
 * setters for the listener, the previous-order flag and the order header; onBindViewHolder reads
 * all of these on every bind. Taps on the row and its buttons go to OnInnerProductListener. The
 * review, return and row taps only fire once an order header has been set.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.ordernew.OrderBasicDetail;
import ae.cyneNix.entities.ordernew.OrderProductList;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class BuyerOrderDetailInnerAdapter extends RecyclerView.Adapter<BuyerOrderDetailInnerAdapter.ViewHolder> {
    
    /**
     * Products shown one per row, kept by reference; its size is what getItemCount reports.
     */
    private ArrayList<OrderProductList> arrayList;
    private OnInnerProductListener listener;
    private Context mContext;
    private Activity activity;
    private boolean isPreviousOrder = false;
    /**
     * Order header handed to the review and return callbacks; while it is null, those buttons and
     * the row tap do nothing.
     */
    private OrderBasicDetail orderBasicDetail;
    
    public BuyerOrderDetailInnerAdapter(Context context, ArrayList<OrderProductList> arrayList) {
        this.mContext = context;
        // The context is cast to Activity, so constructing this adapter with any other Context
        // throws ClassCastException.
        this.activity = (Activity) context;
        this.arrayList = arrayList;
    }
    
    public void setListener(OnInnerProductListener listener) {
        this.listener = listener;
    }
    
    public void setPreviousOrder(boolean isPreviousOrder) {
        this.isPreviousOrder = isPreviousOrder;
    }
    
    public void setOrderBasicDetail(OrderBasicDetail orderBasicDetail) {
        this.orderBasicDetail = orderBasicDetail;
        // Re-binds every row so rows drawn before the header arrived are refreshed with it.
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_product, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderProductList item = arrayList.get(position);
        
        if (item != null) {
            
            // With no image name the error placeholder is set directly and no Picasso load is
            // started.
            if (TextUtils.isEmpty(item.getImageName())) {
                holder.ivProductImage.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));
            } else {
                AppUtils.loadImageWithPicasso((Activity) mContext, item.getImageName(), AppUtils.getPlaceHolder(), holder.ivProductImage);
            }
            
            // A missing quantity is shown as one: null gives "x1", while 3 gives "x3".
            int quantity = item.getOrdDetProQty() != null ? item.getOrdDetProQty() : 1;
            holder.tvQuantity.setText("x" + String.valueOf(quantity));
            
            // A missing total price is shown as zero in the AED format rather than left blank.
            if (item.getOrdDetTotalPrice() != null) {
                holder.tvPrice.setText(AppUtils.getNumberTextWithAED(item.getOrdDetTotalPrice(), mContext));
            } else {
                holder.tvPrice.setText(AppUtils.getNumberTextWithAED(0, mContext));
            }
            
            // In Arabic the Arabic name is preferred and the English name is the fallback; in
            // every other language only the English name is used.
            if (AppUtils.isArabic(mContext)) {
                
                if (!TextUtils.isEmpty(item.getNameAr())) {
                    holder.tvTitle.setText(item.getNameAr());
                } else {
                    if (!TextUtils.isEmpty(item.getNameEn())) {
                        holder.tvTitle.setText(item.getNameEn());
                    }
                }
                
            } else {
                if (!TextUtils.isEmpty(item.getNameEn())) {
                    holder.tvTitle.setText(item.getNameEn());
                }
            }
            
            // The note button is shown only when the product carries a delivery note.
            if (TextUtils.isEmpty(item.getOrdDetDelNote())) {
                holder.btnNotes.setVisibility(View.GONE);
            } else {
                holder.btnNotes.setVisibility(View.VISIBLE);
            }
            
            holder.btnNotes.setOnClickListener(view -> {
                // The note is checked again at tap time, so the listener is never handed an empty
                // note.
                if (!TextUtils.isEmpty(item.getOrdDetDelNote())) {
                    listener.OnNotesClick(item.getOrdDetDelNote());
                }
            });
            
            // The listener is called without a null check, so setListener must be called before
            // the user can tap any button here.
            holder.btnReorder.setOnClickListener(v -> listener.OnReorderClick(item));
            
            holder.btnReview.setOnClickListener(v -> {
                // Review needs the order header, which is passed on together with this product's
                // id.
                if (orderBasicDetail != null) {
                    listener.OnFeedbackClick(orderBasicDetail, item.getProductId());
                }
                
            });
            
            holder.btnReturn.setOnClickListener(v -> {
                if (orderBasicDetail != null) {
                    listener.OnButtonReturnClick(orderBasicDetail, item);
                }
                
            });
            
            // The row tap also waits for the header, even though only the product id is passed on.
            holder.llItemView.setOnClickListener(v -> {
                if (orderBasicDetail != null) {
                    listener.onProductItemClick(item.getProductId());
                }
            });
            
            AppUtils.setTextViewGravity(holder.tvTitle);
            // The reorder, review and return strip is shown only for previous orders; the flag is
            // read at bind time, so set it before rows are bound.
            holder.llButtons.setVisibility(isPreviousOrder ? View.VISIBLE : View.GONE);
            
            // A null rating flag counts as not rated. A rated product gets a disabled review
            // button faded to 0.6 alpha. Both branches set enabled and alpha, so a recycled row
            // always gets the state that matches its own product.
            if (item.getUserProductRating() != null && item.getUserProductRating()) {
                holder.btnReview.setEnabled(false);
                holder.btnReview.setAlpha(0.6f);
            } else {
                holder.btnReview.setEnabled(true);
                holder.btnReview.setAlpha(1f);
            }
            
            // The return button shows only when the return flag is exactly 1; null or any other
            // value hides it.
            if (item.getReturnItem() != null && item.getReturnItem() == 1) {
                holder.btnReturn.setVisibility(View.VISIBLE);
            } else {
                holder.btnReturn.setVisibility(View.GONE);
            }
            
            // Any exception while reading or formatting the schedule date hides the schedule row
            // instead of failing the bind.
            try {
                
                if (item.isScheduleProduct() != null && item.isScheduleProduct()) {
                    
                    // The date is shown only for a scheduled product with a non-empty date. It is
                    // converted from the send format to DATE_DISPLAY_2 and inserted into the
                    // scheduled_for_display template.
                    if (item.getItemScheduleDate() != null && !TextUtils.isEmpty(item.getItemScheduleDate())) {
                        holder.llScheduleDate.setVisibility(View.VISIBLE);
                        holder.tvScheduleDate.setText(String.format(
                                mContext.getResources().getString(R.string.scheduled_for_display),
                                AppUtils.convertOneDateStringFormatToAnother(item.getItemScheduleDate(),
                                        AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY_2, "")));
                    } else {
                        holder.llScheduleDate.setVisibility(View.GONE);
                    }
                    
                } else {
                    holder.llScheduleDate.setVisibility(View.GONE);
                }
                
            } catch (Exception ex) {
                holder.llScheduleDate.setVisibility(View.GONE);
            }
            
            try {
                
                // The variant label uses whichever variant name
                // getRespectiveLanguageValueIfNotNull picks for the current language. The row is
                // shown only when that value is non-empty, and any exception hides it.
                if (item.isVariant() != null && item.isVariant()) {
                    
                    if (!TextUtils.isEmpty(AppUtils.getRespectiveLanguageValueIfNotNull(mContext,
                            item.getVariantNameEn(), item.getVariantNameAr()))) {
                        holder.llProductVariants.setVisibility(View.VISIBLE);
                        holder.tvProductVariants.setText(String.format(
                                mContext.getResources().getString(R.string.product_variants_display),
                                AppUtils.getRespectiveLanguageValueIfNotNull(mContext,
                                        item.getVariantNameEn(), item.getVariantNameAr())));
                    } else {
                        holder.llProductVariants.setVisibility(View.GONE);
                    }
                    
                } else {
                    holder.llProductVariants.setVisibility(View.GONE);
                }
                
            } catch (Exception ex) {
                holder.llProductVariants.setVisibility(View.GONE);
            }
            
        }
        
    }
    
    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    
    /**
     * Holds the row's views, looked up once when the row is inflated and reused on every re-bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivProductImage;
        Button btnReturn;
        Button btnReorder;
        Button btnReview;
        ImageButton btnNotes;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvQuantity;
        LinearLayout llButtons;
        LinearLayout llItemView;
        LinearLayout llScheduleDate;
        TextView tvScheduleDate;
        LinearLayout llProductVariants;
        TextView tvProductVariants;
        
        public ViewHolder(View itemView) {
            super(itemView);
            ivProductImage = itemView.findViewById(R.id.ivProductImage);
            btnReturn = itemView.findViewById(R.id.btnReturn);
            btnReorder = itemView.findViewById(R.id.btnReorder);
            btnReview = itemView.findViewById(R.id.btnReview);
            btnNotes = itemView.findViewById(R.id.btnNotes);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvQuantity = itemView.findViewById(R.id.tvQuantity);
            llButtons = itemView.findViewById(R.id.llButtons);
            llItemView = itemView.findViewById(R.id.llItemView);
            llScheduleDate = itemView.findViewById(R.id.llScheduleDate);
            tvScheduleDate = itemView.findViewById(R.id.tvScheduleDate);
            llProductVariants = itemView.findViewById(R.id.llProductVariants);
            tvProductVariants = itemView.findViewById(R.id.tvProductVariants);
            
        }
    }
    
    /**
     * Callbacks fired by the tap handlers set in onBindViewHolder; each one receives the product,
     * its id or its note, plus the order header where one is required.
     */
    public interface OnInnerProductListener {
        void OnReorderClick(OrderProductList item);
        
        void OnButtonReturnClick(OrderBasicDetail orderBasicDetail, OrderProductList orderProductList);
        
        void OnFeedbackClick(OrderBasicDetail orderBasicDetail, String productId);
        
        void onProductItemClick(String productId);
        
        void OnNotesClick(String notes);
    }
}
