package com.meldezo.module.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.meldezo.common.utils.FormFile;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.model.FileDownLoadCallBack;
import com.meldezo.model.base.BaseMessageCallBack;
import com.meldezo.model.base.FileDownloadRequest;
import com.meldezo.model.message.BindRequest;
import com.meldezo.model.message.BindResponse;
import com.meldezo.model.message.GetMsgRequest;
import com.meldezo.model.message.GetSessionInfoRequest;
import com.meldezo.model.message.GetUnreadRequest;
import com.meldezo.model.message.Msg;
import com.meldezo.model.message.MsgListResponse;
import com.meldezo.model.message.SendDescriptionRequest;
import com.meldezo.model.message.SendDescriptionResponse;
import com.meldezo.model.message.SendHouseRequest;
import com.meldezo.model.message.SendImageRequest;
import com.meldezo.model.message.SendMsgResponse;
import com.meldezo.model.message.SendVoiceRequest;
import com.meldezo.model.message.SessionInfoResponse;
import com.meldezo.model.message.SetMsgReadRequest;
import com.meldezo.model.message.Unread;
import com.meldezo.model.message.UnreadResponse;
import com.meldezo.module.message.ChatMessage.MsgType;
import com.meldezo.module.message.model.House;
import com.meldezo.module.message.model.HouseList;
import com.meldezo.module.message.model.Location;
import com.meldezo.module.message.model.SignalrMessage;
import com.meldezo.module.message.signalr.SignarlManager;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.AppUtils2;
import unnamed.ChatDao;
import unnamed.CipherUtil;
import unnamed.DebugLog;
import unnamed.StorageUtils;
import com.google.gson.Gson;
import unnamed.NumberUtils;
import unnamed.PrefsUtils;
import unnamed.ProgressResponseBody;
import unnamed.ServiceLocator;
import unnamed.StringUtils;

public class MessageDispatcher {
    public final static String ACTION_MESSAGE_EVENT = "com.meldezo.message.Action.MESSAGE_EVENT";
    public final static String ACTION_MESSAGE_REFRESH = "com.meldezo.message.Action.MESSAGE_REFRESH";
    private static final String TAG = "MessageDispatcher";
    private static final boolean DEBUG_MODE = true;

    private static final int MSG_NONE = 0;
    private static final int MSG_ACK = 1;
    private static final int MSG_TOKEN = 3;
    private static final int MSG_RETRY = 4;
    private static final int MSG_TIMEOUT = 5;
    private static final int MSG_ERROR = 6;
    private static final int MSG_VOICE_DOWNLOADED = 7;
    private static final int MSG_PROGRESS = 8;
    private static final int MSG_CANCEL = 9;
    private static final int MSG_SYNC = 10;
    private static final int MSG_UNBIND = 11;
    private static final int MSG_BIND = 12;
    private static final long HEARTBEAT_INTERVAL_MS = 9 * 60 * 1000 + 30 * 1000;
    private static boolean heartbeatScheduled = false;

    public static enum ConnectionState {
        Connecting, Connected, Reconnecting, Disconnected
    }

    private static SignarlManager signalRManager;
    private static String clientId;
    private static String clientVersion;
    private static String cityDomain;
    private static String userName;
    private static long userId;
    private static int userType;
    private static String cookie;
    private static Context appContext;
    private static String connectionId;
    private static UnreadResponse unreadResponse;
    private static MessageDispatcher instance;
    private String currentSessionId;
    private String currentChatId;
    private String lastFromId;
    private boolean voiceEnabled;
    private boolean vibrateEnabled;
    private static ConnectionState connectionState = ConnectionState.Disconnected;
    private static final HashMap<String, Unread> unreadCache = new HashMap<String, Unread>();
    private static final HashMap pendingOuterIds = new HashMap();

    public String getCurrentChatId() {
        return currentChatId;
    }

    public void setCurrentChatId(String currentChatId) {
        this.currentChatId = currentChatId;
    }

    public String getLastFromId() {
        return lastFromId;
    }

    public void setLastFromId(String lastFromId) {
        this.lastFromId = lastFromId;
    }

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    public void setCurrentSessionId(String currentSessionId) {
        this.currentSessionId = currentSessionId;
    }

    /**
     * 设置语音开关
     */
    public void setVoiceEnabled(boolean enabled) {
        this.voiceEnabled = enabled;
    }

