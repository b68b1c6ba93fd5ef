/*
 * Shows a RichEditor with a formatting toolbar in a dialog fragment and hands the edited HTML to a
 * caller-set listener. The caller sets the starting HTML and the listener before the view is
 * built. onCreateView inflates the layout. initView looks up the toolbar buttons, hides the six
 * heading buttons, configures the editor and loads the starting HTML. attachListener binds each
 * button to one editor command. A toolbar tap first resets every button tint to grey and then
 * tints the tapped button, so at most one button stays highlighted. Update passes
 * mEditor.getHtml() to the listener, hides the keyboard and dismisses.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.symeria.util.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import jp.wasabeef.richeditor.RichEditor;

public class HTMLEditorDialog extends DialogFragment implements View.OnClickListener {
    public static String TAG = HTMLEditorDialog.class.getSimpleName();
    /**
     * Context used to resolve the tint colors. It comes from the one-arg constructor, or from
     * onAttach when that left it null.
     */
    private Context mContext;
    /**
     * Starting HTML for the editor. initView reads it once, so it has to be set before the view is
     * created.
     */
    private String html = "";
    private OnHTMLEditorListener listener;
    private RichEditor mEditor;

    /**
     * Toolbar buttons, each bound in attachListener to one RichEditor command.
     * enableDisableButtons tints all fourteen back to grey together.
     */
    private ImageButton action_bold, action_italic, action_underline, action_insert_bullets, action_insert_numbers,
            action_heading1, action_heading2, action_heading3, action_heading4, action_heading5, action_heading6,
            action_align_left, action_align_center, action_align_right;
    private Button btnUpdate;


    /**
     * Receives the editor's current HTML when Update is pressed.
     */
    public interface OnHTMLEditorListener {
        void OnHTMLEditorListener(String text);
    }

    /**
     * Leaves the context to onAttach, the listener null and html empty.
     */
    public HTMLEditorDialog() {
    }

    public HTMLEditorDialog(Context context) {
        mContext = context;
    }

    /**
     * A context given to the constructor is kept; the attach context is only a fallback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    public void setListener(OnHTMLEditorListener listener) {
        this.listener = listener;
    }

    /**
     * Later calls do not change an editor that is already built.
     */
    public void setHtmlText(String html) {
        this.html = html;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NormalDialog);

        // These cancel settings apply only if getDialog() already returns a dialog at this point.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false, because the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.html_editor_dialog, container, false);
        initView(view);
        attachListener();
        return view;
    }

    private void initView(View view) {
        action_bold = view.findViewById(R.id.action_bold);
        action_italic = view.findViewById(R.id.action_italic);
        action_underline = view.findViewById(R.id.action_underline);
        action_insert_bullets = view.findViewById(R.id.action_insert_bullets);
        action_insert_numbers = view.findViewById(R.id.action_insert_numbers);
        action_heading1 = view.findViewById(R.id.action_heading1);
        action_heading2 = view.findViewById(R.id.action_heading2);
        action_heading3 = view.findViewById(R.id.action_heading3);
        action_heading4 = view.findViewById(R.id.action_heading4);
        action_heading5 = view.findViewById(R.id.action_heading5);
        action_heading6 = view.findViewById(R.id.action_heading6);
        action_align_left = view.findViewById(R.id.action_align_left);
        action_align_center = view.findViewById(R.id.action_align_center);
        action_align_right = view.findViewById(R.id.action_align_right);
        btnUpdate = view.findViewById(R.id.btnUpdate);

        // The heading buttons are hidden, but their click handlers are still wired and they are
        // still tinted with the rest.
        action_heading1.setVisibility(View.GONE);
        action_heading2.setVisibility(View.GONE);
        action_heading3.setVisibility(View.GONE);
        action_heading4.setVisibility(View.GONE);
        action_heading5.setVisibility(View.GONE);
        action_heading6.setVisibility(View.GONE);
        mEditor = view.findViewById(R.id.richEditor);
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(14);
        mEditor.setEditorFontSize(14);
        mEditor.setEditorFontColor(R.color.color_dark_grey_text);
        mEditor.setTextColor(R.color.color_dark_grey_text);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder(getString(R.string.enter_text_here));

        // A null or empty html skips setHtml, so the editor starts blank with only the
        // placeholder.
        if (!TextUtils.isEmpty(html)) {
            mEditor.setHtml(html);

        }
        attachListener();
        // Starts with every toolbar button in the grey tint.
        enableDisableButtons();

    }

    /**
     * Each handler applies its command to the editor, then highlights its own button through
     * selectButton. The highlight marks only the last tap; it is not read back from the formatting
     * at the cursor.
     */
    private void attachListener() {

        action_bold.setOnClickListener(v -> {
            mEditor.setBold();
            selectButton(action_bold);
        });

        action_italic.setOnClickListener(v -> {
            mEditor.setItalic();
            selectButton(action_italic);

        });

        action_underline.setOnClickListener(v -> {
            mEditor.setUnderline();
            selectButton(action_underline);

        });

        action_insert_bullets.setOnClickListener(v -> {
            mEditor.setBullets();
            selectButton(action_insert_bullets);

        });

        action_insert_numbers.setOnClickListener(v -> {
            mEditor.setNumbers();
            selectButton(action_insert_numbers);

        });

        // Heading handlers pass levels 1 to 6 to setHeading. Their buttons are hidden, so these
        // fire only if the buttons are made visible.
        action_heading1.setOnClickListener(v -> {
            mEditor.setHeading(1);
            selectButton(action_heading1);

        });
        action_heading2.setOnClickListener(v -> {
            mEditor.setHeading(2);
            selectButton(action_heading2);

        });
        action_heading3.setOnClickListener(v -> {
            mEditor.setHeading(3);
            selectButton(action_heading3);

        });
        action_heading4.setOnClickListener(v -> {
            mEditor.setHeading(4);
            selectButton(action_heading4);

        });
        action_heading5.setOnClickListener(v -> {
            mEditor.setHeading(5);
            selectButton(action_heading5);

        });
        action_heading6.setOnClickListener(v -> {
            mEditor.setHeading(6);
            selectButton(action_heading6);

        });
        action_align_left.setOnClickListener(v -> {
            mEditor.setAlignLeft();
            selectButton(action_align_left);

        });
        action_align_center.setOnClickListener(v -> {
            mEditor.setAlignCenter();
            selectButton(action_align_center);

        });
        action_align_right.setOnClickListener(v -> {
            mEditor.setAlignRight();
            selectButton(action_align_right);

        });
        // Without a listener (the dialog was re-created by the system) Update only closes it.
        // The keyboard is hidden before dismiss, while the activity is still attached.
        btnUpdate.setOnClickListener(v -> {
            if (listener != null) listener.OnHTMLEditorListener(mEditor.getHtml());
            AppUtils.hideSoftKeyboard(getActivity());
            dismiss();
        });

//Text Change Listener
        mEditor.setOnTextChangeListener(s -> {
            // When the content becomes empty, all tints reset to grey, which clears the highlight
            // left by the last tap.
            if (s.length() < 1) {
                enableDisableButtons();
            }
        });


    }

    /**
     * Resets the tint of all fourteen toolbar buttons, including the hidden heading ones, to the
     * dark grey text color.
     */
    private void enableDisableButtons() {

        updateButtons(action_bold, action_italic, action_underline, action_insert_bullets,
                action_insert_numbers, action_heading1, action_heading2, action_heading3,
                action_heading4, action_heading5, action_heading6,
                action_align_left, action_align_center, action_align_right);
    }

    /**
     * The reset runs before the primary tint so it cannot overwrite it. For example, tapping bold
     * after italic leaves only bold tinted.
     */
    private void selectButton(ImageButton button) {
        enableDisableButtons();
        button.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
    }

    /**
     * Looks up the color through mContext for each button, so the context must already be set.
     */
    private void updateButtons(ImageButton... buttons) {
        for (ImageButton button : buttons) {
            button.setColorFilter(ContextCompat.getColor(mContext, R.color.color_dark_grey_text));
        }
    }


    @Override
    public void onClick(View v) {

    }
}
