/*
 * Wraps a RichEditor in a card with toolbar buttons for bold, italic, underline, lists, six
 * heading levels and alignment. Each button applies its formatting and then becomes the only
 * tinted button, because selectButton first resets every button to grey. The tint therefore
 * records the last button pressed, not the formatting at the cursor, and it resets whenever the
 * editor text becomes empty. Callers move content in and out as an HTML string through setHtml and
 * getHtml.
 */
package ae.symeria.util;

import ae.symeria.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Rich text editor with a formatting toolbar for html based content
 */
public class SymeriaHtmlEditor extends CardView {

    Context mContext;

    private RichEditor mEditor;
    /**
     * Toolbar buttons, each bound in attachListener to one RichEditor formatting call.
     */
    private ImageButton action_bold, action_italic, action_underline, action_insert_bullets, action_insert_numbers,
            action_heading1, action_heading2, action_heading3, action_heading4, action_heading5, action_heading6,
            action_align_left, action_align_center, action_align_right;
    private Button btnUpdate;

    public SymeriaHtmlEditor(Context context) {
        super(context);
        mContext = context;
        initViews(context);
    }

    public SymeriaHtmlEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(context);
    }

    /**
     * The attributes reach only the CardView superclass; initViews does not read them.
     */
    public SymeriaHtmlEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this card lets the findViewById calls below search the inflated layout.
        inflater.inflate(R.layout.symeria_html_editor, this);

        action_bold = findViewById(R.id.action_bold);
        action_italic = findViewById(R.id.action_italic);
        action_underline = findViewById(R.id.action_underline);
        action_insert_bullets = findViewById(R.id.action_insert_bullets);
        action_insert_numbers = findViewById(R.id.action_insert_numbers);
        action_heading1 = findViewById(R.id.action_heading1);
        action_heading2 = findViewById(R.id.action_heading2);
        action_heading3 = findViewById(R.id.action_heading3);
        action_heading4 = findViewById(R.id.action_heading4);
        action_heading5 = findViewById(R.id.action_heading5);
        action_heading6 = findViewById(R.id.action_heading6);
        action_align_left = findViewById(R.id.action_align_left);
        action_align_center = findViewById(R.id.action_align_center);
        action_align_right = findViewById(R.id.action_align_right);
        btnUpdate = findViewById(R.id.btnUpdate);
        mEditor = findViewById(R.id.richEditor);
        // Height 200, font size 14, black text, padding of 10 on each side and a fixed English
        // placeholder are set here and cannot be configured from outside.
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(14);
        mEditor.setEditorFontSize(14);
        mEditor.setEditorFontColor(ContextCompat.getColor(mContext, R.color.black));
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("Insert text here...");

        // Listeners are attached before the initial reset, which leaves every button grey at
        // start.
        attachListener();
        enableDisableButtons();
    }

    private void enableDisableButtons() {
        updateButtons(action_bold, action_italic, action_underline, action_insert_bullets, action_insert_numbers,
                action_heading1, action_heading2, action_heading3, action_heading4, action_heading5, action_heading6,
                action_align_left, action_align_center, action_align_right);
    }

    /**
     * All fourteen buttons go back to grey before the clicked one is tinted, so at most one button
     * is highlighted at a time.
     */
    private void selectButton(ImageButton button) {
        enableDisableButtons();
        button.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
    }

    private void updateButtons(ImageButton... buttons) {
        for (ImageButton button : buttons) {
            button.setColorFilter(ContextCompat.getColor(mContext, R.color.color_dark_grey_text));
        }
    }


    private void attachListener() {
        // Each handler applies the formatting first, then updates the tint; the cast holds because
        // each listener is set on an ImageButton.
        action_bold.setOnClickListener(v -> {
            mEditor.setBold();
            selectButton((ImageButton) v);
        });
        action_italic.setOnClickListener(v -> {
            mEditor.setItalic();
            selectButton((ImageButton) v);
        });
        action_underline.setOnClickListener(v -> {
            mEditor.setUnderline();
            selectButton((ImageButton) v);
        });
        action_insert_bullets.setOnClickListener(v -> {
            mEditor.setBullets();
            selectButton((ImageButton) v);
        });
        action_insert_numbers.setOnClickListener(v -> {
            mEditor.setNumbers();
            selectButton((ImageButton) v);
        });
        action_heading1.setOnClickListener(v -> {
            mEditor.setHeading(1);
            selectButton((ImageButton) v);
        });
        action_heading2.setOnClickListener(v -> {
            mEditor.setHeading(2);
            selectButton((ImageButton) v);
        });
        action_heading3.setOnClickListener(v -> {
            mEditor.setHeading(3);
            selectButton((ImageButton) v);
        });
        action_heading4.setOnClickListener(v -> {
            mEditor.setHeading(4);
            selectButton((ImageButton) v);
        });
        action_heading5.setOnClickListener(v -> {
            mEditor.setHeading(5);
            selectButton((ImageButton) v);
        });
        action_heading6.setOnClickListener(v -> {
            mEditor.setHeading(6);
            selectButton((ImageButton) v);
        });
        action_align_left.setOnClickListener(v -> {
            mEditor.setAlignLeft();
            selectButton((ImageButton) v);
        });
        action_align_center.setOnClickListener(v -> {
            mEditor.setAlignCenter();
            selectButton((ImageButton) v);
        });
        action_align_right.setOnClickListener(v -> {
            mEditor.setAlignRight();
            selectButton((ImageButton) v);
        });

        // When the text becomes empty all buttons return to grey; other edits leave the tints as
        // they are.
        mEditor.setOnTextChangeListener(text -> {
            if (text.length() < 1) {
                enableDisableButtons();
            }
        });
    }

    /**
     * The HTML string passes straight through to RichEditor in both directions.
     */
    public void setHtml(String html) {
        mEditor.setHtml(html);

    }

    public String getHtml() {
        return mEditor.getHtml();
    }
}
