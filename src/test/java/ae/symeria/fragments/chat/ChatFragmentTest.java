/*
 * Writes conversation documents into the in-memory Firestore the way the backend would, then opens
 * the shop's Messages tab. The tests check that only this shop's threads are listed, newest first,
 * that the list reorders when a document changes, and that the name search filters the rows. They
 * also check that opening the tab clears the stored unread-dot flag. A second test opens a thread
 * and checks that the customer's message is marked seen by the merchant in the store.
 */
package ae.symeria.fragments.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirestoreStandIn;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Source;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ae.symeria.AppDriver;
import ae.symeria.R;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.LocalDataStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The shop's conversations, newest first, kept live, searchable by name; opening them clears the unread dot and
 * marks the customer's messages seen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        FirestoreStandIn.clear();
    }

    @Test
    public void messagesTabListsTheShopsConversationsNewestFirstLiveAndSearchable() {
        conversation("1", "1", "Bea Buyer", "Is it fresh?", 30);
        conversation("1", "7", "Cy Customer", "Thanks!", 20);
        conversation("2", "8", "Di Other", "Not for this shop", 10);
        // The dot flag is set before the tab opens. The tab must hide the dot view and reset the
        // stored flag, which is checked at the end.
        LocalDataStore.setIsDotVisibleForSeller(true);

        SellerDashboardActivity seller = ChatDetailFragmentTest.messagesTab();
        assertEquals(View.GONE, seller.findViewById(R.id.ivCircle).getVisibility());
        // Di Other belongs to merchant 2 and is left out. The rest are sorted by updatedAt, so Cy
        // (20 minutes ago) comes before Bea (30 minutes ago).
        assertEquals(Arrays.asList("Cy Customer", "Thanks!", "Bea Buyer", "Is it fresh?"), rows(seller));

        // Merging a new message into Bea's conversation at 5 minutes ago moves it to the top
        // without reopening the tab, which shows the list follows the store live.
        conversation("1", "1", "Bea Buyer", "Still open?", 5);
        AppDriver.settle();
        assertEquals(Arrays.asList("Bea Buyer", "Still open?", "Cy Customer", "Thanks!"), rows(seller));

        ((EditText) seller.findViewById(R.id.etSearch)).setText("cy");
        AppDriver.settle();
        assertEquals(Arrays.asList("Cy Customer", "Thanks!"), rows(seller));
        assertFalse(LocalDataStore.getIsDotVisibleForSeller());
    }

    @Test
    public void openingAConversationMarksTheCustomersMessageSeen() {
        conversation("1", "7", "Cy Customer", "Do you deliver?", 1);
        Map<String, Object> message = new HashMap<>();
        message.put("textMessage", "Do you deliver?");
        message.put("sender", "7");
        message.put("recipient", "1");
        message.put("messageType", 0);
        message.put("messageId", "m1");
        // The message starts unseen by the merchant; opening the thread must flip merchantTextSeen
        // to true in the store.
        message.put("merchantTextSeen", false);
        message.put("consumerTextSeen", true);
        message.put("createdAt", Timestamp.now());
        FirebaseFirestore.getInstance().collection("conversations/1_7/messages").document("m1").set(message);

        SellerDashboardActivity seller = ChatDetailFragmentTest.messagesTab();
        AppDriver.tap(seller, "Cy Customer");
        assertTrue(ChatDetailFragmentTest.threadTexts(seller).contains("Do you deliver?"));
        Task<QuerySnapshot> messages = FirebaseFirestore.getInstance().collection("conversations/1_7/messages").get(Source.SERVER);
        // The thread holds a single message, so the first result is that message.
        assertEquals(true, messages.getResult().iterator().next().get("merchantTextSeen"));
    }

    /** A conversation as the backend keeps it, last written minutesAgo. */
    private static void conversation(String merchantId, String consumerId, String consumerName, String lastMessage, int minutesAgo) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("merchantId", merchantId);
        fields.put("consumerId", consumerId);
        fields.put("consumerName", consumerName);
        fields.put("lastMessage", lastMessage);
        fields.put("lastMessageFrom", consumerId);
        // updatedAt is now minus minutesAgo minutes, counted in seconds: 30 gives a time 1800
        // seconds earlier. The multiplication is done in long.
        fields.put("updatedAt", new Timestamp(Timestamp.now().getSeconds() - minutesAgo * 60L, 0));
        // The document id joins merchant and consumer ids, e.g. "1_7". With merge, writing the
        // same pair again updates the fields of the existing conversation instead of adding one.
        FirebaseFirestore.getInstance().collection("conversations").document(merchantId + "_" + consumerId)
                .set(fields, SetOptions.merge());
    }

    /** Names and last messages of the listed conversations, top down. */
    private static List<String> rows(SellerDashboardActivity seller) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = seller.findViewById(R.id.rvConversations);
        // Only rows the RecyclerView has attached are read, that is the rows laid out on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tvLastMessage)).getText().toString());
        }
        return texts;
    }
}
