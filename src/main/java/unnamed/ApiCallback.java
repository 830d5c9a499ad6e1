package unnamed;

/**
 * Receives the outcome of an {@link ApiCall} on the main thread: every HTTP reply (also 4xx/5xx)
 * through onResponse, network errors, cancellation and unreadable bodies through onFailure.
 */
public interface ApiCallback<T> {
    void onResponse(ApiCall<T> call, Response2<T> response);

    void onFailure(ApiCall<T> call, Throwable t);
}
