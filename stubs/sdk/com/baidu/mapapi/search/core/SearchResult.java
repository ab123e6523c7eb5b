package com.baidu.mapapi.search.core;

/**
 * Stand-in for a Baidu search result: error is NO_ERROR on success, NO_SERVICE when the stand-in
 * could not search.
 */
public class SearchResult {

	public enum ERRORNO {
		NO_ERROR, NO_SERVICE
	}

	public ERRORNO error;
}
