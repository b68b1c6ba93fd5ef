package ae.cyneNix.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question and its HTML answer, in English and Arabic. open is whether the answer is
 * expanded on screen, not sent by the server.
 */
public class FAQListItem {
    @SerializedName("QNameEn")
    @Expose
    private String qNameEn;
    @SerializedName("QNameAr")
    @Expose
    private String qNameAr;
    @SerializedName("ANameEn")
    @Expose
    private String aNameEn;
    @SerializedName("ANameAr")
    @Expose
    private String aNameAr;

    private boolean open;

    public String getQNameEn() {
        return qNameEn;
    }

    public String getQNameAr() {
        return qNameAr;
    }

    public String getANameEn() {
        return aNameEn;
    }

    public String getANameAr() {
        return aNameAr;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
