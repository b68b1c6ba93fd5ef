/*
 * Lets a store user create a new discount or change an existing one and sends it to the server.
 * The arguments bundle picks the mode: ADD by default, or EDIT when "discountAction" says so, and
 * it may carry the discount being edited. initializeControls puts today's date in both date fields
 * and, in edit mode, fills the form from that discount. The chosen type and both dates are kept in
 * fields apart from the visible text, because the text shows display-formatted dates and localized
 * type names while the request needs type ids and send-format dates. On save, validateInput runs
 * first and getDiscountObject builds the request; it goes to callSaveDiscount either directly or
 * after callUpdateDiscountWithValidation.
 */
package ae.symeria.fragments.product.discounts;

import ae.symeria.R;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.dialogues.DatePickerDialogFragment;
import ae.symeria.util.SymeriaEditText;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.discount.Discount;
import ae.cyneNix.entities.discount.DiscountSingleResponse;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import java.io.Serializable;
import java.util.ArrayList;

public class AddDiscountFragment extends ToolbarFragment {

    private Button btnSaveDiscount;
    private SymeriaEditText etDiscountName, etDiscountValue, etDiscountUnit, etDateFrom, etDateTo;
    /**
     * mDiscountType holds the id of the chosen type, "1" for amount or "2" for percentage, and
     * stays null until a type is picked. mFromDate and mToDate hold DATE_SEND_FORMAT strings,
     * while the date fields show DATE_DISPLAY text.
     */
    private String mDiscountType, mFromDate, mToDate;
    /**
     * The discount given for editing. After a successful update it receives the saved values
     * through copyObject.
     */
    private Discount mDiscount;
    public enum DiscountAction {
        ADD, EDIT
    }
    /**
     * Defaults to ADD, so a missing or empty bundle opens the screen in create mode.
     */
    private DiscountAction discountAction = DiscountAction.ADD;

