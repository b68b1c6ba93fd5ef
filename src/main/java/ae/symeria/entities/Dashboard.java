/*
 * Mutable holder for one dashboard entry: display and edit text, an optional drop-down object,
 * three flags, an ID, and a list of OrderType items. Each constructor sets at most one field, and
 * everything else is filled by setters.
 */
package ae.symeria.entities;

import ae.cyneNix.entities.DropDownObject;

import java.util.ArrayList;

public class Dashboard {
    /**
     * isSelected, isHide and isChecked all start false whichever constructor is used.
     */
    boolean isSelected=false;

    public String getTextEdit() {
        return textEdit;
    }

    public void setTextEdit(String textEdit) {
        this.textEdit = textEdit;
    }

    private String textEdit;
    boolean isHide=false;

    public DropDownObject getObject() {
        return object;
    }

    public void setObject(DropDownObject object) {
        this.object = object;
    }

    private DropDownObject object;

    public String getText() {
        return text;
    }



    private String text;

    public Dashboard() {

    }

    public Dashboard(String text) {
        this.text = text;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Starts as an empty list, so getItems returns null only after setItems(null). The getter
     * returns the live list, and setItems replaces the reference rather than copying.
     */
    private ArrayList<OrderType> items=new ArrayList<>();
    private boolean isChecked;

    public ArrayList<OrderType> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderType> items) {
        this.items = items;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Stays 0 unless the int constructor or setID sets it.
     */
    int ID;

    public Dashboard(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
