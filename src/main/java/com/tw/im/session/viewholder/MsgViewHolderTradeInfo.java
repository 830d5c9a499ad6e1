/*
 * Renders a trade-contract chat message as a card listing the property address, price, contract
 * number, contract date and certificate address. inflateContentView caches the container.
 * bindContentView fills it through layoutDirection, then attaches click and long-click listeners
 * that route taps to the global message-view listener. The contract-number row is shown only for
 * received messages.
 */
package com.tw.im.session.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.tw.im.R;
import com.tw.im.session.extension.TradeInfoAttachment;

public class MsgViewHolderTradeInfo extends MsgViewHolderBase {

    private LinearLayout bodyContainer;

    public MsgViewHolderTradeInfo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_tradeinfo;
    }

    @Override
    public void inflateContentView() {
        // The container is found by the id message_item_houseInfo inside the trade layout, so that
        // layout must keep this id.
        bodyContainer = findViewById(R.id.message_item_houseInfo);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        bodyContainer.setOnClickListener(v -> onItemClick());
        bodyContainer.setOnLongClickListener(longClickListener);
    }

    @Override
    public void onItemClick() {
        // 点击事件处理
        if (NimUIKitImpl.getMsgViewEventListener() != null) {
            NimUIKitImpl.getMsgViewEventListener().onMsgClicked(context, message.getAttachment(), message,null);
        }
    }

    /**
     * 根据消息的来源，显示应用的气泡背景
     */
    private void layoutDirection() {
        // A NullPointerException here, such as from a view missing from the layout or a null
        // attachment, is printed and swallowed. The background stays as already set and any later
        // views keep their old values. A ClassCastException from getTradeInfo is not caught.
        try {
            //设置背景
            if (isReceivedMessage()) {
                bodyContainer.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
            } else {
                bodyContainer.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
            }

            TradeInfoAttachment.TradeInfo tradeInfo = getTradeInfo();
            // Visibility is set on every bind, so a reused view never keeps the row state of a
            // message sent in the other direction.
            findViewById(R.id.tradeNoLayout).setVisibility(isReceivedMessage() ? View.VISIBLE : View.GONE);
            if (tradeInfo != null) {
                TextView tvPropertyAddress = findViewById(R.id.property_address);  //房源地址
                TextView tvPrice = findViewById(R.id.price);                //价格
                TextView tvTradeNo = findViewById(R.id.tradeNo);            //合同编号

                TextView tvDateOfContract = findViewById(R.id.dateOfContract);       // 合同日期
                TextView tvCertificateAddress = findViewById(R.id.certificateAddress); //权证

                //填充数据
                tvPropertyAddress.setText(tradeInfo.propertyAddress);
                // Values are shown exactly as the attachment stores them; the price gets no unit
                // or number formatting.
                tvPrice.setText(tradeInfo.price);
                tvTradeNo.setText(tradeInfo.tradeNo);
                tvDateOfContract.setText(tradeInfo.dateOfContract);
                tvCertificateAddress.setText(tradeInfo.certificateAddress);
            } else {
                ((TextView) findViewById(R.id.property_address)).setText(null);
                ((TextView) findViewById(R.id.price)).setText(null);
                ((TextView) findViewById(R.id.tradeNo)).setText(null);
                ((TextView) findViewById(R.id.dateOfContract)).setText(null);
                ((TextView) findViewById(R.id.certificateAddress)).setText(null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    protected TradeInfoAttachment.TradeInfo getTradeInfo() {
        return ((TradeInfoAttachment) message.getAttachment()).getTradeInfo();
    }

}
