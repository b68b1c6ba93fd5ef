/*
 * Shows an order confirmation with the order number and two actions, tracking the order or
 * continuing shopping, and forwards each to a listener kept in a static field. newInstance stores
 * the listener and returns a new fragment. setTrackNumber replaces the dash placeholder only with
 * a non-empty value. onCreateDialog formats the number into the order_num string, wires both
 * actions to call the listener and then dismiss, and mirrors the image for Arabic. onDestroy
 * clears the listener unless the activity is only being re-created for a configuration change.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.cyneNix.utils.Utils;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public class OrderPlacedDialogue  extends BaseDialogFragment<OrderPlacedDialogue.OnDialogFragmentOrderPlaceClickListener> {
    /**
     * Static, so every instance shares it and the latest newInstance call sets it for all of them.
     */
    static OnDialogFragmentOrderPlaceClickListener Listener;
    public static final String TAG = "UpdateStatusDialog";
    /**
     * Placeholder shown until setTrackNumber receives a non-empty value.
     */
    String trackNumber ="- - - - -";

    public static OrderPlacedDialogue newInstance(OnDialogFragmentOrderPlaceClickListener listener) {
        OrderPlacedDialogue dialogue = new OrderPlacedDialogue();
        Bundle bundle = new Bundle();
        Listener = listener;
        return dialogue;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_place_dialogue, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        LinearLayout continueShoping = view.findViewById(R.id.btnContinueShopping);
        TextView trackNumb = view.findViewById(R.id.tvOrderNumber);
        ImageView imageView = view.findViewById(R.id.imageView);
        TextView btnTrackOrder = view.findViewById(R.id.btnTrackOrder);

        // The number is formatted into the order_num string when the dialog is built, so
        // setTrackNumber has to be called before that.
        trackNumb.setText(String.format(getActivity().getString(R.string.order_num), trackNumber));
        btnTrackOrder.setOnClickListener(view1 -> {
            Listener.OnTrackOrderClick();
            dismiss();
        });
        continueShoping.setOnClickListener(view2 -> {
            Listener.OnContinueShoppingClick();
            dismiss();
        });

        if (Utils.isArabic(getContext())){
            // setScaleX(-1) flips the image horizontally for the Arabic layout.
            imageView.setScaleX(-1);
        }
        alertDialog.setView(view);
        return alertDialog;
    }

    public void setTrackNumber(String orderUUID) {
        if (!TextUtils.isEmpty(orderUUID)) {
            trackNumber = orderUUID;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is kept through a configuration change and cleared in every other case,
        // including when there is no activity.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            Listener = null;
        }
    }

    public interface OnDialogFragmentOrderPlaceClickListener {

        void OnTrackOrderClick();

        void OnContinueShoppingClick();
    }
}
