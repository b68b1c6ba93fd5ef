/*
 * Warns that an earlier delivery method was already chosen and asks whether to switch to the
 * current one. The properties given through setProperties are read once, when initView builds the
 * dialog. They supply the shop logo, the shop name in Arabic or English, and the previous and
 * current delivery types. Continue reports true to the optional listener and then dismisses;
 * Change Method only dismisses. Back and outside touches do not close the dialog.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;

import java.util.Objects;

public class AddToCartDeliveryDialog extends DialogFragment implements View.OnClickListener {
    public Context mContext;
    private OnContinueListener listener;

    private Button btnContinue, btnChangeMethod;
    private CircleImageView ivShopLogo;
    private TextView tvShopName, tvMessage, tvMessageDetail;

    private DeliveryDialogProperties properties;

    /**
     * After the system re-creates the fragment through this constructor, properties and listener
     * are null, so the layout's own texts show and Continue reports to no one.
     */
    public AddToCartDeliveryDialog() {
    }

    public AddToCartDeliveryDialog(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    public void setListener(OnContinueListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before the dialog is built; later calls do not change views that are already
     * shown.
     */
    public void setProperties(DeliveryDialogProperties properties) {
        this.properties = properties;
    }



    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.add_to_cart_delivery_dialog, null); //parent layout file
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //remove title
        alertDialog.setCancelable(false); // back button doesn't dismiss
        alertDialog.setCanceledOnTouchOutside(false); // touching outside doesn't dismiss
        // requireNonNull throws NullPointerException if the dialog has no window.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // transparent background
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // dim effect
        initView(dialogLayout);
        alertDialog.setView(dialogLayout);
        return alertDialog;
    }


    private void initView(View dialogLayout) {
        ivShopLogo = dialogLayout.findViewById(R.id.ivShopLogo);
        btnContinue = dialogLayout.findViewById(R.id.btnContinue);
        btnChangeMethod = dialogLayout.findViewById(R.id.btnChangeMethod);
        tvShopName = dialogLayout.findViewById(R.id.tvShopName);
        tvMessage = dialogLayout.findViewById(R.id.tvMessage);
        tvMessageDetail = dialogLayout.findViewById(R.id.tvMessageDetail);
        // With null properties, the logo and texts keep whatever the layout defines.
        if (properties != null) {
            // Picasso only scales the logo down to the maximum load width, shows the placeholder
            // while loading and the error drawable if loading fails.
            Picasso.get()
                    .load(properties.getShopLogo())
                    .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                    .onlyScaleDown()
                    .placeholder(AppUtils.getPlaceHolder())
                    .error(R.drawable.ico_error)
                    .into(ivShopLogo);
            // The Arabic name is shown only when AppUtils reports an Arabic locale.
            tvShopName.setText(AppUtils.isArabic(mContext) ? properties.getShopNameAr() : properties.getShopNameEn());

            // The previous delivery type is wrapped in a font tag so Html.fromHtml colors it. The
            // resource strings around it pass through the same HTML parsing.
            String messageString = mContext.getString(R.string.you_have_already_selected_shipping_method)
                    + " <font color='#ffb149'>"
                    + AppUtils.getDeliveryType(mContext, properties.getDeliveryTypePrevious())
                    + " </font>"
                    + mContext.getString(R.string.you_have_already_selected_shipping_method_2);

            tvMessage.setText(Html.fromHtml(messageString), TextView.BufferType.SPANNABLE);

            // The question mark sits inside the colored span together with the current delivery
            // type.
            String messageStringDetail = mContext.getString(R.string.do_you_want_to_change_delivery) + " <font color='#ffb149'>" + AppUtils.getDeliveryType(mContext, properties.getDeliveryTypeCurrent()) + " ?</font>";
            tvMessageDetail.setText(Html.fromHtml(messageStringDetail), TextView.BufferType.SPANNABLE);
        }
        attachListener();
    }

    private void attachListener() {
        btnContinue.setOnClickListener(this);
        btnChangeMethod.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is optional; Continue dismisses the dialog whether or not one is set.
        if (v == btnContinue) {
            if (listener != null) {
                listener.OnContinueClickListener(true);
            }
            dismiss();
        } else if (v == btnChangeMethod) {
            dismiss();
        }
    }

    public interface OnContinueListener {
        void OnContinueClickListener(boolean proceed);
    }

}
