/*
 * Shows one store's profile page by fetching the store record for the signed-in user's store ID,
 * filling the header, status, hours, description, policies, license row and product strip from it,
 * and passing taps on to the hosting dashboard activity. Control runs from initializeControls to
 * getStoreData, then to the API callback, then to populateStoreData. The response is kept in
 * openShopResponse, and onClick later reads it for the social links and the license preview, so
 * those taps depend on the fetch having completed. The host activity's type decides the toolbar
 * icon and whether seller actions such as editing, status change and adding products do anything.
 */
package ae.symeria.fragments.shop;

import ae.symeria.R;
import ae.symeria.activities.ImageViewerActivity;
import ae.symeria.adapters.ShopCreateItemsAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.callbacks.OrderItemCallBack;
import ae.symeria.dialogues.MenuOptionDialogFragment;
import ae.symeria.dialogues.UpdateStatusDialog;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.SymeriaHtmlTextView;
import ae.symeria.util.AppUtils;
import ae.symeria.util.RecyclerViewEmptySupport;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.LicenseType;
import ae.cyneNix.entities.MenuOption;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.entities.openshop.OpenShopResponse;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.gson.Gson;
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
 * Serves as the click listener for its own views and as the listener for the status dialog and the
 * order-item callback. The status dialog callbacks only dismiss the dialog, and both item-click
 * callbacks are empty.
 */
