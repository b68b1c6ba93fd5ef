/*
 * Shows a non-cancellable status dialog for one order: a badge for its current status and up to
 * three step buttons for the next stages. The steps are chosen from the order's delivery type and
 * whether it is a return. getInstance stores the listener and context in static fields and passes
 * the order in the arguments under the key order; onCreateDialog reads the order, and setupUi then
 * sets the badge and step labels. Steps already passed are hidden, and steps too far ahead are
 * dimmed and disabled. A tap on any step reports to the listener, while the cross closes the
 * dialog.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.symeria.fragments.orders.DeliveryType;
import ae.symeria.fragments.orders.OrderStatus;
import ae.cyneNix.entities.sellerorder.OrderBasicDetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.io.Serializable;

public class UpdateStatusDialog extends BaseDialogFragment<UpdateStatusDialog.OnDialogFragmentClickListener> implements View.OnClickListener {

    public static final String TAG = "UpdateStatusDialog";

    /**
     * Held in static fields, so the latest getInstance call sets the listener and context for
     * every instance; both are cleared when the dialog is destroyed for good.
     */
    private static OnDialogFragmentClickListener onDialogFragmentClickListener;

    private static Context mContext;

    private ImageView ivCross;
    private TextView tvCurrentStatus, tvStepThree, tvStepFour, tvStepFive;

    /**
     * Stays null when the arguments hold no order; setupUi then leaves every view as the layout
     * defined it.
     */
    private OrderBasicDetail orderBasicDetail;


    /**
     * Use this rather than the constructor: it is the only place here that sets the listener, and
     * the bundle should carry an OrderBasicDetail under the key order.
     */
    public static UpdateStatusDialog getInstance(Context mContext, Bundle bundle, OnDialogFragmentClickListener onDialogFragmentClickListener) {
        UpdateStatusDialog updateStatusDialog = new UpdateStatusDialog();
        updateStatusDialog.setArguments(bundle);
        UpdateStatusDialog.onDialogFragmentClickListener = onDialogFragmentClickListener;
        UpdateStatusDialog.mContext = mContext;
        return updateStatusDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restored by the system without getInstance (after the process was ended), the static
        // context is taken from the host.
        if (mContext == null) {
            mContext = requireContext();
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialoge = inflater.inflate(R.layout.status_update_dialogue, null);
        // The dialog is built on the static context, while the inflater above uses the fragment's
        // own context.
        AlertDialog mAlertDialoge = new AlertDialog.Builder(mContext)
                .create();

        mAlertDialoge.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialoge.setCancelable(false);
        mAlertDialoge.setCanceledOnTouchOutside(false);
        mAlertDialoge.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialoge.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mAlertDialoge.getWindow().getAttributes().gravity = Gravity.CENTER;

        // Views must be found and wired before setupUi, which writes to them.
        initControls(dialoge);
        attachListeners();

        // With missing or empty arguments the dialog is dismissed, but setupUi still runs and,
        // having no order, changes nothing.
        if (getArguments() != null && !getArguments().isEmpty() ) {
            Serializable serializable = getArguments().getSerializable("order");
            if (serializable != null) {
                // The cast throws ClassCastException if some other Serializable was stored under
                // order.
                orderBasicDetail = (OrderBasicDetail) serializable;
            }
        } else {
            dismiss();
        }

        setupUi();
        // Without getInstance's listener a step can't be reported, so the restored dialog closes.
        if (onDialogFragmentClickListener == null) dismiss();

        mAlertDialoge.setView(dialoge);
        return mAlertDialoge;
    }

    private void initControls(@NonNull View v) {
        tvCurrentStatus = v.findViewById(R.id.tvCurrentStatus);
        tvStepThree = v.findViewById(R.id.tvStepThree);
        tvStepFour = v.findViewById(R.id.tvStepFour);
        tvStepFive = v.findViewById(R.id.tvStepFive);

        ivCross = v.findViewById(R.id.ivCross);
    }

    private void attachListeners() {
        tvStepThree.setOnClickListener(this);
        tvStepFour.setOnClickListener(this);
        tvStepFive.setOnClickListener(this);
        ivCross.setOnClickListener(this);
    }

    /**
     * The badge is set whenever an order exists, but the step buttons are set up only when the
     * delivery type is non-empty; getReturnItem picks the return path over the forward one.
     */
    private void setupUi() {
        if (orderBasicDetail != null) {
            setCurrentStatus();

            if (!TextUtils.isEmpty(orderBasicDetail.getOrdDeliveryType())) {
                if (orderBasicDetail.getReturnItem()) {
                    setButtonsForReturn();
                } else {
                    setButtons();
                }
            }

        }
    }

    /**
     * Compares the status text, ignoring case, with each OrderStatus string in turn and stops at
     * the first match; an empty or unknown status leaves the badge as the layout defined it.
     * Example: an OUT_FOR_DELIVERY status with a CUSTOMER_PICK_UP delivery type shows the
     * ready-for-pickup text on the ready-for-delivery background.
     */
    private void setCurrentStatus() {
        if (!TextUtils.isEmpty(orderBasicDetail.getOrdDetStatus())) {
            if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.RECEIVED.getStringValue())) {
                tvCurrentStatus.setText(mContext.getString(R.string.pending));
                tvCurrentStatus.setBackground(mContext.getDrawable(R.drawable.blue_bg_round));

            } else if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.ACCEPTED.getStringValue())) {
                tvCurrentStatus.setText(mContext.getString(R.string.str_accepted));
                tvCurrentStatus.setBackground(mContext.getDrawable(R.drawable.green_bg_round));

            } else if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.IN_PROCESS.getStringValue())) {
                tvCurrentStatus.setText(mContext.getString(R.string.str_in_process));
                tvCurrentStatus.setBackground(mContext.getDrawable(R.drawable.in_process_bg));

            } else if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.OUT_FOR_DELIVERY.getStringValue())) {
                if (DeliveryType.CUSTOMER_PICK_UP.getStringValue().equalsIgnoreCase(orderBasicDetail.getOrdDeliveryType())) {
                    tvCurrentStatus.setText(mContext.getString(R.string.str_ready_for_pickup));
                } else {
                    tvCurrentStatus.setText(mContext.getString(R.string.str_ready_for_delivery));
                }
                tvCurrentStatus.setBackground(mContext.getDrawable(R.drawable.ready_for_delivery_bg_round));

                // For home delivery at this stage, the final step is dimmed and disabled here;
                // setButtons runs afterwards and leaves it that way, because its OUT_FOR_DELIVERY
                // branch only hides steps three and four.
                if (DeliveryType.DELIVERY.getStringValue().equalsIgnoreCase(orderBasicDetail.getOrdDeliveryType())) {
                    tvStepFive.setEnabled(false);
                    tvStepFive.setAlpha(0.25f);
                }

            } else if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.DELIVERED.getStringValue())) {
                if (DeliveryType.CUSTOMER_PICK_UP.getStringValue().equalsIgnoreCase(orderBasicDetail.getOrdDeliveryType())) {
                    tvCurrentStatus.setText(mContext.getString(R.string.str_order_picked_up));
                } else {
                    tvCurrentStatus.setText(mContext.getString(R.string.str_delivered));
                }
                tvCurrentStatus.setBackground(mContext.getDrawable(R.drawable.delivered_bg_round));

            } else if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.DELIVERED.getStringValue())) {
                tvCurrentStatus.setText(mContext.getString(R.string.completed));
                tvCurrentStatus.setBackground(mContext.getDrawable(R.drawable.brown_bg_round));

            } else if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.RETURN_REQUESTED.getStringValue())) {
                tvCurrentStatus.setText(mContext.getString(R.string.str_return_requested));
                tvCurrentStatus.setBackground(mContext.getDrawable(R.drawable.return_requested));

            } else if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.RETURN_ACCEPTED.getStringValue())) {
                tvCurrentStatus.setText(mContext.getString(R.string.str_return_accepted));
                tvCurrentStatus.setBackground(mContext.getDrawable(R.drawable.return_accepted));

            } else if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.RETURN_IN_PROCESS.getStringValue())) {
                tvCurrentStatus.setText(mContext.getString(R.string.str_return_in_process));
                tvCurrentStatus.setBackground(mContext.getDrawable(R.drawable.return_in_process));

            } else if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.RETURNED.getStringValue())) {
                tvCurrentStatus.setText(mContext.getString(R.string.str_returned));
                tvCurrentStatus.setBackground(mContext.getDrawable(R.drawable.returned));

            }
        }
    }

    /**
     * Labels the three steps for the forward flow, with pickup wording when the delivery type
     * matches CUSTOMER_PICK_UP and delivery wording otherwise, then adjusts them by status.
     * Example: an ACCEPTED order keeps step three active and dims four and five to a quarter of
     * full opacity, while an IN_PROCESS order hides step three and dims step five. A RECEIVED,
     * empty or unknown status leaves all three steps shown and enabled.
     */
    private void setButtons() {
        tvStepThree.setText(mContext.getString(R.string.str_in_process));
        if (orderBasicDetail.getOrdDeliveryType().equalsIgnoreCase(DeliveryType.CUSTOMER_PICK_UP.getStringValue())) {
            tvStepFour.setText(mContext.getString(R.string.str_ready_for_pickup));

        } else {
            tvStepFour.setText(mContext.getString(R.string.str_ready_for_delivery));
        }
        if (orderBasicDetail.getOrdDeliveryType().equalsIgnoreCase(DeliveryType.CUSTOMER_PICK_UP.getStringValue())) {
            tvStepFive.setText(mContext.getString(R.string.str_order_picked_up));
        } else {
            tvStepFive.setText(mContext.getString(R.string.str_delivered));
        }
        if (!TextUtils.isEmpty(orderBasicDetail.getOrdDetStatus())) {
            if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.ACCEPTED.getStringValue())) {
                tvStepThree.setText(mContext.getString(R.string.str_in_process));

                tvStepFour.setEnabled(false);
                tvStepFive.setEnabled(false);

                tvStepFour.setAlpha(0.25f);
                tvStepFive.setAlpha(0.25f);

            } else if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.IN_PROCESS.getStringValue())) {
                // Once the order is in process its own step is hidden, leaving the ready step as
                // the next choice.
                tvStepThree.setVisibility(View.GONE);

                tvStepFive.setEnabled(false);

                tvStepFive.setAlpha(0.25f);

            } else if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.OUT_FOR_DELIVERY.getStringValue())) {
                tvStepThree.setVisibility(View.GONE);
                tvStepFour.setVisibility(View.GONE);

            } else if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.DELIVERED.getStringValue())) {
                // A delivered order has no further step, so all three steps are hidden.
                tvStepThree.setVisibility(View.GONE);
                tvStepFour.setVisibility(View.GONE);
                tvStepFive.setVisibility(View.GONE);

            }
        }
    }

    /**
     * The return flow has two steps, return in process and returned, restyled with return
     * backgrounds, and the fifth step is hidden for every return. RETURN_ACCEPTED dims the
     * returned step, RETURN_IN_PROCESS hides its own step, and RETURNED hides both; any other
     * status leaves both steps enabled.
     */
    private void setButtonsForReturn() {

        tvStepThree.setText(mContext.getString(R.string.str_return_in_process));
        tvStepFour.setText(mContext.getString(R.string.str_returned));

        tvStepThree.setBackground(mContext.getDrawable(R.drawable.return_in_process_update_status));
        tvStepFour.setBackground(mContext.getDrawable(R.drawable.returned_update_status));
        tvStepFive.setVisibility(View.GONE);


        if (!TextUtils.isEmpty(orderBasicDetail.getOrdDetStatus())) {
            if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.RETURN_ACCEPTED.getStringValue())) {
                tvStepThree.setText(mContext.getString(R.string.str_return_in_process));

                tvStepFour.setEnabled(false);
                tvStepFour.setAlpha(0.25f);

            } else if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.RETURN_IN_PROCESS.getStringValue())) {
                tvStepThree.setVisibility(View.GONE);

            } else if (orderBasicDetail.getOrdDetStatus().equalsIgnoreCase(OrderStatus.RETURNED.getStringValue())) {
                tvStepThree.setVisibility(View.GONE);
                tvStepFour.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Every step sends the same call with the dialog and an empty string, so the arguments are
     * identical whichever step was tapped. A step tap does not dismiss the dialog here; only the
     * cross does.
     */
    @Override
    public void onClick(View v) {
        if (v == tvStepThree || v == tvStepFour || v == tvStepFive) {
            onDialogFragmentClickListener.onStatusClick(this, "");
        } else if (v == ivCross) {
            dismiss();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static listener and context are released once the dialog is gone for good, not
        // when it is re-created.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            onDialogFragmentClickListener = null;
            mContext = null;
        }
    }

    /**
     * interface to attach listeners
     */
    public interface OnDialogFragmentClickListener {
        /**
         * Called for each step tap, with an empty string as the second argument.
         */
        void onStatusClick(UpdateStatusDialog updateStatusDialog, String selectedOrder);

        void onCross(UpdateStatusDialog updateStatusDialog);
    }
}
