// Stand-in for the Baidu Map SDK (the real one needs native libraries): the answer of a suggestion search.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * The suggested places for a typed prefix.
 */
public class SuggestionResult extends SearchResult {

    private List<SuggestionInfo> suggestions;

    SuggestionResult() {
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    /** One suggested place. */
    public static class SuggestionInfo {

        public String key;
    }
}
