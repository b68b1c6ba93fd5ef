/*
 * Models a response whose "Data" object holds one string under "InvoicePath", alongside the
 * BaseResponseObject fields.
 */
package ae.cyneNix.entities.sellerorder;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateInvoiceResponse extends BaseResponseObject {
    @SerializedName("Data")
    @Expose
    public GenerateInvoiceData data;

    public GenerateInvoiceData getData() {
        return data;
    }

    public void setData(GenerateInvoiceData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so code that builds one directly needs an enclosing instance, as
     * in response.new GenerateInvoiceData().
     */
    public class GenerateInvoiceData {
        @SerializedName("InvoicePath")
        @Expose
        public String invoicePath;

        public String getInvoicePath() {
            return invoicePath;
        }

        public void setInvoicePath(String invoicePath) {
            this.invoicePath = invoicePath;
        }
    }
}
