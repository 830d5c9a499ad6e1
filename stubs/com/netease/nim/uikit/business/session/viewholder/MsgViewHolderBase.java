/*
 * Each message row here is just a padded bubble holding the content layout, with none of the
 * UIKit's avatar, nickname, time or send-status views.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldezo.find.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Stand-in for the NetEase IM SDK / UIKit (not served): a message item of the session. The content
 * layout (getContentResId) sits in a bubble (leftBackground/rightBackground, none when 0), on the
 * left for received messages and on the right for sent ones; a tap on the bubble calls
 * onItemClick(). The stand-in has no long-press menu.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    protected View.OnLongClickListener longClickListener;
    private LinearLayout row;
    private FrameLayout contentContainer;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    protected boolean onItemLongClick() {
        return false;
    }

    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    protected boolean isReceivedMessage() {
        // Decided by comparing the sender with the logged-in account, so a message with no sender
        // counts as sent; the UIKit instead checks the message's direction.
        return message.getFromAccount() != null && !message.getFromAccount().equals(NimUIKit.getAccount());
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /** Makes the item's views once. */
    public View create(Context context, ViewGroup parent) {
        this.context = context;
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 12, 24, 12);
        contentContainer = new FrameLayout(context);
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        row.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view = row;
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemLongClick();
            }
        };
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        contentContainer.setOnLongClickListener(longClickListener);
        inflateContentView();
        return row;
    }

    public View getItemView() {
        return row;
    }

    public void bind(IMMessage message) {
        this.message = message;
        boolean received = isReceivedMessage();
        row.setGravity(received ? Gravity.START : Gravity.END);
        contentContainer.setBackgroundResource(received ? leftBackground() : rightBackground());
        bindContentView();
    }

    /** The UIKit's text message (and any message without a holder of its own): its text. */
    public static class Text extends MsgViewHolderBase {
        private TextView body;

        public Text(BaseMultiItemFetchLoadAdapter adapter) {
            super(adapter);
        }

        @Override
        protected int getContentResId() {
            return R.layout.nim_message_item_text;
        }

        @Override
        protected void inflateContentView() {
            body = findViewById(R.id.nim_message_item_text_body);
        }

        @Override
        protected void bindContentView() {
            body.setText(message.getContent());
        }
    }
}
