/*
 * Shows a small untitled dialog with two text fields for a stock quantity and a per-day limit,
 * prefilled from the product's inventory variant. Tapping the update control first checks that
 * neither field is empty. It then copies the product's creator and ID, plus both field texts, into
 * an UpdateProductQuantity and hands it to the listener set through setOnUpdateProductQuantity
 * before closing. The product and context come from the two-argument constructor; onAttach
 * supplies the context only when none was given. If no listener is set, the tap closes the dialog
 * without reporting anything.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.cyneNix.entities.productlist.ProductListModel;
import ae.cyneNix.entities.productlist.UpdateProductQuantity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class UpdateQuantityDialogue extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "UpdateStatusDialog";

    private OnUpdateProductQuantity onUpdateProductQuantity;
    private EditText etProductLimit, etStockInHand;
    private TextView btnUpdateQuantity;
    /**
     * Read both when the view is built and again on the tap; when null, the fields start empty and
     * the listener receives null.
     */
    ProductListModel mProductListModel;
    private Context context;

    public UpdateQuantityDialogue() {
    }

    public UpdateQuantityDialogue(Context context, ProductListModel mProductListModel) {
        this.context = context;
        this.mProductListModel = mProductListModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.context == null) {
            this.context = context;
        }
    }

    public void setOnUpdateProductQuantity(OnUpdateProductQuantity onUpdateProductQuantity) {
        this.onUpdateProductQuantity = onUpdateProductQuantity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built on the stored context rather than the host activity, so the constructor or
        // onAttach must have set it; onAttach runs before onCreateDialog in the fragment
        // lifecycle.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.update_quantitiy_dialogue);
        dialog.setCancelable(true);
        initView(dialog);
        dialog.show();
        return dialog;
    }

    private void initView(Dialog dialog) {
        etStockInHand = dialog.findViewById(R.id.etStockInHand);
        etProductLimit = dialog.findViewById(R.id.etProductLimit);
        btnUpdateQuantity = dialog.findViewById(R.id.btnUpdateQuantity);
        btnUpdateQuantity.setOnClickListener(this::onClick);

        // Both fields are prefilled only when every link down to the quantity is non-null;
        // otherwise they stay empty and validation will ask for input.
        if (mProductListModel != null) {
            if (mProductListModel.getObjProductInventoryVariantEntity() != null) {
                if (mProductListModel.getObjProductInventoryVariantEntity().getInvVarQty() != null) {
                    etStockInHand.setText(String.valueOf(mProductListModel.getObjProductInventoryVariantEntity().getInvVarQty()));
                    etProductLimit.setText(String.valueOf(mProductListModel.getObjProductInventoryVariantEntity().getInvVarPerDayQty()));
                }
            }
        }

    }
    @Override
    public void onClick(View v) {
        // A failed check returns before dismiss, so the dialog stays open with the field error
        // showing.
        if (v == btnUpdateQuantity) {
            if (this.onUpdateProductQuantity != null) {
                UpdateProductQuantity updateProductQuantity = null;
                if (!isValidData()) {
                    return;
                }
                if (mProductListModel != null) {
                    updateProductQuantity = new UpdateProductQuantity();
                    updateProductQuantity.setInvVarCreatedBy(mProductListModel.getCreatedBy());
                    updateProductQuantity.setProductID(mProductListModel.getProductID());
                    updateProductQuantity.setInvVarQty(etStockInHand.getText().toString());
                    updateProductQuantity.setInvVarPerDayQty(etProductLimit.getText().toString());
                }
                // Receives null when no product was supplied.
                this.onUpdateProductQuantity.OnUpdateProductQuantity(updateProductQuantity);
            }
            dismiss();
        }
    }

    /**
     * Checks stock before the limit and stops at the first empty field, so one error marker is set
     * per tap; text made only of spaces passes, because only emptiness is tested.
     */
    private Boolean isValidData() {
        Boolean flag = true;
        if (etStockInHand.getText().toString().isEmpty()) {
            etStockInHand.setError(context.getString(R.string.enter));
            return false;
        }
        if (etProductLimit.getText().toString().isEmpty()) {
            etProductLimit.setError(context.getString(R.string.enter));
            return false;
        }
        return flag;
    }

    public interface OnUpdateProductQuantity {
        void OnUpdateProductQuantity(UpdateProductQuantity updateProductQuantity);
    }

}
