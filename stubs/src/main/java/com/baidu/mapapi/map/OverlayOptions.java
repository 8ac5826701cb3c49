/*
 * Stand-in for com.baidu.mapapi.map.OverlayOptions (Baidu map SDK, which no registry serves): the
 * description of something added to the map with BaiduMap.addOverlay.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
