/*
 * Shows a full-screen bottom dialog where the buyer narrows a product search by price range,
 * shipping options and cities, then passes the result back through OnFilterClick. onCreateDialog
 * builds the window, and initializeControls binds the views and adapters. Until a filter response
 * has arrived, initializeControls also requests the filter data; that response replaces
 * filterObject, and poplateFilter pushes its price bounds and option lists into the seek bar and
 * adapters. filterObject is the shared state: the seek bar listener writes the chosen prices into
 * it, and Accept reads prices, shipping flags and city selections back out of it to build a
 * BuyerSearch.
 */
package ae.symeria.fragments.search;

import ae.symeria.R;
import ae.symeria.adapters.AllCitiesAdapter;
import ae.symeria.adapters.ShippingOptionsAdapter;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.dialogues.BaseDialogFragment;
import ae.symeria.fragments.orders.DeliveryType;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.widget.rangeseekbar.widget.OnRangeChangedListener;
import ae.symeria.widget.rangeseekbar.widget.RangeSeekBar;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.filter.FilterObject;
import ae.cyneNix.entities.filter.FilterResponse;
import ae.cyneNix.entities.filter.OptionItem;
import ae.cyneNix.entities.productlist.BuyerSearch;
import ae.cyneNix.utils.AnimationsUtil;
import ae.cyneNix.utils.Utils;
import ae.cyneNix.utils.chipview.Chip;
import ae.cyneNix.utils.chipview.ChipView;
import ae.cyneNix.utils.chipview.OnChipClickListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.IRowBreaker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DialogAdvanceSearch extends BaseDialogFragment implements View.OnClickListener {
    TextView tvPrice;
    TextView btnAccept;
    TextView btnClear;
    TextView tvAllCities;
    TextView tvShipping;
    private ImageButton btnClose;
    private RelativeLayout rlMain;
    private RangeSeekBar sbPrice;
    private LinearLayout llGrip;
    private Activity mActivity;
    private RecyclerView rvShippingOptions;
    private RecyclerView rvCities;
    private OnFilterClick onFilterClick;
    private ShippingOptionsAdapter adapterShippingOptions;
    private AllCitiesAdapter adapterCites;
    /**
     * Starts as a fresh instance and is replaced by the server's data in callFilterRequest;
     * poplateFilter then re-feeds the seek bar and both adapters from the new instance.
     */
    FilterObject filterObject = new FilterObject();
    /**
     * Becomes true only after a filter response has been applied. It makes setSbPrice restore the
     * server's price range, and it stops initializeControls from requesting the data again when
     * the same instance builds its dialog anew.
     */
    Boolean filterObjSet = false;
    private ChipView chipView;

    /**
     * Holds the chips shown in chipView; it is cleared and refilled from the cities of each filter
     * response.
     */
    private List<Chip> chipList = new ArrayList<>();

    public DialogAdvanceSearch() {
    }

    /**
     * Used by getInstance; re-creation by the system goes through the no-arg constructor instead,
     * which leaves both fields null.
     */
    public DialogAdvanceSearch(Activity pActicvity, OnFilterClick pOnFilterClick) {
        this.mActivity = pActicvity;
        onFilterClick = pOnFilterClick;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fills in the host activity only when the no-arg constructor was used, so an activity
        // given to the constructor is kept.
        if (mActivity == null) {
            mActivity = requireActivity();
        }
    }

    public static DialogAdvanceSearch getInstance(Bundle args, Activity activity, OnFilterClick onFilterClick, String title, int pageType) {
        DialogAdvanceSearch fragment = new DialogAdvanceSearch(activity, onFilterClick);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireNonNull fails fast with a NullPointerException when the fragment has no activity;
        // the transparent window background leaves only the layout's own drawing visible.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_advance_filter);
        // Views must be bound here before attachListeners below sets click listeners on them.
        initializeControls(dialog);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes().windowAnimations = R.style.MyAnimation_Window;
        WindowManager.LayoutParams wmlp = dialogWindow.getAttributes();

        // Bottom gravity with full width and height makes the dialog fill the screen, entering and
        // leaving with the MyAnimation_Window style set above.
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(wmlp);

        attachListeners();
        dialog.show();
        // Re-created by the system through the no-arg constructor: the caller's listener was not
        // kept, so the dialog closes itself.
        if (onFilterClick == null) dismiss();

        return dialog;
    }

    protected void initializeControls(Dialog dialog) {

        this.llGrip = dialog.findViewById(R.id.llGrip);
        this.btnClose = dialog.findViewById(R.id.btnClose);
        rlMain = dialog.findViewById(R.id.rlMain);
        rvShippingOptions = dialog.findViewById(R.id.rvShippingOptions);
        rvCities = dialog.findViewById(R.id.rvCities);
        sbPrice = dialog.findViewById(R.id.sbPrice);
        btnAccept = dialog.findViewById(R.id.btnAccept);
        btnClear = dialog.findViewById(R.id.btnClear);

        tvPrice = dialog.findViewById(R.id.tvPrice);
        tvAllCities = dialog.findViewById(R.id.tvAllCities);
        tvShipping = dialog.findViewById(R.id.tvShipping);

        setSbPrice();

        // Both adapters start on the fresh filterObject's lists and receive the server's lists
        // later, through updateList in poplateFilter.
        adapterCites = new AllCitiesAdapter(mActivity, filterObject.getCities());
        rvCities.setLayoutManager(getChipsLayoutManager());
        rvCities.setAdapter(adapterCites);

        adapterShippingOptions = new ShippingOptionsAdapter(mActivity, filterObject.getShippingOptions());
        rvShippingOptions.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rvShippingOptions.setAdapter(adapterShippingOptions);

        chipView = dialog.findViewById(R.id.chipView);

        // Arabic switches the chip cloud to right-to-left order.
        if (AppUtils.isArabic(mActivity)) {
            chipView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        chipView.setOnChipClickListener(new OnChipClickListener() {
            @Override
            public void onChipClick(Chip chip) {
            }
        });

        // The request runs last because its callback touches chipView, rlMain, the seek bar and
        // both adapters, all of which are assigned above.
        if (!filterObjSet) {
            callFilterRequest();
        }
    }

    /**
     * Lays out city items in scrolling rows of at most four, aligned right for Arabic and left
     * otherwise, with no forced row breaks and withLastRow turned off.
     */
    private ChipsLayoutManager getChipsLayoutManager() {
        return ChipsLayoutManager.newBuilder(mActivity)
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(true)
                .setMaxViewsInRow(4)
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return AppUtils.isArabic(mActivity) ? Gravity.RIGHT : Gravity.LEFT;
                    }
                })
                .setRowBreaker(new IRowBreaker() {
                    @Override
                    public boolean isItemBreakRow(int position) {
                        return false;
                    }
                })
                .setOrientation(1)
                .setRowStrategy(1)
                .withLastRow(false)
                .build();
    }

    /**
     * Sets the price bar's whole-number labels and fonts, then copies every range change into
     * filterObject. When filter data is already held, the server's min and max become the bar's
     * range before the stored selection is restored.
     */
    private void setSbPrice() {
        sbPrice.setIndicatorTextDecimalFormat("0");
        sbPrice.setIndicatorTextStringFormat(getString(R.string.price_aed));
        sbPrice.getLeftSeekBar().setTypeface(Utils.FontUtils.getFonts(mActivity, AppConstants.FONT_REGULAR_POP));
        sbPrice.getRightSeekBar().setTypeface(Utils.FontUtils.getFonts(mActivity, AppConstants.FONT_REGULAR_POP));
        //checking user change in range
        sbPrice.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The int cast truncates before the value is stored as a float; for example, a
                // thumb at 149.8 stores 149.0. parseFloat of an int's text cannot fail.
                filterObject.setLeftPrice(Float.parseFloat(String.valueOf((int) leftValue)));
                filterObject.setRightPrice(Float.parseFloat(String.valueOf((int) rightValue)));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        if (filterObjSet) {
            sbPrice.setRange(filterObject.getPriceTypes().getMinPrice(), filterObject.getPriceTypes().getMaxPrice());
        }
        sbPrice.setValue(filterObject.getLeftPrice(), filterObject.getRightPrice());
    }

    /**
     * A null reply does nothing. An exception while applying a reply is caught and printed, so a
     * failure inside poplateFilter leaves filterObject replaced but filterObjSet false and rlMain
     * unchanged.
     */
    private void callFilterRequest() {

        try {
            new ApiController(mActivity).callGetFilterData(object -> {
                if (object != null) {
                    try {
                        filterObject = ((FilterResponse) object).getData();
                        poplateFilter();
                        // Set only after poplateFilter succeeds, so a reply that fails to populate
                        // is not marked as applied.
                        filterObjSet = true;
                        rlMain.setVisibility(View.VISIBLE);

                        chipList.clear();
                        // The same city items from the reply are reused as the chips.
                        chipList.addAll(((FilterResponse) object).getData().getCities());

                        chipView.setChipList(chipList);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the price selection to the server's full range and hands the current option lists to
     * both adapters; for example, bounds 0 and 5000 give a selection of 0 to 5000. reset relies on
     * this to clear the price choice as well. A new ChipsLayoutManager and the adapter are then
     * attached to rvCities again.
     */
    private void poplateFilter() {
        sbPrice.setRange(filterObject.getPriceTypes().getMinPrice(), filterObject.getPriceTypes().getMaxPrice());
        filterObject.setLeftPrice(filterObject.getPriceTypes().getMinPrice());
        filterObject.setRightPrice(filterObject.getPriceTypes().getMaxPrice());
        sbPrice.setValue(filterObject.getLeftPrice(), filterObject.getRightPrice());
        adapterShippingOptions.updateList(filterObject.getShippingOptions());
        adapterCites.updateList(filterObject.getCities());
        rvCities.setLayoutManager(getChipsLayoutManager());
        rvCities.setAdapter(adapterCites);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dashboard's bottom navigation while the dialog shows; onStop makes it visible
        // again, so the two must stay paired.
        if (mActivity instanceof SellerDashboardActivity)
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.setVisibility(View.GONE);
        else if (mActivity instanceof BuyerDashBoardActivity)
            ((BuyerDashBoardActivity) mActivity).mBottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mActivity instanceof SellerDashboardActivity)
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.setVisibility(View.VISIBLE);
        else if (mActivity instanceof BuyerDashBoardActivity)
            ((BuyerDashBoardActivity) mActivity).mBottomNavigationView.setVisibility(View.VISIBLE);
    }

    protected void attachListeners() {
        btnClose.setOnClickListener(this);
        btnAccept.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        tvAllCities.setOnClickListener(this);
        tvShipping.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnClose) {
            dismiss();

        } else if (v == btnAccept) {
            // Each delivery flag becomes 1 when its option is selected and 0 otherwise, and ids
            // matching none of the three DeliveryType values are ignored. An exception in the loop
            // ends it, leaving the remaining flags at BuyerSearch's defaults, and Accept still
            // carries on.
            BuyerSearch pBuyerSearch = new BuyerSearch();
            try {
                for (OptionItem item : filterObject.getShippingOptions()) {
                    if (item.getId().equalsIgnoreCase(DeliveryType.DELIVERY.getStringValue())) {
                        pBuyerSearch.setSymeriaDel(item.getSelected() ? 1 : 0);
                    } else if (item.getId().equalsIgnoreCase(DeliveryType.CUSTOMER_PICK_UP.getStringValue())) {
                        pBuyerSearch.setCustomerPickup(item.getSelected() ? 1 : 0);
                    } else if (item.getId().equalsIgnoreCase(DeliveryType.SHOP_DELIVERY.getStringValue())) {
                        pBuyerSearch.setShopDel(item.getSelected() ? 1 : 0);
                    }
                }
            } catch (Exception e) {
            }
            //loop in selected cities and get ids
            String cities = "";
            // Joins the selected city ids with commas, adding a comma only once something is
            // present; for example, selected ids 4 and 9 give "4,9", and no selection gives an
            // empty string.
            for (OptionItem item : filterObject.getCities()) {
                if (item.getSelected()) {
                    if (!TextUtils.isEmpty(cities)) {
                        cities += ",";
                    }
                    cities += item.getId();
                }
            }
            pBuyerSearch.setCityIds(cities);
            // The prices are whatever the seek bar listener or poplateFilter last wrote into
            // filterObject.
            pBuyerSearch.setMinPrice(filterObject.getLeftPrice());
            pBuyerSearch.setMaxPrice(filterObject.getRightPrice());
            onFilterClick.onApplyClick(pBuyerSearch);
            dismiss();
        } else if (v == btnClear) {
            reset();
        }
    }

    /**
     * Clears every city and shipping selection in filterObject; poplateFilter then resets the
     * price to the full range and refreshes both lists so the cleared state shows.
     */
    private void reset() {
        for (int i = 0; i < filterObject.getCities().size(); i++) {
            filterObject.getCities().get(i).setSelected(false);
        }
        for (int i = 0; i < filterObject.getShippingOptions().size(); i++) {
            filterObject.getShippingOptions().get(i).setSelected(false);
        }
        poplateFilter();
    }

    /**
     * Toggles a section: a GONE layout is expanded with the up arrow and a top-rounded background,
     * while any other state is collapsed with the down arrow and a fully rounded background.
     */
    private void setCollapse(TextView textView, LinearLayout linearLayout) {
        if (linearLayout.getVisibility() == View.GONE) {
            AnimationsUtil.expandWithAnimator(linearLayout);
            textView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.background_transparent_color_bg_round_top));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.ic_filter_arrow_up), null);
        } else {
            AnimationsUtil.collapseWithAnimator(linearLayout);
            textView.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.background_transparent_color_bg_round));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.ic_filter_arrow_down), null);
        }
    }

    /**
     * Implemented by the caller to receive the built BuyerSearch when Accept is pressed.
     */
    protected interface OnFilterClick {
        void onApplyClick(BuyerSearch pBuyerSearch);
    }
}
