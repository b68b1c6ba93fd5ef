/*
 * Carries the details of one seller payment as Gson reads them from JSON: text labels and status
 * strings, a nested bank detail, a list of recipient file entries and a nested PaymentBreakDown.
 * Gson fills each field by its SerializedName key. The accessors only read or replace the stored
 * reference, with no checks or conversion.
 */
package ae.cyneNix.entities.sellersales.paymentDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentDetailData {
    /**
     * Most text values come as paired En and Ar fields. Each half is read on its own, so one may
     * be null while the other is set.
     */
    @SerializedName("payTypName")
    @Expose
    private String payTypName;
    @SerializedName("payTypNameAr")
    @Expose
    private String payTypNameAr;
    @SerializedName("PayOutOptionEn")
    @Expose
    private String payOutOptionEn;
    @SerializedName("PayOutOptionAr")
    @Expose
    private String payOutOptionAr;
    /**
     * Kept as the raw JSON string; nothing here parses or checks the date format.
     */
    @SerializedName("TransferDate")
    @Expose
    private String transferDate;
    @SerializedName("PaymentStatusEn")
    @Expose
    private String paymentStatusEn;
    @SerializedName("PaymentStatusAr")
    @Expose
    private String paymentStatusAr;
    @SerializedName("Comments")
    @Expose
    private String comments;
    @SerializedName("BankDetailPayment")
    @Expose
    private BankDetailPayment bankDetailPayment;
    /**
     * Set to null explicitly, so a response without RecipientFileDetail leaves it null rather than
     * empty, and callers must check for null before iterating.
     */
    @SerializedName("RecipientFileDetail")
    @Expose
    private ArrayList<RecipientFileDetail> recipientFileDetail = null;
    @SerializedName("PaymentBreakDown")
    @Expose
    private PaymentBreakDown paymentBreakDown;
   /**
    * A primitive int, so a missing key and a JSON null both leave it at 0, which cannot be told
    * apart from a real id of 0.
    */
   @SerializedName("PaymentTypeId")@Expose private int paymentTypeId;


    public String getPayTypName() {
        return payTypName;
    }

    public void setPayTypName(String payTypName) {
        this.payTypName = payTypName;
    }

    public String getPayTypNameAr() {
        return payTypNameAr;
    }

    public void setPayTypNameAr(String payTypNameAr) {
        this.payTypNameAr = payTypNameAr;
    }

    public String getPayOutOptionEn() {
        return payOutOptionEn;
    }

    public void setPayOutOptionEn(String payOutOptionEn) {
        this.payOutOptionEn = payOutOptionEn;
    }

    public String getPayOutOptionAr() {
        return payOutOptionAr;
    }

    public void setPayOutOptionAr(String payOutOptionAr) {
        this.payOutOptionAr = payOutOptionAr;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public String getPaymentStatusEn() {
        return paymentStatusEn;
    }

    public void setPaymentStatusEn(String paymentStatusEn) {
        this.paymentStatusEn = paymentStatusEn;
    }

    public String getPaymentStatusAr() {
        return paymentStatusAr;
    }

    public void setPaymentStatusAr(String paymentStatusAr) {
        this.paymentStatusAr = paymentStatusAr;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public BankDetailPayment getBankDetailPayment() {
        return bankDetailPayment;
    }

    public void setBankDetailPayment(BankDetailPayment bankDetailPayment) {
        this.bankDetailPayment = bankDetailPayment;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public ArrayList<RecipientFileDetail> getRecipientFileDetail() {
        return recipientFileDetail;
    }

    public void setRecipientFileDetail(ArrayList<RecipientFileDetail> recipientFileDetail) {
        this.recipientFileDetail = recipientFileDetail;
    }

    public PaymentBreakDown getPaymentBreakDown() {
        return paymentBreakDown;
    }

    public void setPaymentBreakDown(PaymentBreakDown paymentBreakDown) {
        this.paymentBreakDown = paymentBreakDown;
    }

    public int getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(int paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }
}
