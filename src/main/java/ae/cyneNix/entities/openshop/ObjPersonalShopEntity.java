/*
 * Pairs the string values sent under citID and stoDelMapAmt, set together through the constructor
 * and changeable later through the setters.
 */
package ae.cyneNix.entities.openshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjPersonalShopEntity implements Serializable {

    @SerializedName("citID")
    @Expose
    private String citID;
    @SerializedName("stoDelMapAmt")
    @Expose
    private String stoDelMapAmt;

    public String getCitID() {
        return citID;
    }

    public void setCitID(String citID) {
        this.citID = citID;
    }

    public String getStoDelMapAmt() {
        return stoDelMapAmt;
    }

    public void setStoDelMapAmt(String stoDelMapAmt) {
        this.stoDelMapAmt = stoDelMapAmt;
    }

    /**
     * With no no-argument constructor, Gson can allocate instances without running this one, so
     * keys absent from the JSON leave the fields null.
     */
    public ObjPersonalShopEntity(String citID, String stoDelMapAmt) {
        this.citID = citID;
        this.stoDelMapAmt = stoDelMapAmt;
    }

}
