package ae.cyneNix.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

/**
 * View animations shared by the screens: fades, slides in from the bottom, and height
 * expand/collapse of sections whose open state is their visibility.
 */
public class AnimationsUtil {

    private static final long EXPAND_DURATION = 300;

    /**
     * Fades the view in from transparent to alpha, starting after startDelay ms.
     */
    public static void animateWithAlpha(View view, long duration, int startDelay, float alpha) {
        view.setAlpha(0f);
        view.animate().alpha(alpha).setDuration(duration).setStartDelay(startDelay).start();
    }

    /**
     * Drops the view in from below its place with a bounce, starting after startDelay ms.
     */
    public static void animateBounceFromBottom(View view, int startDelay) {
        view.setTranslationY(view.getResources().getDisplayMetrics().heightPixels / 4f);
        view.animate().translationY(0).setInterpolator(new BounceInterpolator())
                .setDuration(1000).setStartDelay(startDelay).start();
    }

    /**
     * Slides the layout up from the bottom edge of the activity's screen.
     */
    public static void animateItemFromBottom(Activity activity, LinearLayout layout) {
        layout.setTranslationY(activity.getResources().getDisplayMetrics().heightPixels);
        layout.animate().translationY(0).setInterpolator(new DecelerateInterpolator())
                .setDuration(EXPAND_DURATION * 2).start();
    }

    /**
     * Shows the layout at once and grows its height from 0 to its content height.
     */
    public static void expandWithAnimator(LinearLayout layout) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) layout.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        layout.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.getLayoutParams().height = 0;
        layout.setVisibility(View.VISIBLE);
        ValueAnimator animator = heightAnimator(layout, 0, layout.getMeasuredHeight());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layout.requestLayout();
            }
        });
        animator.start();
    }

    /**
     * Shrinks the layout's height to 0, then hides it (GONE) and restores its wrap-content height.
     */
    public static void collapseWithAnimator(LinearLayout layout) {
        ValueAnimator animator = heightAnimator(layout, layout.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layout.setVisibility(View.GONE);
                layout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layout.requestLayout();
            }
        });
        animator.start();
    }

    private static ValueAnimator heightAnimator(View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(EXPAND_DURATION);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        return animator;
    }
}
