/*
 * Makes a text view that chooses its regular font at construction: ARABIC_FONT_REGULAR for an
 * Arabic context, otherwise FONT_REGULAR_POP. TVReguler differs only in its non-Arabic constant
 * and in passing an explicit style.
 */
package ae.cyneNix.utils.fonts.tv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TVRegular extends AppCompatTextView {
    public TVRegular(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TVRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TVRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * This uses the one-argument setTypeface, so any synthetic bold or skew that a textStyle
     * attribute set during super stays on the paint.
     */
    private void applyCustomFont(Context context) {
        setTypeface(Utils.getTypeface(Utils.isArabic(context) ? AppConstants.ARABIC_FONT_REGULAR : AppConstants.FONT_REGULAR_POP, context));
    }
}
