/*
 * An AppCompatEditText that applies an extra-light typeface after construction; if Utils.isArabic
 * is true, it uses the Arabic regular constant instead of an extra-light one.
 */
package ae.cyneNix.utils.fonts.etv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ETVExtraLight extends AppCompatEditText {

    public ETVExtraLight(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public ETVExtraLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public ETVExtraLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Runs after super, which lets it override any font given in layout attributes or a style.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = Utils.getTypeface(Utils.isArabic(context)? AppConstants.ARABIC_FONT_REGULAR:AppConstants.FONT_EXTRA_LIGHT_POP,context);
        setTypeface(customFont);
    }
}
