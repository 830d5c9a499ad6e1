package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Grid cells of one emoji page. Each item is a drawable name ("ee_5", or "delete_expression" for
 * the delete key) and shows that drawable.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {
    private static final int CELL_DP = 40;

    public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(getContext());
            int size = (int) (CELL_DP * getContext().getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        String name = getItem(position);
        imageView.setImageResource(getContext().getResources().getIdentifier(name, "drawable",
                getContext().getPackageName()));
        imageView.setContentDescription(name);
        return imageView;
    }
}
