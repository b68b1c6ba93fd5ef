/*
 * Shop states, each bound to a fixed code from 1 to 4 and readable as an int or a decimal string.
 */
package ae.symeria.fragments.shop;

public enum ShopStatus {
    OPEN(1),
    OVERLOADED(2),
    HOLIDAY(3),
    CLOSED(4);

    private int status;

    ShopStatus(int status) {
        this.status = status;
    }

    public int getIntValue() {
        return this.status;
    }

    public String getStringValue(){
        return String.valueOf(this.status);
    }
}
