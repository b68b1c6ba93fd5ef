/*
 * Numbers the collections-page slots (events, mid ad banners, sections, bottom sections) from 1 to
 * 11 in declaration order, so each code is its ordinal plus one.
 */
package ae.symeria.enumerations;

public enum SymeriaCollectionsEnum {

    EVENT_1(1),
    EVENT_2(2),
    EVENT_3(3),
    MID_AD_BANNER_1(4),
    MID_AD_BANNER_2(5),
    MID_AD_BANNER_3(6),
    SECTION_1(7),
    SECTION_2(8),
    SECTION_3(9),
    BOTTOM_SECTION_1(10),
    BOTTOM_SECTION_2(11),
    ;
    private int value;

    SymeriaCollectionsEnum(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }
}
