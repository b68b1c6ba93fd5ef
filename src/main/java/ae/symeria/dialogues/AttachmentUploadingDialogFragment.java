/*
 * Shows a progress dialog that the user cannot cancel. As soon as the dialog is built, it starts
 * an upload for each file set by setFilesList. Each upload callback reports to the listener,
 * either a non-empty URL on a 200 response or an error otherwise, and then dismisses the dialog. A
 * server error or a missing file also shows a toast. setFilesList and setListener must be called
 * before the dialog is shown. If the fragment is re-created without a listener, it dismisses
 * itself right away.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.entities.UploadFileObject;
import ae.cyneNix.entities.openshop.AttachmentResponse;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;

public class AttachmentUploadingDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "UploadingDialogFragment";
    Context mContext;
    public ApiController apiController;
    OnAttachmentUploadListener mListener;

    /**
     * Files to upload, read once when the view is initialised.
     */
    ArrayList<UploadFileObject> arrayList = new ArrayList<UploadFileObject>();
    ArrayList<UploadFileObject> arrUploaded = new ArrayList<UploadFileObject>();
    private TextView tvTitle;
    private String title;

    public AttachmentUploadingDialogFragment() {
    }

    /**
     * The context given here takes priority; onCreateDialog falls back to the activity only if it
     * is null.
     */
    public AttachmentUploadingDialogFragment(Context context) {
        this.mContext = context;
    }

    public AttachmentUploadingDialogFragment(Context context, String title) {
        this.mContext = context;
        this.title = title;
    }

    public void setFilesList(ArrayList<UploadFileObject> arrayList) {
        this.arrayList = arrayList;
    }

    public void setListener(OnAttachmentUploadListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mContext == null) mContext = getActivity();
        Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //remove title
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // transparent background

        // The content view must be set before initView, because initView looks its views up on the
        // dialog.
        dialog.setContentView(R.layout.uploading_dialog_fragment);
        dialog.setCancelable(false); // back button doesn't dismiss
        initView(dialog);
        // Re-created by the system through the no-arg constructor: the files and the listener
        // were not kept, so nothing uploads and the non-cancellable dialog would never close.
        if (mListener == null) dismiss();
        dialog.show();
        return dialog;
    }

    private void initView(Dialog dialog) {
        tvTitle = dialog.findViewById(R.id.tvTitle);
        // Without a title, the layout's default text stays.
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);

        // A new ApiController is built each time the dialog is created.
        apiController = new ApiController(mContext);
        // With an empty list, no upload starts and the dialog stays open until it is dismissed
        // elsewhere.
        if (arrayList.size() > 0) {
            for (UploadFileObject fileObject : arrayList) {
                uploadFile(fileObject);
            }
        }
        attachListeners();
    }

    private void uploadFile(UploadFileObject fileObject) {
        try {
            File file = fileObject.getFile();
            if (file.exists()) {
                apiController.callUploadAttachment(file, result -> {
                    if (result != null) {
                        // Only a 200 status leads to the cast to AttachmentResponse; a 200 without
                        // a URL is still reported as an error.
                        if (result.statusCode == 200) {
                            AttachmentResponse attachmentResponse = (AttachmentResponse) result;
                            if (!TextUtils.isEmpty(attachmentResponse.getAttachmentUrl())) {
                                mListener.OnAttachmentUploadFinished(attachmentResponse.getAttachmentUrl());
                                dismiss();
                            } else {
                                mListener.OnAttachmentUploadError();
                                dismiss();
                            }
                        } else {
                            // For a non-200 result, the toast shows the server message that
                            // AppUtils extracts from the result.
                            Toast.makeText(mContext, AppUtils.getServerMessage(mContext, result), Toast.LENGTH_SHORT).show();
                            mListener.OnAttachmentUploadError();
                            dismiss();
                        }
                    } else {
                        mListener.OnAttachmentUploadError();
                        dismiss();
                    }
                });
            } else {
                // A file that no longer exists on disk is reported before any network call is
                // made.
                Toast.makeText(mContext, mContext.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                mListener.OnAttachmentUploadError();
                dismiss();
            }
        } catch (Exception e) {
            // Any exception thrown while starting an upload is reported to the listener as an
            // upload error.
            mListener.OnAttachmentUploadError();
            dismiss();
            e.printStackTrace();
        }


    }


    private void attachListeners() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Exactly one of the two methods is called per upload result, followed by dismiss.
     */
    public interface OnAttachmentUploadListener {
        void OnAttachmentUploadFinished(String url);

        void OnAttachmentUploadError();
    }
}
