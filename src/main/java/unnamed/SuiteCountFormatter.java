package unnamed;

import java.text.DecimalFormat;
import java.util.Locale;

public class SuiteCountFormatter implements ln {

    public SuiteCountFormatter() {
        new DecimalFormat("###,###,###,##0.0");
    }

    /**
     * Rounds to a whole number in the default locale, so 12.6 gives "13套".
     */
    @Override
    public String a(float value, ki axis) {
        return String.format(Locale.getDefault(), "%.0f套", value);
    }
}
