// Stand-in for the Baidu Map SDK (the real one needs native libraries): the suggestion search callback.
package com.baidu.mapapi.search.sug;

/**
 * Told the answers of a {@link SuggestionSearch}.
 */
public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
