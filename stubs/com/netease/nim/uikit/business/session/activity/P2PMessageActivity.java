package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the NetEase UIKit's p2p session screen (not served): the messages with the account
 * (a tap hands the message to the UIKit's message click listener) and the p2p toolbar's icons
 * (shown as "电话"-style buttons labelled by their order; a tap calls the icon's listener with
 * the session's "imAccount"). Opening the session reads its messages.
 */
public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    private List<IMMessage> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setTitle(account);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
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
                root.addView(button);
            }
        }
        ListView list = new ListView(this);
        messages = NIMClient.getService(MsgService.class).queryMessages(account);
        List<String> rows = new ArrayList<>();
        for (IMMessage m : messages) rows.add(m.getContent());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IMMessage m = messages.get(position);
                if (NimUIKit.getMsgViewEventListener() != null) {
                    NimUIKit.getMsgViewEventListener().onMsgClicked(P2PMessageActivity.this, m.getAttachment(), m, null);
                }
            }
        });
        root.addView(list);
        setContentView(root);
        NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
    }
}
