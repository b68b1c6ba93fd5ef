/*
 * Holds one chat message: its id, text, attachment and thumbnail URLs, sender, recipient, date
 * strings, upload progress and status values. Each accessor only reads or writes a single field
 * and nothing is checked or derived, so the caller sets every value. The delivered flag is
 * reachable through two getter/setter pairs that share one field. messageStatus starts as unsent,
 * the boxed Boolean fields start as null and progress starts at 0.
 */
package ae.symeria.fragments.chat;

public class ChatMessage {
    private String messageId;

    private MessageViewType messageViewType;

    private String message;

    private String date;

    /**
     * Kept as a raw long; this class never converts it to or from MessageType, so the caller must
     * keep the codes consistent.
     */
    private long messageType;

    /**
     * Boxed, so getDateHeaderVisible returns null until it is set; unboxing that null in a
     * condition throws a NullPointerException.
     */
    private Boolean isDateHeaderVisible;

    /**
     * Boxed and null by default; both getIsDelivered/setIsDelivered and getDelivered/setDelivered
     * read and write this field.
     */
    private Boolean isDelivered;

    /**
     * No range is enforced here; any int is stored as given.
     */
    private int progress;

    public Boolean getDateHeaderVisible() {
        return isDateHeaderVisible;
    }

    public void setDateHeaderVisible(Boolean dateHeaderVisible) {
        isDateHeaderVisible = dateHeaderVisible;
    }

    private String attachmentUrl;

    private String thumbnailUrl;

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    private String picture;

    private String recipient;

    private String sender;

    /**
     * Date in seconds
     */
    private String createdAtInSeconds;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Returns the same field as getDelivered, so a value set through either setter is seen by both
     * getters.
     */
    public Boolean getIsDelivered() {
        return isDelivered;
    }

    public void setIsDelivered(Boolean sent) {
        isDelivered = sent;
    }

    public Boolean getDelivered() {
        return isDelivered;
    }

    public void setDelivered(Boolean delivered) {
        isDelivered = delivered;
    }

    public long getMessageType() {
        return messageType;
    }

    public void setMessageType(long messageType) {
        this.messageType = messageType;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getCreatedAtInSeconds() {
        return createdAtInSeconds;
    }

    public void setCreatedAtInSeconds(String createdAtInSeconds) {
        this.createdAtInSeconds = createdAtInSeconds;
    }

    public MessageViewType getMessageViewType() {
        return messageViewType;
    }

    public void setMessageViewType(MessageViewType messageViewType) {
        this.messageViewType = messageViewType;
    }

    /**
     * A new message reports unsent until setMessageStatus is called, even if isDelivered is set to
     * true, because nothing links the two fields.
     */
    private MessageStatus messageStatus = MessageStatus.unsent;

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }
}
