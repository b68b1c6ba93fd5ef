/*
 * Full-screen filter for seller sales that edits the order-date range of a SellerOrderRequest
 * supplied by the caller. On creation, the request's stored dates are converted from the send
 * format to the display format and shown in the two date fields. Tapping a date field opens a
 * picker that rejects future dates. Search converts the shown dates back to the send format,
 * writes them into the same request object and hands it to the listener. Reset hands the listener
 * null, and both Reset and Search dismiss the filter.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.sellerorder.SellerOrderRequest;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

public class SellerSalesFilterDialog extends DialogFragment implements View.OnClickListener, DropDownDialogFragment.OnDropDownItemSelectListener {

    public static String TAG = "AutoSearchDialog";

    private Context mContext;
    private ApiController apiController;
    /**
     * Reset and Search call this without a null check, so setListener has to be called before
     * either button can be pressed.
     */
    private SellerSalesFilterClickListener listener;

    private ImageButton btnBack;
    private TextView tvStatus, tvDateFrom, tvDateTo, tvSearch;
    private EditText etDateFrom, etDateTo, etSearch;
    private Button btnReset, btnSearch;

    /**
     * The caller's own object is held here, so a search changes the caller's request in place
     * instead of working on a copy.
     */
    private SellerOrderRequest sellerSalesRequestObject = null;
    private ArrayList<DropDownObject> paymentTypes = null;

    public void setListener(SellerSalesFilterClickListener listener) {
        this.listener = listener;
    }

    public SellerSalesFilterDialog() {
    }

    /**
     * Context, request and payment types are held only in fields, so they exist only when this
     * constructor was used.
     */
    public SellerSalesFilterDialog(Context mContext, SellerOrderRequest sellerSalesRequestObject, ArrayList<DropDownObject> paymentTypes) {
        this.mContext = mContext;
        this.sellerSalesRequestObject = sellerSalesRequestObject;
        this.paymentTypes = paymentTypes;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
        setCancelable(false);
        // Re-created by the system through the no-arg constructor: the request and the listener
        // were not kept, so the filter closes itself.
        if (sellerSalesRequestObject == null) dismiss();
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.seller_sales_filter_dialog, container, false);
        initView(view);
        attachListener();
        return view;
    }

    private void initView(View view) {

        // The context comes from the constructor, so the filter has to be created through the
        // three-argument constructor.
        apiController = new ApiController(mContext);

        btnBack = view.findViewById(R.id.btnBack);
        tvStatus = view.findViewById(R.id.tvStatus);
        tvDateFrom = view.findViewById(R.id.tvDateFrom);
        tvDateTo = view.findViewById(R.id.tvDateTo);
        tvSearch = view.findViewById(R.id.tvSearch);
        etDateFrom = view.findViewById(R.id.etDateFrom);
        etDateTo = view.findViewById(R.id.etDateTo);
        etSearch = view.findViewById(R.id.etSearch);
        btnReset = view.findViewById(R.id.btnReset);
        btnSearch = view.findViewById(R.id.btnSearch);


        // For Arabic the back arrow is mirrored horizontally (scale -1) so it points the right way
        // in a right-to-left layout.
        if (AppUtils.isArabic(mContext))
            btnBack.setScaleX(-1);

        AppUtils.setTextViewGravity(tvStatus, tvDateFrom, tvDateTo, tvSearch);
        AppUtils.setEditTextGravity(etDateFrom, etDateTo, etSearch);
        poplateData();

    }

    /**
     * Relies on getSellerSearch() returning a non-null object. A null date leaves its field empty.
     * A conversion that throws is swallowed, which also leaves the field as inflated.
     */
    private void poplateData() {

        if (sellerSalesRequestObject.getSellerSearch().getOrderDateFrom() != null) {
            try {
                etDateFrom.setText(AppUtils.convertOneDateStringFormatToAnother(
                        sellerSalesRequestObject.getSellerSearch().getOrderDateFrom(),
                        AppConstants.DATE_SEND_FORMAT,
                        AppConstants.DATE_DISPLAY, ""));
            } catch (Exception e) {

            }
        }
        if (sellerSalesRequestObject.getSellerSearch().getOrderDateTo() != null) {
            try {
                etDateTo.setText(AppUtils.convertOneDateStringFormatToAnother(
                        sellerSalesRequestObject.getSellerSearch().getOrderDateTo(),
                        AppConstants.DATE_SEND_FORMAT,
                        AppConstants.DATE_DISPLAY, ""));
            } catch (Exception e) {

            }
        }
    }

    private void attachListener() {
        btnBack.setOnClickListener(this);
        etDateFrom.setOnClickListener(this);
        etDateTo.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Back only dismisses, so the request stays as the caller last set it and the listener is
        // not called.
        if (v == btnBack) {
            this.dismiss();
        } else if (v == btnReset) {
            // Reset is reported as OnSearchButtonClick with a null request, not through
            // OnResetButtonClick.
            listener.OnSearchButtonClick(null);
            dismiss();
        } else if (v == etDateFrom) {
            openDatePickerDialog((etDateFrom));
        } else if (v == etDateTo) {
            openDatePickerDialog((etDateTo));
        } else if (v == btnSearch) {
            // Each date is converted on its own. If one conversion throws, that setter is skipped
            // and the request keeps its earlier value for that bound, while the other bound can
            // still change.
            try {
                sellerSalesRequestObject.getSellerSearch().setOrderDateFrom(AppUtils.convertOneDateStringFormatToAnother(
                        etDateFrom.getText().toString(),
                        AppConstants.DATE_DISPLAY,
                        AppConstants.DATE_SEND_FORMAT, ""));
            } catch (Exception e) {

            }

            try {
                sellerSalesRequestObject.getSellerSearch().setOrderDateTo(AppUtils.convertOneDateStringFormatToAnother(
                        etDateTo.getText().toString(),
                        AppConstants.DATE_DISPLAY,
                        AppConstants.DATE_SEND_FORMAT, ""));
            } catch (Exception e) {

            }

            // The listener receives the same request instance this dialog was given, now holding
            // the new dates.
            listener.OnSearchButtonClick(sellerSalesRequestObject);
            dismiss();
        }
    }

    @Override
    public void OnItemSelected(DropDownObject dropDownObject, String tag) {
        // The result of the comparison is discarded, so a selection from the drop-down changes
        // nothing in this dialog.
        tag.equalsIgnoreCase("etOrderStatus");
    }
    /**
     * The drop-down is shown through the child fragment manager with this dialog as its listener,
     * so a selection comes back through OnItemSelected above.
     */
    public void showDropDown(String title, ArrayList<DropDownObject> arrayList, String tag,Boolean isSearchEnable) {

        DropDownDialogFragment dialogFragment = new DropDownDialogFragment(getActivity(), tag);
        dialogFragment.setTitle(title);
        dialogFragment.setSearchEnable(isSearchEnable);
        dialogFragment.setArrayList(arrayList);
        dialogFragment.setListener(this);
        dialogFragment.show(getChildFragmentManager(), "DropDownDialogFragment");

    }
    /**
     * The picker shows on the parent fragment manager and writes only the display string into the
     * field. The send-format string it also provides is ignored here, because the conversion
     * happens when Search is pressed.
     */
    private void openDatePickerDialog(TextView editText) {
        if (getFragmentManager() != null) {
            DatePickerDialogFragment.getInstance().disableFutureDate().setOnDateSelected((year, month, dayOfMonth, dateForSend, dateForDisplay) -> {
                editText.setError(null);
                editText.setText(dateForDisplay);
            }).show(getFragmentManager(), "datePickerDialogFragment");

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is set to match the parent in both directions each time the dialog
            // starts, so the filter covers the whole screen.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public interface SellerSalesFilterClickListener {
        void OnResetButtonClick(String fragmentTag);

        void OnSearchButtonClick(SellerOrderRequest sellerOrderRequest);
    }
}
