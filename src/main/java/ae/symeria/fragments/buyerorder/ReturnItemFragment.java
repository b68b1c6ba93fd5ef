/*
 * Shows one ordered product that a buyer may return, with the selling store's name, logo and
 * rating above it, and sends the buyer on to chat with the store or to a return request. The host
 * gives the order header and the product line through the two setters, and initializeControls then
 * binds the views and calls populateData, its only caller, once. Data set after that point is not
 * drawn. Clicks reach onClick through this fragment as listener and are told apart by view
 * identity.
 */
package ae.symeria.fragments.buyerorder;

import ae.symeria.R;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.ordernew.OrderBasicDetail;
import ae.cyneNix.entities.ordernew.OrderProductList;
import ae.cyneNix.utils.CircleImageView;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

public class ReturnItemFragment extends ToolbarFragment {

    /**
     * Returns a new fragment without reading the bundle, so the order and product must come
     * through setOrderBasicDetail and setProductList.
     */
    public static ReturnItemFragment getInstance(Bundle bundle) {
        return new ReturnItemFragment();
    }

    private CircleImageView ivShopLogo;
    private TextView tvShopName;
    private TextView tvRatings;
    private RatingBar ratingBar;
    private ImageButton btnChat;

    private ImageView ivProductImage;

    private ImageButton btnNotes;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvQuantity;

    private Button btnReturnItem;
    private TextView tvReturnPolicy;

    /**
     * Order header: store names, logo, rating, order number and store id for chat; when null the
     * header views keep their layout state.
     */
    private OrderBasicDetail orderBasicDetail;

