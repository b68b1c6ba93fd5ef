/*
 * Models an address verification reply as three nested levels that Gson fills from JSON. The
 * top-level Data object holds an AdddressVerification, and its AdddressVerification key holds the
 * flags and names in AdddressVerificationData. Callers walk getData().getAddressVerification() and
 * must check each step for null, because any level missing from the JSON stays null.
 */
package ae.cyneNix.entities.cart;

import ae.cyneNix.entities.BaseResponseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyAddressResponse extends BaseResponseObject {

    /**
     * Gson matches the key in the annotation, not the Java field name. Renaming the field leaves
     * parsing unchanged, but editing the string stops the value from binding.
     */
    @SerializedName("Data")
    @Expose
    public AdddressVerification Data;

    public AdddressVerification getData() {
        return Data;
    }

    public void setData(AdddressVerification data) {
        Data = data;
    }


    /**
     * Both nested types are non-static inner classes, so building one by hand needs an enclosing
     * VerifyAddressResponse, as in response.new AdddressVerification().
     */
    public class AdddressVerification {

        @SerializedName("AdddressVerification")
        @Expose
        public AdddressVerificationData AddressVerification;

        public AdddressVerificationData getAddressVerification() {
            return AddressVerification;
        }

        public void setAddressVerification(AdddressVerificationData addressVerification) {
            AddressVerification = addressVerification;
        }
    }


    public class AdddressVerificationData {

        /**
         * The three flags are Boolean wrappers and stay null when their keys are missing, so
         * unboxing a getter result into a boolean throws NullPointerException.
         */
        @SerializedName("DefaultAddress")
        @Expose
        public Boolean DefaultAddress;
        @SerializedName("CityAvailable")
        @Expose
        public Boolean cityAvailable;
        @SerializedName("DeliveryCityAvailable")
        @Expose
        public Boolean DeliveryCityAvailable;
        /**
         * The keys citNameAr and citName must match the JSON exactly, lower-case start included.
         * The empty-string initializers hold for objects built with new, and the setters store
         * null as given.
         */
        @SerializedName("citNameAr")
        @Expose
        private String citNameAr ="";
        @SerializedName("citName")
        @Expose
        private String citName ="";
        @SerializedName("AddrAreaNameEn")
        @Expose
        private String AddrAreaNameEn ="";
        @SerializedName("AddrAreaNameAr")
        @Expose
        private String AddrAreaNameAr ="";

        public Boolean getDefaultAddress() {
            return DefaultAddress;
        }

        public void setDefaultAddress(Boolean defaultAddress) {
            DefaultAddress = defaultAddress;
        }

        public Boolean getDeliveryCityAvailable() {
            return DeliveryCityAvailable;
        }

        public void setDeliveryCityAvailable(Boolean deliveryCityAvailable) {
            DeliveryCityAvailable = deliveryCityAvailable;
        }

        public String getCitNameAr() {
            return citNameAr;
        }

        public void setCitNameAr(String citNameAr) {
            this.citNameAr = citNameAr;
        }

        public String getCitName() {
            return citName;
        }

        public void setCitName(String citName) {
            this.citName = citName;
        }

        public String getAddrAreaNameEn() {
            return AddrAreaNameEn;
        }

        public void setAddrAreaNameEn(String addrAreaNameEn) {
            AddrAreaNameEn = addrAreaNameEn;
        }

        public String getAddrAreaNameAr() {
            return AddrAreaNameAr;
        }

        public void setAddrAreaNameAr(String addrAreaNameAr) {
            AddrAreaNameAr = addrAreaNameAr;
        }

        public Boolean getCityAvailable() {
            return cityAvailable;
        }

        public void setCityAvailable(Boolean cityAvailable) {
            this.cityAvailable = cityAvailable;
        }
    }
}
