/*
 * Describes one chat between a consumer and a merchant: ids, names, logos, a last-message preview
 * and read, typing, seen and blocked flags, plus a Firebase Timestamp, and makes it Parcelable so
 * Android components can pass it to each other. Both public constructors build conversationId as
 * merchantId + "_" + consumerId and set isCreated to false. setConversationId can later replace
 * that id. writeToParcel and the Parcel constructor must handle fields in exactly the same order
 * and encoding, because a Parcel is read back by position and has no field names. The platform
 * rebuilds instances through CREATOR, which calls the protected constructor.
 */
package ae.symeria.fragments.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.Timestamp;

/**
 * Chat Model which is used to store chat
 */

public class Conversation implements Parcelable {
    /**
     * Raw long code; this class does not tie it to the MessageType enum.
     */
    private long messageType;

    private String consumerId;

    private String consumerName;

    private String consumerLogo;

    private String merchantId;

    private String merchantName;

    private String merchantNameAr;

    private String merchantLogo;

    private String conversationId;

    private String updatedAt;

    private String lastMessage;

    /**
     * Tri-state Boolean; the parcel code keeps null apart from false by writing 0 for null, 1 for
     * true and 2 for false.
     */
    private Boolean isSeller;

    private Boolean isCreated;

    /**
     * Plain boolean defaulting to false, parceled as 1 or 0.
     */
    private boolean isRead = false;

    private String lastMessageFrom;

    private boolean merchantTyping;

    private boolean merchantMessageSeen;

    private boolean consumerTyping;

    private boolean consumerMessageSeen;

    /**
     * Carried through the parcel with writeParcelable and readParcelable; neither constructor sets
     * it, so it stays null until setLastUpdateAt is called.
     */
    private com.google.firebase.Timestamp lastUpdateAt;

    private boolean blockedByMerchant = false;

    private boolean blockedByConsumer = false;

