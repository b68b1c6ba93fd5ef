/*
 * Shows a centered alert with a message, an optional title and logo, and two buttons, and reports
 * which button was pressed. The caller configures it through the setters and the message
 * constructor before it is created. onCreateDialog inflates message_dialoge_fragment into an
 * AlertDialog, and initView copies the stored values into the views, applying each optional one
 * only when it is set. Either button calls the matching listener method, if there is one, and then
 * dismisses. onResume installs a key listener that lets the back key through only while
 * cancelableOnBack is true.
 */
package ae.symeria.dialogues;

import ae.symeria.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class MessageDialog extends DialogFragment implements View.OnClickListener {

    Button btnNegative;
    Button btnPositive;
    TextView tvMessage, tvTitle;
    ImageView ivLogo;

    /**
     * Text settings start empty, and initView keeps the layout's own text for any that stays
     * empty.
     */
    String title = "";
    String message = "";
    String titleButton = "";
    String titleNegativeButton = "";

    OnMessageClickListener listener;
    Context mContext;
    /**
     * Defaults to true, so the message is shown in capitals unless setMessageAllCaps(false) is
     * called.
     */
    boolean isMsgAllCaps = true;
    /**
     * 0 keeps the logo defined in the layout.
     */
    int imageLogoResource = 0;

    boolean hideNegative = false;
    boolean hidePositive = false;

    /**
     * Read by the key listener on each back key event, so a change while the dialog is shown takes
     * effect at the next press.
     */
    Boolean cancelableOnBack = true;

    /**
     * Leaves every setting at its default, including an empty message.
     */
    public MessageDialog() {
    }

    public MessageDialog(Context context, String message) {
        this.mContext = context;
        this.message = message;
    }

    public interface OnMessageClickListener {
        void OnNegativeClick();

        void OnPositiveClick();
    }


    public void setListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    public void setImageLogoResource(int imageLogoResource) {
        this.imageLogoResource = imageLogoResource;
    }

    public void setButtonTitle(String titleButton) {
        this.titleButton = titleButton;
    }

    public void setNegativeButtonTitle(String titleNegativeButton) {
        this.titleNegativeButton = titleNegativeButton;
    }

    /**
     * A true flag removes that button with GONE. Both flags default to false.
     */
    public void setButtonsVisibilityGone(boolean hideNegative, boolean hidePositive) {
        this.hideNegative = hideNegative;
        this.hidePositive = hidePositive;
    }

    public void setMessageAllCaps(boolean msgAllCaps) {
        isMsgAllCaps = msgAllCaps;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, because the AlertDialog receives the view through setView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.message_dialoge_fragment, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // initView runs before setView and copies the settings only once, so setters called after
        // creation do not reach the views.
        initView(view);
        alertDialog.setView(view);
        return alertDialog;
    }


    private void initView(View view) {
        tvMessage = view.findViewById(R.id.tvMessage);
        tvTitle = view.findViewById(R.id.tvTitle);
        btnNegative = view.findViewById(R.id.btnNegative);
        btnPositive = view.findViewById(R.id.btnPositive);
        ivLogo = view.findViewById(R.id.ivLogo);

        tvMessage.setText(message);
        tvMessage.setAllCaps(isMsgAllCaps);

        // A resource id of 0 keeps the layout's logo.
        if (imageLogoResource != 0) {
            ivLogo.setImageResource(imageLogoResource);
        }

        if (!TextUtils.isEmpty(titleButton)) {
            btnPositive.setText(titleButton);
        }

        if (!TextUtils.isEmpty(titleNegativeButton)) {
            btnNegative.setText(titleNegativeButton);
        }

        // A title of only spaces counts as empty. tvTitle is made visible only when there is real
        // text.
        if (!TextUtils.isEmpty(title.trim())) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        // Hide buttons
        btnPositive.setVisibility(hidePositive ? View.GONE: View.VISIBLE);
        btnNegative.setVisibility(hideNegative ? View.GONE: View.VISIBLE);

        attachListener();

    }

    private void attachListener() {
        btnNegative.setOnClickListener(this);
        btnPositive.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, and a null listener still dismisses.
        if (v == btnNegative) {
            if (listener != null) {
                listener.OnNegativeClick();
            }
            dismiss();
        }
        else if (v == btnPositive) {
            if (listener != null) {
                listener.OnPositiveClick();
            }
            dismiss();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume, when getDialog() exists. A back key event returns true while
        // cancelableOnBack is false, which consumes it and keeps the dialog open. Otherwise it
        // returns false and normal handling goes on. Other keys always pass through.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if(cancelableOnBack)
                        return false; // pass on to be processed as normal
                    else
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Can be changed while the dialog is shown, because the key listener reads the field on each
     * event.
     */
    public void setCancelableOnBack(Boolean cancelableOnBack) {
        this.cancelableOnBack = cancelableOnBack;
    }
}
