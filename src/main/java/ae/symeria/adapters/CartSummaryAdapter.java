/*
 * Renders a checkout summary as a list of three row kinds: a delivery-type header, a product line
 * and an address card, chosen by each item's getID value of 1, 2 or 3. getItemViewType passes that
 * ID to onCreateViewHolder, which inflates the matching layout and holder, and onBindViewHolder
 * then branches on the holder's class to fill it from the item at that position. Text follows
 * AppUtils.isArabic, using Arabic fields with English fallbacks. Taps on a product card, a notes
 * button or the address edit button go to the OnItemClickListener given to the constructor.
 * getNoOfShops recounts shop headers from the list on demand.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.fragments.orders.DeliveryType;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.buyer.cartsummary.CartSummaryAddress;
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail;
import ae.cyneNix.entities.buyer.cartsummary.SummaryListItem;
import ae.cyneNix.utils.AnimationsUtil;
import ae.cyneNix.utils.CircleImageView;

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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class CartSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for strings, drawables and resources, and cast to Activity when a product image is
     * loaded, so it must be an Activity whenever product rows with images are bound.
     */
    Context mContext;
    ArrayList<SummaryListItem> mData;
    OnItemClickListener listener;
    /**
     * Incremented in onBindViewHolder for each bound product row with a shop header and reset by
     * the constructor and updateAdapter; getNoOfShops does not read it and counts from mData
     * instead.
     */
    int noOfShops = 0;

    public CartSummaryAdapter(Context context, ArrayList<SummaryListItem> data, OnItemClickListener listener) {
        this.mContext = context;
        // The list is kept by reference, so later changes the caller makes to it are seen on the
        // next bind or count.
        this.mData = data;
        this.listener = listener;
        this.noOfShops = 0;
    }

    /**
     * notifyDataSetChanged only requests a rebind, which runs in a later layout pass, so resetting
     * the counter after it still comes before that pass's increments.
     */
    public void updateAdapter(ArrayList<SummaryListItem> data) {
        this.mData = data;
        notifyDataSetChanged();
        noOfShops = 0;
    }

    /**
     * viewType is the item ID from getItemViewType; any value other than 1, 2 or 3 inflates the
     * product layout but wraps it in a DeliveryTypeViewHolder, so such items go through the
     * delivery-type branch when bound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_summary_delivery_type, parent, false);
                return new DeliveryTypeViewHolder(view);

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summary_cart_product, parent, false);
                return new ProductViewHolder(view);

            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summary_address, parent, false);
                return new AddressViewHolder(view);

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_summary_cart_product, parent, false);
                return new DeliveryTypeViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The branch below is chosen by the holder's class, not by re-reading the item's ID.
        final SummaryListItem object = mData.get(position);

        if (holder instanceof DeliveryTypeViewHolder) {
            DeliveryTypeViewHolder viewHolder = (DeliveryTypeViewHolder) holder;
            // A delivery type matching none of the three values leaves the logo and text as the
            // recycled holder last showed them.
            if (object.getDeliveryType() == DeliveryType.DELIVERY.getIntValue()) {
                viewHolder.ivDeliveryLogo.setImageResource(R.drawable.ic_dilv_truck);
                viewHolder.tvDelivery.setText(mContext.getString(R.string.symeria_delivery));
            } else if (object.getDeliveryType() == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                viewHolder.ivDeliveryLogo.setImageResource(R.drawable.ic_package_sum);
                viewHolder.tvDelivery.setText(mContext.getString(R.string.customer_pick_up));
            } else if (object.getDeliveryType() == DeliveryType.SHOP_DELIVERY.getIntValue()) {
                viewHolder.ivDeliveryLogo.setImageResource(R.drawable.ico_shop_delivery);
                viewHolder.tvDelivery.setText(mContext.getString(R.string.shop_delivery));
            }
        } else if (holder instanceof ProductViewHolder) {
            ProductViewHolder productHolder = (ProductViewHolder) holder;
            // The detail can be null; then the name, price, image and click setup is skipped, and
            // the schedule and variant blocks below throw on it, are caught and hide both
            // sections.
            OrderSummaryDetail product = object.getOrderSummaryDetail();
            final int productQty;
            if (product != null) {
                // In Arabic the Arabic name is preferred with the English one as fallback; in
                // English only the English name is used, and if the chosen names are empty the
                // view keeps its earlier text.
                if (AppUtils.isArabic(mContext)) {
                    if (!TextUtils.isEmpty(product.getProductNameAr())) {
                        productHolder.tvTitle.setText(product.getProductNameAr());
                    } else if (!TextUtils.isEmpty(product.getProductNameEn())) {
                        productHolder.tvTitle.setText(product.getProductNameEn());
                    }
                    if (!TextUtils.isEmpty(product.getStoreNameAr())) {
                        productHolder.tvShopDetail.setText(product.getStoreNameAr());
                    } else if (!TextUtils.isEmpty(product.getStoreNameEn())) {
                        productHolder.tvShopDetail.setText(product.getStoreNameEn());
                    }
                } else {
                    if (!TextUtils.isEmpty(product.getProductNameEn()))
                        productHolder.tvTitle.setText(product.getProductNameEn());
                    if (!TextUtils.isEmpty(product.getStoreNameEn()))
                        productHolder.tvShopDetail.setText(product.getStoreNameEn());

                }

                // A missing cart quantity counts as 1, which feeds both the "x" label and the
                // total below.
                if (product.getCartQty() != null)
                    productQty = product.getCartQty();
                else
                    productQty = 1;

                productHolder.tvProductCount.setText("x" + String.valueOf(productQty));

                // Price source order is display price, then net price, then 0. For example, a null
                // display price, a net price of 12.5 and a quantity of 3 give 37.5 to the
                // formatter.
                double productCost = 0D;

                if (product.getProductDisplayPrice() != null)
                    productCost = product.getProductDisplayPrice();
                else if (product.getNetPrice() != null)
                    productCost = product.getNetPrice();

                productHolder.tvAmount.setText(AppUtils.getNumberTextWithAED((productCost * productQty), mContext));

                String image = product.getImageName();

                if (!TextUtils.isEmpty(image)) {
                    // The context cast requires an Activity here; an empty image name shows the
                    // error placeholder instead.
                    AppUtils.loadImageWithPicasso((Activity) mContext, image, AppUtils.getPlaceHolder(), productHolder.ivProduct);
                } else {
                    productHolder.ivProduct.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));
                }

                // Delivery charges are shown only when present and the product's own delivery type
                // is not customer pick-up; this reads the product's type, not the row item's.
                if (product.getDeliveryCharges() != null && product.getDeliveryType() != DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                    productHolder.llDeliveryCharges.setVisibility(View.VISIBLE);
                    productHolder.tvDeliveryAmount
                            .setText(AppUtils.getNumberTextAEDS(product.getDeliveryCharges(), mContext));
                } else {
                    productHolder.llDeliveryCharges.setVisibility(View.GONE);
                }

                // Only items flagged for shop display show the shop header, so items from the same
                // shop can share one header.
                productHolder.llShopDetails.setVisibility(object.isShopDisplay() ? View.VISIBLE : View.GONE);

                if (object.isShopDisplay())
                    noOfShops++;


                // Notes of one character or fewer hide the button; the click passes the whole
                // product detail to the listener.
                if (product.getItemNotes() != null && product.getItemNotes().length() > 1) {
                    productHolder.btnNotes.setOnClickListener(view -> listener.OnNotesClickListener(product));
                    productHolder.btnNotes.setVisibility(View.VISIBLE);
                } else {
                    productHolder.btnNotes.setVisibility(View.GONE);
                }

                // A null store image leaves the logo unchanged, an empty one shows the error
                // placeholder, and otherwise Picasso loads it, scaling down only to the configured
                // maximum size, with NO_CACHE so the disk cache is not checked.
                if (product.getStoreProfileImage() != null) {
                    if (TextUtils.isEmpty(product.getStoreProfileImage())) {
                        productHolder.ivShopLogo.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));
                    } else {
                        Picasso.get()
                                .load(product.getStoreProfileImage())
                                .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadHeight())
                                .onlyScaleDown()
                                .placeholder(AppUtils.getPlaceHolder())
                                .error(AppUtils.getErrorPlaceHolder())
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(productHolder.ivShopLogo);
                    }
                }

                // The size depends on the text just set above; for example, a 25-character shop
                // name gets 10sp, and one of 20 or fewer gets 12sp.
                if (!TextUtils.isEmpty(productHolder.tvShopDetail.getText())) {
                    if (productHolder.tvShopDetail.getText().length() > 20)
                        productHolder.tvShopDetail.setTextSize(10);
                    else
                        productHolder.tvShopDetail.setTextSize(12);
                }

                // The listener is reassigned on every bind so a recycled card reports the product
                // it now shows.
                productHolder.cvCartItem.setOnClickListener(view -> {
                    String productId = product.getProductId();
                    listener.OnCartProductClickListener(productId);
                });
            }

            // The schedule row appears only when the product is flagged as scheduled and has a
            // non-empty date, reformatted from DATE_SEND_FORMAT to DATE_DISPLAY_2; any exception,
            // including a null detail, hides it.
            try {
                if (object.getOrderSummaryDetail().isScheduleProduct() != null && object.getOrderSummaryDetail().isScheduleProduct()) {
                    if (object.getOrderSummaryDetail().getItemScheduleDate() != null && !TextUtils.isEmpty(object.getOrderSummaryDetail().getItemScheduleDate())) {
                        productHolder.llScheduleDate.setVisibility(View.VISIBLE);
                        productHolder.tvScheduleDate.setText(String.format(mContext.getResources().getString(R.string.scheduled_for_display),
                                AppUtils.convertOneDateStringFormatToAnother(object.getOrderSummaryDetail().getItemScheduleDate(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY_2, "")));
                    } else {
                        productHolder.llScheduleDate.setVisibility(View.GONE);
                    }
                } else {
                    productHolder.llScheduleDate.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
                productHolder.llScheduleDate.setVisibility(View.GONE);
            }

            // The variant name is picked by language through getRespectiveLanguageValueIfNotNull,
            // and the row is shown only when that result is non-empty; failures hide the row.
            try {
                if (object.getOrderSummaryDetail().isVariant() != null && object.getOrderSummaryDetail().isVariant()) {
                    if (!TextUtils.isEmpty(AppUtils.getRespectiveLanguageValueIfNotNull(mContext, object.getOrderSummaryDetail().getVariantNameEn(), object.getOrderSummaryDetail().getVariantNameAr()))) {
                        productHolder.llProductVariants.setVisibility(View.VISIBLE);
                        productHolder.tvProductVariants.setText(String.format(mContext.getResources().getString(R.string.product_variants_display),
                                AppUtils.getRespectiveLanguageValueIfNotNull(mContext, object.getOrderSummaryDetail().getVariantNameEn(), object.getOrderSummaryDetail().getVariantNameAr())));
                    } else {
                        productHolder.llProductVariants.setVisibility(View.GONE);
                    }
                } else {
                    productHolder.llProductVariants.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
                productHolder.llProductVariants.setVisibility(View.GONE);
            }

        } else if (holder instanceof AddressViewHolder) {
            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
            // Delivery and shop delivery show the edit button and a "delivery to" header; pick-up
            // sets its own header text but leaves the button's visibility unchanged.
            if (object.getDeliveryType() == DeliveryType.DELIVERY.getIntValue()) {
                addressViewHolder.btnEdit.setVisibility(View.VISIBLE);
                addressViewHolder.tvDeliveryType.setText(mContext.getString(R.string.delivery_to));
            } else if (object.getDeliveryType() == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                addressViewHolder.tvDeliveryType.setText(mContext.getString(R.string.pick_up_address));
            } else if (object.getDeliveryType() == DeliveryType.SHOP_DELIVERY.getIntValue()) {
                addressViewHolder.btnEdit.setVisibility(View.VISIBLE);
                addressViewHolder.tvDeliveryType.setText(mContext.getString(R.string.delivery_to));
            }

            if (object.getSummaryAddress() != null) {

                CartSummaryAddress address = object.getSummaryAddress();
                // editLabel is the button's text from the layout; restoring it undoes the
                // add-address label a recycled holder may carry from the no-address branch.
                addressViewHolder.btnEdit.setText(addressViewHolder.editLabel);
                // The English and Arabic address texts each get one line per non-empty field,
                // since getTextString drops empty values; the country line always appears because
                // it uses a resource string. For example, city "Dubai" with an empty area gives a
                // country line and a city line only.
                String ar = getTextString(mContext.getString(R.string.country_uae), R.string.country_);
                ar = ar + getTextString(address.getCitName(), R.string.city);
                ar = ar + getTextString(address.getAddrAreaNameEn(), R.string.area);
                ar = ar + getTextString(address.getBuilding(), R.string.building_villa_name);
                ar = ar + getTextString(address.getAptNo(), R.string.apt_villa_num);
                ar = ar + getTextString(address.getAddressDetail(), R.string.address_details);

                // The Arabic version swaps in the Arabic city and area names; building, apartment
                // and details are shared with the English version.
                String ae = getTextString(mContext.getString(R.string.country_uae), R.string.country_);
                ae = ae + getTextString(address.getCitNameAr(), R.string.city);
                ae = ae + getTextString(address.getAddrAreaNameAr(), R.string.area);
                ae = ae + getTextString(address.getBuilding(), R.string.building_villa_name);
                ae = ae + getTextString(address.getAptNo(), R.string.apt_villa_num);
                ae = ae + getTextString(address.getAddressDetail(), R.string.address_details);

                boolean isAr = AppUtils.isArabic(mContext);
                // Legacy HTML mode renders the font color tags and the line breaks built by
                // getTextString.
                addressViewHolder.tvAddress.setText(HtmlCompat.fromHtml(isAr ? ae : ar, HtmlCompat.FROM_HTML_MODE_LEGACY));

                // For pick-up the card names the store and shows its phone, with the Arabic store
                // name preferred in Arabic mode.
                if (object.getDeliveryType() == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
                    if (AppUtils.isArabic(mContext)) {
                        if (!TextUtils.isEmpty(address.getStoreNameAr())) {
                            addressViewHolder.tvName.setText(address.getStoreNameAr());
                        } else if (!TextUtils.isEmpty(address.getStoreNameEn())) {
                            addressViewHolder.tvName.setText(address.getStoreNameEn());
                        }
                    } else {
                        if (!TextUtils.isEmpty(address.getStoreNameEn()))
                            addressViewHolder.tvName.setText(address.getStoreNameEn());
                    }

                    try {
                        // Dashes are stripped from the phone before formatting; a null phone
                        // throws here, is caught, and clears the mobile text.
                        String mobile = getTextString(address.getPhoneNo().replace("-", ""), R.string.mobile);
                        mobile.toUpperCase(new Locale("en"));
                        mobile.replace("-", "");
                        // Removing the break tag drops the trailing line break that getTextString
                        // appends, leaving a single line.
                        addressViewHolder.tvMobile.setText(HtmlCompat.fromHtml(mobile.replace("<br/>", ""), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    } catch (Exception e) {
                        addressViewHolder.tvMobile.setText("");
                        e.printStackTrace();
                    }

                    // Both contact views are then hidden, so a pick-up card shows only the store
                    // name and address.
                    addressViewHolder.tvMail.setVisibility(View.GONE);
                    addressViewHolder.tvMobile.setVisibility(View.GONE);
                } else {
                    // The user's own name, email and phone come from LocalDataStore. A missing
                    // phone is caught, as in the other two branches.
                    addressViewHolder.tvName.setText(LocalDataStore.getUserData().getFirstName() + " " + LocalDataStore.getUserData().getLastName());
                    // The trailing break is removed from the email line as well, so it renders on
                    // one line.
                    String email = getTextString(LocalDataStore.getUserData().getEmail(), R.string.email);
                    addressViewHolder.tvMail.setText(HtmlCompat.fromHtml(email.replace("<br/>", ""), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    try {
                        String mobile = getTextString(LocalDataStore.getUserData().getPhoneNo().replace("-", ""), R.string.mobile);
                        mobile.toUpperCase(new Locale("en"));
                        mobile.replace("-", "");
                        addressViewHolder.tvMobile.setText(HtmlCompat.fromHtml(mobile.replace("<br/>", ""), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    } catch (Exception e) {
                        addressViewHolder.tvMobile.setText("");
                        e.printStackTrace();
                    }
                }
            } else {
                // Without an address the card shows the logged-in user's name, email and phone,
                // clears the address text and relabels the button to add an address.
                addressViewHolder.tvName.setText(LocalDataStore.getUserData().getFirstName() + " " + LocalDataStore.getUserData().getLastName());
                String email = getTextString(LocalDataStore.getUserData().getEmail(), R.string.email);

                try {
                    // As in the other branches, a null phone is caught here and the mobile text is
                    // cleared.
                    String mobile = getTextString(LocalDataStore.getUserData().getPhoneNo().replace("-", ""), R.string.mobile);
                    addressViewHolder.tvMobile.setText(HtmlCompat.fromHtml(mobile.replace("<br/>", ""), HtmlCompat.FROM_HTML_MODE_LEGACY));
                } catch (Exception e) {
                    addressViewHolder.tvMobile.setText("");
                    e.printStackTrace();
                }

                addressViewHolder.tvMail.setText(HtmlCompat.fromHtml(email.replace("<br/>", ""), HtmlCompat.FROM_HTML_MODE_LEGACY));
                addressViewHolder.tvAddress.setText("");
                addressViewHolder.btnEdit.setText(mContext.getString(R.string.add_address));
            }
            // Clicking the header toggles the info section: if it is GONE it expands with the up
            // arrow, otherwise it collapses with the down arrow.
            addressViewHolder.llHeader.setOnClickListener(view -> {
                if (addressViewHolder.llInfo.getVisibility() == View.GONE) {
                    AnimationsUtil.expandWithAnimator(addressViewHolder.llInfo);
                    addressViewHolder.ivArrow.setImageResource(R.drawable.down_arrow_up);
                } else {
                    AnimationsUtil.collapseWithAnimator(addressViewHolder.llInfo);
                    addressViewHolder.ivArrow.setImageResource(R.drawable.down_arrow_l);
                }
            });

            // The same callback serves both the edit and add-address labels; the listener gets no
            // data and decides what to do.
            addressViewHolder.btnEdit.setOnClickListener(view -> listener.OnEditAddress());
        }

    }

    // Builds an HTML line "label : value<br/>", or an empty string when the value is empty.
    private String getTextString(String text, int hint) {
        // The hint resource has any "*" removed and is wrapped in a grey font tag. For example,
        // hint "City*" and text " Dubai " give the label in grey, then " : Dubai" and a break tag.
        String label = "<font color='#4A4A4A'>" + mContext.getString(hint).replace("*", "") + "</font>";

        if (!TextUtils.isEmpty(text))
            return label + " : " + text.trim() + "<br/>";
        else
            return "";
    }

    /**
     * Maps null or empty text to an empty string and returns any other text unchanged.
     */
    private String getString(String text) {

        if (!TextUtils.isEmpty(text))
            return text;
        else
            return "";
    }

    /**
     * mData must not be null, because its size is read directly.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The item's ID is used directly as the view type, so only IDs 1, 2 and 3 get their matching
     * holder.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getID();
    }

    /**
     * Counts the product rows in the current list whose shop header is shown.
     */
    public int getNoOfShops() {
        int count = 0;
        // The loop takes rows with ID 2 and a non-null detail, the same rows whose shop header is
        // set up in the bind, and recounts on each call, so the result does not depend on which
        // rows have been bound.
        for (SummaryListItem item : mData) {
            if (item.getID() == 2 && item.getOrderSummaryDetail() != null && item.isShopDisplay())
                count++;
        }
        return count;
    }

    /**
     * The three callbacks carry a product ID for a card tap, nothing for the address edit, and the
     * full product detail for notes.
     */
    public interface OnItemClickListener {
        void OnCartProductClickListener(String productId);

        void OnEditAddress();

        void OnNotesClickListener(OrderSummaryDetail orderDetail);
    }

    /**
     * Holds the logo and label for a delivery-type row, also used for unknown view types.
     */
    public class DeliveryTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDeliveryLogo;
        TextView tvDelivery;

        public DeliveryTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            ivDeliveryLogo = itemView.findViewById(R.id.ivDeliveryLogo);
            tvDelivery = itemView.findViewById(R.id.tvDelivery);
        }
    }

    /**
     * Views are looked up once when the holder is created and reused on every bind of this holder.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        CardView cvCartItem;

        ImageView ivProduct;
        CircleImageView ivShopLogo;

        TextView tvTitle;
        TextView tvProductCount;
        TextView tvAmount;
        TextView tvDeliveryAmount;
        TextView tvShopDetail;
        LinearLayout llShopDetails;
        LinearLayout llDeliveryCharges;
        ImageButton btnNotes;
        LinearLayout llScheduleDate;
        TextView tvScheduleDate;
        LinearLayout llProductVariants;
        TextView tvProductVariants;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            cvCartItem = itemView.findViewById(R.id.cvCartItem);
            ivProduct = itemView.findViewById(R.id.ivProduct);
            ivShopLogo = itemView.findViewById(R.id.ivShopLogo);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvProductCount = itemView.findViewById(R.id.tvProductCount);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDeliveryAmount = itemView.findViewById(R.id.tvDeliveryAmount);
            tvShopDetail = itemView.findViewById(R.id.tvShopDetail);
            llShopDetails = itemView.findViewById(R.id.llShopDetails);
            llDeliveryCharges = itemView.findViewById(R.id.llDeliveryCharges);
            btnNotes = itemView.findViewById(R.id.btnNotes);
            llScheduleDate = itemView.findViewById(R.id.llScheduleDate);
            tvScheduleDate = itemView.findViewById(R.id.tvScheduleDate);
            llProductVariants = itemView.findViewById(R.id.llProductVariants);
            tvProductVariants = itemView.findViewById(R.id.tvProductVariants);

            // Applied once per holder, so the alignment holds for every product this holder shows.
            AppUtils.setTextViewGravity(tvTitle, tvProductCount, tvShopDetail);
        }
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        Button btnEdit;
        TextView tvName;
        TextView tvMail;
        TextView tvMobile;
        TextView tvAddress;
        TextView tvDeliveryType;

        LinearLayout llHeader;
        LinearLayout llInfo;
        ImageView ivArrow;
        /**
         * Filled from the button's layout text before any bind changes it, and used to restore
         * that label.
         */
        CharSequence editLabel;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);

            btnEdit = itemView.findViewById(R.id.btnEdit);
            editLabel = btnEdit.getText();
            tvName = itemView.findViewById(R.id.tvName);
            tvMail = itemView.findViewById(R.id.tvMail);
            tvMobile = itemView.findViewById(R.id.tvMobile);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvDeliveryType = itemView.findViewById(R.id.tvDeliveryType);

            llHeader = itemView.findViewById(R.id.llHeader);
            llInfo = itemView.findViewById(R.id.llInfo);
            ivArrow = itemView.findViewById(R.id.ivArrow);

            // Applied once per holder to the name, mail, address and header views.
            AppUtils.setTextViewGravity(tvName, tvMail, tvAddress, tvDeliveryType);
        }
    }
}
