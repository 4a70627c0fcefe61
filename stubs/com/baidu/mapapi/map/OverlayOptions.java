// Stand-in for the map SDK's base of things that can be added to a map (here only MarkerOptions).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
