/*
 * Maps home-page section kinds to fixed numeric codes, read as int or decimal string. Declaration
 * order does not follow the codes: PRODUCT_SECTION_1 is declared after TRENDING_SEARCH yet carries
 * 5.
 */
package ae.symeria.enumerations;

public enum HomeSectionsEnum {

    TOP_BANNER(1),
    CATEGORY(2),
    FEATURED_PRODUCT(3),
    SYMERIA_SPECIAL(4),
    CENTER_BANNER(6),
    ADS_BANNER(9),
    PRODUCTS_FOR_COMMUNITY(10),
    BOTTOM_BANNER(14),
    SHOP_SECTION(15),
    GROUP_PRODUCT(11),
    TRENDING_SEARCH(16),
    PRODUCT_SECTION_1(5),
    PRODUCT_SECTION_2(7),
    PRODUCT_SECTION_3(8),
    PRODUCT_SECTION_5(12),
    PRODUCT_SECTION_6(13),
    ;
    private int value;

    HomeSectionsEnum(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }

}
