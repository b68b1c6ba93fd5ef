package ae.symeria.widget.easyimage.easyphotopicker;

import java.io.File;

/**
 * A picked image as a local file.
 */
public class MediaFile {

    private final File file;

    public MediaFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
