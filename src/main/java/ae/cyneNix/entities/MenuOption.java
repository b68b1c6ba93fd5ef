/*
 * Holds one menu entry's title, a numeric ID and an optional icon id. The two-argument constructor
 * leaves IconId at 0.
 */
package ae.cyneNix.entities;

public class MenuOption {
    int IconId = 0;
    String title;
    /**
     * The caller supplies ID, and nothing here checks that it is unique.
     */
    int ID;

    public MenuOption(String title, int ID) {
        this.title = title;
        this.ID = ID;
    }

    public MenuOption(String title, int ID, int iconId) {
        this.title = title;
        this.ID = ID;
        IconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getIconId() {
        return IconId;
    }

    public void setIconId(int iconId) {
        IconId = iconId;
    }
}
