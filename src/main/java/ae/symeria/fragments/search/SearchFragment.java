/*
 * Shows the search screen: a chip cloud of trending searches, a two-column grid of buyer
 * categories and a search field. Tapping a chip searches its text, tapping a category opens its
 * product list under the name in the current language, and tapping the field opens the auto-search
 * screen. The toolbar's end button opens DialogAdvanceSearch with this fragment as its listener,
 * and onApplyClick opens the filtered product list. Data loads in sequence: trending searches
 * first, then categories, which are cached in LocalDataStore.
 */
package ae.symeria.fragments.search;

import ae.symeria.R;
import ae.symeria.adapters.DashboardCategoryAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.entities.buyer.dashboard.DashboardCategory;
import ae.cyneNix.entities.buyer.dashboard.DashboardCategoryResponse;
import ae.cyneNix.entities.productlist.BuyerSearch;
import ae.cyneNix.entities.search.TrendingSearchResponse;
import ae.cyneNix.utils.chipview.Chip;
import ae.cyneNix.utils.chipview.ChipView;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends ToolbarFragment implements DashboardCategoryAdapter.OnItemClickListener, DialogAdvanceSearch.OnFilterClick {

    private EditText etSearch;
    private ChipView chipView;
    private RecyclerView recyclerViewCategories;
    private DashboardCategoryAdapter mCategoryAdapter;

    public static SearchFragment getInstance(Bundle args, String title, int pageType) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        setBtnToolbarEndDrawable(R.drawable.ic_filter);
        setBackButton();

        etSearch = view.findViewById(R.id.etSearch);
        chipView = view.findViewById(R.id.chipView);

        recyclerViewCategories = view.findViewById(R.id.rvCategory);
        // Starts from the stored categories so the grid can fill before the network reply;
        // callListingApi refreshes it.
        mCategoryAdapter = new DashboardCategoryAdapter(getActivity(), LocalDataStore.getBuyerCategories());
        mCategoryAdapter.setListener(this);
        mCategoryAdapter.setIcon(true);
        recyclerViewCategories.setLayoutManager(new GridLayoutManager(mActivity, 2, RecyclerView.VERTICAL, false));

        recyclerViewCategories.setAdapter(mCategoryAdapter);


        if (isArabic())
            chipView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Passes an empty first argument and the chip's text as the search.
        chipView.setOnChipClickListener(chip -> showSearchProducts("", chip.getText()));

        callTrendingSearch();
    }

    private void callTrendingSearch() {
        try {
            apiController.callGetTrendingSearch(object -> {
                if (object != null) {
                    TrendingSearchResponse response = (TrendingSearchResponse) object;
                    // Chips are replaced only on a successful, non-empty reply, so an empty list
                    // keeps the chips already shown. Categories are still requested afterwards,
                    // but not when the reply object is null.
                    if (response.isSuccess() && response.getData() != null && response.getData().size() > 0) {
                        chipList.clear();
                        chipList.addAll(response.getData());
                        chipView.setChipList(chipList);
                    }
                    callListingApi();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callListingApi() {
        try {
            apiController.callGetCategories(object -> {
                DashboardCategoryResponse response = (DashboardCategoryResponse) object;
                // A null or empty reply leaves the cached categories unchanged; otherwise they are
                // saved, and the adapter reads them back from the store.
                if (response != null && response.getData() != null && response.getData().getDashboardCategories() != null && response.getData().getDashboardCategories().size() > 0) {
                    LocalDataStore.saveBuyerCategories(response.getData());
                    mCategoryAdapter.updateArrayList(LocalDataStore.getBuyerCategories());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, marks the bottom navigation's cart item as checked and sets a white
        // status bar.
        if (mActivity instanceof BuyerDashBoardActivity)
            ((BuyerDashBoardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_cart).setChecked(true);
        AppUtils.setStatusBarColor(mActivity, R.color.white, false);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
        // A new dialog is created on every tap and hosted by the child fragment manager, which
        // ties it to this fragment's lifecycle.
        DialogAdvanceSearch.getInstance(new Bundle(), mActivity, this, "", 0).show(getChildFragmentManager(), "DialogAdvanceFilter");
    }

    @Override
    protected void attachListeners() {
        etSearch.setOnClickListener(this);
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.search;
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base class's click handling still applies.
        super.onClick(v);
        if (v == etSearch) {
            showAutoSearchFragment();
        }
    }

    /**
     * Field initializers run at construction whatever their position, so this list exists before
     * initializeControls and callTrendingSearch use it.
     */
    private List<Chip> chipList = new ArrayList<>();

    @Override
    protected void initializationBundle(Bundle arg) {

    }

    @Override
    public void OnItemClickListener(DashboardCategory category) {
        openProductListFragmentV1(category.getId(), true, isArabic() ? category.getNameAr() : category.getNameEn());
    }

    @Override
    public void onApplyClick(BuyerSearch pBuyerSearch) {
        openProductListFragmentAdvanceFilter(pBuyerSearch, getString(R.string.filter));
    }
}
