/*
 * A RadioButton that, from every constructor, applies a medium-weight font chosen by
 * Utils.isArabic and centres its content vertically.
 */
package ae.cyneNix.utils.fonts;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

public class RBMedium extends RadioButton {

    public RBMedium(Context  context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RBMedium(Context  context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public RBMedium(Context  context){
        super(context);
        init(context);
    }

    /**
     * Called after super, so these settings replace any typeface or gravity read from XML;
     * setGravity places the label text, while setForegroundGravity affects only a foreground
     * drawable.
     */
    private void init(Context context){
        Typeface tf = Utils.getTypeface(Utils.isArabic(context)? AppConstants.ARABIC_FONT_MEDIUM:AppConstants.FONT_MEDIUM_POP,context);
        setTypeface(tf);
        setForegroundGravity(Gravity.CENTER_VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
