/*
 * An AppCompatEditText that, once constructed, shows its text in a bold font: the Arabic one when
 * Utils.isArabic is true, and FONT_BOLD_POP otherwise.
 */
package ae.cyneNix.utils.fonts.etv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ETVBold extends AppCompatEditText {

    public ETVBold(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public ETVBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public ETVBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Applied after super so that it takes precedence over a typeface from XML or a style.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = Utils.getTypeface(Utils.isArabic(context)? AppConstants.ARABIC_FONT_BOLD:AppConstants.FONT_BOLD_POP,context);
        setTypeface(customFont);
    }
}
