/*
 * Binds a list of cart line items into RecyclerView rows showing product and store images,
 * localized names, quantity with a computed line amount, a pickup or delivery notice and delivery
 * charges. Each bind reads one OrderSummaryDetail from the shared list and wires the plus, minus,
 * delete toggle and edit button to the listener field. The plus and minus handlers change the
 * item's cartQty in place and refresh the row through updateCounter before notifying. The
 * isDeleteEnable flag decides, on every bind, which side of the row is pushed past the edge by a
 * negative margin. When the app language is Arabic, the Arabic text fields are preferred, with
 * English as the fallback.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.fragments.orders.DeliveryType;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail;
import ae.cyneNix.utils.CircleImageView;
import ae.cyneNix.utils.Utils;
import ae.cyneNix.utils.ViewUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The list is kept by reference, so quantity changes made by the row handlers land in the same
 * objects the caller passed in.
 */
public class CartListingInnerAdapter extends RecyclerView.Adapter<CartListingInnerAdapter.ViewHolder> {
    Context mContext;
    ArrayList<OrderSummaryDetail> arrayList;
    /**
     * Read only inside onBindViewHolder, so a new value takes effect on rows as they are bound
     * again.
     */
    boolean isDeleteEnable = false;
    int deliveryType = 0;

    public CartListingInnerAdapter(Context mContext, ArrayList<OrderSummaryDetail> arrayList) {
        this.mContext = mContext;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public CartListingInnerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
        return new CartListingInnerAdapter.ViewHolder(view);
    }

    /**
     * Receives the edit, delete and quantity events raised by the handlers set up in
     * onBindViewHolder.
     */
    ShoppingCartAdapter.OnShoppingCartListener listener;

