/*
 * An AppCompatButton that, after each constructor, sets a light typeface; when Utils.isArabic is
 * true, the Arabic branch uses the regular constant rather than a light one.
 */
package ae.cyneNix.utils.fonts.btn;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BTNLight extends AppCompatButton {

    public BTNLight(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public BTNLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public BTNLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Overrides the font from XML because it runs after super; nothing else about the button is
     * changed here.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = Utils.getTypeface(Utils.isArabic(context)? AppConstants.ARABIC_FONT_REGULAR:AppConstants.FONT_LIGHT_POP,context);
        setTypeface(customFont);
    }
}
