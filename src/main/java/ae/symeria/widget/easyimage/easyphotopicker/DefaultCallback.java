package ae.symeria.widget.easyimage.easyphotopicker;

/**
 * Result of {@link EasyImage#handleActivityResult}: files picked, an error, or a cancelled pick.
 * Error and cancel do nothing unless overridden.
 */
public abstract class DefaultCallback {

    public abstract void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

    public void onImagePickerError(Throwable error, MediaSource source) {
    }

    public void onCanceled(MediaSource source) {
    }
}
