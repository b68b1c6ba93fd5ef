/*
 * Shows one store's profile page: logo, name, category, web link, rating, social icons, status
 * badge, opening days and hours, license, policies and a horizontal strip of its products. The
 * store id comes through getInstance or the argument bundle. initializeControls binds the views,
 * sets up the product adapter and requests the store detail. The response is kept in
 * openShopResponse and rendered by populateStoreData. Click handling reads that same response for
 * the social links and the license preview, so those taps assume a response has been stored, and
 * product-list callbacks hand off to inherited helpers for detail, favourite and add-to-cart.
 */
package ae.symeria.fragments.shop;

import ae.symeria.R;
import ae.symeria.activities.ImageViewerActivity;
import ae.symeria.activities.WebViewFragment;
import ae.symeria.adapters.BuyerProductListAdapter;
import ae.symeria.base.BaseActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.callbacks.OrderItemCallBack;
import ae.symeria.dialogues.UpdateStatusDialog;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.SymeriaHtmlTextView;
import ae.symeria.util.AppUtils;
import ae.symeria.util.RecyclerViewEmptySupport;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.LicenseType;
import ae.cyneNix.entities.openshop.OpenShopResponse;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Description: -  Class is used to show shop details*/

public class BuyerShopDetailsFragment extends ToolbarFragment implements UpdateStatusDialog.OnDialogFragmentClickListener, OrderItemCallBack, BuyerProductListAdapter.OnItemClickListener {

    private ImageView ivShopLogo, ivPartnerLogo;
    private LinearLayout llPartner, llViewAllProducts, llPreviewLicense;
    private RatingBar rbRating;
    private TextView tvShopUrl, tvShopName, tvShopCategory, tvDaysOfWeek, tvTime, tveTraderNo, tvShopStatus;
    private SymeriaHtmlTextView tvShopDescription, tvShopPolicies;
    private ImageView ivFB, ivYoutube, ivTwitter, ivInsta, ivReadMore;
    private TextView btnReadMore;

    /**
     * Store whose details are requested; set by getInstance, or read back from the arguments in
     * initializationBundle when still null.
     */
    private String storeID;
    private ScrollView svShopDisplay;
    private ImageButton btnShare;

    private BuyerProductListAdapter mAdapter;
    /**
     * Backing list for mAdapter; populateStoreData clears and refills it, then passes it to
     * updateList.
     */
    private ArrayList<ProductListModel> arrProducts;
    private RelativeLayout rlShopUrl;
    CardView cvLicenseNo, cvPolicies;
    /**
     * Null until the first non-null store response arrives; onClick reads the social URLs and
     * license fields from it.
     */
    OpenShopResponse openShopResponse;
    private View vLicenseDivider;

    /**
     * The bundle becomes the fragment arguments and holds the store id too, which a fragment
     * re-created by the system reads back; setStoreID sets it before the view is built, because
     * initializeControls reads it.
     */
    public static BuyerShopDetailsFragment getInstance(Bundle bundle, String storeId, int buyerAppears) {
        BuyerShopDetailsFragment fragment = new BuyerShopDetailsFragment();
        // The caller's bundle is changed in place and gains the "storeId" key, which must match
        // the key read in initializationBundle.
        bundle.putString("storeId", storeId);
        fragment.setArguments(bundle);
        fragment.setStoreID(storeId);
        return fragment;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.empty;
    }

