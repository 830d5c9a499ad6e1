package com.ixlarel.zombiebase.widget.patternlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixlarel.zombiebase.widget.patternlock.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern lock: the dots touched in order make the pattern, reported to the listeners.
 */
public class PatternLockView extends View {

    private final List<PatternLockViewListener> listeners = new ArrayList<>();

    public PatternLockView(Context context) {
        super(context);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    /** One dot of the grid, by row and column. */
    public static class Dot {
        private final int row;
        private final int column;

        public Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public int getId() {
            return row * 3 + column;
        }
    }
}
