package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meldezo.find.R;

/**
 * Asks for a house's floor and the building's total floors. The confirm button passes both to
 * the OnPickListener and closes the dialog, only when the floor is between 1 and the total.
 */
public class FloorPickerDialog extends Dialog implements View.OnClickListener {

    public interface OnPickListener {
        void onClick(String floor, String totalFloor);
    }

    private String floorValue;
    private String totalFloorValue;
    private EditText floorEdit;
    private EditText totalFloorEdit;
    private OnPickListener callback;

    public FloorPickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.h25_floor_title);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        floorEdit = field(box, R.id.floor_edit, R.string.h25_floor_hint, floorValue);
        totalFloorEdit = field(box, R.id.total_floor_edit, R.string.h25_total_floor_hint, totalFloorValue);
        Button sure = new Button(getContext());
        sure.setId(R.id.floor_sure);
        sure.setText(R.string.h25_sure);
        sure.setOnClickListener(this);
        box.addView(sure);
        setContentView(box);
    }

    private EditText field(LinearLayout box, int id, int hint, String value) {
        EditText edit = new EditText(getContext());
        edit.setId(id);
        edit.setHint(hint);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (value != null) {
            edit.setText(value);
        }
        box.addView(edit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    /** Null or empty values leave the fields empty; called before show(). */
    public void setSelectedValues(String floor, String totalFloor) {
        floorValue = floor;
        totalFloorValue = totalFloor;
    }

    public void setCallback(OnPickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        int floor = AppUtils2.parseIntSafe(floorEdit.getText().toString());
        int total = AppUtils2.parseIntSafe(totalFloorEdit.getText().toString());
        if (floor < 1 || total < floor) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.h25_floor_error));
            return;
        }
        if (callback != null) {
            callback.onClick(String.valueOf(floor), String.valueOf(total));
        }
        dismiss();
    }
}
