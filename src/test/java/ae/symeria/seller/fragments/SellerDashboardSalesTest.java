/*
 * Tests the Sales tab of the seller dashboard: the yearly list of payments, the date filter,
 * rotation with a dialog open and the statement PDF. setUp signs the seeded seller in and taps
 * Sales, and pickYear then switches from the current year to another through the year list dialog.
 * shown collects every text on screen afresh on each call, and the assertions read from it.
 * noStatementBeforeAnyTransfer moves order 2 through its statuses on the server before looking
 * again.
 */
package ae.symeria.seller.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;
import java.util.List;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.activities.WebViewActivity;
import ae.symeria.seller.SellerSession;
import ae.symeria.seller.activities.SellerDashboardActivity;
import apistub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Sales tab of SellerDashboardFragment and the statement it opens; the summary tab is tested in
 * SellerDashboardFragmentTest. Seed: shop 1's SY-1001 was delivered on 03-05-2024, so its share was transferred.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SellerDashboardSalesTest {
    private ApiStubServer server;
    private SellerDashboardActivity seller;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.freshServer();
        seller = SellerSession.sellerHome();
        assertTrue(AppDriver.tap(seller, "Sales"));
    }

    private List<String> shown() {
        return AppDriver.texts(seller);
    }

    /** Picks a graph year from the year list, the way the seller does. */
    private void pickYear(String year) {
        // The year button is labelled with the current year until another is picked, so its text
        // is built from today's date.
        assertTrue(AppDriver.tap(seller, "year " + LocalDate.now().getYear()));
        SellerSession.tapInDialog(year);
    }

    @Test
    public void salesOfAPickedYear() {
        // The current year has no payments, so the empty message shows before any year is picked.
        assertTrue(shown().contains("No payments yet"));
        pickYear("2024");
        assertTrue(shown().containsAll(List.of("year 2024", "SY-1001", "AED 136.00", "Transferred")));
        // The six texts after Your share form three label and value pairs in order: a share of AED
        // 114.00 on the AED 136.00 order, nothing pending, and the same 114.00 transferred.
        assertEquals(List.of("Your share", "AED 114.00", "Total pending", "AED 0.00", "Payment transferred", "AED 114.00"),
                shown().subList(shown().indexOf("Your share"), shown().indexOf("Your share") + 6));
        assertFalse(shown().contains("No payments yet"));
    }

    @Test
    public void filterByDatesFromTheToolbar() {
        pickYear("2024");
        // The filter opens from the toolbar end button of the SellerDashboardFragment, found among
        // the activity's fragments.
        seller.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SellerDashboardFragment)
                .findFirst().get().getView().findViewById(R.id.btnToolbarEnd).performClick();
        AppDriver.settle();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.etDateFrom).performClick();
        AppDriver.settle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May; the from-date becomes 04-05-2024,
        // one day after SY-1001's delivery, which leaves it out of the results.
        picker.updateDate(2024, 4, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals("04-05-2024", ((EditText) filter.findViewById(R.id.etDateFrom)).getText().toString());
        filter.findViewById(R.id.btnSearch).performClick();
        AppDriver.settle();
        // With SY-1001 filtered out, no payments remain for the chosen range.
        assertTrue(shown().contains("No payments yet"));
        assertFalse(shown().contains("SY-1001"));
    }

    /** Rotating with the year list or the filter open closes it; the Sales tab still works. */
    @Test
    public void aRotationWithADialogOpenLeavesTheSalesTabWorking() {
        // A separate activity is built through a controller because recreate needs one; the
        // activity from setUp is not used after this.
        ActivityController<SellerDashboardActivity> screen = Robolectric.buildActivity(SellerDashboardActivity.class).setup();
        AppDriver.settle();
        seller = screen.get();
        assertTrue(AppDriver.tap(seller, "Sales"));
        // Opens the year list, then rotates while it is showing.
        assertTrue(AppDriver.tap(seller, "year " + LocalDate.now().getYear()));
        screen.recreate();
        AppDriver.settle();
        seller = screen.get();
        assertTrue(AppDriver.tap(seller, "Sales"));
        // Opens the filter dialog, then rotates again.
        seller.findViewById(R.id.btnToolbarEnd).performClick();
        AppDriver.settle();
        screen.recreate();
        AppDriver.settle();
        seller = screen.get();
        assertTrue(AppDriver.tap(seller, "Sales"));
        // After both rotations the year list still opens, and picking 2024 still loads SY-1001.
        pickYear("2024");
        assertTrue(shown().contains("SY-1001"));
    }

    @Test
    public void statementOpensInTheWebView() throws Exception {
        pickYear("2024");
        assertTrue(AppDriver.tap(seller, "View statement"));
        // peek leaves the started intent queued, and AppDriver.next then returns the activity it
        // opened.
        Intent started = shadowOf(seller).peekNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity web = (WebViewActivity) AppDriver.next(seller);
        // A PDF link opens through the document viewer, passed as an encoded parameter.
        String statement = server.state.base + "statements/1-" + LocalDate.now() + ".pdf";
        // The expected statement is named by shop 1 and today's date, and the loaded URL must end
        // with it as the url parameter.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("url=" + Uri.encode(statement)));
        // The stand-in serves that statement, listing SY-1001's transferred share.
        HttpResponse<String> pdf = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(statement)).build(), HttpResponse.BodyHandlers.ofString());
        // The body must be a PDF whose text holds SY-1001's row, with transfer date 2024-05-10 and
        // AED 114.00.
        assertTrue(pdf.statusCode() == 200 && pdf.body().startsWith("%PDF") && pdf.body().contains("(SY-1001, 2024-05-10, AED 114.00) '"));
    }

    @Test
    public void noStatementBeforeAnyTransfer() {
        // Order 2 is the order shown as SY-1002, and its first shop entry is the one whose status
        // is changed.
        JsonObject order = server.state.orders.get("2"), shop = order.getAsJsonArray("Shops").get(0).getAsJsonObject();
        // setStatus runs once for each status from 2 to 5 in turn, so the order reaches status 5
        // through every step in between.
        for (int status = 2; status <= 5; status++) {
            server.state.setStatus(order, shop, status);
        }
        // Switching to Summary and back shows the Sales tab again after the server state changed.
        AppDriver.tap(seller, "Summary");
        AppDriver.tap(seller, "Sales");
        assertTrue(shown().containsAll(List.of("SY-1002", "Pending", "Total pending")));
        // With the share still pending, View statement is not offered.
        assertFalse(shown().contains("View statement"));
    }
}
