/*
 * Makes a text view with a language-dependent font chosen at construction. Arabic contexts get
 * ARABIC_FONT_REGULAR and all others get FONT_LIGHT_POP, the same choice TVILLight makes for input
 * layouts.
 */
package ae.cyneNix.utils.fonts.tv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TVLight extends AppCompatTextView {
    public TVLight(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TVLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TVLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * This must follow super in each constructor, because super reads the XML attributes and would
     * otherwise leave the layout's typeface in place.
     */
    private void applyCustomFont(Context context) {
        setTypeface(Utils.getTypeface(Utils.isArabic(context) ? AppConstants.ARABIC_FONT_REGULAR : AppConstants.FONT_LIGHT_POP, context));
    }
}
