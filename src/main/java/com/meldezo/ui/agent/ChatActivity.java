/*
 * Drives a one-to-one chat screen with a single counterpart identified by outerId. initViews
 * parses the launching intent, prepares storage folders, registers a broadcast receiver and binds
 * FtService; initData then loads counterpart details, follow status and history. Each outgoing
 * text, voice, image, location or house message is built as a ChatMessage, handed to
 * MessageDispatcher and appended to the shared messages list at once. Later delivery, failure,
 * download and new-message broadcasts arrive through messageReceiver, which patches entries in
 * that same list or reloads it from ChatDao. Voice is recorded through recordTouchListener and
 * played back through one MediaPlayer; follow state lives in followView's tag and is synced over
 * EventBus.
 */
package com.meldezo.ui.agent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvator.fangtoo.activity.ImagePagerActivity;
import com.calvator.fangtoo.activity.SendMyLocationActivity;
import com.calvator.fangtoo.activity.ShowLocationActivity;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.AttentionModel;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.BrokerBean;
import com.calvator.fangtoo.bean.BrokerResult;
import com.calvator.fangtoo.bean.DetailBroker;
import com.calvator.fangtoo.bean.IsAttentionResult;
import com.calvator.fangtoo.bean.ServiceBoard;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.module.message.ChatMessage;
import com.meldezo.module.message.MessageDispatcher;
import com.meldezo.module.message.adapter.ExpressionPagerAdapter;
import com.meldezo.module.message.model.BuyRent;
import com.meldezo.module.message.model.House;
import com.meldezo.module.message.model.HouseList;
import com.meldezo.module.message.model.Location;
import com.meldezo.module.message.model.SystemNotification;
import com.meldezo.module.message.service.FtService;
import com.meldezo.module.message.utils.SmileUtils;
import com.meldezo.module.message.widget.ExpandGridView;
import com.meldezo.ui.agent.presenter.ChatMsgPresenter;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.house.HouseDetailActivity;
import com.meldezo.widget.tfwidget.TextViewTF;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.google.gson.Gson;
import android.support.annotation.NonNull;
import unnamed.CollectionChangedEvent;
import unnamed.ApiResult;
import unnamed.AppUtils;
import unnamed.StorageUtils;
import unnamed.ImageLoader;
import unnamed.DebugLog;
import unnamed.PermissionHelper;
import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.AppUtils2;
import unnamed.ChatMessageAdapter;
import unnamed.ExpressionAdapter;
import unnamed.HouseListAdapter;
import unnamed.ChatDao;
import unnamed.FileChooser;
import unnamed.ImageUtils;
import unnamed.NumberUtils;
import unnamed.UriUtils;
import unnamed.RecordingDialog;
import unnamed.VoiceFileUtils;
import unnamed.ServiceLocator;
import unnamed.ApiUrls;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BaseDialog;