    /**
     * The line item offered for return; when null the product views keep their layout state.
     */
    private OrderProductList product;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_return_item;
    }

    @Override
    protected void initializeControls(View layout) {
        // Views are looked up before populateData writes into them, so both setters must have run
        // by now for anything to show.
        super.initializeControls(layout);
        setBackButton();
        hideToolbarBtnEnd();

        ivShopLogo = layout.findViewById(R.id.ivShopLogo);
        tvShopName = layout.findViewById(R.id.tvShopName);
        tvRatings = layout.findViewById(R.id.tvRatings);
        ratingBar = layout.findViewById(R.id.ratingBar);
        btnChat = layout.findViewById(R.id.btnChat);

        ivProductImage = layout.findViewById(R.id.ivProductImage);
        btnNotes = layout.findViewById(R.id.btnNotes);
        tvTitle = layout.findViewById(R.id.tvTitle);
        tvPrice = layout.findViewById(R.id.tvPrice);
        tvQuantity = layout.findViewById(R.id.tvQuantity);

        btnReturnItem = layout.findViewById(R.id.btnReturnItem);
        tvReturnPolicy = layout.findViewById(R.id.tvReturnPolicy);

        populateData();
    }

    private void populateData() {
        if (orderBasicDetail != null) {

            // In Arabic the store name falls back to the English name when the Arabic one is
            // empty; in English there is no fallback, so an empty English name leaves the text as
            // the layout set it.
            if (AppUtils.isArabic(mActivity)) {
                if (!TextUtils.isEmpty(orderBasicDetail.getStoreNameAr())) {
                    tvShopName.setText(orderBasicDetail.getStoreNameAr());
                } else if (!TextUtils.isEmpty(orderBasicDetail.getStoreNameEn())) {
                    tvShopName.setText(orderBasicDetail.getStoreNameEn());
                }

                if (!TextUtils.isEmpty(orderBasicDetail.getOrdStatusNameAr())) {
                    orderBasicDetail.getOrdStatusNameAr();
                } else if (!TextUtils.isEmpty(orderBasicDetail.getOrdStatusName())) {
                    orderBasicDetail.getOrdStatusName();
                }
            } else {
                if (!TextUtils.isEmpty(orderBasicDetail.getStoreNameEn())) {
                    tvShopName.setText(orderBasicDetail.getStoreNameEn());
                }
                if (!TextUtils.isEmpty(orderBasicDetail.getOrdStatusName())) {
                    orderBasicDetail.getOrdStatusName();
                }
            }

            if (!TextUtils.isEmpty(orderBasicDetail.getProfileImage())) {
                // The logo is only scaled down, never up, to the maximum load width, with
                // placeholder and error images while loading or on failure.
                Picasso.get().load(orderBasicDetail.getProfileImage())
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown()
                        .placeholder(AppUtils.getPlaceHolder())
                        .error(AppUtils.getErrorPlaceHolder())
                        .into(ivShopLogo);
            }

            if (orderBasicDetail.getStoreRating() != null) {
                try {
                    // One decimal place, so a rating of 3.75 is shown as "3.8".
                    String strRating = String.format("%.1f", orderBasicDetail.getStoreRating());
                    // Index 2 of a RatingBar's layer list is the filled-star layer, so only filled
                    // stars are tinted; any exception in this block is caught and the rating text
                    // may stay unset.
                    LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
                    stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_ATOP);
                    ratingBar.setNumStars(5);
                    ratingBar.setRating(orderBasicDetail.getStoreRating());
                    tvRatings.setText(String.format(mActivity.getString(R.string.str_rating), strRating));
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                // With no rating the label reads "0.0" through the same format string, and the
                // stars keep their layout state.
                tvRatings.setText(String.format(getString(R.string.str_rating), "0.0"));
            }

            // Replaces the empty title from setToolbarTitle with the formatted order number.
            updateToolbarTitle(String.format(getString(R.string.order_no_label), orderBasicDetail.getOrdNumber()));
        }

        if (product != null) {
            if (!TextUtils.isEmpty(product.getImageName())) {
                Picasso.get().load(product.getImageName())
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown()
                        .placeholder(AppUtils.getPlaceHolder())
                        .error(AppUtils.getErrorPlaceHolder())
                        .into(ivProductImage);
            }

            // A missing quantity counts as 1 in the "x" label.
            int quantity = product.getOrdDetProQty() != null ? product.getOrdDetProQty() : 1;
            // For example, a quantity of 3 shows "x3".
            tvQuantity.setText("x" + String.valueOf(quantity));

            // The shown price is getOrdDetTotalPrice, the line's total, which already covers the
            // quantity. A missing price shows 0.
            if (product.getOrdDetTotalPrice() != null) {
                tvPrice.setText(
                        AppUtils.getNumberTextWithAED(
                                (product.getOrdDetTotalPrice().doubleValue()), mActivity
                        )
                );
            } else {
                tvPrice.setText(
                        AppUtils.getNumberTextWithAED(
                                ((double) 0 * quantity), mActivity
                        )
                );
            }

            // Same language fallback as the store name: Arabic falls back to English, English has
            // none.
            if (AppUtils.isArabic(mActivity)) {
                if (!TextUtils.isEmpty(product.getNameAr())) {
                    tvTitle.setText(product.getNameAr());
                } else if (!TextUtils.isEmpty(product.getNameEn())) {
                    tvTitle.setText(product.getNameEn());
                }
            } else {
                if (!TextUtils.isEmpty(product.getNameEn())) {
                    tvTitle.setText(product.getNameEn());
                }
            }

            // The notes button is visible only when the line has a delivery note; attachListeners
            // gives it no click handler.
            btnNotes.setVisibility(TextUtils.isEmpty(product.getOrdDetDelNote()) ? View.GONE : View.VISIBLE);

            AppUtils.setTextViewGravity(tvTitle);

            // Built as policy text, then a blank line, then the return time, so "Final sale" with
            // "7 days" becomes "Final sale\n\n7 days"; with no policy the text starts with the two
            // newlines.
            String policy = "";

            if (isArabic()) {
                if (!TextUtils.isEmpty(product.getPolicyAr())) {
                    policy += product.getPolicyAr();
                }

                if (!TextUtils.isEmpty(product.getReturnTimeAr())) {
                    policy += "\n\n" + product.getReturnTimeAr();
                }
            } else {
                if (!TextUtils.isEmpty(product.getPolicyEn())) {
                    policy += product.getPolicyEn();
                }

                if (!TextUtils.isEmpty(product.getReturnTimeEn())) {
                    policy += "\n\n" + product.getReturnTimeEn();
                }
            }

            // An empty string clears the view when neither part is present.
            tvReturnPolicy.setText(policy);
        }
    }

    @Override
    protected void attachListeners() {
        // Only chat and return clicks are routed here; this fragment handles both in onClick.
        btnChat.setOnClickListener(this);
        btnReturnItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the two buttons of this screen.
        super.onClick(view);

        if (view == btnChat) {
            // Chat needs the order header for the store id, both store names and the logo, so
            // without it the click does nothing.
            if (orderBasicDetail != null) {
                startConversation(orderBasicDetail.getOrdDetStoID(),
                        orderBasicDetail.getStoreNameEn(),
                        orderBasicDetail.getProfileImage(),
                        orderBasicDetail.getStoreNameAr()
                );
            }
        } else if (view == btnReturnItem) {
            // The host must be a NavigationDrawerActivity or the cast throws ClassCastException;
            // header and product are handed on as they are, including null.
            NavigationDrawerActivity.class.cast(mActivity).openReturnItemRequest(orderBasicDetail, product);
        }
    }

    @Override
    protected int setToolbarTitle() {
        // An empty title stands until populateData sets the order number.
        return R.string.empty;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    public void setOrderBasicDetail(OrderBasicDetail orderBasicDetail) {
        // Only stores the reference; it must be called before the view is created to be drawn.
        this.orderBasicDetail = orderBasicDetail;
    }

    public void setProductList(OrderProductList product) {
        // Only stores the reference, read in populateData and passed on when the return button is
        // clicked.
        this.product = product;
    }
}
