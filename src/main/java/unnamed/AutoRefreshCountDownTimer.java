package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class AutoRefreshCountDownTimer {
    private static final int MSG_TICK = 1;
    public static final String TAG = "AutoRefreshCountDownTimer";

    private long interval;
    private boolean cancelled = false;

    private boolean paused = false;

    /**
     * Created with the timer, so construct the timer on a thread with a Looper; ticks run there.
     */
    private Handler handler = new TickHandler(AutoRefreshCountDownTimer.this);
    /**
     * Instantiate an instance.
     *
     * Say, if interval set to be 5000, it means onTick will be invoked every 5 seconds
     * with the method start invoked.
     *
     * @param interval interval in milliseconds
     */
	public AutoRefreshCountDownTimer(long interval) {
        this.interval = interval;
    }

    /**
     * Cancel the timer.
     *
     */
	public synchronized final void cancel(){
        cancelled = true;
        // Removes queued ticks; the flag stops a tick already being handled.
        handler.removeMessages(MSG_TICK);
    }

    public synchronized final void pause(){
        paused = true;
    }

    public synchronized final void resume(){
        paused = false;
    }


    /**
     * Start counting down
     */
    public synchronized final void start() {
        cancelled = false;
        paused = false;
        handler.removeMessages(MSG_TICK);
        // The first tick comes one interval after start, not at once.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_TICK), interval);
    }


    /**
     * Override this method.
     *
     * Callback fired on regular interval.
     */
    public abstract void onTick();

    static class TickHandler extends Handler {
        private final WeakReference<AutoRefreshCountDownTimer> timerRef;
        public TickHandler(AutoRefreshCountDownTimer timer) {
            // Held weakly so queued ticks do not keep the timer alive; after collection the chain
            // stops.
            this.timerRef = new WeakReference<>(timer);
        }

        @Override
        public void handleMessage(Message msg) {
            synchronized (timerRef) {
                AutoRefreshCountDownTimer timer = timerRef.get();
                if (timer == null || timer.cancelled) {
                    return;
                }

                // While paused, ticks keep rescheduling but skip onTick, so resume needs no new
                // start.
                if(!timer.paused)
                    timer.onTick();
                sendMessageDelayed(obtainMessage(MSG_TICK), timer.interval);
            }
        }
    }

}
