/*
 * Shows a dialog whose WebView holds terms and conditions, either loaded directly from a URL or
 * fetched by a terms id. When the text is fetched, a progress dialog covers the request, and the
 * first returned entry is shown in Arabic or English depending on the app language. Accept
 * notifies the optional listener and dismisses, while Close only dismisses. Options such as the
 * button text and whether the close button shows are read when the view is built, so they must be
 * set before the dialog is shown.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.entities.terms_n_conditions.TermAndConditionsResponse;
import ae.cyneNix.utils.TransparentProgressDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class TermsAndConditionsDialog extends DialogFragment implements View.OnClickListener {

    private Context mContext;
    private String tcID;
    private Button btnAccept;
    private ImageButton btnClose;
    private ApiController apiController;
    private WebView wvTermsAndConditions;
    private String title = "";
    private OnTermsAndConditionListener onTermsAndConditionListener;
    /**
     * Read once in initView, so showCloseButton must be called before the dialog is created.
     */
    private Boolean showCloseButton = true;
    /**
     * An empty value keeps the Accept label from the layout, and any non-empty text replaces it.
     */
    private String stringButton = "";
    String url;
    TransparentProgressDialog mProgressDialog;

    Boolean isTermsAndConditions = false;

    public TermsAndConditionsDialog() {
    }

    public TermsAndConditionsDialog(String url, Context mContext, Boolean isTermsAndConditions) {
        this.mContext = mContext;
        this.url = url;
        this.isTermsAndConditions = isTermsAndConditions;
    }

    public TermsAndConditionsDialog(String tcID, Context context) {
        this.mContext = context;
        this.tcID = tcID;
    }

    public TermsAndConditionsDialog(String tcID, Context context, String title, OnTermsAndConditionListener onTermsAndConditionListener) {
        this.mContext = context;
        this.title = title;
        this.tcID = tcID;
        this.onTermsAndConditionListener = onTermsAndConditionListener;
    }

    /**
     * Uses the attach context only when no constructor supplied one, because the builder and the
     * language check read mContext.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    public void setStringButton(String stringButton) {
        this.stringButton = stringButton;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.terms_and_condition_dialog, null);
        // Cancellation is left at its default here, so a back press can close the dialog without
        // going through Accept or Close.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Re-created by the system through the no-arg constructor: the terms id or URL and the
        // listener were not kept, so nothing is fetched and the dialog closes itself.
        if (tcID == null && url == null) { dismiss(); return dialog; }
        initView(view);
        dialog.setView(view);
        return dialog;
    }

    private void initView(View view) {
        btnAccept = view.findViewById(R.id.btnAccept);
        btnClose = view.findViewById(R.id.btnClose);
        wvTermsAndConditions = view.findViewById(R.id.wvTermsAndConditions);

        // When a URL was given it is loaded directly; otherwise the fetch starts as soon as the
        // views are found. The progress dialog stays up until the callback or an exception hides it.
        if (!TextUtils.isEmpty(url))
            wvTermsAndConditions.loadUrl(url);
        else
            getTermsAndConditions();

        btnClose.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(stringButton))
            btnAccept.setText(stringButton);

        attachListener();

    }

    /**
     * The progress dialog is shown before the call. The callback hides it whether the response is
     * null, has no entries, or is used. If the call setup throws, the catch hides it instead. Only
     * entry 0 is read; for example, a response with three entries shows the first one in the
     * current language.
     */
    private void getTermsAndConditions() {
        try {
            showProgressDialog();
            apiController = new ApiController(getActivity());
            apiController.callGetTermsAndConditions(tcID, response -> {


                if (response != null) {
                    TermAndConditionsResponse termAndConditionsResponse = (TermAndConditionsResponse) response;
                    if (termAndConditionsResponse.getData().getTermsAndConditions().size() >= 1) {
                        String dataTemp = "";
                        if (AppUtils.isArabic(mContext)) {
                            dataTemp = termAndConditionsResponse.getData().getTermsAndConditions().get(0).getTcArabic();
                        } else {
                            dataTemp = termAndConditionsResponse.getData().getTermsAndConditions().get(0).getTcEnglish();
                        }
                        // A null base URL loads the HTML string as-is. JavaScript is switched on
                        // and a single-column layout is set right after the content is loaded.
                        wvTermsAndConditions.loadDataWithBaseURL(null, dataTemp, "text/html", "UTF-8", null);
                        wvTermsAndConditions.getSettings().setJavaScriptEnabled(true);
                        wvTermsAndConditions.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        wvTermsAndConditions.setHorizontalScrollBarEnabled(false);
                    }
                }
                hideProgressDialog();
            });
        } catch (Exception ex) {

            ex.printStackTrace();
            hideProgressDialog();
        }
    }

    private void attachListener() {
        btnAccept.setOnClickListener(this);
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is optional, so a dialog built without one still dismisses on Accept.
        if (v == btnAccept) {
            if (onTermsAndConditionListener != null)
                onTermsAndConditionListener.onTermsAccepted();

            this.dismiss();
        } else if (v == btnClose) {
            this.dismiss();
        }
    }

    public void showCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public interface OnTermsAndConditionListener {
        void onTermsAccepted();
    }

    /**
     * Makes a new progress dialog on every call and replaces the earlier reference. It cannot be
     * cancelled, and its cancel listener does nothing.
     */
    public void showProgressDialog() {
        mProgressDialog = new TransparentProgressDialog(mContext);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        mProgressDialog.show();
    }

    /**
     * The null check covers the URL path, where no progress dialog was ever created.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }
}
