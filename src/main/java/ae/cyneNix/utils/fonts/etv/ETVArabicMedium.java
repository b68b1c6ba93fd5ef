/*
 * An AppCompatEditText that always uses the Arabic medium font constant, whatever Utils.isArabic
 * would report, applied at the end of every constructor.
 */
package ae.cyneNix.utils.fonts.etv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ETVArabicMedium extends AppCompatEditText {

    public ETVArabicMedium(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public ETVArabicMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public ETVArabicMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * There is no language check here, unlike the neighbouring widgets; the typeface replaces any
     * set from XML because it runs after super.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = Utils.getTypeface(AppConstants.ARABIC_FONT_MEDIUM,context);
        setTypeface(customFont);
    }
}
