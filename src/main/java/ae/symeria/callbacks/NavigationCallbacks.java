/*
 * Callback reporting a selected navigation item by its id and menu type.
 */
package ae.symeria.callbacks;

import ae.symeria.enumerations.NavigationMenuType;

public interface NavigationCallbacks {
    void onItemSelected(int id, NavigationMenuType menuType);
}
