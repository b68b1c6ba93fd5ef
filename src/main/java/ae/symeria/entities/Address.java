/*
 * Mutable holder for one address row: a default flag, whether a header is shown and its text, and
 * a title, all set without validation.
 */
package ae.symeria.entities;

public class Address {

    /**
     * The arguments come as two booleans followed by two strings, so swapping either pair still
     * compiles.
     */
    public Address(boolean isDefault, boolean isHeaderShown, String headerText,String addressTitle) {
        this.isDefault = isDefault;
        this.isHeaderShown = isHeaderShown;
        HeaderText = headerText;
        this.addressTitle = addressTitle;
    }

    boolean isDefault;
    boolean isHeaderShown;
    String HeaderText;

    public boolean isDefault() {
        return isDefault;
    }
    public String getAddressTitle() {
        return addressTitle;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    String addressTitle;

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isHeaderShown() {
        return isHeaderShown;
    }

    public void setHeaderShown(boolean headerShown) {
        isHeaderShown = headerShown;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }
}
