// Stand-in for the Baidu Map and Location SDKs (com.baidu.mapapi, com.baidu.location), which Maven Central does not serve.
package com.baidu.mapapi.search.core;

/**
 * Base of the search answers; error tells whether the search found something.
 */
public class SearchResult {

    /**
     * Baidu's SDK has more error codes, network failures among them; this stub gives only these
     * two.
     */
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
