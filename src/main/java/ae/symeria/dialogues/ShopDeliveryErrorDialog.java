/*
 * Shows a non-cancellable dialog that lists order summary details, each rendered by
 * ShopDeliveryErrorAdapter in a vertical RecyclerView, and closes only through an Okay button. The
 * caller passes the list through setArrayList before showing the dialog. The context comes from
 * the constructor or, if none was given, from onAttach, and it is used for the dialog builder, the
 * layout manager and the adapter.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.symeria.adapters.ShopDeliveryErrorAdapter;
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class ShopDeliveryErrorDialog extends DialogFragment implements View.OnClickListener {
    public Context mContext;
    private Button btnOkay;
    private RecyclerView recyclerView;
    /**
     * The list is held by reference and handed straight to the adapter, so later changes by the
     * caller show up only after the adapter is notified.
     */
    private ArrayList<OrderSummaryDetail> arrayList;
    private ShopDeliveryErrorAdapter mAdapter;

    public ShopDeliveryErrorDialog() {
    }

    public ShopDeliveryErrorDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Fills in the context only when the no-argument constructor left it null, so a context given
     * to the constructor is kept.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * This must be called before the dialog is created, because onCreateDialog checks the list and
     * passes it to the adapter.
     */
    public void setArrayList(ArrayList<OrderSummaryDetail> indices) {
        this.arrayList = indices;

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shop_delivery_error_dialogue, null);
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With back press and outside touches disabled, the Okay button is the only way to close
        // the dialog once it shows its list.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Re-created by the system through the no-arg constructor: the list was not kept, so
        // nothing is listed and the non-cancellable dialog closes itself.
        if (arrayList == null) { dismiss(); return dialog; }
        initView(view);
        dialog.setView(view);
        return dialog;
    }

    private void initView(View view) {
        btnOkay = view.findViewById(R.id.btnOkay);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ShopDeliveryErrorAdapter(mContext, arrayList);
        recyclerView.setAdapter(mAdapter);
        attachListener();

    }

    private void attachListener() {
        btnOkay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnOkay) {
            dismiss();
        }
    }

}
