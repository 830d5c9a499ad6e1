// Stand-in for the app's backend: the chat endpoints and its realtime hub (SignalR long polling).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The chat of the stand-in server: the message API (api/msg/...; the bind is in StartupRoutes),
 * uploaded chat files (msgfile/NAME), a broker's detail, the broker-side house lists, and the hub
 * "chathub" under signalr/ (negotiate, connect, poll, send, abort) that the app's long-polling
 * client talks to. Accounts are a customer's or broker's id, or a client id
 * when nobody is signed in. Sessions and messages are kept in memory (seeded from the seed's
 * "chat" key): a message sent to an account is stored, counted unread until that account reads
 * it, listed in both accounts' histories, and handed to the open connections of the account,
 * whose poll answers with it. {@link #send} posts a message as any account, e.g. a broker's reply.
 */
public final class ChatRoutes {

    static final String HUB = "chathub";
    static final long POLL_MS = 20000;
    static final String[] PREVIEWS = {null, null, "[表情]", "[图片]", "[语音]", "[房源]", null, null, null, null,
            "[介绍]", "[位置]"};

    private ChatRoutes() {
    }

    /** A realtime connection of an account: what is waiting for its next poll. */
    static final class Connection {
        final String token = UUID.randomUUID().toString();
        final String id = UUID.randomUUID().toString();
        final String account;
        final String name;
        final int type;
        final LinkedList<String> waiting = new LinkedList<String>();
        long delivered;
        boolean closed;

        Connection(String account, String name, int type) {
            this.account = account;
            this.name = name;
            this.type = type;
        }
    }

    /** The chat's data: messages in order of id, connections and uploaded files. */
    static final class Chat {
        final List<JSONObject> messages = new ArrayList<JSONObject>();
        final Map<String, Connection> connections = new LinkedHashMap<String, Connection>();
        final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        long nextId = 1000;
    }

    /** The chat of the store, seeded on first use after a start or reset. */
    static Chat chat(Store store) {
        synchronized (store) {
            Chat chat = (Chat) store.kept.get("chat");
            if (chat == null) {
                chat = new Chat();
                for (Object item : store.list("chat.messages")) {
                    JSONObject seeded = (JSONObject) item;
                    JSONObject message = newMessage(chat, seeded.getString("From"), seeded.getString("To"),
                            seeded.getIntValue("MsgType"), seeded.getString("Content"), "App");
                    message.put("Time", parseTime(seeded.getString("CreateTime")));
                    message.put("Read", seeded.getBooleanValue("Read"));
                }
                store.kept.put("chat", chat);
            }
            return chat;
        }
    }

    public static void register(Router router, final Store store) {
        // GetUnreadRequest -> UnreadResponse: per other account, the messages to me not read yet
        router.on("api/msg/getunreadcount", new Handler() {
            @Override
            public Object handle(Req req) {
                String me = account(req);
                if (me == null) {
                    return Reply.fail("缺少客户编号");
                }
                Chat chat = chat(store);
                JSONArray unreads = new JSONArray();
                synchronized (chat) {
                    Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
                    for (JSONObject m : chat.messages) {
                        if (me.equals(m.getString("To")) && !m.getBooleanValue("Read")) {
                            Integer n = counts.get(m.getString("From"));
                            counts.put(m.getString("From"), n == null ? 1 : n + 1);
                        }
                    }
                    for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                        String other = entry.getKey();
                        JSONObject last = lastOf(chat, me, other);
                        unreads.add(new JSONObject(true)
                                .fluentPut("CustId", isNumber(other) ? Long.parseLong(other) : 0L)
                                .fluentPut("Cid", isNumber(other) ? "" : other)
                                .fluentPut("CustName", name(store, other))
                                .fluentPut("Photo", photo(store, other))
                                .fluentPut("Count", entry.getValue())
                                .fluentPut("LastMsg", preview(last))
                                .fluentPut("LastTime", format(last.getLongValue("Time"), "yyyy-MM-dd'T'HH:mm:ss")));
                    }
                }
                return Reply.ok("Unreads", unreads);
            }
        });
        // GetSessionInfoRequest -> SessionInfoResponse: the name and photo of From
        router.on("api/msg/getsessioninfo", new Handler() {
            @Override
            public Object handle(Req req) {
                String other = req.str("From");
                if (account(req) == null || other == null) {
                    return Reply.fail("缺少会话对象");
                }
                return Reply.ok().fluentPut("CustName", name(store, other)).fluentPut("Photo", photo(store, other));
            }
        });
        // SetMsgReadRequest -> SessionInfoResponse: marks From's messages to me read (ClearType 0:
        // all but broker introductions, 1: the introductions, 2: all)
        router.on("api/msg/messagesetread", new Handler() {
            @Override
            public Object handle(Req req) {
                String me = account(req);
                String other = req.str("From");
                if (me == null || other == null) {
                    return Reply.fail("缺少会话对象");
                }
                long clearType = req.number("ClearType", 0);
                Chat chat = chat(store);
                synchronized (chat) {
                    for (JSONObject m : chat.messages) {
                        boolean description = m.getIntValue("MsgType") == 10;
                        if (me.equals(m.getString("To")) && other.equals(m.getString("From"))
                                && (clearType == 2 || (clearType == 1) == description)) {
                            m.put("Read", true);
                        }
                    }
                }
                return Reply.ok().fluentPut("CustName", name(store, other)).fluentPut("Photo", photo(store, other));
            }
        });
        // GetMsgRequest -> MsgListResponse: the conversation with From, newest first, before
        // BeforeId, without IgnoreIds, paged by Pi/Ps; IsSetRead marks the received ones read
        router.on("api/msg/getmessage", new Handler() {
            @Override
            public Object handle(Req req) {
                String me = account(req);
                String other = req.str("From");
                if (me == null || other == null) {
                    return Reply.fail("缺少会话对象");
                }
                long before = req.number("BeforeId", 0);
                boolean onlyUnread = req.flag("IsOnlyUnread", false);
                Set<String> ignored = new HashSet<String>();
                String ignoreIds = req.str("IgnoreIds");
                if (ignoreIds != null) {
                    for (Object id : JSON.parseArray(ignoreIds)) {
                        ignored.add(String.valueOf(id));
                    }
                }
                int size = (int) Math.max(1, req.number("Ps", 20));
                int page = (int) Math.max(1, req.number("Pi", 1));
                JSONArray list = new JSONArray();
                Chat chat = chat(store);
                synchronized (chat) {
                    List<JSONObject> found = new ArrayList<JSONObject>();
                    for (int i = chat.messages.size() - 1; i >= 0; i--) {
                        JSONObject m = chat.messages.get(i);
                        boolean received = me.equals(m.getString("To")) && other.equals(m.getString("From"));
                        boolean sent = other.equals(m.getString("To")) && me.equals(m.getString("From"));
                        if ((received || (sent && !onlyUnread)) && (!onlyUnread || !m.getBooleanValue("Read"))
                                && (before <= 0 || m.getLongValue("MsgId") < before)
                                && !ignored.contains(m.getString("MsgId"))) {
                            found.add(m);
                        }
                    }
                    for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                        JSONObject m = found.get(i);
                        boolean received = me.equals(m.getString("To"));
                        if (received && req.flag("IsSetRead", false)) {
                            m.put("Read", true);
                        }
                        list.add(new JSONObject(true).fluentPut("MsgId", m.getLongValue("MsgId"))
                                .fluentPut("PreviousId", m.getLongValue("PreviousId"))
                                .fluentPut("MsgType", m.getIntValue("MsgType"))
                                .fluentPut("Content", m.getString("Content"))
                                .fluentPut("CreateTime", format(m.getLongValue("Time"), "yyyy-MM-dd'T'HH:mm:ss.SSS"))
                                .fluentPut("Platform", m.getString("Platform"))
                                .fluentPut("Type", received ? 0 : 1));
                    }
                }
                return Reply.ok("Messages", list).fluentPut("SetReadCount", 0);
            }
        });
        // SendImageRequest / SendVoiceRequest (multipart, the file in "File") -> SendMsgResponse
        router.on("api/msg/sendimage", upload(store, 3));
        router.on("api/msg/sendvoice", upload(store, 4));
        // SendHouseRequest -> SendMsgResponse: the houses HouId (comma separated) as a house card
        router.on("api/msg/sendhouse", new Handler() {
            @Override
            public Object handle(Req req) {
                Connection from = sender(store, req.str("ConectionId"));
                if (from == null) {
                    return Reply.fail("连接已断开，请稍后重试");
                }
                if (req.str("To") == null || req.str("HouId") == null) {
                    return Reply.fail("缺少接收人或房源");
                }
                JSONArray houses = new JSONArray();
                for (String id : req.str("HouId").split(",")) {
                    JSONObject house = house(store, id.trim());
                    if (house == null) {
                        return Reply.fail("房源不存在: " + id);
                    }
                    houses.add(house);
                }
                String content = new JSONObject(true).fluentPut("Type", req.number("Type", 0))
                        .fluentPut("Houses", houses).toJSONString();
                return sent(send(store, from.account, req.str("To"), 5, content, req.str("Platform")), store);
            }
        });
        // SendDescriptionRequest -> SendDescriptionResponse: a broker sends his introduction
        router.on("api/msg/senddescription", new Handler() {
            @Override
            public Object handle(Req req) {
                Connection from = sender(store, req.str("ConectionId"));
                if (from == null) {
                    return Reply.fail("连接已断开，请稍后重试");
                }
                JSONObject broker = broker(store, from.account);
                if (broker == null || req.str("To") == null) {
                    return Reply.fail("只有经纪人可以发送介绍");
                }
                JSONObject info = new JSONObject(true).fluentPut("BrokerName", broker.getString("Name"))
                        .fluentPut("CompanyName", broker.getString("CompanyName"))
                        .fluentPut("StoreName", broker.getString("StoreName"))
                        .fluentPut("BrokerType", broker.getIntValue("BrokerType"))
                        .fluentPut("Tel", broker.getString("Tel")).fluentPut("Intr", broker.getString("Intr"));
                JSONObject message = send(store, from.account, req.str("To"), 10, info.toJSONString(),
                        req.str("Platform"));
                return sent(message, store).fluentPut("Info", info);
            }
        });
        // Files sent in the chat, by name
        router.on("msgfile/*", new Handler() {
            @Override
            public Object handle(Req req) {
                Chat chat = chat(store);
                synchronized (chat) {
                    byte[] file = chat.files.get(req.path.substring(req.path.lastIndexOf('/') + 1));
                    return file != null ? file : new Reply.Status(404, Reply.fail("文件不存在"));
                }
            }
        });
        // BrokerBean -> BrokerResult
        router.on("api/broker/getdetail", new Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject broker = broker(store, req.str("Id"));
                if (broker == null) {
                    return Reply.fail("经纪人不存在");
                }
                Chat chat = chat(store);
                synchronized (chat) {
                    broker.put("IsOnline", online(chat, broker.getString("Id")));
                }
                SchoolRoutes.withStore(store, broker).put("WorkTimeConvert", broker.getString("WorkTime"));
                return Reply.ok("broker", broker);
            }
        });
        // {Type, Pi, Ps, City} -> TradeList / LeaseList: the houses a broker can send
        router.on("api/trade/getlistforjjr", forBroker(store, "houses.trades", "Trades"));
        router.on("api/lease/getlistforjjr", forBroker(store, "houses.leases", "Leases"));

        // Negotiate always answers with TryWebSockets false, fixed keep-alive and disconnect
        // timeouts and protocol "1.5", whatever the request or server allows. A real ASP.NET
        // SignalR server reports websocket support from its own setup, so a client here only ever
        // falls back to long polling.
        router.on("signalr/negotiate", new Handler() {
            @Override
            public Object handle(Req req) {
                String me = account(req);
                if (me == null) {
                    return new Reply.Status(400, "缺少客户端编号");
                }
                Connection connection = new Connection(me, req.str("CustName"), (int) req.number("CustType", 1));
                Chat chat = chat(store);
                synchronized (chat) {
                    chat.connections.put(connection.token, connection);
                }
                return new JSONObject(true).fluentPut("Url", "/signalr")
                        .fluentPut("ConnectionToken", connection.token).fluentPut("ConnectionId", connection.id)
                        .fluentPut("KeepAliveTimeout", 20.0).fluentPut("DisconnectTimeout", 30.0)
                        .fluentPut("TryWebSockets", false).fluentPut("ProtocolVersion", "1.5");
            }
        });
        router.on("signalr/connect", new Handler() {
            @Override
            public Object handle(Req req) {
                Connection connection = connection(store, req);
                return connection == null ? unknown() : take(chat(store), connection, 0).fluentPut("S", 1);
            }
        });
        router.on("signalr/poll", new Handler() {
            @Override
            public Object handle(Req req) {
                Connection connection = connection(store, req);
                // The poll ignores the messageId cursor the client sends back. A real SignalR
                // server resumes from that cursor, but this stub hands over only what is still
                // queued on the connection.
                return connection == null ? unknown() : take(chat(store), connection, POLL_MS);
            }
        });
        // A hub call: SendText(text, to), SendPosition(lat, lng, to), Heartbeat()
        router.on("signalr/send", new Handler() {
            @Override
            public Object handle(Req req) {
                Connection connection = connection(store, req);
                if (connection == null) {
                    return unknown();
                }
                // Only the method name, arguments and invocation id of the call are read; its hub
                // name "H" is ignored. A real SignalR server routes the call by hub name and
                // returns an error for an unknown hub.
                JSONObject call = JSON.parseObject(req.str("data"));
                String method = call.getString("M");
                JSONArray args = call.getJSONArray("A");
                JSONObject reply = new JSONObject(true).fluentPut("I", call.getString("I"));
                if ("Heartbeat".equalsIgnoreCase(method)) {
                    return reply;
                }
                String to;
                int type;
                String content;
                if ("SendText".equalsIgnoreCase(method) && args.size() == 2) {
                    to = args.getString(1);
                    type = 1;
                    content = args.getString(0);
                    if (content == null || content.trim().isEmpty()) {
                        return reply.fluentPut("R", result(1, "消息不能为空"));
                    }
                } else if ("SendPosition".equalsIgnoreCase(method) && args.size() == 3) {
                    to = args.getString(2);
                    type = 11;
                    content = new JSONObject(true).fluentPut("Name", "").fluentPut("Address", "")
                            .fluentPut("Lng", args.getDoubleValue(1)).fluentPut("Lat", args.getDoubleValue(0))
                            .toJSONString();
                } else {
                    return reply.fluentPut("E", "没有这个方法: " + method);
                }
                if (to == null || to.trim().isEmpty()) {
                    return reply.fluentPut("R", result(2, "缺少接收人"));
                }
                JSONObject message = send(store, connection.account, number(to), type, content, "App");
                Chat chat = chat(store);
                synchronized (chat) {
                    return reply.fluentPut("R", result(0, "成功").fluentPut("MsgId", message.getLongValue("MsgId"))
                            .fluentPut("PreviousId", message.getLongValue("PreviousId"))
                            .fluentPut("IsOnline", online(chat, message.getString("To"))));
                }
            }
        });
        router.on("signalr/abort", new Handler() {
            @Override
            public Object handle(Req req) {
                Chat chat = chat(store);
                synchronized (chat) {
                    Connection connection = chat.connections.remove(req.str("connectionToken"));
                    if (connection != null) {
                        connection.closed = true;
                        chat.notifyAll();
                    }
                }
                return Reply.ok();
            }
        });
    }

    /**
     * Stores a message from one account to another and hands it to the receiver's open
     * connections; returns the stored message (MsgId, PreviousId, From, To, MsgType, Content, Time).
     */
    public static JSONObject send(Store store, String from, String to, int msgType, String content, String platform) {
        Chat chat = chat(store);
        synchronized (chat) {
            JSONObject message = newMessage(chat, from, to, msgType, content, platform == null ? "App" : platform);
            Connection sender = null;
            for (Connection c : chat.connections.values()) {
                if (c.account.equals(from)) {
                    sender = c;
                }
            }
            String time = format(message.getLongValue("Time"), "yyyy-MM-dd'T'HH:mm:ss.SSS") + "0000+08:00";
            String detail = new JSONObject(true).fluentPut("MsgId", message.getLongValue("MsgId"))
                    .fluentPut("PreviousId", message.getLongValue("PreviousId"))
                    .fluentPut("From", from)
                    .fluentPut("FromType", sender != null ? sender.type : broker(store, from) != null ? 0 : 1)
                    .fluentPut("FromName", sender != null && sender.name != null ? sender.name : name(store, from))
                    .fluentPut("DateTime", time).fluentPut("Msg", content).fluentPut("MsgType", msgType)
                    .fluentPut("Platform", message.getString("Platform")).toJSONString();
            for (Connection c : chat.connections.values()) {
                if (c.account.equals(to)) {
                    c.waiting.add(detail);
                }
            }
            chat.notifyAll();
            return message;
        }
    }

    /**
     * Drops the account's open connections, as a hub restart does: a waiting poll returns and the
     * next request on them is refused.
     */
    public static void disconnect(Store store, String account) {
        Chat chat = chat(store);
        synchronized (chat) {
            for (Iterator<Connection> it = chat.connections.values().iterator(); it.hasNext(); ) {
                Connection c = it.next();
                if (c.account.equals(account)) {
                    c.closed = true;
                    it.remove();
                }
            }
            chat.notifyAll();
        }
    }

    /** The messages stored between two accounts, oldest first (for tests). */
    public static List<JSONObject> conversation(Store store, String a, String b) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        Chat chat = chat(store);
        synchronized (chat) {
            for (JSONObject m : chat.messages) {
                if ((a.equals(m.getString("From")) && b.equals(m.getString("To")))
                        || (b.equals(m.getString("From")) && a.equals(m.getString("To")))) {
                    found.add(m.clone());
                }
            }
        }
        return found;
    }

    private static JSONObject newMessage(Chat chat, String from, String to, int msgType, String content,
                                         String platform) {
        JSONObject last = lastOf(chat, from, to);
        JSONObject message = new JSONObject(true).fluentPut("MsgId", ++chat.nextId)
                .fluentPut("PreviousId", last == null ? 0L : last.getLongValue("MsgId"))
                .fluentPut("From", from).fluentPut("To", to).fluentPut("MsgType", msgType)
                .fluentPut("Content", content).fluentPut("Platform", platform)
                .fluentPut("Time", System.currentTimeMillis()).fluentPut("Read", false);
        chat.messages.add(message);
        return message;
    }

    /** Waits up to millis for messages to the connection and answers them as hub calls. */
    private static JSONObject take(Chat chat, Connection connection, long millis) {
        JSONArray calls = new JSONArray();
        long end = System.currentTimeMillis() + millis;
        synchronized (chat) {
            try {
                while (connection.waiting.isEmpty() && !connection.closed && System.currentTimeMillis() < end) {
                    chat.wait(Math.max(1, end - System.currentTimeMillis()));
                }
            } catch (InterruptedException e) {
                // the server is stopping: answer with what is there
                Thread.currentThread().interrupt();
            }
            while (!connection.waiting.isEmpty()) {
                calls.add(new JSONObject(true).fluentPut("H", HUB).fluentPut("M", "receive")
                        .fluentPut("A", new JSONArray().fluentAdd(connection.waiting.removeFirst())));
                connection.delivered++;
            }
        }
        // In this stub "C" is just the count of messages delivered so far on this connection, as
        // text. In real SignalR it is an opaque cursor.
        return new JSONObject(true).fluentPut("C", String.valueOf(connection.delivered)).fluentPut("M", calls);
    }

    /** The open connection named by the request's connectionToken, or null. */
    private static Connection connection(Store store, Req req) {
        Chat chat = chat(store);
        synchronized (chat) {
            return req.str("connectionToken") == null ? null : chat.connections.get(req.str("connectionToken"));
        }
    }

    /** The answer to a request on a connection the hub doesn't know (closed, or from before a reset). */
    private static Reply.Status unknown() {
        return new Reply.Status(400, Reply.fail("连接不存在"));
    }

    /** The sender of an HTTP send: the account of the open connection ConectionId. */
    private static Connection sender(Store store, String id) {
        Chat chat = chat(store);
        synchronized (chat) {
            for (Connection c : chat.connections.values()) {
                if (c.id.equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** An image (msgType 3) or voice (4) upload: the file is kept and sent as its address. */
    private static Handler upload(final Store store, final int msgType) {
        return new Handler() {
            @Override
            public Object handle(Req req) throws Exception {
                Map<String, String> fields = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
                Map<String, byte[]> files = new TreeMap<String, byte[]>(String.CASE_INSENSITIVE_ORDER);
                Map<String, String> names = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
                multipart(req, fields, files, names);
                Connection from = sender(store, fields.get("ConectionId"));
                if (from == null) {
                    return Reply.fail("连接已断开，请稍后重试");
                }
                byte[] file = files.get("File");
                String to = fields.get("To");
                if (file == null || file.length == 0 || to == null || to.trim().isEmpty()) {
                    return Reply.fail("缺少文件或接收人");
                }
                Chat chat = chat(store);
                String name;
                synchronized (chat) {
                    name = (chat.nextId + 1) + "-" + names.get("File").replaceAll("[^A-Za-z0-9._-]", "_");
                    chat.files.put(name, file);
                }
                JSONObject content = new JSONObject(true).fluentPut("url", "msgfile/" + name);
                if (msgType == 4) {
                    content.put("size", fields.get("Size") == null ? 0 : (int) Double.parseDouble(fields.get("Size")));
                } else {
                    BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
                    if (image != null) {
                        content.fluentPut("width", image.getWidth()).put("height", image.getHeight());
                    }
                }
                return sent(send(store, from.account, number(to), msgType, content.toJSONString(),
                        fields.get("Platform")), store);
            }
        };
    }

    /** Reads a multipart/form-data body: text parts into fields, file parts into files and names. */
    static void multipart(Req req, Map<String, String> fields, Map<String, byte[]> files, Map<String, String> names) {
        String type = req.contentType == null ? "" : req.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0 || req.raw == null) {
            return;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        String body = new String(req.raw, StandardCharsets.ISO_8859_1);
        int start = body.indexOf(boundary);
        while (start >= 0) {
            int headersStart = start + boundary.length() + 2;
            int next = body.indexOf("\r\n" + boundary, headersStart);
            int headersEnd = body.indexOf("\r\n\r\n", headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = body.substring(headersStart, headersEnd);
            byte[] value = new byte[next - headersEnd - 4];
            System.arraycopy(req.raw, headersEnd + 4, value, 0, value.length);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null && fileName != null) {
                files.put(name, value);
                names.put(name, fileName);
            } else if (name != null) {
                fields.put(name, new String(value, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    /** The answer to a send: the stored message's ids and whether the receiver is online. */
    private static JSONObject sent(JSONObject message, Store store) {
        Chat chat = chat(store);
        synchronized (chat) {
            return Reply.ok().fluentPut("MsgId", message.getLongValue("MsgId"))
                    .fluentPut("PreviousId", message.getLongValue("PreviousId"))
                    .fluentPut("IsOnline", online(chat, message.getString("To")));
        }
    }

    private static JSONObject result(int code, String msg) {
        return new JSONObject(true).fluentPut("ErrorCode", code).fluentPut("Msg", msg);
    }

    private static boolean online(Chat chat, String account) {
        for (Connection c : chat.connections.values()) {
            if (c.account.equals(account)) {
                return true;
            }
        }
        return false;
    }

    /** The asking account: CustId when above 0, else the client id Cid; null when neither is given. */
    private static String account(Req req) {
        long custId = req.number("CustId", 0);
        return custId > 0 ? String.valueOf(custId) : req.str("Cid");
    }

    /** An id as the app sends it (2001, 2001.0 or a client id) as an account. */
    private static String number(String id) {
        try {
            double value = Double.parseDouble(id);
            return value == Math.rint(value) ? String.valueOf((long) value) : id;
        } catch (NumberFormatException e) {
            return id.trim();
        }
    }

    private static boolean isNumber(String id) {
        return id != null && id.matches("[0-9]{1,18}");
    }

    private static JSONObject lastOf(Chat chat, String a, String b) {
        for (int i = chat.messages.size() - 1; i >= 0; i--) {
            JSONObject m = chat.messages.get(i);
            if ((a.equals(m.getString("From")) && b.equals(m.getString("To")))
                    || (b.equals(m.getString("From")) && a.equals(m.getString("To")))) {
                return m;
            }
        }
        return null;
    }

    /** A message as the session list shows it: the text, a notice's text, or the kind in brackets. */
    private static String preview(JSONObject message) {
        int type = message.getIntValue("MsgType");
        if (type >= 6 && type <= 9) {
            JSONObject notice = JSON.parseObject(message.getString("Content"));
            return notice.getString("Msg");
        }
        return type < PREVIEWS.length && PREVIEWS[type] != null ? PREVIEWS[type] : message.getString("Content");
    }

    /** A broker's detail (DetailBroker) from the seed's brokers and chat profiles, or null. */
    static JSONObject broker(Store store, String id) {
        if (id == null) {
            return null;
        }
        for (Object item : store.list("houses.brokers")) {
            JSONObject b = (JSONObject) item;
            if (number(id).equals(b.getString("CustId"))) {
                JSONObject broker = new JSONObject(true).fluentPut("Id", b.getLongValue("CustId"))
                        .fluentPut("Name", b.getString("BrokerName")).fluentPut("Photo", b.getString("Pic"))
                        .fluentPut("Tel", b.getString("Tel")).fluentPut("SeeCount", b.getIntValue("SeeCount"));
                Object profile = store.get("chat.brokerProfiles." + b.getString("CustId"));
                if (profile instanceof JSONObject) {
                    broker.putAll((JSONObject) profile);
                }
                return broker;
            }
        }
        return null;
    }

    private static String name(Store store, String account) {
        JSONObject broker = broker(store, account);
        if (broker != null) {
            return broker.getString("Name");
        }
        JSONObject customer = store.customer(account);
        if (customer != null) {
            return customer.getString("CustName");
        }
        Object named = store.get("chat.accounts." + account + ".Name");
        return named != null ? String.valueOf(named) : "用户" + account;
    }

    private static String photo(Store store, String account) {
        JSONObject broker = broker(store, account);
        if (broker != null) {
            return broker.getString("Photo");
        }
        JSONObject customer = store.customer(account);
        return customer != null && customer.getString("Photo") != null ? customer.getString("Photo") : "";
    }

    /** A trade or lease house as a chat house card (module.message.model.House), or null. */
    private static JSONObject house(Store store, String id) {
        for (String kind : new String[]{"trades", "leases"}) {
            for (Object item : store.list("houses." + kind)) {
                JSONObject h = (JSONObject) item;
                if (id.equals(h.getString("Id"))) {
                    return new JSONObject(true).fluentPut("HouId", h.getLongValue("Id"))
                            .fluentPut("HouseCommend", h.getString("HouseCommend")).fluentPut("Pic", h.getString("Pics"))
                            .fluentPut("RoomCount", h.getIntValue("RoomCount"))
                            .fluentPut("HollCount", h.getIntValue("HollCount"))
                            .fluentPut("RefPrice", h.getFloatValue("RefPrice"))
                            .fluentPut("PriceUnit", h.getString("PriceUnit"))
                            .fluentPut("BldgArea", h.getFloatValue("BldgArea")).fluentPut("Floor", h.getIntValue("Floor"))
                            .fluentPut("FloorCount", h.getIntValue("FloorCount"))
                            .fluentPut("HouseType", "trades".equals(kind) ? 0 : 1);
                }
            }
        }
        return null;
    }

    /** The houses a broker can send (SendHouse rows with their estate), paged by Pi/Ps. */
    private static Handler forBroker(final Store store, final String path, final String listKey) {
        return new Handler() {
            @Override
            public Object handle(Req req) {
                if (store.openCity(req.str("City")) == null) {
                    return Reply.fail("城市未开通");
                }
                JSONArray rows = new JSONArray();
                for (Object item : store.list(path)) {
                    JSONObject h = (JSONObject) item;
                    JSONObject row = new JSONObject(true);
                    for (String key : new String[]{"Id", "HouseCommend", "RoomCount", "HollCount", "BldgArea",
                            "RefPrice", "Pics", "Floor", "FloorCount"}) {
                        row.put(key, h.get(key));
                    }
                    for (Object b : store.list("houses.buildings")) {
                        JSONObject building = (JSONObject) b;
                        if (building.getString("Id").equals(h.getString("BuildingID"))) {
                            row.fluentPut("BuildingName", building.getString("BuildingName"))
                                    .fluentPut("RegionName", building.getString("RegionName"))
                                    .put("BoardName", building.getString("BoardName"));
                        }
                    }
                    rows.add(row);
                }
                return paged(req, rows, listKey);
            }
        };
    }

    /** The page Pi (from 1) of Ps items (20 when not named) under listKey, with TotalCount and TotalPage. */
    private static JSONObject paged(Req req, JSONArray items, String listKey) {
        int size = (int) Math.max(1, req.number("Ps", 20));
        int page = (int) Math.max(1, req.number("Pi", 1));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            rows.add(items.get(i));
        }
        return Reply.ok(listKey, rows).fluentPut("TotalCount", items.size())
                .fluentPut("TotalPage", (items.size() + size - 1) / size);
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    private static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("seed chat time " + text, e);
        }
    }
}
