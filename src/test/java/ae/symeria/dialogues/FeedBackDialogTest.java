/*
 * Opens delivered order SY-1001 under Previous through BuyerOrderFragmentTest's helpers and taps
 * Review to open the feedback dialog. A four-star rating with remarks must be appended to product
 * 1's Ratings and Reviews on the stub server and leave the Review button disabled. Submitting
 * without stars must toast a prompt, keep the dialog open and leave the ratings untouched.
 */
package ae.symeria.dialogues;

import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import apistub.ApiState;

import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.openOrder;
import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rating a product of a delivered order. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackDialogTest {

    private ApiState state;

    @Before
    public void setUp() {
        state = AppDriver.freshServer().state;
    }

    @Test
    public void aRatingIsStoredWithTheProductsReviews() throws Exception {
        BuyerDashBoardActivity home = openOrder("Previous", "SY-1001");
        AppDriver.tap(home, "Review");

        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etNotes)).setText("Soft and sweet");
        tapInDialog("Submit");

        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        JsonObject product = state.products.get("1");
        // Product 1 is seeded with two ratings, 5 and 4; the new 4 is appended, giving [5,4,4].
        assertEquals("[5,4,4]", product.getAsJsonArray("Ratings").toString());
        // The newest review is the last in the array, read at size minus one.
        JsonObject review = product.getAsJsonArray("Reviews").get(product.getAsJsonArray("Reviews").size() - 1).getAsJsonObject();
        assertEquals(4, review.get("Rating").getAsInt());
        assertEquals("Soft and sweet", review.get("Remarks").getAsString());
        // Searched only inside the container, so the dialog's text is not matched; the button
        // stays shown but disabled after a submission.
        assertFalse(AppDriver.find(home.findViewById(R.id.container), "Review").isEnabled());
    }

    @Test
    public void noRatingWithoutStars() throws Exception {
        BuyerDashBoardActivity home = openOrder("Previous", "SY-1001");
        AppDriver.tap(home, "Review");

        // The rating bar is left untouched, so no stars are chosen.
        tapInDialog("Submit");

        assertEquals("Please select a rating", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Still only the two seeded ratings, so nothing was stored.
        assertEquals(2, state.products.get("1").getAsJsonArray("Ratings").size());
    }
}