    @Override
    public void onBindViewHolder(@NonNull CartListingInnerAdapter.ViewHolder holder, int position) {

        OrderSummaryDetail orderSummaryDetail = arrayList.get(position);
        // Removing the old listener before resetting the check state keeps a recycled row's toggle
        // from firing OnCartItemDelete for the item it showed before.
        holder.toggleDelete.setOnCheckedChangeListener(null);
        holder.toggleDelete.setChecked(false);

        String prodImage;
        prodImage = orderSummaryDetail.getImageName();

        // A non-empty URL is loaded with caching off and is scaled down only if it is larger than
        // the app's maximum size. A null or empty name shows the error placeholder at once.
        if (prodImage != null && prodImage.length() > 0) {
            Picasso.get()
                    .load(prodImage)
                    .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadHeight())
                    .onlyScaleDown()
                    .placeholder(AppUtils.getPlaceHolder())
                    .error(AppUtils.getErrorPlaceHolder())
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(holder.ivProductImage);
        } else {
            holder.ivProductImage.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));
        }

        // In Arabic, each text falls back from the Arabic field to the English one. If both are
        // empty, the TextView is left as it was.
        if (AppUtils.isArabic(mContext)) {
            if (!TextUtils.isEmpty(orderSummaryDetail.getProductNameAr())) {
                holder.tvTitle.setText(orderSummaryDetail.getProductNameAr());
            } else if (!TextUtils.isEmpty(orderSummaryDetail.getProductNameEn())) {
                holder.tvTitle.setText(orderSummaryDetail.getProductNameEn());
            }

            if (!TextUtils.isEmpty(orderSummaryDetail.getStoreNameAr())) {
                holder.tvShopDetail.setText(orderSummaryDetail.getStoreNameAr());
            } else if (!TextUtils.isEmpty(orderSummaryDetail.getStoreNameEn())) {
                holder.tvShopDetail.setText(orderSummaryDetail.getStoreNameEn());
            }
        } else {
            if (!TextUtils.isEmpty(orderSummaryDetail.getProductNameEn())) {
                holder.tvTitle.setText(orderSummaryDetail.getProductNameEn());
            }
            if (!TextUtils.isEmpty(orderSummaryDetail.getStoreNameEn())) {
                holder.tvShopDetail.setText(orderSummaryDetail.getStoreNameEn());
            }
        }

        // Fills the count and the line amount from the item's current cartQty.
        updateCounter(holder, orderSummaryDetail);

        // Pickup items show the store address with a location icon. Shop delivery shows a red
        // notice when there is no default address (null counts as none) or when the city is marked
        // unavailable. A null city flag counts as available and hides the notice, and any other
        // type hides it too.
        if (orderSummaryDetail.getDeliveryType() == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
            updateInfo(holder.tvInfo, getShopAddress(orderSummaryDetail), R.drawable.ico_location_info);
        } else if (orderSummaryDetail.getDeliveryType() == DeliveryType.SHOP_DELIVERY.getIntValue()) {
            if (orderSummaryDetail.getDefaultAddress() == null || !orderSummaryDetail.getDefaultAddress()) {
                updateInfo(holder.tvInfo, mContext.getString(R.string.address_not_available), R.drawable.ico_info_red);
            } else {
                if (orderSummaryDetail.getDeliveryCityAvailable() != null && !orderSummaryDetail.getDeliveryCityAvailable()) {
                    updateInfo(holder.tvInfo, mContext.getString(R.string.delivery_not_available), R.drawable.ico_info_red);
                } else {
                    holder.tvInfo.setVisibility(View.GONE);
                }
            }
        } else {
            holder.tvInfo.setVisibility(View.GONE);
        }

        // A null cartQty is taken as 1, so the first tap sets it to 2. The model is changed before
        // the listener is called, so the listener receives the new quantity.
        holder.tvAdd.setOnClickListener(v -> {
            orderSummaryDetail.setCartQty((orderSummaryDetail.getCartQty() != null ? orderSummaryDetail.getCartQty() : 1) + 1);
            updateCounter(holder, orderSummaryDetail);
            if (listener != null) {
                listener.OnCartQuantityUpdate(orderSummaryDetail);
            }
        });
        // Decrements only while the quantity is above 1, so these buttons never take it below 1.
        // At 1, or at null read as 1, the tap does nothing and no event is sent.
        holder.tvMinus.setOnClickListener(v -> {
            if (((orderSummaryDetail.getCartQty() != null ? orderSummaryDetail.getCartQty() : 1)) > 1) {
                orderSummaryDetail.setCartQty(((orderSummaryDetail.getCartQty() != null ? orderSummaryDetail.getCartQty() : 1)) - 1);
                updateCounter(holder, orderSummaryDetail);
                if (listener != null) {
                    listener.OnCartQuantityUpdate(orderSummaryDetail);
                }
            }
        });

        // Reports this item's cart id together with the toggle's new checked state.
        holder.toggleDelete.setOnCheckedChangeListener((buttonView, isChecked) -> listener.OnCartItemDelete(orderSummaryDetail.getCartWhiFavID(), isChecked));

        // Negative margins slide the row to show or hide the delete toggle
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Delete mode pushes the row 45dp past the end edge and clears the start margin, and
        // normal mode does the reverse. These are start and end margins, so the sides swap in a
        // right-to-left layout.
        if (isDeleteEnable) {
            layoutParams.setMarginStart(ViewUtils.convertDpToPixel(0, mContext));
            layoutParams.setMarginEnd(ViewUtils.convertDpToPixel(-45, mContext));
        } else {
            layoutParams.setMarginStart(ViewUtils.convertDpToPixel(-45, mContext));
            layoutParams.setMarginEnd(ViewUtils.convertDpToPixel(0, mContext));
        }

        // Fresh params replace the old ones on every bind, so a recycled row never keeps the other
        // mode's margins.
        holder.llCartItem.setLayoutParams(layoutParams);

        // A null store image leaves the logo as it was, while an empty string shows the error
        // placeholder.
        if (orderSummaryDetail.getStoreProfileImage() != null) {
            if (TextUtils.isEmpty(orderSummaryDetail.getStoreProfileImage())) {
                holder.ivShopLogo.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));
            } else {
                Picasso.get()
                        .load(orderSummaryDetail.getStoreProfileImage())
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadHeight())
                        .onlyScaleDown()
                        .placeholder(AppUtils.getPlaceHolder())
                        .error(AppUtils.getErrorPlaceHolder())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(holder.ivShopLogo);
            }
        }
        // Charges appear only when present and the item is not a customer pickup. The value is
        // converted to double and formatted as an AED amount.
        if (orderSummaryDetail.getDeliveryCharges() != null && orderSummaryDetail.getDeliveryType() != (DeliveryType.CUSTOMER_PICK_UP.getIntValue())) {
            holder.llDeliveryCharges.setVisibility(View.VISIBLE);
            holder.tvDeliveryAmount.setText(AppUtils.getNumberTextAEDS(orderSummaryDetail.getDeliveryCharges().doubleValue(), mContext));
        } else {
            holder.llDeliveryCharges.setVisibility(View.GONE);
        }

        // Edit passes the whole item to the listener.
        holder.btnEdit.setOnClickListener(v -> listener.OnCartClickListener(orderSummaryDetail));
    }

    /**
     * Reads the list's size on each call, so it always counts the current contents of the shared
     * list.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created. Title and store gravity are set
     * through AppUtils, and the edit button is always made visible.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageButton btnEdit;
        LinearLayout llCartItem;
        ToggleButton toggleDelete;
        ImageView ivProductImage, ivDeliveryType;
        TextView tvAdd, tvMinus, tvCount, tvTitle, tvAmount, tvDeliveryAmount, tvShopDetail;
        LinearLayout llShopDetails, llDeliveryCharges;
        CircleImageView ivShopLogo;
        TextView tvInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            llCartItem = itemView.findViewById(R.id.llCartItem);
            toggleDelete = itemView.findViewById(R.id.toggleDelete);
            ivProductImage = itemView.findViewById(R.id.ivProductImage);
            ivDeliveryType = itemView.findViewById(R.id.ivDeliveryType);
            tvAdd = itemView.findViewById(R.id.tvAdd);
            tvMinus = itemView.findViewById(R.id.tvMinus);
            tvCount = itemView.findViewById(R.id.tvCount);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDeliveryAmount = itemView.findViewById(R.id.tvDeliveryAmount);
            tvShopDetail = itemView.findViewById(R.id.tvShopDetail);
            llShopDetails = itemView.findViewById(R.id.llShopDetails);
            llDeliveryCharges = itemView.findViewById(R.id.llDeliveryCharges);
            ivShopLogo = itemView.findViewById(R.id.ivShopLogo);
            tvInfo = itemView.findViewById(R.id.tvInfo);
            AppUtils.setTextViewGravity(tvTitle, tvShopDetail);
            btnEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the icon in the start compound-drawable slot, so it sits on the reading side in either
     * direction. Making the view VISIBLE undoes any GONE left by an earlier bind.
     */
    private void updateInfo(TextView tvInfo, String text, int icon) {
        tvInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        tvInfo.setText(text);
        tvInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Builds "label name - area , city", falling back from Arabic to English fields in Arabic
     * mode. Example: store Alpha, area Marina and city Dubai give "<label> Alpha - Marina ,
     * Dubai". Missing parts stay empty, so a city with no area starts the address with " , ", and
     * a null item yields the label followed by " - ".
     */
    private String getShopAddress(OrderSummaryDetail orderSummaryDetail) {
        String shopName = "", shopAddress = "";
        if (orderSummaryDetail != null) {
            if (Utils.isArabic(mContext)) {
                if (!TextUtils.isEmpty(orderSummaryDetail.getStoreNameAr())) {
                    shopName = orderSummaryDetail.getStoreNameAr();
                } else if (!TextUtils.isEmpty(orderSummaryDetail.getStoreNameEn())) {
                    shopName = orderSummaryDetail.getStoreNameEn();
                }
                if (!TextUtils.isEmpty(orderSummaryDetail.getAddrAreaNameAr())) {
                    shopAddress = orderSummaryDetail.getAddrAreaNameAr();
                } else if (!TextUtils.isEmpty(orderSummaryDetail.getAddrAreaNameEn())) {
                    shopAddress = orderSummaryDetail.getAddrAreaNameEn();
                }

                if (!TextUtils.isEmpty(orderSummaryDetail.getCitNameAr())) {
                    shopAddress += " , " + orderSummaryDetail.getCitNameAr();
                } else if (!TextUtils.isEmpty(orderSummaryDetail.getCitName())) {
                    shopAddress += " , " + orderSummaryDetail.getCitName();
                }
            } else {
                if (!TextUtils.isEmpty(orderSummaryDetail.getStoreNameEn())) {
                    shopName = orderSummaryDetail.getStoreNameEn();
                }

                if (!TextUtils.isEmpty(orderSummaryDetail.getAddrAreaNameEn())) {
                    shopAddress = orderSummaryDetail.getAddrAreaNameEn();
                }

                if (!TextUtils.isEmpty(orderSummaryDetail.getCitName())) {
                    shopAddress += " , " + orderSummaryDetail.getCitName();
                }
            }
        }

        return mContext.getString(R.string.shop_address) + " " + shopName + " - " + shopAddress;
    }

    /**
     * A null cartQty counts as 1 in the amount, as in the quantity buttons. The unit price
     * is the display price, else the net price, else 0. Example: display price 12.5 and quantity 3
     * show 37.5.
     */
    private void updateCounter(ViewHolder holder, OrderSummaryDetail orderSummaryDetail) {
        double price = (orderSummaryDetail.getProductDisplayPrice() != null ? orderSummaryDetail.getProductDisplayPrice() :
                (orderSummaryDetail.getNetPrice() != null ? orderSummaryDetail.getNetPrice() : 0)) * (orderSummaryDetail.getCartQty() != null ? orderSummaryDetail.getCartQty() : 1);
        holder.tvCount.setText(String.valueOf(orderSummaryDetail.getCartQty()));
        holder.tvAmount.setText(AppUtils.getNumberTextWithAED(price, mContext));
    }

    /**
     * Declares the three row events: edit with the whole item, delete with the cart item id and
     * checked state, and a quantity change with the item already updated.
     */
    public interface OnShoppingCartListener {
        void OnCartClickListener(OrderSummaryDetail orderSummaryDetail);

        void OnCartItemDelete(String cartItemId, boolean checked);

        void OnCartQuantityUpdate(OrderSummaryDetail orderSummaryDetail);
    }

}
