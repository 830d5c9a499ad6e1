/*
 * Renders one conversation as a list of chat bubbles. getItemViewType and getView both branch on
 * the message's isVisible() flag and its MsgType, and they must agree, because the list hands
 * getView only recycled views of the same view type. getView fills in content for the message type
 * and hides the timestamp when the message comes within a minute of the previous one. It also
 * loads the avatars and routes taps on the status icon to OnStatusClickListener. A tag under
 * R.id.old_position records the position a row last showed, so image and map loads are skipped
 * when a row is rebound to the same position. House-recommendation adapters are cached per message
 * in houseAdapters.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.meldezo.find.R;
import com.meldezo.model.message.AgentDescroption;
import com.meldezo.module.message.ChatMessage;
import com.meldezo.module.message.gif.SetGifText;
import com.meldezo.module.message.model.HouseList;
import com.meldezo.module.message.model.Location;
import com.meldezo.module.message.model.SystemNotification;
import com.meldezo.module.message.utils.SmileUtils;
import com.meldezo.module.message.widget.UnscrollListView;

import java.util.HashMap;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

	/**
	 * Sixty thousand milliseconds. A gap up to and including this hides the current message's time
	 * header.
	 */
	private static final long TIME_GAP_MILLIS = 1 * 60 * 1000;

	/**
	 * 消息显示类型
	 */
	public static class ViewType {
		/** 文本 */
		public static final int RECEIVED_TEXT = 0;
		public static final int SENT_TEXT = 1;
		/** 语音 */
		public static final int SENT_VOICE_PLACEHOLDER_RECEIVED_VOICE = 2;
		/**
		 * Received voice messages map to value 2 in getItemViewType, and sent voice messages map
		 * to this value.
		 */
		public static final int SENT_VOICE = 3;
		/** 图片 */
		public static final int RECEIVED_IMAGE = 4;
		public static final int SENT_IMAGE = 5;
		/** 房源 */
		public static final int RECEIVED_HOUSE = 6;
		public static final int SENT_HOUSE = 7;
		/** 位置 */
		public static final int RECEIVED_LOCATION = 8;
		public static final int SENT_LOCATION = 9;
		/** 系统通知 */
		public static final int RECEIVED_SYSTEM = 10;
	}

	/** 总消息类型 */
	public static final int VIEW_TYPE_COUNT = 11;

	private LayoutInflater inflater;
	/**
	 * The context passed to this adapter's constructor. createHouseAdapter and getView both read
	 * it.
	 */
	private Context context;
	/**
	 * A raw list whose elements are cast to ChatMessage at each use. It is kept by reference.
	 */
	List messages;
	/**
	 * When either avatar string is null or empty, getView loads a bundled resource URI instead.
	 */
	private String selfAvatar;
	private String otherAvatar;
	private AdapterView.OnItemClickListener itemClickListener;
	private OnStatusClickListener statusClickListener;
	/**
	 * Keyed by message so that each house message's JSON is parsed into an adapter only once and
	 * reused each time its row is rebound.
	 */
	private HashMap<ChatMessage, HouseListAdapter> houseAdapters;

	/**
	 * statusClickListener is invoked with the row position whenever a row's status icon is tapped.
	 */
	public ChatMessageAdapter(Context cxt, List msgs, String selfAvatar,
			String otherAvatar, AdapterView.OnItemClickListener itemClickListener,
			OnStatusClickListener statusClickListener) {
		houseAdapters = new HashMap<ChatMessage, HouseListAdapter>();
		this.context = cxt;
		this.inflater = LayoutInflater.from(cxt);
		this.messages = msgs;
		this.selfAvatar = selfAvatar;
		this.otherAvatar = otherAvatar;
		this.itemClickListener = itemClickListener;
		this.statusClickListener = statusClickListener;
	}

	/**
	 * 创建推荐房源列表适配器
	 */
	private HouseListAdapter createHouseAdapter(String houseListJson) {
		// No exception is caught here, so a Gson parse error propagates out of getView.
		Gson gson = new Gson();
		HouseList houseList = gson.fromJson(houseListJson,
				HouseList.class);
		return new HouseListAdapter(context, houseList);
	}

	@Override
	public int getItemViewType(int position) {
		// Must choose the same layout family that getView inflates. Sent messages have no system
		// type, so a received Sell maps to 10 but a sent Sell maps to SENT_TEXT (1).
		ChatMessage msg = (ChatMessage) messages.get(position);
		int viewType = 0;

		// 如果是收到的消息
		if (msg.isVisible()) {
			switch (msg.getType()) {
			case Voice:
				viewType = ViewType.SENT_VOICE_PLACEHOLDER_RECEIVED_VOICE;
				break;
			case Image:
				viewType = ViewType.RECEIVED_IMAGE;
				break;
			case House:
				viewType = ViewType.RECEIVED_HOUSE;
				break;
			case Text:
				viewType = ViewType.RECEIVED_TEXT;
				break;
			case Location:
				viewType = ViewType.RECEIVED_LOCATION;
				break;
			case Sell:
			case Rent:
			case ReqBuy:
			case ReqRent:
				viewType = ViewType.RECEIVED_SYSTEM;
				break;
			// Types not listed here, such as Description, use the received text layout.
			default:
				viewType = ViewType.RECEIVED_TEXT;
				break;
			}
			return viewType;
		}
		// 发送出去的消息
		else {
			switch (msg.getType()) {
			case Voice:
				viewType = ViewType.SENT_VOICE;
				break;
			case Image:
				viewType = ViewType.SENT_IMAGE;
				break;
			case House:
				viewType = ViewType.SENT_HOUSE;
				break;
			case Text:
				viewType = ViewType.SENT_TEXT;
				break;
			case Location:
				viewType = ViewType.SENT_LOCATION;
				break;
			default:
				viewType = ViewType.SENT_TEXT;
				break;
			}
			return viewType;
		}
	}

	@Override
	public int getViewTypeCount() {
		// The list requires every getItemViewType value to lie in [0, count), and values 0 to 10
		// all fit within 11.
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup container) {
		ChatMessage message = (ChatMessage) messages.get(position);
		MessageViewHolder holder = null;
		// Stays -1 for a freshly inflated row, so image and location content always load the first
		// time.
		int oldPosition = -1;
		if (convertView == null) {

			View layoutView = null;
			// 如果是收到的消息
			if (message.isVisible()) {
				switch (message.getType()) {
				case Text:
					layoutView = inflater
							.inflate(
									R.layout.layout_received_message_text,
									null);
					break;
				case Voice:
					layoutView = inflater
							.inflate(
									R.layout.layout_received_message_voice,
									null);
					break;
				case Image:
					layoutView = inflater
							.inflate(
									R.layout.layout_received_message_image,
									null);
					break;
				case House:
					layoutView = inflater
							.inflate(
									R.layout.layout_received_message_recommendhouse,
									null);
					break;
				case Location:
					layoutView = inflater
							.inflate(
									R.layout.layout_received_message_location,
									null);
					break;
				case Sell:
				case Rent:
				case ReqBuy:
				case ReqRent:
					layoutView = inflater
							.inflate(
									R.layout.layout_received_message_system,
									null);
					break;
				default:
					layoutView = inflater
							.inflate(
									R.layout.layout_received_message_text,
									null);
					break;
				}
			} else {
				switch (message.getType()) {
				case Text:
					layoutView = inflater
							.inflate(R.layout.layout_sent_message_text,
									null);
					break;
				case Voice:
					layoutView = inflater
							.inflate(R.layout.layout_sent_message_voice,
									null);
					break;
				case Image:
					layoutView = inflater
							.inflate(R.layout.layout_sent_message_image,
									null);
					break;
				case House:
					layoutView = inflater
							.inflate(
									R.layout.layout_sent_message_recommendhouse,
									null);
					break;
				case Location:
					layoutView = inflater
							.inflate(
									R.layout.layout_sent_message_location,
									null);
					break;
				default:
					layoutView = inflater
							.inflate(R.layout.layout_sent_message_text,
									null);
					break;
				}
			}

			// findViewById returns null for ids that a layout lacks, so holder fields not present
			// in the chosen layout stay null. The switch below touches only the fields relevant to
			// each type.
			holder = new MessageViewHolder();
			holder.timeView = (TextView) layoutView.findViewById(R.id.timestamp);
			holder.contentView = (TextView) layoutView.findViewById(R.id.tv_chatcontent);
			holder.timeTipView = (TextView) layoutView.findViewById(R.id.time_tip);
			holder.mainImage = (SimpleDraweeView) layoutView.findViewById(R.id.iv_main);
			holder.houseList = (UnscrollListView) layoutView.findViewById(R.id.lv_house);
			holder.avatar = (SimpleDraweeView) layoutView.findViewById(R.id.iv_avatar);
			
			holder.locationNameView = (TextView) layoutView.findViewById(R.id.tv_location_name);
			holder.statusView = (ImageView) layoutView.findViewById(R.id.msg_status);
			holder.avatarTextView = layoutView.findViewById(R.id.iv_avatar_text);
			layoutView.setTag(holder);
			convertView = layoutView;
		} else {
			holder = (MessageViewHolder) convertView.getTag();
			// Every returned view has this tag, because it is set just below before the view is
			// returned.
			oldPosition = (int) convertView.getTag(R.id.old_position);
		}

		convertView.setTag(R.id.old_position, position);
		
		// Reset here because notification rows hide the avatar and a recycled row may still be in
		// that state.
		holder.avatar.setVisibility(View.VISIBLE);
		if (holder.avatarTextView != null) {
			holder.avatarTextView.setVisibility(View.GONE);
		}
		
		// 判断消息类型，根据类型给对应的控件赋值
		switch (message.getType()) {
		case Text:
			// The null check covers layouts without tv_chatcontent; the same text and position are
			// then handed to SetGifText.
			if (holder.contentView != null) {
				holder.contentView.setText(SmileUtils.getSmiledText(context, message.getExtra(),
						holder.contentView.getLineHeight()));
			}
			//设置表情图标
			new SetGifText(context).setSpannableText(holder.contentView, message.getExtra(), position);
			break;
		case Voice:
			// An empty senderId shows the "下载中" tip, and "none" shows the status icon. Any other
			// value shows the duration from getExtra() followed by a double quote, so "5" becomes
			// 5". For sent messages the status visibility is set again below from isSent().
			if (message.getSenderId() == null || "".equals(message.getSenderId())) {
				holder.timeTipView.setVisibility(View.VISIBLE);
				holder.statusView.setVisibility(View.GONE);
				holder.timeTipView.setText("下载中");
			} else {
				if ("none".equals(message.getSenderId())) {
					holder.timeTipView.setVisibility(View.GONE);
					holder.statusView.setVisibility(View.VISIBLE);
				} else {
					holder.timeTipView.setVisibility(View.VISIBLE);
					holder.statusView.setVisibility(View.GONE);
					holder.timeTipView.setText(message.getExtra() + "\"");
				}
			}
			break;
		case Image:
			// Skipped when this recycled row last showed the same position, so the image is not
			// resized and reloaded.
			if (oldPosition != position) {
				if (message.getTag() != null) {
					// The tag holds {width, height}. A portrait image (width less than height)
					// uses chat_image_width_h and any other uses chat_image_width_v, and the
					// height keeps the aspect ratio. For example, {400, 800} with a 200 px width
					// gives a height of 400.
					int[] size = (int[]) message.getTag();
					int width = 0, height = 0;
					if (size[0] < size[1]) {
						width = context.getResources()
								.getDimensionPixelSize(R.dimen.chat_image_width_h);
					} else {
						width = context.getResources()
								.getDimensionPixelSize(R.dimen.chat_image_width_v);
					}
					ViewGroup.LayoutParams params = holder.mainImage.getLayoutParams();
					params.width = width;
					height = width * size[1] / size[0];
					params.height = height;
					holder.mainImage.setLayoutParams(params);
				}
					
				
				if (message.isVisible()) {
					// A received image is fetched from the base URL plus the receiver id. A sent
					// image uses that URL only when senderId is empty; otherwise senderId itself
					// is loaded as the image URI.
					String imagePath = ApiUrls.getBaseUrl() + message.getReceiverId();
					Log.d("显示接收的图片", "图片路径:" + imagePath);
					ImageLoader.loadImage(holder.mainImage, imagePath);
				} else {
					
					String imagePath = ApiUrls.getBaseUrl() + message.getReceiverId();
					if (TextUtils.isEmpty(message.getSenderId())) {
						ImageLoader.loadImage(holder.mainImage, imagePath);
					} else {
						ImageLoader.loadImage(holder.mainImage, message.getSenderId());
					}
					
				}
				
			}
			
			break;
		case House:
			HouseListAdapter houseAdapter = null;
			// Parses on first display, then reuses the cached adapter for the same message.
			if (houseAdapters.containsKey(message) == false) {
				houseAdapter = createHouseAdapter(message.getExtra());
				Log.d("推荐房源适配器", "适配器是否为空:" + (houseAdapter == null));
				houseAdapters.put(message, houseAdapter);
			} else {
				houseAdapter = houseAdapters.get(message);
			}
			Log.d("推荐房源适配器", "适配器是否为空:" + (houseAdapter == null));
			holder.houseList.setAdapter(houseAdapter);
			holder.houseList.setOnItemClickListener(itemClickListener);
			break;
		case Location:
			if (oldPosition != position) {
				// Half the screen width, capped at 1024, with a height of width times 0.618. For
				// example, a 1080 px screen gives 540 by 333.
				int width = ScreenUtil.getScreenWidth(context) / 2;
				if (width > 1024) {
					width = 1024;
				}
				int height = (int) (width * 0.618F);

				ViewGroup.LayoutParams params = holder.mainImage.getLayoutParams();
				params.width = width;
				params.height = height;
				holder.mainImage.setLayoutParams(params);

				Gson gson = new Gson();
				// The location JSON supplies the longitude and latitude, which serve as both the
				// map centre and the marker in the static image URL.
				Location location = gson.fromJson(message.getExtra(),
						Location.class);
				String sb = "http://api.map.baidu.com/staticimage?ak=YOUR_BAIDU_MAP_AK"
						+ "&width="
						+ width
						+ "&height="
						+ height
						+ "&zoom=16"
						+ "&center="
						+ location.getLng()
						+ ","
						+ location.getLat()
						+ "&markers="
						+ location.getLng()
						+ ","
						+ location.getLat() + "&markerStyles=l";
				Log.d("消息适配器", "地图路径:" + sb);
				ImageLoader.loadImage(holder.mainImage, sb);
			}
			break;
		case ReqBuy:
		case ReqRent:
		case Rent:
		case Sell:
			// The same fallback as the conversation list: the raw payload is shown when parsing
			// throws or yields null.
			Gson gson = new Gson();
			SystemNotification systemNotification = null;
			try {
				systemNotification = gson.fromJson(message.getExtra(), SystemNotification.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String msgContent = message.getExtra();

			if (systemNotification != null) {
				msgContent = systemNotification.getMsg();
			}
			// Notification rows swap the avatar for avatarTextView, which some layouts may lack,
			// hence the null check.
			holder.avatar.setVisibility(View.GONE);
			if (holder.avatarTextView != null) {
				holder.avatarTextView.setVisibility(View.VISIBLE);
			}
			holder.contentView.setText(msgContent);
			break;
		case Description:
			// Builds an introduction from the agent JSON and treats null fields and the string
			// "null" in any case as absent. For example, company "A" and store "B" give "AB的", and
			// an empty intro adds no line. On a parse failure the raw payload is shown.
			gson =  new Gson();
			msgContent =  message.getExtra();
			AgentDescroption agentDescroption = null;
			try {
				agentDescroption = gson.fromJson(message.getExtra(),AgentDescroption.class);
				if (agentDescroption != null) {
					
					String agencyName = "";
					
					if (agentDescroption.getCompanyName() != null && !"null".equalsIgnoreCase(agentDescroption.getCompanyName())) {
						agencyName = agentDescroption.getCompanyName();
					}
					if (agentDescroption.getStoreName() != null && !"null".equalsIgnoreCase(agentDescroption.getStoreName())) {
						agencyName += agentDescroption.getStoreName();
					}
					
					if (!"".equals(agencyName)) {
						agencyName += "的";
					}
					
					String brokerRemark = "";
					if (agentDescroption.getIntr() != null && !"null".equalsIgnoreCase(agentDescroption.getIntr()) && !"".equals(agentDescroption.getIntr())) {
						brokerRemark = agentDescroption.getIntr() + "\r\n";
					}
					
					msgContent =  "您好,我是" + agencyName + "经纪人" + agentDescroption.getBrokerName() + "\r\n" +
								  brokerRemark + "有什么需要请与我联系:" + agentDescroption.getTel();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.contentView.setText(msgContent);
			break;
		default:
			holder.contentView.setText(message.getExtra());
			break;
		}

		// The first row always shows its time. Otherwise the gap to the previous message is
		// compared with TIME_GAP_MILLIS: 50,000 ms is hidden and 90,000 ms is shown.
		if (position != 0) {
			ChatMessage lastMessage = (ChatMessage) messages.get(position - 1);
			long timeSpacing = DateUtil.timeDifference(lastMessage.getPayload(), 
					message.getPayload(), "yyyy-MM-dd HH:mm:ss");
			//当前消息的发送时间和上一条消息时间间隔不超过1分钟，则不显示当前消息的时间
			if (timeSpacing <= TIME_GAP_MILLIS) {
				holder.timeView.setVisibility(View.GONE);
			} else {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(DateUtil.formatTime(
						message.getPayload(), "yyyy-MM-dd HH:mm:ss"));
			}
		} else {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(DateUtil.formatTime(message.getPayload(), "yyyy-MM-dd HH:mm:ss"));
		}

		// 根据消息收到类型显示头像
		if (message.isVisible() == false) {
			// sent messages
			if (TextUtils.isEmpty(selfAvatar)) {
				// Falls back to a resource URI built from the app package name when no self avatar
				// is set.
				ImageLoader.loadImage(holder.avatar, "res://" + context.getPackageName() + "/2130837680");
			} else {
				ImageLoader.loadImage(holder.avatar, selfAvatar);
			}
			// 如果发送失败则显示状态图标，否则隐藏
			if (message.isSent()) {
				// Sent messages that are not yet sent keep the status icon visible, and taps on it
				// reach the listener below.
				holder.statusView.setVisibility(View.GONE);
			} else {
				holder.statusView.setVisibility(View.VISIBLE);
			}
		} else {
			if (TextUtils.isEmpty(otherAvatar)) {
				ImageLoader.loadImage(holder.avatar, "res://" + context.getPackageName() + "/2130837680");
			} else {
				ImageLoader.loadImage(holder.avatar, otherAvatar);
			}
		}
		
		// Set on every bind so a recycled row reports its current position rather than the one it
		// was first created for.
		holder.statusView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				statusClickListener.onStatusClick(position);
			}
		});
		return convertView;
	}

	/**
	 * Receives the adapter position of the row whose status icon was tapped.
	 */
	public interface OnStatusClickListener {
		/**
		 * 点击消息状态图标
		 */
		void onStatusClick(int position);
	}

	/**
	 * ViewHolder of list item
	 */
	static class MessageViewHolder {
		/**
		 * Fields whose ids are missing from the inflated layout remain null.
		 */
		public TextView timeView;
		public TextView contentView;
		public TextView timeTipView;
		public TextView locationNameView;
		public ImageView statusView;
		public SimpleDraweeView mainImage;
		public SimpleDraweeView avatar;
		public UnscrollListView houseList;
		//系统消息通知控件
		public View avatarTextView;
		
	}

}
