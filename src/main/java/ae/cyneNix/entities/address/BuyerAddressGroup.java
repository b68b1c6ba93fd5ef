/*
 * Gson model that splits a buyer's saved addresses into two lists read from the JSON keys "Home"
 * and "Work".
 */
package ae.cyneNix.entities.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BuyerAddressGroup {

    /**
     * Stays null when the response has no "Home" key, so callers must check for null before
     * iterating.
     */
    @SerializedName("Home")
    @Expose
    private ArrayList<AddressListData> home = null;
    /**
     * Filled from the "Work" key. Like home, it stays null when that key is absent.
     */
    @SerializedName("Work")
    @Expose
    private ArrayList<AddressListData> work = null;

    /**
     *
     * @return
     * The home
     */
    public ArrayList<AddressListData> getHome() {
        return home;
    }

    /**
     *
     * @param home
     * The Home
     */
    public void setHome(ArrayList<AddressListData> home) {
        this.home = home;
    }

    /**
     *
     * @return
     * The work
     */
    public ArrayList<AddressListData> getWork() {
        return work;
    }

    /**
     *
     * @param work
     * The Work
     */
    public void setWork(ArrayList<AddressListData> work) {
        this.work = work;
    }
}
