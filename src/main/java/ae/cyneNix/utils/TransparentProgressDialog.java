/*
 * Shows a loading dialog that the user cannot cancel. It uses the TransparentProgressDialog theme
 * and the loading_dialog layout, and sets the layout's indicator to the ball-pulse style in the
 * app's primary color.
 */
package ae.cyneNix.utils;

import ae.cyneNix.R;
import ae.cyneNix.constants.AppConstants;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.wang.avi.AVLoadingIndicatorView;

public class TransparentProgressDialog extends Dialog {
    Context mCtx;
    private ImageView imageView;
    Handler handler = new Handler();

    public TransparentProgressDialog(Context context ) {
        super(context, R.style.TransparentProgressDialog);
        setTitle(null);
        // The back button cannot dismiss the dialog, so the caller must call dismiss when the work
        // is done.
        setCancelable(false);
        setOnCancelListener(null);
        this.mCtx = context;
        setContentView(R.layout.loading_dialog);

        // Configure AVLoadingIndicatorView
        AVLoadingIndicatorView loader = findViewById(R.id.avloadingIndicatorView);
        // This lookup comes after setContentView, because findViewById returns null until a layout
        // is set.
        loader.setIndicator(AppConstants.LoaderStyle.BallPulseIndicator);

        int colorPrimary = ContextCompat.getColor(mCtx, R.color.colorPrimary);

        loader.setIndicatorColor(colorPrimary);



    }

    @Override
    public void show() {
        super.show();
    }
}
