/*
 * Groups the two lists of a variant list reply: option descriptions as ObjVariantList and stock
 * entries as ObjVariantInventroyList, each bound by Gson to its JSON key.
 */
package ae.cyneNix.entities.ProductVariant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VariantListData {
    /**
     * Both lists start null and stay null if the key is missing, so callers must check before
     * iterating. The getters return the stored list itself.
     */
    @SerializedName("objVariantList")
    @Expose
    private List<ObjVariantList> objVariantList = null;
    @SerializedName("objVariantInventroyList")
    @Expose
    private List<ObjVariantInventroyList> objVariantInventroyList = null;

    public List<ObjVariantList> getObjVariantList() {
        return objVariantList;
    }

    public void setObjVariantList(List<ObjVariantList> objVariantList) {
        this.objVariantList = objVariantList;
    }

    public List<ObjVariantInventroyList> getObjVariantInventroyList() {
        return objVariantInventroyList;
    }

    public void setObjVariantInventroyList(List<ObjVariantInventroyList> objVariantInventroyList) {
        this.objVariantInventroyList = objVariantInventroyList;
    }
}
