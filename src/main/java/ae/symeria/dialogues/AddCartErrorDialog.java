/*
 * Shows a modal error dialog whose only button closes it. Back and outside touches do not dismiss
 * it. The context used to build it comes from the constructor or, if none was given, from
 * onAttach. The button is found in the inflated layout and bound to this fragment's onClick before
 * the layout becomes the dialog's view.
 */
package ae.symeria.dialogues;

import ae.symeria.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class AddCartErrorDialog extends DialogFragment implements View.OnClickListener {
    Context mContext;
    OnContinueShoppingListener listener;

    Button btnContinueShopping;

    /**
     * The system uses this empty constructor when it re-creates the fragment; mContext then stays
     * null until onAttach fills it.
     */
    public AddCartErrorDialog() {
    }

    public AddCartErrorDialog(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context passed to the constructor takes priority over the attach context.
        if (mContext == null) {
            mContext = context;
        }
    }

    public void setListener(OnContinueShoppingListener listener) {
        this.listener = listener;
    }


    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.add_to_cart_error_dialogue, null); //parent layout file
        // Relies on mContext being set; onAttach runs before onCreateDialog, so it is.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //remove title
        alertDialog.setCancelable(false); // back button doesn't dismiss
        alertDialog.setCanceledOnTouchOutside(false); // touching outside doesn't dismiss
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // transparent background
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // dim effect
        initView(dialogLayout);
        alertDialog.setView(dialogLayout);
        return alertDialog;
    }

    private void initView(View dialogLayout) {
        btnContinueShopping = dialogLayout.findViewById(R.id.btnContinueShopping);
        attachListener();
    }

    private void attachListener() {
        btnContinueShopping.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares view identity, so only the button bound in initView closes the dialog.
        if (v==btnContinueShopping){
            dismiss();
        }
    }

    public interface OnContinueShoppingListener {
        void OnContinueShoppingClickListener();
    }

}
