package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a unit after the number typed into a field ("120" becomes "120万", the cursor before the
 * unit) and allows at most the given number of decimals. An emptied field stays empty.
 */
public class SuffixTextWatcher implements TextWatcher {

    private final EditText editText;
    private final String suffix;
    private final int decimals;
    private boolean editing;

    public SuffixTextWatcher(Context context, EditText editText, String suffix, int decimals) {
        this.editText = editText;
        this.suffix = suffix;
        this.decimals = decimals;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        String number = s.toString().replace(suffix, "");
        int dot = number.indexOf('.');
        if (dot >= 0 && number.length() - dot - 1 > decimals) {
            number = number.substring(0, dot + (decimals > 0 ? decimals + 1 : 0));
        }
        String text = number.isEmpty() ? "" : number + suffix;
        if (!text.equals(s.toString())) {
            editing = true;
            editText.setText(text);
            editText.setSelection(number.length());
            editing = false;
        }
    }
}
