/*
 * Keeps the two thumb values in SeekBar objects, maps values to x positions along a padded track
 * and back, and draws the track, the selected span and the labelled thumbs. Values change through
 * setRange, setValue or a drag, and each of these clamps them into [min, max]. A drag starts at
 * ACTION_DOWN, which picks a thumb and stops the parent from intercepting. It continues with
 * ACTION_MOVE updates reported with isFromUser true and ends at ACTION_UP or ACTION_CANCEL, which
 * releases the thumb.
 */
package ae.symeria.widget.rangeseekbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Horizontal bar with two thumbs selecting a range [left, right] inside [min, max]. The value of
 * each thumb is drawn above it, formatted with the decimal format and then the string format
 * (e.g. "0" and "AED %s").
 */
public class RangeSeekBar extends View {

    private float min = 0, max = 100;
    private DecimalFormat decimalFormat = new DecimalFormat("0");
    private String stringFormat = "%s";
    private OnRangeChangedListener listener;
    /**
     * The thumb being dragged; it is set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL,
     * and null means no drag is in progress.
     */
    private SeekBar touched;

    /**
     * Pixels per dp, so sizes such as the 10 dp thumb radius scale with the screen; field
     * initialisers run before the constructor body, so the constructor can use it.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private final float thumbRadius = 10 * density;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The start values 0 and 100 match the default min and max.
     */
    private final SeekBar leftSeekBar = new SeekBar(0);
    private final SeekBar rightSeekBar = new SeekBar(100);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        rangePaint.setColor(Color.DKGRAY);
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.GRAY);
    }

    /**
     * One thumb of the bar: its value and the paint of its value label.
     */
    public class SeekBar {
        float value;
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SeekBar(float value) {
            this.value = value;
            textPaint.setTextSize(12 * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.DKGRAY);
        }

        public void setTypeface(Typeface typeface) {
            textPaint.setTypeface(typeface);
            invalidate();
        }
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setIndicatorTextDecimalFormat(String format) {
        decimalFormat = new DecimalFormat(format);
        invalidate();
    }

    public void setIndicatorTextStringFormat(String format) {
        stringFormat = format;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the bounds; the thumbs are clamped into them without a change report.
     */
    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        leftSeekBar.value = clamp(leftSeekBar.value);
        rightSeekBar.value = clamp(rightSeekBar.value);
        invalidate();
    }

    /**
     * Moves both thumbs (clamped into the range, left never past right) and reports the change
     * with isFromUser false.
     */
    public void setValue(float left, float right) {
        leftSeekBar.value = clamp(Math.min(left, right));
        rightSeekBar.value = clamp(Math.max(left, right));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, false);
        }
    }

    private float clamp(float value) {
        // With min 0 and max 100, 120 becomes 100 and -5 becomes 0.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The track is inset by one thumb radius at each end so that a thumb at min or max is drawn
     * whole inside the padding.
     */
    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // At least 1, so valueAt never divides by zero before the view has been laid out.
        return Math.max(1, getWidth() - getPaddingRight() - thumbRadius - trackStart());
    }

    private float xOf(float value) {
        // A linear map: with min 0, max 100, a track start of 20 and a width of 200, value 25
        // gives 20 + 0.25 × 200 = 70; when max is not above min, every value sits at the track
        // start.
        return max > min ? trackStart() + (value - min) / (max - min) * trackWidth() : trackStart();
    }

    private float valueAt(float x) {
        // The inverse of xOf, clamped so that touches past either end give min or max; in the
        // example above, x 70 gives 25.
        return clamp(min + (x - trackStart()) / trackWidth() * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room for the thumb, twice the label text size for the label above it, and the
        // vertical padding; resolveSize applies the parent's exact or at-most height limit.
        int height = (int) (thumbRadius * 2 + leftSeekBar.textPaint.getTextSize() * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track sits one thumb radius plus one dp above the bottom padding, so the circles fit
        // inside the view.
        float y = getHeight() - getPaddingBottom() - thumbRadius - density;
        float leftX = xOf(leftSeekBar.value);
        float rightX = xOf(rightSeekBar.value);
        canvas.drawLine(trackStart(), y, trackStart() + trackWidth(), y, trackPaint);
        canvas.drawLine(leftX, y, rightX, y, rangePaint);
        for (SeekBar seekBar : new SeekBar[]{leftSeekBar, rightSeekBar}) {
            float x = xOf(seekBar.value);
            canvas.drawCircle(x, y, thumbRadius, thumbPaint);
            // The decimal format runs first and its text then fills the string format: for
            // example, 12.7 with "0" and "AED %s" gives "AED 13".
            String text = String.format(stringFormat, decimalFormat.format(seekBar.value));
            canvas.drawText(text, x, y - thumbRadius - 4 * density, seekBar.textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when both sit together, the side of the touch decides.
                float toLeft = Math.abs(x - xOf(leftSeekBar.value));
                float toRight = Math.abs(x - xOf(rightSeekBar.value));
                touched = toLeft < toRight || (toLeft == toRight && x < xOf(leftSeekBar.value)) ? leftSeekBar : rightSeekBar;
                // Keeps a scrolling parent from taking over the gesture while a thumb is dragged;
                // this is released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touched == leftSeekBar);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move with no earlier down on this view is left unhandled.
                if (touched == null) {
                    return false;
                }
                float value = valueAt(x);
                // The dragged thumb stops at the other one, so the thumbs can meet but never
                // cross: dragging left to 80 while right is at 60 leaves left at 60.
                touched.value = touched == leftSeekBar ? Math.min(value, rightSeekBar.value) : Math.max(value, leftSeekBar.value);
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touched != null && listener != null) {
                    listener.onStopTrackingTouch(this, touched == leftSeekBar);
                }
                touched = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        // Any other action falls back to the default View handling.
        return super.onTouchEvent(event);
    }
}
