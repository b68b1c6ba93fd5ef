/*
 * Makes a text view that always uses the Arabic medium font, whatever the context's language, by
 * passing AppConstants.ARABIC_FONT_MEDIUM to Utils.getTypeface.
 */
package ae.cyneNix.utils.fonts.tv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Each constructor calls super first and only then sets the font, so this typeface replaces any
 * font that the XML attributes or style applied during inflation.
 */
public class TVArabicMedium extends AppCompatTextView {
    public TVArabicMedium(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TVArabicMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TVArabicMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        setTypeface(Utils.getTypeface(AppConstants.ARABIC_FONT_MEDIUM, context));
    }
}
