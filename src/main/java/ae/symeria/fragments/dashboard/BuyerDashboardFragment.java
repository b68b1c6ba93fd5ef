/*
 * Shows the buyer's home dashboard: a banner carousel, category strip, recommended product grid,
 * featured and discount pagers and popular shops, each backed by a list field and its adapter.
 * Setup first shows cached categories and cached dashboard data, then asks the server for
 * categories and, once that reply arrives, for the dashboard, refilling the same lists and saving
 * the fresh data back to the local store. In Arabic most lists are reversed and pagers are
 * positioned at their last page so content reads right to left. A handler-driven runnable, started
 * in onResume and stopped in onPause, auto-advances the banner pager.
 */
package ae.symeria.fragments.dashboard;

import ae.symeria.R;
import ae.symeria.activities.auth.LoginActivity;
import ae.symeria.adapters.BannerPagerAdapter;
import ae.symeria.adapters.BuyerProductListAdapter;
import ae.symeria.adapters.DashboardCategoryAdapter;
import ae.symeria.adapters.DashboardPopularAdapter;
import ae.symeria.adapters.FeaturedPagerAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.entities.OrderType;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.entities.buyer.dashboard.BannerList;
import ae.cyneNix.entities.buyer.dashboard.DashboardCategory;
import ae.cyneNix.entities.buyer.dashboard.DashboardCategoryResponse;
import ae.cyneNix.entities.buyer.dashboard.GetBuyerDashboardResponse;
import ae.cyneNix.entities.buyer.dashboard.PopularShopModel;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as the click listener for product tiles, banners, featured and discount pages and category
 * chips, routing each to the base class navigation helpers.
 */
public class BuyerDashboardFragment extends ToolbarFragment implements BuyerProductListAdapter.OnItemClickListener, BannerPagerAdapter.OnBannerClick, FeaturedPagerAdapter.OnFeaturedListener, DashboardCategoryAdapter.OnItemClickListener {

    private LinearLayout llPopularShops, llDiscount;
    private RecyclerView recyclerViewRecommended, recyclerViewCategories, recyclerViewPopular;
    private ViewPager mBannerPager, mFeaturedViewPager, mDiscountViewPager;
    private EditText etSearch;
    private BuyerProductListAdapter mRecommendedAdapter;
    private DashboardCategoryAdapter mCategoryAdapter;
    private TextView tvSeeAllProducts, tvSeeAllDiscounts, tvSeeAll;
    private BannerPagerAdapter mBannerPagerAdapter;
    private FeaturedPagerAdapter mFeaturedPagerAdapter, mDiscountPagerAdapter;
    private LinearLayout llGuest;
    private Button btnSignIn;

    private Handler handler;


    private DashboardPopularAdapter mPopularAdapter;

    /**
     * These lists are handed to the adapters in setRecyclerView and later cleared and refilled in
     * place before each adapter update call.
     */
    private ArrayList<DashboardCategory> arrCategories = new ArrayList<>();
    private ArrayList<ProductListModel> arrRecommendedProducts = new ArrayList<>();
    private ArrayList<ProductListModel> arrFeatured = new ArrayList<>();
    private ArrayList<ProductListModel> arrDiscountProducts = new ArrayList<>();
    private ArrayList<PopularShopModel> arrPopularShop = new ArrayList<>();
    private ArrayList<BannerList> arrBannerList = new ArrayList<>();
    private RelativeLayout bannerLayout;


