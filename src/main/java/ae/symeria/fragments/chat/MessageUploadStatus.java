/*
 * Lists upload states SENDING, SENT and FAILED with codes 0 to 2, returned as int or string.
 */
package ae.symeria.fragments.chat;

public enum MessageUploadStatus {
    SENDING(0), SENT(1), FAILED(2);

    private int value;

    MessageUploadStatus(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }
}
