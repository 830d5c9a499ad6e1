package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A response body that reports the bytes read so far to a {@link ProgressListener}.
 */
public class ProgressResponseBody extends ResponseBody {

    /**
     * Told after each read: bytes read so far, the content length (-1 when unknown) and whether
     * the body is complete.
     */
    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
    }

    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(counting(body.source()));
        }
        return source;
    }

    private Source counting(Source delegate) {
        return new ForwardingSource(delegate) {
            long total;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                total += read == -1 ? 0 : read;
                if (listener != null) {
                    listener.onProgress(total, body.contentLength(), read == -1);
                }
                return read;
            }
        };
    }
}
