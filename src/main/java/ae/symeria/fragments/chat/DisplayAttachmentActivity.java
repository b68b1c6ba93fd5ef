/*
 * Shows an image that the caller passes as a Uri extra under AppConstants.Intents.ATTACHMENT, and
 * lets the user either confirm it or go back. It overrides BaseActivity hooks: getLayoutResourceId
 * supplies the layout, initializeControls binds the views and decodes the image from the Uri's
 * path, and attachListeners sends both button clicks to onClick. Confirming returns RESULT_OK with
 * the file path in a "path" extra. Going back finishes without setting a result.
 */
package ae.symeria.fragments.chat;

import ae.symeria.R;
import ae.symeria.base.BaseActivity;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.File;

/// <summary>
/// This activity is used to display the attachment before sending
/// </summary>
public class DisplayAttachmentActivity extends BaseActivity {
    public static final int REQUEST_SEND = 696;
    public static final int RESULT_ERROR_SEND = 969;

    private Button btnSendAttachment;
    private ImageView ivAttachment;
    private ImageButton btnBack;

    /**
     * Set only when the attachment extra is present; it stays null otherwise, and then the send
     * button does nothing.
     */
    private Uri uri;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.display_attachment_activity;
    }

    @Override
    protected void initializeControls() {
        btnSendAttachment = findViewById(R.id.btnSendAttachment);
        ivAttachment = findViewById(R.id.ivAttachment);
        btnBack = findViewById(R.id.btnBack);
        // Set status bar color to black
        AppUtils.setStatusBarColor(this, R.color.black, true);

        // With no intent, the view stays empty and no error is shown; with an intent but no
        // attachment extra, an error toast is shown.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null &&
                    intent.getExtras().get(AppConstants.Intents.ATTACHMENT) != null) {
                uri = (Uri) intent.getExtras().get(AppConstants.Intents.ATTACHMENT);

                // Treats the Uri's path as a file on disk; if no file exists there, nothing is
                // displayed and no toast appears.
                File imageFile = new File(uri.getPath());
                if (imageFile.exists()) {
                    // decodeFile returns null when the file cannot be decoded as an image, which
                    // leads to the error toast below.
                    Bitmap myBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    if (myBitmap != null) {
                        ivAttachment.setImageBitmap(myBitmap);
                    } else {
                        showErrorToast(getString(R.string.something_went_wrong));
                    }
                }
            } else {
                showErrorToast(getString(R.string.something_went_wrong));
            }
        }

        // If user locale is set to Arabic then flip image
        if (isArabic()) {
            // Flip image back button
            btnBack.setScaleX(-1);
        }
    }

    @Override
    protected void attachListeners() {
        btnSendAttachment.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Runs the base class's click handling before this screen's own buttons are checked.
        super.onClick(view);
        if (view == btnSendAttachment) {
            // With no attachment the click is ignored and the activity stays open.
            if (uri != null) {
                Intent intent = new Intent();

                // Returns the path string, not the Uri, so the caller must read the "path" extra
                // as a String.
                intent.putExtra("path", uri.getPath());

                setResult(Activity.RESULT_OK, intent);

                finish();
            }
        } else if (view == btnBack) {
            // No setResult call here, so the caller receives the default RESULT_CANCELED.
            finish();
        }
    }
}
