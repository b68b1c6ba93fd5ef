/*
 * Shows a small centred dialog with camera, gallery and close choices. A tap passes the stored x:y
 * image ratio (4:3 by default) to OnDialogFragmentClickListener and dismisses the dialog. The
 * listener is kept in a static field that the click handlers read. newInstance also stores it on
 * the instance, so onDestroy clears the static only when it still belongs to this dialog.
 */
package ae.symeria.dialogues;

import ae.symeria.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

public class CameraOrGalleryOption extends BaseDialogFragment<CameraOrGalleryOption.OnDialogFragmentClickListener> {
    public static final String TAG = "UpdateStatusDialog";
    private int x=4;
    private int y=3;
    private OnDialogFragmentClickListener ownListener;

    public static CameraOrGalleryOption newInstance(OnDialogFragmentClickListener listener) {
        CameraOrGalleryOption fragment = new CameraOrGalleryOption();
        Bundle args = new Bundle();
        CameraOrGalleryOption.Listener = listener;
        fragment.ownListener = listener;
        return fragment;
    }

    /**
     * Must be called before a button is tapped; the values reach the callbacks unchanged, e.g.
     * setImageRatio(1, 1) gives onCameraClick(1, 1).
     */
    public void setImageRatio(int x, int y){
        this.x=x;
        this.y=y;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cam_or_gallery_view, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show, while the dim flag
        // darkens the screen behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;

        LinearLayout btnClose = view.findViewById(R.id.btnClose);
        LinearLayout btnCamera = view.findViewById(R.id.btnCamera);
        LinearLayout btnGallery = view.findViewById(R.id.btnGallery);

        btnClose.setOnClickListener(v -> {
            if (Listener != null) Listener.onCross();
            dismiss();
        });

        btnCamera.setOnClickListener(v -> {
            if (Listener != null) Listener.onCameraClick(x,y);
            dismiss();
        });

        btnGallery.setOnClickListener(v -> {
            if (Listener != null) Listener.onGalleryClick(x,y);
            dismiss();
        });


        dialog.setView(view);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Listener == ownListener) {
            Listener = null;
        }
    }

    /**
     * Shared by all instances; the most recent newInstance call decides which listener every open
     * dialog calls.
     */
    static OnDialogFragmentClickListener Listener;

    public interface OnDialogFragmentClickListener {
        void onCameraClick(int x,int y);

        void onGalleryClick(int x,int y);

        void onCross();
    }
}
