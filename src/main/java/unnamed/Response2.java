package unnamed;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An HTTP reply: the raw OkHttp response (its body already read), the parsed body of a 2xx reply
 * and the buffered error body of any other.
 */
public class Response2<T> {
    private final Response raw;
    private final T body;
    private final ResponseBody errorBody;

    Response2(Response raw, T body, ResponseBody errorBody) {
        this.raw = raw;
        this.body = body;
        this.errorBody = errorBody;
    }

    public Response raw() {
        return raw;
    }

    public T body() {
        return body;
    }

    public String message() {
        return raw.message();
    }

    public ResponseBody errorBody() {
        return errorBody;
    }
}
