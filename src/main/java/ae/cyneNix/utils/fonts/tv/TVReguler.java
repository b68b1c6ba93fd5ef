/*
 * Makes a text view that chooses its font at construction: ARABIC_FONT_REGULAR for an Arabic
 * context, otherwise FONT_REGULAR. It then forces the normal style instead of keeping whatever
 * textStyle the layout declared.
 */
package ae.cyneNix.utils.fonts.tv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TVReguler extends AppCompatTextView {
    public TVReguler(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TVReguler(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TVReguler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * Passing Typeface.NORMAL to the two-argument setTypeface clears the fake-bold flag and the
     * text skew on the paint. A bold or italic textStyle from XML is therefore not synthesised on
     * this font.
     */
    private void applyCustomFont(Context context) {
        setTypeface(Utils.getTypeface(Utils.isArabic(context) ? AppConstants.ARABIC_FONT_REGULAR : AppConstants.FONT_REGULAR, context), Typeface.NORMAL);
    }
}
