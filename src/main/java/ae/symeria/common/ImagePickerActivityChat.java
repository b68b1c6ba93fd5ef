/*
 * Starts the camera or the gallery once, on first creation, and turns what comes back into a
 * cached JPEG for the caller. onCreate launches the outside picker. onSaveInstanceState keeps the
 * camera's MediaStore Uri so a re-created activity can still read the photo. onActivityResult
 * resolves the source, passes it to saveImage, removes the camera row and finishes with a result
 * every time. saveImage decodes the image, crops and downsizes it when asked, then writes the
 * file.
 */
package ae.symeria.common;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screenless image picker for the chat. "image_picker_option" 0 takes a photo with the camera, 1
 * picks one from the gallery. The image is centre-cropped to aspect_ratio_x : aspect_ratio_Y when
 * lock_aspect_ratio is set, scaled down to max_width x max_height when
 * set_bitmap_max_width_height is set, and saved as a JPEG in the cache. RESULT_OK returns its
 * file Uri in "path" and the picker option in "image_picker_option".
 */
public class ImagePickerActivityChat extends AppCompatActivity {

    private static final String TAG = "ImagePickerActivityChat";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final String STATE_CAMERA_URI = "camera_uri";

    private int pickerOption;
    /**
     * MediaStore row the camera writes into; kept across re-creation while the camera is open.
     */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the gallery is used, since any option other than 0 takes that branch.
        pickerOption = getIntent().getIntExtra("image_picker_option", 1);
        if (savedInstanceState != null) {
            // A re-created activity only restores the camera Uri and returns, so the picker that
            // is already open is not launched a second time; its result still arrives in
            // onActivityResult.
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            return;
        }
        if (pickerOption == 0) {
            // Empty row the camera fills through EXTRA_OUTPUT; saveImage later reads the photo
            // from it.
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_GALLERY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the camera the photo is in the row created at start, so data is not consulted; for
        // the gallery a missing data or Uri leaves source null and ends in a cancel.
        Uri source = requestCode == REQUEST_CAMERA ? cameraUri : (data != null ? data.getData() : null);
        File file = null;
        if (resultCode == RESULT_OK && source != null) {
            try {
                file = saveImage(source);
            } catch (IOException e) {
                Log.e(TAG, "Image could not be read", e);
            }
        }
        // An unused camera row would show as an empty image in the gallery.
        if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            // Runs after saveImage has copied the photo, and also on cancel or failure.
            getContentResolver().delete(cameraUri, null, null);
        }
        if (file != null) {
            Intent result = new Intent();
            result.putExtra("path", Uri.fromFile(file));
            result.putExtra("image_picker_option", pickerOption);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File saveImage(Uri uri) throws IOException {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        Intent intent = getIntent();
        int ratioX = intent.getIntExtra("aspect_ratio_x", 0);
        int ratioY = intent.getIntExtra("aspect_ratio_Y", 0);
        // Zero defaults for either ratio skip cropping, which also keeps the divisions below from
        // dividing by zero.
        if (intent.getBooleanExtra("lock_aspect_ratio", false) && ratioX > 0 && ratioY > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Largest centred box of the ratio: 4000x3000 at 1:1 gives min(4000, 3000)=3000 wide
            // and min(3000, 4000)=3000 high, starting at x=500, y=0.
            int cropWidth = Math.min(width, height * ratioX / ratioY);
            int cropHeight = Math.min(height, width * ratioY / ratioX);
            bitmap = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        }
        if (intent.getBooleanExtra("set_bitmap_max_width_height", false)) {
            // A missing limit defaults to the current size, giving factor 1 for that side;
            // 3000x3000 with limits 1080x1920 gives min(0.36, 0.64)=0.36, so 1080x1080.
            float scale = Math.min((float) intent.getIntExtra("max_width", bitmap.getWidth()) / bitmap.getWidth(),
                    (float) intent.getIntExtra("max_height", bitmap.getHeight()) / bitmap.getHeight());
            // Only shrinks; an image already within both limits is left as it is.
            if (scale < 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
        }
        File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
