/*
 * Shows HTML text in the app's regular font, using the Arabic font when Utils.isArabic reports an
 * Arabic context, and turns web addresses into sky-blue clickable links. Content given to
 * setHtmlText is also kept as raw HTML so onClick can hand it to the registered
 * onWebViewClickListener. setText only renders and does not update that stored copy.
 */
package ae.symeria.util;

import ae.symeria.R;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Html TextView using the app font with clickable links
 */
public class SymeriaHtmlTextView extends HtmlTextView implements View.OnClickListener {
    onWebViewClickListener listener;
    /**
     * Raw HTML handed to the click listener; only setHtmlText changes it, so it stays empty after
     * setText alone.
     */
    private String htmlText = "";
    boolean isArabic = false;

    public SymeriaHtmlTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public SymeriaHtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }


    public SymeriaHtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);

    }

    public void setArabic(boolean arabic) {
        isArabic = arabic;
    }

    /**
     * Takes a String, so it overloads rather than overrides TextView.setText; the text is trimmed
     * and rendered as HTML, and a null argument throws on trim.
     */
    public void setText(String text) {
        setHtml(text.trim());
        setGravity(Gravity.START);
    }

    public String getHtml() {
        // Returns the displayed text, not the stored HTML; empty text yields an empty string.
        return TextUtils.isEmpty(getText().toString()) ? "" : getText().toString();
    }

    public void setListener(onWebViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so setListener must run before any click
        // reaches here.
        listener.OnWebViewClicked(getHtmlText());
    }

    private void applyCustomFont(Context context) {
        Typeface tf = Utils.getTypeface(Utils.isArabic(context) ? AppConstants.ARABIC_FONT_REGULAR : AppConstants.FONT_REGULAR_POP, context);
        setTypeface(tf);
        setLinksClickable(true);
        // Auto-linking marks web URLs in the rendered text as clickable links.
        setAutoLinkMask(Linkify.WEB_URLS);
        setLinkTextColor(ContextCompat.getColor(context, R.color.skyblue));
    }

    public String getHtmlText() {
        return htmlText;
    }

    public void setHtmlText(String htmlText) {
        this.htmlText = htmlText;
        setHtml(htmlText.trim());
        setGravity(Gravity.START);
    }

    public interface onWebViewClickListener {
        void OnWebViewClicked(String htmlText);
    }
}
