/*
 * Binds a list of chat conversations into rows. Each row shows the other party's name and picture,
 * the last message (its text, or a label with an icon for a photo or video), its time, and either
 * sent/seen ticks or an unread highlight. isSellerSide reads a stored preference that decides
 * whose ID and whose seen flag are compared. Tapping a row hands the conversation to the hosting
 * dashboard activity, so the context must be one of the two dashboard activities. updateAdapter
 * swaps the whole list and redraws every row.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.fragments.chat.Conversation;
import ae.symeria.fragments.chat.MessageType;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder> {

    /**
     * Used for strings, drawables, colours and the language check, and cast to the hosting
     * dashboard activity when a row is tapped.
     */
    Context mContext;
    /**
     * Held by reference, not copied, so a caller that keeps the list it passed in shares it with
     * the adapter.
     */
    ArrayList<Conversation> arrayList;

    public ConversationAdapter(Context mContext, ArrayList<Conversation> arrayList) {
        this.mContext = mContext;
        this.arrayList = arrayList;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound;
     * no finer-grained change events are sent.
     */
    public void updateAdapter(ArrayList<Conversation> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        Conversation conversation = arrayList.get(position);

        //variant for arabic
        if (AppUtils.isArabic(mContext)) {
            holder.ivMessageStatus.setScaleX(1);
        }

        // An empty timestamp leaves the view's existing text untouched, which on a recycled row is
        // the previous conversation's time.
        if (!TextUtils.isEmpty(conversation.getUpdatedAt()))
            holder.tvDateTime.setText(conversation.getUpdatedAt());

        // Text messages show the message itself, and the icon drawables are cleared so a recycled
        // row that last showed a photo or video loses its icon. A type value that matches none of
        // the three branches changes neither text nor icon.
        if (conversation.getMessageType() == MessageType.TEXT.getIntValue()) {
            if (!TextUtils.isEmpty(conversation.getLastMessage()))
                holder.tvLastMessage.setText(conversation.getLastMessage());
            holder.tvLastMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (conversation.getMessageType() == MessageType.IMAGE.getIntValue()) {
            holder.tvLastMessage.setText(mContext.getString(R.string.photo));
            if (AppUtils.isArabic(mContext)) {
                // The camera icon goes on the right in Arabic and on the left otherwise, so it
                // comes before the label in reading direction; the video branch below does the
                // same.
                holder.tvLastMessage.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.ic_photo_camera), null);
            } else
                holder.tvLastMessage.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_photo_camera), null, null, null);
        } else if (conversation.getMessageType() == MessageType.VIDEO.getIntValue()) {
            holder.tvLastMessage.setText(mContext.getString(R.string.video));

            if (AppUtils.isArabic(mContext)) {

                holder.tvLastMessage.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.ic_video), null);
            } else
                holder.tvLastMessage.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_video), null, null, null);
        }

        // Everything from here to the end of the method runs inside one try. If any step throws,
        // for example on a null last-sender ID or missing stored user data, the trace is printed
        // and the remaining steps for this row are skipped, including the name, picture and click
        // listener.
        try {
            if (isSellerSide()) {
                // On the seller side, the seller's own messages are recognised by comparing the
                // sender with the stored store ID, ignoring case. For those messages the tick
                // shows whether the consumer has seen it, and the row uses the plain grey colours.
                if (conversation.getLastMessageFrom().equalsIgnoreCase(LocalDataStore.getUserData().getStoreID())) {
                    if (conversation.isConsumerMessageSeen()) {
                        holder.ivMessageStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tick_seen));
                    } else
                        holder.ivMessageStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tick_sent));
                    holder.ivMessageStatus.setVisibility(View.VISIBLE);
                    holder.tvDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                    holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.chatNameDefaultColor));
                    holder.tvLastMessage.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                } else {

                    // A consumer message the merchant has not seen turns date, name and text to
                    // the primary colour and hides the tick; once it is seen the row goes back to
                    // grey. Both branches set every colour and the tick's visibility, so a
                    // recycled row never keeps the other state.
                    if (!conversation.isMerchantMessageSeen()) {
                        holder.tvDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        holder.tvLastMessage.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        holder.ivMessageStatus.setVisibility(View.GONE);
                    } else {

                        holder.tvDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                        holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.chatNameDefaultColor));
                        holder.tvLastMessage.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                        holder.ivMessageStatus.setVisibility(View.GONE);
                    }

                }
            } else {
                // The buyer side mirrors the seller branch: the sender is compared with the stored
                // user ID, and the tick follows the merchant's seen flag.
                if (conversation.getLastMessageFrom().equalsIgnoreCase(LocalDataStore.getUserData().getUserID())) {
                    if (conversation.isMerchantMessageSeen()) {
                        holder.ivMessageStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tick_seen));
                    } else
                        holder.ivMessageStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tick_sent));
                    holder.ivMessageStatus.setVisibility(View.VISIBLE);
                    holder.tvDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                    holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.chatNameDefaultColor));
                    holder.tvLastMessage.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                } else {
                    if (!conversation.isConsumerMessageSeen()) {
                        holder.tvDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        holder.tvLastMessage.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        holder.ivMessageStatus.setVisibility(View.GONE);
                    } else {

                        holder.tvDateTime.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                        holder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.chatNameDefaultColor));
                        holder.tvLastMessage.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
                        holder.ivMessageStatus.setVisibility(View.GONE);
                    }
                }
            }

            // getSeller decides which party is displayed (true shows the consumer, false the
            // merchant), independently of the isSellerSide check above.
            if (conversation.getSeller()) {

                // A consumer name made only of digits is not written, so the view keeps whatever
                // text it already had.
                if (!TextUtils.isDigitsOnly(conversation.getConsumerName()))
                    holder.tvName.setText(conversation.getConsumerName());

                // Without a logo URL the default avatar is set directly; otherwise loadImage is
                // given that same avatar as its placeholder.
                if (!TextUtils.isEmpty(conversation.getConsumerLogo())) {
                    AppUtils.loadImage(mContext, conversation.getConsumerLogo(), holder.ivImage, R.drawable.menu_avater, false);
                } else
                    holder.ivImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.menu_avater));

            } else {
                // The merchant name is picked for the current language by
                // getRespectiveLanguageValueIfNotNull from the English and Arabic values.
                holder.tvName.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mContext, conversation.getMerchantName(), conversation.getMerchantNameAr()));
                if (!TextUtils.isEmpty(conversation.getMerchantLogo())) {
                    AppUtils.loadImage(mContext, conversation.getMerchantLogo(), holder.ivImage, R.drawable.menu_avater, false);

                } else
                    holder.ivImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.menu_avater));
            }

            // The handler runs later, outside the try. Any host other than the buyer dashboard is
            // cast to the seller dashboard, so any other context would throw a ClassCastException
            // on tap.
            holder.itemView.setOnClickListener(view -> {
                if (mContext instanceof BuyerDashBoardActivity)
                    ((BuyerDashBoardActivity) mContext).showChatDetailFragment(conversation);
                else
                    ((SellerDashboardActivity) mContext).showChatDetailFragment(conversation);
            });

            AppUtils.setTextViewGravity(holder.tvName, holder.tvLastMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the adapter's own list object, not a copy.
     */
    public ArrayList<Conversation> getConversationArraylist() {
        return arrayList;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Reads the stored IS_SELLER boolean preference on each call; it is static, so it needs no
     * adapter instance.
     */
    public static boolean isSellerSide() {
        return AppUtils.getBoolPrefs(AppConstants.PrefConstants.IS_SELLER);
    }

    /**
     * An inner rather than static class, so its constructor can use the adapter's mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMessageStatus, ivImage;
        TextView tvLastMessage, tvName, tvDateTime;

        public ViewHolder(View itemView) {
            super(itemView);

            ivImage = itemView.findViewById(R.id.ivImage);
            ivMessageStatus = itemView.findViewById(R.id.ivMessageStatus);
            tvName = itemView.findViewById(R.id.tvName);
            tvLastMessage = itemView.findViewById(R.id.tvLastMessage);
            tvDateTime = itemView.findViewById(R.id.tvDateTime);

            AppUtils.setTextViewGravity(tvName);

            AppUtils.setRespectiveImageViewScale(ivMessageStatus, mContext);
        }
    }
}
