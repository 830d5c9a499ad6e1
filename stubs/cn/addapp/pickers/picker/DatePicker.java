/*
 * Shows the selected year and month as plain text in an alert dialog, with no control to change
 * them, and its OK button reports them. The text size, colour, gravity, width and weight settings
 * are stored but never reach the dialog. The loop, linkage and outer-label setters do nothing, and
 * the range setters ignore the day.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Locale;

/**
 * Stand-in for the addapp pickers' DatePicker (not served), year-month mode: called members only.
 * show() opens a dialog on the selected year and month; its OK button reports them to the
 * listener (year as four digits, month as two).
 */
public class DatePicker {
    public static final int YEAR_MONTH = 1;

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    private final Activity activity;
    private final int mode;
    private int gravity;
    private int width;
    private int textSize;
    private int selectedTextColor;
    private boolean weightEnable;
    private int startYear = 1900, startMonth = 1, endYear = 2100, endMonth = 12;
    private int year, month;
    private String yearLabel = "", monthLabel = "";
    private OnYearMonthPickListener listener;
    private AlertDialog dialog;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        java.util.Calendar c = java.util.Calendar.getInstance();
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
    }

    public int getScreenWidthPixels() { return activity.getResources().getDisplayMetrics().widthPixels; }
    public void setGravity(int gravity) { this.gravity = gravity; }
    public int getGravity() { return gravity; }
    public void setWidth(int width) { this.width = width; }
    public int getWidth() { return width; }
    public void setRangeStart(int y, int m, int d) { startYear = y; startMonth = m; }
    public void setRangeEnd(int y, int m, int d) { endYear = y; endMonth = m; }

    /** The selected item, kept inside the range. */
    public void setSelectedItem(int y, int m) {
        int v = Math.max(startYear * 12 + startMonth, Math.min(endYear * 12 + endMonth, y * 12 + m));
        year = (v - 1) / 12;
        month = (v - 1) % 12 + 1;
    }

    public void setCanLinkage(boolean b) { }
    public boolean isWeightEnable() { return weightEnable; }
    public void setWeightEnable(boolean b) { weightEnable = b; }
    public void setCanLoop(boolean b) { }
    public int getSelectedTextColor() { return selectedTextColor; }
    public void setSelectedTextColor(int c) { selectedTextColor = c; }
    public void setLabel(String y, String m, String d) { yearLabel = y.trim(); monthLabel = m.trim(); }
    public int getTextSize() { return textSize; }
    public void setTextSize(int s) { textSize = s; }
    public void setOuterLabelEnable(boolean b) { }
    public void setOnDatePickListener(OnYearMonthPickListener l) { listener = l; }

    public String getSelectedYear() { return String.format(Locale.US, "%04d", year); }
    public String getSelectedMonth() { return String.format(Locale.US, "%02d", month); }

    public void show() {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(getSelectedYear() + yearLabel + " " + getSelectedMonth() + monthLabel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onDatePicked(getSelectedYear(), getSelectedMonth());
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() { if (dialog != null) dialog.dismiss(); }
}