    /**
     * 设置震动开关
     */
    public void setVibrateEnabled(boolean enabled) {
        this.vibrateEnabled = enabled;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    private void notifyNewMessage(String fromUid) {
        if (fromUid == null) {
            return;
        }

        // 发送者与 lastFromId 相同时不提示
        if (!StringUtils.isEmpty(lastFromId) && fromUid.equals(lastFromId)) {
            return;
        }

        // 播放提示音
        if (voiceEnabled) {
            // 系统默认提示音
            Uri notification = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(appContext, notification);
            if (r != null) { // null when the device has no notification sound
                r.play();
            }
        }

        // 震动提示
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) appContext
                    .getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {100, 400, 100, 400};
            vibrator.vibrate(pattern, -1);
        }
    }

    private void loadNotificationSettings() {
        String prefName = "msg_setting";
        voiceEnabled = PrefsUtils.setBoolean(appContext, prefName, "voice",
                true);
        vibrateEnabled = PrefsUtils.setBoolean(appContext, prefName,
                "vibrate", false);
    }

    private MessageDispatcher() {
    }

    public static MessageDispatcher getInstance(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    public static synchronized void startSession(Context context, String city,
                                                 String clientId, String clientVersion, String userName,
                                                 long userId, int userType, String cookieStr, boolean bindCid) {
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        cookie = cookieStr;
        cityDomain = city;
        MessageDispatcher.clientId = clientId;
        MessageDispatcher.clientVersion = clientVersion;
        MessageDispatcher.userName = userName;
        MessageDispatcher.userId = userId;
        MessageDispatcher.userType = userType;

        saveToPreferences();

        connectSignalR();
        instance.loadNotificationSettings();
        if (MessageDispatcher.userId > 0 && bindCid) {
            bindClientId();
        }
    }

    private static void saveToPreferences() {
        String prefName = "chat_message";
        SharedPreferences prefs = appContext.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("client_id", clientId);
        editor.putString("city_domain", cityDomain);
        editor.putString("version", clientVersion);
        editor.putString("user_name", userName);
        editor.putString("cookie", cookie);
        editor.putLong("user_id", userId);
        editor.putInt("user_type", userType);
        editor.apply();
    }

    private static void loadFromPreferences() {
        String prefName = "chat_message";
        SharedPreferences prefs = appContext.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        clientId = prefs.getString("client_id", "");
        cityDomain = prefs.getString("city_domain", "");
        clientVersion = prefs.getString("version", "");
        userName = prefs.getString("user_name", "");
        userId = prefs.getLong("user_id", 0);
        userType = prefs.getInt("user_type", 0);
        cookie = prefs.getString("cookie", "");
    }

    public static synchronized void disconnect() {
        if (signalRManager != null) {
            signalRManager.disconnect();
            signalRManager = null;
        }
    }

    public static synchronized void reconnect(Context context) {
        appContext = context.getApplicationContext();
        loadFromPreferences();

        if (signalRManager != null || TextUtils.isEmpty(cityDomain)
                || TextUtils.isEmpty(clientId)) {
            return;
        }

        connectionState = ConnectionState.Reconnecting;
        Intent intent = new Intent(ACTION_MESSAGE_EVENT);
        intent.putExtra("event", "RECONNECT");
        appContext.sendBroadcast(intent);
        signalRManager = new SignarlManager(messageListener);
        signalRManager.connect(cityDomain, clientId, clientVersion, userId,
                userType, userName);
    }

    private static void connectSignalR() {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }

        disconnect();
        connectionState = ConnectionState.Connecting;
        signalRManager = new SignarlManager(messageListener);
        signalRManager.connect(cityDomain, clientId, clientVersion, userId,
                userType, userName);
    }

    private static void fetchUnreads() {
        GetUnreadRequest request = new GetUnreadRequest();
        request.setCid(clientId);
        request.setCity(cityDomain);
        if (userId != 0) {
            request.setCustId(userId);
        }

        ServiceLocator.getServiceFifteen().getUnreadCount(request)
                .enqueue(new BaseCallBack<UnreadResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(UnreadResponse response) {
                        unreadResponse = response;
                        broadcastUnreads();
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    public static void markSessionRead(String senderId) {
        SetMsgReadRequest msgReadRequest = new SetMsgReadRequest();
        if (userId != 0) {
            msgReadRequest.setCustId(userId);
        }
        msgReadRequest.setCid(clientId);
        msgReadRequest.setFrom(senderId);
        msgReadRequest.setCity(cityDomain);
        ServiceLocator.getServiceFifteen().setMessageRead(msgReadRequest)
                .enqueue(new BaseCallBack<SessionInfoResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(SessionInfoResponse response) {
                        if (response.getErrorCode().equals("0")) {

                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    public static void removeUnread(String senderId) {
        long senderIdValue = 0;
        if (NumberUtils.isNumeric(senderId)) {
            senderIdValue = Long.valueOf(senderId);
        }
        if (unreadResponse == null || unreadResponse.getUnreads() == null) {
            return;
        }
        for (Unread unread : unreadResponse.getUnreads()) {
            if (senderIdValue != 0 && unread.getCustId() == senderIdValue) {
                unreadResponse.getUnreads().remove(unread);
                break;
            }
            if (!NumberUtils.isEmpty(senderId)
                    && !NumberUtils.isEmpty(unread.getCid())
                    && senderId.equals(unread.getCid())) {
                unreadResponse.getUnreads().remove(unread);
                break;
            }
        }
    }

    public static void loadHistory(final String senderId,
                                    final String senderName, final String senderAvatar,
                                   List<Long> excludedIds,
                                   long oldestId, final boolean cacheOnly) {
        GetMsgRequest msgRequest = new GetMsgRequest();
        if (MessageDispatcher.userId != 0) {
            msgRequest.setCustId(MessageDispatcher.userId);
        }
        msgRequest.setCid(clientId);
        msgRequest.setFrom(senderId);
        msgRequest.setIsOnlyUnread(false);
        if (oldestId > 0) {
            msgRequest.setBeforeId(oldestId);
        }
        msgRequest.setIsSetRead(true);
        msgRequest.setPi(1);
        if (excludedIds != null && excludedIds.size() > 0) {
            msgRequest.setIgnoreIds(excludedIds);
        }
        msgRequest.setPs(20);
        msgRequest.setCity(cityDomain);

        ServiceLocator.getServiceFifteen().getMessages(msgRequest)
                .enqueue(new BaseCallBack<MsgListResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(MsgListResponse response) {
                        int savedCount = 0;
                        String currentUid = clientId;
                        if (MessageDispatcher.userId > 0) {
                            currentUid = String.valueOf(MessageDispatcher.userId);
                        }
                        boolean hasMore = false;
                        if (response.getErrorCode().equals(String.valueOf(0))) {
                            List<Msg> messages = response.getMessages();
                            if (messages != null && senderId != null
                                    && messages.size() > 0
                                    && !"".equals(senderId)) {
                                hasMore = true;
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "yyyy-MM-dd'T'HH:mm:ss.SSS");
                                SimpleDateFormat storageSdf = new SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss.SSS");
                                for (int i = messages.size() - 1; i >= 0; i--) {
                                    Msg msg = messages.get(i);
                                    Date date = null;
                                    try {
                                        date = sdf.parse(msg.getCreateTime());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (date == null) {
                                        date = new Date();
                                    }
                                    String dateStr = storageSdf.format(date);
                                    ChatMessage incomingMessage = new ChatMessage(
                                            null, msg.getContent(), senderId,
                                            0, senderName, MsgType.valueOf(msg
                                            .getMsgType()), dateStr,
                                            "", "", msg.getType() == 0,
                                            msg.getType() == 1, senderAvatar);
                                    incomingMessage.setCreateTime(msg
                                            .getMsgId());
                                    incomingMessage.setMsgId(msg
                                            .getPreviousId());
                                    long messageId = storeIncomingMessage(incomingMessage);
                                    if (messageId > 0) {
                                        savedCount++;
                                    }
                                }
                            }
                        }
                        if (senderId != null && !"".equals(senderId)) {
                            synchronized (pendingOuterIds) {
                                pendingOuterIds.remove(senderId);
                            }
                        }
                        Intent intent = new Intent(ACTION_MESSAGE_EVENT);
                        intent.putExtra("event", "RECEIVED_UNREAD_DETAIL");
                        intent.putExtra("outerid", senderId);
                        intent.putExtra("userid", currentUid);
                        intent.putExtra("msgcount", savedCount);
                        intent.putExtra("onlyreturnsaved", cacheOnly);
                        intent.putExtra("hasmore", hasMore);
                        appContext.sendBroadcast(intent);
                        appContext.sendBroadcast(new Intent(ACTION_MESSAGE_REFRESH));
                    }

                    @Override
                    public void onError(String error) {
                        String currentUid = clientId;
                        if (MessageDispatcher.userId > 0) {
                            currentUid = String.valueOf(MessageDispatcher.userId);
                        }
                        Intent intent = new Intent(ACTION_MESSAGE_EVENT);
                        intent.putExtra("event", "RECEIVED_UNREAD_DETAIL");
                        intent.putExtra("outerid", senderId);
                        intent.putExtra("userid", currentUid);
                        intent.putExtra("msgcount", 0);
                        intent.putExtra("onlyreturnsaved", cacheOnly);
                        intent.putExtra("hasmore", false);
                        appContext.sendBroadcast(intent);
                        appContext.sendBroadcast(new Intent(ACTION_MESSAGE_REFRESH));
                    }
                });
    }

    private static void broadcastUnreads() {
        ChatDao chatDao = new ChatDao(appContext);
        String currentUid = clientId;
        if (userId > 0) {
            currentUid = String.valueOf(userId);
        }
        if (unreadResponse == null || unreadResponse.getUnreads() == null
                || unreadResponse.getUnreads().size() <= 0) {
            chatDao.clearSummaryUnreadRemote(currentUid);
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat storageSdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss.SSS");
        for (Unread unread : unreadResponse.getUnreads()) {
            Date date = null;
            try {
                date = sdf.parse(unread.getLastTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (date == null) {
                date = new Date();
            }
            String dateStr = storageSdf.format(date);
            String senderId;
            if (unread.getCustId() > 0) {
                senderId = unread.getCustId() + "";
            } else {
                senderId = unread.getCid();
            }
            String senderName = unread.getCustName();
            if (NumberUtils.isEmpty(senderName)) {
                senderName = "用户" + senderId;
            }
            chatDao.upsertSummary(0, currentUid, dateStr,
                    unread.getLastMsg(), senderId, 2,
                    senderName, 1,
                    true, unread.getPhoto(), false,
                    unread.getCount());
        }
        Intent intent = new Intent(ACTION_MESSAGE_EVENT);
        intent.putExtra("event", "RECEIVED_UNREADS");
        appContext.sendBroadcast(intent);
        appContext.sendBroadcast(new Intent(ACTION_MESSAGE_REFRESH));
    }

    public long sendMessage(ChatMessage message) {
        message.setCreateTime(621355968000000000L
                + ((System.currentTimeMillis()) * 10000L));
        long messageId = saveMessage(message);
        if (messageId <= 0) {
            // 保存失败，使用毫秒数作为id
            messageId = System.currentTimeMillis();
        }
        message.setContent(String.valueOf(messageId));
        switch (message.getType()) {
            case Text:
                sendText(message);
                break;
            case Voice:
                sendVoice(message);
                break;
            case Image:
                sendImage(message);
                break;
            case House:
                sendHouse(message);
                break;
            case Description:
                sendDescription(message);
                break;
            case Location:
                sendLocation(message);
                break;
            default:
                break;
        }
        return messageId;
    }

    public boolean retryMessage(ChatMessage message, String senderName) {
        if (message.getContent() == null) {
            return false;
        }
        long messageId = Long.valueOf(message.getContent());
        ChatDao chatDao = new ChatDao(appContext);
        boolean updated = chatDao.updateMessageTimeAndDone(messageId,
                senderName, true);
        if (updated) {
            switch (message.getType()) {
                case Text:
                    sendText(message);
                    break;
                case Voice:
                    sendVoice(message);
                    break;
                case Image:
                    sendImage(message);
                    break;
                case House:
                    sendHouse(message);
                    break;
                case Description:
                    sendDescription(message);
                    break;
                case Location:
                    sendLocation(message);
                    break;
                default:
                    break;
            }
        }
        return updated;
    }

    private void sendLocation(final ChatMessage message) {
        if (signalRManager != null && signalRManager.isConnected()) {
            Object to = message.getSenderName();
            if (NumberUtils.isNumeric(message.getSenderName())) {
                to = Long.valueOf(message.getSenderName());
            }
            Gson gson = new Gson();
            final Location location = gson.fromJson(
                    message.getExtra(), Location.class);
            signalRManager.sendPosition(location.getLat(),
                    location.getLng(), to, Long.valueOf(message
                            .getContent()));
        } else {
            onSendFailed(Long.valueOf(message.getContent()),
                    message.getSenderName());
        }
    }

    private void sendText(final ChatMessage message) {
        if (signalRManager != null && signalRManager.isConnected()) {
            Object to = message.getSenderName();
            if (NumberUtils.isNumeric(message.getSenderName())) {
                to = Long.valueOf(message.getSenderName());
            }
            signalRManager.SendText(message.getExtra(), to,
                    Long.valueOf(message.getContent()));
        } else {
            onSendFailed(Long.valueOf(message.getContent()),
                    message.getSenderName());
        }
    }

    private void sendVoice(final ChatMessage message) {
        if (signalRManager != null && signalRManager.isConnected()) {
            try {
                String infoEncoded = buildInfoParam();
                SendVoiceRequest sendMsgRequest = new SendVoiceRequest();
                sendMsgRequest
                        .setFiles(new FormFile[]{new FormFile(message
                                .getSenderId().substring(
                                        message.getSenderId().lastIndexOf("/") + 1),
                                new File(message.getSenderId()), "File", null)});
                sendMsgRequest.setPlatform("android_zf");
                sendMsgRequest.setInfo(infoEncoded);
                sendMsgRequest.setTo(message.getSenderName());
                if (NumberUtils.isNumeric(message.getSenderName())) {
                    sendMsgRequest.setCustId(Long.valueOf(message
                            .getSenderName()));
                }
                sendMsgRequest.setConectionId(connectionId);
                sendMsgRequest.setCity(cityDomain);
                if (NumberUtils.isNumeric(message.getExtra())) {
                    sendMsgRequest.setSize(Double.valueOf(message
                            .getExtra()));
                }
                ServiceLocator.getServiceFifteen().sendVoice(sendMsgRequest)
                        .enqueue(new BaseMessageCallBack<SendMsgResponse>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(SendMsgResponse response) {
                                if (response.getErrorCode().equals("0")) {
                                    onSendSuccess(Long.valueOf(message
                                                    .getContent()), message
                                                    .getSenderName(), true,
                                            response.isOnline(),
                                            response.getMsgId(),
                                            response.getPreviousId());
                                } else {
                                    onSendFailed(Long.valueOf(message
                                                    .getContent()), message
                                            .getSenderName());
                                }
                            }

                            @Override
                            public void onError(String error) {
                                onSendFailed(Long.valueOf(message
                                                .getContent()),
                                        message.getSenderName());
                            }
                        });
            } catch (Exception e) {
                onSendFailed(Long.valueOf(message.getContent()),
                        message.getSenderName());
                e.printStackTrace();
            }
        } else {
            onSendFailed(Long.valueOf(message.getContent()),
                    message.getSenderName());
        }
    }

    private void sendImage(final ChatMessage message) {
        if (signalRManager != null && signalRManager.isConnected()) {
            try {
                String infoEncoded = buildInfoParam();
                SendImageRequest sendMsgRequest = new SendImageRequest();
                sendMsgRequest
                        .setFiles(new FormFile[]{new FormFile(message
                                .getSenderId().substring(
                                        message.getSenderId().lastIndexOf("/") + 1),
                                new File(message.getSenderId()), "File", null)});
                sendMsgRequest.setPlatform("android_zf");
                sendMsgRequest.setInfo(infoEncoded);
                sendMsgRequest.setTo(message.getSenderName());
                if (NumberUtils.isNumeric(message.getSenderName())) {
                    sendMsgRequest.setCustId(Long.valueOf(message
                            .getSenderName()));
                }
                sendMsgRequest.setConectionId(connectionId);
                sendMsgRequest.setCity(cityDomain);
                if (NumberUtils.isNumeric(message.getExtra())) {
                    sendMsgRequest.setSize(Double.valueOf(message
                            .getExtra()));
                }

                ServiceLocator.getServiceFifteen().sendImage(sendMsgRequest)
                        .enqueue(new BaseMessageCallBack<SendMsgResponse>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(SendMsgResponse response) {
                                if (response.getErrorCode().equals("0")) {
                                    onSendSuccess(Long.valueOf(message
                                                    .getContent()), message
                                                    .getSenderName(), true,
                                            response.isOnline(),
                                            response.getMsgId(),
                                            response.getPreviousId());
                                } else {
                                    onSendFailed(Long.valueOf(message
                                                    .getContent()), message
                                            .getSenderName());
                                }
                            }

                            @Override
                            public void onError(String error) {
                                onSendFailed(Long.valueOf(message
                                                .getContent()),
                                        message.getSenderName());
                            }
                        });
            } catch (Exception e) {
                onSendFailed(Long.valueOf(message.getContent()),
                        message.getSenderName());
                e.printStackTrace();
            }
        } else {
            onSendFailed(Long.valueOf(message.getContent()),
                    message.getSenderName());
        }
    }

    private void sendDescription(final ChatMessage message) {
        if (signalRManager != null && signalRManager.isConnected()) {
            try {
                String infoEncoded = buildInfoParam();
                SendDescriptionRequest sendMsgRequest = new SendDescriptionRequest();
                sendMsgRequest.setPlatform("android_zf");
                sendMsgRequest.setInfo(infoEncoded);
                sendMsgRequest.setTo(message.getSenderName());
                if (NumberUtils.isNumeric(message.getSenderName())) {
                    sendMsgRequest.setCustId(Long.valueOf(message
                            .getSenderName()));
                }
                sendMsgRequest.setConectionId(connectionId);
                sendMsgRequest.setCity(cityDomain);

                ServiceLocator.getServiceFifteen().sendDescription(sendMsgRequest)
                        .enqueue(new BaseCallBack<SendDescriptionResponse>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(
                                    SendDescriptionResponse response) {
                                if (response.getErrorCode().equals("0")) {
                                    if (response.getInfo() != null) {
                                        String infoJson = new Gson()
                                                .toJson(response.getInfo());
                                        ChatDao chatDao = new ChatDao(
                                                appContext);
                                        chatDao.updateMessageMsg(
                                                Long.valueOf(message
                                                        .getContent()),
                                                infoJson);
                                    }
                                    onSendSuccess(Long.valueOf(message
                                                    .getContent()),
                                            message.getSenderName(), true,
                                            response.isOnline(),
                                            response.getMsgId(),
                                            response.getPreviousId());
                                } else {
                                    onSendFailed(Long.valueOf(message
                                                    .getContent()),
                                            message.getSenderName());
                                }
                            }

                            @Override
                            public void onError(String error) {
                                onSendFailed(Long.valueOf(message
                                                .getContent()),
                                        message.getSenderName());
                            }
                        });
            } catch (Exception e) {
                onSendFailed(Long.valueOf(message.getContent()),
                        message.getSenderName());
                e.printStackTrace();
            }
        } else {
            onSendFailed(Long.valueOf(message.getContent()),
                    message.getSenderName());
        }
    }

    private void sendHouse(final ChatMessage message) {
        if (signalRManager != null && signalRManager.isConnected()) {
            try {
                String infoEncoded = buildInfoParam();
                Gson gson = new Gson();
                HouseList houses = gson.fromJson(
                        message.getExtra(), HouseList.class);
                StringBuilder housesStr = new StringBuilder();
                int i = 0;
                for (House house : houses.getHouses()) {
                    if (i > 0) {
                        housesStr.append(",");
                    }
                    housesStr.append(String.valueOf(house.getHouId()));
                    i++;
                }
                SendHouseRequest sendMsgRequest = new SendHouseRequest();
                sendMsgRequest.setType(houses.getType());
                sendMsgRequest.setHouId(housesStr.toString());
                sendMsgRequest.setPlatform("android_zf");
                sendMsgRequest.setInfo(infoEncoded);
                sendMsgRequest.setTo(message.getSenderName());
                if (NumberUtils.isNumeric(message.getSenderName())) {
                    sendMsgRequest.setCustId(Long.valueOf(message
                            .getSenderName()));
                }
                sendMsgRequest.setConectionId(connectionId);
                sendMsgRequest.setCity(cityDomain);

                ServiceLocator.getServiceFifteen().sendHouse(sendMsgRequest)
                        .enqueue(new BaseCallBack<SendMsgResponse>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(SendMsgResponse response) {
                                if (response.getErrorCode().equals("0")) {
                                    onSendSuccess(Long.valueOf(message
                                                    .getContent()), message
                                                    .getSenderName(), true,
                                            response.isOnline(),
                                            response.getMsgId(),
                                            response.getPreviousId());
                                } else {
                                    onSendFailed(Long.valueOf(message
                                                    .getContent()), message
                                            .getSenderName());
                                }
                            }

                            @Override
                            public void onError(String error) {
                                onSendFailed(Long.valueOf(message
                                                .getContent()),
                                        message.getSenderName());
                            }
                        });
            } catch (Exception e) {
                onSendFailed(Long.valueOf(message.getContent()),
                        message.getSenderName());
                e.printStackTrace();
            }
        } else {
            onSendFailed(Long.valueOf(message.getContent()),
                    message.getSenderName());
        }
    }

    private String buildInfoParam() throws Exception {
        String encodeKey = "ENCRYPTION_KEY_PLACEHOLDER";
        // The key in the sources is a placeholder that is not Base64: its text is the key.
        byte[] keyBytes = encodeKey.getBytes("UTF-8");
        JSONObject infoJson = new JSONObject();
        infoJson.put("CustName", userName);
        infoJson.put("CustType", userType);
        infoJson.put("ClientId", clientId);
        infoJson.put("Version", clientVersion);
        infoJson.put("City", cityDomain);
        infoJson.put("CustId", userId);
        infoJson.put("IsOnlyDeviceId", false);
        byte[] infoBytes = infoJson.toString().getBytes("UTF-8");
        byte[] encrypted = CipherUtil.encrypt(keyBytes, infoBytes);
        return URLEncoder.encode(Base64.encodeToString(encrypted, Base64.NO_WRAP), "utf-8");
    }

    private static long storeIncomingMessage(ChatMessage message) {
        if (message.getType() == MsgType.Image
                || message.getType() == MsgType.Voice) {
            try {
                JSONObject jsonObject = new JSONObject(message.getExtra());
                String url = jsonObject.getString("url");

                if (url != null && !"".equals(url)) {

                    message.setReceiverId(url);
                }
                if (message.getType() == MsgType.Voice) {
                    int size = jsonObject.getInt("size");
                    if (size > 0) {
                        message.setExtra(size + "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (NumberUtils.isEmpty(message.getTitle())) {
            message.setTitle("用户" + message.getSenderName());
        }
        long messageId = saveMessage(message);
        if (messageId > 0) {
            message.setContent(String.valueOf(messageId));
            if (message.getType() == MsgType.Voice) {
                downloadVoice(message);
            }
        }
        return messageId;
    }

    private static void onSendSuccess(long messageId, String senderId,
                                      boolean sendResult, boolean isOnline, long msgId,
                                      long previousId) {
        updateSentMessage(messageId, true, msgId,
                previousId);
        Intent intent = new Intent(ACTION_MESSAGE_EVENT);
        intent.putExtra("event", "SUCCESS");
        intent.putExtra("outerid", senderId);
        String currentUid = clientId;
        if (userId > 0) {
            currentUid = String.valueOf(userId);
        }
        intent.putExtra("userid", currentUid);
        intent.putExtra("msgid", messageId);
        intent.putExtra("issuccess", sendResult);
        intent.putExtra("isonline", isOnline);
        appContext.sendBroadcast(intent);
    }

    private static void onSendFailed(long messageId, String senderId) {
        updateMessageStatus(messageId, false);
        Intent intent = new Intent(ACTION_MESSAGE_EVENT);
        intent.putExtra("event", "FAILED");
        intent.putExtra("outerid", senderId);
        String currentUid = clientId;
        if (userId > 0) {
            currentUid = String.valueOf(userId);
        }
        intent.putExtra("userid", currentUid);
        intent.putExtra("msgid", messageId);
        appContext.sendBroadcast(intent);
    }

    private static void onDownloadFailed(long messageId, String senderId) {
        Intent intent = new Intent(ACTION_MESSAGE_EVENT);
        intent.putExtra("event", "DOWNLOAD_FAILED");
        intent.putExtra("outerid", senderId);
        String currentUid = clientId;
        if (userId > 0) {
            currentUid = String.valueOf(userId);
        }
        intent.putExtra("userid", currentUid);
        intent.putExtra("msgid", messageId);
        appContext.sendBroadcast(intent);
    }

    private static void updateSentMessage(long messageId, boolean status,
                                          long remoteId, long prevId) {
        ChatDao chatDao = new ChatDao(appContext);
        chatDao.updateMessageDoneAndIds(messageId, status, remoteId,
                prevId);
    }

    private static void updateMessageStatus(long messageId, boolean sendResult) {
        ChatDao chatDao = new ChatDao(appContext);
        chatDao.updateMessageDone(messageId, sendResult);
    }

    private static long saveMessage(ChatMessage message) {
        String currentUid = clientId;
        if (userId != 0) {
            currentUid = String.valueOf(userId);
        }
        ChatDao chatDao = new ChatDao(appContext);
        long messageId = chatDao.saveChatMessage(currentUid, message);
        if (messageId > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss.SSS");
            Date date = null;
            try {
                date = dateFormat.parse(message.getPayload());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date == null) {
                date = new Date();
            }
            String dateStr = dateFormat.format(date);
            int unreadCount = chatDao.upsertSummary(message.getCreateTime(), currentUid, dateStr, message.getExtra(),
                    message.getSenderName(), message.getStatus(), message.getTitle(), message.getType().value(),
                    message.isVisible(), message.getRemark(), true, 1);
            if (unreadCount == 1 && NumberUtils.isEmpty(message.getRemark())) {
                fetchSessionInfo(message.getSenderName());
            }
        }
        return messageId;
    }

    private static void fetchSessionInfo(final String senderId) {
        GetSessionInfoRequest request = new GetSessionInfoRequest();
        if (userId > 0) {
            request.setCustId(userId);
        }
        request.setCid(clientId);
        request.setFrom(senderId);
        request.setCity(cityDomain);

        ServiceLocator.getServiceFifteen().getSessionInfo(request)
                .enqueue(new BaseCallBack<SessionInfoResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(SessionInfoResponse response) {
                        if (response.getErrorCode().equals("0")) {
                            String currentUid = clientId;
                            if (userId > 0) {
                                currentUid = String.valueOf(userId);
                            }
                            ChatDao chatDao = new ChatDao(appContext);
                            String senderName = response.getCustName();
                            if (NumberUtils.isEmpty(senderName)) {
                                senderName = "用户" + senderId;
                            }
                            chatDao.updateSummaryInfo(currentUid, senderId, senderName,
                                    response.getPhoto());

                            Intent intent = new Intent(
                                    ACTION_MESSAGE_EVENT);
                            intent.putExtra("event", "REFRESH_OUTERINFO");
                            intent.putExtra("outerid", senderId);
                            intent.putExtra("userid", currentUid);
                            intent.putExtra("outername", senderName);
                            intent.putExtra("outeravatar",
                                    response.getPhoto());
                            appContext.sendBroadcast(intent);
                            appContext.sendBroadcast(new Intent(ACTION_MESSAGE_REFRESH));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("MessageDispatcher", "get avatr" + error);
                    }
                });
    }

    /**
     * 下载语音文件
     */
    public static void downloadVoice(final ChatMessage message) {
        String filePath = message.getReceiverId();
        if (filePath == null || "".equals(filePath)) {
            onDownloadFailed(Long.valueOf(message.getContent()),
                    message.getSenderName());
            return;
        }
        final String fileUrl = ApiUrls.getBaseUrl() + filePath;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
        String sdCardPath = StorageUtils.getStoragePath(appContext);
        final String savePath = sdCardPath + "/" + userId + "/sound";
        FileDownloadRequest request = new FileDownloadRequest();
        final String fileName = dateFormat.format(new Date()) + ".aac";
        request.setFileName(fileName);
        request.setSavPath(savePath);
        request
                .setProgressResponseListener(new ProgressResponseBody.ProgressListener() {
                    @Override
                    public void onProgress(long bytesRead, long contentLength,
                                           boolean done) {

                    }

                });

        ServiceLocator.getServiceSixteen().downloadFile(fileUrl, request)
                .enqueueDownload(new FileDownLoadCallBack<File>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Message msg = new Message();
                        msg.what = MSG_VOICE_DOWNLOADED;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", message.getContent());
                        bundle.putString("path", file.getAbsolutePath());
                        bundle.putString("outerid", message.getSenderName());
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(String error) {
                        onDownloadFailed(Long.valueOf(message.getContent()),
                                message.getSenderName());
                    }
                });
    }

    /**
     * 计算语音的时长
     *
     * @param filePath 文件路径
     * @return 以秒为单位
     */
    public static int getVoiceDuration(String filePath) {
        MediaPlayer mediaPlayer = null;
        int duration = -1;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration() / 1000;
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return duration;
    }

    public static void unbind() {
        if (userId == 0 || clientId == null || "".equals(clientId)) {
            return;
        }
        BindRequest bindRequest = new BindRequest();
        bindRequest.setCustId(userId);
        bindRequest.setCid(clientId);
        bindRequest.setVersion(clientVersion);
        bindRequest.setPlatform("android_zf");
        bindRequest.setIsUnbind(true);
        bindRequest.setCity(cityDomain);
        ServiceLocator.getServiceFifteen().bindMessage(bindRequest)
                .enqueue(new BaseCallBack<BindResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BindResponse response) {
                        if (response.getErrorCode().equals(String.valueOf(0))) {
                            Log.d("MessageDispatcher", "unbind cid success");
                            String prefName = "chat_message";
                            SharedPreferences prefs = appContext
                                    .getSharedPreferences(prefName,
                                            Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("last_bind_cid", "");
                            editor.putLong("last_bind_userid", -1);
                            editor.apply();
                        } else {
                            Log.d("MessageDispatcher",
                                    "unbind cid failed" + response.getMsg());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.e("MessageDispatcher", "unbind cid error" + error);
                    }
                });
    }

    private static void bindClientId() {
        String prefName = "chat_message";
        SharedPreferences prefs = appContext.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        String lastCid = prefs.getString("last_bind_cid", "");
        long lastUserId = prefs.getLong("last_bind_userid", -1);
        if (userId == 0 || clientId == null || "".equals(clientId)) {
            return;
        }
        // 用户id或cid改变，或上次绑定没有成功的情况下，再次绑定
        boolean idNeedChange = !lastCid.equals(clientId) || userId != lastUserId;
        if (idNeedChange) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("last_bind_cid", clientId);
            editor.putLong("last_bind_userid", userId);
            editor.apply();

            BindRequest bindRequest = new BindRequest();
            bindRequest.setCustId(userId);
            bindRequest.setCid(clientId);
            bindRequest.setVersion(clientVersion);
            bindRequest.setPlatform("android_zf");
            bindRequest.setIsUnbind(false);
            bindRequest.setCity(cityDomain);
            ServiceLocator.getServiceFifteen().bindMessage(bindRequest)
                    .enqueue(new BaseCallBack<BindResponse>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(BindResponse response) {
                            int errorCode = AppUtils2.parseIntSafe(response.getErrorCode());
                            SharedPreferences.Editor editor = appContext.getSharedPreferences("chat_message",
                                    Context.MODE_PRIVATE).edit();
                            if (errorCode == 0) {
                                if (DEBUG_MODE) {
                                    DebugLog.debug("MessageDispatcher",
                                            "bind CID success");
                                }
                                editor.putString("last_bind_cid", clientId);
                                editor.putLong("last_bind_userid", userId);
                                editor.apply();
                            } else {
                                editor.putString("last_bind_cid", "");
                                editor.putLong("last_bind_userid", -1);
                                editor.commit();
                                if (DEBUG_MODE) {
                                    Log.d("MessageDispatcher",
                                            "bind CID failed" + response.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {
                            SharedPreferences.Editor editor = appContext.getSharedPreferences("chat_message",
                                    Context.MODE_PRIVATE).edit();
                            editor.putString("last_bind_cid", "");
                            editor.putLong("last_bind_userid", -1);
                            editor.apply();
                            if (DEBUG_MODE) {
                                Log.e("MessageDispatcher", "bind CID error" + error);
                            }
                        }
                    });
        }
    }

    private static final MessageHandler handler = new MessageHandler();

    static class MessageHandler extends Handler {
        private MessageHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case MSG_TOKEN:
                    if (bundle != null
                            && bundle.getInt("MSG_STATUS") == MSG_NONE) {
                        String from = msg.getData().getString("MSG_PLUS");

                        try {
                            JSONObject resultObject = new JSONObject(
                                    msg.obj.toString());
                            int errorCode = resultObject.getInt("ErrorCode");
                            String token = resultObject.getString("Token");
                            long expiredAt = resultObject.getLong("ExpireAt");
                            if (errorCode == 0 && token != null
                                    && !"".equals(token) && expiredAt > 0) {
                                Log.d("MessageDispatcher", "获得Token");
                                String prefName = "token";
                                SharedPreferences prefs = appContext
                                        .getSharedPreferences(prefName,
                                                Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("token", token);
                                editor.putLong("time", expiredAt);
                                editor.apply();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (from != null && from.equals("REFRESH_UNREAD_MSG")) {
                            fetchUnreads();
                        } else if (from != null
                                && from.equals("BIND_CLIENT_ID")) {
                            bindClientId();
                        }
                        break;
                    }
                    // 不 break，继续执行下一分支
                case MSG_VOICE_DOWNLOADED:
                    if (bundle != null) {
                        Bundle data = msg.getData();
                        String id = data.getString("id");
                        String path = data.getString("path");
                        String outerId = data.getString("outerid");
                        if (id != null && path != null && outerId != null
                                && !"".equals(id) && !"".equals(path)
                                && !"".equals(outerId)) {
                            ChatDao chatDao = new ChatDao(appContext);
                            ChatMessage oldMessage = chatDao
                                    .getChatMessage(Long.valueOf(id));
                            int duration = 0;
                            if (oldMessage != null
                                    && NumberUtils.isNumeric(oldMessage
                                    .getExtra())) {
                                duration = Integer.valueOf(oldMessage
                                        .getExtra());
                            }
                            if (duration <= 0) {
                                duration = getVoiceDuration(path);
                            }
                            if (duration > 0) {
                                chatDao.updateMessageFilePathAndMsg(
                                        Long.valueOf(id), path,
                                        String.valueOf(duration));
                                Intent intent = new Intent(
                                        ACTION_MESSAGE_EVENT);
                                intent.putExtra("event", "CHANGE");
                                intent.putExtra("outerid", outerId);
                                String currentUid = clientId;
                                if (userId > 0) {
                                    currentUid = String.valueOf(userId);
                                }
                                intent.putExtra("userid", currentUid);
                                intent.putExtra("msgid", Long.valueOf(id));
                                appContext.sendBroadcast(intent);
                            }
                        }
                    }
                    break;
                default: {
                    String plus = msg.getData().getString("MSG_PLUS");
                    if (plus != null && !plus.equals("REFRESH_UNREAD_MSG")) {
                        if (plus.equals("GET_UNREAD_DO_NOTHING")) {
                        }
                    }
                    if (msg.obj != null) {
                        DebugLog.error("MessageDispatcher", "error:" + msg.obj);
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    }

    private static final SignarlManager.OnMessageEventListener messageListener = new SignarlManager.OnMessageEventListener() {

        @Override
        @SuppressLint("SimpleDateFormat")
        public void onRecived(String messageDetail) {
            SignalrMessage messageInfo = new Gson().fromJson(
                    messageDetail, SignalrMessage.class);

            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS");
            Date date = null;
            try {
                messageInfo.setDateTime(messageInfo.getDateTime().substring(
                        0, messageInfo.getDateTime().length() - 10));
                date = dateFormat.parse(messageInfo.getDateTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date == null) {
                date = new Date();
            }
            SimpleDateFormat storageSdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss.SSS");
            String dateStr = storageSdf.format(date);

            String senderId = null;
            if (messageInfo.getFrom() != null) {
                senderId = String.valueOf(messageInfo.getFrom());
                if (NumberUtils.isNumeric(senderId)) {
                    senderId = String.valueOf(Double.valueOf(senderId)
                            .longValue());
                }
            }
            if (!NumberUtils.isEmpty(senderId)) {
                if (NumberUtils.isEmpty(messageInfo.getFromName())) {
                    messageInfo.setFromName(appContext
                            .getString(R.string.text_user)
                            + messageInfo.getFrom());
                }

                ChatMessage incomingMessage = new ChatMessage(null,
                        messageInfo.getMsg(), senderId,
                        messageInfo.getFromType(), messageInfo.getFromName(),
                        MsgType.valueOf(messageInfo.getMsgType()), dateStr,
                        "", "", true, false, "");
                incomingMessage.setCreateTime(messageInfo.getMsgId());
                incomingMessage.setMsgId(messageInfo.getPreviousId());
                long messageId = storeIncomingMessage(incomingMessage);
                if (messageId > 0) {
                    String currentUid = clientId;
                    if (userId > 0) {
                        currentUid = String.valueOf(userId);
                    }
                    instance.notifyNewMessage(senderId);

                    Intent intent = new Intent(ACTION_MESSAGE_EVENT);
                    intent.putExtra("event", "RECEIVED");
                    intent.putExtra("outerid", senderId);
                    intent.putExtra("userid", currentUid);
                    intent.putExtra("msgid", messageId);
                    appContext.sendBroadcast(intent);
                    appContext.sendBroadcast(new Intent(ACTION_MESSAGE_REFRESH));
                    DebugLog.debug(TAG, "sendBroadcast ACTION_MESSAGE_REFRESH");
                }
            }
        }

        @Override
        public void onConnected(String connId) {
            connectionState = ConnectionState.Connected;
            DebugLog.info("MessageDispatcher", "onConnected:" + connectionState);
            connectionId = connId;
            Intent intent = new Intent(ACTION_MESSAGE_EVENT);
            intent.putExtra("event", "CONNECTED");
            appContext.sendBroadcast(intent);
            fetchUnreads();
            // 启动定时心跳任务
            if (!heartbeatScheduled) {
                heartbeatScheduled = true;
                handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS);
            }
        }

        @Override
        public void onDisConnected() {
            connectionId = "";
            Log.d("MessageDispatcher", "onDisConnected");
            heartbeatScheduled = false;
            handler.removeCallbacks(heartbeatRunnable);
            connectionState = ConnectionState.Disconnected;
            Log.w("MessageDispatcher", "onDisConnected:" + connectionState);
            Intent intent = new Intent(ACTION_MESSAGE_EVENT);
            intent.putExtra("event", "DISCONNECT");
            appContext.sendBroadcast(intent);
        }

        @Override
        public void onMsgSendSuccess(long msgId, Object senderId,
                                     boolean isOnline, boolean error, long msgIdNew, long msgPreviousId) {
            MessageDispatcher.onSendSuccess(msgId, String.valueOf(senderId),
                    isOnline, error, msgIdNew, msgPreviousId);
        }

        @Override
        public void onMsgSendFailed(long msgId, Object senderId) {
            MessageDispatcher.onSendFailed(msgId, String.valueOf(senderId));
        }

        @Override
        public void onReconnecting() {
            Intent intent = new Intent(ACTION_MESSAGE_EVENT);
            intent.putExtra("event", "RECONNECT");
            appContext.sendBroadcast(intent);
        }
    };

    private static final Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (signalRManager != null) {
                signalRManager.sendHeartbeat();
                handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS);
            } else {
                heartbeatScheduled = false;
            }
        }
    };

    public static UnreadResponse getUnreadResponse() {
        return unreadResponse;
    }

    public static String getCookie() {
        return cookie;
    }

    /**
     * Makes sure the signed-in session (its cookie, user and city) is known before a request that
     * carries it, reading it back from the preferences when this process has not started one.
     */
    public static void requestTraceCookie() {
        if (cookie == null && appContext != null) {
            loadFromPreferences();
        }
    }

    public static long getUserId() {
        return userId;
    }

    public static void updateUserId(Context context, long newUserId) {
        appContext = context.getApplicationContext();
        userId = newUserId;
        saveToPreferences();
    }

    public static ConnectionState getConnectionState() {
        return connectionState;
    }
}
