/*
 * An AppCompatEditText that sets a medium-weight font from one of two constants chosen by
 * Utils.isArabic, doing so after each constructor so every way of creating the field ends with the
 * same font.
 */
package ae.cyneNix.utils.fonts.etv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ETVMedium extends AppCompatEditText {

    public ETVMedium(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public ETVMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public ETVMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Because it follows super, this overrides a typeface from XML attributes or a style.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = Utils.getTypeface(Utils.isArabic(context)? AppConstants.ARABIC_FONT_MEDIUM:AppConstants.FONT_MEDIUM_POP,context);
        setTypeface(customFont);
    }
}