    /**
     * Only the bundle is kept, as the fragment arguments. initializationBundle reads the
     * "discountAction" and "discount" keys from it.
     */
    public static AddDiscountFragment getInstance(Bundle bundle, String title, int toolbarImageResourceId) {
        AddDiscountFragment mFragment = new AddDiscountFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void initializationBundle(final Bundle bundle) {
        // Absent keys leave the defaults in place: ADD mode and a null discount.
        if (bundle != null && !bundle.isEmpty()) {
            Serializable object = bundle.getSerializable("discountAction");
            if (object != null) {
                discountAction = (DiscountAction) object;
            }
            object = bundle.getSerializable("discount");
            if (object != null) {
                mDiscount = (Discount) object;
            }
        }
    }

    @Override
    protected void initializeControls(final View rootView) {
        super.initializeControls(rootView);
        setBackButton();
        hideToolbarBtnEnd();

        etDiscountName = (SymeriaEditText) rootView.findViewById(R.id.etDiscountName);
        etDiscountValue = (SymeriaEditText) rootView.findViewById(R.id.etDiscountValue);
        etDiscountUnit = (SymeriaEditText) rootView.findViewById(R.id.etDiscountUnit);
        etDateFrom = (SymeriaEditText) rootView.findViewById(R.id.etDateFrom);
        etDateTo = (SymeriaEditText) rootView.findViewById(R.id.etDateTo);
        btnSaveDiscount = (Button) rootView.findViewById(R.id.btnSaveDiscount);

        initPlaceHolders(etDiscountName, getString(R.string.discount_name), getString(R.string.enter_discount_name), 0, 0, true);
        initPlaceHolders(etDiscountUnit, getString(R.string.discount_type), getString(R.string.enter_discount_type), 0, R.drawable.down_arrow, false);
        initPlaceHolders(etDiscountValue, getString(R.string.discount_value), getString(R.string.enter_discount_value), 0, 0, true);
        initPlaceHolders(etDateFrom, getString(R.string.from_date), getString(R.string.enter), 0, R.drawable.ic_date_range_black_24dp, false);
        initPlaceHolders(etDateTo, getString(R.string.to_date), getString(R.string.enter), 0, R.drawable.ic_date_range_black_24dp, false);

        // Both send-format dates start as today, so a user who never opens a picker submits a
        // range from today to today.
        mFromDate = mToDate = AppUtils.getCurrentDateOrTime(AppConstants.DATE_SEND_FORMAT);
        etDateFrom.setText(AppUtils.getCurrentDateOrTime(AppConstants.DATE_DISPLAY));
        etDateTo.setText(AppUtils.getCurrentDateOrTime(AppConstants.DATE_DISPLAY));

        // This runs after the defaults, so the discount's own dates replace today's. A discount
        // without a date keeps today for that field.
        if (isEdit()) {
            mToolbarTitle.setText(mActivity.getString(R.string.update_discount));
            btnSaveDiscount.setText(mActivity.getString(R.string.update_discount));
            populateDiscount();
        }

        // The field accepts digits only, with no decimal point or minus sign. Double.valueOf in
        // validateInput therefore only parses digit strings.
        etDiscountValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        etDiscountValue.setDigits("0123456789");

    }

    /**
     * Each field is filled only when the discount has that value. The type goes through
     * OnItemSelected, so mDiscountType and the localized label are set the same way as when the
     * user picks from the list. A type other than "1" or "2" leaves the type unset, and validation
     * then asks for it.
     */
    private void populateDiscount() {
        if (mDiscount != null) {
            if (mDiscount.getStoDisName() != null) {
                etDiscountName.setText(mDiscount.getStoDisName());
            }
            if (mDiscount.getStoDisValue() != null) {
                etDiscountValue.setText(AppUtils.getNumberText(mDiscount.getStoDisValue()));
            }
            if (mDiscount.getStoDisType() != null) {
                if (mDiscount.getStoDisType().equalsIgnoreCase("1")) {
                    OnItemSelected(new DropDownObject("1", mActivity.getString(R.string.amount_), mActivity.getString(R.string.amount_)), "etDiscountUnit");
                } else if (mDiscount.getStoDisType().equalsIgnoreCase("2")) {
                    OnItemSelected(new DropDownObject("2", mActivity.getString(R.string.percentage), mActivity.getString(R.string.percentage)), "etDiscountUnit");
                }
            }

            if (mDiscount.getStoDisFromDate() != null) {
                // The stored send-format date is converted for display only. mFromDate keeps the
                // stored string as it is, so an unchanged date is sent back in its original form.
                String date = AppUtils.convertOneDateStringFormatToAnother(mDiscount.getStoDisFromDate(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY, "");
                etDateFrom.setText(date);
                mFromDate = mDiscount.getStoDisFromDate();
            }
            if (mDiscount.getStoDisToDate() != null) {

                String date = AppUtils.convertOneDateStringFormatToAnother(mDiscount.getStoDisToDate(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY, "");
                etDateTo.setText(date);
                mToDate = mDiscount.getStoDisToDate();
            }

        }
    }

    /**
     * The mode decides the toolbar title. initializeControls also writes the same update title to
     * the toolbar and the save button.
     */
    @Override
    protected int setToolbarTitle() {
        if (isEdit())
            return R.string.update_discount;

        return R.string.add_discount;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_add_new_discount;
    }

    @Override
    protected void attachListeners() {
        btnSaveDiscount.setOnClickListener(this);
        etDiscountUnit.setOnClickListener(() -> populateDropDown());
        etDateFrom.setOnClickListener(() -> openDateDialogFragment(etDateFrom));
        etDateTo.setOnClickListener(() -> openDateDialogFragment(etDateTo));
        etDiscountUnit.setOnClickListener(this);
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    /**
     * Save takes one of two paths in edit mode. If the type is amount and the discount already
     * covers products, the server's minimum product value is checked before saving. Otherwise it
     * saves directly. For example, a count of "" becomes "0" and saves directly, while "3" with
     * the amount type goes through the minimum check. A percentage discount always saves directly.
     */
    @Override
    public void onClick(final View v) {
        super.onClick(v);
        if (v == btnSaveDiscount) {
            if (validateInput()) {
                if (isEdit()) {
                    if (mDiscount != null) {
                        String count = TextUtils.isEmpty(mDiscount.getProductCount()) ? "0" : mDiscount.getProductCount();
                        if (mDiscountType.equalsIgnoreCase(DiscountType.AMOUNT.getStringValue()) && Integer.valueOf(count) > 0) {
                            callUpdateDiscountWithValidation(getDiscountObject());
                        } else {
                            callSaveDiscount(getDiscountObject());
                        }
                    }
                } else {
                    callSaveDiscount(getDiscountObject());
                }
            }
        } else if (v == etDiscountUnit) {
            populateDropDown();
        } else if (v == etDateFrom) {
            openDateDialogFragment(etDateFrom);
        } else if (v == etDateTo) {
            openDateDialogFragment(etDateTo);
        }
    }

    /**
     * Nothing opens if no FragmentManager is attached. The picker returns both a send-format date
     * and a display date. The display date goes into the tapped field, and the send date goes to
     * mFromDate or mToDate, chosen by the view id, so the stored value and the visible text stay
     * in step. Clearing the error removes an earlier "required" mark.
     */
    private void openDateDialogFragment(SymeriaEditText view) {
        if (getFragmentManager() != null) {
            DatePickerDialogFragment.getInstance().disablePastDate(0).setOnDateSelected((dayOfMonth, month, year, sendDate, displayDate) -> {
                view.setError(null);
                view.setText(displayDate);
                if (view.getId() == R.id.etDateFrom) {
                    mFromDate = sendDate;
                } else if (view.getId() == R.id.etDateTo) {
                    mToDate = sendDate;
                }
            }).show(getFragmentManager(), "DatePickerDialogFragment");
        }
    }

    /**
     * The list is rebuilt on every tap with ids "1" for amount and "2" for percentage, the same
     * ids populateDiscount uses. The "etDiscountUnit" tag sends the choice back to OnItemSelected.
     */
    private void populateDropDown() {
        ArrayList<DropDownObject> arrDiscountUnitList = new ArrayList<>();
        arrDiscountUnitList.add(new DropDownObject("1", mActivity.getString(R.string.amount_), mActivity.getString(R.string.amount_)));
        arrDiscountUnitList.add(new DropDownObject("2", mActivity.getString(R.string.percentage), mActivity.getString(R.string.percentage)));
        showDropDown(mActivity.getString(R.string.discount_type), arrDiscountUnitList, "etDiscountUnit");
    }

    /**
     * Errors are cleared first, then the checks run in a fixed order and stop at the first
     * failure, so only one problem is marked at a time. For the percentage type, "150" fails the
     * 100 limit and "0" fails the zero check. For the amount type, neither limit applies.
     */
    private boolean validateInput() {
        etDiscountName.setError(null);
        etDiscountValue.setError(null);
        etDateFrom.setError(null);
        etDateTo.setError(null);
        if (TextUtils.isEmpty(etDiscountName.getText())) {
            etDiscountName.setError(mActivity.getString(R.string.required));
            etDiscountName.requestFocus();
            return false;
        } else if (AppUtils.isNumeric(etDiscountName.getText().toString())) {
            etDiscountName.setError(mActivity.getString(R.string.can_not_be_numeric_only));
            etDiscountName.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(mDiscountType)) {
            etDiscountUnit.setError(mActivity.getString(R.string.required));
            etDiscountUnit.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(etDiscountValue.getText())) {
            etDiscountValue.setError(mActivity.getString(R.string.required));
            etDiscountValue.requestFocus();
            return false;
        } else if (mDiscountType.equalsIgnoreCase(DiscountType.PERCENTAGE.getStringValue()) && Double.valueOf(etDiscountValue.getText().toString()) > 100) {
            etDiscountValue.setError(mActivity.getString(R.string.can_not_be_more_than_100_percent));
            etDiscountValue.requestFocus();
            return false;
        } else if (mDiscountType.equalsIgnoreCase(DiscountType.PERCENTAGE.getStringValue()) && Double.valueOf(etDiscountValue.getText().toString()) <= 0) {
            etDiscountValue.setError(mActivity.getString(R.string.can_not_be_0));
            etDiscountValue.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(mFromDate)) {
            etDateFrom.setError(mActivity.getString(R.string.required));
            etDateFrom.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(mToDate)) {
            etDateTo.setError(mActivity.getString(R.string.required));
            etDateTo.requestFocus();
            return false;
        }else if (TextUtils.isEmpty(mUserData.getStoreID())) {
            showErrorToast(getString(R.string.store_id_required));
            return false;
        } else if (AppUtils.isStartDateGreaterThanEnd(mFromDate, mToDate, AppConstants.DATE_SEND_FORMAT)) {
            showErrorToast(mActivity.getString(R.string.from_date_cannot_be_greater));
            etDateFrom.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(mUserData.getStoreID())) {
            showErrorToast(getString(R.string.user_id_required));
            return false;
        }


        return true;
    }

    /**
     * A new object is built instead of changing mDiscount, so the original stays as it was until
     * the server reports success. The value is sent as the typed text. In edit mode the existing
     * id is copied so the request names that record; in add mode no id is set.
     */
    private Discount getDiscountObject() {
        Discount discount = new Discount();
        discount.setStoDisName(etDiscountName.getText().toString());
        discount.setStoDisValue(etDiscountValue.getText().toString());
        discount.setStoDisType(mDiscountType);
        discount.setStoDisFromDate(mFromDate);
        discount.setStoDisToDate(mToDate);
        discount.setStoID(mUserData.getStoreID());
        discount.setStoDisCreatedBy(mUserData.getUserID());
        if (isEdit() && mDiscount.getStoDisID() != null) {
            discount.setStoDisID(mDiscount.getStoDisID());
        }
        return discount;
    }

    // Saves only if the entered value does not exceed the minimum value reported for the discount's products
    private void callUpdateDiscountWithValidation(final Discount discount) {
        try {
            // A null response shows a generic error, and a failed response shows the server's
            // message.
            apiController.callGetMinDiscount(discount.getStoDisID(), object -> {
                if (object == null) {
                    showErrorToast(mActivity.getString(R.string.something_went_wrong));
                } else if (object.isSuccess()) {
                    // The save goes ahead only if the entered value is not above the minimum. For
                    // example, with a minimum of 50, entering 60 is refused and entering 50 saves.
                    if (((DiscountSingleResponse) object).getData().getProductMinValue() < Double.valueOf(etDiscountValue.getText().toString())) {
                        showErrorToast(getString(R.string.discount_is_greater));
                    } else {
                        callSaveDiscount(discount);
                    }
                } else {
                    showErrorToast(getServerMessage(object));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same call is used for both add and edit. On success in edit mode, the saved values are
     * copied into mDiscount before leaving. Both modes then go back with onBackPressed.
     */
    private void callSaveDiscount(Discount discount) {
        try {
            apiController.callAddDiscount(discount, object -> {
                if (object == null) {
                    showErrorToast(mActivity.getString(R.string.something_went_wrong));
                } else if (object.isSuccess()) {
                    if (isEdit()) {
                        mDiscount.copyObject(discount);
                        showSuccessToast(mActivity.getString(R.string.discount_updated));
                        mActivity.onBackPressed();
                    } else {
                        showSuccessToast(mActivity.getString(R.string.discount_added));
                        mActivity.onBackPressed();
                    }
                } else {
                    showErrorToast(getServerMessage(object));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The mode is fixed once initializationBundle has run.
     */
    private boolean isEdit() {
        return discountAction == DiscountAction.EDIT;
    }

    @Override
    public void OnItemSelected(final DropDownObject tSelected, final String tag) {
        super.OnItemSelected(tSelected, tag);
        if (tag.equalsIgnoreCase("etDiscountUnit")) {
            mDiscountType = tSelected.getId();
            etDiscountUnit.setText(isArabic() ? tSelected.getNameAr() : tSelected.getNameEn());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity instanceof BuyerDashBoardActivity) {
            ((BuyerDashBoardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_discount).setChecked(true);
        }
    }
}
