/* Stand-in for com.wang.avi (AVLoadingIndicatorView), which no registry serves: a small working replacement. */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Loading indicator drawing three dots that pulse one after another in the indicator colour,
 * which defaults to the theme's accent colour. Every indicator style is drawn as the ball pulse.
 */
public class AVLoadingIndicatorView extends View {
    private static final long CYCLE_MS = 750;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicator = "BallPulseIndicator";

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        paint.setColor(found && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT ? value.data : Color.GRAY);
    }

    /** Sets the indicator style by class name, e.g. "BallPulseIndicator". */
    public void setIndicator(String indicatorName) {
        this.indicator = indicatorName;
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Makes the indicator visible; it pulses while shown. */
    public void show() {
        setVisibility(VISIBLE);
    }

    /** Removes the indicator from the layout. */
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (45 * density), widthMeasureSpec),
                resolveSize((int) (15 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / 3f,
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = (getWidth() - 3 * cell) / 2f, cy = getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot shrinks and grows once per cycle, a third of a cycle after the previous one.
            double phase = ((now + i * CYCLE_MS / 3) % CYCLE_MS) / (double) CYCLE_MS;
            float scale = 0.3f + 0.7f * (float) Math.abs(Math.cos(Math.PI * phase));
            canvas.drawCircle(left + cell * (i + 0.5f), cy, cell * 0.4f * scale, paint);
        }
        postInvalidateOnAnimation();
    }
}
