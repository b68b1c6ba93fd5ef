/*
 * Lets a user pick a reason for rejecting an order from a spinner filled by a server call and
 * optionally type a note. Both are handed to a listener when the reject area is tapped.
 * getInstance stores the listener in a static field, which the click handler reads, and also on
 * the instance. That lets onDestroy clear the static field only when it still belongs to this
 * dialog. onCreateDialog binds the views, wires the listeners and starts loading reasons. The
 * spinner stays empty until a usable response arrives, and onItemSelected keeps the selected
 * reason in step with the spinner.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.symeria.adapters.RejectReasonAdapter;
import ae.symeria.util.AppUtils;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.sellerorder.OrderRejectReason;
import ae.cyneNix.entities.sellerorder.RejectReasonResponse;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;

public class DialogRejectOrder extends BaseDialogFragment<DialogRejectOrder.OnRejectOrderClickListener>
        implements AdapterView.OnItemSelectedListener{
    public static final String TAG = "DialogRejectOrder";
    private AppCompatSpinner spnRejectOrder;
    private FrameLayout flRejectOrder;
    private ArrayList<OrderRejectReason> orderReasons;
    private ApiController apiController;
    private RejectReasonAdapter dataAdapter;
    /**
     * Stays null until the spinner reports a selection, so a tap before reasons have loaded passes
     * null to the listener.
     */
    private OrderRejectReason orderRejectReason;
    /**
     * Static, so a later getInstance call replaces it for every instance, including dialogs still
     * showing.
     */
    private static OnRejectOrderClickListener onRejectOrderClickListener;
    private OnRejectOrderClickListener setListener;
    private EditText etReason;

    public static DialogRejectOrder getInstance(Bundle bundle, OnRejectOrderClickListener listener) {
        DialogRejectOrder dialogRejectOrder = new DialogRejectOrder();
        dialogRejectOrder.setArguments(bundle);
        onRejectOrderClickListener = listener;
        dialogRejectOrder.setListener = listener;
        return dialogRejectOrder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing against this instance's own listener keeps an older dialog's destruction from
        // clearing a newer dialog's listener.
        if (onRejectOrderClickListener == setListener) {
            onRejectOrderClickListener = null;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reject_order, null);
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        orderReasons = new ArrayList<>();
        spnRejectOrder = view.findViewById(R.id.spnRejectOrder);
        flRejectOrder = view.findViewById(R.id.flRejectOrder);
        etReason = view.findViewById(R.id.etReason);
        attachListeners();
        getReasons();
        alertDialog.setView(view);
        return alertDialog;
    }

    private void attachListeners() {
        spnRejectOrder.setOnItemSelectedListener(this);
        // A typed note is passed as its text, and an empty field becomes the empty string. The
        // dialog itself is passed along and is not dismissed here.
        flRejectOrder.setOnClickListener(v -> {
            if (onRejectOrderClickListener == null) {
                return;
            }
            if(!TextUtils.isEmpty(etReason.getText())){
                onRejectOrderClickListener.onOrderRejected(DialogRejectOrder.this, orderRejectReason, etReason.getText().toString());
            }else {
                onRejectOrderClickListener.onOrderRejected(DialogRejectOrder.this, orderRejectReason, "");
            }
        });
    }

    private void getReasons() {
        try {
            apiController = new ApiController(getActivity());
            // The result is cast to RejectReasonResponse. The spinner is filled only for a
            // successful response holding at least one reason; otherwise it stays empty.
            apiController.callGetReasonOrder(object -> {
                if (object != null) {
                    RejectReasonResponse response = (RejectReasonResponse) object;
                    if (response.isSuccess()) {
                        if (response.getData() != null && response.getData().getOrderReason() != null
                                && response.getData().getOrderReason().size() > 0) {
                            populateSpinner(response.getData().getOrderReason());
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateSpinner(ArrayList<OrderRejectReason> orderReasons) {
        // Replacing the list keeps the position lookup in onItemSelected aligned with the items
        // the adapter shows.
        this.orderReasons = orderReasons;
        dataAdapter = new RejectReasonAdapter(getActivity(),
                android.R.layout.simple_spinner_item, orderReasons);
        spnRejectOrder.setAdapter(dataAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        orderRejectReason = orderReasons.get(position);
        try {
            // Restyles the view of the selected item with 14sp text and the medium font, Arabic or
            // Latin depending on the app language. A failure here only prints its stack trace, and
            // the selected reason is already stored.
            TextView tv = (TextView) view;
            tv.setTextSize(14f);
            AppUtils.FontUtils.applyFonts(getActivity(), AppUtils.isArabic(getActivity()) ? AppConstants.ARABIC_FONT_MEDIUM : AppConstants.FONT_MEDIUM_POP, tv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public interface OnRejectOrderClickListener {
        void onOrderRejected(DialogRejectOrder dialogRejectOrder, OrderRejectReason order, String reason);
    }
}
