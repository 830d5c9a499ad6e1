/*
 * Shows the signed-in user's conversation list, or a login prompt that is built once when no one
 * is signed in. The list is reloaded from ChatDao on resume, on refresh broadcasts and after item
 * actions. initViews registers EventBus and two broadcast receivers, which onDestroy unregisters,
 * and login-state events switch between the two views. Item taps open ChatActivity, and long
 * presses delete a conversation after confirmation. The title button asks for camera permission
 * and starts a QR scan whose result may open BrokerActivity. A DISCONNECT broadcast, or a
 * Disconnected state found on resume, makes MessageDispatcher reconnect.
 */
package com.meldezo.ui.message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldezo.find.R;
import com.meldezo.module.message.ChatMessage.MsgType;
import com.meldezo.module.message.MessageDispatcher;
import com.meldezo.module.message.model.SystemNotification;
import com.meldezo.module.message.model.UnReadMsg;
import com.meldezo.module.zxing.activity.CaptureActivity;
import com.meldezo.ui.agent.BrokerActivity;
import com.meldezo.ui.agent.BrokerListActivity;
import com.meldezo.ui.agent.ChatActivity;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.user.LoginActivity;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.google.gson.Gson;
import unnamed.IntHolder;
import android.support.annotation.NonNull;
import unnamed.ViewState;
import unnamed.DebugLog;
import unnamed.PermissionHelper;
import unnamed.StringUtils;
import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ChatListAdapter;
import unnamed.ChatDao;
import unnamed.NumberUtils;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Point: 消息列表
 */
