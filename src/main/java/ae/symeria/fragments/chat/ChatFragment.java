/*
 * Lists the signed-in party's chat conversations and keeps them live through a Firestore snapshot
 * listener on the chat collection, filtered by store ID on the seller side or by user ID on the
 * buyer side. Each reported change is parsed into Conversation objects and applied to two lists:
 * conversations, the full set that search reads, and selectedConversations, the list the adapter
 * shows and search rebuilds. After every snapshot the adapter's list is re-sorted newest first.
 * initializeControls registers the listener and onDestroyView removes it; the progress dialog
 * shown before registration is dismissed at the start of each callback, which also sets the
 * empty-state view.
 */
package ae.symeria.fragments.chat;

import ae.symeria.R;
import ae.symeria.adapters.ConversationAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.symeria.util.TimeAgo;
import ae.cyneNix.communication.NetworkUtil;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.TransparentProgressDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.Source;

import java.util.ArrayList;
import java.util.Collections;

public class ChatFragment extends ToolbarFragment {
    RecyclerView rvConversations;
    private ConversationAdapter mAdapter;
    private EditText etSearch;
    private TransparentProgressDialog mProgressDialog;
    /**
     * conversations holds one copy per added document and feeds search; selectedConversations is
     * the list given to the adapter, so it is what the user sees. After a search,
     * selectedConversations holds the very objects of conversations rather than separate copies.
     */
    private ArrayList<Conversation> conversations, selectedConversations;
    /**
     * Handle for the live query, kept so onDestroyView can stop callbacks once the views they
     * update are gone.
     */
    private ListenerRegistration conversationsListener;
    /**
     * Empty-state view: hideProgressDialog shows it when the displayed list is empty, and
     * hideNoMessagesAlert hides it as soon as any document change arrives.
     */
    LinearLayout llNoMessages;

    /**
     * Creates a new fragment with bundle set as its arguments.
     */
    public static ChatFragment getInstance(Bundle bundle, String className, int layoutResourceId) {
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        setBackButton();
        // The toolbar end button is hidden, so OnToolbarEndButtonClickListener below has nothing
        // to react to.
        hideToolbarBtnEnd();
        etSearch = view.findViewById(R.id.etSearch);
        // Both lists are created before the adapter and the listener, since the snapshot callback
        // and the adapter both write to or read from them.
        conversations = new ArrayList<>();
        selectedConversations = new ArrayList<>();
        llNoMessages = view.findViewById(R.id.llNoMessages);
        rvConversations = view.findViewById(R.id.rvConversations);
        rvConversations.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // The adapter is built over selectedConversations, so refilling that list and calling
        // updateAdapter is how the screen changes.
        mAdapter = new ConversationAdapter(mActivity, selectedConversations);
        rvConversations.setAdapter(mAdapter);
        // Registered only after the lists and adapter exist, because the first snapshot callback
        // writes to all of them.
        attachConversationsListener();
        // Resets the stored chat-tab dot flag for the current side as the screen opens, if the
        // fragment is already visible.
        setDot();

        // Clears the badge for the same ID the query filters on: the store ID for sellers, the
        // user ID for buyers.
        if (mUserData != null) {
            String userID;
            if (isSellerSide())
                userID = mUserData.getStoreID();
            else
                userID = mUserData.getUserID();
            AppUtils.clearBadge(userID);
        }
    }

    /**
     * Does nothing unless the fragment is visible. The host must be SellerDashboardActivity when
     * isSellerSide() is true and BuyerDashBoardActivity otherwise, or the cast throws
     * ClassCastException. It stores false for that side's dot flag before asking the activity to
     * refresh its chat dot.
     */
    private void setDot() {
        if (isVisible()) {
            if (isSellerSide()) {
                //SetDot Visibility for chat tab for seller
                LocalDataStore.setIsDotVisibleForSeller(false);
                ((SellerDashboardActivity) getActivity()).showChatDot();
            } else {
                //SetDot Visibility for chat tab for Buyer
                LocalDataStore.setIsDotVisibleForBuyer(false);
                ((BuyerDashBoardActivity) getActivity()).showChatDot();
            }
        }
    }