    /**
     * Reads in the same sequence writeToParcel writes, including messageType right after isCreated
     * and before isRead; a field added to one method must go at the same position in the other.
     */
    protected Conversation(Parcel in) {
        consumerId = in.readString();
        consumerName = in.readString();
        consumerLogo = in.readString();
        merchantId = in.readString();
        merchantName = in.readString();
        merchantNameAr = in.readString();
        merchantLogo = in.readString();
        conversationId = in.readString();
        updatedAt = in.readString();
        lastMessage = in.readString();
        byte tmpIsSeller = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, anything else gives false. For
        // example, a seller flag of false is written as 2 and read back as false, since 2 is
        // neither 0 nor 1.
        isSeller = tmpIsSeller == 0 ? null : tmpIsSeller == 1;
        byte tmpIsCreated = in.readByte();
        isCreated = tmpIsCreated == 0 ? null : tmpIsCreated == 1;
        messageType = in.readLong();
        // Plain booleans were written as 1 or 0, so any non-zero byte reads back as true.
        isRead = in.readByte() != 0;
        lastMessageFrom = in.readString();
        merchantTyping = in.readByte() != 0;
        merchantMessageSeen = in.readByte() != 0;
        consumerTyping = in.readByte() != 0;
        consumerMessageSeen = in.readByte() != 0;
        // Passes Timestamp's class loader so the parcel can instantiate the stored Timestamp.
        lastUpdateAt = in.readParcelable(com.google.firebase.Timestamp.class.getClassLoader());
        blockedByMerchant = in.readByte() != 0;
        blockedByConsumer = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consumerId);
        dest.writeString(consumerName);
        dest.writeString(consumerLogo);
        dest.writeString(merchantId);
        dest.writeString(merchantName);
        dest.writeString(merchantNameAr);
        dest.writeString(merchantLogo);
        dest.writeString(conversationId);
        dest.writeString(updatedAt);
        dest.writeString(lastMessage);
        // Maps null, true and false to 0, 1 and 2 so that the Parcel constructor can restore a
        // null Boolean instead of turning it into false.
        dest.writeByte((byte) (isSeller == null ? 0 : isSeller ? 1 : 2));
        dest.writeByte((byte) (isCreated == null ? 0 : isCreated ? 1 : 2));
        dest.writeLong(messageType);
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeString(lastMessageFrom);
        dest.writeByte((byte) (merchantTyping ? 1 : 0));
        dest.writeByte((byte) (merchantMessageSeen ? 1 : 0));
        dest.writeByte((byte) (consumerTyping ? 1 : 0));
        dest.writeByte((byte) (consumerMessageSeen ? 1 : 0));
        // Forwards the caller's flags to the nested Timestamp write.
        dest.writeParcelable(lastUpdateAt, flags);
        dest.writeByte((byte) (blockedByMerchant ? 1 : 0));
        dest.writeByte((byte) (blockedByConsumer ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static field; newArray returns an array of the requested size with
     * every slot null.
     */
    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    public long getMessageType() {
        return messageType;
    }

    public void setMessageType(long messageType) {
        this.messageType = messageType;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Fills the list-view fields (updatedAt, lastMessage, messageType) but leaves merchantNameAr
     * and lastUpdateAt null. The id is derived from the two ids, so merchantId "m1" and consumerId
     * "c9" give "m1_c9"; a null id yields the text "null" in that position.
     */
    public Conversation(String consumerId,
                        String consumerName,
                        String consumerLogo,
                        String merchantId,
                        String merchantName,
                        String merchantLogo,
                        Boolean isSeller,
                        String updatedAt,
                        String lastMessage,
                        long messageType) {
        this.consumerId = consumerId;
        this.consumerName = consumerName;
        this.consumerLogo = consumerLogo;
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.merchantLogo = merchantLogo;
        this.updatedAt = updatedAt;
        this.lastMessage = lastMessage;
        this.isSeller = isSeller;
        this.isCreated = false;
        this.messageType = messageType;
        // Create a conversation ID
        conversationId = merchantId + "_" + consumerId;
    }

    /**
     * Takes merchantNameAr but not updatedAt, lastMessage or messageType, so these stay null, null
     * and 0; the id is derived the same way as in the other constructor.
     */
    public Conversation(String consumerId,
                        String consumerName,
                        String consumerLogo,
                        String merchantId,
                        String merchantName,
                        String merchantNameAr,
                        String merchantLogo,
                        Boolean isSeller) {
        this.consumerId = consumerId;
        this.consumerName = consumerName;
        this.consumerLogo = consumerLogo;
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.merchantNameAr = merchantNameAr;
        this.merchantLogo = merchantLogo;
        this.isSeller = isSeller;
        this.isCreated = false;
        // Create a conversation ID
        conversationId = merchantId + "_" + consumerId;
    }

    /**
     * Replaces the derived id without changing merchantId or consumerId, so the two can stop
     * matching.
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Both constructors set false, but null is possible after setCreated(null) or after reading a
     * parcel that holds 0.
     */
    public Boolean getCreated() {
        return isCreated;
    }

    public void setCreated(Boolean created) {
        isCreated = created;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * May return null, which the parcel code preserves.
     */
    public Boolean getSeller() {
        return isSeller;
    }

    public void setSeller(Boolean seller) {
        isSeller = seller;
    }

    public String getConsumerId() {
        return consumerId;
    }

    /**
     * Changing an id here does not recompute conversationId.
     */
    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerLogo() {
        return consumerLogo;
    }

    public void setConsumerLogo(String consumerLogo) {
        this.consumerLogo = consumerLogo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    /**
     * Changing an id here does not recompute conversationId.
     */
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getLastMessageFrom() {
        return lastMessageFrom;
    }

    public void setLastMessageFrom(String lastMessageFrom) {
        this.lastMessageFrom = lastMessageFrom;
    }

    public boolean isMerchantTyping() {
        return merchantTyping;
    }

    public void setMerchantTyping(boolean merchantTyping) {
        this.merchantTyping = merchantTyping;
    }

    public boolean isMerchantMessageSeen() {
        return merchantMessageSeen;
    }

    public void setMerchantMessageSeen(boolean merchantMessageSeen) {
        this.merchantMessageSeen = merchantMessageSeen;
    }

    public boolean isConsumerTyping() {
        return consumerTyping;
    }

    public void setConsumerTyping(boolean consumerTyping) {
        this.consumerTyping = consumerTyping;
    }

    public boolean isConsumerMessageSeen() {
        return consumerMessageSeen;
    }

    public void setConsumerMessageSeen(boolean consumerMessageSeen) {
        this.consumerMessageSeen = consumerMessageSeen;
    }

    public String getMerchantNameAr() {
        return merchantNameAr;
    }

    public void setMerchantNameAr(String merchantNameAr) {
        this.merchantNameAr = merchantNameAr;
    }

    public com.google.firebase.Timestamp getLastUpdateAt() {
        return lastUpdateAt;
    }

    public void setLastUpdateAt(com.google.firebase.Timestamp lastUpdateAt) {
        this.lastUpdateAt = lastUpdateAt;
    }

    /**
     * Both blocked flags default to false and are independent; each side's flag is set on its own.
     */
    public boolean isBlockedByMerchant() {
        return blockedByMerchant;
    }

    public void setBlockedByMerchant(boolean blockedByMerchant) {
        this.blockedByMerchant = blockedByMerchant;
    }

    public boolean isBlockedByConsumer() {
        return blockedByConsumer;
    }

    public void setBlockedByConsumer(boolean blockedByConsumer) {
        this.blockedByConsumer = blockedByConsumer;
    }
}
