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
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;

import static ae.velvelio.dialogs.signfragmentdialogs.LoginDialogFromFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A7: sign out from the profile tab's Sign out row. */
@RunWith(RobolectricTestRunner.class)
public class ProfileV1FragmentTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
    }

    @Test
    public void signOutRowMakesTheAppAGuestAgain() throws Exception {
        BuyerDashBoardActivity guest = AppDriver.launch(BuyerDashBoardActivity.class);
        LoginCallObject login = new LoginCallObject();
        login.setEmail("buyer@example.com");
        login.setPassword("buyer123");
        new ApiController(guest).callLogin(login, response -> AppUtils.loginSuccessActions(guest, (LoginResponseObject) response));
        AppDriver.settle();
        BuyerDashBoardActivity home = (BuyerDashBoardActivity) AppDriver.next(guest);

        AppDriver.tap(home, "Profile");
        ((RecyclerView) home.findViewById(R.id.recyclerView)).scrollToPosition(6);
        AppDriver.settle();
        AppDriver.tap(home, "Sign out");
        tap(((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("MessageDialog")).getDialog(), "Yes sign out");

        Activity next = AppDriver.next(home);
        assertEquals(BuyerDashBoardActivity.class, next.getClass());
        assertFalse(LocalDataStore.isLogin());
        assertNull(LocalDataStore.getUserData());
        assertEquals("", AppUtils.getStringPrefs(AppConstants.PrefConstants.TOKEN));
        AppDriver.tap(next, "Profile");
        assertNotNull(AppDriver.find(next.getWindow().getDecorView(), "Login"));
    }
}
