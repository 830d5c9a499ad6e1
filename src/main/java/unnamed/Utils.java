package unnamed;

import android.content.Context;

/**
 * Text-to-number conversions and the soft-keyboard helper of the school search screen, which
 * keeps a history entry's code and position as text and parses them back on a tap.
 */
public class Utils {

    /** 0 when the text is not a whole number. */
    public static long str2long(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** 0 when the text is not a number. */
    public static double str2double(String s) {
        try {
            return Double.parseDouble(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static Integer parseIntSafe(String s) {
        return NumberUtils.parseIntSafe(s);
    }

    public static void hideActivitySoftInput(Context ctx) {
        AppUtils2.hideActivitySoftInput(ctx);
    }
}
