/*
 * Null-safe unboxing to 0, a random int in a closed range, null-aware comparisons on double
 * values, and a two-place text format.
 */
package unnamed;

import java.text.DecimalFormat;

/**
 * Description  转换数字和计算的功能
 */

public class NumberUtil {

    public static double toDouble(Double data) {
        return data == null ? 0 : data;
    }

    public static float toFloat(Float data) {
        return data == null ? 0 : data;
    }

    public static int toInt(Integer data) {
        return data == null ? 0 : data;
    }

    public static long toLong(Long data) {
        return data == null ? 0 : data;
    }

    /**
     * Both ends are included: with min 1 and max 6, Math.random() in [0, 1) times 6 plus 1 lies in
     * [1, 7), and the cast truncates it to 1 through 6.
     */
    public static int randomInt(int min, int max) {
        return (int) (min + (Math.random() * ((max - min) + 1)));
    }

    /**
     * A null on either side makes isEqual, isGreater and isLess return false.
     */
    public static boolean isEqual(Number left, Number right) {
        return left != null && right != null && left.doubleValue() == right.doubleValue();
    }

    public static boolean isGreater(Number left, Number right) {
        return left != null && right != null && left.doubleValue() > right.doubleValue();
    }

    public static boolean isLess(Number left, Number right) {
        return left != null && right != null && left.doubleValue() < right.doubleValue();
    }

    public static String formatNumber(Number number){
        String result = "";
        if(number == null){
            return result;
        }
        // Rounds to two places and then drops an exact ".00", so 3 gives "3" and 3.5 gives "3.50";
        // null gives an empty string.
        DecimalFormat df = new DecimalFormat("0.00");
        result = df.format(number);
        result = result.replace(".00","");
        return result;
    }
}
