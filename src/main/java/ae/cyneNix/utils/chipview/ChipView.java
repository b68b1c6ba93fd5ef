/*
 * Each setter stores its value and calls refresh, which drops every child and builds one TextView
 * per chip from the current list, type and mirroring, so the setters can be called in any order.
 * onMeasure and onLayout then place those children with the same wrapping rule: a chip moves to a
 * new line when it would pass the content width, and lines are separated by spacing. Taps go to
 * whichever OnChipClickListener is set at the moment of the tap.
 */
package ae.cyneNix.utils.chipview;

import ae.cyneNix.R;
import ae.cyneNix.utils.ViewUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Shows a list of chips as rounded labels that wrap onto new lines, in the layout direction.
 * Type 0 draws outlined chips and type 1 filled ones. When the view itself is mirrored for Arabic
 * (scaleX -1), setArabic(true) mirrors each chip back so its text reads normally.
 */
public class ChipView extends ViewGroup {

    private List<Chip> chipList;
    private OnChipClickListener onChipClickListener;
    private boolean isArabic;
    private int type;
    /**
     * Gap between chips on a line and between lines: 8 dp in pixels, e.g. 16 px at density 2.
     */
    private final int spacing;

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = ViewUtils.convertDpToPixel(8, context);
    }

    public void setChipList(List<Chip> chipList) {
        this.chipList = chipList;
        refresh();
    }

    public void setOnChipClickListener(OnChipClickListener onChipClickListener) {
        this.onChipClickListener = onChipClickListener;
    }

    public boolean isArabic() {
        return isArabic;
    }

    public void setArabic(boolean arabic) {
        isArabic = arabic;
        refresh();
    }

    public void setType(int type) {
        this.type = type;
        refresh();
    }

    private void refresh() {
        removeAllViews();
        // With no list set the view stays empty, just as with an empty list.
        if (chipList == null) {
            return;
        }
        int colorPrimary = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        int padding = ViewUtils.convertDpToPixel(6, getContext());
        for (Chip chip : chipList) {
            TextView chipText = new TextView(getContext());
            chipText.setText(chip.getText());
            chipText.setPadding(padding * 2, padding, padding * 2, padding);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(padding * 3);
            if (type == 1) {
                background.setColor(colorPrimary);
                chipText.setTextColor(Color.WHITE);
            } else {
                background.setStroke(ViewUtils.convertDpToPixel(1, getContext()), colorPrimary);
                chipText.setTextColor(colorPrimary);
            }
            chipText.setBackground(background);
            chipText.setScaleX(isArabic ? -1f : 1f);
            // The listener field is read at tap time, so a listener set after setChipList still
            // receives taps.
            chipText.setOnClickListener(v -> {
                if (onChipClickListener != null) {
                    onChipClickListener.onChipClick(chip);
                }
            });
            addView(chipText);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so every chip stays on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Chips are measured at their natural size, so a chip wider than the content width is
            // not shrunk.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // lineWidth already includes the gap after the previous chip. With 16 px gaps,
            // maxWidth 300 and 120 px chips, the first two give lineWidth 272 and the third would
            // need 392, so it starts a new line. The lineWidth > 0 check puts an oversized chip on
            // its own line instead of leaving an empty line before it.
            if (bounded && lineWidth > 0 && lineWidth + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            // width drops the trailing gap: in that example the widest line is 120 + 16 + 120 =
            // 256.
            width = Math.max(width, lineWidth - spacing);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            // Same wrapping rule as onMeasure, with x in the role of lineWidth, so children land
            // on the lines that were measured.
            if (x > 0 && x + childWidth > maxWidth) {
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            // In RTL, x counts from the right content edge: with width 340, right padding 20 and x
            // 0, a 120 px chip spans 200 to 320.
            int left = rtl ? r - l - getPaddingRight() - x - childWidth : getPaddingLeft() + x;
            child.layout(left, y, left + childWidth, y + child.getMeasuredHeight());
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
