/*
 * Callback through which a drop-down reports the DropDownObject that was picked.
 */
package ae.symeria.callbacks;

import ae.cyneNix.entities.DropDownObject;

public interface DropDownSelectionCallBack {
    void selectedObject(DropDownObject dropDownObject);
}
