/*
 * Order states with integer codes: ALL_ORDERS holds 0 and the others run consecutively from 1 to
 * 10 in declaration order.
 */
package ae.symeria.fragments.orders;

public enum OrderStatus {

    ALL_ORDERS(0),
    RECEIVED(1),
    ACCEPTED(2),
    IN_PROCESS(3),
    OUT_FOR_DELIVERY(4),
    DELIVERED(5),
    REJECTED(6),
    RETURN_REQUESTED(7),
    RETURN_ACCEPTED(8),
    RETURN_IN_PROCESS(9),
    RETURNED(10);

    private int value;

    OrderStatus(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    /**
     * Returns the code as a decimal string, for example "7" for RETURN_REQUESTED.
     */
    public String getStringValue() {
        return String.valueOf(value);
    }

}
