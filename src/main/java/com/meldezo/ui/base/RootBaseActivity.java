/*
 * Root of the activity chain. It keeps the API calls a screen starts and cancels them all in
 * onDestroy. It also reports resume, pause, page start and page end to the Umeng MobclickAgent.
 */
package com.meldezo.ui.base;

import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiCall;

public abstract class RootBaseActivity extends AppCompatActivity {
    private List<ApiCall> pendingTasks = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseTasks();
    }

    public void addTask(ApiCall task) {
        // releaseTasks sets the list to null, so a task added after onDestroy is cancelled
        // at once.
        if (pendingTasks == null) {
            task.cancel();
            return;
        }
        pendingTasks.add(task);
    }

    private void releaseTasks() {
        // Each call is cancelled and removed before the list is dropped.
        for (Iterator<ApiCall> iterator = pendingTasks.iterator(); iterator.hasNext(); ) {
            ApiCall task = iterator.next();
            task.cancel();
            iterator.remove();
        }
        pendingTasks = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page key is the class's simple name plus getPageName; a class MainActivity with the
        // default empty name gives "MainActivity". onPageEnd builds the same key, so start and end
        // pair up.
        MobclickAgent.onPageStart(getClass().getSimpleName() + getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName() + getPageName());
    }

    public String getPageName() {
        return "";
    }

}
