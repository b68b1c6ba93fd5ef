/*
 * Lists message states unsent, sent and seen with codes 0 to 2, returned as int or decimal string.
 */
package ae.symeria.fragments.chat;

public enum MessageStatus {
    unsent(0), sent(1), seen(2);

    private int value;

    MessageStatus(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }
}
