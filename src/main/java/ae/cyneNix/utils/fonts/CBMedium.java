/*
 * A CheckBox that, whichever constructor builds it, replaces its typeface with one of two
 * medium-weight font constants, choosing between them by the result of Utils.isArabic for the
 * given context.
 */
package ae.cyneNix.utils.fonts;

import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CBMedium extends CheckBox {

    public CBMedium(Context  context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CBMedium(Context  context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public CBMedium(Context  context){
        super(context);
        init(context);
    }

    /**
     * Runs after the super constructor, so the chosen typeface wins over any font set through XML
     * attributes or a style.
     */
    private void init(Context context){
        Typeface tf = Utils.getTypeface(Utils.isArabic(context)? AppConstants.ARABIC_FONT_MEDIUM:AppConstants.FONT_MEDIUM_POP,context);
        setTypeface(tf);
    }
}
