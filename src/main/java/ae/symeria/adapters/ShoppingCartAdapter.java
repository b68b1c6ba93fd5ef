/*
 * Feeds a RecyclerView with a cart summary that mixes two kinds of rows: delivery-type headers and
 * product rows. Each element's getID picks the row kind, where 1 inflates a header and any other
 * value inflates a product row. onBindViewHolder fills a product row in several steps: price
 * through updateCounter, delivery and address text through getShopAddress and one of the two
 * updateInfo overloads, then visibility rules that override what updateInfo set. Taps and address
 * status go to the OnShoppingCartListener. The list and the delete-mode flag are shared by every
 * row, and both setters rebind all rows.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.fragments.orders.DeliveryType;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail;
import ae.cyneNix.entities.buyer.cartsummary.SummaryListItem;
import ae.cyneNix.utils.CircleImageView;
import ae.cyneNix.utils.Utils;
import ae.cyneNix.utils.ViewUtils;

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
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used while binding, not only on taps. The four-argument updateInfo calls OnNoAdressAdded
     * during onBindViewHolder, so setListener must run before any delivery or shop-delivery row is
     * bound.
     */
    OnShoppingCartListener listener;
    Context mContext;
    /**
     * Positions index straight into this list. The adapter keeps the caller's list reference, so
     * later changes to that list show up only after a notify call.
     */
    ArrayList<SummaryListItem> arrayList;

    /**
     * Replaces the list reference and rebinds every row, so the view types are read again from the
     * new elements.
     */
    public void setArrayList(ArrayList<SummaryListItem> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * In product rows, true gives start margin 0 and end margin -45dp, and false gives the
     * reverse, which slides the row contents 45dp sideways. In header rows, true shows viewEmpty.
     */
    boolean isDeleteEnable = false;

    public void setListener(OnShoppingCartListener listener) {
        this.listener = listener;
    }

    public ShoppingCartAdapter(Context mContext, ArrayList<SummaryListItem> arrayList) {
        this.mContext = mContext;
        this.arrayList = arrayList;
    }

    /**
     * notifyDataSetChanged is needed because margins and viewEmpty are set only during binding, so
     * rows already on screen would keep their old state.
     */
    public void setDeleteEnable(boolean deleteEnable) {
        isDeleteEnable = deleteEnable;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns getID unchanged, so 2 and every unlisted value both fall to the
        // product layout.
        switch (viewType) {
            case 1:
                return new DeliveryTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_delivery_type, parent, false));
            case 2:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false));
            default:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both holder kinds read the same element, so a header element must still hold a delivery
        // type, and a product element must hold an OrderSummaryDetail.
        SummaryListItem item = arrayList.get(position);
        if (holder instanceof DeliveryTypeViewHolder) {
            DeliveryTypeViewHolder vh = (DeliveryTypeViewHolder) holder;
            // If the value matches none of the three types, the icon and text stay as the recycled
            // holder last showed them.
            if (item.getDeliveryType() == DeliveryType.DELIVERY.getIntValue()) {
                vh.ivDeliveryLogo.setImageResource(R.drawable.ic_dilv_truck);
                vh.tvDelivery.setText(mContext.getString(R.string.symeria_delivery));
            } else if (item.getDeliveryType() == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                vh.ivDeliveryLogo.setImageResource(R.drawable.ic_package_sum);
                vh.tvDelivery.setText(mContext.getString(R.string.customer_pick_up));
            } else if (item.getDeliveryType() == DeliveryType.SHOP_DELIVERY.getIntValue()) {
                vh.ivDeliveryLogo.setImageResource(R.drawable.ico_shop_delivery);
                vh.tvDelivery.setText(mContext.getString(R.string.shop_delivery));
            }

            if (isDeleteEnable) {
                vh.viewEmpty.setVisibility(View.VISIBLE);
            } else {
                vh.viewEmpty.setVisibility(View.GONE);
            }

        } else if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // Dereferenced at once below, so product elements need a non-null detail.
            OrderSummaryDetail orderSummaryDetail = item.getOrderSummaryDetail();
            // Reset before the new checked listener is attached at 221, so a recycled holder does
            // not carry a tick into another item.
            vh.toggleDelete.setChecked(false);
            String url = orderSummaryDetail.getImageName();
            // A null or empty URL skips the load and clears the view's current drawable.
            if (url != null && url.length() > 0) {
                // Scaled to at most the app's max load size on each side and never enlarged.
                // NO_CACHE skips Picasso's disk cache, so the image is fetched from the network
                // unless Picasso's memory cache already holds it.
                Picasso.get()
                        .load(url)
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown()
                        .placeholder(AppUtils.getPlaceHolder()).error(AppUtils.getErrorPlaceHolder())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(vh.ivProductImage);
            } else {
                // Cancelling first stops a load still running from this holder's earlier binding
                // from filling the view after it was cleared.
                Picasso.get().cancelRequest(vh.ivProductImage);
                vh.ivProductImage.setImageDrawable(null);
            }
            // In Arabic, each name falls back to its English value. In English there is no
            // fallback. With no usable name the text is cleared.
            if (AppUtils.isArabic(mContext)) {
                if (!TextUtils.isEmpty(orderSummaryDetail.getProductNameAr())) {
                    vh.tvTitle.setText(orderSummaryDetail.getProductNameAr());
                } else if (!TextUtils.isEmpty(orderSummaryDetail.getProductNameEn())) {
                    vh.tvTitle.setText(orderSummaryDetail.getProductNameEn());
                } else {
                    vh.tvTitle.setText("");
                }
                if (!TextUtils.isEmpty(orderSummaryDetail.getStoreNameAr())) {
                    vh.tvShopDetail.setText(orderSummaryDetail.getStoreNameAr());
                } else if (!TextUtils.isEmpty(orderSummaryDetail.getStoreNameEn())) {
                    vh.tvShopDetail.setText(orderSummaryDetail.getStoreNameEn());
                } else {
                    vh.tvShopDetail.setText("");
                }
            } else {
                if (!TextUtils.isEmpty(orderSummaryDetail.getProductNameEn())) {
                    vh.tvTitle.setText(orderSummaryDetail.getProductNameEn());
                } else {
                    vh.tvTitle.setText("");
                }
                if (!TextUtils.isEmpty(orderSummaryDetail.getStoreNameEn())) {
                    vh.tvShopDetail.setText(orderSummaryDetail.getStoreNameEn());
                } else {
                    vh.tvShopDetail.setText("");
                }

            }
            // true when the delivery address is missing or cannot be delivered to
            boolean isUpdate = false;
            // Price and quantity are set first and do not depend on the delivery branch below.
            updateCounter(vh, orderSummaryDetail);
            // Pick-up rows use the three-argument updateInfo, which shows the labelled shop
            // address and never calls the listener.
            if (orderSummaryDetail.getDeliveryType() == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                updateInfo(vh, getShopAddress(orderSummaryDetail, true), R.drawable.ico_location_info);
            } else if (orderSummaryDetail.getDeliveryType() == DeliveryType.SHOP_DELIVERY.getIntValue()) {
                // A null default-address flag counts as no address here, which leads to
                // address_not_available. The DELIVERY branch below treats null the opposite way.
                if (orderSummaryDetail.getDefaultAddress() != null && orderSummaryDetail.getDefaultAddress()) {
                    // A null city flag counts as available, so only an explicit false shows
                    // delivery_not_available.
                    if (orderSummaryDetail.getDeliveryCityAvailable() == null || orderSummaryDetail.getDeliveryCityAvailable()) {
                        updateInfo(vh, getShopAddress(orderSummaryDetail, false), R.drawable.ico_info_red, orderSummaryDetail.getDefaultAddress());
                    } else {
                        isUpdate = true;
                        updateInfo(vh, mContext.getString(R.string.delivery_not_available), R.drawable.ico_info_red, orderSummaryDetail.getDefaultAddress());
                        // Overwrites the message with the unlabelled address. For an empty area
                        // and city "City", getShopAddress gives " , City", and trimming leaves ",
                        // City".
                        String deliverTo = getShopAddress(orderSummaryDetail, false).trim();
                        if (deliverTo.startsWith(" ")) {
                            deliverTo = deliverTo.replaceFirst(" ", "");
                        }
                        vh.tvDeliverTo.setText(deliverTo);
                    }

                } else {
                    isUpdate = true;
                    updateInfo(vh, mContext.getString(R.string.address_not_available), R.drawable.ico_info_red, false);
                }
            } else if (orderSummaryDetail.getDeliveryType() == DeliveryType.DELIVERY.getIntValue()) {
                // Here null counts as having an address, so only an explicit false leads to the
                // no-address text.
                if (orderSummaryDetail.getDefaultAddress() == null || orderSummaryDetail.getDefaultAddress()) {
                    updateInfo(vh, getShopAddress(orderSummaryDetail, false), R.drawable.ico_info_red, true);
                } else {
                    isUpdate = true;
                    updateInfo(vh, mContext.getString(R.string.address_not_available_symeria), R.drawable.ico_info_red, false);
                }
            } else {
                // Rows with an unrecognised delivery type skip updateInfo, so the address views
                // keep their previous binding's content.
                vh.tvInfo.setVisibility(View.GONE);
            }

            // Runs after updateInfo and overrides its llAddress and button visibility. Rows with
            // isShopDisplay false never show address controls.
            if (!item.isShopDisplay()) {
                vh.btnAddNewAddress.setVisibility(View.GONE);
                vh.llAddress.setVisibility(View.GONE);
            } else {
                vh.llAddress.setVisibility(View.VISIBLE);
                // updateInfo already set ivEditAddress in this bind. With flag false the icon is
                // gone and the button shows. When the city is unavailable, flag is true, so the
                // icon is visible and the button stays hidden.
                if (isUpdate) {
                    // Not in case of editAddress is visible
                    if (vh.ivEditAddress.getVisibility() != View.VISIBLE)
                        vh.btnAddNewAddress.setVisibility(View.VISIBLE);
                } else {
                    vh.btnAddNewAddress.setVisibility(View.GONE);
                }
            }
            // Last word on tvInfo: shown only when the shop section shows and the address needs
            // attention. Pick-up rows always hide it.
            vh.llShopDetails.setVisibility(item.isShopDisplay() ? View.VISIBLE : View.GONE);
            vh.tvInfo.setVisibility(item.isShopDisplay() && isUpdate ? View.VISIBLE : View.GONE);
            if (orderSummaryDetail.getDeliveryType() == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                vh.tvInfo.setVisibility(View.GONE);
            }

            // Only null skips the load. A non-null value of any length goes to Picasso.
            if (orderSummaryDetail.getStoreProfileImage() != null) {
                Picasso.get().
                        load(orderSummaryDetail.getStoreProfileImage())
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown()
                        .placeholder(AppUtils.getPlaceHolder()).error(AppUtils.getErrorPlaceHolder())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(vh.ivShopLogo);
            } else {
                Picasso.get().cancelRequest(vh.ivShopLogo);
                vh.ivShopLogo.setImageDrawable(null);
            }

            // Charges are hidden for pick-up rows even when present. The tvInfo line inside
            // repeats the rule from 193, so that visibility stays the same.
            if (orderSummaryDetail.getDeliveryCharges() != null && orderSummaryDetail.getDeliveryType() != DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                vh.llDeliveryCharges.setVisibility(View.VISIBLE);
                vh.tvDeliveryAmount.setText(AppUtils.getNumberTextAEDS(orderSummaryDetail.getDeliveryCharges().doubleValue(), mContext));
                vh.tvInfo.setVisibility(item.isShopDisplay() && isUpdate ? View.VISIBLE : View.GONE);
            } else {
                vh.llDeliveryCharges.setVisibility(View.GONE);
            }
            // Lambdas capture this binding's detail and are set again on each bind, so a recycled
            // holder reports its current item. The listener is read at tap time.
            vh.btnEdit.setOnClickListener(v -> {
                listener.OnCartClickListener(orderSummaryDetail);
            });
            // Attached after the reset at 100, so that reset does not report a change for the
            // newly bound item.
            vh.toggleDelete.setOnCheckedChangeListener((buttonView, isChecked) -> {
                listener.OnCartItemDelete(orderSummaryDetail.getCartWhiFavID(), isChecked);
            });

            // Fresh parameters each bind, so delete-mode margins never build up on a recycled row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (isDeleteEnable) {
                layoutParams.setMarginStart(ViewUtils.convertDpToPixel(0, mContext));
                layoutParams.setMarginEnd(ViewUtils.convertDpToPixel(-45, mContext));

            } else {
                layoutParams.setMarginStart(ViewUtils.convertDpToPixel(-45, mContext));
                layoutParams.setMarginEnd(ViewUtils.convertDpToPixel(0, mContext));
            }
            vh.llCartItem.setLayoutParams(layoutParams);

            // Text size is in sp. A 25-character shop name gives 10, and 20 or fewer give 12. An
            // empty name leaves the size the holder had before.
            if (!TextUtils.isEmpty(vh.tvShopDetail.getText())) {
                if (vh.tvShopDetail.getText().length() > 20) {
                    vh.tvShopDetail.setTextSize(10);
                } else {
                    vh.tvShopDetail.setTextSize(12);
                }
            }
            // Passes only the product id, unlike btnEdit, which passes the whole detail.
            vh.cvCartItem.setOnClickListener(v -> {
                String productId = orderSummaryDetail.getProductId();
                listener.OnCartProductClickListener(productId);
            });
            // Any exception while reading or converting the date hides the schedule row instead of
            // failing the whole bind.
            try {
                if (item.getOrderSummaryDetail().isScheduleProduct() != null && item.getOrderSummaryDetail().isScheduleProduct()) {
                    if (item.getOrderSummaryDetail().getItemScheduleDate() != null && !TextUtils.isEmpty(item.getOrderSummaryDetail().getItemScheduleDate())) {
                        vh.llScheduleDate.setVisibility(View.VISIBLE);
                        // The date is converted from DATE_SEND_FORMAT to DATE_DISPLAY_2 and placed
                        // into the scheduled_for_display format string.
                        vh.tvScheduleDate.setText(String.format(mContext.getResources().getString(R.string.scheduled_for_display), AppUtils.convertOneDateStringFormatToAnother(item.getOrderSummaryDetail().getItemScheduleDate(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY_2, "")));
                    } else {
                        vh.llScheduleDate.setVisibility(View.GONE);
                    }
                } else {
                    vh.llScheduleDate.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                vh.llScheduleDate.setVisibility(View.GONE);
            }
            try {
                // The language-picked variant name is looked up twice, once to test it and once to
                // display it. The row shows only when that name is non-empty, and any exception
                // hides it.
                if (item.getOrderSummaryDetail().isVariant() != null && item.getOrderSummaryDetail().isVariant()) {

                    if (!TextUtils.isEmpty(AppUtils.getRespectiveLanguageValueIfNotNull(mContext, item.getOrderSummaryDetail().getVariantNameEn(), item.getOrderSummaryDetail().getVariantNameAr()))) {
                        vh.llProductVariants.setVisibility(View.VISIBLE);
                        vh.tvProductVariants.setText(String.format(mContext.getResources().getString(R.string.product_variants_display), AppUtils.getRespectiveLanguageValueIfNotNull(mContext, item.getOrderSummaryDetail().getVariantNameEn(), item.getOrderSummaryDetail().getVariantNameAr())));
                    } else {
                        vh.llProductVariants.setVisibility(View.GONE);
                    }
                } else {
                    vh.llProductVariants.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                vh.llProductVariants.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The element's ID doubles as the view type, so onCreateViewHolder's switch must accept
        // every ID the list can hold.
        return arrayList.get(position).getID();
    }

    /**
     * Unit price is the display price, else the net price, else 0, multiplied by the quantity. For
     * example, display price 12.5 with quantity 3 shows "x3" and 37.5.
     */
    private void updateCounter(ViewHolder holder, OrderSummaryDetail item) {
        double netPrice = 0;
        if (item.getProductDisplayPrice() != null)
            netPrice = item.getProductDisplayPrice();
        else if (item.getNetPrice() != null)
            netPrice = item.getNetPrice();
        double price = netPrice * item.getCartQty();
        holder.tvCount.setText("x" + item.getCartQty());
        holder.tvAmount.setText(AppUtils.getNumberTextWithAED(price, mContext));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * OnCartItemDelete gets the cart id and the toggle state. OnEditAddressClickListner and
     * OnNoAdressAdded get whether the row has an address.
     */
    public interface OnShoppingCartListener {
        void OnCartQuantityUpdate(OrderSummaryDetail item);

        void OnCartClickListener(OrderSummaryDetail item);

        void OnCartItemDelete(String id, boolean isChecked);

        void OnCartProductClickListener(String id);

        void OnEditAddressClickListner(Boolean flag);

        void OnNoAdressAdded(Boolean flag);
    }

    /**
     * Looks up views once per inflated product row. Gravity for the title and shop text is set
     * here, and btnEdit is forced visible, so binding never changes either.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAdd, tvMinus, tvCount, tvTitle, tvAmount, tvDeliveryAmount, tvShopDetail, tvDeliverTo, tvDeliverToCaption;
        ImageView ivDeliveryType, ivProductImage, ivEditAddress;
        ImageButton btnEdit;
        CircleImageView ivShopLogo;
        LinearLayout llCartItem, llShopDetails, llDeliveryCharges, llAddress;
        ToggleButton toggleDelete;
        TextView tvInfo;
        CardView cvCartItem;
        Button btnAddNewAddress;
        LinearLayout llScheduleDate;
        TextView tvScheduleDate;
        LinearLayout llProductVariants;
        TextView tvProductVariants;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            llCartItem = itemView.findViewById(R.id.llCartItem);
            cvCartItem = itemView.findViewById(R.id.cvCartItem);
            toggleDelete = itemView.findViewById(R.id.toggleDelete);
            ivProductImage = itemView.findViewById(R.id.ivProductImage);
            ivDeliveryType = itemView.findViewById(R.id.ivDeliveryType);
            ivEditAddress = itemView.findViewById(R.id.ivEditAddress);
            btnAddNewAddress = itemView.findViewById(R.id.btnAddNewAddress);
            tvAdd = itemView.findViewById(R.id.tvAdd);
            tvMinus = itemView.findViewById(R.id.tvMinus);
            tvCount = itemView.findViewById(R.id.tvCount);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDeliveryAmount = itemView.findViewById(R.id.tvDeliveryAmount);
            tvShopDetail = itemView.findViewById(R.id.tvShopDetail);
            tvDeliverToCaption = itemView.findViewById(R.id.tvDeliverToCaption);
            tvDeliverTo = itemView.findViewById(R.id.tvDeliverTo);
            llShopDetails = itemView.findViewById(R.id.llShopDetails);
            llDeliveryCharges = itemView.findViewById(R.id.llDeliveryCharges);
            llAddress = itemView.findViewById(R.id.llAddress);
            ivShopLogo = itemView.findViewById(R.id.ivShopLogo);
            tvInfo = itemView.findViewById(R.id.tvInfo);
            AppUtils.setTextViewGravity(tvTitle, tvShopDetail);
            btnEdit.setVisibility(View.VISIBLE);

            llScheduleDate = itemView.findViewById(R.id.llScheduleDate);
            tvScheduleDate = itemView.findViewById(R.id.tvScheduleDate);
            llProductVariants = itemView.findViewById(R.id.llProductVariants);
            tvProductVariants = itemView.findViewById(R.id.tvProductVariants);
        }
    }

    /**
     * Header row with a delivery icon, a label and the viewEmpty spacer that delete mode shows.
     */
    public class DeliveryTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDeliveryLogo;
        TextView tvDelivery;
        View viewEmpty;

        public DeliveryTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            ivDeliveryLogo = itemView.findViewById(R.id.ivDeliveryLogo);
            tvDelivery = itemView.findViewById(R.id.tvDelivery);
            viewEmpty = itemView.findViewById(R.id.viewEmpty);
        }
    }

    /**
     * Pick-up form: tvInfo gets the text and icon but stays hidden. The caption becomes the
     * pick-up string, and tvDeliverTo shows the same text. It calls no listener, so pick-up rows
     * bind without one.
     */
    private void updateInfo(ViewHolder holder, String infoText, int resId) {
        holder.tvInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
        holder.tvInfo.setText(infoText);
        holder.tvInfo.setVisibility(View.GONE);
        holder.ivEditAddress.setVisibility(View.GONE);
        holder.tvDeliverToCaption.setText(mContext.getString(R.string.customer_pick_up));
        holder.tvDeliverTo.setText(infoText);
        holder.btnAddNewAddress.setVisibility(View.GONE);
        holder.llAddress.setVisibility(View.VISIBLE);
    }

    /**
     * flag true means an address exists: the edit icon shows, the text goes trimmed into
     * tvDeliverTo and tvInfo hides. flag false shows the no-address text and the add button. flag
     * is unboxed, so callers pass a non-null value, which the checks at 151 and the literals
     * guarantee.
     */
    private void updateInfo(ViewHolder holder, String infoText, int resId, Boolean flag) {
        holder.tvInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
        holder.tvInfo.setText(infoText);
        holder.tvInfo.setVisibility(View.VISIBLE);
        if (!flag) {
            holder.ivEditAddress.setVisibility(View.GONE);
            holder.tvDeliverTo.setText(mContext.getString(R.string.no_address_added));
            holder.btnAddNewAddress.setVisibility(View.VISIBLE);
        } else {
            holder.ivEditAddress.setVisibility(View.VISIBLE);
            holder.tvDeliverTo.setText(infoText.trim());
            holder.tvInfo.setVisibility(View.GONE);
            holder.btnAddNewAddress.setVisibility(View.GONE);
        }
        holder.tvDeliverToCaption.setText(mContext.getString(R.string.deliver_to));

        // All three tap targets report the same flag, so the listener can tell adding an address
        // apart from editing one.
        holder.btnAddNewAddress.setOnClickListener(v -> {
            listener.OnEditAddressClickListner(flag);
        });
        holder.tvInfo.setOnClickListener(v -> {
            listener.OnEditAddressClickListner(flag);
        });
        holder.ivEditAddress.setOnClickListener(v -> {
            listener.OnEditAddressClickListner(flag);
        });
        // Called on every bind of such a row, not on a tap, so the listener may hear it many times
        // for the same item while scrolling.
        listener.OnNoAdressAdded(flag);
        holder.llAddress.setVisibility(View.VISIBLE);

    }


    /**
     * Arabic falls back to English for the name, area and city, while English has no fallback. The
     * result is area + " , " + city. For example, area "Area" and city "City" give "Area , City",
     * and with withLabel the result is the shop_address string, then " " + name + " - " + that. A
     * null item leaves both parts empty.
     */
    private String getShopAddress(OrderSummaryDetail item, Boolean withLabel) {
        String shopName = "";
        String shopAddress = "";
        if (item != null) {
            if (Utils.isArabic(mContext)) {
                if (!TextUtils.isEmpty(item.getStoreNameAr())) {
                    shopName = item.getStoreNameAr();
                } else if (!TextUtils.isEmpty(item.getStoreNameEn())) {
                    shopName = item.getStoreNameEn();
                }
                if (!TextUtils.isEmpty(item.getAddrAreaNameAr())) {
                    shopAddress = item.getAddrAreaNameAr();
                } else if (!TextUtils.isEmpty(item.getAddrAreaNameEn())) {
                    shopAddress = item.getAddrAreaNameEn();
                }
                if (!TextUtils.isEmpty(item.getCitNameAr())) {
                    shopAddress = shopAddress + " , " + item.getCitNameAr();
                } else if (!TextUtils.isEmpty(item.getCitName())) {
                    shopAddress = shopAddress + " , " + item.getCitName();
                }
            } else {
                if (!TextUtils.isEmpty(item.getStoreNameEn())) {
                    shopName = item.getStoreNameEn();
                }
                if (!TextUtils.isEmpty(item.getAddrAreaNameEn())) {
                    shopAddress = item.getAddrAreaNameEn();
                }
                if (!TextUtils.isEmpty(item.getCitName())) {
                    shopAddress = shopAddress + " , " + item.getCitName();
                }
            }
        }
        if (withLabel) {
            return mContext.getString(R.string.shop_address) + " " + shopName + " - " + shopAddress;
        }
        return shopAddress;
    }
}
