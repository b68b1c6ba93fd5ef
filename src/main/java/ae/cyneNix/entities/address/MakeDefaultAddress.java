/*
 * Request body that names one customer address by "cusAddId" and carries an "IsActive" flag for
 * it. Gson serialises the two fields under those exact keys.
 */
package ae.cyneNix.entities.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MakeDefaultAddress {
    /**
     * Kept as a String, so Gson writes it as a JSON string and not as a number.
     */
    @SerializedName("cusAddId")
    @Expose
    private String cusAddId;
    /**
     * A boxed Boolean, so it can be null. Gson leaves out null fields by default, so an unset flag
     * does not appear in the JSON.
     */
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;

    /**
     *
     * @return
     * The cusAddId
     */
    public String getCusAddId() {
        return cusAddId;
    }

    /**
     *
     * @param cusAddId
     * The cusAddId
     */
    public void setCusAddId(String cusAddId) {
        this.cusAddId = cusAddId;
    }

    /**
     *
     * @return
     * The isActive
     */
    public Boolean getIsActive() {
        return isActive;
    }

    /**
     *
     * @param isActive
     * The IsActive
     */
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

}
