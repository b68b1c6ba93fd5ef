/* Stand-in for org.sufficientlysecure.htmltextview (HtmlTextView), which no registry serves: a small working replacement. */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

/** TextView that shows HTML markup as styled text. */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Renders the markup with HtmlCompat (legacy mode) and shows it. */
    public void setHtml(String html) {
        Spanned text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        setText(text);
    }
}
