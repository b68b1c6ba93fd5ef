/*
 * Hosts the main screen: a navigation drawer plus a content container whose screens are swapped by
 * replaceFragment, with one public method per destination that packs its arguments into a Bundle
 * or setters before handing the fragment over. initializeControls finds the drawer fragment,
 * selects the home entry and starts background fetches whose results land in LocalDataStore.
 * Drawer picks arrive in onItemSelected, which chooses a seller or buyer screen by isSellerSide()
 * and then records the selected index. The drawer fragment field and a cached shop fragment are
 * the shared state, so the drawer helpers need initializeControls to have run first. Back presses
 * are routed by the type of fragment shown in the container.
 */
package ae.symeria.base;

import ae.symeria.R;
import ae.symeria.activities.WebViewActivity;
import ae.symeria.activities.WebViewFragment;
import ae.symeria.activities.auth.LoginActivity;
import ae.symeria.buyer.fragments.BuyerProductListFragment;
import ae.symeria.callbacks.NavigationCallbacks;
import ae.symeria.database.LocalDatabaseManager;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.entities.SellerSummaryItem;
import ae.symeria.enumerations.NavigationMenuType;
import ae.symeria.firebase.FirebaseService;
import ae.symeria.fragments.ChangePasswordFragment;
import ae.symeria.fragments.FAQFragment;
import ae.symeria.fragments.NavigationDrawerFragment;
import ae.symeria.fragments.NotificationsFragment;
import ae.symeria.fragments.PromoCodeListingFragment;
import ae.symeria.fragments.SendEmailFragment;
import ae.symeria.fragments.SettingsFragment;
import ae.symeria.fragments.SupportFragment;
import ae.symeria.fragments.address.EditAddressFrom;
import ae.symeria.fragments.address.MyAddressFragment;
import ae.symeria.fragments.address.PinLocationOnMapFragment;
import ae.symeria.fragments.buyerorder.BuyerOrderDetailsFragment;
import ae.symeria.fragments.buyerorder.BuyerOrderFragment;
import ae.symeria.fragments.buyerorder.BuyerOrderShopDetailFragment;
import ae.symeria.fragments.buyerorder.BuyerTrackOrderFragment;
import ae.symeria.fragments.buyerorder.BuyerTrackReturnFragment;
import ae.symeria.fragments.buyerorder.ReturnItemFragment;
import ae.symeria.fragments.buyerorder.ReturnItemRequestFragment;
import ae.symeria.fragments.chat.ChatDetailFragment;
import ae.symeria.fragments.chat.ChatFragment;
import ae.symeria.fragments.chat.Conversation;
import ae.symeria.fragments.dashboard.BuyerDashboardFragment;
import ae.symeria.fragments.newshop.OpenShopBaseFragment;
import ae.symeria.fragments.newshop.ShopAction;
import ae.symeria.fragments.orders.CartSummaryFragment;
import ae.symeria.fragments.orders.OrderDetailFragment;
import ae.symeria.fragments.orders.OrderReviewDetailFragment;
import ae.symeria.fragments.orders.OrderReviewFragment;
import ae.symeria.fragments.orders.SellerOrderFragment;
import ae.symeria.fragments.orders.SellerPaymentDetailFragment;
import ae.symeria.fragments.product.AddNewProductFragment;
import ae.symeria.fragments.product.ProductDetailsFragment;
import ae.symeria.fragments.product.SellerProductListFragment;
import ae.symeria.fragments.product.discounts.AddDiscountFragment;
import ae.symeria.fragments.product.discounts.DiscountApplyFragment;
import ae.symeria.fragments.product.discounts.DiscountDetailFragment;
import ae.symeria.fragments.product.discounts.DiscountListFragment;
import ae.symeria.fragments.product.discounts.DiscountRemoveFragment;
import ae.symeria.fragments.profile.ChangePhoneFragment;
import ae.symeria.fragments.profile.EditProfileFragment;
import ae.symeria.fragments.profile.ProfileFragment;
import ae.symeria.fragments.profile.WishListFragment;
import ae.symeria.fragments.search.SearchFragment;
import ae.symeria.fragments.shop.AddToCartFragment;
import ae.symeria.fragments.shop.BuyerShopDetailsFragment;
import ae.symeria.fragments.shop.CartFragment;
import ae.symeria.fragments.shop.OpenShopFragment;
import ae.symeria.fragments.shop.ShopDisplayFragment;
import ae.symeria.fragments.shop.ShopStatusFragment;
import ae.symeria.seller.fragments.SellerDashboardFragment;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.velvelio.fragments.AddNewAddressV1Fragment;
import ae.velvelio.fragments.SignInFragmentV1;
import ae.velvelio.fragments.addtocart.AddToCartParentFragment;
import ae.velvelio.fragments.buyer.BuyerProductListFragmentV1;
import ae.velvelio.fragments.home.BuyerHomeFragment;
import ae.velvelio.fragments.product.ProductDetailFragment;
import ae.velvelio.fragments.profile.ProfileV1Fragment;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.CartListing.CartStoreDetail;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.LoginResponseObject;
import ae.cyneNix.entities.SignUpCallObject;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.entities.address.AddressListData;
import ae.cyneNix.entities.buyer.orders.BuyerOrderDetailItem;
import ae.cyneNix.entities.configuration.AppConfigurationResponse;
import ae.cyneNix.entities.discount.Discount;
import ae.cyneNix.entities.ordernew.BuyerOrderDatum;
import ae.cyneNix.entities.ordernew.BuyerOrderDetail;
import ae.cyneNix.entities.ordernew.OrderBasicDetail;
import ae.cyneNix.entities.ordernew.OrderProductList;
import ae.cyneNix.entities.productlist.BuyerSearch;
import ae.cyneNix.entities.productlist.DiscountedProductList;
import ae.cyneNix.entities.sellersales.SellerSalesOrderDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.BaselineLayout;
import com.onesignal.OneSignal;

