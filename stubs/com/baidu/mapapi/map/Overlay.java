// Stand-in for the map SDK's base of things shown on a map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
