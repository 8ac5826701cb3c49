/*
 * Stand-in for com.baidu.mapapi.map.BitmapDescriptor (Baidu map SDK, which no registry serves):
 * a marker image; nothing is drawn, so it holds nothing.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
