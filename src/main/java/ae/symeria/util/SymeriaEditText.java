/*
 * Inflates symeria_place_holder into this LinearLayout and hides its header TextView and EditText
 * behind a small set of setters, so screens treat the pair as one field. Text, errors, hints,
 * drawables, input type, digits and line limits go to the inner EditText, while the header prompt
 * goes to the TextView. getEditText exposes the inner field for anything else.
 */
package ae.symeria.util;

import ae.symeria.R;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Custom EditText with header like placeholder
 */
public class SymeriaEditText extends LinearLayout {

    EditText editText;
    TextView textView;
    LinearLayout linearLayout;

    Context mContext;

    public SymeriaEditText(Context context) {
        super(context);
        mContext = context;
        initViews(context, null);

    }

    public SymeriaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(context, attrs);
    }

    public SymeriaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews(context, attrs);

    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.symeria_place_holder, this);
        textView = findViewById(R.id.textView);
        editText = findViewById(R.id.editText);
        linearLayout = findViewById(R.id.linearLayout);
        // This call must follow the findViewById calls, since it receives both inner views.
        AppUtils.setTextViewGravity(textView, editText);

    }


    public String getText() {

        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setError(String text) {
        editText.setError(text);
    }

    /**
     * Takes drawable resource ids for the start and end sides; 0 leaves that side empty, and top
     * and bottom are always cleared.
     */
    public void setDrawable(int startDrawable, int endDrawable) {
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, 0, endDrawable, 0);
    }

    /**
     * Focus follows status while clickable stays true, so a disabled field still delivers taps to
     * its click listener.
     */
    public void setEnableDisable(Boolean status) {
        editText.setFocusable(status);
        editText.setFocusableInTouchMode(status);
        editText.setClickable(true);
    }

    public void setHeaderPrompt(String header) {
        textView.setText(header);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * Inside this class OnClickListener is the nested interface, so this overloads rather than
     * overrides View.setOnClickListener. The callback is wired to the inner field, the header and
     * the layout, so a tap anywhere on the field fires it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        editText.setOnClickListener(v -> onClickListener.OnClick());
        textView.setOnClickListener(v -> onClickListener.OnClick());
        linearLayout.setOnClickListener(v -> onClickListener.OnClick());
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }


    public void setDigits(String digits) {
        // Replaces the key listener so only the characters in digits are accepted.
        editText.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public void setMinLines(int lines) {
        editText.setMinLines(lines);
    }

    public void setMaxLines(int lines) {
        editText.setMaxLines(lines);
    }

    public EditText getEditText() {
        return editText;
    }

    public interface OnClickListener {
        void OnClick();
    }

}
