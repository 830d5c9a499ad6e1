/*
 * Wraps a ChatMessage as an entry of a multi-type list and turns it into one of ten view-type ids.
 * Two facts of the message choose the id. When its visible flag is true the id comes from the sent
 * set, and when false from the received set. Its type then picks voice, image, house or location,
 * and every other type gets the text id. getItemType works the id out again from the message on
 * every call.
 */
package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meldezo.module.message.ChatMessage;

public class ChatListItem implements MultiItemEntity {

    /**
     * Sent ids are even and received ids are odd, and each received id is its sent counterpart
     * plus one; for example, sent voice is 2 and received voice is 3.
     */
    public static final int TYPE_SENT_TEXT = 0;
    public static final int TYPE_SENT_VOICE = 2;
    public static final int TYPE_SENT_IMAGE = 4;
    public static final int TYPE_SENT_HOUSE = 6;
    public static final int TYPE_SENT_LOCATION = 8;
    public static final int TYPE_RECEIVED_TEXT = 1;
    public static final int TYPE_RECEIVED_VOICE = 3;
    public static final int TYPE_RECEIVED_IMAGE = 5;
    public static final int TYPE_RECEIVED_HOUSE = 7;
    public static final int TYPE_RECEIVED_LOCATION = 9;

    private ChatMessage message;
    private int itemType;

    public ChatListItem(ChatMessage message) {
        this.message = message;
    }

    @Override
    public int getItemType() {
        itemType = resolveItemType(message);
        return itemType;
    }

    public ChatMessage getMessage() {
        return message;
    }

    /**
     * 根据是否是自己以及消息类型返回合适的绑定布局类型
     */
    public static int resolveItemType(ChatMessage message) {
        int itemType;
        // Example: a visible Image message yields 4, and the same message with the flag false
        // yields 5. Text and any type not listed here, such as Sell or Description, fall to the
        // default text id.
        if (message.isVisible()) {
            switch (message.getType()) {
                case Voice:
                    itemType = TYPE_SENT_VOICE;
                    break;
                case Image:
                    itemType = TYPE_SENT_IMAGE;
                    break;
                case House:
                    itemType = TYPE_SENT_HOUSE;
                    break;
                case Location:
                    itemType = TYPE_SENT_LOCATION;
                    break;
                default:
                    itemType = TYPE_SENT_TEXT;
                    break;
            }
        } else {
            switch (message.getType()) {
                case Voice:
                    itemType = TYPE_RECEIVED_VOICE;
                    break;
                case Image:
                    itemType = TYPE_RECEIVED_IMAGE;
                    break;
                case House:
                    itemType = TYPE_RECEIVED_HOUSE;
                    break;
                case Location:
                    itemType = TYPE_RECEIVED_LOCATION;
                    break;
                default:
                    itemType = TYPE_RECEIVED_TEXT;
                    break;
            }
        }
        return itemType;
    }
}
