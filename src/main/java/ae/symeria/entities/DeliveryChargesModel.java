package ae.symeria.entities;

/**
 * Pairs a store id with its delivery charge.
 */
public class DeliveryChargesModel {

    String StoreId;
    /**
     * A boxed Double that may be null. Arithmetic that unboxes a null charge throws
     * NullPointerException.
     */
    Double deliveryCharges;

    public DeliveryChargesModel(String storeId, Double deliveryCharges) {
        StoreId = storeId;
        this.deliveryCharges = deliveryCharges;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public Double getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(Double deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }
}
