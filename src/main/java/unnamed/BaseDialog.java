/*
 * Wraps the support AlertDialog with a builder that stores each setting in fields and applies them
 * only when create() runs, which also shows the dialog at once. A list of items, if set, is built
 * as a ListView and used as the dialog's view in place of any custom view. Title, message and
 * buttons are set only when given, and cancelable defaults to true.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's alert dialog. Its {@link Builder} collects title, message or content, list items and
 * buttons; {@link Builder#create()} builds the dialog and shows it at once.
 */
public class BaseDialog extends AlertDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Chained setup of a {@link BaseDialog}. Items (plain or single choice) take the place of a
     * content view; an item tap reports its index as which, and a plain item also closes the
     * dialog. A button closes the dialog after its listener ran.
     */
    public static class Builder {
        private final Context context;
        private final int theme;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private CharSequence[] items;
        /**
         * -1 means no preselected row; only setSingleChoiceItems changes it, and createList
         * ignores values outside 0..items.length-1.
         */
        private int checkedItem = -1;
        private boolean singleChoice;
        /**
         * Shared by plain and single-choice items; the last setItems or setSingleChoiceItems call
         * replaces items, mode and listener.
         */
        private DialogInterface.OnClickListener itemListener;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Default true: back press can close the dialog unless setCancelable(false) was called.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            // checkedItem keeps whatever an earlier single-choice call set, but createList reads
            // it only in single-choice mode.
            this.singleChoice = false;
            this.itemListener = listener;
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.singleChoice = true;
            this.checkedItem = checkedItem;
            this.itemListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Builds the dialog and shows it. */
        public BaseDialog create() {
            final BaseDialog dialog = new BaseDialog(context, theme);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            // Items win over a custom view: with both set, the view given to setView is dropped.
            if (items != null) {
                dialog.setView(createList(dialog));
            } else if (view != null) {
                dialog.setView(view);
            }
            if (positiveText != null) {
                // A null listener still gives a button; AlertDialog closes the dialog after the
                // tap either way.
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            dialog.setCancelable(cancelable);
            // Shown here, so callers get a dialog already on screen; each create() or show() call
            // builds and shows a new dialog.
            dialog.show();
            return dialog;
        }

        /** Same as {@link #create()}. */
        public BaseDialog show() {
            return create();
        }

        private ListView createList(final BaseDialog dialog) {
            ListView list = new ListView(context);
            // Single-choice rows use the platform radio-button row layout, plain items the
            // one-line text row.
            int rowLayout = singleChoice ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_1;
            list.setAdapter(new ArrayAdapter<>(context, rowLayout, items));
            if (singleChoice) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // An out-of-range checkedItem, e.g. -1 or items.length, leaves the rows unchecked
                // instead of failing.
                if (checkedItem >= 0 && checkedItem < items.length) {
                    list.setItemChecked(checkedItem, true);
                }
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                    // position is the row index, so a tap on the third item calls onClick(dialog,
                    // 2).
                    if (itemListener != null) {
                        itemListener.onClick(dialog, position);
                    }
                    // Single-choice taps only move the check and leave the dialog open; a plain
                    // item tap closes it after the listener ran.
                    if (!singleChoice) {
                        dialog.dismiss();
                    }
                }
            });
            return list;
        }
    }
}
