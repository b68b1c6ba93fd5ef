package ae.symeria.entities;

/**
 * Holds an icon, a title and a description for one edit-profile row.
 */
public class EditProfileModel {
    int icon;
    String Title;
    String Description;

    /**
     * Leaves icon at 0.
     */
    public EditProfileModel(String title, String description) {
        Title = title;
        Description = description;
    }

    /**
     * Leaves Description null, so getDescription returns null for rows built this way.
     */
    public EditProfileModel(int icon, String title) {
        this.icon = icon;
        Title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
