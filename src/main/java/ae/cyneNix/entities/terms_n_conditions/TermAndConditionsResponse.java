/*
 * Maps the reply in two nested levels: "Data" becomes a TermsData, whose "TermsAndConditions"
 * array becomes a list of TermsAndConditions, each holding two HTML strings. Any level may be null
 * when its key is missing. Reading the first entry therefore needs data and the list to be
 * non-null and the list size to be above zero.
 */
package ae.cyneNix.entities.terms_n_conditions;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the terms-and-conditions call: the HTML text in English and Arabic, one entry per
 * version (the dialog shows the first).
 */
public class TermAndConditionsResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    private TermsData data;

    public TermsData getData() {
        return data;
    }

    /**
     * Both nested classes are static, so Gson can build them without an outer instance.
     */
    public static class TermsData {
        @SerializedName("TermsAndConditions")
        @Expose
        private List<TermsAndConditions> termsAndConditions;

        public List<TermsAndConditions> getTermsAndConditions() {
            return termsAndConditions;
        }
    }

    public static class TermsAndConditions {
        @SerializedName("TcEnglish")
        @Expose
        private String tcEnglish;
        @SerializedName("TcArabic")
        @Expose
        private String tcArabic;

        public String getTcEnglish() {
            return tcEnglish;
        }

        public String getTcArabic() {
            return tcArabic;
        }
    }
}
