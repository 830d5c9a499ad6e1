package unnamed;

/**
 * Emptiness, equality and number checks on the strings and ids that beans and chat messages carry.
 */
public class NumberUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Also treats blank text and the literal "null" that some replies carry as empty. */
    public static boolean isEmptyString(String s) {
        return isBlank(s) || "null".equals(s.trim());
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotEmpty(Object o) {
        return o != null && o.toString().length() > 0;
    }

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isNumeric(Object o) {
        return o != null && o.toString().matches("-?\\d+");
    }

    /** 0 when the text is not a whole number. */
    public static Integer parseIntSafe(String s) {
        try {
            return Integer.valueOf(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the text decoded cleanly: it holds no replacement character (U+FFFD). */
    public static boolean isValidUtf8(String s) {
        return s != null && s.indexOf('\uFFFD') < 0;
    }

    /** True when the text is plain ASCII, which ISO-8859-1, UTF-8 and GB2312 all encode alike. */
    public static boolean isIso88591Encoded(String s) {
        return s != null && s.matches("\\p{ASCII}*");
    }
}
