package ae.symeria.entities;

/**
 * One row of the product rating breakdown: the share of reviews (in percent) that gave the star
 * count.
 */
public class RatingPercentage {

    private double percentage;
    private int count;

    public RatingPercentage(double percentage, int count) {
        this.percentage = percentage;
        this.count = count;
    }

    public double getPercentage() {
        return percentage;
    }

    /**
     * The star count as text, ready for a TextView label.
     */
    public String getCount() {
        return String.valueOf(count);
    }
}
