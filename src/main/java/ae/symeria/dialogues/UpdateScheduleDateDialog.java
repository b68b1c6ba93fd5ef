/*
 * Builds a non-cancellable, centered message dialog with a logo, a message and up to three
 * buttons, all set up through setters before the dialog is created. onCreateDialog inflates the
 * layout, and initView copies the stored message, caps flag, logo, button labels and visibility
 * flags onto the views. Each button click reports to the OnMessageClickListener, if one is set,
 * and then closes the dialog. Buttons stay hidden unless setButtonsVisible turned them on, and
 * labels keep the layout's text unless a non-empty title was given. The negative button's label is
 * never changed here.
 */
package ae.symeria.dialogues;

import ae.symeria.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class UpdateScheduleDateDialog extends DialogFragment implements View.OnClickListener{

    Context mContext;

    TextView tvMessage;
    Button btnNegative, btnPositive, btnPositiveTwo;
    OnMessageClickListener listener;
    ImageView ivLogo;

    /**
     * Empty by default; an empty button title means the layout's own label is kept.
     */
    String title = "", titleButton = "", titleButtonTwo = "";
    boolean isMsgAllCaps = true;

    /**
     * Zero means no logo is set, so the image view shows whatever the layout gives it.
     */
    int imageLogoResource = 0;
    /**
     * All buttons start hidden, so a dialog shown without setButtonsVisible has no button and,
     * being non-cancellable, offers the user no way to close it.
     */
    boolean isNegative = false, isPositive = false, isPositiveTwo = false;

    public UpdateScheduleDateDialog() {
    }

    public UpdateScheduleDateDialog(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    public void setListener(OnMessageClickListener listener) {
        this.listener = listener;
    }
    public void setImageLogoResource(int imageLogoResource) {
        this.imageLogoResource = imageLogoResource;
    }

    /**
     * Replaces the constructor's message; it has effect only if called before the dialog is
     * created, since the text is copied to the view in initView.
     */
    public void setMessage(String title) {
        this.title = title;
    }

    /**
     * Sets the label of the first positive button only.
     */
    public void setButtonTitle(String title) {
        this.titleButton = title;
    }
    public void setButtonTwoTitle(String title) {
        this.titleButtonTwo = title;
    }

    /**
     * This two-argument form leaves the second positive button's flag as it was.
     */
    public void setButtonsVisible(boolean isNegative, boolean isPositive) {
        this.isNegative = isNegative;
        this.isPositive = isPositive;
    }
    public void setButtonsVisible(boolean isNegative, boolean isPositive, boolean isPositiveTwo) {
        this.isNegative = isNegative;
        this.isPositive = isPositive;
        this.isPositiveTwo = isPositiveTwo;
    }

    public void setMessageAllCaps(boolean isMsgAllCaps) {
        this.isMsgAllCaps = isMsgAllCaps;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialoge = inflater.inflate(R.layout.message_dialoge_fragment, null);
        // The builder is given only a context; all content comes from the inflated layout passed
        // to setView below.
        AlertDialog mAlertDialoge = new AlertDialog.Builder(getContext())
                .create();

        mAlertDialoge.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialoge.setCancelable(false);
        mAlertDialoge.setCanceledOnTouchOutside(false);
        mAlertDialoge.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertDialoge.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mAlertDialoge.getWindow().getAttributes().gravity = Gravity.CENTER;
        // The views are filled and wired before the layout is attached to the dialog.
        initView(dialoge);
        mAlertDialoge.setView(dialoge);
        // Re-created by the system through the no-arg constructor: the message, the buttons and the
        // listener were not kept, so the non-cancellable dialog closes itself.
        if (listener == null) dismiss();

        return mAlertDialoge;
    }

    private void initView(@NonNull View v) {
        tvMessage = v.findViewById(R.id.tvMessage);
        btnNegative = v.findViewById(R.id.btnNegative);
        btnPositive = v.findViewById(R.id.btnPositive);
        btnPositiveTwo = v.findViewById(R.id.btnPositiveTwo);

        ivLogo = v.findViewById(R.id.ivLogo);
        tvMessage.setText(title);
        // The message is shown in all caps when setMessageAllCaps was given true.
        tvMessage.setAllCaps(isMsgAllCaps);

        if(imageLogoResource != 0){
            ivLogo.setImageResource(imageLogoResource);
        }
        if(!TextUtils.isEmpty(titleButton)){
            btnPositive.setText(titleButton);
        }
        if(!TextUtils.isEmpty(titleButtonTwo)){
            btnPositiveTwo.setText(titleButtonTwo);
        }

        // Visibility is always written from the flags, overriding whatever the layout declares.
        btnPositive.setVisibility(isPositive ? View.VISIBLE : View.GONE);
        btnPositiveTwo.setVisibility(isPositiveTwo ? View.VISIBLE : View.GONE);
        btnNegative.setVisibility(isNegative ? View.VISIBLE : View.GONE);

        attachListener();
    }

    private void attachListener(){
        btnNegative.setOnClickListener(this);
        btnPositive.setOnClickListener(this);
        btnPositiveTwo.setOnClickListener(this);
    }

    /**
     * Each branch calls the listener if one is set and then dismisses, so a click closes the
     * dialog even without a listener.
     */
    @Override
    public void onClick(View v) {
        if(v == btnNegative){
            if(listener != null){
                listener.OnNegativeClick();
            }
            dismiss();
        }else if(v == btnPositive){
            if(listener != null){
                listener.OnPositiveClick();
            }
            dismiss();
        }else if(v == btnPositiveTwo){
            if(listener != null){
                listener.OnPositiveTwoClick();
            }
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    /**
     * One method per button: negative, positive, and second positive.
     */
    public interface OnMessageClickListener{
        void OnNegativeClick();
        void OnPositiveClick();
        void OnPositiveTwoClick();
    }
}
