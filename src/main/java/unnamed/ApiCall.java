package unnamed;

import okhttp3.Request;

/**
 * One POST made by an API interface method. request(cb), subscribe(cb), execute(cb),
 * sendRequest(cb) and enqueueDownload(cb) are other names for {@link #enqueue}.
 */
public interface ApiCall<T> {
    void enqueue(ApiCallback<T> callback);

    void request(ApiCallback<T> callback);

    void subscribe(ApiCallback<T> callback);

    void execute(ApiCallback<T> callback);

    void sendRequest(ApiCallback<T> callback);

    void enqueueDownload(ApiCallback<T> callback);

    void cancel();

    boolean isCanceled();

    Request request();
}
