package unnamed;

/**
 * Small text checks and conversions.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Also treats the literal "null" as empty. */
    public static boolean isEmptyOrNull(String s) {
        return isEmpty(s) || "null".equalsIgnoreCase(s);
    }

    public static boolean isNotEmpty(Object o) {
        return o != null && o.toString().length() > 0;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    public static boolean isUrl(String s) {
        return s != null && s.matches("(?i)^https?://\\S+$");
    }

    public static String asString(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** A bus line's name without the text in brackets, e.g. "49路(汉口路外滩-徐家汇)" becomes "49路". */
    public static String cleanBusName(String name) {
        return name == null ? null : name.replaceAll("[(（].*$", "").trim();
    }
}
