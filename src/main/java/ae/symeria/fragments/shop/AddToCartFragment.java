/*
 * Lets a buyer choose a quantity, variant options, a delivery method and an optional schedule date
 * for one product, then sends that choice to the cart through ApiController. The bundle parcelable
 * sets the mode: a ProductListModel adds a new item, and an OrderSummaryDetail edits an item
 * already in the cart, which is later upgraded with the full product fetched by its id.
 * populateDate fills the views and the shared fields (unit price, minimum quantity, available
 * stock, selected variants). Click handlers and dialog callbacks then rewrite those fields and
 * recompute the totals. Address checks, add-to-cart and schedule updates are asynchronous
 * callbacks that change the same fields and the add button state.
 */
package ae.symeria.fragments.shop;

import ae.symeria.R;
import ae.symeria.adapters.VariantListSelectionAdapter;
import ae.symeria.base.BaseFragment;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.dialogues.AddToCartDeliveryDialog;
import ae.symeria.dialogues.AddToCartDialogue;
import ae.symeria.dialogues.DatePickerDialogFragment;
import ae.symeria.dialogues.DropDownDialogFragment;
import ae.symeria.dialogues.UpdateScheduleDateDialog;
import ae.symeria.entities.DeliveryDialogProperties;
import ae.symeria.fragments.ScheduleProductStatus;
import ae.symeria.fragments.address.EditAddressFrom;
import ae.symeria.fragments.orders.DeliveryType;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.symeria.util.ProductHandling;
import ae.velvelio.fragments.product.ProductDetailFragment;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail;
import ae.cyneNix.entities.buyer.product.SingleProductResponse;
import ae.cyneNix.entities.cart.AddToCart;
import ae.cyneNix.entities.cart.AddToCartResponse;
import ae.cyneNix.entities.cart.ObjUpdateDeliverySchedule;
import ae.cyneNix.entities.cart.VerifyAddressResponse;
import ae.cyneNix.entities.productlist.ProductListModel;
import ae.cyneNix.entities.vat.VATResponse;
import ae.cyneNix.utils.AnimationsUtil;
import ae.cyneNix.utils.CustomToast;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Serves as its own click listener, add-to-cart dialog listener and variant row listener. Every
 * control therefore routes through onClick, OnItemSelected or the dialog callbacks below. These
 * change the fields declared here directly instead of passing state between calls, so the order in
 * which handlers run decides what getAddCart finally sends.
 */
public class AddToCartFragment extends ToolbarFragment implements AddToCartDialogue.OnDialogFragmentAddToCartClickListener, VariantListSelectionAdapter.OnItemClick {


    private ImageButton tvAdd;
    private ImageButton tvMinus;
    private EditText etCount;
    private EditText etNotes;
    /**
     * Set from the default-address flag of the last successful address check. setAddressDetail
     * shows the edit icon when it is true and the add-address button when it is false, and
     * onEditAddressClick uses it to choose which address screen to open.
     */
    private Boolean isAddressAdded = false;
    /**
     * Gate for the deliver-to block in setAddressDetail. While it is false, the block stays hidden
     * for both delivery types even when an address is already known.
     */
    private Boolean showAddressDetail = false;
    /**
     * Localized "area, city" text built from the last successful address check. getShopAddress
     * returns it for every delivery type except customer pick-up.
     */
    private String myAddress = "";

    private TextView tvAmount;
    private TextView tvSubTotal;
    private TextView tvVatAmount;
    private TextView tvTotalAmount;
    private TextView tvContactShop;
    private TextView tvCartAmount;

    private TextView tvShopInfo;

    private ImageView ivProductImage;


    private TextView tvMinQuantityInfo;
    private TextView tvProductName;
    private TextView tvCategoryName;

    private TextView btnAddToCart;

    private LinearLayout llProduct;
    private LinearLayout llAddress;
    private LinearLayout llScheduleDate;
    private LinearLayout llScheduleDeliveryItem;
    private Button btnDelivery;
    private Button btnPickUp;
    private Button btnShopDelivery;
    private TextView tvDeliverToCaption;
    private TextView tvDeliverTo;
    private Button btnAddNewAddress;
    private ImageView ivEditAddress;
    private CardView cvDatePicker;

    /**
     * Normally only one of these two is set from the bundle. After callGetProductDetails both can
     * be non-null, and any branch that tests mProductListModel first then takes the product path.
     */
    private ProductListModel mProductListModel;
    private OrderSummaryDetail mOrderSummaryDetail;
    private TextView tvInfo;
    private TextView tvStockLeft;
    private int mDeliveryType = 0; //By default it will be zero.
    private int mQuantityAvail = 999;// by default 999
    /**
     * Unit price used for every total. It comes from the product price, from the cart entry's
     * display price, or from the matched variant inventory entry, whichever was set last.
     */
    private double mProductPrice = 0.0;

    private RecyclerView rvVariants;
    private VariantListSelectionAdapter variantListSelectionAdapter;
    private LinearLayout llProductVariants;
    CheckBox cbScheduleDate;
    /**
     * Sent as continueScheduleDate by getAddCart. setupScheduled keeps it in step with the
     * schedule checkbox.
     */
    private Boolean continueScheduleDate = false;
    /**
     * scheduledDate holds a date already saved on the cart entry and minScheduleDate the earliest
     * date allowed. Both are in DATE_DISPLAY_2 form, and populateDate prefers scheduledDate when
     * it fills etScheduleDate.
     */
    private String scheduledDate = "";
    private String minScheduleDate = "";


    /**
     * Comma-joined option texts, one per variant in list order, rebuilt by isValidSelection. They
     * are matched against inventory variant detail names and sent as the variant names in
     * getAddCart.
     */
    private String selectedVariantsAr = "";
    private String selectedVariantsEn = "";
    EditText etScheduleDate;

    /**
     * Set to true for each add-to-cart response and read later by the schedule dialog's positive
     * button. Only the SelectedDateLessThanScheduleDate case turns it off, so in that case the
     * button just closes the dialog.
     */
    Boolean callUpdateApi = true;


    @Override
    protected int setToolbarTitle() {
        return (R.string.add_to_cart);
    }

    public AddToCartFragment() {
    }

    public static ProductDetailFragment getInstance(Bundle bundle, String title, int placeholderResId) {
        return ProductDetailFragment.getInstance(bundle, null, null, false, false, false);
    }

