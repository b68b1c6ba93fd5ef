/*
 * Renders a chat conversation in a RecyclerView, drawing each ChatMessage as either a received or
 * a sent bubble. getItemViewType maps RECEIVED messages to the received layout and every other
 * message to the sent layout. onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it by message type (text, image or video) and, for sent rows, by delivery
 * state. Both branches use setTime to format the timestamp, and for sent rows it also picks the
 * status tick. Taps on image and video rows go to the OnMessageDetailListener along with the
 * attachment URL.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.fragments.chat.ChatMessage;
import ae.symeria.fragments.chat.MessageStatus;
import ae.symeria.fragments.chat.MessageType;
import ae.symeria.fragments.chat.MessageViewType;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ChatDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The adapter keeps the caller's list by reference rather than a copy, so changes made to it
     * appear only after a notify call.
     */
    private ArrayList<ChatMessage> arrayList;
    private OnMessageDetailListener onMessageDetailListener;

    public ChatDetailAdapter(Context mContext, ArrayList<ChatMessage> arrayList, OnMessageDetailListener onMessageDetailListener) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        this.onMessageDetailListener = onMessageDetailListener;
    }

    /**
     * Swaps the backing list without any notify call. The caller must notify the adapter before
     * the RecyclerView next reads positions, or getItemCount and the bound rows can disagree with
     * the list.
     */
    public void updateList(ArrayList<ChatMessage> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Swaps the list and redraws every row, since notifyDataSetChanged reports no per-item
     * changes.
     */
    public void updateAdapter(ArrayList<ChatMessage> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type integers come from getItemViewType, which only returns RECEIVED or SENT, so the
        // last branch just falls back to the sent layout for any other value.
        if (viewType == MessageViewType.RECEIVED.getIntValue()) {
            return new ViewHolderReceived(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_received, parent, false));
        } else if (viewType == MessageViewType.SENT.getIntValue()) {
            return new ViewHolderSent(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_sent, parent, false));
        } else {
            return new ViewHolderSent(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_sent, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Anything whose view type is not RECEIVED is drawn with the sent layout, including a null
        // view type.
        if (arrayList.get(position).getMessageViewType() == MessageViewType.RECEIVED) {
            return MessageViewType.RECEIVED.getIntValue();
        } else {
            return MessageViewType.SENT.getIntValue();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are reused for other messages, so each view whose state depends on the message
        // is reset here before it is set for the new one.
        final ChatMessage message = arrayList.get(position);

        if (holder.getItemViewType() == MessageViewType.RECEIVED.getIntValue()) {
            ViewHolderReceived viewHolder = (ViewHolderReceived) holder;
            // The play icon is hidden by default and only the video branch shows it, so a recycled
            // video row does not keep it.
            viewHolder.ivPlay.setVisibility(View.INVISIBLE);
            // A null flag leaves the header as the recycled row had it. True shows the header only
            // when a date string exists, and false hides it.
            if (message.getDateHeaderVisible() != null) {
                if (message.getDateHeaderVisible()) {
                    if (!TextUtils.isEmpty(message.getDate())) {
                        viewHolder.tvDateHeader.setVisibility(View.VISIBLE);
                        viewHolder.tvDateHeader.setText(message.getDate());
                    }
                } else {
                    viewHolder.tvDateHeader.setVisibility(View.GONE);
                }
            }
            // getMessageType returns an integer code, so it is compared with each enum's int
            // value. A code matching none of these branches leaves the content views as the
            // recycled row had them.
            if (message.getMessageType() == MessageType.TEXT.getIntValue()) {
                // Clears any click handler left by a recycled image or video row, so tapping a
                // text message does nothing.
                holder.itemView.setOnClickListener(null);
                viewHolder.tvMessage.setVisibility(View.VISIBLE);
                viewHolder.cvAttachment.setVisibility(View.GONE);
                viewHolder.tvMessage.setText(message.getMessage());

            } else if (message.getMessageType() == MessageType.IMAGE.getIntValue()) {
                // The lambda captures this message, so the tap reports the URL of the message
                // bound now.
                holder.itemView.setOnClickListener(view -> onMessageDetailListener.onMessageClicked(message.getAttachmentUrl(), MessageType.IMAGE));
                viewHolder.tvMessage.setVisibility(View.GONE);
                viewHolder.cvAttachment.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(message.getAttachmentUrl())) {
                    AppUtils.loadImage(mContext, message.getAttachmentUrl(), viewHolder.ivAttachment, AppUtils.getErrorPlaceHolder(), false);
                }

            } else if (message.getMessageType() == MessageType.VIDEO.getIntValue()) {
                // Videos show their thumbnail in the attachment view and make the play icon
                // visible. The load runs only when the attachment URL is non-empty.
                viewHolder.ivPlay.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(view -> onMessageDetailListener.onMessageClicked(message.getAttachmentUrl(), MessageType.VIDEO));
                viewHolder.tvMessage.setVisibility(View.GONE);
                viewHolder.cvAttachment.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(message.getAttachmentUrl())) {
                    AppUtils.loadImage(mContext, message.getThumbnailUrl(), viewHolder.ivAttachment, AppUtils.getErrorPlaceHolder(), false);
                }
            }

            // With no picture URL the default avatar drawable is set, which also replaces any
            // avatar left by the recycled row.
            if (!TextUtils.isEmpty(message.getPicture())) {
                AppUtils.loadImage(mContext, message.getPicture(), viewHolder.ivMessageReceived, R.drawable.menu_avater, false);
            } else {
                viewHolder.ivMessageReceived.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.menu_avater));
            }
            // Without a timestamp the time text is blanked rather than keeping the recycled row's
            // time.
            if (!TextUtils.isEmpty(message.getCreatedAtInSeconds())) {
                setTime(viewHolder, message);
            } else {
                viewHolder.tvMessageTime.setVisibility(View.VISIBLE);
                viewHolder.tvMessageTime.setText("");
            }

        } else if (holder.getItemViewType() == MessageViewType.SENT.getIntValue()) {

            ViewHolderSent viewHolder = (ViewHolderSent) holder;
            viewHolder.ivPlay.setVisibility(View.INVISIBLE);
            if (message.getDateHeaderVisible() != null) {
                if (message.getDateHeaderVisible()) {
                    if (!TextUtils.isEmpty(message.getDate())) {
                        viewHolder.tvDateHeader.setVisibility(View.VISIBLE);
                        viewHolder.tvDateHeader.setText(message.getDate());
                    }
                } else {
                    viewHolder.tvDateHeader.setVisibility(View.GONE);
                }
            }
            if (message.getMessageType() == MessageType.TEXT.getIntValue()) {
                holder.itemView.setOnClickListener(null);
                // A recycled image row may have hidden the status tick while it was sending.
                viewHolder.ivMessageStatus.setVisibility(View.VISIBLE);

                // Delivery flag: false shows the spinner while the message is in flight and true
                // hides it. Null both hides it and removes it from layout.
                if (message.getIsDelivered() != null) {
                    if (!message.getIsDelivered()) {
                        viewHolder.messageLoadingIndicator.setVisibility(View.VISIBLE);
                        viewHolder.messageLoadingIndicator.show();
                    } else {
                        viewHolder.messageLoadingIndicator.hide();
                    }
                } else {
                    viewHolder.messageLoadingIndicator.setVisibility(View.GONE);
                    viewHolder.messageLoadingIndicator.hide();
                }
                viewHolder.tvMessage.setVisibility(View.VISIBLE);
                viewHolder.cvAttachment.setVisibility(View.GONE);
                viewHolder.tvMessage.setText(message.getMessage());
                // setTime also makes the status row visible and picks the tick icon. Without a
                // timestamp the row is shown and the time is cleared.
                if (!TextUtils.isEmpty(message.getCreatedAtInSeconds())) {
                    setTime(viewHolder, message);
                } else {
                    viewHolder.llMessageStatus.setVisibility(View.VISIBLE);
                    viewHolder.tvMessageTime.setText("");
                }

            } else if (message.getMessageType() == MessageType.IMAGE.getIntValue()) {

                // While an image is undelivered it is drawn blurred straight from its URL with
                // Glide and the status tick is hidden. Once delivered, the sharp image is loaded
                // through AppUtils and the tick is shown again. With a null flag the image is not
                // loaded here, and the tick keeps the visibility the recycled row had.
                if (message.getIsDelivered() != null) {

                    if (!message.getIsDelivered()) {
                        if (!TextUtils.isEmpty(message.getAttachmentUrl())) {

                            // BlurTransformation(20) sets the blur radius, and the shared error
                            // placeholder replaces the image if loading fails.
                            Glide.with(mContext).load(message.getAttachmentUrl())
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(20)))
                                    .error(AppUtils.getErrorPlaceHolder())
                                    .into(viewHolder.ivAttachment);
                        }

                        viewHolder.messageLoadingIndicator.setVisibility(View.VISIBLE);
                        viewHolder.messageLoadingIndicator.show();
                        viewHolder.ivMessageStatus.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(message.getAttachmentUrl())) {
                            AppUtils.loadImage(mContext, message.getAttachmentUrl(), viewHolder.ivAttachment, AppUtils.getErrorPlaceHolder(), false);
                        }
                        viewHolder.messageLoadingIndicator.hide();
                        viewHolder.ivMessageStatus.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.messageLoadingIndicator.setVisibility(View.GONE);
                    viewHolder.messageLoadingIndicator.hide();
                }

                holder.itemView.setOnClickListener(view -> onMessageDetailListener.onMessageClicked(message.getAttachmentUrl(), MessageType.IMAGE));
                viewHolder.tvMessage.setVisibility(View.GONE);
                viewHolder.cvAttachment.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(message.getCreatedAtInSeconds())) {
                    setTime(viewHolder, message);
                } else {
                    viewHolder.llMessageStatus.setVisibility(View.VISIBLE);
                    viewHolder.tvMessageTime.setText("");
                }

            } else if (message.getMessageType() == MessageType.VIDEO.getIntValue()) {
                viewHolder.ivPlay.setVisibility(View.VISIBLE);

                // Same delivery handling as images. Once delivered, the status tick is shown
                // again, since the recycled view may have hidden it.
                if (message.getIsDelivered() != null) {

                    // Sent videos load the attachment URL itself, not the thumbnail. The status
                    // tick's visibility is not changed while the video is undelivered.
                    if (!message.getIsDelivered()) {
                        if (!TextUtils.isEmpty(message.getAttachmentUrl())) {

                            Glide.with(mContext).load(message.getAttachmentUrl())
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(20)))
                                    .error(AppUtils.getErrorPlaceHolder())
                                    .into(viewHolder.ivAttachment);
                        }
                        viewHolder.messageLoadingIndicator.setVisibility(View.VISIBLE);
                        viewHolder.messageLoadingIndicator.show();
                    } else {
                        if (!TextUtils.isEmpty(message.getAttachmentUrl())) {
                            AppUtils.loadImage(mContext, message.getAttachmentUrl(), viewHolder.ivAttachment, AppUtils.getErrorPlaceHolder(), false);
                        }

                        viewHolder.messageLoadingIndicator.hide();
                        viewHolder.ivMessageStatus.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.messageLoadingIndicator.setVisibility(View.GONE);
                    viewHolder.messageLoadingIndicator.hide();
                }

                holder.itemView.setOnClickListener(view -> onMessageDetailListener.onMessageClicked(message.getAttachmentUrl(), MessageType.VIDEO));
                viewHolder.tvMessage.setVisibility(View.GONE);
                viewHolder.cvAttachment.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(message.getCreatedAtInSeconds())) {
                    setTime(viewHolder, message);
                } else {
                    viewHolder.llMessageStatus.setVisibility(View.VISIBLE);
                    viewHolder.tvMessageTime.setText("");
                }

            }

        }

    }

    /**
     * Formats the message time and, for sent rows, chooses the status tick. getCreatedAtInSeconds
     * holds whole seconds as a decimal string, and it is multiplied by 1000 because getDate works
     * in milliseconds; for example "90" becomes 90000. A non-numeric string makes Long.parseLong
     * throw NumberFormatException, so both callers only reach here with a non-empty value.
     */
    private void setTime(@NonNull RecyclerView.ViewHolder viewHolder, ChatMessage message) {
        String date = AppUtils.getDate(Long.parseLong(message.getCreatedAtInSeconds()) * 1000, AppConstants.TIME_DATE_FORMAT);
        if (viewHolder instanceof ViewHolderSent) {
            ViewHolderSent viewHolderSent = (ViewHolderSent) viewHolder;
            viewHolderSent.llMessageStatus.setVisibility(View.VISIBLE);
            viewHolderSent.tvMessageTime.setText(date);
            // sent and seen get their tick drawables, and unsent gets a transparent image. Any
            // other status keeps whatever drawable the recycled row had.
            if (message.getMessageStatus() == MessageStatus.sent) {
                viewHolderSent.ivMessageStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tick_sent));
            } else if (message.getMessageStatus() == MessageStatus.seen) {
                viewHolderSent.ivMessageStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tick_seen));
            } else if (message.getMessageStatus() == MessageStatus.unsent) {
                viewHolderSent.ivMessageStatus.setImageResource(android.R.color.transparent);
            }
        } else if (viewHolder instanceof ViewHolderReceived) {
            ViewHolderReceived viewHolderReceived = (ViewHolderReceived) viewHolder;
            // Received rows have no status row, so only the time text is shown.
            viewHolderReceived.tvMessageTime.setVisibility(View.VISIBLE);
            viewHolderReceived.tvMessageTime.setText(date);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the views of the received bubble layout, looked up once per inflated row.
     */
    public class ViewHolderReceived extends RecyclerView.ViewHolder {
        TextView tvMessage, tvDateHeader, tvMessageTime;
        ImageView ivMessageReceived, ivAttachment, ivPlay;
        CardView cvAttachment;

        ViewHolderReceived(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvDateHeader = itemView.findViewById(R.id.tvDateHeader);
            tvMessageTime = itemView.findViewById(R.id.tvMessageTime);
            ivMessageReceived = itemView.findViewById(R.id.ivMessageReceived);
            ivAttachment = itemView.findViewById(R.id.ivAttachment);
            cvAttachment = itemView.findViewById(R.id.cvAttachment);
            ivPlay = itemView.findViewById(R.id.ivPlay);
        }
    }

    /**
     * Holds the views of the sent bubble layout. As an inner class it uses the adapter's mContext
     * to load the current user's avatar.
     */
    public class ViewHolderSent extends RecyclerView.ViewHolder {
        TextView tvMessage, tvDateHeader, tvMessageTime;
        ImageView ivMessageStatus, ivAttachment, ivPlay, ivMessageSent;
        LinearLayout llMessageStatus;
        CardView cvAttachment;
        CircleProgressbar cpbAttachment;
        AVLoadingIndicatorView messageLoadingIndicator;

        ViewHolderSent(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvDateHeader = itemView.findViewById(R.id.tvDateHeader);
            tvMessageTime = itemView.findViewById(R.id.tvMessageTime);
            ivMessageStatus = itemView.findViewById(R.id.ivMessageStatus);
            llMessageStatus = itemView.findViewById(R.id.llMessageStatus);
            ivAttachment = itemView.findViewById(R.id.ivAttachment);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            cvAttachment = itemView.findViewById(R.id.cvAttachment);
            cpbAttachment = itemView.findViewById(R.id.cpbAttachment);
            messageLoadingIndicator = itemView.findViewById(R.id.messageLoadingIndicator);
            ivMessageSent = itemView.findViewById(R.id.ivMessageSent);
            // The avatar is read from stored user data when the holder is created, not at bind
            // time, so a change to that data shows only on newly created holders. Sellers use
            // their store profile image instead.
            String profileImageUrl = LocalDataStore.getUserData().getProfileImage();
            if (AppUtils.isSeller()) {
                profileImageUrl = LocalDataStore.getUserData().getStoreProfileImageName();
            }

            AppUtils.loadImage(mContext, profileImageUrl, ivMessageSent, R.drawable.menu_avater, false);
        }
    }

    /**
     * Receives taps on image and video rows, with the attachment URL and which of the two types
     * was tapped.
     */
    public interface OnMessageDetailListener {
        void onMessageClicked(String url, MessageType messageType);
    }
}
