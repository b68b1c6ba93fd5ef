/*
 * Maps each delivery option to a fixed integer code, which callers read either as an int or as its
 * decimal string.
 */
package ae.symeria.fragments.orders;

public enum DeliveryType {

    DELIVERY(1),
    CUSTOMER_PICK_UP(2),
    SHOP_DELIVERY(3);

    private int value;

    DeliveryType(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }

}
