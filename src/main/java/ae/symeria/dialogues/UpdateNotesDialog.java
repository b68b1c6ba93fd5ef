/*
 * Shows a non-cancellable notes dialog whose text starts out read-only. In editable mode, an edit
 * button unlocks the text and reveals the positive button, which returns the text to the listener.
 * In read-only mode, only a Close button is shown, and pressing it still sends the unchanged text
 * through OnPositiveClick. setEditable and the constructor's text must be set before the dialog is
 * created, because initView reads them once.
 */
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

public class UpdateNotesDialog extends DialogFragment implements View.OnClickListener {


    private Context mContext;
    private OnButtonClickListener listener;
    private EditText etNotes;
    private Button btnNegative, btnPositive;
    private ImageButton btnEditNotes;
    /**
     * Despite its name, this holds the notes text put into the field. After the system rebuilds
     * the dialog through the no-argument constructor, it is empty.
     */
    private String title = "";
    /**
     * Read only in initView, so changing it after the dialog exists does not affect the buttons.
     */
    boolean isEditable = true;


    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public UpdateNotesDialog() {
    }

    public UpdateNotesDialog(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.notes_dialoge_fragment, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        initView(view);

        dialog.setView(view);

        return dialog;
    }

    private void initView(View view) {
        etNotes = view.findViewById(R.id.etNotes);
        btnNegative = view.findViewById(R.id.btnNegative);
        btnPositive = view.findViewById(R.id.btnPositive);
        btnEditNotes = view.findViewById(R.id.btnEditNotes);

        etNotes.setText(title);
        // The field always starts disabled, and only the edit button enables it. The positive
        // button stays hidden until then, so nothing can be saved before editing starts.
        etNotes.setEnabled(false);
        btnPositive.setVisibility(View.GONE);

        // In read-only mode the positive button becomes the only control, relabelled Close, so
        // leaving the dialog still goes through OnPositiveClick.
        if (!isEditable) {
            btnNegative.setVisibility(View.GONE);
            btnEditNotes.setVisibility(View.GONE);
            btnPositive.setText(mContext.getString(R.string.close));
            btnPositive.setVisibility(View.VISIBLE);
        }
        attachListener();
    }

    private void attachListener() {
        btnNegative.setOnClickListener(this);
        btnPositive.setOnClickListener(this);
        btnEditNotes.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Both buttons check the listener first, so a dialog without one just dismisses.
        if (v == btnNegative) {
            if (listener != null) {
                listener.OnNegativeClick();
            }
            this.dismiss();
        } else if (v == btnPositive) {
            if (listener != null) {
                listener.OnPositiveClick(etNotes.getText().toString());
            }
            this.dismiss();
        } else if (v == btnEditNotes) {
            btnPositive.setVisibility(View.VISIBLE);
            etNotes.setEnabled(true);
            etNotes.setFocusable(true);
            etNotes.requestFocus();

        }

    }

    public interface OnButtonClickListener {
        void OnPositiveClick(String notes);

        void OnNegativeClick();
    }


}
