/*
 * Opens the search dialog from the home's search box and types keywords into it. With two letters
 * the suggestion list shows just the typed text; with three it lists the names of products 1 and 2
 * and shop 1 from the server state, in that order. Tapping a suggestion closes the dialog and puts
 * a product list in the home's container, titled with the keyword and showing only the matching
 * product among the seeded names.
 */
package ae.symeria.dialogues;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import apistub.ApiState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Keyword search from the home's search box. */
@RunWith(RobolectricTestRunner.class)
public class AutoSearchDialogTest {

    private ApiState state;

    @Before
    public void setUp() {
        state = AppDriver.freshServer().state;
    }

    @Test
    public void suggestionOpensTheProductsOfThatKeyword() {
        Activity home = AppDriver.launch(BuyerDashBoardActivity.class);
        // The home's box only opens the dialog on click; typing happens in the dialog's own
        // etSearch.
        home.findViewById(R.id.etSearch).performClick();
        AppDriver.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText box = dialog.findViewById(R.id.etSearch);
        box.setText("da");
        AppDriver.settle();
        // With two letters the list holds just the typed text.
        assertEquals(List.of("da"), AppDriver.texts(dialog.findViewById(R.id.recyclerView)));
        box.setText("dat");
        AppDriver.settle();
        // product, category and shop names holding the letters
        List<String> expected = new ArrayList<>();
        // Names come from the server state so the expected order follows the seed.
        for (JsonObject o : List.of(state.products.get("1"), state.products.get("2"), state.shops.get("1"))) expected.add(o.get("NameEn").getAsString());
        assertEquals(expected, AppDriver.texts(dialog.findViewById(R.id.recyclerView)));

        AppDriver.find(dialog, "Date cookies").performClick();
        AppDriver.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View list = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        List<String> shown = AppDriver.texts(list.findViewById(R.id.recyclerView));
        // retainAll keeps only the three seeded names, so any other text in the list does not
        // affect the check.
        shown.retainAll(List.of("Medjool dates 1kg", "Date cookies", "Date Palace"));
        assertEquals(List.of("Date cookies"), shown);
        // The list's toolbar shows the chosen keyword as its title.
        assertEquals("Date cookies", ((TextView) list.findViewById(R.id.tvToolbarTitle)).getText().toString());
    }
}
