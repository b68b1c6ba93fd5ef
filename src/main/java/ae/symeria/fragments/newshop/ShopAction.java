/*
 * Chooses whether the shop form creates a new shop or edits an existing one.
 */
package ae.symeria.fragments.newshop;

public enum ShopAction {
    CREATE,
    EDIT
}
