// Stand-in for the map SDK's PoiDetailResult: named by the search callback, never produced here.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
