package com.meldezo.find.ui.detail;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StandInServer;

/**
 * Part B's native detail stand-in (DetailActivity): its placeholder request goes to the portal's
 * login, and the screen shows the answer's message; with no server, the network failure.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Before
    public void start() {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    private static StartSession.Plan plan() {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.ui.detail.DetailActivity";
        plan.actions.add("wait 1000");
        return plan;
    }

    @Test
    public void showsTheServersAnswer() throws Exception {
        // what the portal answers to the screen's request (an empty login): its message, or the
        // HTTP error when it has no such route
        HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start()
                + "/siteapi/outnetfront/api/registerAndLogin/loginTw").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        String expected = c.getResponseCode() == 200
                ? JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("msg")
                : "网络错误(" + c.getResponseCode() + ")";
        String printed = StartSession.runPrinting(plan());
        assertTrue(printed, printed.contains("#resp_text AppCompatTextView \"" + expected + "\""));
    }

    @Test
    public void showsANetworkFailure() throws Exception {
        StandInServer.stop();
        System.setProperty(StandInServer.PROPERTY, "http://127.0.0.1:9");
        try {
            String printed = StartSession.runPrinting(plan());
            assertTrue(printed, printed.contains("#resp_text AppCompatTextView \"网络连接失败，请检查网络\""));
        } finally {
            System.clearProperty(StandInServer.PROPERTY);
        }
    }
}
