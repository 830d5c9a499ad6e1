// Stand-in for the Baidu Map SDK (the real one needs native libraries): the base of search results.
package com.baidu.mapapi.search.core;

/**
 * A search answer: {@link #error} tells whether it holds a result.
 */
public class SearchResult {

    /** Outcomes of a search. */
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error;

    protected SearchResult() {
    }
}
