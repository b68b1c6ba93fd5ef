/* Stand-in for com.beloo.widget.chipslayoutmanager (ChipsLayoutManager), which no registry serves: a small working replacement. */
package com.beloo.widget.chipslayoutmanager.gravity;

/** Gives the gravity of the item at a position; the row's first item sets the row's alignment. */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
