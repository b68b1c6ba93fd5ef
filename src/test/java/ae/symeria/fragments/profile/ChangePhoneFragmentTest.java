/*
 * Drives the seller's change-number flow end to end: sign in, switch to the seller side, open
 * Profile, enter a new number, then answer the code screen. The server keeps the code it issued
 * for each number in state.otps, so the tests read the right code from there or derive a different
 * one. Success is checked on the server's user 2, the locally stored user and the code screen
 * finishing. Failure is checked on the toast and the unchanged number.
 */
package ae.symeria.fragments.profile;

import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.activities.auth.OTPActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.LocalDataStore;
import apistub.ApiStubServer;

import static ae.symeria.fragments.NavigationDrawerFragmentTest.openDrawer;
import static ae.symeria.seller.SellerSession.current;
import static ae.symeria.seller.SellerSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The seller profile, and changing the seller's mobile number with the code sent to the new number. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneFragmentTest {

    private ApiStubServer server;

    @Before
    public void setUp() {
        server = AppDriver.freshServer();
    }

    /** Signs in as the seeded seller and goes to the seller side with the drawer's Start selling button. */
    public static SellerDashboardActivity sellerHome() throws Exception {
        signIn("seller@example.com", "seller123");
        BuyerDashBoardActivity home = AppDriver.launch(BuyerDashBoardActivity.class);
        openDrawer(home);
        AppDriver.tap(home, "Start selling");
        // The drawer button starts the seller dashboard from the buyer one, and next hands back
        // that started activity, cast to its known type.
        return (SellerDashboardActivity) AppDriver.next(home);
    }

    /** Asks for a code for +971 50 333 4444 from the seller's profile and returns the code screen. */
    private OTPActivity askForCode() throws Exception {
        SellerDashboardActivity seller = sellerHome();
        openDrawer(seller);
        AppDriver.tap(seller, "Profile");
        // The seeded seller's name on screen confirms that the profile is showing before the
        // change begins.
        assertNotNull(AppDriver.find(seller.getWindow().getDecorView(), "Sam Seller"));
        AppDriver.tap(seller, "Change number");
        ((EditText) current(seller, R.id.container).getView().findViewById(R.id.etPhone)).setText("503334444");
        // The nine digits are entered without a country code, and the server files the code under
        // +971-503334444, the key both tests read.
        AppDriver.tap(seller, "Update");
        return (OTPActivity) AppDriver.next(seller);
    }

    /**
     * Puts the whole code into the first field of the OTP view, then settles so the check it
     * triggers runs before any assertion.
     */
    private static void enterCode(OTPActivity screen, String code) {
        ((EditText) ((ViewGroup) screen.findViewById(R.id.otpTextView)).getChildAt(0)).setText(code);
        AppDriver.settle();
    }

    @Test
    public void theCodeSentToTheNewNumberMakesItTheAccountsNumber() throws Exception {
        OTPActivity screen = askForCode();
        // The code is read from the server's record for the new number, so it is the code actually
        // issued.
        enterCode(screen, server.state.otps.get("+971-503334444"));

        assertEquals("+971-503334444", server.state.users.get("2").get("PhoneNo").getAsString());
        assertEquals("+971-503334444", LocalDataStore.getUserData().getPhoneNo());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongCodeKeepsTheOldNumber() throws Exception {
        OTPActivity screen = askForCode();
        String code = server.state.otps.get("+971-503334444");
        // Picks a code that cannot match the issued one: 654321 if the server sent 123456,
        // otherwise 123456.
        enterCode(screen, code.equals("123456") ? "654321" : "123456");

        assertEquals("The code is wrong or has expired", ShadowToast.getTextOfLatestToast());
        // User 2 keeps its seeded number, stored as 971502222222.
        assertEquals("971502222222", server.state.users.get("2").get("PhoneNo").getAsString());
    }
}
