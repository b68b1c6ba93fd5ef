/*
 * Marks a message as RECEIVED (0) or SENT (1), with the code returned as int or string.
 */
package ae.symeria.fragments.chat;

public enum MessageViewType {
    RECEIVED(0), SENT(1);

    private int value;

    MessageViewType(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }
}
