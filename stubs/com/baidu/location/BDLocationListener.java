// Stand-in for the map SDK's location callback: receives each fix from LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
