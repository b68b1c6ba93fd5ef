/*
 * Describes one returned item as read from JSON: its quantity, reason text in En and Ar forms, a
 * free-text detail and the attached images. Both classes implement Serializable with no
 * serialVersionUID, so the JVM derives one from the class layout, and adding, removing or retyping
 * a field makes earlier serialized copies fail to load.
 */
package ae.cyneNix.entities.sellerorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderReturnDetail implements Serializable {

    @SerializedName("ReturnId")
    @Expose
    String returnId;

    /**
     * Quantity is a String, so it needs parsing before any numeric comparison.
     */
    @SerializedName("ReturnQuantity")
    @Expose
    String returnQTY;

    @SerializedName("ReturnReasonEn")
    @Expose
    String returnReasonEn;

    @SerializedName("ReturnReasonAr")
    @Expose
    String returnReasonAr;

    @SerializedName("ReturnReasonDetail")
    @Expose
    String returnReasonDetail;

    /**
     * Starts as an empty list, so a response without ObjReturnImages still gives callers a list to
     * iterate. It becomes null only if null is set into it.
     */
    @SerializedName("ObjReturnImages")
    @Expose
    ArrayList<ObjReturnImages> returnImages = new ArrayList<>();

    public String getReturnId() {
        return returnId;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public String getReturnQTY() {
        return returnQTY;
    }

    public void setReturnQTY(String returnQTY) {
        this.returnQTY = returnQTY;
    }

    public String getReturnReasonEn() {
        return returnReasonEn;
    }

    public void setReturnReasonEn(String returnReasonEn) {
        this.returnReasonEn = returnReasonEn;
    }

    public String getReturnReasonAr() {
        return returnReasonAr;
    }

    public void setReturnReasonAr(String returnReasonAr) {
        this.returnReasonAr = returnReasonAr;
    }

    public String getReturnReasonDetail() {
        return returnReasonDetail;
    }

    public void setReturnReasonDetail(String returnReasonDetail) {
        this.returnReasonDetail = returnReasonDetail;
    }

    public ArrayList<ObjReturnImages> getReturnImages() {
        return returnImages;
    }

    public void setReturnImages(ArrayList<ObjReturnImages> returnImages) {
        this.returnImages = returnImages;
    }

    /**
     * Declared as a non-static inner class, so code that builds one itself needs an enclosing
     * instance, as in detail.new ObjReturnImages().
     */
    public class ObjReturnImages implements Serializable {

        @SerializedName("Id")
        @Expose
        String id;

        @SerializedName("FilePath")
        @Expose
        String imgURL;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgURL() {
            return imgURL;
        }

        public void setImgURL(String imgURL) {
            this.imgURL = imgURL;
        }
    }

}
