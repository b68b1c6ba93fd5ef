/*
 * Makes a Material TextInputLayout, not a text view, whose font is chosen at construction: the
 * Arabic regular face when Utils.isArabic is true, otherwise FONT_LIGHT_POP.
 */
package ae.cyneNix.utils.fonts.tv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

public class TVILLight extends TextInputLayout {
    public TVILLight(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TVILLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TVILLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * On a TextInputLayout, setTypeface styles the hint and label views such as the counter and
     * error text. It runs after super so that it overrides the styled defaults.
     */
    private void applyCustomFont(Context context) {
        setTypeface(Utils.getTypeface(Utils.isArabic(context) ? AppConstants.ARABIC_FONT_REGULAR : AppConstants.FONT_LIGHT_POP, context));
    }
}
