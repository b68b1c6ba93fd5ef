/*
 * Fills a product detail tab with product and shop data from one ProductListModel. The model
 * arrives through the one-argument constructor, or is read back from the SELLER_PRODUCT argument
 * in initializationBundle. initializeControls binds the views, hides the shop block on the seller
 * side, tints both rating bars and wires the read-more toggle, then calls populateData only when a
 * model is present. populateData writes language-dependent names and policies, the stock label,
 * weight, review counts, ratings, the shop logo, the social icons and the variant list.
 * attachListeners routes clicks to onClick, which opens the shop, a conversation or a social link
 * from the same model.
 */
package ae.symeria.fragments.producttabs;

import ae.symeria.R;
import ae.symeria.adapters.ProductDetailVariantAdapter;
import ae.symeria.base.BaseFragment;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.util.SymeriaHtmlTextView;
import ae.symeria.util.AppUtils;
import ae.symeria.util.ProductHandling;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

public class ProductDetailChildFragment extends BaseFragment {

    /**
     * Single source of product and shop data, read by both populateData and onClick.
     */
    private ProductListModel mProductListModel;
    private SymeriaHtmlTextView tvShopDescription;
    private TextView tvShopReviews, tvProductReviews, tvShopUrl;
    private TextView tvShopName, tvSizes, tvProductionTime, tvStockLeft, tvWeight, tvContactShop, tvBusinesPolicy;
    ImageView ivShopLogo;
    private ImageView ivFB, ivYoutube, ivTwitter, ivInsta;
    private RatingBar ratingBarShop, ratingBar;
    private LinearLayout llETraders, llShop, llProductVariants;
    private TextView btnReadMore;
    private ImageView ivReadMore;
    private RecyclerView rvProductVariants;
    private ProductDetailVariantAdapter productVariantAdapter;

    /**
     * The model is taken from the arguments (SELLER_PRODUCT), which the other constructor fills and
     * the system keeps on re-creation. Without it the model stays null, so initializeControls skips
     * populateData and every view keeps its layout defaults.
     */
    public ProductDetailChildFragment() {
    }

