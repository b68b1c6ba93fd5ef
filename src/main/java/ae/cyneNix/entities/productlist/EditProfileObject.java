/*
 * Wraps one ObjUserEntity under the JSON key "objUserEntity" for Gson.
 */
package ae.cyneNix.entities.productlist;

import ae.cyneNix.entities.ObjUserEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditProfileObject {

    /**
     * The field has the same name as its type; in expressions such as return ObjUserEntity, Java
     * resolves the name to this field rather than the class.
     */
    @SerializedName("objUserEntity")
    @Expose
    private ObjUserEntity ObjUserEntity ;

    public ObjUserEntity getObjUserEntity() {
        return ObjUserEntity;
    }

    public void setObjUserEntity(ObjUserEntity objUserEntity) {
        this.ObjUserEntity = objUserEntity;
    }

}
