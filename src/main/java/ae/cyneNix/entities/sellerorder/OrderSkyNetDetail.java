package ae.cyneNix.entities.sellerorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Courier (SkyNet) shipment of an order: tracking number, its status and the invoice link.
 */
public class OrderSkyNetDetail {
    @SerializedName("TrackingNumber")
    @Expose
    private String trackingNumber;
    @SerializedName("TrackingStatus")
    @Expose
    private String trackingStatus;
    @SerializedName("TrackingInvoice")
    @Expose
    private String trackingInvoice;

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getTrackingStatus() {
        return trackingStatus;
    }

    public String getTrackingInvoice() {
        return trackingInvoice;
    }
}
