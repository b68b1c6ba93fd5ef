/*
 * Pairs each of two choices for a shop's operating days with a fixed integer code, 1 or 2, read
 * back through getIntValue.
 */
package ae.symeria.fragments.newshop;

public enum DaysOfOperation {

    EVERYDAY(1),
    CUSTOMIZE(2);

    private int value;

    DaysOfOperation(int val) {
        value = val;
    }

    public int getIntValue() {
        return value;
    }
}
