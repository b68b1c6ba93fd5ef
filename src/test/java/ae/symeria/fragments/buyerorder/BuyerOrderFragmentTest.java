package ae.symeria.fragments.buyerorder;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ae.cyneNix.communication.ApiController;
import ae.cyneNix.entities.LoginCallObject;
import ae.cyneNix.entities.LoginResponseObject;
import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.util.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My orders with its Active, Previous and Returns tabs; the helpers here sign in and open an order for the other order tests. */
@RunWith(RobolectricTestRunner.class)
public class BuyerOrderFragmentTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    @Test
    public void myOrdersFromTheProfileListTheOrdersOfEachTab() throws Exception {
        BuyerDashBoardActivity home = signedInHome();
        AppDriver.tap(home, "Profile");
        AppDriver.tap(home, "My orders");

        assertEquals(List.of("Order no SY-1002", "10-06-2024", "Date Palace", "item", "Shop delivery", "Received",
                "Clay Corner", "item", "Symeria delivery", "Accepted", "AED 154.15"), list(home));
        AppDriver.tap(home, "Previous");
        assertEquals(List.of("Order no SY-1001", "01-05-2024", "Date Palace", "items", "Symeria delivery", "Delivered", "AED 136.00"), list(home));
        AppDriver.tap(home, "Returns");
        assertEquals(List.of("You have no order in return", "Continue shopping"), list(home));
    }

    /** Signs the seeded buyer in through the app's own login call; the app then restarts its home. */
    public static BuyerDashBoardActivity signedInHome() throws Exception {
        BuyerDashBoardActivity guest = AppDriver.launch(BuyerDashBoardActivity.class);
        LoginCallObject login = new LoginCallObject();
        login.setEmail("buyer@example.com");
        login.setPassword("buyer123");
        new ApiController(guest).callLogin(login, response -> AppUtils.loginSuccessActions(guest, (LoginResponseObject) response));
        AppDriver.settle();
        return (BuyerDashBoardActivity) AppDriver.next(guest);
    }

    /** Signed in, bottom navigation Order, the given tab, then the order's row. */
    public static BuyerDashBoardActivity openOrder(String tab, String orderNumber) throws Exception {
        BuyerDashBoardActivity home = signedInHome();
        AppDriver.tap(home, "Order");
        AppDriver.tap(home, tab);
        assertTrue(AppDriver.tap(home, "Order no " + orderNumber));
        return home;
    }

    /** What the current screen (below the bottom navigation) shows. */
    public static List<String> screen(Activity home) {
        return AppDriver.texts(home.findViewById(R.id.container));
    }

    public static List<String> list(Activity home) {
        return AppDriver.texts(home.findViewById(R.id.containerOrders));
    }

    /** Taps the text (or its nearest clickable parent) in the dialog shown last. */
    public static void tapInDialog(String text) {
        View view = AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.settle();
    }

    /** Whether the dialog shown last is showing this text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && AppDriver.find(dialog.getWindow().getDecorView(), text) != null;
    }
}
