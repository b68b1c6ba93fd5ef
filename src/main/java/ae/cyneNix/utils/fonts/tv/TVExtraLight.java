/*
 * Makes a text view that picks its font when it is constructed. An Arabic context, as judged by
 * Utils.isArabic, gets the Arabic regular face, because no Arabic extra-light constant is used.
 * Any other context gets FONT_EXTRA_LIGHT_POP.
 */
package ae.cyneNix.utils.fonts.tv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TVExtraLight extends AppCompatTextView {
    public TVExtraLight(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TVExtraLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TVExtraLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * The choice is fixed at construction, so switching the app language needs the view to be
     * recreated before it shows the other face.
     */
    private void applyCustomFont(Context context) {
        setTypeface(Utils.getTypeface(Utils.isArabic(context) ? AppConstants.ARABIC_FONT_REGULAR : AppConstants.FONT_EXTRA_LIGHT_POP, context));
    }
}
