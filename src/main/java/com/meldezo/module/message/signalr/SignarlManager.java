/*
 * Each connect starts a daemon thread that runs the whole session in runConnection, while sends
 * are queued on their own through the same client. The thread and the callers share volatile
 * state: stopped ends the loop, connected tells whether the session is up, closed silences
 * callbacks, and connectionToken and pollCall let disconnect abort the session and cancel whatever
 * request is blocking. Every request URL comes from url, which adds the protocol parameters, the
 * token once negotiate has given one, and the identity passed to connect. Sends made before
 * negotiate finishes go out without a token.
 */
package com.meldezo.module.message.signalr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldezo.module.message.model.SendResult;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.ApiFactory;
import unnamed.ApiUrls;

/**
 * The chat's realtime connection: a SignalR long-polling client of the hub "chathub" under
 * {@code ApiUrls.getBaseUrl() + "signalr/"}. negotiate gives the connection, connect and poll
 * bring the hub's "receive" calls (one message JSON each), send invokes the hub methods
 * SendText, SendPosition and Heartbeat. A lost poll is retried for 30 s before the connection
 * counts as closed. The listener is called on the main thread.
 */
public class SignarlManager {
    private static final String HUB = "chathub";
    /**
     * Gives [{"name":"chathub"}], sent URL-encoded as connectionData on every request.
     */
    private static final String CONNECTION_DATA = "[{\"name\":\"" + HUB + "\"}]";
    /**
     * If each poll fails at once, retries run at 0, 2, … 30 s after the first failure; the one at
     * 32 s exceeds the window and ends the session.
     */
    private static final long RECONNECT_WINDOW_MS = 30 * 1000;
    private static final long RETRY_DELAY_MS = 2 * 1000;

    public interface OnMessageEventListener {
        void onRecived(String messageDetail);

        void onConnected(String connectionId);

        void onDisConnected();

        void onMsgSendSuccess(long msgId, Object to, boolean success, boolean isOnline, long serverMsgId,
                              long previousId);

        void onMsgSendFailed(long msgId, Object to);

        void onReconnecting();
    }

