// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): the HTTP data source type, with its factory.
package com.google.android.exoplayer2.upstream;

/**
 * A data source reading over HTTP.
 */
public interface HttpDataSource {

    /**
     * Makes HTTP data sources.
     */
    interface Factory {
    }
}
