/*
 * An AppCompatEditText whose constructors end by setting a light font, or the Arabic regular
 * constant when Utils.isArabic reports true for the context.
 */
package ae.cyneNix.utils.fonts.etv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ETVLight extends AppCompatEditText {

    public ETVLight(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public ETVLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public ETVLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Placed after super so that fonts from XML or a style are replaced rather than kept.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = Utils.getTypeface(Utils.isArabic(context)? AppConstants.ARABIC_FONT_REGULAR:AppConstants.FONT_LIGHT_POP,context);
        setTypeface(customFont);
    }
}
