/* Stand-in for com.beloo.widget.chipslayoutmanager (ChipsLayoutManager), which no registry serves: a small working replacement. */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.IRowBreaker;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out left to right in rows that wrap when full, at most maxViewsInRow per row, and
 * stacks the rows top to bottom, scrolling vertically when enabled. All items are laid out at once,
 * which suits the short chip lists it is used for. Rows always run horizontally.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    private int childGravity = Gravity.CENTER_VERTICAL;
    private boolean scrollingEnabled = true;
    private int maxViewsInRow = Integer.MAX_VALUE;
    private IChildGravityResolver gravityResolver;
    private IRowBreaker rowBreaker;
    private int scrollY;
    private int contentHeight;

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop() - scrollY;
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int childWidth = widthWithMargins(child);
            boolean breakBefore = i > 0 && rowBreaker != null && rowBreaker.isItemBreakRow(i - 1);
            if (!row.isEmpty() && (breakBefore || row.size() >= maxViewsInRow || rowWidth + childWidth > width)) {
                top += layoutRow(row, rowWidth, width, top);
                row.clear();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += childWidth;
        }
        top += layoutRow(row, rowWidth, width, top);
        contentHeight = top + scrollY + getPaddingBottom();
        int clamped = Math.max(0, Math.min(scrollY, contentHeight - getHeight()));
        offsetChildrenVertical(scrollY - clamped);
        scrollY = clamped;
    }

    /** Places one row at top and returns its height. */
    private int layoutRow(List<View> row, int rowWidth, int width, int top) {
        if (row.isEmpty()) return 0;
        int rowHeight = 0;
        for (View child : row) rowHeight = Math.max(rowHeight, heightWithMargins(child));
        int gravity = gravityResolver == null ? Gravity.START : gravityResolver.getItemGravity(getPosition(row.get(0)));
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int left = getPaddingLeft() + (horizontal == Gravity.RIGHT ? width - rowWidth
                : horizontal == Gravity.CENTER_HORIZONTAL ? (width - rowWidth) / 2 : 0);
        int vertical = childGravity & Gravity.VERTICAL_GRAVITY_MASK;
        for (View child : row) {
            int w = widthWithMargins(child), h = heightWithMargins(child);
            int t = top + (vertical == Gravity.BOTTOM ? rowHeight - h : vertical == Gravity.TOP ? 0 : (rowHeight - h) / 2);
            layoutDecoratedWithMargins(child, left, t, left + w, t + h);
            left += w;
        }
        return rowHeight;
    }

    private int widthWithMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int heightWithMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollY + dy, contentHeight - getHeight()));
        int moved = target - scrollY;
        scrollY = target;
        offsetChildrenVertical(-moved);
        return moved;
    }

    /** Sets the options of the manager being built. */
    public class Builder {

        /** Vertical gravity of items inside their row (Gravity.TOP, CENTER_VERTICAL, BOTTOM). */
        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            maxViewsInRow = max;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        public Builder setRowBreaker(IRowBreaker breaker) {
            rowBreaker = breaker;
            return this;
        }

        /** Accepted for compatibility; rows always run horizontally. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        /** Accepted for compatibility; leftover row space is placed by the item gravity. */
        public Builder setRowStrategy(int strategy) {
            return this;
        }

        /** Accepted for compatibility; the last row is laid out like the others. */
        public Builder withLastRow(boolean withLastRow) {
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }
}
