/*
 * Formats chart axis values as whole counts with the suffix 套, rounded to no decimals in the
 * default locale; for example, 12.6 gives "13套".
 */
package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.Locale;

public class SuiteCountFormatter implements IAxisValueFormatter {

    public SuiteCountFormatter() {
        new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.format(Locale.getDefault(), "%.0f套", value);
    }
}
