/*
 * Binds a list of UnReadMsg conversation summaries to list rows, each showing the other party's
 * name, a formatted time, an avatar or a font icon, an unread marker and a one-line preview.
 * getView reuses recycled rows through a ChatListViewHolder stored as the view's tag, then fills
 * every widget from the message at that position. The preview is the unread-count prefix followed
 * by a fixed type label, by text parsed from a notification JSON payload, or by the raw message
 * with smileys rendered.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.meldezo.find.R;
import com.meldezo.module.message.ChatMessage;
import com.meldezo.module.message.model.SystemNotification;
import com.meldezo.module.message.model.UnReadMsg;
import com.meldezo.module.message.utils.SmileUtils;
import com.meldezo.widget.tfwidget.TextViewTF;

import java.util.List;

public class ChatListAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so the caller's later changes to this list show up once the
	 * adapter is notified.
	 */
	private List<UnReadMsg> unreadMsgs;
	/**
	 * Indexed directly by UnReadMsg.getMsgType(); for example, type 3 gives "[图片]". A null entry
	 * (types 0 and 1) means the preview shows the message text itself with smileys rendered
	 * instead of a label.
	 */
	private String[] tagLabels = new String[] { // 消息类型标签
	null, null, "[表情]", "[图片]", "[语音]", "[房源]", "[出售]", "[出租]", "[求购]", "[求租]",
			"[介绍]", "[位置]" };
	private Context context;

	/**
	 * The raw List must hold UnReadMsg elements; anything else fails when getView reads the list
	 * as List<UnReadMsg>.
	 */
	public ChatListAdapter(Context context, List unreadMsgs) {
		this.context = context;
		this.unreadMsgs = unreadMsgs;
	}

	@Override
	public int getCount() {
		return unreadMsgs.size();
	}

	@Override
	public Object getItem(int position) {
		return unreadMsgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		ChatListViewHolder holder;
		// A new row is inflated only when there is no recycled view; otherwise the holder stored
		// in its tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_list, null);
			holder = new ChatListViewHolder();
			holder.pictureView = (SimpleDraweeView) convertView.findViewById(R.id.user_picture);
			holder.nameView = (TextView) convertView.findViewById(R.id.user_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.user_time);
			holder.feelView = (TextView) convertView.findViewById(R.id.user_feel);
			holder.unreadIcon = (ImageView) convertView.findViewById(R.id.iv_unread);
			holder.pictureTfView = (TextViewTF) convertView.findViewById(R.id.user_picture_tf);
			convertView.setTag(holder);
		} else {
			holder = (ChatListViewHolder) convertView.getTag();
		}

		UnReadMsg unReadMsg = unreadMsgs.get(position);
		holder.nameView.setText(unReadMsg.getOuterName());
		holder.timeView.setText(DateUtil.formatListTime(unReadMsg.getTime(), "yyyy-MM-dd HH:mm:ss"));
		// This label may be replaced below for the four notification types.
		String tagLabel = tagLabels[unReadMsg.getMsgType()];
		int unReadCount = unReadMsg.getUnreadCount();
		String userPictureUrl = unReadMsg.getAvatar();

		// For example, a count of 3 gives the prefix "[3条] ", while zero or a negative count gives
		// no prefix and hides the unread icon.
		String unreadCountStr = "";
		if (unReadCount > 0) {
			holder.unreadIcon.setVisibility(View.VISIBLE);
			unreadCountStr = "[" + String.valueOf(unReadCount) + "条] ";
		} else {
			holder.unreadIcon.setVisibility(View.GONE);
		}

		// Both views are reset first because a recycled row may still be showing the font icon
		// from the conversation it last displayed.
		holder.pictureTfView.setVisibility(View.GONE);
		holder.pictureView.setVisibility(View.VISIBLE);
		// 该会话以字体图标代替头像
		if ("85".equals(unReadMsg.getOuterId())) {
			holder.pictureView.setVisibility(View.GONE);
			holder.pictureTfView.setVisibility(View.VISIBLE);
		} else {
			// 如果用户头像为空，则显示默认头像
			if (userPictureUrl == null || "".equals(userPictureUrl)) {
				holder.pictureView.setImageResource(R.drawable.default_useravatar);
			} else {
				ImageLoader.loadImage(holder.pictureView, userPictureUrl);
			}
		}
		ChatMessage.MsgType type = ChatMessage.MsgType.valueOf(unReadMsg.getMsgType());
		if (type == ChatMessage.MsgType.Sell
				|| type == ChatMessage.MsgType.Rent
				|| type == ChatMessage.MsgType.ReqBuy
				|| type == ChatMessage.MsgType.ReqRent) {
			// The notification payload is JSON. A parse failure is only printed, and the preview
			// then falls back to the raw message string.
			Gson gson = new Gson();
			SystemNotification systemNotification = null;
			try {
				systemNotification = gson.fromJson(unReadMsg.getMsg(), SystemNotification.class);
			} catch (Exception e) {
				e.printStackTrace();
			} 
			tagLabel = unReadMsg.getMsg();
			if (systemNotification != null) {
				tagLabel = systemNotification.getMsg();
			}
		}
		// tagLabel is null only when the type's table entry is null and no notification text
		// replaced it.
		if (tagLabel == null) {
			holder.feelView.setText(SmileUtils.getSmiledText(context, unreadCountStr + 
					unReadMsg.getMsg(), holder.feelView.getLineHeight()));
		} else {
			holder.feelView.setText(unreadCountStr + tagLabel);
		}
		
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	static class ChatListViewHolder {
		TextView nameView;
		TextView feelView;
		TextView timeView;
		SimpleDraweeView pictureView;
		TextViewTF pictureTfView;
		ImageView unreadIcon;
	}
}
