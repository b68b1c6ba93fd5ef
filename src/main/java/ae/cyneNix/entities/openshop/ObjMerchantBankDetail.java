/*
 * Holds a merchant's bank account details as Gson reads them from the keys named in each
 * @SerializedName. Every accessor stores and returns its value unchanged. The class is
 * Serializable and its fields are only Strings and a Boolean.
 */
package ae.cyneNix.entities.openshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObjMerchantBankDetail implements Serializable
{

    @SerializedName("AccountName")
    @Expose
    private String accountName;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    @SerializedName("IBANNo")
    @Expose
    private String ibanNo;
    /**
     * Boxed, so an absent or null AlternativePay key stays null rather than false; unboxing it
     * directly throws NullPointerException.
     */
    @SerializedName("AlternativePay")
    @Expose
    private Boolean alternativePay;
    /**
     * The field starts with a lower-case s while the accessors are getSWIFTCode and setSWIFTCode;
     * Gson matches on the annotation, so the JSON key stays SWIFTCode.
     */
    @SerializedName("SWIFTCode")
    @Expose
    private String sWIFTCode;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getIbanNo() {
        return ibanNo;
    }

    public void setIbanNo(String ibanNo) {
        this.ibanNo = ibanNo;
    }

    public Boolean getAlternativePay() {
        return alternativePay;
    }

    public void setAlternativePay(Boolean alternativePay) {
        this.alternativePay = alternativePay;
    }

    public String getSWIFTCode() {
        return sWIFTCode;
    }

    public void setSWIFTCode(String sWIFTCode) {
        this.sWIFTCode = sWIFTCode;
    }

}
