/*
 * An AppCompatEditText that sets a semi-bold typeface after construction, except that when
 * Utils.isArabic is true it uses the Arabic bold constant instead.
 */
package ae.cyneNix.utils.fonts.etv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ETVSemiBold extends AppCompatEditText {
    public ETVSemiBold(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public ETVSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public ETVSemiBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * Runs after super, so it wins over any font from layout XML or a style; the field's other
     * attributes are left as they were set.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = Utils.getTypeface(Utils.isArabic(context)? AppConstants.ARABIC_FONT_BOLD:AppConstants.FONT_SEMI_BOLD_POP,context);
        setTypeface(customFont);
    }
}
