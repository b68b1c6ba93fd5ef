package ae.symeria.widget.rangeseekbar.widget;

/**
 * Callbacks of a {@link RangeSeekBar}: the selected range changed (by touch or by setValue), and
 * a thumb was pressed or released.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
