/*
 * Callback for adding an image and for editing or deleting one at a position.
 */
package ae.symeria.callbacks;

public interface OnImageAddCallBack {
    void onImageAddClick();

    void onEditImage(String model, int position);

    void onDeleteImage(String model, int position);
}
