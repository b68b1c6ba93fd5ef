/*
 * Gson fills the five account fields by key, and the getters return them unchanged. All are
 * Strings, so a missing key leaves null; there are no setters.
 */
package ae.cyneNix.entities.sellersales.paymentDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bank account a seller payment was sent to. Keys as in ObjMerchantBankDetail.
 */
public class BankDetailPayment {
    @SerializedName("IBANNo")
    @Expose
    private String iBAN;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("AccountName")
    @Expose
    private String accountName;
    @SerializedName("SWIFTCode")
    @Expose
    private String swiftCode;

    /**
     * The getter is named getiBAN after the field iBAN, and callers must use that exact name.
     */
    public String getiBAN() {
        return iBAN;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getSwiftCode() {
        return swiftCode;
    }
}