public class ChatActivity extends BaseBindActivity implements MediaPlayer.OnCompletionListener, MediaRecorder.OnInfoListener, View.OnClickListener, ChatMsgPresenter.ChatMsgView {
    private static final String TAG = "ChatActivity";
    /**
     * These are the what codes read by handler: MSG_RECONNECT is posted 10 seconds after a
     * DISCONNECT broadcast, and MSG_DISMISS_DIALOG one second after a too-short or failed
     * recording.
     */
    private static final int MSG_RECONNECT = 10001;
    private static final int MSG_DISMISS_DIALOG = 10002;
    /**
     * Static and assigned by initDirs, so these folders are shared by every instance and stay null
     * until initViews has run. voicePath is per user; tempVoicePath is a shared temp folder where
     * recordings land before sendVoice moves them.
     */
    public static String voicePath;
    public static String tempVoicePath;
    /**
     * onActivityResult reads a JSON "content" extra for REQUEST_HOUSE and
     * "locationLng"/"locationLat" extras for REQUEST_LOCATION.
     */
    public static final int REQUEST_HOUSE = 4;
    public static final int REQUEST_LOCATION = 5;
    /**
     * In milliseconds, so 60 seconds; onInfo passes the matching value 60 to sendVoice when
     * MediaRecorder stops at this limit.
     */
    public static final int MAX_RECORD_DURATION = 60000;
    /**
     * REQUEST_GALLERY_KITKAT and REQUEST_GALLERY are handled alike in onActivityResult; pickImage
     * chooses between them by SDK level 19.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY_KITKAT = 2;
    private static final int REQUEST_GALLERY = 3;

    // 对话框
    BaseDialog houseDialog;
    ChatMsgPresenter presenter;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    House sentHouse;
    private EditText editText;
    private View moreButton;
    private RelativeLayout editTextLayout;
    private View moreLayout;
    private View sendButton;
    private LinearLayout faceContainer;
    private LinearLayout buttonContainer;
    private List<String> expressionList;
    private PullToRefreshListView listView;
    private View keyboardButton;
    private View voiceButton;
    private View pressToSpeakButton;
    private TextViewTF emoticonsView;
    /**
     * Set from the "hasmore" broadcast extra. It decides whether pull-to-refresh stays enabled and
     * whether loadMoreMessages asks the server once ChatDao has no older rows.
     */
    private boolean hasMore = true;
    /**
     * Page size for local loads; addHistoryMessages treats a batch shorter than 20 as the last
     * page and disables pulling.
     */
    private static final int PAGE_SIZE = 20;
    private Context appContext;
    private String title;
    private String clientId;
    private ChatMessageAdapter adapter;
    /**
     * Backing list of the adapter. loadLocalMessages and onNewIntent replace it with a new list,
     * so any code that swaps it must also rebuild the adapter, as loadLocalMessages and
     * setupAdapter do, or the adapter keeps showing the old list.
     */
    private List<ChatMessage> messages = new ArrayList<>();
    private Button recorderButton;
    /**
     * Set in initDirs. sendImage writes its compressed copy under imagePath, while openCamera
     * writes the raw photo under tempImagePath.
     */
    private static String imagePath;
    private RecordingDialog recordingDialog;
    private static String tempImagePath;
    private String userId;
    private String outerId;
    private String myAvatar;
    private String outerAvatar;
    private String outerTitle;
    private int outerType;
    private MessageDispatcher dispatcher;
    /**
     * Built locally by setBuyRent and appended to messages in initData and loadLocalMessages
     * instead of being read from ChatDao, which is why loadMoreMessages subtracts one from its
     * offset.
     */
    private ChatMessage buyRentMessage = null;
    private BuyRent buyRent = null;
    private TextView agentNameView;
    private TextViewTF followView;
    private DetailBroker broker;
    /**
     * One dot per emoticon page, filled in findViews; currentPage holds the index of the focused
     * dot.
     */
    private List<View> dotViews = new ArrayList<>();
    private int currentPage = 0;
    private Context context;
    private boolean autoFollow;
    private PermissionHelper permissionHelper;
    private boolean faceShowing = false;
    /**
     * Attached to followView only after checkAttention succeeds, so a click always finds the tag
     * already set to 0 or 1 when toggleAttention reads it.
     */
    private View.OnClickListener followClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            toggleAttention();
        }
    };
    private MediaPlayer mediaPlayer;
    private MediaRecorder mediaRecorder;
    private String voiceFileName;
    private File voiceFile;
    /**
     * True between a successful start in startRecording and stopRecorder; the touch handler,
     * cancelRecording and onInfo act on the recorder only while it is set.
     */
    private boolean isRecording = false;
    private ImageView playingImage;
    /**
     * Y coordinate at ACTION_DOWN; later move and up events compare against it to choose between
     * keeping and cancelling the clip.
     */
    private float downY;
    private String imageFileName;
    /**
     * 手指向上滑动取消录音
     */
    private View.OnTouchListener recordTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // stopPlaying also restores the play icon on the last animated row, which the
                    // bare stop inside prepareRecorder does not do.
                    stopPlaying();
                    downY = event.getY();
                    System.out.println("开始录音");
                    recordingDialog = new RecordingDialog(ChatActivity.this);
                    recordingDialog.showRecordingDialog();

                    prepareRecorder();
                    startRecording();
                    recorderButton.setBackgroundResource(R.drawable.button_recorder);
                    recorderButton.setText(getResources().getString(R.string.str_recorder_recorder));
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isRecording) {
                        // 手指上移超过50像素视为取消
                        if (Math.abs(event.getY() - downY) >= 50 && recordingDialog != null) {
                            recordingDialog.showWantCancel();
                            recorderButton.setText(getResources().getString(R.string.str_recorder_want_cancel));
                        } else {
                            if (recordingDialog != null) {
                                recordingDialog.showRecording();
                            }
                            recorderButton.setText(getResources().getString(R.string.str_recorder_recorder));
                        }
                    }
                    break;
                // A system cancel of the gesture drops the recording through cancelRecording,
                // which also deletes the temp file and resets the button.
                case MotionEvent.ACTION_CANCEL:
                    cancelRecording();
                    break;
                case MotionEvent.ACTION_UP:
                    if (isRecording) {
                        stopRecorder();
                        System.out.println("结束录音");
                        // The same 50-pixel rule as in the move case decides whether the clip is
                        // kept.
                        if (Math.abs(event.getY() - downY) < 50) {
                            // The duration is read from the temp file before any move. A value of
                            // 1 or more seconds is sent, 0 shows the too-short hint, and a
                            // negative value is shown as a recording error.
                            int i = MessageDispatcher.getVoiceDuration(tempVoicePath + voiceFileName);
                            if (i >= 1) {
                                sendVoice(i);
                                dismissRecordingDialog();
                            } else {
                                if (i >= 0) {
                                    if (recordingDialog != null) {
                                        recordingDialog.showTooShort();
                                    }
                                    // The too-short and error hints stay up for 1000 ms, after
                                    // which handler dismisses the dialog through
                                    // MSG_DISMISS_DIALOG.
                                    handler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 1000);
                                    System.out.println("语音太短");
                                } else {
                                    if (recordingDialog != null) {
                                        recordingDialog.showRecordError();
                                    }
                                    handler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 1000);
                                    System.out.println("录音错误");
                                }
                            }
                        } else {
                            dismissRecordingDialog();
                            System.out.println("取消上传");
                        }
                        // Runs after every finished recording. A clip that was sent has already
                        // been moved to voicePath by sendVoice, so only leftovers are removed
                        // here.
                        VoiceFileUtils.deleteFile(tempVoicePath + voiceFileName);
                    }
                    recorderButton.setBackgroundResource(R.drawable.button_recorder_normal);
                    recorderButton.setText(getResources().getString(R.string.str_recorder_normal));
                    break;
            }
            return false;
        }

    };
    int titleBarHeight;
    /**
     * Main-thread handler. It also paces updateMicRunnable and autoSendRunnable.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_RECONNECT:
                    // The same disconnect-then-reconnect pair that refreshConnectionStatus uses
                    // for a Disconnected state.
                    MessageDispatcher.disconnect();
                    MessageDispatcher.reconnect(getApplicationContext());
                    break;
                case MSG_DISMISS_DIALOG:
                    dismissRecordingDialog();
                    break;
                default:
                    break;
            }

        }
    };

    private Runnable updateMicRunnable = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };
    /**
     * Divisor applied to the peak amplitude, and the poll period in milliseconds, both used by
     * updateMicStatus.
     */
    private int amplitudeBase = 200;
    private int micUpdateInterval = 100;
    /**
     * Receives the MESSAGE_EVENT broadcasts registered in initViews. Message-level events
     * (RECEIVED, CHANGE, FAILED, SUCCESS, DOWNLOAD_FAILED) apply only when userid and outerid
     * match this conversation and a msgid is present. List entries are matched by comparing their
     * content with the msgid as text; sendVoice stores the dispatcher id in content, which makes
     * voice entries matchable.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String event = intent.getStringExtra("event");
            String eventUserId = intent.getStringExtra("userid");
            String eventOuterId = intent.getStringExtra("outerid");
            // 某个消息ID的某个变更
            long msgid = intent.getLongExtra("msgid", -1);
            // Read only by the RECEIVED_UNREAD_DETAIL branch, where it sizes the local reload.
            int msgcount = intent.getIntExtra("msgcount", 0);
            // msgid defaults to -1, so events without one skip this branch and fall through to the
            // connection-level checks below.
            if (event != null && eventUserId != null && eventOuterId != null && NumberUtils.isEqual(userId, eventUserId) && NumberUtils.isEqual(outerId, eventOuterId) && msgid > -1) {
                if ("RECEIVED".equals(event)) {
                    // A new incoming message is read back from ChatDao by id, appended and
                    // scrolled into view. It is then marked done, and the conversation's unread
                    // count is set to zero.
                    ChatDao dao = new ChatDao(ChatActivity.this);
                    ChatMessage cm = dao.getChatMessage(msgid);
                    if (cm != null) {
                        messages.add(cm);
                        adapter.notifyDataSetChanged();
                        listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 1);
                        dao.updateMessageDone(msgid, true);
                        dao.updateUnreadCount(userId, outerId, 0, true);
                    }
                } else if ("CHANGE".equals(event)) {
                    // 某消息有下载语音或者图片，状态有变化
                    ChatMessage c;
                    for (Iterator<ChatMessage> iterator = messages.iterator(); iterator
                            .hasNext(); ) {
                        c = iterator.next();
                        if (c.getContent() != null && c.getContent().equals(String.valueOf(msgid))) {
                            // 同步状态
                            ChatDao dao = new ChatDao(ChatActivity.this);
                            ChatMessage cm = dao.getChatMessage(msgid);
                            // Copies extra, receiverId and senderId from the stored row; for voice
                            // entries senderId holds the local file path that playVoice plays.
                            c.setExtra(cm.getExtra());
                            c.setReceiverId(cm.getReceiverId());
                            c.setSenderId(cm.getSenderId());
                            adapter.notifyDataSetChanged();
                            listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 1);
                            break;
                        }
                    }
                } else if ("FAILED".equals(event)) {
                    for (Iterator<ChatMessage> iterator = messages.iterator(); iterator.hasNext(); ) {
                        ChatMessage c = iterator.next();
                        if (c.getContent().equals(String.valueOf(msgid))) {
                            // Marking the entry unsent makes a tap on its status run the resend
                            // path in statusClickListener.
                            c.setSent(false);
                            adapter.notifyDataSetChanged();
                            listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 1);
                            break;
                        }
                    }
                } else if ("SUCCESS".equals(event)) {

                    boolean isonline = intent.getBooleanExtra("isonline", true);
                    DebugLog.debug(TAG, "send SUCCESS");
                    if (!isonline) {
                    }
                    for (Iterator<ChatMessage> iterator = messages.iterator(); iterator.hasNext(); ) {
                        ChatMessage cm = iterator.next();
                        if (cm.getContent().equals(String.valueOf(msgid))) {
                            cm.setSent(true);
                            // For Description messages, extra is also refreshed from the stored
                            // row once the send succeeds.
                            if (cm.getType() == ChatMessage.MsgType.Description) {
                                ChatDao dao = new ChatDao(ChatActivity.this);
                                ChatMessage c = dao.getChatMessage(msgid);
                                if (c != null) {
                                    cm.setExtra(c.getExtra());
                                }
                            }
                            adapter.notifyDataSetChanged();
                            listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 1);
                            break;
                        }
                    }
                } else if ("DOWNLOAD_FAILED".equals(event)) {
                    for (Iterator<ChatMessage> iterator = messages.iterator(); iterator.hasNext(); ) {
                        ChatMessage c = iterator.next();
                        if (c.getContent().equals(String.valueOf(msgid))) {
                            // "none" in senderId marks a failed voice download.
                            // statusClickListener checks for it to retry, and downloadVoices skips
                            // it because it is not empty.
                            c.setSenderId("none");
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

            } else if (event != null && "REFRESH_OUTERINFO".equals(event) && eventUserId != null && eventOuterId != null && NumberUtils.isEqual(userId, eventUserId) && NumberUtils.isEqual(outerId, eventOuterId)) {

            } else if (event != null && "RECEIVED_UNREAD_DETAIL".equals(event) && eventUserId != null && eventOuterId != null && NumberUtils.isEqual(userId, eventUserId)
                    && NumberUtils.isEqual(outerId, eventOuterId)) {
                // With onlyreturnsaved false, the list is reloaded with one more page; for
                // example, 35 shown rows give loadLocalMessages(35, 20, false) and so toId 55.
                // Otherwise only msgcount extra rows are loaded, and nothing is loaded when
                // msgcount is 0.
                boolean isonlyreturnsaved = intent.getBooleanExtra("onlyreturnsaved", false);
                hasMore = intent.getBooleanExtra("hasmore", true);
                if (!isonlyreturnsaved) {
                    loadLocalMessages(messages.size(), PAGE_SIZE, false);
                } else {
                    if (msgcount > 0) {
                        loadLocalMessages(messages.size(), msgcount, true);
                    }
                }
                markMessagesRead();
            } else if (event != null && "DISCONNECT".equals(event)) {
                Log.w(TAG, "DISCONNECT");
                // The delay goes through handler as MSG_RECONNECT; repeated DISCONNECT events each
                // queue their own reconnect.
                handler.sendEmptyMessageDelayed(MSG_RECONNECT, 10000); // 10秒后重连
            } else if (event != null && "RECONNECT".equals(event)) {
                Log.w(TAG, "---RECONNECT---");
            } else if (event != null && "CONNECTED".equals(event)) {
                Log.d(TAG, "CONNECTED getUnreadMessage");
                // Runs on every CONNECTED event with a start of 0 and the last flag true, unlike
                // loadRemoteMessages, which passes false.
                MessageDispatcher.loadHistory(outerId, outerTitle, outerAvatar, null, 0, true);// 从服务器端获取消息
            } else if (event != null && "RECEIVED_UNREADS".equals(event)) {

            }

        }
    };

    private int autoSendCount = 0;
    private int autoSendMax = 10;
    private String autoSendPrefix = "";
    /**
     * Each run increments autoSendCount, sends the prefix plus the count on the UI thread, and
     * reschedules itself 500 ms later until autoSendMax is reached. Starting from 0 with the
     * default max and empty prefix, it sends "1" through "10".
     */
    private Runnable autoSendRunnable = new Runnable() {
        public void run() {
            autoSendCount++;
            runOnUiThread(new Runnable() {
                public void run() {
                    sendText(autoSendPrefix + autoSendCount);

                }
            });

            if (autoSendCount < autoSendMax) {
                handler.postDelayed(autoSendRunnable, 500);
            }
        }
    };
    /**
     * Opens HouseDetailActivity for a tapped house card. Adapter type 0 sends the id as "tradeId"
     * and any other type as "leaseId", wrapped in a BaseHashMap under "values" together with mode
     * 1.
     */
    private AdapterView.OnItemClickListener houseItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HouseListAdapter houseAdapter = (HouseListAdapter) parent.getAdapter();
            House h = (House) houseAdapter.getItem(position);
            HashMap<String, String> map = new HashMap<String, String>();
            int type = houseAdapter.getType();
            if (type == 0) {
                map.put("tradeId", String.valueOf(h.getHouId()));

            } else {
                map.put("leaseId", String.valueOf(h.getHouId()));
            }
            map.put("buildingName", "");
            BaseHashMap hashMap = new BaseHashMap();
            hashMap.setMap(map);
            Bundle bundle = new Bundle();
            bundle.putSerializable("values", hashMap);
            Intent intent = new Intent(ChatActivity.this, HouseDetailActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("mode", 1);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    /**
     * Handles a tap on a message's status icon. Visible entries react only when they are voice
     * with the "none" download marker, in which case the marker is cleared and the download
     * restarted. Other entries that are not sent are retried with a fresh timestamp and, if
     * retryMessage accepts, moved to the end of the list as sent.
     */
    private ChatMessageAdapter.OnStatusClickListener statusClickListener = new ChatMessageAdapter.OnStatusClickListener() {
        @Override
        public void onStatusClick(int position) {
            ChatMessage message = messages.get(position);
            if (message.isVisible()) {
                // 如果是接收的消息
                if (message.getType() == ChatMessage.MsgType.Voice && message.getSenderId() != null && "none".equals(message.getSenderId())) {
                    // 语音下载失败
                    Log.d(TAG, "重新下载语音：" + message.getReceiverId());
                    // Clearing senderId to "" puts the entry back into the state that
                    // downloadVoices treats as not yet downloaded.
                    message.setSenderId("");
                    adapter.notifyDataSetChanged();
                    MessageDispatcher.downloadVoice(message); // 重新下载语音
                }
            } else {
                // 已发出的消息，但是没有成功
                if (!message.isSent()) {
                    // 重发
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
                    if (dispatcher.retryMessage(message, time)) {
                        message.setPayload(time);
                        message.setSent(true);
                        // Remove-then-add moves the retried message to the bottom of the list so
                        // it appears as the newest.
                        messages.remove(message);
                        messages.add(message);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        permissionHelper = new PermissionHelper(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Wires ChatMsgPresenter to the swipe layout and the RecyclerView. The presenter receives
     * myAvatar as the sender name and outerAvatar as the sender id, so parseIntent must have
     * filled both first.
     */
    private void initPresenter() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swip);

        recyclerView = (RecyclerView) findViewById(R.id.recylerView);
        presenter = new ChatMsgPresenter(this);
        presenter.bindViews(swipeRefreshLayout, recyclerView);
        presenter.setSenderName(myAvatar);
        presenter.setSenderId(outerAvatar);
    }


    /**
     * Asks the dispatcher for history from start 0 with the last flag false; results come back as
     * broadcasts handled by messageReceiver.
     */
    private void loadRemoteMessages() {
        MessageDispatcher.loadHistory(outerId, outerTitle, outerAvatar, null, 0, false);
    }

    private void prepare() {

    }

    /**
     * Runs only for type 2 counterparts (the default in parseIntent) with a non-empty outerId,
     * which must parse as a long. On success, onBrokerLoaded fills the header and builds the
     * adapter; on error, showError is called.
     */
    private void loadBrokerDetail() {
        if (NumberUtils.isNotEmpty(outerId) && outerType == 2) {
            Long targetId = Long.valueOf(outerId);
            MyApplication application = (MyApplication) getApplication();
            BrokerBean bean = new BrokerBean();
            bean.setCity(application.getCity().getDomain());
            bean.setId(targetId);
            bean.setHasDescription(true);
            bean.setToken(token);
            ServiceLocator.getApiService().getBrokerDetail(bean)
                    .enqueue(new BaseCallBack<BrokerResult>(this) {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(BrokerResult result) {
                            hideLoading();
                            onBrokerLoaded(result);
                        }

                        @Override
                        public void onError(String msg) {
                            showError(msg);
                        }
                    });
        }
    }

    /**
     * Queries whether the current user follows outerId, sending type 0; custId is set only when
     * userId is non-empty. On an errorCode of "0", the follow icon, its tag and its click listener
     * are set; any other reply or an error leaves followView untouched.
     */
    private void checkAttention() {
        Long targetCustId = Long.valueOf(outerId);
        AttentionModel attentionModel = new AttentionModel();
        attentionModel.setToken(token);
        attentionModel.setCity(app.getCity().getDomain());
        attentionModel.setTargetCustId(targetCustId);
        attentionModel.setCid(clientId);

        if (NumberUtils.isNotEmpty(userId)) {
            attentionModel.setCustId(Long.parseLong(userId));
        }
        attentionModel.setType(0);


        ServiceLocator.getApiService().queryAttention(attentionModel)
                .enqueue(new BaseCallBack<IsAttentionResult>(ChatActivity.this) {

                    @Override
                    public void onSuccess(IsAttentionResult result) {
                        if (result == null || !result.getErrorCode().equals("0")) {
                        } else {
                            followView.setOnClickListener(followClickListener);
                            if (result.isIsAttention()) {
                                followView.setTag(1);
                                followView.setText(R.string.icon_font_collection_on);
                                followView.setTextColor(getResources()
                                        .getColor(R.color.mainColor_new));
                            } else {
                                followView.setTag(0);
                                followView.setText(R.string.icon_font_collection_off);
                                followView.setTextColor(getResources().getColor(R.color.black_87_color));
                                // With isautofollow set in the intent, a counterpart that is not
                                // yet followed is followed right away, unless the activity is
                                // finishing.
                                if (autoFollow && context != null
                                        && !((Activity) context).isFinishing())
                                    toggleAttention();
                            }
                        }

                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onStart() {
                    }
                });
    }

    /**
     * Flips follow state based on followView's tag: tag 1 sends type 1 to unfollow, anything else
     * sends type 0 to follow. On an errorCode of "0", the icon and tag are switched, an ApiResult
     * with errorCode 3 and this class name is posted on EventBus, and a CollectionChangedEvent
     * follows.
     */
    public void toggleAttention() {
        Long targetCustId = Long.valueOf(outerId);
        MyApplication myApp = (MyApplication) ChatActivity.this.getApplication();
        final AttentionModel attentionModel = new AttentionModel();
        attentionModel.setToken(token);
        attentionModel.setCity(myApp.getCity().getDomain());
        attentionModel.setTargetCustId(targetCustId);
        attentionModel.setCid(clientId);
        if (NumberUtils.isNotEmpty(userId)) {
            attentionModel.setCustId(Long.parseLong(userId));
        }
        // The tag must already be set to a boxed 0 or 1. checkAttention sets it before either its
        // listener or the autoFollow call can reach this line.
        if (followView.getTag().equals(1)) {
            attentionModel.setType(1);
        } else {
            attentionModel.setType(0);// 默认
        }
        ServiceLocator.getApiService().saveAttention(attentionModel)
                .enqueue(new BaseCallBack<BaseResponse>(ChatActivity.this) {

                    @Override
                    public void onSuccess(BaseResponse r) {
                        if (r == null || !r.getErrorCode().equals("0")) {
                        } else {

                            // attentionModel is final so that the callback can read back the type
                            // that was sent and know which direction the state changed.
                            if (attentionModel.getType() != null
                                    && attentionModel.getType().intValue() != 0) {
                                ToastUtils.showToast(ChatActivity.this,
                                        R.string.text_cancel_follow_success);
                                followView.setTag(0);
                                followView.setText(R.string.icon_font_collection_off);
                                followView.setTextColor(getResources().getColor(R.color.color_787878));
                                ApiResult apiResult = new ApiResult();
                                apiResult.setErrorCode(3);
                                apiResult.setMessage(ChatActivity.class.getName());
                                apiResult.setSuccess(false);
                                EventBus.getDefault().post(apiResult);
                            } else {
                                ToastUtils.showToast(ChatActivity.this, R.string.text_follow_success);
                                followView.setTag(1);
                                followView.setText(R.string.icon_font_collection_on);
                                followView.setTextColor(getResources().getColor(R.color.color_f15a4a));
                                ApiResult apiResult = new ApiResult();
                                apiResult.setErrorCode(3);
                                apiResult.setMessage(ChatActivity.class.getName());
                                apiResult.setSuccess(true);
                                EventBus.getDefault().post(apiResult);
                            }
                            EventBus.getDefault().post(new CollectionChangedEvent());
                        }
                    }

                    @Override
                    public void onError(String msg) {

                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateCollectEvent(ApiResult apiResult) {
        if (apiResult.getErrorCode() == 2) {
            if (TextUtils.isEmpty(apiResult.getMessage())
                    || (!TextUtils.isEmpty(apiResult.getMessage()) && !apiResult
                    .getMessage().equals(ChatActivity.class.getName()))) {
                checkAttention();
            }
        }
    }

    /**
     * Applies the broker reply. A missing reply or broker hides the detail, follow and phone
     * buttons; a missing tel hides the phone; an id of 0 or less hides the follow and detail
     * buttons. The broker's photo and name are adopted and the conversation summary in ChatDao is
     * updated. Every path ends in setupAdapter.
     */
    private void onBrokerLoaded(BrokerResult r) {

        if (r != null && r.getErrorCode().equals("0")) {
            if (r.getBroker() != null) {
                broker = r.getBroker();
                if (broker == null) {
                    findViewById(R.id.chat_detail_btn).setVisibility(
                            View.GONE);
                    findViewById(R.id.follow).setVisibility(View.GONE);
                    findViewById(R.id.phone).setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(broker.getTel())) {
                    findViewById(R.id.phone).setVisibility(View.GONE);
                }

                if (broker.getId() <= 0) {
                    findViewById(R.id.follow).setVisibility(View.GONE);
                    findViewById(R.id.chat_detail_btn).setVisibility(View.GONE);
                }

                if (!NumberUtils.isEmpty(broker.getPhoto())) {
                    outerAvatar = broker.getPhoto();
                }
                if (!NumberUtils.isEmpty(broker.getName())) {
                    outerTitle = broker.getName();
                    agentNameView.setText(broker.getName());
                }

                // Names are joined with single spaces after the resource prefix: boards "A" and
                // "B" give prefix + "A B".
                StringBuilder sb = new StringBuilder(getResources()
                        .getString(R.string.chat_sevice_boards));
                if (broker.getServiceBoards() != null) {
                    boolean start = true;
                    for (ServiceBoard b : broker.getServiceBoards()) {
                        if (start) {
                            start = false;
                        } else {
                            sb.append(" ");
                        }
                        sb.append(b.getName());
                    }
                }
                // The summary row's owner is the stored user_id when it is positive, otherwise the
                // stored client_id; for example, user_id 0 with client_id "c1" gives owner "c1".
                SharedPreferences sp = getSharedPreferences("chat_message",
                        Activity.MODE_PRIVATE);
                Long uid = sp.getLong("user_id", 0);
                String palform = sp.getString("client_id", "");
                String ownerId = (uid > 0) ? String.valueOf(uid) : palform;
                ChatDao dao = new ChatDao(this);
                dao.updateSummaryInfo(ownerId, outerId, broker.getName(), broker.getPhoto());
            } else {
                findViewById(R.id.chat_detail_btn).setVisibility(View.GONE);
                findViewById(R.id.follow).setVisibility(View.GONE);
                findViewById(R.id.phone).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.chat_detail_btn).setVisibility(View.GONE);

            findViewById(R.id.follow).setVisibility(View.GONE);
            findViewById(R.id.phone).setVisibility(View.GONE);
        }

        setupAdapter();
    }

    public void agentDetail(View view) {
        if (broker != null) {
            Intent intent = new Intent(ChatActivity.this, BrokerActivity.class);
            intent.putExtra("custId", broker.getId());
            intent.putExtra("type", 0);
            startActivity(intent);

        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * Dashes are stripped before AppUtils.callPhone, so "010-1234" becomes "0101234". Without a
     * broker or tel, only a toast is shown.
     */
    public void callAgent(View view) {
        if (broker != null && !NumberUtils.isEmpty(broker.getTel())) {
            AppUtils.callPhone(ChatActivity.this, broker.getTel().replace("-", ""),
                    broker.getId());
        } else {
            ToastUtils.showToast(this, R.string.text_agent_no_phoneno);
        }
    }


    /**
     * 显示位置信息
     *
     * @param locationJson
     */
    private void showLocation(String locationJson) {
        // 位置消息
        Intent intent = new Intent(ChatActivity.this,
                ShowLocationActivity.class);
        // Parses the message's JSON into a Location with Gson and passes its lng and lat, plus the
        // header colour, to ShowLocationActivity.
        Location location = new Gson().fromJson(locationJson, Location.class);
        intent.putExtra("locationLng", location.getLng());
        intent.putExtra("locationLat", location.getLat());
        intent.putExtra("head_color",
                getResources().getColor(R.color.mainColor));
        startActivity(intent);
    }

    /**
     * 设置buyrent对象
     */
    private void setBuyRent(int type, int roomCount, double lowArea, double highArea,
                            double lowPrice, double highPrice, String regionCode, String regionName,
                            String boardId, String boardName) {
        // Builds a one-line summary: type 0 reads "求购 … 万", and other types read "求租 … 元/月".
        // Region and board names are joined without a space. Example: type 0, region "R", board
        // "B", 2 rooms, area 80.0 to 100.0 and low price 300.0 give "求购 RB
        // 2室、80.0-100.0平米、300.0万"; highPrice is stored but not shown.
        buyRent = new BuyRent(type, roomCount, lowArea, highArea, lowPrice, highPrice,
                regionCode, regionName, boardId, boardName);
        String message = (buyRent.getType() == 0 ? "求购"
                : "求租")
                + " "
                + buyRent.getRegionName()
                + boardName
                + " "
                + buyRent.getRoomCount()
                + "室"
                + "、"
                + buyRent.getLowArea()
                + "-"
                + buyRent.getHighArea()
                + "平米"
                + "、"
                + buyRent.getLowPrice()
                + (buyRent.getType() == 0 ? "万" : "元/月");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        // Unlike the other outgoing messages, this one is built with both boolean flags true and
        // is not passed to the dispatcher in this class; it is only appended to the list.
        buyRentMessage = new ChatMessage(null, message, this.outerId, this.outerType,
                this.outerTitle, ChatMessage.MsgType.Text, time, "", "", true,
                true, this.outerAvatar);
    }

    /**
     * Marks this conversation's incoming messages done and clears its unread count; runs in
     * initData and after each unread-detail reload.
     */
    private void markMessagesRead() {
        ChatDao chatDao = new ChatDao(ChatActivity.this);
        chatDao.updateInMessagesDone(userId, outerId, true);
        chatDao.clearUnreadCount(userId, outerId);
    }


    /**
     * ImagePagerActivity receives a one-element "drr" array and position 0.
     */
    private void showImage(String imageUri) {
        String[] urls = {imageUri};
        Intent intent = new Intent(ChatActivity.this, ImagePagerActivity.class);
        intent.putExtra("drr", urls);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any recording in progress when the screen leaves the foreground, deleting the
        // partial file.
        cancelRecording();
        ToastUtils.cancel();
    }


    @Override
    public void onResume() {
        super.onResume();

        DebugLog.debug("shejian", "onResume");
        // dispatcher is fetched here, so the send methods and statusClickListener rely on onResume
        // having run at least once.
        dispatcher = MessageDispatcher.getInstance(getApplicationContext());
        MessageDispatcher.ConnectionState cs = MessageDispatcher.getConnectionState();
        refreshConnectionStatus(cs);

    }

    /**
     * Only Disconnected triggers action, a disconnect followed by a reconnect. Reconnecting is
     * only logged, and any other state is ignored.
     */
    private void refreshConnectionStatus(MessageDispatcher.ConnectionState cs) {
        if (cs == MessageDispatcher.ConnectionState.Reconnecting) {
            Log.i(TAG, "reFreshConnectionStatus Reconnecting");
        } else if (cs == MessageDispatcher.ConnectionState.Disconnected) {
            Log.i(TAG, "reFreshConnectionStatus Disconnected reconnect"); // 自动重连
            MessageDispatcher.disconnect();
            MessageDispatcher.reconnect(getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        // EventBus, the service binding and the receiver are released before super; the player is
        // stopped and released afterwards, and the last-from id set by parseIntent is cleared.
        EventBus.getDefault().unregister(this);
        unbindFtService();
        unregisterReceiver(messageReceiver);
        super.onDestroy();
        stopPlaying();
        mediaPlayer.release();
        MessageDispatcher.getInstance(getApplicationContext()).setLastFromId((String) null);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_out;
    }

    /**
     * Stops any playback, then configures a new MediaRecorder that records AMR-NB from the
     * microphone into tempVoicePath plus a yyMMddHHmmss.amr name. Two recordings started within
     * the same second therefore share one file name. setMaxDuration makes onInfo fire at 60
     * seconds.
     */
    private void prepareRecorder() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            System.out.println("出错了:" + e.getMessage());
        }
        mediaRecorder = new MediaRecorder();
        // 设置录音的声音来源
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置录制的声音的输出格式（必须在设置声音编码格式之前设置）
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        // 设置声音的编码格式
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            voiceFileName = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".amr";
            voiceFile = new File(tempVoicePath + voiceFileName);
            voiceFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 设置录制文件的输出路径
        mediaRecorder.setOutputFile(voiceFile.getAbsolutePath());
        // 最大录制时间
        mediaRecorder.setMaxDuration(MAX_RECORD_DURATION);
        mediaRecorder.setOnInfoListener(this);
    }

    /**
     * prepare must follow the setup done in prepareRecorder. isRecording is set only after start
     * succeeds, so a failed start leaves it false and the touch-up branch just resets the button.
     * updateMicStatus then starts the level polling.
     */
    private void startRecording() {
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
            updateMicStatus();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * stop throws when too little was recorded; the exception is swallowed so release and the null
     * assignment still run. The null also ends the updateMicStatus polling loop.
     */
    private void stopRecorder() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Exception e) {

            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        isRecording = false;
    }

    /**
     * Works as a toggle: a playing clip is stopped; otherwise the player is reset, loaded from
     * path with a synchronous prepare, and started, and the row's iv_play_a icon switches to the
     * chatfrom_anim animation. Null or empty paths are ignored.
     */
    private void playVoice(String path, View view) {
        // 播放录音
        if (path != null && !"".equals(path)) {
            if (mediaPlayer.isPlaying()) {
                stopPlaying();
            } else {
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playingImage = (ImageView) view.findViewById(R.id.iv_play_a);
                    playingImage.setImageResource(R.drawable.chatfrom_anim);
                    AnimationDrawable anim = (AnimationDrawable) playingImage
                            .getDrawable();
                    if (!anim.isRunning()) {
                        anim.start();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Restores the static play icon on the last animated row even when nothing was playing.
     */
    private void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (playingImage != null) {
            playingImage.setImageResource(R.drawable.play_a_3);
        }
    }

    /**
     * Called while idle, this only resets the recorder button's background and text.
     */
    private void cancelRecording() {
        if (isRecording) {
            stopRecorder();
            dismissRecordingDialog();
            VoiceFileUtils.deleteFile(tempVoicePath + voiceFileName);
        }
        recorderButton.setBackgroundResource(R.drawable.button_recorder_normal);
        recorderButton.setText(getResources().getString(R.string.str_recorder_normal));
    }

    private void dismissRecordingDialog() {
        if (recordingDialog != null) {
            recordingDialog.dismissDialog();
            recordingDialog = null;
        }
    }

    private void openCamera() {
        // Request code 10000 must match the branch in onRequestPermissionsResult that forwards to
        // handleCameraResult. When permission is granted and storage is mounted, it sets
        // FileChooser.pickingMedia, shows a foreground notice if the service is bound, and asks
        // the camera to write to tempImagePath plus imageFileName, which onClick sets beforehand.
        permissionHelper.requestCameraPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (ftService != null) {
                        ftService.startForegroundNotice(context, getResources().getString(R.string.app_name), "正在拍摄相片");
                    }
                    FileChooser.pickingMedia = true;
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempImagePath + imageFileName)));
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else {
                    ToastUtils.showToast(ChatActivity.this, R.string.toast_no_sd);
                }
            }

            @Override
            public void onDenied() {
                PermissionHelper.buildPermissionDialog((AppCompatActivity) getActivity(), "没有获取相机权限，无法拍照");
            }
        }, 10000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes 10000 to the camera handler and 10001 to the audio handler, matching the codes
        // passed by openCamera and setModeVoice.
        if (requestCode == 10000) {
            permissionHelper.handleCameraResult(requestCode, permissions, grantResults);
        } else if (requestCode == 10001) {
            permissionHelper.handleAudioResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Uses the same foreground notice and pickingMedia flag as openCamera; onActivityResult clears
     * both. SDK 19 and above uses REQUEST_GALLERY_KITKAT and older versions REQUEST_GALLERY, and
     * both end in sendImage.
     */
    public void pickImage() {
        if (ftService != null) {
            ftService.startForegroundNotice(context, getResources().getString(R.string.app_name), "正在选取图片");
        }
        FileChooser.pickingMedia = true;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/jpeg");
        if (Build.VERSION.SDK_INT >= 19) {
            startActivityForResult(intent, REQUEST_GALLERY_KITKAT);
        } else {
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // pickingMedia and the foreground notice are reset for every result, cancels included,
        // before the request code is checked.
        FileChooser.pickingMedia = false;
        if (ftService != null) {
            ftService.stopForegroundNotice();
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // sendImage re-encodes the camera photo into imagePath, so the raw temp file is
                // deleted straight after.
                sendImage(tempImagePath + imageFileName);
                VoiceFileUtils.deleteFile(tempImagePath + imageFileName);
            } else if ((requestCode == REQUEST_GALLERY || requestCode == REQUEST_GALLERY_KITKAT) && data != null) {
                sendImage(UriUtils.getPathFromUri(this, data.getData()));
            } else if (requestCode == REQUEST_HOUSE) {
                if (data != null) {
                    String json = data.getStringExtra("content");
                    if (json != null && !"".equals(json)) {
                        sendHouse(json);
                    }
                }
            } else if (requestCode == REQUEST_LOCATION) {
                if (data != null) {
                    // Missing extras default to 0 for both coordinates; the two empty strings fill
                    // Location's first two fields.
                    double locationLng = data.getDoubleExtra("locationLng", 0);
                    double locationLat = data.getDoubleExtra("locationLat", 0);
                    Location location = new Location("", "", locationLng,
                            locationLat);
                    sendLocation(location);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 发送位置信息
     */
    private void sendLocation(Location location) {
        // The send methods share one pattern: stamp a yyyy-MM-dd HH:mm:ss.SSS time, build an
        // outgoing ChatMessage, hand it to dispatcher, append it to messages and scroll to the
        // bottom. Nothing happens while adapter is still null.
        if (adapter != null) {
            Gson gson = new Gson();
            String json = gson.toJson(location);
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
            ChatMessage cm = new ChatMessage(null, json, this.outerId, this.outerType,
                    this.outerTitle, ChatMessage.MsgType.Location, time,
                    "", "", false, true, this.outerAvatar);
            dispatcher.sendMessage(cm);
            messages.add(cm);
            adapter.notifyDataSetChanged();
            listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 1);
        }
    }

    private void sendHouse(String json) {
        if (adapter != null) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
            ChatMessage cm = new ChatMessage(null, json, this.outerId, this.outerType,
                    this.outerTitle, ChatMessage.MsgType.House, time,
                    "", "", false, true, this.outerAvatar);
            dispatcher.sendMessage(cm);
            messages.add(cm);
            adapter.notifyDataSetChanged();
            listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 1);
        }
    }

    /**
     * Decodes the file with 1027 and 768 passed to ImageUtils, compresses it to imagePath plus
     * imageFileName with a 1024 argument, then sends a message. Its JSON content is
     * {"width":w,"height":h}, read from the saved file, and its local path is that file. The
     * imageFileName set in onClick is reused for gallery picks too.
     */
    private void sendImage(String imageFilePath) {
        if (adapter != null) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
            Bitmap bitmap = null;
            if (imageFilePath != null) {
                bitmap = ImageUtils.decodeBitmap(imageFilePath,
                        1027, 768);
            }
            if (bitmap != null) {
                if (ImageUtils.compressToFile(bitmap, imagePath + imageFileName,
                        1024L)) {

                    try {
                        int[] size = ImageUtils.getImageSize(imagePath + imageFileName);
                        JSONObject json = new JSONObject();
                        json.put("width", size[0]);
                        json.put("height", size[1]);
                        ChatMessage cm = new ChatMessage(null, json
                                .toString(), this.outerId, this.outerType,
                                this.outerTitle, ChatMessage.MsgType.Image, time, imagePath
                                + imageFileName, "", false, true, this.outerAvatar);
                        cm.setTag(size);

                        dispatcher.sendMessage(cm);
                        messages.add(cm);
                        adapter.notifyDataSetChanged();
                        listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 1);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The bitmap is recycled whether or not compression succeeded; a null decode skips
                // everything.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                    System.gc();
                }

            }
        }
    }

    /**
     * Has no adapter check, so it needs setupAdapter or loadLocalMessages to have run first. The
     * content is fixed text.
     */
    private void sendDescription() {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        ChatMessage cm = new ChatMessage(null, "经纪人介绍", this.outerId, this.outerType,
                this.outerTitle, ChatMessage.MsgType.Description, time, "", "",
                false, true, this.outerAvatar);
        dispatcher.sendMessage(cm);
        messages.add(cm);
        adapter.notifyDataSetChanged();
        listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 1);
    }

    private void sendText(String msg) {
        if (adapter != null) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
            ChatMessage cm = new ChatMessage(null, msg, this.outerId, this.outerType,
                    this.outerTitle, ChatMessage.MsgType.Text, time, "", "",
                    false, true, this.outerAvatar);
            dispatcher.sendMessage(cm);
            messages.add(cm);
            adapter.notifyDataSetChanged();
            listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 1);

        }
    }

    private void updateMicStatus() {
        if (mediaRecorder != null) {
            // Maps the peak amplitude since the previous call to a level from 1 to 7: ratio = peak
            // / 200, decibels = 20·log10(ratio) when ratio > 1, and level = decibels / 10,
            // clamped. A peak of 20000 gives ratio 100, 40 dB, level 4; a peak of 100 gives ratio
            // 0.5, 0 dB, clamped to 1. Each call reposts itself after 100 ms while mediaRecorder
            // is non-null.
            double ratio = (double) mediaRecorder.getMaxAmplitude() / amplitudeBase;
            double db = 0;// 分贝
            if (ratio > 1)
                db = 20 * Math.log10(ratio);
            int level = (int) (db / 10);
            level = level > 7 ? 7 : level;
            level = level < 1 ? 1 : level;
            if (recordingDialog != null) {
                recordingDialog.updateVoiceLevel(level);
            }
            handler.postDelayed(updateMicRunnable, micUpdateInterval);
        }

    }

    /**
     * Moves the temp clip to voicePath first; if the move fails, nothing is sent. The content
     * starts as the duration in seconds and is replaced by the dispatcher id when that id is
     * positive, so later broadcasts can find the entry.
     */
    private void sendVoice(int seconds) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        if (VoiceFileUtils.moveFile(tempVoicePath + voiceFileName, voicePath + voiceFileName)) {
            // 发送语音
            try {
                ChatMessage cm = new ChatMessage(null, "" + seconds, this.outerId,
                        this.outerType, this.outerTitle, ChatMessage.MsgType.Voice, time, voicePath
                        + voiceFileName, "", false, true, this.outerAvatar);
                long id = dispatcher.sendMessage(cm);
                if (id > 0) {
                    cm.setContent(String.valueOf(id));
                }
                messages.add(cm);
                adapter.notifyDataSetChanged();
                listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playingImage != null) {
            playingImage.setImageResource(R.drawable.play_a_3);
        }
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Only the max-duration notice is handled: the clip is sent with a fixed duration of 60,
        // and the UI is reset as on touch-up.
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                if (isRecording) {
                    stopRecorder();
                    System.out.println("结束录音");
                    sendVoice(60);
                    dismissRecordingDialog();
                    VoiceFileUtils.deleteFile(tempVoicePath + voiceFileName);
                    recorderButton.setBackgroundResource(R.drawable.button_recorder_normal);
                    recorderButton.setText(getResources().getString(R.string.str_recorder_normal));
                }
                break;
        }

    }


    @Override
    public int getTitleBarHeight() {
        return titleBarHeight;
    }

    protected void findViews() {
        // Looks up all views, builds 8 emoticon pages with one dot each, and wires the text-change
        // and click handlers. Must run before showTitle, setListeners and anything that touches
        // listView.
        this.titleBarHeight = SystemUtils.getTitleBarHeight(findViewById(R.id.top_title_contentview));
        followView = (TextViewTF) findViewById(R.id.follow);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        agentNameView = (TextView) findViewById(R.id.tv_agent_name);
        listView = (PullToRefreshListView) findViewById(R.id.wd_chat_list);
        keyboardButton = findViewById(R.id.btn_set_mode_keyboard);
        editTextLayout = (RelativeLayout) findViewById(R.id.edittext_layout);
        voiceButton = findViewById(R.id.btn_set_mode_voice);
        sendButton = findViewById(R.id.btn_send);
        pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
        ViewPager pager = (ViewPager) findViewById(R.id.vPager);
        faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        buttonContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        emoticonsView = (TextViewTF) findViewById(R.id.emoticons);
        moreButton = findViewById(R.id.btn_more);
        moreLayout = findViewById(R.id.more);
        recorderButton = (Button) findViewById(R.id.recorder_button);

        // 表情列表
        expressionList = getExpressionRes(141);

        // 8 pages of 20 give 160 slots. With 141 names, page 7 gets only ee_141 plus the delete
        // key: start 140, end clipped from 160 to 141.
        List<View> views = new ArrayList<>();
        LinearLayout ll_facechoose = (LinearLayout) findViewById(R.id.ll_face_dots);
        for (int i = 0; i < 8; ++i) {
            views.add(getGridChildView(i));
            View checkView = new View(this);
            int dimen = getResources().getDimensionPixelSize(R.dimen.dot_size);
            int dimen2 = getResources().getDimensionPixelSize(R.dimen.dot_margin);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimen, dimen);
            params.setMargins(dimen2, 0, dimen2, 0);
            checkView.setLayoutParams(params);
            checkView.setBackgroundResource(R.drawable.dot_normal);
            ll_facechoose.addView(checkView);
            dotViews.add(checkView);
        }
        dotViews.get(0).setBackgroundResource(R.drawable.dot_focused);
        currentPage = 0;

        pager.setAdapter(new ExpressionPagerAdapter(views));
        // 监听 选中按钮
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The newly selected dot is focused, then the dot at the previous currentPage is
                // set back to normal before currentPage moves on.
                dotViews.get(i).setBackgroundResource(R.drawable.dot_focused);
                dotViews.get(currentPage).setBackgroundResource(R.drawable.dot_normal);
                currentPage = i;
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        editTextLayout.requestFocus();

        editText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.clearFocus();
                moreLayout.setVisibility(View.GONE);
                emoticonsView.setTextColor(ContextCompat.getColor(ChatActivity.this, R.color.color_787878));
                faceContainer.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.GONE);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The send button replaces the more button whenever the field holds any text,
                // whitespace included; onClick later skips sending whitespace-only text.
                if (!TextUtils.isEmpty(s)) {
                    moreButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    moreButton.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.chat_tips).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


            }
        });
    }

    /**
     * Pull-down handler. Reads the next PAGE_SIZE rows from ChatDao after the ones already shown.
     * When none remain and hasMore is true, it asks the server for history starting at the create
     * time of the first entry that has a positive create time and is visible or sent. Otherwise it
     * ends the refresh and disables pulling after 500 ms.
     */
    private void loadMoreMessages() {
        final ChatDao chatDao = new ChatDao(ChatActivity.this);
        // For example, 21 entries including buyRentMessage start the query at offset 20.
        int startLId;
        if (buyRentMessage != null && messages.size() > 1) { // 有指代买房信息，把这个也加上才行
            startLId = messages.size() - 1;
        } else {
            startLId = messages.size();
        }
        List<ChatMessage> dbMessages = chatDao.getChatMessages(userId, outerId, PAGE_SIZE, startLId);
        if (dbMessages != null && dbMessages.size() > 0) {
            // 添加到Adapter
            addHistoryMessages(dbMessages);
        } else {
            if (hasMore) {
                // 从服务器端获取
                long start = 0;
                ChatMessage c;
                for (int i = 0; i < messages.size(); i++) {
                    c = messages.get(i);
                    if (c.getCreateTime() > 0 && (c.isVisible() || !c.isVisible() && c.isSent())) {
                        start = c.getCreateTime();
                        break;
                    }
                }
                MessageDispatcher.loadHistory(outerId, outerTitle, outerAvatar, null, start, false);
            } else {
                listView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }, 500);
            }
        }
    }

    /**
     * Checks a ChatDao page against the current list before prepending it. The first entry with a
     * positive create time that is visible or sent seeds start with its msgId and last with its
     * create time. The page is then walked from its end: while the flag holds, an entry whose
     * create time differs from a positive start clears the flag; otherwise start and last move to
     * that entry's msgId and create time.
     */
    private void addHistoryMessages(List<ChatMessage> history) {
        long start = 0;
        long last = 0;
        int i = 0;
        ChatMessage c;
        for (i = 0; i < messages.size(); i++) {
            c = messages.get(i);
            if (c.getCreateTime() > 0 && (c.isVisible() || !c.isVisible() && c.isSent())) {
                last = c.getCreateTime();
                start = c.getMsgId();
                Log.d("是否连续", "上批:" + c.getCreateTime() + " " + c.getMsgId() + " 内容:"
                        + c.getExtra());
                break;
            }
        }
        List<Long> missMsgIds = new ArrayList<>();
        boolean incontinuous = true;

        for (i = history.size() - 1; i >= 0; i--) {
            c = history.get(i);
            if (c.getCreateTime() > 0 && c.getMsgId() > 0) {
                if (incontinuous) {
                    if (start > 0 && c.getCreateTime() > 0 && c.getCreateTime() != start) {
                        Log.d("是否连续", "中断:" + c.getCreateTime() + " " + c.getMsgId() + " 内容:"
                                + c.getExtra());
                        incontinuous = false;
                        continue;
                    } else {
                        start = c.getMsgId();
                        last = c.getCreateTime();
                        Log.d("是否连续", "连续:" + c.getCreateTime() + " " + c.getMsgId()
                                + " 内容:" + c.getExtra());
                    }
                } else {
                    Log.d("是否连续", "不连续:" + c.getCreateTime() + " " + c.getMsgId() + " 内容:"
                            + c.getExtra());
                }
            }
        }

        if (incontinuous == false) { // 不连续，这批消息直接丢弃，从服务端再取一遍
            // missMsgIds goes out empty, with last as the point to fetch from.
            MessageDispatcher.loadHistory(outerId, outerTitle, outerAvatar, missMsgIds, last, false);
        } else { // 连续，则加入列表
            // 更新UI
            final List<ChatMessage> finalList = history;
            // The prepend runs 500 ms later on the UI thread. Selection is set to the batch size
            // so that the previously top row stays in view; for example, 20 added rows keep the
            // view at index 20.
            listView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (listView != null) {
                        listView.onRefreshComplete();
                    }
                    if (messages != null) {
                        messages.addAll(0, finalList);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (listView != null) {
                        if (finalList.size() < PAGE_SIZE) {
                            listView.setMode(PullToRefreshBase.Mode.DISABLED);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        listView.getRefreshableView().setSelection(finalList.size());
                    }
                }
            }, 500);
            downloadVoices(history);
        }
    }


    /**
     * Rebuilds the whole list from ChatDao, reading toId rows from offset 0. toId is the offset
     * alone when the offset is 20 and inint is set, and fromId plus offset otherwise. A new
     * adapter is created for the new list and attached 100 ms later unless the activity is
     * destroyed.
     */
    private void loadLocalMessages(final int fromId, final int offset, final boolean inint) {
        int toId;
        if (offset == PAGE_SIZE && inint) {
            toId = offset;
        } else {
            toId = fromId + offset;
        }
        ChatDao chatDao = new ChatDao(ChatActivity.this);
        messages = chatDao.getChatMessages(userId, outerId, toId, 0);
        if (buyRentMessage != null) {
            messages.add(buyRentMessage);
        }
        downloadVoices(messages);
        adapter = new ChatMessageAdapter(ChatActivity.this, messages, myAvatar, outerAvatar, houseItemClickListener, statusClickListener);
        listView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isDestroyed()) {
                    listView.onRefreshComplete();
                    if (hasMore) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }

                    listView.setAdapter(adapter);
                    // Jumps to the bottom on a first load, an inint load, or when the offset
                    // exceeds the list size; otherwise it selects row offset.
                    if (fromId == 0 || offset > messages.size() || inint) {
                        listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 1);
                    } else if (offset > 0) {
                        listView.getRefreshableView().setSelection(offset);
                    }
                }
            }
        }, 100);
    }

    /**
     * 下载声音文件
     */
    private void downloadVoices(List<ChatMessage> list) {
        // Starts a download for each voice entry whose senderId is null or empty; entries marked
        // "none" or already holding a path are skipped.
        for (ChatMessage message : list) { // 下载语音文件
            if (message.getType() == ChatMessage.MsgType.Voice) {
                if (message.getSenderId() == null || "".equals(message.getSenderId())) {
                    Log.d(TAG, "开始下载语音：" + message.getReceiverId());
                    MessageDispatcher.downloadVoice(message);
                }
            }
        }
    }


    /**
     * Hooks the input, emoticon and send views to onClick, attaches the press-to-talk touch
     * handler, and sets up item taps by message type and pull-down paging.
     */
    public void setListeners() {
        editText.setOnClickListener(this);
        emoticonsView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        recorderButton.setOnTouchListener(this.recordTouchListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the item id, not the position, as the index into messages, so it depends on
                // ChatMessageAdapter returning list indexes as ids.
                ChatMessage message = messages.get((int) id);
                Gson gson;
                System.out.println("消息类型:" + message.getType());

                switch (message.getType()) {
                    case Voice:
                        playVoice(message.getSenderId(), view);
                        break;
                    case Image:
                        // Images open from the local path in senderId when it is present,
                        // otherwise from the remote path in receiverId prefixed with
                        // ApiUrls.getBaseUrl().
                        if (message.getSenderId() != null && !"".equals(message.getSenderId())) {
                            showImage(message.getSenderId());
                        } else if (message.getReceiverId() != null && !"".equals(message.getReceiverId())) {
                            String url = ApiUrls.getBaseUrl() + message.getReceiverId();
                            showImage(url);
                        }
                        break;
                    case Sell:
                    case Rent:
                    case ReqBuy:
                    case ReqRent:
                        gson = new Gson();
                        SystemNotification sn = null;
                        try {
                            sn = gson.fromJson(message.getExtra(), SystemNotification.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case Location:
                        showLocation(message.getExtra());
                        break;
                    default:
                        break;
                }

            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreMessages();
            }
        });
    }

    // 加载表情
    private View getGridChildView(int page) {
        // Each page shows up to 20 names from expressionList starting at page*20, followed by a
        // delete entry.
        View gv = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gridView = (ExpandGridView) gv.findViewById(R.id.gridview);

        List<String> list = new ArrayList<>();
        int start = page * 20;
        int end = start + 20;
        end = end > expressionList.size() ? expressionList.size() : end;
        list.addAll(expressionList.subList(start, end));
        list.add("delete_expression");

        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gridView.setAdapter(expressionAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = expressionAdapter.getItem(position);
                try {
                    if (keyboardButton.getVisibility() != View.VISIBLE) {
                        //判断单击的是删除图标还是表情
                        if (!filename.equals("delete_expression")) {
                            // Clicks are ignored while keyboardButton is visible. The name is
                            // resolved by reflection to a static String field on SmileUtils, which
                            // is turned into spannable text at the editor's line height; any
                            // exception is swallowed by the outer catch.
                            Field field = Class.forName("com.meldezo.module.message.utils.SmileUtils").getField(filename);
                            String smiley = (String) field.get(null);
                            editText.append(SmileUtils.getSmiledText(ChatActivity.this, smiley, editText.getLineHeight()));
                        } else {
                            if (!TextUtils.isEmpty(editText.getText())) {
                                // Delete removes a whole bracketed token before the cursor when
                                // SmileUtils knows it, otherwise one character. With the cursor at
                                // 9 after "hi" and a known 7-character token starting at index 2,
                                // characters 2 to 9 are removed.
                                int selectionStart = editText.getSelectionStart();
                                if (selectionStart > 0) {
                                    String body = editText.getText().toString().substring(0, selectionStart);
                                    int lastIndex = body.lastIndexOf("[");
                                    if (lastIndex != -1) {

                                        CharSequence subCs = body.substring(lastIndex, selectionStart);
                                        if (SmileUtils.containsKey(subCs.toString())) {
                                            editText.getEditableText().delete(lastIndex, selectionStart);
                                        } else {
                                            editText.getEditableText().delete(selectionStart - 1, selectionStart);
                                        }
                                    } else {
                                        editText.getEditableText().delete(selectionStart - 1, selectionStart);
                                    }

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        return gv;
    }

    /**
     * Returns "ee_1" through "ee_" + num, so 141 names for the call in findViews.
     */
    public List<String> getExpressionRes(int num) {

        List<String> m = new ArrayList<>();

        for (int i = 1; i <= num; i++) {
            m.add("ee_" + i);
        }
        return m;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only text is not sent, but the field is still cleared.
        if (v.getId() == R.id.btn_send) { // 点击发送按钮(发文字和表情)
            String msg = editText.getText().toString();
            if (!msg.trim().isEmpty()) {
                sendText(msg);
            }
            editText.setText("");
        } else if (v.getId() == R.id.et_sendmessage) {
            moreLayout.setVisibility(View.GONE);
            emoticonsView.setTextColor(ContextCompat.getColor(ChatActivity.this, R.color.color_787878));
            faceContainer.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.GONE);
        } else if (v.getId() == R.id.emoticons) { // 点击显示表情框
            // faceShowing flips on each tap. When shown, the tap hides the face panel and shows
            // the button panel; when hidden, it shows the face panel inside moreLayout and hides
            // the keyboard.
            if (faceShowing) {
                emoticonsView.setTextColor(ContextCompat.getColor(ChatActivity.this, R.color.color_787878));
                buttonContainer.setVisibility(View.VISIBLE);
                faceContainer.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
            } else {
                moreLayout.setVisibility(View.VISIBLE);
                emoticonsView.setTextColor(ContextCompat.getColor(ChatActivity.this, R.color.color_559aed));
                buttonContainer.setVisibility(View.GONE);
                faceContainer.setVisibility(View.VISIBLE);
                hideKeyboard();
            }

            faceShowing = !faceShowing;
        } else if (v.getId() == R.id.btn_open_gallery) { // 打开照片
            // A new yyMMddHHmmss.jpg name is chosen before picking or shooting; sendImage and
            // openCamera both read it.
            imageFileName = new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + ".jpg";
            pickImage();
        } else if (v.getId() == R.id.btn_open_camera) { // 打开照相机
            imageFileName = new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + ".jpg";
            openCamera();
        } else if (v.getId() == R.id.btn_take_location) { // 位置
            startActivityForResult(new Intent(ChatActivity.this, SendMyLocationActivity.class), REQUEST_LOCATION);
        }

    }

    /**
     * When the more panel is hidden, it opens showing the button grid. When it is open with faces
     * showing, it switches to buttons; otherwise it closes.
     */
    public void more(View v) {
        if (moreLayout.getVisibility() == View.GONE) {
            System.out.println("more gone");
            hideKeyboard();
            moreLayout.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            faceContainer.setVisibility(View.GONE);
        } else {
            if (faceContainer.getVisibility() == View.VISIBLE) {
                faceContainer.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.VISIBLE);
                emoticonsView.setTextColor(ContextCompat.getColor(ChatActivity.this, R.color.color_787878));
            } else {
                moreLayout.setVisibility(View.GONE);
            }
        }
    }

    private void checkSoftInputMode() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (params.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
            }
        }
    }

    private void hideKeyboard() {
        // Uses appContext, so it needs initViews to have run.
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Restores the text input, and shows send or more depending on whether the field already holds
     * text.
     */
    public void setModeKeyboard(View view) {
        editTextLayout.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        voiceButton.setVisibility(View.VISIBLE);
        editText.requestFocus();
        pressToSpeakButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(editText.getText())) {
            moreButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        }
    }

    public void editClick(View view) { // 点击输入框
        listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 1);
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            emoticonsView.setTextColor(ContextCompat.getColor(ChatActivity.this, R.color.color_787878));
        }
    }

    /**
     * Switches to press-to-talk only after the record permission is granted under request code
     * 10001; a denial shows a dialog instead.
     */
    public void setModeVoice(final View view) {

        permissionHelper.requestRecordAudioPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                hideKeyboard();
                editTextLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                keyboardButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
                moreButton.setVisibility(View.VISIBLE);
                pressToSpeakButton.setVisibility(View.VISIBLE);
                emoticonsView.setTextColor(ContextCompat.getColor(ChatActivity.this, R.color.color_787878));
                buttonContainer.setVisibility(View.VISIBLE);
                faceContainer.setVisibility(View.GONE);
            }

            @Override
            public void onDenied() {
                PermissionHelper.buildPermissionDialog((AppCompatActivity) getActivity(), "没有获取语音权限，无法发送语音");
            }
        }, 10001);


    }


    @Override
    public void onBackPressed() {
        // Back first closes the button panel, then the face panel, and only then leaves the
        // screen.
        if (buttonContainer.getVisibility() == View.VISIBLE) {
            buttonContainer.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        } else if (faceContainer.getVisibility() == View.VISIBLE) {
            faceContainer.setVisibility(View.GONE);
            emoticonsView.setTextColor(ContextCompat.getColor(ChatActivity.this, R.color.color_787878));
            moreLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }


    /**
     * Hides the bottom input bar, the title actions and the tips; initData calls it when outerId
     * is "85".
     */
    private void hideChatControls() {
        findViewById(R.id.ll_bottom1).setVisibility(View.GONE);
        findViewById(R.id.chat_title_right_layout).setVisibility(View.GONE);
        findViewById(R.id.chat_tips).setVisibility(View.GONE);
    }

    @Override
    public void initStatus() {

    }

    @Override
    public void initParams() {

    }

    private void showTitle() {
        if (!NumberUtils.isEmpty(title) && agentNameView != null) {
            agentNameView.setText(title);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: context must be set before bindFtService uses it, parseIntent supplies
        // userId before initDirs builds paths, and findViews must precede showTitle and
        // setListeners. The receiver registered here is unregistered in onDestroy.
        appContext = getApplicationContext();
        context = this;

        bindFtService();

        parseIntent(getIntent());

        prepare();
        findViews();
        showTitle();
        initDirs();

        mediaPlayer = new MediaPlayer();
        // 播放完毕回调
        mediaPlayer.setOnCompletionListener(this);
        // 监听广播
        IntentFilter intentFilter = new IntentFilter(
                "com.meldezo.message.Action.MESSAGE_EVENT");
        registerReceiver(messageReceiver, intentFilter);


        setListeners();
    }

    @Override
    public void initData() {

        // Marks messages read first. For outerId "85", it hides the controls and builds the
        // adapter straight away; other ids load broker detail, whose callback builds the adapter,
        // and follow status. buyRentMessage is appended last.
        markMessagesRead();


        broker = null;
        if ("85".equals(outerId)) {
            hideChatControls();
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            setupAdapter();
        } else {
            loadBrokerDetail();
            checkAttention();
        }

        if (buyRentMessage != null) {
            messages.add(buyRentMessage);
        }
    }

    /**
     * Builds the house dialog only when the intent carries a "house" extra and no dialog is
     * showing. The positive button records the house in sentHouse and sends it as one-item
     * HouseList JSON.
     */
    void showSendHouseDialog(Intent intent) {
        final House h = (House) intent.getSerializableExtra("house");
        if (h != null) {
            if (houseDialog == null || !houseDialog.isShowing()) {
                BaseDialog.Builder builder = DialogUtils.createBuilder(this);
                builder.setView(createHouseView(h)).setNegativeButton("取消", null).setPositiveButton("发送房源链接", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sentHouse = h;

                        List<House> array = new ArrayList<>();
                        array.add(sentHouse);
                        HouseList list = new HouseList(sentHouse.HouseType, array);
                        String json = new Gson().toJson(list);
                        if (json != null && !"".equals(json)) {
                            sendHouse(json);
                        }

                    }
                });
                houseDialog = builder.create();
            }
        }
    }

    /**
     * Fills the dialog card: 3 rooms and 2 halls give "3室2厅"; area goes through
     * formatGroupedDecimal plus "㎡"; price joins value and unit; floor shows the level text over
     * the total floor count.
     */
    public View createHouseView(House h) {
        View view = View.inflate(this, R.layout.item_message_house_dialog, null);
        SimpleDraweeView img = (SimpleDraweeView) view.findViewById(R.id.iv_house);
        ImageLoader.loadImage(img, h.getPic());
        ((TextView) view.findViewById(R.id.tv_title)).setText(h.getHouseCommend());
        ((TextView) view.findViewById(R.id.tv_structure)).setText(String.format(Locale.getDefault(), "%d室%d厅", h.getRoomCount(), h.getHollCount()));
        ((TextView) view.findViewById(R.id.tv_area)).setText(String.format("%s㎡", AppUtils.formatGroupedDecimal(h.getBldgArea())));
        ((TextView) view.findViewById(R.id.tv_price)).setText(String.format("%s%s", h.getRefPrice(), h.getPriceUnit()));
        ((TextView) view.findViewById(R.id.tv_floor)).setText(String.format(Locale.getDefault(), "%s/%d层", AppUtils2.getLevelText(h.getFloor()), h.getFloorCount()));
        return view;
    }

    private void setupAdapter() {
        // Binds a fresh adapter to the current messages, turns pulling off, asks for remote
        // history, and offers a house from the launch intent. It runs after the broker reply, or
        // directly for "85".
        adapter = new ChatMessageAdapter(ChatActivity.this, messages, myAvatar, outerAvatar, houseItemClickListener, statusClickListener);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        loadRemoteMessages();
        showSendHouseDialog(getIntent());
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A same or absent outerid keeps the conversation and only offers a house when none was
        // sent yet or the id differs: with sentHouse id 5, a new house 5 shows nothing and a house
        // 7 shows the dialog. A different outerid switches conversations by reparsing, clearing
        // messages and rerunning initData.
        String outer = intent.getStringExtra("outerid");
        House quq = (House) intent.getSerializableExtra("house");
        if (outer == null || outer.equals(outerId)) {
            if (quq != null) {
                boolean from_null = sentHouse == null;
                boolean quq_not_same = sentHouse == null ? false : quq.getHouId() != sentHouse.getHouId();
                if (from_null || quq_not_same) { // 原来是空或房源不一致时才弹出
                    showSendHouseDialog(intent);
                }
            }
        } else {
            parseIntent(intent);
            messages = new ArrayList<>();
            showTitle();
            initData();
            if (quq != null) {
                showSendHouseDialog(intent);
            }
        }

        super.onNewIntent(intent);
    }

    private void parseIntent(Intent intent) {
        // Reads identity and counterpart data from the intent, and client_id and avatar from the
        // "chat_message" preferences. A missing or empty userid or outerid shows a toast and
        // finishes, returning before the buy/rent fields are touched. A publishType above -1
        // builds buyRentMessage; otherwise both buy/rent fields are cleared.
        SharedPreferences preferences = getSharedPreferences("chat_message", Activity.MODE_PRIVATE);
        clientId = preferences.getString("client_id", "");

        userId = intent.getStringExtra("userid");
        outerId = intent.getStringExtra("outerid");

        outerType = intent.getIntExtra("outertype", 2);
        outerTitle = intent.getStringExtra("utitle");
        outerAvatar = intent.getStringExtra("outeravatar");
        title = intent.getStringExtra("utitle");
        autoFollow = intent.getBooleanExtra("isautofollow", false);


        myAvatar = getSharedPreferences("chat_message", Activity.MODE_PRIVATE).getString("avatar", "");
        if (userId == null || outerId == null || "".equals(userId) || "".equals(outerId)) {
            ToastUtils.showToast(ChatActivity.this, R.string.toast_send_msg_no_customer);
            finish();
            return;
        }
        // Set here and cleared to null in onDestroy.
        MessageDispatcher.getInstance(getApplicationContext()).setLastFromId(outerId);

        int type = intent.getIntExtra("publishType", -1);
        int roomCount = intent.getIntExtra("roomCount", -1);
        double lowArea = intent.getDoubleExtra("lowArea", -1);
        double highArea = intent.getDoubleExtra("highArea", -1);
        double lowPrice = intent.getDoubleExtra("lowPrice", -1);
        double highPrice = intent.getDoubleExtra("highPrice", -1);
        String regionCode = intent.getStringExtra("regionCode");
        String regionName = intent.getStringExtra("regionName");
        String boardId = intent.getStringExtra("boardId");
        String boardName = intent.getStringExtra("boardName");
        if (type > -1) {
            setBuyRent(type, roomCount, lowArea, highArea, lowPrice, highPrice,
                    regionCode, regionName, boardId, boardName);
        } else {
            buyRent = null;
            buyRentMessage = null;
        }
    }

    private void initDirs() {
        // Creates per-user sound and image folders and one shared temp folder under the
        // StorageUtils path; the temp folder holds both recordings and camera shots.
        voicePath = StorageUtils.getStoragePath(ChatActivity.this) + "/" + userId + "/sound/";
        tempVoicePath = StorageUtils.getStoragePath(ChatActivity.this) + "/temp/";
        File f = new File(voicePath);
        if (!f.exists()) {
            f.mkdirs();
        }
        File f1 = new File(tempVoicePath);
        if (!f1.exists()) {
            f1.mkdirs();
        }

        imagePath = StorageUtils.getStoragePath(ChatActivity.this) + "/" + userId + "/image/";
        tempImagePath = StorageUtils.getStoragePath(ChatActivity.this) + "/temp/";
        File f2 = new File(imagePath);
        if (!f2.exists()) {
            f2.mkdirs();
        }

        File f3 = new File(tempImagePath);
        if (!f3.exists()) {
            f3.mkdirs();
        }
    }


    @Override
    public void onReload() {
        // A reload repeats the broker request, whose callback rebuilds the adapter through
        // onBrokerLoaded.
        super.onReload();
        loadBrokerDetail();
    }

    private void bindFtService() {
        // ftService is filled in asynchronously by serviceConnection, which is why openCamera,
        // pickImage and onActivityResult check it for null.
        if (ftService == null) {
            bindService(new Intent(context, FtService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void unbindFtService() {
        // Unbinds only once the service has connected; exceptions are logged, and the reference is
        // cleared either way.
        if (ftService != null) {
            try {
                unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ftService = null;
        }
    }


    private FtService ftService;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ftService = ((FtService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Always returns an empty string; getChatId below exposes outerId.
     */
    public String getChatUserId() {
        return "";
    }

    @Override
    public String getChatId() {
        return outerId;
    }
}
