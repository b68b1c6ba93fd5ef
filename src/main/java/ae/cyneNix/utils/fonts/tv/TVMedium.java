/*
 * Makes a text view that picks its medium-weight font at construction. It uses ARABIC_FONT_MEDIUM
 * when Utils.isArabic is true for the context and FONT_MEDIUM_POP otherwise. TVArabicMedium and
 * TVEnglishMedium each fix one of these two faces.
 */
package ae.cyneNix.utils.fonts.tv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TVMedium extends AppCompatTextView {
    public TVMedium(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TVMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TVMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * The constructors do not chain, so each must call this itself, or a view built through that
     * constructor would keep the default font.
     */
    private void applyCustomFont(Context context) {
        setTypeface(Utils.getTypeface(Utils.isArabic(context) ? AppConstants.ARABIC_FONT_MEDIUM : AppConstants.FONT_MEDIUM_POP, context));
    }
}
