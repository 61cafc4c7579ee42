// Stand-in for the Baidu map SDK's BitmapDescriptor: names the marker picture (a drawable resource); nothing is drawn.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