import java.util.ArrayList;

/**
 * Receives drawer selections through NavigationCallbacks.onItemSelected and acts as the drawer
 * fragment's SwitchSellerBuyerSide listener; being abstract, subclasses supply the layout and can
 * override hooks such as updateBottomNavigation.
 */
public abstract class NavigationDrawerActivity extends BaseActivity
        implements NavigationCallbacks, NavigationDrawerFragment.SwitchSellerBuyerSide {
    private static final String tag = "ToolbarDrawerActivity";
    /**
     * Set in initializeControls from the R.id.fragment_drawer view; toggleDrawer, closeDrawer,
     * updateIndex and onBackPressed all dereference it, so none of them may run before that
     * lookup.
     */
    protected NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Cache shared by openShopFragment and editShopFragment; once set, both methods show this same
     * instance rather than building a new one.
     */
    OpenShopFragment openShopFragment;

    /**
     * popBackStackImmediate pops synchronously, so the count drops by one on every pass and the
     * loop ends when the back stack is empty; an empty stack skips the loop entirely.
     */
    private static void removeAllFragments(FragmentManager fragmentManager) {
        while (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
    }



    @Override
    protected void attachListeners() {

    }

    /**
     * Order matters: the drawer field must be assigned before onItemSelected runs, because that
     * call ends in updateIndex, which refreshes the drawer adapter.
     */
    @Override
    protected void initializeControls() {
        // Push subscription state is only synced for a logged-in user; guests leave the push
        // setting untouched.
        if(LocalDataStore.isLogin()) {
            OneSignal.setSubscription(LocalDataStore.isNotificationEnable());
        }

        FirebaseService.attemptFirebaseLogin();
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_drawer);
        if (null != mNavigationDrawerFragment) {
            // The drawer must be initialised before the HOME selection below so that selecting it
            // can refresh the drawer adapter; index 0 matches the index signOut restores when its
            // dialog is cancelled.
            mNavigationDrawerFragment.initDrawer(R.id.fragment_drawer, (DrawerLayout) findViewById(R.id.drawer), null);
            onItemSelected(0, NavigationMenuType.HOME);
            // The listener is attached after the initial HOME selection, so that first
            // programmatic selection happens before the drawer fragment has this activity as its
            // listener.
            mNavigationDrawerFragment.setListener(this);
        }
        mDbManager = LocalDatabaseManager.getInstance(this);
        mNavigationDrawerFragment.setProfileData();
        getRuntimePermissions();
        // Fetches the configuration that openMarketPlaceURL reads later; until the response is
        // saved, the market place URL falls back to an empty string.
        callGetAppConfiguration();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * isSellerSide() picks which of the two menus is in effect; a menu type with no case on the
     * current side does nothing but still reaches the index update at the end.
     */
    @Override
    public void onItemSelected(int position, NavigationMenuType id) {

        if (isSellerSide()) {
            switch (id) {
                case HOME:
                    sellerDashboardFragment();
                    break;
                case PRODUCTS:
                    listProduct();
                    break;
                case SHOP_STATUS:
                    shopStatusFragment();
                    break;
                case PROFILE:
                    showProfileFragment();
                    break;
                case NOTIFICATIONS:
                    showNotifications();
                    break;
                case CUSTOMER_SERVICES:
                    openSupportFragment();
                    break;
                case SIGN_OUT:
                    signOut();
                    break;
                case SETTINGS:
                    openSettingsFragment();
                    break;
                case MARKET_PLACE:
                    openMarketPlaceURL();
                    break;
            }
        } else {

            switch (id) {
                case WISH_LIST:
                    // Guests return before updateBottomNavigation and updateIndex, so the
                    // highlighted drawer entry does not move to the wish list.
                    if (isGuestUser()) {
                        return;
                    }

                    showWishListFragment();
                    break;
                case HOME:
                    showDashBoardFragment();
                    break;
                case NOTIFICATIONS:
                    showNotifications();
                    break;
                case CUSTOMER_SERVICES:
                    openSupportFragment();
                    break;
                case SIGN_OUT:
                    signOut();
                    break;
                case SETTINGS:
                    openSettingsFragment();
                    break;
                case PROFILE:
                    showProfileFragmentV1();
                    break;
                case MARKET_PLACE:
                    // Buyers reach the market place only through a login check and a social-auth
                    // round trip, which can redirect them to the seller side instead of the web
                    // page.
                    fetchUserDataInBackground();
                    break;
            }
        }


        // Runs after every handled selection, including SIGN_OUT, so the index is moved before the
        // sign-out dialog is answered.
        updateBottomNavigation();
        updateIndex(position);
    }

    /**
     * Re-authenticates the stored email asynchronously and decides from the response whether to
     * show the OTP dialog, switch to the seller side or open the market place page.
     */
    private void fetchUserDataInBackground() {

        // Anyone not logged in goes straight to the market place page with no network call.
        if(!LocalDataStore.isLogin()) {
            openMarketPlaceURL();
            return;
        }
        String email = LocalDataStore.getUserData().getEmail();

        try {

            // The callback does nothing when the response is null, not successful, carries status
            // code 217 or has no data; in each of those cases the user sees no screen change.
            apiController.callSocialAuth(email, true, object -> {
                if (object != null) {
                    LoginResponseObject responseObject = (LoginResponseObject) object;

                    if (responseObject.isSuccess()) {

                        if (responseObject.getStatusCode() != 217) {

                            if (responseObject.getData() != null) {

                                // The fresh user data is saved before any branch below, so the
                                // seller side and the OTP flow both see the updated record.
                                LocalDataStore.saveUserData(responseObject.getData());
                                // Both flags default to false and are only overwritten by non-null
                                // server values, so a missing field counts as false in the branch
                                // below.
                                Boolean isStoreExist = false;
                                Boolean isVerifiedOTP = false;

                                if (responseObject.getData().getIsStoreExist() != null)
                                    isStoreExist = responseObject.getData().getIsStoreExist();

                                if (responseObject.getData().getIsVerifiedOTP() != null)
                                    isVerifiedOTP = responseObject.getData().getIsVerifiedOTP();

                                SignUpCallObject signUpCallObject = AppUtils.getSignUpObject(responseObject);
                                // The OTP dialog wins whenever a sign-up object exists and the OTP
                                // is unverified, even if a store exists: with isVerifiedOTP null
                                // and isStoreExist true this branch is still taken. With no
                                // sign-up object and isStoreExist true, the next branch opens the
                                // seller side.
                                if (signUpCallObject != null && !isVerifiedOTP) {

                                    UserData _userData = new UserData();
                                    _userData.setFirstName(signUpCallObject.getObjUserEntity().getFirstName());
                                    _userData.setPhoneNo(signUpCallObject.getObjUserEntity().getPhoneNo());
                                    _userData.setEmail(signUpCallObject.getObjUserEntity().getEmail());

                                    // Only name, phone and email are copied into the UserData
                                    // passed to the dialog; the dialog's result callback returns
                                    // null and takes no further action.
                                    AppUtils.showOTPDialogForSellerSignUp(getSupportFragmentManager(), signUpCallObject, _userData, (status) -> {
                                        return null;
                                    });
                                } else if (isVerifiedOTP || isStoreExist) {
                                    AppUtils.startSellerSide(this, LocalDataStore.getUserData());

                                } else {
                                    openMarketPlaceURL();
                                }
                            }
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the configured market place URL in WebViewActivity, using an empty URL when no
     * configuration or URL has been saved yet.
     */
    private void openMarketPlaceURL() {

        WebViewActivity.getInstance(this,(LocalDataStore.getAppConfiguration() != null && LocalDataStore.getAppConfiguration().getSymeriaMarketUrl() != null) ? LocalDataStore.getAppConfiguration().getSymeriaMarketUrl() : "", "", true);
    }

    /**
     * Users who are not logged in are sent to LoginActivity with no confirmation; logged-in users
     * get a confirmation dialog first.
     */
    public void signOut() {
        if (!LocalDataStore.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }

        MessageDialog messageDialog = new MessageDialog(this, getString(R.string.sign_out_message));
        messageDialog.setListener(new MessageDialog.OnMessageClickListener() {
            @Override
            public void OnNegativeClick() {
                // Cancelling resets the highlighted drawer entry to index 0, undoing the index
                // onItemSelected already set for SIGN_OUT.
                updateIndex(0);
            }

            @Override
            public void OnPositiveClick() {
                logoutUser(true);
            }
        });
        messageDialog.setImageLogoResource(R.drawable.ico_logout_item);
        messageDialog.setButtonTitle(getString(R.string.yes_sign_out));
        messageDialog.show(getSupportFragmentManager(), "MessageDialog");
    }


    /**
     * Delegates to AppUtils.logoutUser with the current mUserData, always passing false as the
     * third argument.
     */
    private void logoutUser(Boolean isVisible) {
        AppUtils.logoutUser(this, mUserData, false);
    }

    private void openSupportFragment() {
        replaceFragment(SupportFragment.getInstance(new Bundle()), false, false, true, SupportFragment.Tag);
    }

    public void openSendEmailFragment() {
        replaceFragment(SendEmailFragment.getInstance(new Bundle()), false, false, true, SendEmailFragment.Tag);
    }

    /**
     * Builds a BuyerHomeFragment but registers it under BuyerDashboardFragment.Tag, and passes
     * false as the fourth replaceFragment argument, as the other drawer home screens do.
     */
    public void showDashBoardFragment() {
        replaceFragment(BuyerHomeFragment.getInstance(new Bundle(),getString(R.string.app_name), -1), false, false, false, BuyerDashboardFragment.Tag);
    }

    public void showNotifications() {
        replaceFragment(NotificationsFragment.getInstance(new Bundle()), false, false, true, NotificationsFragment.Tag);
    }

    /**
     * Both objects are handed over through setters rather than the Bundle; the fragment is
     * registered under NotificationsFragment.Tag.
     */
    public void openReturnItem(OrderBasicDetail orderBasicDetail, OrderProductList productList) {
        ReturnItemFragment fragment = ReturnItemFragment.getInstance(new Bundle());
        fragment.setOrderBasicDetail(orderBasicDetail);
        fragment.setProductList(productList);
        replaceFragment(fragment, false, false, true, NotificationsFragment.Tag);
    }


    public void openReturnItemRequest(OrderBasicDetail orderBasicDetail, OrderProductList productList) {
        ReturnItemRequestFragment fragment = ReturnItemRequestFragment.getInstance(new Bundle());
        fragment.setOrderBasicDetail(orderBasicDetail);
        fragment.setProductList(productList);
        replaceFragment(fragment, false, false, true, ReturnItemRequestFragment.TAG);
    }


    /**
     * SettingsFragment, PromoCodeListingFragment and FAQFragment below are all registered under
     * BuyerDashboardFragment.Tag, so a lookup by that tag cannot tell these screens apart.
     */
    public void openSettingsFragment() {
        replaceFragment(SettingsFragment.getInstance(new Bundle()), false, false, true, BuyerDashboardFragment.Tag);
    }

    public void openPromocodeListing() {
        replaceFragment(PromoCodeListingFragment.getInstance(new Bundle()), false, false, true, BuyerDashboardFragment.Tag);
    }

    public void openQuestionsAnswersFragment() {
        replaceFragment(FAQFragment.getInstance(new Bundle()), false, false, true, BuyerDashboardFragment.Tag);
    }

    /**
     * The conversation travels as a Parcelable under the key "conversation", which
     * ChatDetailFragment has to read back with the same key.
     */
    public void showChatDetailFragment(Conversation conversation) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("conversation", conversation);
        replaceFragment(ChatDetailFragment.getInstance(bundle, getString(R.string.app_name), -1), false, false, true, ChatDetailFragment.Tag);
    }

    /**
     * The caller's isAddToBackStack flag goes into the fourth replaceFragment argument, and the
     * deep-link flag is set on the fragment before it is shown.
     */
    public void openProductDetailById(String productId, Boolean isAddToBackStack,Boolean fromDeepLink ) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.PrefConstants.PRODUCT_ID, productId);

        ProductDetailFragment fragment =  ProductDetailsFragment.getInstance(bundle, getString(R.string.app_name), -1);
        fragment.setFromDeepLink(fromDeepLink);
        replaceFragment(fragment, false, false, isAddToBackStack, ChatDetailFragment.Tag);
    }

    /**
     * The cart store list is passed straight to the fragment factory rather than through the
     * Bundle.
     */
    public void openAddToCartNewDetail(ArrayList<CartStoreDetail> cartStoreDetailArrayList){
        replaceFragment(AddToCartParentFragment.getInstance(new Bundle(),cartStoreDetailArrayList), false, false, true, ChatDetailFragment.Tag);
    }

    public void showSearchFragment() {
        replaceFragment(SearchFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, true, SearchFragment.Tag);
    }

    public void showProductsFragment(){
        replaceFragment(BuyerProductListFragmentV1.getInstance(new Bundle(),false,getString(R.string.app_name), -1), false, false, true, SearchFragment.Tag);

    }

    /**
     * Seller home, like the seller order list, discount list and seller product list, passes false
     * as the fourth replaceFragment argument, while most other screens here pass true.
     */
    public void sellerDashboardFragment() {
        replaceFragment(SellerDashboardFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, false, SellerDashboardFragment.Tag);
    }


    public void shopStatusFragment() {
        replaceFragment(ShopStatusFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, true, ShopStatusFragment.Tag);
    }

    /**
     * The summary item is stored as a Parcelable under "sellerSummaryItem" for SellerOrderFragment
     * to read.
     */
    public void orderFragment(SellerSummaryItem tag) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("sellerSummaryItem", tag);
        replaceFragment(SellerOrderFragment.getInstance(bundle, getString(R.string.app_name), -1), false, false, false, SellerOrderFragment.Tag);
    }

    /**
     * The int type goes into the Bundle under "type"; orderReviewDetailFragment uses the same key
     * for its fragment.
     */
    public void orderReviewFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        replaceFragment(OrderReviewFragment.getInstance(bundle, getString(R.string.app_name), -1), false, false, true, OrderReviewFragment.Tag);
    }

    /**
     * The order detail and the reorder-button flag go to the fragment factory directly, not
     * through the Bundle.
     */
    public void openBuyerTrackOrder(BuyerOrderDetail buyerOrderDetail, boolean _hideReorderButton) {
        replaceFragment(BuyerTrackOrderFragment.getInstance(new Bundle(), buyerOrderDetail, _hideReorderButton), false, false, true, BuyerTrackOrderFragment.Tag);
    }


    public void openReturnTrackOrder(BuyerOrderDetailItem buyerOrderDetailItem) {
        replaceFragment(BuyerTrackReturnFragment.getInstance(new Bundle(), buyerOrderDetailItem), false, false, true, BuyerTrackOrderFragment.Tag);
    }

    public void orderReviewDetailFragment(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        replaceFragment(OrderReviewDetailFragment.getInstance(bundle, getString(R.string.app_name), -1), false, false, true, OrderReviewDetailFragment.Tag);
    }


    /**
     * Same as the overload below with tab position 0.
     */
    public void openMyOrdersFragment() {
        replaceFragment(BuyerOrderFragment.getInstance(new Bundle(),0), false, false, true, BuyerOrderFragment.Tag);
    }

    public void openMyOrdersFragment(int _position) {
        replaceFragment(BuyerOrderFragment.getInstance(new Bundle(),_position), false, false, true, BuyerOrderFragment.Tag);
    }

    public void orderMySummeryFragment() {
        replaceFragment(CartSummaryFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, true, CartSummaryFragment.Tag);
    }

    /**
     * Unlike the other screens, AddNewProductFragment gets a null Bundle rather than an empty one.
     */
    public void addProduct() {
        replaceFragment(AddNewProductFragment.getInstance(null, getString(R.string.app_name), -1), false, false, true, AddNewProductFragment.Tag);
    }

    /**
     * isSellerPost is passed as the fourth replaceFragment argument, the same slot
     * openProductDetailById fills with its isAddToBackStack flag.
     */
    public void productDetailFragment(String productId, Boolean isSellerPost) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.PrefConstants.PRODUCT_ID, productId);
        replaceFragment(ProductDetailsFragment.getInstance(bundle, getString(R.string.app_name), -1), false, false, isSellerPost, ProductDetailsFragment.Tag);
    }

    public void discountDetailFragment(Discount discount) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("discount", discount);
        replaceFragment(DiscountDetailFragment.getInstance(bundle, getString(R.string.app_name), -1), false, false, true, DiscountDetailFragment.Tag);
    }

    public void discountListFragment() {
        replaceFragment(DiscountListFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, false, DiscountListFragment.Tag);
    }

    public void discountAddFragment() {
        replaceFragment(AddDiscountFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, true, AddDiscountFragment.Tag);
    }

    /**
     * The same AddDiscountFragment as discountAddFragment, switched into edit mode by the
     * DiscountAction.EDIT value under "discountAction"; adding leaves that key absent.
     */
    public void discountEditFragment(Discount discount) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("discountAction", AddDiscountFragment.DiscountAction.EDIT);
        bundle.putSerializable("discount", discount);
        replaceFragment(AddDiscountFragment.getInstance(bundle, getString(R.string.app_name), -1), false, false, true, AddDiscountFragment.Tag);
    }

    public void discountApplyFragment(Discount discount) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("discount", discount);
        replaceFragment(DiscountApplyFragment.getInstance(bundle, getString(R.string.app_name), -1), false, false, true, DiscountApplyFragment.Tag);
    }

    /**
     * The fragment reads both the discount and the list of discounted products from the Bundle; it
     * is registered under DiscountApplyFragment.Tag.
     */
    public void discountRemoveFragment(Discount discount, DiscountedProductList discountedProductList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("discount", discount);
        bundle.putSerializable("discountedProductList", discountedProductList);
        replaceFragment(DiscountRemoveFragment.getInstance(bundle, getString(R.string.app_name), -1), false, false, true, DiscountApplyFragment.Tag);
    }

    public void listProduct() {
        replaceFragment(SellerProductListFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, false, SellerProductListFragment.Tag);
    }

    /**
     * Shows the buyer product list for one store: the given id becomes the store id, the category
     * is empty and every featured, category, discount and filter flag is off.
     */
    public void listProduct(String orderId) {

        BuyerSearch buyerSearch = new BuyerSearch();
        buyerSearch.setCategoryId("");
        buyerSearch.setFeatureProducts(false);
        buyerSearch.setCategoryProducts(false);
        buyerSearch.setDiscountProducts(false);
        buyerSearch.setStoreID(orderId);
        buyerSearch.setFilterProducts(false);

        Bundle bundle = new Bundle();
        bundle.putParcelable("BuyerSearch", buyerSearch);
        bundle.putString("ToolBarTitle", getString(R.string.products));

        replaceFragment(BuyerProductListFragment.getInstance(bundle, true, getString(R.string.app_name), -1), false, false, true, BuyerProductListFragment.Tag);
    }

    public void shopDisplay(Boolean addTobackStack) {
        replaceFragment(ShopDisplayFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, addTobackStack, ShopDisplayFragment.Tag);
    }

    public void shopDisplay(String storeId) {
        replaceFragment(BuyerShopDetailsFragment.getInstance(new Bundle(), storeId, -1), false, false, true, ShopDisplayFragment.Tag);
    }

    /**
     * A non-empty url is appended to the base web view URL; an empty one falls back to the store
     * page, e.g. base "B/" and storeId "42" give "B/42?Unique=1". url must not be null, since
     * isEmpty is called on it.
     */
    public void shopDisplay(Context context, String storeId, String url) {

        String mainURl = AppUtils.getBaseWebViewURL(context) + storeId + "?Unique=1";


        replaceFragment(WebViewFragment.getInstance(context, !url.isEmpty() ? AppUtils.getBaseWebViewURL(context) + url : mainURl,
                "", true, true), false, false, true, OpenShopFragment.Tag);
    }

    /**
     * The first call builds the fragment with an empty Bundle and caches it; later calls show the
     * cached instance again.
     */
    public void openShopFragment() {
        Bundle bundle = new Bundle();
        if (openShopFragment == null) {
            openShopFragment = OpenShopFragment.getInstance(bundle, getString(R.string.app_name), -1);
        }

        replaceFragment(openShopFragment, false, false, true, OpenShopFragment.Tag);
    }

    /**
     * Builds a new OpenShopBaseFragment on every call, unlike openShopFragment;
     * editNewShopFragment differs only by the ShopAction.EDIT entry under "shopAction".
     */
    public void openNewShopFragment(){
        replaceFragment(OpenShopBaseFragment.getInstance(new Bundle()),false,false,false,OpenShopFragment.Tag);
    }

    public void editNewShopFragment(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopAction", ShopAction.EDIT);
        replaceFragment(OpenShopBaseFragment.getInstance(bundle),false,false,false,OpenShopFragment.Tag);
    }

    /**
     * Shares the openShopFragment cache, so the EDIT bundle only reaches an instance created by
     * this call; an instance already cached by openShopFragment is shown as it is.
     */
    public void editShopFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopAction", ShopAction.EDIT);
        if (openShopFragment == null) {
            openShopFragment = OpenShopFragment.getInstance(bundle, getString(R.string.app_name), -1);
        }
        replaceFragment(openShopFragment, false, false, true, OpenShopFragment.Tag);
    }

    /**
     * The order is passed twice, in the Bundle under "order" and through a setter, and its
     * return-item value decides whether the fragment treats it as a returning order.
     */
    public void orderDetailFragment(ae.cyneNix.entities.sellerorder.OrderBasicDetail order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        OrderDetailFragment orderDetailFragment = OrderDetailFragment.getInstance(bundle, getString(R.string.app_name), -1);
        orderDetailFragment.setOrderBasicDetail(order);
        orderDetailFragment.setIsReturningOrder(order.getReturnItem());
        replaceFragment(orderDetailFragment, false, false, true, OrderDetailFragment.Tag);
    }

    /**
     * Both strings are stored with putSerializable under "orderId" and "orderNo", so
     * OrderDetailFragment must read them back by those keys.
     */
    public void orderDetailFragment(String orderDetailId, String myOrderNo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderId", orderDetailId);
        bundle.putSerializable("orderNo", myOrderNo);
        replaceFragment(OrderDetailFragment.getInstance(bundle, getString(R.string.app_name), -1), false, false, true, OrderDetailFragment.Tag);
    }

    public void sellerPaymentDetailFragment(SellerSalesOrderDetail sellerSalesOrderDetail) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SellerSalesOrderDetail", sellerSalesOrderDetail);
        replaceFragment(SellerPaymentDetailFragment.getInstance(bundle, getString(R.string.app_name), -1), false, false, true, OrderDetailFragment.Tag);
    }

    public void showChatFragment() {
        replaceFragment(ChatFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, true, BuyerDashboardFragment.Tag);
    }

    /**
     * Guests return before the drawer is touched; for everyone else toggleDrawer flips the drawer,
     * opening it if it happens to be closed, before the profile is shown.
     */
    public void showProfileFragment() {

        if(LocalDataStore.isGuestUser()) {
            return;
        }

        toggleDrawer();
        replaceFragment(ProfileFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, true, BuyerDashboardFragment.Tag);
    }
    /**
     * The drawer is closed first on every path; users not logged in are sent to the sign-in screen
     * instead of the profile.
     */
    public void showProfileFragmentV1() {

        closeDrawer();

        if (!LocalDataStore.isLogin()) {
            showSignInFragmentV1();
            return;
        }

        replaceFragment(ProfileV1Fragment.getInstance(new Bundle()), false, false, true, BuyerDashboardFragment.Tag);
    }



    public void showSignInFragmentV1(){
        closeDrawer();
        replaceFragment(SignInFragmentV1.getInstance(new Bundle(),false), false, false, true, BuyerDashboardFragment.Tag);

    }

    public void showProfileEditFragment() {
        replaceFragment(EditProfileFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, true, EditProfileFragment.Tag);
    }

    public void changePasswordFragment() {
        replaceFragment(ChangePasswordFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, true, EditProfileFragment.Tag);
    }

    public void showMyAddressFragment() {
        replaceFragment(MyAddressFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, true, EditProfileFragment.Tag);
    }

    /**
     * isFrom is stored under IS_FROM_ADDRESS; onBackPressed later compares
     * MyAddressFragment.editAddressFrom with CART_LISTING to decide whether back returns to the
     * cart.
     */
    public void showMyAddressFragment(int isFrom) {
        Bundle bundle = new Bundle();
        bundle.putInt(AppConstants.PrefConstants.IS_FROM_ADDRESS, isFrom);
        replaceFragment(MyAddressFragment.getInstance(bundle, getString(R.string.app_name), -1), false, false, true, EditProfileFragment.Tag);
    }

    /**
     * The logged-in and guest-checkout variants build the same Bundle and differ only in the
     * boolean passed to AddNewAddressV1Fragment.getInstance.
     */
    public void showAddNewAddressFragment(AddressListData addressListData, Boolean isMakeDefult) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.PrefConstants.ADDRESS_DATA, addressListData);
        bundle.putBoolean(AppConstants.PrefConstants.MAKE_DEFULT, isMakeDefult);
        replaceFragment(AddNewAddressV1Fragment.getInstance(bundle,false), false, false, true, EditProfileFragment.Tag);
    }

    public void showGuestCheckoutAddNewAddressFragment(AddressListData addressListData, Boolean isMakeDefult) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.PrefConstants.ADDRESS_DATA, addressListData);
        bundle.putBoolean(AppConstants.PrefConstants.MAKE_DEFULT, isMakeDefult);
        replaceFragment(AddNewAddressV1Fragment.getInstance(bundle,true), false, false, true, EditProfileFragment.Tag);
    }

    public void showChangePhoneFragment() {
        replaceFragment(ChangePhoneFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, true, EditProfileFragment.Tag);
    }

    public void showAddjustPinLocationFragment() {
        replaceFragment(PinLocationOnMapFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, true, EditProfileFragment.Tag);
    }

    /**
     * Delegates to showShoppingCartFragmentNew; onBackPressed also comes through here when leaving
     * an address list opened from the cart.
     */
    public void showShoppingCartFragment() {
        showShoppingCartFragmentNew();

    }

    public void showAddToCartFragment() {
        replaceFragment(AddToCartFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, false, AddToCartFragment.Tag);
    }

    public void showCartFragment() {
        replaceFragment(CartFragment.getInstance(new Bundle(), getString(R.string.app_name), -1), false, false, true, CartFragment.Tag);
    }

    public void showWishListFragment() {
        replaceFragment(WishListFragment.getInstance(new Bundle(), getString(R.string.wishlist), -1), false, false, true, WishListFragment.Tag);
    }

    public void openBuyerOrderDetails(BuyerOrderDetailItem item, boolean _hideReorderButton, boolean _showVat, boolean _isFromOrderListing) {
        replaceFragment(BuyerOrderDetailsFragment.getInstance(new Bundle(), item, _hideReorderButton, _showVat, _isFromOrderListing), false, false, true, WishListFragment.Tag);
    }

    public void openBuyerShopOrderDetails(BuyerOrderDetail buyerOrderDetail, BuyerOrderDetailItem item, boolean _hideReorderButton, boolean _showVat, boolean _isFromOrderListing,BuyerOrderDatum buyerOrderDatum) {
        replaceFragment(BuyerOrderShopDetailFragment.getInstance(new Bundle(),buyerOrderDetail, item, _hideReorderButton, _showVat, _isFromOrderListing,buyerOrderDatum), false, false, true, WishListFragment.Tag);
    }


    /**
     * An open drawer is closed and nothing else happens; otherwise, with a non-empty back stack,
     * the fragment in R.id.container decides what back does, and with an empty stack the default
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment instanceof OpenShopFragment) {
                    // Leaving the shop-opening screen without a store switches sides instead of
                    // popping the back stack.
                    if (!mUserData.getStoreExist()) {
                        changeBuyerSellerSide();
                    } else {
                        super.onBackPressed();
                    }
                } else if (fragment instanceof OpenShopBaseFragment){

                    // The shop wizard pops only when setBackButtonClicked returns true; when it
                    // returns false the fragment has handled the press itself, and any exception
                    // from the pop is swallowed.
                    if(((OpenShopBaseFragment) fragment).setBackButtonClicked())
                        try {
                            super.onBackPressed();
                        }catch (Exception e){

                        }

                }
                else if (fragment instanceof AddNewProductFragment) {
                    // Back on step two of the product form goes back to step one instead of
                    // leaving the screen.
                    if (((AddNewProductFragment) fragment).isSecondStep()) {
                        ((AddNewProductFragment) fragment).showStepOne();
                    } else {
                        super.onBackPressed();
                    }
                } else if (fragment instanceof MyAddressFragment) {
                    if (((MyAddressFragment) fragment).editAddressFrom == EditAddressFrom.CART_LISTING.getIntValue()) {
                        showShoppingCartFragment();
                    } else {
                        super.onBackPressed();
                    }

                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Flips the drawer: closes it when open, opens it when closed.
     */
    public void toggleDrawer() {
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        } else {
            mNavigationDrawerFragment.openDrawer();
        }
    }

    /**
     * Closes only when open, so calling it on a closed drawer does nothing.
     */
    public void closeDrawer() {
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        }
    }

    /**
     * MENU_SELECTED_INDEX is a static shared across the app, and the adapter refresh makes the
     * drawer redraw its highlight from that value.
     */
    public void updateIndex(int index) {
        AppConstants.MENU_SELECTED_INDEX = index;
        mNavigationDrawerFragment.updateAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty hook called after every handled drawer selection; subclasses that show a bottom bar
     * can override it.
     */
    protected void updateBottomNavigation() {

    }

    /**
     * Applies the medium font, Arabic or default depending on the locale, to every label in the
     * bottom bar; a null typeface leaves the labels unchanged.
     */
    public void setNavigationTypeface(BottomNavigationView navigationView) {

        Typeface typeface = AppUtils.FontUtils.getFonts(this, (AppUtils.isArabic(this)) ? AppConstants.ARABIC_FONT_MEDIUM : AppConstants.FONT_MEDIUM);
        if (typeface != null) {
            // Walks the bottom bar's internal view tree: child 0 must be a ViewGroup of item
            // views, and only TextViews inside BaselineLayout children receive the font, so any
            // other layout leaves labels unchanged or fails on a cast.
            ViewGroup navigationMenuView = (ViewGroup) navigationView.getChildAt(0);
            for (int i = 0; i < navigationMenuView.getChildCount(); i++) {
                final ViewGroup item = (ViewGroup) navigationMenuView.getChildAt(i);
                for (int j = 0; j < item.getChildCount(); j++) {
                    View child = item.getChildAt(j);
                    if (child instanceof BaselineLayout) {
                        BaselineLayout itemView = (BaselineLayout) child;
                        for (int k = 0; k < itemView.getChildCount(); k++) {
                            View itemChild = itemView.getChildAt(k);
                            if (itemChild instanceof TextView) {
                                ((TextView) itemChild).setTypeface(typeface);
                            }
                        }
                    }

                }
            }
        }


    }

    /**
     * Fetches store drop-down data and saves it in LocalDataStore; a null response is ignored and
     * a failure starting the call is only printed.
     */
    private void getDropDownsData() {
        try {
            apiController.callStoreDropDownData(object -> {
                if (object != null) {
                    DropDownResponseObject dropDownResponseObject = (DropDownResponseObject) object;
                    LocalDataStore.saveDropDownsData(dropDownResponseObject);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves only the data part of the response, which openMarketPlaceURL reads later; a null
     * response leaves any earlier saved configuration in place.
     */
    protected void callGetAppConfiguration() {
        try {
            apiController.callGetAppConfigration(object -> {
                if (object != null) {
                    AppConfigurationResponse responseObject= (AppConfigurationResponse) object;
                    LocalDataStore.saveAppConfiguration(responseObject.getData());
                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
