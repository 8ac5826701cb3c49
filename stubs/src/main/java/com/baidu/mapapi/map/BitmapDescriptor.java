/*
 * Stand-in for com.baidu.mapapi.map.BitmapDescriptor (Baidu map SDK, which no registry serves):
 * a marker image, kept as its resource id.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