    /**
     * The runtime type of the SELLER_PRODUCT parcelable picks the mode. Any other type leaves both
     * models null, and initializeControls then skips populateDate. The VAT request starts only
     * when a bundle is present.
     */
    @Override
    protected void initializationBundle(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getParcelable(AppConstants.PrefConstants.SELLER_PRODUCT) instanceof ProductListModel) {
                mProductListModel = bundle.getParcelable(AppConstants.PrefConstants.SELLER_PRODUCT);
            } else if (bundle.getParcelable(AppConstants.PrefConstants.SELLER_PRODUCT) instanceof OrderSummaryDetail) {
                mOrderSummaryDetail = bundle.getParcelable(AppConstants.PrefConstants.SELLER_PRODUCT);
            }
            callGetVAT();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return (R.layout.fragment_add_to_cart);
    }

    /**
     * Every view is bound before any population, because populateDate, setDefaultDelivery and the
     * first callVerifyAddress(false, true) write to these views directly. Passing callApi as false
     * clears the address flags and leaves the add button alone, so that first check only fills in
     * the address text.
     */
    @Override
    protected void initializeControls(View rootView) {
        super.initializeControls(rootView);
        hideToolbarBtnEnd();
        setBackButton();
        tvInfo = rootView.findViewById(R.id.tvInfo);
        btnDelivery = rootView.findViewById(R.id.btnDelivery);
        btnPickUp = rootView.findViewById(R.id.btnPickUp);
        btnShopDelivery = rootView.findViewById(R.id.btnShopDelivery);
        ivProductImage = rootView.findViewById(R.id.ivProductImage);
        ivEditAddress = rootView.findViewById(R.id.ivEditAddress);
        tvCategoryName = rootView.findViewById(R.id.tvCategoryName);
        tvProductName = rootView.findViewById(R.id.tvProductName);
        tvAmount = rootView.findViewById(R.id.tvAmount);
        tvSubTotal = rootView.findViewById(R.id.tvSubTotal);
        tvVatAmount = rootView.findViewById(R.id.tvVatAmount);
        tvTotalAmount = rootView.findViewById(R.id.tvTotalAmount);
        tvContactShop = rootView.findViewById(R.id.tvContactShop);
        etNotes = rootView.findViewById(R.id.etNotes);
        tvCartAmount = rootView.findViewById(R.id.tvCartAmount);
        tvMinQuantityInfo = rootView.findViewById(R.id.tvMinQuantityInfo);
        tvDeliverToCaption = rootView.findViewById(R.id.tvDeliverToCaption);
        tvDeliverTo = rootView.findViewById(R.id.tvDeliverTo);
        etCount = rootView.findViewById(R.id.tvCount);
        tvAdd = rootView.findViewById(R.id.tvAdd);
        tvMinus = rootView.findViewById(R.id.tvMinus);
        etScheduleDate = rootView.findViewById(R.id.etScheduleDate);
        AppUtils.setEditTextGravity(etScheduleDate);
        llProduct = rootView.findViewById(R.id.llProduct);
        llScheduleDate = rootView.findViewById(R.id.llScheduleDate);
        llScheduleDeliveryItem = rootView.findViewById(R.id.llFoodItem);
        btnAddToCart = rootView.findViewById(R.id.btnAddToCart);
        tvStockLeft = rootView.findViewById(R.id.tvStockLeft);
        tvShopInfo = rootView.findViewById(R.id.tvShopInfo);
        cbScheduleDate = rootView.findViewById(R.id.cbScheduleDate);
        btnAddNewAddress = rootView.findViewById(R.id.btnAddNewAddress);
        llAddress = rootView.findViewById(R.id.llAddress);
        cvDatePicker = rootView.findViewById(R.id.cvDatePicker);
        rvVariants = rootView.findViewById(R.id.rvVariants);
        llProductVariants = rootView.findViewById(R.id.llProductVariants);
        // The variant list needs its layout manager before populateDate attaches an adapter to it.
        rvVariants.setLayoutManager(new LinearLayoutManager(getActivity()));


        // In cart-edit mode the stored variant names are copied first, so populateDate can split
        // them back onto each variant row. The product fetch then runs populateDate again with the
        // full product, which carries the inventory data used for stock and price.
        if (mProductListModel != null) {
            populateDate(this.mProductListModel, this.mOrderSummaryDetail);
        } else if (mOrderSummaryDetail != null) {
            selectedVariantsEn = mOrderSummaryDetail.getVariantNameEn();
            selectedVariantsAr = mOrderSummaryDetail.getVariantNameAr();
            populateDate(this.mProductListModel, this.mOrderSummaryDetail);
            callGetProductDetails(mOrderSummaryDetail.getProductId());
        }

        // To get the address detail
        callVerifyAddress(false, true);
        // The VAT label opens a tooltip anchored to itself.
        rootView.findViewById(R.id.tvVatInfo).setOnClickListener(v -> showTooltip(v));
    }

    /**
     * The three delivery buttons get their listeners here and again in setDefaultDelivery. The
     * count watcher and the schedule checkbox listener are attached only here.
     */
    @Override
    protected void attachListeners() {
        tvAdd.setOnClickListener(this);
        tvMinus.setOnClickListener(this);
        llProduct.setOnClickListener(this);
        btnAddToCart.setOnClickListener(this);
        btnDelivery.setOnClickListener(this);
        btnPickUp.setOnClickListener(this);
        btnShopDelivery.setOnClickListener(this);
        tvContactShop.setOnClickListener(this);
        btnAddNewAddress.setOnClickListener(this);
        ivEditAddress.setOnClickListener(this);
        tvInfo.setOnClickListener(this);
        etScheduleDate.setOnClickListener(this);
        cvDatePicker.setOnClickListener(this);
        // The watcher enforces the lower bound. Any text below minimumOrderQuantity, including an
        // empty field (counted as 0), is replaced by the minimum. That setText fires the watcher
        // again, which now passes and recomputes the totals. Example: with a minimum of 3,
        // clearing the field turns the text into "3" and the totals use 3. The upper bound is left
        // to the InputFilterMinMax set on the field.
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isValidMinimumQuantitySelected()) {
                    etCount.setText(minimumOrderQuantity + "");
                }
                updateAmountCalculation(getCount());
            }
        });
        // The checkbox drives the row's expand state and continueScheduleDate together. Toggling
        // it both shows the date row and changes what getAddCart sends.
        cbScheduleDate.setOnCheckedChangeListener((buttonView, isChecked) -> setupScheduled(isChecked));
    }

    /**
     * Stores the flag before starting the animation. getAddCart reads the field, not the row's
     * visibility.
     */
    final void setupScheduled(Boolean isChecked) {
        continueScheduleDate = isChecked;
        if (continueScheduleDate) {
            AnimationsUtil.expandWithAnimator(llScheduleDate);
        } else {
            AnimationsUtil.collapseWithAnimator(llScheduleDate);
        }
    }

    /**
     * Dispatches on view identity. Each delivery button sets mDeliveryType before anything else,
     * because updateDeliveryType, getShopAddress and setAddressDetail all read that field.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvAdd) {
            // Incrementing is allowed while the count is below mQuantityAvail, and without limit
            // for on-order products. Example: stock 4, count 4, not on order: the toast appears
            // and the count stays at 4.
            if (getCount() < mQuantityAvail || isStockAvailOnOrder()) {
                int count = getCount() + 1;
                etCount.setText(String.valueOf(count));
                updateAmountCalculation(count);
            } else {
                CustomToast.makeText(mActivity, getString(R.string.err_add_to_cart_str), Toast.LENGTH_SHORT, 2).show();
            }
        } else if (v == tvMinus) {
            // Decrementing never goes below minimumOrderQuantity. At the minimum the field is
            // rewritten with it and a toast explains why. Example: minimum 2, count 2: the field
            // stays at 2.
            if (getCount() > minimumOrderQuantity) {
                int count = getCount() - 1;
                etCount.setText(String.valueOf(count));
                updateAmountCalculation(count);
            } else {
                etCount.setText("" + minimumOrderQuantity);
                CustomToast.makeText(mActivity, getString(R.string.err_less_qty_add_to_cart_str), Toast.LENGTH_SHORT, 2).show();
            }
        } else if (v == llProduct) {
            // Tapping the product does nothing here.
        } else if (v == btnAddToCart) {
            // isValidate shows its own error toast, so a failed check needs nothing here.
            if (isValidate()) {
                callAddToCart(false);
            }
        } else if (v == btnDelivery) {
            // For personal delivery the address block is shown at once with the current text.
            // callVerifyAddress(false, ...) then clears the flags and refreshes them from its
            // response. The add button is enabled without waiting for that response.
            mDeliveryType = DeliveryType.DELIVERY.getIntValue();
            updateDeliveryType(DeliveryType.DELIVERY.getIntValue());
            showAddressDetail = true;
            setAddressDetail(getShopAddress());
            callVerifyAddress(false, true);
            btnAddToCart.setEnabled(true);
            btnAddToCart.setAlpha(1.0f);

        } else if (v == btnPickUp) {
            // Pick-up needs no address check. The info line and the address block both show the
            // shop address built by getShopAddress.
            mDeliveryType = DeliveryType.CUSTOMER_PICK_UP.getIntValue();
            updateDeliveryType(DeliveryType.CUSTOMER_PICK_UP.getIntValue());
            updateInfo(getShopAddress(), R.drawable.ico_location_info);
            setAddressDetail(getShopAddress());
            btnAddToCart.setEnabled(true);
            btnAddToCart.setAlpha(1.0f);
        } else if (v == btnShopDelivery) {
            // Shop delivery leaves the add button disabled until the address response confirms a
            // default address in a delivery city.
            mDeliveryType = DeliveryType.SHOP_DELIVERY.getIntValue();
            updateDeliveryType(DeliveryType.SHOP_DELIVERY.getIntValue());
            setAddressDetail(getShopAddress());
            callVerifyAddress(true, true);

        } else if (v == tvContactShop) {
            // The conversation details come from whichever model is loaded, trying the product
            // model first.
            if (mProductListModel != null) {
                startConversation(mProductListModel.getStoreID(),
                        mProductListModel.getStoreNameEn(),
                        mProductListModel.getStoreProfileImage(),
                        mProductListModel.getStoreNameAr()
                );
            } else if (mOrderSummaryDetail != null) {
                startConversation(mOrderSummaryDetail.getStoreId(), mOrderSummaryDetail.getStoreNameEn(), mOrderSummaryDetail.getStoreProfileImage(), mOrderSummaryDetail.getStoreNameAr());
            }

        } else if (v == ivEditAddress) {
            onEditAddressClick();
        } else if (v == btnAddNewAddress) {
            onEditAddressClick();
        } else if (v == etScheduleDate || v == cvDatePicker) {
            openDatePickerDialog(etScheduleDate);
        } else if (v == tvInfo && btnAddNewAddress.getVisibility() == View.VISIBLE) {
            onEditAddressClick();
        }
    }

    /**
     * Lower bound for the count. populateDate turns a model value of 0 into 1, so the value is at
     * least 1 whenever a model has loaded.
     */
    private int minimumOrderQuantity = 1;

    /**
     * Runs the checks in a fixed order and reports only the first failure: delivery chosen, every
     * variant picked, quantity entered, stock, minimum quantity, then the guest dialog.
     * isValidSelection also rebuilds selectedVariantsEn and selectedVariantsAr, which getAddCart
     * sends. It must therefore run before callAddToCart, and it runs only once a delivery type is
     * chosen.
     */
    private boolean isValidate() {
        if (mDeliveryType == 0) {
            showErrorToast(getString(R.string.please_select_delivery));
        } else if (!isValidSelection(true)) {
        } else if (etCount.getText().length() <= 0 && getCount() <= 0) {
            showErrorToast(getString(R.string.please_enter_quantity));
        } else if (getCount() > mQuantityAvail && !isStockAvailOnOrder()) {
            showErrorToast(getString(R.string.err_add_to_cart_str));
        } else if (!isValidMinimumQuantitySelected()) {
            showErrorToast(getString(R.string.err_less_qty_add_to_cart_str));
        } else {
            // Even after every check passes, the add goes ahead only when isGuestUserDialog
            // returns false.
            return !isGuestUserDialog();
        }
        return false;
    }

    /**
     * Returns true only when the product model's quantity text, trimmed, equals "2", the value
     * populateDate labels as available on order. Cart-edit mode before the product fetch, a null
     * quantity and any exception all give false. A true result lifts the stock limit in onClick,
     * isValidate, availableQuantityChanged and the clamps in the selection handlers.
     */
    private Boolean isStockAvailOnOrder() {
        try {
            if (mProductListModel != null) {
                return mProductListModel.getProductQuantity().trim().equalsIgnoreCase("2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Rebuilds both selection strings from scratch. It walks the variant list in order and appends
     * each chosen English and Arabic text, with a comma after every entry except the last index.
     * Example: colour "Red" and size "L" give "Red,L". The first variant missing either language
     * stops the walk with false and, if asked, names that variant in a toast. A product without
     * variants leaves both strings empty and returns true.
     */
    private boolean isValidSelection(boolean isShowError) {
        selectedVariantsEn = "";
        selectedVariantsAr = "";

        if (mProductListModel != null) {
            if (mProductListModel.isVariant()) {
                try {
                    for (int i = 0; i < mProductListModel.getVariantListData().getObjVariantList().size(); i++) {
                        if (!TextUtils.isEmpty(mProductListModel.getVariantListData().getObjVariantList().get(i).getSelectedTextEn()) &&
                                !TextUtils.isEmpty(mProductListModel.getVariantListData().getObjVariantList().get(i).getSelectedTextAr())) {

                            selectedVariantsEn = selectedVariantsEn + mProductListModel.getVariantListData().getObjVariantList().get(i).getSelectedTextEn();
                            selectedVariantsAr = selectedVariantsAr + mProductListModel.getVariantListData().getObjVariantList().get(i).getSelectedTextAr();
                            if (i < (mProductListModel.getVariantListData().getObjVariantList().size() - 1)) {
                                selectedVariantsEn = selectedVariantsEn + ",";
                                selectedVariantsAr = selectedVariantsAr + ",";
                            }
                        } else {
                            if (isShowError) {
                                showErrorToast(
                                        String.format(
                                                mActivity.getResources().getString(R.string.select_value),
                                                AppUtils.getRespectiveLanguageValueIfNotNull(
                                                        mProductListModel.getVariantListData().getObjVariantList().get(i).getVariantNameEn(),
                                                        mProductListModel.getVariantListData().getObjVariantList().get(i).getVariantNameAr()
                                                )
                                        )
                                );
                            }
                            return false;
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else if (mOrderSummaryDetail != null) {
            // The same walk over the cart entry's variant list, used when no product model is
            // loaded.
            if (mOrderSummaryDetail.isVariant()) {
                try {
                    for (int i = 0; i < mOrderSummaryDetail.getVariantListData().getObjVariantList().size(); i++) {
                        if (!TextUtils.isEmpty(mOrderSummaryDetail.getVariantListData().getObjVariantList().get(i).getSelectedTextEn()) &&
                                !TextUtils.isEmpty(mOrderSummaryDetail.getVariantListData().getObjVariantList().get(i).getSelectedTextAr())) {

                            selectedVariantsEn = selectedVariantsEn + mOrderSummaryDetail.getVariantListData().getObjVariantList().get(i).getSelectedTextEn();
                            selectedVariantsAr = selectedVariantsAr + mOrderSummaryDetail.getVariantListData().getObjVariantList().get(i).getSelectedTextAr();
                            if (i < (mOrderSummaryDetail.getVariantListData().getObjVariantList().size() - 1)) {
                                selectedVariantsEn = selectedVariantsEn + ",";
                                selectedVariantsAr = selectedVariantsAr + ",";
                            }
                        } else {
                            if (isShowError) {
                                showErrorToast(
                                        String.format(
                                                mActivity.getResources().getString(R.string.select_value),
                                                AppUtils.getRespectiveLanguageValueIfNotNull(
                                                        mOrderSummaryDetail.getVariantListData().getObjVariantList().get(i).getVariantNameEn(),
                                                        mOrderSummaryDetail.getVariantListData().getObjVariantList().get(i).getVariantNameAr()
                                                )
                                        )
                                );
                            }
                            return false;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        return true;
    }

    /**
     * Empty text counts as 0. Any other text is parsed with Integer.valueOf, which throws on
     * non-numeric input.
     */
    private int getCount() {
        return TextUtils.isEmpty(etCount.getText().toString()) ? 0 : (Integer.valueOf(etCount.getText().toString()));
    }

    /* Shop address for customer pick-up, otherwise the user's address */
    private String getShopAddress() {
        // For pick-up this builds "<shop_address> name - area , city". Example in English: store
        // "Alpha", area "North", city "Town" give "<shop_address> Alpha - North , Town". In Arabic
        // each name falls back from Arabic to English. A missing area leaves the address part
        // starting with " , ".
        String address = "", shopName = "";
        if (mDeliveryType == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
            if (mProductListModel != null) {
                if (isArabic()) {
                    if (!TextUtils.isEmpty(mProductListModel.getStoreNameAr())) {
                        shopName = mProductListModel.getStoreNameAr();
                    } else if (!TextUtils.isEmpty(mProductListModel.getStoreNameEn())) {
                        shopName = mProductListModel.getStoreNameEn();
                    }

                    if (!TextUtils.isEmpty(mProductListModel.getAddrAreaNameAr()) || !TextUtils.isEmpty(mProductListModel.getAddrAreaNameEn())) {
                        address = AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, mProductListModel.getAddrAreaNameEn(), mProductListModel.getAddrAreaNameAr());
                    }

                    if (!TextUtils.isEmpty(mProductListModel.getCitNameAr())) {
                        address += " , " + mProductListModel.getCitNameAr();
                    } else if (!TextUtils.isEmpty(mProductListModel.getCitName())) {
                        address += " , " + mProductListModel.getCitName();
                    }
                } else {
                    if (!TextUtils.isEmpty(mProductListModel.getStoreNameEn())) {
                        shopName = mProductListModel.getStoreNameEn();
                    }

                    if (!TextUtils.isEmpty(mProductListModel.getAddrAreaNameEn())) {
                        address = mProductListModel.getAddrAreaNameEn();
                    }

                    if (!TextUtils.isEmpty(mProductListModel.getCitName())) {
                        address += " , " + mProductListModel.getCitName();
                    }
                }
            }
            return getString(R.string.shop_address) + " " + shopName + " - " + address;
        } else {
            return myAddress;
        }
    }

    /* Verify the user's address */
    private void callVerifyAddress(Boolean callApi, Boolean isShowAddress) {

        // Guests skip the request entirely and only see the address-not-available notice.
        if (LocalDataStore.isGuestUser()) {
            updateInfo(getString(R.string.address_not_available), R.drawable.ico_info_red);
            return;
        }
        // The shop id comes from whichever model is loaded. With neither model, an empty id is
        // sent.
        String userId = LocalDataStore.getUserID();
        String shopId = "";
        if (mProductListModel != null) {
            shopId = mProductListModel.getStoreID();
        } else if (mOrderSummaryDetail != null) {
            shopId = mOrderSummaryDetail.getStoreId();
        }
        try {
            if (!callApi) {
                // Cleared before the request so setAddressDetail hides the address block until the
                // response decides.
                isAddressAdded = false;
                showAddressDetail = false;
            } else {
                // With callApi set, the button stays disabled until the response below enables it
                // again or keeps it off.
                btnAddToCart.setEnabled(false);
                btnAddToCart.setAlpha(0.5f);
            }
            // A successful response always refreshes isAddressAdded, myAddress and the address
            // block. The extra delivery-city check runs only when callApi is true.
            new ApiController(mActivity).callVerifyAddress(userId, shopId, isShowAddress, object -> {
                if (object != null) {
                    VerifyAddressResponse response = (VerifyAddressResponse) object;
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            showAddressDetail = true;
                            try {
                                isAddressAdded = response.getData().getAddressVerification().getDefaultAddress();
                            } catch (Exception e) {
                            }
                            try {
                                // myAddress becomes "area, city" in the current language, for
                                // example "North, Town". Each half is taken through
                                // getRespectiveLanguageValueIfNotNull.
                                myAddress = AppUtils.getRespectiveLanguageValueIfNotNull(
                                        response.getData().getAddressVerification().getAddrAreaNameEn(),
                                        response.getData().getAddressVerification().getAddrAreaNameAr()) + ", " +
                                        AppUtils.getRespectiveLanguageValueIfNotNull(
                                                response.getData().getAddressVerification().getCitName(),
                                                response.getData().getAddressVerification().getCitNameAr());
                            } catch (Exception e) {
                            }
                            try {
                                setAddressDetail(getShopAddress());
                                // On a plain refresh the chosen delivery button is styled again.
                                // updateDeliveryType resets all three buttons first, so running it
                                // again gives the same result.
                                if (!callApi && mDeliveryType > 0) {
                                    updateDeliveryType(mDeliveryType);
                                }
                            } catch (Exception e) {
                            }
                            // Outcome for a full check. A default address in a delivery city hides
                            // the notice and enables the button. A default address outside one
                            // shows delivery-not-available and keeps the button disabled. No
                            // default address shows the notice, enables the button and marks the
                            // address as not added.
                            if (callApi) {
                                if (response.getData().getAddressVerification() != null) {
                                    if (response.getData().getAddressVerification().getDefaultAddress() != null &&
                                            response.getData().getAddressVerification().getDefaultAddress()) {
                                        if (response.getData().getAddressVerification().getDeliveryCityAvailable() != null &&
                                                response.getData().getAddressVerification().getDeliveryCityAvailable()) {
                                            tvInfo.setVisibility(View.GONE);
                                            btnAddToCart.setEnabled(true);
                                            btnAddToCart.setAlpha(1.0f);
                                        } else {
                                            updateInfo(getString(R.string.delivery_not_available), R.drawable.ico_info_red);
                                            btnAddToCart.setEnabled(false);
                                            btnAddToCart.setAlpha(0.5f);
                                        }
                                    } else {
                                        updateInfo(getString(R.string.address_not_available), R.drawable.ico_info_red);
                                        btnAddToCart.setEnabled(true);
                                        btnAddToCart.setAlpha(1.0f);
                                        isAddressAdded = false;
                                    }
                                }
                            }
                        }
                    } else {
                        showErrorToast(getServerMessage(object));
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Each time the fragment resumes with shop delivery chosen, the address is checked again with
     * callApi set, so the button state follows the current default address.
     */
    @Override
    public void onResume() {
        super.onResume();
        // To update data
        if (mDeliveryType == DeliveryType.SHOP_DELIVERY.getIntValue()) {
            callVerifyAddress(true, true);
        }
    }

    /**
     * Callback from AddToCartDialogue. The cart screen opens only when the host is a
     * BuyerDashBoardActivity; any other host does nothing.
     */
    @Override
    public void onProceedToCheckOut() {
        if (mActivity instanceof BuyerDashBoardActivity)
            ((BuyerDashBoardActivity) mActivity).showShoppingCartFragment();
    }

    /**
     * Callback from AddToCartDialogue. The host is cast to NavigationDrawerActivity to return to
     * the dashboard.
     */
    @Override
    public void onContinueShoppingClick() {
        ((NavigationDrawerActivity) getActivity()).showDashBoardFragment();
    }

    /**
     * Resets all three buttons to the inactive border, grey text and grey icon tint, then
     * activates only the one that matches deliveryType. Any value outside 1 to 3 leaves all three
     * inactive.
     */
    private void updateDeliveryType(int deliveryType) {
        btnDelivery.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.border_line));
        btnPickUp.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.border_line));
        btnShopDelivery.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.border_line));
        btnDelivery.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLightGrey));
        btnPickUp.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLightGrey));
        btnShopDelivery.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLightGrey));
        btnDelivery.setCompoundDrawableTintList(ContextCompat.getColorStateList(mActivity, R.color.colorLightGrey));
        btnPickUp.setCompoundDrawableTintList(ContextCompat.getColorStateList(mActivity, R.color.colorLightGrey));
        btnShopDelivery.setCompoundDrawableTintList(ContextCompat.getColorStateList(mActivity, R.color.colorLightGrey));
        switch (deliveryType) {
            case 1: // 0 means no option is selected yet, so it gets no active style.
                btnDelivery.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.border_line_active));
                btnDelivery.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                btnDelivery.setCompoundDrawableTintList(ContextCompat.getColorStateList(mActivity, R.color.white));
                break;
            case 2:
                btnPickUp.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.border_line_active));
                btnPickUp.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                btnPickUp.setCompoundDrawableTintList(ContextCompat.getColorStateList(mActivity, R.color.white));
                break;
            case 3:
                btnShopDelivery.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.border_line_active));
                btnShopDelivery.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                btnShopDelivery.setCompoundDrawableTintList(ContextCompat.getColorStateList(mActivity, R.color.white));
                break;
        }
    }

    /**
     * Sends the current selection and branches on the response. Delivery unavailable opens the
     * delivery dialog, a quantity above stock shows the server message, and otherwise the schedule
     * status chooses between the success dialog and a schedule dialog. Several paths call this
     * method again: dialog buttons, the delivery dialog and a successful schedule update. Each
     * retry rebuilds the request from the current fields.
     */
    final void callAddToCart(boolean isContinueCart) {
        try {

            apiController.callAddToCart(getAddCart(isContinueCart), object -> {
                if (object != null) {
                    AddToCartResponse response = (AddToCartResponse) object;
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            // isDeliveryAvailable is a Boolean. A null value is treated like false
                            // and leads to the delivery dialog.
                            if (response.getData().isDeliveryAvailable() != null && response.getData().isDeliveryAvailable()) {
                                // A null quantity-exceeded flag is treated like false.
                                if (response.getData().isQuantityExceed() != null && response.getData().isQuantityExceed()) {
                                    showErrorToast(getServerMessage(object));
                                } else {
                                    // The listener below captures objAddToCart and dialog, so each
                                    // response gets its own schedule request with the shop and
                                    // user ids filled in here.
                                    Boolean showMessageDialog = false;
                                    String messageToDisplay = "";
                                    callUpdateApi = true;
                                    // A dialog is created for every successful response but shown
                                    // only when a schedule status asks for one.
                                    UpdateScheduleDateDialog dialog = new UpdateScheduleDateDialog(mActivity, "");
                                    ObjUpdateDeliverySchedule objAddToCart = new ObjUpdateDeliverySchedule();

                                    if (mProductListModel != null) {
                                        objAddToCart.setStoreId(mProductListModel.getStoreID());
                                    } else if (mOrderSummaryDetail != null) {
                                        objAddToCart.setStoreId(mOrderSummaryDetail.getStoreId());
                                    }
                                    // The user id is added only when mUserData is set.
                                    if (mUserData != null) {
                                        objAddToCart.setUserId(mUserData.getUserID());
                                    }

                                    // A status that matches none of these branches leaves
                                    // showMessageDialog false and falls through to the success
                                    // dialog, the same as NoSchedulDateFound.
                                    if (ScheduleProductStatus.NoSchedulDateFound.getIntValue() == response.getData().getScheduleProductStatus()) {
                                        //Product has no schedule date and result is also no schedule date found.
                                        showMessageDialog = false;
                                    } else if (ScheduleProductStatus.SameShopProductExist.getIntValue() == response.getData().getScheduleProductStatus()) {
                                        // Items already in cart so ask user to replace that items with new one
                                        messageToDisplay = getString(R.string.same_shop_product_exist);
                                        showMessageDialog = true;
                                        dialog.setButtonTitle(getString(R.string.yes_remove));
                                        dialog.setButtonTwoTitle(getString(R.string.yes_replace));
                                        dialog.setButtonsVisible(true, true, true);
                                    } else if (ScheduleProductStatus.SelectedDateLessThanScheduleDate.getIntValue() == response.getData().getScheduleProductStatus()) {
                                        // Selected date is less then schedule date and user only have single option i.e. acknowledge.
                                        messageToDisplay = getString(R.string.schedule_date_is_less) + " " + AppUtils.convertOneDateStringFormatToAnother(response.getData().getMinScheuldeDate(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY, "");
                                        showMessageDialog = true;
                                        dialog.setButtonTitle(getString(R.string.ok));
                                        callUpdateApi = false;
                                        dialog.setButtonsVisible(false, true, false);
                                    } else if (ScheduleProductStatus.UpdateWithAll.getIntValue() == response.getData().getScheduleProductStatus()) {
                                        // Selected date is higher or null date found in current order  user decide to update current recored or do not change anything.
                                        showMessageDialog = true;
                                        dialog.setButtonTitle(getString(R.string.yes_update));
                                        messageToDisplay = getString(R.string.no_schedule_date_found_update_all);
                                        dialog.setButtonsVisible(true, true, false);
                                    }
                                    if (showMessageDialog) {
                                        dialog.setMessage(messageToDisplay);
                                        dialog.setListener(new UpdateScheduleDateDialog.OnMessageClickListener() {
                                            @Override
                                            public void OnNegativeClick() {
                                                dialog.dismiss();
                                            }

                                            // When allowed, the schedule request carries the date
                                            // from etScheduleDate converted from DATE_DISPLAY_2 to
                                            // DATE_SEND_FORMAT, or an empty date when scheduling
                                            // is off. A successful update triggers a fresh
                                            // add-to-cart.
                                            @Override
                                            public void OnPositiveClick() {
                                                dialog.dismiss();
                                                if (callUpdateApi) {
                                                    objAddToCart.setMinScheduleDate(cbScheduleDate.isChecked() ? AppUtils.convertOneDateStringFormatToAnother(etScheduleDate.getText().toString(), AppConstants.DATE_DISPLAY_2, AppConstants.DATE_SEND_FORMAT, "") : "");
                                                    callUpdateScheduleApi(objAddToCart, isContinueCart);
                                                }
                                            }

                                            // The second button adopts the server's minimum date.
                                            // It ticks the checkbox, shows the row, writes that
                                            // date converted to DATE_DISPLAY_2, and retries the
                                            // add so getAddCart sends the new date.
                                            @Override
                                            public void OnPositiveTwoClick() {
                                                cbScheduleDate.setChecked(true);
                                                setupScheduled(cbScheduleDate.isChecked());
                                                etScheduleDate.setText(AppUtils.convertOneDateStringFormatToAnother(response.getData().getMinScheuldeDate(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY_2, ""));
                                                callAddToCart(isContinueCart);
                                            }
                                        });
                                        dialog.setImageLogoResource(R.drawable.calendar_with_bg);
                                        dialog.show(getChildFragmentManager(), "MessageDialog");
                                    } else {
                                        showAddToCartDialog();
                                    }
                                }
                            } else {
                                // A missing previous delivery type defaults to 1 for the dialog.
                                // Choosing in that dialog retries with the isContinueCart value it
                                // returns.
                                showDeliveryDialog(response.getData().getPreviousDeliveryType() != null ? response.getData().getPreviousDeliveryType() : 1);
                            }
                        } else {
                            showErrorToast(getServerMessage(object));
                        }
                    } else {
                        showErrorToast(getServerMessage(object));
                    }
                } else {
                    showErrorToast(getString(R.string.error_something_went_wrong));
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates apiController if needed, then retries callAddToCart with the same isContinueCart
     * when the update succeeds. A failed update shows the server message and stops, and a null
     * response does nothing.
     */
    final void callUpdateScheduleApi(ObjUpdateDeliverySchedule objAddToCart, Boolean isContinueCart) {
        try {
            if (apiController == null) {
                apiController = new ApiController(mActivity);
            }
            apiController.callUpdateScheduleDate(objAddToCart, object -> {
                if (object != null) {
                    if (object.isSuccess()) {
                        callAddToCart(isContinueCart);
                    } else {
                        showErrorToast(getServerMessage(object));
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes a snapshot of the current fields: count, delivery type, price, notes, user, schedule
     * flag and date, product, store, and the variant strings left by the latest isValidSelection
     * call. The cart type sent here is always 1.
     */
    private AddToCart getAddCart(boolean isContinueCart) {
        AddToCart addToCart = new AddToCart();
        addToCart.setCartQty(getCount());
        addToCart.setCartType(1);
        addToCart.setDeliveryType(mDeliveryType);
        addToCart.setProductDisplayPrice(AppUtils.getNumberValue(mProductPrice));
        if (etNotes.getText().length() > 0) {
            addToCart.setItemNotes(etNotes.getText().toString());
        }
        addToCart.setContinueCart(isContinueCart);
        addToCart.setUserId(mUserData.getUserID());
        addToCart.setContinueScheduleDate(continueScheduleDate);
        // The schedule date is sent only while the checkbox is ticked, converted from the
        // displayed DATE_DISPLAY_2 form to DATE_SEND_FORMAT. Otherwise an empty string is sent.
        if (mProductListModel != null) {
            addToCart.setProductId(mProductListModel.getProductID());
            addToCart.setStoreId(mProductListModel.getStoreID());
            addToCart.setMinScheduleDate(cbScheduleDate.isChecked() ? AppUtils.convertOneDateStringFormatToAnother(etScheduleDate.getText().toString(), AppConstants.DATE_DISPLAY_2, AppConstants.DATE_SEND_FORMAT, "") : "");
        }
        // This is a separate if, not an else. After the product fetch both models exist and this
        // block runs last, so the product and store ids come from the cart entry and its
        // cartWhiFavID is included.
        if (mOrderSummaryDetail != null) {
            addToCart.setProductId(mOrderSummaryDetail.getProductId());
            addToCart.setStoreId(mOrderSummaryDetail.getStoreId());
            addToCart.setCartWhiFavID(mOrderSummaryDetail.getCartWhiFavID());
            addToCart.setMinScheduleDate(cbScheduleDate.isChecked() ? AppUtils.convertOneDateStringFormatToAnother(etScheduleDate.getText().toString(), AppConstants.DATE_DISPLAY_2, AppConstants.DATE_SEND_FORMAT, "") : "");
        }
        addToCart.setVariantNameEn(selectedVariantsEn);
        addToCart.setVariantNameAr(selectedVariantsAr);
        getJsonBody(addToCart);
        return addToCart;
    }

    /**
     * Resets isScheduleDelivery, then derives the minimum quantity, starting count, price, stock,
     * labels, delivery buttons and variant state from whichever model is present. The count filter
     * and the delivery defaults at the end read what the branches set, so they must come last.
     * This runs from initializeControls and again from callGetProductDetails with a null summary
     * argument. The branches test the arguments, while the minimum, the starting count and
     * getQuantityAvail read the fields.
     */
    private void populateDate(ProductListModel mProductListModel, OrderSummaryDetail mOrderSummaryProduct) {
        isScheduleDelivery = false;
        try {
            // A model minimum of 0 becomes 1. For example, 0 gives 1 and 5 stays 5. An exception
            // leaves the previous value.
            if (this.mProductListModel != null) {
                minimumOrderQuantity = this.mProductListModel.getMinimumOrderQuantity();
            } else if (mOrderSummaryDetail != null) {
                minimumOrderQuantity = mOrderSummaryDetail.getMinimumOrderQuantity();
            }
            if (minimumOrderQuantity == 0) {
                minimumOrderQuantity = 1;
            }
        } catch (Exception ex) {

        }
        // An existing cart quantity wins over the minimum. This reads the field, so the second run
        // after the product fetch keeps the cart's quantity.
        etCount.setText(Integer.toString(mOrderSummaryDetail != null && mOrderSummaryDetail.getCartQty() != null ? mOrderSummaryDetail.getCartQty() : minimumOrderQuantity));

        if (mProductListModel != null) {
            if (mProductListModel.getObjProductInventoryVariantEntity() != null) {

                if (!TextUtils.isEmpty(mProductListModel.getProductQuantity())) {

                    try {
                        tvMinQuantityInfo.setText(getString(R.string.minimum_order_quantity) + " (" + mProductListModel.getMinimumOrderQuantity() + ")");

                    } catch (Exception ex) {
                    }

                    // On-order products skip the stock lookup, which keeps mQuantityAvail
                    // unchanged, and hide the stock line.
                    if (mProductListModel.getProductQuantity().equalsIgnoreCase("2")) {
                        tvStockLeft.setText(getString(R.string.availability) + " : " + getString(R.string.available_on_order));
                        tvStockLeft.setVisibility(View.GONE);
                    } else if (mProductListModel.getObjProductInventoryVariantEntity().getInvVarQty() != null) {
                        // getQuantityAvail prefers the cart entry's variant inventory when a cart
                        // summary is loaded, and otherwise uses the product's inventory quantity.
                        // The stock text is set only for fewer than 6 units, e.g. 4 gives "( 4 )".
                        // A stock of zero or less also hides the minimum-quantity hint.
                        mQuantityAvail = getQuantityAvail(mProductListModel);
                        availableQuantityChanged();

                        if (mQuantityAvail < 6) {
                            tvStockLeft.setText(getString(R.string.availability) + " : " + getString(R.string.in_stock_) + "( " + String.valueOf(mQuantityAvail) + " )");

                            if (mQuantityAvail <= 0) {
                                tvMinQuantityInfo.setVisibility(View.GONE);
                            }

                        } else
                            tvStockLeft.setVisibility(View.GONE);
                    }
                } else if (mProductListModel.getObjProductInventoryVariantEntity().getInvVarQty() != null) {
                    mQuantityAvail = getQuantityAvail(mProductListModel);
                    availableQuantityChanged();
                    if (mQuantityAvail < 6)
                        tvStockLeft.setText(getString(R.string.availability) + " : " + getString(R.string.in_stock_) + "( " + String.valueOf(mQuantityAvail) + " )");
                    else
                        tvStockLeft.setVisibility(View.GONE);
                }

            } else {
                tvStockLeft.setVisibility(View.GONE);
            }

            // Discounted products use getActualPrice and fall back to getPrice; others use
            // getPrice. A null price keeps the previous mProductPrice.
            if (mProductListModel.isDiscount() != null && mProductListModel.isDiscount()) {
                if (mProductListModel.getActualPrice() != null)
                    mProductPrice = mProductListModel.getActualPrice();
                else if (mProductListModel.getPrice() != null)
                    mProductPrice = mProductListModel.getPrice();
            } else if (mProductListModel.getPrice() != null) {
                mProductPrice = mProductListModel.getPrice();
            }


            if (isArabic()) {    //LANGUAGE AR & EN
                if (mProductListModel.getMainCategoryIDNameAr() != null) {
                    tvCategoryName.setText(mProductListModel.getMainCategoryIDNameAr());
                } else if (!TextUtils.isEmpty(mProductListModel.getMainCategoryIDName())) {
                    tvCategoryName.setText(mProductListModel.getMainCategoryIDName());
                }
            } else {
                if (!TextUtils.isEmpty(mProductListModel.getMainCategoryIDName())) {
                    tvCategoryName.setText(mProductListModel.getMainCategoryIDName());
                }
            }

            tvProductName.setText(ProductHandling.getProductName(mProductListModel, mActivity));
            tvAmount.setText(AppUtils.getNumberTextWithAED(mProductPrice, mActivity, 0, 2));
            // thumbnailUrl is stored before loading, so a later variant with no image URL falls
            // back to it in loadImage.
            thumbnailUrl = ProductHandling.getImagePath(mProductListModel);
            loadImage(ivProductImage, ProductHandling.getImagePath(mProductListModel));
            updateAmountCalculation(getCount());


            // Personal delivery is hidden when the store's category id text contains the food
            // category id. The other buttons follow the model's availability flags, with null
            // meaning hidden.
            if (mProductListModel.getStoreCatID().contains(getFoodCategoryId())) {
                btnDelivery.setVisibility(View.GONE);
            } else
                btnDelivery.setVisibility(mProductListModel.isPersonalDelAvailable() != null && mProductListModel.isPersonalDelAvailable() ? View.VISIBLE : View.GONE);

            btnShopDelivery.setVisibility(mProductListModel.isShopDelAvailable() != null && mProductListModel.isShopDelAvailable() ? View.VISIBLE : View.GONE);
            btnPickUp.setVisibility(mProductListModel.isAvailablePikup() != null && mProductListModel.isAvailablePikup() ? View.VISIBLE : View.GONE);
            ProductHandling.showErrorMessage(tvShopInfo, mProductListModel, mActivity, 4);
            setAddressDetail(getShopAddress());
            llProductVariants.setVisibility(mProductListModel.isVariant() != null && mProductListModel.isVariant() ? View.VISIBLE : View.GONE);

            // The adapter and its listener are rebuilt on every run. The section is shown only
            // when the variant list has rows. If the list is missing, the exception leaves the
            // visibility set from isVariant.
            try {
                variantListSelectionAdapter = new VariantListSelectionAdapter(mActivity, this.mProductListModel.getVariantListData().getObjVariantList());
                rvVariants.setAdapter(variantListSelectionAdapter);
                variantListSelectionAdapter.setListener(this);
                llProductVariants.setVisibility(variantListSelectionAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            } catch (Exception ex) {
            }
            // Restores a saved selection. The comma-split names are written back only when their
            // count matches the number of variants, then each index is replayed through
            // onEditCartUpdateValue to recompute stock and price. Example: "Red,L" for two
            // variants sets Red on row 0 and L on row 1. If the saved names are fewer than the
            // variants, the replay stops at the first missing index inside this try.
            try {
                String[] selectedEn = selectedVariantsEn.trim().split(",");
                String[] selectedAr = selectedVariantsAr.trim().split(",");
                if (selectedEn.length == mProductListModel.getVariantListData().getObjVariantList().size()) {
                    for (int i = 0; i < mProductListModel.getVariantListData().getObjVariantList().size(); i++) {
                        mProductListModel.getVariantListData().getObjVariantList().get(i).setSelectedTextEn(selectedEn[i]);
                    }
                }
                if (selectedAr.length == mProductListModel.getVariantListData().getObjVariantList().size()) {
                    for (int i = 0; i < mProductListModel.getVariantListData().getObjVariantList().size(); i++) {
                        mProductListModel.getVariantListData().getObjVariantList().get(i).setSelectedTextAr(selectedAr[i]);
                    }
                }

                for (int i = 0; i < this.mProductListModel.getVariantListData().getObjVariantList().size(); i++) {
                    DropDownObject object = new DropDownObject("" + i, selectedEn[i], selectedAr[i]);
                    onEditCartUpdateValue(object, "" + i);
                }
            } catch (Exception ex) {
            }

            // Schedule products get minScheduleDate converted from DATE_SEND_FORMAT to
            // DATE_DISPLAY_2, the form used by the date picker and parsed by getAddCart.
            isScheduleDelivery = mProductListModel.isScheduleProduct();
            if (isScheduleDelivery) {
                minScheduleDate = AppUtils.convertOneDateStringFormatToAnother(mProductListModel.getMinScheduleDate(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY_2, "");
            }

        } else if (mOrderSummaryProduct != null) {
            // Cart-edit path before the product fetch. Price, quantity, names and notes come from
            // the cart entry, the saved delivery type is preselected, and the button reads update
            // cart.
            if (mOrderSummaryProduct.getProductDisplayPrice() != null)
                mProductPrice = mOrderSummaryProduct.getProductDisplayPrice();
            if (mOrderSummaryProduct.getCartQty() != null) {
                etCount.setText(String.valueOf(mOrderSummaryProduct.getCartQty()));
            }
            if (isArabic()) {
                if (!TextUtils.isEmpty(mOrderSummaryProduct.getProductNameAr())) {
                    tvProductName.setText(mOrderSummaryProduct.getProductNameAr());
                } else if (!TextUtils.isEmpty(mOrderSummaryProduct.getProductNameEn())) {
                    tvProductName.setText(mOrderSummaryProduct.getProductNameEn());
                }
                if (mOrderSummaryProduct.getMainCategoryIDNameAr() != null) {
                    tvCategoryName.setText(mOrderSummaryProduct.getMainCategoryIDNameAr());
                } else if (!TextUtils.isEmpty(mOrderSummaryProduct.getMainCategoryIDName())) {
                    tvCategoryName.setText(mOrderSummaryProduct.getMainCategoryIDName());
                }
            } else {
                if (!TextUtils.isEmpty(mOrderSummaryProduct.getProductNameEn())) {
                    tvProductName.setText(mOrderSummaryProduct.getProductNameEn());
                }
                if (!TextUtils.isEmpty(mOrderSummaryProduct.getMainCategoryIDName())) {
                    tvCategoryName.setText(mOrderSummaryProduct.getMainCategoryIDName());
                }
            }
            if (!TextUtils.isEmpty(mOrderSummaryProduct.getItemNotes())) {
                etNotes.setText(mOrderSummaryProduct.getItemNotes());
            }
            tvAmount.setText(AppUtils.getNumberTextWithAED(mProductPrice, mActivity, 0, 2));
            thumbnailUrl = mOrderSummaryProduct.getImageName();
            loadImage(ivProductImage, mOrderSummaryProduct.getImageName());
            // The cart entry compares its single shop category id for equality, while the product
            // path checks whether its category id text contains the food id.
            if (mOrderSummaryProduct.getShopCategoryId().equalsIgnoreCase(getFoodCategoryId())) {
                btnDelivery.setVisibility(View.GONE);
            } else
                btnDelivery.setVisibility(mOrderSummaryProduct.getPersonalDelAvailable() != null && mOrderSummaryProduct.getPersonalDelAvailable() ? View.VISIBLE : View.GONE);

            btnShopDelivery.setVisibility(mOrderSummaryProduct.getShopDelAvailable() != null && mOrderSummaryProduct.getShopDelAvailable() ? View.VISIBLE : View.GONE);
            btnPickUp.setVisibility(mOrderSummaryProduct.getAvailablePikup() != null && mOrderSummaryProduct.getAvailablePikup() ? View.VISIBLE : View.GONE);

            // setDefaultDelivery at the end can still click a lone visible button, which replaces
            // this preselected type.
            mDeliveryType = mOrderSummaryProduct.getDeliveryType();
            updateDeliveryType(mOrderSummaryProduct.getDeliveryType());
            btnAddToCart.setText(getString(R.string.update_cart));
            try {
                String[] selectedEn = selectedVariantsEn.trim().split(",");
                String[] selectedAr = selectedVariantsAr.trim().split(",");
                if (selectedEn.length == mOrderSummaryProduct.getVariantListData().getObjVariantList().size()) {
                    for (int i = 0; i < mOrderSummaryProduct.getVariantListData().getObjVariantList().size(); i++) {
                        mOrderSummaryProduct.getVariantListData().getObjVariantList().get(i).setSelectedTextEn(selectedEn[i]);
                    }
                }
                if (selectedAr.length == mOrderSummaryProduct.getVariantListData().getObjVariantList().size()) {
                    for (int i = 0; i < mOrderSummaryProduct.getVariantListData().getObjVariantList().size(); i++) {
                        mOrderSummaryProduct.getVariantListData().getObjVariantList().get(i).setSelectedTextAr(selectedAr[i]);
                    }
                }

                // An inventory entry applies its quantity and price only when both the English and
                // the Arabic joined names match it. The first match wins.
                for (int i = 0; i < mOrderSummaryProduct.getVariantListData().getObjVariantInventroyList().size(); i++) {
                    if (selectedVariantsEn.trim().equalsIgnoreCase(mOrderSummaryProduct.getVariantListData().getObjVariantInventroyList().get(i).getVariantDetailNameEn().trim()) &&
                            selectedVariantsAr.trim().equalsIgnoreCase(mOrderSummaryProduct.getVariantListData().getObjVariantInventroyList().get(i).getVariantDetailNameAr().trim())) {
                        mQuantityAvail = mOrderSummaryProduct.getVariantListData().getObjVariantInventroyList().get(i).getQuantity();
                        availableQuantityChanged();
                        mProductPrice = mOrderSummaryProduct.getVariantListData().getObjVariantInventroyList().get(i).getPrice();
                        break;
                    }
                }
                // Totals here use the cart quantity rather than the field text.
                updateAmountCalculation(mOrderSummaryProduct.getCartQty());
                variantListSelectionAdapter = new VariantListSelectionAdapter(mActivity, mOrderSummaryProduct.getVariantListData().getObjVariantList());
                rvVariants.setAdapter(variantListSelectionAdapter);
                variantListSelectionAdapter.setListener(this);
            } catch (Exception ex) {
            }


            // A saved schedule date is converted for display. At the end of this method it also
            // ticks the checkbox.
            if (mOrderSummaryProduct.getItemScheduleDate() != null && !TextUtils.isEmpty(mOrderSummaryProduct.getItemScheduleDate())) {
                scheduledDate = AppUtils.convertOneDateStringFormatToAnother(mOrderSummaryProduct.getItemScheduleDate(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY_2, "");
            } else {
                scheduledDate = "";
            }

            isScheduleDelivery = mOrderSummaryProduct.isScheduleProduct();
            if (isScheduleDelivery) {
                minScheduleDate = AppUtils.convertOneDateStringFormatToAnother(mOrderSummaryProduct.getMinScheduleDate(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY_2, "");
            }
        }

        // Sets the final range of the count field after population: 1 to 999 when on order,
        // otherwise 1 to mQuantityAvail as resolved above, raised to minimumOrderQuantity when
        // stock is smaller.
        etCount.setFilters(new InputFilter[]{new BaseFragment.InputFilterMinMax(1, isStockAvailOnOrder() ? 999 : mQuantityAvail < minimumOrderQuantity ? minimumOrderQuantity : mQuantityAvail)});
        // Closing steps shared by both paths. The schedule row shows only for schedule products,
        // the checkbox is ticked when a date was already saved, and the date field falls back to
        // minScheduleDate.
        llScheduleDeliveryItem.setVisibility(isScheduleDelivery ? View.VISIBLE : View.GONE);
        cbScheduleDate.setChecked(!TextUtils.isEmpty(scheduledDate));
        setupScheduled(cbScheduleDate.isChecked());
        etScheduleDate.setText(TextUtils.isEmpty(scheduledDate) ? minScheduleDate : scheduledDate);
        setDefaultDelivery();
    }

    /**
     * performClick reaches onClick only when a listener is set, so the three listeners are
     * attached here too. When exactly one delivery option is visible, it is clicked to select it.
     * With none, two or three visible, the user must choose.
     */
    private void setDefaultDelivery() {
        btnDelivery.setOnClickListener(this);
        btnPickUp.setOnClickListener(this);
        btnShopDelivery.setOnClickListener(this);
        if (btnDelivery.getVisibility() == View.VISIBLE && btnPickUp.getVisibility() != View.VISIBLE && btnShopDelivery.getVisibility() != View.VISIBLE)
            btnDelivery.performClick();
        else if (btnDelivery.getVisibility() != View.VISIBLE && btnPickUp.getVisibility() == View.VISIBLE && btnShopDelivery.getVisibility() != View.VISIBLE)
            btnPickUp.performClick();
        else if (btnDelivery.getVisibility() != View.VISIBLE && btnPickUp.getVisibility() != View.VISIBLE && btnShopDelivery.getVisibility() == View.VISIBLE)
            btnShopDelivery.performClick();
    }

    /**
     * Reapplies the count filter from the current stock. On-order products allow 1 to 999;
     * otherwise the upper bound is mQuantityAvail, raised to minimumOrderQuantity when smaller.
     * Example: stock 3 with a minimum of 5 gives 1 to 5, and stock 8 with a minimum of 2 gives 1
     * to 8. Call it after every change to mQuantityAvail.
     */
    private void availableQuantityChanged() {
        etCount.setFilters(new InputFilter[]{new BaseFragment.InputFilterMinMax(1, isStockAvailOnOrder() ? 999 : mQuantityAvail < minimumOrderQuantity ? minimumOrderQuantity : mQuantityAvail)});
    }

    /**
     * Fallback image for loadImage, set by populateDate from the product or the cart entry.
     */
    private String thumbnailUrl = "";

    /**
     * An empty url falls back to thumbnailUrl. Picasso fits the image within a square of
     * getPicassoMaxImageLoadWidth on each side, only ever shrinking it, and uses the app's
     * placeholder and error drawables. Exceptions are ignored.
     */
    private void loadImage(ImageView imageView, String url) {
        String toLoad = TextUtils.isEmpty(url) ? thumbnailUrl : url;
        try {
            Picasso.get().load(toLoad)
                    .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                    .onlyScaleDown()
                    .placeholder(AppUtils.getPlaceHolder()).error(AppUtils.getErrorPlaceHolder())
                    .into(imageView);
        } catch (Exception ex) {

        }
    }

    /**
     * Updates mQuantityAvail and the count filter as a side effect, then returns the field. With a
     * cart summary loaded, it takes the quantity of the first inventory entry whose English name
     * matches selectedVariantsEn; otherwise it takes the product's inventory quantity. Without a
     * match, or on an exception, the previous value is returned.
     */
    private int getQuantityAvail(ProductListModel mProductListModel) {
        try {
            if (mOrderSummaryDetail != null) {
                for (int i = 0; i < mOrderSummaryDetail.getVariantListData().getObjVariantInventroyList().size(); i++) {
                    if (selectedVariantsEn.trim().equalsIgnoreCase(mOrderSummaryDetail.getVariantListData().getObjVariantInventroyList().get(i).getVariantDetailNameEn().trim())) {
                        mQuantityAvail = mOrderSummaryDetail.getVariantListData().getObjVariantInventroyList().get(i).getQuantity();
                        availableQuantityChanged();
                        break;
                    }
                }
            } else if (mProductListModel.getObjProductInventoryVariantEntity().getInvVarQty() != null) {
                mQuantityAvail = mProductListModel.getObjProductInventoryVariantEntity().getInvVarQty();
                availableQuantityChanged();
            }
        } catch (Exception ex) {

        }
        return mQuantityAvail;
    }

    /**
     * Recomputes unit price, subtotal, VAT and total from mProductPrice, count and getServerVAT.
     * Example: price 12.50, count 3 and a rate of 0.05 give a subtotal of 37.50, VAT of 1.875 and
     * a total of 39.375. tvCartAmount shows the same total with the extra formatting argument 3.
     */
    private void updateAmountCalculation(int count) {
        tvAmount.setText(AppUtils.getNumberTextWithAED(mProductPrice, mActivity, 0, 2));
        double subTotal = mProductPrice * count;
        double vatAmount = subTotal * getServerVAT();
        double totalAmount = subTotal + vatAmount;
        tvSubTotal.setText(AppUtils.getNumberTextWithAED(subTotal, mActivity));
        tvVatAmount.setText(AppUtils.getNumberTextWithAED(vatAmount, mActivity));
        tvTotalAmount.setText(AppUtils.getNumberTextWithAED(totalAmount, mActivity));
        tvCartAmount.setText(AppUtils.getNumberTextWithAED(totalAmount, mActivity, 3));
    }

    /**
     * Used by the count watcher and isValidate. An empty field counts as 0 and fails this check.
     */
    private boolean isValidMinimumQuantitySelected() {
        return (getCount() >= minimumOrderQuantity);
    }

    /**
     * The dialog reports back through onProceedToCheckOut and onContinueShoppingClick.
     */
    private void showAddToCartDialog() {
        AddToCartDialogue dialogue = AddToCartDialogue.newInstance(this);
        dialogue.show(getChildFragmentManager(), "AddToCartDialogue");
    }

    /**
     * The dialog receives the previous and current delivery types plus shop details. It retries
     * callAddToCart with the isContinueCart value the user picks.
     */
    private void showDeliveryDialog(int previousDeliveryType) {
        AddToCartDeliveryDialog dialog = new AddToCartDeliveryDialog(mActivity);
        dialog.setProperties(getProperties(previousDeliveryType));
        dialog.setListener(isContinueCart -> callAddToCart(isContinueCart));
        dialog.show(getChildFragmentManager(), "AddToCartDeliveryDialog");
    }

    /**
     * The shop name and logo come from the product model first, then from the cart entry.
     */
    private DeliveryDialogProperties getProperties(int previousDeliveryType) {
        DeliveryDialogProperties properties = new DeliveryDialogProperties();
        properties.setDeliveryTypePrevious(previousDeliveryType);
        properties.setDeliveryTypeCurrent(mDeliveryType);
        if (mProductListModel != null) {
            properties.setShopNameEn(mProductListModel.getStoreNameEn());
            properties.setShopNameAr(mProductListModel.getStoreNameAr());
            properties.setShopLogo(mProductListModel.getStoreProfileImage());
        } else if (mOrderSummaryDetail != null) {
            properties.setShopNameEn(mOrderSummaryDetail.getStoreNameEn());
            properties.setShopNameAr(mOrderSummaryDetail.getStoreNameAr());
            properties.setShopLogo(mOrderSummaryDetail.getStoreProfileImage());
        }
        return properties;
    }

    /**
     * Shows tvInfo with the given start icon and message and fades it in. Callers hide it again by
     * setting it to GONE directly.
     */
    private void updateInfo(String strMsg, int drawalbe) {
        tvInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(drawalbe, 0, 0, 0);
        tvInfo.setText(strMsg);
        tvInfo.setVisibility(View.VISIBLE);
        AnimationsUtil.animateWithAlpha(tvInfo, 300L, 100, 1.0f);
    }

    /**
     * True when the loaded model is a schedule product. populateDate uses it to show or hide the
     * schedule row.
     */
    private Boolean isScheduleDelivery = false;
    /**
     * Renders the address block from mDeliveryType, showAddressDetail and isAddressAdded. For both
     * delivery types it shows the address with an edit icon when one is known, and otherwise a
     * no-address text, the add button and a red notice whose text depends on the type. Pick-up
     * shows the shop address without edit controls, and no type hides the block. A single leading
     * space is removed first.
     */
    private void setAddressDetail(String address) {
        if (address.startsWith(" ")) {
            address = address.replaceFirst(" ", "");
        }
        if (mDeliveryType == DeliveryType.DELIVERY.getIntValue() || mDeliveryType == DeliveryType.SHOP_DELIVERY.getIntValue()) {
            if (showAddressDetail) {
                tvDeliverToCaption.setText(mActivity.getString(R.string.deliver_to));
                if (isAddressAdded) {
                    ivEditAddress.setVisibility(View.VISIBLE);
                    btnAddNewAddress.setVisibility(View.GONE);
                    tvDeliverTo.setText(address.trim());
                    // For shop delivery the notice is left as it is, because callVerifyAddress
                    // sets it from the delivery-city result.
                    if (mDeliveryType != DeliveryType.SHOP_DELIVERY.getIntValue()) {
                        tvInfo.setVisibility(View.GONE);
                    }
                } else {
                    ivEditAddress.setVisibility(View.GONE);
                    btnAddNewAddress.setVisibility(View.VISIBLE);
                    tvDeliverTo.setText(mActivity.getString(R.string.no_address_added).trim());
                    if (mDeliveryType == DeliveryType.DELIVERY.getIntValue()) {
                        updateInfo(getString(R.string.address_not_available_symeria), R.drawable.ico_info_red);
                    } else if (mDeliveryType == DeliveryType.SHOP_DELIVERY.getIntValue()) {
                        updateInfo(getString(R.string.address_not_available), R.drawable.ico_info_red);
                    }
                    tvInfo.setVisibility(View.VISIBLE);
                }
                llAddress.setVisibility(View.VISIBLE);
            } else {
                llAddress.setVisibility(View.GONE);
                btnAddNewAddress.setVisibility(View.GONE);
            }

        } else if (mDeliveryType == DeliveryType.CUSTOMER_PICK_UP.getIntValue()) {
            tvDeliverToCaption.setText(mActivity.getString(R.string.customer_pick_up));
            tvDeliverTo.setText(address);
            llAddress.setVisibility(View.VISIBLE);
            ivEditAddress.setVisibility(View.GONE);
            btnAddNewAddress.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
        } else {
            llAddress.setVisibility(View.GONE);
            btnAddNewAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the full product for a cart entry. On success it replaces mProductListModel and runs
     * populateDate again on the product path, which supplies inventory, variant lists and
     * availability flags. An unsuccessful or empty response leaves the cart-entry view unchanged.
     */
    private void callGetProductDetails(String productId) {
        try {
            apiController.callProductByProductId(productId, object -> {
                if (object != null) {
                    SingleProductResponse response = (SingleProductResponse) object;
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            if (response.getData().getProduct() != null) {
                                mProductListModel = response.getData().getProduct();
                                populateDate(mProductListModel, null);
                            }
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the fetched rate in LocalDataStore.
     */
    private void callGetVAT() {
        try {
            apiController.callGetVAT(object -> {
                if (object != null) {
                    if (((VATResponse) object).getData() != null)
                        LocalDataStore.setVAT(((VATResponse) object).getData().getValue());
                    // Totals are recomputed only when a count of at least 1 is already entered.
                    if (getCount() >= 1)
                        updateAmountCalculation(getCount());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Opens the address screen to add or pick an address
    public void onEditAddressClick() {
        // With no known address, the add-address screen opens. Otherwise the address list opens
        // with the ADD_TO_CART source. Both paths cast the host to BuyerDashBoardActivity.
        if (!isAddressAdded) {
            ((BuyerDashBoardActivity) mActivity).showAddNewAddressFragment(null, true);
        } else {
            ((BuyerDashBoardActivity) mActivity).showMyAddressFragment(EditAddressFrom.ADD_TO_CART.getIntValue());
        }
    }

    /**
     * Dates before minScheduleDate are disabled. The picked date arrives in DATE_DISPLAY form
     * without spaces and is stored in the field as DATE_DISPLAY_2, the form getAddCart converts
     * before sending. Nothing opens when getFragmentManager returns null.
     */
    private void openDatePickerDialog(EditText tvDisplay) {
        if (getFragmentManager() != null) {
            DatePickerDialogFragment
                    .getInstance()
                    .disablePastDate(AppUtils.convertStringDateTimeInMillis(minScheduleDate, AppConstants.DATE_DISPLAY_2, ""))
                    .setOnDateSelected((day, month, year, formattedOutputDate, formattedOutputDateWithoutSpace) -> {
                        tvDisplay.setError(null);
                        tvDisplay.setText(AppUtils.convertOneDateStringFormatToAnother(formattedOutputDateWithoutSpace, AppConstants.DATE_DISPLAY, AppConstants.DATE_DISPLAY_2, ""));
                    }).show(getFragmentManager(), "datePickerDialogFragment");
        }
    }

    /**
     * Called by the variant adapter with the index of the tapped row.
     */
    @Override
    public void onDropDownClicked(int index) {
        displayVariantDropDown(index);
    }

    /**
     * Builds the option list for one variant by splitting its comma-separated English and Arabic
     * option names and pairing them by position. The index string becomes the dialog position,
     * which OnItemSelected parses back. Example: "S,M,L" with three Arabic names gives three
     * options with ids "0" to "2".
     */
    private void displayVariantDropDown(int index) {
        String position = index + "";
        DropDownDialogFragment dropDown = new DropDownDialogFragment(getActivity(), position);

        if (mProductListModel != null) {
            dropDown.setTitle(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, mProductListModel.getVariantListData().getObjVariantList().get(index).getVariantNameEn(), mProductListModel.getVariantListData().getObjVariantList().get(index).getVariantNameAr()));
            ArrayList<DropDownObject> arrayList = new ArrayList<>();
            String[] arrayType = mProductListModel.getVariantListData().getObjVariantList().get(index).getOptionNameEn().trim().split(",");
            String[] arrayTypeAr = mProductListModel.getVariantListData().getObjVariantList().get(index).getOptionNameAr().trim().split(",");
            // In product mode an option is kept only when its localized label is non-empty. In
            // both modes, English entries without a matching Arabic entry are dropped by the
            // caught index error.
            for (int i = 0; i < arrayType.length; i++) {
                try {
                    if (!TextUtils.isEmpty(AppUtils.getRespectiveLanguageValueIfNotNull(
                            mActivity,
                            arrayType[i].trim(),
                            arrayTypeAr[i].trim()
                    ))) {
                        arrayList.add(new DropDownObject("" + i, arrayType[i].trim(), arrayTypeAr[i].trim()));
                    }

                } catch (Exception ex) {
                }
            }
            dropDown.setArrayList(arrayList);

        } else if (mOrderSummaryDetail != null) {
            dropDown.setTitle(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, mOrderSummaryDetail.getVariantListData().getObjVariantList().get(index).getVariantNameEn(), mOrderSummaryDetail.getVariantListData().getObjVariantList().get(index).getVariantNameAr()));
            ArrayList<DropDownObject> arrayList = new ArrayList<>();
            String[] arrayType = mOrderSummaryDetail.getVariantListData().getObjVariantList().get(index).getOptionNameEn().trim().split(",");
            String[] arrayTypeAr = mOrderSummaryDetail.getVariantListData().getObjVariantList().get(index).getOptionNameAr().trim().split(",");
            for (int i = 0; i < arrayType.length; i++) {
                try {
                    arrayList.add(new DropDownObject("" + i, arrayType[i].trim(), arrayTypeAr[i].trim()));
                } catch (Exception ex) {
                }
            }
            dropDown.setArrayList(arrayList);
        }

        dropDown.setListener(this);
        dropDown.show(getChildFragmentManager(), "DropDownDialogFragment");
    }

    /**
     * Stores the picked option on the variant. Once every variant has a value, it finds the
     * inventory entry whose detail name equals the joined English selection and takes its stock,
     * price and image. No match shows a toast and disables the add button. The count is clamped to
     * the stock, then cleared, which falls back to minimumOrderQuantity through the count watcher,
     * and the totals and stock text are refreshed.
     */
    @Override
    public void OnItemSelected(DropDownObject object, String position) {
        super.OnItemSelected(object, position);
        // The position string is the index set by displayVariantDropDown.
        int index = Integer.valueOf(position);

        if (mProductListModel != null) {
            mProductListModel.getVariantListData().getObjVariantList().get(index).setSelectedTextEn(object.getNameEn());
            mProductListModel.getVariantListData().getObjVariantList().get(index).setSelectedTextAr(object.getNameAr());

            if (isValidSelection(false)) {
                boolean variantFound = false;
                for (int i = 0; i < mProductListModel.getVariantListData().getObjVariantInventroyList().size(); i++) {
                    if (selectedVariantsEn.trim().equalsIgnoreCase(mProductListModel.getVariantListData().getObjVariantInventroyList().get(i).getVariantDetailNameEn().trim())) {
                        variantFound = true;
                        mQuantityAvail = mProductListModel.getVariantListData().getObjVariantInventroyList().get(i).getQuantity();
                        availableQuantityChanged();
                        mProductPrice = mProductListModel.getVariantListData().getObjVariantInventroyList().get(i).getPrice();
                        loadImage(ivProductImage, mProductListModel.getVariantListData().getObjVariantInventroyList().get(i).getImageUrl());
                        break;
                    }
                }

                if (!variantFound) {
                    showErrorToast(getString(R.string.no_item_found));
                    btnAddToCart.setEnabled(false);
                    btnAddToCart.setAlpha(0.5f);
                } else {
                    btnAddToCart.setEnabled(true);
                    btnAddToCart.setAlpha(1.0f);
                }
            }
        } else if (mOrderSummaryDetail != null) {
            mOrderSummaryDetail.getVariantListData().getObjVariantList().get(index).setSelectedTextEn(object.getNameEn());
            mOrderSummaryDetail.getVariantListData().getObjVariantList().get(index).setSelectedTextAr(object.getNameAr());

            if (isValidSelection(false)) {
                for (int i = 0; i < mOrderSummaryDetail.getVariantListData().getObjVariantInventroyList().size(); i++) {
                    if (selectedVariantsEn.trim().equalsIgnoreCase(mOrderSummaryDetail.getVariantListData().getObjVariantInventroyList().get(i).getVariantDetailNameEn().trim())) {
                        mQuantityAvail = mOrderSummaryDetail.getVariantListData().getObjVariantInventroyList().get(i).getQuantity();
                        availableQuantityChanged();
                        mProductPrice = mOrderSummaryDetail.getVariantListData().getObjVariantInventroyList().get(i).getPrice();
                        break;
                    }
                }
            }
        }
        try {
            // Empty or non-numeric text throws inside the try and skips the clamp.
            if (Integer.valueOf(etCount.getText().toString()) > mQuantityAvail && !isStockAvailOnOrder()) {
                etCount.setText("" + mQuantityAvail);
            }
        } catch (Exception ex) {
        }
        variantListSelectionAdapter.notifyDataSetChanged();
        etCount.setText("");
        updateAmountCalculation(getCount());
        updateTvStock();
    }

    /**
     * Quiet form of OnItemSelected, used when populateDate restores saved selections. It does the
     * same stock and price lookup, but changes no image, shows no toast and leaves the button
     * state alone. The current count is kept unless it exceeds stock on a product that is not on
     * order.
     */
    public void onEditCartUpdateValue(DropDownObject object, String position) {
        int index = Integer.valueOf(position);

        if (mProductListModel != null) {
            mProductListModel.getVariantListData().getObjVariantList().get(index).setSelectedTextEn(object.getNameEn());
            mProductListModel.getVariantListData().getObjVariantList().get(index).setSelectedTextAr(object.getNameAr());
            if (isValidSelection(false)) {
                for (int i = 0; i < mProductListModel.getVariantListData().getObjVariantInventroyList().size(); i++) {
                    if (selectedVariantsEn.trim().equalsIgnoreCase(mProductListModel.getVariantListData().getObjVariantInventroyList().get(i).getVariantDetailNameEn().trim())) {
                        mQuantityAvail = mProductListModel.getVariantListData().getObjVariantInventroyList().get(i).getQuantity();
                        availableQuantityChanged();
                        mProductPrice = mProductListModel.getVariantListData().getObjVariantInventroyList().get(i).getPrice();
                        break;
                    }
                }
            }
        } else if (mOrderSummaryDetail != null) {
            mOrderSummaryDetail.getVariantListData().getObjVariantList().get(index).setSelectedTextEn(object.getNameEn());
            mOrderSummaryDetail.getVariantListData().getObjVariantList().get(index).setSelectedTextAr(object.getNameAr());
            if (isValidSelection(false)) {
                for (int i = 0; i < mOrderSummaryDetail.getVariantListData().getObjVariantInventroyList().size(); i++) {
                    if (selectedVariantsEn.trim().equalsIgnoreCase(mOrderSummaryDetail.getVariantListData().getObjVariantInventroyList().get(i).getVariantDetailNameEn().trim())) {
                        mQuantityAvail = mOrderSummaryDetail.getVariantListData().getObjVariantInventroyList().get(i).getQuantity();
                        availableQuantityChanged();
                        mProductPrice = mOrderSummaryDetail.getVariantListData().getObjVariantInventroyList().get(i).getPrice();
                        break;
                    }
                }
            }
        }
        try {
            if (Integer.valueOf(etCount.getText().toString()) > mQuantityAvail && !isStockAvailOnOrder()) {
                etCount.setText("" + mQuantityAvail);
            }
        } catch (Exception ex) {
        }
        updateAmountCalculation(getCount());
        variantListSelectionAdapter.notifyDataSetChanged();
        updateTvStock();
    }

    /**
     * The quantity text is read only when the product has an inventory entity; otherwise the
     * default "1" never matches the on-order value "2". Fewer than 6 units shows the count, e.g. 3
     * gives "( 3 )"; 6 or more hides the line.
     */
    private void updateTvStock() {
        String stockQnty = "1";
        if (mProductListModel != null && mProductListModel.getObjProductInventoryVariantEntity() != null
                && !TextUtils.isEmpty(mProductListModel.getProductQuantity())) {
            stockQnty = mProductListModel.getProductQuantity();
        }
        if (stockQnty.equalsIgnoreCase("2")) {
            tvStockLeft.setText(getString(R.string.availability) + " : " + getString(R.string.available_on_order));
            tvStockLeft.setVisibility(View.GONE);
        } else if (mQuantityAvail < 6) {
            tvStockLeft.setText(getString(R.string.availability) + " : " + getString(R.string.in_stock_) + "( " + String.valueOf(mQuantityAvail) + " )");
            tvStockLeft.setVisibility(View.VISIBLE);
        } else
            tvStockLeft.setVisibility(View.GONE);
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }
}
