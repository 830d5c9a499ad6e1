// Stand-in for the Baidu Map SDK (the real one needs native libraries): the suggestion search.
package com.baidu.mapapi.search.sug;

/**
 * Suggests places for a typed prefix. The code only registers a listener and never asks, so the
 * stand-in holds the listener and answers nothing.
 */
public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
