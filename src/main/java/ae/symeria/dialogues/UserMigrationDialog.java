/*
 * Shows a non-cancelable two-button dialog. The context comes from the constructor or, failing
 * that, from onAttach, and onCreateDialog uses it to build an AlertDialog around an inflated
 * layout. initView finds the Yes and Cancel buttons and points both at this fragment's onClick.
 * Yes calls the listener registered through setListener and then dismisses; Cancel only dismisses.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class UserMigrationDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Used by onCreateDialog to build the AlertDialog. A context passed to the constructor takes
     * precedence over the one onAttach supplies.
     */
    Context mContext;
    OnBecomeSellerListener listener;
    Button btnYes;
    Button btnCancel;

    public UserMigrationDialog() {
    }

    public UserMigrationDialog(Context context) {
        this.mContext=context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check keeps a constructor-supplied context. When the framework re-creates the
        // fragment through the no-argument constructor, this is where mContext gets set.
        if (mContext == null) {
            mContext = context;
        }
    }
    public void setListener(OnBecomeSellerListener listener){
        this.listener=listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent; setView attaches it to the dialog afterwards.
        View view=LayoutInflater.from(getContext()).inflate(R.layout.user_migration_dialog,null);
        AlertDialog dialog=new AlertDialog.Builder(mContext).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both flags off, neither back nor an outside tap closes the dialog, so only the two
        // buttons end it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The window background is transparent so only the layout's own drawing shows, and the
        // activity behind is dimmed.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Fills btnYes and btnCancel, which onClick compares by reference.
        initView(view);
        dialog.setView(view);
        return dialog;

    }

    private void initView(View view) {
        btnYes=view.findViewById(R.id.btnYes);
        btnCancel=view.findViewById(R.id.btnCancel);
        attachListener();
    }

    private void attachListener() {
        btnYes.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in initView; a click from any other
        // view does nothing.
        if(v==btnYes){
            // The listener runs before dismiss. After re-creation it is not set, and Yes only
            // dismisses.
            if (listener != null) {
                listener.OnBecomeSellerClickListener();
            }
            dismiss();
        }else if(v==btnCancel){
            dismiss();
        }
    }

    public interface OnBecomeSellerListener{
        void OnBecomeSellerClickListener();
    }
}
