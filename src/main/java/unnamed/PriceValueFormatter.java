/*
 * Formats price axis values: above 10000 in 万 with one decimal, zero as "0.0万", and anything else
 * as whole 元.
 */
package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class PriceValueFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String label = "";
        // The test is strictly greater than, so 25340 gives "2.5万", 10000 gives "10000元" and 9500
        // gives "9500元".
        if (value > 10000) {
            label = formatOneDecimal(value / 10000.0) + "万";
        } else {
            if (value == 0) {
                label = "0.0万";
            } else {
                label = formatInteger(value) + "元";
            }
        }
        return label;
    }

    public static final String formatOneDecimal(double value) {
        DecimalFormat myformat = new DecimalFormat("#0.0");
        myformat.setRoundingMode(RoundingMode.HALF_UP);
        return myformat.format(value);
    }

    public static final String formatInteger(double value) {
        // HALF_UP rounds halves away from zero, so 12.5 gives "13".
        DecimalFormat myformat = new DecimalFormat("#0");
        myformat.setRoundingMode(RoundingMode.HALF_UP);
        return myformat.format(value);
    }
}
