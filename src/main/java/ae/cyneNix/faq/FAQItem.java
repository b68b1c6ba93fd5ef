/*
 * Gson maps the reply's "ModuleName" and "List" keys onto these fields; a key absent from the JSON
 * leaves its getter returning null.
 */
package ae.cyneNix.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One FAQ module (topic) and its questions.
 */
public class FAQItem {
    @SerializedName("ModuleName")
    @Expose
    private String moduleName;
    @SerializedName("List")
    @Expose
    private ArrayList<FAQListItem> list;

    public String getModuleName() {
        return moduleName;
    }

    public ArrayList<FAQListItem> getList() {
        return list;
    }
}
