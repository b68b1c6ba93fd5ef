/*
 * Read-only reason parsed by Gson: an id with its English and Arabic labels, each null when its
 * key is missing; callers choose the label for the current language.
 */
package ae.cyneNix.entities.sellerorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reason a seller can pick when rejecting an order.
 */
public class OrderRejectReason {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("NameEn")
    @Expose
    private String nameEn;
    @SerializedName("NameAr")
    @Expose
    private String nameAr;

    public String getId() {
        return id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }
}
