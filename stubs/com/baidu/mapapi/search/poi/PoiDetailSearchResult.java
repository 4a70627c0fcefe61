// Stand-in for the map SDK's PoiDetailSearchResult: named by the search callback, never produced here.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
