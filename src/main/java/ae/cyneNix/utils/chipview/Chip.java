package ae.cyneNix.utils.chipview;

/**
 * An item ChipView can show: its text is the chip's label.
 */
public interface Chip {
    String getText();
}
