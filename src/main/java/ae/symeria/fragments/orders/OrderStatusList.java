/*
 * Holds one process-wide list of dropdown entries in a static field. It starts empty, the getter
 * returns that same list instance, and the setter replaces it.
 */
package ae.symeria.fragments.orders;

import ae.cyneNix.entities.DropDownObject;

import java.util.ArrayList;

class OrderStatusList {
    private static ArrayList<DropDownObject> orderStatusList = new ArrayList<>();

    public static ArrayList<DropDownObject> getOrderStatusList() {
        return orderStatusList;
    }

    /**
     * Replaces the shared reference as given, so later getter calls return whatever was passed in,
     * including null.
     */
    public static void setOrderStatusList(ArrayList<DropDownObject> orderStatusList) {
        OrderStatusList.orderStatusList = orderStatusList;
    }
}
