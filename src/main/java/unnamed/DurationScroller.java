/*
 * A Scroller whose two startScroll overloads ignore any duration argument and pass the duration
 * field instead, which is 300 ms until setDuration changes it, so every scroll it starts lasts
 * that long.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

	private int duration = 300;
	public DurationScroller(Context context) {
		super(context);
	}
	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy , this.duration );
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy , this.duration );
	}
	public void setDuration(int time){
		duration = time;
	}

}
