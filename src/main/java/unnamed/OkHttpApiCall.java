/*
 * Each instance runs at most one request. The first enqueue marks it executed, reports a failure
 * fixed at construction without touching the network, or else starts an OkHttp call that cancel
 * may stop from another thread. The reply is parsed on OkHttp's worker thread, and only the
 * finished Response2 or the error is handed to the main looper. Every public request method
 * forwards to enqueue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.meldezo.model.base.FileDownloadRequest;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * {@link ApiCall} over one OkHttp call. A 2xx body is parsed with fastjson into the response type
 * (or saved to a file for File); other replies keep their buffered error body. Results reach the
 * callback on the main thread; a network error, cancellation or unreadable body is a failure.
 */
final class OkHttpApiCall<T> implements ApiCall<T> {

    private final OkHttpClient client;
    private final Request request;
    private final Type responseType;
    private final FileDownloadRequest download;
    /**
     * When this is set at construction, enqueue reports it as the failure and never creates a
     * Call.
     */
    private final Throwable failure;
    /**
     * Both fields are volatile because cancel may run on another thread than enqueue. canceled
     * remembers a cancel that arrives before rawCall exists.
     */
    private volatile Call rawCall;
    private volatile boolean canceled;
    /**
     * Read and written only inside synchronized(this) in enqueue.
     */
    private boolean executed;

    OkHttpApiCall(OkHttpClient client, Request request, Type responseType, FileDownloadRequest download,
                  Throwable failure) {
        this.client = client;
        this.request = request;
        this.responseType = responseType;
        this.download = download;
        this.failure = failure;
    }

    @Override
    public void enqueue(final ApiCallback<T> callback) {
        // Checking and setting under one lock means that of two concurrent enqueues exactly one
        // proceeds and the other throws.
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        if (failure != null) {
            deliverFailure(callback, failure);
            return;
        }
        Call call = client.newCall(request);
        rawCall = call;
        // A cancel that ran before rawCall was assigned found it null, so the new call is
        // cancelled here, and OkHttp reports that through onFailure.
        if (canceled) {
            call.cancel();
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Response2<T> result;
                // Any throwable from parsing, including a fastjson error or a failed save, reaches
                // the callback as a failure instead of escaping the worker thread.
                try {
                    result = parse(response);
                } catch (Throwable t) {
                    deliverFailure(callback, t);
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(OkHttpApiCall.this, result);
                    }
                });
            }
        });
    }

    /**
     * These aliases all go through enqueue, so together they share the single-use rule: a second
     * call of any of them throws.
     */
    @Override
    public void request(ApiCallback<T> callback) {
        enqueue(callback);
    }

    @Override
    public void subscribe(ApiCallback<T> callback) {
        enqueue(callback);
    }

    @Override
    public void execute(ApiCallback<T> callback) {
        enqueue(callback);
    }

    @Override
    public void sendRequest(ApiCallback<T> callback) {
        enqueue(callback);
    }

    @Override
    public void enqueueDownload(ApiCallback<T> callback) {
        enqueue(callback);
    }

    @Override
    public void cancel() {
        canceled = true;
        Call call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        Call call = rawCall;
        return canceled || (call != null && call.isCanceled());
    }

    @Override
    public Request request() {
        return request;
    }

    @SuppressWarnings("unchecked")
    private Response2<T> parse(Response response) throws IOException {
        ResponseBody body = response.body();
        // This copy of the response has no body, so the Response2 holds no open stream once the
        // finally block closes the body.
        Response raw = response.newBuilder().body(null).build();
        try {
            int code = response.code();
            if (code < 200 || code >= 300) {
                // The error body is read fully into memory before the original is closed.
                ResponseBody errorBody = ResponseBody.create(body.contentType(), body.bytes());
                return new Response2<T>(raw, null, errorBody);
            }
            // A 204 or 205 reply carries no content, so the result is null and nothing is parsed.
            if (code == 204 || code == 205) {
                return new Response2<T>(raw, null, null);
            }
            if (responseType == File.class) {
                return new Response2<T>(raw, (T) save(body), null);
            }
            T parsed = JSON.parseObject(body.string(), responseType);
            return new Response2<T>(raw, parsed, null);
        } finally {
            body.close();
        }
    }

    private File save(ResponseBody body) throws IOException {
        ResponseBody source = body;
        File file;
        // For example, savPath "/sdcard/dl" with an empty fileName and a URL ending
        // ".../files/a.pdf" writes "/sdcard/dl/a.pdf", because the last path segment is taken.
        // Without a savPath the body goes to a temporary file.
        if (download != null && download.getSavPath() != null && download.getSavPath().length() > 0) {
            String name = download.getFileName();
            if (name == null || name.length() == 0) {
                name = request.url().pathSegments().get(request.url().pathSize() - 1);
            }
            file = new File(download.getSavPath(), name);
        } else {
            file = File.createTempFile("download", ".tmp");
        }
        if (download != null && download.getProgressResponseListener() != null) {
            source = new ProgressResponseBody(body, download.getProgressResponseListener());
        }
        File dir = file.getParentFile();
        // A directory that cannot be made becomes an IOException, which enqueue delivers as a
        // failure.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        BufferedSink sink = Okio.buffer(Okio.sink(file));
        try {
            sink.writeAll(source.source());
        } finally {
            sink.close();
        }
        return file;
    }

    private void deliverFailure(final ApiCallback<T> callback, final Throwable t) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(OkHttpApiCall.this, t);
            }
        });
    }

    /**
     * Posting to the main looper makes every callback run on the main thread, whichever thread
     * produced the result.
     */
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
