/*
 * Turns a returned picker intent into one picked file and hands it to a DefaultCallback, using
 * settings fixed through the nested Builder. handleActivityResult works out the source, reports a
 * cancel when the result is not OK or has no path, and reports an error when the file is missing.
 * Otherwise it can first copy the file into the public gallery folder, then reports the file as
 * picked.
 */
package ae.symeria.widget.easyimage.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the result of the app's image picker screen (ImagePickerActivityChat: a file Uri in the
 * "path" extra, the picker option 0 camera / 1 gallery in "image_picker_option") into picked
 * files. With copyImagesToPublicGalleryFolder the file is also copied to Pictures/folderName so
 * it shows in the gallery.
 */
public class EasyImage {

    private static final String TAG = "EasyImage";

    private final Context context;
    private final boolean copyImagesToPublicGalleryFolder;
    private final String folderName;

    private EasyImage(Builder builder) {
        context = builder.context;
        copyImagesToPublicGalleryFolder = builder.copyImagesToPublicGalleryFolder;
        folderName = builder.folderName;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        // A missing option extra defaults to 1, so an intent without it counts as GALLERY, and so
        // does a null intent.
        MediaSource source = data != null && data.getIntExtra("image_picker_option", 1) == 0 ? MediaSource.CAMERA_IMAGE : MediaSource.GALLERY;
        Uri uri = data != null ? data.getParcelableExtra("path") : null;
        // A null intent, a non-OK result and a missing path all end as a cancel rather than an
        // error, and nothing is copied.
        if (resultCode != Activity.RESULT_OK || uri == null) {
            callback.onCanceled(source);
            return;
        }
        // Only the Uri's path is read, so it must name a local file; a path that does not exist
        // ends in onImagePickerError.
        File file = new File(uri.getPath());
        if (!file.exists()) {
            callback.onImagePickerError(new IOException("Picked file not found: " + file), source);
            return;
        }
        if (copyImagesToPublicGalleryFolder) {
            // The copy runs before the callback, so it is already in place when onMediaFilesPicked
            // runs, unless it failed.
            copyToPublicGallery(file);
        }
        callback.onMediaFilesPicked(new MediaFile[]{new MediaFile(file)}, source);
    }

    /**
     * The gallery copy is a side copy: when it fails, the pick still goes through and the failure
     * is only logged.
     */
    private void copyToPublicGallery(File file) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        // The copy keeps the source name, so a file of that name already in the folder is
        // overwritten.
        File copy = new File(folder, file.getName());
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Cannot create " + folder);
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            // Asks the media scanner to index the copy so that gallery apps list it.
            MediaScannerConnection.scanFile(context, new String[]{copy.getAbsolutePath()}, null, null);
        } catch (IOException e) {
            Log.e(TAG, "Gallery copy failed", e);
        }
    }

    /**
     * build copies the current settings into final fields, so builder changes made afterwards do
     * not affect an EasyImage that was already built.
     */
    public static class Builder {
        private final Context context;
        private boolean copyImagesToPublicGalleryFolder;
        private String folderName = "EasyImage";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCopyImagesToPublicGalleryFolder(boolean copy) {
            copyImagesToPublicGalleryFolder = copy;
            return this;
        }

        public Builder setFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        public EasyImage build() {
            return new EasyImage(this);
        }
    }
}
