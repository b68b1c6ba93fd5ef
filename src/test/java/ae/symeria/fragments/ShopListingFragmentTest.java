/*
 * Seeds nine extra shops, ids 4 through 12, copied from shop "3" with new ids and names. It then
 * opens See all from the home's popular shops and checks that the list's item count matches the
 * number of distinct shop names. It also checks that scrolling through the list shows every name.
 * Names are compared as sets, so order and repeated texts do not matter.
 */
package ae.symeria.fragments;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import apistub.ApiState;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** All popular shops, from the home's See all. */
@RunWith(RobolectricTestRunner.class)
public class ShopListingFragmentTest {

    private ApiState state;

    @Before
    public void setUp() {
        state = AppDriver.freshServer().state;
    }

    @Test
    public void seeAllShopsListsEveryShopPageByPage() {
        for (int i = 4; i <= 12; i++) {
            // deepCopy keeps each new shop independent of shop 3, so changing its id and name
            // leaves the original intact.
            JsonObject shop = state.shops.get("3").deepCopy();
            shop.addProperty("StoreID", String.valueOf(i));
            shop.addProperty("NameEn", "Pottery " + i);
            state.shops.put(String.valueOf(i), shop);
        }
        Activity home = AppDriver.launch(BuyerDashBoardActivity.class);
        home.findViewById(R.id.llPopularShops).findViewById(R.id.tvSeeAll).performClick();
        AppDriver.settle();
        View list = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        Set<String> expected = new HashSet<>();
        // Using a set of names for the count assumes every shop name is unique, because two shops
        // with one name would make the count check fail.
        for (JsonObject s : state.shops.values()) expected.add(s.get("NameEn").getAsString());
        RecyclerView shops = list.findViewById(R.id.recyclerView);
        assertEquals(expected.size(), shops.getAdapter().getItemCount());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < expected.size(); i++) {
            shops.scrollToPosition(i);
            // Only bound rows have texts, so each scroll is followed by idling the main looper
            // before the visible texts are collected.
            shadowOf(Looper.getMainLooper()).idle();
            shown.addAll(AppDriver.texts(shops));
        }
        // Other row texts are dropped, so only shop names are compared.
        shown.retainAll(expected);
        assertEquals(expected, shown);
    }
}
