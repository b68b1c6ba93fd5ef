/*
 * Makes a text view that always uses the Arabic regular font, with no language check, by passing
 * AppConstants.ARABIC_FONT_REGULAR to Utils.getTypeface.
 */
package ae.cyneNix.utils.fonts.tv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TVArabicRegular extends AppCompatTextView {
    public TVArabicRegular(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TVArabicRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TVArabicRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * All three constructors end with this call because none delegates to another, and layouts
     * inflate through the two-argument one.
     */
    private void applyCustomFont(Context context) {
        setTypeface(Utils.getTypeface(AppConstants.ARABIC_FONT_REGULAR, context));
    }
}
