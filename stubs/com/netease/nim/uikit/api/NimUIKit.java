/*
 * Static fields here only keep whatever is set, with none of the UIKit's own setup, and opening a
 * session starts the session activity shown in these stubs.
 */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.ApiBridge;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.viewholder.MsgViewEventListener;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class NimUIKit {
    private static UIKitOptions options = new UIKitOptions();
    private static Context context;
    private static MsgViewEventListener msgViewEventListener;
    private static SessionCustomization p2pCustomization;
    private static ApiBridge apiBridge;

    /**
     * Only stores the context and options here, while the UIKit's init also sets up its own caches
     * and observers.
     */
    public static void init(Context ctx, UIKitOptions opts) { context = ctx; options = opts; }
    public static UIKitOptions getOptions() { return options; }
    public static Context getContext() { return context; }
    public static void setMsgViewEventListener(MsgViewEventListener l) { msgViewEventListener = l; }
    public static MsgViewEventListener getMsgViewEventListener() { return msgViewEventListener; }
    public static void setCommonP2PSessionCustomization(SessionCustomization c) { p2pCustomization = c; }
    public static SessionCustomization getCommonP2PSessionCustomization() { return p2pCustomization; }
    public static void setApiBridge(ApiBridge b) { apiBridge = b; }
    public static ApiBridge getApiBridge() { return apiBridge; }
    public static AbortableFuture<LoginInfo> login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        return NIMClient.login(info, callback);
    }
    /** Sends the messages (if any) to the account, then opens the session with it. */
    public static void startP2PSessionAndSendMessage(Context context, String account, java.util.ArrayList<com.netease.nimlib.sdk.msg.model.IMMessage> messages) {
        for (com.netease.nimlib.sdk.msg.model.IMMessage m : messages == null ? new java.util.ArrayList<com.netease.nimlib.sdk.msg.model.IMMessage>() : messages) {
            m.setSessionId(account);
            NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class).sendMessage(m, false);
        }
        startP2PSession(context, account);
    }

    private static com.netease.nim.uikit.api.model.location.LocationProvider locationProvider;
    private static com.netease.nim.uikit.api.model.main.CustomPushContentProvider pushContentProvider;
    private static com.netease.nim.uikit.api.model.main.OnlineStateContentProvider onlineStateContentProvider;

    public static void setLocationProvider(com.netease.nim.uikit.api.model.location.LocationProvider p) { locationProvider = p; }
    public static com.netease.nim.uikit.api.model.location.LocationProvider getLocationProvider() { return locationProvider; }
    public static void setCustomPushContentProvider(com.netease.nim.uikit.api.model.main.CustomPushContentProvider p) { pushContentProvider = p; }
    public static com.netease.nim.uikit.api.model.main.CustomPushContentProvider getCustomPushContentProvider() { return pushContentProvider; }
    public static void setOnlineStateContentProvider(com.netease.nim.uikit.api.model.main.OnlineStateContentProvider p) { onlineStateContentProvider = p; }
    public static com.netease.nim.uikit.api.model.main.OnlineStateContentProvider getOnlineStateContentProvider() { return onlineStateContentProvider; }

    /** Opens the p2p session with the account. */
    public static void startP2PSession(Context context, String account) {
        android.content.Intent intent = new android.content.Intent(context, com.netease.nim.uikit.business.session.activity.P2PMessageActivity.class)
                .putExtra(com.netease.nim.uikit.business.session.activity.P2PMessageActivity.EXTRA_ACCOUNT, account);
        if (!(context instanceof android.app.Activity)) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static final java.util.Map<Class<?>, Class<? extends com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase>> viewHolders = new java.util.LinkedHashMap<>();

    /** The session shows messages whose attachment is of this class with this view holder. */
    public static void registerMsgItemViewHolder(Class<? extends com.netease.nimlib.sdk.msg.attachment.MsgAttachment> attach,
                                                 Class<? extends com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static java.util.Collection<Class<? extends com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase>> getMsgItemViewHolders() {
        return new java.util.LinkedHashSet<>(viewHolders.values());
    }

    /** The holder registered for the message's attachment, else the text holder. */
    public static Class<? extends com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase> getMsgItemViewHolder(com.netease.nimlib.sdk.msg.model.IMMessage message) {
        // Only the attachment's exact class is matched here, whereas the UIKit's view holder
        // factory also tries the attachment's superclasses.
        Class<? extends com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase> holder =
                message.getAttachment() == null ? null : viewHolders.get(message.getAttachment().getClass());
        return holder != null ? holder : com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase.Text.class;
    }

    public static String getAccount() { return NIMClient.getAccount(); }
    /**
     * Does nothing here, while the UIKit's logout clears its cached data.
     */
    public static void logout() { }
}
