/*
 * Holds the list of ObjPersonalShopEntity entries Gson reads from the objPersonalShopEntity array,
 * returned and replaced as the same list object. The field starts null and stays null when the key
 * is absent.
 */
package ae.cyneNix.entities.openshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ObjStorePersonalDeliveryEntity implements Serializable {

    @SerializedName("objPersonalShopEntity")
    @Expose
    private List<ObjPersonalShopEntity> objPersonalShopEntity = null;

    public List<ObjPersonalShopEntity> getObjPersonalShopEntity() {
        return objPersonalShopEntity;
    }

    public void setObjPersonalShopEntity(List<ObjPersonalShopEntity> objPersonalShopEntity) {
        this.objPersonalShopEntity = objPersonalShopEntity;
    }

}
