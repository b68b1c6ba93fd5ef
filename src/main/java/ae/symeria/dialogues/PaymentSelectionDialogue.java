/*
 * Shows a modal chooser with two payment options and reports the user's pick through a listener
 * kept in a static field. newInstance stores the listener. onCreateDialog wires the two option
 * rows to that listener and dismisses the dialog after each one. onDestroy clears the listener
 * unless the hosting activity is only being recreated for a configuration change.
 */
package ae.symeria.dialogues;

import ae.symeria.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public class PaymentSelectionDialogue extends BaseDialogFragment<PaymentSelectionDialogue.OnDialogFragmentAddToCartClickListener>  {
    public static final String TAG = "UpdateStatusDialog";
    /**
     * Shared by every instance of the class. newInstance sets it and the click handlers read it
     * without a null check, so newInstance has to run before the dialog is shown.
     */
    static OnDialogFragmentAddToCartClickListener Listener;


    public static PaymentSelectionDialogue newInstance(OnDialogFragmentAddToCartClickListener listener) {
        PaymentSelectionDialogue fragment = new PaymentSelectionDialogue();
        Bundle args = new Bundle();
        Listener=listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.payment_selection_dialogue,null);
        // Back press and outside touches are both disabled, so the dialog closes only through the
        // two options or the close row.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window background lets the inflated layout's own shape show. The dim
        // flag darkens the screen behind the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        LinearLayout btnClose = view.findViewById(R.id.btnClose);
        TextView tvOnlineCreditCard = view.findViewById(R.id.tvOnlineCreditCard);
        TextView tvCashOnDelivery=view.findViewById(R.id.tvCashOnDelivery);



        // Each option calls the listener first and then dismisses. The close row only dismisses,
        // so the caller gets no callback when the user closes without choosing.
        tvCashOnDelivery.setOnClickListener(v -> {
            Listener.OnCashOnDelivery();
            dismiss();
        });


        tvOnlineCreditCard.setOnClickListener(v -> {
            Listener.OnlineOrCreditCardClick();
            dismiss();
        });

        btnClose.setOnClickListener(v -> {
           dismiss();
       });


        dialog.setView(view);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // During a configuration change such as rotation, the fragment is destroyed and rebuilt,
        // and keeping the static listener lets the rebuilt dialog still report the choice. Any
        // other destroy, including one with no activity attached, drops the reference.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            Listener = null;
        }
    }

    public interface OnDialogFragmentAddToCartClickListener {
        void OnCashOnDelivery();
        void OnlineOrCreditCardClick();
    }

 }
