package ae.cyneNix.entities.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Payload of the home "special" section: its items and the heading and category in MetaData.
 * Either stays null when its key is missing.
 */
public class SymeriaSpecialData {
    @SerializedName("SymeriaSpecial")
    @Expose
    private ArrayList<SymeriaSpecialModel> list;
    @SerializedName("MetaData")
    @Expose
    private MetaData metaData;

    public ArrayList<SymeriaSpecialModel> getList() {
        return list;
    }

    public MetaData getMetaData() {
        return metaData;
    }
}
