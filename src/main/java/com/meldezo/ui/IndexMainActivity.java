package com.meldezo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.module.message.MessageDispatcher;
import com.meldezo.module.message.model.UnReadMsg;
import com.meldezo.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChatDao;
import unnamed.IntHolder;

/**
 * Main screen of the legacy app: the home, message, favorites and mine tabs under a bottom bar.
 * A tab's fragment is made the first time the tab is chosen and kept after. A welcome ad that the
 * start found shows over it first.
 */
public class IndexMainActivity extends BaseActivity {

    private final Fragment[] tabs = new Fragment[4];
    private int current = -1;

    /** The chat connection's unread fetch and each message received broadcast this, before any tab is chosen too. */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onUnreadChanged(null);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null && MyApplication.getInstance().getActivityInfo() != null) {
            startActivity(new Intent(this, WelcomeAdActivity.class));
        }
        EventBus.getDefault().register(this);
        registerReceiver(refreshReceiver, new IntentFilter(MessageDispatcher.ACTION_MESSAGE_REFRESH));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /** The message list (on each refresh) and a logout post this: the 消息 tab shows the unread total. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadChanged(IntHolder holder) {
        long userId = getSharedPreferences("chat_message", MODE_PRIVATE).getLong("user_id", 0);
        int total = 0;
        if (userId > 0) {
            for (UnReadMsg msg : new ChatDao(this).getUnReadMsgs(String.valueOf(userId))) {
                total += msg.getUnreadCount();
            }
        }
        TextView badge = (TextView) findViewById(R.id.index_news_badge);
        badge.setText(String.valueOf(total));
        badge.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
    }

    /** The channel grid of the home tab casts its context to BaseActivity, so the tabs sit in its content. */
    @Override
    public void initViews() {
        hideTitleBar();
        inflateContent(R.layout.activity_index_main);
        RadioGroup bar = (RadioGroup) findViewById(R.id.index_tabs);
        bar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        bar.check(R.id.tab_home);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return com.meldezo.ui.indexmain.fragment.IndexFragment.newInstance(0);
            case 1:
                return new com.meldezo.ui.message.NewsFragment();
            case 2:
                return new com.calvator.fangtoo.activity.CollectorFragment();
            case 3:
                return new com.meldezo.ui.mine.MineFragment();
            default:
                return null;
        }
    }

    void showTab(int index) {
        if (index == current) {
            return;
        }
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && tabs[current] != null) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            if (tabs[index] != null) {
                transaction.add(R.id.index_content, tabs[index]);
            }
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitAllowingStateLoss();
        current = index;
    }
}