    /**
     * Empties the search box, shows the blocking progress dialog and starts the live query; the
     * first snapshot callback dismisses the dialog.
     */
    private void attachConversationsListener() {
        etSearch.setText("");
        showProgressDialog();
        getFirebaseMessages();
    }

    /**
     * Registers the snapshot listener. Firestore first reports every matching document as an ADDED
     * change, then reports later inserts, edits and deletions as further changes, each applied by
     * the branches below.
     */
    private void getFirebaseMessages() {
        // Starts the displayed list empty so the initial snapshot is not merged into stale rows.
        selectedConversations.clear();
        String userID;
        String docName;
        boolean seller = false;
        // Query field and ID depend on the side: sellers match merchantId against their store ID,
        // buyers match consumerId against their user ID.
        if (isSellerSide()) {
            seller = true;
            userID = mUserData.getStoreID();
            docName = "merchantId";
        } else {
            userID = mUserData.getUserID();
            docName = "consumerId";
        }
        // Copied into an effectively final local so the lambda can capture it; it becomes the
        // seller flag of every Conversation built in this listener.
        boolean finalSeller = seller;
        // Ascending updatedAt order matters for the initial snapshot: each new ADDED pair is
        // inserted at index 0, so the newest document ends up first. Example: documents with times
        // 1, 2 and 3 arrive in that order and leave the list as 3, 2, 1.
        conversationsListener = FirebaseFirestore.getInstance().collection(AppConstants.Chat.MainChatNode)
                .whereEqualTo(docName, userID)
                .orderBy("updatedAt", Query.Direction.ASCENDING)
                .addSnapshotListener((value, error) -> {
                    try {
                        // Runs before any change is applied, so on the first callback the list is
                        // still empty and, when online, the empty-state view is shown;
                        // hideNoMessagesAlert then hides it once a change is processed.
                        hideProgressDialog();
                        if (error != null) {
                            // On a query error both lists and the adapter stay as they were.
                            return;
                        } else {
                            if (value != null) {
                                // Conversations are matched by the pair consumerId and merchantId,
                                // compared case-insensitively, not by document ID.
                                for (DocumentChange dc : value.getDocumentChanges()) {
                                    hideNoMessagesAlert();
                                    // Fields missing from the document keep the defaults set here:
                                    // empty strings, false flags and the TEXT message type.
                                    if (dc.getType() == DocumentChange.Type.ADDED) {
                                        String consumerId = "";
                                        String consumerName = "";
                                        String consumerLogo = "";
                                        String merchantId = "";
                                        String merchantNameArab = "";
                                        String merchantName = "";
                                        String merchantLogo = "";
                                        String lastMessage = "";
                                        String updatedAt = "";
                                        boolean merchantMessageSeen = false;
                                        boolean merchantTyping = false;
                                        boolean consumerMessageSeen = false;
                                        boolean consumerTyping = false;
                                        boolean blockedByMerchant = false;
                                        boolean blockedByConsumer = false;
                                        long msgType = MessageType.TEXT.getIntValue();

                                        Timestamp timeStamp = null;
                                        // updatedAt must be a Firestore Timestamp; any other
                                        // stored type makes the cast throw, and the outer catch
                                        // skips the rest of this snapshot.
                                        if (dc.getDocument().get("updatedAt") != null) {
                                            timeStamp = (Timestamp) dc.getDocument().get("updatedAt");
                                        }
                                        if (dc.getDocument().get("consumerId") != null) {
                                            consumerId = (String) dc.getDocument().get("consumerId");
                                        }
                                        if (dc.getDocument().get("consumerName") != null) {
                                            consumerName = (String) dc.getDocument().get("consumerName");
                                        }
                                        if (dc.getDocument().get("consumerLogo") != null) {
                                            consumerLogo = (String) dc.getDocument().get("consumerLogo");
                                        }
                                        if (dc.getDocument().get("merchantId") != null) {
                                            merchantId = (String) dc.getDocument().get("merchantId");
                                        }
                                        if (dc.getDocument().get("merchantNameAr") != null) {
                                            merchantNameArab = (String) dc.getDocument().get("merchantNameAr");
                                        }
                                        if (dc.getDocument().get("merchantName") != null) {
                                            merchantName = (String) dc.getDocument().get("merchantName");
                                        }
                                        if (dc.getDocument().get("merchantNameAr") != null) {
                                            merchantNameArab = (String) dc.getDocument().get("merchantNameAr");
                                        }
                                        if (dc.getDocument().get("merchantLogo") != null) {
                                            merchantLogo = (String) dc.getDocument().get("merchantLogo");
                                        }
                                        if (dc.getDocument().get("lastMessage") != null) {
                                            lastMessage = (String) dc.getDocument().get("lastMessage");
                                        }
                                        if (dc.getDocument().get("messageType") != null) {
                                            // Firestore returns whole numbers as Long, which this
                                            // cast unboxes; a value stored as a floating-point
                                            // number throws ClassCastException here.
                                            msgType = (long) dc.getDocument().get("messageType");
                                        }
                                        if (timeStamp != null) {
                                            // Seconds are turned into a relative-time label for
                                            // display; without updatedAt the label stays empty.
                                            updatedAt = getTimeAbbreviation(timeStamp.getSeconds());
                                        }
                                        String lastMessageFrom = "";
                                        if (dc.getDocument().get("lastMessageFrom") != null) {
                                            lastMessageFrom = (String) dc.getDocument().get("lastMessageFrom");
                                        }
                                        if (dc.getDocument().get("merchantTextSeen") != null) {
                                            merchantMessageSeen = (boolean) dc.getDocument().get("merchantTextSeen");
                                        }
                                        if (dc.getDocument().get("merchantTyping") != null) {
                                            merchantTyping = (boolean) dc.getDocument().get("merchantTyping");
                                        }
                                        if (dc.getDocument().get("consumerTextSeen") != null) {
                                            consumerMessageSeen = (boolean) dc.getDocument().get("consumerTextSeen");
                                        }
                                        if (dc.getDocument().get("consumerTyping") != null) {
                                            consumerTyping = (boolean) dc.getDocument().get("consumerTyping");
                                        }
                                        if (dc.getDocument().get("blockedByMerchant") != null) {
                                            blockedByMerchant = (boolean) dc.getDocument().get("blockedByMerchant");
                                        }
                                        if (dc.getDocument().get("blockedByConsumer") != null) {
                                            blockedByConsumer = (boolean) dc.getDocument().get("blockedByConsumer");
                                        }

                                        // The constructor receives the display label; the raw
                                        // Timestamp used for ordering is stored separately through
                                        // setLastUpdateAt.
                                        Conversation model = new Conversation(consumerId,
                                                consumerName,
                                                consumerLogo,
                                                merchantId,
                                                merchantName,
                                                merchantLogo,
                                                finalSeller,
                                                updatedAt,
                                                lastMessage,
                                                msgType);
                                        model.setMerchantNameAr(merchantNameArab);
                                        model.setLastMessageFrom(lastMessageFrom);
                                        model.setMerchantMessageSeen(merchantMessageSeen);
                                        model.setMerchantTyping(merchantTyping);
                                        model.setConsumerMessageSeen(consumerMessageSeen);
                                        model.setConsumerTyping(consumerTyping);
                                        model.setBlockedByMerchant(blockedByMerchant);
                                        model.setBlockedByConsumer(blockedByConsumer);
                                        // Reads the same updatedAt value as timeStamp above, so
                                        // null when the field is absent.
                                        model.setLastUpdateAt((Timestamp) dc.getDocument().get("updatedAt"));

                                        // If the displayed list already holds this pair, the new
                                        // model replaces it at the same index and the row keeps
                                        // its place; otherwise it goes to the top.
                                        boolean isFound = false;
                                        for (int i = 0; i < selectedConversations.size(); i++) {
                                            Conversation conversation = selectedConversations.get(i);
                                            if (conversation.getConsumerId().equalsIgnoreCase(consumerId) && conversation.getMerchantId().equalsIgnoreCase(merchantId)) {
                                                selectedConversations.remove(i);
                                                selectedConversations.add(i, model);
                                                isFound = true;
                                                break;
                                            }
                                        }
                                        if (!isFound)
                                            selectedConversations.add(0, model);

                                        // A separate instance for conversations, so setters called
                                        // on one list's object do not touch the other list's.
                                        // Like model, lastUpdateAt is set on this one.
                                        Conversation newModelToAdd = new Conversation(consumerId,
                                                consumerName,
                                                consumerLogo,
                                                merchantId,
                                                merchantName,
                                                merchantLogo,
                                                finalSeller,
                                                updatedAt,
                                                lastMessage,
                                                msgType);
                                        newModelToAdd.setMerchantNameAr(merchantNameArab);
                                        newModelToAdd.setLastMessageFrom(lastMessageFrom);
                                        newModelToAdd.setMerchantMessageSeen(merchantMessageSeen);
                                        newModelToAdd.setMerchantTyping(merchantTyping);
                                        newModelToAdd.setConsumerMessageSeen(consumerMessageSeen);
                                        newModelToAdd.setConsumerTyping(consumerTyping);
                                        newModelToAdd.setBlockedByMerchant(blockedByMerchant);
                                        newModelToAdd.setBlockedByConsumer(blockedByConsumer);
                                        newModelToAdd.setLastUpdateAt(timeStamp);
                                        conversations.add(0, newModelToAdd);
                                        // The adapter is refreshed after each ADDED change, not
                                        // once per snapshot.
                                        mAdapter.updateAdapter(selectedConversations);
                                    } else if (dc.getType() == DocumentChange.Type.MODIFIED) {
                                        // Edits are applied in place to existing entries in both
                                        // lists; a pair found in neither list is left out, so this
                                        // branch never inserts a row.
                                        hideNoMessagesAlert();
                                        String consumerId = "";
                                        String consumerName = "";
                                        String consumerLogo = "";
                                        String merchantId = "";
                                        String merchantNameArab = "";
                                        String merchantName = "";
                                        String merchantLogo = "";
                                        String lastMessage = "";
                                        String updatedAt = "";
                                        boolean merchantMessageSeen = false;
                                        boolean merchantTyping = false;
                                        boolean consumerMessageSeen = false;
                                        boolean consumerTyping = false;
                                        boolean blockedByMerchant = false;
                                        boolean blockedByConsumer = false;
                                        long msgType = MessageType.TEXT.getIntValue();
                                        Timestamp timeStamp = null;
                                        if (dc.getDocument().get("updatedAt") != null) {
                                            timeStamp = (Timestamp) dc.getDocument().get("updatedAt");
                                        }
                                        if (dc.getDocument().get("consumerId") != null) {
                                            consumerId = (String) dc.getDocument().get("consumerId");
                                        }
                                        if (dc.getDocument().get("consumerName") != null) {
                                            consumerName = (String) dc.getDocument().get("consumerName");
                                        }
                                        if (dc.getDocument().get("consumerLogo") != null) {
                                            consumerLogo = (String) dc.getDocument().get("consumerLogo");
                                        }
                                        if (dc.getDocument().get("merchantId") != null) {
                                            merchantId = (String) dc.getDocument().get("merchantId");
                                        }
                                        if (dc.getDocument().get("merchantName") != null) {
                                            merchantName = (String) dc.getDocument().get("merchantName");
                                        }
                                        if (dc.getDocument().get("merchantNameAr") != null) {
                                            merchantNameArab = (String) dc.getDocument().get("merchantNameAr");
                                        }
                                        if (dc.getDocument().get("merchantLogo") != null) {
                                            merchantLogo = (String) dc.getDocument().get("merchantLogo");
                                        }
                                        if (dc.getDocument().get("lastMessage") != null) {
                                            lastMessage = (String) dc.getDocument().get("lastMessage");
                                        }
                                        if (dc.getDocument().get("messageType") != null) {
                                            msgType = (long) dc.getDocument().get("messageType");
                                        }
                                        if (timeStamp != null) {
                                            updatedAt = getTimeAbbreviation(timeStamp.getSeconds());
                                        }
                                        String lastMessageFrom = "";
                                        if (dc.getDocument().get("lastMessageFrom") != null) {
                                            lastMessageFrom = (String) dc.getDocument().get("lastMessageFrom");
                                        }
                                        if (dc.getDocument().get("merchantTextSeen") != null) {
                                            merchantMessageSeen = (boolean) dc.getDocument().get("merchantTextSeen");
                                        }
                                        if (dc.getDocument().get("merchantTyping") != null) {
                                            merchantTyping = (boolean) dc.getDocument().get("merchantTyping");
                                        }
                                        if (dc.getDocument().get("consumerTextSeen") != null) {
                                            consumerMessageSeen = (boolean) dc.getDocument().get("consumerTextSeen");
                                        }
                                        if (dc.getDocument().get("consumerTyping") != null) {
                                            consumerTyping = (boolean) dc.getDocument().get("consumerTyping");
                                        }
                                        if (dc.getDocument().get("blockedByMerchant") != null) {
                                            blockedByMerchant = (boolean) dc.getDocument().get("blockedByMerchant");
                                        }
                                        if (dc.getDocument().get("blockedByConsumer") != null) {
                                            blockedByConsumer = (boolean) dc.getDocument().get("blockedByConsumer");
                                        }

                                        // Updates the first matching displayed entry. lastUpdateAt
                                        // is left unchanged here because the loop below compares
                                        // it with the new timestamp; setting it now would make
                                        // that check see equal values every time.
                                        for (Conversation model : selectedConversations) {
                                            if (model.getConsumerId().equalsIgnoreCase(consumerId) && model.getMerchantId().equalsIgnoreCase(merchantId)) {
                                                model.setConsumerId(consumerId);
                                                model.setConsumerName(consumerName);
                                                model.setConsumerLogo(consumerLogo);
                                                model.setMerchantId(merchantId);
                                                model.setMerchantName(merchantName);
                                                model.setMerchantNameAr(merchantNameArab);
                                                model.setMerchantLogo(merchantLogo);
                                                model.setLastMessage(lastMessage);
                                                model.setUpdatedAt(updatedAt);
                                                model.setMessageType(msgType);
                                                model.setLastMessageFrom(lastMessageFrom);
                                                model.setMerchantMessageSeen(merchantMessageSeen);
                                                model.setMerchantTyping(merchantTyping);
                                                model.setConsumerMessageSeen(consumerMessageSeen);
                                                model.setConsumerTyping(consumerTyping);
                                                model.setBlockedByMerchant(blockedByMerchant);
                                                model.setBlockedByConsumer(blockedByConsumer);
                                                break;
                                            }
                                        }

                                        // The full list gets the same values, lastUpdateAt
                                        // included, so later searches return current data.
                                        for (Conversation model : conversations) {
                                            if (model.getConsumerId().equalsIgnoreCase(consumerId) && model.getMerchantId().equalsIgnoreCase(merchantId)) {
                                                model.setConsumerId(consumerId);
                                                model.setConsumerName(consumerName);
                                                model.setConsumerLogo(consumerLogo);
                                                model.setMerchantId(merchantId);
                                                model.setMerchantName(merchantName);
                                                model.setMerchantNameAr(merchantNameArab);
                                                model.setMerchantLogo(merchantLogo);
                                                model.setLastMessage(lastMessage);
                                                model.setUpdatedAt(updatedAt);
                                                model.setMessageType(msgType);
                                                model.setLastMessageFrom(lastMessageFrom);
                                                model.setMerchantMessageSeen(merchantMessageSeen);
                                                model.setMerchantTyping(merchantTyping);
                                                model.setConsumerMessageSeen(consumerMessageSeen);
                                                model.setConsumerTyping(consumerTyping);
                                                model.setBlockedByMerchant(blockedByMerchant);
                                                model.setBlockedByConsumer(blockedByConsumer);
                                                model.setLastUpdateAt(timeStamp);
                                                break;
                                            }
                                        }

                                        // Move the updated conversation to the top when its timestamp changed
                                        for (int i = 0; i < selectedConversations.size(); i++) {
                                            if (selectedConversations.get(i).getConsumerId().equalsIgnoreCase(consumerId) && selectedConversations.get(i).getMerchantId().equalsIgnoreCase(merchantId)) {
                                                Conversation conversation = selectedConversations.get(i);
                                                // Timestamp equality compares seconds and
                                                // nanoseconds; an edit that leaves updatedAt as it
                                                // was, such as a typing flag change, keeps the row
                                                // where it is.
                                                if (!timeStamp.equals(conversation.getLastUpdateAt())) {
                                                    selectedConversations.get(i).setLastUpdateAt(timeStamp);
                                                    selectedConversations.remove(i);
                                                    selectedConversations.add(0, conversation);
                                                }
                                                break;
                                            }
                                        }
                                        mAdapter.updateAdapter(selectedConversations);
                                    } else if (dc.getType() == DocumentChange.Type.REMOVED) {
                                        // A REMOVED change still carries the document's fields, so
                                        // the pair can be read from it; absent IDs fall back to
                                        // empty strings.
                                        String consumerId = dc.getDocument().get("consumerId") != null ? (String) dc.getDocument().get("consumerId") : "";
                                        String merchantId = dc.getDocument().get("merchantId") != null ? (String) dc.getDocument().get("merchantId") : "";
                                        // Every entry with this pair is removed from both lists,
                                        // duplicates included.
                                        removeConversation(selectedConversations, consumerId, merchantId);
                                        removeConversation(conversations, consumerId, merchantId);
                                        mAdapter.updateAdapter(selectedConversations);
                                    }
                                    // Runs after each change, so the current side's stored dot
                                    // flag is reset while updates arrive on a visible screen.
                                    setDot();
                                }
                                // Sorts the list the adapter returns once per snapshot, after all
                                // its changes are applied, then hands it back to the adapter.
                                sortChats(mAdapter.getConversationArraylist());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while applying a snapshot is printed and the remaining
                        // changes in that snapshot are skipped; the listener itself stays
                        // registered for later snapshots.
                        e.printStackTrace();
                    }
                });
    }

    // Sorts conversations by last update, newest first
    private void sortChats(ArrayList<Conversation> all) {
        try {
            // For each position i, every later entry with a newer lastUpdateAt is swapped into i.
            // Example with times 5, 9, 7: at i=0, 9 is swapped in giving 9, 5, 7; at i=1, 7 is
            // swapped in giving 9, 7, 5.
            for (int i = 0; i < all.size() - 1; i++) {
                int _index = i + 1;
                for (int j = _index; j < all.size(); j++) {
                    // A null lastUpdateAt makes compareTo throw; the catch ends the sort and the
                    // partly sorted list is still passed on below.
                    if (all.get(i).getLastUpdateAt().compareTo(all.get(j).getLastUpdateAt()) < 0) {
                        Collections.swap(all, i, j);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Runs even for an empty list or a sort that stopped early.
        mAdapter.updateAdapter(all);
    }

    /**
     * Hides the empty-state view; any exception is printed and does not stop change processing.
     */
    private void hideNoMessagesAlert() {
        try {
            llNoMessages.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-time read of the same conversations straight from the server, bypassing the local cache
     * because of Source.SERVER. It clears the displayed list, shows the progress dialog and logs
     * each returned document's ID and data.
     */
    private void getConversations() {
        selectedConversations.clear();
        String userID;
        String docName;
        if (isSellerSide()) {
            docName = "merchantId";
            userID = mUserData.getStoreID();
        } else {
            userID = mUserData.getUserID();
            docName = "consumerId";
        }
        showProgressDialog();
        FirebaseFirestore.getInstance().collection(AppConstants.Chat.MainChatNode)
                .whereEqualTo(docName, userID)
                .get(Source.SERVER)
                .addOnCompleteListener(task -> {
                    try {
                        // The dialog is dismissed on both the success and the failure path.
                        if (task.isSuccessful()) {
                            hideProgressDialog();
                            // A successful task with a null result skips the loop entirely.
                            if (task.getResult() != null)
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    String consumerId = "";
                                    String consumerName = "";
                                    String consumerLogo = "";
                                    String merchantId = "";
                                    String merchantName = "";
                                    String merchantLogo = "";
                                    String lastMessage = "";
                                    String updatedAt = "";

                                    Timestamp timeStamp = null;
                                    if (document.get("updatedAt") != null) {
                                        timeStamp = (Timestamp) document.get("updatedAt");
                                    }
                                    if (document.get("consumerId") != null) {
                                        consumerId = (String) document.get("consumerId");
                                    }
                                    if (document.get("consumerName") != null) {
                                        consumerName = (String) document.get("consumerName");
                                    }
                                    if (document.get("consumerLogo") != null) {
                                        consumerLogo = (String) document.get("consumerLogo");
                                    }
                                    if (document.get("merchantId") != null) {
                                        merchantId = (String) document.get("merchantId");
                                    }
                                    if (document.get("merchantName") != null) {
                                        merchantName = (String) document.get("merchantName");
                                    }
                                    if (document.get("merchantLogo") != null) {
                                        merchantLogo = (String) document.get("merchantLogo");
                                    }
                                    if (document.get("lastMessage") != null) {
                                        lastMessage = (String) document.get("lastMessage");
                                    }
                                    String elapsedTime = "";
                                    if (timeStamp != null) {
                                        elapsedTime = getTimeAbbreviation(timeStamp.getSeconds());
                                        updatedAt = elapsedTime;
                                    }

                                    Log.e("test", document.getId() + " => " + document.getData());
                                }
                        } else {
                            hideProgressDialog();
                            // Failures are logged with the task's exception; the screen only gets
                            // the empty-state or offline handling from hideProgressDialog.
                            Log.e("test", "Error getting documents.", task.getException());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    private String getTimeAbbreviation(long timeStamp) {
        // Firestore seconds are multiplied by 1000 before TimeAgo is called, so 90 seconds becomes
        // 90000; a new TimeAgo is built with the activity on every call.
        return new TimeAgo(mActivity).getTimeAgo(timeStamp * 1000);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.messages;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
    }

    @Override
    protected void attachListeners() {
        // Every edit reruns search with the whole current text, so filtering follows each
        // keystroke; the other two watcher callbacks do nothing.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                search(editable.toString());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the messages tab is marked checked in whichever dashboard hosts the
        // fragment, keeping the bottom navigation in step with this screen; other hosts are left
        // as they are.
        if (mActivity instanceof SellerDashboardActivity) {
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_messages).setChecked(true);
        } else if (mActivity instanceof BuyerDashBoardActivity) {
            ((BuyerDashBoardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_chat).setChecked(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the registration before the views are torn down stops snapshot callbacks from
        // reaching the adapter and empty-state view afterwards; setting the field to null makes a
        // repeat call skip the removal.
        if (conversationsListener != null) {
            conversationsListener.remove();
            conversationsListener = null;
        }
        super.onDestroyView();
    }

    private void removeConversation(ArrayList<Conversation> list, String consumerId, String merchantId) {
        // Walks from the end so removing index i does not shift entries still to be checked; every
        // match is removed, not just the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            Conversation conversation = list.get(i);
            if (conversation.getConsumerId().equalsIgnoreCase(consumerId) && conversation.getMerchantId().equalsIgnoreCase(merchantId))
                list.remove(i);
        }
    }

    /**
     * Rebuilds the displayed list from the full list as a case-insensitive substring match on the
     * other party's name. An empty query matches every entry, so clearing the box restores the
     * whole list. Example: query Ab becomes ab and matches a merchant named Fabric.
     */
    private void search(String query) {
        selectedConversations.clear();
        String lowerQuery = query.toLowerCase();

        for (Conversation conversation : conversations) {
            // getSeller() decides which name is compared: the consumer name when true, the
            // merchant name otherwise.
            if (conversation.getSeller()) {
                if (conversation.getConsumerName().toLowerCase().contains(lowerQuery))
                    selectedConversations.add(conversation);
            } else {
                if (conversation.getMerchantName().toLowerCase().contains(lowerQuery))
                    selectedConversations.add(conversation);
            }
        }
        // The adapter is refreshed even when nothing matched, which shows an empty list.
        mAdapter.updateAdapter(selectedConversations);
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    /**
     * Builds and shows a new dialog on each call. It is not cancelable, so the back button cannot
     * close it and hideProgressDialog must run before the screen can be used again.
     */
    public void showProgressDialog() {
        mProgressDialog = new TransparentProgressDialog(mActivity);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        mProgressDialog.show();
    }

    /**
     * Dismisses the dialog only if it exists and is showing, so calling this again is harmless.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        try {
            // While online, the empty-state view follows the displayed list: visible with zero
            // entries, hidden otherwise.
            if (NetworkUtil.isNetworkAvailable(mActivity)) {
                if (selectedConversations.size() <= 0)
                    llNoMessages.setVisibility(View.VISIBLE);
                else
                    llNoMessages.setVisibility(View.GONE);
            } else {
                // Offline, a network error toast is shown and the empty-state view keeps its
                // previous visibility.
                Toast.makeText(mActivity, getString(R.string.err_network), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
