/*
 * A panel action holding its icon, title, container and index; makeRequestCode here silently keeps
 * only the low 8 bits of the code, whereas the UIKit's throws IllegalArgumentException when higher
 * bits are set.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.Intent;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.List;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private transient Container container;
    private int index;

    protected BaseAction(int iconResId, int titleId) { this.iconResId = iconResId; this.titleId = titleId; }
    public int getIconResId() { return iconResId; }
    public int getTitleId() { return titleId; }
    public Container getContainer() { return container; }
    public void setContainer(Container container) { this.container = container; }
    public void setIndex(int index) { this.index = index; }
    public String getAccount() { return container == null ? null : container.account; }
    public abstract void onClick();
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    /** Request codes of actions carry the action's index in the high byte. */
    public int makeRequestCode(int requestCode) { return ((index + 1) << 8) + (requestCode & 0xff); }
    protected void sendMessage(IMMessage message) { NIMClient.getService(MsgService.class).sendMessage(message, false); }
    protected void sendCustomMessage(List<IMMessage> messages) { for (IMMessage m : messages) sendMessage(m); }
}
