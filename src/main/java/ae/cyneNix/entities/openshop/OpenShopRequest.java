/*
 * Holds the parts of an open-shop payload as a Gson-mapped bean: store entity, address, days, bank
 * detail, personal delivery settings and a product list, each under the JSON key named in its
 * @SerializedName. The getters and setters only hand references in and out, so callers fill the
 * parts and Gson writes or reads the whole tree in one pass. OpenShopResponse reuses this same
 * shape for its Data body.
 */
package ae.cyneNix.entities.openshop;

import ae.cyneNix.entities.productlist.ProductListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance succeeds only if every non-null nested object is itself
 * Serializable, because none of the fields is transient.
 */
public class OpenShopRequest implements Serializable {

    /**
     * This JSON key starts lower-case while the other parts start upper-case, so keys must be kept
     * exactly as written when they are edited.
     */
    @SerializedName("objStoreEntity")
    @Expose
    private ObjStoreEntity objStoreEntity;
    @SerializedName("ObjStoreAddress")
    @Expose
    private ObjStoreAddress objStoreAddress;
    @SerializedName("ObjStoreDays")
    @Expose
    private ObjStoreDays objStoreDays;
    @SerializedName("ObjMerchantBankDetail")
    @Expose
    private ObjMerchantBankDetail objMerchantBankDetail;
    @SerializedName("ObjStorePersonalDeliveryEntity")
    @Expose
    private ObjStorePersonalDeliveryEntity objStorePersonalDeliveryEntity;
    /**
     * This list is public, unlike the other parts, so it can be read or replaced without the
     * setter. If the key is absent it stays null, not empty.
     */
    @SerializedName("StoreProductList")
    @Expose
    public ArrayList<ProductListModel> storeProductList;

    public ObjStoreEntity getObjStoreEntity() {
        return objStoreEntity;
    }

    public void setObjStoreEntity(ObjStoreEntity objStoreEntity) {
        this.objStoreEntity = objStoreEntity;
    }

    public ObjStoreAddress getObjStoreAddress() {
        return objStoreAddress;
    }

    public void setObjStoreAddress(ObjStoreAddress objStoreAddress) {
        this.objStoreAddress = objStoreAddress;
    }

    public ObjStoreDays getObjStoreDays() {
        return objStoreDays;
    }

    public void setObjStoreDays(ObjStoreDays objStoreDays) {
        this.objStoreDays = objStoreDays;
    }

    public ObjMerchantBankDetail getObjMerchantBankDetail() {
        return objMerchantBankDetail;
    }

    public void setObjMerchantBankDetail(ObjMerchantBankDetail objMerchantBankDetail) {
        this.objMerchantBankDetail = objMerchantBankDetail;
    }

    public ObjStorePersonalDeliveryEntity getObjStorePersonalDeliveryEntity() {
        return objStorePersonalDeliveryEntity;
    }

    public void setObjStorePersonalDeliveryEntity(ObjStorePersonalDeliveryEntity objStorePersonalDeliveryEntity) {
        this.objStorePersonalDeliveryEntity = objStorePersonalDeliveryEntity;
    }

    public ArrayList<ProductListModel> getStoreProductList() {
        return storeProductList;
    }

    public void setStoreProductList(ArrayList<ProductListModel> storeProductList) {
        this.storeProductList = storeProductList;
    }

}
