/*
 * Makes a Material TextInputLayout that sets its font at construction. It uses the Arabic regular
 * face for an Arabic context and FONT_REGULAR_POP otherwise, matching TVRegular's choice.
 */
package ae.cyneNix.utils.fonts.tv;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

public class TVILReguler extends TextInputLayout {
    public TVILReguler(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public TVILReguler(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public TVILReguler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * This runs once per instance, so later changes to the context's language do not change the
     * hint or label font of an existing layout.
     */
    private void applyCustomFont(Context context) {
        setTypeface(Utils.getTypeface(Utils.isArabic(context) ? AppConstants.ARABIC_FONT_REGULAR : AppConstants.FONT_REGULAR_POP, context));
    }
}
