// Stand-in for the app's backend: path to handler table.
package server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends each request to the handler registered for its path. Paths are matched without the
 * leading slash and without regard to case, so "api/basic/getregions", "/api/basic/getregions"
 * and "/activity/listActivity" all name routes. An answer that is byte[] is sent as a PNG, a
 * String as an HTML page, anything else as JSON.
 */
public class Router implements HttpHandler {

    private final Map<String, Handler> routes = new TreeMap<String, Handler>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, Integer> hits = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);

    private static String key(String path) {
        String p = path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    public synchronized Router on(String path, Handler handler) {
        routes.put(key(path), handler);
        return this;
    }

    /** Serves newPath with the handler of an existing path (for re-mapping an endpoint). */
    public synchronized Router alias(String newPath, String existingPath) {
        Handler handler = routes.get(key(existingPath));
        if (handler == null) {
            throw new IllegalArgumentException("no route " + existingPath);
        }
        return on(newPath, handler);
    }

    public synchronized Handler find(String path) {
        Handler handler = routes.get(key(path));
        if (handler == null) {
            // A path ending in a file name (e.g. static/welcome1.png) goes to its folder's route.
            int slash = key(path).lastIndexOf('/');
            handler = slash < 0 ? null : routes.get(key(path).substring(0, slash) + "/*");
        }
        return handler;
    }

    /** How many requests reached this path since the start or the last reset. */
    public synchronized int hits(String path) {
        Integer n = hits.get(key(path));
        return n == null ? 0 : n;
    }

    public synchronized void resetHits() {
        hits.clear();
    }

    private synchronized void count(String path) {
        hits.put(key(path), hits(path) + 1);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        count(path);
        int status = 200;
        Object answer;
        try {
            Handler handler = find(path);
            if (handler == null) {
                status = 404;
                answer = Reply.fail("没有这个接口: " + path).fluentPut("ErrorCode", "6");
            } else {
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                byte[] raw = read(exchange.getRequestBody());
                Req req = new Req(path, exchange.getRequestURI().getRawQuery(), contentType,
                        new String(raw, StandardCharsets.UTF_8));
                req.raw = raw;
                req.contentType = contentType;
                req.accessToken = exchange.getRequestHeaders().getFirst("access_token");
                answer = handler.handle(req);
                if (answer instanceof Reply.Status) {
                    status = ((Reply.Status) answer).code;
                    answer = ((Reply.Status) answer).body;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Reply.fail("服务器错误: " + e).fluentPut("ErrorCode", "7");
        }
        byte[] bytes;
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else if (answer instanceof String) {
            bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else {
            bytes = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
