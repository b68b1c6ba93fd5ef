/* Stand-in for com.beloo.widget.chipslayoutmanager (ChipsLayoutManager), which no registry serves: a small working replacement. */
package com.beloo.widget.chipslayoutmanager.layouter.breaker;

/** Says whether a new row starts after the item at a position. */
public interface IRowBreaker {
    boolean isItemBreakRow(int position);
}
