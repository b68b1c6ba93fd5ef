package ae.symeria.fragments.chat;

import android.graphics.drawable.Drawable;

/**
 * One row of the attachment picker: its label, its icon and the source it stands for.
 */
public class AttachmentSourceItem {

    private String name;
    private Drawable drawable;
    private AttachmentSource attachmentSource;

    public AttachmentSourceItem(String name, Drawable drawable, AttachmentSource attachmentSource) {
        this.name = name;
        this.drawable = drawable;
        this.attachmentSource = attachmentSource;
    }

    public String getName() {
        return name;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public AttachmentSource getAttachmentSource() {
        return attachmentSource;
    }
}
