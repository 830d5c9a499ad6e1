/*
 * Turns chart axis values into text labels by matching each value against the axis's current entry
 * positions.
 */
package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

public class LabelValueFormatter implements IAxisValueFormatter {

    private ArrayList<String> labels;

    public LabelValueFormatter(ArrayList<String> labels) {
        this.labels = labels;

    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // Entry i maps to labels.get(i) by exact float equality. With entries {0, 1, 2} and labels
        // {"A", "B", "C"}, 1 gives "B", and 1.5 matches nothing and prints as "1.5".
        for (int i = 0; i < axis.mEntries.length; i++) {
            if (value == axis.mEntries[i]) {
                return labels.get(i);
            }
        }
        return value + "";
    }
}
