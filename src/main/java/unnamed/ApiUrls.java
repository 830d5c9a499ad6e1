package unnamed;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * URL prefixes of the backend, and the interceptor that sends every request to the server named
 * by the system property {@value #SERVER_PROPERTY} when it is set.
 */
public class ApiUrls {

    /**
     * Base URL of the server, e.g. "http://127.0.0.1:34567". Read on each request.
     */
    public static final String SERVER_PROPERTY = "meldezo.server";

    /**
     * Prefix of the relative "api/..." endpoint paths and of chat file paths.
     */
    public static String getBaseUrl() {
        return "http://app.homes.example/";
    }

    public static String getImageBaseUrl() {
        return "http://img.homes.example/";
    }

    /**
     * Replaces scheme, host and port of each request URL with those of the server in
     * {@value #SERVER_PROPERTY}, keeping path and query. Without the property requests pass as
     * they are.
     */
    public static Interceptor serverInterceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl server = serverUrl();
                if (server == null) {
                    return chain.proceed(request);
                }
                HttpUrl url = request.url().newBuilder()
                        .scheme(server.scheme())
                        .host(server.host())
                        .port(server.port())
                        .build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        };
    }

    private static HttpUrl serverUrl() throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().length() == 0) {
            return null;
        }
        HttpUrl url = HttpUrl.parse(server.trim());
        if (url == null) {
            throw new IOException(SERVER_PROPERTY + " is not an http(s) URL: " + server);
        }
        return url;
    }
}
