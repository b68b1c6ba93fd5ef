/*
 * Holds the option lists for two drop-downs, graph years and payment types, as Gson maps them from
 * keys GraphYears and PaymentTypes.
 */
package ae.cyneNix.entities.sellersales;

import ae.cyneNix.entities.DropDownObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SalesDropDownData {

    /**
     * A list is null, not empty, when its key is missing, and the getters return the stored
     * instance, so edits made through it change this object.
     */
    @SerializedName("GraphYears")
    @Expose
    private ArrayList<DropDownObject> graphYears;
    @SerializedName("PaymentTypes")
    @Expose
    private ArrayList<DropDownObject> paymentTypes;

    public ArrayList<DropDownObject> getGraphYears() {
        return graphYears;
    }

    public void setGraphYears(ArrayList<DropDownObject> graphYears) {
        this.graphYears = graphYears;
    }

    public ArrayList<DropDownObject> getPaymentTypes() {
        return paymentTypes;
    }

    public void setPaymentTypes(ArrayList<DropDownObject> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }
}
