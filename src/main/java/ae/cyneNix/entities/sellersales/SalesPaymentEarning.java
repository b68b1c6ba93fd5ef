package ae.cyneNix.entities.sellersales;

/**
 * One tile of the seller's sales summary: a label and an amount. Built on the device, not read
 * from JSON.
 */
public class SalesPaymentEarning {
    private String title;
    private Double amount;

    public SalesPaymentEarning(String title, Double amount) {
        this.title = title;
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public Double getAmount() {
        return amount;
    }
}
