/*
 * Codes for the screen that opened the address list, each with a fixed int from 1 to 4, also
 * readable as a string.
 */
package ae.symeria.fragments.address;

public enum EditAddressFrom {
    CART_LISTING(1),
    ADD_TO_CART(2),
    ADDRESS(3),
    CART_SUMMARY(4),
    ;

    private int value;

    EditAddressFrom(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return this.value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }
}
