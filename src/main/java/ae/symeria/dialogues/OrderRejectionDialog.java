/*
 * Shows an alert that names a shop, with its logo, the delivery type already chosen and the newly
 * chosen one, and one button that reports back. The caller passes a DeliveryDialogProperties with
 * setProperties and a listener with setListener before creation. onCreateDialog builds an
 * AlertDialog around order_rejection_dialog, and initView fills the views from the properties. The
 * button calls the listener with true and then dismisses.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.symeria.entities.DeliveryDialogProperties;
import ae.symeria.util.AppUtils;
import ae.cyneNix.utils.CircleImageView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;

import java.util.Objects;

public class OrderRejectionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Context for the AlertDialog, drawables and strings. The constructor's value wins; onAttach
     * fills it only when it is null.
     */
    public Context mContext;
    private Button btnBack;
    private TextView tvShopName, tvMessage,tvMessageDetail;
    private CircleImageView ivShopLogo;
    /**
     * When null, initView leaves the layout's own texts and logo.
     */
    private DeliveryDialogProperties properties;
    private OnContinueListener listener;

    public interface OnContinueListener {
        /**
         * The one button in this class always passes true.
         */
        void OnContinueClickListener(boolean areYouSure);
    }


    public OrderRejectionDialog() {
    }

    public OrderRejectionDialog(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    public void setListener(OnContinueListener listener) {
        this.listener = listener;
    }

    public void setProperties(DeliveryDialogProperties properties) {
        this.properties = properties;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_rejection_dialog, null);
        // Built from mContext rather than getContext(), so a context given to the constructor is
        // used when there is one.
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // requireNonNull throws at once if the dialog has no window.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initView(view);
        alertDialog.setView(view);
        // Re-created by the system through the no-arg constructor: the properties and the
        // listener were not kept, so the non-cancellable dialog closes itself.
        if (listener == null) dismiss();
        return alertDialog;
    }


    private void initView(View view) {

        ivShopLogo = view.findViewById(R.id.ivShopLogo);
        btnBack = view.findViewById(R.id.btnBack);
        tvShopName = view.findViewById(R.id.tvShopName);
        tvMessage = view.findViewById(R.id.tvMessage);
        tvMessageDetail = view.findViewById(R.id.tvMessageDetail);


        if (properties != null) {

            // A null or empty logo URL sets the error placeholder directly, without a Picasso
            // request.
            if (TextUtils.isEmpty(properties.getShopLogo())) {
                ivShopLogo.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));
            } else {
                // Picasso bounds the image to a square of the max load width on each side,
                // shrinking only larger images. It shows the placeholder while loading and the
                // error image on failure.
                Picasso.get().load(properties.getShopLogo())
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown()
                        .placeholder(AppUtils.getPlaceHolder())
                        .error(AppUtils.getErrorPlaceHolder())
                        .into(ivShopLogo);
            }

            // The Arabic shop name is used for an Arabic locale, and the English one otherwise.
            tvShopName.setText(AppUtils.isArabic(mContext) ? properties.getShopNameAr() : properties.getShopNameEn());


          // The previous delivery type sits between the two string resources inside a font tag, so
          // Html.fromHtml shows it in the accent color.
          String s =  mContext.getString(R.string.you_have_already_selected_shipping_method)+
                    " <font color='#ffb149'>"+AppUtils.getDeliveryType(mContext, properties.getDeliveryTypePrevious())+" </font>"
                    +mContext.getString(R.string.you_have_already_selected_shipping_method_2)  ;
            tvMessage.setText(Html.fromHtml(s), TextView.BufferType.SPANNABLE);

            // Same for the current type, with the question mark inside the colored span.
            String s2= mContext.getString(R.string.do_you_want_to_change_delivery) +" <font color='#ffb149'>"+AppUtils.getDeliveryType(mContext, properties.getDeliveryTypeCurrent())+" ?</font>";
            tvMessageDetail.setText(Html.fromHtml(s2), TextView.BufferType.SPANNABLE);
        }

        attachListener();

    }

    private void attachListener() {
        btnBack.setOnClickListener(OrderRejectionDialog.this);
    }

    @Override
    public void onClick(View v) {
        // Reports true, then dismisses. onCreateDialog already dismisses when no listener was set.
        if (v == btnBack) {
            listener.OnContinueClickListener(true);
            dismiss();
        }
    }
}
