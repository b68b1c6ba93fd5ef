/*
 * Maps a chat id and an int isFromSeller value for Gson; unlike most neighbouring entities, it
 * does not implement Parcelable.
 */
package ae.cyneNix.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportCoversationObject {
    /**
     * Kept as an int, so JSON numbers such as 0 or 1 map directly.
     */
    @SerializedName("isFromSeller")
    @Expose
    private int isFromSeller;

    @SerializedName("chatID")
    @Expose
    private String chatID;

    public String getChatID() {
        return chatID;
    }

    public void setChatID(String chatID) {
        this.chatID = chatID;
    }

    public int getIsFromSeller() {
        return isFromSeller;
    }

    public void setIsFromSeller(int isFromSeller) {
        this.isFromSeller = isFromSeller;
    }

}
