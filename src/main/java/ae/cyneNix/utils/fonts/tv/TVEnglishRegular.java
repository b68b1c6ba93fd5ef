/*
 * Makes a text view that always uses AppConstants.FONT_REGULAR, the same constant TVReguler uses
 * for non-Arabic contexts. No language check is made.
 */
package ae.cyneNix.utils.fonts.tv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TVEnglishRegular extends AppCompatTextView {
    public TVEnglishRegular(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TVEnglishRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TVEnglishRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * This is called at the end of every constructor, after the super constructor, so the font set
     * in code wins over XML typeface attributes.
     */
    private void applyCustomFont(Context context) {
        setTypeface(Utils.getTypeface(AppConstants.FONT_REGULAR, context));
    }
}
