/*
 * Enumerates outcomes of scheduling a product, each tied to a fixed integer code from 1 to 4 that
 * can be read as an int or as its decimal string.
 */
package ae.symeria.fragments;

public enum ScheduleProductStatus {

    NoSchedulDateFound(1),
    SameShopProductExist(2),
    SelectedDateLessThanScheduleDate(3),
    UpdateWithAll(4);

    private int value;

    ScheduleProductStatus(int value) {
        this.value = value;
    }
    public int getIntValue() {
        return this.value;
    }

    public String getStringValue(){
        return String.valueOf(this.value);
    }
}
