/*
 * Pairs each of two choices for a shop's operating hours with a fixed integer code, 1 or 2, read
 * back through getIntValue.
 */
package ae.symeria.fragments.newshop;

public enum HoursOfOperation {

    TWENTY_FOUR_HOURS(1),
    CUSTOMIZE(2);

    private int value;

    HoursOfOperation(int val) {
        value = val;
    }

    public int getIntValue() {
        return value;
    }
}
