/*
 * Shows one product's detail page, for a buyer or for a seller. initializationBundle stores the
 * product model or product id passed in the arguments; initializeControls then fetches fresh data
 * from the API, and each response goes through populateProductData. populateProductData fills the
 * image pager, price, category and title, loads the detail tab and applies shop, stock and
 * discount state. mProductModel is shared by every handler: the tab child fragments, the
 * add-to-cart button, the favourite toggle, the share button and the seller's edit, quantity and
 * visibility actions. Sellers get an options menu; buyers get the cart, favourite and share
 * controls.
 */
package ae.symeria.fragments.product;

import ae.symeria.R;
import ae.symeria.adapters.BannerPagerAdapter;
import ae.symeria.base.BaseActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.dialogues.MenuOptionDialogFragment;
import ae.symeria.dialogues.UpdateQuantityDialogue;
import ae.symeria.entities.OrderType;
import ae.symeria.fragments.product.discounts.DiscountType;
import ae.symeria.fragments.producttabs.ProductDetailChildFragment;
import ae.symeria.fragments.producttabs.ProductReviewsChildFragment;
import ae.symeria.fragments.producttabs.ProductShippingChildFragment;
import ae.symeria.util.AppUtils;
import ae.symeria.util.ProductHandling;
import ae.velvelio.fragments.product.ProductDetailFragment;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.MenuOption;
import ae.cyneNix.entities.buyer.dashboard.BannerList;
import ae.cyneNix.entities.buyer.product.SingleProductResponse;
import ae.cyneNix.entities.productlist.GetProductListResponse;
import ae.cyneNix.entities.productlist.ProductListModel;
import ae.cyneNix.entities.productlist.UpdateProductQuantity;
import ae.cyneNix.entities.productlist.UpdateProductStatus;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ProductDetailsFragment extends ToolbarFragment implements MenuOptionDialogFragment.OnMenuItemClickListener, UpdateQuantityDialogue.OnUpdateProductQuantity, BannerPagerAdapter.OnBannerClick {

    private RelativeLayout mainView;
    private CardView cardViewOff;
    private TextView tvDiscountOff, tvShopInfo, btnAddToCart, tvShopStatus, tvProductStatus, tvTitle, tvAmount, tvCartAmount, tvCategory;
    private LinearLayout llPager, llCart;
    private ImageButton btnShare;
    private ToggleButton toggleFav;
    private BannerPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FrameLayout containerProducts;
    /**
     * Replaced on each populateProductData call; OnBannerItemClick reads it to build the
     * full-screen gallery.
     */
    private ArrayList<BannerList> arrImages = new ArrayList<>();
    /**
     * Current product; it starts as the bundle's model and each successful fetch replaces it.
     */
    private ProductListModel mProductModel;
    /**
     * An empty string means no id was passed; initializeControls fetches by this id only when it
     * is non-empty and no model was given.
     */
    private String prodId = "";


    /**
     * Builds a ProductDetailFragment, not this class, passing it the result of
     * AppUtils.isSeller(). The title and icon arguments are ignored.
     */
    public static ProductDetailFragment getInstance(Bundle bundle, String title, int iconResourceId) {
        ProductDetailFragment fragment = new ProductDetailFragment(AppUtils.isSeller());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds this class with the bundle as arguments; title and icon are unused.
     */
    public static ProductDetailsFragment getInstanceFromSeller(Bundle bundle, String title, int iconResourceId) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initializeControls(View mParentView) {
        super.initializeControls(mParentView);
        setBackButton();
        mainView = mParentView.findViewById(R.id.mainView);
        cardViewOff = mParentView.findViewById(R.id.cvOff);
        tvDiscountOff = mParentView.findViewById(R.id.tvDiscountOff);
        tvShopInfo = mParentView.findViewById(R.id.tvShopInfo);
        btnShare = mParentView.findViewById(R.id.btnShare);
        toggleFav = mParentView.findViewById(R.id.toggleFav);
        llPager = mParentView.findViewById(R.id.llPager);
        tvCartAmount = mParentView.findViewById(R.id.tvCartAmount);
        btnAddToCart = mParentView.findViewById(R.id.btnAddToCart);
        tvShopStatus = mParentView.findViewById(R.id.tvShopStatus);
        tvProductStatus = mParentView.findViewById(R.id.tvProductStatus);
        llCart = mParentView.findViewById(R.id.llCart);
        viewPager = mParentView.findViewById(R.id.viewPager);
        tvCategory = mParentView.findViewById(R.id.tvCategory);
        tvTitle = mParentView.findViewById(R.id.tvTitle);
        tvAmount = mParentView.findViewById(R.id.tvAmount);
        tabLayout = mParentView.findViewById(R.id.tablayout);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_detail)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_shipping)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_ratings)));
        containerProducts = mParentView.findViewById(R.id.containerProducts);
        // A passed model takes priority over prodId. The two sides use different endpoints,
        // callGetProductDetails for sellers and callGetProductDetail for buyers.
        if (this.mProductModel != null) {
            if (isSellerSide()) {
                callGetProductDetails(this.mProductModel.getProductID());
            } else {
                callGetProductDetail(this.mProductModel.getProductID());
            }
            // Fills the page at once from the bundle model, so it is visible before the fetch
            // returns. The response later fills it again with server data.
            populateProductData(this.mProductModel);
        } else if (prodId.length() >= 1) {
            callGetProductDetail(prodId);
        }

        // The seller gets the menu-dots toolbar button and no cart, favourite or share controls.
        // The buyer gets the cart icon and a cart count.
        if (isSellerSide()) {
            setBtnToolbarEndDrawable(R.drawable.menu_dots_icon);
            llCart.setVisibility(View.GONE);
            toggleFav.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
        } else {
            callGetCartCount();
            setBtnToolbarEndDrawable(R.drawable.cart);
            llCart.setVisibility(View.VISIBLE);
            showCartCount();
        }
        ((BaseActivity) mActivity).applyFontOnTabLayout(tabLayout);
    }

    /**
     * Every fetch path ends here. It stores the model last, then builds the detail tab and applies
     * the enabled and disabled state with that model.
     */
    private void populateProductData(ProductListModel mProductModel) {
        mainView.setVisibility(View.VISIBLE);
        // A null favourite flag leaves the toggle's current state unchanged.
        if (mProductModel.isFavourite() != null) {
            toggleFav.setChecked(mProductModel.isFavourite());
        }
        // Product Pager Item

        arrImages = AppUtils.getImagePath(mProductModel);
        if (arrImages != null && arrImages.size() > 0) {
            pagerAdapter = new BannerPagerAdapter(getActivity(), arrImages, this);
            viewPager.setAdapter(pagerAdapter);
            // With a single image the llPager layout is hidden. With no images the adapter is not
            // replaced at all.
            if (arrImages.size() == 1) {
                llPager.setVisibility(View.GONE);
            }
        }
        // For a discounted product the actual price is shown, falling back to price if it is null.
        // Otherwise price is shown. For example, isDiscount true, actualPrice 100 and price 80
        // display 100 in both amount views.
        if (mProductModel.isDiscount() != null && mProductModel.isDiscount()) {
            if (mProductModel.getActualPrice() != null) {
                tvAmount.setText(AppUtils.getNumberTextWithAED(mProductModel.getActualPrice(), mActivity, 5, 6));
                tvCartAmount.setText(AppUtils.getNumberTextWithAED(mProductModel.getActualPrice(), mActivity, 5, 6));
            } else if (mProductModel.getPrice() != null) {
                tvAmount.setText(AppUtils.getNumberTextWithAED(mProductModel.getPrice(), mActivity, 5, 6));
                tvCartAmount.setText(AppUtils.getNumberTextWithAED(mProductModel.getPrice(), mActivity, 5, 6));
            }
        } else if (mProductModel.getPrice() != null) {
            tvAmount.setText(AppUtils.getNumberTextWithAED(mProductModel.getPrice(), mActivity, 5, 6));
            tvCartAmount.setText(AppUtils.getNumberTextWithAED(mProductModel.getPrice(), mActivity, 5, 6));
        }

        // In Arabic the Arabic category name is preferred, falling back to the default name.
        // Otherwise only the default name is used, and the view keeps its old text when that is
        // null.
        if (isArabic()) {
            if (mProductModel.getMainCategoryIDNameAr() != null)
                tvCategory.setText(mProductModel.getMainCategoryIDNameAr());
            else if (mProductModel.getMainCategoryIDName() != null) {
                tvCategory.setText(mProductModel.getMainCategoryIDName());
            }
        } else {
            if (mProductModel.getMainCategoryIDName() != null)
                tvCategory.setText(mProductModel.getMainCategoryIDName());
        }
        tvTitle.setText(ProductHandling.getProductName(mProductModel, mActivity));

        // Set before setDetailFragment and disableProduct, since both read the field.
        this.mProductModel = mProductModel;
        setDetailFragment();
        this.disableProduct(this.mProductModel);
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    /**
     * Sellers open the options menu. Buyers open the shopping cart, which assumes the host
     * activity is a BuyerDashBoardActivity.
     */
    @Override
    protected void OnToolbarEndButtonClickListener() {
        if (isSellerSide())
            optionMenu();
        else
            ((BuyerDashBoardActivity) mActivity).showShoppingCartFragment();
    }

    /**
     * Missing keys leave mProductModel as null and prodId as empty. A bundle can carry both, and
     * initializeControls then prefers the model.
     */
    @Override
    protected void initializationBundle(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getParcelable(AppConstants.PrefConstants.SELLER_PRODUCT) != null) {
                mProductModel = bundle.getParcelable(AppConstants.PrefConstants.SELLER_PRODUCT);
            }
            if (bundle.getString(AppConstants.PrefConstants.PRODUCT_ID) != null) {
                prodId = bundle.getString(AppConstants.PrefConstants.PRODUCT_ID);
            }
        }
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.product_details;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_product_detail;
    }

    /**
     * Buyer-side fetch. It takes the first product in the returned list. A successful response
     * with an empty or null list changes nothing and shows no message.
     */
    private void callGetProductDetail(String productId) {
        try
        {
            // The controller is created here on first use if none exists yet.
            if (apiController == null)
                apiController = new ApiController(mActivity);
            apiController.callGetProductById(productId, result -> {
                GetProductListResponse response = (GetProductListResponse) result;
                if (response != null) {
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            if (response.getData().getPrdouctList() != null && response.getData().getPrdouctList().size() >= 1) {
                                mProductModel = response.getData().getPrdouctList().get(0);
                                populateProductData(mProductModel);
                            }
                        } else {
                            // The error toast appears only when a successful response has null
                            // data or the response is unsuccessful. A null response is ignored.
                            showErrorToast(getServerMessage(result));
                        }
                    } else {
                        showErrorToast(getServerMessage(result));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void attachListeners() {
        toggleFav.setOnClickListener(view -> {
            // When isGuestUserDialog() returns true the toggle is reset to unchecked and no
            // favourite call is made.
            if (isGuestUserDialog()) {
                toggleFav.setChecked(false);
                return;
            }
            // Sends the toggle's new checked state, so the model is added to or removed from
            // favourites.
            callAddToFavourite(mProductModel, toggleFav.isChecked());
        });
        // Shares the product's share URL, or an empty message when it is null. Nothing happens
        // until a model is loaded.
        btnShare.setOnClickListener(view -> {
            if (mProductModel != null) {
                String msg = "";
                if (mProductModel.getShareUrl() != null) {
                    msg += mProductModel.getShareUrl();
                }
                new AppUtils().shareText(mActivity, msg);
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 2 follow the order the tabs were added in initializeControls:
                // detail, shipping, ratings.
                if (tab.getPosition() == 0) {
                    setDetailFragment();
                }
                if (tab.getPosition() == 1) {
                    setShippingFragment();
                }
                if (tab.getPosition() == 2) {
                    setReviewFragment();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // Routes to the onClick override below, which filters for btnAddToCart.
        btnAddToCart.setOnClickListener(this::onClick);
    }

    /**
     * Each tab switch builds a new child from the current mProductModel and replaces the container
     * contents. commitAllowingStateLoss lets the commit proceed even if the fragment's state has
     * already been saved, as can happen when a network callback arrives late.
     */
    private void setDetailFragment() {
        getChildFragmentManager().beginTransaction().replace(R.id.containerProducts, new ProductDetailChildFragment(mProductModel),
                "ProductDetailChildFragment").commitAllowingStateLoss();
    }

    private void setShippingFragment() {
        getChildFragmentManager().beginTransaction().replace(R.id.containerProducts, new ProductShippingChildFragment(mProductModel),
                "ProductShippingChildFragment").commitAllowingStateLoss();
    }

    private void setReviewFragment() {
        getChildFragmentManager().beginTransaction().replace(R.id.containerProducts, new ProductReviewsChildFragment(mProductModel),
                "ProductReviewsChildFragment").commitAllowingStateLoss();
    }

    /**
     * The base handling runs first; the add-to-cart sheet then opens with the current model.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == btnAddToCart) {
            showAddToCartFragment(mProductModel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The ids match those assigned in optionMenu: 1 is edit, 2 is quantity, 3 is hide or show.
     */
    @Override
    public void OnItemSelected(MenuOption menuItem, int pos) {
        if (menuItem.getID() == 1) {
            editUpdateProduct(mProductModel);
        } else if (menuItem.getID() == 2) {
            updateProductQuantity();
        } else if (menuItem.getID() == 3) {
            hideProduct();
        }
    }

    /**
     * The dialog reports back through OnUpdateProductQuantity on this fragment.
     */
    private void updateProductQuantity() {
        UpdateQuantityDialogue dialogue = new UpdateQuantityDialogue(getActivity(), mProductModel);
        dialogue.setOnUpdateProductQuantity(this);
        dialogue.show(getFragmentManager(), "UpdateStatusDialog");
    }

    private void hideProduct() {
        UpdateProductStatus productStatus = new UpdateProductStatus();
        productStatus.setMerchantId(mUserData.getMerchantID());
        productStatus.setProductId(mProductModel.getProductID());
        // Sends the opposite of the current active flag. An active product is sent false, and an
        // inactive product, or one whose flag is null, is sent true.
        productStatus.setStatus(!Boolean.TRUE.equals(mProductModel.getActive()));
        try {
            apiController.callUpdateProductStatus(productStatus, result -> {
                if (result != null) {
                    if (result.isSuccess()) {
                        showSuccessToast(getServerMessage(result));
                        // The local flag is flipped only after the server reports success, so the
                        // next optionMenu shows the matching hide or show label.
                        mProductModel.setActive(!Boolean.TRUE.equals(mProductModel.getActive()));
                    } else {
                        showErrorToast(getServerMessage(result));
                    }
                } else {
                    showErrorToast(getString(R.string.error_something_went_wrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the dialog's result to the API and reports the server message. The local model's
     * quantity is not changed here.
     */
    @Override
    public void OnUpdateProductQuantity(UpdateProductQuantity updateProductQuantity) {
        try {
            apiController.callUpdateProductQuantity(updateProductQuantity, result -> {
                if (result != null) {
                    if (result.isSuccess()) {
                        showSuccessToast(getServerMessage(result));
                    } else {
                        showErrorToast(getServerMessage(result));
                    }
                } else {
                    showErrorToast(getString(R.string.error_something_went_wrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The quantity option appears only when getProductQuantity equals "1", compared
     * case-insensitively. For example, quantity "1" with active true gives the options edit (1),
     * update quantity (2) and hide (3). Active false or null offers show (3) instead.
     */
    private void optionMenu() {
        ArrayList<MenuOption> arrData = new ArrayList<>();
        arrData.add(new MenuOption(getString(R.string.edit_product), 1));
        if (mProductModel.getProductQuantity() != null && mProductModel.getProductQuantity().equalsIgnoreCase("1")) {
            arrData.add(new MenuOption(getString(R.string.update_quantity), 2));
        }
        if (mProductModel.getActive() != null && mProductModel.getActive()) {
            arrData.add(new MenuOption(getString(R.string.hide_product), 3));
        } else {
            arrData.add(new MenuOption(getString(R.string.show_product), 3));
        }
        MenuOptionDialogFragment menuFragment = new MenuOptionDialogFragment(mActivity);
        menuFragment.setArrayList(arrData);
        menuFragment.setListener(this::OnItemSelected);
        menuFragment.show(getChildFragmentManager(), MenuOptionDialogFragment.TAG);
    }

    /**
     * Opens the add-product screen prefilled with the given model under the SELLER_PRODUCT key.
     * The screen gets the app name as title and -1 as icon.
     */
    public void editUpdateProduct(ProductListModel productListing) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.PrefConstants.SELLER_PRODUCT, productListing);
        AddNewProductFragment fragment = AddNewProductFragment.getInstance(bundle, getString(R.string.app_name), -1);
        ((BaseActivity) getActivity()).replaceFragment(fragment, false, false, true, AddNewProductFragment.Tag);
    }

    /**
     * The clicked banner is ignored. The gallery always starts from the full arrImages list, with
     * each image source wrapped in an OrderType.
     */
    @Override
    public void OnBannerItemClick(BannerList ordersType) {
        ArrayList<OrderType> arrData = new ArrayList<>();
        for (BannerList media : arrImages) {
            arrData.add(new OrderType(media.getImageSrc()));
        }
        showImagesFullScreen(arrData);
    }

    @Override
    public void OnBannerButtonClick(BannerList banner) {
    }

    /**
     * Earlier steps set btnAddToCart's visibility more than once, but the isProductEnabled check
     * near the end decides its final state.
     */
    private void disableProduct(ProductListModel productData) {

        boolean isShopClosed = ProductHandling.isShopClose(productData);
        // Stays true unless the shop is closed and isAcceptableOrder is false, or the product is
        // out of stock. For example, a closed shop that accepts orders and has stock keeps the
        // button.
        boolean isProductEnabled = true;
        if (isShopClosed) {
            // When the shop is closed, the shop status text is shown whether or not orders are
            // still accepted.
            if (isAcceptableOrder(productData)) {
                btnAddToCart.setVisibility(View.VISIBLE);
            } else {
                isProductEnabled = false;
            }
            tvShopStatus.setText(ProductHandling.getShopStatusText(productData, mActivity));
            tvShopStatus.setVisibility(View.VISIBLE);
        } else {
            tvShopStatus.setVisibility(View.GONE);
            btnAddToCart.setVisibility(View.VISIBLE);
        }
        // Out of stock always disables the product, whatever the shop state.
        if (ProductHandling.isOutOfStock(productData)) {
            btnAddToCart.setVisibility(View.GONE);
            tvProductStatus.setText(getString(R.string.out_of_stock));
            tvProductStatus.setVisibility(View.VISIBLE);
            isProductEnabled = false;
        } else {
            tvProductStatus.setVisibility(View.GONE);
            btnAddToCart.setVisibility(View.VISIBLE);
        }
        // A discounted product whose discount type is null leaves the discount card's visibility
        // unchanged.
        if (ProductHandling.isDiscount(productData)) {
            if (productData.getDiscountType() != null) {
                String discount = AppUtils.getNumberWithCustomFraction(productData.getDiscountValue(), 1);
                // An AMOUNT discount is shown as an AED-formatted value followed by the "off"
                // text. Any other type is shown as the value formatted with fraction argument 1,
                // followed by "% " and the "off" text.
                if (productData.getDiscountType() == DiscountType.AMOUNT.getIntValue()) {
                    tvDiscountOff.setText(AppUtils.getNumberTextWithAEDDefaultSize(productData.getDiscountValue(), mActivity, 2) + " " + mActivity.getString(R.string.str_off));
                } else
                    tvDiscountOff.setText(discount + "% " + getString(R.string.str_off));
                cardViewOff.setVisibility(View.VISIBLE);
            }
        } else {
            cardViewOff.setVisibility(View.GONE);
        }

        if (!isProductEnabled) {
            btnAddToCart.setVisibility(View.GONE);
        } else {
            btnAddToCart.setVisibility(View.VISIBLE);
        }
        // Passes 4 to ProductHandling.showErrorMessage, which sets tvShopInfo from the product
        // data.
        ProductHandling.showErrorMessage(tvShopInfo, productData, mActivity, 4);
    }

    /**
     * Seller-side fetch by product id, using the single-product endpoint.
     */
    private void callGetProductDetails(String productID) {
        try {
            apiController.callProductByProductId(productID, response -> {
                if (response != null) {
                    SingleProductResponse resp = (SingleProductResponse) response;
                    if (resp.isSuccess()) {
                        if (resp.getData() != null && resp.getData().getProduct() != null) {
                            ProductListModel product = resp.getData().getProduct();
                            if (product.isFavourite() != null) {
                                toggleFav.setChecked(product.isFavourite());
                            }
                            // This method is only called from the seller path, so the check
                            // normally passes. Failed or empty responses change nothing and show
                            // no message.
                            if (isSellerSide()) {
                                populateProductData(product);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // When starting the call throws, the progress dialog is dismissed.
            apiController.hideProgressDialog();
            e.printStackTrace();
        }
    }

}
