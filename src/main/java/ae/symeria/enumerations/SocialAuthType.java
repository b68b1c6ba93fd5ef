/*
 * Identifies the social sign-in provider by a fixed numeric code, readable as int or decimal
 * string.
 */
package ae.symeria.enumerations;

public enum SocialAuthType {

    GOOGLE(1),FACEBOOK(2);

    private int value;

    SocialAuthType(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }
}
