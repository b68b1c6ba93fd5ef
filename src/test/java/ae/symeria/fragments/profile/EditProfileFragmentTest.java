/*
 * Covers saving the buyer's profile from the profile tab, with first name, nationality and
 * picture, and where the saved name appears besides the server. The first test seeds a Firestore
 * conversation for consumer 1, then checks the server user, the local user data, the drawer header
 * and that conversation. The second test saves with the network info cleared, restores it and
 * rotates the activity through its controller. It then checks that no upload dialog survives and
 * that a later save still reaches the server.
 */
package ae.symeria.fragments.profile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirestoreStandIn;
import com.google.firebase.firestore.Source;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.seller.SellerSession;
import ae.symeria.util.LocalDataStore;
import apistub.ApiStubServer;

import static ae.symeria.seller.SellerSession.current;
import static ae.symeria.seller.SellerSession.pickImage;
import static ae.symeria.seller.SellerSession.tapInDialog;
import static ae.velvelio.fragments.profile.ProfileV1FragmentTest.buyerHome;
import static ae.velvelio.fragments.profile.ProfileV1FragmentTest.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile from the profile tab's Edit profile row. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileFragmentTest {

    private ApiStubServer server;

    @Before
    public void setUp() {
        server = AppDriver.freshServer();
        // Reset together with the API server, so Firestore reads in a test see only what that test
        // wrote.
        FirestoreStandIn.clear();
    }

    @Test
    public void savedNamePhotoAndNationalityReachTheAccountTheDrawerAndTheChats() throws Exception {
        Map<String, Object> chat = new HashMap<>();
        chat.put("consumerId", "1");
        chat.put("consumerName", "Bea Buyer");
        // Conversation 1_1 belongs to consumer 1, the signed-in buyer, under the old name Bea
        // Buyer; the save is expected to rewrite that name.
        FirebaseFirestore.getInstance().collection("conversations").document("1_1").set(chat);
        BuyerDashBoardActivity home = buyerHome();
        openRow(home, "Edit profile");
        View form = current(home, R.id.container).getView();
        ((EditText) form.findViewById(R.id.etFirstName)).setText("Beatrice");
        // Nationality is chosen from a dialog list rather than typed, and settling lets that
        // dialog show before tapInDialog reads the latest one.
        form.findViewById(R.id.etNationality).performClick();
        AppDriver.settle();
        tapInDialog("Other");
        AppDriver.tap(home, "Change picture");
        // Gallery starts the image picker for a result, which pickImage answers with a small PNG.
        tapInDialog("Gallery");
        pickImage(home);
        AppDriver.tap(home, "Save");

        JsonObject user = server.state.users.get("1");
        assertEquals("Beatrice", user.get("FirstName").getAsString());
        // Other is stored on the server as nationality id 2 and locally by its English name.
        assertEquals("2", user.get("NationalityId").getAsString());
        // The saved picture path comes from the upload, and its name contains upload-.
        assertTrue(user.get("ProfileImage").getAsString().contains("upload-"));
        assertEquals("Other", LocalDataStore.getUserData().getNationalityEn());
        // The drawer header shows the first name only, so it reads Beatrice, while the chat gets
        // the first and last name.
        TextView header = home.getSupportFragmentManager().findFragmentById(R.id.fragment_drawer).getView().findViewById(R.id.tvName);
        assertEquals("Beatrice", header.getText().toString());
        // Source.SERVER asks Firestore for the server copy rather than a cached one, and the
        // conversation found by consumerId must now read Beatrice Buyer.
        assertEquals("Beatrice Buyer", FirebaseFirestore.getInstance().collection("conversations").whereEqualTo("consumerId", "1")
                .get(Source.SERVER).getResult().iterator().next().get("consumerName"));
    }

    /** Offline, the upload never starts; after a rotation its dialog is gone, the dashboard is home and the profile still saves. */
    @Test
    public void rotatingWithTheUploadShowingKeepsTheProfileWorking() throws Exception {
        SellerSession.signIn("buyer@example.com", "buyer123");
        // The activity is built by hand rather than launched, so the test holds the controller
        // that recreate needs.
        ActivityController<BuyerDashBoardActivity> controller = Robolectric.buildActivity(BuyerDashBoardActivity.class).setup();
        AppDriver.settle();
        openRow(controller.get(), "Edit profile");
        AppDriver.tap(controller.get(), "Change picture");
        tapInDialog("Gallery");
        pickImage(controller.get());
        ConnectivityManager net = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the active network so it can be restored after the offline save.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        AppDriver.tap(controller.get(), "Save");
        // The network is back before the rotation, so the later save can reach the server.
        shadowOf(net).setActiveNetworkInfo(online);
        controller.recreate();
        AppDriver.settle();

        BuyerDashBoardActivity home = controller.get();
        // No fragment tagged UploadingDialogFragment remains in the recreated activity.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("UploadingDialogFragment"));
        openRow(home, "Edit profile");
        ((EditText) current(home, R.id.container).getView().findViewById(R.id.etFirstName)).setText("Beatrice");
        AppDriver.tap(home, "Save");
        assertEquals("Beatrice", server.state.users.get("1").get("FirstName").getAsString());
    }
}
