/*
 * Lists message kinds TEXT, IMAGE and VIDEO with codes 0 to 2, returned as int or string.
 */
package ae.symeria.fragments.chat;

public enum MessageType {
    TEXT(0), IMAGE(1), VIDEO(2);

    private int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }
}