public class NewsFragment extends BaseBindFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private static final String TAG = "NewsFragment";
    private static final int RECONNECT_DELAY_MS = 10001;

    @BindView(R.id.checkagentBtn)
    RelativeLayout checkBtn;
    @BindView(R.id.news_list)
    ListView newsList;
    @BindView(R.id.rightBtn)
    RelativeLayout rightBtn;
    @BindView(R.id.chat_empty)
    View viewNoMsg;
    @BindView(R.id.titleView)
    View titleView;
    @BindView(R.id.main)
    RelativeLayout main;

    private Context context;
    /**
     * Request code 0x200 (512) for the scan activity; onActivityResult handles only results that
     * carry this code.
     */
    private static final int SCAN_REQUEST_CODE = 0x200;
    int titleBarHeight;
    /**
     * Created anew by each click2wm; onRequestPermissionsResult forwards to it only once it
     * exists.
     */
    PermissionHelper qrPermissionHelper;

    /**
     * Reloads the list on every MESSAGE_REFRESH broadcast it receives while registered.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("收到了刷新消息的广播");
            refreshUnreadMessages();
        }
    };

    /**
     * Reads the event extra of MESSAGE_EVENT broadcasts; only DISCONNECT triggers work, while
     * RECONNECT and CONNECTED are just logged and a missing extra is ignored.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String event = intent.getStringExtra("event");
            if (event != null && "DISCONNECT".equals(event)) {
                Log.w(TAG, "--DISCONNECT--");
                // Schedules an empty message 10001 ms later; ReconnectHandler then disconnects and
                // reconnects, provided its activity is still reachable.
                handler.sendMessageDelayed(handler.obtainMessage(), 10001L);
            } else if (event != null && "RECONNECT".equals(event)) {
                Log.w(TAG, "--RECONNECT--");
            } else if (event != null && "CONNECTED".equals(event)) {
                Log.w(TAG, "--CONNECTED--");
            }
        }
    };

    /**
     * Plain Handler until initViews replaces it with a ReconnectHandler; a plain Handler's
     * handleMessage does nothing with the delayed message.
     */
    Handler handler = new Handler();

    @Override
    public void onDestroy() {
        // Undoes the EventBus and receiver registrations made in initViews before the base
        // teardown runs.
        EventBus.getDefault().unregister(this);
        unregisterMessageReceivers();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EventBus.getDefault().register(this);
        int titleHeightResultId = getResources().getDimensionPixelOffset(R.dimen.dp_48);
        // Kept so getTitleBarHeight can report the height returned by applyStatusBarHeight,
        // starting from 48dp in pixels.
        titleBarHeight = SystemUtils
                .applyStatusBarHeight((RelativeLayout) titleView, titleHeightResultId);
        // Cached activity, used as the Context for listeners, ChatDao and intents throughout the
        // fragment.
        context = NewsFragment.this.getActivity();
        // Swapped in before registerMessageReceivers runs, so any DISCONNECT broadcast is
        // delivered to ReconnectHandler and not to the plain Handler.
        handler = new ReconnectHandler(this);
        if (UserSession.isLoggedIn()) {
            showLoggedInView();
        } else {
            showNoLoginView();
        }
        registerMessageReceivers();

    }

    private void registerMessageReceivers() {
        // Any exception, such as one from a detached fragment, is swallowed so initViews still
        // finishes.
        try {
            IntentFilter filter = new IntentFilter("com.meldezo.message.Action.MESSAGE_REFRESH");
            getActivity().registerReceiver(refreshReceiver, filter);
            IntentFilter filter2 = new IntentFilter("com.meldezo.message.Action.MESSAGE_EVENT");
            getActivity().registerReceiver(connectionReceiver, filter2);
        } catch (Exception e) {

        }
    }

    private void unregisterMessageReceivers() {
        // unregisterReceiver throws for a receiver that was never registered; the catch keeps
        // onDestroy going in that case.
        try {
            getActivity().unregisterReceiver(refreshReceiver);
            getActivity().unregisterReceiver(connectionReceiver);
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState holder){
        // The two flags are checked independently: isChecked shows the chat list and content, and
        // isEnabled shows the login prompt; if both are set, the prompt is applied last.
        if(holder.isChecked()){
            showLoggedInView();
            showContent();
        }
        if(holder.isEnabled()){
            showNoLoginView();
        };
    }

    @Override
    public int getTitleBarHeight() {
        return titleBarHeight;
    }

    View noLoginView;

    void showNoLoginView() {
        // Inflated only once and reused afterwards; its login button launches LoginActivity with 0
        // and 0 as arguments.
        if (noLoginView == null) {
            noLoginView = View.inflate(getActivity(), R.layout.no_login_layout, null);
            noLoginView.findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.launch(getActivity(), 0, 0);
                }
            });
        }
        showLoginView(noLoginView);
    }

    private void showLoggedInView() {
        // Listeners are bound before openPendingChat may leave for ChatActivity.
        bindListeners();
        openPendingChat();
    }

    private void openPendingChat() {
        // A non-empty current chat id means a chat is waiting to be opened, and the session id
        // supplies its title.
        String outerId = MessageDispatcher.getInstance(context.getApplicationContext()).getCurrentChatId();
        String outName = MessageDispatcher.getInstance(context.getApplicationContext()).getCurrentSessionId();
        if (!StringUtils.isEmpty(outerId)) {
            SharedPreferences sp = context.getSharedPreferences("chat_message", Activity.MODE_PRIVATE);
            Long userId = sp.getLong("user_id", 0);
            String clientId = sp.getString("client_id", "");
            // A positive stored user_id overrides client_id, for example user_id 42 gives clientId
            // "42"; at 0 the stored client_id string is used.
            if(userId>0){
                clientId = String.valueOf(userId);
            }
            // With no session name, the title becomes the fixed prefix followed by outerId.
            if (StringUtils.isEmpty(outName)) {
                outName = "用户"+outerId;
            }
            if (clientId != null && !"".equals(clientId) && !"".equals(outerId)) {
                Intent intent1 = new Intent(context, ChatActivity.class);
                intent1.putExtra("userid", clientId);
                intent1.putExtra("outerid", outerId);
                intent1.putExtra("utitle", outName);
                context.startActivity(intent1);
                // Clearing the chat id makes the pending chat open only once.
                MessageDispatcher.getInstance(context.getApplicationContext()).setCurrentChatId((String)null);
            }
        }
    }

    @OnClick(R.id.rightBtn)
    public void click2wm() {
        // A fresh helper for each click; request code 733 is what onRequestPermissionsResult hands
        // back to it.
        qrPermissionHelper = new PermissionHelper(this);
        qrPermissionHelper.requestCameraPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent openCameraIntent = new Intent(context, CaptureActivity.class);
                // The scan result comes back through onActivityResult under SCAN_REQUEST_CODE.
                startActivityForResult(openCameraIntent, SCAN_REQUEST_CODE);
            }

            @Override
            public void onDenied() {
                PermissionHelper.buildPermissionDialog((AppCompatActivity) getActivity(), "没有获取相机权限，无法使用二维码");
            }
        }, 733);
    }

    private void bindListeners() {
        newsList.setOnItemClickListener(this);
        newsList.setOnItemLongClickListener(this);
        // The check button opens BrokerListActivity without extras.
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BrokerListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list and the connection reflect changes made while the
        // fragment was paused.
        refreshUnreadMessages();
        refreshConnectionStatus(MessageDispatcher.getConnectionState());
    }

    private void refreshConnectionStatus(MessageDispatcher.ConnectionState connectionStatus) {
        // Reconnecting is only logged, which leaves a reconnect already under way alone;
        // Disconnected forces a disconnect followed by a reconnect; any other state does nothing.
        if (connectionStatus == MessageDispatcher.ConnectionState.Reconnecting) {
            Log.i(TAG, "reFreshConnectionStatus Reconnecting");
        } else if (connectionStatus == MessageDispatcher.ConnectionState.Disconnected) {
            Log.i(TAG, "reFreshConnectionStatus Disconnected Reconnecting");
            MessageDispatcher.disconnect();
            MessageDispatcher.reconnect(getActivity().getApplicationContext());
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    private void refreshUnreadMessages() {
        // Broadcasts and dialog callbacks can arrive after detach; without an activity there are
        // no preferences to read, so the method stops here.
        if (getActivity() == null) {
            return;
        }

        SharedPreferences sp = getActivity().getSharedPreferences("chat_message", Activity.MODE_PRIVATE);
        Long userId = sp.getLong("user_id", 0);
        // With no stored user_id (0), the list and empty view keep their current state.
        if(userId>0){
            List<UnReadMsg> list = new ChatDao(context).getUnReadMsgs(String.valueOf(userId));
            // A null or empty result hides the list and shows the empty-state view; otherwise a
            // new adapter replaces the old one.
            if (list != null && list.size() > 0) {
                newsList.setVisibility(View.VISIBLE);
                viewNoMsg.setVisibility(View.GONE);
                ChatListAdapter adapter = new ChatListAdapter(context, list);
                newsList.setAdapter(adapter);
            } else {
                newsList.setVisibility(View.GONE);
                viewNoMsg.setVisibility(View.VISIBLE);
            }
        }

        // Posted on every call that gets past the activity check, including when no user is
        // stored.
        IntHolder holder = new IntHolder(2);
        EventBus.getDefault().post(holder);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Same client id rule as openPendingChat: a positive user_id wins over client_id.
        SharedPreferences sp = getActivity().getSharedPreferences("chat_message", Activity.MODE_PRIVATE);
        Long userId = sp.getLong("user_id", 0);
        String clientId = sp.getString("client_id", "");
        if(userId>0){
            clientId = String.valueOf(userId);
        }
        UnReadMsg msg = (UnReadMsg) newsList.getItemAtPosition(arg2);
        String outerId = msg.getOuterId();
        MsgType type = MsgType.valueOf(msg.getMsgType());
        // These four message types carry a JSON SystemNotification body instead of plain chat
        // text.
        if (type == MsgType.Sell || type == MsgType.Rent || type == MsgType.ReqBuy || type == MsgType.ReqRent) {

            Gson gson = new Gson();
            SystemNotification notification = null;
            // A parse failure is only printed; with a null notification, the tap does nothing.
            try {
                notification = gson.fromJson(msg.getMsg(), SystemNotification.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (notification != null) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userid", clientId);
                intent.putExtra("outerid", outerId);
                intent.putExtra("utitle", "系统消息");
                intent.putExtra("publishId", notification.getId());
                // from is 0 for Rent and Sell and 1 for ReqBuy and ReqRent.
                if (type == MsgType.Rent || type == MsgType.Sell) {
                    intent.putExtra("from", 0);
                } else {
                    intent.putExtra("from", 1);
                }

                // Marks the conversation's messages done and refreshes its summary, then reloads
                // the list so the unread state is updated before ChatActivity opens.
                ChatDao chatDao = new ChatDao(context);
                chatDao.updateInMessagesDone(String.valueOf(userId), outerId, true);
                chatDao.refreshSummaryLatest(String.valueOf(userId), outerId);
                refreshUnreadMessages();
                startActivity(intent);
            }

        } else {
            // Normal chats need a non-empty client id and outer id; otherwise a short error toast
            // is shown.
            if (clientId != null && !"".equals(clientId) && !"".equals(outerId)) {
                String utitle = msg.getOuterName();
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userid", clientId);
                intent.putExtra("outerid", outerId);
                intent.putExtra("utitle", utitle);
                startActivity(intent);
            } else {
                Toast.makeText(context, "出错了！", Toast.LENGTH_SHORT).show();
            }

        }


    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCAN_REQUEST_CODE:
                // Cancelled or failed scans are ignored.
                if (resultCode == Activity.RESULT_OK) {
                    handleScanResult(getActivity(), data.getExtras());
                }
                break;
            default:
        }
    }

    /**
     * Static so it can be called with any Context; a null context returns at once.
     */
    public static void handleScanResult(Context context, Bundle bundle) {
        if (context == null) {
            return;
        }

        String resultString = bundle.getString("result");
        String qrFormat = bundle.getString("format");

        System.out.println("Scan Result---------->" + resultString);

        // Only QR_CODE results are processed, compared ignoring case; other formats and a null
        // format are ignored.
        if (qrFormat != null && qrFormat.equalsIgnoreCase("QR_CODE")) {
            boolean isUTF8 = false;
            String resultUTF8 = "";
            String resultGB2312 = "";
            try {
                if (resultString != null) {
                    // Turns the raw string's characters back into ISO-8859-1 bytes and decodes
                    // those bytes as UTF-8.
                    resultUTF8 = new String(resultString.getBytes("ISO-8859-1"), "UTF-8");
                }
                System.out.println("这是转了UTF-8的" + resultUTF8);
                isUTF8 = NumberUtils.isValidUtf8(resultUTF8);
                // Either utility check is enough to keep the UTF-8 reading.
                if (NumberUtils.isIso88591Encoded(resultString)) {
                    isUTF8 = true;
                }
                System.out.println("是为:" + isUTF8);

                if (!isUTF8) {
                    if (resultString != null) {
                        // Otherwise the same bytes are decoded as GB2312.
                        resultGB2312 = new String(resultString.getBytes("ISO-8859-1"), "GB2312");
                    }
                    System.out.println("这是转了GB2312的" + resultGB2312);
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // If a decode throws before its result is stored, the chosen string stays empty and
            // nothing further happens.
            String result = isUTF8 ? resultUTF8 : resultGB2312;
            DebugLog.debug("scan", "结果:" + result);

            if (!NumberUtils.isBlank(result)) {
                // Split on "/": text ending in the segments homes.example, jjr and 123 passes all
                // three tests and opens BrokerActivity with custId 123. Any other text with at
                // least three segments is shown in a toast, and shorter text shows nothing.
                String[] resultArry = result.split("/");
                if (resultArry.length >= 3) {
                    String id = resultArry[resultArry.length - 1];
                    if (NumberUtils.isNumeric(id)
                            && resultArry[resultArry.length - 2].equals("jjr")
                            && resultArry[resultArry.length - 3].contains("homes.example")) {
                        Intent intent = new Intent(context, BrokerActivity.class);
                        intent.putExtra("custId", Long.parseLong(id));
                        context.startActivity(intent);
                    } else {
                        ToastUtils.show(context, result);
                    }
                }

            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only once click2wm has created the helper; before that, the result is dropped.
        if (qrPermissionHelper != null) {
            qrPermissionHelper.handleCameraResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
            long id) {

        // The item is looked up at long-press time, so a later list reload does not change it.
        final UnReadMsg msg = (UnReadMsg) newsList.getItemAtPosition(position);
        // Cancel has no listener; only the confirm button runs the deletion.
        DialogUtils.createDialog(getActivity(), "删除当前聊天记录?", "", "取消", null, "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String outerId = msg.getOuterId();
                SharedPreferences sp = getActivity().getSharedPreferences("chat_message", Activity.MODE_PRIVATE);
                Long userId = sp.getLong("user_id", 0);
                String clientId = sp.getString("client_id", "");
                if(userId>0){
                    clientId = String.valueOf(userId);
                }
                ChatDao chatDao = new ChatDao(context);
                Log.i("删除消息", "开始删除消息:" + outerId);
                boolean bol = chatDao.deleteConversation(clientId, outerId);
                // MessageDispatcher's unread state and the list are updated only when ChatDao
                // reports a successful delete.
                if (bol) {
                    MessageDispatcher.markSessionRead(outerId);
                    MessageDispatcher.removeUnread(outerId);
                    refreshUnreadMessages();
                }
            }
        });

        // Returning true consumes the long press, so onItemClick is not also fired for it.
        return true;
    }

    /**
     * Static and holding only a weak reference to the activity, so a message delayed by 10001 ms
     * does not keep the fragment or activity reachable.
     */
    static class ReconnectHandler extends Handler {
        private WeakReference<Context> contextRef;

        public ReconnectHandler(NewsFragment fragment) {
            // Without an attached activity, contextRef stays null and every message is dropped.
            if (fragment.getActivity() != null) {
                contextRef = new WeakReference<>(fragment.getActivity());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (this.contextRef == null || this.contextRef.get() == null) {
                return;
            }

            // Reconnects using the application context rather than the activity itself.
            MessageDispatcher.disconnect();
            MessageDispatcher.reconnect(contextRef.get().getApplicationContext());
        }

    }
}
