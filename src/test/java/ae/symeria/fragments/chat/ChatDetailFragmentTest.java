/*
 * Runs buyer and shop screens in one process against a stub REST server and an in-memory
 * Firestore, so a message written on one side can be read on the other. Helpers sign a user in,
 * open a thread, send text, work the thread's popup menu and read back conversation and message
 * documents. For attachments, MediaStoreStandIn answers every media query with the one file the
 * test last set, and withMediaStore registers it together with a gallery app and the needed
 * permissions. Each photo or video test drives the app's activity results by hand: camera or
 * gallery, then preview or trimmer, then upload, and finally a tap that opens the matching viewer.
 */
package ae.symeria.fragments.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirestoreStandIn;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Source;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.activities.ImageViewerActivity;
import ae.symeria.activities.VideoTrimmerActivity;
import ae.symeria.activities.VideoViewerActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.seller.SellerSession;
import ae.symeria.seller.activities.SellerDashboardActivity;
import apistub.ApiStubServer;

import static ae.symeria.seller.SellerSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A buyer and a shop write to each other through the one in-memory store; block, report, photo and video.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailFragmentTest {

    /**
     * The stub server for the current test, kept to read reports and the base URL of uploads.
     */
    private ApiStubServer server;

    @Before
    public void setUp() {
        server = AppDriver.freshServer();
        // The in-memory store outlives a single test, so it is emptied here; otherwise
        // conversations from earlier tests would show up in the lists.
        FirestoreStandIn.clear();
    }

    @Test
    public void buyersMessageReachesTheShopAndTheShopsAnswerReachesTheBuyer() {
        send(contactShop(), "Is it fresh?");

        // The shop owner sees the new thread under the customer's name, reached from the Messages
        // tab.
        SellerDashboardActivity seller = messagesTab();
        assertTrue(AppDriver.tap(seller, "Bea Buyer"));
        assertTrue(threadTexts(seller).contains("Is it fresh?"));
        send(seller, "Picked today");

        // Signing the buyer back in and launching a new dashboard checks that the reply is read
        // from the shared store, not from the buyer's earlier screen.
        signIn("buyer@example.com", "buyer123");
        BuyerDashBoardActivity buyer = AppDriver.launch(BuyerDashBoardActivity.class);
        buyer.mBottomNavigationView.setSelectedItemId(R.id.navigation_chat);
        AppDriver.settle();
        assertTrue(AppDriver.texts(buyer).contains("Picked today"));
        assertTrue(AppDriver.tap(buyer, "Date Palace"));
        List<String> thread = threadTexts(buyer);
        // The buyer's question must sit above the shop's answer, so the thread is ordered oldest
        // first.
        assertTrue(thread.indexOf("Is it fresh?") < thread.indexOf("Picked today"));
    }

    @Test
    public void sellersOrderChatIconOpensTheThreadWithTheCustomer() {
        SellerDashboardActivity seller = SellerSession.sellerHome();
        AppDriver.tap(seller, "Order No: SY-1001");
        Fragment order = seller.getSupportFragmentManager().findFragmentById(R.id.container);
        // The chat icon on the order detail opens the thread with the order's customer, so the
        // toolbar must show that customer's name.
        order.getView().findViewById(R.id.ivChat).performClick();
        AppDriver.settle();
        assertEquals("Bea Buyer", ((TextView) thread(seller).getView().findViewById(R.id.tvToolbarTitle)).getText().toString());

        send(seller, "Your order has shipped");
        // The conversation id is the merchant id and the consumer id joined by "_", so "1_1" is
        // shop 1 with buyer 1.
        DocumentSnapshot conversation = conversation("1_1");
        assertEquals("Bea Buyer", conversation.get("consumerName"));
        assertEquals("Date Palace", conversation.get("merchantName"));
        assertEquals("Your order has shipped", conversation.get("lastMessage"));
    }

    @Test
    public void blockedConversationHidesSendingOnBothSides() {
        BuyerDashBoardActivity buyer = contactShop();
        send(buyer, "Hello");
        // After blocking, the buyer's input is hidden and a notice takes its place. The shop side
        // is then checked for a hidden send button and for the flag stored on the shared
        // conversation.
        menu(buyer, R.id.action_block);
        assertFalse(buyer.findViewById(R.id.etMessageText).isShown());
        assertTrue(AppDriver.texts(buyer).contains("You can't reply to this conversation."));

        SellerDashboardActivity seller = messagesTab();
        AppDriver.tap(seller, "Bea Buyer");
        assertFalse(seller.findViewById(R.id.ibSendText).isShown());
        assertEquals(true, conversation("1_1").get("blockedByConsumer"));
    }

    @Test
    public void reportSendsTheConversationToTheServer() {
        BuyerDashBoardActivity buyer = contactShop();
        menu(buyer, R.id.action_report);
        // The report is appended to the server's "reports" list. An isFromSeller of 0 marks it as
        // sent from the buyer's side.
        JsonObject report = server.state.content.getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("1_1", report.get("chatID").getAsString());
        assertEquals(0, report.get("isFromSeller").getAsInt());
        DialogFragment dialog = (DialogFragment) buyer.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        assertTrue(AppDriver.texts(dialog.getDialog().getWindow().getDecorView()).contains("Thank you, the conversation has been reported"));
    }

    @Test
    public void photoFromTheCameraIsUploadedAndOpensInTheImageViewer() throws IOException {
        // The media provider, the permissions and the gallery app must be in place before the
        // attachment picker runs.
        BuyerDashBoardActivity buyer = withMediaStore(contactShop());
        ShadowActivity screen = shadowOf(buyer);
        pickAttachment(buyer, "Camera");
        Intent camera = screen.getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The file is set only after the camera intent has gone out. The provider returns this
        // path for any query, so the app reads it as the captured photo; a real 40×30 JPEG is
        // written so that it can be decoded.
        MediaStoreStandIn.file = new File(buyer.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(MediaStoreStandIn.file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries an empty intent. The photo is reached through the media store, not
        // through data in the result.
        screen.receiveResult(camera, Activity.RESULT_OK, new Intent());
        AppDriver.settle();

        Intent preview = screen.getNextStartedActivity();
        // The preview screen is not started automatically under Robolectric. It is built from the
        // intent the app sent, its send button is pressed, and its result intent is handed back to
        // the thread.
        Activity display = Robolectric.buildActivity(DisplayAttachmentActivity.class, preview).setup().get();
        display.findViewById(R.id.btnSendAttachment).performClick();
        screen.receiveResult(preview, Activity.RESULT_OK, shadowOf(display).getResultIntent());
        AppDriver.settle();

        DocumentSnapshot message = lastMessage();
        // Firestore keeps integers as long, so the enum's int value is widened before comparing.
        assertEquals((long) MessageType.IMAGE.getIntValue(), message.get("messageType"));
        String url = (String) message.get("attachmentUrl");
        assertTrue(url.startsWith(server.state.base + "img/upload-"));
        tapLastRow(buyer);
        // Tapping the newest row must open the image viewer with the same URL that was stored in
        // the message.
        assertEquals(url, screen.getNextStartedActivity().getStringExtra(ImageViewerActivity.IMAGE_URL));
    }

    @Test
    public void videoFromTheGalleryIsTrimmedUploadedAndOpensInTheVideoViewer() throws IOException {
        BuyerDashBoardActivity buyer = withMediaStore(contactShop());
        ShadowActivity screen = shadowOf(buyer);
        pickAttachment(buyer, "Gallery");
        MediaStoreStandIn.file = new File(buyer.getCacheDir(), "clip.mp4");
        // An empty file is enough here, because the trimmer result below is supplied by the test,
        // not produced by the trimmer.
        assertTrue(MediaStoreStandIn.file.createNewFile());
        screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/2")));
        AppDriver.settle();

        Intent trimmer = screen.getNextStartedActivity();
        assertEquals(VideoTrimmerActivity.class.getName(), trimmer.getComponent().getClassName());
        // The trimmer's answer is faked by returning the file path in the extra that the thread
        // reads.
        screen.receiveResult(trimmer, Activity.RESULT_OK,
                new Intent().putExtra(VideoTrimmerActivity.INTENT_VIDEO_FILE, MediaStoreStandIn.file.getPath()));
        AppDriver.settle();

        DocumentSnapshot message = lastMessage();
        assertEquals((long) MessageType.VIDEO.getIntValue(), message.get("messageType"));
        assertTrue(((String) message.get("attachmentUrl")).startsWith(server.state.base + "img/video-"));
        tapLastRow(buyer);
        assertEquals(VideoViewerActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
    }

    /** The device's media store and gallery app: every row is the file the test last put in. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Shared between the test and the provider instance Robolectric creates. It must be set
         * before the app queries, since query and getType read it directly.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the uri, projection or selection, the cursor has one DATA column and one
            // row holding the current file's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The type is chosen from the file name alone: clip.mp4 gives video/mp4, and photo.jpg
            // or any other name gives image/jpeg.
            return file.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored. The caller just gets back the given uri with id 1 appended.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static <T extends Activity> T withMediaStore(T screen) {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent pick = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/* video/*");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        return screen;
    }

    /** Attach button, then the source in the picker. */
    private static void pickAttachment(FragmentActivity screen, String source) {
        ChatDetailFragment thread = thread(screen);
        thread.getView().findViewById(R.id.ibSendAttachment).performClick();
        AppDriver.settle();
        DialogFragment picker = (DialogFragment) thread.getChildFragmentManager().findFragmentByTag("attachmentPickerDialog");
        // The matching view holds the option's text, but the click is taken by its parent row, so
        // the parent is clicked.
        View option = AppDriver.find(picker.getDialog().getWindow().getDecorView(), source);
        ((View) option.getParent()).performClick();
        AppDriver.settle();
    }

    private static void tapLastRow(FragmentActivity screen) {
        RecyclerView rows = thread(screen).getView().findViewById(R.id.rvChat);
        // The last attached child is the bottom row on screen, which after a send is the newest
        // message.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
    }

    private static void menu(FragmentActivity screen, int item) {
        thread(screen).getView().findViewById(R.id.btnEndMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem menuItem = popup.getMenu().findItem(item);
        // Menu items are not views, so the popup's listener is called directly with the chosen
        // item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menuItem);
        AppDriver.settle();
    }

    private static DocumentSnapshot conversation(String id) {
        // Reads every conversation straight from the store (Source.SERVER) and returns the one
        // with the given id. A missing id fails the test with an AssertionError that names it.
        for (DocumentSnapshot c : FirebaseFirestore.getInstance().collection("conversations").get(Source.SERVER).getResult()) {
            if (c.getId().equals(id)) {
                return c;
            }
        }
        throw new AssertionError("no conversation " + id);
    }

    private static DocumentSnapshot lastMessage() {
        DocumentSnapshot last = null;
        // Messages of thread 1_1 are sorted by createdAt ascending, so the loop ends on the newest
        // one. It returns null if the thread has no messages.
        for (DocumentSnapshot m : FirebaseFirestore.getInstance().collection("conversations/1_1/messages")
                .orderBy("createdAt", Query.Direction.ASCENDING).get(Source.SERVER).getResult()) {
            last = m;
        }
        return last;
    }

    /** The buyer opens "Medjool dates 1kg" from the home and taps "Contact shop". */
    static BuyerDashBoardActivity contactShop() {
        signIn("buyer@example.com", "buyer123");
        BuyerDashBoardActivity buyer = AppDriver.launch(BuyerDashBoardActivity.class);
        AppDriver.tap(buyer, "Medjool dates 1kg");
        AppDriver.tap(buyer, "Contact shop");
        return buyer;
    }

    /** The shop's owner signs in and opens the Messages tab. */
    static SellerDashboardActivity messagesTab() {
        SellerDashboardActivity seller = SellerSession.sellerHome();
        seller.mBottomNavigationView.setSelectedItemId(R.id.navigation_messages);
        AppDriver.settle();
        return seller;
    }

    static ChatDetailFragment thread(FragmentActivity screen) {
        // Returns whatever fragment fills the container. The cast throws if another screen is on
        // top.
        return (ChatDetailFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static List<String> threadTexts(FragmentActivity screen) {
        return AppDriver.texts(thread(screen).getView().findViewById(R.id.rvChat));
    }

    static void send(FragmentActivity screen, String text) {
        View view = thread(screen).getView();
        ((EditText) view.findViewById(R.id.etMessageText)).setText(text);
        view.findViewById(R.id.ibSendText).performClick();
        AppDriver.settle();
    }
}
