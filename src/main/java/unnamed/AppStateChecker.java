/*
 * Scans up to ten running tasks for one rooted in this app's package that holds more than one
 * activity; a null task list counts as not running.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells whether the app already has a task with more than the activity now starting.
 */
public class AppStateChecker {

    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            // Above one, so a task holding only the starting activity doesn't count.
            if (task.baseActivity != null && context.getPackageName().equals(task.baseActivity.getPackageName())
                    && task.numActivities > 1) {
                return true;
            }
        }
        return false;
    }
}
