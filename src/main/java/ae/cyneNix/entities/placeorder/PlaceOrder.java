/*
 * Holds one order-placement record that Gson maps to and from JSON, with each field bound to a
 * fixed key by @SerializedName, such as "TransactionId" or "PaymentTypeId". It carries payment
 * transaction data, customer name, password and token, and order identifiers in one flat object,
 * and PlaceOrderObject nests it under "OrderPlace". Apart from the int overload of
 * setPaymentTypeId, every accessor stores or returns its field unchanged.
 */
package ae.cyneNix.entities.placeorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceOrder {

    /**
     * The JSON key is the annotation string, so renaming the Java field leaves the wire name as it
     * is, while editing the annotation changes it.
     */
    @SerializedName("TransactionId")
    @Expose
    private String TransactionId;
    @SerializedName("TransactionAmount")
    @Expose
    private String TransactionAmount;
    @SerializedName("TransactionCurrency")
    @Expose
    private String TransactionCurrency;
    /**
     * Lastdigits and Firstdigits are Strings rather than numbers, so any leading zeros in them are
     * kept as given.
     */
    @SerializedName("Lastdigits")
    @Expose
    private String Lastdigits;
    @SerializedName("Firstdigits")
    @Expose
    private String Firstdigits;
    @SerializedName("ResponseMessage")
    @Expose
    private String ResponseMessage;
    /**
     * ResponseCode is text, not a number, so comparisons need equals rather than == or numeric
     * checks.
     */
    @SerializedName("ResponseCode")
    @Expose
    private String ResponseCode;
    @SerializedName("CustomerName")
    @Expose
    private String CustomerName;
    /**
     * CustomerPassword and Token are exposed like every other field, so they appear in any JSON
     * Gson writes from this object.
     */
    @SerializedName("CustomerPassword")
    @Expose
    private String CustomerPassword;
    @SerializedName("Token")
    @Expose
    private String Token;



    @SerializedName("orderNumber")
    @Expose
    private String orderNumber;
    /**
     * Starts at 0, so a PlaceOrder built in code and never given a promo still sends PromoId 0
     * rather than omitting it; as a primitive it can never be null.
     */
    @SerializedName("PromoId")
    @Expose
    private int promoId = 0;
    /**
     * Primitive int, so an order that never sets it sends PaymentMode 0.
     */
    @SerializedName("PaymentMode")
    @Expose
    private int paymentMode;
    /**
     * Stored as a String even though one setter takes an int; both setPaymentTypeId overloads
     * write this same field, so the last call wins.
     */
    @SerializedName("PaymentTypeId")
    @Expose
    private String paymentTypeId;
    @SerializedName("UserId")
    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    /**
     * Converts the number to its decimal text, so for example 3 is stored as "3" and the JSON
     * value is a string either way.
     */
    public void setPaymentTypeId(int paymentTypeId) {
        this.paymentTypeId =String.valueOf(paymentTypeId);
    }

    public String getCustomerPassword() {
        return CustomerPassword;
    }

    public void setCustomerPassword(String customerPassword) {
        CustomerPassword = customerPassword;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    /**
     * String overload that stores the value as given, including null, which the int overload can
     * never produce.
     */
    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getTransactionAmount() {
        return TransactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        TransactionAmount = transactionAmount;
    }

    public String getTransactionCurrency() {
        return TransactionCurrency;
    }

    public void setTransactionCurrency(String transactionCurrency) {
        TransactionCurrency = transactionCurrency;
    }

    public String getLastdigits() {
        return Lastdigits;
    }

    public void setLastdigits(String lastdigits) {
        Lastdigits = lastdigits;
    }

    public String getFirstdigits() {
        return Firstdigits;
    }

    public void setFirstdigits(String firstdigits) {
        Firstdigits = firstdigits;
    }

    public int getPromoId() {
        return promoId;
    }

    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getPaymentMode() {
        return paymentMode;
    }


    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }
}
