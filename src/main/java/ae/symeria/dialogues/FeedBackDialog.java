/*
 * Asks the user to rate a product from an order with a rating bar and optional notes, then hands
 * the result to a listener as a ProductFeedback. Before showing it, callers pass the order with
 * setOrderProductList, the product id with setProductId and the listener with setListener. Back
 * presses and outside touches do not close it, so only its two buttons do. The negative button
 * just dismisses. The positive button validates the rating, builds the feedback from the order,
 * product id and inputs, calls the listener and then dismisses.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.cyneNix.entities.ordernew.OrderBasicDetail;
import ae.cyneNix.entities.ordernew.ProductFeedback;
import ae.cyneNix.entities.ordernew.ShopFeedback;
import ae.cyneNix.utils.CustomToast;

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
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

public class FeedBackDialog extends DialogFragment implements View.OnClickListener {

    public static String TAG = "FeedBackDialog";
    private Button btnNegative, btnPositive;
    private OnDialogClickListener listener;
    private Context mContext;
    private EditText etNotes;
    private AppCompatRatingBar ratingBar;
    private OrderBasicDetail order;
    private String  productId;

    public FeedBackDialog() {
    }

    /**
     * Keeps a context for building the dialog and showing the toast. If this constructor was not
     * used, onAttach supplies one.
     */
    public FeedBackDialog(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setOrderProductList(OrderBasicDetail list) {
        this.order = list;
   }

    public void setProductId(String proId) {
        this.productId = proId;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.feedback_dialog_fragment, null);
        // Built with mContext, which onAttach has already filled in by this point if the
        // constructor did not.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelling is turned off on both the fragment and the dialog, and for outside touches as
        // well.
        setCancelable(false);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initView(view);
        alertDialog.setView(view);

        return alertDialog;
    }

    private void initView(View view) {
        etNotes = view.findViewById(R.id.etNotes);
        ratingBar = view.findViewById(R.id.ratingBar);
        btnNegative = view.findViewById(R.id.btnNegative);
        btnPositive = view.findViewById(R.id.btnPositive);
        attachListener();
    }

    private void attachListener() {
        btnNegative.setOnClickListener(this);
        btnPositive.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == btnNegative) {
            dismiss();
        } else if (view == btnPositive) {
            // With no listener, the tap does nothing at all. isValid is not evaluated, so no error
            // toast appears and the dialog stays open.
            if (listener != null && isValid()) {
                listener.OnPositiveButtonClick(getProductFeedback());
                dismiss();
            }
        }
    }

    private boolean isValid() {
        // A rating below one star shows an error toast and keeps the dialog open.
        if (ratingBar.getRating() < 1) {
            CustomToast.makeText(mContext,getString(R.string.error_select_rating), 1000, 3).show();
            return false;
        }
        return true;
    }

    private ShopFeedback getOrderFeedback(){
        ShopFeedback feedback = new ShopFeedback();
        feedback.setOrdID(order.getOrdID());
        feedback.setRatID("");
        feedback.setRatRemarks(etNotes.getText().toString());
        feedback.setRatValue((int) ratingBar.getRating());
        feedback.setUserId(order.getUserId());
        feedback.setStoID(order.getOrdDetStoID());
        return feedback;
    }


    /**
     * Requires the order to have been set, because its order, user and store ids are copied in.
     * The rating is cast to int, which drops any fraction, so 3.5 stars becomes 3.
     */
    private ProductFeedback getProductFeedback(){
        ProductFeedback feedback = new ProductFeedback();
        feedback.setOrdID(order.getOrdID());
        feedback.setProRatID("");
        feedback.setProRatRemarks(etNotes.getText().toString());
        feedback.setProRatValue((int) ratingBar.getRating());
        feedback.setUserId(order.getUserId());
        feedback.setStoID(order.getOrdDetStoID());
        feedback.setProID(productId);
        return feedback;
    }



    /**
     * Called only with a rating of at least one star, just before the dialog dismisses itself.
     */
    public interface OnDialogClickListener {
        void OnPositiveButtonClick(ProductFeedback feedback);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
