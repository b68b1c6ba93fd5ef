package ae.symeria.entities;

import ae.cyneNix.entities.sellerorder.OrderTimeline;

/**
 * Holds one step of an order timeline: a title, an id, an active flag, an optional date string and
 * an optional OrderTimeline. The constructors set the first three, and one also sets the date.
 */
public class OrderTimelineItem {
    private String Title;
    private String Date;
    private int Id;
    private boolean isActive;

    /**
     * No constructor sets this; it stays null until setOrderTimeline is called.
     */
    private OrderTimeline orderTimeline;

    /**
     * Date stays null, so getDate returns null for items built here.
     */
    public OrderTimelineItem(String title, int id, boolean isActive) {
        Title = title;
        Id = id;
        this.isActive = isActive;
    }

    /**
     * The date comes last, after the active flag, which differs from the field order.
     */
    public OrderTimelineItem(String title, int id, boolean isActive,String Date) {
        Title = title;
        this.Date = Date;
        Id = id;
        this.isActive = isActive;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public OrderTimeline getOrderTimeline() {
        return orderTimeline;
    }

    public void setOrderTimeline(OrderTimeline orderTimeline) {
        this.orderTimeline = orderTimeline;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
