package utils;

/**
 * Text prepared for display.
 */
public class TextFormatter {

    /**
     * null shows as "".
     */
    public static String format(String text) {
        return text == null ? "" : text;
    }
}
