// Stand-in for the Baidu map SDK's Overlay: something added to the map; the stand-in map keeps it but draws nothing.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
