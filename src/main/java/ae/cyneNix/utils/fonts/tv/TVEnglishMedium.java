/*
 * Makes a text view fixed to the FONT_MEDIUM_POP face for every language, unlike TVMedium, which
 * switches to an Arabic face.
 */
package ae.cyneNix.utils.fonts.tv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TVEnglishMedium extends AppCompatTextView {
    public TVEnglishMedium(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TVEnglishMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TVEnglishMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * This runs after super has applied the XML attributes, so any fontFamily or typeface set in a
     * layout or style is overwritten here.
     */
    private void applyCustomFont(Context context) {
        setTypeface(Utils.getTypeface(AppConstants.FONT_MEDIUM_POP, context));
    }
}
