/*
 * Adds a chat-panel action whose click is handed to an injected listener, and whose activity
 * result becomes custom messages. The listener must be set before a click; without it, or without
 * a container activity, onClick does nothing. The result is a JSON array string. sendHouseList
 * turns each item into a house or estate card message for the current P2P account and passes the
 * whole batch to sendCustomMessage in one call.
 */
package com.tw.im.session.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tw.im.R;
import com.tw.im.session.extension.EstateInfoAttachment;
import com.tw.im.session.extension.HouseInfoAttachment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 添加盯盘房源
 */

public class AddFollowHouseAction extends BaseAction {
	/**
	 * Set from outside and given the container activity on click; nothing is sent unless a result
	 * later arrives with request code 10.
	 */
	private OnClickListener onClickListener;

	public void setOnClickListener(OnClickListener clickListener) {
		this.onClickListener = clickListener;
	}

	public AddFollowHouseAction() {
		super(R.drawable.nim_message_add_follow_house_selector, R.string.picker_add_follow_house);
	}

	@Override
	public void onClick() {
		if (onClickListener == null || getContainer() == null || getContainer().activity == null)
			return;
		(onClickListener).onClick(getContainer().activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Only request code 10 with RESULT_OK is handled, and the selection is read from the
		// REACT_RESULT extra. Any parse failure is caught and printed, so nothing is sent.
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			String choosedHouseList = intent.getStringExtra("REACT_RESULT");
            try {
                sendHouseList(choosedHouseList);
            } catch (Exception e) {
               e.printStackTrace();
            }
        }
	}

	private void sendHouseList(String choosedHouseList) throws Exception{
		// Messages are collected first and sent only after the loop, so an exception on any item
		// drops the whole batch; a missing "type" fails the int unboxing, for example. Example:
		// [{"type":1,...},{"type":3,...},{"type":5}] yields a house message, then an estate
		// message, and the type-5 item is skipped.
		JSONArray houseJsonArray = JSON.parseArray(choosedHouseList);
        ArrayList<IMMessage> houseMsgList = new ArrayList<>();
        for (Object object : houseJsonArray) {
            JSONObject jsonObject = JSON.parseObject(object.toString());
            int itemType = jsonObject.getInteger("type");
            if(itemType == 1 || itemType == 2){//house
                HouseInfoAttachment houseInfoAttachment = new HouseInfoAttachment();
                houseInfoAttachment.setHouseInfo(jsonObject.toJavaObject(HouseInfoAttachment.HouseInfo.class));
                String title = houseInfoAttachment.getHouseInfo().estateAreaName;
                CustomMessageConfig config = new CustomMessageConfig();
                // The estate area name serves as both the push text and the message content.
                IMMessage message = MessageBuilder.createCustomMessage(getAccount(), SessionTypeEnum.P2P, title, houseInfoAttachment, config);
                message.setContent(title);
                houseMsgList.add(message);
            } else if(itemType == 3){//estate
                EstateInfoAttachment estateInfoAttachment = new EstateInfoAttachment();
                estateInfoAttachment.setEstateInfo(jsonObject.toJavaObject(EstateInfoAttachment.EstateInfo.class));
                String title = estateInfoAttachment.getEstateInfo().estateAreaName;
                CustomMessageConfig config = new CustomMessageConfig();
                IMMessage message = MessageBuilder.createCustomMessage(getAccount(), SessionTypeEnum.P2P, title, estateInfoAttachment, config);
                message.setContent(title);
                houseMsgList.add(message);
            }
        }
        sendCustomMessage(houseMsgList);
    }

	public interface OnClickListener extends Serializable {
		void onClick(Context context);
	}
}
