package ae.cyneNix.utils.chipview;

/**
 * Called with the chip that was tapped in a ChipView.
 */
public interface OnChipClickListener {
    void onChipClick(Chip chip);
}
