package ae.symeria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager that sizes every item so that exactly spanCount items fill the visible
 * width (horizontal) or height (vertical); more items scroll. For example, a 400 px wide list with
 * span 4 gives items 100 px wide.
 */
public class SpanningLinearLayoutManager extends LinearLayoutManager {

    private final int spanCount;

    public SpanningLinearLayoutManager(Context context, int orientation, int spanCount, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.spanCount = spanCount;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return spanLayoutSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return spanLayoutSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return spanLayoutSize(super.generateLayoutParams(lp));
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Params made before the list had its size are refreshed once it is known.
        return super.checkLayoutParams(lp) && spanSize() == (getOrientation() == HORIZONTAL ? lp.width : lp.height);
    }

    private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams layoutParams) {
        if (getOrientation() == HORIZONTAL) {
            layoutParams.width = spanSize();
        } else {
            layoutParams.height = spanSize();
        }
        return layoutParams;
    }

    private int spanSize() {
        int space = getOrientation() == HORIZONTAL
                ? getWidth() - getPaddingRight() - getPaddingLeft()
                : getHeight() - getPaddingBottom() - getPaddingTop();
        return Math.round(space / (float) spanCount);
    }
}
