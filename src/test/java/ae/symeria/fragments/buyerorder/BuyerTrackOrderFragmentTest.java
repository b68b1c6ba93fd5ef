/*
 * Opens a delivered order, taps Track and checks the order number, the tracking code and the
 * status timeline. It then checks that asking for the invoice ends in a confirmation naming the
 * buyer's address.
 */
package ae.symeria.fragments.buyerorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;

import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.dialogShows;
import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.openOrder;
import static ae.symeria.fragments.buyerorder.BuyerOrderFragmentTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tracking a shop's part of an order: the status timeline, the tracking number and the invoice. */
@RunWith(RobolectricTestRunner.class)
public class BuyerTrackOrderFragmentTest {

    @Before
    public void setUp() {
        // Only the reset matters here; each test starts from the seeded server data, and the
        // returned server is not needed.
        AppDriver.freshServer();
    }

    @Test
    public void trackShowsTheTimelineAndTrackingNumberAndSendsTheInvoice() throws Exception {
        BuyerDashBoardActivity home = openOrder("Previous", "SY-1001");

        AppDriver.tap(home, "Track");

        assertTrue(screen(home).containsAll(List.of("Tracking order SY-1001", "SKY11")));
        // The timeline recycler yields texts in pairs: a status label, then its date and time
        // split over two lines. Because the whole list is compared with equals, both the order of
        // the statuses and their formatting are pinned down.
        assertEquals(List.of("Received", "01-05-2024\n10:00 AM", "Accepted", "01-05-2024\n12:00 PM", "In process", "02-05-2024\n09:00 AM",
                "Ready for delivery", "03-05-2024\n08:00 AM", "Delivered", "03-05-2024\n03:00 PM"),
                AppDriver.texts(home.findViewById(R.id.container).findViewById(R.id.llMain).findViewById(R.id.recyclerView)));
        AppDriver.tap(home, "Request invoice");
        // The dialog text repeats the e-mail the invoice went to, which is how the test knows the
        // request reached the server.
        assertTrue(dialogShows("The invoice has been sent to buyer@example.com"));
    }
}
