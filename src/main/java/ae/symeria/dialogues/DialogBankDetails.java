/*
 * Shows an untitled, centered dialog over a dimmed screen with five bank fields: IBAN, bank name,
 * branch, account name and SWIFT code. onCreateDialog inflates the layout and binds the text
 * views. It then restores any text saved in onSaveInstanceState and fills the views from the
 * BankDetailPayment given through setBankDetail. That object is kept only in a field, so after the
 * system recreates the fragment it is null and the restored text is what stays visible. When the
 * object is present, its non-null values replace the restored ones.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.cyneNix.entities.sellersales.paymentDetails.BankDetailPayment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

public class DialogBankDetails extends BaseDialogFragment {

    public static final String TAG = "DialogRejectOrder";
    /**
     * Must be set through setBankDetail before the dialog is created; while it is null,
     * populateData changes nothing.
     */
    BankDetailPayment bankDetailPayment;
    TextView tvIBAN;
    TextView tvBankName;
    TextView tvBranchName;
    TextView tvAccountName;
    TextView tvSwiftCode;

    public static DialogBankDetails getInstance(Bundle bundle) {
        DialogBankDetails dialogBankDetails = new DialogBankDetails();
        dialogBankDetails.setArguments(bundle);
        return dialogBankDetails;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bank_details, null);
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        initviews(view);
        attachListeners();
        alertDialog.setView(view);

        // Restoring must run after initviews, since it writes into the bound views, and before
        // populateData, so that fresh bank details override saved text.
        restoreText(savedInstanceState, "tvIBAN", tvIBAN);
        restoreText(savedInstanceState, "tvBankName", tvBankName);
        restoreText(savedInstanceState, "tvBranchName", tvBranchName);
        restoreText(savedInstanceState, "tvAccountName", tvAccountName);
        restoreText(savedInstanceState, "tvSwiftCode", tvSwiftCode);

        populateData();

        return alertDialog;
    }

    private void initviews(View view) {
        tvIBAN = view.findViewById(R.id.tvIBAN);
        tvBankName = view.findViewById(R.id.tvBankName);
        tvBranchName = view.findViewById(R.id.tvBranchName);
        tvAccountName = view.findViewById(R.id.tvAccountName);
        tvSwiftCode = view.findViewById(R.id.tvSwiftCode);
    }

    private void attachListeners() {

    }

    private void populateData() {
        if (bankDetailPayment != null) {
            // Each field is written only when its value is non-null, so a missing value keeps
            // whatever the view already shows, whether that is layout text or restored text.
            if(bankDetailPayment.getiBAN()!=null){
                tvIBAN.setText(bankDetailPayment.getiBAN());
            }
            if(bankDetailPayment.getBankName()!=null){
                tvBankName.setText(bankDetailPayment.getBankName());
            }
            if(bankDetailPayment.getBranchName()!=null){
                tvBranchName.setText(bankDetailPayment.getBranchName());
            }
            if(bankDetailPayment.getAccountName()!=null){
                tvAccountName.setText(bankDetailPayment.getAccountName());
            }
            if(bankDetailPayment.getSwiftCode()!=null){
                tvSwiftCode.setText(bankDetailPayment.getSwiftCode());
            }
        }
    }
    public void setBankDetail(BankDetailPayment bankDetail){
        this.bankDetailPayment = bankDetail;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // tvIBAN stands in for all five views, because initviews binds them together. If it is
        // null the dialog was never built and nothing is saved.
        if (tvIBAN != null) {
            outState.putCharSequence("tvIBAN", tvIBAN.getText());
            outState.putCharSequence("tvBankName", tvBankName.getText());
            outState.putCharSequence("tvBranchName", tvBranchName.getText());
            outState.putCharSequence("tvAccountName", tvAccountName.getText());
            outState.putCharSequence("tvSwiftCode", tvSwiftCode.getText());
        }
    }

    /**
     * A missing bundle or key leaves the view unchanged. The keys match the ones written in
     * onSaveInstanceState.
     */
    private void restoreText(@Nullable Bundle state, String key, TextView view) {
        if (state != null && state.containsKey(key)) {
            view.setText(state.getCharSequence(key));
        }
    }
}
