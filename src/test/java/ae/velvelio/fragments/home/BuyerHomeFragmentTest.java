/*
 * Robolectric tests that launch BuyerDashBoardActivity and compare its home with the ApiState from
 * AppDriver.freshServer(). The first test derives each expected block from state: the count of
 * top-placed banners, the category names, each product section's heading and products, the
 * section-1 event, and the set of shop names. The second signs in and checks that the toolbar
 * badge shows the cart's total quantity. str() returns null for absent keys so these checks hold
 * whatever fields the data has.
 */
package ae.velvelio.fragments.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ae.cyneNix.entities.buyer.dashboard.PopularShopModel;
import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.seller.SellerSession;
import ae.velvelio.adapters.HomePopularShopsAdapter;
import apistub.ApiState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The buyer home shows the banners, categories, product sections, events and shops the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class BuyerHomeFragmentTest {

    /**
     * Replaced in setUp; the expected values are computed from it, not written into the tests.
     */
    private ApiState state;

    @Before
    public void setUp() {
        state = AppDriver.freshServer().state;
    }

    @Test
    public void homeShowsWhatTheBackendHolds() {
        Activity home = AppDriver.launch(BuyerDashBoardActivity.class);

        int topBanners = 0;
        // Only banners whose Place is "Top" count toward the pager's pages.
        for (JsonObject b : state.banners) if ("Top".equals(str(b, "Place"))) topBanners++;
        assertEquals(topBanners, ((ViewPager) home.findViewById(R.id.bannerViewPager)).getAdapter().getCount());

        List<String> categories = new ArrayList<>();
        for (JsonObject c : state.categories.values()) categories.add(str(c, "NameEn"));
        // Exact list equality, so any other text inside llCategories, or a different order, fails.
        assertEquals(categories, AppDriver.texts(home.findViewById(R.id.llCategories)));

        // product section id -> its block on the home; sections the stand-in lacks stay hidden
        int[][] sections = {{0, R.id.llFeatured}, {1, R.id.llCategoryArtAndCraft}, {2, R.id.llCategory2FoodAndDrinks},
                {3, R.id.llCategory3}, {6, R.id.llCategory5}, {7, R.id.llCategory6}, {10, R.id.llCategory4}};
        // A section id with no entry in state expects its block hidden, and the loop moves to the
        // next one.
        for (int[] s : sections) {
            JsonObject section = state.sections.get(s[0]);
            View block = home.findViewById(s[1]);
            if (section == null) {
                assertEquals(View.GONE, block.getVisibility());
                continue;
            }
            List<String> expected = new ArrayList<>();
            for (JsonElement p : state.sectionProducts(section)) expected.add(str(p.getAsJsonObject(), "NameEn"));
            List<String> shown = AppDriver.texts(block);
            // The block's first text is the section's heading.
            assertEquals(str(section, "HeadingEn"), shown.get(0));
            // After the heading check, retainAll drops the heading, prices and labels and keeps
            // product names in screen order.
            shown.retainAll(productNames());
            assertEquals(expected, shown);
        }

        JsonObject event = null;
        // If several banners have SectionId "1", the last one in the list is the expected event.
        for (JsonObject b : state.banners) if ("1".equals(str(b, "SectionId"))) event = b;
        // llEvent1 must show exactly the name and then the description.
        assertEquals(List.of(str(event, "NameEn"), str(event, "DescriptionEn")),
                AppDriver.texts(home.findViewById(R.id.llEvent1)));
        // llEvent2 is expected hidden with this data.
        assertEquals(View.GONE, home.findViewById(R.id.llEvent2).getVisibility());

        Set<String> shops = new HashSet<>();
        for (JsonObject s : state.shops.values()) shops.add(str(s, "NameEn"));
        Set<String> shownShops = new HashSet<>();
        RecyclerView rvShops = home.findViewById(R.id.llPopularShops).findViewById(R.id.recyclerView);
        // Reading the adapter's list also covers rows the RecyclerView has not laid out. Comparing
        // sets ignores order and repeats.
        for (PopularShopModel shop : ((HomePopularShopsAdapter) rvShops.getAdapter()).getArrayList()) shownShops.add(shop.getNameEn());
        assertEquals(shops, shownShops);
    }

    @Test
    public void signedInBuyerSeesTheItemCountOfTheirCart() throws Exception {
        SellerSession.signIn("buyer@example.com", "buyer123");

        Activity home = AppDriver.launch(BuyerDashBoardActivity.class);

        int items = 0;
        // The badge counts quantities, not lines: a line of quantity 2 adds 2.
        for (JsonElement line : state.carts.get("1")) items += line.getAsJsonObject().get("Quantity").getAsInt();
        TextView badge = home.findViewById(R.id.tvCartCount);
        assertEquals(String.valueOf(items), badge.getText().toString());
        assertTrue(badge.getVisibility() == View.VISIBLE);
    }

    private static String str(JsonObject o, String key) {
        // Absent keys give null instead of throwing, so a missing field compares as null.
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    private Set<String> productNames() {
        Set<String> names = new HashSet<>();
        for (JsonObject p : state.products.values()) names.add(str(p, "NameEn"));
        return names;
    }
}
