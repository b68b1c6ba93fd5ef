package ae.symeria.widget.easyimage.easyphotopicker;

/**
 * Where a picked file came from.
 */
public enum MediaSource {
    CAMERA_IMAGE, GALLERY
}
