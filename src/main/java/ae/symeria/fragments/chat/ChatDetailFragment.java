/*
 * Shows one buyer–merchant chat conversation stored in Firestore. Existing and new messages stream
 * from the conversation's messages subcollection into a RecyclerView. New text and attachment
 * messages are written back, typing and block flags are mirrored on the conversation document, and
 * two HTTPS callable functions raise or clear unseen counters. Calls run in order:
 * initializationBundle reads the conversation, initializeControls builds views, attachListeners
 * registers both snapshot listeners, and onDestroyView removes them. Attachments pass through
 * pickers, onActivityResult, a preview or trim activity and an upload before their message
 * document is written; fields such as messageType and mAttachmentUrl carry that state between
 * steps.
 */
package ae.symeria.fragments.chat;

import ae.symeria.SymeriaApplication;
import ae.symeria.R;
import ae.symeria.activities.ImageViewerActivity;
import ae.symeria.activities.VideoTrimmerActivity;
import ae.symeria.activities.VideoViewerActivity;
import ae.symeria.adapters.AttachmentAdapter;
import ae.symeria.adapters.ChatDetailAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.common.ImagePickerActivityChat;
import ae.symeria.dialogues.AttachmentPickerDialog;
import ae.symeria.dialogues.CameraOrGalleryOption;
import ae.symeria.entities.OrderType;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.symeria.widget.easyimage.easyphotopicker.DefaultCallback;
import ae.symeria.widget.easyimage.easyphotopicker.EasyImage;
import ae.symeria.widget.easyimage.easyphotopicker.MediaFile;
import ae.symeria.widget.easyimage.easyphotopicker.MediaSource;
import ae.cyneNix.communication.ProgressRequestBody;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.ReportCoversationObject;
import ae.cyneNix.entities.UploadFileObject;
import ae.cyneNix.entities.openshop.AttachmentResponse;
import ae.cyneNix.entities.openshop.VideoUploadResponse;
import ae.cyneNix.utils.TransparentProgressDialog;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.functions.HttpsCallableResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Chat screen that also acts as callback target for the camera/gallery option dialog, the message
 * adapter, the attachment picker dialog, upload progress and the input box's focus changes.
 * Whether the side is seller or buyer comes from isSellerSide(), and nearly every branch below
 * picks merchant or consumer fields by that answer.
 */
public class ChatDetailFragment extends ToolbarFragment implements CameraOrGalleryOption.OnDialogFragmentClickListener, ChatDetailAdapter.OnMessageDetailListener, AttachmentAdapter.OnAttachmentOptionClickListener, ProgressRequestBody.UploadCallbacks, View.OnFocusChangeListener {

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult compare against to route
     * each result. They must stay distinct from one another and from any other code this fragment
     * starts activities with, otherwise a result lands in the wrong branch.
     */
    private static final int VIDEO_TRIM_REQUEST = 101;
    private static final int VIDEO_REQUEST = 103;
    private static final int PICK_IMAGE_FROM_GALLARY = 104;
    private static final int PICK_IMAGE_FROM_CAMERA = 106;
    private static final int PERMISSIONS_REQUEST = 105;
    private static final int CAMERA_WRITE_STORAGE = 100;
    private static final String TAG = "ChatDetailFragment";
    ImageButton ibSendText;
    private ImageButton ibSendAttachment, ibRecord;
    private EditText etMessageText;
    private RecyclerView rvChat;
    private ChatDetailAdapter chatDetailAdapter;
    private EasyImage easyImage;
    private TextView tvHeader;
    /**
     * Backing list for chatDetailAdapter. The messages listener appends incoming documents, the
     * send paths append entries before the write happens, and later lookups find entries by
     * messageId rather than by Firestore document ID.
     */
    private ArrayList<ChatMessage> chatMessageArrayList;
    private Conversation conversation;
    /**
     * Type of the next outgoing message. onActivityResult sets IMAGE or VIDEO after a pick, and
     * the send paths read it into the message map and reset it to TEXT.
     */
    private MessageType messageType;
    /**
     * Holds the picked file's local path or URI until an upload succeeds, after which
     * updateAttachmentUrl replaces it with the server URL. Text messages carry whatever value it
     * has at send time.
     */
    private String mAttachmentUrl;
    private String thumbnailUrl;
    /**
     * Picked images waiting for upload. Each image branch clears it before adding, so it holds one
     * entry when uploadAttachment walks it.
     */
    private ArrayList<OrderType> arrImages;
    private FirebaseFunctions mFunctions;
    TextView tvIsTyping;
    CountDownTimer counter;
    private LinearLayout llSend;
    private TransparentProgressDialog mProgressDialog;
    private LinearLayout llMain;
    private TextView tvYouCantReply;
    /**
     * Firestore document IDs of received messages whose seen flag for this side is false. Entries
     * are only appended here, and the whole list is sent on every clearUnseenMessages call.
     */
    List<String> unseenMessagesIds;

    PopupMenu popup;

    /**
     * True while this side has announced typing. finishMessageTyping writes nothing while it is
     * true, so each caller clears it first.
     */
    boolean typingStarted = false;

    /**
     * Block flags seeded from the parceled conversation and refreshed by the conversation
     * listener. setBlockStatusView and showPopup read them to hide the input bar and to label the
     * block menu item.
     */
    Boolean blockedByMerchant = false;
    Boolean blockedByConsumer = false;

    int previousPosition = 0;

    /**
     * Registrations kept so onDestroyView can detach both Firestore listeners.
     */
    private ListenerRegistration messagesListener;
    private ListenerRegistration conversationListener;


    /**
     * Background task that marks this side as typing on the conversation document.
     * attachListeners' text watcher starts a new one on every change to non-blank text, so each
     * keystroke refreshes the start time.
     */
    private class startTypingTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                // The start time uses a server timestamp. The other side's conversation listener
                // measures it against TYPING_TIMEOUT_IN_SECONDS, so the indicator there stays on
                // only while fresh writes keep arriving.
                Map<String, Object> Hmap = new HashMap<>();
                if (isSellerSide()) {
                    Hmap.put("merchantTyping", true);
                    Hmap.put("merchantTypingStartTime", FieldValue.serverTimestamp());

                } else {
                    Hmap.put("consumerTyping", true);
                    Hmap.put("consumerTypingStartTime", FieldValue.serverTimestamp());
                }