    /**
     * Builds a fresh fragment; nothing from args, title or menuIndex is stored on it.
     */
    public static BuyerDashboardFragment getInstance(Bundle args, String title, int menuIndex) {
        return new BuyerDashboardFragment();

    }


    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);

        // The result in isArabic is not used later in this method; populateDashboardData and the
        // runnable call isArabic() again themselves.
        boolean isArabic = isArabic();
        updateMenuIndex(0);
        setBtnToolbarEndDrawable(R.drawable.cart);
        showCartCount();
        // Assigned here and used without a null check by onResume and onPause, so those callbacks
        // depend on this method having run first.
        handler = new Handler();

        bannerLayout = view.findViewById(R.id.bannerLayout);
        btnSignIn = view.findViewById(R.id.btnSignIn);
        llGuest = view.findViewById(R.id.llGuest);
        etSearch = view.findViewById(R.id.etSearch);
        tvSeeAllProducts = view.findViewById(R.id.tvSeeAllProducts);
        tvSeeAllDiscounts = view.findViewById(R.id.tvSeeAllDiscounts);
        tvSeeAll = view.findViewById(R.id.tvSeeAll);
        mBannerPager = view.findViewById(R.id.bannerViewPager);
        mFeaturedViewPager = view.findViewById(R.id.featuredViewPager);
        mDiscountViewPager = view.findViewById(R.id.discountViewPager);
        recyclerViewRecommended = view.findViewById(R.id.recyclerViewRecommended);
        recyclerViewCategories = view.findViewById(R.id.recyclerViewCategories);
        recyclerViewPopular = view.findViewById(R.id.recyclerViewPopuler);
        llPopularShops = view.findViewById(R.id.llPopularShops);
        llDiscount = view.findViewById(R.id.llDiscount);
        recyclerViewRecommended.setLayoutManager(new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false));
        recyclerViewCategories.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewPopular.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));


        // The sign-in strip is shown only to guest users, and btnSignIn inside it opens the login
        // screen.
        llGuest.setVisibility(LocalDataStore.isGuestUser() ? View.VISIBLE : View.GONE);


        // Network requests start before the adapters exist, while setRecyclerView below creates
        // them straight away; the callbacks call update methods on those adapters.
        callListingApi();
        callGetCartCount();
        setRecyclerView();


        // Banner keeps a 4:3 aspect ratio based on screen width
        ViewGroup.LayoutParams layoutParams = bannerLayout.getLayoutParams();
        int screenWidth = AppUtils.getScreenWidth();
        // Division runs before multiplication, so the height is three quarters of a width rounded
        // down to a multiple of four: a width of 1080 gives 270 times 3, that is 810, and a width
        // of 1081 also gives 810.
        layoutParams.height = (screenWidth / 4) * 3;
        layoutParams.width = screenWidth;
        bannerLayout.setLayoutParams(layoutParams);


    }

    @Override
    protected int setToolbarTitle() {
        return R.string.app_name;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
        ((BuyerDashBoardActivity) mActivity).showShoppingCartFragment();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_dashboard;
    }

    @Override
    protected void attachListeners() {
        // Every view here uses this fragment as its listener, and onClick tells them apart by
        // reference.
        tvSeeAllProducts.setOnClickListener(this);
        tvSeeAll.setOnClickListener(this);
        tvSeeAllDiscounts.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The base class handler runs first for every click, and the branches below then act only
        // on the dashboard's own views.
        super.onClick(view);
        if (view == tvSeeAllProducts) {
            // The see all products link and the see all discounts link call the same helper with
            // different flag patterns and empty id and title.
            openProductListFragment(true, true, false, "", "");
        } else if (view == etSearch) {
            showAutoSearchFragment();
        } else if (view == btnSignIn) {
            startActivity(new Intent(mActivity, LoginActivity.class));
        } else if (view == tvSeeAll) {
            openShopListing();
        } else if (view == tvSeeAllDiscounts) {
            openProductListFragment(false, false, true, "", "");
        }
    }

    private void setRecyclerView() {

        // Each adapter is built around its field list, so later refills of those lists reach the
        // screen through the adapters' update or set methods.
        mBannerPagerAdapter = new BannerPagerAdapter(getActivity(), arrBannerList, this);

        mBannerPager.setAdapter(mBannerPagerAdapter);

        mFeaturedPagerAdapter = new FeaturedPagerAdapter(getActivity(), arrFeatured, this);
        mFeaturedViewPager.setAdapter(mFeaturedPagerAdapter);
        mDiscountPagerAdapter = new FeaturedPagerAdapter(getActivity(), arrDiscountProducts, this);
        mDiscountViewPager.setAdapter(mDiscountPagerAdapter);
        mCategoryAdapter = new DashboardCategoryAdapter(getActivity(), arrCategories);
        mCategoryAdapter.setListener(this);
        recyclerViewCategories.setAdapter(mCategoryAdapter);

        mRecommendedAdapter = new BuyerProductListAdapter(getActivity(), arrRecommendedProducts, this);
        recyclerViewRecommended.setAdapter(mRecommendedAdapter);

        // Popular shops start with a separate empty list, and populateDashboardData passes
        // arrPopularShop in through updateAdapter.
        mPopularAdapter = new DashboardPopularAdapter(getActivity(), new ArrayList<>());
        recyclerViewPopular.setAdapter(mPopularAdapter);

        // Cached categories and the cached dashboard are shown before any network reply arrives,
        // so the screen is filled while offline or still loading.
        populateCacheCategories();
        if (LocalDataStore.getBuyerDashboardData() != null) {
            GetBuyerDashboardResponse getBuyerDashboardResponse = LocalDataStore.getBuyerDashboardData();
            // populateDashboardData saves its argument back to LocalDataStore, so showing the
            // cached copy here also stores it again.
            populateDashboardData(LocalDataStore.getBuyerDashboardData());
        }
    }


    @Override
    public void OnFeaturedItemClick(ProductListModel featuredProductModel) {
        openProductDetail(featuredProductModel);
    }

    @Override
    public void OnFeaturedAddToCart(ProductListModel featuredProductModel) {
        showAddToCartFragment(featuredProductModel);

    }

    @Override
    public void OnItemClick(ProductListModel productListModel) {
        openProductDetail(productListModel);
    }

    @Override
    public void OnHeartClick(ProductListModel productListModel, boolean isLiked) {

        callAddToFavourite(productListModel, isLiked);

    }

    @Override
    public void OnAddToCart(ProductListModel productListModel) {
        showAddToCartFragment(productListModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment may be hosted by another activity, so the bottom navigation highlight is
        // only set when the host is the dashboard activity.
        if (mActivity instanceof BuyerDashBoardActivity) {
            ((BuyerDashBoardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_home).setChecked(true);
        }
        // The first banner change comes three seconds after resuming, and after that the runnable
        // reposts itself every five seconds.
        handler.postDelayed(mRunnable, 3000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending runnable stops auto-scroll while the fragment is paused and keeps a
        // second chain from starting on the next onResume.
        handler.removeCallbacks(mRunnable);
    }

    private void callListingApi() {
        try {
            apiController.callGetCategories(result -> {
                // The dashboard request is made from inside the category callback, so it always
                // follows the category reply, whatever that reply holds.
                callDashboardData();
                DashboardCategoryResponse categoryModel = (DashboardCategoryResponse) result;
                if (categoryModel != null) {
                    if (categoryModel.getData() != null) {
                        if (categoryModel.getData().getDashboardCategories() != null) {
                            // An empty or missing category list leaves the current categories,
                            // whether cached or previously loaded, on screen and leaves the stored
                            // copy as it was.
                            if (categoryModel.getData().getDashboardCategories().size() > 0) {
                                arrCategories.clear();
                                arrCategories.addAll(categoryModel.getData().getDashboardCategories());
                                mCategoryAdapter.updateArrayList(arrCategories);
                                LocalDataStore.saveBuyerCategories(categoryModel.getData());
                            }
                        }
                    }
                } else {
                    // Only a null response falls back to the cache; a response that is present but
                    // has no data does nothing here.
                    populateCacheCategories();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void callDashboardData() {
        try {
            apiController.callGetBuyerDashBoardData(result -> {
                GetBuyerDashboardResponse dashboardResponse = (GetBuyerDashboardResponse) result;

                if (dashboardResponse != null) {
                    // A null reply leaves whatever the cached data already filled in.
                    populateDashboardData(dashboardResponse);

                }

            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void populateDashboardData(GetBuyerDashboardResponse dashboardResponse) {
        if (dashboardResponse.getData() != null) {
            // Fresh data replaces the cache only when it carries a data section, and that same
            // section is what the next setRecyclerView reads back.
            LocalDataStore.saveBuyerDashboardData(dashboardResponse);
            if (dashboardResponse.getData().getRecommendedProducts() != null) {
                arrRecommendedProducts.clear();
                arrRecommendedProducts.addAll(dashboardResponse.getData().getRecommendedProducts());
                mRecommendedAdapter.updateList(arrRecommendedProducts);
            }

            if (dashboardResponse.getData().getBannerList() != null) {
                arrBannerList.clear();
                arrBannerList.addAll(dashboardResponse.getData().getBannerList());
                for (int i = 0; i < arrBannerList.size(); i++) {
                    if (isArabic()) {
                        // In Arabic each banner's main image source is replaced with its Arabic
                        // image, so later readers such as OnBannerItemClick see the localized
                        // image.
                        arrBannerList.get(i).setImageSrc(arrBannerList.get(i).getImageSrcAr());
                    }
                }
                if (isArabic()) {
                    Collections.reverse(arrBannerList);
                    // After the Arabic reverse, the first banner in reading order is at the last
                    // index, and currentPage is set to it so the runnable counts down from there.
                    currentPage = arrBannerList.size() - 1;
                }
                // The banner adapter is rebuilt and reattached instead of being updated, and the
                // pager is then moved to the Arabic start page without animation.
                mBannerPagerAdapter = new BannerPagerAdapter(getActivity(), arrBannerList, this);
                mBannerPager.setAdapter(mBannerPagerAdapter);
                if (isArabic()) {
                    mBannerPager.setCurrentItem(currentPage, false);
                }
            }

            // This positioning uses the featured and discount lists as they were before this call
            // refills them, and each pager is positioned again after its refill below.
            if (isArabic()) {
                try {
                    if (arrFeatured.size() >= 1) {
                        mFeaturedViewPager.setCurrentItem(arrFeatured.size() - 1);
                    }
                } catch (Exception ex) {
                }


                try {
                    if (arrDiscountProducts.size() >= 1) {
                        mDiscountViewPager.setCurrentItem(arrDiscountProducts.size() - 1);
                    }
                } catch (Exception ex) {
                }

            }

            if (dashboardResponse.getData().getFeatureProducts() != null) {
                arrFeatured.clear();
                arrFeatured.addAll(dashboardResponse.getData().getFeatureProducts());
                if (isArabic()) {
                    Collections.reverse(arrFeatured);
                    mFeaturedPagerAdapter.setArrayList(arrFeatured);
                    // With 4 featured products, reversing puts the first one at index 3, and the
                    // pager opens there so right-to-left swiping follows the server order.
                    mFeaturedViewPager.setCurrentItem(arrFeatured.size() - 1);
                } else {
                    mFeaturedPagerAdapter.setArrayList(arrFeatured);
                }
            }

            if (dashboardResponse.getData().getDiscountProductList() != null) {
                arrDiscountProducts.clear();
                arrDiscountProducts.addAll(dashboardResponse.getData().getDiscountProductList());
                if (isArabic()) {
                    Collections.reverse(arrDiscountProducts);
                    mDiscountPagerAdapter.setArrayList(arrDiscountProducts);
                    mDiscountViewPager.setCurrentItem(arrDiscountProducts.size() - 1);
                } else {
                    mDiscountPagerAdapter.setArrayList(arrDiscountProducts);
                }

                // The discount section is hidden both when the server sends no list and when the
                // list is empty.
                if (arrDiscountProducts.size() >= 1) {
                    llDiscount.setVisibility(View.VISIBLE);
                } else {
                    llDiscount.setVisibility(View.GONE);
                }
            } else {
                llDiscount.setVisibility(View.GONE);
            }

            // When the server sends no popular shop list, the section keeps its current visibility
            // and contents; only an empty list hides it.
            if (dashboardResponse.getData().getPopularShops() != null) {
                arrPopularShop.clear();
                arrPopularShop.addAll(dashboardResponse.getData().getPopularShops());
                if (isArabic()) {
                    Collections.reverse(arrPopularShop);
                }
                if (arrPopularShop.size() >= 1) {
                    llPopularShops.setVisibility(View.VISIBLE);
                    mPopularAdapter.updateAdapter(arrPopularShop);
                } else {
                    llPopularShops.setVisibility(View.GONE);
                }
            }
        }
    }

    private void populateCacheCategories() {
        // Cached categories are applied only when the cache holds more than one entry, and they
        // are appended to arrCategories without clearing it.
        if (LocalDataStore.getBuyerCategories().size() > 1) {
            arrCategories.addAll(LocalDataStore.getBuyerCategories());
            mCategoryAdapter.updateArrayList(LocalDataStore.getBuyerCategories());
        }
    }

    @Override
    public void OnBannerItemClick(BannerList bannerList) {

        // The clicked banner is not used; the full-screen viewer receives the images of every
        // banner, in the current and possibly reversed order.
        ArrayList<OrderType> arrFullImages = new ArrayList<>();
        for (BannerList banner : arrBannerList) {
            arrFullImages.add(new OrderType(banner.getImageSrc()));
        }
        showImagesFullScreen(arrFullImages);
    }

    @Override
    public void OnBannerButtonClick(BannerList bannerList) {
        // Banner type 1 is handled inside the app: guests are sent to registration and signed-in
        // users on the dashboard activity switch sides; any other or missing type opens the
        // banner's URL with a name in the current language.
        if (bannerList.getBannerType() != null && bannerList.getBannerType().equals(1)) {
            if (isGuest()) {
                startActivity(AppUtils.getRegisterIntent(mActivity));
            } else if (mActivity instanceof BuyerDashBoardActivity) {
                ((BuyerDashBoardActivity) mActivity).SwitchSellerBuyerSide();
            }
        } else {
            openWebsiteUrl(bannerList.getBannerURL(), AppUtils.getRespectiveLanguageValueIfNotNull(bannerList.getNameEn(), bannerList.getNameAr()));
        }
    }

    /**
     * Shared by populateDashboardData, which sets the Arabic start page, and mRunnable, which
     * steps it for every auto-scroll.
     */
    int currentPage = 0;

    // Auto-scrolls the banner pager; moves backwards in Arabic since the list is reversed
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Arabic runs right to left: the index counts down to 0 and then wraps to the last
            // page. For example, with 3 banners the pages go 2, 1, 0, 2.
            if (isArabic()) {
                if (currentPage <= 0) {
                    // The page count is read from the adapter on each run, so a banner adapter
                    // rebuilt by populateDashboardData is picked up on the next tick.
                    currentPage = mBannerPagerAdapter.getCount() - 1;
                } else {
                    currentPage--;
                }
            } else {
                // Left to right the index counts up to the last page and then wraps to 0. For
                // example, with 3 banners the pages go 0, 1, 2, 0.
                if (currentPage >= mBannerPagerAdapter.getCount() - 1) {
                    currentPage = 0;
                } else {
                    currentPage++;
                }
            }
            // The pager moves with animation here, unlike the jump in populateDashboardData, and
            // the runnable then schedules itself again on the same handler.
            mBannerPager.setCurrentItem(currentPage, true);
            handler.postDelayed(this, 5000);
        }
    };


    @Override
    public void OnItemClickListener(DashboardCategory category) {
        // A category opens the product list with its id and its name in the current language as
        // the title.
        openProductListFragment(false, true, false, category.getId(), isArabic() ? category.getNameAr() : category.getNameEn());
    }
}