    @Override
    protected void initializeControls(View rootView) {
        super.initializeControls(rootView);
        // Toolbar is reduced to a back button with an empty title, and the end button is hidden.
        setBackButton();
        hideToolbarBtnEnd();
        updateToolbarTitle("");
        AppUtils.setStatusBarColor(mActivity, R.color.white, true);


        ivShopLogo = (ImageView) rootView.findViewById(R.id.ivShopLogo);
        ivPartnerLogo = (ImageView) rootView.findViewById(R.id.ivPartnerLogo);
        llPartner = (LinearLayout) rootView.findViewById(R.id.llPartner);
        tvShopName = (TextView) rootView.findViewById(R.id.tvShopName);
        rbRating = (RatingBar) rootView.findViewById(R.id.ratingBar);
        // On a standard RatingBar progress drawable, layer index 2 is the filled-star layer, so
        // only filled stars are tinted with colorDot; SRC_ATOP keeps each star's shape and
        // replaces its colour.
        LayerDrawable stars = (LayerDrawable) rbRating.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_ATOP);
        tvShopUrl = (TextView) rootView.findViewById(R.id.tvShopUrl);
        ivFB = (ImageView) rootView.findViewById(R.id.ivFB);
        ivYoutube = (ImageView) rootView.findViewById(R.id.ivYoutube);
        ivTwitter = (ImageView) rootView.findViewById(R.id.ivTwitter);
        ivInsta = (ImageView) rootView.findViewById(R.id.ivInsta);
        tvShopCategory = (TextView) rootView.findViewById(R.id.tvShopCategory);
        tvShopDescription = (SymeriaHtmlTextView) rootView.findViewById(R.id.tvShopDescription);
        // Both HTML text views take the current language before any text is set, so that
        // setHtmlText later renders with the right direction flag.
        tvShopDescription.setArabic(isArabic());
        tvDaysOfWeek = (TextView) rootView.findViewById(R.id.tvDaysOfWeek);
        tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        tveTraderNo = (TextView) rootView.findViewById(R.id.tveTraderNo);
        tvShopPolicies = (SymeriaHtmlTextView) rootView.findViewById(R.id.tvShopPolicies);
        tvShopPolicies.setArabic(isArabic());
        tvShopStatus = (TextView) rootView.findViewById(R.id.tvShopInfo);
        svShopDisplay = (ScrollView) rootView.findViewById(R.id.svShopDisplay);
        llViewAllProducts = (LinearLayout) rootView.findViewById(R.id.llViewAllProducts);
        btnShare = (ImageButton) rootView.findViewById(R.id.btnShare);
        rlShopUrl = (RelativeLayout) rootView.findViewById(R.id.rlShopUrl);
        llPreviewLicense = (LinearLayout) rootView.findViewById(R.id.llPreviewLicense);
        vLicenseDivider = rootView.findViewById(R.id.vLicenseDivider);
        //initialize list
        this.arrProducts = new ArrayList<>();
        // The llNoActiveProduct view is registered as the list's empty view.
        RecyclerViewEmptySupport rvProducts = (RecyclerViewEmptySupport) rootView.findViewById(R.id.rvShopProducts);
        rvProducts.setEmptyView(rootView.findViewById(R.id.llNoActiveProduct));

        //setting horizontal scrolling
        rvProducts.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal mode is switched on before the adapter is attached to the RecyclerView.
        mAdapter = new BuyerProductListAdapter(getActivity(), arrProducts, this);
        mAdapter.setHorizontalScroll(true);
        rvProducts.setAdapter(mAdapter);

        // get store data
        getStoreData();

