/*
 * Labels home-screen product blocks with fixed numeric codes, read as int or decimal string; the
 * codes skip numbers and differ from ordinal().
 */
package ae.symeria.enumerations;

public enum HomeEnum {

    FEATURED_PRODUCT(0),
    PRODUCT_SECTION_1(1),
    PRODUCT_SECTION_2(2),
    PRODUCT_SECTION_3(3),
    PRODUCT_SECTION_5(6),
    PRODUCT_SECTION_6(7),
    PRODUCT_SECTION_7(9),
    PRODUCT_COMUNITY(10),
    SYMERIA_COLLECTIONS(11),
    ;
    private int value;

    HomeEnum(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }
}
