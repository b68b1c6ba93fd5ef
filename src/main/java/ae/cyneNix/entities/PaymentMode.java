/*
 * Pairs each payment provider with a numeric code; getStringValue gives that code as decimal text,
 * so PAYTABS gives "1" and TELR gives "2".
 */
package ae.cyneNix.entities;

public enum PaymentMode {

    PAYTABS(1), TELR(2);

    private int value;

    private PaymentMode(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }
}
