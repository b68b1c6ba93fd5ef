/*
 * Robolectric tests that drive the buyer product list through the dashboard UI and compare what it
 * shows with the ApiState from AppDriver.freshServer(). Each test launches BuyerDashBoardActivity
 * and reaches the list through the Products tab, a section's See all, or a banner. It then acts
 * through taps, dialog rows or the search box, and calls AppDriver.settle() after each action
 * before asserting. Expected lists come from state.products, state.sections and state.banners,
 * with ApiState.actualPrice for prices, so the checks follow whatever data the state holds.
 * shown() reduces the recycler's texts to product names, so both sides compare as ordered name
 * lists.
 */
package ae.velvelio.fragments.buyer;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import apistub.ApiState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The product list opened from the home, its paging, search box, filter and sort dialogs, and banners. */
@RunWith(RobolectricTestRunner.class)
public class BuyerProductListFragmentV1Test {

    /**
     * Replaced in setUp for every test. Tests edit it before launching, for example by adding
     * products, and assertions read it back.
     */
    private ApiState state;

    @Before
    public void setUp() {
        // A new server per test keeps one test's edits to products or carts out of the next.
        state = AppDriver.freshServer().state;
    }

    /**
     * The list is whatever fragment sits in R.id.container, so the cast fails if another screen is
     * on top.
     */
    private static BuyerProductListFragmentV1 current(Activity home) {
        return (BuyerProductListFragmentV1) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The guests' bottom-navigation item opens the list of every product. */
    private static BuyerProductListFragmentV1 openAll(Activity home) {
        // The assert stops the test here if the tap reports false, rather than failing later at
        // the cast.
        assertTrue(AppDriver.tap(home, "Products"));
        return current(home);
    }

    /** Names of the products the list shows, in order. */
    private List<String> shown(BuyerProductListFragmentV1 list) {
        List<String> names = new ArrayList<>();
        for (JsonObject p : state.products.values()) names.add(p.get("NameEn").getAsString());
        // The recycler's texts include prices and labels as well as names. retainAll keeps only
        // texts equal to some product name, in screen order and with any repeats, so the result
        // compares directly with a list built from state.
        List<String> texts = AppDriver.texts(list.requireView().findViewById(R.id.recyclerView));
        texts.retainAll(names);
        return texts;
    }

    private static List<String> names(Stream<JsonObject> products) {
        // Names come out in stream order. With state.products.values() that is the map's iteration
        // order, which the paging test takes as the list's default order.
        return products.map(p -> p.get("NameEn").getAsString()).collect(Collectors.toList());
    }

    private List<String> inCategory(String category) {
        // CategoryID is compared as a string, so callers pass category ids as strings, such as "2"
        // or a section's CategoryId.
        return names(state.products.values().stream().filter(p -> p.get("CategoryID").getAsString().equals(category)));
    }

    private static void tapInDialog(String text) {
        // The text is usually in a non-clickable view inside a clickable row. The loop climbs
        // parents until it reaches the first clickable one and clicks that.
        View view = AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // Lets the row's action take effect before the caller asserts on the list.
        AppDriver.settle();
    }

    @Test
    public void seeAllOpensTheSectionsCategoryInGridOrList() {
        Activity home = AppDriver.launch(BuyerDashBoardActivity.class);
        // The Art and craft block is clicked, and the expected category is taken from
        // sections.get(1); the home test maps section 1 to the same block.
        home.findViewById(R.id.llCategoryArtAndCraft).findViewById(R.id.tvSeeAll).performClick();
        AppDriver.settle();
        BuyerProductListFragmentV1 list = current(home);
        assertEquals(inCategory(state.sections.get(1).get("CategoryId").getAsString()), shown(list));

        RecyclerView rv = list.requireView().findViewById(R.id.recyclerView);
        // The list opens as a grid. Tapping "List view" swaps in a non-grid layout manager, and
        // the toggle then offers "Grid view".
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(AppDriver.tap(home, "List view"));
        assertFalse(rv.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(AppDriver.texts(list.requireView()).contains("Grid view"));
    }

    @Test
    public void listShowsTenProductsAndLoadsTheNextPageOnScroll() {
        // Six copies of product 1, with ids 9 to 14 and new names, push the product count past one
        // page of ten. deepCopy keeps these edits off product 1 itself.
        for (int i = 9; i <= 14; i++) {
            JsonObject p = state.products.get("1").deepCopy();
            p.addProperty("ProductID", String.valueOf(i));
            p.addProperty("NameEn", "Dates box " + i);
            state.products.put(String.valueOf(i), p);
        }
        BuyerProductListFragmentV1 list = openAll(AppDriver.launch(BuyerDashBoardActivity.class));
        List<String> all = names(state.products.values().stream());
        // Only the first ten names, in the map's order, are on screen before any scroll.
        assertEquals(all.subList(0, 10), shown(list));

        NestedScrollView nsv = list.requireView().findViewById(R.id.nsvProducts);
        // Scrolling the NestedScrollView alone does not notify the tree's listeners, hence the
        // explicit dispatch below.
        nsv.scrollTo(0, 500);
        // the frame after a scroll tells the tree's scroll listeners
        ReflectionHelpers.callInstanceMethod(nsv.getViewTreeObserver(), "dispatchOnScrollChanged");
        AppDriver.settle();
        // After the next page loads, every product is listed, in the same order.
        assertEquals(all, shown(list));
    }

    @Test
    public void priceRangeKeepsTheProductsPricedWithinIt() {
        Activity home = AppDriver.launch(BuyerDashBoardActivity.class);
        BuyerProductListFragmentV1 list = openAll(home);
        assertTrue(AppDriver.tap(home, "Filter"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etMin)).setText("50");
        ((EditText) dialog.findViewById(R.id.etMax)).setText("100");
        // Min 50 and max 100 were entered just above; mcvGo applies them.
        dialog.findViewById(R.id.mcvGo).performClick();
        AppDriver.settle();
        // Both bounds are inclusive, so a product priced exactly 50 or 100 is expected to stay.
        assertEquals(names(state.products.values().stream().filter(p -> ApiState.actualPrice(p) >= 50 && ApiState.actualPrice(p) <= 100)), shown(list));
    }

    @Test
    public void categoryChosenInTheFilterKeepsItsProducts() {
        Activity home = AppDriver.launch(BuyerDashBoardActivity.class);
        BuyerProductListFragmentV1 list = openAll(home);
        assertTrue(AppDriver.tap(home, "Filter"));
        tapInDialog("Fashion");
        tapInDialog("Apply");
        // Tapping the "Fashion" row is expected to keep category "2", so the assertion ties that
        // row to id 2.
        assertEquals(inCategory("2"), shown(list));
        // Only the label's prefix is checked, so anything after "Fashion/ " does not affect the
        // test.
        assertTrue(((TextView) list.requireView().findViewById(R.id.tvFilterNames)).getText().toString().startsWith("Filters: Fashion/ "));
    }

    @Test
    public void sortByPriceOrdersTheList() {
        Activity home = AppDriver.launch(BuyerDashBoardActivity.class);
        BuyerProductListFragmentV1 list = openAll(home);
        assertTrue(AppDriver.tap(home, "Sort"));
        tapInDialog("Price: high to low");
        // Descending by actualPrice. Stream sorting is stable, so equal prices keep the map's
        // order.
        assertEquals(names(state.products.values().stream().sorted(Comparator.comparingDouble(ApiState::actualPrice).reversed())), shown(list));
    }

    /** The dashboard comes back on its home after each rotation; the product list still sorts. */
    @Test
    public void rotatingWithTheSortOrFilterDialogOpenKeepsSortingWorking() {
        // The controller is used instead of AppDriver.launch so that recreate() can be called on
        // it.
        ActivityController<BuyerDashBoardActivity> controller = Robolectric.buildActivity(BuyerDashBoardActivity.class).setup();
        AppDriver.settle();
        openAll(controller.get());
        assertTrue(AppDriver.tap(controller.get(), "Sort"));
        // Recreating with the Sort dialog open brings the dashboard back on its home, so the list
        // is opened again before the Filter round.
        controller.recreate();
        AppDriver.settle();
        openAll(controller.get());
        assertTrue(AppDriver.tap(controller.get(), "Filter"));
        controller.recreate();
        AppDriver.settle();

        Activity home = controller.get();
        // After both recreations, the list must still open and sort like a fresh one.
        BuyerProductListFragmentV1 list = openAll(home);
        assertTrue(AppDriver.tap(home, "Sort"));
        tapInDialog("Price: high to low");
        assertEquals(names(state.products.values().stream().sorted(Comparator.comparingDouble(ApiState::actualPrice).reversed())), shown(list));
    }

    @Test
    public void searchBoxNarrowsOnEachKeystrokeAndShowsTheEmptyView() {
        Activity home = AppDriver.launch(BuyerDashBoardActivity.class);
        BuyerProductListFragmentV1 list = openAll(home);
        // btnSearch reveals etSearch inside the list fragment.
        home.findViewById(R.id.btnSearch).performClick();
        AppDriver.settle();
        EditText box = list.requireView().findViewById(R.id.etSearch);
        // Lower-case "silk" must match "Silk shayla", and only it, without pressing any key.
        box.setText("silk");
        AppDriver.settle();
        assertEquals(List.of("Silk shayla"), shown(list));
        // "silkzz" matches nothing, so the list empties and llNoItem appears.
        box.append("zz");
        AppDriver.settle();
        assertEquals(List.of(), shown(list));
        View empty = list.requireView().findViewById(R.id.llNoItem);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(List.of("No products found"), AppDriver.texts(empty));
    }

    @Test
    public void bannerCountsItsClickAndOpensItsCategory() {
        Activity home = AppDriver.launch(BuyerDashBoardActivity.class);
        ViewPager pager = home.findViewById(R.id.bannerViewPager);
        // the page in view, the first banner's
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        AppDriver.settle();
        JsonObject banner = state.banners.get(0);
        // One tap makes the stored click count 1.
        assertEquals(1, banner.get("Clicks").getAsInt());
        // The banner's CategoryId decides which products the opened list holds.
        assertEquals(inCategory(banner.get("CategoryId").getAsString()), shown(current(home)));
    }
}
