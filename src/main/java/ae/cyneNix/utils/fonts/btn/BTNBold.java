/*
 * An AppCompatButton whose three constructors all end by swapping in a bold font, picking the
 * Arabic bold constant or FONT_BOLD_POP from the result of Utils.isArabic.
 */
package ae.cyneNix.utils.fonts.btn;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BTNBold extends AppCompatButton {

    public BTNBold(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public BTNBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public BTNBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Runs after the super constructor, so it overrides any typeface from layout attributes or a
     * style.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = Utils.getTypeface(Utils.isArabic(context)? AppConstants.ARABIC_FONT_BOLD:AppConstants.FONT_BOLD_POP,context);
        setTypeface(customFont);
    }
}
