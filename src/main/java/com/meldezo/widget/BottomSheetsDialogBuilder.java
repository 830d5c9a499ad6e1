/*
 * Builds bottom-sheet dialogs, shows them at once and opens them fully expanded. Two factories
 * fill a ListView from a collection or a string array, and a third hosts a caller-supplied
 * BottomSheetsCustomView. All three pass through setupDialog, which sets the content, expands the
 * sheet and shows the dialog before returning it. List dialogs close themselves after forwarding
 * an item click, while a custom view closes its dialog through the DimListener it is given.
 */
package com.meldezo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.meldezo.find.R;

import java.util.Collection;

public class BottomSheetsDialogBuilder {


    public static BottomSheetDialog createCollectionDialog(
            Context context, Collection collection,
            final AdapterView.OnItemClickListener listener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppDesign_BottomSheetDialog);

        View contentView = View.inflate(context, R.layout.bottom_sheet_comm_list_layout, null);
        ListView listView = (ListView) contentView.findViewById(R.id.list_view);
        // listener must be non-null: it is called without a check, and only then is the dialog
        // dismissed.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                dialog.dismiss();
            }
        });
        // Each row shows the item's toString in the row layout's item_text view; the raw
        // Collection is added as is, so any element type works.
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(context,R.layout.bottom_sheet_comm_list_item, R.id.item_text);
        adapter.addAll(collection);
        listView.setAdapter(adapter);

        return setupDialog(dialog, contentView);
    }

    /**
     * Lets a custom sheet view close the dialog that hosts it.
     */
    public interface DimListener {
        void onDismiss();
    }

    public static BottomSheetDialog createArrayDialog(
            Context context, String[] items,
            final AdapterView.OnItemClickListener listener) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppDesign_BottomSheetDialog);

        View contentView = View.inflate(context, R.layout.bottom_sheet_comm_list_layout, null);
        ListView listView = (ListView) contentView.findViewById(R.id.list_view);
        // Same click handling as the collection dialog: forward the click, then dismiss.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                dialog.dismiss();
            }
        });
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(context,R.layout.bottom_sheet_comm_list_item, R.id.item_text);
        adapter.addAll(items);
        listView.setAdapter(adapter);

        return setupDialog(dialog, contentView);
    }



    public static BottomSheetDialog createCustomDialog(Context context, BottomSheetsCustomView contentView) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppDesign_BottomSheetDialog);

        // Stored in the view's dimListener, so code in the view can close the sheet by calling
        // onDismiss.
        contentView.setDimess(new DimListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });

        return setupDialog(dialog, contentView);

    }

    private static BottomSheetDialog setupDialog(BottomSheetDialog dialog,View contentView) {

        // Content must be set first, because only then does contentView have the sheet container
        // as its parent, which BottomSheetBehavior.from needs.
        dialog.setContentView(contentView);

        BottomSheetBehavior<View> mDialogBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        // Expanded rather than collapsed, so the whole list or view shows at once.
        mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        // Shown here, so callers receive a dialog that is already on screen.
        dialog.show();

        return dialog;
    }

    /**
     * FrameLayout base for custom sheet content; createCustomDialog fills in dimListener before
     * the dialog is shown.
     */
    public static class BottomSheetsCustomView extends FrameLayout{
        public DimListener dimListener;

        public BottomSheetsCustomView(Context context) {
            super(context);
        }

        public BottomSheetsCustomView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public BottomSheetsCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @TargetApi(21)
        public BottomSheetsCustomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public void setDimess(DimListener d){
            this.dimListener = d;
        }
    }
}
