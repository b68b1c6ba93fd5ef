/*
 * Wraps one row of a cart summary list: an integer ID plus whichever payload the chosen
 * constructor fills, which can be an address, an order detail, a title or a delivery type. Fields
 * a constructor does not set keep Java defaults, so deliveryType is 0, isShopDisplay is false and
 * the object fields are null. Code reading an item must check which payload is present. It is a
 * plain mutable holder with no JSON or parcel support.
 */
package ae.cyneNix.entities.buyer.cartsummary;

public class SummaryListItem {
    CartSummaryAddress summaryAddress;
    OrderSummaryDetail orderSummaryDetail;
    /**
     * Only the order-detail constructor that takes a flag, or setShopDisplay, can change this from
     * false.
     */
    boolean isShopDisplay = false;
    int ID;
    String Title;
    int deliveryType;

    public SummaryListItem(int ID) {
        this.ID = ID;
    }

    public SummaryListItem(int ID, int deliveryType) {
        this.ID = ID;
        this.deliveryType = deliveryType;
    }
    public SummaryListItem(int ID,int deliveryType, CartSummaryAddress summaryAddress) {
        this.ID = ID;
        this.deliveryType=deliveryType;
        this.summaryAddress = summaryAddress;
    }
    public SummaryListItem(int ID, CartSummaryAddress summaryAddress) {
        this.ID = ID;
        this.summaryAddress = summaryAddress;
    }

    public SummaryListItem(int ID, OrderSummaryDetail orderSummaryDetail) {
        this.ID = ID;
        this.orderSummaryDetail = orderSummaryDetail;
    }
    public SummaryListItem(int ID, OrderSummaryDetail orderSummaryDetail,boolean isShopDisplay) {
        this.ID = ID;
        this.orderSummaryDetail = orderSummaryDetail;
        this.isShopDisplay=isShopDisplay;
    }
    public SummaryListItem(int ID, String Title) {
        this.ID = ID;
        this.Title = Title;
    }
    /**
     * Unlike the other constructors, this one takes the title before the ID.
     */
    public SummaryListItem(String title, int ID, int deliveryType) {
        Title=title;
        this.ID = ID;
        this.deliveryType = deliveryType;
    }

    public CartSummaryAddress getSummaryAddress() {
        return summaryAddress;
    }

    public void setSummaryAddress(CartSummaryAddress summaryAddress) {
        this.summaryAddress = summaryAddress;
    }

    public OrderSummaryDetail getOrderSummaryDetail() {
        return orderSummaryDetail;
    }

    public void setOrderSummaryDetail(OrderSummaryDetail orderSummaryDetail) {
        this.orderSummaryDetail = orderSummaryDetail;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }
    public boolean isShopDisplay() {
        return isShopDisplay;
    }

    public void setShopDisplay(boolean shopDisplay) {
        isShopDisplay = shopDisplay;
    }
}
