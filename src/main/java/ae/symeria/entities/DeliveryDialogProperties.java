package ae.symeria.entities;

/**
 * Mutable holder for two shop-name strings, a shop logo string, and a previous and current
 * delivery type. The only constructor sets nothing, so the strings start null and both types start
 * 0 until setters run.
 */
public class DeliveryDialogProperties {

    /**
     * Neither delivery-type value is range-checked; any int is accepted.
     */
    int deliveryTypePrevious;

    public String getShopNameAr() {
        return ShopNameAr;
    }

    public void setShopNameAr(String shopNameAr) {
        ShopNameAr = shopNameAr;
    }

    public String getShopNameEn() {
        return ShopNameEn;
    }

    public void setShopNameEn(String shopNameEn) {
        ShopNameEn = shopNameEn;
    }

    public String getShopLogo() {
        return ShopLogo;
    }

    public void setShopLogo(String shopLogo) {
        ShopLogo = shopLogo;
    }

    public int getDeliveryTypeCurrent() {
        return deliveryTypeCurrent;
    }

    public void setDeliveryTypeCurrent(int deliveryTypeCurrent) {
        this.deliveryTypeCurrent = deliveryTypeCurrent;
    }

    public int getDeliveryTypePrevious() {
        return deliveryTypePrevious;
    }

    public void setDeliveryTypePrevious(int deliveryTypePrevious) {
        this.deliveryTypePrevious = deliveryTypePrevious;
    }

    String ShopNameAr;

    public DeliveryDialogProperties() {
    }

    String ShopNameEn;
    String ShopLogo;
    int deliveryTypeCurrent;
}