        // These four views are also used inside populateStoreData, so they must be bound before a
        // store response is rendered.
        btnReadMore = rootView.findViewById(R.id.btnReadMore);
        ivReadMore = rootView.findViewById(R.id.ivReadMore);
        cvLicenseNo = rootView.findViewById(R.id.cvLicenseNo);
        cvPolicies = rootView.findViewById(R.id.cvPolicies);
        // The 6 passed here is the same value disableReadMore receives in populateStoreData, so
        // expanding and the initial collapse agree.
        btnReadMore.setOnClickListener(view -> readMoreClicked(tvShopDescription, ivReadMore, btnReadMore, 6));
    }


    /**
     * Get Data from server
     */


    private void getStoreData() {
        // Only exceptions thrown while starting the request are caught here; anything thrown later
        // inside the callback is outside this try.
        try {
            // An empty or null store id skips the request, so the page stays in its layout
            // defaults.
            if (!TextUtils.isEmpty(storeID)) {
                apiController.callGetStoreDetail(storeID, response -> {
                    // A null response is ignored without a message; when the fragment has no
                    // activity the result is dropped; a response without a shop object shows an
                    // error toast instead of rendering.
                    if (response != null) {
                        openShopResponse = (OpenShopResponse) response;
                        if (mActivity != null) {
                            if (openShopResponse.getOpenShopCall() != null) {
                                populateStoreData();
                            } else {
                                showErrorToast(mActivity.getString(R.string.shop_data_null));
                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only for the holiday status: when today falls within the close dates, both parsed with
     * DATE_SEND_FORMAT, the badge reads holiday, otherwise open.
     */
    private void updateStatus(String toDate, String startDate, String endDate) {
        if (AppUtils.inInDateRange(toDate, startDate, endDate, AppConstants.DATE_SEND_FORMAT)) {
            tvShopStatus.setText(getString(R.string.str_shop_holiday));
            tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.status_close_bg));
        } else {
            tvShopStatus.setText(getString(R.string.str_shop_open));
            tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.shop_status_bg));
        }

    }


    /**
     * populate response in the views
     */
    private void populateStoreData() {
        // Products are still loaded when the store entity is null, but the scroll view then stays
        // in its layout visibility.
        if (openShopResponse.getOpenShopCall() != null) {
            if (openShopResponse.getOpenShopCall().getObjStoreEntity() != null) {
                svShopDisplay.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().getProfileImage())) {
                    // The logo is limited to a square of the maximum load width; onlyScaleDown
                    // leaves smaller images at their own size, and a failed load shows
                    // ic_place_img.
                    Picasso.get().load(openShopResponse.getOpenShopCall().getObjStoreEntity().getProfileImage()).resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth()).onlyScaleDown().placeholder(AppUtils.getPlaceHolder()).error(R.drawable.ic_place_img).into(ivShopLogo);
                }
                // The name goes through the language helper, while the category just below picks
                // the Arabic or English field directly.
                tvShopName.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, openShopResponse.getOpenShopCall().getObjStoreEntity().getNameEn(), openShopResponse.getOpenShopCall().getObjStoreEntity().getNameAr()));
                String shopCatName = isArabic() ? openShopResponse.getOpenShopCall().getObjStoreEntity().getShopCatNameAr() : openShopResponse.getOpenShopCall().getObjStoreEntity().getShopCatNameEn();
                tvShopCategory.setText(shopCatName);

                // The shop link is the base web URL with the language's unique name appended,
                // underlined along its full length; with no unique name the whole link row is
                // hidden.
                String uniqueName = AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, openShopResponse.getOpenShopCall().getObjStoreEntity().getUniqueNameEn(), openShopResponse.getOpenShopCall().getObjStoreEntity().getUniqueNameAr());
                if (!TextUtils.isEmpty(uniqueName)) {
                    String shopUrl = AppUtils.getBaseWebViewURL(mActivity) + uniqueName;
                    SpannableString spannableString = new SpannableString(shopUrl);
                    spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                    tvShopUrl.setText(spannableString);
                    rlShopUrl.setVisibility(View.VISIBLE);
                } else {
                    rlShopUrl.setVisibility(View.GONE);
                }

                // A rating of zero or less leaves the bar at its layout value.
                if (openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreRating() > 0.0) {
                    rbRating.setRating(AppUtils.getFloatValues(openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreRating()));
                }
                // Each icon whose URL is empty gets disableSocialIcon; all four icons are then
                // made visible below whether or not they have a URL.
                if (TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().getFacebookURL())) {
                    ivFB.setVisibility(View.VISIBLE);
                    disableSocialIcon(ivFB);
                }
                if (TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().getYoutubeURL())) {
                    ivYoutube.setVisibility(View.VISIBLE);
                    disableSocialIcon(ivYoutube);
                }
                if (TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().getTwitterURL())) {
                    ivTwitter.setVisibility(View.VISIBLE);
                    disableSocialIcon(ivTwitter);
                }
                if (TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().getInstagramURL())) {
                    ivInsta.setVisibility(View.VISIBLE);
                    disableSocialIcon(ivInsta);
                }
                ivFB.setVisibility(View.VISIBLE);
                ivYoutube.setVisibility(View.VISIBLE);
                ivTwitter.setVisibility(View.VISIBLE);
                ivInsta.setVisibility(View.VISIBLE);

                // With an empty description the view keeps its previous text.
                String shopDesc = isArabic() ? openShopResponse.getOpenShopCall().getObjStoreEntity().getDescAr() : openShopResponse.getOpenShopCall().getObjStoreEntity().getDescEn();
                if (!TextUtils.isEmpty(shopDesc)) {
                    tvShopDescription.setHtmlText(shopDesc);
                }
                //partner logo
                if (!TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().getPartnerLogo())) {


                    // Unlike the shop logo, no error drawable is given for the partner logo.
                    Picasso.get().load(openShopResponse.getOpenShopCall().getObjStoreEntity().getPartnerLogo()).resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth()).onlyScaleDown().placeholder(AppUtils.getPlaceHolder()).into(ivPartnerLogo);
                } else {
                    // INVISIBLE rather than GONE keeps the partner block's space in the layout.
                    llPartner.setVisibility(View.INVISIBLE);
                }
                // A null status id, or one matching none of the four ShopStatus values, leaves the
                // badge as it was.
                if (openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreStatusId() != null) {

                    if (openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreStatusId().intValue() == ShopStatus.OPEN.getIntValue()) {
                        tvShopStatus.setText(mActivity.getString(R.string.str_shop_open));
                        tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.shop_status_bg));

                    } else if (openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreStatusId().intValue() == ShopStatus.OVERLOADED.getIntValue()) {
                        tvShopStatus.setText(mActivity.getString(R.string.str_shop_overloaded));
                        tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.status_overload_bg));

                    } else if (openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreStatusId().intValue() == ShopStatus.HOLIDAY.getIntValue()) {
                        // Holiday with both close dates compares today against them; holiday with
                        // no start date always shows holiday; a start date without an end date
                        // changes nothing.
                        if (!TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreCloseStartDate())) {
                            if (!TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreCloseEndDate())) {
                                // Today is formatted with the same pattern that updateStatus
                                // passes to the range check, so the strings compare in one format.
                                String toDate = new SimpleDateFormat(AppConstants.DATE_SEND_FORMAT).format(new Date());
                                updateStatus(toDate, openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreCloseStartDate(),
                                        openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreCloseEndDate());
                            }
                        } else {
                            tvShopStatus.setText(getString(R.string.str_shop_holiday));
                            tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.status_close_bg));
                        }

                    } else if (openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreStatusId().intValue() == ShopStatus.CLOSED.getIntValue()) {
                        tvShopStatus.setText(getString(R.string.str_shop_closed));
                        tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.status_close_bg));
                    }
                }
                // Operation mode 1 shows the everyday text and 2 builds a list of days from the
                // store's day ids; any other value leaves the days text untouched.
                if (openShopResponse.getOpenShopCall().getObjStoreEntity().getDaysOfOperation().intValue() == 1) {//everyday
                    tvDaysOfWeek.setText(mActivity.getString(R.string.str_everyday));
                } else if (openShopResponse.getOpenShopCall().getObjStoreEntity().getDaysOfOperation().intValue() == 2) { // custom
                    // The day-id list inside the response is sorted in place first, so both the
                    // range check and the per-day loop see ascending ids, for example 3, 1, 2
                    // becomes 1, 2, 3.
                    StringBuilder days = new StringBuilder();

                    //sort the array
                    Collections.sort(openShopResponse.getOpenShopCall().getObjStoreDays().getDayId());
                    // check if consecutive or not
                    if (isConsecutiveDays(openShopResponse.getOpenShopCall().getObjStoreDays().getDayId())) {
                        // get starting range and last range
                        int startingRange = openShopResponse.getOpenShopCall().getObjStoreDays().getDayId().get(0).intValue();
                        // After sorting, the first and last ids are the range ends; ids 2, 3, 4
                        // give Tuesday, " To ", Thursday, with " To " fixed in English.
                        int lastRange = openShopResponse.getOpenShopCall().getObjStoreDays().getDayId().get((openShopResponse.getOpenShopCall().getObjStoreDays().getDayId().size() - 1)).intValue();
                        // set week days
                        if (startingRange == 1) {
                            //monday is 1st day
                            days.append(mActivity.getString(R.string.str_monday));
                        } else if (startingRange == 2) {
                            //tuesday is 1st day
                            days.append(mActivity.getString(R.string.str_tuesday));

                        } else if (startingRange == 3) {
                            //wednesday is 1st day
                            days.append(mActivity.getString(R.string.str_wednesday));

                        } else if (startingRange == 4) {
                            //thursday is 1st day
                            days.append(mActivity.getString(R.string.str_thursday));

                        } else if (startingRange == 5) {
                            //friday is 1st day
                            days.append(mActivity.getString(R.string.str_friday));

                        } else if (startingRange == 6) {
                            //saturday is 1st day
                            days.append(mActivity.getString(R.string.str_saturday));

                        } else if (startingRange == 7) {
                            // sunday is 1st day
                            days.append(mActivity.getString(R.string.str_sunday));

                        }
                        // set to
                        days.append(" To ");
                        //set last day
                        if (lastRange == 1) {
                            //monday is last day
                            days.append(mActivity.getString(R.string.str_monday));
                        } else if (lastRange == 2) {
                            //tuesday is last day
                            days.append(mActivity.getString(R.string.str_tuesday));

                        } else if (lastRange == 3) {
                            //wednesday is last day
                            days.append(mActivity.getString(R.string.str_wednesday));

                        } else if (lastRange == 4) {
                            //thursday is last day
                            days.append(mActivity.getString(R.string.str_thursday));

                        } else if (lastRange == 5) {
                            //friday is last day
                            days.append(mActivity.getString(R.string.str_friday));

                        } else if (lastRange == 6) {
                            //saturday is last day
                            days.append(mActivity.getString(R.string.str_saturday));

                        } else if (lastRange == 7) {
                            // sunday is last day
                            days.append(mActivity.getString(R.string.str_sunday));

                        }
                    } else {
                        // Non-consecutive days are each written with a leading space, so ids 1 and
                        // 3 give " Monday Wednesday"; ids outside 1 to 7 are skipped.
                        for (long day : openShopResponse.getOpenShopCall().getObjStoreDays().getDayId()) {
                            switch ((int) day) {
                                case 1:
                                    days.append(" ");
                                    days.append(mActivity.getString(R.string.str_monday));
                                    break;
                                case 2:
                                    days.append(" ");
                                    days.append(mActivity.getString(R.string.str_tuesday));
                                    break;
                                case 3:
                                    days.append(" ");
                                    days.append(mActivity.getString(R.string.str_wednesday));
                                    break;
                                case 4:
                                    days.append(" ");
                                    days.append(mActivity.getString(R.string.str_thursday));
                                    break;
                                case 5:
                                    days.append(" ");
                                    days.append(mActivity.getString(R.string.str_friday));
                                    break;
                                case 6:
                                    days.append(" ");
                                    days.append(mActivity.getString(R.string.str_saturday));
                                    break;
                                case 7:
                                    days.append(" ");
                                    days.append(mActivity.getString(R.string.str_sunday));
                                    break;
                                default:
                                    break;
                            }

                        }
                    }
                    // With an empty or unmatched day list this sets an empty string.
                    tvDaysOfWeek.setText(days.toString());
                }

                // Mode 1 shows the 24-hour text and mode 2 joins start time, the localized "to"
                // and end time as returned by the server; other values leave the time view
                // unchanged.
                if (openShopResponse.getOpenShopCall().getObjStoreEntity().getHoursOfOperation().intValue() == 1) {
                    tvTime.setText(mActivity.getString(R.string.twentyfour_hours));
                } else if (openShopResponse.getOpenShopCall().getObjStoreEntity().getHoursOfOperation().intValue() == 2) {
                    String displayTime = openShopResponse.getOpenShopCall().getObjStoreEntity().getStartTime() + mActivity.getString(R.string.str_to) + openShopResponse.getOpenShopCall().getObjStoreEntity().getEndTime();
                    tvTime.setText(displayTime);
                }
                // The license card is only ever made visible here; with no number the text is
                // cleared and the card keeps its layout visibility, and the policies card below
                // follows the same rule.
                if (!TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseNumber())) {
                    cvLicenseNo.setVisibility(View.VISIBLE);
                    tveTraderNo.setText(openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseNumber());
                } else {
                    tveTraderNo.setText("");
                }
                if (!TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().getPolicies())) {
                    cvPolicies.setVisibility(View.VISIBLE);
                    tvShopPolicies.setHtmlText(openShopResponse.getOpenShopCall().getObjStoreEntity().getPolicies());

                } else {
                    tvShopPolicies.setHtmlText("");
                }

            }
            if (openShopResponse.getOpenShopCall().storeProductList != null) {
                // An empty or null product list leaves the adapter's current items in place.
                if (openShopResponse.getOpenShopCall().storeProductList != null && openShopResponse.getOpenShopCall().storeProductList.size() > 0) {
                    arrProducts.clear();
                    arrProducts.addAll(openShopResponse.getOpenShopCall().storeProductList);
                    mAdapter.updateList(arrProducts);
                }
            }
        }
        // Runs even when the store entity was null, so the description view is collapsed against
        // whatever text it holds.
        disableReadMore(tvShopDescription, ivReadMore, btnReadMore, 6);


    }


    //    check if days are consecutive
    private boolean isConsecutiveDays(List<Long> selectedDayIndexList) {
        // Returns true only when the sorted list has more than two ids and each step between
        // neighbours is exactly 1.
        boolean isConsecutive = false;
        // Lists of one or two ids always count as non-consecutive, so ids 5 and 6 are listed one
        // by one rather than as a range.
        if (selectedDayIndexList.size() > 2) {

            for (int index = 0; index < selectedDayIndexList.size() - 1; index++) {
                // The first gap of any size other than 1 ends the loop with false; ids 1, 2, 4
                // stop at the 2-to-4 step.
                if (selectedDayIndexList.get(index + 1) - selectedDayIndexList.get(index) != 1) {
                    isConsecutive = false;
                    break;
                } else {
                    isConsecutive = true;
                }
            }

        } else {
            isConsecutive = false;
        }
        return isConsecutive;
    }


    @Override
    protected void attachListeners() {
        // Every one of these views routes to onClick below, which tells them apart by reference.
        llViewAllProducts.setOnClickListener(this);
        tvShopUrl.setOnClickListener(this);
        ivFB.setOnClickListener(this);
        ivYoutube.setOnClickListener(this);
        ivTwitter.setOnClickListener(this);
        ivInsta.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        llPreviewLicense.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first, then the tapped view is matched against the fields bound in
        // initializeControls.
        super.onClick(view);
        if (view == llViewAllProducts) {
            // Any host that is not a SellerDashboardActivity is cast to BuyerDashBoardActivity,
            // which lists products for this store id.
            if (mActivity instanceof SellerDashboardActivity) {
                ((SellerDashboardActivity) mActivity).listProduct();
            } else {


                ((BuyerDashBoardActivity) mActivity).listProduct(storeID);
            }
        } else if (view == tvShopUrl) {
            // The displayed link text is the URL opened, so it only works once populateStoreData
            // has set it; the web view is titled with the shop name.
            String url = tvShopUrl.getText().toString();
            if (mActivity instanceof BaseActivity) {
                WebViewFragment webViewFragment = WebViewFragment.getInstance(mActivity, url, tvShopName.getText().toString(), true, true);
                ((BaseActivity) mActivity).replaceFragment(webViewFragment, false, false, true, OpenShopFragment.Tag);
            }
        } else if (view == ivFB) {
            // Each social icon passes its raw URL, which may be empty for the icons disabled in
            // populateStoreData, along with a display name.
            openFacebook(openShopResponse.getOpenShopCall().getObjStoreEntity().getFacebookURL(), getString(R.string.Facebook));
        } else if (view == ivYoutube) {
            openYoutube(openShopResponse.getOpenShopCall().getObjStoreEntity().getYoutubeURL(), getString(R.string.youtube));

        } else if (view == ivTwitter) {
            openTwitter(openShopResponse.getOpenShopCall().getObjStoreEntity().getTwitterURL(), getString(R.string.twitter));

        } else if (view == ivInsta) {
            openInstagram(openShopResponse.getOpenShopCall().getObjStoreEntity().getInstagramURL(), getString(R.string.instagram));

        } else if (view == btnShare) {
            // Shares the same link text that the URL row shows.
            AppUtils.shareText(mActivity, tvShopUrl.getText().toString());
        } else if (view == llPreviewLicense) {
            try {
                // A license file type equal to the IMAGE value, ignoring case, opens the image
                // viewer; any other type opens the file as a document.
                if (openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseFileType().equalsIgnoreCase(LicenseType.IMAGE.getStringValue())) {
                    ImageViewerActivity.getInstance(mActivity, openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseFile());

                } else {
                    loadDocURL(openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseFile(), getString(R.string.license_preview), false);

                }
            } catch (Exception e) {
                // Reached when the first attempt throws, for example when the file type is null;
                // the file's type is then taken from the server's Content-Type header.
                try {
                    // fall back to the content type reported by the server
                    URL url = new URL(openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseFile());
                    URLConnection urlConnection = url.openConnection();
                    String type;
                    try {
                        // The connection is disconnected in finally whether or not reading the
                        // header succeeds.
                        type = urlConnection.getHeaderField("Content-Type");
                    } finally {
                        if (urlConnection instanceof HttpURLConnection) {
                            ((HttpURLConnection) urlConnection).disconnect();
                        }
                    }
                    // A Content-Type starting with "image/" opens the image viewer, anything else
                    // the document viewer; every failure in this fallback is swallowed and nothing
                    // opens.
                    if (type.startsWith("image/")) {
                        ImageViewerActivity.getInstance(mActivity, openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseFile());

                    } else {
                        loadDocURL(openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseFile(), getString(R.string.license_preview), false);

                    }
                } catch (Exception ee) {

                }

            }


        }

    }


    /**
     * Position-based item clicks are not handled; product taps arrive through OnItemClick instead.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onStatusClick(UpdateStatusDialog updateStatusDialog, String selectedName) {
        // Both dialog callbacks only dismiss the dialog; no status is changed from this screen.
        updateStatusDialog.dismiss();
    }

    @Override
    public void onCross(UpdateStatusDialog dialog) {
        dialog.dismiss();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_buyer_shop_details;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
        // A store id already set through setStoreID wins over the bundle; the bundle is read only
        // when the field is still null.
        if (storeID == null && bundle != null) {
            storeID = bundle.getString("storeId");
        }
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }


    /*handle item click*/


    @Override
    public void OnItemClick(ProductListModel productListModel) {
        // Product tap, favourite toggle and add-to-cart are each passed straight to the inherited
        // helper with the tapped model.
        openProductDetail(productListModel);
    }


    /*handle fav click*/
    @Override
    public void OnHeartClick(ProductListModel productListModel, boolean isFav) {
        callAddToFavourite(productListModel, isFav);
    }

    @Override
    public void OnAddToCart(ProductListModel productListModel) {
        showAddToCartFragment(productListModel);
    }

    @Override
    public void onItemClickForDetail(View view, int position) {
    }

    /**
     * Both toolbar button hooks are left empty, as the end button is hidden and the back button is
     * set up in initializeControls.
     */
    @Override
    protected void OnToolbarEndButtonClickListener() {
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {
    }
}
