/*
 * Pairs each license kind with a numeric code; getStringValue gives that code as decimal text, so
 * DOCUMENT gives "2".
 */
package ae.cyneNix.entities;

public enum LicenseType {

    IMAGE(1), DOCUMENT(2);

    private int value;

    private LicenseType(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }
}
