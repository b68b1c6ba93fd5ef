/*
 * Gives each navigation menu entry a fixed numeric code as int or string; SIGN_OUT is declared
 * last with 10, MARKET_PLACE holds 11, and no entry has 9.
 */
package ae.symeria.enumerations;

public enum NavigationMenuType {

    HOME(1),
    WISH_LIST(2),
    PROFILE(3),
    SETTINGS(4),
    NOTIFICATIONS(5),
    CUSTOMER_SERVICES(6),
    PRODUCTS(7),
    SHOP_STATUS(8),
    MARKET_PLACE(11),
    SIGN_OUT(10)
    ;
    private int value;

    NavigationMenuType(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }

}
