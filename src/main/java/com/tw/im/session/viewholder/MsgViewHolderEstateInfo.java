/*
 * Renders a chat message whose attachment carries estate details as a bubble with an image, a name
 * and a price. The base holder asks getContentResId for the layout and then calls
 * inflateContentView, which caches the container. bindContentView then fills the container from
 * getEstateInfo and sends taps to the global message-view listener. The container field is shared
 * state, so inflateContentView must run before bindContentView.
 */
package com.tw.im.session.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.media.imagepicker.ImagePicker;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.tw.im.R;
import com.tw.im.session.extension.EstateInfoAttachment;

public class MsgViewHolderEstateInfo extends MsgViewHolderBase {

    /**
     * Root of the estate card, set by inflateContentView and reused by every bind.
     */
    private LinearLayout bodyContainer;

    public MsgViewHolderEstateInfo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_estateinfo;
    }

    @Override
    public void inflateContentView() {
        bodyContainer = findViewById(R.id.message_item_estateInfo);
    }

    /**
     * Invoked from the container's click listener set in bindContentView; it does nothing when no
     * message-view listener is registered.
     */
    @Override
    public void onItemClick() {
        // 点击事件处理
        if (NimUIKitImpl.getMsgViewEventListener() != null) {
            NimUIKitImpl.getMsgViewEventListener().onMsgClicked(context, message.getAttachment(), message,null);
        }
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        // Listeners are set on every bind, so a reused container always acts on the current
        // message; the long-click listener comes from the base class.
        bodyContainer.setOnClickListener(v -> onItemClick());
        bodyContainer.setOnLongClickListener(longClickListener);
    }

    /**
     * 根据消息的来源，显示应用的气泡背景
     */
    private void layoutDirection() {
        // Received messages get the left bubble and sent ones the right, both taken from the UIKit
        // options.
        if (isReceivedMessage()) {
            bodyContainer.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
        } else {
            bodyContainer.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
        }

        EstateInfoAttachment.EstateInfo estateInfo = getEstateInfo();
        ImageView houseInfoImage = bodyContainer.findViewById(R.id.house_info_image);
        TextView houseEstateNmae = bodyContainer.findViewById(R.id.house_info_estate_name);
        TextView price = bodyContainer.findViewById(R.id.price);
        // When there is no estate info, the name is cleared, the image shows the placeholder and the price shows "待更新".
        if (estateInfo != null) {

            houseEstateNmae.setText(estateInfo.estateAreaName);

            ImagePicker.getInstance().getImageLoader().displayImage(context,
                    estateInfo.imageUrl, houseInfoImage,
                    0, 0,
                    R.drawable.nim_placeholder_estate_impl, R.drawable.nim_placeholder_estate_impl);

            if (!TextUtils.isEmpty(estateInfo.price)) {
                try {
                    // Only whole numbers pass: "1500" becomes "1500元", while "15.5" or "abc" makes
                    // Integer.valueOf throw and the price falls back to 待更新.
                    price.setText(String.format("%s",  Integer.valueOf(estateInfo.price) + "元"));
                } catch (Exception e) {
                    price.setText("待更新");
                }
            } else {
                price.setText("待更新");
            }

        } else {
            houseEstateNmae.setText(null);
            houseInfoImage.setImageResource(R.drawable.nim_placeholder_estate_impl);
            price.setText("待更新");
        }
    }

    @Override
    protected int leftBackground() {
        // Both side backgrounds return 0, since layoutDirection applies the bubble to
        // bodyContainer itself.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    protected EstateInfoAttachment.EstateInfo getEstateInfo() {
        // Assumes the message carries an EstateInfoAttachment; any other attachment type fails the
        // cast with ClassCastException.
        return ((EstateInfoAttachment) message.getAttachment()).getEstateInfo();
    }

}
