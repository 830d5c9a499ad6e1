package unnamed;

import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * HTTP data sources that send the given user agent.
 * The stand-in player reads no bytes, so the arguments are not kept.
 */
public class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthMeter) {
    }
}
