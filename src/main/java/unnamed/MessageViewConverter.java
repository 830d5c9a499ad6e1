/*
 * Fills one chat row from a ChatMessage for the list adapter. convert first binds the content area
 * according to the message type. It then uses the adapter's data to decide whether this row shows
 * a time header. Last, it sets the avatar and, for rows whose visible flag is false, the
 * send-status icon. The state shared across rows is the two avatar URLs set by the caller and a
 * cache of house-list adapters keyed by message.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.message.AgentDescroption;
import com.meldezo.module.message.ChatMessage;
import com.meldezo.module.message.gif.SetGifText;
import com.meldezo.module.message.model.HouseList;
import com.meldezo.module.message.model.Location;
import com.meldezo.module.message.model.SystemNotification;
import com.meldezo.module.message.utils.SmileUtils;
import com.meldezo.module.message.widget.UnscrollListView;
import com.meldezo.ui.agent.presenter.ChatMsgPresenter;

import java.util.HashMap;
import java.util.List;

public class MessageViewConverter {
    /**
     * One minute in milliseconds. A row shows its time header only when the time difference to the
     * previous message exceeds this.
     */
    private static final long TIME_GAP_MS = 60 * 1000;
    private String avatarUrl, ownAvatarUrl;
    ChatMsgPresenter.PullToRefreshAdapter adapter;
    /**
     * Keys rely on ChatMessage equality and hashing. The House case fills the cache so that
     * binding the same message again reuses its adapter instead of parsing the JSON again.
     */
    private HashMap<ChatMessage, HouseListAdapter> houseAdapterCache = new HashMap<>();

    public MessageViewConverter(ChatMsgPresenter.PullToRefreshAdapter adapter) {
        this.adapter = adapter;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setOwnAvatarUrl(String ownAvatarUrl) {
        this.ownAvatarUrl = ownAvatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getOwnAvatarUrl() {
        return ownAvatarUrl;
    }

    public void convert(View helper, BaseViewHolder holder, ChatMessage message) {
        // The row's adapter position. It is used for the gif text binding and to find the previous
        // message for the time header.
        final int location = holder.getAdapterPosition();
        switch (message.getType()) {
            case Text:
                TextView tv_chatcontent = (TextView) helper.findViewById(R.id.tv_chatcontent);
                // 解析表情
                holder.setText(R.id.tv_chatcontent, SmileUtils.getSmiledText(MyApplication.getInstance(), message.getExtra(), tv_chatcontent.getLineHeight()));
                // The smiley-parsed text is set first. SetGifText then gets the same view, the raw
                // extra text and the position.
                SetGifText gifText = new SetGifText(MyApplication.getInstance());
                gifText.setSpannableText(tv_chatcontent, message.getExtra(), location);
                break;
            case Voice:
                // Voice rows have three states. No sender id shows "下载中" in the time tip. The
                // sender id "none" hides the tip and shows the status icon. Any other sender id
                // shows the extra text as the duration with a trailing quote; for example, extra
                // "5" gives 5".
                if (message.getSenderId() != null && !"".equals(message.getSenderId())) {
                    if ("none".equals(message.getSenderId())) {
                        holder.setVisible(R.id.time_tip, false);
                        holder.setVisible(R.id.msg_status, true);
                    } else {
                        holder.setVisible(R.id.time_tip, true);
                        holder.setText(R.id.time_tip, message.getExtra() + "\"");
                        holder.setVisible(R.id.msg_status, false);
                    }
                } else {
                    holder.setVisible(R.id.time_tip, true);
                    holder.setVisible(R.id.msg_status, false);
                    holder.setText(R.id.time_tip, "下载中");
                }
                break;
            case Image:
                // When the tag holds an int[] size, the image is sized from it. The width is a
                // dimension chosen by whether the first value is smaller than the second, and the
                // height keeps the ratio using integer division. Example: size {400, 800} with a
                // 300 px width gives 300 * 800 / 400 = 600 px. A first value of 0 throws
                // ArithmeticException.
                if (message.getTag() != null) {
                    int[] imgSize = (int[]) message.getTag();
                    Context context = MyApplication.getInstance();
                    boolean isHorizontal = imgSize[0] < imgSize[1];
                    int imgWidth = context.getResources().getDimensionPixelSize(isHorizontal ? R.dimen.chat_image_width_h : R.dimen.chat_image_width_v);
                    ViewGroup.LayoutParams layoutParams = helper.findViewById(R.id.iv_main).getLayoutParams();
                    layoutParams.width = imgWidth;
                    layoutParams.height = imgWidth * imgSize[1] / imgSize[0];
                    helper.findViewById(R.id.iv_main).setLayoutParams(layoutParams);
                }
                // Visible messages always load from the base URL plus the receiver id. Other
                // messages use that same URL only when the sender id is empty; otherwise the
                // sender id itself is passed as the image source.
                if (message.isVisible()) {
                    String path = ApiUrls.getBaseUrl() + message.getReceiverId();
                    Log.d("显示接收的图片", "图片路径:" + path);
                    ImageLoader.display((SimpleDraweeView) helper.findViewById(R.id.iv_main),
                            path);
                } else {
                    String path = ApiUrls.getBaseUrl() + message.getReceiverId();
                    if (TextUtils.isEmpty(message.getSenderId())) {
                        ImageLoader.display((SimpleDraweeView) helper.findViewById(R.id.iv_main),
                                path);
                    } else {
                        ImageLoader.display((SimpleDraweeView) helper.findViewById(R.id.iv_main),
                                message.getSenderId());
                    }
                }
                break;
            case Location:
                SimpleDraweeView mapImageView = (SimpleDraweeView) helper.findViewById(R.id.iv_main);
                // The map is half the screen width, capped at 1024 px, and its height is 0.618 of
                // the width. For example, a 1080 px screen gives 540 by 333, because 540 * 0.618 =
                // 333.72 is truncated.
                int mapWidth = ScreenUtil.getScreenWidth(MyApplication.getInstance()) / 2;
                if (mapWidth > 1024) {
                    mapWidth = 1024;
                }
                int mapHeight = (int) (mapWidth * 0.618f);
                ViewGroup.LayoutParams layoutParams2 = mapImageView.getLayoutParams();
                layoutParams2.width = mapWidth;
                layoutParams2.height = mapHeight;
                mapImageView.setLayoutParams(layoutParams2);
                Gson gsonHelper2 = new Gson();
                // This parse is not wrapped in a try, unlike the notification and card cases, so
                // invalid JSON in the extra throws out of convert.
                Location location2 = gsonHelper2.fromJson(message.getExtra(), Location.class);

                // The static map image is centred on and marked at the parsed longitude and
                // latitude, in that order, at zoom 16, and its size matches the view.
                String mapUrl = "http://api.map.baidu.com/staticimage?width=" + mapWidth +
                        "&height=" + mapHeight +
                        "&center=" + location2.getLng() + "," + location2.getLat() +
                        "&zoom=16&ak=YOUR_BAIDU_MAP_AK" +
                        "&markers=" + location2.getLng() + "," + location2.getLat() +
                        "&markerStyles=m,";
                Log.d("消息适配器", "地图路径:" + mapUrl);
                ImageLoader.display(mapImageView, mapUrl);
                break;
            case House:
                // 推荐房源
                HouseListAdapter houseAdapter;
                // The first bind of a house message parses its extra into a new adapter and caches
                // it. Later binds of an equal message reuse the cached adapter.
                if (!houseAdapterCache.containsKey(message)) {
                    houseAdapter = createHouseAdapter(message.getExtra());
                    Log.d("推荐房源适配器", "适配器是否为空:" + (houseAdapter == null));
                    houseAdapterCache.put(message, houseAdapter);
                } else {
                    houseAdapter = houseAdapterCache.get(message);
                }
                Log.d("推荐房源适配器", "适配器是否为空:" + (houseAdapter == null));
                ((UnscrollListView) helper.findViewById(R.id.lv_house)).setAdapter(houseAdapter);
                break;
            case Sell:
            case Rent:
            case ReqBuy:
            case ReqRent:
                // 系统通知
                Gson gson = new Gson();
                // If parsing throws or yields null, the raw extra is shown as the body. These
                // notices hide the picture avatar and show the text avatar instead.
                SystemNotification data = null;
                try {
                    data = gson.fromJson(message.getExtra(), SystemNotification.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String msgBody = message.getExtra();
                if (data != null) {
                    msgBody = data.getMsg();
                }
                holder.setVisible(R.id.iv_avatar, false);
                holder.setVisible(R.id.iv_avatar_text, true);
                holder.setText(R.id.tv_chatcontent, msgBody);
                break;
            case Description:
                // 名片
                Gson gsonHelper = new Gson();
                // cardinfo starts as the raw extra, so a failed parse or a null result leaves the
                // JSON text on screen.
                String cardinfo = message.getExtra();
                try {
                    AgentDescroption agentDescroption = gsonHelper.fromJson(message.getExtra(), AgentDescroption.class);
                    if (agentDescroption != null) {
                        String companyName = "";
                        // Company and store names are joined, skipping null values and the literal
                        // string "null" in any case. "的" is added only when something remains.
                        // Example: company "A", store "B", broker "C", no intro and tel "123" give
                        // 您好,我是AB的经纪人C, a line break, then 有什么需要请与我联系:123.
                        if (agentDescroption.getCompanyName() != null && !"null".equalsIgnoreCase(agentDescroption.getCompanyName())) {
                            companyName = agentDescroption.getCompanyName();
                        }
                        if (agentDescroption.getStoreName() != null && !"null".equalsIgnoreCase(agentDescroption.getStoreName())) {
                            companyName = companyName + agentDescroption.getStoreName();
                        }

                        if (!"".equals(companyName)) {
                            companyName = companyName + "的";
                        }
                        String intr = "";
                        // An intro that is present, non-empty and not "null" gets its own line
                        // ending in CRLF.
                        if (agentDescroption.getIntr() != null && !"null".equalsIgnoreCase(agentDescroption.getIntr()) && !"".equals(agentDescroption.getIntr())) {
                            intr = agentDescroption.getIntr() + "\r\n";
                        }
                        cardinfo = "您好,我是" + companyName + "经纪人" + agentDescroption.getBrokerName() + "\r\n" + intr
                                + "有什么需要请与我联系:" + agentDescroption.getTel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.setText(R.id.tv_chatcontent, cardinfo);
                break;
            default:
                holder.setText(R.id.tv_chatcontent, message.getExtra());
                break;
        }
        List<ChatListItem> items = adapter.getData();
        // The first row always shows a time header. Each later row checks the time difference
        // between the previous item's payload and its own payload, both read with the pattern
        // yyyy-MM-dd HH:mm:ss, against TIME_GAP_MS; the header text is then formatted from this
        // payload.
        if (location == 0 ||
                DateUtil.timeDifference(items.get(location - 1).getMessage().getPayload(), message.getPayload(), "yyyy-MM-dd HH:mm:ss") > TIME_GAP_MS) {
            holder.setVisible(R.id.timestamp, true);
            holder.setText(R.id.timestamp, DateUtil.formatTime(message.getPayload(), "yyyy-MM-dd HH:mm:ss"));

        } else {
            holder.setVisible(R.id.timestamp, false);
        }
        SimpleDraweeView avatarView = (SimpleDraweeView) helper.findViewById(R.id.iv_avatar);
        // Left-side rows use avatarUrl and right-side rows use ownAvatarUrl. Each falls back to a
        // bundled resource URI built from the package name when its URL is empty.
        if (!message.isVisible()) {
            //左侧
            if (TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.display(avatarView,
                        "res://" + MyApplication.getInstance().getPackageName() + "/2130837680");
            } else {
                ImageLoader.display(avatarView, avatarUrl);
            }
            // This runs after the type switch, so for left-side rows it overrides the status
            // chosen in the Voice case. The icon shows only when the message is not marked sent.
            if (message.isSent()) {
                holder.setVisible(R.id.msg_status, false);
            } else {
                holder.setVisible(R.id.msg_status, true);
            }
        } else {
            //右侧
            if (TextUtils.isEmpty(ownAvatarUrl)) {
                ImageLoader.display(avatarView,
                        "res://" + MyApplication.getInstance().getPackageName() + "/2130837680");
            } else {
                ImageLoader.display(avatarView, ownAvatarUrl);
            }
        }
    }

    private HouseListAdapter createHouseAdapter(String json) {
        // Parses the house-list JSON and wraps it with the application context. Parse errors are
        // not caught here and propagate to convert.
        Gson gsonHelper3 = new Gson();
        HouseList houseList = gsonHelper3.fromJson(json, HouseList.class);
        return new HouseListAdapter(MyApplication.getInstance(),
                houseList);
    }
}
