package ae.symeria.base;

import ae.symeria.R;
import ae.symeria.activities.DocsWebViewActivity;
import ae.symeria.activities.WebViewActivity;
import ae.symeria.activities.WebViewFragment;
import ae.symeria.buyer.fragments.BuyerProductListFragment;
import ae.symeria.common.ImagePickerActivityChat;
import ae.symeria.dialogues.AutoCompleteMapFragment;
import ae.symeria.dialogues.AutoSearchDialog;
import ae.symeria.dialogues.DropDownDialogFragment;
import ae.symeria.dialogues.FeedBackDialog;
import ae.symeria.dialogues.HTMLEditorDialog;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.dialogues.UpdateNotesDialog;
import ae.symeria.entities.DeliveryChargesModel;
import ae.symeria.entities.OrderType;
import ae.symeria.fragments.ShopListingFragment;
import ae.symeria.fragments.chat.ChatDetailFragment;
import ae.symeria.fragments.chat.Conversation;
import ae.symeria.fragments.product.ProductDetailsFragment;
import ae.symeria.fragments.shop.AddToCartFragment;
import ae.symeria.fragments.shop.FullScreenImagesActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.GPSTracker;
import ae.symeria.util.LocalDataStore;
import ae.symeria.util.ProductHandling;
import ae.symeria.util.SymeriaEditText;
import ae.symeria.util.SymeriaHtmlTextView;
import ae.velvelio.activities.TelrPaymentProviderActivity;
import ae.velvelio.fragments.addtocart.AddToCartStepThreeFragment;
import ae.velvelio.fragments.buyer.BuyerProductListFragmentV1;
import ae.velvelio.fragments.product.ProductDetailFragment;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.CartListing.CartStoreDetail;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.entities.address.MapDataObject;
import ae.cyneNix.entities.buyer.cartsummary.CartSummaryAddress;
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail;
import ae.cyneNix.entities.buyer.cartsummary.PlaceOrderResponse;
import ae.cyneNix.entities.cart.AddToCart;
import ae.cyneNix.entities.ordernew.OrderBasicDetail;
import ae.cyneNix.entities.productlist.BuyerSearch;
import ae.cyneNix.entities.productlist.ProductListModel;
import ae.cyneNix.entities.productlist.StoreDeliveryDetail;
import ae.cyneNix.utils.CommonUtils;
import ae.cyneNix.utils.CustomToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.payment.paymentsdk.PaymentSdkActivity;
import com.payment.paymentsdk.PaymentSdkConfigBuilder;
import com.payment.paymentsdk.integrationmodels.PaymentSdkBillingDetails;
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails;
import com.payment.paymentsdk.integrationmodels.PaymentSdkError;
import com.payment.paymentsdk.integrationmodels.PaymentSdkLanguageCode;
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails;
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackPaymentInterface;
import com.telr.mobile.sdk.entity.request.payment.Address;
import com.telr.mobile.sdk.entity.request.payment.Billing;
import com.telr.mobile.sdk.entity.request.payment.MobileRequest;
import com.telr.mobile.sdk.entity.request.payment.Name;
import com.telr.mobile.sdk.entity.request.payment.Tran;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Base of every app fragment. onCreateView inflates getLayoutResourceId(), hands the arguments to
 * initializationBundle (null too, except to Kotlin fragments, which may declare a non-null Bundle),
 * then calls initializeControls and
 * attachListeners. It also holds the shared helpers: navigation to the common screens, messages,
 * dialogs, favourites, chat and the card payment hand-offs, whose callbacks subclasses override.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener,
        DropDownDialogFragment.OnDropDownItemSelectListener, CallbackPaymentInterface {

    /**
     * Back-stack tag shared by all fragments; it is static, so every subclass reads this value.
     */
    public static String Tag = "BaseFragment";
    /**
     * Request code of the Telr payment screen; AddToCartStepTwoFragment handles its result.
     */
    protected static final int TELR_PAYMENT_REQUEST = 1012;
    /**
     * Request code under which goForPayment callers expect the PayTabs result.
     */
    protected static final int PAYTABS_PAYMENT_REQUEST = 1000;
    /**
     * Id of the food shop category; food shops get their own delivery and shop-setup rules.
     */
    private static final String FOOD_CATEGORY_ID = "1";

    /**
     * Public: helper classes and sibling child fragments reach them through a fragment reference.
     */
    public Activity mActivity;
    public ApiController apiController;
    protected UserData mUserData;
    protected int spanCount = 2;
    protected ArrayList<DeliveryChargesModel> arrDeliveryCharges = new ArrayList<>();

    protected abstract int getLayoutResourceId();

    protected abstract void initializationBundle(Bundle bundle);

    protected abstract void initializeControls(View view);

    protected abstract void attachListeners();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
        apiController = new ApiController(mActivity);
    }

    /**
     * The saved user is read again for every new view, so a login or logout in between is seen.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResourceId(), container, false);
        mUserData = LocalDataStore.getUserData();
        if (getArguments() != null || !getClass().isAnnotationPresent(kotlin.Metadata.class)) {
            initializationBundle(getArguments());
        }
        initializeControls(view);
        attachListeners();
        return view;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void OnItemSelected(DropDownObject dropDownObject, String tag) {
    }

    /**
     * Called after a product rating has been saved.
     */
    protected void OnFeedbackSuccess() {
    }

    /**
     * Called after a favourite was added (true) or removed (false).
     */
    protected void onHeartAddedDeleted(boolean isAdded) {
    }

    public boolean isArabic() {
        return AppUtils.isArabic(mActivity);
    }

    public boolean isSellerSide() {
        return AppUtils.isSeller();
    }

    public boolean isGuest() {
        return LocalDataStore.isGuestUser();
    }

    /**
     * For a guest, shows the sign-in prompt and returns true; the caller then stops.
     */
    public boolean isGuestUserDialog() {
        if (!isGuest()) {
            return false;
        }
        MessageDialog dialog = new MessageDialog(mActivity, getString(R.string.guest_user_message));
        dialog.setButtonTitle(getString(R.string.menu_sign_in));
        dialog.setListener(new MessageDialog.OnMessageClickListener() {
            @Override
            public void OnNegativeClick() {
            }

            @Override
            public void OnPositiveClick() {
                if (mActivity instanceof NavigationDrawerActivity) {
                    ((NavigationDrawerActivity) mActivity).showSignInFragmentV1();
                }
            }
        });
        dialog.show(getParentFragmentManager(), "MessageDialog");
        return true;
    }

    public UserData getUserData() {
        return LocalDataStore.getUserData();
    }

    public String getUserID() {
        return LocalDataStore.getUserID();
    }

    public String getServerMessage(BaseResponseObject response) {
        return AppUtils.getServerMessage(mActivity, response);
    }

    public String getTextFromObject(String text) {
        return text == null ? "" : text;
    }

    /**
     * VAT rate as saved from the server, applied as a multiplier (0.05 for 5%).
     */
    public double getServerVAT() {
        return LocalDataStore.getVAT();
    }

    public String getFoodCategoryId() {
        return FOOD_CATEGORY_ID;
    }

    public boolean isAcceptableOrder(ProductListModel product) {
        return ProductHandling.isAcceptableOrder(product);
    }

    /**
     * Logs the request body as JSON.
     */
    public void getJsonBody(Object body) {
        Log.d("JsonBody", new Gson().toJson(body));
    }

    public String getPath(Uri uri) {
        return CommonUtils.getPath(mActivity, uri);
    }

    /**
     * Delivery is charged once per store, so a store already in the list is not added again.
     */
    public void addDeliveryCharges(String storeId, Double charges) {
        for (DeliveryChargesModel model : arrDeliveryCharges) {
            if (model.getStoreId().equalsIgnoreCase(storeId)) {
                return;
            }
        }
        arrDeliveryCharges.add(new DeliveryChargesModel(storeId, charges));
    }

    public double getDeliveryCharges() {
        double total = 0;
        for (DeliveryChargesModel model : arrDeliveryCharges) {
            total += model.getDeliveryCharges();
        }
        return total;
    }

    /**
     * Saves the device position in AppConstants.LATLNG for the requests that send it.
     */
    public void getCurrentLocation() {
        try {
            GPSTracker gpsTracker = new GPSTracker(mActivity);
            AppConstants.LATLNG.LATITUTDE = gpsTracker.getLatitude();
            AppConstants.LATLNG.LONGITUDE = gpsTracker.getLongitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region Messages and dialogs
    public void showErrorToast(String message) {
        CustomToast.makeText(mActivity, message, CustomToast.LENGTH_LONG, 3).show();
    }

    public void showSuccessToast(String message) {
        CustomToast.makeText(mActivity, message, CustomToast.LENGTH_LONG, 1).show();
    }

    public void showMessage(String message) {
        CustomToast.makeText(mActivity, message, CustomToast.LENGTH_LONG, 2).show();
    }

    /**
     * Shown on the parent's manager, so it stays up when the caller closes itself right after.
     */
    public void showOkDialog(String message, boolean isSuccess) {
        AppUtils.showOkDialog(mActivity, getParentFragmentManager(), message, isSuccess);
    }

    public void showErrorPaymentFailed(String message) {
        MessageDialog dialog = new MessageDialog(mActivity, message);
        dialog.setTitle(getString(R.string.payment_failed));
        dialog.setButtonTitle(getString(R.string.ok));
        dialog.setButtonsVisibilityGone(true, false);
        dialog.show(getParentFragmentManager(), "MessageDialog");
    }

    /**
     * Back does not close it; OK signs the user out and opens the login screen.
     */
    public void showSessionExpireDialog() {
        MessageDialog dialog = new MessageDialog(mActivity, getString(R.string.login_again));
        dialog.setButtonTitle(getString(R.string.ok));
        dialog.setButtonsVisibilityGone(true, false);
        dialog.setCancelableOnBack(false);
        dialog.setListener(new MessageDialog.OnMessageClickListener() {
            @Override
            public void OnNegativeClick() {
            }

            @Override
            public void OnPositiveClick() {
                if (mActivity instanceof NavigationDrawerActivity) {
                    AppUtils.logoutUser((NavigationDrawerActivity) mActivity, mUserData, true);
                }
            }
        });
        dialog.show(getParentFragmentManager(), "SessionExpired");
    }

    public void showNotes(String notes) {
        UpdateNotesDialog dialog = new UpdateNotesDialog(mActivity, notes);
        dialog.setEditable(false);
        dialog.show(getChildFragmentManager(), "UpdateNotesDialog");
    }

    public void showTooltip(View view) {
        showMessage(getString(R.string.vat_info));
    }

    public void showDropDown(String title, ArrayList<DropDownObject> list, String tag) {
        showDropDown(title, list, tag, true);
    }

    /**
     * The choice comes back through OnItemSelected with the same tag.
     */
    public void showDropDown(String title, ArrayList<DropDownObject> list, String tag, boolean isSearchEnable) {
        DropDownDialogFragment dialog = new DropDownDialogFragment(mActivity, tag);
        dialog.setTitle(title);
        dialog.setSearchEnable(isSearchEnable);
        dialog.setArrayList(list);
        dialog.setListener(this);
        dialog.show(getChildFragmentManager(), "DropDownDialogFragment");
    }

    public void showHTMLEditor(SymeriaHtmlTextView htmlTextView) {
        showHTMLEditor(htmlTextView, null);
    }

    /**
     * The edited markup replaces the view's text; errorView, when given, loses its error mark.
     */
    public void showHTMLEditor(SymeriaHtmlTextView htmlTextView, TextView errorView) {
        HTMLEditorDialog dialog = new HTMLEditorDialog(mActivity);
        dialog.setHtmlText(htmlTextView.getHtmlText());
        dialog.setListener(text -> {
            htmlTextView.setHtmlText(text);
            if (errorView != null) {
                errorView.setError(null);
            }
        });
        dialog.show(getChildFragmentManager(), HTMLEditorDialog.TAG);
    }

    public void initPlaceHolders(SymeriaEditText editText, String header, String hint, int startDrawable,
                                 int endDrawable, boolean isEditable) {
        editText.setHeaderPrompt(header);
        editText.setHint(hint);
        editText.setDrawable(startDrawable, endDrawable);
        editText.setEnableDisable(isEditable);
    }

    public void setDividerInTabLayout(TabLayout tabLayout) {
        View root = tabLayout.getChildAt(0);
        if (root instanceof LinearLayout) {
            GradientDrawable divider = new GradientDrawable();
            divider.setColor(ContextCompat.getColor(mActivity, R.color.divider));
            divider.setSize(2, 1);
            ((LinearLayout) root).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            ((LinearLayout) root).setDividerDrawable(divider);
            ((LinearLayout) root).setDividerPadding(20);
        }
    }

    public void disableSocialIcon(ImageView imageView) {
        imageView.setEnabled(false);
        imageView.setAlpha(0.3f);
    }

    /**
     * Toggles the text between its first maxLines lines and all of it.
     */
    public void readMoreClicked(HtmlTextView textView, ImageView ivArrow, TextView btnReadMore, int maxLines) {
        boolean expand = textView.getMaxLines() == maxLines;
        textView.setMaxLines(expand ? Integer.MAX_VALUE : maxLines);
        ivArrow.setRotation(expand ? 180 : 0);
        btnReadMore.setText(expand ? R.string.read_less : R.string.read_more);
    }

    /**
     * After layout, text of at most maxLines lines hides the read-more controls; longer text is
     * cut to maxLines with the controls shown.
     */
    public void disableReadMore(HtmlTextView textView, ImageView ivArrow, TextView btnReadMore, int maxLines) {
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.post(() -> {
            boolean isLong = textView.getLineCount() > maxLines;
            textView.setMaxLines(isLong ? maxLines : Integer.MAX_VALUE);
            ivArrow.setRotation(0);
            btnReadMore.setText(R.string.read_more);
            ivArrow.setVisibility(isLong ? View.VISIBLE : View.GONE);
            btnReadMore.setVisibility(isLong ? View.VISIBLE : View.GONE);
        });
    }
    //endregion

    //region Navigation
    private void showFragment(Fragment fragment) {
        ((BaseActivity) mActivity).replaceFragment(fragment, false, false, true, Tag);
    }

    /**
     * Pops the whole back stack of the activity at once, so a screen opened right after this call
     * stays. A screen calling this while it is being shown (its view is made inside a fragment
     * transaction, as the buyer home's is) cannot pop then, and leaves the back stack as it is.
     */
    public void clearBackStack() {
        try {
            requireActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException e) {
            // the fragment manager is already executing transactions
        }
    }

    public void openProductDetail(ProductListModel product) {
        openProductDetail(null, product, null, false);
    }

    public void openProductDetail(ProductListModel product, boolean isEdit) {
        openProductDetail(null, product, null, isEdit);
    }

    /**
     * Buyer product screen. Opened from a cart line, the line and its delivery city are given and
     * isEdit lets the line be updated.
     */
    public void openProductDetail(StoreDeliveryDetail deliveryDetail, ProductListModel product,
                                  OrderSummaryDetail orderSummaryDetail, boolean isEdit) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.PrefConstants.STORE_DELIVERY_DETAIL, deliveryDetail);
        showFragment(ProductDetailFragment.getInstance(bundle, product, orderSummaryDetail, isEdit, false, false));
    }

    public void openProductDetailFromSellerSide(ProductListModel product) {
        showFragment(ProductDetailFragment.getInstance(new Bundle(), product, null, false, false, true));
    }

    public void openProductDetailById(String productId) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.PrefConstants.PRODUCT_ID, productId);
        showFragment(ProductDetailsFragment.getInstance(bundle, getString(R.string.app_name), -1));
    }

    /**
     * The product is carried both as the model and as its id, which the product screen loads.
     */
    public void showAddToCartFragment(ProductListModel product) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.PrefConstants.SELLER_PRODUCT, product);
        bundle.putString(AppConstants.PrefConstants.PRODUCT_ID, product.getProductID());
        showFragment(AddToCartFragment.getInstance(bundle, getString(R.string.app_name), -1));
    }

    public void openAddToCart(OrderSummaryDetail orderSummaryDetail) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.PrefConstants.SELLER_PRODUCT, orderSummaryDetail);
        bundle.putString(AppConstants.PrefConstants.PRODUCT_ID, orderSummaryDetail.getProductId());
        showFragment(AddToCartFragment.getInstance(bundle, getString(R.string.app_name), -1));
    }

    public void openAddToCartNewDetail(ArrayList<CartStoreDetail> cartStoreDetails) {
        ((NavigationDrawerActivity) mActivity).openAddToCartNewDetail(cartStoreDetails);
    }

    /**
     * Puts one of the ordered product back in the cart; the server's message says whether it went in.
     */
    public void callReorder(String productId) {
        AddToCart body = new AddToCart();
        body.setUserId(getUserID());
        body.setProductId(productId);
        body.setCartQty(1);
        body.setCartType(1);
        try {
            apiController.callAddToCart(body, result -> {
                if (result != null && getActivity() != null) {
                    if (result.isSuccess()) {
                        showSuccessToast(getServerMessage(result));
                    } else {
                        showErrorToast(getServerMessage(result));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openProductListFragmentV1(String categoryId, boolean byCategory, String title) {
        openProductListFragmentV1(categoryId, "", byCategory, title);
    }

    public void openProductListFragmentV1(String categoryId, String typeId, boolean byCategory, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("CategoryId", categoryId);
        bundle.putString("TypeID", typeId);
        bundle.putString("ToolBarTitle", title);
        showFragment(BuyerProductListFragmentV1.getInstance(bundle, byCategory, getString(R.string.app_name), -1));
    }

    /**
     * Product list searched by keyword, within the category when one is given.
     */
    public void showSearchProducts(String categoryId, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("CategoryId", categoryId);
        bundle.putString("KeyWord", keyword);
        showFragment(BuyerProductListFragmentV1.getInstance(bundle, false, getString(R.string.app_name), -1));
    }

    /**
     * The picked suggestion or typed text opens the product list for that keyword.
     */
    public void showAutoSearchFragment() {
        AutoSearchDialog dialog = new AutoSearchDialog(mActivity);
        dialog.setListener(keyword -> showSearchProducts("", keyword));
        dialog.show(getChildFragmentManager(), AutoSearchDialog.TAG);
    }

    public void openProductListFragment(boolean isFeatured, boolean isCategory, boolean isDiscount,
                                        String categoryId, String title) {
        BuyerSearch buyerSearch = new BuyerSearch();
        buyerSearch.setFeatureProducts(isFeatured);
        buyerSearch.setCategoryProducts(isCategory);
        buyerSearch.setDiscountProducts(isDiscount);
        buyerSearch.setFilterProducts(false);
        buyerSearch.setCategoryId(categoryId);
        buyerSearch.setStoreID("");
        openProductListFragmentAdvanceFilter(buyerSearch, title);
    }

    public void openProductListFragmentAdvanceFilter(BuyerSearch buyerSearch, String title) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BuyerSearch", buyerSearch);
        bundle.putString("ToolBarTitle", title);
        showFragment(BuyerProductListFragment.getInstance(bundle, false, getString(R.string.app_name), -1));
    }

    public void openShopListing() {
        showFragment(ShopListingFragment.getInstance(new Bundle(), getString(R.string.app_name), -1));
    }

    public void showImagesFullScreen(ArrayList<OrderType> images) {
        Intent intent = new Intent(mActivity, FullScreenImagesActivity.class);
        intent.putParcelableArrayListExtra("FullScreenImagesActivity", images);
        startActivity(intent);
    }

    /**
     * Order confirmation after paying a pending order; back from it goes to My Orders.
     */
    public void showSuccessAddedToCart(PlaceOrderResponse response, String productId) {
        AddToCartStepThreeFragment fragment = AddToCartStepThreeFragment.getInstance(new Bundle());
        fragment.setPlaceOrderResponseFromOrderDetail(response, productId);
        fragment.setIsFromPayTo(true);
        showFragment(fragment);
    }
    //endregion

    //region Web pages, documents and maps
    public void openWebsiteUrl(String url, String title) {
        WebViewActivity.getInstance(mActivity, url, title);
    }

    public void openWebsiteUrl(String url, String title, boolean hideToolbar) {
        WebViewActivity.getInstance(mActivity, url, title, hideToolbar);
    }

    /**
     * A PDF opens in the document viewer with title as its order number.
     */
    public void openWebUrl(String url, String title) {
        WebViewActivity.getInstance(mActivity, url, title);
    }

    /**
     * Courier tracking page inside the app.
     */
    public void openWebUrlSkynet(String url, String title) {
        showFragment(WebViewFragment.getInstance(mActivity, url, title));
    }

    public void loadDocURL(String url, String title, boolean download) {
        DocsWebViewActivity.getInstance(mActivity, url, title, download);
    }

    public void openFacebook(String url, String title) {
        openWebsiteUrl(url, title);
    }

    public void openInstagram(String url, String title) {
        AppUtils.openInstagram(mActivity, url);
    }

    public void openTwitter(String url, String title) {
        openWebsiteUrl(url, title);
    }

    public void openYoutube(String url, String title) {
        openWebsiteUrl(url, title);
    }

    public void openMapLocationOnGoogleMapsApplication(String latitude, String longitude) {
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Map picker; the picked point goes into mapDataObject and its address into editText.
     */
    public void openMapLocation(EditText editText, MapDataObject mapDataObject) {
        AutoCompleteMapFragment mapFragment = new AutoCompleteMapFragment(getString(R.string.map_location), mActivity, mapDataObject);
        mapFragment.setLocationSelectedListener(new AutoCompleteMapFragment.LocationSelectedListener() {
            @Override
            public void onSelectedLocation(double lat, double lng) {
                mapDataObject.setLat(lat);
                mapDataObject.setLng(lng);
                mapDataObject.setEdit(true);
            }

            @Override
            public void onSelectedLocation(String address) {
                mapDataObject.setAddress(address);
                editText.setText(address);
                editText.setError(null);
            }
        });
        mapFragment.show(getChildFragmentManager(), AutoCompleteMapFragment.TAG);
    }

    /**
     * Picked or taken image returns to onActivityResult with request code 100 and the "path"
     * extra. An x of 0 leaves the crop ratio free.
     */
    protected void launchCameraIntent(int x, int y) {
        startActivityForResult(getImagePickerIntent(0, x, y)
                .putExtra("set_bitmap_max_width_height", true)
                .putExtra("max_width", 1000)
                .putExtra("max_height", 1000), 100);
    }

    protected void launchGalleryIntent(int x, int y) {
        startActivityForResult(getImagePickerIntent(1, x, y), 100);
    }

    private Intent getImagePickerIntent(int option, int x, int y) {
        return new Intent(mActivity, ImagePickerActivityChat.class)
                .putExtra("image_picker_option", option)
                .putExtra("lock_aspect_ratio", x != 0)
                .putExtra("aspect_ratio_x", x)
                .putExtra("aspect_ratio_Y", y);
    }
    //endregion

    //region Server calls
    /**
     * Guests get the sign-in prompt and nothing is sent.
     */
    public void callAddToFavourite(ProductListModel product, boolean isAdd) {
        if (isGuestUserDialog()) {
            return;
        }
        AddToCart body = new AddToCart();
        body.setUserId(getUserID());
        body.setProductId(product.getProductID());
        body.setStoreId(product.getStoreID());
        body.setMakeFav(isAdd);
        try {
            apiController.callAddToFavourite(body, result -> {
                if (result != null && getActivity() != null) {
                    if (result.isSuccess()) {
                        onHeartAddedDeleted(isAdd);
                    } else {
                        showErrorToast(getServerMessage(result));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateBannerClick(String bannerId) {
        try {
            apiController.callUpdateBannerClick(bannerId, result -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seller invoice of one store's part of an order, sent by e-mail.
     */
    public void callRequestInvoice(String orderId, String orderNumber, String storeId) {
        try {
            apiController.callGenerateInvoice(orderId, storeId, getUserID(), this::showInvoiceResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buyer invoice of a whole order, sent by e-mail.
     */
    public void callRequestBuyerInvoice(String orderId, String orderNumber) {
        try {
            apiController.callGenerateInvoiceBuyer(orderId, getUserID(), this::showInvoiceResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInvoiceResult(BaseResponseObject result) {
        if (result != null) {
            showOkDialog(getServerMessage(result), result.isSuccess());
        }
    }

    /**
     * Rating of one product of an order; OnFeedbackSuccess runs once it is saved.
     */
    public void showFeedBackDialog(OrderBasicDetail order, String productId) {
        FeedBackDialog dialog = new FeedBackDialog(mActivity);
        dialog.setOrderProductList(order);
        dialog.setProductId(productId);
        dialog.setListener(feedback -> {
            try {
                apiController.callProductRating(feedback, result -> {
                    if (result != null) {
                        if (result.isSuccess()) {
                            showSuccessToast(getServerMessage(result));
                            OnFeedbackSuccess();
                        } else {
                            showErrorToast(getServerMessage(result));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.show(getChildFragmentManager(), FeedBackDialog.TAG);
    }

    /**
     * Opens the chat with the other party; the conversation document is written with the first
     * message. A buyer chats with a shop (id, names, logo); a seller with a customer (id, name,
     * image), nameAr then being the seller's own Arabic store name.
     */
    public void startConversation(String id, String name, String image, String nameAr) {
        if (isGuestUserDialog()) {
            return;
        }
        Conversation conversation;
        if (isSellerSide()) {
            conversation = new Conversation(id, name, image, mUserData.getStoreID(), mUserData.getStoreNameEn(),
                    nameAr, mUserData.getStoreProfileImageName(), true);
        } else {
            conversation = new Conversation(mUserData.getUserID(), mUserData.getFirstName() + " " + mUserData.getLastName(),
                    mUserData.getProfileImage(), id, name, nameAr, image, false);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("conversation", conversation);
        showFragment(ChatDetailFragment.getInstance(bundle, getString(R.string.app_name), -1));
    }
    //endregion

    //region Card payment
    /**
     * Pay-now of a pending order through PayTabs with the saved profile id.
     */
    public void goForPayment(String merchantUser, String secretKey, String orderNumber, String title,
                             String productNames, double amount, CartSummaryAddress address) {
        goForPaymentP2(mActivity, LocalDataStore.getAppConfiguration().getPaytabsProfileID(), secretKey, merchantUser,
                orderNumber, title, productNames, amount, address, isArabic());
    }

    /**
     * PayTabs card payment; the outcome comes back through onPaymentFinish, onError or
     * onPaymentCancel.
     */
    public void goForPaymentP2(Activity activity, String profileId, String serverKey, String clientKey,
                               String orderNumber, String title, String productNames, double amount,
                               CartSummaryAddress address, boolean isArabic) {
        PaymentSdkBillingDetails billing = new PaymentSdkBillingDetails(address.getCitName(), "AE", mUserData.getEmail(),
                mUserData.getFirstName() + " " + mUserData.getLastName(), address.getPhoneNo(),
                address.getAddrAreaNameEn(), address.getAddressDetail(), "");
        PaymentSdkConfigurationDetails configuration = new PaymentSdkConfigBuilder(profileId, serverKey, clientKey, amount, "AED")
                .setCartId(orderNumber)
                .setCartDescription(productNames)
                .setScreenTitle(title)
                .setLanguageCode(isArabic ? PaymentSdkLanguageCode.AR : PaymentSdkLanguageCode.EN)
                .setBillingData(billing)
                .build();
        PaymentSdkActivity.startCardPayment(activity, configuration, this);
    }

    /**
     * Telr card payment page; its result arrives in onActivityResult with request code 1012.
     */
    public void goForPaymentWithTelr(String storeId, String email, String authKey, String orderId,
                                     UserData userData, CartSummaryAddress address, double amount) {
        MobileRequest mobileRequest = new MobileRequest();
        mobileRequest.setStore(storeId);
        mobileRequest.setKey(authKey);
        Tran tran = new Tran();
        tran.setCartid(orderId);
        tran.setAmount(String.format(Locale.US, "%.2f", amount));
        tran.setCurrency("AED");
        mobileRequest.setTran(tran);
        Name name = new Name();
        name.setFirst(userData.getFirstName());
        name.setLast(userData.getLastName());
        Address billingAddress = new Address();
        billingAddress.setLine1(address.getAddressDetail());
        billingAddress.setCity(address.getCitName());
        billingAddress.setRegion(address.getAddrAreaNameEn());
        billingAddress.setCountry("AE");
        Billing billing = new Billing();
        billing.setName(name);
        billing.setAddress(billingAddress);
        billing.setEmail(email);
        billing.setPhone(address.getPhoneNo());
        mobileRequest.setBilling(billing);
        Intent intent = new Intent(mActivity, TelrPaymentProviderActivity.class);
        intent.putExtra(TelrPaymentProviderActivity.EXTRA_MESSAGE, mobileRequest);
        startActivityForResult(intent, TELR_PAYMENT_REQUEST);
    }

    @Override
    public void onError(PaymentSdkError error) {
        showErrorPaymentFailed(error.getMsg());
    }

    /**
     * goForPayment callers read the outcome as the result of request 1000 with pt_* extras
     * ("100" approved); a cancelled or finished payment is handed to them in that form.
     */
    @Override
    public void onPaymentCancel() {
        Intent data = new Intent();
        data.putExtra("pt_response_code", "0");
        data.putExtra("pt_result", getString(R.string.you_have_canceled_the_payment));
        onActivityResult(PAYTABS_PAYMENT_REQUEST, Activity.RESULT_OK, data);
    }

    @Override
    public void onPaymentFinish(PaymentSdkTransactionDetails transactionDetails) {
        boolean approved = transactionDetails.getPaymentResult() != null
                && "A".equalsIgnoreCase(transactionDetails.getPaymentResult().getResponseStatus());
        Intent data = new Intent();
        data.putExtra("pt_response_code", approved ? "100" : "0");
        data.putExtra("pt_result", transactionDetails.getPayResponseReturn());
        data.putExtra("pt_transaction_id", transactionDetails.getTransactionReference());
        data.putExtra("pt_amount", transactionDetails.getCartAmount());
        onActivityResult(PAYTABS_PAYMENT_REQUEST, Activity.RESULT_OK, data);
    }
    //endregion

    /**
     * Same filter as the activities': only whole numbers within min..max can be typed.
     */
    public static class InputFilterMinMax extends BaseActivity.InputFilterMinMax {

        public InputFilterMinMax(int min, int max) {
            super(min, max);
        }
    }
}
