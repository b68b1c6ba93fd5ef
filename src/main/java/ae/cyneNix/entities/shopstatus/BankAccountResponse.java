package ae.cyneNix.entities.shopstatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bank details the server found for a validated IBAN, used to prefill the shop's bank form.
 */
public class BankAccountResponse {
    @SerializedName("Bank")
    @Expose
    private String bank;
    @SerializedName("Branch")
    @Expose
    private String branch;
    @SerializedName("Account")
    @Expose
    private String account;
    @SerializedName("Bic")
    @Expose
    private String bic;

    public String getBank() {
        return bank;
    }

    public String getBranch() {
        return branch;
    }

    public String getAccount() {
        return account;
    }

    public String getBic() {
        return bic;
    }
}
