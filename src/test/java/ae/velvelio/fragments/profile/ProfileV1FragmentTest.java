/*
 * Tests the buyer dashboard's profile tab under Robolectric, against server data that is reset
 * before each test. One test signs in with SellerSession, opens the tab, checks the buyer's name
 * and "Member since" text, then taps six row labels and checks each against the fragment class
 * expected in R.id.container. The other test logs in through ApiController.callLogin as a guest
 * would, then signs out through the confirmation dialog. It then checks that the login flag, user
 * data and token are cleared and that the profile tab shows Login. buyerHome and openRow are
 * public and static so other tests can reuse them.
 */
package ae.velvelio.fragments.profile;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.LoginCallObject;
import ae.cyneNix.entities.LoginResponseObject;
import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.fragments.ChangePasswordFragment;
import ae.symeria.fragments.address.MyAddressFragment;
import ae.symeria.fragments.buyerorder.BuyerOrderFragment;
import ae.symeria.fragments.profile.EditProfileFragment;
import ae.symeria.fragments.profile.WishListFragment;
import ae.symeria.seller.SellerSession;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.velvelio.fragments.AddNewAddressV1Fragment;

import static ae.velvelio.dialogs.signfragmentdialogs.LoginDialogFromFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The buyer's profile tab and its rows; sign out from its Sign out row. */
@RunWith(RobolectricTestRunner.class)
public class ProfileV1FragmentTest {

    @Before
    public void setUp() {
        // Runs before every test, so accounts, tokens and addresses changed by an earlier test
        // cannot leak into the next one; both tests rely on the seeded buyer account.
        AppDriver.freshServer();
    }

    /** Signs in as the seeded buyer the way the login dialog does and opens the buyer home. */
    public static BuyerDashBoardActivity buyerHome() throws Exception {
        SellerSession.signIn("buyer@example.com", "buyer123");
        return AppDriver.launch(BuyerDashBoardActivity.class);
    }

    /** Opens the profile tab and taps one of its rows. */
    public static void openRow(BuyerDashBoardActivity home, String row) {
        AppDriver.tap(home, "Profile");
        AppDriver.tap(home, row);
    }

    @Test
    public void profileTabShowsTheBuyerAndEachRowOpensItsScreen() throws Exception {
        BuyerDashBoardActivity home = buyerHome();
        AppDriver.tap(home, "Profile");
        // The expected name and "Member since" text come from the seeded buyer record, so editing
        // that account in the seed data breaks these two asserts.
        assertNotNull(AppDriver.find(home.getWindow().getDecorView(), "Bea Buyer"));
        assertNotNull(AppDriver.find(home.getWindow().getDecorView(), "Member since January 2024"));

        // rows and screens pair by index: row i must open screens[i]. A new row needs its class at
        // the same position, and a shorter screens array makes the loop throw
        // ArrayIndexOutOfBoundsException.
        String[] rows = {"Edit profile", "Change password", "My orders", "My wishlist", "My address", "Add new address"};
        Class<?>[] screens = {EditProfileFragment.class, ChangePasswordFragment.class, BuyerOrderFragment.class,
                WishListFragment.class, MyAddressFragment.class, AddNewAddressV1Fragment.class};
        for (int i = 0; i < rows.length; i++) {
            // openRow taps "Profile" first, so each row is tapped from the profile tab and not
            // from the screen the previous row opened.
            openRow(home, rows[i]);
            // The row label is the assertion message, so a failure names the row that opened the
            // wrong screen.
            assertEquals(rows[i], screens[i], SellerSession.current(home, R.id.container).getClass());
        }
    }

    @Test
    public void signOutRowMakesTheAppAGuestAgain() throws Exception {
        // Starts as a guest with nobody signed in, so the login below runs through the app's own
        // API call and success handler rather than through buyerHome.
        BuyerDashBoardActivity guest = AppDriver.launch(BuyerDashBoardActivity.class);
        LoginCallObject login = new LoginCallObject();
        login.setEmail("buyer@example.com");
        login.setPassword("buyer123");
        new ApiController(guest).callLogin(login, response -> AppUtils.loginSuccessActions(guest, (LoginResponseObject) response));
        // The login answer arrives through a callback, so the test settles before it reads which
        // activity came next.
        AppDriver.settle();
        // The signed-in dashboard is a new activity started from the guest one, and the rest of
        // the test works on it.
        BuyerDashBoardActivity home = (BuyerDashBoardActivity) AppDriver.next(guest);

        AppDriver.tap(home, "Profile");
        ((RecyclerView) home.findViewById(R.id.recyclerView)).scrollToPosition(6);
        // Scrolling to position 6 and settling lays out the Sign out row, so the tap below can
        // find it.
        AppDriver.settle();
        AppDriver.tap(home, "Sign out");
        // Sign out opens a confirmation dialog tagged "MessageDialog". Its button is tapped with
        // the login dialog test's tap helper, which takes a Dialog rather than an activity.
        tap(((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("MessageDialog")).getDialog(), "Yes sign out");

        Activity next = AppDriver.next(home);
        // Signing out opens a new BuyerDashBoardActivity instead of closing the app.
        assertEquals(BuyerDashBoardActivity.class, next.getClass());
        assertFalse(LocalDataStore.isLogin());
        assertNull(LocalDataStore.getUserData());
        // After sign-out the token preference reads as an empty string.
        assertEquals("", AppUtils.getStringPrefs(AppConstants.PrefConstants.TOKEN));
        AppDriver.tap(next, "Profile");
        // The guest's profile tab offers Login in place of the buyer's details.
        assertNotNull(AppDriver.find(next.getWindow().getDecorView(), "Login"));
    }
}
