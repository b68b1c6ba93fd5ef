package ae.cyneNix.faq;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the FAQ call: the FAQ modules for the user type asked for. Null when "Data" is missing.
 */
public class FAQResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private ArrayList<FAQItem> data;

    public ArrayList<FAQItem> getData() {
        return data;
    }
}