    private final OnMessageEventListener listener;
    /**
     * Set only by disconnect; unlike stopped, it also drops callbacks already posted.
     */
    private volatile boolean closed;
    // After disconnect() nothing reaches the listener, also what the connection's thread posted just before.
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            if (!closed) {
                super.dispatchMessage(msg);
            }
        }
    };
    private final OkHttpClient client;
    private final Gson gson = new Gson();
    /**
     * Gives each hub invocation its own id "I", counting 0, 1, 2 from construction.
     */
    private final AtomicInteger invocationId = new AtomicInteger();
    /**
     * Keeps insertion order, so the identity parameters appear in the same order on every URL.
     */
    private final Map<String, String> query = new LinkedHashMap<String, String>();
    /**
     * Ends the poll loop; set by disconnect, or by runConnection when the session ends on its own.
     */
    private volatile boolean stopped;
    private volatile boolean connected;
    private volatile String connectionToken;
    /**
     * The last synchronous call started by execute (negotiate, connect or poll), so disconnect can
     * cancel whichever one is blocking.
     */
    private volatile Call pollCall;

    public SignarlManager(OnMessageEventListener listener) {
        this.listener = listener;
        // The server may hold a long poll open; a wait of more than 90 s without data fails as an
        // IOException and enters the retry path.
        this.client = ApiFactory.client().newBuilder().readTimeout(90, TimeUnit.SECONDS).build();
    }

    /**
     * Opens the connection in the background as the given user; the query carries who it is.
     */
    public void connect(String city, String clientId, String version, long custId, int custType,
                        String custName) {
        // Filled before the thread starts, so the thread sees these values; put replaces a key on
        // a later connect.
        query.put("City", city);
        query.put("Cid", clientId);
        query.put("Version", version);
        query.put("CustId", String.valueOf(custId));
        query.put("CustType", String.valueOf(custType));
        query.put("CustName", custName);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runConnection();
            }
        }, "signalr");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Closes the connection without calling the listener.
     */
    public void disconnect() {
        // closed is set first, so a callback already queued is dropped when it reaches the main
        // thread.
        closed = true;
        stopped = true;
        connected = false;
        // Read once into a local because the connection thread replaces it; cancelling makes that
        // thread's blocking execute throw, and with stopped set the session ends without
        // onDisConnected.
        Call call = pollCall;
        if (call != null) {
            call.cancel();
        }
        // Abort is sent only once negotiate has given a token; its reply is closed and a failure
        // is ignored.
        if (connectionToken != null) {
            client.newCall(post("abort", new FormBody.Builder().build())).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }

    public boolean isConnected() {
        // Both must hold: connected drops during retries, and stopped stays true once the session
        // has ended.
        return connected && !stopped;
    }

    public void sendHeartbeat() {
        // With report false, neither send callback fires for a heartbeat.
        invoke("Heartbeat", new Object[0], false, 0, null);
    }

    public void sendPosition(double lat, double lng, Object to, long msgId) {
        invoke("SendPosition", new Object[]{lat, lng, to}, true, msgId, to);
    }

    public void SendText(String text, Object to, long msgId) {
        invoke("SendText", new Object[]{text, to}, true, msgId, to);
    }

    private void runConnection() {
        try {
            // connectionToken is still null here, so this URL carries only the protocol and
            // identity parameters.
            JsonObject negotiation = execute(new Request.Builder().url(url("negotiate")).get().build());
            // A reply without these fields throws outside execute; the outer catch then ends the
            // session with onDisConnected.
            connectionToken = negotiation.get("ConnectionToken").getAsString();
            final String connectionId = negotiation.get("ConnectionId").getAsString();
            // The connect reply is handled like a poll reply: its receive payloads are posted
            // before onConnected, so the listener can get messages first, and its cursor starts
            // the poll.
            String cursor = handle(execute(post("connect", new FormBody.Builder().build())), null);
            connected = true;
            notifyConnected(connectionId);
            // 0 means the last poll succeeded; otherwise it holds the time of the first failure in
            // the current run.
            long failingSince = 0;
            while (!stopped) {
                try {
                    // With no cursor yet, messageId is sent empty.
                    FormBody body = new FormBody.Builder().add("messageId", cursor == null ? "" : cursor).build();
                    JsonObject reply = execute(post("poll", body));
                    // On the first success after failures, the listener, which has had
                    // onReconnecting, gets onConnected again with the same connection id.
                    if (failingSince != 0) {
                        failingSince = 0;
                        connected = true;
                        notifyConnected(connectionId);
                    }
                    cursor = handle(reply, cursor);
                } catch (RejectedException e) {
                    // This catch must precede the IOException one because RejectedException is a
                    // subclass; a 4xx ends the loop at once, outside the retry window.
                    break;
                } catch (IOException e) {
                    // A cancel from disconnect arrives here as an IOException.
                    if (stopped) {
                        break;
                    }
                    long now = System.currentTimeMillis();
                    // Only the first failure of a run notifies the listener and marks the
                    // connection down; later failures only check the window.
                    if (failingSince == 0) {
                        failingSince = now;
                        connected = false;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onReconnecting();
                            }
                        });
                    } else if (now - failingSince > RECONNECT_WINDOW_MS) {
                        break;
                    }
                    // An interrupt while sleeping throws InterruptedException, which the outer
                    // catch turns into the end of the session.
                    Thread.sleep(RETRY_DELAY_MS);
                }
            }
        } catch (Exception e) {
            // negotiate or connect failed, or the reply was not SignalR's
        }
        connected = false;
        // onDisConnected is posted once, and only when the end was not asked for, since disconnect
        // sets stopped first.
        if (!stopped) {
            stopped = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDisConnected();
                }
            });
        }
    }

    private void notifyConnected(final String connectionId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnected(connectionId);
            }
        });
    }

    /**
     * Hands each "receive" call of a poll reply to the listener; returns the reply's cursor.
     */
    private String handle(JsonObject reply, String cursor) {
        JsonElement messages = reply.get("M");
        if (messages != null && messages.isJsonArray()) {
            for (JsonElement element : messages.getAsJsonArray()) {
                JsonObject call = element.getAsJsonObject();
                JsonArray args = call.has("A") ? call.getAsJsonArray("A") : null;
                // The method name is matched ignoring case; calls with other names or with no
                // arguments are skipped.
                if ("receive".equalsIgnoreCase(call.get("M").getAsString()) && args != null && args.size() > 0) {
                    JsonElement arg = args.get(0);
                    // A primitive argument is passed as its text (a string without quotes), an
                    // object or array as its JSON text.
                    final String detail = arg.isJsonPrimitive() ? arg.getAsString() : arg.toString();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRecived(detail);
                        }
                    });
                }
            }
        }
        // A reply without "C" keeps the previous cursor.
        return reply.has("C") ? reply.get("C").getAsString() : cursor;
    }

    private void invoke(String method, Object[] args, final boolean report, final long msgId, final Object to) {
        JsonObject data = new JsonObject();
        data.addProperty("H", HUB);
        data.addProperty("M", method);
        // Gson serializes the arguments into the array "A"; SendText, for example, gives [text,
        // to].
        data.add("A", gson.toJsonTree(args));
        data.addProperty("I", String.valueOf(invocationId.getAndIncrement()));
        // A send is queued on OkHttp's dispatcher, so it runs beside the poll and does not touch
        // pollCall.
        Request request = post("send", new FormBody.Builder().add("data", data.toString()).build());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                SendResult sendResult = null;
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        JsonObject reply = new JsonParser().parse(text).getAsJsonObject();
                        // A send succeeds only with a 2xx, a body that parses to an object, an "R"
                        // and no "E"; any exception while reading counts as failure.
                        if (reply.has("R") && !reply.has("E")) {
                            sendResult = gson.fromJson(reply.get("R"), SendResult.class);
                        }
                    }
                } catch (Exception e) {
                    sendResult = null;
                } finally {
                    response.close();
                }
                result(sendResult);
            }

            // A network failure reaches here as null and reports onMsgSendFailed. Callbacks run on
            // the main thread and are dropped after disconnect; success also needs errorCode 0,
            // and its success argument is always true.
            private void result(final SendResult sendResult) {
                if (!report) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (sendResult != null && sendResult.getErrorCode() == 0) {
                            listener.onMsgSendSuccess(msgId, to, true, sendResult.isOnline(),
                                    sendResult.getMsgId(), sendResult.getPreviousId());
                        } else {
                            listener.onMsgSendFailed(msgId, to);
                        }
                    }
                });
            }
        });
    }

    private JsonObject execute(Request request) throws IOException {
        Call call = client.newCall(request);
        pollCall = call;
        Response response = call.execute();
        try {
            // A 4xx means the server refused the connection, so it becomes a RejectedException and
            // is not retried.
            if (response.code() >= 400 && response.code() < 500) {
                throw new RejectedException("SignalR " + request.url().encodedPath() + ": " + response.code());
            }
            // Any other non-2xx code or a missing body is a plain IOException, which the poll loop
            // retries.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("SignalR " + request.url().encodedPath() + ": " + response.code());
            }
            JsonElement reply = new JsonParser().parse(response.body().string());
            if (!reply.isJsonObject()) {
                throw new IOException("SignalR " + request.url().encodedPath() + ": not a JSON object");
            }
            return reply.getAsJsonObject();
        } catch (RuntimeException e) {
            // Gson's parse errors become an IOException, so a malformed poll reply is retried like
            // a network failure.
            throw new IOException(e);
        } finally {
            response.close();
        }
    }

    private Request post(String action, FormBody body) {
        return new Request.Builder().url(url(action)).post(body).build();
    }

    private HttpUrl url(String action) {
        HttpUrl.Builder builder = HttpUrl.get(ApiUrls.getBaseUrl()).resolve("signalr/" + action).newBuilder()
                .addQueryParameter("transport", "longPolling")
                .addQueryParameter("clientProtocol", "1.5")
                .addQueryParameter("connectionData", CONNECTION_DATA);
        if (connectionToken != null) {
            builder.addQueryParameter("connectionToken", connectionToken);
        }
        for (Map.Entry<String, String> entry : query.entrySet()) {
            // A null identity value is sent as an empty parameter.
            builder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build();
    }

    /**
     * The server refused the request (4xx): the connection is unknown to it, so it is closed.
     */
    private static class RejectedException extends IOException {
        RejectedException(String message) {
            super(message);
        }
    }
}
