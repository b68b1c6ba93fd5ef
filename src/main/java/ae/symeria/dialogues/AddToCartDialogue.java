package ae.symeria.dialogues;

import ae.symeria.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The listener lives in a static field, so all instances share the one passed most recently to
 * newInstance.
 */
public class AddToCartDialogue extends BaseDialogFragment<AddToCartDialogue.OnDialogFragmentAddToCartClickListener> {

    public static final String TAG = "UpdateStatusDialog";
    static OnDialogFragmentAddToCartClickListener Listener;

    public static AddToCartDialogue newInstance(OnDialogFragmentAddToCartClickListener listener) {
        AddToCartDialogue dialogue = new AddToCartDialogue();
        Bundle args = new Bundle();
        // Stored statically, not in the arguments Bundle. The static field is cleared when the
        // dialog is destroyed.
        Listener = listener;
        return dialogue;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // After a restore the static field is empty; the parent fragment that showed the dialog
        // takes its place.
        if (Listener == null && getParentFragment() instanceof OnDialogFragmentAddToCartClickListener) {
            Listener = (OnDialogFragmentAddToCartClickListener) getParentFragment();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.add_to_cart_dialogue, null); //parent layout file
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //remove title
        alertDialog.setCancelable(false); // back button doesn't dismiss
        alertDialog.setCanceledOnTouchOutside(false); // touching outside doesn't dismiss
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // transparent background
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // dim effect
        // Centres the dialog in the window regardless of the theme's default gravity.
        alertDialog.getWindow().getAttributes().gravity = (Gravity.CENTER);

        LinearLayout btnClose = dialogLayout.findViewById(R.id.btnClose);
        AppCompatTextView btnPTC = dialogLayout.findViewById(R.id.btnPTC);
        // The callback runs before dismiss when Listener is set.
        btnPTC.setOnClickListener(v -> {
            if (Listener != null) Listener.onProceedToCheckOut();
            dismiss();
        });
        btnClose.setOnClickListener(v -> {
            if (Listener != null) Listener.onContinueShoppingClick();
            dismiss();
        });

        alertDialog.setView(dialogLayout);
        return alertDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the screen the static field holds, also when the dialog is cancelled with back.
        Listener = null;
    }


    public interface OnDialogFragmentAddToCartClickListener {
        void onProceedToCheckOut();

        void onContinueShoppingClick();

    }


}
