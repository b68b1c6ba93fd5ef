/*
 * Lets a merchant view and change a store's status (open, overloaded or holiday) along with two
 * order flags, accept orders and checkout disabled. When the views are set up, the current status
 * is fetched from the API and used to fill the radio buttons, the date and time fields and a
 * status banner. Save validates the holiday dates, builds a request from whichever buttons are
 * checked, sends it, then repopulates the screen and goes back on success. strFromDate and
 * strToDate hold server-format dates that are shared between loading, picking and saving, while
 * the EditTexts show display-format text. Checking a status button updates the banner and which
 * sections are visible through onCheckedChanged.
 */
package ae.symeria.fragments.shop;

import ae.symeria.R;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.callbacks.OrderItemCallBack;
import ae.symeria.dialogues.DatePickerDialogFragment;
import ae.symeria.dialogues.TimePickerDialogFragment;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.shopstatus.ShopStatusObject;
import ae.cyneNix.entities.shopstatus.ShopStatusResponse;
import ae.cyneNix.entities.shopstatus.StoreStatusObject;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShopStatusFragment extends ToolbarFragment implements OrderItemCallBack, CompoundButton.OnCheckedChangeListener {

    /**
     * Made visible only in populateShopStatus, once a status has come back from the server.
     */
    private LinearLayout llShopStatus;
    private RadioGroup rgAccept, rgStatus;
    private EditText etFromDate, etToDate, etFromTime, etToTime;
    private RadioButton rbShopOpen, rbShopOverloaded, rbShopHoliday, rbAvailable, rbNotAvailable;
    private LinearLayout llShopOpen, llUpdateStatus, llShopOverloaded, llShopHoliday, llDateTime;
    private Button btnSaveShopStatus;
    /**
     * Dates in DATE_SEND_FORMAT, set either from the server response or from the date picker's
     * sentDate; getShopStatusObject sends these, not the EditText text.
     */
    private String strFromDate, strToDate;
    private TextView tvShopStatus, tvClosedShopAlert;

    /**
     * Only args is attached to the new fragment as its arguments.
     */
    public static ShopStatusFragment getInstance(Bundle args, String title, int tabType) {
        ShopStatusFragment fragment = new ShopStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_shop_status;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected int setToolbarTitle() {
        return R.string.shop_status;
    }

    /**
     * Binds every view before getShopStatus runs, because the response callback writes into these
     * fields; the banner field is bound to the R.id.tvShopInfo view.
     */
    @Override
    protected void initializeControls(View contentView) {
        super.initializeControls(contentView);
        setBackButton();
          llShopStatus = (LinearLayout) contentView.findViewById(R.id.llShopStatus);
        rgAccept = (RadioGroup) contentView.findViewById(R.id.rgAccept);
        rgStatus = (RadioGroup) contentView.findViewById(R.id.rgStatus);
        etFromDate = (EditText) contentView.findViewById(R.id.etFromDate);
        etToDate = (EditText) contentView.findViewById(R.id.etToDate);
        etFromTime = (EditText) contentView.findViewById(R.id.etFromTime);
        etToTime = (EditText) contentView.findViewById(R.id.etToTime);

        rbShopOpen = (RadioButton) contentView.findViewById(R.id.rbShopOpen);
        rbShopOverloaded = (RadioButton) contentView.findViewById(R.id.rbShopOverloaded);
        rbShopHoliday = (RadioButton) contentView.findViewById(R.id.rbShopHoliday);

        rbAvailable = (RadioButton) contentView.findViewById(R.id.rbAvailable);
        rbNotAvailable = (RadioButton) contentView.findViewById(R.id.rbNotAvailable);

        llShopOpen = (LinearLayout) contentView.findViewById(R.id.llShopOpen);
        llUpdateStatus = (LinearLayout) contentView.findViewById(R.id.llUpdateStatus);
        llShopOverloaded = (LinearLayout) contentView.findViewById(R.id.llShopOverloaded);
        llShopHoliday = (LinearLayout) contentView.findViewById(R.id.llShopHoliday);
        llDateTime = (LinearLayout) contentView.findViewById(R.id.llDateTime);

        btnSaveShopStatus = (Button) contentView.findViewById(R.id.btnSaveShopStatus);
        tvShopStatus = (TextView) contentView.findViewById(R.id.tvShopInfo);
        tvClosedShopAlert = (TextView) contentView.findViewById(R.id.tvClosedShopAlert);

        // The toolbar's end button has no use on this screen, so it is hidden.
        btnToolbarEnd.setVisibility(View.GONE);
        getShopStatus();

    }

    /**
     * Sends an async request for the logged-in user's store; a null, failed or status-less
     * response populates nothing, so the status section stays as laid out.
     */
    private void getShopStatus() {
        try {

            apiController.callGetStoreStatus(mUserData.getStoreID(), (BaseResponseObject response) -> {
                if (response != null && response.isSuccess()) {
                    // The cast assumes the controller answers this call with a ShopStatusResponse.
                    ShopStatusResponse shopSaveResponse = (ShopStatusResponse) response;
                    if (shopSaveResponse.getShopStatus() != null) {
                        populateShopStatus(shopSaveResponse.getShopStatus());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches storeStatusId against the ShopStatus int values; an id that matches none leaves the
     * radio buttons untouched, and a null id skips straight to the two flags. Calling setChecked
     * on a status button also runs onCheckedChanged when the checked state changes, so the
     * branches below set the banner again afterwards.
     */
    private void populateShopStatus(StoreStatusObject shopStatusObject) {
        llShopStatus.setVisibility(View.VISIBLE);
        if (shopStatusObject.getStoreStatusId() != null) {
            if (shopStatusObject.getStoreStatusId().equals(ShopStatus.OPEN.getIntValue())) {
                rbShopOpen.setChecked(true);
                llDateTime.setVisibility(View.GONE);
            } else if (shopStatusObject.getStoreStatusId().equals(ShopStatus.OVERLOADED.getIntValue())) {
                rbShopOverloaded.setChecked(true);
                llDateTime.setVisibility(View.GONE);
            } else if (shopStatusObject.getStoreStatusId().equals(ShopStatus.HOLIDAY.getIntValue())) {
                // onCheckedChanged runs here before strFromDate is updated below, so the banner it
                // sets is replaced by the lines that follow.
                rbShopHoliday.setChecked(true);
                llDateTime.setVisibility(View.VISIBLE);
                // With both dates present, updateStatus shows the holiday banner only if today
                // falls within the range; with no start date the holiday banner is shown outright.
                if(!TextUtils.isEmpty(shopStatusObject.getStoreCloseStartDate())) {
                    if (!TextUtils.isEmpty(shopStatusObject.getStoreCloseEndDate())) {
                        updateStatus(shopStatusObject.getStoreCloseStartDate(), shopStatusObject.getStoreCloseEndDate());
                    }
                }else{
                    tvShopStatus.setText(getString(R.string.str_shop_holiday));
                    tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.status_close_bg));
                }

                if (shopStatusObject.getStoreCloseStartTime() != null)
                    etFromTime.setText(shopStatusObject.getStoreCloseStartTime());
                if (shopStatusObject.getStoreCloseEndTime() != null)
                    etToTime.setText(shopStatusObject.getStoreCloseEndTime());
                // Server dates arrive in DATE_SEND_FORMAT and are shown in DATE_DISPLAY;
                // strFromDate and strToDate keep the send-format values for saving.
                strFromDate = shopStatusObject.getStoreCloseStartDate();
                strToDate = shopStatusObject.getStoreCloseEndDate();
                // Dates are converted from server format into display format for the fields, while
                // strFromDate and strToDate keep the raw values.
                if (shopStatusObject.getStoreCloseStartDate() != null)
                    etFromDate.setText(AppUtils.convertOneDateStringFormatToAnother(shopStatusObject.getStoreCloseStartDate(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY, ""));
                if (shopStatusObject.getStoreCloseEndDate() != null)
                    etToDate.setText(AppUtils.convertOneDateStringFormatToAnother(shopStatusObject.getStoreCloseEndDate(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY, ""));
            } else if (shopStatusObject.getStoreStatusId().equals(ShopStatus.CLOSED.getIntValue())) {
                // No status button is left checked here, so the form is disabled and nothing can
                // be saved.
                rbShopOpen.setChecked(false);
                // Greys out and disables the status controls and Save, and shows the closed-shop
                // alert.
                enableView(false);
                tvShopStatus.setText(getString(R.string.str_shop_closed));
                tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.status_close_bg));
                llDateTime.setVisibility(View.GONE);
            }
        }
        // The flags are applied only when the server sends them, so a null leaves the current
        // check state as it is.
        if (shopStatusObject.getAcceptOrder() != null) {
            rbAvailable.setChecked(shopStatusObject.getAcceptOrder());
        }
        if (shopStatusObject.getCheckoutDisable() != null) {
            rbNotAvailable.setChecked(shopStatusObject.getCheckoutDisable());
        }
    }

    /**
     * true restores full opacity, enables the controls and hides the closed alert; false dims the
     * section to 0.8 alpha and disables the rows, the status buttons and Save.
     */
    private void enableView(boolean enable) {
        tvClosedShopAlert.setVisibility(enable?View.GONE:View.VISIBLE);
        llUpdateStatus.setEnabled(enable);
        llUpdateStatus.setAlpha(enable? 1f:0.8f);
        llShopOpen.setEnabled(enable);
        llShopOverloaded.setEnabled(enable);
        llShopHoliday.setEnabled(enable);
        rbShopOpen.setEnabled(enable);
        rbShopOverloaded.setEnabled(enable);
        rbShopHoliday.setEnabled(enable);
        btnSaveShopStatus.setEnabled(enable);

    }

    /**
     * The row layouts route through onClick to updateCheck, and the status buttons' check changes
     * route to onCheckedChanged, which keeps the banner in step with the selection.
     */
    @Override
    protected void attachListeners() {
        etFromDate.setOnClickListener(this);
        etToDate.setOnClickListener(this);
        etFromTime.setOnClickListener(this);
        etToTime.setOnClickListener(this);
        llShopOpen.setOnClickListener(this);
        llShopOverloaded.setOnClickListener(this);
        llShopHoliday.setOnClickListener(this);
        rbShopOpen.setOnCheckedChangeListener(this);
        rbShopOverloaded.setOnCheckedChangeListener(this);
        rbShopHoliday.setOnCheckedChangeListener(this);
        btnSaveShopStatus.setOnClickListener(this);
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    /**
     * The base class handles the click first; this method then dispatches by view identity.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == llShopOpen) {
            updateCheck(rbShopOpen);
        } else if (v == llShopHoliday) {
            updateCheck(rbShopHoliday);
        } else if (v == llShopOverloaded) {
            updateCheck(rbShopOverloaded);
        } else if (v == etFromDate) {
            openDatePickerDialog(etFromDate);
        } else if (v == etToDate) {
            openDatePickerDialog(etToDate);
        } else if (v == etFromTime) {
            openTimePickerDialog(etFromTime);
        } else if (v == etToTime) {
            openTimePickerDialog(etToTime);

        } else if (v == btnSaveShopStatus) {
            // A request is built and sent only after validation passes; otherwise an error is
            // already shown on a field or in a toast.
            if (validateInput()) {
                callUpdateStoreStatus(getShopStatusObject());
            }

        }

    }

    /**
     * Checking the button fires onCheckedChanged, which does the visible work.
     */
    private void updateCheck(RadioButton view) {
        view.setChecked(true);

    }

    /**
     * The status is picked in priority order: open, then overloaded, and anything else counts as
     * holiday. For example, with overloaded checked it sends OVERLOADED and no dates or times.
     * Only the holiday branch sends the close dates (server format) and the times (the picker's
     * display text).
     */
    private ShopStatusObject getShopStatusObject() {
        ShopStatusObject shopStatusObject = new ShopStatusObject();
        shopStatusObject.setMerID(mUserData.getMerchantID());
        shopStatusObject.setStoreId(mUserData.getStoreID());
        if (rbShopOpen.isChecked()) {
            shopStatusObject.setStoreStatusId(ShopStatus.OPEN.getIntValue());
        } else if (rbShopOverloaded.isChecked()) {
            shopStatusObject.setStoreStatusId(ShopStatus.OVERLOADED.getIntValue());
        } else {
            shopStatusObject.setStoreStatusId(ShopStatus.HOLIDAY.getIntValue());
            shopStatusObject.setStoreCloseStartDate(strFromDate);
            shopStatusObject.setStoreCloseEndDate(strToDate);
            shopStatusObject.setStoreCloseStartTime(etFromTime.getText().toString());
            shopStatusObject.setStoreCloseEndTime(etToTime.getText().toString());
        }
        // Both flags are always sent, whichever status is chosen.
        shopStatusObject.setAcceptOrder(rbAvailable.isChecked());
        shopStatusObject.setCheckoutDisable(rbNotAvailable.isChecked());
        getJsonBody(shopStatusObject);
        return shopStatusObject;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemClickForDetail(View view, int position) {

    }


    /**
     * Returns false with no user data. Only holiday requires dates, and a date counts as present
     * if either its EditText or its stored server-format string is non-empty. The range check then
     * compares the two display texts in DATE_DISPLAY, so a from-date later than the to-date is
     * rejected with a toast.
     */
    private boolean validateInput() {
        if (mUserData == null) {
            return false;
        }

        if (rbShopHoliday.isChecked()) {
            if (TextUtils.isEmpty(etFromDate.getText()) && TextUtils.isEmpty(strFromDate)) {
                etFromDate.setError(mActivity.getString(R.string.required));
                return false;
            } else if (TextUtils.isEmpty(etToDate.getText()) && TextUtils.isEmpty(strToDate)) {
                etToDate.setError(mActivity.getString(R.string.required));
                return false;
            } else if (!AppUtils.validateDateBetweenStringDates(etFromDate.getText().toString(), etToDate.getText().toString(), AppConstants.DATE_DISPLAY)) {
                showErrorToast(getString(R.string.from_date_cannot_be_greater));
                return false;
            }
        }
        return true;
    }


    /**
     * On success the screen is repopulated from the response (if it has a status), a success toast
     * is shown and the screen goes back. On failure an error toast shows the server's message, and
     * a null response does nothing.
     */
    private void callUpdateStoreStatus(ShopStatusObject shopStatusObject) {
        try {

            apiController.callUpdateStoreStatus(shopStatusObject, (BaseResponseObject response) -> {
                if (response != null) {
                    if (response.isSuccess()) {
                        ShopStatusResponse shopSaveResponse = (ShopStatusResponse) response;
                        if (shopSaveResponse.getShopStatus() != null) {
                            populateShopStatus(shopSaveResponse.getShopStatus());
                        }
                        showSuccessToast(getServerMessage(response));
                        // Leaves the screen once the update is confirmed.
                        mActivity.onBackPressed();
                    } else {
                        showErrorToast(getServerMessage(response));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * No dialog opens when the fragment manager is null. Picking a time clears any error on the
     * field and writes the picker's display text, which is later sent as-is.
     */
    private void openTimePickerDialog(EditText writeField) {
        if (getFragmentManager() != null) {
            TimePickerDialogFragment timePickerDialogFragment = TimePickerDialogFragment.getInstance();
            timePickerDialogFragment.setOnTimeSelected((view, hourOfDay, minute, displayTime)
                    -> {
                writeField.setError(null);
                writeField.setText(displayTime);
            }).show(getFragmentManager(), "timePickerDialogFragment");
        }

    }


    /**
     * The field shows displayDate, while sentDate is kept for the request.
     */
    private void openDatePickerDialog(EditText writeField) {
        if (getFragmentManager() != null) {
            DatePickerDialogFragment datePickerDialogFragment = DatePickerDialogFragment.getInstance();
            datePickerDialogFragment.disablePastDate(0L).setOnDateSelected((year, month, date, sentDate, displayDate)
                    -> {
                writeField.setError(null);
                writeField.setText(displayDate);
                // Choosing a from-date also refreshes the banner using that one date as both ends,
                // so it shows holiday only if the chosen day counts as today. A to-date is only
                // stored, and the banner does not change.
                if (writeField.getId() == R.id.etFromDate) {
                    strFromDate = sentDate;
                    updateStatus(sentDate,sentDate);
                } else if (writeField.getId() == R.id.etToDate) {
                    strToDate = sentDate;
                }

            }).show(getFragmentManager(), "datePickerDialogFragment");
        }

    }

    /**
     * Formats today's date in DATE_SEND_FORMAT and asks AppUtils.inInDateRange whether it lies
     * between startDate and endDate. Both arguments must therefore already be in send format, not
     * display format.
     */
    private void updateStatus(String startDate, String endDate) {
        boolean validDate = AppUtils.inInDateRange(new SimpleDateFormat(AppConstants.DATE_SEND_FORMAT).format(new Date()), startDate, endDate, AppConstants.DATE_SEND_FORMAT);
        if (validDate) {
            tvShopStatus.setText(getString(R.string.str_shop_holiday));
            tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.status_close_bg));
        } else {
            tvShopStatus.setText(getString(R.string.str_shop_open));
            tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.shop_status_bg));
        }
    }

    /**
     * Each branch acts only when its button becomes checked; unchecking does nothing. Open hides
     * the dates and the accept group. Overloaded shows the accept group. Holiday shows both and
     * sets the banner from strFromDate.
     */
    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        if (view.getId() == R.id.rbShopOpen) {
            if (rbShopOpen.isChecked()) {
                tvShopStatus.setText(getString(R.string.str_shop_open));
                tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.shop_status_bg));
                llDateTime.setVisibility(View.GONE);
                rgAccept.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.rbShopOverloaded) {
            if (rbShopOverloaded.isChecked()) {
                tvShopStatus.setText(getString(R.string.str_shop_overloaded));
                tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.status_overload_bg));
                llDateTime.setVisibility(View.GONE);
                rgAccept.setVisibility(View.VISIBLE);
            }

        } else if (view.getId() == R.id.rbShopHoliday) {
            if (rbShopHoliday.isChecked()) {
                llDateTime.setVisibility(View.VISIBLE);
                rgAccept.setVisibility(View.VISIBLE);
                // The same date is used for both ends, so the holiday banner appears only when
                // strFromDate counts as today. Without a stored from-date the banner falls back to
                // open.
                if (!TextUtils.isEmpty(strFromDate)) {
                    updateStatus(strFromDate,strFromDate);
                } else {
                    tvShopStatus.setText(getString(R.string.str_shop_open));
                    tvShopStatus.setBackground(mActivity.getDrawable(R.drawable.shop_status_bg));
                }

            }
        }
    }

}