                // update() fails when the conversation document does not exist yet, which is the
                // case until the first send writes it with merge. Failures are only printed and
                // never reach the UI.
                FirebaseFirestore.getInstance().collection(AppConstants.Chat.MainChatNode)
                        .document(conversation.getConversationId()).update(Hmap).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        try {
                            if (!task.isSuccessful()) {

                                task.getException().printStackTrace();

                            }
                        } catch (Exception ex) {

                            ex.printStackTrace();

                        }
                    }
                });

            } catch (Exception ex) {


            }


            return null;
        }

    }


    /**
     * Builds the fragment from args alone. The bundle must carry a Parcelable conversation under
     * the key "conversation", because initializeControls and attachListeners dereference it.
     */
    public static ChatDetailFragment getInstance(Bundle args, String title, int position) {
        ChatDetailFragment pdf = new ChatDetailFragment();
        pdf.setArguments(args);
        return pdf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_chat_details;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
        if (bundle != null && !bundle.isEmpty()) {
            conversation = bundle.getParcelable("conversation");
        }

    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);


        setBackButton();
        hideToolbarBtnEnd();
        unseenMessagesIds = new ArrayList<>();
        // A seller sees the consumer's name, kept only when non-empty. A buyer sees the merchant
        // name in the current language, picked by AppUtils from the English and Arabic values.
        if (isSellerSide()) {
            if (!TextUtils.isEmpty(conversation.getConsumerName())) {
                mToolbarTitle.setText(conversation.getConsumerName());
            }
        } else {
            mToolbarTitle.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, conversation.getMerchantName(), conversation.getMerchantNameAr()));
        }

        btnToolbarStart.setVisibility(View.GONE);
        mFunctions = FirebaseFunctions.getInstance();
        // Text messages carry this value as attachmentUrl until a pick replaces it.
        mAttachmentUrl = mActivity.getString(R.string.empty);
        thumbnailUrl = "thmb";
        arrImages = new ArrayList<>();
        messageType = MessageType.TEXT;
        ibSendText = view.findViewById(R.id.ibSendText);
        ibRecord = view.findViewById(R.id.ibRecord);
        ibSendAttachment = view.findViewById(R.id.ibSendAttachment);
        tvHeader = view.findViewById(R.id.tvHeader);
        tvIsTyping = view.findViewById(R.id.tvIsTyping);
        etMessageText = view.findViewById(R.id.etMessageText);
        chatMessageArrayList = new ArrayList<>();
        rvChat = view.findViewById(R.id.rvChat);
        llSend = view.findViewById(R.id.llSend);
        llMain = view.findViewById(R.id.llMain);
        tvYouCantReply = view.findViewById(R.id.tvYouCantReply);
        // Built from the toolbar title, so it must come after the title is set above; the label
        // then reads as the other party's name followed by the typing text.
        tvIsTyping.setText(mToolbarTitle.getText() + " " + getString(R.string.is_typing));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        // Stacking from the end keeps a short conversation anchored at the bottom, next to the
        // input bar.
        linearLayoutManager.setStackFromEnd(true);

        rvChat.setLayoutManager(linearLayoutManager);

        // Turning off change animations stops rows from cross-fading each time notifyItemChanged
        // reports progress, delivery or seen updates.
        if (rvChat.getItemAnimator() != null)
            ((SimpleItemAnimator) rvChat.getItemAnimator()).setSupportsChangeAnimations(false);

        chatDetailAdapter = new ChatDetailAdapter(mActivity, chatMessageArrayList, this);
        rvChat.setAdapter(chatDetailAdapter);

        // EasyImage handles the request codes that the final branch of onActivityResult does not
        // match. Images it returns are copied into a public gallery folder named after the app.
        easyImage = new EasyImage.Builder(mActivity).setCopyImagesToPublicGalleryFolder(true).setFolderName(mActivity.getString(R.string.app_name)).build();
        // Mirrors the send and attachment icons so they point the right way in the right-to-left
        // Arabic layout.
        if (isArabic()) {
            ibSendText.setScaleX(-1);
            ibSendAttachment.setScaleX(-1);
        }

        AppUtils.setTextViewGravity(tvIsTyping);
        setDot();


        // Clears the badge for this side's identity, which is the store ID for sellers and the
        // user ID for buyers.
        if (mUserData != null) {
            String userId = isSellerSide() ? mUserData.getStoreID() : mUserData.getUserID();
            AppUtils.clearBadge(userId);
        }
        addEndMenu();

        // Seeded here so the popup shows the right block/unblock label before the conversation
        // listener's first event arrives.
        blockedByMerchant = conversation.isBlockedByMerchant();
        blockedByConsumer = conversation.isBlockedByConsumer();
    }

    /**
     * Clears the persisted unread-chat dot for this side and asks the host dashboard to redraw it.
     * It does this only while the fragment is visible. A host of another activity type makes the
     * cast throw, and that exception is swallowed.
     */
    private void setDot() {
        if (isVisible()) {
            if (isSellerSide()) {
                LocalDataStore.setIsDotVisibleForSeller(false);

                try {
                    ((SellerDashboardActivity) getActivity()).showChatDot();
                } catch (Exception ex) {

                }

            } else {
                LocalDataStore.setIsDotVisibleForBuyer(false);
                try {
                    ((BuyerDashBoardActivity) getActivity()).showChatDot();
                } catch (Exception ex) {

                }
            }
        }
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.messaging;
    }

    /**
     * Registers input listeners, shows the progress dialog, then starts the conversation listener
     * and the messages listener. The first messages callback, success or error, hides the dialog.
     */
    @Override
    protected void attachListeners() {

        btnEndMenu.setOnClickListener(this);
        ibSendText.setOnClickListener(this);
        ibSendAttachment.setOnClickListener(this);
        ibRecord.setOnClickListener(this);
        etMessageText.setOnFocusChangeListener(this);
        etMessageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any text with a non-blank character sets typingStarted and writes the typing
                // flag again. For example, typing "hi" writes twice and leaves the last start time
                // from the second letter.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().trim().length() >= 1) {

                    typingStarted = true;

                    new startTypingTask().execute();
                } else if (s.toString().trim().length() == 0 && typingStarted) {
                    typingStarted = false;
                    finishMessageTyping();
                }
            }
        });

        // One-element array so the listener lambda can change it. It keeps the date label of the
        // last processed message across all snapshot events to decide where date headers go.
        final String[] lastDate = {""};

        showProgressDialog();
        startTimer();
        startReceivingUpdateListener();
        // Ordered by createdAt ascending. Firestore reports every existing document as ADDED in
        // the first snapshot, so the initial history and later arrivals share the same path.
        messagesListener = FirebaseFirestore.getInstance().collection(AppConstants.Chat.MainChatNode)
                .document(conversation.getConversationId())
                .collection("messages")
                .orderBy("createdAt", Query.Direction.ASCENDING)
                .addSnapshotListener((documentSnapshots, e) -> {
                    try {
                        hideProgressDialog();
                        // On a listener error the list is left as it was; only the progress dialog
                        // is dismissed.
                        if (e != null) {
                            return;
                        }

                        if (documentSnapshots != null) {
                            for (DocumentChange message : documentSnapshots.getDocumentChanges()) {
                                if (message.getType() == DocumentChange.Type.ADDED) {

                                    // A document written from this device first appears locally
                                    // with a pending server timestamp, which reads as null, so it
                                    // is skipped here. When the server confirms it, it arrives as
                                    // MODIFIED and updates the entry the send path already added,
                                    // so the message is not shown twice.
                                    Timestamp t = (Timestamp) (message.getDocument().getData().get("createdAt"));
                                    if (t == null) {
                                        continue;
                                    }

                                    final ChatMessage chatMessage = new ChatMessage();
                                    chatMessage.setMessage((String) message.getDocument().getData().get("textMessage"));
                                    chatMessage.setSender((String) message.getDocument().getData().get("sender"));
                                    chatMessage.setRecipient((String) message.getDocument().getData().get("recipient"));
                                    // Firestore returns stored integers as Long, hence the cast
                                    // for messageType.
                                    chatMessage.setMessageType((Long) message.getDocument().getData().get("messageType"));
                                    chatMessage.setAttachmentUrl((String) message.getDocument().getData().get("attachmentUrl"));
                                    chatMessage.setThumbnailUrl((String) message.getDocument().getData().get("thumbnailUrl"));
                                    // A missing or empty messageId becomes "". Later lookups then
                                    // call equalsIgnoreCase on a non-null string.
                                    if (message.getDocument().getData().get("messageId") != null && !TextUtils.isEmpty((String) message.getDocument().getData().get("messageId")))
                                        chatMessage.setMessageId((String) message.getDocument().getData().get("messageId"));
                                    else chatMessage.setMessageId("");
                                    chatMessage.setIsDelivered(true);
                                    chatMessage.setProgress(100);
                                    chatMessage.setCreatedAtInSeconds(String.valueOf(t.getSeconds()));

                                    // Every row gets the other party's logo as its picture,
                                    // whichever direction it went.
                                    if (isSellerSide()) {
                                        chatMessage.setPicture(conversation.getConsumerLogo());
                                    } else {
                                        chatMessage.setPicture(conversation.getMerchantLogo());
                                    }
                                    // Direction comes from comparing the sender with this side's
                                    // own ID, ignoring case. Anything else counts as received.
                                    if (isSellerSide()) {
                                        if (chatMessage.getSender().equalsIgnoreCase(conversation.getMerchantId())) {
                                            chatMessage.setMessageViewType(MessageViewType.SENT);

                                        } else {
                                            chatMessage.setMessageViewType(MessageViewType.RECEIVED);
                                        }
                                    } else {
                                        if (chatMessage.getSender().equalsIgnoreCase(conversation.getConsumerId())) {
                                            chatMessage.setMessageViewType(MessageViewType.SENT);

                                        } else {
                                            chatMessage.setMessageViewType(MessageViewType.RECEIVED);
                                        }
                                    }
                                    // Only sent rows get a status, from the other side's seen
                                    // flag. A missing flag makes the Boolean unboxing throw; the
                                    // catch then leaves the status unset and also skips the unseen
                                    // tracking below.
                                    try {
                                        if (isSellerSide()) {
                                            if (chatMessage.getMessageViewType() == MessageViewType.SENT) {
                                                if ((Boolean) (message.getDocument().getData().get("consumerTextSeen"))) {
                                                    chatMessage.setMessageStatus(MessageStatus.seen);
                                                } else chatMessage.setMessageStatus(MessageStatus.sent);
                                            }
                                        } else {
                                            if (chatMessage.getMessageViewType() == MessageViewType.SENT) {
                                                if ((Boolean) (message.getDocument().getData().get("merchantTextSeen"))) {
                                                    chatMessage.setMessageStatus(MessageStatus.seen);
                                                } else chatMessage.setMessageStatus(MessageStatus.sent);
                                            }
                                        }


                                        // Received rows that this side has not yet seen add their
                                        // Firestore document ID, not their messageId. The IDs are
                                        // flushed to clearUnseenMessages after the loop.
                                        if (isSellerSide()) {
                                            if (chatMessage.getMessageViewType() == MessageViewType.RECEIVED) {
                                                if ((Boolean) (message.getDocument().getData().get("merchantTextSeen"))) {

                                                } else {

                                                    message.getDocument().getId();
                                                    unseenMessagesIds.add(message.getDocument().getId());
                                                }

                                            }
                                        } else {
                                            if (chatMessage.getMessageViewType() == MessageViewType.RECEIVED) {
                                                if ((Boolean) (message.getDocument().getData().get("consumerTextSeen"))) {

                                                } else {

                                                    unseenMessagesIds.add(message.getDocument().getId());
                                                }

                                            }
                                        }

                                    } catch (Exception ex) {

                                        ex.printStackTrace();
                                    }
                                    // Seconds are turned into milliseconds for the formatter. For
                                    // example, 86,400 seconds becomes 86,400,000 ms.
                                    chatMessage.setDate(AppUtils.configureDateFormatter(mActivity, (Long.valueOf(chatMessage.getCreatedAtInSeconds()) * 1000)));
                                    // A header shows for the first message and wherever the date
                                    // label changes. Labels A, A, B give headers on, off, on.
                                    if (TextUtils.isEmpty(lastDate[0])) {
                                        chatMessage.setDateHeaderVisible(true);
                                        lastDate[0] = chatMessage.getDate();
                                    } else if (!lastDate[0].equalsIgnoreCase(chatMessage.getDate())) {
                                        chatMessage.setDateHeaderVisible(true);
                                        lastDate[0] = chatMessage.getDate();
                                    } else {
                                        chatMessage.setDateHeaderVisible(false);
                                        lastDate[0] = chatMessage.getDate();
                                    }
                                    chatMessageArrayList.add(chatMessage);
                                    // The adapter is refreshed and the list scrolled after every
                                    // added document, so a first snapshot with many documents
                                    // refreshes once per document.
                                    chatDetailAdapter.updateAdapter(chatMessageArrayList);
                                    if (chatMessageArrayList.size() > 0) {
                                        rvChat.scrollToPosition(chatMessageArrayList.size() - 1);
                                    }
                                } else if (message.getType() == DocumentChange.Type.MODIFIED) {


                                    // Matches the changed document to a list entry by messageId;
                                    // for messages sent from this device that is the ID the send
                                    // path gave its entry. index grows before each comparison, so
                                    // on a match it equals that entry's list position.
                                    String strMessageId = null;
                                    if (message.getDocument().getData().get("messageId") != null)
                                        strMessageId = (String) message.getDocument().getData().get("messageId");


                                    int index = -1;
                                    if (!TextUtils.isEmpty(strMessageId)) {
                                        for (ChatMessage msg : chatMessageArrayList) {
                                            index += 1;
                                            if (msg.getMessageId().equalsIgnoreCase(strMessageId)) {

                                                // The confirmed server time replaces the missing
                                                // date on the entry added by the send path. lastDate
                                                // also moves to this message's date, which affects
                                                // the header choice for the next added document.
                                                Timestamp t = (Timestamp) (message.getDocument().getData().get("createdAt"));
                                                if (t != null) {
                                                    msg.setCreatedAtInSeconds(String.valueOf(t.getSeconds()));
                                                    msg.setDate(AppUtils.configureDateFormatter(mActivity, (Long.valueOf(msg.getCreatedAtInSeconds()) * 1000)));
                                                    if (TextUtils.isEmpty(lastDate[0])) {
                                                        msg.setDateHeaderVisible(true);
                                                        lastDate[0] = msg.getDate();
                                                    } else if (!lastDate[0].equalsIgnoreCase(msg.getDate())) {
                                                        msg.setDateHeaderVisible(true);
                                                        lastDate[0] = msg.getDate();
                                                    } else {
                                                        msg.setDateHeaderVisible(false);
                                                        lastDate[0] = msg.getDate();
                                                    }
                                                }
                                                // Refreshes ticks on this side's own messages, so
                                                // they turn to seen once the other party's seen flag
                                                // flips on the server.
                                                try {
                                                    if (isSellerSide()) {
                                                        if (msg.getMessageViewType() == MessageViewType.SENT) {
                                                            if ((Boolean) (message.getDocument().getData().get("consumerTextSeen"))) {
                                                                msg.setMessageStatus(MessageStatus.seen);
                                                            } else msg.setMessageStatus(MessageStatus.sent);
                                                        }
                                                    } else {
                                                        if (msg.getMessageViewType() == MessageViewType.SENT) {
                                                            if ((Boolean) (message.getDocument().getData().get("merchantTextSeen"))) {
                                                                msg.setMessageStatus(MessageStatus.seen);
                                                            } else msg.setMessageStatus(MessageStatus.sent);
                                                        }
                                                    }

                                                } catch (Exception ex) {

                                                    ex.printStackTrace();
                                                }

                                                break;
                                            }
                                        }
                                    }

                                    if (index >= 0) {
                                        chatDetailAdapter.notifyItemChanged(index);
                                    }

                                }


                                // Runs once per document change, so the host's unread dot is
                                // cleared on every update while the screen is visible.
                                setDot();
                            }

                            // After each batch, all collected unseen IDs are sent while the
                            // fragment is visible. When it is not visible they wait for a later
                            // snapshot.
                            try {
                                if (isVisible()) {
                                    callFireBaseSetSeenAllNewUnseenMessagesFunction();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
    }

    /**
     * Tells the application class a fragment resumed, makes the window resize for the keyboard and
     * show it, and hides the host dashboard's bottom navigation. onPause reverses the navigation
     * change.
     */
    @Override
    public void onResume() {
        super.onResume();
        SymeriaApplication.fragmentResumed();
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        if (mActivity instanceof SellerDashboardActivity) {
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.setVisibility(View.GONE);
        } else if (mActivity instanceof BuyerDashBoardActivity) {
            ((BuyerDashBoardActivity) mActivity).mBottomNavigationView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SymeriaApplication.fragmentPaused();


        if (mActivity instanceof SellerDashboardActivity) {
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.setVisibility(View.VISIBLE);
        } else if (mActivity instanceof BuyerDashBoardActivity) {
            ((BuyerDashBoardActivity) mActivity).mBottomNavigationView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Removes both snapshot listeners before the view goes, so no callback writes into destroyed
     * views. The fields are nulled so a second call skips the removal.
     */
    @Override
    public void onDestroyView() {
        if (messagesListener != null) {
            messagesListener.remove();
            messagesListener = null;
        }
        if (conversationListener != null) {
            conversationListener.remove();
            conversationListener = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    /**
     * The send button always sends as TEXT. Attachments go out through onActivityResult instead,
     * and the record button only shows a message.
     */
    public void onClick(View v) {
        super.onClick(v);

        if (v == ibSendText) {
            messageType = MessageType.TEXT;
            sendMessage();
        } else if (v == ibSendAttachment) {
            pickAttachment();
        } else if (v == ibRecord) {
            showMessage(mActivity.getString(R.string.in_progress));
        } else if (v == btnEndMenu) {

            showPopup(btnEndMenu);

        }
    }

   /**
    * Camera plus both storage permissions; checkPermissions treats the attachment flow as allowed
    * only when all three are granted.
    */
   String[] prems = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,  };

    /**
     * Returns true only when every permission is already granted. Otherwise it requests all of
     * them at once and returns false, and onRequestPermissionsResult opens the picker dialog if
     * every result comes back granted.
     */
    private boolean checkPermissions() {
        boolean allGranted = true;
        for (String per:prems) {
            if ((mActivity.checkSelfPermission(per) != PackageManager.PERMISSION_GRANTED) ) {
                allGranted = false;
            }
        }
        if( !allGranted)
        {
            requestPermissions(prems, PERMISSIONS_REQUEST);
        }

        return allGranted;

    }

    private void pickAttachment() {
        if (checkPermissions()) {
            showAttachmentPickerDialog();
        }
    }

    private void showAttachmentPickerDialog() {
        AttachmentPickerDialog dialog = AttachmentPickerDialog.getInstance(this);
        dialog.show(getChildFragmentManager(), "attachmentPickerDialog");
    }

    /**
     * Writes one message in steps. It ensures the conversation document exists, builds the
     * Firestore map and a matching local entry with the same messageId, and shows the entry at
     * once. Then it clears the input, writes the document, and marks the entry delivered on
     * success.
     */
    private void sendMessage() {
        // Only text messages need non-empty input; other types may go out with an empty caption.
        if (messageType.equals(MessageType.TEXT) && TextUtils.isEmpty(etMessageText.getText())) {
            return;
        }


        // The first message merges the participant fields into the conversation document so it
        // exists for later update() calls. setCreated(true) runs only after success, so a second
        // send before then repeats the same merge.
        if (conversation.getCreated() == false) {
            Map<String, Object> mapUpdateRecord = new HashMap<>();
            mapUpdateRecord.put("consumerId", conversation.getConsumerId());
            mapUpdateRecord.put("consumerName", conversation.getConsumerName());
            mapUpdateRecord.put("consumerLogo", conversation.getConsumerLogo());
            mapUpdateRecord.put("merchantId", conversation.getMerchantId());
            mapUpdateRecord.put("merchantName", conversation.getMerchantName());
            mapUpdateRecord.put("merchantNameAr", conversation.getMerchantNameAr());
            mapUpdateRecord.put("merchantLogo", conversation.getMerchantLogo());

            FirebaseFirestore.getInstance().collection(AppConstants.Chat.MainChatNode)
                    .document(conversation.getConversationId()).set(mapUpdateRecord, SetOptions.merge())
                    .addOnSuccessListener(aVoid -> conversation.setCreated(true));

        }


        final Map<String, Object> message = new HashMap<>();
        message.put("textMessage", etMessageText.getText().toString());
        message.put("createdAt", FieldValue.serverTimestamp());
        message.put("messageType", messageType.getIntValue());
        message.put("attachmentUrl", mAttachmentUrl);
        message.put("thumbnailUrl", thumbnailUrl);
        // The device's current epoch milliseconds, as a string, is the messageId. It links the
        // local entry to the listener's MODIFIED event and to the upload callbacks.
        String strMessageId = String.valueOf(Calendar.getInstance().getTimeInMillis());
        message.put("messageId", strMessageId);
        // The sender marks its own side as seen and the other side as unseen; the other side's
        // listener then collects the message for clearUnseenMessages.
        if (isSellerSide()) {
            message.put("sender", conversation.getMerchantId());
            message.put("recipient", conversation.getConsumerId());
            message.put("consumerTextSeen", false);
            message.put("merchantTextSeen", true);
        } else {
            message.put("sender", conversation.getConsumerId());
            message.put("recipient", conversation.getMerchantId());
            message.put("consumerTextSeen", true);
            message.put("merchantTextSeen", false);
        }

        // The local entry starts undelivered, unsent and without a date header. The listener's
        // MODIFIED event later gives it a server time and header.
        final ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMessage(etMessageText.getText().toString());
        if (isSellerSide()) {
            chatMessage.setSender(conversation.getMerchantId());
            chatMessage.setRecipient(conversation.getConsumerId());
        } else {
            chatMessage.setSender(conversation.getConsumerId());
            chatMessage.setRecipient(conversation.getMerchantId());
        }

        chatMessage.setMessageType(messageType.getIntValue());
        chatMessage.setAttachmentUrl(mAttachmentUrl);
        chatMessage.setThumbnailUrl(thumbnailUrl);
        chatMessage.setIsDelivered(false);
        chatMessage.setMessageId(strMessageId);
        chatMessage.setMessageStatus(MessageStatus.unsent);
        chatMessage.setDateHeaderVisible(false);

        if (isSellerSide()) {
            chatMessage.setPicture(conversation.getMerchantLogo());
        } else {
            chatMessage.setPicture(conversation.getConsumerLogo());

        }

        // The sender here is always this side's own ID, so the entry is always marked SENT.
        if (isSellerSide()) {
            if (chatMessage.getSender().equalsIgnoreCase(conversation.getMerchantId())) {
                chatMessage.setMessageViewType(MessageViewType.SENT);
            }
        } else {
            if (chatMessage.getSender().equalsIgnoreCase(conversation.getConsumerId())) {
                chatMessage.setMessageViewType(MessageViewType.SENT);
            }
        }

        chatMessageArrayList.add(chatMessage);
        chatDetailAdapter.updateAdapter(chatMessageArrayList);

        if (chatMessageArrayList.size() > 1)
            rvChat.scrollToPosition(chatMessageArrayList.size() - 1);

        // Clearing the box fires the text watcher with empty text, which resets typingStarted and
        // writes the typing flag as false.
        etMessageText.setText(mActivity.getString(R.string.empty));
        messageType = MessageType.TEXT;


        FirebaseFirestore.getInstance().collection(AppConstants.Chat.MainChatNode).document(conversation.getConversationId())
                .collection("messages").document().set(message)
                .addOnSuccessListener(aVoid -> {
                    try {
                        for (ChatMessage msg : chatMessageArrayList) {
                            if (msg.getMessageId().equalsIgnoreCase(chatMessage.getMessageId())) {
                                msg.setIsDelivered(true);

                                break;
                            }
                        }
                        chatDetailAdapter.updateAdapter(chatMessageArrayList);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }).addOnFailureListener(e -> {

            try {
                for (ChatMessage msg : chatMessageArrayList) {
                    if (msg.getMessageId().equalsIgnoreCase(chatMessage.getMessageId())) {
                        msg.setIsDelivered(false);
                        break;
                    }
                }

                chatDetailAdapter.updateAdapter(chatMessageArrayList);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });


        // Raises the other party's unseen counter without waiting for the message write to finish.
        // It is skipped when the fragment is not visible.
        try {
            if (isVisible()) {
                callFireBaseSetIncrementTextUnseenMessagesFunction();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }




    /**
     * Shows the camera-or-gallery dialog with an aspect ratio; its choice comes back through
     * onCameraClick or onGalleryClick.
     */
    private void openImageCaptureDialog(int x, int y) {
        CameraOrGalleryOption updateStatusDialog = CameraOrGalleryOption.newInstance(this);
        updateStatusDialog.setImageRatio(x, y);
        updateStatusDialog.show(getChildFragmentManager(), "UpdateStatusDialog");
    }

    @Override
    public void onCameraClick(int aspectX, int aspectY) {
        launchCameraIntent(aspectX, aspectY);

    }

    @Override
    public void onGalleryClick(int aspectX, int aspectY) {
        launchGalleryIntent(aspectX, aspectY);
    }


    /**
     * Routes picker results. The preview's OK sends the stored attachment, a gallery image is
     * compressed and previewed, a gallery or recorded video goes to the trimmer, and a camera shot
     * is compressed and previewed. A trimmed video is sent directly, and other codes go to
     * EasyImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);


        if (requestCode == DisplayAttachmentActivity.REQUEST_SEND) {

            if (resultCode == Activity.RESULT_OK) {
                sendAttachmentMessage(new UploadFileObject(mAttachmentUrl, true));
            }

        } else {
            try {
                if (requestCode == PICK_IMAGE_FROM_GALLARY) {
                    // The gallery branch does not check resultCode. On cancel the intent is null,
                    // the lookup throws, and the outer catch returns quietly.
                    String mimeType = getActivity().getContentResolver().getType(intent.getData());
                    if (mimeType.startsWith("image")) {
                    // The compressed copy's path becomes mAttachmentUrl and the only entry in
                    // arrImages, so the upload after preview sends that copy.
                    arrImages.clear();
                        mAttachmentUrl = AppUtils.compressImage(AppUtils.getRealPathFromURI(getActivity(), intent.getData()));
                    arrImages.add(new OrderType(Uri.fromFile(new File(mAttachmentUrl)), 0));
                    messageType = MessageType.IMAGE;
                    sendAttachment(Uri.parse(mAttachmentUrl));
                } else if (mimeType.startsWith("video")) {
                    String stPath = AppUtils.getRealPathFromURI(getActivity(), intent.getData());
                        startVideoActivity(stPath);
                    }

                    return;
                } else if (requestCode == PICK_IMAGE_FROM_CAMERA) {
                    // A cancelled capture deletes the empty MediaStore row that pickAttachment
                    // inserted for the camera's output.
                    if (resultCode != Activity.RESULT_OK) {
                        if (tempCameraFile != null) {
                            mActivity.getContentResolver().delete(tempCameraFile, null, null);
                        }
                        return;
                    }
                    arrImages.clear();
                    mAttachmentUrl = AppUtils.compressImage(AppUtils.getRealPathFromURI(mActivity, tempCameraFile));
                    arrImages.add(new OrderType(Uri.fromFile(new File(mAttachmentUrl)), 0));
                    messageType = MessageType.IMAGE;
                    sendAttachment(Uri.parse(mAttachmentUrl));
                    return;
                }

            } catch (Exception ex) {
                return;
            }
            if (requestCode == VIDEO_REQUEST) {
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        Uri videoUri = intent.getData();
                        startVideoActivity(getPath(videoUri));
                    }
                }
            } else if (requestCode == VIDEO_TRIM_REQUEST) {

                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        messageType = MessageType.VIDEO;
                        // The trimmer returns the output path in the "INTENT_VIDEO_FILE" extra.
                        // The thumbnail is reset to the fixed default until the video upload
                        // returns a real one.
                        mAttachmentUrl = intent.getExtras().getString("INTENT_VIDEO_FILE");
                        thumbnailUrl = "thmb";
                        sendAttachmentMessage(new UploadFileObject(mAttachmentUrl, true));
                    }
                }

            } else {
                easyImage.handleActivityResult(requestCode, resultCode, intent, mActivity, new DefaultCallback() {
                    @Override
                    public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                        for (int i = 0; i < imageFiles.length; i++) {
                            Log.d("EasyImage", "Image tempCameraFile returned: " + imageFiles[i].getFile().toString());
                        }
                        // Only the first returned file is used, classified by the MIME type from
                        // getMimeType. Images go to preview, videos are dropped, and other types
                        // show a message.
                        if (!TextUtils.isEmpty(getMimeType(Uri.fromFile(imageFiles[0].getFile())))) {
                            if (getMimeType(Uri.fromFile(imageFiles[0].getFile())).startsWith("image")) {
                                arrImages.clear();
                                arrImages.add(new OrderType(Uri.fromFile(imageFiles[0].getFile()), 0));
                                mAttachmentUrl = Uri.fromFile(imageFiles[0].getFile()).toString();
                                messageType = MessageType.IMAGE;
                                sendAttachment(Uri.fromFile(imageFiles[0].getFile()));
                            } else if (getMimeType(Uri.fromFile(imageFiles[0].getFile())).startsWith("video")) {
                                // Videos picked here are ignored
                            } else {
                                showMessage(getString(R.string.content_type_in_progress));
                            }
                        }

                    }

                    @Override
                    public void onImagePickerError(Throwable error, MediaSource source) {
                        error.printStackTrace();
                    }

                    @Override
                    public void onCanceled(MediaSource source) {

                    }
                });
            }
        }
    }


    /**
     * Opens the trimmer for the given path; its result comes back as VIDEO_TRIM_REQUEST and sends
     * the trimmed file.
     */
    private void startVideoActivity(String path) {
        Intent intent = VideoTrimmerActivity.getInstance(mActivity, path);
        startActivityForResult(intent, VIDEO_TRIM_REQUEST);
    }

    /**
     * Opens the preview screen; its OK result reaches onActivityResult as REQUEST_SEND and calls
     * sendAttachmentMessage.
     */
    private void sendAttachment(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(mActivity, DisplayAttachmentActivity.class);
            intent.putExtra(AppConstants.Intents.ATTACHMENT, uri);
            startActivityForResult(intent, DisplayAttachmentActivity.REQUEST_SEND);
        }
    }

    /**
     * Content URIs are resolved through the content resolver and MimeTypeMap. Other URIs use the
     * path's extension, lowercased, looked up in MimeTypeMap. The result may be "" or null, which
     * the TextUtils.isEmpty check in the caller covers.
     */
    private String getMimeType(Uri uri) {
        String mimeType = "";
        if (uri != null && uri.getScheme() != null) {
            if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                ContentResolver cr = mActivity.getContentResolver();
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                mimeType = mime.getMimeTypeFromExtension(cr.getType(uri));
            } else {
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
                mimeType = null;
                if (fileExtension != null)
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
            }
        }
        return mimeType;
    }


    /**
     * Uploads one image through apiController. On status 200 with a URL, updateAttachmentUrl
     * writes the message document. A non-200 reply or a null response only shows a toast, and the
     * local entry stays undelivered.
     */
    private void uploadFile(UploadFileObject uploadFileObject, Map<String, Object> message, int position) {
        try {
            final File originalFile = uploadFileObject.getFile();

            if (originalFile.exists()) {

                apiController.callUploadAttachment(originalFile, object -> {
                    if (object != null) {
                        if (object.statusCode == 200) {
                            AttachmentResponse attachmentResponse = (AttachmentResponse) object;
                            if (!TextUtils.isEmpty(attachmentResponse.getAttachmentUrl())) {
                                updateAttachmentUrl(attachmentResponse.getAttachmentUrl(), "", message);
                                // Delete the local image file after successful uploading.
                                try {

                                    if (uploadFileObject.getFile().exists()) {

                                        // Lowercasing the name makes the match case-insensitive.
                                        // Only jpg, png and jpeg files are deleted after upload.
                                        String[] videoTypes = new String[]{"jpg", "png", "jpeg"};
                                        for (String val : videoTypes) {
                                            if (originalFile.getName().toLowerCase().endsWith(val)) {
                                                uploadFileObject.getFile().delete();
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception ignored) {

                                }
                            }
                        } else {
                            Toast.makeText(mActivity, getServerMessage(object), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.error_uploading_attachment), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(mActivity, mActivity.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Uploads a video through apiController; on success the server's video path and thumbnail go
     * into the message document. On a non-200 reply the local entry with this messageId is
     * removed, so the failed video vanishes from the list.
     */
    private void uploadVideo(UploadFileObject uploadFileObject, Map<String, Object> message, int position) {
        try {
            final File originalFile = uploadFileObject.getFile();
            if (originalFile.exists()) {
                apiController.callUploadVideo(originalFile, object -> {
                    if (object != null) {
                        if (object.statusCode == 200) {
                            VideoUploadResponse videoUploadResponse = (VideoUploadResponse) object;
                            if (!TextUtils.isEmpty(videoUploadResponse.getData().getVideoPath())) {
                                updateAttachmentUrl(videoUploadResponse.getData().getVideoPath(), videoUploadResponse.getData().getImageThumbnail(), message);
                            }
                        } else {
                            Toast.makeText(mActivity, getServerMessage(object), Toast.LENGTH_SHORT).show();
                            for (int i = 0; i < chatMessageArrayList.size(); i++) {
                                if (chatMessageArrayList.get(i).getMessageId().equalsIgnoreCase((String) message.get("messageId"))) {
                                    chatMessageArrayList.remove(i);
                                    break;
                                }
                            }
                            chatDetailAdapter.updateAdapter(chatMessageArrayList);
                        }
                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.error_uploading_attachment), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(mActivity, mActivity.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * indexToAddPercentage is a list position. At 99 or more the row is treated as done: 99
     * becomes progress 100 and delivered. 40 sets progress 40 and leaves it undelivered.
     */
    @Override
    public void onProgressUpdate(int percentage, int indexToAddPercentage) {
        if (percentage >= 99) {
            chatMessageArrayList.get(indexToAddPercentage).setIsDelivered(true);
            chatMessageArrayList.get(indexToAddPercentage).setProgress(100);
            chatDetailAdapter.notifyItemChanged(indexToAddPercentage);
        } else {
            chatMessageArrayList.get(indexToAddPercentage).setProgress(percentage);
            chatMessageArrayList.get(indexToAddPercentage).setIsDelivered(false);
            chatDetailAdapter.notifyItemChanged(indexToAddPercentage);
        }
        Log.e("test", "onProgressUpdate: " + indexToAddPercentage + "    " + percentage);

    }

    @Override
    public void onProgressUpdate(int percentage) {

    }

    @Override
    public void onFinish() {
        Log.e("test", "onFinish: " + 100);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onCross() {

    }

    /**
     * Stores the server URL and thumbnail in the fields, fills the pending map, and writes it as a
     * new message document. On success the entry with the same messageId takes the remote URLs and
     * the other side's unseen counter is raised. Inside the lambda, thumbnailUrl is the parameter,
     * not the field.
     */
    private void updateAttachmentUrl(String url, String thumbnailUrl, Map<String, Object> map) {
        mAttachmentUrl = url;
        this.thumbnailUrl = thumbnailUrl;
        map.put("attachmentUrl", url);
        map.put("thumbnailUrl", thumbnailUrl);
        FirebaseFirestore.getInstance().collection(AppConstants.Chat.MainChatNode).document(conversation.getConversationId())
                .collection("messages").document().set(map)
                .addOnSuccessListener(aVoid -> {
                    try {
                        for (ChatMessage msg : chatMessageArrayList) {
                            if (msg.getMessageId().equalsIgnoreCase((String) map.get("messageId"))) {
                                msg.setAttachmentUrl(url);
                                msg.setThumbnailUrl(thumbnailUrl);
                                msg.setIsDelivered(true);
                                break;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    callFireBaseSetIncrementTextUnseenMessagesFunction();

                }).addOnFailureListener(e -> {
            Toast.makeText(mActivity, mActivity.getString(R.string.error_uploading_attachment), Toast.LENGTH_SHORT).show();

        });
    }

    /**
     * Turns each picked URI into an UploadFileObject through its real path and uploads each with
     * the same message map. With the single entry arrImages normally holds, that makes one message
     * document.
     */
    private void uploadAttachment(Map<String, Object> message, int position) {
        ArrayList<UploadFileObject> uploadFileObjectArrayList = new ArrayList<>();
        for (OrderType type : arrImages) {
            uploadFileObjectArrayList.add(new UploadFileObject(AppUtils.getRealPathFromURI(getActivity(), type.getUri()), type.getKey()));
        }

        if (uploadFileObjectArrayList.size() > 0) {
            for (UploadFileObject object : uploadFileObjectArrayList) {
                uploadFile(object, message, position);

            }
        }
    }

    /**
     * Follows the same steps as sendMessage, except the message document is written only after the
     * upload succeeds. Until then the map holds the local path. Image uploads read arrImages,
     * while video uploads use the object passed in.
     */
    private void sendAttachmentMessage(UploadFileObject uploadFileObject) {
        if (conversation.getCreated() == false) {
            Map<String, Object> mapUpdateRecord = new HashMap<>();
            mapUpdateRecord.put("consumerId", conversation.getConsumerId());
            mapUpdateRecord.put("consumerName", conversation.getConsumerName());
            mapUpdateRecord.put("consumerLogo", conversation.getConsumerLogo());
            mapUpdateRecord.put("merchantId", conversation.getMerchantId());
            mapUpdateRecord.put("merchantName", conversation.getMerchantName());
            mapUpdateRecord.put("merchantNameAr", conversation.getMerchantNameAr());
            mapUpdateRecord.put("merchantLogo", conversation.getMerchantLogo());

            FirebaseFirestore.getInstance().collection(AppConstants.Chat.MainChatNode)
                    .document(conversation.getConversationId()).set(mapUpdateRecord, SetOptions.merge())
                    .addOnSuccessListener(aVoid -> conversation.setCreated(true));

        }

        final Map<String, Object> message = new HashMap<>();
        // Whatever is in the input box goes out as the attachment's caption.
        message.put("textMessage", etMessageText.getText().toString());
        message.put("createdAt", FieldValue.serverTimestamp());
        message.put("messageType", messageType.getIntValue());
        message.put("attachmentUrl", mAttachmentUrl);
        message.put("thumbnailUrl", thumbnailUrl);
        String strMessageId = String.valueOf(Calendar.getInstance().getTimeInMillis());
        message.put("messageId", strMessageId);
        if (isSellerSide()) {
            message.put("sender", conversation.getMerchantId());
            message.put("recipient", conversation.getConsumerId());
            message.put("consumerTextSeen", false);
            message.put("merchantTextSeen", true);
        } else {
            message.put("sender", conversation.getConsumerId());
            message.put("recipient", conversation.getMerchantId());
            message.put("consumerTextSeen", true);
            message.put("merchantTextSeen", false);
        }

        final ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMessage(etMessageText.getText().toString());
        if (isSellerSide()) {
            chatMessage.setSender(conversation.getMerchantId());
            chatMessage.setRecipient(conversation.getConsumerId());
        } else {
            chatMessage.setSender(conversation.getConsumerId());
            chatMessage.setRecipient(conversation.getMerchantId());
        }
        chatMessage.setMessageType(messageType.getIntValue());
        chatMessage.setAttachmentUrl(mAttachmentUrl);
        chatMessage.setThumbnailUrl(thumbnailUrl);
        chatMessage.setMessageId(strMessageId);
        chatMessage.setIsDelivered(false);
        chatMessage.setMessageStatus(MessageStatus.unsent);
        chatMessage.setMessageStatus(MessageStatus.unsent);
        chatMessage.setDateHeaderVisible(false);
        if (isSellerSide()) {
            chatMessage.setPicture(conversation.getMerchantLogo());
        } else {
            chatMessage.setPicture(conversation.getConsumerLogo());
        }


        if (isSellerSide()) {
            if (chatMessage.getSender().equalsIgnoreCase(conversation.getMerchantId())) {
                chatMessage.setMessageViewType(MessageViewType.SENT);
            }
        } else {
            if (chatMessage.getSender().equalsIgnoreCase(conversation.getConsumerId())) {
                chatMessage.setMessageViewType(MessageViewType.SENT);
            }
        }

        chatMessageArrayList.add(chatMessage);
        chatDetailAdapter.updateAdapter(chatMessageArrayList);

        if (chatMessageArrayList.size() > 1)
            rvChat.scrollToPosition(chatMessageArrayList.size() - 1);

        etMessageText.setText(mActivity.getString(R.string.empty));

        // messageType is reset before the background task runs; the map has already stored the
        // type. Types other than IMAGE and VIDEO add the local entry and upload nothing.
        if (messageType == MessageType.IMAGE) {
            messageType = MessageType.TEXT;
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on a background thread and passes the last list index at the moment it
                    // runs.
                    uploadAttachment(message, chatMessageArrayList.size() - 1);
                }
            });
        } else if (messageType == MessageType.VIDEO) {
            messageType = MessageType.TEXT;
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    uploadVideo(uploadFileObject, message, 0);
                }
            });
        }

    }

    /**
     * Opens the in-app picker in camera mode with request code 100. A non-zero x locks the aspect
     * ratio: x=4, y=3 locks it to 4:3, and x=0 leaves it free. The output is capped at 1000×1000.
     */
    @Override
    protected void launchCameraIntent(int x, int y) {
        boolean flagLockAspectRatio = x != 0 ? true : false;
        Intent intent = new Intent(getActivity(), ImagePickerActivityChat.class);
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", flagLockAspectRatio);
        intent.putExtra("aspect_ratio_x", x);
        intent.putExtra("aspect_ratio_Y", y);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, 100);
    }

    /**
     * Same as launchCameraIntent but in gallery mode, with no size cap.
     */
    @Override
    protected void launchGalleryIntent(int x, int y) {
        boolean flagLockAspectRatio = x != 0 ? true : false;
        Intent intent = new Intent(getActivity(), ImagePickerActivityChat.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", flagLockAspectRatio);
        intent.putExtra("aspect_ratio_x", x);
        intent.putExtra("aspect_ratio_Y", y);
        startActivityForResult(intent, 100);

    }


    /**
     * Images open in the image viewer; every other type opens in the video viewer.
     */
    @Override
    public void onMessageClicked(String attachmentUrl, MessageType type) {
        if (type == MessageType.IMAGE) {
            ImageViewerActivity.getInstance(mActivity, attachmentUrl);
        } else {
            VideoViewerActivity.getInstance(mActivity, attachmentUrl);
        }
    }


    @Override
    public void onAttachmentSourceSelected(AttachmentSource source) {
        pickAttachment(source);
    }

    /**
     * The annotation from EasyPermissions calls this again once the permissions for request code
     * 100 are granted through that library. For the camera, an empty MediaStore row is inserted
     * and its content URI is passed as the capture output and stored in tempCameraFile.
     */
    @AfterPermissionGranted(CAMERA_WRITE_STORAGE)
    private void pickAttachment(AttachmentSource source) {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (source == AttachmentSource.CAMERA) {


            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.TITLE, "");
            values.put(MediaStore.Images.Media.DESCRIPTION, "");
            tempCameraFile = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempCameraFile);
            startActivityForResult(cameraIntent, PICK_IMAGE_FROM_CAMERA);
        } else if (source == AttachmentSource.VIDEO) {
            // Recording starts only when the device reports a front camera.
            if (hasCamera()) {
                startRecordingVideo();
            }
        } else if (source == AttachmentSource.GALLERY) {
            pickImageFromGallary();
        }

    }

    /**
     * Builds a path in an app folder under the public Pictures directory and creates the folder if
     * needed. It returns null when creation fails. Names follow IMG_yyyyMMdd_HHmmss.jpg, so two
     * calls in the same second give the same path.
     */
    private static File getOutputMediaFile() {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "SYMERIA");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "IMG_" + timeStamp + ".jpg");


        return mediaFile;
    }

    /**
     * Requests any image through a chooser; the result returns as PICK_IMAGE_FROM_GALLARY.
     */
    private void pickImageFromGallary() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_FROM_GALLARY);
    }

    private static boolean isPermissionGranted(Context context, String manifestPermission) {
        if (ContextCompat.checkSelfPermission(context, manifestPermission) == PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "Permission granted: " + manifestPermission);
            return true;
        } else {
            Log.i(TAG, "Permission NOT granted: " + manifestPermission);
            return false;
        }
    }

    /**
     * Content URI of the MediaStore row the camera writes into. It is read when the capture
     * returns and deleted when it is cancelled.
     */
    Uri tempCameraFile = null;

    private boolean hasCamera() {
        return getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    /**
     * EXTRA_VIDEO_QUALITY 1 asks for high quality, and the duration is capped at
     * AppConstants.VIDEO_MAX_SECONDS. The clip returns as VIDEO_REQUEST and goes on to the
     * trimmer.
     */
    public void startRecordingVideo() {
        if (!mActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            //No Camera available on phone.
        } else {
            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, AppConstants.VIDEO_MAX_SECONDS);
            startActivityForResult(takeVideoIntent, VIDEO_REQUEST);

        }
    }

    /**
     * Creates a new non-cancelable dialog on each call and replaces the field, so
     * hideProgressDialog dismisses only the most recent one.
     */
    private void showProgressDialog() {
        mProgressDialog = new TransparentProgressDialog(mActivity);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {

            }
        });
        mProgressDialog.show();
    }

    /**
     * Calls the "incrementMessageUnseen" callable for the other party. The defaults describe a
     * buyer sending to the merchant, and a seller overwrites them with "merchant" and the
     * consumer's ID. The result is cast to String, and failures are only printed.
     */
    private void callFireBaseSetIncrementTextUnseenMessagesFunction() {

        Map<String, Object> Hmap = new HashMap<>();
        Hmap.put("conversationId", conversation.getConversationId());
        Hmap.put("userType", "customer");
        Hmap.put("receiverId", conversation.getMerchantId());
        if (isSellerSide()) {
            Hmap.put("userType", "merchant");
            Hmap.put("receiverId", conversation.getConsumerId());
        }


        mFunctions.getHttpsCallable("incrementMessageUnseen").call(Hmap).continueWith(new Continuation<HttpsCallableResult, String>() {
            @Override
            public String then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                return (String) task.getResult().getData();
            }
        }).addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {


                if (!task.isSuccessful()) {
                    try {
                        Exception ee = task.getException();
                        if (ee instanceof FirebaseFunctionsException) {
                            FirebaseFunctionsException eFire = (FirebaseFunctionsException) ee;
                            FirebaseFunctionsException.Code code = eFire.getCode();
                            Object details = eFire.getDetails();
                            ee.printStackTrace();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                }
            }
        });


    }

    /**
     * Sends the collected IDs to the "clearUnseenMessages" callable with this side's user type and
     * ID. The list is not emptied afterwards, so every later call resends all IDs gathered so far.
     */
    private void callFireBaseSetSeenAllNewUnseenMessagesFunction() {
        if (unseenMessagesIds.size() >= 1) {

            String strTmpMessageIds = "";

            // Adds commas only between items: [a, b, c] becomes "a,b,c".
            for (int ii=0;ii<unseenMessagesIds.size(); ii++) {
                strTmpMessageIds = strTmpMessageIds +  unseenMessagesIds.get(ii);
                if (ii < (unseenMessagesIds.size()-1)) {
                     strTmpMessageIds = strTmpMessageIds +  ",";
                }
            }

            Map<String, Object> Hmap = new HashMap<>();
            Hmap.put("conversationId", conversation.getConversationId());
            Hmap.put("userType", "consumer");
            Hmap.put("userId", LocalDataStore.getUserData().getUserID());
            Hmap.put("messageIds", strTmpMessageIds);
            if (isSellerSide()) {
                Hmap.put("userType", "merchant");
                Hmap.put("userId", LocalDataStore.getUserData().getStoreID());
            }


            mFunctions.getHttpsCallable("clearUnseenMessages").call(Hmap).continueWith(new Continuation<HttpsCallableResult, String>() {
                @Override
                public String then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                    return (String) task.getResult().getData();
                }
            }).addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {


                    if (!task.isSuccessful()) {
                        try {
                            Exception ee = task.getException();
                            if (ee instanceof FirebaseFunctionsException) {
                                FirebaseFunctionsException eFire = (FirebaseFunctionsException) ee;
                                FirebaseFunctionsException.Code code = eFire.getCode();
                                Object details = eFire.getDetails();
                                ee.printStackTrace();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                }
            });
        }
    }


    /**
     * Listens to the conversation document. Each event starts a background task that reads block
     * and typing fields; UI changes go back to the main thread through setTvIsTypingVisibility and
     * setBlockStatusView.
     */
    private void startReceivingUpdateListener() {
        conversationListener = FirebaseFirestore.getInstance().collection(AppConstants.Chat.MainChatNode)
                .document(conversation.getConversationId()).addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot, @Nullable FirebaseFirestoreException e) {

                AsyncTask<Void, String, String> asyncTask = new AsyncTask<Void, String, String>() {
                    @Override
                    protected String doInBackground(Void... voids) {

                        try {

                            if (e != null) {
                                e.printStackTrace();
                                if (tvIsTyping != null) {
                                    setTvIsTypingVisibility(false);
                                }
                            } else {
                                if (snapshot != null && snapshot.exists()) {
                                    try {
                                        Timestamp currentTime = new Timestamp(new java.util.Date());
                                        Map<String, Object> dataSnapShot = snapshot.getData();
                                        // Block flags change only when their keys exist, so a
                                        // document without them keeps the values seeded in
                                        // initializeControls.
                                        if (dataSnapShot.containsKey("blockedByMerchant")) {
                                            blockedByMerchant = (boolean) dataSnapShot.get("blockedByMerchant");
                                        }

                                        if (dataSnapShot.containsKey("blockedByConsumer")) {
                                            blockedByConsumer = (boolean) dataSnapShot.get("blockedByConsumer");
                                        }
                                        boolean checkIfUserIsTyping = false;
                                        Timestamp typingStartTime = null;

                                        if (isSellerSide()) {
                                            // Reads the other party's typing flag and start time.
                                            // A missing flag makes the unboxing throw, and the
                                            // catch hides the indicator.
                                            checkIfUserIsTyping = (Boolean) dataSnapShot.get("consumerTyping");
                                            typingStartTime = (Timestamp) dataSnapShot.get("consumerTypingStartTime");
                                        } else {
                                            checkIfUserIsTyping = (Boolean) dataSnapShot.get("merchantTyping");
                                            typingStartTime = (Timestamp) dataSnapShot.get("merchantTypingStartTime");
                                        }

                                        // Device time is compared with the server start time, so
                                        // clock skew shifts the window. If the timeout were 10
                                        // seconds, a start 4 seconds ago shows the indicator and
                                        // one 12 seconds ago hides it.
                                        if ((checkIfUserIsTyping) && ((currentTime.getSeconds() - typingStartTime.getSeconds()) < AppConstants.TYPING_TIMEOUT_IN_SECONDS)) {
                                            setTvIsTypingVisibility(true);

                                        } else {
                                            if (counter != null) {
                                                counter.cancel();
                                            }
                                            setTvIsTypingVisibility(false);
                                        }


                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        setTvIsTypingVisibility(false);
                                    }
                                } else {
                                    setTvIsTypingVisibility(false);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        try {

                            // Runs after every event, error or not, so the input bar follows the
                            // latest block flags.
                            setBlockStatusView();
                        } catch (Exception ex2) {

                        }
                        return "";
                    }

                    @Override
                    protected void onPostExecute(String s) {

                    }

                    @Override
                    protected void onPreExecute() {

                    }
                };
                asyncTask.execute(null, null, null);


            }
        });
    }


    /**
     * Posts to the main looper because callers run on background threads. A block by either party
     * hides the input bar, shows the cannot-reply notice and hides the keyboard.
     */
    private void setBlockStatusView() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (blockedByMerchant || blockedByConsumer) {
                        llSend.setVisibility(View.GONE);
                        tvYouCantReply.setVisibility(View.VISIBLE);
                        AppUtils.hideSoftKeyboard(mActivity);

                    } else {
                        llSend.setVisibility(View.VISIBLE);
                        tvYouCantReply.setVisibility(View.GONE);
                    }
                } catch (Exception ex2) {

                }
            }
        });

    }

    /**
     * Returns early when the label is already in the wanted state, so repeated typing events do
     * not restart the timer. Showing starts a countdown of the timeout times 1000 ms that hides
     * the label even if no later event arrives.
     */
    private void setTvIsTypingVisibility(Boolean flagIsShow) {
        try {
            if ((flagIsShow && tvIsTyping.getVisibility() == View.VISIBLE) || (!flagIsShow && tvIsTyping.getVisibility() != View.VISIBLE)) {
                return;
            }
            final Boolean flagIsShowLocal = flagIsShow;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (flagIsShowLocal) {

                        counter = new CountDownTimer(AppConstants.TYPING_TIMEOUT_IN_SECONDS * 1000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                tvIsTyping.setVisibility(View.INVISIBLE);
                            }
                        };

                        counter.start();

                        tvIsTyping.setVisibility(View.VISIBLE);
                    } else {
                        tvIsTyping.setVisibility(View.INVISIBLE);
                    }
                }
            });

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    private void startTimer() {

    }

    /**
     * Makes the same typing write as startTypingTask, but from the calling thread.
     */
    private void startMessageTyping() {
        Map<String, Object> Hmap = new HashMap<>();

        if (isSellerSide()) {
            Hmap.put("merchantTyping", true);
            Hmap.put("merchantTypingStartTime", FieldValue.serverTimestamp());

        } else {
            Hmap.put("consumerTyping", true);
            Hmap.put("consumerTypingStartTime", FieldValue.serverTimestamp());

        }

        FirebaseFirestore.getInstance().collection(AppConstants.Chat.MainChatNode)
                .document(conversation.getConversationId()).update(Hmap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                try {
                    if (!task.isSuccessful()) {

                        task.getException().printStackTrace();

                    }
                } catch (Exception ex) {

                    ex.printStackTrace();

                }
            }
        });


    }

    /**
     * Writes only the false flag and leaves the start time as it is. The other side hides its
     * indicator because the flag is false, whatever the time.
     */
    private void finishMessageTyping() {
        if (typingStarted) {
            return;
        }
        Map<String, Object> Hmap = new HashMap<>();

        if (isSellerSide()) {
            Hmap.put("merchantTyping", false);

        } else {
            Hmap.put("consumerTyping", false);

        }

        FirebaseFirestore.getInstance().collection(AppConstants.Chat.MainChatNode)
                .document(conversation.getConversationId()).update(Hmap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                try {
                    if (!task.isSuccessful()) {

                        task.getException().printStackTrace();

                    }
                } catch (Exception ex) {

                    ex.printStackTrace();

                }
            }
        });
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Losing focus in the message box ends this side's typing state, clearing the flag first so
     * finishMessageTyping writes.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == etMessageText) {
            if (!hasFocus) {
                typingStarted = false;
                finishMessageTyping();
            }
        }
    }

    /**
     * Handles the request from checkPermissions: the dialog opens only if no result is denied. An
     * empty grantResults array leaves the flag true. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST) {
            boolean flagAllarePermittedd = true;
            for (int granted:grantResults) {
                if (granted != PackageManager.PERMISSION_GRANTED) {
                    flagAllarePermittedd = false;
                }
            }
            // Show the attachment selection dialog once all permissions are granted.
            if (flagAllarePermittedd)
                showAttachmentPickerDialog();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Builds the chat menu each time it opens. The block item reads "unblock" when this side's own
     * flag is set; for example, a seller with blockedByMerchant true sees unblock.
     */
    private void showPopup(View v) {
        popup = new PopupMenu(mActivity, v);
        popup.getMenuInflater().inflate(R.menu.menu_chat, popup.getMenu());

        MenuItem item = popup.getMenu().findItem(R.id.action_report);
        MenuItem item2 = popup.getMenu().findItem(R.id.action_block);
        if (isSellerSide()) {
            if (blockedByMerchant) {
                item2.setTitle(getString(R.string.unblock));
            } else {
                item2.setTitle(getString(R.string.block));
            }
        } else {
            if (blockedByConsumer) {
                item2.setTitle(getString(R.string.unblock));
            } else {
                item2.setTitle(getString(R.string.block));
            }
        }

        popup.setOnMenuItemClickListener(menuItem -> {
            if (menuItem == item) {
                callReportConversation();
            } else if (menuItem == item2) {
                setUserBlockStatus();
            }
            return false;
        });
        popup.show();
    }

    /**
     * Reports the conversation through apiController. A null response shows a generic error;
     * otherwise the server's message is shown with the success flag passed along.
     */
    private void callReportConversation() {
        try {
            apiController.callReportConversation(getReportObject(), object -> {
                if (object == null) {
                    showOkDialog(mActivity.getString(R.string.something_went_wrong), false);
                } else if (object.IsSuccess) {
                    showOkDialog(getServerMessage(object),true);
                } else {
                    showOkDialog(getServerMessage(object),false);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the chat ID only when the conversation and its ID exist. The seller flag is 1 for the
     * seller side and 0 for the buyer side.
     */
    private ReportCoversationObject getReportObject() {
        ReportCoversationObject object = new ReportCoversationObject();
        if (conversation != null && conversation.getConversationId() != null) {
            object.setChatID(conversation.getConversationId());
        }

        object.setIsFromSeller(isSellerSide() ? 1 : 0);

        return object;
    }

    /**
     * Writes the negation of this side's current flag. The local flag is not changed here; the
     * conversation listener picks up the new value, updates it and redraws the input bar. The
     * dialog is hidden when the write completes, success or not.
     */
    private void setUserBlockStatus() {
        try {
            showProgressDialog();
            Map<String, Object> Hmap = new HashMap<>();

            if (isSellerSide()) {
                Hmap.put("blockedByMerchant", !blockedByMerchant);

            } else {
                Hmap.put("blockedByConsumer", !blockedByConsumer);

            }

            FirebaseFirestore.getInstance().collection(AppConstants.Chat.MainChatNode)
                    .document(conversation.getConversationId()).update(Hmap).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    try {
                        if (!task.isSuccessful()) {

                            task.getException().printStackTrace();

                        }
                        hideProgressDialog();
                    } catch (Exception ex) {

                        ex.printStackTrace();

                    }
                }
            });
        } catch (Exception ex) {

        }
    }


}
