/*
 * Declares the messaging calls for binding, fetching messages, session info and unread counts,
 * sending content and marking messages read. Each sends one request bean to a relative api/msg
 * path.
 */
package unnamed;

import com.meldezo.model.message.BindRequest;
import com.meldezo.model.message.BindResponse;
import com.meldezo.model.message.GetMsgRequest;
import com.meldezo.model.message.GetSessionInfoRequest;
import com.meldezo.model.message.GetUnreadRequest;
import com.meldezo.model.message.MsgListResponse;
import com.meldezo.model.message.SendDescriptionRequest;
import com.meldezo.model.message.SendDescriptionResponse;
import com.meldezo.model.message.SendHouseRequest;
import com.meldezo.model.message.SendImageRequest;
import com.meldezo.model.message.SendMsgResponse;
import com.meldezo.model.message.SendVoiceRequest;
import com.meldezo.model.message.SessionInfoResponse;
import com.meldezo.model.message.SetMsgReadRequest;
import com.meldezo.model.message.UnreadResponse;

// 消息业务下的API
public interface MessageApi {
    /**
     * MainApi.getAttentionBrokers also sits under api/msg but is declared there rather than here.
     */
    @ApiEndpoint(value = "api/msg/bind")
    ApiCall<BindResponse> bindMessage(@RequestBody2 BindRequest r);

    @ApiEndpoint(value = "api/msg/getmessage")
    ApiCall<MsgListResponse> getMessages(@RequestBody2 GetMsgRequest r);

    @ApiEndpoint(value = "api/msg/getsessioninfo")
    ApiCall<SessionInfoResponse> getSessionInfo(@RequestBody2 GetSessionInfoRequest r);

    @ApiEndpoint(value = "api/msg/getunreadcount")
    ApiCall<UnreadResponse> getUnreadCount(@RequestBody2 GetUnreadRequest r);

    @ApiEndpoint(value = "api/msg/senddescription")
    ApiCall<SendDescriptionResponse> sendDescription(@RequestBody2 SendDescriptionRequest r);

    /**
     * sendImage, sendVoice and sendHouse all return SendMsgResponse, so a send result can be
     * handled alike for all three.
     */
    @ApiEndpoint(value = "api/msg/sendimage")
    ApiCall<SendMsgResponse> sendImage(@RequestBody2 SendImageRequest r);

    @ApiEndpoint(value = "api/msg/sendvoice")
    ApiCall<SendMsgResponse> sendVoice(@RequestBody2 SendVoiceRequest r);

    /**
     * Marking messages read returns the same SessionInfoResponse type as getSessionInfo.
     */
    @ApiEndpoint(value = "api/msg/messagesetread")
    ApiCall<SessionInfoResponse> setMessageRead(@RequestBody2 SetMsgReadRequest r);

    @ApiEndpoint(value = "api/msg/sendhouse")
    ApiCall<SendMsgResponse> sendHouse(@RequestBody2 SendHouseRequest r);
}
