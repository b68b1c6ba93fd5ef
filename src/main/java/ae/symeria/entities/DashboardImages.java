package ae.symeria.entities;

/**
 * Holds one int icon value, set at construction and replaceable.
 */
public class DashboardImages {

    int Icon;

    public DashboardImages(int icon) {
        Icon = icon;
    }

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }
}
