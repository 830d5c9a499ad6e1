/*
 * Renders a text-only chat bubble from a GetNumberAskAttachment, styled by message direction.
 * inflateContentView caches the text view, and each bindContentView restyles it and sets its text.
 * It registers no click or long-click listener.
 */
package com.tw.im.session.viewholder;

import android.graphics.Color;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.tw.im.R;
import com.tw.im.session.extension.GetNumberAskAttachment;

public class MsgViewHolderGetNumberAsk extends MsgViewHolderBase {

    private TextView bodyTextView;

    public MsgViewHolderGetNumberAsk(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_get_number_ask;
    }

    @Override
    public void inflateContentView() {
        bodyTextView = findViewById(R.id.message_get_number_ask_text);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
    }

    /**
     * 根据消息的来源，显示应用的气泡背景
     */
    private void layoutDirection() {
        // Received messages use the left bubble with black text and sent ones the blue right
        // bubble with white text. Padding is 10dp horizontally and 8dp vertically either way.
        if (isReceivedMessage()) {
            bodyTextView.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
            bodyTextView.setTextColor(Color.BLACK);
            bodyTextView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            bodyTextView.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBlueBackground);
            bodyTextView.setTextColor(Color.WHITE);
            bodyTextView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        }

        // Looks up the same view id as bodyTextView, so the text lands on the view just styled.
        TextView textView = findViewById(R.id.message_get_number_ask_text);
        // A null getNumberAsk() result shows empty text.
        GetNumberAskAttachment.GetNumberAsk numberAsk = getNumberAsk();
        textView.setText(numberAsk != null ? numberAsk.text : "");
    }

    @Override
    protected int leftBackground() {
        // Returns 0 for both sides, leaving the bubble to layoutDirection.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    protected GetNumberAskAttachment.GetNumberAsk getNumberAsk() {
        // Fails with ClassCastException if the message's attachment is not a
        // GetNumberAskAttachment.
        return ((GetNumberAskAttachment) message.getAttachment()).getGetNumberAsk();
    }

}
