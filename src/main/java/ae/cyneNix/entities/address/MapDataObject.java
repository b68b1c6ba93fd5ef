package ae.cyneNix.entities.address;

/**
 * Point and address text shown on the map picker. isEdit tells the picker to start at this point
 * instead of the device location.
 */
public class MapDataObject {
    private double lat;
    private double lng;
    private String address;
    private boolean isEdit;

    public MapDataObject(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getEdit() {
        return isEdit;
    }

    /**
     * Same value as getEdit; Kotlin callers reach it as the property isEdit.
     */
    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
