package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.ApiBridge;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the NetEase UIKit's p2p session screen (not served): the p2p toolbar's icons (shown
 * as "电话"-style buttons; a tap calls the icon's listener with the session's "imAccount"), the
 * messages with the account, each shown by the view holder registered for its attachment (a tap
 * on a card goes to the UIKit's message click listener), and the p2p customization's actions
 * (results come back to the action by its request code). Opening the session reads its messages.
 * The app's customized UIKit asks the user, when the contact's latest message is a number request
 * (custom attachment type 9) and the ApiBridge allows the pop, whether to give the number; the
 * answer goes back through the ApiBridge.
 */
public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";
    /** The customized UIKit's number-request attachment type. */
    static final int PHONE_ASK_TYPE = 9;
    static final int ANSWER_AGREE = 1;
    static final int ANSWER_REFUSE = 2;

    private List<IMMessage> messages = new ArrayList<>();
    private final List<BaseAction> actions = new ArrayList<>();
    private final MsgService.Observer observer = new MsgService.Observer() {
        @Override
        public void onChanged() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    };
    private String account;
    private ListView list;
    /** The session reads its messages only while it is in front (the UIKit's chatting account). */
    private boolean inFront;
    /** The logged-in account the session was opened for. */
    private String owner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        owner = NIMClient.getAccount();
        setTitle(account);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // One bar for the toolbar's icons and the actions; the messages below, the latest at the bottom.
        LinearLayout bar = new LinearLayout(this);
        root.addView(bar);
        ToolBarOptions options = NimUIKit.getOptions().p2pToolBarOptions;
        if (options != null && options.icons != null) {
            for (final ToolBarOptions.Icon icon : options.icons) {
                TextView button = new TextView(this);
                button.setText(icon.iconId == 0 ? "icon" : "电话");
                button.setCompoundDrawablesWithIntrinsicBounds(icon.iconId, 0, 0, 0);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<Object, Object> map = new HashMap<>();
                        map.put("imAccount", account);
                        if (icon.buttonListener != null) icon.buttonListener.onClick(P2PMessageActivity.this, map);
                    }
                });
                bar.addView(button);
            }
        }
        list = new ListView(this);
        list.setStackFromBottom(true);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        SessionCustomization customization = NimUIKit.getCommonP2PSessionCustomization();
        if (customization != null && customization.actions != null) {
            Container container = new Container(this, account, SessionTypeEnum.P2P);
            for (final BaseAction action : customization.actions) {
                action.setContainer(container);
                action.setIndex(actions.size());
                actions.add(action);
                TextView button = new TextView(this);
                if (action.getTitleId() != 0) button.setText(action.getTitleId());
                button.setCompoundDrawablesWithIntrinsicBounds(action.getIconResId(), 0, 0, 0);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.onClick();
                    }
                });
                bar.addView(button);
            }
        }
        setContentView(root);
        NIMClient.getService(MsgService.class).observe(observer, true);
        refresh();
        askForNumberIfRequested();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inFront = true;
        refresh();
    }

    @Override
    protected void onPause() {
        inFront = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgService.class).observe(observer, false);
        super.onDestroy();
    }

    private void refresh() {
        messages = NIMClient.getService(MsgService.class).queryMessages(account);
        list.setAdapter(new BaseMultiItemFetchLoadAdapter(this, messages));
        if (!inFront || owner == null || !owner.equals(NIMClient.getAccount())) return;
        // Read here; clearing notifies the observers again, so only when something is unread.
        for (RecentContact contact : NIMClient.getService(MsgService.class).queryRecentContacts()) {
            if (contact.getContactId().equals(account) && contact.getUnreadCount() > 0 && inFront) {
                NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    /** The number request pop: only for a request the contact sent last, and while the app's bridge allows it. */
    private void askForNumberIfRequested() {
        final ApiBridge bridge = NimUIKit.getApiBridge();
        IMMessage last = null;
        for (IMMessage m : messages) {
            if (account != null && account.equals(m.getFromAccount())) last = m;
        }
        if (bridge == null || last == null || last.getAttachment() == null) return;
        JSONObject attach;
        try {
            attach = JSON.parseObject(last.getAttachment().toJson(false));
        } catch (Exception e) {
            return;
        }
        if (attach == null || attach.getIntValue("type") != PHONE_ASK_TYPE) return;
        JSONObject data = attach.getJSONObject("data");
        final String text = data == null ? null : data.getString("text");
        bridge.isAllowPhoneAskPop(account, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean allowed) {
                if (Boolean.TRUE.equals(allowed) && !isFinishing()) showNumberAsk(bridge, text);
            }
        });
    }

    private void showNumberAsk(final ApiBridge bridge, String text) {
        final Consumer<Pair<Integer, Boolean>> answered = new Consumer<Pair<Integer, Boolean>>() {
            @Override
            public void accept(Pair<Integer, Boolean> result) {
                boolean ok = Boolean.TRUE.equals(result.second);
                boolean agreed = result.first != null && result.first == ANSWER_AGREE;
                Toast.makeText(P2PMessageActivity.this, !ok ? "回复失败，请稍后重试"
                        : agreed ? "已同意提供电话号码" : "已拒绝提供电话号码", Toast.LENGTH_SHORT).show();
            }
        };
        new AlertDialog.Builder(this)
                .setMessage(text == null || text.isEmpty() ? "顾问想获取您的电话号码，是否同意？" : text)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bridge.sendCustomerResponse(account, ANSWER_AGREE, answered);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bridge.sendCustomerResponse(account, ANSWER_REFUSE, answered);
                    }
                })
                .show();
    }
}
