package ae.symeria.entities;

import ae.symeria.enumerations.NavigationMenuType;

/**
 * Holds one navigation menu entry: a title, an icon id, an active icon id, a notification count
 * and a NavigationMenuType. Each constructor fills a different subset, and fields it skips keep
 * their defaults of 0 or null, so readers must allow for a null type or zero ids.
 */
public class MenuObject {

    private String title;
    private int iconId;
    private int iconActiveId;
    /**
     * Not validated; zero and negative counts are stored as given.
     */
    private int notificationCount;
    private NavigationMenuType navigationMenuType;

    /**
     * Only the title is set; both icon ids and the count are 0 and the type is null.
     */
    public MenuObject(String title) {
        this.title = title;
    }

    public MenuObject(String title, int iconId) {
        this.title = title;
        this.iconId = iconId;
    }

    /**
     * Sets the icon pair and count; navigationMenuType stays null.
     */
    public MenuObject(String title, int iconId, int iconActiveId, int notificationCount) {
        this.title = title;
        this.iconId = iconId;
        this.iconActiveId = iconActiveId;
        this.notificationCount = notificationCount;
    }

    /**
     * Sets the type but leaves iconActiveId and notificationCount at 0.
     */
    public MenuObject(String title, int iconId, NavigationMenuType navigationMenuType) {
        this.title = title;
        this.iconId = iconId;
        this.navigationMenuType = navigationMenuType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getIconActiveId() {
        return iconActiveId;
    }

    public void setIconActiveId(int iconActiveId) {
        this.iconActiveId = iconActiveId;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public NavigationMenuType getNavigationMenuType() {
        return navigationMenuType;
    }

    public void setNavigationMenuType(NavigationMenuType navigationMenuType) {
        this.navigationMenuType = navigationMenuType;
    }
}
