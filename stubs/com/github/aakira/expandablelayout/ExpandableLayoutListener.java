/* Stand-in for com.github.aakira.expandablelayout (expandablelayout), which no registry serves: a small working replacement. */
package com.github.aakira.expandablelayout;

/** Callbacks of an expand or collapse, in the order they are called. */
public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
