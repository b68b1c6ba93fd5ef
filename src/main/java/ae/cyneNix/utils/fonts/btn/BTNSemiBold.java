/*
 * An AppCompatButton that sets a semi-bold font after construction; when Utils.isArabic is true it
 * uses the Arabic bold constant instead, so the weight differs between the two cases.
 */
package ae.cyneNix.utils.fonts.btn;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BTNSemiBold extends AppCompatButton {
    public BTNSemiBold(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public BTNSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public BTNSemiBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Runs after super, so it wins over fonts set in layout XML or a style.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = Utils.getTypeface(Utils.isArabic(context)? AppConstants.ARABIC_FONT_BOLD:AppConstants.FONT_SEMI_BOLD_POP,context);
        setTypeface(customFont);
    }
}
