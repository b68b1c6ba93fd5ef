/*
 * An AppCompatButton that applies a medium-weight font chosen by Utils.isArabic and turns off
 * all-caps, so its label shows in the case it was given.
 */
package ae.cyneNix.utils.fonts.btn;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BTNMedium extends AppCompatButton {

    /**
     * Only this code-built constructor calls setAllCaps(false) again after applyCustomFont; the
     * end state matches the other two constructors.
     */
    public BTNMedium(Context context) {
        super(context);
        applyCustomFont(context);
        setAllCaps(false);
    }

    public BTNMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public BTNMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Runs after super, so the all-caps setting here overrides textAllCaps from a theme or layout.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = Utils.getTypeface(Utils.isArabic(context)? AppConstants.ARABIC_FONT_MEDIUM:AppConstants.FONT_MEDIUM_POP,context);
        setTypeface(customFont);
        setAllCaps(false);
    }
}
