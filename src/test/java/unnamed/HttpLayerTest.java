/*
 * Starts a JDK HttpServer on a loopback port and points ApiUrls.SERVER_PROPERTY at it. The
 * customer-info request is then sent through call(), which first sets the status and body the
 * handler replies with. The handler stores the request path and body in received. call() then
 * pumps the main looper until a callback sets Outcome.done or five seconds pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.mine.bean.CustInfoRequest;
import com.meldezo.ui.mine.bean.CustInfoResponse;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The legacy HTTP layer as the app calls it: a ServiceLocator proxy posts the bean to the server
 * that the setting names, and BaseCallBack turns each kind of reply into onSuccess or onError.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    private HttpServer server;
    /**
     * call() sets status and body before each request, and the handler reads them on the server's
     * own thread, which also writes received.
     */
    private int status;
    private String body;
    private String received;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for a free port, which is read back from getAddress() when the
        // property is set below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received = exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // An empty body passes length 0, which the JDK server treats as a chunked reply of any
            // length rather than as no body (that would be -1). Nothing is then written.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty(ApiUrls.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(ApiUrls.SERVER_PROPERTY);
    }

    /** Calls getcustbaseinfo for customer 42 and returns what the callback heard. */
    private Outcome call(int status, String body) throws Exception {
        this.status = status;
        this.body = body;
        final Outcome outcome = new Outcome();
        CustInfoRequest request = new CustInfoRequest();
        request.CustId = "42";
        ServiceLocator.getCustService().getCustomerBaseInfo(request).enqueue(new BaseCallBack<CustInfoResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CustInfoResponse response) {
                outcome.success = response;
                outcome.done = true;
            }

            @Override
            public void onError(String error) {
                outcome.errors.add(error);
                outcome.done = true;
            }
        });
        // Polls every 20 ms. The sleep gives the server thread time to answer, and idleFor runs
        // whatever the main looper has due.
        long end = System.currentTimeMillis() + 5000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        // A last short wait and idle after the first callback lets any further callback reach the
        // Outcome too; the malformed-body test checks the last error.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no callback", outcome.done);
        return outcome;
    }

    /**
     * done is volatile because the callback sets it and the polling loop reads it, and these need
     * not run on the same thread.
     */
    static class Outcome {
        volatile boolean done;
        CustInfoResponse success;
        final List<String> errors = new ArrayList<>();
    }

    @Test
    public void postsPascalCaseBeanToTheServerAndParsesTheReply() throws Exception {
        Outcome ok = call(200, "{\"ErrorCode\":\"0\",\"CustName\":\"张先生\",\"Tel\":\"13800000000\"}");
        assertTrue(received, received.startsWith("/api/customer/getcustbaseinfo "));
        assertTrue(received, received.contains("\"CustId\":\"42\""));
        assertEquals("张先生", ok.success.getCustName());
        assertEquals("13800000000", ok.success.getTel());

        // ErrorCode "2" goes to onError with the reply's Msg and never reaches onSuccess.
        Outcome refused = call(200, "{\"ErrorCode\":\"2\",\"Msg\":\"客户不存在\"}");
        assertNull(refused.success);
        assertEquals("[客户不存在]", refused.errors.toString());

        // Without an ErrorCode the error is the fixed text 数据获取异常, not the Msg that was sent.
        Outcome noCode = call(200, "{\"Msg\":\"x\"}");
        assertEquals("[数据获取异常]", noCode.errors.toString());
    }

    @Test
    public void httpErrorsReachOnErrorWithTheirCode() throws Exception {
        Outcome badRequest = call(400, "bad request body");
        assertTrue(badRequest.errors.toString(), badRequest.errors.get(0).contains("bad request body"));

        Outcome unauthorized = call(401, "");
        assertEquals("[Unauthorized]", unauthorized.errors.toString());

        // A 500 reply is reported with its status as code=500 inside the message.
        Outcome serverError = call(500, "oops");
        assertTrue(serverError.errors.toString(), serverError.errors.get(0).contains("code=500"));
    }

    @Test
    public void malformedBodyIsANetworkError() throws Exception {
        // A truncated JSON body leaves success null, and its last error is 网络错误.
        Outcome malformed = call(200, "{\"ErrorCode\":");
        assertNull(malformed.success);
        assertEquals("网络错误", malformed.errors.get(malformed.errors.size() - 1));
    }
}
