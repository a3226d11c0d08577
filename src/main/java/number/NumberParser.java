package number;

/**
 * Lenient number parsing.
 */
public class NumberParser {

    /**
     * The user code as a number; 0 when it is missing or not a number.
     */
    public static int parseUcode(String ucode) {
        if (ucode == null) {
            return 0;
        }
        try {
            return Integer.parseInt(ucode.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