    /**
     * Keeps the model in the field for immediate use, and in the arguments under SELLER_PRODUCT so
     * that an instance re-created through the no-argument constructor can read it back in
     * initializationBundle.
     */
    public ProductDetailChildFragment(ProductListModel mProductListModel) {
        this.mProductListModel = mProductListModel;
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.PrefConstants.SELLER_PRODUCT, mProductListModel);
        setArguments(bundle);
    }

    /**
     * Builds through the no-argument constructor, so the field starts null and the model is taken
     * only from the given bundle under SELLER_PRODUCT.
     */
    public static ProductDetailChildFragment getInstance(Bundle bundle, String str, int position) {
        ProductDetailChildFragment fragment = new ProductDetailChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.product_detail_fragment;
    }

    /**
     * Binds every view first, because populateData and attachListeners write to these fields and
     * would fail on any that are still null.
     */
    @Override
    protected void initializeControls(View view) {
        tvShopDescription = (SymeriaHtmlTextView) view.findViewById(R.id.tvShopDescription);
        // Sets the language on the HTML view before populateData calls setHtmlText on it.
        tvShopDescription.setArabic(isArabic());
        tvShopReviews = (TextView) view.findViewById(R.id.tvShopReviews);
        tvProductReviews = (TextView) view.findViewById(R.id.tvProductReviews);
        ivShopLogo = (ImageView) view.findViewById(R.id.ivShopLogo);
        llETraders = (LinearLayout) view.findViewById(R.id.llETraders);
        tvShopName = (TextView) view.findViewById(R.id.tvShopName);
        tvSizes = (TextView) view.findViewById(R.id.tvSizes);
        tvProductionTime = (TextView) view.findViewById(R.id.tvProductionTime);
        tvStockLeft = (TextView) view.findViewById(R.id.tvStockLeft);
        tvWeight = (TextView) view.findViewById(R.id.tvWeight);
        llShop = (LinearLayout) view.findViewById(R.id.llShop);
        // On the seller side the whole shop block is removed from layout with GONE, not just
        // hidden.
        llShop.setVisibility(isSellerSide() ? View.GONE : View.VISIBLE);
        ratingBarShop = (RatingBar) view.findViewById(R.id.ratingBarShop);
        tvContactShop = (TextView) view.findViewById(R.id.tvContactShop);
        tvShopUrl = (TextView) view.findViewById(R.id.tvShopUrl);
        ivFB = (ImageView) view.findViewById(R.id.ivFB);
        ivYoutube = (ImageView) view.findViewById(R.id.ivYoutube);
        ivTwitter = (ImageView) view.findViewById(R.id.ivTwitter);
        ivInsta = (ImageView) view.findViewById(R.id.ivInsta);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        tvBusinesPolicy = (TextView) view.findViewById(R.id.tvBusinesPolicy);
        llProductVariants = (LinearLayout) view.findViewById(R.id.llProductVariants);
        rvProductVariants = (RecyclerView) view.findViewById(R.id.rvVariants);
        // The variant list needs a layout manager before populateData gives it an adapter.
        rvProductVariants.setLayoutManager(new LinearLayoutManager(getActivity()));

        ratingBar.setNumStars(5);
        // The cast requires the progress drawable to be a LayerDrawable with at least three
        // layers; layer index 2 is tinted with colorDot in SRC_ATOP mode.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_ATOP);

        ratingBarShop.setNumStars(5);
        LayerDrawable stars1 = (LayerDrawable) ratingBarShop.getProgressDrawable();
        stars1.getDrawable(2).setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_ATOP);

        btnReadMore = (TextView) view.findViewById(R.id.btnReadMore);
        ivReadMore = (ImageView) view.findViewById(R.id.ivReadMore);
        // The value 8 passed here is also passed to disableReadMore at the end of populateData, so
        // the first state and the toggle use the same value.
        btnReadMore.setOnClickListener(v -> {
            readMoreClicked(tvShopDescription, ivReadMore, btnReadMore, 8);
        });
        // populateData dereferences the model throughout, so it runs only when one was supplied.
        if (mProductListModel != null) {
            populateData();
        }
    }

    /**
     * Each field is written only when its source is non-null, so a view whose value is missing
     * keeps whatever the layout gave it.
     */
    private void populateData() {
        // Any exception while reading or setting the name and description is dropped, and the rest
        // of the method still runs.
        try {
            tvShopName.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity,
                    mProductListModel.getStoreNameEn(), mProductListModel.getStoreNameAr()));
            tvShopDescription.setHtmlText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity,
                    mProductListModel.getDescriptionEn(), mProductListModel.getDescriptionAr()));
        } catch (Exception e) {
        }

        // In Arabic the Arabic name is preferred and the English one is the fallback. For example,
        // with a null Arabic production time and English "3 days", the view shows "3 days".
        // English mode never reads the Arabic fields.
        if (isArabic()) {
            if (mProductListModel.getProductionTimeIDNameAr() != null) {
                tvProductionTime.setText(mProductListModel.getProductionTimeIDNameAr());
            } else if (mProductListModel.getProductionTimeIDName() != null) {
                tvProductionTime.setText(mProductListModel.getProductionTimeIDName());
            }
            if (mProductListModel.getExchangeReturnPolicyIDNameAr() != null) {
                tvBusinesPolicy.setText(mProductListModel.getExchangeReturnPolicyIDNameAr());
            } else if (mProductListModel.getExchangeReturnPolicyIDName() != null) {
                tvBusinesPolicy.setText(mProductListModel.getExchangeReturnPolicyIDName());
            }
        } else {
            if (mProductListModel.getProductionTimeIDName() != null) {
                tvProductionTime.setText(mProductListModel.getProductionTimeIDName());
            }
            if (mProductListModel.getExchangeReturnPolicyIDName() != null) {
                tvBusinesPolicy.setText(mProductListModel.getExchangeReturnPolicyIDName());
            }
        }

        // The stock label is set here only when a variant entity exists. A quantity equal to "2",
        // compared ignoring case, gives available_on_order. Any other quantity, or an empty or
        // null one, gives in_stock_.
        if (mProductListModel.getObjProductInventoryVariantEntity() != null) {
            if (!TextUtils.isEmpty(mProductListModel.getProductQuantity())) {
                if (mProductListModel.getProductQuantity().equalsIgnoreCase("2")) {
                    tvStockLeft.setText(getString(R.string.available_on_order));
                } else {
                    tvStockLeft.setText(getString(R.string.in_stock_));
                }
            } else {
                tvStockLeft.setText(getString(R.string.in_stock_));
            }

        }

        // Runs after the block above, so an out-of-stock product shows out_of_stock whichever
        // label was set before, even with no variant entity.
        if (ProductHandling.isOutOfStock(mProductListModel)) {
            tvStockLeft.setText(getString(R.string.out_of_stock));
        }

        if (mProductListModel.getWeightText() != null) {
            // The number text from getNumberText is followed directly by the str_kg string.
            tvWeight.setText(AppUtils.getNumberText(mProductListModel.getWeightText()) + getString(R.string.str_kg));
        }

        if (mProductListModel.getReviewCount() != null) {
            // Counts are shown in brackets with inner spaces; a review count of 12 becomes "( 12
            // )".
            tvProductReviews.setText("( " + mProductListModel.getReviewCount() + " )");
        }
        if (mProductListModel.getStoreCount() != null) {
            tvShopReviews.setText("( " + mProductListModel.getStoreCount() + " )");
        }
        if (mProductListModel.getProductRating() != null) {
            // Rating strings become floats through getFloatValues before reaching the bar.
            ratingBar.setRating(AppUtils.getFloatValues(mProductListModel.getProductRating()));
        }
        if (mProductListModel.getStoreRating() != null) {
            ratingBarShop.setRating(AppUtils.getFloatValues(mProductListModel.getStoreRating()));
        }

        // A null image leaves the layout's image in place. An empty one shows the error
        // placeholder. Any other value loads through Picasso into a square of the max load width;
        // onlyScaleDown keeps smaller images at their own size, the placeholder shows while
        // loading, and stub_image shows on failure.
        if (mProductListModel.getStoreProfileImage() != null) {
            if (TextUtils.isEmpty(mProductListModel.getStoreProfileImage())) {
                ivShopLogo.setImageDrawable(ContextCompat.getDrawable(mActivity, AppUtils.getErrorPlaceHolder()));
            } else {
                Picasso.get()
                        .load(mProductListModel.getStoreProfileImage())
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown()
                        .placeholder(AppUtils.getPlaceHolder())
                        .error(R.drawable.stub_image)
                        .into(ivShopLogo);
            }

        }
        // The e-trader section stays hidden either way
        llETraders.setVisibility(
                mProductListModel.isStoreIsEtrader() != null && mProductListModel.isStoreIsEtrader() ?
                        View.GONE : View.GONE);

        // The shop's unique English name becomes the path segment of the shop URL text.
        String unitURL = AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, mProductListModel.getUniqueNameEn(), mProductListModel.getUniqueNameEn());
        tvShopUrl.setVisibility(View.GONE);
        // An icon whose URL is empty is made visible and passed to disableSocialIcon; an icon with
        // a URL is left as it is until all four are made visible below.
        if (TextUtils.isEmpty(mProductListModel.getFacebookURL())) {
            ivFB.setVisibility(View.VISIBLE);
            disableSocialIcon(ivFB);
        }
        if (TextUtils.isEmpty(mProductListModel.getYoutubeURL())) {
            ivYoutube.setVisibility(View.VISIBLE);
            disableSocialIcon(ivYoutube);
        }
        if (TextUtils.isEmpty(mProductListModel.getTwitterURL())) {
            ivTwitter.setVisibility(View.VISIBLE);
            disableSocialIcon(ivTwitter);
        }
        if (TextUtils.isEmpty(mProductListModel.getInstagramURL())) {
            ivInsta.setVisibility(View.VISIBLE);
            disableSocialIcon(ivInsta);
        }
        // Gives the base site string followed by "/" and the unique name, or the base alone when
        // the name is empty.
        if (!TextUtils.isEmpty(unitURL)) {
            tvShopUrl.setText(getString(R.string.www_symeria_com) + "/" + unitURL);
        } else {
            tvShopUrl.setText(getString(R.string.www_symeria_com));
        }

        // All four icons end up visible, with or without a URL; only the empty ones were passed to
        // disableSocialIcon.
        ivFB.setVisibility(View.VISIBLE);
        ivYoutube.setVisibility(View.VISIBLE);
        ivTwitter.setVisibility(View.VISIBLE);
        ivInsta.setVisibility(View.VISIBLE);

        // Runs after setHtmlText so the read-more state is worked out from the description that
        // was just set.
        disableReadMore(tvShopDescription, ivReadMore, btnReadMore, 8);
        // Hidden again after the text is set, so the shop URL view ends GONE on every path.
        tvShopUrl.setVisibility(View.GONE);

        // Multi Variant list
        try {
            // At least one variant shows the section with a fresh adapter. If the variant data or
            // its list is null, the exception lands in the catch, which hides the section as for
            // an empty list.
            if (mProductListModel.getVariantListData().getObjVariantList().size() >= 1) {
                llProductVariants.setVisibility(View.VISIBLE);
                productVariantAdapter = new ProductDetailVariantAdapter(mActivity, mProductListModel.getVariantListData().getObjVariantList());
                rvProductVariants.setAdapter(productVariantAdapter);
            } else {
                llProductVariants.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            llProductVariants.setVisibility(View.GONE);
        }
    }

    /**
     * Every listener is this fragment, so all taps reach the identity checks in onClick.
     */
    @Override
    protected void attachListeners() {
        tvContactShop.setOnClickListener(this);
        tvShopUrl.setOnClickListener(this);
        ivFB.setOnClickListener(this);
        ivYoutube.setOnClickListener(this);
        ivTwitter.setOnClickListener(this);
        ivInsta.setOnClickListener(this);
        ivShopLogo.setOnClickListener(this);
    }

    /**
     * super.onClick runs first. Each branch then compares the tapped view by identity with the
     * stored fields and reads the model, which populateData needs to have been able to use.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvContactShop) {

            String shopNameEn = mProductListModel.getStoreNameEn();
            String shopNameAr = null;

            if (isArabic() && mProductListModel.getStoreNameAr() != null && !TextUtils.isEmpty(mProductListModel.getAddrAreaNameAr())) {
                shopNameAr = mProductListModel.getStoreNameAr();
            }

            // The conversation gets the store ID, English name, profile image and Arabic store
            // name from the model.
            startConversation(mProductListModel.getStoreID(), shopNameEn, mProductListModel.getStoreProfileImage(), mProductListModel.getStoreNameAr());

        } else if (v == ivShopLogo) {
            ((NavigationDrawerActivity) mActivity).shopDisplay(mActivity, mProductListModel.getStoreID(), "");
        } else if (v == tvShopUrl) {
            ((NavigationDrawerActivity) mActivity).shopDisplay(mActivity, mProductListModel.getStoreID(), "");
        } else if (v == ivFB) {
            // Each social handler gets the stored URL and a localised display name.
            openFacebook(mProductListModel.getFacebookURL(), getString(R.string.Facebook));

        } else if (v == ivYoutube) {
            openYoutube(mProductListModel.getYoutubeURL(), getString(R.string.youtube));

        } else if (v == ivTwitter) {
            openTwitter(mProductListModel.getTwitterURL(), getString(R.string.twitter));

        } else if (v == ivInsta) {
            openInstagram(mProductListModel.getInstagramURL(), getString(R.string.instagram));
        }
    }

    /**
     * With a non-null bundle, the field is replaced by whatever is stored under SELLER_PRODUCT,
     * which is null when the key is absent.
     */
    @Override
    protected void initializationBundle(Bundle bundle) {
        if (bundle != null) {
            mProductListModel = bundle.getParcelable(AppConstants.PrefConstants.SELLER_PRODUCT);
        }
    }
}
