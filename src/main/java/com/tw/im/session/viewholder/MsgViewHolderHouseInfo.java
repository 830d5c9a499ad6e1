/*
 * Renders a house-listing chat message as a card with an image, the estate area, a
 * room/hall/toilet and floor-area line, and a price. bindContentView calls layoutDirection, which
 * picks the bubble and fills the views from getHouseInfo, formatting text through getSafeInfo and
 * getNumberSafeInfo. It then wires click and long-click on the container. inflateContentView must
 * run first, because it sets the container that both later steps use.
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
import com.tw.im.session.extension.HouseInfoAttachment;

import java.text.DecimalFormat;

public class MsgViewHolderHouseInfo extends MsgViewHolderBase {

    /**
     * Card root found by inflateContentView; the info views are looked up inside it on every bind.
     */
    private LinearLayout bodyContainer;

    public MsgViewHolderHouseInfo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_houseinfo;
    }

    @Override
    public void inflateContentView() {
        bodyContainer = findViewById(R.id.message_item_houseInfo);
    }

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
        bodyContainer.setOnClickListener(v -> onItemClick());
        bodyContainer.setOnLongClickListener(longClickListener);
    }

    /**
     * 根据消息的来源，显示应用的气泡背景
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            bodyContainer.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
        } else {
            bodyContainer.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
        }

        HouseInfoAttachment.HouseInfo houseInfo = getHouseInfo();
        ImageView houseInfoImage = bodyContainer.findViewById(R.id.house_info_image);
        TextView houseEstateName = bodyContainer.findViewById(R.id.house_info_estate_area);
        TextView houseStw = bodyContainer.findViewById(R.id.house_info_stw);
        TextView price = bodyContainer.findViewById(R.id.price);
        if (houseInfo != null) {

            houseEstateName.setText(houseInfo.estateAreaName);

            // Builds the layout line piece by piece: roomNum "3", hallNum "2", an empty toiletNum
            // and propertySquare "89.50" give "3室2厅|89.5㎡". With no room counts but an area, the
            // line starts with the bar, as "|89.5㎡".
            String stwInfo = "";
            stwInfo = stwInfo + getSafeInfo(houseInfo.roomNum, "室");
            stwInfo = stwInfo + getSafeInfo(houseInfo.hallNum, "厅");
            stwInfo = stwInfo + getSafeInfo(houseInfo.toiletNum, "卫");

            String square = getNumberSafeInfo(houseInfo.propertySquare, "㎡");
            if (!TextUtils.isEmpty(square)) {
                stwInfo = stwInfo+"|" + square;
            }

            houseStw.setText(stwInfo);

            ImagePicker.getInstance().getImageLoader().displayImage(context,
                    houseInfo.imageUrl, houseInfoImage,
                    0, 0,
                    R.drawable.nim_placeholder_house_impl, R.drawable.nim_placeholder_house_impl);

            // With an empty price, the price view is cleared.
            if (!TextUtils.isEmpty(houseInfo.price)) {
                // type 1:租
                if ("1".equals(houseInfo.type)) {
                    price.setText(getNumberSafeInfo(houseInfo.price, "元/月"));
                } else {
                    // Every type other than "1", null included, takes this branch, so "150.00"
                    // shows as "150万".
                    price.setText(getNumberSafeInfo(houseInfo.price, "万"));
                }
            } else {
                price.setText("");
            }
        } else {
            houseEstateName.setText(null);
            houseStw.setText(null);
            houseInfoImage.setImageResource(R.drawable.nim_placeholder_house_impl);
            price.setText("");
        }
    }

    /**
     * Appends the unit to a raw count, returning an empty string for null or empty input so
     * missing parts drop out of the joined line.
     */
    private String getSafeInfo(String info, String end) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }

        return info + end;
    }

    /**
     * Formats a numeric string with at most two decimals and no trailing zeros, then appends the
     * unit: "120.456" gives "120.46" and "89.50" gives "89.5". Text that Float.parseFloat rejects
     * is kept as it is, so "面议" with "万" shows "面议万".
     */
    private String getNumberSafeInfo(String info, String end) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }

        try {
            DecimalFormat df= new DecimalFormat("#.##");
            return df.format(Float.parseFloat(info)) + end;
        } catch (Exception e) {
            return info + end;
        }
    }

    /**
     * Both sides return 0, since layoutDirection sets the bubble on the container itself.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    protected HouseInfoAttachment.HouseInfo getHouseInfo() {
        // Throws ClassCastException when the message's attachment is not a HouseInfoAttachment.
        return ((HouseInfoAttachment) message.getAttachment()).getHouseInfo();
    }

}
