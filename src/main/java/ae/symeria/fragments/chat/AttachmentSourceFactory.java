/*
 * Turns an AttachmentSource value into an AttachmentSourceItem for a picker. Each item carries a
 * localized label and an icon drawable, both read through the given Context, plus the same source
 * value, so a selection can be mapped back to its source.
 */
package ae.symeria.fragments.chat;

import ae.symeria.R;

import android.content.Context;

public class AttachmentSourceFactory {
    public static AttachmentSourceItem getAttachmentOptionItem(AttachmentSource type, Context context){

        if(type.equals(AttachmentSource.CAMERA)){
            return new AttachmentSourceItem(context.getString(R.string.camera),
                    context.getDrawable(R.drawable.camera),AttachmentSource.CAMERA);
        }
        else if(type.equals(AttachmentSource.VIDEO)){
            return new AttachmentSourceItem(context.getString(R.string.video),
                    context.getDrawable(R.drawable.video),AttachmentSource.VIDEO);
        }
        else if(type.equals(AttachmentSource.GALLERY)){
            return new AttachmentSourceItem(context.getString(R.string.gallery),
                    context.getDrawable(R.drawable.gallery),AttachmentSource.GALLERY);
        }
        // A null type never gets here: the first type.equals call throws a NullPointerException
        // instead.
        return null;
    }
}
