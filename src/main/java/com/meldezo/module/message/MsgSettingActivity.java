/*
 * MsgSettingActivity shows three switches for message voice, vibration and notification, and saves
 * each change under the preference group "msg_setting". initListeners looks up the switch views,
 * initData gives them their starting states from PrefsUtils, and initExtras registers this
 * activity as their listener. When a switch is toggled, the activity sets that switch's state and
 * stores the new value. For voice and vibration it also pushes the value to the shared
 * MessageDispatcher instance.
 */
package com.meldezo.module.message;

import android.view.View;

import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.tw.publiclibrary.widget.SwitchView;

import unnamed.PrefsUtils;

public class MsgSettingActivity extends BaseBindActivity implements SwitchView.OnStateChangedListener{
    SwitchView voiceSwitch;
    SwitchView vibrateSwitch;
    SwitchView notificationSwitch;
    @Override
    public int getLayoutId() {
        // getLayoutId returns 0, and the screen content is inflated in initViews through
        // inflateContent instead.
        return 0;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initViews() {
        inflateContent(R.layout.activity_msg_setting);
    }

    @Override
    public void initListeners() {
        setTitle(R.string.msg_setting_title_text);
        hideRightImage();
        hideRightText();

        // The three switch fields are assigned only here, so initData and initExtras need this
        // lookup to have run first.
        voiceSwitch = (SwitchView) findViewById(R.id.switch_voice);
        vibrateSwitch = (SwitchView) findViewById(R.id.switch_vibrate);
        notificationSwitch = (SwitchView) findViewById(R.id.switch_notification);
    }

    @Override
    public void initData() {
        // Each starting state comes from PrefsUtils.setBoolean with a key under "msg_setting" and
        // a fixed third argument: true for voice, false for vibrate, true for notification.
        boolean useVoice = PrefsUtils.setBoolean(context, "msg_setting", "voice", true);
        boolean useVibrate = PrefsUtils.setBoolean(context, "msg_setting", "vibrate", false);
        boolean useNotification = PrefsUtils.setBoolean(context, "msg_setting", "notification", true);

        voiceSwitch.setState(useVoice);
        vibrateSwitch.setState(useVibrate);
        notificationSwitch.setState(useNotification);
    }

    @Override
    public void initExtras() {
        voiceSwitch.setOnStateChangedListener(this);
        vibrateSwitch.setOnStateChangedListener(this);
        notificationSwitch.setOnStateChangedListener(this);
    }

    @Override
    public void initStatus() {

    }

    @Override
    public void toggleToOn(View view) {
        // The callback sets the switch's state itself before saving, so the switch shows the new
        // state and the stored value matches it.
        SwitchView switchView = (SwitchView) view;
        switchView.setState(true);
        saveSwitchSetting(view.getId(), true);
    }

    @Override
    public void toggleToOff(View view) {
        SwitchView switchView = (SwitchView) view;
        switchView.setState(false);
        saveSwitchSetting(view.getId(), false);
    }

    /**
     * saveSwitchSetting chooses the preference key from the view id. An id that matches none of
     * the three switches saves nothing. Notification is only stored, while voice and vibrate also
     * update MessageDispatcher straight away.
     */
    private void saveSwitchSetting(int id, boolean b){
        switch (id){
            case R.id.switch_voice:
                PrefsUtils.setBoolean2(context,"msg_setting","voice",b);
                MessageDispatcher.getInstance(getApplicationContext()).setVoiceEnabled(b);
                break;
            case R.id.switch_vibrate:
                PrefsUtils.setBoolean2(context,"msg_setting","vibrate",b);
                MessageDispatcher.getInstance(getApplicationContext()).setVibrateEnabled(b);
                break;
            case R.id.switch_notification:
                PrefsUtils.setBoolean2(context,"msg_setting","notification",b);
                break;
        }
    }
}