public class ShopDisplayFragment extends ToolbarFragment implements
        UpdateStatusDialog.OnDialogFragmentClickListener, OrderItemCallBack {

    private ScrollView svShopDisplay;
    private RelativeLayout viewMenu;
    private LinearLayout top_hed;
    private CardView cvPolicies, cvLicenseNo;
    private LinearLayout llPartner, llPreviewLicense;
    private TextView tvShopStatus, tvProductsTitle;
    private TextView tvShopName,
            tvShopUrl, tvTime, tvShopCategory, tveTraderNo;
    private SymeriaHtmlTextView tvShopPolicies, tvShopDescription;
    private ImageButton btnShare;
    private AppCompatTextView btnShopStatus, btnEdit;
    private ImageView imgRot;
    private RatingBar rbRating;
    private ImageView ivFB, ivYoutube, ivTwitter, ivInsta, ivShopLogo, ivPartnerLogo;
    private RelativeLayout rlShopUrl;
    private TextView tvDaysOfWeek;
    private Button btnAddNewProduct;
    private LinearLayout llViewAllProducts;
    private View vLicenseDivider;
    /**
     * The same list instance is passed to mAdapter when it is created, and populateStoreData
     * clears and refills it in place, so the adapter and this fragment always share one list
     * object.
     */
    private ArrayList<ProductListModel> arrProducts;
    private ShopCreateItemsAdapter mAdapter;
    private ExpandableLinearLayout expDetailShipping;
    private TextView btnReadMore;
    private ImageView ivReadMore;
    /**
     * Stays null until the getStoreData callback stores a response. onClick dereferences it for
     * the social icons and the license preview without a null check.
     */
    OpenShopResponse openShopResponse;

    /**
     * Only the bundle is stored as the fragment's arguments. The title and index parameters are
     * not used by this factory.
     */
    public static ShopDisplayFragment getInstance(Bundle bundle, String title, int index) {
        ShopDisplayFragment fragment = new ShopDisplayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_shop_display;
    }

    /**
     * Binds every view, sets up the product strip, picks the toolbar end icon and starts the store
     * fetch. attachListeners wires clicks to these same fields, so every view named there has to
     * be bound here first.
     */
    @Override
    protected void initializeControls(View mainView) {
        super.initializeControls(mainView);

        AppUtils.setStatusBarColor(mActivity, R.color.white, true);

        setBackButton();
        ivShopLogo = mainView.findViewById(R.id.ivShopLogo);
        ivPartnerLogo = mainView.findViewById(R.id.ivPartnerLogo);
        llPartner = mainView.findViewById(R.id.llPartner);
        tvShopName = mainView.findViewById(R.id.tvShopName);
        rbRating = mainView.findViewById(R.id.ratingBar);
        // A RatingBar's progress drawable is a LayerDrawable made of background, secondary
        // progress and progress layers. Index 2 is the filled-star layer, so only the filled stars
        // take the colorDot tint, applied with SRC_ATOP.
        LayerDrawable stars = (LayerDrawable) rbRating.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDot), PorterDuff.Mode.SRC_ATOP);

        tvShopUrl = mainView.findViewById(R.id.tvShopUrl);
        btnShare = mainView.findViewById(R.id.btnShare);
        rlShopUrl = mainView.findViewById(R.id.rlShopUrl);
        ivFB = mainView.findViewById(R.id.ivFB);
        ivYoutube = mainView.findViewById(R.id.ivYoutube);
        ivTwitter = mainView.findViewById(R.id.ivTwitter);
        ivInsta = mainView.findViewById(R.id.ivInsta);
        tvShopCategory = mainView.findViewById(R.id.tvShopCategory);
        tvShopDescription = mainView.findViewById(R.id.tvShopDescription);
        tvShopDescription.setArabic(isArabic());
        tvDaysOfWeek = mainView.findViewById(R.id.tvDaysOfWeek);
        tvTime = mainView.findViewById(R.id.tvTime);
        tveTraderNo = mainView.findViewById(R.id.tveTraderNo);
        tvShopPolicies = mainView.findViewById(R.id.tvShopPolicies);
        tvShopPolicies.setArabic(isArabic());

        btnAddNewProduct = mainView.findViewById(R.id.btnAddNewProduct);

        viewMenu = mainView.findViewById(R.id.viewMenu);
        btnShopStatus = mainView.findViewById(R.id.btnShopStatus);
        btnEdit = mainView.findViewById(R.id.btnEdit);
        expDetailShipping = mainView.findViewById(R.id.expDetailShipping);
        imgRot = mainView.findViewById(R.id.imgRot);
        top_hed = mainView.findViewById(R.id.top_hed);
        tvShopStatus = mainView.findViewById(R.id.tvShopInfo);
        svShopDisplay = mainView.findViewById(R.id.svShopDisplay);
        tvProductsTitle = mainView.findViewById(R.id.tvProductsTitle);
        llPreviewLicense = mainView.findViewById(R.id.llPreviewLicense);
        vLicenseDivider = mainView.findViewById(R.id.vLicenseDivider);
        llViewAllProducts = mainView.findViewById(R.id.llViewAllProducts);
        cvLicenseNo = mainView.findViewById(R.id.cvLicenseNo);
        cvPolicies = mainView.findViewById(R.id.cvPolicies);
        // The list starts empty, so the recycler shows llNoActiveProduct through setEmptyView
        // until populateStoreData adds items. The layout manager scrolls horizontally and is not
        // reversed.
        arrProducts = new ArrayList<>();
        RecyclerViewEmptySupport rvShopProducts = mainView.findViewById(R.id.rvShopProducts);
        rvShopProducts.setEmptyView(mainView.findViewById(R.id.llNoActiveProduct));
        rvShopProducts.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new ShopCreateItemsAdapter(mActivity, arrProducts);
        rvShopProducts.setAdapter(mAdapter);

        // A buyer host gets the truck icon and any other host gets the menu dots.
        // OnToolbarEndButtonClickListener calls optionMenu in both cases, and the seller-only
        // options in that menu do nothing when the host is not a SellerDashboardActivity.
        if (mActivity instanceof BuyerDashBoardActivity) {
            setBtnToolbarEndDrawable(R.drawable.ic_dilv_truck);
        } else {
            setBtnToolbarEndDrawable(R.drawable.menu_dots_icon);
        }

        getStoreData();

        btnReadMore = mainView.findViewById(R.id.btnReadMore);
        ivReadMore = mainView.findViewById(R.id.ivReadMore);
        // Toggles the description between a collapsed view of 6 lines and its full length. The
        // limit matches the one that populateStoreData passes to disableReadMore.
        btnReadMore.setOnClickListener((view) -> {
            int READ_MORE_LINE = 6;
            readMoreClicked(tvShopDescription, ivReadMore, btnReadMore, READ_MORE_LINE);
        });

        AppUtils.setTextViewGravity(tveTraderNo, tvShopPolicies);
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.my_shop_preview;
    }

    private void setBuyerView() {
        hideToolbarBtnEnd();
        btnShopStatus.setEnabled(false);
        tvProductsTitle.setText(getActivity().getString(R.string.shop_products));
        btnAddNewProduct.setVisibility(View.GONE);
    }

    /**
     * Uses the store ID from mUserData when one is loaded. Otherwise it re-parses the user record
     * from the USER_DATE preference and keeps it in mUserData. Any exception on this path is
     * caught and printed, for example a missing preference leaving mUserData null, and in that
     * case no request is sent.
     */
    private void getStoreData() {
        try {
            String userId;
            if (mUserData != null && mUserData.getStoreID() != null) {
                userId = mUserData.getStoreID();
            } else {
                String userData = AppUtils.getStringPrefs(AppConstants.PrefConstants.USER_DATE);
                mUserData = new Gson().fromJson(userData, UserData.class);
                userId = mUserData.getStoreID();
            }
            // An empty or null store ID sends no request, so the screen keeps whatever the layout
            // shows by default.
            if (!TextUtils.isEmpty(userId)) {
                apiController.callGetStoreDetail(userId,
                        object -> {
                            // A null result is ignored. A null mActivity means the fragment has no
                            // host any more, so nothing is touched. A response without an
                            // open-shop payload only shows the shop_data_null error toast.
                            if (object != null) {
                                openShopResponse = (OpenShopResponse) object;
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
        } catch (Exception m) {
            m.printStackTrace();
        }
    }

    /**
     * All three date strings must be in DATE_SEND_FORMAT, because inInDateRange parses them with
     * that pattern. If today falls inside the closure range the label shows holiday with the close
     * background; otherwise it shows open. For example, a holiday status whose range ended before
     * today is displayed as open.
     */
    private void updateStatus(String todateStr, String shopStartDateStr, String shopEndDateStr) {
        if (AppUtils.inInDateRange(todateStr, shopStartDateStr, shopEndDateStr, AppConstants.DATE_SEND_FORMAT)) {
            tvShopStatus.setText(getString(R.string.str_shop_holiday));
            tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.status_close_bg));
        } else {
            tvShopStatus.setText(getString(R.string.str_shop_open));
            tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.shop_status_bg));
        }
    }

    /**
     * Fills each view from the store entity, then copies the product list and scrolls back to the
     * top. If the store entity is null, every profile field keeps its current content, but
     * products are still copied and the scroll reset still runs.
     */
    private void populateStoreData() {
        if (openShopResponse.getOpenShopCall() != null) {
            if (openShopResponse.getOpenShopCall().getObjStoreEntity() != null) {

                // The scroll view is made visible only once a store entity exists.
                svShopDisplay.setVisibility(View.VISIBLE);
                // The logo loads only when its URL is non-empty. The resize bounds it to a square
                // of the maximum load width, and onlyScaleDown leaves smaller images at their own
                // size. A failed load shows ic_place_img.
                if (!TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().getProfileImage())) {
                    Picasso.get().
                            load(openShopResponse.getOpenShopCall().getObjStoreEntity().getProfileImage())
                            .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                            .onlyScaleDown()
                            .placeholder(AppUtils.getPlaceHolder())
                            .error(R.drawable.ic_place_img)
                            .into(ivShopLogo);
                }

                // The helper picks the English or Arabic name based on the current language.
                tvShopName.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, openShopResponse.getOpenShopCall().getObjStoreEntity().getNameEn(),
                        openShopResponse.getOpenShopCall().getObjStoreEntity().getNameAr()));

                if (isArabic()) {
                    tvShopCategory.setText(openShopResponse.getOpenShopCall().getObjStoreEntity().getShopCatNameAr());
                } else {
                    tvShopCategory.setText(openShopResponse.getOpenShopCall().getObjStoreEntity().getShopCatNameEn());
                }

                // When the unique name is present, the shop URL is the base web URL followed by
                // that name, for example base + "myshop". The share button and the URL tap both
                // read this displayed text later. Otherwise the URL row is hidden.
                if (!TextUtils.isEmpty(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, openShopResponse
                        .getOpenShopCall().getObjStoreEntity().getUniqueNameEn(), openShopResponse
                        .getOpenShopCall().getObjStoreEntity().getUniqueNameEn()))) {
                    rlShopUrl.setVisibility(View.VISIBLE);
                    tvShopUrl.setText(AppUtils.getBaseWebViewURL(mActivity) + openShopResponse
                            .getOpenShopCall().getObjStoreEntity().getUniqueNameEn());
                } else {
                    rlShopUrl.setVisibility(View.GONE);
                }
                // A rating of zero or below leaves the bar at its layout value instead of setting
                // 0.
                if (openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreRating() > 0) {
                    rbRating.setRating(AppUtils.getFloatValues
                            (openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreRating()));
                }

                // Each social link whose URL is empty or null is passed to disableSocialIcon. All
                // four icons are then made visible whatever their URLs, so the disabled styling is
                // what tells them apart.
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

                String description;
                if (isArabic()) {
                    description = openShopResponse.getOpenShopCall().getObjStoreEntity().getDescAr();
                } else {
                    description = openShopResponse.getOpenShopCall().getObjStoreEntity().getDescEn();
                }
                // An empty description leaves the text view and the read-more controls exactly as
                // they were. A non-empty one is rendered as HTML and then checked against the
                // 6-line limit.
                if (!TextUtils.isEmpty(description)) {
                    tvShopDescription.setHtmlText(description);
                    int READ_MORE_LINE = 6;
                    disableReadMore(tvShopDescription, ivReadMore, btnReadMore, READ_MORE_LINE);
                }
                // The partner logo has no error drawable, unlike the shop logo. When there is no
                // partner logo, the row becomes INVISIBLE rather than GONE, so it keeps its space
                // in the layout.
                if (!TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().getPartnerLogo())) {
                    Picasso.get().
                            load(openShopResponse.getOpenShopCall()
                                    .getObjStoreEntity().getPartnerLogo())
                            .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                            .onlyScaleDown()
                            .placeholder(AppUtils.getPlaceHolder())
                            .into(ivPartnerLogo);
                } else {
                    llPartner.setVisibility(View.INVISIBLE);
                }

                // A null status ID leaves the status label untouched. Each ID is compared with a
                // ShopStatus constant through the int unboxed from the entity.
                if (openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreStatusId() != null) {
                    if (openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreStatusId() == ShopStatus.OPEN.getIntValue()) {
                        tvShopStatus.setText(mActivity.getString(R.string.str_shop_open));
                        tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.shop_status_bg));
                    } else if (openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreStatusId() == ShopStatus.OVERLOADED.getIntValue()) {
                        tvShopStatus.setText(mActivity.getString(R.string.str_shop_overloaded));
                        tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.status_overload_bg));
                    } else if (openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreStatusId() == ShopStatus.HOLIDAY.getIntValue()) {
                        // Under HOLIDAY with both close dates set, updateStatus decides between
                        // holiday and open by today's date. With no start date the label shows
                        // holiday. With a start date but no end date, none of the branches sets
                        // the label.
                        if (!TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreCloseStartDate())) {
                            if (!TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreCloseEndDate())) {
                                // Today's date is formatted with the same DATE_SEND_FORMAT pattern
                                // that updateStatus later passes to inInDateRange, so the three
                                // strings are compared in one format.
                                SimpleDateFormat requiredDateFormat = new SimpleDateFormat(AppConstants.DATE_SEND_FORMAT);
                                Date date = new Date();
                                String todayDateStr = requiredDateFormat.format(date);
                                updateStatus(todayDateStr, openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreCloseStartDate(), openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreCloseEndDate());
                            }
                        } else {
                            tvShopStatus.setText(getString(R.string.str_shop_holiday));
                            tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.status_close_bg));
                        }
                    } else if (openShopResponse.getOpenShopCall().getObjStoreEntity().getStoreStatusId() == ShopStatus.CLOSED.getIntValue()) {
                        tvShopStatus.setText(getString(R.string.str_shop_closed));
                        tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.status_close_bg));
                    }
                }

                // A value of 1 means every day and 2 means a chosen set of day IDs. Any other
                // value leaves tvDaysOfWeek unchanged.
                if (openShopResponse.getOpenShopCall().getObjStoreEntity().getDaysOfOperation() == 1) {
                    tvDaysOfWeek.setText(mActivity.getString(R.string.str_everyday));
                } else if (openShopResponse.getOpenShopCall().getObjStoreEntity().getDaysOfOperation() == 2) {
                    StringBuilder days = new StringBuilder();
                    // Sorts the response's own day list in place, so both the range check and the
                    // listing below see ascending IDs.
                    Collections.sort(openShopResponse.getOpenShopCall()
                            .getObjStoreDays().getDayId());
                    // A run of three or more consecutive days is shown as a range built from its
                    // first and last IDs, with 1 to 7 mapped to Monday through Sunday. For
                    // example, [3, 4, 5] becomes "Wednesday To Friday", and the literal " To " is
                    // appended between the two names.
                    if (isConsecutiveDays(openShopResponse.getOpenShopCall()
                            .getObjStoreDays().getDayId())) {
                        int startValue = openShopResponse.getOpenShopCall()
                                .getObjStoreDays().getDayId().get(0).intValue();

                        // The end of the range is the last element of the sorted list.
                        int endValue = openShopResponse.getOpenShopCall()
                                .getObjStoreDays().getDayId().get(openShopResponse
                                        .getOpenShopCall().getObjStoreDays().getDayId().size() - 1).
                                intValue();

                        if (startValue == 1) {
                            days.append(mActivity.getString(R.string.str_monday));
                        } else if (startValue == 2) {
                            days.append(mActivity.getString(R.string.str_tuesday));
                        } else if (startValue == 3) {
                            days.append(mActivity.getString(R.string.str_wednesday));
                        } else if (startValue == 4) {
                            days.append(mActivity.getString(R.string.str_thursday));
                        } else if (startValue == 5) {
                            days.append(mActivity.getString(R.string.str_friday));
                        } else if (startValue == 6) {
                            days.append(mActivity.getString(R.string.str_saturday));
                        } else if (startValue == 7) {
                            days.append(mActivity.getString(R.string.str_sunday));
                        }
                        days.append(" To ");
                        if (endValue == 1) {
                            days.append(mActivity.getString(R.string.str_monday));
                        } else if (endValue == 2) {
                            days.append(mActivity.getString(R.string.str_tuesday));
                        } else if (endValue == 3) {
                            days.append(mActivity.getString(R.string.str_wednesday));
                        } else if (endValue == 4) {
                            days.append(mActivity.getString(R.string.str_thursday));
                        } else if (endValue == 5) {
                            days.append(mActivity.getString(R.string.str_friday));
                        } else if (endValue == 6) {
                            days.append(mActivity.getString(R.string.str_saturday));
                        } else if (endValue == 7) {
                            days.append(mActivity.getString(R.string.str_sunday));
                        }

                        tvDaysOfWeek.setText(days.toString());
                    } else {
                        // Every other list, including two adjacent days such as [1, 2], is written
                        // out day by day with a leading space before each name, for example "
                        // Monday Tuesday". IDs outside 1 to 7 are skipped.
                        for (Long day : openShopResponse.getOpenShopCall().getObjStoreDays().getDayId()) {
                            switch (day.intValue()) {
                                case 1:
                                    days.append(" ").append(mActivity.getString(R.string.str_monday));
                                    break;
                                case 2:
                                    days.append(" ").append(mActivity.getString(R.string.str_tuesday));
                                    break;
                                case 3:
                                    days.append(" ").append(mActivity.getString(R.string.str_wednesday));
                                    break;
                                case 4:
                                    days.append(" ").append(mActivity.getString(R.string.str_thursday));
                                    break;
                                case 5:
                                    days.append(" ").append(mActivity.getString(R.string.str_friday));
                                    break;
                                case 6:
                                    days.append(" ").append(mActivity.getString(R.string.str_saturday));
                                    break;
                                case 7:
                                    days.append(" ").append(mActivity.getString(R.string.str_sunday));
                                    break;
                                default:
                                    break;

                            }
                        }
                    }
                    // Runs after both branches, so in the range case the label is set a second
                    // time with the same text.
                    tvDaysOfWeek.setText(days.toString());
                }

                // A value of 1 shows the 24-hours text. A value of 2 joins the start time, the
                // localized str_to text and the end time. Any other value leaves tvTime unchanged.
                if (openShopResponse.getOpenShopCall().getObjStoreEntity().getHoursOfOperation() == 1) {
                    tvTime.setText(mActivity.getString(R.string.twentyfour_hours));
                } else if (openShopResponse.getOpenShopCall().getObjStoreEntity().getHoursOfOperation() == 2) {
                    String time = openShopResponse.getOpenShopCall().getObjStoreEntity().getStartTime()
                            + mActivity.getString(R.string.str_to) + openShopResponse
                            .getOpenShopCall().getObjStoreEntity().getEndTime();
                    tvTime.setText(time);
                }
                if (!TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().
                        getLicenseNumber())) {
                    tveTraderNo.setText(openShopResponse.getOpenShopCall().getObjStoreEntity().
                            getLicenseNumber());
                } else {
                    tveTraderNo.setText("");
                }
                // The policies card is only ever made visible here and is never hidden. When
                // policies are missing, just the text is cleared.
                if (!TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().
                        getPolicies())) {
                    cvPolicies.setVisibility(View.VISIBLE);
                    tvShopPolicies.setHtmlText(openShopResponse.getOpenShopCall().getObjStoreEntity().
                            getPolicies());
                } else {
                    tvShopPolicies.setHtmlText("");
                }
                // The license preview row and its divider depend on a license file URL being
                // present. The divider becomes INVISIBLE while the row becomes GONE.
                if (!TextUtils.isEmpty(openShopResponse.getOpenShopCall().getObjStoreEntity().
                        getLicenseFile())) {
                    llPreviewLicense.setVisibility(View.VISIBLE);
                    vLicenseDivider.setVisibility(View.VISIBLE);
                } else {
                    llPreviewLicense.setVisibility(View.GONE);
                    vLicenseDivider.setVisibility(View.INVISIBLE);
                }
            }
            // Products are replaced only when the list is non-empty. A null or empty list keeps
            // the items already shown, and the list object passed to updateList is the one the
            // adapter already holds.
            if (openShopResponse.getOpenShopCall().storeProductList != null) {
                if (openShopResponse.getOpenShopCall().storeProductList != null
                        && openShopResponse.getOpenShopCall().storeProductList.size() > 0) {
                    arrProducts.clear();
                    arrProducts.addAll(openShopResponse.getOpenShopCall().storeProductList);
                    mAdapter.updateList(arrProducts);
                }
            }
        }
        // Scrolls back to the top after a 500 ms delay, posted on a Handler for the current
        // thread's looper. The delay gives the views filled above a chance to lay out first.
        if (svShopDisplay != null) {
            new Handler().postDelayed(() -> svShopDisplay.scrollTo(0, 0), 500);
        }

    }

    /**
     * Expects an ascending list, which the sort in populateStoreData provides. For example, [2, 3,
     * 4] gives true, while [1, 2] and [1, 3, 4] give false. The Long elements are unboxed for the
     * subtraction.
     */
    private boolean isConsecutiveDays(List<Long> days) {
        if (days.size() > 2) {
            // only lists of more than two days count; each day must follow the previous one by exactly 1
            for (int i = 0; i < days.size() - 1; i++)
                if (days.get(i + 1) - days.get(i) != 1)
                    return false;
            return true;
        }
        return false;
    }

    /**
     * Every listener is this fragment, so all taps arrive at onClick, which tells the views apart
     * by reference.
     */
    @Override
    protected void attachListeners() {
        btnEdit.setOnClickListener(this);
        btnShopStatus.setOnClickListener(this);
        viewMenu.setOnClickListener(this);
        top_hed.setOnClickListener(this);
        tvShopStatus.setOnClickListener(this);
        btnAddNewProduct.setOnClickListener(this);
        llViewAllProducts.setOnClickListener(this);
        tvShopUrl.setOnClickListener(this);
        ivFB.setOnClickListener(this);
        ivYoutube.setOnClickListener(this);
        ivTwitter.setOnClickListener(this);
        ivInsta.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        llPreviewLicense.setOnClickListener(this);
    }

    /**
     * The base class handles the tap first. The views are then matched by identity, and no branch
     * runs for a view that is not listed.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Hides the menu overlay, then edits the store if mUserData says one exists, or opens the
        // create-store screen if not. A non-seller host or null user data does nothing beyond
        // hiding the overlay.
        if (v == btnEdit) {
            viewMenu.setVisibility(View.GONE);
            if (mActivity instanceof SellerDashboardActivity) {
                if (mUserData != null) {
                    if (mUserData.getStoreExist() != null && mUserData.getStoreExist()) {
                        ((SellerDashboardActivity) mActivity).editNewShopFragment();
                    } else {
                        ((SellerDashboardActivity) mActivity).openNewShopFragment();
                    }
                }
            }
        } else if (v == btnShopStatus) {
            viewMenu.setVisibility(View.GONE);
            // The host is taken from the view's context rather than from mActivity, and the status
            // screen opens only when that context is a SellerDashboardActivity.
            if (v.getContext() instanceof SellerDashboardActivity) {
                SellerDashboardActivity dashboardActivityobj = (SellerDashboardActivity) v.getContext();
                dashboardActivityobj.shopStatusFragment();
            }
        } else if (v == viewMenu) {
            viewMenu.setVisibility(View.GONE);
        } else if (v == top_hed) {
            // Tapping the header expands or collapses the shipping detail section.
            expDetailShipping.toggle();
        } else if (v == tvShopStatus) {
            if (v.getContext() instanceof SellerDashboardActivity) {
                SellerDashboardActivity dashboardActivityobj = (SellerDashboardActivity) v.getContext();
                dashboardActivityobj.shopStatusFragment();
            }
        } else if (v == btnAddNewProduct) {
            if (mActivity instanceof SellerDashboardActivity) {
                SellerDashboardActivity dashboardActivityObj = (SellerDashboardActivity) mActivity;
                dashboardActivityObj.addProduct();
            }
        } else if (v == llViewAllProducts) {
            if (mActivity instanceof SellerDashboardActivity) {
                SellerDashboardActivity dashboardActivityObj = (SellerDashboardActivity) mActivity;
                dashboardActivityObj.listProduct();
            }
        } else if (v == tvShopUrl) {
            openWebsiteUrl(tvShopUrl.getText().toString(), tvShopName.getText().toString());
        } else if (v == ivFB) {
            // The social taps read the URL from openShopResponse, so they require the fetch to
            // have succeeded. An icon with an empty URL still passes that empty value to its open
            // helper.
            openFacebook(openShopResponse.getOpenShopCall().getObjStoreEntity().getFacebookURL(), getString(R.string.Facebook));
        } else if (v == ivYoutube) {
            openYoutube(openShopResponse.getOpenShopCall().getObjStoreEntity().getYoutubeURL(), getString(R.string.youtube));
        } else if (v == ivTwitter) {
            openTwitter(openShopResponse.getOpenShopCall().getObjStoreEntity().getTwitterURL(), getString(R.string.twitter));
        } else if (v == ivInsta) {
            openInstagram(openShopResponse.getOpenShopCall().getObjStoreEntity().getInstagramURL(), getString(R.string.instagram));
        } else if (v == btnShare) {
            // Shares the displayed shop URL text, which is empty if the URL row was never filled.
            AppUtils.shareText(mActivity, tvShopUrl.getText().toString());
        } else if (v == llPreviewLicense) {
            // The work runs on a new thread because opening a network connection on Android's main
            // thread throws NetworkOnMainThreadException. ImageViewerActivity.getInstance and
            // loadDocURL are therefore called from this worker thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // the content type reported by the server decides whether the license is shown as an image
                        URL url = new URL(openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseFile());
                        Boolean isImage;
                        URLConnection connection = url.openConnection();
                        try {
                            // Reading the header makes the connection connect. If the header is
                            // missing, startsWith throws a NullPointerException, and that failure
                            // goes to the fallback in the catch block, the same as a bad URL or a
                            // network error.
                            isImage = connection.getHeaderField("Content-Type").startsWith("image/");
                        } finally {
                            // The HTTP connection is released in finally whether or not the header
                            // read succeeds.
                            if (connection instanceof HttpURLConnection) {
                                ((HttpURLConnection) connection).disconnect();
                            }
                        }
                        // A Content-Type starting with image/ opens the image viewer. Any other
                        // type falls back to the declared license file type, and only a non-image
                        // declared type is loaded as a document.
                        if (isImage) {
                            ImageViewerActivity.getInstance(mActivity, openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseFile());
                        } else {
                            if (openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseFileType().equalsIgnoreCase(LicenseType.IMAGE.getStringValue())) {
                                ImageViewerActivity.getInstance(mActivity, openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseFile());
                            } else {
                                loadDocURL(openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseFile(), getString(R.string.license_preview), false);
                            }
                        }


                    } catch (Exception e) {
                        // After any failure, the choice rests only on the declared file type. A
                        // second failure here, such as a null file type, is swallowed, and the tap
                        // does nothing.
                        try {
                            if (openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseFileType().equalsIgnoreCase(LicenseType.IMAGE.getStringValue())) {
                                ImageViewerActivity.getInstance(mActivity, openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseFile());
                            } else {
                                loadDocURL(openShopResponse.getOpenShopCall().getObjStoreEntity().getLicenseFile(), getString(R.string.license_preview), false);
                            }
                        } catch (Exception w) {

                        }
                    }
                }
            }.start();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * The chosen status is not used; both dialog callbacks only close the dialog.
     */
    @Override
    public void onStatusClick(UpdateStatusDialog updateStatusDialog, String status) {
        updateStatusDialog.dismiss();
    }

    @Override
    public void onCross(UpdateStatusDialog updateStatusDialog) {
        updateStatusDialog.dismiss();
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
        optionMenu();
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {
    }

    /**
     * Builds a two-entry menu where ID 1 is edit shop and ID 2 is shop status, then routes the
     * choice exactly as the btnEdit and btnShopStatus taps do, except that the menu overlay is not
     * hidden. The dialog is shown through the child fragment manager, so it is tied to this
     * fragment.
     */
    private void optionMenu() {
        ArrayList<MenuOption> arrFilter = new ArrayList<>();
        arrFilter.add(new MenuOption(getString(R.string.edit_shop), 1, R.drawable.ic_edit));
        arrFilter.add(new MenuOption(getString(R.string.shop_status), 2, R.drawable.menu_shop_status));

        MenuOptionDialogFragment fragment = new MenuOptionDialogFragment(getActivity());
        fragment.setArrayList(arrFilter);
        fragment.setListener((option, position) -> {
            if (option.getID() == 1) {
                if (mActivity instanceof SellerDashboardActivity) {
                    if (mUserData != null) {
                        if (mUserData.getStoreExist() != null && mUserData.getStoreExist()) {
                            ((SellerDashboardActivity) mActivity).editNewShopFragment();
                        } else {
                            ((SellerDashboardActivity) mActivity).openNewShopFragment();
                        }
                    }
                }
            } else if (option.getID() == 2) {
                if (mActivity instanceof SellerDashboardActivity) {
                    ((SellerDashboardActivity) mActivity).shopStatusFragment();
                }
            }
        });
        fragment.show(getChildFragmentManager(), MenuOptionDialogFragment.TAG);
    }

    @Override
    public void onItemClickForDetail(View v, int position) {

    }
}
