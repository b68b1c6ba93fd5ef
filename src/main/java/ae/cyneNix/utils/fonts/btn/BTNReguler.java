/*
 * An AppCompatButton whose constructors each finish by setting a regular-weight typeface: the
 * Arabic constant or FONT_REGULAR_POP, depending on Utils.isArabic for the context passed in.
 */
package ae.cyneNix.utils.fonts.btn;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BTNReguler extends AppCompatButton {

    public BTNReguler(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public BTNReguler(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public BTNReguler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Because it follows super, this replaces any typeface resolved from XML attributes or a
     * style.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = Utils.getTypeface(Utils.isArabic(context)? AppConstants.ARABIC_FONT_REGULAR:AppConstants.FONT_REGULAR_POP,context);
        setTypeface(customFont);
    }
}
