package constellation;

/**
 * Western zodiac sign of a birthday.
 */
public class ConstellationHelper {
    private static final String[] SIGNS = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini",
            "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius"};
    /**
     * First day of the later sign in each month, January to December: e.g. Aquarius starts on
     * January 20.
     */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};

    /**
     * birthday as "yyyy-MM-dd" (any separators). Returns "" when month or day cannot be read.
     */
    public static String fromBirthday(String birthday) {
        if (birthday == null) {
            return "";
        }
        String[] parts = birthday.trim().split("\\D+");
        if (parts.length < 3) {
            return "";
        }
        int month;
        int day;
        try {
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return "";
        }
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return "";
        }
        int index = day < START_DAYS[month - 1] ? month - 1 : month % 12;
        return SIGNS[index];
    }
}
