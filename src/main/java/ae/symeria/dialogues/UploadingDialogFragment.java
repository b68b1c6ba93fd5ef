/*
 * Shows a non-cancellable progress dialog that, as soon as its view is built, uploads each file
 * set through setFilesList via ApiController's temporary image upload. Each successful response
 * stores the returned temporary path on its file and adds that file to arrUploaded. When that list
 * reaches the size of the input list, the listener receives the uploaded files and the dialog
 * closes. A missing file, a null or failed response, or an exception reports one error through the
 * listener and closes the dialog; the reported flag stops any later failure from reporting again.
 * The file list and listener must be set before the dialog is shown.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.entities.UploadFileObject;
import ae.cyneNix.entities.openshop.FileUploadResponse;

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

import java.util.ArrayList;

public class UploadingDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "UploadingDialogFragment";

  OnFileUploadFinished mListener;
    ArrayList<UploadFileObject> arrayList= new ArrayList<>();
    /**
     * Filled in the order uploads complete rather than input order, so the list given to the
     * listener can be ordered differently from arrayList.
     */
    ArrayList<UploadFileObject> arrUploaded= new ArrayList<>();

    public ApiController apiController;
    Context mContext;
    private TextView tvTitle;
    private String title;
    /**
     * Set by the first error, so the listener hears of a failure once.
     */
    private boolean reported;





    public UploadingDialogFragment() {
    }

    public UploadingDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    public UploadingDialogFragment(Context mContext, String title) {
        this.mContext = mContext;
        this.title = title;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    public void setFilesList(ArrayList<UploadFileObject> arrayList) {
        this.arrayList = arrayList;
    }

    public void setListener(OnFileUploadFinished mListener) {
        this.mListener = mListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the host activity, while the API controller uses the context from the
        // constructor, or from onAttach when the system re-created the dialog.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.uploading_dialog_fragment);
        dialog.setCancelable(false);
        initView(dialog);
        // Re-created by the system through the no-arg constructor: the files and the listener
        // were not kept, so nothing uploads and the non-cancellable dialog would never close.
        if (mListener == null) dismiss();
        dialog.show();
        return dialog;
    }

    private void initView(Dialog dialog) {
        tvTitle = dialog.findViewById(R.id.tvTitle);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        apiController = new ApiController(mContext);
        // An empty list starts no upload, so neither callback fires and the dialog stays open.
        if(arrayList.size() > 0){
            for (UploadFileObject file: arrayList) {
                uploadFile(file);
            }
        }
        attachListeners();

    }


    private void uploadFile(UploadFileObject file) {
        try {
            // Files missing on disk report an error.
            if(file.getFile().exists()){
                apiController.callImageTempUpload(file, response -> {
                    if (response!= null){
                        if(response.isSuccess()){
                            file.setTempPath(((FileUploadResponse) response).getData());
                            arrUploaded.add(file);
                            // Only successes are counted, so after one failure the count can never
                            // reach the total and success is not reported on top of the error.
                            if(arrUploaded.size() == arrayList.size()) {
                                mListener.OnFileUploadFinished(arrUploaded);
                                dismiss();

                            }
                        }else {
                            // Shows the server's message to the user before the error goes to the
                            // listener.
                            Toast.makeText(mContext, AppUtils.getServerMessage(mContext, response), Toast.LENGTH_SHORT).show();
                            reportError();
                        }
                    }else{

                        reportError();
                    }
                });
            }else {
                reportError();
            }

        }catch (Exception e){

            // Uploads already started for earlier files in the list keep running after this error
            // is reported.
            reportError();
            e.printStackTrace();
        }

    }

    /**
     * Notifies the listener and dismisses on the first call only; later calls return at once.
     * mListener has to be set, because it is called without a null check.
     */
    private void reportError() {
        if (reported) return;
        reported = true;
        mListener.OnFileUploadError();
        dismiss();
    }

    private void attachListeners(){

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * OnFileUploadFinished receives the files with their temporary paths set; OnFileUploadError
     * carries no details.
     */
    public interface OnFileUploadFinished{
        void OnFileUploadFinished(ArrayList<UploadFileObject> arrayList);
        void OnFileUploadError();

    }
}
