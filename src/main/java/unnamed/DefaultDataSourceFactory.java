package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * Data sources for local and network addresses, the network ones from an HTTP factory.
 * The stand-in player reads no bytes, so the arguments are not kept.
 */
public class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter,
                                    HttpDataSource.Factory baseDataSourceFactory) {
    }
}
