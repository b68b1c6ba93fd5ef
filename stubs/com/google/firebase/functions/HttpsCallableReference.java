/* Stand-in for com.google.firebase.functions (HttpsCallableReference), which no registry serves: a small working
 * stand-in. The two chat callables and updateUserDetails do their server work on the in-memory Firestore stand-in
 * (collection "conversations", the app's AppConstants.Chat.MainChatNode); any other callable executes nothing. */
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Source;

import java.util.HashMap;
import java.util.Map;

/**
 * A named callable function.
 */
public class HttpsCallableReference {

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    /** Runs the callable and completes at once with a null result; the callers cast getData() to String. */
    public Task<HttpsCallableResult> call(Object data) {
        if ("incrementMessageUnseen".equals(name)) {
            incrementMessageUnseen((Map<?, ?>) data);
        } else if ("clearUnseenMessages".equals(name)) {
            clearUnseenMessages((Map<?, ?>) data);
        } else if ("updateUserDetails".equals(name)) {
            updateUserDetails((Map<?, ?>) data);
        }
        return Tasks.forResult(new HttpsCallableResult(null));
    }

    /**
     * A message was sent (userType "customer" or "merchant" is the sender): the conversation takes the newest
     * message as its last one, is updated now and is unseen by the receiver. Written as the server writes, so the
     * clients see no pending timestamp.
     */
    private static void incrementMessageUnseen(Map<?, ?> data) {
        DocumentReference conversation = conversation(data);
        QueryDocumentSnapshot last = null;
        for (QueryDocumentSnapshot message : conversation.collection("messages")
                .orderBy("createdAt", Query.Direction.ASCENDING).get(Source.SERVER).getResult()) {
            last = message;
        }
        if (last == null) {
            return;
        }
        boolean fromMerchant = "merchant".equals(data.get("userType"));
        Map<String, Object> update = new HashMap<>();
        update.put("lastMessage", last.get("textMessage"));
        update.put("messageType", last.get("messageType"));
        update.put("lastMessageFrom", last.get("sender"));
        update.put("updatedAt", Timestamp.now());
        update.put("merchantTextSeen", fromMerchant);
        update.put("consumerTextSeen", !fromMerchant);
        conversation.set(update, SetOptions.merge());
    }

    /** The user (userType "consumer" or "merchant") has seen the given messages (ids joined by commas). */
    private static void clearUnseenMessages(Map<?, ?> data) {
        DocumentReference conversation = conversation(data);
        Map<String, Object> seen = new HashMap<>();
        seen.put("merchant".equals(data.get("userType")) ? "merchantTextSeen" : "consumerTextSeen", true);
        for (String id : String.valueOf(data.get("messageIds")).split(",")) {
            conversation.collection("messages").document(id).update(seen);
        }
        conversation.set(seen, SetOptions.merge());
    }

    /** A user's new name and logo (userType "customer" or a merchant) go into the conversations they are in. */
    private static void updateUserDetails(Map<?, ?> data) {
        String side = "customer".equals(data.get("userType")) ? "consumer" : "merchant";
        Map<String, Object> details = new HashMap<>();
        details.put(side + "Name", data.get("name"));
        details.put(side + "Logo", data.get("logo"));
        CollectionReference conversations = FirebaseFirestore.getInstance().collection("conversations");
        for (QueryDocumentSnapshot c : conversations.whereEqualTo(side + "Id", data.get("userId")).get(Source.SERVER).getResult()) {
            conversations.document(c.getId()).set(details, SetOptions.merge());
        }
    }

    private static DocumentReference conversation(Map<?, ?> data) {
        return FirebaseFirestore.getInstance().collection("conversations").document(String.valueOf(data.get("conversationId")));
    }
}
