/*
 * Makes a text view whose font is chosen once, at construction, from the context. It uses the
 * Arabic bold face when Utils.isArabic reports true and FONT_BOLD_POP otherwise.
 */
package ae.cyneNix.utils.fonts.tv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TVBold extends AppCompatTextView {
    public TVBold(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TVBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TVBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * The language check runs only here, so a view that already exists keeps its font after a
     * language change until it is recreated.
     */
    private void applyCustomFont(Context context) {
        setTypeface(Utils.getTypeface(Utils.isArabic(context) ? AppConstants.ARABIC_FONT_BOLD : AppConstants.FONT_BOLD_POP, context));
    }
}
