// Stand-in for the map SDK's POI search result: one page of POIs and the totals.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> pois;
    private final int totalPoiNum;
    private final int totalPageNum;

    PoiResult(List<PoiInfo> pois, int totalPoiNum, int totalPageNum) {
        this.pois = pois;
        this.totalPoiNum = totalPoiNum;
        this.totalPageNum = totalPageNum;
        // Error here comes only from the total count, not a server reply.
        error = totalPoiNum == 0 ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public int getTotalPoiNum() {
        return totalPoiNum;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
