/*
 * An AppCompatEditText fixed to the FONT_MEDIUM_POP typeface regardless of Utils.isArabic, set at
 * the end of each constructor; ETVArabicMedium does the same with the Arabic medium constant.
 */
package ae.cyneNix.utils.fonts.etv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ETVEnglishMedium extends AppCompatEditText {

    public ETVEnglishMedium(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public ETVEnglishMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public ETVEnglishMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Skips the language check, so the same font is used whatever Utils.isArabic returns; it runs
     * after super to override fonts from XML.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = Utils.getTypeface(AppConstants.FONT_MEDIUM_POP,context);
        setTypeface(customFont);
    }
}
