/*
 * Gives the two discount kinds, amount and percentage, the codes 1 and 2, as an int or a string.
 */
package ae.symeria.fragments.product.discounts;

public enum DiscountType {

    AMOUNT(1), PERCENTAGE(2);

    private int type;

    DiscountType(int type) {
        this.type = type;
    }

    public int getIntValue() {
        return type;
    }

    public String getStringValue() {
        return String.valueOf(type);
    }


}
