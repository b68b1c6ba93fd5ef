/* Stand-in for com.github.aakira.expandablelayout (expandablelayout), which no registry serves: a small working replacement. */
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout that toggle() opens or closes by animating its height. It starts open unless the
 * layout gives it android:visibility="gone"; closed means GONE.
 */
public class ExpandableLinearLayout extends LinearLayout {
    private static final long DURATION_MS = 300;
    private ExpandableLayoutListener listener;
    private ValueAnimator animator;

    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    /**
     * Only the LinearLayout attributes are read here; the library's ael_ attributes such as
     * ael_expanded and ael_duration are ignored, so the start state follows android:visibility and
     * every toggle lasts DURATION_MS.
     */
    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Closes when open, opens when closed. Calls onAnimationStart, then onPreOpen or onPreClose,
     * and when the animation ends onAnimationEnd, then onOpened or onClosed.
     */
    public void toggle() {
        if (animator != null) animator.cancel();
        final boolean open = getVisibility() != VISIBLE;
        final int restoreHeight = getLayoutParams().height;
        int from = getHeight(), to = 0;
        if (open) {
            ViewGroup parent = (ViewGroup) getParent();
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int mode = getLayoutParams().width == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
            measure(MeasureSpec.makeMeasureSpec(width, mode),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            from = 0;
            to = getMeasuredHeight();
            getLayoutParams().height = 0;
            setVisibility(VISIBLE);
        }
        animator = ValueAnimator.ofInt(from, to).setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            getLayoutParams().height = (Integer) a.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener == null) return;
                listener.onAnimationStart();
                if (open) listener.onPreOpen();
                else listener.onPreClose();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                getLayoutParams().height = restoreHeight;
                if (!open) setVisibility(GONE);
                requestLayout();
                if (listener == null) return;
                listener.onAnimationEnd();
                if (open) listener.onOpened();
                else listener.onClosed();
            }
        });
        animator.start();
    }
}
