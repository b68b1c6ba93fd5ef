/*
 * Makes a text view that picks its heavy font at construction. Arabic contexts get
 * ARABIC_FONT_BOLD, the same face TVBold uses, because no Arabic semi-bold constant is used. All
 * other contexts get FONT_SEMI_BOLD_POP.
 */
package ae.cyneNix.utils.fonts.tv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TVSemiBold extends AppCompatTextView {
    public TVSemiBold(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TVSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TVSemiBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * This is evaluated once in each constructor, after super, so it overrides XML fonts, but it
     * does not follow later changes to the language.
     */
    private void applyCustomFont(Context context) {
        setTypeface(Utils.getTypeface(Utils.isArabic(context) ? AppConstants.ARABIC_FONT_BOLD : AppConstants.FONT_SEMI_BOLD_POP, context));
    }
}
