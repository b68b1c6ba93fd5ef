/*
 * Tests adding to and removing from the buyer's wishlist with the heart toggle on product cards.
 * setUp signs the buyer in on a fresh server and opens the buyer home, which both tests share
 * through the home field. server.state.favourites maps a user id to a JSON array of product ids,
 * and user 1 starts with one favourite, Saffron honey.
 */
package ae.symeria.fragments.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import apistub.ApiStubServer;

import static ae.symeria.seller.SellerSession.current;
import static ae.velvelio.fragments.profile.ProfileV1FragmentTest.buyerHome;
import static ae.velvelio.fragments.profile.ProfileV1FragmentTest.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The wishlist (profile tab's My wishlist row) and the heart on product cards. */
@RunWith(RobolectricTestRunner.class)
public class WishListFragmentTest {

    private ApiStubServer server;
    private BuyerDashBoardActivity home;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.freshServer();
        home = buyerHome();
    }

    /** Taps the heart on the first card showing this product. */
    private void tapHeart(String product) {
        // Starts at the first view whose text matches, then climbs through the parents until one
        // contains a toggleFav; if none does, the cast fails at the top of the view tree.
        View card = AppDriver.find(home.getWindow().getDecorView(), product);
        while (card.findViewById(R.id.toggleFav) == null) {
            card = (View) card.getParent();
        }
        // Looks the heart up again on the card that was found and clicks it, then settles so the
        // server call and the list refresh finish.
        card.findViewById(R.id.toggleFav).performClick();
        AppDriver.settle();
    }

    @Test
    public void theHeartOnAHomeCardAddsTheProductToTheWishlist() {
        tapHeart("Medjool dates 1kg");
        openRow(home, "My wishlist");

        JsonArray favourites = server.state.favourites.get("1");
        // The seeded favourite plus the new one: product 1 is appended at index 1.
        assertEquals(2, favourites.size());
        assertEquals(new JsonPrimitive("1"), favourites.get(1));
        assertNotNull(AppDriver.find(home.getWindow().getDecorView(), "Saffron honey"));
        ((RecyclerView) current(home, R.id.container).getView().findViewById(R.id.recyclerView)).scrollToPosition(1);
        // Scrolling to row 1 lets the second card be laid out before its text is searched.
        AppDriver.settle();
        assertNotNull(AppDriver.find(home.getWindow().getDecorView(), "Medjool dates 1kg"));
    }

    @Test
    public void removingTheLastItemLeavesAnEmptyWishlist() {
        openRow(home, "My wishlist");
        tapHeart("Saffron honey");

        assertEquals("Removed from wish list", ShadowToast.getTextOfLatestToast());
        // Removing the only favourite leaves an empty array, and the list shows its empty message.
        assertEquals(0, server.state.favourites.get("1").size());
        assertNotNull(AppDriver.find(home.getWindow().getDecorView(), "No products found"));
    }
}
