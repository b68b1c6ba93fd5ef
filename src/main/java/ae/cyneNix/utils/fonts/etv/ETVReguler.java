/*
 * An AppCompatEditText that, from each constructor, applies a regular-weight typeface: the Arabic
 * regular constant when Utils.isArabic is true, and FONT_REGULAR_POP otherwise.
 */
package ae.cyneNix.utils.fonts.etv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ETVReguler extends AppCompatEditText {

    public ETVReguler(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public ETVReguler(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public ETVReguler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Called only after the super constructor has read the XML attributes, so this font replaces
     * any typeface given there.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = Utils.getTypeface(Utils.isArabic(context)? AppConstants.ARABIC_FONT_REGULAR:AppConstants.FONT_REGULAR_POP,context);
        setTypeface(customFont);
    }
}
