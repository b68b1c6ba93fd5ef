package ae.cyneNix.utils;

/**
 * Input checks.
 */
public class ValidUtils {

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isNullOrEmptyString(String text) {
        return text == null || text.trim().isEmpty();
    }
}
