/*
 * Rejects repeated triggers inside a time window, with one static timestamp shared by all three
 * checks, so a call to any of them moves the window for the others.
 */
package unnamed;

public class ClickDebouncer {
    private static long lastTriggerTime = 0;

    /**
     * A rejected call leaves the timestamp alone, so the window runs from the last accepted call:
     * accepted at 1000 ms, a call at 1300 returns true, one at 1600 returns false and becomes the
     * new start.
     */
    public static boolean isWithinShortInterval(){
        long clickTime = System.currentTimeMillis();
        long differTime = clickTime - lastTriggerTime;
        if (0 < differTime && differTime < 500) {
            return true;
        } else {
            lastTriggerTime = clickTime;
            return false;
        }
    }

    public static boolean isWithinLongInterval(){
        long clickTime = System.currentTimeMillis();
        long differTime = clickTime - lastTriggerTime;
        if (0 < differTime && differTime < 700) {
            return true;
        } else {
            lastTriggerTime = clickTime;
            return false;
        }
    }

    public static boolean isWithinInterval(long interval){
        long clickTime = System.currentTimeMillis();
        long differTime = clickTime - lastTriggerTime;
        if (0 < differTime && differTime < interval) {
            return true;
        } else {
            lastTriggerTime = clickTime;
            return false;
        }
    }
}
