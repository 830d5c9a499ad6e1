package unnamed;

import java.util.ArrayList;

public class LabelValueFormatter implements ln {

    private ArrayList<String> labels;

    public LabelValueFormatter(ArrayList<String> labels) {
        this.labels = labels;

    }

    /**
     * An exact float match against axis.b returns labels[i]. Any other value prints as a number.
     */
    @Override
    public String a(float value, ki axis) {

        for (int i = 0; i < axis.b.length; i++) {
            if (value == axis.b[i]) {
                return labels.get(i);
            }
        }
        return value + "";
    }
}
