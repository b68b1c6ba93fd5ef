/*
 * Serves two row kinds in one list. Gson builds notification rows through the no-argument
 * constructor, which leaves isHeader false. The one-argument constructor makes a header row, whose
 * other fields all stay null. Callers check isHeader before reading the title, body or date
 * fields.
 */
package ae.cyneNix.entities.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification row, or a group header built with the one-argument constructor. A header
 * keeps its title in notificationEn.
 */
public class NotificationItem {
    @SerializedName("TitleEn")
    @Expose
    private String titleEn;
    @SerializedName("TitleAr")
    @Expose
    private String titleAr;
    @SerializedName("NotificationEn")
    @Expose
    private String notificationEn;
    @SerializedName("NotificationAr")
    @Expose
    private String notificationAr;
    @SerializedName("CreatedDateTime")
    @Expose
    private String createdDateTime;

    /**
     * The initializer runs in the no-argument constructor, so rows that Gson builds start as
     * non-headers.
     */
    private boolean isHeader = false;

    /**
     * Gson uses this no-argument constructor.
     */
    public NotificationItem() {
    }

    public NotificationItem(String headerTitle) {
        this.notificationEn = headerTitle;
        this.isHeader = true;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public String getNotificationEn() {
        return notificationEn;
    }

    public String getNotificationAr() {
        return notificationAr;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public boolean isHeader() {
        return isHeader;
    }
}
