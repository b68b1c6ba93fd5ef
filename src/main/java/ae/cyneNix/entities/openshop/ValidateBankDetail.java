/*
 * Carries merchant bank details as Gson maps them: account name, bank name, branch name, IBAN
 * number and a boolean alternative-pay flag, exposed through plain getters and setters with no
 * checks.
 */
package ae.cyneNix.entities.openshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidateBankDetail implements Serializable {
    /**
     * The four detail fields are typed Object, so Gson keeps whatever JSON type arrives: a string
     * becomes a String, a number a Double, and a nested object a map. Callers must check the type
     * before casting.
     */
    @SerializedName("merBanDetAccountName")
    @Expose
    private Object merBanDetAccountName;
    @SerializedName("merBanDetBankName")
    @Expose
    private Object merBanDetBankName;
    @SerializedName("merBanDetBranchName")
    @Expose
    private Object merBanDetBranchName;
    @SerializedName("merBanDetIBANNo")
    @Expose
    private Object merBanDetIBANNo;
    /**
     * This is a primitive boolean, so a missing key or a JSON null leaves it false rather than
     * null.
     */
    @SerializedName("merBanAlternativePay")
    @Expose
    private boolean merBanAlternativePay;
    public Object getMerBanDetAccountName() {
        return merBanDetAccountName;
    }

    public void setMerBanDetAccountName(Object merBanDetAccountName) {
        this.merBanDetAccountName = merBanDetAccountName;
    }

    public Object getMerBanDetBankName() {
        return merBanDetBankName;
    }

    public void setMerBanDetBankName(Object merBanDetBankName) {
        this.merBanDetBankName = merBanDetBankName;
    }

    public Object getMerBanDetBranchName() {
        return merBanDetBranchName;
    }

    public void setMerBanDetBranchName(Object merBanDetBranchName) {
        this.merBanDetBranchName = merBanDetBranchName;
    }

    public Object getMerBanDetIBANNo() {
        return merBanDetIBANNo;
    }

    public void setMerBanDetIBANNo(Object merBanDetIBANNo) {
        this.merBanDetIBANNo = merBanDetIBANNo;
    }

    public boolean isMerBanAlternativePay() {
        return merBanAlternativePay;
    }

    public void setMerBanAlternativePay(boolean merBanAlternativePay) {
        this.merBanAlternativePay = merBanAlternativePay;
    }

}
